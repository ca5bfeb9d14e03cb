package com.gallara.mobileapp.view;

import android.view.View;

/**
 * Routes a click to one of three static StateGuessFragment handlers, chosen by an index set at
 * construction.
 */
public final class StateGuessClickListener implements View.OnClickListener {
    public final int action;
    public final StateGuessFragment fragment;

    public StateGuessClickListener(StateGuessFragment stateGuessFragment, int action) {
        this.action = action;
        this.fragment = stateGuessFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        StateGuessFragment stateGuessFragment = this.fragment;
        // 0 goes to yes and 1 goes to no. 2, and any other value including negatives, reach
        // onChooseStateClick.
        switch (action) {
            case 0:
                StateGuessFragment.onYesClick(stateGuessFragment, view);
                return;
            case 1:
                StateGuessFragment.onNoClick(stateGuessFragment, view);
                return;
            default:
                StateGuessFragment.onChooseStateClick(stateGuessFragment, view);
                return;
        }
    }
}
