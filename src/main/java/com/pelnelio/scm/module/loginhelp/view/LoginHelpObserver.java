/*
 * Passes each observed value to a static LoginHelpFragment handler. Kind 0 treats the value as a
 * Boolean submit result, and any other kind treats it as an ErrorObserver.
 */
package com.pelnelio.scm.module.loginhelp.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class LoginHelpObserver implements Observer {
    public final int kind;
    public final LoginHelpFragment fragment;

    public LoginHelpObserver(LoginHelpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            // A non-Boolean value throws ClassCastException here, while null passes the cast
            // unchanged.
            case 0:
                LoginHelpFragment.onSubmitResult(this.fragment, (Boolean) value);
                break;
            default:
                LoginHelpFragment.onError(this.fragment, (ErrorObserver) value);
                break;
        }
    }
}
