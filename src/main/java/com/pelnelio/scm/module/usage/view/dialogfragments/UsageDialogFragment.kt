/*
 * A full-screen dialog lets the user pick a unit, a duration, a date or a twelve-month range, and
 * a meter for usage data. It writes those choices into the caller's UsageFilterData and passes the
 * object to UsageFilterListener.applyFilters. The companion's showDialog sets utilityType,
 * usageFilterData and the listener on a new instance before showing it. After layout,
 * onViewCreated builds the calendar, calls init and then setListeners. init calls resetProperties,
 * which syncs every widget from the filter data and installs the change listeners. Later duration
 * changes go through clearSelectionForDurationChange, and meter picks go through onMeterChange.
 * The monthly-range choice is kept in companion flags that every instance shares.
 */
package com.pelnelio.scm.module.usage.view.dialogfragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.UsageFilterBottomSheetBinding
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds the edited selection in its own fields until Apply copies them into
 * usageFilterData.filterSelection.
 */
class UsageDialogFragment : BaseDialogFragment() {

    private lateinit var binding: UsageFilterBottomSheetBinding
    private var filterListener: UsageFilterListener? = null
    private var usageFilterData: UsageFilterData? = null
    private var calendarView: CalendarView? = null
    /**
     * The date written to filterSelection.selectedDate on Apply; the calendar, the month picker,
     * the monthly-range radios and refreshMonthSelection all update it.
     */
    private var selectedDate: Date? = null
    /**
     * Becomes true only when the user taps a day in the calendar; init and resetProperties clear
     * it. When it is false and the duration is not "M", Apply reads the date from the calendar
     * view instead.
     */
    private var isDailySelected: Boolean = false
    /**
     * Stays -1 until showDialog or init assigns it. It picks the unit code on Apply, the unit-2
     * label and the meter prefix.
     */
    private var utilityType: Int = -1
    private var selectedMeter: UsageMeterData? = null
    /**
     * Anchors for the "last year" and "year before" options; refreshMonthSelection recomputes them
     * and copies one into selectedDate.
     */
    private var lastYearCalCurrent: Calendar = Calendar.getInstance()
    private var lastToLastYearCurrentCal: Calendar = Calendar.getInstance()

    /**
     * Copies the calendar view's millisecond date into a calendar from
     * SCMDateUtils.getCurrentCalendar. When no calendar view has been built yet, it uses the
     * current time.
     */
    private fun getCalendarDate(): Date {
        val currentCalendar = SCMDateUtils.getCurrentCalendar()
        currentCalendar.timeInMillis = calendarView?.date ?: Date().time
        return currentCalendar.time
    }

    /**
     * Receives the same UsageFilterData instance that was passed to showDialog, already changed in
     * place.
     */
    interface UsageFilterListener {
        fun applyFilters(usageFilterData: UsageFilterData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The normal style with the app theme, together with the MATCH_PARENT window size set in
        // onStart, makes the dialog cover the whole screen.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and is assigned only here, so init and every other method that
        // touches views must run after onCreateView.
        binding = UsageFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog window exists by onStart, so its size is set here on each start.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar(view)
        // Defers the work until the view is attached. The calendar is built first so that
        // resetProperties can set its date, and setListeners runs last so it sees the final meter
        // list. When usageFilterData is null, init is skipped but the listeners are still wired.
        view.post {
            setCalendarViewMaxDate(true)
            usageFilterData?.let { init(utilityType, it) }
            setListeners()
        }
    }


    private fun setUpToolbar(view: View) {
        val label = Utility.getLabelText(R.string.ML_Filter_Usage)
        // The left toolbar icon closes the dialog with dismissAllowingStateLoss, so it also works
        // after the state has been saved.
        ToolbarUtils.ToolbarData(requireContext()).setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                View.OnClickListener { dismissAllowingStateLoss() },
                1,
                Utility.getResourceString(R.string.go_back)
            ).setCenterHeaderText(label).setToolBarAccessibilityText(label).let {
                // The toolbar is attached only when the context is an Activity; otherwise the
                // built ToolbarData is dropped.
                if (context is Activity) {
                    ToolbarUtils.manageToolbarInsideView(context as Activity, it, view)
                }
            }
    }

