/*
 * Routes a view click to one of LoginActivity's static handlers, using an integer kind fixed at
 * construction, so one listener class can serve many login screen controls. Kinds 0 through 9 each
 * call a different handler. Any other value, negatives included, falls through to the language
 * handler.
 */
package com.pelnelio.scm.module.login.view;

import android.view.View;

public final class LoginActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginActivityClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored activity goes in as the first argument because the handlers are static and
        // receive the activity explicitly.
        switch (this.kind) {
            case 0:
                LoginActivity.onLoginClick(this.activity, v);
                break;
            case 1:
                LoginActivity.onForgotUsernameClick(this.activity, v);
                break;
            case 2:
                LoginActivity.onForgotPasswordClick(this.activity, v);
                break;
            case 3:
                LoginActivity.onRegisterClick(this.activity, v);
                break;
            case 4:
                LoginActivity.onGuestPaymentClick(this.activity, v);
                break;
            case 5:
                LoginActivity.onReportOutageClick(this.activity, v);
                break;
            case 6:
                LoginActivity.onContactUsClick(this.activity, v);
                break;
            case 7:
                LoginActivity.onBiometricClick(this.activity, v);
                break;
            case 8:
                LoginActivity.onTogglePasswordClick(this.activity, v);
                break;
            case 9:
                LoginActivity.onRememberMeClick(this.activity, v);
                break;
            // Kind 10 and every value outside 0 to 9 land here, so an unexpected kind still calls
            // onLanguageClick rather than doing nothing.
            default:
                LoginActivity.onLanguageClick(this.activity, v);
                break;
        }
    }
}
