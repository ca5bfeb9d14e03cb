/*
 * Forwards live data updates to the option fragment, picking among a preference-list handler, a
 * single-preference handler and an error handler by the kind set at construction.
 */
package com.pelnelio.scm.module.notificationpreff.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference;

import java.util.ArrayList;

public final class NotificationPreffOptionObserver implements Observer {
    public final int kind;
    public final NotificationPreffOptionFragment fragment;

    public NotificationPreffOptionObserver(NotificationPreffOptionFragment notificationPreffOptionFragment, int i) {
        this.kind = i;
        this.fragment = notificationPreffOptionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast is to a raw ArrayList, so element types are not checked here; a wrong
                // element type fails only later, where the handler reads it.
                NotificationPreffOptionFragment.onPreferenceListChanged(this.fragment, (ArrayList) obj);
                return;
            case 1:
                NotificationPreffOptionFragment.onPreferenceChanged(this.fragment, (NotificationPreference) obj);
                return;
            default:
                NotificationPreffOptionFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
