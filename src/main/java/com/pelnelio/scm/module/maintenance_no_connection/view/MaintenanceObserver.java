/*
 * Relays observed values to MaintenanceDialogFragment's static handlers. Kind 0 casts the value to
 * Boolean for onStatusChanged, and every other kind casts it to ErrorObserver for onError.
 */
package com.pelnelio.scm.module.maintenance_no_connection.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;

public final class MaintenanceObserver implements Observer {
    public final int kind;
    public final MaintenanceDialogFragment fragment;

    public MaintenanceObserver(MaintenanceDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                MaintenanceDialogFragment.onStatusChanged(this.fragment, (Boolean) value);
                break;
            // Covers kind 1 and any other value, so no kind is ignored.
            default:
                MaintenanceDialogFragment.onError(this.fragment, (ErrorObserver) value);
                break;
        }
    }
}
