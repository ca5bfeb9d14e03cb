/*
 * A month-and-year picker view built from an inflated layout: a header showing the year with back
 * and next arrows, a ListView of months driven by MonthViewAdapter, and OK and Cancel actions.
 * Colors come from the monthPickerDialog styled attributes, with theme fallbacks, and reach the
 * adapter as a map from names to colors. The year text in the title is the working year. The
 * arrows move it within the companion's _minYear.._maxYear, and on a boundary year the adapter's
 * months are narrowed to start at _minMonth or end at _maxMonth. Tapping a month reports it
 * through OnMonthChangedListener, while OK and Cancel forward to their own listeners.
 */
package com.pelnelio.scm.application.widget.monthdatepicker.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SLog
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Range limits live in the companion object, so limits set on one picker also apply to every other
 * MonthPicker in the process.
 */
class MonthPicker : FrameLayout {
    var _context: Context
    private val _monthNames : Array<String>
    /**
     * Set by setActivatedYear, and replaced by the title's year whenever a month is tapped.
     */
    private var activatedYear: Int = 0
    private var titleYear : String? = null
    private var _activatedMonth : Int = 0

    lateinit var _monthList: ListView

    var title: TextView? = null
    var back:View? = null
    var next:View? = null

     var _onCancel : OnCancel ?= null
     var _onDateSet : OnDateSet? = null
     var onMonthChanged: OnMonthChangedListener? = null
     /**
      * month holds the last tapped month (0-11) or the value given to init; year is written only
      * by init.
      */
     var month: Int = 0
     var year: Int=0

    lateinit var _monthViewAdapter : MonthViewAdapter

    constructor( context: Context) :this(context, null) {
        _context = context
    }

    constructor(context:Context, attrs:AttributeSet?):this(context, attrs, 0) {
        _context = context
    }

    /**
     * All setup happens in this constructor; the shorter constructors delegate here with null
     * attrs and a zero style attribute.
     */
    constructor(context:Context, attrs:AttributeSet?,defStyleAttr:Int) :super(context, attrs, defStyleAttr) {
        _context = context
        val inflater = _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.month_picker_view, this)
        _monthNames = DateFormatSymbols(Locale.getDefault()).shortMonths
        // A color attribute that is not set reads as 0, and 0 counts as unset below, so an
        // explicitly fully transparent color is also replaced by its fallback.
        var typedArray  = _context.obtainStyledAttributes(attrs, R.styleable.monthPickerDialog, defStyleAttr, 0)
        var monthBgColor = typedArray.getColor(R.styleable.monthPickerDialog_monthBgColor, 0)
        var monthBgSelectedColor = typedArray.getColor(R.styleable.monthPickerDialog_monthBgSelectedColor, 0)
        var monthFontColorNormal = typedArray.getColor(R.styleable.monthPickerDialog_monthFontColorNormal, 0)
        var monthFontColorSelected = typedArray.getColor(R.styleable.monthPickerDialog_monthFontColorSelected, 0)
        var monthFontColorDisabled = typedArray.getColor(R.styleable.monthPickerDialog_monthFontColorDisabled, 0)
        var actionButtonColor = typedArray.getColor(R.styleable.monthPickerDialog_dialogActionButtonColor, 0)
        if (monthFontColorNormal == 0) {
            monthFontColorNormal = ColorUtils.getColorFromAttribute(getContext(), R.attr.scmTilTextColor)
        }
        if (monthFontColorSelected == 0) {
            monthFontColorSelected = ColorUtils.getBackgroundColor(getContext()!!)
        }
        if (monthFontColorDisabled == 0) {
            monthFontColorDisabled = getResources().getColor(R.color.fontBlackDisable)
        }
        if (monthBgColor == 0) {
            monthBgColor = ColorUtils.getBackgroundColor(getContext()!!)
        }
        // Falls back to the theme's colorAccent; resolveAttribute writes the resolved color into
        // value.data.
        if (monthBgSelectedColor == 0) {
            val value = TypedValue()
            _context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
            monthBgSelectedColor = value.data
        }
        // Only nonzero colors go into the map, so a fallback that still resolves to 0 leaves its
        // key out of what setColors receives.
        val options = HashMap<String, Int>()
        if (monthBgColor != 0) options.put("monthBgColor", monthBgColor)
        if (monthBgSelectedColor != 0) options.put("monthBgSelectedColor", monthBgSelectedColor)
        if (monthFontColorNormal != 0) options.put("monthFontColorNormal", monthFontColorNormal)
        if (monthFontColorSelected != 0) options.put("monthFontColorSelected", monthFontColorSelected)
        if (monthFontColorDisabled != 0) options.put("monthFontColorDisabled", monthFontColorDisabled)
        typedArray.recycle()

