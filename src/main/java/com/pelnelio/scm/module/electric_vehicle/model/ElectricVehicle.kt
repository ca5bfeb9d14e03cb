/*
 * Models an electric vehicle's battery level, make, model, plate and last charge date, and
 * converts it to and from JSON. A new instance starts with a random battery level and sample text
 * values. mapWithJSON then overwrites every field from JSON, and JSONString writes them back under
 * the same keys.
 */
package com.pelnelio.scm.module.electric_vehicle.model

import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONArray
import org.json.JSONObject
import kotlin.random.Random

class ElectricVehicle {

    /**
     * Each new instance gets a random level that is at least 10.0 and below 100.0, because
     * nextDouble excludes its upper bound.
     */
    var remainingBattery: Double = Random.nextDouble(10.0, 100.0)
    var manufacturer: String = "" // default
    var model = "" // default
    var licensePlateNumber = "" // default
    var lastChargeDate: String = "" // default


    companion object {

        private const val KEY_REMAINING_BATTERY = "RemainingBattery"
        private const val KEY_MANUFACTURER = "Manufacturer"
        private const val KEY_MODEL = "Model"
        private const val KEY_LICENSE_PLATE_NUMBER = "LicensePlateNumber"
        private const val KEY_LAST_CHARGE_DATE = "LastChargeDate"

        fun mapWithJSON(jsonArray: JSONArray): ArrayList<ElectricVehicle> {
            val list = ArrayList<ElectricVehicle>()
            for (i in 0 until jsonArray.length()) {
                val jsonObj = jsonArray.optJSONObject(i)
                val model = mapWithJSON(jsonObj)
                list.add(model)
            }
            return list
        }

        /**
         * Every field is overwritten here, so none of the init sample values survive. A missing
         * text key gives an empty string, and a missing battery key gives parseDouble an empty
         * string with 0.0 as its argument.
         */
        fun mapWithJSON(jsonObject: JSONObject): ElectricVehicle {
            val model = ElectricVehicle()

            model.remainingBattery = jsonObject.optString(KEY_REMAINING_BATTERY).parseDouble(0.0)

            model.model = jsonObject.optString(KEY_MODEL)
            model.manufacturer = jsonObject.optString(KEY_MANUFACTURER)
            model.licensePlateNumber = jsonObject.optString(KEY_LICENSE_PLATE_NUMBER)
            model.lastChargeDate = jsonObject.optString(KEY_LAST_CHARGE_DATE)
            return model

        }
    }

    /**
     * Property initializers and init blocks run in the order they are written. This block
     * therefore runs after the empty-string defaults and replaces them.
     */
    init {
        // Hardcoded sample values
        manufacturer = "Tesla"
        model = "Model S"
        licensePlateNumber = "JD8 908"
        lastChargeDate = "Today, 10:14am"
    }

    /**
     * The battery level is written as a JSON number, and mapWithJSON reads it back through
     * optString and parseDouble.
     */
    val JSONString: String
        get() {
            val jsonObj = JSONObject()
            jsonObj.put(KEY_REMAINING_BATTERY, remainingBattery)

            jsonObj.put(KEY_MANUFACTURER, manufacturer)
            jsonObj.put(KEY_MODEL, model)
            jsonObj.put(KEY_LICENSE_PLATE_NUMBER, licensePlateNumber)
            jsonObj.put(KEY_LAST_CHARGE_DATE, lastChargeDate)

            return jsonObj.toString()
        }

}
