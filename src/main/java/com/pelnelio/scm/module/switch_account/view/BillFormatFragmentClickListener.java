/*
 * Dispatches clicks for two different fragments by action id. Ids 0 to 2 drive the bill format
 * detail dialog, and any other id drives the service accounts list.
 */
package com.pelnelio.scm.module.switch_account.view;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class BillFormatFragmentClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Held as a plain Fragment because it serves two types. The cast in onClick must agree with
     * the id, or a ClassCastException is thrown at click time, for example id 0 with a
     * ServiceAccountsFragment.
     */
    public final Fragment fragment;

    public BillFormatFragmentClickListener(Fragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                BillFormatDetailDialogFragment.onSampleBillClick((BillFormatDetailDialogFragment) fragment, view);
                return;
            case 1:
                BillFormatDetailDialogFragment.onSampleBackClick((BillFormatDetailDialogFragment) fragment, view);
                return;
            case 2:
                BillFormatDetailDialogFragment.onHowToReadBillClick((BillFormatDetailDialogFragment) fragment, view);
                return;
            // The default branch also catches ids above 3 and below 0, and each of them is cast to
            // ServiceAccountsFragment.
            default:
                ServiceAccountsFragment.onAddNewAddressClick((ServiceAccountsFragment) fragment, view);
                return;
        }
    }
}
