/*
 * Sends every radio group checked change, with the group and the checked button's view id, to one
 * static handler on UsageHistoryUsageAdapterDelegate.MyAdapterDelegateModule. It holds no state,
 * so one instance can serve any number of groups.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates;

import android.widget.RadioGroup;

public final class UsageHistoryCheckedListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        UsageHistoryUsageAdapterDelegate.MyAdapterDelegateModule.onBindViewHolderLambda17Lambda11(radioGroup, i);
    }
}
