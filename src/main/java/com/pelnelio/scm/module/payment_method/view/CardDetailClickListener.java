package com.pelnelio.scm.module.payment_method.view;

import android.view.View;

/**
 * Click dispatcher for CardDetailFragment. The kind, fixed at construction, picks one of six
 * handlers.
 */
public final class CardDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final CardDetailFragment fragment;

    public CardDetailClickListener(CardDetailFragment cardDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = cardDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Case numbers do not match handler names: 0 reaches the second global action and 2 the
        // first. Every kind from 5 upward reaches onFourthUpdateClick.
        switch (this.kind) {
            case 0:
                CardDetailFragment.onSecondGlobalActionClick(this.fragment, view);
                return;
            case 1:
                CardDetailFragment.onFirstUpdateClick(this.fragment, view);
                return;
            case 2:
                CardDetailFragment.onFirstGlobalActionClick(this.fragment, view);
                return;
            case 3:
                CardDetailFragment.onSecondUpdateClick(this.fragment, view);
                return;
            case 4:
                CardDetailFragment.onThirdUpdateClick(this.fragment, view);
                return;
            default:
                CardDetailFragment.onFourthUpdateClick(this.fragment, view);
                return;
        }
    }
}
