package com.pelnelio.scm.module.contact_support.view;

import android.view.View;

/**
 * Shared click listener for the contact form. Each view gets an instance whose selector fixes one
 * callback for its lifetime.
 */
public final class ContactUsClickListener implements View.OnClickListener {
    // Picks which fragment callback handles the click.
    public final int selector;
    public final ContactUsFragment fragment;

    public ContactUsClickListener(int selector, ContactUsFragment contactUsFragment) {
        this.selector = selector;
        this.fragment = contactUsFragment;
    }

    /**
     * Every case returns at once, so exactly one callback runs per click.
     */
    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 1:
                fragment.onDeleteWithPaymentClick(view);
                return;
            case 2:
                fragment.onDeleteWithoutPaymentClick(view);
                return;
            case 3:
                fragment.onAccountNumberInfoClick(view);
                return;
            // Selectors 4 and 5 are the two state pickers and open the same chooser.
            case 4:
                fragment.onStateClick(view);
                return;
            case 5:
                fragment.onStateClick(view);
                return;
            case 7:
                fragment.onDocTypeClick(view);
                return;
            case 8:
                fragment.onDOBClick(view);
                return;
            case 10:
                fragment.onAttachClick(view);
                return;
            case 11:
                fragment.onSubmitClick(view);
                return;
        }
    }
}
