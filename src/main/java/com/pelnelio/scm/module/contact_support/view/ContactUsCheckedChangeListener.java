/*
 * Routes a radio group's checked change to one of two static callbacks on the contact form
 * fragment, using the selector fixed at construction. Selector 0 goes to onRadioGroupChanged, and
 * any other value goes to onRadioGroupChecked.
 */
package com.pelnelio.scm.module.contact_support.view;

import android.widget.RadioGroup;

public final class ContactUsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    // Picks which fragment callback handles the checked change.
    public final int selector;
    public final ContactUsFragment fragment;

    public ContactUsCheckedChangeListener(int i, ContactUsFragment contactUsFragment) {
        this.selector = i;
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.selector) {
            case 0:
                ContactUsFragment.onRadioGroupChanged(this.fragment, radioGroup, i);
                return;
            // Every selector other than 0 lands here, so no value leaves a change unhandled.
            default:
                ContactUsFragment.onRadioGroupChecked(this.fragment, radioGroup, i);
                return;
        }
    }
}
