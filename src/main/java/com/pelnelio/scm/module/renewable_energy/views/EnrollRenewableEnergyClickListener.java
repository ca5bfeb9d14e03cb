/*
 * Routes clicks on the renewable energy enrollment screen to one of six static handlers on the
 * fragment, using the id fixed when the listener was made. Each handler receives the fragment and
 * the clicked view, and the listener holds no state beyond these two fields.
 */
package com.pelnelio.scm.module.renewable_energy.views;

import android.view.View;

public final class EnrollRenewableEnergyClickListener implements View.OnClickListener {
    public final EnrollRenewableEnergyFragment fragment;
    public final int id;

    public EnrollRenewableEnergyClickListener(EnrollRenewableEnergyFragment enrollRenewableEnergyFragment, int i) {
        this.id = i;
        this.fragment = enrollRenewableEnergyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The handler suffixes do not follow the ids: 0 calls lambda1, 1 calls lambda11, 2 calls
        // lambda12, 3 calls lambda15, 4 calls lambda2, and any other id calls lambda3.
        switch (id) {
            case 0:
                EnrollRenewableEnergyFragment.initOnClickListener$lambda1(fragment, view);
                return;
            case 1:
                EnrollRenewableEnergyFragment.initOnClickListener$lambda11(fragment, view);
                return;
            case 2:
                EnrollRenewableEnergyFragment.initOnClickListener$lambda12(fragment, view);
                return;
            case 3:
                EnrollRenewableEnergyFragment.initOnClickListener$lambda15(fragment, view);
                return;
            case 4:
                EnrollRenewableEnergyFragment.initOnClickListener$lambda2(fragment, view);
                return;
            default:
                EnrollRenewableEnergyFragment.initOnClickListener$lambda3(fragment, view);
                return;
        }
    }
}
