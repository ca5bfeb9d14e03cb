/*
 * onChanged routes each value either to an instance handler on TransferServiceFragment or to a
 * static handler on its Companion, which also receives the fragment. The index numbers are sparse:
 * cases exist for 0, 1, 3 to 6 and 11 to 22. Every other value, including 2 and 7 to 10, falls to
 * the default, which casts to ServiceAddress. A LiveData attached under one of those unlisted
 * indices therefore has to emit ServiceAddress.
 */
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
 * Forwards LiveData values to TransferServiceFragment callbacks. The index selects
 * both callback and cast, so the LiveData an observer is attached to must emit the type listed for
 * its index.
 */
public final class TransferServiceObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    /**
     * Held strongly in a final field for as long as the observer stays registered.
     */
    public final TransferServiceFragment fragment;

    public TransferServiceObserver(TransferServiceFragment transferServiceFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = transferServiceFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switchIndex) {
            case 0:
                // Index 0 takes AccountData from the billing model and passes it to the
                // co-applicant account handler.
                this.fragment.handleCoApplicantAccount((AccountData) value);
                return;
            case 1:
                this.fragment.handlePremiseEligibilityResult((PremiseEligibility) value);
                return;
            case 3:
                this.fragment.handleMeterList((ArrayList) value);
                return;
            case 4:
                this.fragment.handleCountryList((ArrayList) value);
                return;
            case 5:
                this.fragment.handleStateList((ArrayList) value);
                return;
            case 6:
                this.fragment.handleErrorObserver((ErrorObserver) value);
                return;
            // From index 11 to 21, calls go through the Companion with the fragment as first
            // argument; index 22 is again an instance call.
            case 11:
                TransferServiceFragment.Companion.observeServiceSubmit(this.fragment, (ServiceSubmit) value);
                return;
            case 12:
                TransferServiceFragment.Companion.observeVerifiedAddresses(this.fragment, (ArrayList) value);
                return;
            case 13:
                // Indices 13 and 14 both take ServiceCustomerDetail, one for customer details and
                // one for co-applicant details, so swapping them raises no cast error.
                TransferServiceFragment.Companion.observeCustomerDetails(this.fragment, (ServiceCustomerDetail) value);
                return;
            case 14:
                TransferServiceFragment.Companion.observeCoAppDetail(this.fragment, (ServiceCustomerDetail) value);
                return;
            case 15:
                // Indices 15 and 20 both take String; only the index decides whether the text is
                // handled as mail sent or as a co-applicant number.
                TransferServiceFragment.Companion.observeMailSent(this.fragment, (String) value);
                return;
            case 16:
                TransferServiceFragment.Companion.handleUsernameAvailable(this.fragment, (Boolean) value);
                return;
            case 17:
                TransferServiceFragment.Companion.handleExperianProfiles(this.fragment, (ArrayList) value);
                return;
            case 18:
                TransferServiceFragment.Companion.handleMailingAddressValidation(this.fragment, (ArrayList) value);
                return;
            case 19:
                TransferServiceFragment.Companion.handleCoApplicantSearch(this.fragment, (ArrayList) value);
                return;
            case 20:
                TransferServiceFragment.Companion.handleCoApplicantNumber(this.fragment, (String) value);
                return;
            case 21:
                TransferServiceFragment.Companion.handleValidatedMoveOutAccount(this.fragment, (ValidatedAccount) value);
                return;
            case 22:
                this.fragment.handleAccountEligibility((AccountEligibility) value);
                return;
            default:
                // A null emission passes the ServiceAddress cast and reaches the handler as null.
                this.fragment.handleCustomerServiceAddress((ServiceAddress) value);
                return;
        }
    }
}
