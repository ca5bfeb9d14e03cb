package com.pelnelio.scm.module.usage.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.MultiChoiceItemSelectionListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SelectionFor
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.databinding.FragmentUsageDateFilterDialogBinding
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.usage.model.UsageMeterData
import java.util.Calendar
import java.util.Date

/**
 * The UsageDateRangeDialogFragment is responsible for providing a date picker dialog to allow the user
 * to select a start and end date for a date range, as well as a meter selection dialog to allow the user
 * to select a meter or multiple meters.
 *
 *@see BaseDialogFragment
 */
class UsageDateRangeDialogFragment : BaseDialogFragment() {

    /**
     * UsageDateRangeFilterListener
     * UsageDateRangeFilterListener is a listener interface that defines an implementation which
     * will handle the updated date range and meter selection tied to the Usage provider.
     */
    interface UsageDateRangeFilterListener {

        /**
         *@param startDate - The updated start date.
         *@param endDate - The updated end date.
         *@param selectedMeter - The updated meter selection.
         */
        fun usageDateRangeFilterChanged(
            startDate: Date,
            endDate: Date,
            selectedMeter: List<OptionItem>
        )
    }

    /**
     * Reference to ui binding object
     */
    private lateinit var binding: FragmentUsageDateFilterDialogBinding

    /**
     * Currently selected start date.
     */
    var startDate: Date = Date()

    /**
     * Currently selected end date.
     */
    var endDate: Date = Date()

    /**
     * Meters available for selection.
     */

    private var meterList = arrayListOf<UsageMeterData>()

    private var selectedMeter = ArrayList<OptionItem>()

    /**
     * Flag which represents the type of date which is currently selected. either start date or
     * end date.
     */
    private var selectedDateType: Int = TYPE_START_DATE

    /**
     * Object representing the currently selected history filter.
     */
    private var historyFilter: HistoryFilter = HistoryFilter()

    /**
     * Reference to a [UsageDateRangeFilterListener] object.
     */
    private var historyFilterListener: UsageDateRangeFilterListener? = null

    /**
     * Date currently chosen in the date picker.
     */
    private var selectedDate: Date = Date()


    /**
     * getLas1YearDate
     * Method used to compute the date 12 months before the provided date.
     *@param date - Starting date
     *@return Date - The computed date
     */
    private fun getLas1YearDate(date: Date) :Date {
        /*  Put current date in to calendar object. */
        val currentDateCalendar: Calendar = SCMDateUtils.getCurrentCalendar()
        currentDateCalendar.time = date

        /*  Subtract 12 months from current date. */
        currentDateCalendar.add(Calendar.MONTH, -12)
        /*  Return the computed date. */
        return currentDateCalendar.time
    }

    /**
     * getMaxDate
     * Method used to return the max date value for a date picker, starting from the provided data.
     *@param date - Starting date
     *@return Date - The generated max date.
     */

    private fun getMaxDate(date: Date) :Date {

        /*  Put current date in to calendar object. */
        val currentDateCalendar: Calendar = SCMDateUtils.getCurrentCalendar()
        currentDateCalendar.time = date

        /*  Add 12 months to current date. */
        currentDateCalendar.add(Calendar.MONTH, 12)
        /*  Put current date in to today's date object.. */
        val todayDate: Date = SCMDateUtils.getCurrentCalendar().time
        /*  Check if that date is after today's date.. */
        if (currentDateCalendar.time.after(todayDate)) {
            return todayDate
        } else {
            return currentDateCalendar.getTime()
        }

    }


    /**
     * initArguments
     * Reads the meter list from the fragment arguments.
     */
    private fun initArguments() {
        arguments?.run {
            if (containsKey(KEY_FILTER)) {
                // If the key is absent, meterList stays empty and the chooser has no meters to
                // offer.
                meterList = requireArguments().getParcelableArrayList(KEY_FILTER)!!
            }
        }
        // initViews runs later, so startDate is still its construction-time value here.
        // updateSelectedDateView replaces selectedDate afterwards.
        selectedDate = startDate
    }

