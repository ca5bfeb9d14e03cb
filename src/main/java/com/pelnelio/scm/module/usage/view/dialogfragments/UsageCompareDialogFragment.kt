/*
 * Shows a full-screen dialog where the user picks a unit type, a comparison type and a date, then
 * returns the updated CompareFilterData through CompareFilterListener. showDialog creates the
 * instance, keeps it in the companion, sets the utility type, listener and filter data as plain
 * fields, and then shows it. After the view is created, a posted step copies the filter data into
 * the radio buttons, calendar and month picker, and only then attaches the listeners. Calendar or
 * month-picker changes overwrite selectedDate. Apply writes the checked choices and that date into
 * filterSelection and calls the listener; Cancel and the toolbar back icon only dismiss.
 */
package com.pelnelio.scm.module.usage.view.dialogfragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.monthdatepicker.views.MonthPicker
import com.pelnelio.scm.databinding.UsageCompareBottomSheetBinding
import com.pelnelio.scm.module.usage.model.CompareFilterData
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UsageCompareDialogFragment : BaseDialogFragment() {
    private lateinit var binding: UsageCompareBottomSheetBinding
    /**
     * Stays -1 until showDialog assigns it. onApplyFiltersClick maps 1 and 4 to "K", 2 to "W", and
     * anything else, including -1, to "C".
     */
    private var utilityType: Int = -1
    private var filterListener: CompareFilterListener? = null
    private var compareFilterData: CompareFilterData? = null
    /**
     * Starts at the moment the fragment is constructed, not at filterSelection's date, and init
     * passes this field on to the calendar.
     */
    private var selectedDate: Date = Date()

    companion object {
        const val TAG = "UsageCompareDialogFragment"
        // Holds only the most recently shown instance, and isOpen and dismissDialog act on that
        // one alone.
        var fragment: UsageCompareDialogFragment? = null
        fun isOpen(): Boolean {
            return fragment?.isVisible ?: false
        }

        fun showDialog(
            fragmentManager: FragmentManager,
            utilityType: Int,
            compareFilterData: CompareFilterData,
            filterListener: CompareFilterListener
        ) {
            // These fields are set before show, so they are already in place when the deferred
            // step in onViewCreated reads them.
            fragment = UsageCompareDialogFragment()
            fragment?.utilityType = utilityType
            fragment?.filterListener = filterListener
            fragment?.compareFilterData = compareFilterData
            fragment?.show(fragmentManager, TAG)
        }

        fun dismissDialog() {
            fragment?.dismissAllowingStateLoss()
        }
    }

    private fun resetProperties(
        utilityType: Int,
        unitType: String?,
        data: CompareFilterData,
        selectedDate: Date?,
        compareType: String?
    ) {
        this.utilityType = utilityType
        // A null date leaves the calendar on whatever date it already shows.
        selectedDate?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            binding.calendarView?.date = calendar.timeInMillis
        }
        binding.rbUsageUnitType1.text = Utility.getCurrencyFormatName()
        if (data.isDollarVisible) {
            binding.rbUsageUnitType1?.makeVisible()
        } else {
            binding.rbUsageUnitType1?.makeGone()
        }
        if (data.isKwhHcfCcfVisible) {
            binding.rbUsageUnitType2?.makeVisible()
        } else {
            binding.rbUsageUnitType2?.makeGone()
        }
        if (data.isGalVisible) {
            binding.rbUsageUnitType3?.makeVisible()
        } else {
            binding.rbUsageUnitType3?.makeGone()
        }
        // Unit codes map "D" to the first button, "K", "W" or "C" to the second, and "G" to the
        // third; a null or unknown code leaves all three unchecked.
        binding.rbUsageUnitType1?.isChecked = unitType == "D"
        binding.rbUsageUnitType2?.isChecked =
            unitType == "K" || unitType == "W" || unitType == "C"
        binding.rbUsageUnitType3?.isChecked = unitType == "G"

        // Example: utilityType 3 gives the CCF label in upper case, 2 gives the HCF label, and any
        // other value gives the generic usage label.
        val caption = when (utilityType) {
            2 -> Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_HCF)
            3 -> Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_CCF).uppercase(Locale.getDefault())
            else -> Utility.getLabelText(R.string.ML_Usage)
        }
        binding.rbUsageUnitType2?.text = caption
        binding.rbUsageUnitType3?.text = Utility.getLabelText(R.string.ML_Gallon)
        if (data.isCompareMeVisible) {
            binding.rbCompareMe?.makeVisible()
        } else {
            binding.rbCompareMe?.makeGone()
        }
        if (data.isCompareUtilityVisible) {
            binding.rbCompareUtility?.makeVisible()
        } else {
            binding.rbCompareUtility?.makeGone()
        }
        if (data.isCompareZipVisible) {
            binding.rbCompareZip?.makeVisible()
        } else {
            binding.rbCompareZip?.makeGone()
        }
        if (data.isCompareAllVisible) {
            binding.rbCompareAll?.makeVisible()
        } else {
            binding.rbCompareAll?.makeGone()
        }
        // Compare codes map "2" to Me, "3" to Zip, "4" to Utility and "1" to All; null or any
        // other value leaves none checked.
        binding.rbCompareMe?.isChecked = compareType == "2"
        binding.rbCompareZip?.isChecked = compareType == "3"
        binding.rbCompareUtility?.isChecked = compareType == "4"
        binding.rbCompareAll?.isChecked = compareType == "1"
        // The month picker always starts at the current month and year with a 12-month range,
        // whatever selectedDate holds.
        binding.monthPicker?.setMonthRangeWithGap(12)
        binding.monthPicker?.setActivatedMonth(Calendar.getInstance().get(Calendar.MONTH))
        binding.monthPicker?.setActivatedYear(Calendar.getInstance().get(Calendar.YEAR))
    }

    private fun onApplyFiltersClick(view: View) {
        val compareType: String
        // Example: with utilityType 2 and the second button checked, unitType becomes "W"; the
        // third button or no checked button gives "G".
        val unitType: String = when (binding.segmentGroup?.checkedRadioButtonId) {
            R.id.rbUsageUnitType1 -> "D"
            R.id.rbUsageUnitType2 -> {
                when (utilityType) {
                    1 -> "K"
                    2 -> "W"
                    4 -> "K"
                    else -> "C"
                }
            }
            else -> "G"
        }
        // Falls back to "2" when no button is checked, so the filter always gets a compare type.
        when (binding.rgCompareType?.checkedRadioButtonId) {
            R.id.rbCompareMe -> {
                compareType = "2"
            }
            R.id.rbCompareZip -> {
                compareType = "3"
            }
            R.id.rbCompareUtility -> {
                compareType = "4"
            }
            R.id.rbCompareAll -> {
                compareType = "1"
            }
            else -> {
                compareType = "2"
            }
        }
        // Mutates the same CompareFilterData object that showDialog received and then hands it to
        // the listener. The dialog itself stays open here.
        with(compareFilterData!!.filterSelection) {
            selectedCompareType = compareType
            selectedUnitType = unitType
            this.selectedDate = this@UsageCompareDialogFragment.selectedDate
        }
        filterListener?.applyFilters(compareFilterData!!)
    }

    private fun onCalendarDateChanged(
        view: CalendarView,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Only year, month and day are overwritten, so the time of day comes from the current
        // moment when the listener fires.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        selectedDate = calendar.time
    }

    private fun setListeners() {
        binding.btnApplyFilters?.setOnClickListener { onApplyFiltersClick(it) }
        binding.calendarView?.setOnDateChangeListener { view, year, month, dayOfMonth ->
            onCalendarDateChanged(view, year, month, dayOfMonth)
        }
        binding.btnCancelFilters?.setOnClickListener { onCancelFiltersClick(it) }
        binding.monthPicker?.setOnMonthChangedListener(object : MonthPicker.OnMonthChangedListener {
            override fun onMonthChanged(selectedMonth: Int, selectedYear: Int) {
                // Year and month come from the picker, while the day of month and time of day stay
                // those of the current moment.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, selectedYear)
                calendar.set(Calendar.MONTH, selectedMonth)
                selectedDate = calendar.time
            }
        })
        // The picker keeps its listener but is hidden and disabled, so in this code the calendar
        // is the date control the user can reach.
        binding.monthPicker?.makeInvisible()
        binding.monthPicker?.isEnabled = false
    }

    private fun onToolbarBackClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onCancelFiltersClick(view: View) {
        dismissAllowingStateLoss()
    }

    fun interface CompareFilterListener {
        fun applyFilters(filterData: CompareFilterData)
    }

    /**
     * Supplies empty creation extras to any view model created through this fragment's default
     * factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app theme with the normal dialog style before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UsageCompareBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Both dimensions match the parent, so the dialog fills the screen. This is set in
            // onStart because the dialog's window is available by then.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.window?.setLayout(width, height)
        }
    }

    fun init(utilityType: Int, compareFilterData: CompareFilterData) {
        // Caps the calendar at the current instant, so the user cannot pick future dates.
        binding.calendarView?.maxDate = Calendar.getInstance().timeInMillis
        this.compareFilterData = compareFilterData
        this.resetProperties(
            utilityType,
            compareFilterData.filterSelection.selectedUnitType,
            compareFilterData,
            this@UsageCompareDialogFragment.selectedDate,
            compareFilterData.filterSelection.selectedCompareType
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar(view)
        // Defer initialization until the view has been attached
        view.post { onViewCreatedDeferred() }
    }

    /**
     * Listeners are attached after the views have been filled from the filter data. If
     * compareFilterData is null, init is skipped but the listeners are still attached.
     */
    private fun onViewCreatedDeferred() {
        compareFilterData?.let { init(utilityType, it) }
        setListeners()
    }

    private fun setUpToolbar(view: View) {
        val title = Utility.getLabelText(R.string.ML_Filter_Usage)
        // The left icon uses the arrow glyph string, routes clicks to onToolbarBackClick, and
        // takes the go-back string as its last argument.
        val data = ToolbarUtils.ToolbarData(requireActivity())
            .setLeftIconText(
                GlobalAccess.globalAppContext.getString(R.string.scm_arrow_left),
                View.OnClickListener { onToolbarBackClick(it) },
                1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(title)
            .setToolBarAccessibilityText(title)
        // The toolbar is placed inside this dialog's view only when the context is an Activity;
        // otherwise no toolbar is set up.
        context?.let {
            if (it is Activity) {
                ToolbarUtils.manageToolbarInsideView(it, data, view)
            }
        }
    }
}
