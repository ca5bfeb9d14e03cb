/*
 * Models an account's eligibility and its appointment-scheduling window, built by one of two
 * companion factories from two different JSON shapes. mapWithJson reads flags, amounts, a date
 * range and the time slots sent in the response, then indexes those slots by date in
 * dateTimeSlots. mapWithJSONDE reads only a date range, a business-days code and a holiday list,
 * and generates one empty slot for each allowed day. The lookup methods format a Date as
 * MM/dd/yyyy in the default locale and match it against these string keys.
 */
package com.pelnelio.scm.module.service.model

import android.util.Log
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.toDecimalPlaces
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fields hold raw strings from the response. Dates stay as MM/dd/yyyy text and are parsed again on
 * each read by the date getters.
 */
class AccountEligibility {
    var jsonObject: JSONObject? = null
    var accountEligibility: String = ""
    var depositReqFlag = ""
    var depositAmount = ""
    var establishFee = ""
    var dateFrom = ""
    var dateTo = ""
    var preferredDate = ""
    var currency = ""
    var dateSlots = arrayListOf<DateSlotData>()
    var timeSlots = arrayListOf<TimeSlotData>()
    var contractsData = arrayListOf<AccountEligibilityContractsData>()
    /**
     * Keyed by a date slot's orderDate string. Only mapWithJson fills it, so after mapWithJSONDE
     * it stays empty and isDateSlotsAvailable returns false for every date.
     */
    val dateTimeSlots = hashMapOf<String, ArrayList<TimeSlotData>>()
    var businessDays = ""

    fun setNoDepositRequired() {
        // The amount goes through the same two-place toDecimalPlaces call that mapWithJson
        // applies, so both paths store depositAmount in the same way.
        this.depositAmount = "0.0".toDecimalPlaces(2)
        this.depositReqFlag = "N";
    }

    val enabledDates: List<Date> get() {
        // Gives one Date per timeSlots entry, in list order, with duplicates kept. After
        // mapWithJSONDE this is every non-holiday day in the range that the weekend rule admits.
        return timeSlots.map { it.getDate() }
    }

    // Builds an empty slot for every day between the from and to dates, skipping holidays
    // and, unless weekends are allowed, Saturdays and Sundays.
    private fun getTimeSlot(holidays: ArrayList<Date>): JSONArray {
        // The loop moves cal forward one day at a time, from fromDate up to and including toDate.
        // If toDate is before fromDate, the result is empty.
        val cal = Calendar.getInstance()
        cal.time = fromDate

        val calTo = Calendar.getInstance()
        calTo.time = toDate

        val jsonArray = JSONArray()

        var i = 0

        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

        while (!cal.after(calTo)) {
            val date = cal.time
            val json = JSONObject()
            json.put("appointmentDate", sdf.format(date))
            json.put("startTime", "")
            json.put("endTime", "")
            json.put("appointmentType", "")
            json.put("appointmentCost", "")
            json.put("orderType", "")
            json.put("appointmentTypeDesc", "")

            // Holidays are matched with Date equality, so a holiday only matches when it holds the
            // same instant as the day being walked.
            if (holidays.isNotEmpty() && holidays.contains(date)) {
                Log.d("Holidays ", date.toString())
            } else {
                if (isWeekendAllow()) {
                    // i counts only the days that are kept, so indices stay contiguous. For
                    // example, a Friday-to-Monday range with businessDays X puts Friday at 0 and
                    // Monday at 1.
                    jsonArray.put(i++, json)
                } else {
                    if (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && cal.get(
                            Calendar.DAY_OF_WEEK
                        ) != Calendar.SUNDAY
                    ) {
                        jsonArray.put(i++, json)
                    }
                }
            }
            cal.add(
                Calendar.DAY_OF_MONTH,
                1
            )
        }
        return jsonArray
    }

    fun getPreferredDateValue(): Date {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return try {
            // An empty or malformed preferredDate falls back to fromDate, and fromDate itself
            // falls back to the current time.
            sdf.parse(preferredDate) ?: fromDate
        } catch (e: Exception) {
            fromDate
        }
    }

    val startDateFormatted: String get() {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        val sdfTarget = SimpleDateFormat(Utility.getUserFriendlyDateFormat(), Locale.getDefault())
        return try {
            // If dateFrom does not parse, the raw string is returned as it is instead of a
            // formatted date.
            sdfTarget.format(sdf.parse(dateFrom))
        } catch (e: Exception) {
            dateFrom
        }
    }

    fun isDateSlotsAvailable(
        date: Date
    ): Boolean {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        // Returns true only when mapWithJson stored a slot list under this exact MM/dd/yyyy
        // string.
        return dateTimeSlots.containsKey(sdf.format(date))
    }

    fun getAllTimeSlot(date: Date): ArrayList<TimeSlotData>? {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return dateTimeSlots[sdf.format(date)]
    }

    fun getAllTimeSlot(
        selectedDateSlotData: DateSlotData,
        forCurrentOrderType: Boolean = false
    ): ArrayList<TimeSlotData>? {
        // Returns null when orderDate has no entry. The filter compares orderType exactly, while
        // the entry itself was built with a case-insensitive match.
        return dateTimeSlots[selectedDateSlotData.orderDate]?.let { timeSlots ->
            if (forCurrentOrderType) {
                timeSlots.filterTo(ArrayList()) { it.orderType == selectedDateSlotData.orderType }
            } else {
                timeSlots
            }
        }
    }

    fun getDateSlot(
        date: Date
    ): DateSlotData? {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        val searchDate = sdf.format(date)
        // Returns the first slot whose orderDate matches case-insensitively, or null if none does.
        return dateSlots.find { it.orderDate.equals(searchDate, ignoreCase = true) }
    }

