/*
 * Holds one country option (name, dial code and code) read from JSON and offers it to a chooser
 * through OptionItem, using code as the option id and name as the title. Unlike ContactType, it
 * never writes back into jsonObject. mapWithJson only copies the three strings out and keeps the
 * object so it can be parceled.
 */
package com.pelnelio.scm.module.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.chooser.OptionItem
import org.json.JSONObject

class Country : OptionItem{
    var name: String = ""
        private set
    var dial_code: String = ""
        private set
    var code: String = ""
        private set

    var jsonObject: JSONObject? = null
        private set

    constructor(): super()

    /**
     * Field order here must match writeToParcel; null strings become empty and a null JSON text
     * becomes an empty object.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()?:""
        dial_code = parcel.readString()?:""
        code = parcel.readString()?:""
        jsonObject = JSONObject(parcel.readString()?:"{}")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getOptionId(): String {
        return code
    }

    override fun getSubtitle(): String? {
        // With name "Chile" and dial_code "+56" this gives "Chile (+56)"; empty fields give " ()".
        return name + " ("+dial_code+")"
    }

    override fun getTitle(): String {
        return name;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(dial_code)
        parcel.writeString(code)
        parcel.writeString(jsonObject?.toString() ?: "{}")
    }

    companion object CREATOR : Parcelable.Creator<Country> {

        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(p0: Int): Array<Country?> {
            return arrayOfNulls(p0)
        }

        fun mapWithJson(json: JSONObject?): Country {
            // A null input maps to a Country with empty strings and an empty JSON object.
            val jsonObj = json ?: JSONObject()
            return Country().apply {
                jsonObject = jsonObj
                 name = jsonObj.optString("name")
                dial_code = jsonObj.optString("dial_code")
                code = jsonObj.optString("code")
            }
        }
    }
}
