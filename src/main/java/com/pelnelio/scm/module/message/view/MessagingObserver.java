/*
 * Serves the LiveData subscriptions of MessagingFragment with one Observer type. The id picks a
 * static handler, and the emitted value is cast to that handler's parameter type before the
 * fragment is passed along with it.
 */
package com.pelnelio.scm.module.message.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.message.model.NotificationsData;

/** Routes a LiveData change to the {@link MessagingFragment} handler selected by {@code id}. */
public final class MessagingObserver implements Observer {
    public final int id;
    public final MessagingFragment fragment;

    public MessagingObserver(MessagingFragment messagingFragment, int i) {
        this.id = i;
        this.fragment = messagingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The id numbering differs from MessageDetailObserver: here 0 carries NotificationsData
        // and the default carries ErrorObserver, so ids cannot be copied between the two classes.
        // Ids 1 and 2 expect Boolean values; a value of another type throws ClassCastException at
        // the cast.
        switch (this.id) {
            case 0:
                MessagingFragment.onNotificationsDataChanged(this.fragment, (NotificationsData) obj);
                return;
            case 1:
                MessagingFragment.onBooleanResult1(this.fragment, (Boolean) obj);
                return;
            case 2:
                MessagingFragment.onBooleanResult2(this.fragment, (Boolean) obj);
                return;
            default:
                MessagingFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
