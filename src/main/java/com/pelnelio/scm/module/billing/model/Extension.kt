/*
 * Holds one billing record's extra fields, which Gson fills from JSON using the keys in the
 * SerializedName annotations, and lets Android pass the record between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order. The nested Creator reads them back in that
 * same order and passes them positionally to the constructor. The companion's CREATOR is what the
 * Android framework looks up to reach that Creator.
 */
package com.pelnelio.scm.module.billing.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM,
 * which lets Gson start from these defaults for any key missing from the JSON. Amounts and dates
 * are mostly kept as strings; only three values are doubles.
 */
data class Extension(
    @SerializedName("PowerUsage")
    val powerUsage: Double = 0.0,
    @SerializedName("EnergyShare")
    val energyShare: String? = "",
    @SerializedName("PowerCharges")
    val powerCharges: Double = 0.0,
    @SerializedName("Currency")
    val currency: String = "",
    @SerializedName("InvoiceDate")
    val invoiceDate: String = "",
    @SerializedName("DiscDate")
    val discDate: String = "",
    @SerializedName("LateCharges")
    val lateCharges: String = "",
    @SerializedName("NextMeterReadDate")
    val nextMeterReadDate: String = "",
    @SerializedName("PendingPaymentAmount")
    val pendingPaymentAmount: String = "",
    @SerializedName("AutoPayInd")
    val autoPayInd: String = "",
    @SerializedName("ShutOffIndicator")
    val shutOffIndicator: String = "",
    @SerializedName("ShutOffDate")
    val shutOffDate: String = "",
    @SerializedName("ShutOffAmount")
    val shutOffAmount: String = "",
    @SerializedName("ReconnectAmount")
    val reconnectAmount: String = "",
    @SerializedName("BankruptcyInd")
    val bankruptcyInd: String = "",
    @SerializedName("CurrentDueDate")
    val currentDueDate: String = "",
    @SerializedName("Ahrecfee")
    val ahrecfee: String = "",
    @SerializedName("Regrecfee")
    val regrecfee: String = "",
    @SerializedName("CurrentRateCat")
    val currentRateCat: String = "",
    @SerializedName("DNACIndicator")
    val DNACIndicator: String = "",
    @SerializedName("PIPPDueDate")
    val PIPPDueDate: String = "",
    @SerializedName("PIPPBalance")
    val PIPPBalance: Double = 0.0,
    @SerializedName("PIPPInd")
    val PIPPInd: String = "",
    @SerializedName("PIPPPastAmountDue")
    val PIPPPastAmountDue: String = "",
    @SerializedName("PIPPCurrAmountDue")
    val PIPPCurrAmountDue: String = "",
    @SerializedName("BillreversalFlag")
    val bllreversalFlag: String = ""
) : Parcelable {

    // Writes 26 values in constructor order: three doubles (powerUsage, powerCharges, PIPPBalance)
    // and 23 strings. Adding, removing or reordering a field means changing createFromParcel in
    // step, or every later read picks up the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(powerUsage)
        // energyShare is the only nullable field and writeString accepts null, which is why its
        // read in createFromParcel has no non-null assertion.
        parcel.writeString(energyShare)
        parcel.writeDouble(powerCharges)
        parcel.writeString(currency)
        parcel.writeString(invoiceDate)
        parcel.writeString(discDate)
        parcel.writeString(lateCharges)
        parcel.writeString(nextMeterReadDate)
        parcel.writeString(pendingPaymentAmount)
        parcel.writeString(autoPayInd)
        parcel.writeString(shutOffIndicator)
        parcel.writeString(shutOffDate)
        parcel.writeString(shutOffAmount)
        parcel.writeString(reconnectAmount)
        parcel.writeString(bankruptcyInd)
        parcel.writeString(currentDueDate)
        parcel.writeString(ahrecfee)
        parcel.writeString(regrecfee)
        parcel.writeString(currentRateCat)
        parcel.writeString(DNACIndicator)
        parcel.writeString(PIPPDueDate)
        // This double sits between strings, so the matching readDouble must sit at the same
        // position in createFromParcel.
        parcel.writeDouble(PIPPBalance)
        parcel.writeString(PIPPInd)
        parcel.writeString(PIPPPastAmountDue)
        parcel.writeString(PIPPCurrAmountDue)
        parcel.writeString(bllreversalFlag)
    }

    // Zero because nothing written to the parcel is a file descriptor.
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Extension> {
        /**
         * Arguments are positional, so the read order must match both writeToParcel and the
         * constructor's parameter order. The non-null assertions throw if a string read comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Extension = Extension(
            parcel.readDouble(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!, // DiscDate
            parcel.readString()!!, // LateCharges
            parcel.readString()!!, // NextMeterReadDate
            parcel.readString()!!, // PendingPaymentAmount
            parcel.readString()!!, // AutoPayInd
            parcel.readString()!!, // ShutOffIndicator
            parcel.readString()!!, // ShutOffDate
            parcel.readString()!!, // ShutOffAmount
            parcel.readString()!!, // ReconnectAmount
            parcel.readString()!!, // BankruptcyInd
            parcel.readString()!!, // CurrentDueDate
            parcel.readString()!!, // Ahrecfee
            parcel.readString()!!, // Regrecfee
            parcel.readString()!!, // CurrentRateCat
            parcel.readString()!!, // DNACIndicator
            parcel.readString()!!, // PIPPDueDate
            parcel.readDouble(), // PIPPBalance
            parcel.readString()!!, // PIPPInd
            parcel.readString()!!, // PIPPPastAmountDue
            parcel.readString()!!, // PIPPCurrAmountDue
            parcel.readString()!!  // BllreversalFlag
        )

        /**
         * Returns an array of nulls of the requested size, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Extension?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field on Extension, the form Android's Parcelable
         * lookup needs, instead of a getter on the companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Extension> = Creator()
    }
}
