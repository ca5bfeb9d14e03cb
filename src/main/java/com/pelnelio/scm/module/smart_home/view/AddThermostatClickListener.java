/*
 * Forwards clicks in the add thermostat flow to one of seven static handlers on the fragment,
 * passing the fragment and the view. The listener holds no state besides the id and fragment given
 * at construction.
 */
package com.pelnelio.scm.module.smart_home.view;

import android.view.View;

public final class AddThermostatClickListener implements View.OnClickListener {
    public final int clickId;
    public final AddThermostatDeviceFragment fragment;

    /**
     * The id must follow the case list in onClick: 0 back, 1 next, 2 scan, 3 manual entry, 4 help,
     * 5 cancel.
     */
    public AddThermostatClickListener(AddThermostatDeviceFragment addThermostatDeviceFragment, int i) {
        this.clickId = i;
        this.fragment = addThermostatDeviceFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                AddThermostatDeviceFragment.onBackClick(this.fragment,view);
                return;
            case 1:
                AddThermostatDeviceFragment.onNextClick(this.fragment,view);
                return;
            case 2:
                AddThermostatDeviceFragment.onScanClick(this.fragment,view);
                return;
            case 3:
                AddThermostatDeviceFragment.onManualEntryClick(this.fragment,view);
                return;
            case 4:
                AddThermostatDeviceFragment.onHelpClick(this.fragment,view);
                return;
            case 5:
                AddThermostatDeviceFragment.onCancelClick(this.fragment,view);
                return;
            // Any other id, such as 6 or -1, submits.
            default:
                AddThermostatDeviceFragment.onSubmitClick(this.fragment,view);
                return;
        }
    }
}
