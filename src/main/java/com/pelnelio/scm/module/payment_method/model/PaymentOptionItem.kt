package com.pelnelio.scm.module.payment_method.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.chooser.OptionItem

/**
 * One row of the payment option choosers: the option id ("BANK", "CARD", saved/new...) that the
 * listener receives, and the text shown.
 */
class PaymentOptionItem(
    private val optionId: String,
    private val title: String
) : OptionItem() {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun getTitle(): String = title

    override fun getOptionId(): String = optionId

    override fun getSubtitle(): String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionId)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<PaymentOptionItem> {
        override fun createFromParcel(parcel: Parcel): PaymentOptionItem = PaymentOptionItem(parcel)

        override fun newArray(size: Int): Array<PaymentOptionItem?> = arrayOfNulls(size)
    }
}
