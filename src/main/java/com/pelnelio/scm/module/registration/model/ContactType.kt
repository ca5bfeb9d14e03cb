/*
 * Holds one contact-type option as a key/value pair plus the JSON it came from, and offers it to a
 * chooser through OptionItem, with the key as the option id and the value as the title. Every path
 * that sets key or value also puts it into jsonObject. The key/value constructor builds a new
 * object, while mapWithJson attaches the given object first and then calls the private setters,
 * which write the read values back into it. Parceling carries all three as strings.
 */
package com.pelnelio.scm.module.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.chooser.OptionItem
import org.json.JSONException
import org.json.JSONObject

class ContactType : OptionItem {
    private var key: String = ""

    private var value: String = ""

    var jsonObject: JSONObject? = null
        private set

    constructor() : super()

    constructor(parcel: Parcel) : super() {
        key = parcel.readString() ?: ""
        value = parcel.readString() ?: ""
        // Reads in the order writeToParcel writes: key, value, then the JSON text; a null string
        // becomes an empty object.
        jsonObject = JSONObject(parcel.readString() ?: "{}")
    }

    constructor(key: String, value: String):super() {
        this.key = key
        this.value = value
        this.jsonObject = JSONObject().apply {
            updateKey(this, "key",  this@ContactType.key)
            updateKey(this, "value",  this@ContactType.value)
        }
    }

    private fun setKey(key: String) {
        // Writes to the JSON before the field; while jsonObject is null only the field changes.
        updateKey(this.jsonObject, "key",  key)
        this.key = key
    }

    private fun setValue(value: String) {
        updateKey(this.jsonObject, "value",  value)
        this.value = value
    }

    private fun updateKey(obj:JSONObject?, key:String, value:Any?) {
        obj?.let {
            try{
                it.put(key, value)
            }catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getOptionId(): String {
        return key
    }

    override fun getSubtitle(): String? {
        // Always an empty string, never null.
        return ""
    }

    override fun getTitle(): String {
        return value
    }

    fun getKey(): String {
        return key
    }
    fun getValue(): String {
        return value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeString(jsonObject?.toString() ?: "{}")
    }

    companion object CREATOR : Parcelable.Creator<ContactType> {

        override fun createFromParcel(parcel: Parcel): ContactType {
            return ContactType(parcel)
        }

        override fun newArray(p0: Int): Array<ContactType?> {
            return arrayOfNulls(p0)
        }

        fun mapWithJson(json: JSONObject?): ContactType {
            val jsonObj = json ?: JSONObject()
            return ContactType().apply {
                jsonObject = jsonObj
                // Missing keys read as empty strings and are put back, so a null or empty input
                // ends up as {"key":"","value":""}.
                setKey(jsonObj.optString("key"))
                setValue(jsonObj.optString("value"))
            }
        }
    }
}
