package com.pelnelio.scm.module.contact_support.view;

import android.view.View;

/**
 * Shared click listener for the contact form. Each view gets an instance whose selector fixes one
 * of fifteen callbacks for its lifetime.
 */
public final class ContactUsClickListener implements View.OnClickListener {
    // Picks which fragment callback handles the click.
    public final int selector;
    public final ContactUsFragment fragment;

    public ContactUsClickListener(int i, ContactUsFragment contactUsFragment) {
        this.selector = i;
        this.fragment = contactUsFragment;
    }

    /**
     * Every case returns at once, so exactly one callback runs per click.
     */
    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ContactUsFragment.onSameAddressToggle(fragment, view);
                return;
            case 1:
                ContactUsFragment.onNestedViewClick(fragment, view);
                return;
            case 2:
                ContactUsFragment.onAccountSelectedClick(fragment, view);
                return;
            case 3:
                ContactUsFragment.onServiceAccountClick(fragment, view);
                return;
            // Selectors 4 and 7 call two separate methods with near-identical names. Renumbering
            // must keep each view on its own one.
            case 4:
                ContactUsFragment.onDocTypeClick(fragment, view);
                return;
            case 5:
                ContactUsFragment.onInitViewClick(fragment, view);
                return;
            case 6:
                ContactUsFragment.onMessageTopicClick(fragment, view);
                return;
            case 7:
                ContactUsFragment.onDocTypeClicked(fragment, view);
                return;
            case 8:
                ContactUsFragment.onDobClick(fragment, view);
                return;
            case 9:
                ContactUsFragment.onRemoveAttachmentClick(fragment, view);
                return;
            case 10:
                ContactUsFragment.onAttachClick(fragment, view);
                return;
            case 11:
                ContactUsFragment.onSubmitClick(fragment, view);
                return;
            case 12:
                ContactUsFragment.onWidgetClicked(fragment, view);
                return;
            case 13:
                ContactUsFragment.onSearchClick(fragment, view);
                return;
            // Any selector above 13 or below 0 dismisses the success message.
            default:
                ContactUsFragment.onSuccessMessageDismissed(fragment, view);
                return;
        }
    }
}
