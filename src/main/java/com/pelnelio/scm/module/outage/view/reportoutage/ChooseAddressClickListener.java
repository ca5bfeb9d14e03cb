/*
 * Carries an adapter row position into a click so the adapter learns which address was picked.
 * Mode 0 routes to the other-address row handler, and any other mode routes to the service-address
 * row handler.
 */
package com.pelnelio.scm.module.outage.view.reportoutage;

import android.view.View;

public final class ChooseAddressClickListener implements View.OnClickListener {
    public final int mode;
    public final ChooseAddressAdapter adapter;
    /**
     * Fixed when the listener is built, so it does not follow later list changes unless a new
     * listener is bound.
     */
    public final int position;

    public ChooseAddressClickListener(ChooseAddressAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChooseAddressAdapter.OtherAddressViewHolder.onOtherAddressClicked(this.adapter, this.position, view);
                return;
            default:
                ChooseAddressAdapter.ServiceAddressViewHolder.onServiceAddressClicked(this.adapter, this.position, view);
                return;
        }
    }
}
