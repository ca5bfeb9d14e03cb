/*
 * Stateless date and time helpers built on Calendar and SimpleDateFormat: pattern constants,
 * parse-and-reformat conversions, day and year differences, current-time stamps and Material date
 * picker setup. Most converters build a fresh SimpleDateFormat on each call, parse the input with
 * one pattern and format it with another. On failure many of them return the input string, an
 * empty string, zero, false or the current Date rather than throwing. Display helpers format in
 * getLanguageLocale, which comes from SCMLanguageUtils, while parsing uses the device default
 * locale. The picker helpers shift local millis by the default zone offset before handing them to
 * the UTC-based MaterialDatePicker, and the positive-button listener subtracts that offset again.
 */
package com.pelnelio.scm.application.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.date_validator.MinMaxDateValidator
import com.pelnelio.scm.module.registration.model.DatePickerValidator
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

/**
 * As a Kotlin object, one instance holds every helper; the only state it keeps is the list of
 * fallback formatters used by tryParsingDate.
 */
object SCMDateUtils {
    /**
     * This is computed on every read, so each access returns a new Calendar for the current
     * moment. JvmName gives the getter its own JVM name so it does not clash with
     * getCurrentCalendar().
     */
    val currentCalendar: Calendar @JvmName("currentCalendarValue") get() = getCurrentCalendar()
    /**
     * Each read calls getDefaultStartDate again; JvmName avoids a JVM signature clash with that
     * function.
     */
    val defaultStartDate: Date @JvmName("defaultStartDateValue") get() = getDefaultStartDate()


    /**
     * This tag is passed to SLog by getCurrentTimeInGMT and apkCreationDate.
     */
    private const val TAG = "SCMDateUtils"

    /**
     * Used by getNewFeatureTimeStamp. hh is the 12-hour clock field, so the trailing a marker is
     * what separates morning from afternoon.
     */
    private const val DATE_FORMAT_GLOBAL_WITH_AM_PM: String = "MM/dd/yyyy hh:mm:ss a"

    //        02-21-1986
    const val BILL_DATE_FORMAT: String = "MM-dd-yyyy"

    /**
     * Same pattern text as BILL_DATE_FORMAT, kept under a separate name.
     */
    const val BILL_DATE_FORMAT2: String = "MM-dd-yyyy"

    /**
     * Year first with slash separators.
     */
    const val BILL_DATE_FORMAT_FOR_API: String = "yyyy/MM/dd"

    const val BILL_DATE_FORMAT_FOR_API2: String = "MM-dd-yyyy"

    const val BILL_INFO_DATE_FORMAT: String = "MMMM dd, yyyy"

    /**
     * Four-digit year followed by two-digit month, with no separator.
     */
    const val CARD_EXPIRY_FORMAT: String = "yyyyMM"

    /**
     * Used by getCurrentDate and apkCreationDate; hh is the 12-hour field (01-12) and there is no
     * am/pm marker.
     */
    const val DATE_FORMAT_GLOBAL: String = "MM/dd/yyyy hh:mm:ss"

    const val DATE_FORMAT_GLOBAL_WITH_AM_PM2: String = "MM/dd/yy hh:mm a"

    const val DATE_FORMAT_GLOBAL_WITH_AM_PM_DE: String = "MM/dd/yyyy, h:mm a"

    /**
     * HH is the 24-hour field and SSS adds milliseconds after a dot.
     */
    const val DATE_SOUREC_WITH_AM_PM_DE: String = "yyyy-MM-dd HH:mm:ss.SSS"

    //        21
    const val DAY_DISPLAY_PATTERN: String = "dd"

    //        02/21
    const val DAY_MONTH_DISPLAY_PATTERN: String = "MM/dd"

    //        21 Mar
    const val DR_DATE_FORMAT: String = "dd MMM"
    /**
     * EEEE prints the full weekday name, so the output language follows the formatter's locale.
     */
    const val ENROLL_RENEWABLE_DATE_FORMAT: String = "EEEE, MMMM, dd, yyyy"

    /**
     * 24 * 3600 * 1000 = 86,400,000 milliseconds. It is the divisor in getDaysDifference.
     */
    private const val MILLIS_IN_A_DAY: Long = 24 * 3600 * 1000L

    //    Feb 21
    const val MONTH_DAY_DISPLAY_PATTERN: String = "MMM dd"

    /**
     * Two-digit month number only.
     */
    const val MONTH_DISPLAY_PATTERN: String = "MM"

    //        March
    const val MONTH_DISPLAY_PATTERN_FULL: String = "MMMM"

    //        Mar
    const val MONTH_DISPLAY_PATTERN2: String = "MMM"

    //02/22
    const val MONTH_YEAR_DISPLAY_PATTERN: String = "MM/yy"

    /**
     * A single h prints the hour without a leading zero.
     */
    const val OUTAGE_DE_TIME_WITH_AM_PM: String = "MM/dd/yyyy, h:mm a"

    const val OUTAGE_DE_TIME_WITH_AM_PM_DE: String = "MM/dd/yyyy, hh:mm:ss a"

    //08/27/2020 10:39:40
    const val OUTAGE_SERVER_DATE_FORMAT: String = "MM/dd/yyyy hh:mm:ss"

    //Sun, 02/20/2022 04:08 PM
    const val OUTAGE_TIME_WITH_AM_PM: String = "EEE, MM/dd/yyyy hh:mm a"

    const val PAYMENT_ARRANGEMENT_DATE_FORMAT: String = "MM/dd/yyyy"

    //    02/21/86
    const val RATE_COMPARE_UI_DATE_FORMAT: String = "MM/dd/yy"

    //        1985-06-21T00:00:00
    const val SERVER_DATE_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss"

    //        1985-06-21T00:00:00.000
    const val SERVER_DATE_FORMAT2: String = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    /**
     * Year, month and day with no separators; isSameDay compares dates through the same layout.
     */
    const val SERVER_DATE_FORMAT3: String = "yyyyMMdd"

