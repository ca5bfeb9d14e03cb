/*
 * Stores four untyped values and, when a callback fires, casts them to concrete types and forwards
 * them to a static helper. As a map-loaded callback the values go to MapAdapterDelegate's
 * moveCameraToAddress. As a radio-group listener they go to
 * HighUsageNotificationItemAdapterDelegate's onUnitChecked, so what each slot must hold depends on
 * the role the instance is used in.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.app.Activity
import com.google.android.gms.maps.GoogleMap
import com.pelnelio.scm.application.widget.flexbox_radiogroup.FlexBoxRadioGroup
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.usage.model.HighUsageServiceUnitData
import com.pelnelio.scm.module.usage.view.adapterdeligates.HighUsageNotificationItemAdapterDelegate
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.v_2

@Suppress(
    "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress", "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE",
    "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "RemoveRedundantQualifierName"
)
class CapturedCallbacks(
    val firstValue: Any,
    val secondValue: Any,
    val thirdValue: Any,
    val fourthValue: Any,
) :
    GoogleMap.OnMapLoadedCallback,
    FlexBoxRadioGroup.OnCheckedChangeListener {
    override fun onMapLoaded() {
        // Slots are passed in the order second, first, fourth, third, and a value of the wrong
        // type throws ClassCastException only when the map loads.
        MapAdapterDelegate.MyAdapterDelegateModule.moveCameraToAddress(
            secondValue as MapAdapterDelegate.MyAdapterDelegateModule,
            firstValue as PropertyAddress,
            fourthValue as Activity,
            thirdValue as GoogleMap
        )
    }

    override fun onCheckedChanged(group: FlexBoxRadioGroup, checkedId: Int) {
        // Slots keep their own order here and are followed by the group and checked id from the
        // event.
        HighUsageNotificationItemAdapterDelegate.MyAdapterDelegateModule.onUnitChecked(
            firstValue as ArrayList<HighUsageServiceUnitData>,
            secondValue as v_2,
            thirdValue as t_2,
            fourthValue as HighUsageServiceUnitData,
            group,
            checkedId
        )
    }
}
