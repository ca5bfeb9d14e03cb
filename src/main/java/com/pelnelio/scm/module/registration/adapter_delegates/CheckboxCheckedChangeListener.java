/*
 * Routes checkbox state changes to the static handler of one of four adapter delegate modules,
 * chosen by kind code, and gives that handler the button and its new checked state. No module
 * instance is stored, so the handlers work only from those two arguments.
 */
package com.pelnelio.scm.module.registration.adapter_delegates;

import android.widget.CompoundButton;

public final class CheckboxCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Code 0 is the plain checkbox, 1 the custom checkbox, 2 the disclaimer; any other value
     * reaches the secondary checkbox handler.
     */
    public final int kind;

    public CheckboxCheckedChangeListener(int kind) {
        this.kind = kind;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                CheckboxAdapterDelegate.MyAdapterDelegateModule.onCheckboxChecked(compoundButton, isChecked);
                return;
            case 1:
                CheckboxCustomAdapterDelegate.MyAdapterDelegateModule.onCustomCheckboxChecked(compoundButton, isChecked);
                return;
            case 2:
                DisclaimerControlAdapterDelegate.MyAdapterDelegateModule.onDisclaimerChecked(compoundButton, isChecked);
                return;
            default:
                SecondaryCheckboxAdapterDelegate.MyAdapterDelegateModule.onSecondaryCheckboxChecked(compoundButton, isChecked);
                return;
        }
    }
}
