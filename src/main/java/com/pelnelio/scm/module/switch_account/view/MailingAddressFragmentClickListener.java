/*
 * Maps clicks on the mailing address form to fragment handlers. Each listener holds one action id
 * and the fragment, and onClick calls the matching static handler with both. The handlers cover
 * back navigation, the country, state and address type pickers, the military address options,
 * other accounts, save, cancel, and the done step after an update. Ids 0 to 8 are explicit, and
 * everything else opens the state field handler.
 */
package com.pelnelio.scm.module.switch_account.view;

import android.view.View;

public final class MailingAddressFragmentClickListener implements View.OnClickListener {
    public final int actionId;
    public final MailingAddressFragment fragment;

    public MailingAddressFragmentClickListener(MailingAddressFragment mailingAddressFragment, int i) {
        this.actionId = i;
        this.fragment = mailingAddressFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        MailingAddressFragment mailingAddressFragment = this.fragment;
        // Only the stored id is switched on. The clicked view is passed through unchanged, so each
        // handler receives the view that fired.
        switch (i) {
            case 0:
                MailingAddressFragment.onBackClicked(mailingAddressFragment, view);
                return;
            case 1:
                MailingAddressFragment.onCountryFieldClicked(mailingAddressFragment, view);
                return;
            case 2:
                MailingAddressFragment.onApoFpoDopClicked(mailingAddressFragment, view);
                return;
            case 3:
                MailingAddressFragment.onAeApAaClicked(mailingAddressFragment, view);
                return;
            case 4:
                MailingAddressFragment.onOtherAccountsClicked(mailingAddressFragment, view);
                return;
            case 5:
                MailingAddressFragment.onValidateAndSaveClicked(mailingAddressFragment, view);
                return;
            case 6:
                MailingAddressFragment.onCancelButtonClicked(mailingAddressFragment, view);
                return;
            case 7:
                MailingAddressFragment.onAddressTypeClicked(mailingAddressFragment, view);
                return;
            case 8:
                MailingAddressFragment.onUpdateDoneClicked(mailingAddressFragment, view);
                return;
            // Id 9 and any unlisted id land here. A new action therefore needs its own case before
            // this default; giving it an unused number alone would route it to the state field.
            default:
                MailingAddressFragment.onStateFieldClicked(mailingAddressFragment, view);
                return;
        }
    }
}
