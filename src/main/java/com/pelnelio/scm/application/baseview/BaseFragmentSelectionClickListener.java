/*
 * Forwards a capture-option click to BaseFragment with the allowed media selection: click type 0
 * captures a camera image, and any other value captures video.
 */
package com.pelnelio.scm.application.baseview;

import android.view.View;

import com.pelnelio.mediapicker.model.AllowedMediaSelection;

public final class BaseFragmentSelectionClickListener implements View.OnClickListener {
  public final int clickType;
  public final BaseFragment fragment;
  public final AllowedMediaSelection mediaSelection;

  /**
   * Unlike the media listener, no request code is stored or passed on.
   */
  public BaseFragmentSelectionClickListener(BaseFragment baseFragment, AllowedMediaSelection allowedMediaSelection, int i) {
    this.clickType = i;
    this.fragment = baseFragment;
    this.mediaSelection = allowedMediaSelection;
  }

  @Override
  public final void onClick(View view) {
    switch (this.clickType) {
      default:
        BaseFragment.onVideoCaptureSelected(this.fragment, this.mediaSelection, view);
        return;
      case 0:
        BaseFragment.onCameraImageSelected(this.fragment, this.mediaSelection, view);
    }
  }
}
