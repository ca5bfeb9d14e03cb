/*
 * Holds one weather point for the usage charts and builds such points from server JSON.
 * Temperatures and dates are kept as display strings, while barValue carries the number the chart
 * draws. That number is exposed through getValue and drives the ordering in compareTo. mapWithJson
 * reads a single day's record and may convert it to Celsius. mapWithJsonDE reads a date-range
 * response and returns either monthly averages or daily values, depending on how many days the
 * range spans.
 */
package com.pelnelio.scm.module.usage.model

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseFloat
import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class WeatherData : ISCMWeatherData, ISCMChartData {
    /**
     * Stays 0 unless mapWithJsonDE sets it; mapWithJson never assigns it.
     */
    var barValue: Float = 0f
    var weatherdate = ""
    var high_fahrenheit = ""
    var low_fahrenheit = ""
    var maxhumidity = ""
    var minhumidity = ""
    var icon = ""
    var icon_url = ""
    var avehumidity = ""
    var avgfahrenheit = ""
    var hourly = ""
    var iconBitmap: Bitmap? = null
    var monthName = ""
    var avgTempVal: String = ""
    override fun getIconUrl(): String? {
        return icon_url
    }

    override fun getBitmap(): Bitmap? {
        return iconBitmap
    }

    override fun setBitmap(bitmap: Bitmap?) {
        iconBitmap = bitmap
    }

    fun getPrimaryLabel(): String {
        return label
    }

    fun getGroupName(): String {
        return label
    }

    /**
     * Both getPrimaryLabel and getGroupName return this same text, and nothing in this class
     * assigns it.
     */
    var label = ""

    /**
     * The default is resolved from resources once per instance at construction, and setColor
     * replaces it for a single point.
     */
    var colors: Int = ColorUtils.getColor(R.color.dark_green_color)

    fun getColor(): Int {
        return colors
    }

    fun setColor(color: Int) {
        this.colors = color
    }

    override fun getValue(): Float =
        barValue

    companion object {
        /**
         * Reads one day's record and rewrites weatherDate from MM/dd/yyyy into the spelled-out
         * MMMM dd, yyyy form.
         */
        fun mapWithJson(jsonObject: JSONObject): WeatherData {
            val data = WeatherData()
            data.weatherdate = SCMDateUtils.convertStringToGivenDateFormat(
                    jsonObject.optString("weatherDate").clean(),
                    "MM/dd/yyyy",
                    "MMMM dd, yyyy")
            // Fahrenheit to Celsius
            var high: Double = jsonObject.optString("high_fahrenheit").clean().replace("°F", "").parseDouble()
            // Celsius is always computed but used only when the temperature format setting ends
            // with °C, ignoring case; otherwise the raw Fahrenheit string is kept. For example, 86
            // gives (86 - 32) * 5 / 9 = 30.
            high = (high - 32) * 5 / 9
            val high_c: String = high.format()
            data.high_fahrenheit = if (Utility.getTemperatureFormat().endsWith("°C", true)) "$high_c °C" else jsonObject.optString("high_fahrenheit").clean()
            var low: Double = jsonObject.optString("low_fahrenheit").clean().replace("°F", "").parseDouble()
            low = (low - 32) * 5 / 9
            val low_c: String = low.format()
            data.low_fahrenheit = if (Utility.getTemperatureFormat().endsWith("°C", true)) "$low_c °C" else jsonObject.optString("low_fahrenheit").clean()
            data.icon = jsonObject.optString("icon").clean()
            data.icon_url = jsonObject.optString("icon_url").clean()
            data.avehumidity = jsonObject.optString("avehumidity").clean()
            data.avgfahrenheit = jsonObject.optString("avg_fahrenheit").clean()
            data.hourly = jsonObject.optString("hourly").clean()
            return data
        }

        /**
         * The branch depends on the day count between the dateRange start and end: 40 days takes
         * the monthly path, 10 days the daily one. A missing object or array becomes an empty one,
         * so an absent response yields an empty list.
         */
        @SuppressLint("SuspiciousIndentation")

        fun mapWithJsonDE(jsonObject: JSONObject): ArrayList<WeatherData> {
            val dataList = ArrayList<WeatherData>()

            val dateRangeJsonObject = jsonObject.optJSONObject("dateRange") ?: JSONObject()
            val startDate = dateRangeJsonObject.optString("startDate")
            val endDate = dateRangeJsonObject.optString("endDate")
            val dateDifference = SCMDateUtils.getDaysDifference(
                startDate,
                endDate,
                "MM/dd/yyyy"
            )
            val calendarStart = SCMDateUtils.getCurrentCalendar()
            calendarStart.setTime(
                SCMDateUtils.convertToDate(startDate, "MM/dd/yyyy")
            )

            val dataListStart = ArrayList<WeatherData>()
            val calendarEnd = SCMDateUtils.getCurrentCalendar()
            calendarEnd.setTime(
                SCMDateUtils.convertToDate(endDate, "MM/dd/yyyy")
            )
            // Moving the end to the last day of its month lets the loop include the end month even
            // when the start's day of month is later than the end's. An example is a start on the
            // 20th and an end on the 5th.
            calendarEnd.set(Calendar.DAY_OF_MONTH, calendarEnd.getActualMaximum(Calendar.DAY_OF_MONTH))
            // Longer ranges use monthly averages, shorter ones daily values
            if (dateDifference >= 33) {
                val zAveTemperature = jsonObject.optJSONObject("zAveTemperature") ?: JSONObject()
                val dataArray = zAveTemperature.optJSONArray("results") ?: JSONArray()

                for (i in 0 until dataArray.length()) {
                    val data = WeatherData()
                    val result: JSONObject = dataArray.optJSONObject(i) ?: JSONObject()
                    data.monthName = result.optString("monthName")
                    // The round trip through parseInt keeps only an integer string. High, low and
                    // average then all show this same monthly figure.
                    data.avgTempVal = result.optString("avgTempVal").parseInt().toString()
                    data.high_fahrenheit = data.avgTempVal + " °F"
                    data.low_fahrenheit = data.avgTempVal + " °F"
                    data.avgfahrenheit = data.avgTempVal + " °F"
                    data.barValue = data.avgTempVal.parseFloat()
                    dataListStart.add(data)
                }
                // Walks month by month from start to end inclusive. Each month takes the first
                // parsed entry not yet placed whose month name contains the short month name,
                // ignoring case, so "Sep" matches "September". Months with no entry are skipped.
                while (calendarStart.before(calendarEnd) || calendarStart.equals(calendarEnd)) {
                    val monthYearNameWeatherData = SCMDateUtils.convertDateToString(calendarStart.getTime(), "MMM")
                    val weatherData =
                            dataListStart.find {
                                it !in dataList && it.monthName.clean().lowercase(Locale.ROOT).contains(monthYearNameWeatherData.clean().lowercase(Locale.ROOT))
                            }
                    if (weatherData != null) {
                        // The shown date comes from the walked calendar, so it carries the start's
                        // day of month rather than anything from the JSON.
                        weatherData.weatherdate =
                                SCMDateUtils.convertDateToString(calendarStart.getTime(), "MMMM dd, yyyy")
                        dataList.add(weatherData)
                    }
                    // Calendar clamps a day such as the 31st to a shorter month's last day, and
                    // the following months keep that clamped day.
                    calendarStart.add(Calendar.MONTH, 1)
                }
            } else {
                val zDailyWeather = jsonObject.optJSONObject("zDailyWeather") ?: JSONObject()
                val dataArray = zDailyWeather.optJSONArray("results") ?: JSONArray()

                for (i in 0 until dataArray.length()) {
                    val data = WeatherData()
                    val result: JSONObject = dataArray.optJSONObject(i) ?: JSONObject()
                    data.high_fahrenheit = result.optString("tempVal_High").parseInt().toString()
                    data.low_fahrenheit = result.optString("tempVal_Low").parseInt().toString()
                    // The bar is the mean of high and low only when their sum is positive. For
                    // example, 80 and 60 give 70, while a sum of 0 or less leaves barValue at 0.
                    val tempFin = (data.high_fahrenheit.parseFloat() + data.low_fahrenheit.parseFloat())
                    if (tempFin > 0) {
                        data.barValue = (tempFin / 2).toFloat()
                    }
                    data.weatherdate =
                            SCMDateUtils.convertStringToGivenDateFormat(result.optString("date"), "MM/dd/yyyy hh:mm:ss", "MMMM dd, yyyy")
                    // A zero-day range is a single day, so each entry also gets a 12-hour time
                    // label such as 02:00 PM.
                    if (dateDifference == 0) {
                        data.hourly =
                                SCMDateUtils.convertStringToGivenDateFormat(result.optString("date"), "MM/dd/yyyy hh:mm:ss", "hh:mm aa")
                    } else {
                        data.hourly = ""
                    }
                    dataList.add(data)
                }
            }
            return dataList
        }
    }

    /**
     * Orders points by bar value ascending, so sorting puts the lowest values first.
     */
    override fun compareTo(other: ISCMChartData): Int {
        return value.compareTo(other.value)
    }
}
