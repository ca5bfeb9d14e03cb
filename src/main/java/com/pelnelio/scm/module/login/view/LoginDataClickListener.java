/*
 * Dispatches clicks that carry a payload object to handlers on LoginActivity or CDCLoginActivity,
 * with the kind deciding both the target handler and how the activity and data are cast. The
 * activity is held as BaseActivity so one listener type serves both screens. Callers must pair
 * each kind with a matching activity and data type, or onClick throws ClassCastException.
 */
package com.pelnelio.scm.module.login.view;

import android.view.View;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.application.baseview.BaseActivity;
import com.pelnelio.scm.module.login.model.LoginData;

public final class LoginDataClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final Object data;

    public LoginDataClickListener(BaseActivity activity, Object data, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                LoginData data = (LoginData) this.data;
                LoginActivity$setObservers$9.onLoginDataClick((LoginActivity) this.activity, data, v);
                break;
            // Kind 1 is the only branch that expects a CDCLoginActivity; every other kind casts to
            // LoginActivity.
            case 1:
                CDCLoginActivity.onErrorActionClick((CDCLoginActivity) this.activity, (ErrorObserver) this.data, v);
                break;
            case 2:
                LoginActivity.onMessageActionClick((LoginActivity) this.activity, (String) this.data, v);
                break;
            default:
                LoginActivity.onErrorActionClick((LoginActivity) this.activity, (ErrorObserver) this.data, v);
                break;
        }
    }
}