    /**
     * Must only be called after onCreateView, because resetProperties writes to binding.
     */
    fun init(typeId: Int, usageFilterData: UsageFilterData) {
        isDailySelected = false
        this.usageFilterData = usageFilterData
        selectedMeter = usageFilterData.selectedMeter
        selectedDate = usageFilterData.filterSelection.selectedDate
        // A filter with no stored date starts at the current moment.
        if (selectedDate == null) {
            selectedDate = Date()
        }

        resetProperties(
            typeId,
            usageFilterData.filterSelection.selectedTypeUnit,
            usageFilterData,
            this.selectedDate,
            usageFilterData.filterSelection.isNetUsage,
            usageFilterData.filterSelection.selectedDuration
        )

    }

    /**
     * Each call inflates a new CalendarView and replaces the container's children, so any earlier
     * view and its listener are discarded. It then reapplies selectedDate and caps the pickable
     * range at yesterday: for example, on the 10th of a month the latest selectable day is the
     * 9th.
     */
    private fun setCalendarViewMaxDate(isWeekView: Boolean = true) {

        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.DATE, -1)

        calendarView = LayoutInflater.from(requireContext()).inflate(
            R.layout.calendar_view_item, binding.calendarViewContainer, false
        ) as CalendarView
        calendarView = LayoutInflater.from(requireContext()).inflate(
            R.layout.calendar_view_item, binding.calendarViewContainer, false
        ) as CalendarView
        binding.calendarViewContainer?.removeAllViews()
        binding.calendarViewContainer?.addView(calendarView)
        selectedDate?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            calendarView?.date = calendar.timeInMillis
        }
        calendarView?.maxDate = maxDate.timeInMillis

        // The month is zero-based, as in Calendar. The hour and minute stay at the time the user
        // tapped, because the calendar starts from getInstance.
        calendarView?.setOnDateChangeListener { _: CalendarView, year: Int, month: Int, dayOfMonth: Int ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            selectedDate = calendar.time
            isDailySelected = true
        }

    }


    private fun setListeners() {
        val meterCount = usageFilterData?.meterList?.size ?: 0
        // The meter row only opens a chooser when there is more than one meter; with zero or one
        // meter, its click listener is removed.
        if (meterCount > 1) {
            binding.llSelectedMeter?.setOnClickListener {
                showMeterSelectionDialog()
            }
        } else {
            binding.llSelectedMeter?.setOnClickListener(null)
        }
        // For example, with utilityType 2 and rbUsageUnitType2 checked, the code is "W"; with
        // utilityType 3 it is "C". When rbUsageUnitType3 or no button is checked, it stays "G".
        binding.btnApplyFilters?.setOnClickListener {
            val typeUnitIDVal = binding.segmentGroup?.checkedRadioButtonId
            var typeUnitVal = "G"

            // Checking for Kwh/Hcf
            if (typeUnitIDVal == R.id.rbUsageUnitType1) {
                typeUnitVal = "D"
            } else if (typeUnitIDVal == R.id.rbUsageUnitType2) {
                // 1: electric, 2: water, 4: generation data
                typeUnitVal = when (utilityType) {

                    1, 4 -> "K"

                    2 -> "W"

                    else -> "C"
                }
            }


            // When no duration button is checked, the duration falls back to "M".
            val monthDuration = when (binding.rgDuration?.checkedRadioButtonId) {
                R.id.rbMonth -> {
                    "M"
                }
                R.id.rbDay -> {
                    "D"
                }
                R.id.rbHour -> {
                    "H"
                }
                R.id.rbMinute -> {
                    "MI"
                }
                R.id.rbSeasonal -> {
                    "S"
                }
                R.id.rbBiMonthly -> {
                    "B"
                }
                else -> {
                    "M"
                }
            }

            // Changes the shared selection object in place rather than copying it.
            val selection = usageFilterData?.filterSelection!!

            selection.isNetUsage = binding.swNetUsage?.isChecked ?: false
            // The weather flag survives only for "M" or "D". With "H", it is stored as false even
            // when the switch is on.
            selection.isShowWeather =
                (binding.swWeather?.isChecked ?: false) && isWeatherAvailableForDuration(monthDuration)

            selection.selectedDuration = monthDuration
            selection.selectedTypeUnit = typeUnitVal

            // For monthly filters, selectedDate keeps the value chosen by the range radios;
            // otherwise the calendar's current date is used unless the user tapped a day.
            if (selection.selectedDuration != "M" && !isDailySelected) {
                selectedDate = getCalendarDate()
            }
            selection.selectedDate = selectedDate
            usageFilterData?.let {
                it.selectedMeter = selectedMeter
            }

            // The dialog stays open after Apply; closing it is left to the listener or to the
            // user.
            filterListener?.applyFilters(
                usageFilterData!!
            )
        }

        binding.btnCancelFilters?.setOnClickListener {
            // Cancel only dismisses. Changes already written by the monthly-range listener, such
            // as isCurrentBillSelected, stay in filterSelection.
            dismiss()
        }

        //Select month
        binding.monthPicker?.setOnMonthChangedListener { numberOfMonth, year ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, numberOfMonth)
            selectedDate = calendar.time
        }
    }


    /**
     * The host context must be a BaseActivity, and every entry in meterList must be a
     * UsageMeterData, because both are cast without a check.
     */
    private fun showMeterSelectionDialog() {
        val selectionListener = object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(selectedItem: OptionItem) {
                selectedMeter = selectedItem as UsageMeterData
                onMeterChange()
            }
        }

        ItemSelectionDialogFragment.Builder()
            .title(Utility.getLabelText(R.string.ML_Choose_Meter))
            .buttonLabel(Utility.getLabelText(R.string.ML_Common_Done))
            .singleChoice(
                usageFilterData?.meterList ?: arrayListOf(),
                selectionListener,
                selectedMeter,
                MeterSelectionBackPress()
            )
            .show((requireContext() as BaseActivity).supportFragmentManager)
    }

    /**
     * Lets the data refresh its selection for the new meter's isAMI value, then rebuilds the whole
     * UI from that refreshed selection. It keeps the current selectedDate.
     */
    private fun onMeterChange() {
        selectedMeter?.let { selectedMeter ->
            usageFilterData?.let { filterData ->
                filterData.refreshForMeterChange(utilityType, selectedMeter.isAMI)
                resetProperties(
                    utilityType,
                    filterData.filterSelection.selectedTypeUnit,
                    filterData,
                    selectedDate,
                    filterData.filterSelection.isNetUsage,
                    filterData.filterSelection.selectedDuration,
                )
            }
        }
    }

    /**
     * Pushes the filter data into every widget. The segment and duration listeners are installed
     * before the buttons are checked below, so those programmatic checks fire them. For example,
     * checking rbMonth runs clearSelectionForDurationChange, which shows the monthly range radios
     * and calls refreshMonthSelection.
     */
    private fun resetProperties(
        typeId: Int,
        selectedUnit: String,
        data: UsageFilterData,
        selDate: Date?,
        showNetUtility: Boolean,
        selDurationId: String
    ) {
        this.utilityType = typeId
        isDailySelected = false
        // With a null date, the calendar and the month picker keep whatever they showed before.
        if (selDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = selDate
            calendarView?.date = calendar.timeInMillis
            binding.monthPicker?.setActivatedMonth(calendar.get(Calendar.MONTH))
            binding.monthPicker?.setActivatedYear(calendar.get(Calendar.YEAR))
        }
        binding.swNetUsage?.isChecked = showNetUtility
        binding.swWeather?.isChecked = data.filterSelection.isShowWeather
        // Net usage starts hidden; only the segment or duration listeners show it again.
        binding.netusageDivider.root.makeGone()
        binding.swNetUsage?.makeGone()

        // Weather shows only when the data allows it and the duration is "M" or "D".
        if (data.isWeatherToggleVisible && isWeatherAvailableForDuration(selDurationId)) {
            binding.swWeather.makeVisible()
            binding.weatherDivider.root.makeVisible()
        } else {
            binding.swWeather?.makeGone()
            binding.weatherDivider.root.makeGone()
        }

        binding.segmentGroup?.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.rbUsageUnitType1) {
                binding.swNetUsage?.isChecked = false
                binding.swNetUsage?.makeGone()
                binding.netusageDivider.root.makeGone()
            } else if (i == R.id.rbUsageUnitType2) {

                val rbDurationId = binding.rgDuration.checkedRadioButtonId

                // Net-usage visibility is reconsidered only for non-interval durations. For
                // minute, hour and day, it is left as it is.
                if (rbDurationId != R.id.rbMinute && rbDurationId != R.id.rbHour && rbDurationId != R.id.rbDay) {
                    if (data.isSolarNetVisible) {
                        binding.swNetUsage?.makeVisible()
                        binding.netusageDivider.root.makeVisible()
                    } else {
                        binding.swNetUsage?.makeGone()
                        binding.netusageDivider.root.makeGone()
                    }
                }
            }
        }

        binding.segmentGroup?.findViewById<RadioButton>(R.id.rbUsageUnitType1)?.text =
            Utility.getCurrencyFormatName()

        if (data.isDollarVisible) {
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType1)?.makeVisible()
        } else {
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType1)?.makeGone()
        }


        if (data.isKwhHcfCcfVisible) {
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType2)?.makeVisible()
        } else {
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType2)?.makeGone()

        }


        if (data.isGalVisible) {
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType3)?.makeVisible()
        } else {
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType3)?.makeGone()
        }


        // These three checks mirror the Apply mapping: "D" goes to unit 1, "K", "W" or "C" to unit
        // 2, and "G" to unit 3. An unknown code leaves every unit button unchecked.
        binding.segmentGroup?.findViewById<RadioButton>(R.id.rbUsageUnitType1)?.isChecked =
            (selectedUnit == "D")


        binding.segmentGroup?.findViewById<RadioButton>(R.id.rbUsageUnitType2)?.isChecked =
            (selectedUnit == "K" || selectedUnit == "W" || selectedUnit == "C")

        binding.segmentGroup?.findViewById<RadioButton>(R.id.rbUsageUnitType3)?.isChecked =
            (selectedUnit == "G")


        // 2: water, 3: gas, 4: generation data
        binding.segmentGroup?.findViewById<RadioButton>(R.id.rbUsageUnitType2)?.text =
            when (utilityType) {
                2 -> Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_HCF)
                3 -> Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_CCF).uppercase(Locale.getDefault())
                4 -> Utility.getLabelText(R.string.ML_GenData)
                else -> Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_Usage)
            }

        binding.segmentGroup?.findViewById<RadioButton>(R.id.rbUsageUnitType3)?.text =
            Utility.getLabelText(R.string.ML_Gallon)

        // The listener captures the selDate passed to this call, so a later reset replaces the
        // captured value.
        binding.rgDuration?.setOnCheckedChangeListener { _, checkedId ->
            clearSelectionForDurationChange(checkedId, data, selDate)
        }



        if (data.isMonthlyVisible) {
            binding.rgDuration?.findViewById<View>(R.id.rbMonth)?.makeVisible()
        } else {
            binding.rgDuration?.findViewById<View>(R.id.rbMonth)?.makeGone()
        }
        if (data.isDailyVisible) {
            binding.rgDuration?.findViewById<View>(R.id.rbDay)?.makeVisible()
        } else {
            binding.rgDuration?.findViewById<View>(R.id.rbDay)?.makeGone()
        }
        if (data.isHourlyVisible) {
            binding.rgDuration?.findViewById<View>(R.id.rbHour)?.makeVisible()
        } else {
            binding.rgDuration?.findViewById<View>(R.id.rbHour)?.makeGone()
        }
        if (data.isFifteenMinVisible) {
            binding.rgDuration?.findViewById<View>(R.id.rbMinute)?.makeVisible()
        } else {
            binding.rgDuration?.findViewById<View>(R.id.rbMinute)?.makeGone()

        }

        if (data.isSeasonalVisible) {
            binding.rgDuration?.findViewById<View>(R.id.rbSeasonal)?.makeVisible()
        } else {
            binding.rgDuration?.findViewById<View>(R.id.rbSeasonal)?.makeGone()

        }

        if (data.isBiMonthlyVisible) {
            binding.rgDuration?.findViewById<View>(R.id.rbBiMonthly)?.makeVisible()
        } else {
            binding.rgDuration?.findViewById<View>(R.id.rbBiMonthly)?.makeGone()
        }
        // The "select period" title is hidden only when all six duration options are hidden.
        if (!data.isMonthlyVisible && !data.isDailyVisible && !data.isHourlyVisible && !data.isSeasonalVisible && !data.isFifteenMinVisible && !data.isBiMonthlyVisible) {
            binding.selectPeriodTv?.makeGone()
        } else {
            binding.selectPeriodTv?.makeVisible()
        }

        binding.rgDuration?.findViewById<RadioButton>(R.id.rbMonth)?.isChecked =
            (selDurationId == "M")
        binding.rgDuration?.findViewById<RadioButton>(R.id.rbDay)?.isChecked =
            (selDurationId == "D")
        binding.rgDuration?.findViewById<RadioButton>(R.id.rbHour)?.isChecked =
            (selDurationId == "H")
        binding.rgDuration?.findViewById<RadioButton>(R.id.rbMinute)?.isChecked =
            (selDurationId == "MI")
        binding.rgDuration?.findViewById<RadioButton>(R.id.rbSeasonal)?.isChecked =
            (selDurationId == "S")
        binding.rgDuration?.findViewById<RadioButton>(R.id.rbBiMonthly)?.isChecked =
            (selDurationId == "B")


        updateMeterListUI()

        // Monthly, bi-monthly and seasonal durations hide the calendar; every other duration shows
        // it. The month picker is hidden in both cases.
        when (selDurationId) {
            "M", "B", "S" -> {
                binding.monthPicker?.makeGone()
                binding.calendarViewContainer?.makeGone()
            }
            else -> {
                binding.monthPicker?.makeGone()
                binding.calendarViewContainer?.makeVisible()
            }
        }

        binding.monthPicker?.setMonthRangeWithGap(28)

        // Picking a range radio updates the companion flags and isCurrentBillSelected at once.
        // Option 2 moves selectedDate back 12 months and option 3 moves it back 24 months.
        binding.rgMonthlySelection?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbMonthlySelectionOption1) {
                selectedDate = Date()
                isCurrentSelected = true
                usageFilterData?.filterSelection?.isCurrentBillSelected = true
                isLastSelected = false
                isLastToLastSelected = false
            } else if (checkedId == R.id.rbMonthlySelectionOption2) {
                usageFilterData?.filterSelection?.isCurrentBillSelected = false
                isCurrentSelected = false
                isLastSelected = true
                isLastToLastSelected = false
                val date = SCMDateUtils.getDateWithPlusMinusMonth(Calendar.getInstance(), -12)
                selectedDate = date
            } else if (checkedId == R.id.rbMonthlySelectionOption3) {
                usageFilterData?.filterSelection?.isCurrentBillSelected = false
                isCurrentSelected = false
                isLastSelected = false
                isLastToLastSelected = true
                val date = SCMDateUtils.getDateWithPlusMinusMonth(Calendar.getInstance(), -24)
                selectedDate = date
            }
        }

        // Runs last so the range labels and the checked range reflect the flags and the date set
        // above.
        refreshMonthSelection()

    }

    /**
     * Builds three twelve-month labels ending in the current month, the same month one year
     * earlier and two years earlier. It then re-clicks the range matching the companion flags.
     * When selectedDate is null, nothing changes.
     */
    private fun refreshMonthSelection() {

        selectedDate?.let {
            val currentCal = Calendar.getInstance()
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // With a non-AMI meter selected and UsageFilterData.billHistoryIsAMI false, both range
            // ends move back one month. For example, when the current month is June, option 1 then
            // ends in May instead.
            if (selectedMeter != null && selectedMeter?.isAMI == false && !UsageFilterData.billHistoryIsAMI) {
                calendar.add(Calendar.MONTH, -1)
                currentCal.add(Calendar.MONTH, -1)
            }

            val presentIntervalTxt =
                SCMDateUtils.convertDateToString(calendar.time, "MMM yyyy")
            // Going back 11 more months gives an inclusive 12-month span. For example, ending in
            // June, the span starts in July of the year before.
            currentCal.add(Calendar.MONTH, -11)
            val lastIntervalTxt =
                SCMDateUtils.convertDateToString(currentCal.time, "MMM yyyy")

            lastYearCalCurrent = Calendar.getInstance()
            lastYearCalCurrent.add(Calendar.YEAR, -1)
            // The year comes from now minus one, and the month is copied from the possibly shifted
            // end month.
            lastYearCalCurrent[Calendar.MONTH] = calendar.get(Calendar.MONTH)
            val lastYearIntervalTxt =
                SCMDateUtils.convertDateToString(lastYearCalCurrent.time, "MMM yyyy")

            val lastYearLastInterval = lastYearCalCurrent.clone() as Calendar
            lastYearLastInterval.add(Calendar.MONTH,-11)
            // The start month is forced to match option 1's start month, so all three ranges cover
            // the same months in different years.
            lastYearLastInterval[Calendar.MONTH] = currentCal[Calendar.MONTH]
            val lastYearLastIntervalTxt =
                SCMDateUtils.convertDateToString(lastYearLastInterval.time, "MMM yyyy")

            lastToLastYearCurrentCal = Calendar.getInstance()
            lastToLastYearCurrentCal.add(Calendar.YEAR, -2)
            lastToLastYearCurrentCal[Calendar.MONTH] = calendar.get(Calendar.MONTH)
            val lastToLastYearInterval =
                SCMDateUtils.convertDateToString(lastToLastYearCurrentCal.time, "MMM yyyy")


            val lastToLastYearLastInter = lastToLastYearCurrentCal.clone() as Calendar
            lastToLastYearLastInter.add(Calendar.MONTH, -11)
            lastToLastYearLastInter[Calendar.MONTH] = currentCal[Calendar.MONTH]
            val lastToLastYearLastInterTxt =
                SCMDateUtils.convertDateToString(lastToLastYearLastInter.time, "MMM yyyy")

            binding.rbMonthlySelectionOption1?.text = "$lastIntervalTxt - $presentIntervalTxt"
            binding.rbMonthlySelectionOption2?.text = "$lastYearLastIntervalTxt - $lastYearIntervalTxt"
            binding.rbMonthlySelectionOption3?.text = "$lastToLastYearLastInterTxt - $lastToLastYearInterval"

            // Clicking fires the range listener only when the button changes state. selectedDate
            // is then overwritten, so options 2 and 3 end on the anchor calendars, not on the
            // listener's minus-12 or minus-24 date. When all flags are false, option 3 is chosen.
            if (isCurrentSelected) {
                binding.rbMonthlySelectionOption1?.performClick()
                selectedDate = Date()
            } else if (isLastSelected) {
                binding.rbMonthlySelectionOption2?.performClick()
                selectedDate = lastYearCalCurrent.time
            } else {
                binding.rbMonthlySelectionOption3?.performClick()
                selectedDate = lastToLastYearCurrentCal.time
            }
        }
    }

    /**
     * The meter row shows the selected meter's title and subtitle, or the select-meter label when
     * no meter is set. It has a solar prefix for utilityType 4 and a power prefix otherwise. The
     * arrow shows under the same more-than-one-meter rule that setListeners uses for clicks.
     */
    private fun updateMeterListUI(){
        val meterLabel: String = if (usageFilterData?.meterList?.size ?: 0 > 1) {
            Utility.getLabelText(R.string.ML_Common_SelectMeter)
        } else {
            Utility.getLabelText(R.string.ML_Meter)
        }
        var meterValue = Utility.getLabelText(R.string.ML_Common_SelectMeter)
        selectedMeter?.let {
            meterValue =  it.title+" "+it.subtitle
        }
        // 4: generation data
        val usageType =
            if (utilityType == 4) R.string.ML_Solar else R.string.Usage_Power
        binding.txtSelectedMeter?.text = "${
            Utility.getLabelText(usageType)
        } ${meterValue}"
        binding.lblSelectMeter?.text = meterLabel
        if (usageFilterData?.meterList?.size ?: 0 > 1) {
            binding.icRightArrow?.makeVisible()
        } else {
            binding.icRightArrow?.makeGone()

        }
    }

    /**
     * These fields are shared by every instance and outlive a dismissed dialog, so the range
     * choice carries over to the next showDialog.
     */
    companion object {
        const val TAG = "UsageDialogFragment"
        /**
         * Holds only the most recently shown instance.
         */
        private var fragment: UsageDialogFragment? = null
        @JvmField var isLastSelected = false
        @JvmField var isLastToLastSelected = false
        private var interval1Text = ""
        private var interval2Text = ""
        private var interval3Text = ""
        /**
         * Defaults to true, so the first monthly refresh selects the current twelve-month range.
         */
        @JvmField var isCurrentSelected = true

        /**
         * Values are stored in plain fields rather than fragment arguments, and onViewCreated
         * reads them after the fragment is shown.
         */
        fun showDialog(
            fm: FragmentManager,
            typeId: Int,
            usageFilterData: UsageFilterData,
            listener: UsageFilterListener
        ) {
            fragment = UsageDialogFragment()
            fragment?.utilityType = typeId
            fragment?.usageFilterData = usageFilterData
            fragment?.filterListener = listener
            fragment?.show(fm, TAG)
        }

        /**
         * Returns true only when the last shown instance exists and is currently visible.
         */
        fun isOpen(): Boolean {
            getFragment()?.run {
                return isVisible
            }
            return false
        }

        fun getFragment(): UsageDialogFragment? {
            return fragment
        }

        fun setFragment(frag: UsageDialogFragment?) {
            fragment = frag
        }

        fun dismissDialog() {
            fragment?.dismissAllowingStateLoss()

        }

        fun isLastSelected(): Boolean {
            return isLastSelected
        }

        fun setLastSelected(lastSelected: Boolean) {
            isLastSelected = lastSelected
        }

        fun isLastToLastSelected(): Boolean {
            return isLastToLastSelected
        }

        fun setLastToLastSelected(lastToLastSelected: Boolean) {
            isLastToLastSelected = lastToLastSelected
        }

        fun isCurrentSelected(): Boolean {
            return isCurrentSelected
        }

        fun setCurrentSelected(currentSelected: Boolean) {
            isCurrentSelected = currentSelected
        }
    }

    /**
     * Only monthly "M" and daily "D" durations support the weather overlay.
     */
    private fun isWeatherAvailableForDuration(id: String) =
        id == "M" || id == "D"

    /**
     * Runs for every duration change, including the programmatic checks made in resetProperties.
     */
    private fun clearSelectionForDurationChange(
        checkedId: Int, data: UsageFilterData, selDate: Date?
    ) {
        //Resetting Month picker and current Date

        val calendarDate = Calendar.getInstance()
        // Defaults to yesterday. When a date was passed, the current selectedDate field is used
        // instead of the passed value.
        calendarDate.add(Calendar.DAY_OF_MONTH, -1)
        if (selDate != null) {
            calendarDate.time = selectedDate
        }

        binding.monthPicker?.makeGone()
        binding.calendarViewContainer?.makeVisible()
        calendarView?.date = calendarDate.timeInMillis
        binding.monthPicker?.setActivatedMonth(calendarDate.get(Calendar.MONTH))
        binding.monthPicker?.setActivatedYear(calendarDate.get(Calendar.YEAR))

        // Net usage shows only when the data allows both solar net and the net toggle, and the
        // duration is not minute.
        if (!data.isSolarNetVisible || checkedId == R.id.rbMinute || !data.isNetUsageToggleVisible) {
            binding.swNetUsage?.makeGone()
            binding.netusageDivider.root.makeGone()
        } else {
            binding.swNetUsage?.makeVisible()
            binding.netusageDivider.root.makeVisible()
        }

        // Interval durations hide the currency unit, force unit 2 checked and disable all three
        // unit buttons. Apply then always yields "K", "W" or "C" for these durations.
        if (checkedId == R.id.rbMinute || checkedId == R.id.rbHour || checkedId == R.id.rbDay) {
            binding.segmentGroup?.makeVisible()
            binding.tvSelectUnitTitle?.makeVisible()

            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType1)?.makeGone()
            binding.segmentGroup?.findViewById<RadioButton>(R.id.rbUsageUnitType2)?.isChecked =
                true
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType1)?.isEnabled =
                false
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType2)?.isEnabled =
                false
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType3)?.isEnabled =
                false

        } else {
            binding.segmentGroup?.makeVisible()
            binding.tvSelectUnitTitle?.makeVisible()

            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType1)?.makeVisible()
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType1)?.isEnabled =
                true
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType2)?.isEnabled =
                true
            binding.segmentGroup?.findViewById<View>(R.id.rbUsageUnitType3)?.isEnabled =
                true
        }
        // The monthly range group is hidden first and shown again only for the month and seasonal
        // durations.
        binding.rgMonthlySelection?.makeGone()
        // Show/Hide Month Picker and Calendar on Duration Tab Selections
        if (checkedId == R.id.rbDay) {
            // Rebuilds the calendar so the new view gets yesterday as its maximum date and
            // selectedDate as its date.
            setCalendarViewMaxDate(true)
            if (data.isWeatherToggleVisible) {
                binding.swWeather?.makeVisible()
                binding.weatherDivider.root.makeVisible()
            } else {
                binding.swWeather?.makeGone()
                binding.weatherDivider.root.makeGone()
            }
        } else if (checkedId == R.id.rbMonth) {

            binding.monthPicker?.makeGone()
            binding.calendarViewContainer?.makeGone()
            if (data.isWeatherToggleVisible) {
                binding.swWeather?.makeVisible()
                binding.weatherDivider.root.makeVisible()
            } else {
                binding.swWeather?.makeGone()
                binding.weatherDivider.root.makeGone()
            }
            binding.rgMonthlySelection?.makeVisible()
            // Relabels the ranges and re-selects the range stored in the companion flags.
            refreshMonthSelection()

        } else if (checkedId == R.id.rbHour || checkedId == R.id.rbMinute) {
            setCalendarViewMaxDate(false)
            binding.swWeather?.makeGone()
            binding.weatherDivider.root.makeVisible()
        } else if (checkedId == R.id.rbBiMonthly) {
            binding.monthPicker?.makeGone()
            binding.calendarViewContainer?.makeGone()

            binding.swWeather?.makeGone()
            binding.weatherDivider.root.makeGone()

        } else if (checkedId == R.id.rbSeasonal) {
            binding.monthPicker?.makeGone()
            binding.calendarViewContainer?.makeGone()

            binding.swWeather?.makeGone()
            binding.weatherDivider.root.makeGone()
            binding.rgMonthlySelection?.makeVisible()
        } else {
            binding.swWeather.makeGone()
            binding.weatherDivider.root.makeGone()

        }
    }

}
