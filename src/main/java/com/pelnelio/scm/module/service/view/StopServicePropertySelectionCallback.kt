/*
 * Implements PropertySelectionCallback with an onPropertyClicked that takes no action on any
 * property.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.service.model.PropertyAddress

class StopServicePropertySelectionCallback : PropertySelectionCallback {
    override fun onPropertyClicked(property: PropertyAddress) {
    }
}
