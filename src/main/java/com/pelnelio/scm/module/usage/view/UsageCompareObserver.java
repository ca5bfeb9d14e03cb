/*
 * Routes LiveData updates for the usage comparison screen to static handlers on
 * UsageCompareFragment, one for each id from 0 to 13 plus a default. The id decides the cast
 * applied to the emitted value, so each instance must observe only LiveData of the matching type.
 * Ids 7, 9 to 11, 12 and 13 expect CompareDataSet, ProjectedUsageData, ErrorObserver and String
 * respectively, and all the rest expect CompareGraphDataSet. A mismatch throws ClassCastException
 * when a non-null value arrives.
 */
package com.pelnelio.scm.module.usage.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.usage.model.CompareDataSet;
import com.pelnelio.scm.module.usage.model.CompareGraphDataSet;
import com.pelnelio.scm.module.usage.model.ProjectedUsageData;

public final class UsageCompareObserver implements Observer {
    // Selects which fragment callback this observer forwards to.
    public final int id;
    public final UsageCompareFragment fragment;

    public UsageCompareObserver(UsageCompareFragment usageCompareFragment, int i) {
        this.id = i;
        this.fragment = usageCompareFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Cases are not grouped by utility or value type, so adding or moving a case means
        // rechecking each constructor call that passes a literal id.
        switch (this.id) {
            case 0:
                UsageCompareFragment.observeCompareZipWaterUsageLiveDataLambda17(this.fragment, (CompareGraphDataSet) obj);
                return;
            case 1:
                UsageCompareFragment.observeCompareGasUsageLiveDataLambda35(this.fragment, (CompareGraphDataSet) obj);
                return;
            case 2:
                UsageCompareFragment.observeCompareZipElectricUsageLiveDataLambda22(this.fragment, (CompareGraphDataSet) obj);
                return;
            case 3:
                UsageCompareFragment.installListenersLambda6(this.fragment, (CompareGraphDataSet) obj);
                return;
            case 4:
                UsageCompareFragment.observeCompareZipGasUsageLiveDataLambda21(this.fragment, (CompareGraphDataSet) obj);
                return;
            case 5:
                UsageCompareFragment.observeCompareUtilityGasUsageLiveDataLambda36(this.fragment, (CompareGraphDataSet) obj);
                return;
            case 6:
                UsageCompareFragment.observeCompareUtilityWaterUsageLiveDataLambda20(this.fragment, (CompareGraphDataSet) obj);
                return;
            // Id 7 is the only case expecting a CompareDataSet rather than a CompareGraphDataSet.
            case 7:
                UsageCompareFragment.installListenersLambda9(this.fragment, (CompareDataSet) obj);
                return;
            case 8:
                UsageCompareFragment.installListenersLambda5(this.fragment, (CompareGraphDataSet) obj);
                return;
            case 9:
                UsageCompareFragment.observeCurrentMonthProjectionUsageLiveDataLambda37(this.fragment, (ProjectedUsageData) obj);
                return;
            case 10:
                UsageCompareFragment.observeCompareZipWaterUsageLiveDataLambda18(this.fragment, (ProjectedUsageData) obj);
                return;
            case 11:
                UsageCompareFragment.observeCompareGasUsageLiveDataLambda8(this.fragment, (ProjectedUsageData) obj);
                return;
            case 12:
                UsageCompareFragment.installListenersLambda3(this.fragment, (ErrorObserver) obj);
                return;
            case 13:
                UsageCompareFragment.onCreateViewLambda0(this.fragment, (String) obj);
                return;
            // Id 14 and any other value outside 0 to 13 end here, treating the value as a
            // CompareGraphDataSet for observeCompareElectricUsageLiveDataLambda31.
            default:
                UsageCompareFragment.observeCompareElectricUsageLiveDataLambda31(this.fragment, (CompareGraphDataSet) obj);
                return;
        }
    }
}
