/*
 * Passes LiveData emissions to static handlers on the comparison-list fragment. The observer id
 * fixed at construction selects the handler and the cast.
 */
package com.pelnelio.scm.module.usage.view.usagerates;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData;

public final class UsageRateComparisonListObserver implements Observer {
    public final int observerId;
    public final UsageRateAnalysisComparisonListFragment fragment;

    public UsageRateComparisonListObserver(UsageRateAnalysisComparisonListFragment fragment,
                                           int observerId) {
        this.observerId = observerId;
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object obj) {
        // Id 0 casts the value to ErrorObserver. Any other id casts it to
        // RateAnalysisCompAndElgData. Attaching an id to LiveData of the other type fails with
        // ClassCastException on delivery, and null passes through uncast.
        switch (observerId) {
            case 0:
            UsageRateAnalysisComparisonListFragment.handleErrorEvent(fragment, (ErrorObserver) obj);
            return;
            default:
            UsageRateAnalysisComparisonListFragment.onHistoricalDataLoaded(fragment,
                    (RateAnalysisCompAndElgData) obj);
        }
    }
}