    /**
     * initViews
     * Responsible for initializing all ui Views.
     */
    private fun initViews(view: View) {
        val headerString: String = Utility.getLabelText(R.string.Usage_Data_Download)
        val toolbarData: ToolbarUtils.ToolbarData = ToolbarUtils.ToolbarData(view.context).setLeftIconText(
            GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
            { dismissAllowingStateLoss() },
            1, Utility.getResourceString(R.string.go_back)
        )
            .setCenterHeaderText(headerString).setToolBarAccessibilityText(headerString)
            .setElevation()
        // The fragment's context must be an Activity, or this cast throws.
        ToolbarUtils.manageToolbarInsideView(context as Activity,toolbarData, view)
        // The default range ends yesterday and starts 12 months before that. If yesterday is the
        // 14th, the start is the 14th of the same month one year earlier.
        endDate = SCMDateUtils.getDateWithPlusMinusDay(SCMDateUtils.getCurrentCalendar(), - 1)
        startDate = getLas1YearDate(endDate)

        // Dates are shown month first, for example 03/14/2024.
        binding.tvStartDate.text = SCMDateUtils.convertDateToString(startDate, "MM/dd/yyyy")
        binding.tvEndDate.text = SCMDateUtils.convertDateToString(endDate, "MM/dd/yyyy")
        // This must run after startDate and endDate are computed, so that selectedDate picks up
        // the computed start date.
        updateSelectedDateView()
        binding.llSelectedMeter.setOnClickListener {
            showMeterSelectionDialog()
        }
    }

    /**
     * openCalendar
     * Enables date selection section UI and shows the date picker which will handle the date selection.
     */
    private  fun openCalendar() {

        val bgDrawable = ColorUtils.getDividerColor(requireContext())
        val bgUnselected = SCMUIUtils.getOptionItemDefaultDrawable(requireContext(), bgDrawable)
        val bgSelected = SCMUIUtils.getOptionItemDefaultDrawable(requireContext())

        // These locals shadow the startDate and endDate fields and only bound what the picker
        // allows; the fields are read through this. For example, the start picker offers the last
        // 36 months up to today.
        var startDate: Date = Date()
        var endDate: Date = Date()
        var lable = Utility.getLabelText(R.string.From_)

        if (selectedDateType == TYPE_START_DATE) {
            binding.rlStartDate?.setBackground(bgSelected)
            binding.rlEndDate?.setBackground(bgUnselected)
            // The picker opens on the currently stored start date.
            selectedDate = this.startDate

            startDate = SCMDateUtils.getDateWithPlusMinusMonth(SCMDateUtils.getCurrentCalendar(), -36)
            endDate = SCMDateUtils.getCurrentCalendar().time

        } else {
            lable = Utility.getLabelText(R.string.To_)
            binding.rlStartDate?.setBackground(bgUnselected)
            binding.rlEndDate?.setBackground(bgSelected)
            // The picker opens on the currently stored end date.
            selectedDate = this.endDate

            startDate = this.startDate
            // The end picker is bounded by the chosen start date and getMaxDate, so the range can
            // never exceed 12 months or end after today.
            endDate = getMaxDate(startDate)
        }

        SCMDateUtils.showMaterialDatePicker(
            requireFragmentManager(),
            { selection ->
                SLog.e(
                    "DatePicker Activity",
                    "Date String = " + Date(selection!!)
                )
                // The selection is milliseconds since the epoch, which is what the Date(Long)
                // constructor takes.
                selectedDate = Date(selection)
                updateSelectedDate()
            },
            lable,
            startDate,
            endDate,
            selectedDate
        )


    }

    /**
     * populateToDate
     * updates end date TextView using selectedDate
     */
    private fun populateToDate() {
        binding.tvEndDate?.text = SCMDateUtils.convertDateToString(selectedDate, "MM/dd/yyyy")
        // The end date field is updated together with its text, so the two always match.
        endDate = selectedDate
    }