    //        1985-06-21T00:00:00.000Z
    const val SERVER_DATE_FORMAT4: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    const val SERVER_DATE_FORMAT_GREEN_BUTTON: String = "yyyy-MM-dd"
    /**
     * Month, day and four-digit year, run together with no separators.
     */
    const val SERVER_DATE_FORMAT_PLAN: String = "MMddyyyy"

    const val SERVICE_UI_DATE_FORMAT: String = "MM/dd/yyyy"
    /**
     * In SimpleDateFormat a doubled a prints the same am/pm marker as a single one.
     */
    public const val TIME_DISPLAY_PATTERN: String = "h:mm aa"

    //    hh:mm aa
    public const val TIME_DISPLAY_PATTERN2: String = "hh:mm aa"

    /**
     * 24-hour clock with no marker.
     */
    public const val TIME_DISPLAY_PATTERN_24HR: String = "HH:mm"

    const val TRACKER_DATE_FORMAT: String = "dd/MM/yyyy"
    /**
     * Two digits each for the 12-hour hour, the minute and the second, with no separators.
     */
    const val TRACKER_SERVER_TIME_PATTERN: String = "hhmmss"

    const val TRACKER_TIME_PATTERN: String = "hh:mm aa"

    const val USAGE_DAILY_DATE_FORMAT: String = "MMM dd, yyyy"

    const val USAGE_DATE_FORMAT: String = "yyyy-MM-dd"
    const val USAGE_DATE_FORMAT2: String = "MMyyyy"

    const val USAGE_DATE_FORMAT_SERVER1: String = "MM/dd/yyyy"

    //        1986-03-20
    const val USAGE_DATE_FORMAT_SERVER2: String = "yyyy-MM-dd"

    //        1986-03-20T00:00:00
    const val USAGE_DATE_FORMAT_SERVER3: String = "yyyy-MM-dd'T'HH:mm:ss"

    const val USAGE_DATE_FORMAT_SERVER4: String = "MMMM dd, yyyy"

    //        Mar 1986
    const val USAGE_DATE_TIME_FORMAT1: String = "MMM yyyy"

    //        August 2022
    const val USAGE_DATE_TIME_FORMAT: String = "MMMM yyyy"

    const val USAGE_DATE_TIME_FORMAT2: String = "MM/dd/yyyy"

    //        1985-06-21 (00-24)
    const val USAGE_HOURLY_DATE_FORMAT: String = "yyyy-MM-dd HH:mm:ss"

    //        1985-06-21T00:00:00
    const val USAGE_SERVER_DATE_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss"

    const val USAGE_SERVER_DATE_FORMAT_2: String = "MM/dd/yyyy hh:mm:ss a"

    /**
     * Single M and h allow one-digit month and hour values.
     */
    const val USAGE_SERVER_DATE_FORMAT_2_TIERTOU: String = "M/dd/yyyy h:mm:ss a"

    const val USAGE_SERVER_DATE_FORMAT_3: String = "MM/dd/yyyy hh:mm:ss"

    const val USER_FRIENDLY_DATE_FORMAT1: String = "MMM dd, yyyy"

    //     04 Mar, 2022
    const val USER_FRIENDLY_DATE_FORMAT1_AUTO_PAY: String = "dd MMM, yyyy"

    const val USER_FRIENDLY_DATE_FORMAT2: String = "MM/dd/yyyy"

    const val USER_FRIENDLY_DATE_FORMAT: String = "MMMM dd, yyyy"

    //    July 26, 1986 09:10 AM
    const val USER_FRIENDLY_DATE_FORMAT_WITH_TIME: String = "MMMM dd, yyyy hh:mm a"

    //        86
    const val YEAR_DISPLAY_PATTERN: String = "yy"

    //        1986
    const val YEAR_DISPLAY_PATTERN2: String = "yyyy"

    /**
     * Locale.getDefault() is read once, when the object initialises, so later locale changes do
     * not reach these formatters. tryParsingDate stops at the first entry that parses, and
     * parse(String) ignores trailing text, so the forms with a time come before their date-only
     * forms to keep the time. Day-first dd/MM/yy comes before MM/dd/yy. SimpleDateFormat is
     * lenient by default, so an out-of-range month there rolls over instead of failing.
     */
    @SuppressLint("ConstantLocale")
    private val knownDatePatterns: List<SimpleDateFormat> = listOf(
        SimpleDateFormat("MMMM dd',' yyyy hh:mm aaa", Locale.getDefault()),
        SimpleDateFormat("MMMM dd',' yyyy", Locale.getDefault()),
        SimpleDateFormat("dd/MM/yy hh:mm aaa", Locale.getDefault()),
        SimpleDateFormat("MM yyyy", Locale.getDefault()),
        SimpleDateFormat("M yyyy", Locale.getDefault()),
        SimpleDateFormat("dd/MM/yy", Locale.getDefault()),
        SimpleDateFormat("MM/dd/yy", Locale.getDefault()),
    )

    /**
     * The [Calendar] instance for getting last month date
     *
     * @return date of current month minus to its corresponding last month after granularPeriod
     */
    fun getUserFriendlyDate(granularPeriod: Int = 0): String {
        // This moves the current date back by granularPeriod months, and a negative value moves it
        // forward. Calendar.add clamps the day, so going back from a 31st into a 30-day month
        // lands on the 30th.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -granularPeriod)
        val nextMonth = calendar.time
        // The pattern is read from Utility.getUserFriendlyDateFormat on every call and applied in
        // the default locale and zone.
        val format = SimpleDateFormat(
            Utility.getUserFriendlyDateFormat(),
            Locale.getDefault()
        )
        return format.format(nextMonth)
    }

