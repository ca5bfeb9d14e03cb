/*
 * Forwards checked-state changes of a compound button in the high usage notification list to
 * static handlers on HighUsageNotificationItemAdapterDelegate.MyAdapterDelegateModule. It passes
 * along the service unit data and the ItemContentView captured at construction. Because both
 * fields are final, the listener keeps acting on those same objects until a new listener replaces
 * it on the button.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates;

import android.widget.CompoundButton;

import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView;
import com.pelnelio.scm.module.usage.model.HighUsageServiceUnitData;

public final class HighUsageServiceUnitCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which delegate callback this listener forwards to.
    public final int id;
    public final HighUsageServiceUnitData serviceUnitData;
    public final ItemContentView itemContentView;

    public HighUsageServiceUnitCheckedListener(HighUsageServiceUnitData highUsageServiceUnitData, ItemContentView itemContentView, int i) {
        this.id = i;
        this.serviceUnitData = highUsageServiceUnitData;
        this.itemContentView = itemContentView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.id) {
            case 0:
                HighUsageNotificationItemAdapterDelegate.MyAdapterDelegateModule.onBindViewHolderLambda20Lambda18(this.serviceUnitData, this.itemContentView, compoundButton, z);
                return;
            default:
                HighUsageNotificationItemAdapterDelegate.MyAdapterDelegateModule.onBindViewHolderLambda20Lambda14(this.serviceUnitData, this.itemContentView, compoundButton, z);
                return;
        }
    }
}
