package com.gallara.mobileapp.view;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.pelnelio.scm.module.billing.view.care_lira.CreateOnlineAccountFragment;
import com.pelnelio.scm.module.billing.view.epp.BudgetBillingEnrollNew;
import com.pelnelio.scm.module.billing.view.payment_extention.InstallmentReviewFragment;
import com.pelnelio.scm.module.notificationpreff.view.QuietHoursFragment;
import com.pelnelio.scm.module.payment_method.view.BankDetailFragment;
import com.pelnelio.scm.module.payment_method.view.CardDetailFragment;
import com.pelnelio.scm.module.payment_method.view.WalletPaymentMethodDetailFragment;
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxCustomAdapterDelegate;
import com.pelnelio.scm.module.registration.model.RegistrationData;
import com.pelnelio.scm.module.usage.view.usagerates.EnrollRateFragment;

// The action index selects both the target's type and the handler it is passed to.
public final class CompoundCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    /**
     * obj must be the type that the action's case casts to. A mismatch surfaces only when the
     * checked state changes, as ClassCastException.
     */
    public CompoundCheckedChangeListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    /**
     * The button and isChecked are forwarded unchanged; this class keeps no state besides action
     * and target.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                SettingsActivity.onSwitchCheckedChanged((SettingsActivity) obj, compoundButton, isChecked);
                return;
            case 1:
                // Case 1 takes a Material Chip, a widget rather than a screen.
                Chip.a((Chip) obj, compoundButton, isChecked);
                return;
            case 2:
                CreateOnlineAccountFragment.onTermsCheckedChanged((CreateOnlineAccountFragment) obj, compoundButton, isChecked);
                return;
            case 3:
                BudgetBillingEnrollNew.onAgreeCheckedChanged((BudgetBillingEnrollNew) obj, compoundButton, isChecked);
                return;
            case 4:
                InstallmentReviewFragment.onConsentCheckedChanged((InstallmentReviewFragment) obj, compoundButton, isChecked);
                return;
            case 5:
                QuietHoursFragment.onQuietHoursCheckedChanged((QuietHoursFragment) obj, compoundButton, isChecked);
                return;
            case 6:
                BankDetailFragment.onDefaultCheckedChanged((BankDetailFragment) obj, compoundButton, isChecked);
                return;
            case 7:
                CardDetailFragment.onSaveCardCheckedChanged((CardDetailFragment) obj, compoundButton, isChecked);
                return;
            case 8:
                WalletPaymentMethodDetailFragment.onWalletCheckedChanged((WalletPaymentMethodDetailFragment) obj, compoundButton, isChecked);
                return;
            // Case 9's target is RegistrationData, a model object, not a fragment.
            case 9:
                CheckboxCustomAdapterDelegate.MyAdapterDelegateModule.onCheckboxCheckedChanged((RegistrationData) obj, compoundButton, isChecked);
                return;
            // Index 10 and any unmatched index take this branch, so the target must then be an
            // EnrollRateFragment.
            default:
                EnrollRateFragment.onEnrollCheckedChanged((EnrollRateFragment) obj, compoundButton, isChecked);
                return;
        }
    }
}