    /**
     * setListenerOnWidgets
     * Responsible for configuring the onClick listeners for the date selection layouts
     * and the done button layout.
     */
    private fun setListenerOnWidgets(view: View) {
        // Done stays disabled until the meter dialog reports a selection. It is then enabled even
        // for an empty selection, which the check below rejects with an alert.
        binding.btnDone.isEnabled = false

        /* Validates the meter selection and passes the new start date, end date and
           selected meter(s) to the host. */
        binding.btnDone.setOnClickListener {
            if (selectedMeter.isEmpty()) {
                val error = Utility.getLabelText(R.string.ML_Common_SelectMeters)
                SCMAlertDialog.showDialog(error, requireActivity())
            } else if (selectedMeter.size > 4) {
                val error = Utility.getLabelText(R.string.ML_Common_SelectMeters_validation)
                SCMAlertDialog.showDialog(error, requireActivity())
            } else {
                // The dialog is dismissed before the listener is called. The listener receives the
                // field values, not the picker bounds.
                dismissAllowingStateLoss()
                historyFilterListener?.usageDateRangeFilterChanged(
                    startDate,
                    endDate,
                    selectedMeter
                )
            }
        }
        binding.rlStartDate.setOnClickListener {
            selectedDateType = TYPE_START_DATE
            openCalendar()
        }
        binding.rlEndDate.setOnClickListener {
            selectedDateType = TYPE_END_DATE
            openCalendar()
        }

    }

    /**
     * showMeterSelectionDialog
     * Builds a meter selection dialog, using ItemSelectionDialogFragment to allow for meter(s)
     * selection .
     */
    private  fun showMeterSelectionDialog() {
        ItemSelectionDialogFragment.Builder()
            .title(Utility.getLabelText(R.string.ML_Choose_Meter))
            .buttonLabel(Utility.getLabelText(R.string.ML_Common_Done)).selectionFor(SelectionFor.USAGE)
            .multiChoice(meterList, object : MultiChoiceItemSelectionListener {

                override fun onItemSelected(item: java.util.ArrayList<OptionItem>) {
                    binding.btnDone.isEnabled = true
                    // The list from the chooser replaces the reference, and it is passed back as
                    // the preselection the next time the chooser opens.
                    selectedMeter = item
                    showSelectedAccounts()
                }
            }, selectedMeter)
            .show((requireContext() as BaseActivity).supportFragmentManager)

    }

    /**
     * showSelectedAccounts
     * Populates meter selection TextView using currently
     * selected meter(s)
     */
    private fun showSelectedAccounts() {
        if(!selectedMeter.isEmpty()){
            makeGone(binding.llSelectedAccountsId)
            var selectedMeters: String = ""
            for (optionItem in selectedMeter) {
                // Each title is followed by a newline, so the text always ends with a trailing
                // newline.
                selectedMeters +="${optionItem.title}\n"
            }
            binding.txtVSelectedAccountsId.text = selectedMeters
            // "[NUMBER]" in the label is replaced by the meter count, matching case exactly.
            binding.txtSelectedMeter.text = Utility.getLabelText(R.string.ML_Common_SMeters).replace(
                "[NUMBER]",
                selectedMeter.size.toString(),
                false
            )
        }else{
            makeGone(binding.llSelectedAccountsId)
            binding.txtVSelectedAccountsId.text = ""
            binding.txtSelectedMeter.text = Utility.getLabelText(R.string.ML_Common_SMeters).replace(
                "[NUMBER]",
                "0",
                false
            )
        }
    }

    /**
     * updateSelectedDate
     * Applies any local customization to date selected from calendar
     * and updates global variables using that date.
     */
    private  fun updateSelectedDate() {
        if (selectedDateType == TYPE_START_DATE) {

            binding.tvStartDate?.text =
                SCMDateUtils.convertDateToString(
                    selectedDate,
                    "MM/dd/yyyy"
                )

            this.startDate = selectedDate
            // Picking a start date always resets the end date to the latest one allowed, replacing
            // any end date picked earlier. startDate must be assigned first because getMaxDate
            // reads it.
            changeToDate()

        } else {
            try {
                run { populateToDate() }
            } catch (e: Exception) {
                TODO("Not yet implemented")
            }
        }

    }

