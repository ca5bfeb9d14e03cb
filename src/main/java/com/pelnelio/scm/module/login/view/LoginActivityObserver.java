/*
 * Adapts androidx lifecycle change notifications to LoginActivity's static handlers. The kind
 * given at construction picks the handler and how the delivered value is cast.
 */
package com.pelnelio.scm.module.login.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

import java.util.ArrayList;

public final class LoginActivityObserver implements Observer {
    public final int kind;
    public final LoginActivity activity;

    public LoginActivityObserver(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                LoginActivity.onMessageChanged(this.activity, (String) value);
                break;
            case 1:
                LoginActivity.onItemsLoaded(this.activity, (ArrayList) value);
                break;
            // Kind 2 and any other value cast to ErrorObserver. A value of the wrong type throws
            // ClassCastException here, as it does in the other branches, while null passes every
            // cast.
            default:
                LoginActivity.onError(this.activity, (ErrorObserver) value);
                break;
        }
    }
}
