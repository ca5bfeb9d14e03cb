/*
 * Holds one bank account's autopay details as nine strings. They are filled either from JSON,
 * under one of two key spellings, or from a Parcel, and can be written back to a Parcel so the
 * object can travel in Intents or Bundles. The Parcel constructor and writeToParcel must keep the
 * same field order, since Parcel data is read by position.
 */
package com.pelnelio.scm.module.payment_method.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class AutoPayBankData : Parcelable{


    var accountID: String = ""
    var bankAccountID: String = ""
    var bankID: String = ""
    var bankAccountNo: String = ""
    var accountHolder: String = ""
    var bankAccountName : String = ""
    var iban: String = ""
    var controlKey : String = ""
    var countryID: String = ""


    /**
     * Naming the companion CREATOR exposes the static creator field that Android uses to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AutoPayBankData> {
        override fun createFromParcel(parcel: Parcel): AutoPayBankData {
            return AutoPayBankData(parcel)
        }

        override fun newArray(size: Int): Array<AutoPayBankData?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads keys whose names end in "ID"; optString returns an empty string for a missing key,
         * so absent fields stay "" rather than null.
         */
        fun mapWithJSON(jsonObject: JSONObject): AutoPayBankData {
            val autoPayBankData = AutoPayBankData()
            with(autoPayBankData) {
                accountID = jsonObject.optString("accountID")
                bankAccountID = jsonObject.optString("bankAccountID")
                bankID = jsonObject.optString("bankID")
                bankAccountNo = jsonObject.optString("bankAccountNo")
                bankAccountName = jsonObject.optString("bankAccountName")
                accountHolder = jsonObject.optString("accountHolder")
                iban = jsonObject.optString("iban")
                controlKey = jsonObject.optString("controlKey")
                countryID = jsonObject.optString("countryID")

            }


            return autoPayBankData
        }

        /**
         * Fills the same fields from the other key spelling ("accountId", "bankAccountId",
         * "bankId"), and takes countryID from "countryCode".
         */
        fun mapWithJSONforOuter(jsonObject: JSONObject): AutoPayBankData {
            val autoPayBankData = AutoPayBankData()
            with(autoPayBankData) {
                accountID = jsonObject.optString("accountId")
                bankAccountID = jsonObject.optString("bankAccountId")
                bankID = jsonObject.optString("bankId")
                bankAccountNo = jsonObject.optString("bankAccountNo")
                accountHolder = jsonObject.optString("accountHolder")
                bankAccountName = jsonObject.optString("bankAccountName")
                iban = jsonObject.optString("iban")
                controlKey = jsonObject.optString("controlKey")
                countryID = jsonObject.optString("countryCode")

            }


            return autoPayBankData
        }
    }

    constructor()
    /**
     * Reads in exactly the order writeToParcel writes; a null string falls back to "" so every
     * field stays non-null.
     */
    constructor(parcel: Parcel) : this(){
        accountID = parcel.readString() ?: ""
        bankAccountID = parcel.readString() ?: ""
        bankID = parcel.readString() ?: ""
        bankAccountNo = parcel.readString() ?: ""
        accountHolder = parcel.readString() ?: ""
        bankAccountName = parcel.readString() ?: ""
        iban = parcel.readString()?: ""
        controlKey = parcel.readString()?: ""
        countryID = parcel.readString()?: ""
    }

    /**
     * A new field must be added at the same position in the Parcel constructor, otherwise every
     * later field is read shifted by one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountID)
        parcel.writeString(bankAccountID)
        parcel.writeString(bankID)
        parcel.writeString(bankAccountNo)
        parcel.writeString(accountHolder)
        parcel.writeString(bankAccountName)
        parcel.writeString(iban)
        parcel.writeString(controlKey)
        parcel.writeString(countryID)
    }

    /**
     * Zero means the parcelled content carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
