/*
 * Holds a billing address that can be built from a JSON response through mapWithJSON and handed
 * between Android components as a Parcelable. The parcel constructor reads the ten string fields
 * in the same order that writeToParcel writes them. jsonObject is never parceled. mapWithJSON
 * leaves the names, the account type label and jsonObject at their defaults.
 */
package com.pelnelio.scm.module.payment_method.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class BillingAddress() : Parcelable {
    /**
     * This field is not written to the parcel, so an instance rebuilt through CREATOR always has
     * it null.
     */
    var jsonObject: JSONObject? = null
    var firstName: String = ""
    var lastName: String = ""
    var street: String = ""
    var line2: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var zipcode: String = ""
    var countryCode: String = ""
    var accountTypeLabel: String = ""

    /**
     * A null string read back becomes an empty string. Reordering the reads here or the writes in
     * writeToParcel without changing the other shifts every value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        firstName = parcel.readString() ?: ""
        lastName = parcel.readString() ?: ""
        street = parcel.readString() ?: ""
        line2 = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
        state = parcel.readString() ?: ""
        country = parcel.readString() ?: ""
        zipcode = parcel.readString() ?: ""
        countryCode = parcel.readString() ?: ""
        accountTypeLabel = parcel.readString() ?: ""
    }

    /**
     * flags is ignored. The write order must match the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(street)
        parcel.writeString(line2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(zipcode)
        parcel.writeString(countryCode)
        parcel.writeString(accountTypeLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingAddress> {
        override fun createFromParcel(parcel: Parcel): BillingAddress {
            return BillingAddress(parcel)
        }

        override fun newArray(size: Int): Array<BillingAddress?> {
            return arrayOfNulls(size)
        }

        fun mapWithJSON(jsonObject: JSONObject):BillingAddress{
            val billingAddress = BillingAddress()
            // Either key name is accepted: "street" wins when present, otherwise "addressLine1" is
            // used, and optString gives an empty string if neither exists.
            billingAddress.street = jsonObject.optString(if (jsonObject.has("street"))"street" else "addressLine1" )
            billingAddress.line2 = jsonObject.optString(if (jsonObject.has("line2"))"line2" else "addressLine2")
            billingAddress.city = jsonObject.optString("city")
            billingAddress.state = jsonObject.optString("state")
            billingAddress.country = jsonObject.optString("country")
            billingAddress.countryCode = jsonObject.optString("countryCode")
            // For example, {"zip":"12345"} with no "zipcode" key gives zipcode "12345".
            billingAddress.zipcode = jsonObject.optString(if (jsonObject.has("zipcode"))"zipcode" else "zip")
            return billingAddress
        }
    }
}
