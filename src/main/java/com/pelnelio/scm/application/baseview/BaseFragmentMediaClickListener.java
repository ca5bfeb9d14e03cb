/*
 * Forwards a media-source click to BaseFragment with the allowed selection and request code; type
 * 0 selects from the gallery, and any other value picks a document.
 */
package com.pelnelio.scm.application.baseview;

import android.view.View;

import com.pelnelio.mediapicker.model.AllowedMediaSelection;

public final class BaseFragmentMediaClickListener implements View.OnClickListener {
  public final int clickType;
  public final int requestCode;
  public final BaseFragment fragment;
  public final AllowedMediaSelection mediaSelection;

  /**
   * The third argument is the request code and the fourth the click type; swapping them changes
   * both the route and the code passed on.
   */
  public BaseFragmentMediaClickListener(BaseFragment baseFragment, AllowedMediaSelection allowedMediaSelection, int i, int i2) {
    this.clickType = i2;
    this.fragment = baseFragment;
    this.mediaSelection = allowedMediaSelection;
    this.requestCode = i;
  }

  @Override
  public final void onClick(View view) {
    switch (this.clickType) {
      default:
        BaseFragment.onDocumentSelected(this.fragment, this.mediaSelection, this.requestCode, view);
        return;
      case 0:
        BaseFragment.onGallerySelected(this.fragment, this.mediaSelection, this.requestCode, view);
    }
  }
}
