/*
 * Serves the LiveData subscriptions of MessageDetailFragment with one Observer type. The id chosen
 * at construction decides which fragment handler gets each emitted value. The raw Object is cast
 * to the type that handler takes.
 */
package com.pelnelio.scm.module.message.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.message.model.NotificationsData;

/** Routes a LiveData change to the {@link MessageDetailFragment} handler selected by {@code id}. */
public final class MessageDetailObserver implements Observer {
    public final int id;
    public final MessageDetailFragment fragment;

    public MessageDetailObserver(MessageDetailFragment messageDetailFragment, int id) {
        this.id = id;
        this.fragment = messageDetailFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Each branch casts blindly, so an instance with id 1 or 2 must observe Boolean data and
        // id 0 must observe ErrorObserver data, or onChanged throws ClassCastException. Every id
        // other than 0, 1 and 2 is treated as NotificationsData.
        switch (this.id) {
            case 0:
                this.fragment.onErrorReceived((ErrorObserver) value);
                return;
            case 1:
                this.fragment.onStatusUpdated((Boolean) value);
                return;
            case 2:
                this.fragment.onStatusDeleted((Boolean) value);
                return;
            default:
                this.fragment.onNotificationsLoaded((NotificationsData) value);
                return;
        }
    }
}
