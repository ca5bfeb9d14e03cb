/*
 * Three distinct integer constants used to tell item view kinds apart.
 */
package com.pelnelio.scm.module.electric_vehicle.model

class ViewType {
    companion object {
        const val ELECTRIC_VEHICLE_SMALL = 1
        const val CHARGING_STATION_ITEM = 2
        const val LIST_ITEM_VIEW = 3
    }
}
