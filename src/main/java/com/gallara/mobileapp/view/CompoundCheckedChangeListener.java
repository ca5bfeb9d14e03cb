package com.gallara.mobileapp.view;

import android.widget.CompoundButton;

import com.pelnelio.scm.module.billing.view.care_lira.CreateOnlineAccountFragment;
import com.pelnelio.scm.module.payment_method.view.BankDetailFragment;
import com.pelnelio.scm.module.payment_method.view.CardDetailFragment;
import com.pelnelio.scm.module.payment_method.view.WalletPaymentMethodDetailFragment;

// The action index selects both the target's type and the handler it is passed to.
public final class CompoundCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    /**
     * target must be the type that the action's case casts to. A mismatch surfaces only when the
     * checked state changes, as ClassCastException.
     */
    public CompoundCheckedChangeListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The button and isChecked are forwarded unchanged; this class keeps no state besides action
     * and target.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 2:
                CreateOnlineAccountFragment.onTermsCheckedChanged((CreateOnlineAccountFragment) target, compoundButton, isChecked);
                return;
            case 6:
                BankDetailFragment.onDefaultCheckedChanged((BankDetailFragment) target, compoundButton, isChecked);
                return;
            case 7:
                CardDetailFragment.onSaveCardCheckedChanged((CardDetailFragment) target, compoundButton, isChecked);
                return;
            case 8:
                WalletPaymentMethodDetailFragment.onWalletCheckedChanged((WalletPaymentMethodDetailFragment) target, compoundButton, isChecked);
                return;
        }
    }
}
