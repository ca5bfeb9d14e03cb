package com.pelnelio.scm.module.contact_support.view;

import android.view.View;

/**
 * Each instance stays bound to one fragment callback for its whole life.
 */
public final class ContactSupportClickListener implements View.OnClickListener {
    // Picks which fragment callback handles the click.
    public final int selector;
    public final ContactSupportFragment fragment;

    public ContactSupportClickListener(ContactSupportFragment contactSupportFragment, int i) {
        this.selector = i;
        this.fragment = contactSupportFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ContactSupportFragment.onResidentialCallClick(fragment, view);
                return;
            case 1:
                ContactSupportFragment.onBusinessCallClick(fragment, view);
                return;
            // Every selector other than 0 or 1, negatives included, lands here.
            default:
                ContactSupportFragment.onSafetyResourceClick(fragment, view);
                return;
        }
    }
}