        _monthList = findViewById<View>(R.id.listview) as ListView
        val pickerView = findViewById<View>(R.id.picker_view) as RelativeLayout
        val actionBtnLay = findViewById<View>(R.id.action_btn_lay) as RelativeLayout
        val okAction = findViewById<View>(R.id.ok_action) as TextView
        val cancelAction = findViewById<View>(R.id.cancel_action) as TextView

        if (actionButtonColor != 0) {
            okAction.setTextColor(actionButtonColor)
            cancelAction.setTextColor(actionButtonColor)
        }

        if (monthBgColor != 0) pickerView.setBackgroundColor(monthBgColor)
        if (monthBgColor != 0) actionBtnLay.setBackgroundColor(monthBgColor)

        // Both handlers use !!, so setOnDateListener and setOnCancelListener must be called before
        // the user can tap OK or Cancel; otherwise the tap throws NullPointerException.
        okAction.setOnClickListener { _onDateSet!!.onDateSet() }
        cancelAction.setOnClickListener { _onCancel!!.onCancel() }

        // The header views are looked up inside layMonthHeader; if that group is missing they stay
        // null and the back and next handlers below are never attached.
        title=findViewById<ViewGroup>(R.id.layMonthHeader)?.findViewById<TextView>(R.id.title)
        back=findViewById<ViewGroup>(R.id.layMonthHeader)?.findViewById(R.id.back)
        next=findViewById<ViewGroup>(R.id.layMonthHeader)?.findViewById(R.id.next)
        // The title starts at the current year, and getYearFromTitle parses it back to give the
        // adapter its year just below.
        setTitle(SCMDateUtils.getCurrentDateInGivenFormat("yyyy"))
        _monthViewAdapter = MonthViewAdapter(_context)
        _monthViewAdapter.setColors(options)
        _monthViewAdapter.setCurrentCalendarTitleYear(getYearFromTitle())

        // A tap records the month and the title's year as the activated pair, then reports the
        // same pair to onMonthChanged if one is set.
        _monthViewAdapter.setOnDaySelectedListener(object : MonthViewAdapter.OnDaySelectedListener {
            override fun onDaySelected(adapter: MonthViewAdapter?, selMonth: Int) {
                SLog.d("----------------", "MonthPickerDialogStyle selected month = $selMonth")
                month = selMonth
                activatedYear = getYearFromTitle()
                if (onMonthChanged != null) onMonthChanged!!.onMonthChanged(selMonth, getYearFromTitle())

            }
        })
        _monthList.adapter = _monthViewAdapter