    /**
     * updateSelectedDateView
     * Updates which date UI is currently selected and updates
     * global variables using that date.
     */
    private fun updateSelectedDateView() {
        val bgDrawable = ColorUtils.getDividerColor(requireContext())
        val bgUnselected = SCMUIUtils.getOptionItemDefaultDrawable(requireContext(), bgDrawable)
        val bgSelected = SCMUIUtils.getOptionItemDefaultDrawable(requireContext())
        if (selectedDateType == TYPE_START_DATE) {
            binding.rlStartDate?.setBackground(bgSelected)
            binding.rlEndDate?.setBackground(bgUnselected)
            this.selectedDate = startDate
        } else {
            binding.rlStartDate?.setBackground(bgUnselected)
            binding.rlEndDate?.setBackground(bgSelected)
            this.selectedDate = endDate
        }

    }

    /**
     * changeToDate
     * Allows only 12 months to be selected after the selected start date.
     */
    private fun changeToDate(){

        // This overwrites selectedDate with the end date, so after a start pick selectedDate no
        // longer holds the start date.
        selectedDate = getMaxDate(startDate);
        populateToDate();
    }


    /**
     * onAttach
     * An overridden base method of the fragment life cycle(onAttach) , this method is responsible for
     * retrieving the relevant [UsageDateRangeFilterListener] object which is relevant to this
     * context and assigning it to the local property.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment listener takes precedence over the host activity. If neither
        // implements the interface, the listener stays null and Done only dismisses the dialog.
        if (parentFragment is UsageDateRangeFilterListener) {
            historyFilterListener = parentFragment as UsageDateRangeFilterListener
        } else if (context is UsageDateRangeFilterListener) {
            historyFilterListener = context
        }
    }

    /**
     * onCreate
     * An overridden base method of the fragment life cycle(onCreate) , this method is responsible for
     * setting the dialog style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.SCMAppTheme
        )
    }

    /**
     * onCreateView
     * An overridden base method of the fragment life cycle(onCreateView) , this method is responsible for
     * inflating the view and binding it to the local property.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUsageDateFilterDialogBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * onStart
     * An overridden base method of the fragment life cycle(onStart) , this method is responsible for
     * setting the dialog to fit the screen.
     */
    override fun onStart() {
        super.onStart()
        // Both dimensions are set to MATCH_PARENT, so the dialog window fills the screen each time
        // the dialog starts.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * onViewCreated
     * An overridden base method of the fragment life cycle(onViewCreated) , this method is responsible for
     * initializing the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: arguments are read first, then the views set the default dates, listeners
        // disable Done, and the meter label shows a count of 0.
        initArguments()
        initViews(view)
        setListenerOnWidgets(view)
        showSelectedAccounts()
    }

    /**
     * View model factories that use this fragment's default extras receive an empty set.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {

        /**
         * TAG_NAME, representing the fragment name, used when creating the fragment.
         */
        const val TAG_NAME = "UsageDateRangeDialogFragment"

        /**
         * KEY_FILTER, Unique key variable which is used when saving local parameters to the bundle and retrieving
         * them.
         */
        private const val KEY_FILTER = "com.pelnelio.scm.FILTER"

        /**
         * TYPE_START_DATE, representing unique value for start date
         */
        private const val TYPE_START_DATE: Int = 1

        /**
         * TYPE_END_DATE, representing unique value for end date
         */
        private const val TYPE_END_DATE: Int = 2

        /**
         * newInstance
         * Creates a new UsageDateRangeDialogFragment instance with the provided meter list.
         * @param meterList - The meter list for the meter selection dialog.
         * @return A UsageDateRangeDialogFragment object.
         */
        fun newInstance(meterList: ArrayList<UsageMeterData>): UsageDateRangeDialogFragment {
            val fragment = UsageDateRangeDialogFragment()
            val bundle = Bundle()
            // This is stored under the same key that initArguments reads.
            bundle.putParcelableArrayList(KEY_FILTER, meterList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
