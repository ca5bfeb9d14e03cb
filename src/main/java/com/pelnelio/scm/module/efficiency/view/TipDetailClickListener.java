/*
 * Dispatches tip detail clicks to three static fragment handlers, chosen by the selector fixed at
 * construction. Selector 0 handles like or share, 1 handles add to goal or share, and any other
 * value removes the tip from the goal.
 */
package com.pelnelio.scm.module.efficiency.view;

import android.view.View;

public final class TipDetailClickListener implements View.OnClickListener {
    // Picks which fragment callback handles the click.
    public final int selector;
    public final TipDetailFragment fragment;

    public TipDetailClickListener(TipDetailFragment tipDetailFragment, int i) {
        this.selector = i;
        this.fragment = tipDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                TipDetailFragment.onLikeOrShareClicked(fragment, view);
                return;
            case 1:
                TipDetailFragment.onAddToGoalOrShareClicked(fragment, view);
                return;
            default:
                TipDetailFragment.onRemoveFromGoalClicked(fragment, view);
                return;
        }
    }
}
