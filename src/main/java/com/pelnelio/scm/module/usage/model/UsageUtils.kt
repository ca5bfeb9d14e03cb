/*
 * Stateless helpers for the usage screens. They format meter numbers and server dates, convert
 * utility-type codes to integers and back, and build month labels for comparison data. They also
 * inflate chart legend rows and load bundled test JSON. Nothing here keeps state, so the calls can
 * be made in any order.
 */
package com.pelnelio.scm.module.usage.model

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.widget.CircleView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object UsageUtils {

    const val PREV_USAGE_COMPARE_COLOR = "#2FC8AA"
    const val CURRENT_USAGE_COMPARE_COLOR = "#1F665A"
    const val CURRENT_USAGE_COLOR = "#27A088"
    const val ALLOWED_PREVIOUS_MONTHS = 23
    const val GREEN_BUTTON_PAGE = "http://www.greenbuttondata.org"

    /**
     * Puts a hyphen after the first three characters, so "12345678" becomes "123-45678". Strings
     * of three characters or fewer come back unchanged.
     */
    fun getFormattedMeterNumber(meterNumber: String): String{
        var meterNumber = meterNumber
        if (meterNumber.length > 3) {
            val part1 = meterNumber.substring(0, 3)
            val part2 = meterNumber.substring(3, meterNumber.length)
            val buff = part1 + "-" + part2
            meterNumber = buff
        }
        return meterNumber
    }

    val defaultUtility: Int get() {
        return 1
    }

    /**
     * Any unrecognised code falls back to 1, the same value as "E" and defaultUtility.
     */
    fun getUtilityTypeIntFromUtilityTypeString(utilityTypeString: String): Int {
        var ret = 1
        when (utilityTypeString) {
            "W" -> ret = 2
            "G" -> ret = 3
            "E" -> ret = 1
            "PV" -> ret = 4
        }
        return ret
    }

    /**
     * Any integer outside 1 to 4 returns "E", so a round trip always ends on one of the four known
     * codes.
     */
    fun getUtilityTypeStringFromUtilityTypeInt(utilityTypeInt: Int): String {
        when (utilityTypeInt) {
            2 -> return "W"
            3 -> return "G"
            1 -> return "E"
            4 -> return "PV"
        }
        return "E"
    }

    fun formatDateToServer(date: Date): String {
        return SCMDateUtils.convertDateToString(date,
                "yyyy-MM-dd")
    }

    fun getStartMonthForCompareData(): Int {
        val calendar = Calendar.getInstance()
        // JANUARY minus DECEMBER is -11, so this steps back eleven months. In May (index 4) the
        // calendar lands on June of the prior year (index 5), and the method returns 6.
        calendar.add(Calendar.MONTH, (Calendar.JANUARY - Calendar.DECEMBER))
        return calendar.get(Calendar.MONTH) + 1
    }

    fun getMonthLabelForCompareData(compareData: CompareData): String {
        val month = compareData.mod.parseInt(1) - 1
        val year = compareData.yod.parseInt()
        val calendar = Calendar.getInstance()
        // The day is set to 1 before the month and year. Otherwise, on the 31st, picking a shorter
        // month would roll the date over into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)
        return SCMDateUtils.getDisplayableMonthOnlyFromDate(calendar.time)
    }

    fun addLegend(container: ViewGroup, color: Int, legendTitle: String) {
        // Inflating with attachToRoot false applies the container's layout params without
        // attaching the view, so the explicit addView below does the adding.
        val  view = LayoutInflater.from(container.context).inflate(R.layout.usage_legend_item_view, container, false)
        view.findViewById<CircleView>(R.id.indicator)?.setColor(color)
        view.findViewById<TextView>(R.id.label)?.text = legendTitle
        container.addView(view)
    }

    fun getDummyUsageData(): ArrayList<UsageData> {
        val jsonArray: JSONArray
        // Malformed bundled JSON yields an empty array, so the mapper gets nothing to map instead
        // of an exception.
        jsonArray = try {
            JSONArray(Utility.readRawFile(R.raw.usage_test_data))
        } catch (ignored: JSONException) {
            JSONArray()
        }
        return UsageData.CREATOR.mapWithJSON(jsonArray)
    }

    fun getDummyCompareData(): CompareResponse {
        val jsonObject: JSONObject
        jsonObject = try {
            JSONObject(Utility.readRawFile(R.raw.compare_test_data))
        } catch (e: JSONException) {
            JSONObject()
        }
        return CompareResponse.mapWithJSON(jsonObject)
    }

    fun getMeterTypeLabel(meterType: Meter.MeterType): String {
        val utilityName: String
        utilityName = when (meterType) {
            Meter.MeterType.NONE -> Utility.getLabelText(R.string.ML_All)
            else -> Utility.getLabelText(R.string.ML_Meter)
        }
        return utilityName
    }
}
