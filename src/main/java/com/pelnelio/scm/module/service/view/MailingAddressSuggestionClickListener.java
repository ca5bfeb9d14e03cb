package com.pelnelio.scm.module.service.view;

import android.view.View;

/**
 * Dispatches clicks to one of two MailingAddressSuggestionFragment callbacks selected by a final
 * index.
 */
public final class MailingAddressSuggestionClickListener implements View.OnClickListener {
    // Selects which fragment callback this listener dispatches to.
    public final int switchIndex;
    public final MailingAddressSuggestionFragment fragment;

    public MailingAddressSuggestionClickListener(MailingAddressSuggestionFragment mailingAddressSuggestionFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = mailingAddressSuggestionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchIndex) {
            case 0:
                MailingAddressSuggestionFragment.onCreateView$lambda$0(this.fragment, view);
                return;
            // Every index except 0 reaches onCreateView$lambda$2.
            default:
                MailingAddressSuggestionFragment.onCreateView$lambda$2(this.fragment, view);
                return;
        }
    }
}