    /**
     * Compares calendar days in the default zone, not instants. It is true for a later year, or
     * for the same year with a later day-of-year. A later time on today's date gives false.
     */
    fun isFutureDate(
        date: Date
    ): Boolean {
        val valueCalendar = Calendar.getInstance()
        valueCalendar.time = date

        val todayCalendar = Calendar.getInstance()
        return todayCalendar.get(Calendar.YEAR) < valueCalendar.get(Calendar.YEAR) ||
                (todayCalendar.get(Calendar.YEAR) == valueCalendar.get(Calendar.YEAR) &&
                        todayCalendar.get(Calendar.DAY_OF_YEAR) < valueCalendar.get(Calendar.DAY_OF_YEAR))
    }


    /**
     * Both sides are reduced to the format's precision, so with a date-only pattern today's own
     * date parses to midnight on both sides and gives false; tomorrow gives true.
     */
    fun isFutureDate(
        date: String,
        format: String,
    ): Boolean {
        var valueDate = Date()
        var currentDate = Date()
        try {
            val dateFormatSdf = SimpleDateFormat(format, Locale.getDefault())
            valueDate = dateFormatSdf.parse(date) ?: Date()
            // Both sides pass through the same format, so they are compared only at its precision.
            // The current date is formatted and parsed back with the same formatter in the device
            // zone. On any failure both values keep the time of the call; valueDate was taken
            // first, so the result is false.
            currentDate = dateFormatSdf.parse(dateFormatSdf.format(Date())) ?: Date()
        } catch (ex: Exception) {

        }


        return valueDate.after(currentDate)
    }

    /**
     * The [Date] instance for getting user friendly date
     *
     * @param date date for format
     * @return date formatted in the user friendly date format
     */
    fun getUserFriendlyDate(date: Date): String {
        // A call passing only a Date resolves to this overload rather than the one below, because
        // Kotlin prefers the candidate that needs no default arguments.
        val format = SimpleDateFormat(
            Utility.getUserFriendlyDateFormat(),
            Locale.getDefault(),
        )
        return format.format(date)
    }

