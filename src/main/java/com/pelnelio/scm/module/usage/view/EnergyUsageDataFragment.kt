/*
 * Fragment for a screen with three tappable rows: a meter, a from date and a till date. After the
 * layout is inflated, onViewCreated runs initViews, initMeterList, setTextToWidgets and
 * setListenerOnWidgets in that order. Tapping a row opens either a single-choice meter dialog or a
 * date picker. Each result is saved in selectedMeter, selectedFromDate or selectedTillDate, and
 * the matching row's subtitle is rewritten. The till picker also receives the current from date.
 */
package com.pelnelio.scm.module.usage.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.EnergyUsageDataFragmentBinding
import java.util.Date

class EnergyUsageDataFragment : BaseFragment(), IPageTitle {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: EnergyUsageDataFragmentBinding

    /**
     * These row views stay null until initViews assigns them, so every later access uses ?. and
     * does nothing if they are missing.
     */
    private var selectMeterContainer: View? = null
    private var lblSelectMeter: TextView? = null
    private var tvMeterNumber: TextView? = null

    private var tillDateContainer: View? = null
    private var lblTillDate: TextView? = null
    private var tvTillDate: TextView? = null

    private var fromDateContainer: View? = null
    private var lblFromDate: TextView? = null
    private var tvFromDate: TextView? = null

    /**
     * A null value means no choice yet, which notifyDataChange shows as "Select Meter". The value
     * is also passed to the dialog as its preselected item.
     */
    private var selectedMeter: OptionItemImpl? = null
    /**
     * showMeterSelectionDialog dereferences this with !!, so it must hold a list before the meter
     * row is tapped.
     */
    private var meterList: ArrayList<OptionItem>? = null
    /**
     * Both dates start as the moment the fragment is created, and each picker opens on its current
     * value.
     */
    private var selectedFromDate = Date()
    private var selectedTillDate = Date()

    companion object {
        val TAG_NAME = "EnergyUsageDataFragment"

        fun getBundleArguments() = Bundle()

        // The bundle is attached only when it is non-null; otherwise arguments stay unset.
        fun newInstance(mBundle: Bundle?): EnergyUsageDataFragment {
            val mFrag = EnergyUsageDataFragment()
            if (mBundle != null) {
                mFrag.arguments = mBundle
            }
            return mFrag
        }
    }

    /**
     * Replaces the default creation extras with an empty set for view models built through this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun initViewModel() {
    }

    override fun setObservers() {}

    override fun getToolbarData(): ToolbarUtils.ToolbarData? =
        getCommonToolBar(SCMModuleUtils.getModuleLabel("USAGE_ENERGY_USAGE_DATA"))

    override fun getPageTitle(): String = "Energy Usage Data"
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EnergyUsageDataFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * initViews must run before setListenerOnWidgets, because the listeners attach to the
     * containers that initViews assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initMeterList()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    private fun initViews(){
        // All three included layouts use the same ids, lblTitle and tvSubTitle. Calling
        // findViewById inside apply on each root keeps every lookup inside its own row.
        selectMeterContainer = binding.clSelectMeter.root.apply {
            lblSelectMeter = findViewById(R.id.lblTitle)
            tvMeterNumber = findViewById(R.id.tvSubTitle)
        }

        fromDateContainer = binding.clFromDate.root.apply {
            lblFromDate = findViewById(R.id.lblTitle)
            tvFromDate = findViewById(R.id.tvSubTitle)
        }

        tillDateContainer = binding.clTillDate.root.apply {
            lblTillDate = findViewById(R.id.lblTitle)
            tvTillDate = findViewById(R.id.tvSubTitle)
        }

        selectMeterContainer?.setForegroundRipple()
        tillDateContainer?.setForegroundRipple()
        fromDateContainer?.setForegroundRipple()

        lblSelectMeter?.text = "Select Meter"
        tvMeterNumber?.text = "Electric 888-888-8888"
        lblTillDate?.text  = "Till Date"
        tvTillDate?.text = "30 Jun 2019"
        lblFromDate?.text = "From Date"
        tvFromDate?.text = "1 May 2019"
    }

    private fun initMeterList(){

    }

    private fun setTextToWidgets(){
    }

    private fun setListenerOnWidgets(){
        selectMeterContainer?.setOnClickListener { showMeterSelectionDialog() }
        tillDateContainer?.setOnClickListener { openTillDatePicker() }
        fromDateContainer?.setOnClickListener { openFromDatePicker() }
    }

    /**
     * Joins title and subtitle with a space. For example, title "Electric" and subtitle
     * "888-888-8888" give "Electric 888-888-8888".
     */
    private fun notifyDataChange(){
        val meterText = if (selectedMeter != null) {
            selectedMeter?.title + " " + selectedMeter!!.subtitle
        } else {
            "Select Meter"
        }
        tvMeterNumber?.text = meterText
    }

    private fun showMeterSelectionDialog(){
        // Opens the chooser on the activity's fragment manager with the current list and
        // selection. A pick is routed to showSelectedMeter, and a back press does nothing.
        ItemSelectionDialogFragment.Builder()
            .title("Choose Meter")
            .buttonLabel(Utility.getLabelText(R.string.ML_Common_Done))
            .singleChoice(meterList!!,object : SingleChoiceItemSelectionListener{
                override fun onItemSelected(optionItem: OptionItem) {
                    showSelectedMeter(optionItem)
                }
            }, selectedMeter, object : ChooseOnBackPress {
                override fun onBackPress() {

                }
            }).show(requireActivity().supportFragmentManager)
    }

    /**
     * A null item is ignored. A non-null item must be an OptionItemImpl, or the cast throws
     * ClassCastException.
     */
    private fun showSelectedMeter(optionItem: OptionItem?){
        optionItem?.let {
            selectedMeter = it as OptionItemImpl
            notifyDataChange()
        }
    }

    private fun openTillDatePicker(){
        // The picker is shown only while the fragment has a context.
        context?.let {
            // Till date may not be earlier than the chosen from date
            SCMDateUtils.showMaterialDatePicker(
                childFragmentManager,
                { selection ->
                    SLog.e("DatePicker Activity", "Date String = ${Date(selection!!)}")
                    // The selection is a millisecond timestamp that goes straight into Date(Long).
                    // A null selection has already thrown at the !! in the log line above.
                    val date = Date(selection)
                    selectedTillDate = date
                    tvTillDate?.text = SCMDateUtils.getUserFriendlyDate(date)
                },
                "Choose Till Date", selectedFromDate, selectedDate = selectedTillDate
            )
        }
    }

    private fun openFromDatePicker(){
        context?.let {
            // Only the from date's own value is passed in. Changing it leaves selectedTillDate
            // untouched.
            SCMDateUtils.showMaterialDatePicker(
                childFragmentManager,
                { selection ->
                    SLog.e("DatePicker Activity", "Date String = ${Date(selection!!)}")
                    val date = Date(selection)
                    selectedFromDate = date
                    tvFromDate?.text = SCMDateUtils.getUserFriendlyDate(date)
                },
                "Choose From Date", selectedDate = selectedFromDate)
        }
    }
}
