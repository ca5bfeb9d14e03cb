/*
 * Holds one user's profile as non-null strings, built either from a JSON object through
 * mapWithJson or rebuilt from a Parcel through CREATOR. The Parcel constructor and writeToParcel
 * move the same eighteen fields in the same fixed order, so any field added, removed or reordered
 * must change in both places at once. The name property joins the name parts for display on each
 * read and is never stored.
 */
package com.pelnelio.scm.module.my_profile.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONObject

class UserDetail() : Parcelable {
    var id: String = ""
    var username: String = ""
    var firstname: String = ""
    var middlename: String = ""
    var lastname: String = ""
    var status: String = ""
    var email: String = ""
    var alternateEmail: String = ""
    var primaryPhone: String = ""
    var primaryPhoneType: String = ""
    var secondaryPhone: String = ""
    var secondaryPhoneType: String = ""
    var lastLogin: String = ""
    var lockedUntil: String = ""
    var updatedAt: String = ""
    var externalId: String = ""
    var utility: String = ""
    var state: String = ""

    /**
     * Built again on every read from the parts that pass isNonEmptyString, putting a single space
     * before the middle and last parts; for example firstname "Ana", middlename "" and lastname
     * "Ruiz" give "Ana Ruiz", and all three empty give "".
     */
    val name: String
        get() {
            val sb = StringBuilder()
            if (isNonEmptyString(firstname)) {
                sb.append(firstname)
            }
            if (isNonEmptyString(middlename)) {
                sb.append(" ").append(middlename)
            }
            if (isNonEmptyString(lastname)) {
                sb.append(" ").append(lastname)
            }
            return sb.toString()
        }

    /**
     * Reads values strictly in the order writeToParcel wrote them, since a Parcel has no field
     * names; a null read falls back to "" so every property stays non-null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        username = parcel.readString() ?: ""
        firstname = parcel.readString() ?: ""
        middlename = parcel.readString() ?: ""
        lastname = parcel.readString() ?: ""
        status = parcel.readString() ?: ""
        email = parcel.readString() ?: ""
        alternateEmail = parcel.readString() ?: ""
        primaryPhone = parcel.readString() ?: ""
        primaryPhoneType = parcel.readString() ?: ""
        secondaryPhone = parcel.readString() ?: ""
        secondaryPhoneType = parcel.readString() ?: ""
        lastLogin = parcel.readString() ?: ""
        lockedUntil = parcel.readString() ?: ""
        updatedAt = parcel.readString() ?: ""
        externalId = parcel.readString() ?: ""
        utility = parcel.readString() ?: ""
        state = parcel.readString() ?: ""
    }

    /**
     * Write order is the contract with the Parcel constructor: a value written out of place would
     * land in the wrong property when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(firstname)
        parcel.writeString(middlename)
        parcel.writeString(lastname)
        parcel.writeString(status)
        parcel.writeString(email)
        parcel.writeString(alternateEmail)
        parcel.writeString(primaryPhone)
        parcel.writeString(primaryPhoneType)
        parcel.writeString(secondaryPhone)
        parcel.writeString(secondaryPhoneType)
        parcel.writeString(lastLogin)
        parcel.writeString(lockedUntil)
        parcel.writeString(updatedAt)
        parcel.writeString(externalId)
        parcel.writeString(utility)
        parcel.writeString(state)
    }

    /**
     * Zero means the written data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field by name to rebuild parcelled instances, so this
     * companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<UserDetail> {
        override fun createFromParcel(parcel: Parcel): UserDetail {
            return UserDetail(parcel)
        }

        override fun newArray(size: Int): Array<UserDetail?> {
            return arrayOfNulls(size)
        }

        /**
         * The JSON keys are camelCase ("userName", "firstName") and differ from the property
         * names; optString returns "" for a missing key, so absent fields stay empty rather than
         * failing.
         */
        fun mapWithJson(jsonObject: JSONObject): UserDetail {
            val ins = UserDetail()
            ins.id = jsonObject.optString("id")
            // Username and both email addresses pass through clean and are then lowercased, so
            // these three are always stored in lowercase.
            ins.username = clean(jsonObject.optString("userName")).lowercase()
            ins.firstname = jsonObject.optString("firstName")
            ins.middlename = jsonObject.optString("middleName")
            ins.lastname = jsonObject.optString("lastName")
            ins.status = jsonObject.optString("status")
            ins.email = clean(jsonObject.optString("email")).lowercase()
            ins.alternateEmail = clean(jsonObject.optString("alternateEmail")).lowercase()
            ins.primaryPhone = jsonObject.optString("primaryPhone")
            ins.primaryPhoneType = jsonObject.optString("primaryPhoneType")
            ins.secondaryPhone = jsonObject.optString("secondaryPhone")
            ins.secondaryPhoneType = jsonObject.optString("secondaryPhoneType")
            ins.lastLogin = jsonObject.optString("lastLogin")
            ins.lockedUntil = jsonObject.optString("lockedUntil")
            ins.updatedAt = jsonObject.optString("updatedAt")
            ins.externalId = jsonObject.optString("externalId")
            ins.utility = jsonObject.optString("utility")
            ins.state = jsonObject.optString("state")
            return ins
        }
    }
}
