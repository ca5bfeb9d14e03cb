/*
 * Holds one bill credit history record as eleven text fields, filled either from a JSON object by
 * mapJsonData or from a Parcel by the secondary constructor. Parcel values are read back by
 * position, so writeToParcel and the parcel constructor must list the fields in the same order.
 * Adding or reordering a field means changing both of them together. CREATOR is the hook Android's
 * Parcelable machinery uses to rebuild instances.
 */
package com.pelnelio.scm.module.billing.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class BillCreditHistoryData() : Parcelable {

    var adjustmentAmt = ""
    var adjustmentType = ""
    var arrearsCredit = ""
    var compliedStatus = ""
    var currentAmount = ""
    var dateBilled = ""
    var deltaCredit = ""
    var dueDate = ""
    var incentiveApplied = ""
    var resultcode = ""
    var totalPaymentPledges = ""

    /**
     * Reads the strings back in the exact order writeToParcel wrote them. Each read is wrapped in
     * a string template, so a null read becomes the literal text "null" rather than a null field.
     */
    constructor(parcel: Parcel) : this() {
        adjustmentAmt = "${parcel.readString()}"
        adjustmentType = "${parcel.readString()}"
        arrearsCredit = "${parcel.readString()}"
        compliedStatus = "${parcel.readString()}"
        currentAmount = "${parcel.readString()}"
        dateBilled = "${parcel.readString()}"
        deltaCredit = "${parcel.readString()}"
        dueDate = "${parcel.readString()}"
        incentiveApplied = "${parcel.readString()}"
        resultcode = "${parcel.readString()}"
        totalPaymentPledges = "${parcel.readString()}"
    }

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adjustmentAmt)
        parcel.writeString(adjustmentType)
        parcel.writeString(arrearsCredit)
        parcel.writeString(compliedStatus)
        parcel.writeString(currentAmount)
        parcel.writeString(dateBilled)
        parcel.writeString(deltaCredit)
        parcel.writeString(dueDate)
        parcel.writeString(incentiveApplied)
        parcel.writeString(resultcode)
        parcel.writeString(totalPaymentPledges)
    }

    companion object CREATOR : Parcelable.Creator<BillCreditHistoryData> {
        override fun createFromParcel(parcel: Parcel): BillCreditHistoryData {
            return BillCreditHistoryData(parcel)
        }

        /**
         * Supplies an array of nulls of the given size for Android to fill when unparcelling
         * arrays of records.
         */
        override fun newArray(size: Int): Array<BillCreditHistoryData?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies each field by its JSON key, and optString gives an empty string for any absent
         * key.
         */
        fun mapJsonData(jsonObj: JSONObject): BillCreditHistoryData {
            val billCreditHistoryObj = BillCreditHistoryData()
            with(billCreditHistoryObj) {
                adjustmentAmt = jsonObj.optString("adjustmentAmt")
                adjustmentType = jsonObj.optString("adjustmentType")
                arrearsCredit = jsonObj.optString("arrearsCredit")
                compliedStatus = jsonObj.optString("compliedStatus")
                currentAmount = jsonObj.optString("currentAmount")
                dateBilled = jsonObj.optString("dateBilled")
                deltaCredit = jsonObj.optString("deltaCredit")
                dueDate = jsonObj.optString("dueDate")
                incentiveApplied = jsonObj.optString("incentiveApplied")
                resultcode = jsonObj.optString("resultcode")
                totalPaymentPledges = jsonObj.optString("totalPaymentPledges")
            }
            return billCreditHistoryObj
        }
    }

}
