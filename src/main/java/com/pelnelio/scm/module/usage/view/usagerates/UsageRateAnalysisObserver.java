/*
 * Feeds LiveData emissions to static handlers on the rate-analysis fragment. The observer id given
 * at construction decides both the handler and the type the emitted value is cast to.
 */
package com.pelnelio.scm.module.usage.view.usagerates;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData;
import com.pelnelio.scm.module.usage.model.rate_analysis.RateSimulatorData;

public final class UsageRateAnalysisObserver implements Observer {
    public final int observerId;
    public final UsageRateAnalysisFragment fragment;

    public UsageRateAnalysisObserver(UsageRateAnalysisFragment fragment, int observerId) {
        this.observerId = observerId;
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object obj) {
        // Id 0 expects RateAnalysisCompAndElgData, id 1 expects RateSimulatorData, and any other
        // id expects ErrorObserver. Registering an id on LiveData of a different type throws
        // ClassCastException when a value arrives, while a null value passes the cast and reaches
        // the handler as null.
        switch (observerId) {
          case 0:
            UsageRateAnalysisFragment.onRateComparisonDataChanged(fragment,
                    (RateAnalysisCompAndElgData) obj);
            return;
          case 1:
            UsageRateAnalysisFragment.onRateSimulatorDataChanged(fragment,
                    (RateSimulatorData) obj);
            return;
          default:
            UsageRateAnalysisFragment.onErrorReceived(fragment, (ErrorObserver) obj);
        }
    }
}
