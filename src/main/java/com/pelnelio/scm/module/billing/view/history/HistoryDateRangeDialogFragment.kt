/*
 * Lets the user choose a start and an end date for a history filter in a full-screen dialog, then
 * hands the edited filter to a parent fragment or host context that implements
 * HistoryFilterListener. The filter arrives as a parcelable argument through newInstance and is
 * read in onViewCreated. The row labels and an embedded CalendarView are then set from it. Tapping
 * a row records which end is being edited in selectedDateType and opens a date picker. The picker
 * and the calendar both write through selectedDate into the matching field of historyFilter, and
 * Done reports that same filter object.
 */
package com.pelnelio.scm.module.billing.view.history

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CalendarView
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.FragmentHistoryDateFilterDialogBinding
import com.pelnelio.scm.module.billing.model.HistoryFilter
import java.util.Calendar
import java.util.Date

class HistoryDateRangeDialogFragment : BaseDialogFragment() {
    /**
     * Decides which filter field edits go to and which row gets the solid background; it starts on
     * the start date.
     */
    private var selectedDateType = TYPE_START_DATE
    private lateinit var binding: FragmentHistoryDateFilterDialogBinding

    /**
     * Placeholder used only when no KEY_FILTER argument exists; edits then change this object in
     * place through its startDate and endDate setters.
     */
    private var historyFilter = HistoryFilter()
    /**
     * Holds the date last picked or shown, and is reloaded from the filter each time a row is
     * chosen or the view is refreshed.
     */
    private var selectedDate = Date()

    /**
     * Stays null when neither the parent nor the context implements the listener, and then Done
     * only dismisses.
     */
    private var historyFilterListener: HistoryFilterListener? = null

    companion object {
        const val TAG_NAME = "HistoryDateRangeDialogFragment"
        private const val KEY_FILTER = "com.pelnelio.scm.FILTER"
        private const val TYPE_START_DATE = 1
        private const val TYPE_END_DATE = 2
        /**
         * The filter is stored under KEY_FILTER so that initArguments can read it back from the
         * fragment arguments.
         */
        fun newInstance(historyFilter: HistoryFilter): HistoryDateRangeDialogFragment {
            val historyDateRangeDialogFragment = HistoryDateRangeDialogFragment()
            val args = Bundle()
            args.putParcelable(KEY_FILTER, historyFilter)
            historyDateRangeDialogFragment.arguments = args
            return historyDateRangeDialogFragment
        }

        private fun handleToolbarBack(
            fragment: HistoryDateRangeDialogFragment,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // Unlike dismiss, dismissAllowingStateLoss does not throw if the host state has
            // already been saved.
            fragment.dismissAllowingStateLoss()
        }

        private fun handleDatePicked(
            fragment: HistoryDateRangeDialogFragment,
            dateTimeInMillis: Long
        ) {
            SLog.e(
                "DatePicker Activity",
                "Date String = " + Date(
                    dateTimeInMillis
                )
            )
            // The picker gives epoch milliseconds, and updateSelectedDate stores them into
            // whichever field selectedDateType names at that moment.
            fragment.selectedDate = Date(dateTimeInMillis)
            fragment.updateSelectedDate()
        }

        private fun handleDoneClick(
            fragment: HistoryDateRangeDialogFragment,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            fragment.dismissAllowingStateLoss()
            // The listener receives the same instance that the handlers edited, not a copy made
            // here.
            fragment.historyFilterListener?.onHistoryFilterChanged(fragment.historyFilter)
        }

        private fun handleStartDateClick(
            fragment: HistoryDateRangeDialogFragment,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // This must be set before openCalendar, because both openCalendar and the later picker
            // callback branch on it.
            fragment.selectedDateType = HistoryDateRangeDialogFragment.TYPE_START_DATE
            fragment.openCalendar()
        }

        private fun handleEndDateClick(
            fragment: HistoryDateRangeDialogFragment,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            fragment.selectedDateType = HistoryDateRangeDialogFragment.TYPE_END_DATE
            fragment.openCalendar()
        }

        private fun handleCalendarDateChanged(
            fragment: HistoryDateRangeDialogFragment,
            @Suppress("UNUSED_PARAMETER") view: CalendarView,
            year: Int,
            month: Int,
            dayOfMonth: Int
        ) {
            // Calendar.getInstance starts from the current moment, so the resulting date keeps
            // today's time of day. The month is zero-based, as CalendarView passes it: month 0
            // means January.
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            val date = calendar.time
            fragment.selectedDate = date
            // getTime has already returned a separate Date, so clearing the calendar does not
            // change the stored value.
            calendar.clear()
            fragment.updateSelectedDate()
        }
    }

