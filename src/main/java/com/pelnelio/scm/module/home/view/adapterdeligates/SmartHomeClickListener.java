/*
 * Handles a tap on a smart home device control by calling one of four static toggle handlers,
 * passing the stored device, the delegate module and the clicked view. The type fixed at
 * construction picks the handler, so each control gets its own instance.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates;

import android.view.View;

import com.pelnelio.scm.module.smart_home.model.DeviceData;

public final class SmartHomeClickListener implements View.OnClickListener {
    public final int type;
    public final DeviceData device;
    public final HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule module;

    public SmartHomeClickListener(DeviceData deviceData, HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule myAdapterDelegateModule, int type) {
        this.type = type;
        this.device = deviceData;
        this.module = myAdapterDelegateModule;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 toggles heat, 1 fan and 2 eco; any other value, for example 3, falls through to
        // the cool toggle.
        switch (this.type) {
            case 0:
                HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule.onHeatToggleClick(this.device, this.module, view);
                return;
            case 1:
                HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule.onFanToggleClick(this.device, this.module, view);
                return;
            case 2:
                HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule.onEcoToggleClick(this.device, this.module, view);
                return;
            default:
                HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule.onCoolToggleClick(this.device, this.module, view);
                return;
        }
    }
}
