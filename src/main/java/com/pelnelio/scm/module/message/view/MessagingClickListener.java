/*
 * Lets a single listener class stand in for six different MessagingFragment click actions. Each
 * instance stores the fragment and an id, and onClick forwards both the fragment and the clicked
 * View to the matching static handler.
 */
package com.pelnelio.scm.module.message.view;

import android.view.View;

/** Routes a click to the {@link MessagingFragment} handler selected by {@code id}. */
public final class MessagingClickListener implements View.OnClickListener {
    public final int id;
    public final MessagingFragment fragment;

    public MessagingClickListener(MessagingFragment messagingFragment, int i) {
        this.id = i;
        this.fragment = messagingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 through 4 map to onActionClick0 through onActionClick4. Any other value, not just
        // 5, reaches onActionClick5, so id 9 acts like id 5. The view is passed on so the handler
        // can tell which widget fired.
        switch (this.id) {
            case 0:
                MessagingFragment.onActionClick0(this.fragment, view);
                return;
            case 1:
                MessagingFragment.onActionClick1(this.fragment, view);
                return;
            case 2:
                MessagingFragment.onActionClick2(this.fragment, view);
                return;
            case 3:
                MessagingFragment.onActionClick3(this.fragment, view);
                return;
            case 4:
                MessagingFragment.onActionClick4(this.fragment, view);
                return;
            default:
                MessagingFragment.onActionClick5(this.fragment, view);
                return;
        }
    }
}