    interface HistoryFilterListener {
        fun onHistoryFilterChanged(historyFilter: HistoryFilter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment listener takes precedence over the host context.
        if (parentFragment is HistoryFilterListener)
            historyFilterListener = parentFragment as HistoryFilterListener
        else if (context is HistoryFilterListener) historyFilterListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryDateFilterDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews reads historyFilter, so the arguments must be loaded first, and the listeners
        // are attached after the views are filled.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }

    override fun onStart() {
        super.onStart()
        // The window is widened to fill the screen in onStart, once the dialog exists.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun initArguments() {
        val args = arguments
        if (args != null) {
            if (args.containsKey(KEY_FILTER)) {
                // The non-null assertion throws if the key is present but holds null.
                historyFilter = args.getParcelable(KEY_FILTER)!!
            }
        }
        selectedDate = historyFilter.startDate
    }

    private fun initViews(view: View) {
        val strTitle: String = Utility.getLabelText(R.string.ML_SelectDateRange)
        ToolbarUtils.manageToolbarInsideView(
            context as Activity,
            ToolbarUtils.ToolbarData(view.context)
                .setLeftIconText(
                    GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                    { handleToolbarBack(this, it) },
                    1,
                    Utility.getResourceString(R.string.go_back)
                )
                .setCenterHeaderText(strTitle)
                .setToolBarAccessibilityText(strTitle)
                .setElevation(), view
        )
        // Both labels show the filter's values; only the calendar follows the selected type.
        binding.tvStartDate?.text = SCMDateUtils.getUserFriendlyDate(historyFilter.startDate)
        binding.tvEndDate?.text = SCMDateUtils.getUserFriendlyDate(historyFilter.endDate)
        // The embedded calendar is limited to the filter's own minDate to maxDate range.
        binding.calendarView?.maxDate = historyFilter.maxDate.time
        binding.calendarView?.minDate = historyFilter.minDate.time
        // With the default type, this highlights the start row and moves the calendar to the start
        // date.
        updateSelectedDateView()
    }

    private fun openCalendar() {
        val strokedDrawable: Drawable =
            SCMUIUtils.getOptionItemDefaultDrawable(requireContext(),ColorUtils.getDividerColor(requireContext()))
        val solidDrawable: Drawable = SCMUIUtils.getOptionItemDefaultDrawable(requireContext())
        val strTitle: String
        // The same highlight swap is done in updateSelectedDateView, and selectedDate is reset to
        // the stored value so the picker opens on it.
        if (selectedDateType == TYPE_START_DATE) {
            binding.rlStartDate?.background = solidDrawable
            binding.rlEndDate?.background = strokedDrawable
            strTitle = "Start Date"
            selectedDate = historyFilter.startDate
        } else {
            binding.rlStartDate?.background = strokedDrawable
            binding.rlEndDate?.background = solidDrawable
            strTitle = "End Date"
            selectedDate = historyFilter.endDate
        }


        // The picker's upper bound is now, not historyFilter.maxDate as used by the embedded
        // calendar.
        SCMDateUtils.showMaterialDatePicker(
            requireFragmentManager(),
            {
                handleDatePicked(this@HistoryDateRangeDialogFragment, it)
            },
            strTitle,
            maxDate = Date(),
            selectedDate = selectedDate
        )
    }

    private fun setListenerOnWidgets(view: View) {
        // The Done button is looked up by id and may be absent, so its listener is set only if it
        // is found.
        view.findViewById<Button>(R.id.btnDone)?.setOnClickListener { handleDoneClick(this, it) }
        binding.rlStartDate.setOnClickListener { handleStartDateClick(this, it) }
        binding.rlEndDate.setOnClickListener { handleEndDateClick(this, it) }
        // Calendar taps edit whichever date type was last chosen, the start date by default.
        binding.calendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->
            handleCalendarDateChanged(
                this,
                view,
                year,
                month,
                dayOfMonth
            )
        }
    }

    /**
     * Only the chosen field and its label change; the other date is left as it was.
     */
    private fun updateSelectedDate() {
        if (selectedDateType == TYPE_START_DATE) {
            binding.tvStartDate?.text = SCMDateUtils.getUserFriendlyDate(selectedDate)
            historyFilter.startDate = selectedDate
        } else {
            binding.tvEndDate?.text = SCMDateUtils.getUserFriendlyDate(selectedDate)
            historyFilter.endDate = selectedDate
        }
    }

    private fun updateSelectedDateView() {
        val strokedDrawable: Drawable =
            SCMUIUtils.getOptionItemDefaultDrawable(requireContext(),ColorUtils.getDividerColor(requireContext()))
        val solidDrawable: Drawable = SCMUIUtils.getOptionItemDefaultDrawable(requireContext())
        if (selectedDateType == TYPE_START_DATE) {
            binding.rlStartDate?.background = solidDrawable
            binding.rlEndDate?.background = strokedDrawable
            selectedDate = historyFilter.startDate
        } else {
            binding.rlStartDate?.background = strokedDrawable
            binding.rlEndDate?.background = solidDrawable
            selectedDate = historyFilter.endDate
        }

        // The two true flags animate the calendar and centre it on the selected date.
        binding.calendarView?.setDate(selectedDate.time, true, true)
    }

    /**
     * View models created through this fragment's default factory get no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
