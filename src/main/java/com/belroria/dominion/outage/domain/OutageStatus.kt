/*
 * Holds one premise's outage lookup result as a serializable value and turns its estimated
 * restoration window into display text. hasOutage reads the return code, work order number and
 * restoration flag, while getEtrString compares the two ETR dates with a caller-supplied current
 * time, using Joda dates for day logic and SimpleDateFormat for hour text.
 */
package com.belroria.dominion.outage.domain

import com.belroria.dominion.outage.domain.extensions.dayOfWeekText
import com.belroria.dominion.outage.domain.extensions.isSameDayAs

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import org.joda.time.format.DateTimeFormat

data class OutageStatus(
    val premId: String,
    val avgEtrHours: String,
    val commentCode: String,
    val commentDesc: String,
    val commentText: String,
    var etrFrmDateTime: Date?,
    var etrToDateTime: Date?,
    val messageText: String,
    private val outage: Boolean?,
    val outageCause: String,
    val outageStatus: String,
    val premisePhNo: String,
    val restoration: String,
    val restorationCode: String,
    val result: String,
    val returnCode: String,
    val serviceDevice: String,
    val serviceGrid: String,
    val serviceOffice: String,
    val troubleCallFound: Boolean,
    val workOrderNumber: String,
    val lastUpdated: Long
) : Serializable {

    /**
     * Declared in the body rather than the constructor, so it is left out of the data class's
     * equals, hashCode, copy and componentN functions.
     */
    var subscribedToPush: Boolean? = null

    // 09, or 08 and Y with no work order number, or 08 with a work order number.
    fun hasOutage(): Boolean =
        returnCode == "09" || (returnCode == "08" && (workOrderNumber.isEmpty() && restoration == "Y" || workOrderNumber.isNotEmpty()))


    private var mDateFormat = SimpleDateFormat("M/d/yyyy hh:mma", Locale.US)
    /**
     * Formats a time like 3:05 PM as "3:05PM", which getEtrString lowercases to "3:05pm".
     */
    private var mHourFormat = SimpleDateFormat("h:mma", Locale.US)

    /**
     * Both ETR dates must be set, since SimpleDateFormat.format is called on them directly.
     */
    fun getEtrString(now: Date): String {
        val asOf = DateTime(now)
        val etrFrom = DateTime(etrFrmDateTime)
        val etrTo = DateTime(etrToDateTime)
        val builder = StringBuilder()

        val startHourAs = mHourFormat.format(etrFrmDateTime).lowercase()
        val endHourAs = mHourFormat.format(etrToDateTime).lowercase()

        val dateFormatter = DateTimeFormat.forPattern("MMM d")
        // If the window has already started and ends today, only the end time is shown. For
        // example, with now at 2pm, from at 1pm and to at 6pm on the same day, the result is "By
        // 6:00pm Today".
        if (etrFrom.isBefore(asOf) && asOf.isSameDayAs(etrTo)) {
            builder.append("By $endHourAs Today")
        } else {

            // Compares whole days. If now is a Monday, a start on the following Sunday counts as
            // within seven days, while a start on the next Monday does not and is printed as "MMM
            // d".
            val isNext7Days =
                asOf.withTimeAtStartOfDay().withFieldAdded(DurationFieldType.days(), 7).isAfter(etrFrom.withTimeAtStartOfDay())

            val dayOfWeekToday = when {
                asOf.isSameDayAs(etrFrom) -> "Today"
                isNext7Days -> etrFrom.dayOfWeekText()
                else -> dateFormatter.print(etrFrom)
            }
            // Produces text such as "Today 3:00pm - ".
            builder.append("$dayOfWeekToday $startHourAs - ")

            // The end day is added only when the window crosses midnight. Its format follows
            // isNext7Days, which is computed from the start date, not the end date.
            if (!etrFrom.isSameDayAs(etrTo)) {
                val dayOfWeekEndDate =
                    if (isNext7Days) {
                        etrTo.dayOfWeekText()
                    } else {
                        dateFormatter.print(etrTo)
                    }
                builder.append("$dayOfWeekEndDate ")
            }
            builder.append(endHourAs)
        }
        return builder.toString()
    }

    /**
     * lastUpdated is not printed.
     */
    override fun toString(): String {
        return "OutageStatus(avgEtrHours='$avgEtrHours', commentCode='$commentCode', commentDesc='$commentDesc', " +
            "commentText='$commentText', etrFrmDateTime=$etrFrmDateTime, etrToDateTime=$etrToDateTime, " +
            "messageText='$messageText', outageStatus=$outage, outageCause='$outageCause', " +
            "outageStatus='$outageStatus', premisePhNo='$premisePhNo', restoration='$restoration', " +
            "restorationCode='$restorationCode', result='$result', returnCode='$returnCode', " +
            "serviceDevice='$serviceDevice', serviceGrid='$serviceGrid', serviceOffice='$serviceOffice', " +
            "premId='$premId', troubleCallFound=$troubleCallFound, workOrderNumber='$workOrderNumber', " +
            "mDateFormat=$mDateFormat, mHourFormat=$mHourFormat, subscribedToPush=$subscribedToPush)"
    }

}