    /**
     * The [Date] instance for getting user friendly date
     *
     * @param value date for format
     * @param dateFormat: format to use, the user friendly date format when empty
     * @return formatted date, or an empty string when formatting fails
     */
    fun getUserFriendlyDate(value: Date, dateFormat: String? = null): String {

        val format = if (dateFormat.isNonEmptyString())
            SimpleDateFormat(dateFormat!!, Locale.getDefault()) else
            SimpleDateFormat(
                Utility.getUserFriendlyDateFormat(),
                Locale.getDefault(),
            )
        return try {
            format.format(value)
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Joins the short month name and the four-digit year with a space. Both parts use the app
     * language from getLanguageLocale, so month names follow the app setting rather than the
     * device.
     */
    fun getDisplayableMonthFromDate(date: Date): String {
        Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.time = date
        return SimpleDateFormat(
            "MMM",
            getLanguageLocale()
        ).format(date) + " " + SimpleDateFormat(
            "yyyy",
            getLanguageLocale()
        ).format(date)
    }


    /**
     * Parses in the device locale, then reformats as month and year. A null parse result falls
     * back to the current moment, and any exception returns the input unchanged.
     */
    fun parseDisplayableMonthFromDate(dateString: String, dateFormat: String): String {
        return try {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            getDisplayableMonthFromDate(format.parse(dateString) ?: Date())
        } catch (ex: Exception) {
            dateString
        }
    }

    /**
     * Same parse path as above; the output is the short month name and two-digit day in the app
     * language.
     */
    fun parseDisplayableMonthDay(dateString: String, dateFormat: String): String {
        return try {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            val date = format.parse(dateString) ?: Date()
            Calendar.getInstance()
            val calendar = Calendar.getInstance()
            calendar.time = date
            return SimpleDateFormat(
                "MMM dd",
                getLanguageLocale()
            ).format(date)
        } catch (ex: Exception) {
            dateString
        }
    }

    /**
     * Short month name only, in the app language; getMonth gives the numeric form.
     */
    fun getDisplayableMonthOnlyFromDate(date: Date): String {
        Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.time = date
        return SimpleDateFormat(
            "MMM",
            getLanguageLocale()
        ).format(date)
    }

    /**
     * The output is the short month name, a space, an apostrophe and the two-digit year. Any parse
     * or pattern exception returns dateString as given.
     */
    fun parseDisplayableFromDate(dateString: String, dateFormat: String): String {
        return try {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            val date = format.parse(dateString) ?: Date()
            Calendar.getInstance()
            val calendar = Calendar.getInstance()
            calendar.time = date
            return SimpleDateFormat(
                "MMM",
                getLanguageLocale()
            ).format(date) + " '" + SimpleDateFormat(
                "yy",
                getLanguageLocale()
            ).format(date)
        } catch (ex: Exception) {
            dateString
        }
    }

    /**
     * The [String] instance for getting user friendly date
     *
     * @param dateString Date format
     * @return [String] like: May 01, 2013
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun convertToFullUserFriendlyDateString(dateString: String, dateFormat: String): String {
        // Empty or all-zero strings are returned unchanged through isInvalidDate. Other text is
        // reparsed from dateFormat into BILL_INFO_DATE_FORMAT, and text that cannot be parsed also
        // comes back unchanged.
        return if (isInvalidDate(dateString)) dateString else convertStringToGivenDateFormat(
            dateString,
            dateFormat,
            BILL_INFO_DATE_FORMAT
        )
    }

    /**
     * isUTC only makes the source text be read as UTC. The output is still formatted in the device
     * zone, so a late UTC time can move to the adjacent local day.
     */
    fun convertToUserFriendlyDateString(
        dateString: String,
        dateFormat: String,
        isUTC: Boolean = false
    ): String {
        return if (isInvalidDate(dateString)) dateString else convertStringToGivenDateFormat(
            dateString, dateFormat,
            Utility.getUserFriendlyDateFormat(),
            isUTC
        )
    }

    /**
     * Same flow with USER_FRIENDLY_DATE_FORMAT1, which uses the short month name.
     */
    fun convertToAltUserFriendlyDateString(dateString: String, dateFormat: String): String {
        return if (isInvalidDate(dateString)) dateString else convertStringToGivenDateFormat(
            dateString,
            dateFormat,
            USER_FRIENDLY_DATE_FORMAT1
        )
    }

    /**
     * Zeroes the time fields so the calendar points at local midnight. HOUR_OF_DAY is used rather
     * than HOUR, so afternoon times are cleared as well.
     */
    private fun clearHourData(instance: Calendar) {
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        instance.set(Calendar.MILLISECOND, 0)
    }

    fun convertToCalendar(date: Date): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    /**
     * Strips every '0' character and hands the rest to isEmptyString, so a string made only of
     * zeros counts as invalid. A string such as 00/00/0000 keeps its slashes and goes on to the
     * parser.
     */
    private fun isInvalidDate(
        value: String,
    ): Boolean {
        return value.replace("0", "").isEmptyString()
    }

    /**
     * Parses value with sourceFormat, read as UTC when isUTC is set, and formats it with
     * requiredFormat in the device zone and default locale. A null value, a text mismatch or an
     * invalid pattern all end in the catch, which returns value, or an empty string when value is
     * null.
     */
    fun convertStringToGivenDateFormat(
        value: String?,
        sourceFormat: String,
        requiredFormat: String,
        isUTC: Boolean = false
    ): String {
        return try {
            val formatter = SimpleDateFormat(sourceFormat, Locale.getDefault())
            if (isUTC)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
            val newDate: Date = formatter.parse(value)
            val format = SimpleDateFormat(requiredFormat, Locale.getDefault())
            format.format(newDate)
        } catch (e: Exception) {
            value ?: ""
        }
    }

    /**
     * Formatted in the device zone and default locale, with the abbreviated weekday first.
     */
    fun getCurrentOutageTime(): String {
        val sdf = SimpleDateFormat(
            OUTAGE_TIME_WITH_AM_PM, Locale.getDefault()
        )
        val currentDate = Date()
        return sdf.format(currentDate)
    }

    /**
     * The [String] for making current time stamp
     *
     * @param givenFormat Date format
     * @return [String] current time stamp in UTC
     */
    fun getCurrentDateInGivenFormat(givenFormat: String): String {
        val directDate = Date()
        val format = SimpleDateFormat(
            givenFormat,
            Locale.US
        )
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(directDate)
    }

    /**
     * The Calendar only wraps the millis; the formatter's UTC zone decides the fields. For
     * example, millis 0 with HH:mm gives 00:00 on every device.
     */
    fun convertMillisToGivenDateFormat(millis: Long, dateFormat: String): String {
        val format = SimpleDateFormat(
            dateFormat,
            Locale.US
        )
        format.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return format.format(calendar.time)
    }

    /**
     * The current moment in UTC with DATE_FORMAT_GLOBAL, in the default locale.
     * getNewFeatureTimeStamp instead pins Locale.US and adds the am/pm marker.
     */
    fun getCurrentDate(): String {

        val formatter = SimpleDateFormat(DATE_FORMAT_GLOBAL, Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        val date = Date()

        return formatter.format(date)

    }

    fun getNewFeatureTimeStamp(): String {
        val formatter = SimpleDateFormat(DATE_FORMAT_GLOBAL_WITH_AM_PM, Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        val date = Date()

        return formatter.format(date)

    }

    /**
     * The [String] for getting the calculated offset time in minutes
     *
     * @return format [(+/-)minutesOffset]
     */
    fun offset(): String {
        // The GMT calendar only supplies the current instant; the formatter keeps the device zone,
        // so Z prints the device offset. For example, +0530 splits into sign +, hours 05 and
        // minutes 30, giving 5*60+30 and so "+330". An offset of -0800 gives "-480", and zero
        // gives "+0".
        val gmtCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val date = gmtCal.time
        val formatter = SimpleDateFormat("Z", Locale.getDefault())
        val output = formatter.format(date) // +0000
        val offsetSign = output.substring(0, 1)
        val offsetHour = output.substring(1, 3)
        val offsetMin = output.substring(3, 5)
        val offsetTotal = offsetHour.toInt() * 60 + offsetMin.toInt()
        return offsetSign + offsetTotal
    }

    /**
     * Changes the caller's calendar in place and returns its new time; a negative day moves back.
     * A null calendar throws at the !!.
     */
    fun getDateWithPlusMinusDay(cal: Calendar?, day: Int): Date {
        cal!!.add(Calendar.DAY_OF_MONTH, day)
        return cal.time
    }


    /**
     * Whole days from now until the parsed time, truncated toward zero by Long division. 36 hours
     * ahead gives 1, 20 hours ahead or behind gives 0, and 30 hours behind gives -1. Parse errors
     * return 0, an empty dateFormat falls back to SERVER_DATE_FORMAT, and a null parse result
     * compares now with now.
     */
    fun getRemainingDays(dateString: String, dateFormat: String): Int {
        var differenceInDays = 0
        return try {
            val sdf = if (dateFormat.isNonEmptyString())
                SimpleDateFormat(dateFormat, Locale.getDefault())
            else SimpleDateFormat(
                SERVER_DATE_FORMAT,
                Locale.getDefault()
            )
            val dateAfter = sdf.parse(dateString) ?: Date()
            val dateBefore = Date()
            val difference: Long = dateAfter.time - dateBefore.time
            differenceInDays = (difference / (24 * 60 * 60 * 1000)).toInt()
            differenceInDays
        } catch (e: Exception) {
            differenceInDays
        }

    }

    fun getRemainingDaysDE(dateString: String, dateFormat: String): Int {
        var differenceInDays = 0
        return try {
            val sdf = if (dateFormat.isNonEmptyString())
                SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
            else SimpleDateFormat(
                "MM-dd-yyyy",
                Locale.getDefault()
            )
            val dateAfter = sdf.parse(dateString) ?: Date()

            val date = Date()


            // Today is formatted and reparsed through the same MM-dd-yyyy pattern, so it becomes
            // local midnight like dateAfter. The result then counts calendar days: tomorrow gives
            // 1, today 0 and yesterday -1.
            val dateBefore = sdf.parse(convertDateToString(date, BILL_DATE_FORMAT, false))

            val difference: Long = dateAfter.time - dateBefore.time
            differenceInDays = (difference / (24 * 60 * 60 * 1000)).toInt()
            differenceInDays
        } catch (e: Exception) {
            differenceInDays
        }

    }


    /**
     * Etc/UTC is the UTC zone; output uses the default locale, a 12-hour clock and an am/pm
     * marker. Date() is taken twice, so the logged and returned strings can differ by a second.
     */
    fun getCurrentTimeInGMT(): String {

        val dateFormatInGMT = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault())
        dateFormatInGMT.timeZone = TimeZone.getTimeZone("Etc/UTC")
        SLog.d(TAG, "current time in gmt ->" + dateFormatInGMT.format(Date()))
        return dateFormatInGMT.format(Date())

    }

    /**
     * Tries dateFormat first. If that throws, including for an invalid pattern, tryParsingDate
     * tries only the known patterns, and if those fail too the current time is shown.
     * Utility.is24HourFormat picks HH:mm or h:mm aa, both in the app language.
     */
    fun parseDisplayableHourlyFromDate(dateString: String, dateFormat: String): String {
        return try {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            if (Utility.is24HourFormat()) {
                SimpleDateFormat(
                    "HH:mm",
                    getLanguageLocale()
                ).format(
                    format.parse(dateString) ?: Date()
                )
            } else {
                SimpleDateFormat(
                    "h:mm aa",
                    getLanguageLocale()
                ).format(
                    format.parse(dateString) ?: Date()
                )
            }
        } catch (ex: Exception) {
            val date = tryParsingDate(dateString)
            if (Utility.is24HourFormat()) {
                SimpleDateFormat(
                    "HH:mm",
                    getLanguageLocale()
                ).format(
                    date ?: Date()
                )
            } else {
                SimpleDateFormat(
                    "h:mm aa",
                    getLanguageLocale()
                ).format(
                    date ?: Date()
                )
            }
        }
    }

    /**
     * Same fallback chain as the hourly helper; the output is the short month name, the day and
     * the four-digit year in the app language.
     */
    fun parseDisplayableDailyFromDate(dateString: String, dateFormat: String): String {
        return try {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            return SimpleDateFormat("MMM dd, yyyy", getLanguageLocale()).format(
                format.parse(dateString) ?: Date()
            )
        } catch (ex: Exception) {
            val date = tryParsingDate(dateString)
            return SimpleDateFormat("MMM dd, yyyy", getLanguageLocale()).format(date ?: Date())
        }
    }

    /**
     * Same fallback chain; the output is numeric month/day/four-digit year.
     */
    fun parseDisplayableDailyFromDateDE(dateString: String, dateFormat: String): String {
        return try {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            return SimpleDateFormat("MM/dd/yyyy", getLanguageLocale()).format(
                format.parse(dateString) ?: Date()
            )
        } catch (ex: Exception) {
            val date = tryParsingDate(dateString)
            return SimpleDateFormat("MM/dd/yyyy", getLanguageLocale()).format(date ?: Date())
        }
    }

    /**
     * Same fallback chain; the output uses DR_DATE_FORMAT, with the day before the short month
     * name.
     */
    fun parseDisplayableDRDate(dateString: String, dateFormat: String): String {
        return try {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            val myFormat = SimpleDateFormat(
                DR_DATE_FORMAT,
                getLanguageLocale()
            )
            return myFormat.format(format.parse(dateString) ?: Date())
        } catch (ex: Exception) {
            val date = tryParsingDate(dateString)
            return SimpleDateFormat(
                DR_DATE_FORMAT,
                getLanguageLocale()
            ).format(
                date ?: Date()
            )
        }
    }

    /**
     * If neither dateFormat nor any known pattern parses, the current month is shown rather than
     * the input. Only ParseException is caught here, so an invalid dateFormat pattern throws
     * IllegalArgumentException to the caller.
     */
    fun parseCompareDisplayableMonthFromDate(dateString: String, dateFormat: String): String {
        return try {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            val date = tryParsingDate(dateString, format)
            getDisplayableMonthOnlyFromDate(date ?: Date())
        } catch (e: ParseException) {
            dateString
        }
    }

    /**
     * Zero-based, in the default zone: January is 0 and December is 11.
     */
    fun getMonth(date: Date): Int {
        val instance = Calendar.getInstance()
        instance.time = date
        return instance[Calendar.MONTH]
    }

    // tries the given format first, then each of the known patterns
    fun tryParsingDate(
        dateString: String,
        format: SimpleDateFormat? = null
    ): Date? {
        // A fresh list on each call keeps the caller's format from being added to the shared known
        // patterns.
        val dateFormatsToTry = mutableListOf<SimpleDateFormat>()
        if (format != null)
            dateFormatsToTry += format

        dateFormatsToTry += knownDatePatterns
        for (pattern in dateFormatsToTry)
            try {
                // parse(String) accepts a match on a prefix of the text, so the first pattern that
                // reads the start of the string wins. Only ParseException moves on to the next
                // pattern, and null is returned once all have failed.
                return Date(pattern.parse(dateString).time)
            } catch (ignored: ParseException) {
            }
        return null
    }

    /**
     * Local time in the device zone, with milliseconds and no zone designator.
     */
    fun getCurrentServerTimeString(): String {
        val now: Date = Date()
        return SimpleDateFormat(
            SERVER_DATE_FORMAT2,
            Locale.getDefault()
        ).format(now)
    }

    /**
     * The [String] for making Zoned Date Time, including system time offset
     *
     * @param date: Current system time if parameter not provided.
     * @return format [String] Zoned DateTime
     */
    @Suppress("unused")
    fun getZonedDateTimeString(date: Date = Date()): String {
        // Date.toString always uses a fixed English layout with the device zone's abbreviation,
        // whatever the locale.
        return date.toString()
    }

    /**
     * The current [Calendar] instance
     */
    fun getCurrentCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * create custom date picker to set dynamic validator date
     *
     * @param fragmentManager object which handled fragment manager
     */
    fun showMaterialDatePicker(
        fragmentManager: FragmentManager,
        positiveButtonClickListener: MaterialPickerOnPositiveButtonClickListener<in Long>?,
        title: String = "",
        minDate: Date? = null,
        maxDate: Date? = null,
        selectedDate: Date? = null,
        validator: DatePickerValidator? = null
    ) {

        // MaterialDatePicker reads and returns selections as UTC-midnight millis. Each local Date
        // is therefore shifted by the default zone's offset before it goes in, and the listener
        // subtracts it again. At UTC-5, local midnight is 05:00 UTC; adding the -5h offset gives
        // 00:00 UTC of the same calendar day.
        val datePicker = MaterialDatePicker.Builder.datePicker()

        val calendar = Calendar.getInstance()
        // These stay 0 when no bound is given. They go to MinMaxDateValidator unshifted, unlike
        // the shifted values given to setStart and setEnd.
        var minDateInMillis = 0L
        var maxDateInMillis = 0L
        val calendarConstraintsBuilder = CalendarConstraints.Builder()

        if (minDate != null) {
            calendar.time = minDate
            var selectedDate = calendar.timeInMillis
            selectedDate += TimeZone.getDefault().getOffset(selectedDate)
            calendarConstraintsBuilder.setStart(selectedDate)
            minDateInMillis = calendar.timeInMillis
        }
        if (maxDate != null) {
            calendar.time = maxDate
            var selectedDate = calendar.timeInMillis
            selectedDate += TimeZone.getDefault().getOffset(selectedDate)
            calendarConstraintsBuilder.setEnd(selectedDate)
            maxDateInMillis = calendar.timeInMillis
        }

        if (title.isNonEmptyString()) {
            datePicker.setTitleText(title)
        }

        // A supplied validator replaces the min/max one entirely. minDate and maxDate then only
        // limit the months the calendar can scroll to through setStart and setEnd.
        if (validator != null) {
            calendarConstraintsBuilder.setValidator(validator)
        } else
            calendarConstraintsBuilder.setValidator(MinMaxDateValidator(minDateInMillis, maxDateInMillis))

        // The shadowing local selectedDate holds the shifted millis, and the same value both
        // preselects the day and opens the calendar at its month.
        selectedDate?.let {
            calendar.time = it
            var selectedDate = calendar.timeInMillis
            selectedDate += TimeZone.getDefault().getOffset(selectedDate)
            datePicker.setSelection(selectedDate)
            calendarConstraintsBuilder.setOpenAt(selectedDate)
        }
        datePicker.setCalendarConstraints(calendarConstraintsBuilder.build())
        // The picker uses the app's HideToggleMaterialCalendarTheme style.
        datePicker.setTheme(R.style.HideToggleMaterialCalendarTheme)

        val picker = datePicker.build()
        picker.addOnPositiveButtonClickListener {
            // the picker works in UTC, shift the selection back to local time
            var selectedDate: Long = it
            if (selectedDate != null) {
                // At UTC-5 the offset is -5h, so 00:00 UTC minus -5h gives 05:00 UTC, which is
                // local midnight on the picked day.
                selectedDate = selectedDate - TimeZone.getDefault().getOffset(selectedDate)
            }
            positiveButtonClickListener?.onPositiveButtonClick(selectedDate)
        }
        // A fragment has no tag before show(), so the fixed fallback tag is normally used.
        val calendarTag = picker.tag
        picker.show(fragmentManager, calendarTag ?: "MATERIAL_DATE_PICKER")

    }

    /**
     * create custom date range picker to set dynamic validator date
     *
     * @param fragmentManager object which handled fragment manager
     */
    @SuppressLint("RestrictedApi")
    fun getMaterialDateRangePicker(
        fragmentManager: FragmentManager,
        positiveButtonClickListener: MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>?,
        title: String = "",
        minDate: Date? = null,
        maxDate: Date? = null,
        defaultSelectDate: Pair<Date, Date>? = null
    ) {
        // Same UTC-shift scheme as showMaterialDatePicker, but for a start/end pair, and without a
        // custom validator parameter.
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()

        val calendar = Calendar.getInstance()
        var minDateInMill = 0L
        var maxDateInMill = 0L
        val calendarConstraintsBuilder =
            CalendarConstraints.Builder()

        if (minDate != null) {
            calendar.time = minDate
            // In the range picker, bounds are passed as raw millis without the offset shift, while
            // the default selection is shifted and the listener below subtracts the offset from
            // both ends.
            calendarConstraintsBuilder.setStart(calendar.timeInMillis)
            minDateInMill = calendar.timeInMillis
        }
        if (maxDate != null) {
            calendar.time = maxDate
            calendarConstraintsBuilder.setEnd(calendar.timeInMillis)
            maxDateInMill = calendar.timeInMillis

        }

        if (title.isNonEmptyString()) {
            datePicker.setTitleText(title)
        }

        // The validator always gets the unshifted min and max millis, because this helper accepts
        // no custom validator.
        calendarConstraintsBuilder.setValidator(MinMaxDateValidator(minDateInMill, maxDateInMill))

        val monthsBackOffLimit = getClearedUtc()
        monthsBackOffLimit.timeInMillis = MaterialDatePicker.todayInUtcMilliseconds()
        monthsBackOffLimit.roll(Calendar.MONTH, 1)
        val monthBackMax = monthsBackOffLimit.timeInMillis

        // Each end is shifted by its own offset, so a range that crosses a daylight-saving change
        // still maps both ends to UTC midnight.
        defaultSelectDate?.let {
            val tz = TimeZone.getDefault()
            datePicker.setSelection(
                Pair(
                    it.first.time + tz.getOffset(it.first.time),
                    it.second.time + tz.getOffset(it.second.time)
                )
            )
        }
        datePicker.setCalendarConstraints(calendarConstraintsBuilder.build())
        datePicker.setTheme(R.style.HideToggleMaterialCalendarTheme)

        val picker = datePicker.build()
        picker.addOnPositiveButtonClickListener {
            // the picker works in UTC, shift both ends back to local time
            var selection: Pair<Long, Long>? = it
            // Ends are adjusted only when both are present; otherwise the selection is passed on
            // as received.
            if (selection != null) {
                val first = selection.first
                val second = selection.second
                if (first != null && second != null) {
                    val tz = TimeZone.getDefault()
                    selection = Pair(first - tz.getOffset(first), second - tz.getOffset(second))
                }
            }
            positiveButtonClickListener?.onPositiveButtonClick(selection)
        }
        val calendarTag = picker.tag
        picker.show(fragmentManager, calendarTag ?: "MATERIAL_DATE_PICKER")


    }

    /**
     * A null date leaves the calendar at the current moment in the default locale.
     */
    fun getCalendar(date: Date?): Calendar {
        val calendar =
            Calendar.getInstance(Locale.getDefault())

        date?.let {
            calendar.time = it
        }
        return calendar
    }

    /**
     * get calendar with timezone "UTC" and cleared date
     *
     * @return calendar instance
     */
    fun getClearedUtc(): Calendar {
        // clear() unsets every field, so until fields are set the calendar reads as the epoch
        // start in UTC.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        calendar.clear()

        return calendar
    }

    /**
     * Returns null for empty input or for text that SERVER_DATE_FORMAT cannot parse. Text after
     * the seconds, such as milliseconds or a zone suffix, is ignored by parse(String).
     */
    fun parseServerDate(dateString: String): Date? {
        if (dateString.isEmptyString()) return null
        val serverDate: Date?
        val sdf: SimpleDateFormat = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault())
        serverDate = try {
            sdf.parse(dateString)

        } catch (ex: Exception) {
            return null
        }
        return serverDate
    }

    fun getLanguageLocale(): Locale {
        // The code is lowercased first; every branch ends as Locale(code), the three named ones
        // just spell the code out.
        return when (val languageCode = SCMLanguageUtils.getLanguageCode().lowercase()) {
            "en" -> Locale("en")
            "es" -> Locale("es")
            "fr" -> Locale("fr")

            else -> {
                Locale(languageCode)
            }
        }
    }

    fun getYear(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.YEAR]
    }

    /**
     * Counts completed years from first to second: the raw year gap is reduced by one when
     * second's month and day fall before first's. For example, first in May and second in March
     * two years later gives 1. A null argument stands for now.
     */
    fun getDiffYears(first: Date?, second: Date?): Int {
        val firstCal = getCalendar(first)
        val secondCal = getCalendar(second)
        var diff = secondCal[Calendar.YEAR] - firstCal[Calendar.YEAR]
        if (firstCal[Calendar.MONTH] > secondCal[Calendar.MONTH] || firstCal[Calendar.MONTH] == secondCal[Calendar.MONTH] && firstCal[Calendar.DATE] > secondCal[Calendar.DATE]) {
            diff--
        }
        return diff
    }

    fun getCurrentMonth(): Int {
        return Calendar.getInstance().get(Calendar.MONTH)
    }

    fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    fun getCurrentDay(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Months are added before days. A 31st plus one month is clamped to the last day of the next
     * month before the day offset applies.
     */
    fun getFuturePastDate(monthFuture: Int = 0, monthPastDays: Int = 0): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, monthFuture)
        calendar.add(Calendar.DATE, monthPastDays)
        return calendar.time
    }

