/*
 * Holds one service address and builds display strings from its parts. Each companion factory
 * builds a JSONObject with the same keys ("address1", "state", "city", "postalCode", and so on)
 * from a different source: a validated account with meters, a validated account alone, a
 * start-service payload, or a meter search result. Every factory passes that object to
 * mapWithJson, which fills the fields. The instance keeps that JSON, and the accountNumber and
 * meterNumber setters write back into it, so those two keys stay in step with the fields.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.usage.model.Meter
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PropertyAddressDE {

    /**
     * mapWithJson sets this before it assigns any field, so the write-through setters below target
     * this same object.
     */
    var jsonObject: JSONObject? = null

    // A stored address that already contains a comma is used as is; otherwise it is built from its parts
    var fullAddress = ""
        get() {
            if (field.contains(",", true)) {
                return field
            }

            // When all three parts are blank after clean, the getter returns "" so that
            // separator-only output such as ", , " is never produced.
            if (address1.clean().isEmptyString() && address2.clean().isEmptyString() && cityName.clean().isEmptyString()) {
                return ""
            }

            // Example: "12 Main St", no address2, "Dover", "DE", "19901", premiseAttribute1 "A"
            // gives "12 Main St, Dover, DE 19901  - A". The replace calls then collapse the double
            // space, giving "12 Main St, Dover, DE 19901 - A".
            return (address1 + (if (address2.isNonEmptyString()) ", $address2," else ",") + " " + cityName + ", " + stateName + " " + zipCode + " " + (if (premiseAttribute1.isNonEmptyString()) " - $premiseAttribute1" else "")).replace("  ", " ").replace(", ,", ",").replace(" ,", ",")
        }

    /**
     * Uses the same rules as fullAddress but leaves out the " - premiseAttribute1" suffix.
     * mapWithJson never assigns its backing field, so after mapping this value is built from the
     * parts.
     */
    var fullAddressMap = ""
        get() {
            return if (field.contains(",", true)) {
                field
            } else if (address1.clean().isEmptyString() && address2.clean().isEmptyString() && cityName.clean().isEmptyString()) {
                ""
            } else (address1 + (if (address2.isNonEmptyString()) ", $address2," else ",") + " " + cityName + ", " + stateName + " " + zipCode).replace("  ", " ").replace(", ,", ",").replace(" ,", ",")
        }

    var address1 = ""
    /**
     * Returns "" whenever isNonEmptyString rejects the stored value, so callers get "" rather than
     * that raw value.
     */
    var address2 = ""
        get() = if (field.isNonEmptyString()) field else ""

    var accountType = ""
    var stateName = ""
    var cityName = ""
    var zipCode = ""
    var country = ""
    var premiseId = ""
    var premiseNumber = ""
    var latitude = ""
    var longitude = ""
    var premiseAttribute1 = ""

    var attributeList: ArrayList<AddressAttribute> = ArrayList()

    /**
     * When jsonObject is null, only the field changes.
     */
    var accountNumber = ""
        set(value) {
            field = value
            jsonObject?.updateKey("accountNumber", value)
        }

    var meterNumber = ""
        set(value) {
            field = value
            jsonObject?.updateKey("meterNumber", value)
        }

    var watchLight = false
    var hardStop = false
    var isDummyAddress = false

    /**
     * Only the zip code is sent, e.g. "zip=19901".
     */
    val allConnectQueryParams: String
        get() = "zip=$zipCode"

    /**
     * Catches a JSONException from put and prints it, so the setters above never throw.
     */
    private fun JSONObject.updateKey(key: String, value: Any) {
        try {
            put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    companion object {
        @Throws(JSONException::class)
        fun mapFromValidateAddress(validateAccountData: ValidatedAccount, meters: ArrayList<Meter>): PropertyAddressDE {
            val jsonObject = JSONObject()
            // The account's toString() becomes fullAddress. If it contains a comma, it replaces
            // the address built from street, city, state and zip.
            jsonObject.put("serviceAddress", validateAccountData.toString())
            jsonObject.put("address1", validateAccountData.street)
            jsonObject.put("address2", "")
            jsonObject.put("accountType", "")
            jsonObject.put("state", validateAccountData.region)
            jsonObject.put("city", validateAccountData.city)
            jsonObject.put("postalCode", validateAccountData.postalCode)
            jsonObject.put("country", validateAccountData.country)
            // The coordinates and meter number come only from the first meter. An empty list gives
            // parseString of null and an empty meter number.
            jsonObject.put("latitude", meters.firstOrNull()?.latitude.parseString())
            jsonObject.put("longitude", meters.firstOrNull()?.longitude.parseString())
            // The premise number fills premiseId, premiseNumber and premiseAttribute1, so the
            // built fullAddress ends with " - <premiseNumber>".
            jsonObject.put("premiseId", validateAccountData.premiseNumber)
            jsonObject.put("premiseNumber", validateAccountData.premiseNumber)
            jsonObject.put("premiseAttribute1", validateAccountData.premiseNumber)
            jsonObject.put("accountNumber", validateAccountData.bpNumber)
            jsonObject.put("meterNumber", meters.firstOrNull()?.meterNumber ?: "")

            return mapWithJson(jsonObject)
        }

        @Throws(JSONException::class)
        fun mapFromValidateAddressStop(validateAccountData: ValidatedAccount): PropertyAddressDE {
            val jsonObject = JSONObject()
            jsonObject.put("serviceAddress", validateAccountData.toString())
            jsonObject.put("address1", validateAccountData.address1)
            jsonObject.put("address2", "")
            jsonObject.put("accountType", "")
            jsonObject.put("state", validateAccountData.region)
            jsonObject.put("city", validateAccountData.city)
            jsonObject.put("postalCode", validateAccountData.postalCode)
            jsonObject.put("country", validateAccountData.country)
            jsonObject.put("latitude", validateAccountData.latitude.parseString())
            jsonObject.put("longitude", validateAccountData.longitude.parseString())
            jsonObject.put("premiseId", validateAccountData.premiseNumber)
            jsonObject.put("premiseNumber", validateAccountData.premiseNumber)
            jsonObject.put("accountNumber", validateAccountData.bpNumber)

            return mapWithJson(jsonObject)
        }

        /**
         * With a null argument the result is backed by an empty JSONObject. Every string field is
         * then "" (the optString default), and watchLight and hardStop are false.
         */
        fun mapWithJson(jsonObjectPassed: JSONObject?): PropertyAddressDE {
            return PropertyAddressDE().apply {
                jsonObject = jsonObjectPassed ?: JSONObject()
                jsonObject?.let {
                    fullAddress  = it.optString("serviceAddress")
                    address1 = it.optString("address1")
                    address2 = it.optString("address2")
                    accountType = it.optString("accountType")
                    stateName = it.optString("state")
                    cityName = it.optString("city")
                    zipCode = it.optString("postalCode")
                    country = it.optString("country")
                    latitude = it.optString("latitude")
                    longitude = it.optString("longitude")
                    premiseId = it.optString("premiseId")
                    premiseNumber = it.optString("premiseNumber")
                    accountNumber = it.optString("accountNumber")
                    meterNumber = it.optString("meterNumber")
                    watchLight = it.optBoolean("watchLight")
                    // hardStop is read as a string and becomes true whenever optString returns a
                    // non-empty value.
                    hardStop = it.optString("hardStop").isNonEmptyString()
                    premiseAttribute1 = it.optString("premiseAttribute1")

                    val attributes = ArrayList<AddressAttribute>()
                    val jsonArray = it.optJSONArray("addressAttributes") ?: JSONArray()
                    for (i in 0 until jsonArray.length()) {
                        // An entry that is not an object maps from an empty JSONObject, so
                        // attributeList always has one element per array entry.
                        val jsonObject = jsonArray.optJSONObject(i) ?: JSONObject()
                        attributes.add(AddressAttribute.mapWithJSON(jsonObject))
                    }
                    attributeList = attributes
                }
            }
        }

        /**
         * Converts a start-service payload into mapWithJson's key set; for example, its "zip"
         * becomes "postalCode". No "serviceAddress" is written, so fullAddress is always built
         * from the parts.
         */
        @Throws(JSONException::class)
        fun mapWithJsonStartServiceDE(jsonObjectPassed: JSONObject?): PropertyAddressDE {
            val jsonObject = jsonObjectPassed ?: JSONObject()
            val addressObject = JSONObject()
            addressObject.put("address1", jsonObject.optString("address1"))
            addressObject.put("address2", jsonObject.optString("address2"))
            addressObject.put("state", jsonObject.optString("state"))
            addressObject.put("city", jsonObject.optString("city"))
            addressObject.put("postalCode", jsonObject.optString("zip"))
            addressObject.put("country", jsonObject.optString("country"))
            addressObject.put("latitude", jsonObject.optString("latitude"))
            addressObject.put("longitude", jsonObject.optString("longitude"))
            // With org.json, putting a null value removes the key. A missing array therefore stays
            // absent, and mapWithJson falls back to an empty list.
            addressObject.put("addressAttributes", jsonObject.optJSONArray("addressAttributes"))
            addressObject.put("watchLight", jsonObject.optBoolean("watchLight"))
            addressObject.put("premiseNumber", jsonObject.optString("premiseNumber"))
            addressObject.put("premiseAttribute1", jsonObject.optString("premiseAttribute1"))
            addressObject.put("country", "US")

            return mapWithJson(addressObject)
        }

        @Throws(JSONException::class)
        fun mapWithJsonStartServiceDEByMeter(jsonObjectPassed: JSONObject?): PropertyAddressDE {
            // The payload nests the address under meterSearch.premiseAddress. A missing level
            // falls back to an empty object, so its fields read as "".
            val jsonObject = jsonObjectPassed ?: JSONObject()
            val meterSearchObj = jsonObject.optJSONObject("meterSearch") ?: JSONObject()
            val premiseAddress = meterSearchObj.optJSONObject("premiseAddress") ?: JSONObject()

            val locationMap = HashMap<String, Any>()
            val houseNumber = premiseAddress.optString("houseNumber")
            val streetName = premiseAddress.optString("streetName")
            // Example: houseNumber "12" and streetName "Main St" give "12 Main St". Without a
            // street name, only the house number is used.
            locationMap["address1"] = if(streetName.isNonEmptyString()) "$houseNumber $streetName" else houseNumber
            locationMap["address2"] = premiseAddress.optString("supplement")
            locationMap["city"] = premiseAddress.optString("city")
            locationMap["state"] = premiseAddress.optString("region")
            locationMap["postalCode"] = premiseAddress.optString("zip")
            locationMap["country"] = premiseAddress.optString("country")
            locationMap["watchLight"] = jsonObject.optBoolean("watchLight")
            locationMap["hardStop"] = jsonObject.optString("hardStop")
            locationMap["hardStopReason"] = jsonObject.optString("hardStopReason")
            locationMap["premiseAttribute1"] = meterSearchObj.optString("premiseAttribute1")
            locationMap["premiseNumber"] = meterSearchObj.optString("premiseNumber")

            // The map goes through JSONObject's Map constructor, so it reaches mapWithJson under
            // the same keys the other factories write.
            return mapWithJson(JSONObject(locationMap as Map<*, *>))
        }
    }
}
