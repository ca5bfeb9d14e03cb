/*
 * Shows a full-screen dialog where the user picks a payment date: today, a given due date, or
 * another day between the two, and then passes that date to a listener. newInstance puts the due
 * date and the initially selected date into the arguments as epoch milliseconds. onViewCreated
 * reads them back, fills the views and wires the click handlers. The shared field selectedDateType
 * decides which option is highlighted, and otherDate holds the day chosen from the material picker
 * or the calendar. Done dismisses the dialog and reports the chosen date to the listener that
 * onAttach found.
 */
package com.pelnelio.scm.module.billing.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.FragmentPaymentDateDialogBinding
import java.util.Calendar
import java.util.Date

class PaymentDateDialogFragment : BaseDialogFragment() {

    /**
     * Each date is replaced only when its key is present; otherwise it keeps the Date() value set
     * when the instance was constructed.
     */
    private fun initArguments() {
        arguments?.apply {
            if (containsKey(KEY_DUE_DATE)) {
                val dueDateInLong = getLong(KEY_DUE_DATE)
                dueDate = Date(dueDateInLong)
            }
        }
        arguments?.apply {
            if (containsKey(KEY_SELECTED_DATE)) {
                val dueDateInLong = getLong(KEY_SELECTED_DATE)
                selectedDate = Date(dueDateInLong)
            }
        }
    }

