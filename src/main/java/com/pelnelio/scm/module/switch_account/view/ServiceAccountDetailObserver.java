package com.pelnelio.scm.module.switch_account.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.switch_account.model.AccountOverview;
import com.pelnelio.scm.module.switch_account.model.BillFormat;

import java.util.ArrayList;

/**
 * One Observer class for the fourteen LiveData streams of ServiceAccountDetailFragment. actionId,
 * set at construction, picks the handler and the type the value is cast to.
 */
public final class ServiceAccountDetailObserver implements Observer {
    public final int actionId;
    public final ServiceAccountDetailFragment fragment;

    public ServiceAccountDetailObserver(ServiceAccountDetailFragment serviceAccountDetailFragment, int i) {
        this.actionId = i;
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
                ServiceAccountDetailFragment.handleNickNameUpdated(serviceAccountDetailFragment, (String) obj);
                return;
            case 1:
                ServiceAccountDetailFragment.handleDefaultAccountUpdated(serviceAccountDetailFragment, (String) obj);
                return;
            case 2:
                ServiceAccountDetailFragment.handleAccountOverview(serviceAccountDetailFragment, (AccountOverview) obj);
                return;
            case 3:
                ServiceAccountDetailFragment.handleAccountRemoved(serviceAccountDetailFragment, (Boolean) obj);
                return;
            case 4:
                ServiceAccountDetailFragment.handlePaperlessToggled(serviceAccountDetailFragment, (Boolean) obj);
                return;
            case 5:
                ServiceAccountDetailFragment.handlePaperlessResult(serviceAccountDetailFragment, (Boolean) obj);
                return;
            case 6:
                ServiceAccountDetailFragment.handleBillFormatLoaded(serviceAccountDetailFragment, (BillFormat) obj);
                return;
            case 7:
                ServiceAccountDetailFragment.handleServiceAddressList(serviceAccountDetailFragment, (ArrayList) obj);
                return;
            case 8:
                ServiceAccountDetailFragment.handleBillFormatToggled(serviceAccountDetailFragment, (Boolean) obj);
                return;
            // Three separate error ids keep request, paperless and preference failures apart, each
            // going to its own handler.
            case 9:
                ServiceAccountDetailFragment.handleRequestError(serviceAccountDetailFragment, (ErrorObserver) obj);
                return;
            case 10:
                ServiceAccountDetailFragment.handlePaperlessError(serviceAccountDetailFragment, (ErrorObserver) obj);
                return;
            case 11:
                ServiceAccountDetailFragment.handlePreferenceUpdateError(serviceAccountDetailFragment, (ErrorObserver) obj);
                return;
            case 12:
                ServiceAccountDetailFragment.handlePaperlessEnrolled(serviceAccountDetailFragment, (Boolean) obj);
                return;
            default:
                ServiceAccountDetailFragment.handleAccountStatus(serviceAccountDetailFragment, (ArrayList) obj);
                return;
        }
    }
}
