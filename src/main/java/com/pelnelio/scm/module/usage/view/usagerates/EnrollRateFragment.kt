/*
 * Shows the user's current rate plan beside a newly chosen one, asks them to confirm with a
 * checkbox and give a reason, then submits the enrollment through UsageRateAnalysisViewModel. Both
 * plans arrive as JSON strings in the fragment arguments and are parsed by initArgument, which has
 * to run before initView reads them. The reason options come either from the first drop-reason
 * group in the rate simulator data or from the new plan's enrollReasonList. The Next button
 * follows the checkbox. Clicking it validates the reason fields and calls makeEnroll. The result
 * comes back through the observers set in setObservers: success opens a dialog whose dismissal
 * finishes the activity, and errors lead to retry paths.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentEnrollRateBinding
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData.HighLevel
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData.RepRateCategory
import com.pelnelio.scm.module.usage.model.rate_analysis.RateSimulatorData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateSimulatorData.DropReason
import com.pelnelio.scm.module.usage.viewmodel.UsageRateAnalysisViewModel

/**
 * Acts as the DialogListener for the success dialog, so that dismissing the dialog reaches
 * onDialogDismissed.
 */
class EnrollRateFragment : BaseFragment(), DialogListener {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEnrollRateBinding
    /**
     * Parsed from EXTRA_SELECTED_PLAN; stays null when that argument is absent, because Gson
     * returns null for a null JSON string.
     */
    private var newRatePlan: HighLevel? = null
    private var currentRatePlan: HighLevel? = null
    /**
     * Set only when the user moves from a TOU rate to VR-1 or VNR-1; while it is non-null,
     * openSelectionScreen lists its values instead of the new plan's enrollReasonList.
     */
    private var dropReasons: DropReason? = null
    private lateinit var usageRateAnalysisVM: UsageRateAnalysisViewModel
    /**
     * Read-only reason picker; tapping it opens the selection dialog instead of the keyboard.
     */
    private var icvtxtHowDidYouHere: ItemContentView? = null
    /**
     * Free-text reason, hidden until "other" is picked; its visibility decides which text
     * makeEnroll sends.
     */
    private var tilOther: ItemContentView? = null
    /**
     * Last picked option; it is passed back to the dialog as the preselection and checked for
     * "other" during validation.
     */
    private var selectedItem: OptionItem? = null

