/*
 * Forwards a click, with the held snack bar and its builder, to one of three SCMSnackBar handlers
 * chosen by selector. Selector 0 goes to onPositiveButtonClicked, 1 to onNegativeButtonClicked and
 * any other value to onItvCrossClicked.
 */
package com.pelnelio.scm.application.utils;

import android.view.View;

public final class SCMSnackBarClickListener implements View.OnClickListener {
    public final SCMSnackBar bar;
    public final SCMSnackBar.SCMSnackBarBuilder builder;
    /**
     * Fixed at construction, so one instance always routes to the same handler.
     */
    public final int selector;

    public SCMSnackBarClickListener(SCMSnackBar bar, SCMSnackBar.SCMSnackBarBuilder builder, int i) {
        this.selector = i;
        this.bar = bar;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                SCMSnackBar.onPositiveButtonClicked(bar, builder, view);
                return;
            case 1:
                SCMSnackBar.onNegativeButtonClicked(bar, builder, view);
                return;
            default:
                SCMSnackBar.onItvCrossClicked(bar, builder, view);
        }
    }
}
