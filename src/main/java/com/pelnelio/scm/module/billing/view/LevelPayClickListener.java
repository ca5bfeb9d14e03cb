/*
 * Dispatches clicks on the level pay screen to four static handlers on its fragment, selected by
 * the action id supplied when the listener is created.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class LevelPayClickListener implements View.OnClickListener {
    public final int actionId;
    public final LevelPayFragment fragment;

    public LevelPayClickListener(LevelPayFragment levelPayFragment, int i) {
        this.actionId = i;
        this.fragment = levelPayFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                LevelPayFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                LevelPayFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                LevelPayFragment.onThirdClick(this.fragment, view);
                return;
            // Covers id 3 and any unmatched id, so -1 or 8 also land on onFourthClick.
            default:
                LevelPayFragment.onFourthClick(this.fragment, view);
                return;
        }
    }
}
