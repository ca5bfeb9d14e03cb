/*
 * Dispatches clicks from the legacy registration screen to one of three static handlers on the
 * activity, choosing by the id stored at construction and passing the activity and the clicked
 * view through unchanged.
 */
package com.pelnelio.scm.module.registration.view;

import android.view.View;

public final class LegacyUserRegistrationClickListener implements View.OnClickListener {
    public final LegacyUserRegistrationActivity activity;
    public final int id;

    public LegacyUserRegistrationClickListener(LegacyUserRegistrationActivity legacyUserRegistrationActivity, int i) {
        this.id = i;
        this.activity = legacyUserRegistrationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids other than 0 and 1, such as 2 or a negative, all reach initView$lambda2.
        switch (id) {
            case 0:
                LegacyUserRegistrationActivity.initView$lambda0(activity, view);
                return;
            case 1:
                LegacyUserRegistrationActivity.initView$lambda1(activity, view);
                return;
            default:
                LegacyUserRegistrationActivity.initView$lambda2(activity, view);
                return;
        }
    }
}
