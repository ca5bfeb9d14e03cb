package com.pelnelio.scm.module.usage.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference;
import com.pelnelio.scm.module.usage.model.ProjectedUsageData;
import com.pelnelio.scm.module.usage.model.UsageDataSet;

import java.util.ArrayList;

/**
 * Observer for the overview fragment. The id fixes both the callback and the cast, so it must only
 * observe LiveData whose values match the type listed for that id.
 */
public final class UsageOverviewObserver implements Observer {
    // Selects which fragment callback this observer forwards to.
    public final int id;
    public final UsageOverviewFragment fragment;

    public UsageOverviewObserver(UsageOverviewFragment usageOverviewFragment, int i) {
        this.id = i;
        this.fragment = usageOverviewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Ids 0 and 3 to 14 expect an ArrayList, cast raw, so element types are not checked here.
        // Id 1 expects ErrorObserver, 2 expects UsageDataSet, 15 to 17 expect ProjectedUsageData
        // and 18 expects NotificationPreference. A mismatch throws ClassCastException, while null
        // passes through.
        switch (this.id) {
            case 0:
                UsageOverviewFragment.observeGraphListLambda51(this.fragment, (ArrayList) obj);
                return;
            case 1:
                UsageOverviewFragment.initObserverLambda27(this.fragment, (ErrorObserver) obj);
                return;
            case 2:
                UsageOverviewFragment.observeUsageDataSetListLambda1(this.fragment, (UsageDataSet) obj);
                return;
            case 3:
                UsageOverviewFragment.onViewCreatedLambda10(this.fragment, (ArrayList) obj);
                return;
            case 4:
                UsageOverviewFragment.observeThirtyFourDayUsageListLambda2(this.fragment, (ArrayList) obj);
                return;
            case 5:
                UsageOverviewFragment.observeSixtyUsageListLambda74(this.fragment, (ArrayList) obj);
                return;
            case 6:
                UsageOverviewFragment.observeGraphListLambda54(this.fragment, (ArrayList) obj);
                return;
            case 7:
                UsageOverviewFragment.observeFilteredUsageListLambda109(this.fragment, (ArrayList) obj);
                return;
            case 8:
                UsageOverviewFragment.observeUsageDataListThirtyLambda2(this.fragment, (ArrayList) obj);
                return;
            case 9:
                UsageOverviewFragment.observeGraphListLambda53(this.fragment, (ArrayList) obj);
                return;
            case 10:
                UsageOverviewFragment.observeGraphListLambda52(this.fragment, (ArrayList) obj);
                return;
            case 11:
                UsageOverviewFragment.observeUsageDataFiveListLambda71(this.fragment, (ArrayList) obj);
                return;
            case 12:
                UsageOverviewFragment.observeThirtyFourDayUsageListLambda89(this.fragment, (ArrayList) obj);
                return;
            case 13:
                UsageOverviewFragment.observeThirtyMonthUsageListLambda88(this.fragment, (ArrayList) obj);
                return;
            case 14:
                UsageOverviewFragment.observeUsageDataFiveListLambda30(this.fragment, (ArrayList) obj);
                return;
            case 15:
                UsageOverviewFragment.observeCurrentMonthProjectionUsageLiveDataLambda21(this.fragment, (ProjectedUsageData) obj);
                return;
            case 16:
                UsageOverviewFragment.initObserversLambda26(this.fragment, (ProjectedUsageData) obj);
                return;
            case 17:
                UsageOverviewFragment.initObserverLambda40(this.fragment, (ProjectedUsageData) obj);
                return;
            case 18:
                UsageOverviewFragment.initObserverLambda42(this.fragment, (NotificationPreference) obj);
                return;
            // Id 19 and every unlisted id land here as ErrorObserver. Error values therefore have
            // two separate callbacks: id 1 and this default.
            default:
                UsageOverviewFragment.initObserverLambda11(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