        // Step back one year, limited by the minimum year
        back?.setOnClickListener {
            // The year is parsed from the title text on each click. Example: title 2017 with
            // _minYear 2016 moves to 2016 and limits months to _minMonth..11; at 2016 the click
            // does nothing.
            if (this.title?.getText().toString().toInt() - 1 >= _minYear) {
                val previousYear = this.title?.getText().toString().toInt() - 1
                this.title?.setText(previousYear.toString())
                _monthViewAdapter.setCurrentCalendarTitleYear(getYearFromTitle())
                if (this.title?.getText().toString() == _minYear.toString()) {
                    setMonthRange(_minMonth, 11)
                    _monthViewAdapter.notifyDataSetChanged()
                } else {
                    setMonthRange(0, 11)
                    _monthViewAdapter.notifyDataSetChanged()
                }
            }
        }
        // Step forward one year, limited by the maximum year
        next?.setOnClickListener {
            // Example: title 2023 with _maxYear 2024 and _maxMonth 5 moves to 2024 and allows
            // months 0..5; any year before the maximum gets the full 0..11.
            if (this.title?.getText().toString().toInt() + 1 <= _maxYear) {
                val nextYear = this.title?.getText().toString().toInt() + 1
                this.title?.setText(nextYear.toString())
                _monthViewAdapter.setCurrentCalendarTitleYear(getYearFromTitle())
                if (this.title?.getText().toString() == _maxYear.toString()) {
                    setMonthRange(0, _maxMonth)
                    _monthViewAdapter.notifyDataSetChanged()
                } else {
                    setMonthRange(0, 11)
                    _monthViewAdapter.notifyDataSetChanged()
                }
            }
        }

    }

     fun setTitle(title: String?) {
        if (title == null)
            return
        // Blank titles are ignored
        if (title.trim { it <= ' ' }.length > 0) {
            this.title?.setText(title)
            titleYear = title
        }
    }

    private fun setMaxMonth(maxMonth: Int) {
        if (maxMonth > Calendar.DECEMBER || maxMonth < Calendar.JANUARY) {
            throw IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER")
        }
        _monthViewAdapter.setMaxMonth(maxMonth)
    }

    /**
     * Writes the shared companion value; setYearRange checks beforehand that it is not below the
     * minimum year.
     */
    private fun setMaxYear(year:Int) {
        _maxYear=year
    }

    private fun setMinMonth(minMonth: Int) {
        if (minMonth < Calendar.JANUARY || minMonth > Calendar.DECEMBER) {
            throw IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER")
        }
        _monthViewAdapter.setMinMonth(minMonth)
    }

    private fun setMinYear(year: Int) {
        _minYear = year
    }

    /**
     * Stores the bounds for the displayed year in the companion and passes them to the adapter;
     * each caller then calls notifyDataSetChanged so the list redraws.
     */
    private fun setMonthRange(fromMonth: Int, toMonth: Int) {
        if (fromMonth < Calendar.JANUARY || fromMonth > Calendar.DECEMBER || toMonth < Calendar.JANUARY || toMonth > Calendar.DECEMBER) {
            throw  IllegalArgumentException("Month range should be between 0 (Calender.JANUARY) to 11 (Calendar.DECEMBER)")
        }
        minMonthCurrent = fromMonth
        maxMonthCurrent = toMonth
        _monthViewAdapter.setMinMonth(minMonthCurrent)
        _monthViewAdapter.setMaxMonth(maxMonthCurrent)
    }

     /**
      * Throws NumberFormatException if the title text is not an integer.
      */
     fun getYearFromTitle(): Int {
        return this.title?.getText().toString().toInt()
    }

     /**
      * Only stores the values in the public fields; neither the title nor the adapter changes.
      */
     fun init(year: Int, month: Int) {
        this.year=year
        this.month=month
    }

     /**
      * An out-of-range month throws before the adapter or _activatedMonth is changed.
      */
     fun setActivatedMonth(month: Int) {
        if (month < Calendar.JANUARY || month > Calendar.DECEMBER)
        {
            throw IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER")
        }
        _monthViewAdapter.setActivatedMonth(month)
        _activatedMonth = month
    }

     fun setActivatedYear(year: Int) {
        activatedYear = year
        _monthViewAdapter.setActivatedYear(year)
    }

     /**
      * Builds a window of gapInMonths that ends at the current month of the current year; the loop
      * counts how many years back the start lies.
      */
     fun setMonthRangeWithGap(gapInMonths: Int) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        var yearsToSubtract = 0
        // Example: gapInMonths 14 with currentMonth 3 (April) gives monthDiff 11. The loop runs
        // once (11 - 12 < 0), so minYear is last year, and minMonth is 12 - 11 = 1. The loop
        // subtracts 12 until the value is no longer positive, so 13 gives two years (13 -> 1 ->
        // -11).
        var monthDiff = gapInMonths - currentMonth
        val monthsToSubtract = gapInMonths - currentMonth
        while (monthDiff > 0) {
            monthDiff -= 12
            yearsToSubtract++
        }
        val minYear = currentYear - yearsToSubtract
        // Kotlin's % keeps the sign, so a gap smaller than the current month works too: gap 2 at
        // month 5 gives -3, then 12 - (-3) = 15 and 15 % 12 = 3, April of this year. The outer %
        // 12 maps a whole-year remainder to January: gap 15 at month 3 gives (12 - 0) % 12 = 0.
        val minMonth = (12 - monthsToSubtract % 12) % 12
        val maxMonth = currentMonth
        setYearRange(minYear, currentYear)
        setMonthYearRange(minMonth, maxMonth, minYear, currentYear)
    }

     fun setMonthYearRange(fromMonth: Int, toMonth: Int, minYear: Int, maxYear: Int) {
         setYearRange(minYear, maxYear)

         SLog.d("title123",""+this.title?.getText()+_maxYear)
        // The back and next arrows apply these bounds later, when the title reaches _minYear or
        // _maxYear.
        _minMonth = fromMonth
         _maxMonth = toMonth

        // The max-year check runs first. When minYear equals maxYear, both fromMonth and toMonth
        // limit the range. The result depends on the year currently in the
        // title.
        if(this.title?.getText().toString().equals(_maxYear.toString())) {
            // Example: a range from 2023 month 4 to 2024 month 2 allows months 0..2 with title
            // 2024, and 4..11 with title 2023.
            setMonthRange(if (_minYear == _maxYear) fromMonth else 0,toMonth)
             _monthViewAdapter.notifyDataSetChanged()
       }
       else if(this.title?.getText().toString().equals(_minYear.toString())) {
            setMonthRange(fromMonth,11)
             _monthViewAdapter.notifyDataSetChanged()
       }
        else {
            setMonthRange(0,11)
             _monthViewAdapter.notifyDataSetChanged()
        }
    }

     /**
      * Uses the same start-month formula as setMonthRangeWithGap, but takes both years from the
      * caller instead of deriving the minimum year from the gap.
      */
     fun setMonthYearRangeWithGap(gapInMonths: Int, minYear: Int, maxYear: Int) {
        setYearRange(minYear, maxYear)
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val monthsGap = gapInMonths - currentMonth
        val fromMonth = (12 - monthsGap % 12) % 12
        val toMonth = currentMonth
        setMonthYearRange(fromMonth, toMonth, minYear, maxYear)
    }

    fun setOnCancelListener(cancel: OnCancel?) {
        this._onCancel = cancel
    }

     fun setOnDateListener(onDateSet: OnDateSet) {
        this._onDateSet = onDateSet
    }

     /**
      * A null listener is ignored and any existing one stays; clearing it means assigning
      * onMonthChanged directly.
      */
     fun setOnMonthChangedListener(listener: OnMonthChangedListener?) {
        if (listener != null)
            this.onMonthChanged = listener
    }

     /**
      * Equal years are accepted and give a single-year range.
      */
     fun setYearRange(minYear: Int, maxYear: Int) {
        if (minYear > maxYear) {
            throw IllegalArgumentException("maximum year is less then minimum year")
        }
        setMinYear(minYear)
        setMaxYear(maxYear)
    }

    /**
     * Back, next and setMonthYearRange read _minYear, _maxYear, _minMonth and _maxMonth, while
     * setMonthRange writes the two Current values.
     */
    companion object {
        var _minMonth = Calendar.JANUARY
        var minMonthCurrent = _minMonth
        var _minYear = 2016
        var _maxYear = Calendar.DECEMBER - 10
        var _maxMonth  = Calendar.DECEMBER
        var maxMonthCurrent = _maxMonth
    }

    interface OnCancel {
        fun onCancel()
    }

    interface OnDateSet {
        fun onDateSet()
    }
    /**
     * As a fun interface it accepts a Kotlin lambda; OnCancel and OnDateSet need an object
     * expression.
     */
    fun interface OnMonthChangedListener {
        fun onMonthChanged(selectedMonth: Int, selectedyear: Int)

    }
}