    /**
     * The toolbar call casts context to Activity, so this dialog has to be hosted by an Activity.
     * The calendar is limited to the range from today to dueDate.
     */
    private fun initViews(view: View) {
        val title = Utility.getLabelText(R.string.ML_ChoosePaymentDate)
        ToolbarUtils.manageToolbarInsideView(
            context as Activity,
            ToolbarUtils.ToolbarData(view.context).setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                { dismissAllowingStateLoss() },
                1,
                Utility.getResourceString(R.string.go_back)
            )
                .setCenterHeaderText(title)
                .setToolBarAccessibilityText(title),
            view,
        )
        // today is the moment this fragment instance was created, not the moment the view was
        // built.
        binding.tvToday?.text = SCMDateUtils.getUserFriendlyDate(today)
        binding.tvDueDate?.text = SCMDateUtils.getUserFriendlyDate(dueDate)
        binding.tvOtherDate?.text = "Before ${SCMDateUtils.getUserFriendlyDate(dueDate)}"
        binding.tvDate?.text = SCMDateUtils.getFormattedDate(selectedDate.time)
        binding.calendarView?.maxDate = dueDate.time
        binding.calendarView?.minDate = today.time
        binding.clToday?.apply { background = SCMUIUtils.getOptionItemDrawable(context) }
        binding.clDueDate?.apply { background = SCMUIUtils.getOptionItemDrawable(context) }
        binding.clOtherDate?.apply { background = SCMUIUtils.getOptionItemDrawable(context) }
        // selectedDateType starts as TODAY, so this first sync highlights today and does not open
        // the picker.
        updateSelectedAmountView()
    }

    /**
     * The picker is bounded by today and dueDate and preselects otherDate if one exists. Its
     * callback only stores and shows the date; it does not change selectedDateType, because every
     * call site already has OTHER_DATE selected.
     */
    private fun openDatePicker() {
        context?.let {
            SCMDateUtils.showMaterialDatePicker(
                childFragmentManager,
                { date ->
                    SLog.e("DatePicker Activity", "Date String = " + Date(date))
                    otherDate = Date(date)
                    binding.tvOtherDate?.text =
                        SCMDateUtils.getUserFriendlyDate(Date(date))
                },
                "Choose Payment Date", today, dueDate, otherDate
            )
        }
    }

    private fun setListenerOnWidgets(view: View) {
        view.findViewById<Button>(R.id.btnDone)?.setOnClickListener {
            // today and dueDate are never null, so date can be null only when OTHER_DATE is
            // selected and no day has been chosen yet.
            val date = when (selectedDateType) {
                TODAY -> {
                    today
                }
                DUE_DATE -> {
                    dueDate
                }
                else -> {
                    otherDate
                }
            }
            date?.apply {
                // The dialog is dismissed before the listener is notified, and both happen only
                // when a date exists.
                dismissAllowingStateLoss()
                paymentDateListener?.onPaymentDateSelected(this)
            } ?: apply {
                activity?.let {
                    SCMAlertDialog.showDialog("Please select date.", it)
                }
            }
        }
        // Each option reacts only when it changes the selection, so tapping the current choice
        // does not re-render the options.
        view.findViewById<View>(R.id.clToday)
            ?.setOnClickListener {
                if (selectedDateType != TODAY) {
                    selectedDateType = TODAY
                    updateSelectedAmountView()
                }
            }
        view.findViewById<View>(R.id.clDueDate)
            ?.setOnClickListener {
                if (selectedDateType != DUE_DATE) {
                    selectedDateType = DUE_DATE
                    updateSelectedAmountView()
                }
            }
        view.findViewById<View>(R.id.clOtherDate)
            ?.setOnClickListener {
                if (selectedDateType != OTHER_DATE) {
                    selectedDateType = OTHER_DATE
                    updateSelectedAmountView()
                } else {
                    openDatePicker()
                }
            }
        binding.calendarView?.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val c = Calendar.getInstance()
            // CalendarView reports month zero-based, as Calendar.set expects, and the time-of-day
            // fields keep their current values. For example, tapping 5 March passes month 2 and
            // gives 5 March at the current clock time.
            c.set(year, month, dayOfMonth)
            selectedDate = c.time
            c.clear()
            binding.tvDate?.text = SCMDateUtils.getFormattedDate(selectedDate.time)
            // A day picked on the calendar is the other date, chosen without the picker.
            otherDate = selectedDate
            selectedDateType = OTHER_DATE
            // openPicker is false so a day picked on the calendar does not immediately pop up the
            // material picker.
            updateSelectedAmountView(openPicker = false)
        }
    }

    /**
     * Keeps the three containers' isSelected and the three radio buttons' isChecked matched to
     * selectedDateType, so exactly one of each group is on.
     */
    private fun updateSelectedAmountView(openPicker: Boolean = true) {
        binding.clToday?.isSelected = selectedDateType == TODAY
        binding.clDueDate?.isSelected = selectedDateType == DUE_DATE
        binding.clOtherDate?.isSelected = selectedDateType == OTHER_DATE
        binding.rbToday?.isChecked = selectedDateType == TODAY
        binding.rbDueDate?.isChecked = selectedDateType == DUE_DATE
        binding.rbOtherDate?.isChecked = selectedDateType == OTHER_DATE
        // Selecting the other-date option opens the picker straight away, unless the day came
        // from the calendar.
        if (selectedDateType == OTHER_DATE && openPicker) {
            openDatePicker()
        }
    }

    /**
     * Assigned in onCreateView; every method that uses it runs from onViewCreated or later.
     */
    private lateinit var binding: FragmentPaymentDateDialogBinding
    private var today: Date = Date()
    /**
     * Always one of TODAY, DUE_DATE or OTHER_DATE from the companion object.
     */
    private var selectedDateType: Int = TODAY
    private var dueDate: Date = Date()
    /**
     * Stays null until the picker or the calendar sets it; a null value makes Done show an alert
     * instead of returning a date.
     */
    private var otherDate: Date? = null
    private var paymentDateListener: PaymentDateListener? = null
    private var selectedDate: Date = Date()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener takes priority over the host context; if
        // neither implements it, the selection is silently dropped.
        if (parentFragment is PaymentDateListener) {
            paymentDateListener = parentFragment as PaymentDateListener
        } else if (context is PaymentDateListener) {
            paymentDateListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, used here with the app theme.
        setStyle(0, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPaymentDateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the layout is forced to fill the screen here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before initViews, which displays dueDate and selectedDate and
        // sets the calendar range.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
    }

    interface PaymentDateListener {
        fun onPaymentDateSelected(selectedDate: Date)
    }

    companion object {
        const val TAG_NAME = "PaymentDateDialogFragment"
        private const val KEY_DUE_DATE = "com.pelnelio.scm.DUE_DATE"
        private const val KEY_SELECTED_DATE = "com.pelnelio.scm.SELECTED_DATE"
        /**
         * These constants are only compared with selectedDateType.
         */
        private const val TODAY = 1
        private const val DUE_DATE = 2
        private const val OTHER_DATE = 3

        /**
         * @return A new instance of fragment PaymentDateDialogFragment.
         */
        fun newInstance(dueDate: Date, selectedDate: Date = Date()): PaymentDateDialogFragment {
            // The dates travel as epoch-millisecond Longs in the Bundle. If selectedDate is
            // omitted, it defaults to the moment newInstance is called.
            val fragment = PaymentDateDialogFragment()
            val args = Bundle()
            args.putLong(KEY_DUE_DATE, dueDate.time)
            args.putLong(KEY_SELECTED_DATE, selectedDate.time)
            fragment.arguments = args
            return fragment
        }
    }
}