    /**
     * Changes only the month and keeps the time of day. The day is clamped when the target month
     * is shorter.
     */
    fun getPreviousDate(date: Date, month: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, -month)
        return calendar.time
    }

    /**
     * Steps to next month, sets day 1 and goes back one day, which gives the last day of the
     * current month at the current time of day. Setting day 1 first means a clamp caused by the
     * month step cannot shift the result.
     */
    fun getMonthEndDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = getCurrentCalendar().time
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DATE, 1)
        calendar.add(Calendar.DATE, -1)
        return calendar.time
    }

    /**
     * The millis are read in the device zone and formatted with BILL_INFO_DATE_FORMAT in the
     * default locale.
     */
    fun getFormattedDate(dateInMilliseconds: Long): String {
        val current = Calendar.getInstance()
        current.timeInMillis = dateInMilliseconds
        Calendar.getInstance()
        val dt = current.time
        return convertDateToString(
            dt,
            BILL_INFO_DATE_FORMAT
        )
    }

    /**
     * Sets day 1, January and year 1900 on a current calendar, so the current time of day is kept.
     */
    fun getDefaultStartDate(): Date {
        val datevalue =
            Calendar.getInstance(Locale.getDefault())
        datevalue[Calendar.DATE] = 1
        datevalue[Calendar.MONTH] = Calendar.JANUARY
        datevalue[Calendar.YEAR] = 1900
        return datevalue.time
    }

    fun isGivenDatePassed(givenDateString: String, givenDateFormat: String): Boolean {

        // Empty or all-zero strings give false before any parsing.
        if (isInvalidDate(givenDateString)) return false

        return try {
            val sdf = SimpleDateFormat(givenDateFormat, Locale.getDefault())

            var currentDate = Date()

            val dateToCheck: Date? = try {
                // Now goes through the same pattern, so both sides share its precision; with a
                // date-only pattern, today's own date does not count as passed. A parse failure
                // leaves dateToCheck null, the !! then throws, and the outer catch turns that into
                // false.
                currentDate = sdf.parse(sdf.format(currentDate))
                sdf.parse(givenDateString)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }

            dateToCheck!!.before(currentDate)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Uses floor rather than truncation: an end 12 hours before the start gives -1, and 36 hours
     * after gives 1. Any failure returns 0, an empty dateFormat falls back to SERVER_DATE_FORMAT,
     * and a null parse result uses now.
     */
    fun getDaysDifference(startDateString: String, endDateString: String, dateFormat: String): Int {
        var days = 0
        try {
            val simpleDateFormat = if (dateFormat.isNonEmptyString())
                SimpleDateFormat(dateFormat, Locale.getDefault())
            else SimpleDateFormat(
                SERVER_DATE_FORMAT,
                Locale.getDefault()
            )

            val startDate = simpleDateFormat.parse(startDateString) ?: Date()
            val endDate = simpleDateFormat.parse(endDateString) ?: Date()

            val difference: Long = endDate.time - startDate.time
            days = floor(difference.toDouble() / MILLIS_IN_A_DAY).toInt()

        } catch (ex: Exception) {
        }

        return days
    }

    fun isSameDay(startDateValue: Date, endDateValue: Date): Boolean {
        // Same calendar day in the device zone, compared through their yyyyMMdd strings.
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return dayFormat.format(startDateValue) ==
                dayFormat.format(endDateValue)
    }

    fun isCardExpired(expiryDate: String, format: String): Boolean {
        val today = Calendar.getInstance()
        val expiryDateCal = Calendar.getInstance()
        try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            // Unparsable text leaves expiryDateCal at now, which then reads as not expired.
            expiryDateCal.time = sdf.parse(expiryDate) ?: Date()
        } catch (ex: Exception) {
        }
        // Kotlin gives && higher precedence than ||. The result is true for an earlier year, or
        // for the same year with an earlier month, and the current month counts as not expired.
        return expiryDateCal[Calendar.MONTH] < today[Calendar.MONTH] && (expiryDateCal[Calendar.YEAR] == today[Calendar.YEAR]) || (expiryDateCal[Calendar.YEAR] < today[Calendar.YEAR])

    }

    fun apkCreationDate(context: Context): String {
        try {
            // Uses the modification time of the installed package file. Any failure, such as the
            // package lookup throwing, returns an empty string.
            val ai = context.packageManager.getApplicationInfo(context.packageName, 0)
            val apkBuiltDate =
                convertMillisToGivenDateFormat(File(ai.sourceDir).lastModified(), DATE_FORMAT_GLOBAL)
            SLog.e(TAG, "Apk creation date......$apkBuiltDate")
            return apkBuiltDate
        } catch (ex: Exception) {
            return ""
        }
    }

    /**
     * isUTC only changes the zone used for output; otherwise the device zone applies.
     */
    fun convertDateToString(
        date: Date, resultFormat: String, isUTC: Boolean = false
    ): String {
        val datetime = date
        val formatter = SimpleDateFormat(
            resultFormat,
            Locale.getDefault()
        )
        if (isUTC) formatter.timeZone = TimeZone.getTimeZone(
            "UTC"
        )
        return formatter.format(datetime)
    }

    /**
     * An empty dateFormat falls back to full month name, day and year. Any failure or null parse
     * returns the current moment, so callers cannot tell bad input from now.
     */
    fun convertToDate(dateString: String, dateFormat: String): Date {

        return try {
            val dateFormatSdf =
                if (dateFormat.isNonEmptyString()) SimpleDateFormat(
                    dateFormat, Locale.getDefault()
                ) else {
                    SimpleDateFormat(
                        "MMMM dd, yyyy",
                        Locale.getDefault()
                    )
                }
            dateFormatSdf.parse(dateString) ?: Date()
        } catch (ex: Exception) {
            Date()
        }
    }

    //Month picker

    fun formatMonth(month: Int): String? {
        // After clear() the calendar sits at the epoch start and only MONTH is set, so month 0
        // formats as 01 and 11 as 12. Because the calendar is lenient, 12 rolls into the next year
        // and formats as 01.
        val mCalendar = Calendar.getInstance(Locale.getDefault())
        mCalendar.clear()
        mCalendar[Calendar.MONTH] = month
        return SimpleDateFormat("MM", Locale.getDefault()).format(
            mCalendar.time
        )
    }

    fun formatYear(year: Int): String? {
        // Only the year is set after clear(); yy keeps the last two digits, so 1986 becomes 86.
        val mCalendar = Calendar.getInstance(Locale.getDefault())
        mCalendar.clear()
        mCalendar[Calendar.YEAR] = year
        return SimpleDateFormat(YEAR_DISPLAY_PATTERN, Locale.getDefault()).format(mCalendar.time)
    }

    fun formatMonthYear(year: Int, month: Int): String? {
        // The month is zero-based, so year 1986 with month 2 formats as 03/86.
        val mCalendar = Calendar.getInstance(Locale.getDefault())
        mCalendar.clear()
        mCalendar[Calendar.YEAR] = year
        mCalendar[Calendar.MONTH] = month
        return SimpleDateFormat(MONTH_YEAR_DISPLAY_PATTERN, Locale.getDefault()).format(
            mCalendar.time
        )
    }

    fun getDateWithPlusMinusMonth(cal: Calendar?, month: Int): Date {
        // Like the day variant, this changes the caller's calendar in place, and a null calendar
        // throws at the !!.
        cal!!.add(Calendar.MONTH, month)
        return cal.time
    }

    fun isSameDayTime(date1: Date, date2: Date): Boolean {
        // Same check as isSameDay: calendar day in the device zone, ignoring the time.
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        return dayFormat.format(date1) ==
                dayFormat.format(date2)
    }

    fun isSameMonthYear(date1: Date, date2: Date): Boolean {
        // True when both dates fall in the same month of the same year in the device zone.
        val monthFormat = SimpleDateFormat("yyyyMM", Locale.getDefault())
        return monthFormat.format(date1) ==
                monthFormat.format(date2)
    }

}