    companion object {
        const val EXTRA_SELECTED_PLAN = "EXTRA_SELECTED_PLAN"
        const val EXTRA_CURRENT_PLAN = "EXTRA_CURRENT_PLAN"
        const val EXTRA_RATE_SIMULATOR_DATA = "EXTRA_RATE_SIMULATOR_DATA"

        const val TAG_NAME = "EnrollRateFragment"

        /**
         * Packs the three JSON strings under the EXTRA keys: initArgument reads the first two and
         * initView reads the rate simulator data. A new Bundle is returned in every case.
         */
        fun getArguments(
            selectedHigLevelObj: String,
            currentRatePlan: String,
            rateSimulatorData: String
        ): Bundle? {
            val bundle = Bundle()
            bundle.putString(EXTRA_SELECTED_PLAN, selectedHigLevelObj)
            bundle.putString(EXTRA_CURRENT_PLAN, currentRatePlan)
            bundle.putString(EXTRA_RATE_SIMULATOR_DATA, rateSimulatorData)
            return bundle
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): EnrollRateFragment {
            val enrollRateFragment = EnrollRateFragment()
            bundle?.let {
                enrollRateFragment.arguments = bundle
            }
            return enrollRateFragment
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(SCMModuleUtils.getModuleLabel("USAGE_RATE_ANALYSIS_ENROLL"))
    }

    override fun initViewModel() {
        // The fragment is the ViewModelStoreOwner, so this view model is scoped to this fragment
        // rather than shared with the host activity.
        usageRateAnalysisVM =
            ViewModelProvider(this)[UsageRateAnalysisViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = FragmentEnrollRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reads both parsed plans, so swapping these two calls would render null plan
        // data.
        initArgument()
        initView()
    }

    private fun initArgument() {
        val gson = Gson()
        this.newRatePlan = gson.fromJson(
            arguments?.getString(EXTRA_SELECTED_PLAN),
            HighLevel::class.java
        )

        val gson2 = Gson()
        this.currentRatePlan = gson2.fromJson(
            arguments?.getString(EXTRA_CURRENT_PLAN),
            HighLevel::class.java
        )
    }

    private fun initView() {
        binding.txtPlanSubNameCurrent?.setText(currentRatePlan?.rateCategoryDesc)
        binding.txtRateDetailCurrent?.setText(currentRatePlan?.rateCategoryText)
        // With a null plan, null != 0.0 is true, so this branch formats the fallback 0.0. Only an
        // exact 0.0 cost takes the else branch, which shows the bare currency format plus "Not
        // Available" when the plan flags the cost as missing.
        if (currentRatePlan?.estimatedcostperyear != 0.0) {
            binding.txtEstCostPerYear?.setText(
                CurrencyUtils.formatCurrency(
                    currentRatePlan?.estimatedcostperyear ?: 0.0
                )
            )
        } else {
            binding.txtEstCostPerYear?.text = Utility.getCurrencyFormat()
            if (currentRatePlan?.estimatedcostperyearIsNotAvaiolable == true) {
                binding.txtEstCostPerYearValue?.text =
                    getLabelText(R.string.ML_Not_Available_)
            }
        }

        /********************for New Plan**********************/
        binding.txtPlanSubNameNew?.setText(newRatePlan?.rateCategoryDesc)
        binding.txtRateDetailNew?.setText(newRatePlan?.rateCategoryText)
        // Same cost logic as the current plan, applied to the new plan's views.
        if (newRatePlan?.estimatedcostperyear != 0.0) {
            binding.txtEstCostPerYearNew?.setText(
                CurrencyUtils.formatCurrency(
                    newRatePlan?.estimatedcostperyear ?: 0.0
                )
            )
        } else {
            binding.txtEstCostPerYearNew?.text = Utility.getCurrencyFormat()
            if (newRatePlan?.estimatedcostperyearIsNotAvaiolable == true) {
                binding.txtEstCostPerYearNewValue?.text =
                    getLabelText(R.string.ML_Not_Available_)
            }
        }

        // rateTOU is matched against "y" ignoring case; a null plan or a null rateTOU counts as
        // false, so no drop reasons are loaded.
        when (currentRatePlan?.rateTOU.equals("y", true)) {
            /*If User Currently on TOU rate*/
            true -> {
                // Case-sensitive match on the category codes, so only exact VR-1 or VNR-1 values
                // take this path.
                when (newRatePlan?.rateCategory.equals(RepRateCategory.CATEGORY_VR_1, false)
                        || newRatePlan?.rateCategory.equals(RepRateCategory.CATEGORY_VNR_1, false)) {
                    /*and if User select new Plan as VR-1 or VNR-1*/
                    true -> {
                        binding.txtVReadAboutId?.text = "To confirm the request to unenroll from the Time of Use rate shown above, please read and check the following statement."
                        binding.howDidYouHereAboutThisId?.text = "Why are you canceling this request?"

                        /************options of the reason dropdown*************************/
                        val gson = Gson()
                        // Defaults to "{}" so that Gson yields an empty object instead of null; an
                        // empty object has no dropReasonList, and dropReasons stays null.
                        val raw = arguments?.getString(EXTRA_RATE_SIMULATOR_DATA) ?: "{}"
                        val rateSimulatorData = gson.fromJson(raw, RateSimulatorData::class.java)
                        // Only the first drop-reason group feeds the picker; any further groups
                        // are ignored.
                        dropReasons = rateSimulatorData.dropReasonList?.firstOrNull()
                    }
                    false -> {}
                }
            }
            false -> {}
        }


        /*If user is on VR-1G and select new rate plan as VR-1 or VNR-1 then change the Checkbox text*/
        when (this.currentRatePlan?.rateCategory.equals(RepRateCategory.CATEGORY_VR_1G, false)
                && (newRatePlan?.rateCategory.equals(RepRateCategory.CATEGORY_VR_1, false)
                || newRatePlan?.rateCategory.equals(RepRateCategory.CATEGORY_VNR_1, false))) {
            // Moving from VR-1G to VR-1 or VNR-1 gets fixed standard-rate wording. Otherwise a new
            // VR-1G plan gets the template plus the past-evaluation disclaimer, and any other plan
            // gets the template alone. In the template, [NEW_RATE_PLAN] becomes rateCategoryText,
            // or an empty string when that is null.
            true -> {
                binding.checkBoxId?.let {
                    it.setText("I agree to change my rate to the Standard Residential Service rate.")
                }
            }
            false ->    /*Otherwise check whether the new rate plan is VR-1G*/
                when (newRatePlan?.rateCategory.equals(RepRateCategory.CATEGORY_VR_1G, false)) {
                    /* If user select the new rate plan is VR-1G */
                    true -> {
                        binding.checkBoxId?.let {
                            it.setText(
                                Utility.getLabelText(R.string.ML_Rate_Enroll_Checkbox_Text).replace(
                                    "[NEW_RATE_PLAN]",
                                    newRatePlan?.rateCategoryText ?: ""
                                ) +
                                        getLabelText(R.string.Ml_The_above_evaluation_is_based_on_your_past)
                            )
                        }
                    }
                    /* If user select the new rate plan is not VR-1G */
                    false -> {
                        binding.checkBoxId?.let {
                            it.setText(
                                Utility.getLabelText(R.string.ML_Rate_Enroll_Checkbox_Text)
                                    .replace(
                                        "[NEW_RATE_PLAN]",
                                        newRatePlan?.rateCategoryText ?: ""
                                    )
                            )
                        }
                    }
                }
        }

        // The picker is always validated as non-empty, and its click opens the reason list.
        icvtxtHowDidYouHere = ItemContentView(requireActivity(), binding.txtHowDidYouHere)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setEndIconSCMFont(Utility.getResourceString(R.string.scm_arrow_right),
                iconColor = ColorUtils.getColorFromAttribute(
                    requireActivity(),
                    R.attr.scmTextColorSecondary
                )
            )
            .setHint(getLabelText(R.string.ML_Select_One))
            .addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Please_Select_An_Option)))
            .setOnClickListener { openSelectionScreen() }

