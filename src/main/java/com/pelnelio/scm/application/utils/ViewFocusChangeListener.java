/*
 * Routes focus changes, with the held view, to one of two Utility.Companion handlers. Selector 0
 * goes to onViewFocusChange and any other value to onTargetViewFocusChange. The held view and the
 * view whose focus changed are passed separately.
 */
package com.pelnelio.scm.application.utils;

import android.view.View;

public final class ViewFocusChangeListener implements View.OnFocusChangeListener {
    public final View view;

    public final int selector;

    public ViewFocusChangeListener(View view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.selector) {
            case 0:
                Utility.Companion.onViewFocusChange(this.view, v, hasFocus);
                return;
            default:
                Utility.Companion.onTargetViewFocusChange(this.view, v, hasFocus);
        }
    }
}
