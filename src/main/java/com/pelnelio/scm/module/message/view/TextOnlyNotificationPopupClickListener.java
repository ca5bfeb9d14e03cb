/*
 * Routes clicks for TextOnlyNotificationPopup to one of two static handlers. Each handler gets the
 * popup and the view that was clicked.
 */
package com.pelnelio.scm.module.message.view;

import android.view.View;

/** Routes a click to the {@link TextOnlyNotificationPopup} handler selected by {@code id}. */
public final class TextOnlyNotificationPopupClickListener implements View.OnClickListener {
    public final int id;
    public final TextOnlyNotificationPopup popup;

    public TextOnlyNotificationPopupClickListener(TextOnlyNotificationPopup textOnlyNotificationPopup, int i) {
        this.id = i;
        this.popup = textOnlyNotificationPopup;
    }

    @Override
    public final void onClick(View view) {
        // Only id 0 selects onActionClick0. Any other id, such as 1 or 7, runs onActionClick1.
        switch (this.id) {
            case 0:
                TextOnlyNotificationPopup.onActionClick0(this.popup, view);
                return;
            default:
                TextOnlyNotificationPopup.onActionClick1(this.popup, view);
                return;
        }
    }
}
