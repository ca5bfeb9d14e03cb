/*
 * Passes observed values to MenuFragment's static handlers. Kind 0 expects a Long for
 * onUnreadCountChanged, and any other kind expects an ErrorObserver for onError.
 */
package com.pelnelio.scm.module.menu.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class MenuObserver implements Observer {
    public final int kind;
    public final MenuFragment fragment;

    public MenuObserver(MenuFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // The cast is to boxed Long, so a null value reaches the handler as null instead
                // of failing here.
                MenuFragment.onUnreadCountChanged(this.fragment, (Long) value);
                break;
            default:
                MenuFragment.onError(this.fragment, (ErrorObserver) value);
                break;
        }
    }
}
