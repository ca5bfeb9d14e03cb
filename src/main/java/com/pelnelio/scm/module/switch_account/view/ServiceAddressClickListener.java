/*
 * Handles clicks on one row of the service address list. Each instance captures the row's
 * ServiceAddress, an action id and the ServiceAddressListener. onClick passes the listener, the
 * address and the view to a static helper on ServiceAccountListAdapter.MyViewHolder, chosen by the
 * id.
 */
package com.pelnelio.scm.module.switch_account.view;

import android.view.View;

import com.pelnelio.scm.application.data.database.entities.ServiceAddress;
import com.pelnelio.scm.module.switch_account.listener.ServiceAddressListener;

public final class ServiceAddressClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Fixed at construction, so a click reports this address regardless of what the row later
     * displays. A rebound row needs a new listener to report its new address.
     */
    public final ServiceAddress address;
    public final ServiceAddressListener listener;

    public ServiceAddressClickListener(ServiceAddress serviceAddress, int i, ServiceAddressListener serviceAddressListener) {
        this.actionId = i;
        this.listener = serviceAddressListener;
        this.address = serviceAddress;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        ServiceAddress serviceAddress = this.address;
        ServiceAddressListener serviceAddressListener = this.listener;
        switch (i) {
            case 0:
                ServiceAccountListAdapter.MyViewHolder.selectDefaultAddressClick(serviceAddressListener, serviceAddress, view);
                return;
            case 1:
                ServiceAccountListAdapter.MyViewHolder.showAddressDetailClick(serviceAddressListener, serviceAddress, view);
                return;
            // Any id other than 0 or 1 makes the address the local default.
            default:
                ServiceAccountListAdapter.MyViewHolder.makeLocalDefaultClick(serviceAddressListener, serviceAddress, view);
                return;
        }
    }
}
