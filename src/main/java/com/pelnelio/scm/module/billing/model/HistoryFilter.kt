/*
 * Holds a date window for history screens and passes it between Android components as a
 * Parcelable. The window comes entirely from historyType and the current time. initialize sets
 * endDate, startDate, minDate and maxDate, and it runs from the init block and again whenever
 * historyType is assigned. writeToParcel and the Parcel constructor must keep the same field
 * order: four longs, then the type name.
 */
package com.pelnelio.scm.module.billing.model

import android.os.Parcel
import android.os.Parcelable
import com.pelnelio.scm.application.utils.SCMDateUtils
import java.util.Calendar
import java.util.Date

class HistoryFilter() : Parcelable {
    var startDate: Date = Date()
    var endDate: Date = Date()
    var minDate: Date = Date()
    var maxDate: Date = Date()

    var historyType: HistoryType = HistoryType.BILLING_HISTORY
        set(value) {
            field = value
            initialize()
        }

    constructor(parcel: Parcel) : this() {
        startDate = Date(parcel.readLong())
        endDate = Date(parcel.readLong())
        minDate = Date(parcel.readLong())
        maxDate = Date(parcel.readLong())
        // A null name falls back to BILLING_HISTORY, while a name that is not in HistoryType makes
        // valueOf throw IllegalArgumentException.
        historyType = HistoryType.valueOf(parcel.readString() ?: "BILLING_HISTORY")
    }

    /**
     * Runs after the property initializers above, so historyType already holds BILLING_HISTORY
     * when initialize first runs.
     */
    init {
        initialize()
    }

     /**
      * Computed from the current time on each call, with no link to historyType or to the stored
      * dates.
      */
     fun getAllowedMinDate(): Date {
         return SCMDateUtils.getPreviousDate(Date(), 36)
     }

    fun initialize() {
        // PAYMENT_ACTIVITY reaches forward to the future payment date and back 23 steps of
        // getPreviousDate from today, and every other type ends today and starts 36 steps back. On
        // both paths startDate ends equal to minDate and maxDate equal to endDate.
        if (historyType == HistoryType.PAYMENT_ACTIVITY) {
            startDate = Calendar.getInstance().time
            endDate = BillingUtils.getFuturePaymentDate()
            minDate = SCMDateUtils.getPreviousDate(startDate, 23)
            startDate = minDate
        } else {
            endDate = Date()
            minDate = SCMDateUtils.getPreviousDate(endDate, 36)
            startDate = minDate
        }
        maxDate = endDate
    }

    fun reset() {
        initialize()
    }

    /**
     * The order here must match the reads in the Parcel constructor, or the dates come back in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startDate.time)
        parcel.writeLong(endDate.time)
        parcel.writeLong(minDate.time)
        parcel.writeLong(maxDate.time)
        parcel.writeString(historyType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryFilter> {
        override fun createFromParcel(parcel: Parcel): HistoryFilter {
            return HistoryFilter(parcel)
        }

        override fun newArray(size: Int): Array<HistoryFilter?> {
            return arrayOfNulls(size)
        }
    }

    enum class HistoryType {
        BILLING_HISTORY, PAYMENT_HISTORY, PAYMENT_ACTIVITY, ACCOUNT_OVERVIEW, USAGE, TAXES, FUTURE_PAYMENT
    }

     enum class HistoryAction(val value: Int){
        ACCOUNT_OVERVIEW(4),
        USAGE(5),
        TAXES(6),
        FUTURE_PAYMENT(7)
    }
}
