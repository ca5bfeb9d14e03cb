/*
 * Forwards each emitted list to a static handler on the current bill fragment, with no fragment
 * reference or action id.
 */
package com.pelnelio.scm.module.billing.view;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

public final class CurrentBillListObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CurrentBillFragment.onSecondListChanged((ArrayList) obj);
    }
}
