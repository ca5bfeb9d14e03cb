/*
 * Passes radio group selection changes to UsageOverviewFragment, forwarding both the group and the
 * checked button id. Id 0 goes to the utility radio group handler and every other id goes to
 * onViewCreatedLambda11.
 */
package com.pelnelio.scm.module.usage.view;

import android.widget.RadioGroup;

public final class UsageOverviewCheckedListener implements RadioGroup.OnCheckedChangeListener {
    // Selects which fragment callback this listener forwards to.
    public final int id;
    public final UsageOverviewFragment fragment;

    public UsageOverviewCheckedListener(UsageOverviewFragment usageOverviewFragment, int i) {
        this.id = i;
        this.fragment = usageOverviewFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.id) {
            case 0:
                UsageOverviewFragment.utilityRadioGroupListenerLambda6(this.fragment, radioGroup, i);
                return;
            default:
                UsageOverviewFragment.onViewCreatedLambda11(this.fragment, radioGroup, i);
                return;
        }
    }
}
