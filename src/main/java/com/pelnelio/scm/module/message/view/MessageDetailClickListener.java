package com.pelnelio.scm.module.message.view;

import android.view.View;

/** Routes a click to the {@link MessageDetailFragment} handler selected by {@code id}. */
public final class MessageDetailClickListener implements View.OnClickListener {
    public final int id;
    public final MessageDetailFragment fragment;

    /**
     * The id is fixed here and picks the handler for every later click, so the creating code must
     * pass the number of the handler it wants.
     */
    public MessageDetailClickListener(MessageDetailFragment messageDetailFragment, int i) {
        this.id = i;
        this.fragment = messageDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 8 go to the fragment's action handlers and 9 goes to the first reply handler.
        // Any other value, 10 or negative, falls to the default.
        switch (this.id) {
            case 0:
                MessageDetailFragment.onActionClick0(this.fragment, view);
                return;
            case 1:
                MessageDetailFragment.onActionClick1(this.fragment, view);
                return;
            case 2:
                MessageDetailFragment.onActionClick2(this.fragment, view);
                return;
            case 3:
                MessageDetailFragment.onActionClick3(this.fragment, view);
                return;
            case 4:
                MessageDetailFragment.onActionClick4(this.fragment, view);
                return;
            case 5:
                MessageDetailFragment.onActionClick5(this.fragment, view);
                return;
            case 6:
                MessageDetailFragment.onActionClick6(this.fragment, view);
                return;
            case 7:
                MessageDetailFragment.onActionClick7(this.fragment, view);
                return;
            case 8:
                MessageDetailFragment.onActionClick8(this.fragment, view);
                return;
            case 9:
                MessageDetailFragment$replyListener$1.onReplyClick0(this.fragment, view);
                return;
            default:
                MessageDetailFragment$replyListener$1.onReplyClick1(this.fragment, view);
                return;
        }
    }
}
