/*
 * Adapts LiveData emissions to EditServiceRequestFragment handlers. onChanged switches on the
 * index fixed at construction and casts the raw value to the type that branch expects. It then
 * hands the value either to a function-valued property fetched through a getter and invoked, or to
 * a handle method. The getters are read at each emission, so a property reassigned on the fragment
 * takes effect for later values. A stream emitting the wrong type for its index throws
 * ClassCastException.
 */
package com.pelnelio.scm.module.service.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.service.model.AccountEligibility;
import com.pelnelio.scm.module.service.model.PremiseEligibility;
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail;
import com.pelnelio.scm.module.service.model.ServiceSubmit;

import java.util.ArrayList;

public final class EditServiceRequestObserver implements Observer {
    // Selects which fragment callback this observer dispatches to.
    public final int switchIndex;
    public final EditServiceRequestFragment fragment;

    public EditServiceRequestObserver(EditServiceRequestFragment editServiceRequestFragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = editServiceRequestFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.switchIndex) {
            case 0:
                // Raw ArrayList casts check only the list class; wrong element types surface later
                // inside the callback, not here.
                this.fragment.getOnStatesLoaded().invoke((ArrayList) value);
                return;
            case 1:
                this.fragment.getOnAccountEligibilityLoaded().invoke((AccountEligibility) value);
                return;
            case 2:
                // Indices 2 and 3 both take ErrorObserver but go to separate callbacks, so two
                // error streams stay distinguishable.
                this.fragment.getOnHttpErrorFirst().invoke((ErrorObserver) value);
                return;
            case 3:
                this.fragment.getOnHttpErrorSecond().invoke((ErrorObserver) value);
                return;
            case 4:
                this.fragment.getOnServiceAddressSaved().invoke((String) value);
                return;
            case 5:
                this.fragment.getOnBooleanUpdate().invoke((Boolean) value);
                return;
            case 6:
                // The handle methods receive the fragment both as receiver and as first argument,
                // since this.fragment is passed twice.
                this.fragment.handleVerifiedAddresses(this.fragment, (ArrayList) value);
                return;
            case 7:
                this.fragment.handleCustomerDetails(this.fragment, (ServiceCustomerDetail) value);
                return;
            case 8:
                this.fragment.handleServiceSubmit(this.fragment, (ServiceSubmit) value);
                return;
            case 9:
                this.fragment.handleUsernameAvailable(this.fragment, (Boolean) value);
                return;
            case 10:
                this.fragment.handleExperianProfiles(this.fragment, (ArrayList) value);
                return;
            case 11:
                this.fragment.handleSearchCustomer(this.fragment, (ArrayList) value);
                return;
            case 12:
                this.fragment.getOnCoApplicantNumberChanged().invoke((String) value);
                return;
            case 13:
                this.fragment.getOnUpdateSuccess().invoke((String) value);
                return;
            case 14:
                this.fragment.getOnPremiseEligibility().invoke((PremiseEligibility) value);
                return;
            case 15:
                this.fragment.getOnMeterListLoaded().invoke((ArrayList) value);
                return;
            // Index 16 and every index outside 0..15 end here and are invoked as the country-list
            // callback.
            default:
                this.fragment.getOnCountriesLoaded().invoke((ArrayList) value);
                return;
        }
    }
}
