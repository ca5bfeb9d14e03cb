/*
 * Shares one listener class between two hosts, MessageFilterFragment and ReplyBottomSheet. The id
 * picks which static handler runs, and that handler receives the stored target and the clicked
 * view.
 */
package com.pelnelio.scm.module.message.view;

import android.view.View;

/** Routes a click to the {@link MessageFilterFragment} or {@link ReplyBottomSheet} handler selected by {@code id}. */
public final class MessageFilterClickListener implements View.OnClickListener {
    public final int id;
    /**
     * Typed Object because it can hold either host. It must be a MessageFilterFragment for ids 0
     * and 1 and a ReplyBottomSheet for any other id, or the cast throws on click.
     */
    public final Object target;

    public MessageFilterClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only ids 0 and 1 reach the filter fragment; every other value, such as 2 or -1, routes
        // to ReplyBottomSheet.onSheetClick.
        switch (this.id) {
            case 0:
                MessageFilterFragment.onFilterClick0((MessageFilterFragment) this.target, view);
                return;
            case 1:
                MessageFilterFragment.onFilterClick1((MessageFilterFragment) this.target, view);
                return;
            default:
                ReplyBottomSheet.onSheetClick((ReplyBottomSheet) this.target, view);
                return;
        }
    }
}
