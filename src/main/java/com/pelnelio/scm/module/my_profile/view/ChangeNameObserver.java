/*
 * Passes LiveData emissions to static handlers on ChangeNameDialogFragment, with the int given at
 * construction choosing which handler receives the value.
 */
package com.pelnelio.scm.module.my_profile.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

/** Forwards a LiveData value to the ChangeNameDialogFragment handler chosen by {@code type}. */
public final class ChangeNameObserver implements Observer {
    public final int type;
    public final ChangeNameDialogFragment fragment;

    public ChangeNameObserver(ChangeNameDialogFragment changeNameDialogFragment, int i) {
        this.type = i;
        this.fragment = changeNameDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Type 0 treats the value as a Boolean and any other type as an ErrorObserver, so
        // attaching an instance to data of the other kind throws ClassCastException, while null
        // passes through the cast.
        switch (this.type) {
            case 0:
                ChangeNameDialogFragment.m141onViewCreated$lambda7(this.fragment, (Boolean) obj);
                return;
            default:
                ChangeNameDialogFragment.m143onViewCreated$lambda9(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
