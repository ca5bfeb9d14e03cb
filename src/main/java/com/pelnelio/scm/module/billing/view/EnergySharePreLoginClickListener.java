/*
 * Routes clicks to one of two static handlers on EnergySharePreLoginFragment, passing the held
 * fragment and the view.
 */
package com.pelnelio.scm.module.billing.view;

import android.view.View;

public final class EnergySharePreLoginClickListener implements View.OnClickListener {
    public final int selector;
    public final EnergySharePreLoginFragment fragment;

    public EnergySharePreLoginClickListener(EnergySharePreLoginFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                EnergySharePreLoginFragment.onResume$lambda3(this.fragment, view);
                return;
            // Every selector other than 0, not only 1, runs this handler.
            default:
                EnergySharePreLoginFragment.onResume$lambda5(this.fragment, view);
                return;
        }
    }
}