        // The free-text reason is capped at 100 characters; its non-empty rule is applied only
        // when "other" is selected.
        tilOther = ItemContentView(requireActivity(), binding.eltOther)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addMaxLengthFilter(100)
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Please_Enter_Reason)))
        // Starts hidden; onItemSelected shows it for "other".
        tilOther?.view?.makeGone()

        binding.bottomCTA.btnCancel?.setText(getLabelText(R.string.ML_Back))
        // Back closes the whole host activity, not just this fragment.
        binding.bottomCTA.btnCancel?.setOnClickListener { activity?.finish() }
        binding.bottomCTA.btnNext?.setText(getLabelText(R.string.ML_Enroll))
        // Kept disabled until the confirmation checkbox is checked, through manageNextBtn.
        binding.bottomCTA.btnNext?.isEnabled = false
        binding.bottomCTA.btnNext.setOnClickListener { view ->
            val itemValidationList = ArrayList<Validation>()
            /*Only selected other then enter reason*/
            if (selectedItem?.title.equals("other", true)) {
                // The "other" text joins validation only when the picked title equals "other"
                // ignoring case; the picker is validated every time. Only onValidateSuccess is
                // handled, and it triggers makeEnroll.
                itemValidationList.add(tilOther!!.getValidation())
            }
            itemValidationList.add(icvtxtHowDidYouHere!!.getValidation())

            Validator.getInstance(view.context)
                .setListener(object : Validator.OnValidateListener {
                    override fun onValidateSuccess(values: List<String>) {
                        makeEnroll()
                    }
                })
                .validate(itemValidationList)
        }

        // Every check change re-syncs the Next button with the checkbox state.
        binding.checkBoxId?.setOnCheckedChangeListener { buttonView, isChecked ->
            manageNextBtn()
        }
    }

    private fun makeEnroll() {
        // When the "other" field is visible, its typed text is sent; otherwise the picked option's
        // title that was written into the picker is sent.
        val other = if (tilOther?.view?.visibility == View.VISIBLE) {
            tilOther?.rawText
        } else {
            icvtxtHowDidYouHere?.rawText
        }
        // The loader shown here is hidden by either the success observer or errorObserver.
        showLoader()
        usageRateAnalysisVM.enrollRatePlan(
            newRatePlan,
            currentRatePlan,
            other.toString(),
            "03"
        )
    }

    private fun manageNextBtn() {
        binding.bottomCTA.btnNext?.isEnabled = binding.checkBoxId.isChecked
    }

    private fun openSelectionScreen() {
        // Option ids are sequential index strings starting at "0": three reasons get "0", "1" and
        // "2", whichever source supplied them.
        val reasonItem = ArrayList<OptionItem>()
        var i = 0
        if (dropReasons != null) {
            dropReasons?.programValueList?.forEach { ls ->
                reasonItem.add(OptionItemImpl(i++.toString(), ls.programValue))
            }
        } else {
            newRatePlan?.let {
                var index = 0
                it.enrollReasonList?.forEach { ls ->
                    reasonItem.add(OptionItemImpl(index++.toString(), ls.value))
                }
            }
        }
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Select_One))
            .buttonLabel(Utility.getLabelText(R.string.ML_Common_Done))
            .singleChoice(reasonItem,
                object : SingleChoiceItemSelectionListener {
                    // Writes the picked title into the picker, then shows the "other" field and
                    // scrolls to it, or hides it for any other choice.
                    override fun onItemSelected(item: OptionItem) {
                        selectedItem = item
                        icvtxtHowDidYouHere?.setText(selectedItem?.title ?: "")
                        if (selectedItem?.title.equals("other", true)) {
                            tilOther?.view?.makeVisible()
                            scrollToBottom()
                        } else {
                            tilOther?.view?.makeGone()
                        }
                    }
                },
                selectedItem,
                object : ChooseOnBackPress {
                    // Back press in the chooser is left empty, so closing it keeps the previous
                    // selection.
                    override fun onBackPress() {
                    }

                })
            .show(requireActivity().supportFragmentManager)
    }

    private fun scrollToBottom() {
        // post defers the scroll until after layout, so a field that has just become visible is
        // measured before scrolling down.
        binding.scroll.post {
            binding.scroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun showSuccessMessage(successMsg: String) {
        // The analytics event fires only for enrollment into VR-1G.
        if (newRatePlan?.rateCategory == RepRateCategory.CATEGORY_VR_1G) {
            logR2Event("off_peak_plan_enrollment")
        }
        val successExtras = SuccessExtrasBuilder()
            .transactionStatusLabel("Thank You.")
            .transactionMessage(successMsg)
            .actionLabel("Home")
            .build()
        // Passing this as the listener routes dismissal to onDialogDismissed.
        SuccessDialogFragment.show(
            childFragmentManager,
            successExtras,
            this,
            { }
        )
    }

    /**
     * Runs whichever button closed the dialog: it publishes the enroll-change event so that other
     * screens can react, then closes the activity.
     */
    override fun onDialogDismissed(isPositiveButtonClicked: Boolean) {
        EventBus.publish(EventBus.RATE_ANALYSIS_ENROLL_CHANGES)
        activity?.finish()
    }

    override fun setObservers() {
        // The success payload is the message shown in the dialog; a null value would throw at the
        // !! before the dialog opens.
        usageRateAnalysisVM.getEnrollPlanData().observe(this) {
            this.hideLoader()
            showSuccessMessage(it!!)
        }
        usageRateAnalysisVM.errorObserver.observe(this, errorObserver)
    }

    override val analyticsScreenName get() = "Off Peak Plan Enrollment"

    /**
     * Hides the loader first, then routes by error code. Codes 102 and 103 tagged GET_PREFERENCE
     * get an indefinite snackbar whose retry resubmits through makeEnroll, and any other tag goes
     * to showError. Code 105 opens the no-connection dialog, whose retry also calls makeEnroll.
     * All remaining codes go to showError.
     */
    val errorObserver: Observer<ErrorObserver> = Observer {
        logHttpError(it)
        this.hideLoader()
        when (it.errorCode) {
            102, 103 -> {
                activity?.let { activity ->
                    when (it.requestTag) {
                        "GET_PREFERENCE" -> {
                            SCMSnackBar.showSnackBar(
                                activity,
                                it.message,
                                Snackbar.LENGTH_INDEFINITE,
                                Utility.getResourceString(R.string.retry),
                                View.OnClickListener { makeEnroll() }
                            )
                        }
                        else -> {
                            showError(it)
                        }
                    }
                }
            }
            105 -> {
                showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        makeEnroll()
                    }
                })
            }
            else -> {
                showError(it)
            }
        }
    }
}
