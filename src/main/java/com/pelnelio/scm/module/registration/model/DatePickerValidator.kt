/*
 * Decides which days a Material date picker allows by passing each candidate day, shifted by the
 * device time zone offset, to a ValidateListener together with optional RegistrationData. Without
 * a listener every day is rejected. Parceling stores nothing, so an instance rebuilt through
 * CREATOR has neither listener nor data.
 */
package com.pelnelio.scm.module.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DatePickerValidator(private val validateLister: ValidateListener? = null, private val registrationData: RegistrationData? = null) :
    CalendarConstraints.DateValidator {

    private val utc: Calendar = Calendar.getInstance()

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // The hash of an empty array is a fixed value, so every instance hashes the same.
        return Arrays.hashCode(arrayOf<Any>())
    }

    override fun isValid(date: Long): Boolean {
        // Remove the default time zone offset before handing the date to the listener
        val offset = TimeZone.getDefault().getOffset(date)
        // With the zone one hour ahead of UTC, getOffset returns 3,600,000, and that many
        // milliseconds are subtracted from date.
        val current = date - offset
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = current
        // Returns false when no listener is set.
        return this.validateLister?.isDateValid(calendar.time,this.registrationData)?:false;
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
    }



    interface ValidateListener {
        fun isDateValid(date: Date, registrationData: RegistrationData?):Boolean
    }

    companion object {

        const val RADIUS_TYPE_PIXELS = 0
        const val RADIUS_TYPE_FRACTION = 1

        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerValidator>

        init {
            CREATOR =
                object : Parcelable.Creator<DatePickerValidator> {
                    override fun createFromParcel(source: Parcel): DatePickerValidator {
                        // Both constructor arguments are null here, so isValid on the result
                        // returns false for every date.
                        return DatePickerValidator(null)
                    }

                    override fun newArray(i: Int): Array<DatePickerValidator?> {
                        return arrayOfNulls(i)
                    }
                }
        }
    }
}
