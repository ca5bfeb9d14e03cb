/*
 * Lets the single text field dialog attach one listener type to three buttons, with each instance
 * bound at construction to one static handler of the dialog.
 */
package com.pelnelio.scm.module.common.view;

import android.view.View;

// Routes a click to one of the dialog's handlers, chosen by the selector.
public final class SingleTextFieldClickListener implements View.OnClickListener {
    public final int selector;
    public final SingleTextFieldDialogFragment fragment;

    public SingleTextFieldClickListener(SingleTextFieldDialogFragment singleTextFieldDialogFragment, int i) {
        this.selector = i;
        this.fragment = singleTextFieldDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1 select the first two handlers, and every other selector value falls to the
        // third, which receives the dialog and the clicked view.
        switch (this.selector) {
            case 0:
                SingleTextFieldDialogFragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                SingleTextFieldDialogFragment.onSecondButtonClick(this.fragment, view);
                return;
            default:
                SingleTextFieldDialogFragment.onThirdButtonClick(this.fragment, view);
                return;
        }
    }
}
