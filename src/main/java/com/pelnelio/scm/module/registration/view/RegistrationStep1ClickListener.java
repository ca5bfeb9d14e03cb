/*
 * Routes clicks on the first registration step to one of three static helpers on the fragment,
 * chosen by the id given at construction, and passes along the fragment and the clicked view.
 */
package com.pelnelio.scm.module.registration.view;

import android.view.View;

public final class RegistrationStep1ClickListener implements View.OnClickListener {
    public final RegistrationStep1Fragment fragment;
    public final int id;

    public RegistrationStep1ClickListener(RegistrationStep1Fragment registrationStep1Fragment, int i) {
        this.id = i;
        this.fragment = registrationStep1Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 goes to initListeners$lambda1 and id 1 to initListeners$lambda0; every other id
        // reaches initListeners$lambda2.
        switch (id) {
            case 0:
                RegistrationStep1Fragment.initListeners$lambda1(fragment, view);
                return;
            case 1:
                RegistrationStep1Fragment.initListeners$lambda0(fragment, view);
                return;
            default:
                RegistrationStep1Fragment.initListeners$lambda2(fragment, view);
                return;
        }
    }
}
