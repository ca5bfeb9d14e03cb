/*
 * Bridges LiveData emissions into UsageOverviewFragment instance methods, choosing the target by
 * an id from 0 to 18 plus a default and casting the emitted Object to the type that method takes.
 * Most ids expect an ArrayList, passed on as a raw list. Id 2 expects UsageDataSet, ids 15 to 17
 * expect ProjectedUsageData and id 18 expects NotificationPreference, while id 1 and the default
 * expect ErrorObserver. The list cast checks only the container, so a list of the wrong element
 * type passes here and fails only where the fragment reads its elements.
 */
package com.pelnelio.scm.module.usage.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference;
import com.pelnelio.scm.module.usage.model.ProjectedUsageData;
import com.pelnelio.scm.module.usage.model.UsageDataSet;

import java.util.ArrayList;

public final class UsageOverviewObserver implements Observer {
    // Selects which fragment callback this observer forwards to.
    public final int id;
    public final UsageOverviewFragment fragment;

    public UsageOverviewObserver(UsageOverviewFragment usageOverviewFragment, int id) {
        this.id = id;
        this.fragment = usageOverviewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Unlike the other observers in this package, these branches call instance methods on the
        // stored fragment rather than static ones.
        switch (this.id) {
            case 0:
                this.fragment.onNotificationEligibilityLoaded((ArrayList) obj);
                return;
            case 1:
                // The handlers for ids 1, 17 and 18 and for the default also receive the fragment
                // itself as an argument, even though they are invoked on that same instance.
                this.fragment.handleUsageError(this.fragment, (ErrorObserver) obj);
                return;
            case 2:
                this.fragment.onUsageDataLoaded((UsageDataSet) obj);
                return;
            case 3:
                this.fragment.onUsageRatesLoaded((ArrayList) obj);
                return;
            case 4:
                this.fragment.onWeatherDataLoaded((ArrayList) obj);
                return;
            case 5:
                this.fragment.observeMeterList((ArrayList) obj);
                return;
            case 6:
                this.fragment.handleUsageListAltUpdate((ArrayList) obj);
                return;
            case 7:
                this.fragment.handleUsageListMiscUpdate((ArrayList) obj);
                return;
            case 8:
                this.fragment.observeUsageList((ArrayList) obj);
                return;
            case 9:
                this.fragment.onUsageGraphLoaded((ArrayList) obj);
                return;
            case 10:
                this.fragment.onUsageGraphReplacedWithProjection((ArrayList) obj);
                return;
            case 11:
                this.fragment.onUsageGraphReplaced((ArrayList) obj);
                return;
            case 12:
                this.fragment.onDemandValuesLoaded((ArrayList) obj);
                return;
            case 13:
                this.fragment.onDemandValuesWeatherLoaded((ArrayList) obj);
                return;
            case 14:
                this.fragment.onGenerationValuesLoaded((ArrayList) obj);
                return;
            case 15:
                this.fragment.onProjectedDataLoaded((ProjectedUsageData) obj);
                return;
            case 16:
                this.fragment.onProjectedDataUpdated((ProjectedUsageData) obj);
                return;
            case 17:
                this.fragment.handleProjectedUsage(this.fragment, (ProjectedUsageData) obj);
                return;
            case 18:
                this.fragment.handlePreferenceUpdate(this.fragment, (NotificationPreference) obj);
                return;
            // Id 19 and any unlisted id treat the value as an ErrorObserver and send it to
            // handleCurrentBillError.
            default:
                this.fragment.handleCurrentBillError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
