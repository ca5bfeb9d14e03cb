/*
 * Holds a thermostat's display state (mode toggles, set temperature and unit, outside temperature,
 * inside humidity) plus a selected device and room. The device and room defaults come from two
 * option lists that the companion object builds once and every instance shares. The companion's
 * init fills both lists before any instance's property initializers run, so the index-0 lookups
 * below find a populated list.
 */
package com.pelnelio.scm.module.smart_home.model

import com.pelnelio.scm.application.base_network.models.IBaseModel
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl

class DeviceData() : IBaseModel {

    var isCoolOn: Boolean = false
    var isHeatOn: Boolean = false
    var isEcoOn: Boolean = false
    var isFanOn: Boolean = false
    var isPowerOn: Boolean = false

    var tempValue: Int = 74
    var maxTempValue: Int = 100
    var unit: String = "F"

    var outSideTemp: Int = 102
    var insideHumidity: Int = 61

    /**
     * Defaults to the first device option, the Google Nest entry. The cast holds because init adds
     * only OptionItemImpl entries.
     */
    var selectedDevice: OptionItemImpl? = deviceTypeList!![0] as OptionItemImpl

    /**
     * Defaults to the first room option, the living room entry, cast the same way as the device
     * default.
     */
    var selectedRoomType: OptionItemImpl? = roomTypeList!![0] as OptionItemImpl


    companion object {
        val GOOGLE_NEST_DIV_ID: String = "GOOGLE_NEST_DIV_ID"
        val ECOBEE_DIV_ID: String = "ECOBEE_DIV_ID"
        val HONEWELL_DIV_ID: String = "HONEWELL_DIV_ID"

        val LIVING_ROOM: String = "LIVING_ROOM"
        val BEDROOM_1: String = "BADROOM_1"
        val BEDROOM_2: String = "BADROOM_2"

        val GOOGLE_NEST_DEVICE_NAME: String = "Google Nest"
        val ECOBEE_DEVICE_NAME: String = "Ecobee"
        val HONEY_WELL_DEVICE_NAME: String = "Honeywell"

        val LIVING_ROOM_NAME: String = "Living Room"
        val BEDROOM_1_NAME: String = "Badroom 1"
        val BEDROOM_2_NAME: String = "Badroom 2"

        /**
         * Shared by every instance. Each new instance reads element 0 of this list and of
         * deviceTypeList at construction, so reordering or replacing either list changes what
         * later instances default to.
         */
        var roomTypeList: ArrayList<OptionItem>? = null
        var deviceTypeList: ArrayList<OptionItem>? = null

        init {
            if (roomTypeList == null) {
                roomTypeList = ArrayList()

                roomTypeList?.add(OptionItemImpl(LIVING_ROOM, LIVING_ROOM_NAME, ""))
                roomTypeList?.add(OptionItemImpl(BEDROOM_1, BEDROOM_1_NAME, ""))
                roomTypeList?.add(OptionItemImpl(BEDROOM_2, BEDROOM_2_NAME, ""))
            }

            if (deviceTypeList == null) {
                deviceTypeList = ArrayList()

                deviceTypeList?.add(OptionItemImpl(GOOGLE_NEST_DIV_ID, GOOGLE_NEST_DEVICE_NAME, ""))
                deviceTypeList?.add(OptionItemImpl(ECOBEE_DIV_ID, ECOBEE_DEVICE_NAME, ""))
                deviceTypeList?.add(OptionItemImpl(HONEWELL_DIV_ID, HONEY_WELL_DEVICE_NAME, ""))
            }
        }
    }
}
