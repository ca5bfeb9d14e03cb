/*
 * One Observer class serves ten HomeFragment streams: the int type fixed at construction picks
 * which static handler gets each value, and the stored fragment goes along as that handler's first
 * argument. Each case casts the value to the class its handler takes, so an observer must be built
 * with the type that matches the stream it watches, or the first emission throws
 * ClassCastException. A null value passes through any of these casts unchanged.
 */
package com.pelnelio.scm.module.home.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.billing.model.BillPDF;
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan;
import com.pelnelio.scm.module.switch_account.model.AccountOverview;

import java.util.ArrayList;

public final class HomeFragmentObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;

    public HomeFragmentObserver(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Types 0 to 8 each have their own case; any other value, for example 9 or -1, lands in
        // onPaperlessPreferenceResult and must then carry a Boolean.
        switch (this.type) {
            case 0:
                HomeFragment.onPaperlessChanged(this.fragment, (Boolean) obj);
                return;
            case 1:
                HomeFragment.onAccountOverviewLoaded(this.fragment, (AccountOverview) obj);
                return;
            case 2:
                HomeFragment.onErrorRetryRequested(this.fragment, (ErrorObserver) obj);
                return;
            case 3:
                HomeFragment.onErrorReceived(this.fragment, (ErrorObserver) obj);
                return;
            case 4:
                HomeFragment.onEbillEnrolled(this.fragment, (Boolean) obj);
                return;
            case 5:
                HomeFragment.onBillPdfLoaded(this.fragment, (BillPDF) obj);
                return;
            case 6:
                HomeFragment.onInstallmentPlanLoaded(this.fragment, (EligibleInstallmentPlan) obj);
                return;
            case 7:
                HomeFragment.onRoleRightsLoaded(this.fragment, (ArrayList) obj);
                return;
            case 8:
                HomeFragment.onBannersLoaded(this.fragment, (ArrayList) obj);
                return;
            default:
                HomeFragment.onPaperlessPreferenceResult(this.fragment, (Boolean) obj);
                return;
        }
    }
}
