/*
 * Sends clicks to one of nine static handlers on EPPFragment. The handler is chosen by an index
 * fixed when the listener is built together with the fragment reference it passes along.
 */
package com.pelnelio.scm.module.billing.view.epp;

public final class EPPFragmentClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final EPPFragment fragment;

    public EPPFragmentClickListener(EPPFragment ePPFragment, int i) {
        this.index = i;
        this.fragment = ePPFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Each index from 0 to 7 calls exactly one handler. For example, 0 calls onFirstViewClick
        // and 7 calls onEighthViewClick.
        switch (this.index) {
            case 0:
                EPPFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                EPPFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                EPPFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                EPPFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                EPPFragment.onFifthViewClick(this.fragment, view);
                return;
            case 5:
                EPPFragment.onSixthViewClick(this.fragment, view);
                return;
            case 6:
                EPPFragment.onSeventhViewClick(this.fragment, view);
                return;
            case 7:
                EPPFragment.onEighthViewClick(this.fragment, view);
                return;
            // Index 8 and any value outside 0 to 7 run onNinthViewClick. A new handler therefore
            // needs its own case placed before this default.
            default:
                EPPFragment.onNinthViewClick(this.fragment, view);
                return;
        }
    }
}
