/*
 * Holds what one bill payment needs: the account, the customer's contact details, the amount, the
 * payment method and any convenience fee. Only six fields cross a Parcel, so the rest come back at
 * their defaults after unparceling. getLoggedInDetails fills the contact fields from the default
 * service address. getTotalAmount adds the fee to the entered amount.
 */
package com.pelnelio.scm.module.billing.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.data.PaymentIFrameType
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.payment_method.model.DNCStatus
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scm.module.switch_account.model.AccountOverview
import java.util.Date

/**
 * With no arguments every field takes its default: paperless on, customerType 1 and the card
 * payment type.
 */
class PayBillData() : Parcelable {
    var accountData: AccountData? = null
    var accountOverview: AccountOverview? = null
    var scheduledPayment: PaymentActivity? = null
    var convenienceFee: ConvenienceFee? = null
    var serviceAccountNumber: String = ""
    var mobileNumber: String = ""
    var zipCode: String = ""
    var paymentMethod: String = ""
    var email: String = ""
    var paperless: Boolean = true
    var firstName: String = ""
    var lastName: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var phoneNumber: String = ""
    var customerType: Int = 1
    var paymentType: Int = PaymentIFrameType.CardPaymentType.value
    var paymentAmount: Double = 0.0
    var paymentMethodData: PaymentMethodData? = null
    var paymentDate: Date? = null
    var userPaymentToken: UserPaymentToken?=null
    var dnacStatus: DNCStatus? = null

    /**
     * Reads in exactly the order writeToParcel writes, so both must change together or values land
     * in the wrong fields; null strings become empty.
     */
    constructor(parcel: Parcel) : this() {
        serviceAccountNumber = parcel.readString() ?: ""
        mobileNumber = parcel.readString() ?: ""
        paymentAmount = parcel.readDouble()
        paymentMethod = parcel.readString() ?: ""
        email = parcel.readString() ?: ""
        paymentMethodData = parcel.readParcelable(PaymentMethodData::class.java.classLoader)
    }

    /*This Function is used for Total Payment Amount i.e. Paymnet Amount  +Convinience fee */
    fun getTotalAmount(): Double {
        // For example, 100.0 with a 2.5 fee gives 102.5. Without a fee it gives 100.0, which is
        // also the case after unparceling, because the fee is not written to the Parcel.
        return paymentAmount + (convenienceFee?.convenienceFee ?: 0.0)
    }

    /**
     * Changes this object and returns it. An explicit account number takes precedence over the
     * address's number, and a missing address leaves every field it fills empty.
     */
    fun getLoggedInDetails(serviceAccountNumber: String? = null): PayBillData {
        this.firstName = Utility.getDefaultServiceAddress()?.firstName ?: ""
        this.zipCode = Utility.getDefaultServiceAddress()?.zipCode ?: ""
        this.phoneNumber = Utility.getDefaultServiceAddress()?.mobilePhone ?: ""
        this.state = Utility.getDefaultServiceAddress()?.state ?: ""
        this.serviceAccountNumber =
            serviceAccountNumber ?: Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        this.email = Utility.getDefaultServiceAddress()?.email ?: ""
        this.lastName = Utility.getDefaultServiceAddress()?.lastName ?: ""

        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceAccountNumber)
        parcel.writeString(mobileNumber)
        parcel.writeDouble(paymentAmount)
        parcel.writeString(paymentMethod)
        parcel.writeString(email)
        parcel.writeParcelable(paymentMethodData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PayBillData> {
        override fun createFromParcel(parcel: Parcel): PayBillData {
            return PayBillData(parcel)
        }

        override fun newArray(size: Int): Array<PayBillData?> {
            return arrayOfNulls(size)
        }
    }
}
