/*
 * Handles a click on one notification-preference row: the row's item, position, a callback and a
 * fixed action code are stored at construction, and each click passes them with the clicked view
 * to one of two static toggle helpers in NotificationAdapterDelegate.MyAdapterDelegateModule.
 */
package com.pelnelio.scm.module.notificationpreff.view.adapter_delegate;

import android.view.View;

import com.pelnelio.scm.module.notificationpreff.model.PreffNotificationItem;

public final class NotificationClickListener implements View.OnClickListener {

    public final int action;
    public final PreffNotificationItem item;
    public final NotificationAdapterDelegate.NotificationsClickListener listener;
    public final int position;

    /**
     * All four values are final, so every click reports the item and position captured here, even
     * if the row is later shown elsewhere.
     */
    public NotificationClickListener(PreffNotificationItem preffNotificationItem,
        NotificationAdapterDelegate.NotificationsClickListener notificationsClickListener,
        int position, int action) {
        this.action = action;
        this.item = preffNotificationItem;
        this.listener = notificationsClickListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // action 0 toggles e-mail, any other value toggles text
        switch (this.action) {
            case 0:
                NotificationAdapterDelegate.MyAdapterDelegateModule.toggleEmailEnable(this.item, this.listener, this.position, view);
                return;
            default:
                NotificationAdapterDelegate.MyAdapterDelegateModule.toggleTextEnable(this.item, this.listener, this.position, view);
                return;
        }
    }
}
