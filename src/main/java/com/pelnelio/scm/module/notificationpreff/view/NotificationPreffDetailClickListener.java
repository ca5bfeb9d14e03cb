/*
 * Routes a click to one of five static handlers on the detail fragment, chosen by the kind fixed
 * at construction, and passes the fragment and the clicked view, so one class serves several
 * views.
 */
package com.pelnelio.scm.module.notificationpreff.view;

import android.view.View;

public final class NotificationPreffDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationPreffDetailFragment fragment;

    public NotificationPreffDetailClickListener(NotificationPreffDetailFragment notificationPreffDetailFragment, int i) {
        this.kind = i;
        this.fragment = notificationPreffDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NotificationPreffDetailFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                NotificationPreffDetailFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                NotificationPreffDetailFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                NotificationPreffDetailFragment.onFourthViewClick(this.fragment, view);
                return;
            // Kinds 0 to 3 have their own handler; 4 and every other value, negatives included,
            // land on the fifth.
            default:
                NotificationPreffDetailFragment.onFifthViewClick(this.fragment, view);
                return;
        }
    }
}
