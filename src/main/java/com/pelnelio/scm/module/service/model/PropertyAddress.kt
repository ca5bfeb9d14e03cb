/*
 * PropertyAddress holds one service address as plain string fields plus the flat JSONObject it was
 * read from. Every companion factory builds a flat JSON with keys such as address1, city, state
 * and postalCode from its own source shape and passes it to mapWithJson, which stores that JSON
 * and copies each key into a field. After that, the accountNumber and meterNumber setters write
 * their new values back into the stored JSON, so the two stay in step. The fullAddress and
 * fullAddressMap getters build a one-line address from the parts unless a value containing a comma
 * was stored.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.usage.model.Meter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PropertyAddress {
    var jsonObject: JSONObject? = null
    var address1 = ""
    /**
     * Reads back as an empty string whenever the stored value fails isNonEmptyString, so the
     * address formatting below can treat it as absent.
     */
    var address2 = ""
        get() = if (field.isNonEmptyString()) field else ""
    var cityName = ""
    var stateName = ""
    var country = ""
    var latitude = ""
    var longitude = ""
    var premiseId = ""
    var premiseNumber = ""

    /**
     * Set by mapWithJson from whether the "hardStop" string passes isNonEmptyString, not by
     * parsing a boolean.
     */
    var hardStop = false
    var watchLight = false
    var zipCode = ""
    var accountType = ""
    var premiseAttribute1 = ""
    /**
     * Filled by mapWithJson with one AddressAttribute per entry of the "addressAttributes" array.
     */
    var attributeList: ArrayList<AddressAttribute> = ArrayList()
    /**
     * mapWithJson stores the "serviceAddress" string here, so the getter returns that text only
     * when it contains a comma and otherwise builds the address from the parts.
     */
    var fullAddress: String = ""
        get() {
            // A stored value containing a comma is already a formatted address
            if (field.contains(",", true)) return field
            // When all three main parts are blank after clean(), it returns "" rather than a
            // string made only of separators.
            if (this.address1.clean().isEmptyString()
                && this.address2.clean().isEmptyString()
                && this.cityName.clean().isEmptyString()
            ) return ""
            val streetAddress = this.address1
            // Example: address1 "12 Oak St", empty address2, city "Dover", state "DE", zip "19901"
            // and premiseAttribute1 "P1" give "12 Oak St, Dover, DE 19901  - P1", and the first
            // replace turns the double space into one.
            val aptNumber: String = if (this@PropertyAddress.address2.isNonEmptyString())
                ", ${this@PropertyAddress.address2}," else ","
            val cityName = this.cityName
            val cityStateAddress =
                "$streetAddress$aptNumber $cityName, ${this.stateName} ${this.zipCode} " +
                        if (this.premiseAttribute1.isNonEmptyString())
                            " - $premiseAttribute1" else ""

            // The replacements tidy gaps left by empty parts. With an empty city, "12 Oak St, , DE
            // 19901" becomes "12 Oak St, DE 19901".
            return cityStateAddress.replace("  ", " ", false).replace(", ,", ",", false)
                .replace(" ,", ",", false)
        }
        set(value) {
            field = value
        }
    /**
     * This is built the same way as fullAddress but without the premiseAttribute1 suffix.
     * mapWithJson never assigns it, so unless it is set directly the getter always builds it from
     * the parts.
     */
    var fullAddressMap: String = ""
        get() {
            if (field.contains(",", true)) return field
            if (this.address1.clean().isEmptyString()
                && this.address2.clean().isEmptyString()
                && this.cityName.clean().isEmptyString()
            ) return ""
            val streetAddress = this.address1
            val aptNumber: String = if (this@PropertyAddress.address2.isNonEmptyString())
                ", ${this@PropertyAddress.address2}," else ","
            val cityName = this.cityName
            val cityStateAddress =
                "$streetAddress$aptNumber $cityName, ${this.stateName} ${this.zipCode}"

            return cityStateAddress.replace("  ", " ", false).replace(", ,", ",", false)
                .replace(" ,", ",", false)
        }
        set(value) {
            field = value
        }
    var isDummyAddress: Boolean = false

    var propertyListNew = ArrayList<OptionItemImpl>()

    /**
     * If jsonObject is null, only the field changes. mapWithJson assigns jsonObject before setting
     * this, so its own assignment writes the key back and adds it as "" when the source lacked it.
     */
    var accountNumber = ""
        set(value) {
            field = value
            updateKey(jsonObject, "accountNumber", value)
        }
    var meterNumber = ""
        set(value) {
            field = value
            updateKey(jsonObject, "meterNumber", value)
        }

    /**
     * A put that throws JSONException is only printed, and the caller's field keeps the new value
     * anyway.
     */
    private fun updateKey(jsonObject: JSONObject?, key: String, value: Any?) {
        try {
            jsonObject?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The latitude, longitude and meter number come from the first meter. An empty list passes
         * null to parseString and gives an empty meter number. premiseNumber fills premiseId,
         * premiseNumber and premiseAttribute1, so fullAddress gets a " - premiseNumber" suffix.
         */
        fun mapFromValidateAddress(
            validateAccountData: ValidatedAccount,
            meters: ArrayList<Meter>
        ): PropertyAddress {
            val jsonObject = JSONObject()
            // The account's toString() becomes the stored fullAddress, but it is used only if it
            // contains a comma.
            jsonObject.put(
                "serviceAddress",
                validateAccountData.toString()
            )
            jsonObject.put("address1", validateAccountData.street)
            jsonObject.put("address2", "")
            jsonObject.put("accountType", "")
            jsonObject.put("state", validateAccountData.region)
            jsonObject.put("city", validateAccountData.city)
            jsonObject.put("postalCode", validateAccountData.postalCode)
            jsonObject.put("country", validateAccountData.country)
            jsonObject.put(
                "latitude",
                meters.firstOrNull()?.latitude.parseString()
            )
            jsonObject.put(
                "longitude",
                meters.firstOrNull()?.longitude.parseString()
            )
            jsonObject.put("premiseId", validateAccountData.premiseNumber)
            jsonObject.put("premiseNumber", validateAccountData.premiseNumber)
            jsonObject.put("premiseAttribute1", validateAccountData.premiseNumber)
            jsonObject.put("accountNumber", validateAccountData.bpNumber)
            jsonObject.put("meterNumber", meters.firstOrNull()?.meterNumber ?: "")
            return mapWithJson(jsonObject)
        }

        /**
         * This differs from mapFromValidateAddress in using address1 instead of street and the
         * account's own coordinates. It sets neither premiseAttribute1 nor meterNumber, so
         * fullAddress has no suffix and meterNumber ends up "".
         */
        fun mapFromValidateAddressStop(validateAccountData: ValidatedAccount): PropertyAddress {
            val jsonObject = JSONObject()
            jsonObject.put(
                "serviceAddress",
                validateAccountData.toString()
            )
            jsonObject.put("address1", validateAccountData.address1)
            jsonObject.put("address2", "")
            jsonObject.put("accountType", "")
            jsonObject.put("state", validateAccountData.region)
            jsonObject.put("city", validateAccountData.city)
            jsonObject.put("postalCode", validateAccountData.postalCode)
            jsonObject.put("country", validateAccountData.country)
            jsonObject.put(
                "latitude",
                validateAccountData.latitude.parseString()
            )
            jsonObject.put(
                "longitude",
                validateAccountData.longitude.parseString()
            )
            jsonObject.put("premiseId", validateAccountData.premiseNumber)
            jsonObject.put("premiseNumber", validateAccountData.premiseNumber)
            jsonObject.put("accountNumber", validateAccountData.bpNumber)
            return mapWithJson(jsonObject)
        }

        /**
         * A null argument gives an address with an empty JSONObject and every field empty or
         * false, since optString returns "" for keys that are not present.
         */
        fun mapWithJson(jsonObject: JSONObject?): PropertyAddress {
            val address = PropertyAddress()
            // This must come before the accountNumber and meterNumber assignments, whose setters
            // write into this object.
            address.jsonObject = jsonObject ?: JSONObject()
            address.fullAddress =
                jsonObject?.optString("serviceAddress") ?: ""
            address.address1 = jsonObject?.optString("address1") ?: ""
            address.address2 =
                jsonObject?.optString("address2") ?: ""
            address.accountType =
                jsonObject?.optString("accountType") ?: ""
            address.stateName =
                jsonObject?.optString("state") ?: ""
            address.cityName =
                jsonObject?.optString("city") ?: ""
            address.zipCode =
                jsonObject?.optString("postalCode") ?: ""
            address.country =
                jsonObject?.optString("country") ?: ""
            address.latitude =
                jsonObject?.optString("latitude") ?: ""
            address.longitude =
                jsonObject?.optString("longitude") ?: ""
            address.premiseId =
                jsonObject?.optString("premiseId") ?: ""
            address.premiseNumber =
                jsonObject?.optString("premiseNumber") ?: ""
            address.accountNumber =
                jsonObject?.optString("accountNumber") ?: ""
            address.meterNumber =
                jsonObject?.optString("meterNumber") ?: ""
            address.watchLight =
                jsonObject?.optBoolean("watchLight") ?: false
            address.hardStop =
                jsonObject?.optString("hardStop").isNonEmptyString()
            address.premiseAttribute1 =
                jsonObject?.optString("premiseAttribute1") ?: ""
            // A missing array gives an empty attributeList instead of null.
            val attributeArray = jsonObject?.optJSONArray("addressAttributes") ?: JSONArray()
            val attributeList = ArrayList<AddressAttribute>()
            for (i in 0 until attributeArray.length()) {
                // A non-object entry is mapped from an empty JSONObject, so the list length always
                // equals the array length.
                val attrJson = attributeArray.optJSONObject(i) ?: JSONObject()
                attributeList.add(AddressAttribute.mapWithJSON(attrJson))
            }
            address.attributeList = attributeList
            return address
        }


        //Mapping into required copy of Address JSON to create object of PropertyAddress for Start Service DE
        @Throws(JSONException::class)
        fun mapWithJsonStartServiceDE(jsonObject: JSONObject?): PropertyAddress {
            // A null input is treated as an empty object, so every key reads as "" or false.
            val jsonObj = jsonObject ?: JSONObject()
            val dummyJSON = JSONObject()
            dummyJSON.put("address1", jsonObj.optString("address1"))
            dummyJSON.put("address2", jsonObj.optString("address2"))
            dummyJSON.put("state", jsonObj.optString("state"))
            dummyJSON.put("city", jsonObj.optString("city"))
            // The source key "zip" is renamed to the "postalCode" key that mapWithJson reads.
            dummyJSON.put("postalCode", jsonObj.optString("zip"))
            dummyJSON.put("country", jsonObj.optString("country"))
            dummyJSON.put("latitude", jsonObj.optString("latitude"))
            dummyJSON.put("longitude", jsonObj.optString("longitude"))
            // When the source has no array, null is put here and mapWithJson then builds an empty
            // attribute list.
            dummyJSON.put(
                "addressAttributes",
                jsonObj.optJSONArray("addressAttributes")
            )
            dummyJSON.put("watchLight", jsonObj.optBoolean("watchLight"))
            dummyJSON.put("premiseNumber", jsonObj.optString("premiseNumber"))
            dummyJSON.put("meterNumber", jsonObj.optString("meterNumber"))
            dummyJSON.put(
                "premiseAttribute1",
                jsonObj.optString("premiseAttribute1")
            )
            // This overwrites the country copied above, so the input's country never reaches the
            // result.
            dummyJSON.put("country", "US")

            return PropertyAddress.mapWithJson(dummyJSON)
        }

        @Throws(JSONException::class)
        fun mapWithJsonStartServiceDEByMeter(jsonObject: JSONObject?): PropertyAddress {
            val jsonObj = jsonObject ?: JSONObject()
            val meterSearch = jsonObj.optJSONObject("meterSearch") ?: JSONObject()
            val dummyJSON = JSONObject()
            val premiseAddressObj = meterSearch.optJSONObject("premiseAddress") ?: JSONObject()
            val houseNumber = premiseAddressObj.optString("houseNumber")
            val streetName = premiseAddressObj.optString("streetName")
            // Example: houseNumber "12" and streetName "Oak St" give "12 Oak St". An empty
            // streetName leaves just "12".
            val address = if (streetName.isNonEmptyString()) "$houseNumber $streetName" else houseNumber
            dummyJSON.put("address1", address)
            dummyJSON.put("address2", premiseAddressObj.optString("supplement"))
            dummyJSON.put("state", premiseAddressObj.optString("region"))
            dummyJSON.put("city", premiseAddressObj.optString("city"))
            dummyJSON.put("postalCode", premiseAddressObj.optString("zip"))
            dummyJSON.put("country", premiseAddressObj.optString("country"))
            dummyJSON.put("watchLight", jsonObj.optBoolean("watchLight"))
            // This is copied as text. mapWithJson turns it into hardStop = true whenever the text
            // is non-empty.
            dummyJSON.put("hardStop", jsonObj.optString("hardStop"))
            // No field reads this key, so it stays reachable only through the stored jsonObject.
            dummyJSON.put("hardStopReason", jsonObj.optString("hardStopReason"))
            dummyJSON.put("meterNumber", jsonObj.optString("meterNumber"))
            dummyJSON.put("premiseNumber", meterSearch.optString("premiseNumber"))
            dummyJSON.put("premiseAttribute1", meterSearch.optString("premiseAttribute1"))
            return PropertyAddress.mapWithJson(dummyJSON)
        }
    }

    /**
     * For zipCode "19901" this yields "zip=19901", with the value inserted as is.
     */
    val allConnectQueryParams: String
        get() = "zip=" + this.zipCode
}