    fun isEligible(): Boolean {
        return accountEligibility.equals("Y", ignoreCase = true)
    }

    fun isWeekendAllow(): Boolean {
        // Only X, in any case, turns weekends off. An empty businessDays, which is what
        // mapWithJson leaves, allows them.
        return !businessDays.equals("X", ignoreCase = true)
    }

    val fromDate: Date get() {
        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        return try {
            // An empty or malformed dateFrom falls back to the current instant, time of day
            // included.
            sdf.parse(dateFrom) ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }

    val toDate: Date get() {
        if (dateTo.isNonEmptyString()) {
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            return try {
                sdf.parse(dateTo) ?: Date()
            } catch (e: Exception) {
                Date()
            }
        } else {
            // Without dateTo, the window ends six months from now, at the current time of day.
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, 6)
            return cal.time
        }
    }

    companion object {
        fun mapWithJson(jsonObject: JSONObject?): AccountEligibility {
            return AccountEligibility().apply {
                val json = jsonObject ?: JSONObject()
                this.jsonObject = json
                this.accountEligibility = json.optString("accountEligibility")
                this.depositReqFlag = json.optString("depositReqFlag")
                this.depositAmount = json.optString("depositAmount").toDecimalPlaces(2)
                this.establishFee = json.optString("establishFee").toDecimalPlaces(2)
                this.dateFrom = json.optString("dateFrom")
                this.dateTo = json.optString("dateTo")
                // preferredDate starts as the end of the range. If dateTo is empty,
                // getPreferredDateValue falls back to fromDate.
                this.preferredDate = this.dateTo
                this.currency = json.optString("currency")
                // A missing array is treated as empty, so each list is reset and left empty, never
                // null.
                val timeSlotArray = json.optJSONArray("appointmentTimeSlots") ?: JSONArray()
                this.timeSlots = arrayListOf()
                for (i in 0 until timeSlotArray.length()) {
                    this.timeSlots.add(TimeSlotData.mapWithJSON(timeSlotArray.optJSONObject(i)))
                }

                val dateSlotArray = json.optJSONArray("appointmentSlots") ?: JSONArray()
                this.dateSlots = arrayListOf()
                for (i in 0 until dateSlotArray.length()) {
                    this.dateSlots.add(DateSlotData.mapWithJSON(dateSlotArray.optJSONObject(i)))
                }

                val contractDataArray = json.optJSONArray("contracts") ?: JSONArray()
                this.contractsData = arrayListOf()
                for (i in 0 until contractDataArray.length()) {
                    this.contractsData.add(
                        AccountEligibilityContractsData.mapWithJSON(
                            contractDataArray.optJSONObject(
                                i
                            )
                        )
                    )
                }

                // Each date slot collects the time slots whose appointmentDate and orderType both
                // match it, ignoring case. If two date slots share an orderDate, the later list
                // replaces the earlier one under that key. Date slots with no matches get no
                // entry.
                this.dateSlots.forEach { dateSlot ->
                    var allTimeSlot = timeSlots.filter {
                        it.appointmentDate.equals(
                            dateSlot.orderDate,
                            ignoreCase = true
                        ) && it.orderType.equals(dateSlot.orderType, ignoreCase = true)
                    }
                    if (allTimeSlot.isNotEmpty()) {
                        // Copies the filtered List into the ArrayList type that the map holds.
                        allTimeSlot = ArrayList(allTimeSlot)
                        this.dateTimeSlots[dateSlot.orderDate] = allTimeSlot
                    }
                }
            }
        }

        fun mapWithJSONDE(jsonObject: JSONObject?): AccountEligibility {
            return AccountEligibility().apply {
                val json = jsonObject ?: JSONObject()
                val zAvailableDatesNav = json.optJSONObject("zAvailableDatesNav") ?: JSONObject()
                val zAvailableDatesNavResultArray = (zAvailableDatesNav.optJSONArray("results") ?: JSONArray())
                val count =
                    zAvailableDatesNavResultArray.length()
                // With no results, dateFrom, dateTo and businessDays stay empty. The generated
                // range then runs from now to six months ahead, with weekends allowed.
                if (count > 0) {
                    val availableDatesNavJSONObject = zAvailableDatesNavResultArray.optJSONObject(0)
                    this.dateFrom = availableDatesNavJSONObject.optString("firstDate")
                    this.dateTo = availableDatesNavJSONObject.optString("lastDate")
                    this.businessDays = availableDatesNavJSONObject.optString("businessDays")
                }
                val zsOrderAvlbHolidyNav =
                    json.optJSONObject("zsOrderAvlbHolidyNav") ?: JSONObject()
                val zsOrderAvlbHolidyNavResultArray = (zsOrderAvlbHolidyNav.optJSONArray("results") ?: JSONArray())
                val holidays = arrayListOf<Date>()
                for (i in 0 until zsOrderAvlbHolidyNavResultArray.length()) {
                    val dateJSONObject = zsOrderAvlbHolidyNavResultArray.optJSONObject(i)
                    val date = dateJSONObject.optString("date")
                    // Each holiday string is converted with the same MM/dd/yyyy pattern that the
                    // generated slots use.
                    holidays.add(SCMDateUtils.convertToDate(date, "MM/dd/yyyy"))
                }

                // This call must run after the fields above are set, because getTimeSlot reads
                // fromDate, toDate and isWeekendAllow from this instance.
                val timeSlotsDE = getTimeSlot(holidays)
                this.timeSlots = arrayListOf()
                for (i in 0 until timeSlotsDE.length()) {
                    // In each generated entry only appointmentDate is filled; the other slot
                    // fields are empty strings.
                    timeSlots.add(TimeSlotData.mapWithJSON(timeSlotsDE.optJSONObject(i)))
                }
            }
        }
    }
}
