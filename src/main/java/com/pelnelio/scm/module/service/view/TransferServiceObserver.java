package com.pelnelio.scm.module.service.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.application.data.database.entities.ServiceAddress;
import com.pelnelio.scm.module.billing.model.AccountData;
import com.pelnelio.scm.module.registration.model.ValidatedAccount;
import com.pelnelio.scm.module.service.model.AccountEligibility;
import com.pelnelio.scm.module.service.model.PremiseEligibility;
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail;
import com.pelnelio.scm.module.service.model.ServiceSubmit;

import java.util.ArrayList;

/**
 * Forwards LiveData values to twenty-four TransferServiceFragment callbacks. The index selects
 * both callback and cast, so the LiveData an observer is attached to must emit the type listed for
 * its index.
 */
public final class TransferServiceObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    public final TransferServiceFragment fragment;

    public TransferServiceObserver(TransferServiceFragment transferServiceFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = transferServiceFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switchIndex) {
            case 0:
                // Callback names mix createObserver and createObservers, so copy the exact name
                // when adding or moving a case.
                TransferServiceFragment.createObserver$lambda$7$lambda$2(this.fragment, (AccountData) value);
                return;
            case 1:
                // PremiseEligibility arrives on indexes 1, 2, 7 and 10, each with its own
                // callback.
                TransferServiceFragment.createObserver$lambda$10$lambda$9$lambda$8(this.fragment, (PremiseEligibility) value);
                return;
            case 2:
                TransferServiceFragment.createObserver$lambda$31$lambda$5(this.fragment, (PremiseEligibility) value);
                return;
            case 3:
                TransferServiceFragment.createObserver$lambda$31$lambda$18(this.fragment, (ArrayList) value);
                return;
            case 4:
                TransferServiceFragment.createObserver$lambda$31$lambda$26(this.fragment, (ArrayList) value);
                return;
            case 5:
                TransferServiceFragment.createObserver$lambda$31$lambda$12(this.fragment, (ArrayList) value);
                return;
            case 6:
                TransferServiceFragment.createObservers$lambda$6(this.fragment, (ErrorObserver) value);
                return;
            case 7:
                TransferServiceFragment.createObserver$lambda$31$lambda$4(this.fragment, (PremiseEligibility) value);
                return;
            case 8:
                // AccountEligibility is handled by both index 8 and index 22.
                TransferServiceFragment.createObserver$lambda$32$lambda$15$lambda$10(this.fragment, (AccountEligibility) value);
                return;
            case 9:
                TransferServiceFragment.createObserver$lambda$31$lambda$27(this.fragment, (ArrayList) value);
                return;
            case 10:
                TransferServiceFragment.createObserver$lambda$31$lambda$6(this.fragment, (PremiseEligibility) value);
                return;
            case 11:
                TransferServiceFragment.createObserver$lambda$31$lambda$7(this.fragment, (ServiceSubmit) value);
                return;
            case 12:
                TransferServiceFragment.createObserver$lambda$31$lambda$20(this.fragment, (ArrayList) value);
                return;
            case 13:
                TransferServiceFragment.createObserver$lambda$31$lambda$2(this.fragment, (ServiceCustomerDetail) value);
                return;
            case 14:
                TransferServiceFragment.createObserver$lambda$31$lambda$17(this.fragment, (ServiceCustomerDetail) value);
                return;
            case 15:
                TransferServiceFragment.createObserver$lambda$31$lambda$19(this.fragment, (String) value);
                return;
            case 16:
                // A null Boolean passes this cast without a check.
                TransferServiceFragment.createObserver$lambda$31$lambda$21(this.fragment, (Boolean) value);
                return;
            case 17:
                TransferServiceFragment.createObserver$lambda$31$lambda$23(this.fragment, (ArrayList) value);
                return;
            case 18:
                TransferServiceFragment.createObserver$lambda$31$lambda$25(this.fragment, (ArrayList) value);
                return;
            case 19:
                TransferServiceFragment.createObserver$lambda$31$lambda$11(this.fragment, (ArrayList) value);
                return;
            case 20:
                TransferServiceFragment.createObserver$lambda$31$lambda$14$lambda$13(this.fragment, (String) value);
                return;
            case 21:
                TransferServiceFragment.createObserver$lambda$22$lambda$17(this.fragment, (ValidatedAccount) value);
                return;
            case 22:
                TransferServiceFragment.createObserver$lambda$21(this.fragment, (AccountEligibility) value);
                return;
            // Index 23 and any unlisted index expect a ServiceAddress, the only case using that
            // type.
            default:
                TransferServiceFragment.createObserver$lambda$10$lambda$4(this.fragment, (ServiceAddress) value);
                return;
        }
    }
}
