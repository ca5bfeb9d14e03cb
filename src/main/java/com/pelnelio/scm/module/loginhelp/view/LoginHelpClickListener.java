/*
 * Forwards clicks on the login help screen to instance methods of LoginHelpFragment, choosing the
 * method by the kind set at construction.
 */
package com.pelnelio.scm.module.loginhelp.view;

import android.view.View;

public final class LoginHelpClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginHelpFragment fragment;

    public LoginHelpClickListener(LoginHelpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.fragment.onForgotUsernameClick(v);
                break;
            case 1:
                this.fragment.onForgotPasswordClick(v);
                break;
            // Kind 2 and any value other than 0 or 1 go to onBackClick.
            default:
                this.fragment.onBackClick(v);
                break;
        }
    }
}
