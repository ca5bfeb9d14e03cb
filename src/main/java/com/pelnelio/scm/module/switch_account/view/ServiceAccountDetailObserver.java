/*
 * Connects fourteen LiveData streams of the service account detail screen to the fragment's own
 * observers. Unlike the other observers in this package, it does not call static handlers. Each
 * branch asks the fragment for a typed Observer through a getter, casts the value and forwards it.
 * The getter runs on every change, so the value goes to whatever observer the fragment returns at
 * that moment.
 */
package com.pelnelio.scm.module.switch_account.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.account_overview.model.AccountOverviewDetail;
import com.pelnelio.scm.module.switch_account.model.BillFormat;

import java.util.ArrayList;

public final class ServiceAccountDetailObserver implements Observer {
    /**
     * Picks both the getter and the cast. Ids 0 to 12 are explicit, and any other id is treated as
     * the account status list.
     */
    public final int actionId;
    public final ServiceAccountDetailFragment fragment;

    public ServiceAccountDetailObserver(ServiceAccountDetailFragment serviceAccountDetailFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = serviceAccountDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.actionId) {
            case 0:
                // If the getter returns null, this call throws NullPointerException. Each handler
                // the fragment exposes must therefore exist before this observer receives values.
                this.fragment.getHandleNickNameUpdated().onChanged((String) value);
                return;
            case 1:
                this.fragment.getHandleDefaultAccountUpdated().onChanged((String) value);
                return;
            case 2:
                this.fragment.getHandleAccountOverview().onChanged((AccountOverviewDetail) value);
                return;
            case 3:
                this.fragment.getHandleAccountRemoved().onChanged((Boolean) value);
                return;
            case 4:
                this.fragment.getHandlePaperlessToggled().onChanged((Boolean) value);
                return;
            case 5:
                this.fragment.getHandlePaperlessResult().onChanged((Boolean) value);
                return;
            case 6:
                this.fragment.getHandleBillFormatLoaded().onChanged((BillFormat) value);
                return;
            case 7:
                this.fragment.getHandleServiceAddressList().onChanged((ArrayList) value);
                return;
            case 8:
                this.fragment.getHandleBillFormatToggled().onChanged((Boolean) value);
                return;
            // Ids 9 to 11 all carry ErrorObserver values, but each routes to a separate fragment
            // observer, one per error stream.
            case 9:
                this.fragment.getHandleRequestError().onChanged((ErrorObserver) value);
                return;
            case 10:
                this.fragment.getHandlePaperlessError().onChanged((ErrorObserver) value);
                return;
            case 11:
                this.fragment.getHandlePreferenceUpdateError().onChanged((ErrorObserver) value);
                return;
            case 12:
                this.fragment.getHandlePaperlessEnrolled().onChanged((Boolean) value);
                return;
            // Handles id 13 and any unlisted id.
            default:
                this.fragment.getHandleAccountStatus().onChanged((ArrayList) value);
                return;
        }
    }
}
