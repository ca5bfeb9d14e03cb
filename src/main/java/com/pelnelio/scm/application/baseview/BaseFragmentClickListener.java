/*
 * Dispatches toolbar, sheet and account-list clicks to static BaseFragment handlers, each given
 * the stored fragment and the clicked view.
 */
package com.pelnelio.scm.application.baseview;

import android.view.View;

public final class BaseFragmentClickListener implements View.OnClickListener {
  public final int clickType;
  public final BaseFragment fragment;

  /**
   * The click type comes first here, unlike the sibling listeners that take the fragment first.
   */
  public BaseFragmentClickListener(int i, BaseFragment baseFragment) {
    this.clickType = i;
    this.fragment = baseFragment;
  }

  @Override
  public final void onClick(View view) {
    // Types 0 to 3 pick a specific back or cancel handler; any other value opens the service
    // account list.
    switch (this.clickType) {
      case 0:
        BaseFragment.handleMultiIconToolbarBack(this.fragment, view);
        return;
      case 1:
        BaseFragment.onCommonToolbarBack(this.fragment, view);
        return;
      case 2:
        BaseFragment.onPreLoginToolbarBack(this.fragment, view);
        return;
      case 3:
        BaseFragment.onSheetCancelClicked(this.fragment, view);
        return;
      default:
        BaseFragment.openServiceAccountList(this.fragment, view);
        return;
    }
  }
}
