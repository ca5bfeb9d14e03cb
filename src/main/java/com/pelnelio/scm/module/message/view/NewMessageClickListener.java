/*
 * Lets one listener class stand in for five NewMessageFragment click actions. Each instance keeps
 * the fragment and an id, and onClick passes the fragment and the clicked view to the static
 * handler chosen by that id.
 */
package com.pelnelio.scm.module.message.view;

import android.view.View;

/** Routes a click to the {@link NewMessageFragment} handler selected by {@code id}. */
public final class NewMessageClickListener implements View.OnClickListener {
    public final int id;
    public final NewMessageFragment fragment;

    public NewMessageClickListener(NewMessageFragment newMessageFragment, int i) {
        this.id = i;
        this.fragment = newMessageFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 through 3 have their own case. Every other id, including negative ones, reaches
        // onActionClick4.
        switch (this.id) {
            case 0:
                NewMessageFragment.onActionClick0(this.fragment, view);
                return;
            case 1:
                NewMessageFragment.onActionClick1(this.fragment, view);
                return;
            case 2:
                NewMessageFragment.onActionClick2(this.fragment, view);
                return;
            case 3:
                NewMessageFragment.onActionClick3(this.fragment, view);
                return;
            default:
                NewMessageFragment.onActionClick4(this.fragment, view);
                return;
        }
    }
}
