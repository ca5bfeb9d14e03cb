/*
 * Feeds a list with exactly one item, a grid rebuilt on every getView call from the adapter's
 * current settings. The picker sets the title year, the activated month and year and the allowed
 * month range; getView then lays the twelve short month names out in four rows of three. A click
 * records the month and the title year as the new activation and calls notifyDataSetChanged, so
 * the list rebuilds the grid with the new selection before the listener hears of it.
 */
package com.pelnelio.scm.application.widget.monthdatepicker.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * The single row of MonthPicker's list: the twelve months of the year in the title, three a row.
 * Months outside minMonth..maxMonth are disabled; the activated month is shown selected when the
 * title shows the activated year. A click on an enabled month activates it and tells the
 * OnDaySelectedListener.
 */
class MonthViewAdapter(private val context: Context) : BaseAdapter() {

    interface OnDaySelectedListener {
        fun onDaySelected(adapter: MonthViewAdapter?, selMonth: Int)
    }

    /**
     * Indexed 0 to 11 by the month numbers used throughout, 0 being the first month of the year.
     */
    private val monthNames: Array<String> = DateFormatSymbols(Locale.getDefault()).shortMonths

    private var colors: HashMap<String, Int> = HashMap()

    private var minMonth = 0

    private var maxMonth = 11

    /**
     * -1 matches no cell, so no month is shown selected until one is activated.
     */
    private var activatedMonth = -1

    private var activatedYear = 0

    private var titleYear = 0

    private var onDaySelectedListener: OnDaySelectedListener? = null

    /**
     * Keys monthBgColor, monthBgSelectedColor, monthFontColorNormal, monthFontColorSelected and
     * monthFontColorDisabled; a missing key keeps the default look.
     */
    fun setColors(options: HashMap<String, Int>) {
        colors = options
    }

    fun setCurrentCalendarTitleYear(year: Int) {
        titleYear = year
    }

    fun setMinMonth(minMonth: Int) {
        this.minMonth = minMonth
    }

    fun setMaxMonth(maxMonth: Int) {
        this.maxMonth = maxMonth
    }

    fun setActivatedMonth(month: Int) {
        activatedMonth = month
    }

    fun setActivatedYear(year: Int) {
        activatedYear = year
    }

    fun setOnDaySelectedListener(listener: OnDaySelectedListener?) {
        onDaySelectedListener = listener
    }

    override fun getCount(): Int = 1

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * convertView is not reused; each call builds new views.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val grid = LinearLayout(context)
        grid.orientation = LinearLayout.VERTICAL
        for (row in 0 until 4) {
            val rowLayout = LinearLayout(context)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            for (column in 0 until 3) {
                // The month index is row * 3 + column, e.g. row 2, column 1 gives month 7.
                rowLayout.addView(
                    monthCell(row * 3 + column),
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                )
            }
            grid.addView(rowLayout)
        }
        return grid
    }

    private fun monthCell(month: Int): TextView {
        val cell = TextView(context)
        cell.text = monthNames[month]
        cell.gravity = Gravity.CENTER
        val padding = (context.resources.displayMetrics.density * 12).toInt()
        cell.setPadding(padding, padding, padding, padding)
        // Both bounds are inclusive, e.g. minMonth 3 and maxMonth 5 enable only months 3, 4 and 5,
        // whatever the title year.
        val enabled = month in minMonth..maxMonth
        val selected = month == activatedMonth && titleYear == activatedYear
        cell.isEnabled = enabled
        when {
            !enabled -> colors["monthFontColorDisabled"]?.let { cell.setTextColor(it) }
            selected -> {
                colors["monthFontColorSelected"]?.let { cell.setTextColor(it) }
                colors["monthBgSelectedColor"]?.let { cell.setBackgroundColor(it) }
            }
            else -> colors["monthFontColorNormal"]?.let { cell.setTextColor(it) }
        }
        // Every cell that is not selected, disabled ones included, gets the normal background; a
        // selected cell keeps monthBgSelectedColor.
        if (!selected) {
            colors["monthBgColor"]?.let { cell.setBackgroundColor(it) }
        }
        if (enabled) {
            cell.setOnClickListener {
                activatedMonth = month
                activatedYear = titleYear
                notifyDataSetChanged()
                onDaySelectedListener?.onDaySelected(this, month)
            }
        }
        return cell
    }
}
