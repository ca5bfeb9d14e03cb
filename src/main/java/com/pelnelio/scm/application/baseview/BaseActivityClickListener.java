/*
 * Forwards a click to one of three BaseActivity handlers chosen by a click type, passing the
 * stored activity along with the view.
 */
package com.pelnelio.scm.application.baseview;

import android.view.View;

public final class BaseActivityClickListener implements View.OnClickListener {
  public final int clickType;
  public final BaseActivity activity;

  public BaseActivityClickListener(BaseActivity baseActivity, int i) {
    this.clickType = i;
    this.activity = baseActivity;
  }

  @Override
  public final void onClick(View view) {
    // Type 0 runs the update click, 1 the action click, and any other value the certificate-expiry
    // click.
    switch (this.clickType) {
      default:
        BaseActivity$certificateExpireObserver$1.onCertificateExpireClick(this.activity, view);
        return;
      case 1:
        BaseActivity.onActionClick(this.activity, view);
        return;
      case 0:
        BaseActivity$appUpdateRemoteConfig$1.onUpdateClick(this.activity, view);
    }
  }
}
