/*
 * Routes clicks on the renewable energy unenrollment screen to one of three static handlers on the
 * fragment, chosen by the id stored at construction, and passes the fragment and the clicked view
 * through.
 */
package com.pelnelio.scm.module.renewable_energy.views;

import android.view.View;

public final class UnEnrollRenewableEnergyClickListener implements View.OnClickListener {
    public final UnEnrollRenewableEnergyFragment fragment;
    public final int id;

    public UnEnrollRenewableEnergyClickListener(UnEnrollRenewableEnergyFragment unEnrollRenewableEnergyFragment, int i) {
        this.id = i;
        this.fragment = unEnrollRenewableEnergyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 calls initOnClickListener$lambda4, id 1 calls lambda5, and any other id, including
        // negatives, calls lambda6.
        switch (id) {
            case 0:
                UnEnrollRenewableEnergyFragment.initOnClickListener$lambda4(fragment, view);
                return;
            case 1:
                UnEnrollRenewableEnergyFragment.initOnClickListener$lambda5(fragment, view);
                return;
            default:
                UnEnrollRenewableEnergyFragment.initOnClickListener$lambda6(fragment, view);
                return;
        }
    }
}
