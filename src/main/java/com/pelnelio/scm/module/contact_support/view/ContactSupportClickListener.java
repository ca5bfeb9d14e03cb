package com.pelnelio.scm.module.contact_support.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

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
            // As the fragment's setListenersOnWidgets: a call link opens the dialer with the number
            // that the clicked view shows.
            case 0:
            case 1:
                fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) view).getText())));
                return;
            // Every selector other than 0 or 1, negatives included, lands here.
            default:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
                return;
        }
    }
}
