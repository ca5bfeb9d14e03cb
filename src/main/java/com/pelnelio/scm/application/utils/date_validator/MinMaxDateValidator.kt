/*
 * Limits a Material date picker to an optional window between two epoch-millisecond bounds and
 * carries that window through a Parcel. The constructor moves the start bound to 00:00:00.000 and
 * the end bound to 23:59:59.999 of their days in the device's default time zone, and a bound of
 * zero leaves that side open. writeToParcel writes the two adjusted longs start first, and the
 * Parcel constructor reads them back in the same order.
 */
package com.pelnelio.scm.application.utils.date_validator

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.util.Calendar

class MinMaxDateValidator(startDate: Long, endDate: Long) : CalendarConstraints.DateValidator {

    /**
     * The values read here pass through init again, and snapping a bound that is already at the
     * start or end of its day leaves it unchanged.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong())

    private var startDate: Long = 0
    private var endDate: Long = 0

    init {
        this.startDate = startDate
        this.endDate = endDate

        val instance =
            Calendar.getInstance()
        // A zero bound means that side is open; otherwise snap it to the start/end of its day
        if (startDate != 0L) {
            instance.timeInMillis = startDate
            instance[Calendar.HOUR_OF_DAY] = 0
            instance[Calendar.MINUTE] = 0
            instance[Calendar.SECOND] = 0
            instance[Calendar.MILLISECOND] = 0
            this.startDate = instance.timeInMillis
        }
        if (endDate != 0L) {
            instance.timeInMillis = endDate
            instance[Calendar.HOUR_OF_DAY] = 23
            instance[Calendar.MINUTE] = 59
            instance[Calendar.SECOND] = 59
            instance[Calendar.MILLISECOND] = 999
            this.endDate = instance.timeInMillis
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeLong(startDate)
        dest.writeLong(endDate)
    }

    /**
     * With both bounds set, the check is inclusive at both ends. With only one bound set, the
     * check is strict, so a date at exactly a snapped midnight start passes when an end is also
     * set but fails when there is no end.
     */
    override fun isValid(date: Long): Boolean {
        return if (startDate == 0L && endDate == 0L) {
            true
        } else {
            if (startDate == 0L) {
                date < endDate
            } else if (endDate == 0L) {
                date > startDate
            } else {
                date <= endDate && startDate <= date
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<MinMaxDateValidator> {
        override fun createFromParcel(parcel: Parcel): MinMaxDateValidator {
            return MinMaxDateValidator(parcel)
        }

        override fun newArray(size: Int): Array<MinMaxDateValidator?> {
            return arrayOfNulls(size)
        }
    }
}
