/*
 * Serves every clickable control of MessageDetailFragment with one listener class. Each instance
 * is built with the fragment and an int id, and onClick picks the fragment method from that id.
 * The clicked View is ignored, so the handlers work only from fragment state.
 */
package com.pelnelio.scm.module.message.view;

import android.view.View;

/** Routes a click to the {@link MessageDetailFragment} handler selected by {@code id}. */
public final class MessageDetailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. It must match one of the cases in onClick, because ids 0 through 9
     * each have their own case.
     */
    public final int id;
    public final MessageDetailFragment fragment;

    public MessageDetailClickListener(MessageDetailFragment messageDetailFragment, int id) {
        this.id = id;
        this.fragment = messageDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 5 and 6 both call onGoBackClick. Any id outside 0 to 9, negatives included, falls to
        // default and runs onContinueReplyClick. A mistyped id therefore triggers the
        // continue-reply handler instead of failing; for example, id 12 behaves exactly like id
        // 10.
        switch (this.id) {
            case 0:
                this.fragment.onReplyClick();
                return;
            case 1:
                this.fragment.deleteMessage();
                return;
            case 2:
                this.fragment.onStarClick();
                return;
            case 3:
                this.fragment.restoreMessage();
                return;
            case 4:
                this.fragment.deleteMessagePermanently();
                return;
            case 5:
                this.fragment.onGoBackClick();
                return;
            case 6:
                this.fragment.onGoBackClick();
                return;
            case 7:
                this.fragment.onConfirmPermanentDeleteClick();
                return;
            case 8:
                this.fragment.onTrashConfirmClick();
                return;
            case 9:
                this.fragment.onCloseReplyClick();
                return;
            default:
                this.fragment.onContinueReplyClick();
                return;
        }
    }
}
