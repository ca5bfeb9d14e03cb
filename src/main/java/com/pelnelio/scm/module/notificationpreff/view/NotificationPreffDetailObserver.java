/*
 * Observes live data for the detail fragment and forwards each new value to one of three static
 * fragment handlers, chosen by the kind given at construction.
 */
package com.pelnelio.scm.module.notificationpreff.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class NotificationPreffDetailObserver implements Observer {
    public final int kind;
    public final NotificationPreffDetailFragment fragment;

    public NotificationPreffDetailObserver(NotificationPreffDetailFragment notificationPreffDetailFragment, int i) {
        this.kind = i;
        this.fragment = notificationPreffDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The value is cast to the type the chosen handler expects, so pairing a kind with
                // data of another type throws ClassCastException, while a null value passes the
                // cast unchanged.
                NotificationPreffDetailFragment.onStatusChanged(this.fragment, (Boolean) obj);
                return;
            case 1:
                NotificationPreffDetailFragment.onFirstErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
            default:
                NotificationPreffDetailFragment.onSecondErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
