package com.pelnelio.scm.module.service.view;

import android.view.View;

/**
 * Dispatches clicks from MailingAddressSuggestionFragment's toolbar close and Cancel buttons,
 * which both dismiss the fragment.
 */
public final class MailingAddressSuggestionClickListener implements View.OnClickListener {
    // Set per button; every index dismisses the fragment.
    public final int switchIndex;
    public final MailingAddressSuggestionFragment fragment;

    public MailingAddressSuggestionClickListener(MailingAddressSuggestionFragment mailingAddressSuggestionFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = mailingAddressSuggestionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchIndex) {
            // As the fragment's toolbar close and Cancel lambdas: dismissAllowingStateLoss().
            case 0:
            default:
                this.fragment.dismissAllowingStateLoss();
                return;
        }
    }
}
