/*
 * A full-screen filter dialog lets the user pick a date on a calendar and a campaign from a
 * chooser, then hands the filter data to a listener. The companion's showDialog builds the
 * instance and sets its listener and filter data before showing it; onViewCreated then posts init
 * and setListeners so they run once the views exist. The selectedDate and selectedCampaign fields
 * hold pending choices, which are written into the shared DemandResponseFilterData object only
 * when apply is tapped. Cancel and the toolbar back icon dismiss without touching that object.
 */
package com.pelnelio.scm.module.usage.view.dialogfragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.DrFilterBottomSheetBinding
import com.pelnelio.scm.module.usage.model.DemandResponseFilterData
import com.pelnelio.scm.module.usage.model.OptInCampaignData
import java.util.Calendar
import java.util.Date

class DemandResponseDialogFragment : BaseDialogFragment() {

    private lateinit var binding: DrFilterBottomSheetBinding
    /**
     * Set by showDialog before the dialog shows; apply mutates this same object in place, so the
     * caller's reference sees the new date and campaign.
     */
    private var demandResponseFilterData: DemandResponseFilterData? = null
    private var filterListener: DemandResponseFilterListener? = null
    private var selectedCampaign: OptInCampaignData? = null
    private var utilityType = -1
    /**
     * Starts as the moment the fragment was created and changes only through the calendar
     * listener, so applying without touching the calendar sends that time.
     */
    private var selectedDate: Date = Date()

    /**
     * Moves the calendar to selectedDate when it is non-null, then labels the campaign row from
     * the selectedCampaign field, so callers set that field first, as init and the chooser
     * listener do.
     */
    private fun resetProperties(demandResponseFilterData: DemandResponseFilterData, selectedDate: Date?) {
        if (selectedDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            binding.calendarView?.date = calendar.timeInMillis
        }
        val campaign = selectedCampaign
        // With no campaign chosen, the row shows the localized select-campaign prompt.
        val campaignText = if (campaign != null) campaign.campaignName
        else Utility.getLabelText(R.string.ML_DR_Select_Campaign)
        binding.txtSelectedCampaign?.text = campaignText
    }

    private fun setListeners() {
        binding.llSelectedCampaign?.setOnClickListener {
            showCampaignSelectionDialog()
        }
        binding.btnApplyFilters?.setOnClickListener {
            val filterSelection = demandResponseFilterData?.filterSelection
            // Pending choices are copied into the shared filter object just before the listener
            // receives it.
            filterSelection!!.selectedDate = selectedDate
            demandResponseFilterData?.selectedCampaign = selectedCampaign
            filterListener?.applyFilters(demandResponseFilterData!!)
        }
        // CalendarView's month is zero-based like Calendar.MONTH, so it passes through unchanged;
        // hour and minute keep the current time, e.g. picking 5 March at 14:30 gives 5 March
        // 14:30.
        binding.calendarView?.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            selectedDate = calendar.time
        }
        binding.btnCancelFilters?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setUpToolbar(view: View) {
        val labelText = Utility.getLabelText(R.string.ML_Filter_Usage)
        val toolbarData = ToolbarUtils.ToolbarData(requireActivity())
            .setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                { dismissAllowingStateLoss() },
                1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(labelText)
            .setToolBarAccessibilityText(labelText)
        // The toolbar is only laid into the view when the context is an Activity.
        if (context is Activity) {
            ToolbarUtils.manageToolbarInsideView(context as Activity, toolbarData, view)
        }
    }

    private fun showCampaignSelectionDialog() {
        val selectionListener = object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                // Matches the picked option back to its campaign by exact-case id; no match sets
                // the field to null and the label falls back to the prompt.
                selectedCampaign = demandResponseFilterData?.campaignList?.firstOrNull {
                    it.campaignId.equals(item.optionId, ignoreCase = false)
                }
                // A null date leaves the calendar where the user put it.
                demandResponseFilterData?.let { resetProperties(it, null) }
            }
        }
        val optionList = demandResponseFilterData?.campaignList?.map {
            OptionItemImpl(it.campaignId, it.campaignName)
        } ?: ArrayList()
        // With no campaigns, tapping the row opens nothing.
        if (optionList.isEmpty()) {
            return
        }
        ItemSelectionDialogFragment.Builder()
            .title(Utility.getLabelText(R.string.ML_DR_Select_Campaign))
            .buttonLabel(Utility.getLabelText(R.string.ML_Common_Done))
            .singleChoice(
                ArrayList(optionList),
                selectionListener,
                optionList.firstOrNull {
                    // Preselects the option matching the current campaign; with none chosen this
                    // finds nothing.
                    it.optionId.equals(selectedCampaign?.campaignId, ignoreCase = false)
                },
                object : ChooseOnBackPress {
                    // Nothing to do when the chooser is closed with back.
                    override fun onBackPress() {}
                }
            )
            .show((requireContext() as BaseActivity).supportFragmentManager)
    }

    /**
     * Touches binding, so it must run after onCreateView.
     */
    fun init(utilityType: Int, demandResponseFilterData: DemandResponseFilterData) {
        this.demandResponseFilterData = demandResponseFilterData
        selectedCampaign = demandResponseFilterData.selectedCampaign
        resetProperties(demandResponseFilterData, selectedDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onStart also stretches the window to match the parent, making the dialog full screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DrFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar(view)
        // Caps the calendar at today, so future dates cannot be picked.
        binding.calendarView?.maxDate = Calendar.getInstance().timeInMillis
        // Fill in the filter state once the view has been laid out.
        view.post {
            demandResponseFilterData?.let {
                init(utilityType, it)
            }
            setListeners()
        }
    }

    companion object {
        const val TAG = "DemandResponseDialogFragment"

        /**
         * Holds only the most recently shown instance, so dismissDialog and isOpen act on that
         * one.
         */
        var fragment: DemandResponseDialogFragment? = null

        fun showDialog(
            fragmentManager: FragmentManager,
            utilityType: Int,
            cdemandResponseFilterData: DemandResponseFilterData,
            filterListener: DemandResponseFilterListener
        ) {
            fragment = DemandResponseDialogFragment()
            fragment?.utilityType = utilityType
            fragment?.filterListener = filterListener
            fragment?.demandResponseFilterData = cdemandResponseFilterData
            fragment?.show(fragmentManager, TAG)
        }

        fun dismissDialog() {
            fragment?.dismissAllowingStateLoss()
        }

        fun isOpen(): Boolean {
            // False when no dialog was shown or the last one is not visible.
            return fragment?.isVisible == true
        }
    }

    /**
     * Receives the same filter object that was passed to showDialog, after it has been updated.
     */
    interface DemandResponseFilterListener {
        fun applyFilters(demandResponseFilterData: DemandResponseFilterData)
    }
}
