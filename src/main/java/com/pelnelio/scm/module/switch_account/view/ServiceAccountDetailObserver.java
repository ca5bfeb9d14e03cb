package com.pelnelio.scm.module.switch_account.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.account_overview.model.AccountOverviewDetail;
import com.pelnelio.scm.module.switch_account.model.BillFormat;

import java.util.ArrayList;

/**
 * One Observer class for the fourteen LiveData streams of ServiceAccountDetailFragment. actionId,
 * set at construction, picks the handler and the type the value is cast to.
 */
public final class ServiceAccountDetailObserver implements Observer {
    public final int actionId;
    public final ServiceAccountDetailFragment fragment;

    public ServiceAccountDetailObserver(ServiceAccountDetailFragment serviceAccountDetailFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = serviceAccountDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.actionId;
        ServiceAccountDetailFragment serviceAccountDetailFragment = this.fragment;
        // Value types by id: 0 and 1 String; 2 AccountOverview; 3, 4, 5, 8 and 12 Boolean; 6
        // BillFormat; 7 and default raw ArrayList; 9 to 11 ErrorObserver. Any id below 0 or above
        // 12 reaches handleAccountStatus, and its value must then be an ArrayList.
        switch (i) {
            case 0:
                serviceAccountDetailFragment.getHandleNickNameUpdated().onChanged((String) obj);
                return;
            case 1:
                serviceAccountDetailFragment.getHandleDefaultAccountUpdated().onChanged((String) obj);
                return;
            case 2:
                serviceAccountDetailFragment.getHandleAccountOverview().onChanged((AccountOverviewDetail) obj);
                return;
            case 3:
                serviceAccountDetailFragment.getHandleAccountRemoved().onChanged((Boolean) obj);
                return;
            case 4:
                serviceAccountDetailFragment.getHandlePaperlessToggled().onChanged((Boolean) obj);
                return;
            case 5:
                serviceAccountDetailFragment.getHandlePaperlessResult().onChanged((Boolean) obj);
                return;
            case 6:
                serviceAccountDetailFragment.getHandleBillFormatLoaded().onChanged((BillFormat) obj);
                return;
            case 7:
                serviceAccountDetailFragment.getHandleServiceAddressList().onChanged((ArrayList) obj);
                return;
            case 8:
                serviceAccountDetailFragment.getHandleBillFormatToggled().onChanged((Boolean) obj);
                return;
            // Three separate error ids keep request, paperless and preference failures apart, each
            // going to its own handler.
            case 9:
                serviceAccountDetailFragment.getHandleRequestError().onChanged((ErrorObserver) obj);
                return;
            case 10:
                serviceAccountDetailFragment.getHandlePaperlessError().onChanged((ErrorObserver) obj);
                return;
            case 11:
                serviceAccountDetailFragment.getHandlePreferenceUpdateError().onChanged((ErrorObserver) obj);
                return;
            case 12:
                serviceAccountDetailFragment.getHandlePaperlessEnrolled().onChanged((Boolean) obj);
                return;
            default:
                serviceAccountDetailFragment.getHandleAccountStatus().onChanged((ArrayList) obj);
                return;
        }
    }
}
