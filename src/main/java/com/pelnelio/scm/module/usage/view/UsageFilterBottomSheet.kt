/*
 * Drives a bottom sheet where the user picks a period granularity and an end date, then hands the
 * updated UsageFilter to a listener. show loads the given filter into the radio buttons and
 * calendar, expands the sheet and attaches listeners. The apply button writes the choices back
 * into that same filter object, notifies the listener and collapses the sheet. A sheet callback
 * fades a background view in step with the slide and hides it once the sheet has collapsed.
 */
package com.pelnelio.scm.module.usage.view

import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMSwitchButton
import com.pelnelio.scm.application.widget.bottomnavigation.AutoCloseBottomSheetBehavior
import com.pelnelio.scm.module.usage.model.Periodicity
import com.pelnelio.scm.module.usage.model.UsageFilter
import java.util.Calendar
import java.util.Date

/**
 * The behavior defaults to the one attached to bottomSheetView, so that view must have a
 * BottomSheetBehavior in its layout params.
 */
class UsageFilterBottomSheet(
    private val bottomSheetView: View,
    private val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView),
    private var filterListener: UsageFilterListener
) {

    private val autoCloseListener = object :
        AutoCloseBottomSheetBehavior.BottomSheetCloseListener {
        override fun onCloseBottomSheet() {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The background is hidden only on full collapse; onSlide makes it visible again
                // as soon as the sheet moves.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    background?.makeGone()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                background?.makeVisible()
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the background is
                // fully opaque only at full expansion.
                background?.alpha = slideOffset
            }
        }

    /**
     * Starts at construction time and is never reset from the filter, so each show reopens the
     * calendar on the last picked date.
     */
    private var selectedDate = Date()
    private var usageFilter: UsageFilter? = null

    private val background: View? =
        (bottomSheetView.parent as? View)?.findViewById(R.id.bg)
    private val swNetUsage: SCMSwitchButton? = bottomSheetView.findViewById(R.id.swNetUsage)
    private val calendarView: CalendarView? = bottomSheetView.findViewById(R.id.calendarView)
    private val rgDuration: RadioGroup? = bottomSheetView.findViewById(R.id.rgDuration)
    private val rgUsageValueType: RadioGroup? = bottomSheetView.findViewById(R.id.segmentGroup)
    private val btnApplyFilters: Button? = bottomSheetView.findViewById(R.id.btnApplyFilters)

    init {
        // Set once at construction, so days after that moment cannot be picked.
        calendarView?.maxDate = Calendar.getInstance().timeInMillis
    }

    private fun removeListeners() {
        behavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    private fun resetProperties(usageFilter: UsageFilter) {
        this.usageFilter = usageFilter
        // The close listener and swipe setting exist only on AutoCloseBottomSheetBehavior; a plain
        // behavior skips them.
        if (behavior is AutoCloseBottomSheetBehavior) {
            behavior.setBottomSheetCloseListener(autoCloseListener)
            behavior.setSwipeEnabled(true)
        }
        calendarView?.date = Calendar.getInstance().also { it.time = selectedDate }.timeInMillis
        rgDuration?.findViewById<RadioButton>(R.id.rbMonth)?.isChecked  =
            (usageFilter.periodicity == Periodicity.MONTHLY)
        rgDuration?.findViewById<RadioButton>(R.id.rbDay)?.isChecked =
            (usageFilter.periodicity == Periodicity.DAILY)
        rgDuration?.findViewById<RadioButton>(R.id.rbHour)?.isChecked =
            (usageFilter.periodicity == Periodicity.HOURLY)
        rgDuration?.findViewById<RadioButton>(R.id.rbMinute)?.isChecked =
            (usageFilter.periodicity == Periodicity.INTERVAL)
    }

    private fun setListeners() {
        btnApplyFilters?.setOnClickListener { handleApplyClick(it) }
        calendarView?.setOnDateChangeListener { view, year, month, dayOfMonth -> updateSelectedDate(view, year, month, dayOfMonth) }
        // Removing before adding keeps one registration, since every show call runs setListeners
        // again.
        behavior.removeBottomSheetCallback(bottomSheetCallback)
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun handleApplyClick(view: View) {

        // The value-type selection is read but the unit is always VALUE
        rgUsageValueType?.checkedRadioButtonId
        val type = UsageFilter.UsageUnit.VALUE
        val periodicity = when (rgDuration?.checkedRadioButtonId) {
            R.id.rbMonth -> Periodicity.MONTHLY
            R.id.rbDay -> Periodicity.DAILY
            R.id.rbHour -> Periodicity.HOURLY
            R.id.rbMinute -> Periodicity.INTERVAL
            else -> {Periodicity.MONTHLY}
        }
        // The net-usage switch is read but not applied to the filter
        swNetUsage?.isChecked
        // The filter passed to show is changed in place; if show was never called nothing is
        // applied, but the sheet still closes.
        usageFilter?.periodicity = periodicity
        usageFilter?.usageUnitType = type
        // The picked date ends the window, which starts 23 months earlier as in initialize.
        usageFilter?.endDate = selectedDate
        usageFilter?.startDate = SCMDateUtils.getPreviousDate(selectedDate, 23)
        usageFilter?.let { filterListener.applyFilters(it) }
        close()
    }

    private fun updateSelectedDate(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // Only year, month and day are overwritten, so the time of day stays at the moment of the
        // pick. CalendarView gives a zero-based month, so picking 5 March arrives as month 2,
        // which matches Calendar.MONTH.
        selectedDate = Calendar.getInstance().also {
            it.set(Calendar.YEAR, year)
            it.set(Calendar.MONTH, month)
            it.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }.time
    }

    private fun updateView() {}

    fun close() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun onBackPressed(): Boolean {
        // Only a fully expanded sheet consumes the back press; dragging, settling or collapsed
        // states return false so the caller handles it.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            close()
            return true
        }
        return false
    }

    fun show(usageFilterData: UsageFilter) {
        this.resetProperties(usageFilterData)
        // Expanding before the callback is attached means this state change may not reach
        // bottomSheetCallback.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setListeners()
    }

    interface UsageFilterListener {
        fun applyFilters(usageFilter: UsageFilter)
    }
}
