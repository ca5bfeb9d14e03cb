/*
 * Observer that forwards each new value to a BaseActivity handler, chosen by an observer type
 * fixed at construction.
 */
package com.pelnelio.scm.application.baseview;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class BaseActivityObserver implements Observer {
  public final int observerType;
  public final BaseActivity activity;

  public BaseActivityObserver(BaseActivity baseActivity, int i) {
    this.observerType = i;
    this.activity = baseActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    // Type 0 expects a Boolean and any other type an ErrorObserver; a value of another class
    // throws ClassCastException.
    switch (this.observerType) {
      case 0:
        BaseActivity.onBooleanStateChanged(this.activity, (Boolean) obj);
        return;
      default:
        BaseActivity.onErrorChanged(this.activity, (ErrorObserver) obj);
        return;
    }
  }
}
