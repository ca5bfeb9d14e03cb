/*
 * Groups the service module's shared codes in one companion object: service type numbers,
 * move-in/move-out process codes, action codes, country, channel and address-search tuning values.
 */
package com.pelnelio.scm.module.service.utils

import com.pelnelio.scm.module.service.model.PropertyAddress

class ServiceUtils {
    companion object {
        const val START_SERVICE : Int = 1
        const val STOP_SERVICE : Int = 2
        const val TRANSFER_SERVICE : Int = 3

        const val MOVE_IN_PROCESS : String = "MI"
        const val MOVE_OUT_PROCESS : String = "MO"
        const val CO_APPLICANTS_CODE : String = "ZCOAP"

        const val MOVE_IN_ACTION_CODE_PRE : String = "2"
        const val MOVE_IN_ACTION_CODE_POST : String = "1"
        const val SERVICE_PRE_REQ_CODE : String = "3"
        const val COUNTRY : String = "US"

        val LV_CODE : String = "LV"
        val ID_CODE : String = "ID"

        const val SEARCH_ADDRESS_THREASHHOLD = 3
        const val SEARCH_ADDRESS_DELAY_TIME = 1000L
        /**
         * This is mutable, process-wide shared state that stays null until some caller assigns it.
         */
        var preAutoCompleteItems: ArrayList<PropertyAddress>? = null
        const val CHANNEL_ = "Mob"
    }

}
