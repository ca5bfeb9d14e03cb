/*
 * Relays LiveData changes for the legacy registration activity to one of two static handlers; the
 * id fixed at construction decides which handler runs and what type the changed value is cast to.
 */
package com.pelnelio.scm.module.registration.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class LegacyUserRegistrationObserver implements Observer {
    public final LegacyUserRegistrationActivity activity;
    public final int id;

    public LegacyUserRegistrationObserver(LegacyUserRegistrationActivity legacyUserRegistrationActivity, int i) {
        this.id = i;
        this.activity = legacyUserRegistrationActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value of the wrong type for the id throws ClassCastException at the cast, while a null
        // value casts and is passed on.
        switch (id) {
            case 0:
                LegacyUserRegistrationActivity.initView$lambda2$lambda1(activity, (Boolean) obj);
                return;
            default:
                LegacyUserRegistrationActivity.initView$lambda2$lambda0(activity, (ErrorObserver) obj);
                return;
        }
    }
}
