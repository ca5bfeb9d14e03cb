/*
 * Forwards a compound button's checked change to one of three static adapter delegate handlers. It
 * passes a stored target and module item, cast to the types that handler needs. Both fields are
 * loosely typed, so the caller must pair each kind with matching objects; a mismatched non-null
 * object throws ClassCastException when the state changes.
 */
package com.pelnelio.scm.module.registration.adapter_delegates;

import android.widget.CompoundButton;

import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem;
import com.pelnelio.scm.module.registration.model.ReRegisterAccount;
import com.pelnelio.scm.module.registration.model.RegistrationData;
import com.pelnelio.scm.module.switch_account.adapterdelegate.VerifiedAddressItemAdapterDelegate;

public final class RegistrationCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Kind 0 needs RegistrationData, kind 1 ReRegisterAccount, and any other kind a
     * VerifiedAddressItemAdapterDelegate.VerifiedAddressListener.
     */
    public final Object target;
    /**
     * Must be the ModuleData of the delegate that the kind selects: RadioGroup for 0,
     * SecondaryCheckbox for 1, VerifiedAddressItem otherwise.
     */
    public final AdapterDelegateModuleItem moduleItem;

    public RegistrationCheckedChangeListener(Object target, AdapterDelegateModuleItem adapterDelegateModuleItem, int kind) {
        this.kind = kind;
        this.target = target;
        this.moduleItem = adapterDelegateModuleItem;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                RadioGroupAdapterDelegate.MyAdapterDelegateModule.onRadioOptionChecked((RegistrationData) this.target, (RadioGroupAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.moduleItem, compoundButton, isChecked);
                return;
            case 1:
                SecondaryCheckboxAdapterDelegate.MyAdapterDelegateModule.onReRegisterAccountChecked((ReRegisterAccount) this.target, (SecondaryCheckboxAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.moduleItem, compoundButton, isChecked);
                return;
            default:
                // This handler lives in the switch_account package, so this listener serves more
                // than registration.
                VerifiedAddressItemAdapterDelegate.MyAdapterDelegateModule.onVerifiedAddressChecked((VerifiedAddressItemAdapterDelegate.VerifiedAddressListener) this.target, (VerifiedAddressItemAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.moduleItem, compoundButton, isChecked);
                return;
        }
    }
}
