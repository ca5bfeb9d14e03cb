package com.pelnelio.scm.module.message.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.message.model.NotificationsData;

/** Routes a LiveData change to the {@link MessageDetailFragment} handler selected by {@code id}. */
public final class MessageDetailObserver implements Observer {
    public final int id;
    public final MessageDetailFragment fragment;

    public MessageDetailObserver(MessageDetailFragment messageDetailFragment, int i) {
        this.id = i;
        this.fragment = messageDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each cast assumes the LiveData bound with this id carries that type, or
        // ClassCastException is thrown here. A null value passes the cast and reaches the handler
        // as null.
        switch (this.id) {
            case 0:
                MessageDetailFragment.onErrorChanged(this.fragment, (ErrorObserver) obj);
                return;
            case 1:
                MessageDetailFragment.onBooleanResult1(this.fragment, (Boolean) obj);
                return;
            case 2:
                MessageDetailFragment.onBooleanResult2(this.fragment, (Boolean) obj);
                return;
            // Any id other than 0 to 2 lands here.
            default:
                MessageDetailFragment.onNotificationsDataChanged(this.fragment, (NotificationsData) obj);
                return;
        }
    }
}
