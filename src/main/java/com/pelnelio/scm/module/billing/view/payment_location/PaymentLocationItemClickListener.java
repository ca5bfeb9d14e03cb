/*
 * One item click listener class serves search suggestion lists in three fragments: payment
 * location, contact us and outage. Each instance keeps a fragment, an extra source object and an
 * action number, all fixed at construction. A click casts the fragment and source to the concrete
 * types that number implies and forwards them, with the adapter view, item view, position and row
 * id passed on unchanged, to the matching static handler.
 */
package com.pelnelio.scm.module.billing.view.payment_location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.pelnelio.scm.application.baseview.BaseFragment;
import com.pelnelio.scm.module.contact_support.view.ContactUsFragment;
import com.pelnelio.scm.module.contact_support.view.ContactUsFragment$addressSearchListener$textWatcher$1;
import com.pelnelio.scm.module.contact_support.view.ContactUsFragment$docAddressSearchListener$textWatcher$1;
import com.pelnelio.scm.module.outage.view.OutageFragment;

// Shared item click listener for search suggestions; actionId picks the fragment and handler.
public final class PaymentLocationItemClickListener implements AdapterView.OnItemClickListener {
    public final int actionId;
    public final BaseFragment fragment;
    /**
     * Its type depends on actionId: an AutoCompleteTextView for 0 and the default case, and a
     * contact us text watcher for 1 and 2.
     */
    public final Object source;

    /**
     * The fragment, source and action number must agree; for example, 1 needs a ContactUsFragment
     * and the address text watcher, otherwise the casts in onItemItemClick throw
     * ClassCastException.
     */
    public PaymentLocationItemClickListener(BaseFragment baseFragment, Object obj, int i) {
        this.actionId = i;
        this.fragment = baseFragment;
        this.source = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.actionId) {
            case 0:
                PaymentLocationFragment.onSearchItemClick((PaymentLocationFragment) this.fragment, (AutoCompleteTextView) this.source, adapterView, view, i, j);
                return;
            case 1:
                ContactUsFragment.onAddressSearchItemClick((ContactUsFragment) this.fragment, (ContactUsFragment$addressSearchListener$textWatcher$1) this.source, adapterView, view, i, j);
                return;
            case 2:
                ContactUsFragment.onDocAddressSearchItemClick((ContactUsFragment) this.fragment, (ContactUsFragment$docAddressSearchListener$textWatcher$1) this.source, adapterView, view, i, j);
                return;
            // Any number other than 0, 1 and 2 sends the click to the outage fragment, so 3 and -1
            // behave the same.
            default:
                OutageFragment.onSearchItemClick((OutageFragment) this.fragment, (AutoCompleteTextView) this.source, adapterView, view, i, j);
                return;
        }
    }
}
