/*
 * Shows a screen for cancelling a pending rate plan change: the user picks a drop reason and
 * confirms, and the request goes through UsageRateAnalysisViewModel. The current plan arrives as a
 * JSON string in the arguments, and initArgument parses it before initView uses it to fill labels
 * and load the reason list. Picking the "other" reason reveals a free-text field, and that field's
 * text then replaces the picked title as the reason sent. A successful response opens a success
 * dialog, whose dismissal publishes a change event and closes the host activity. Errors are routed
 * by code, and some of them offer a retry that calls makeUnEnroll again.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.CreationExtras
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
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentUnEnrollRateBinding
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import com.pelnelio.scm.module.usage.model.rate_analysis.RateSimulatorData
import com.pelnelio.scm.module.usage.viewmodel.UsageRateAnalysisViewModel

/**
 * Implements DialogListener so the success dialog can report its dismissal back through
 * onDialogDismissed.
 */
class UnEnrollRateFragment: BaseFragment(), DialogListener {

    private lateinit var binding: FragmentUnEnrollRateBinding
    private lateinit var usageRateAnalysisVM: UsageRateAnalysisViewModel
    /**
     * Stays null when the argument is missing, because Gson returns null for null JSON; titles
     * then substitute an empty plan name and the request sends an empty category.
     */
    private var currentRatePlan: RateSimulatorData? = null
    /**
     * Holds the last reason picked, which is passed back to the chooser as the preselected item.
     * Its title decides whether the free-text field is shown and validated.
     */
    private var selectedItem: OptionItem? = null
    private var icvtxtHowDidYouHere: ItemContentView? = null
    private var tilOther: ItemContentView? = null

    companion object {
        const val TAG_NAME = "EnrollRateFragment"
        const val EXTRA_SELECTED_PLAN = "EXTRA_SELECTED_PLAN"
        const val EXTRA_CURRENT_PLAN = "EXTRA_CURRENT_PLAN"


        /**
         * The current plan string must be JSON for RateSimulatorData, since initArgument parses it
         * with Gson.
         */
        fun getArguments(
            selectedHigLevelObj: String,
            currentRatePlan: String
        ): Bundle? {
            val bundle = Bundle()
            bundle.putString(EXTRA_SELECTED_PLAN, selectedHigLevelObj)
            bundle.putString(EXTRA_CURRENT_PLAN, currentRatePlan)
            return bundle
        }

        @JvmStatic
        fun newInstance(arguments: Bundle?): UnEnrollRateFragment {
            val fragment = UnEnrollRateFragment()
            // A null bundle leaves the fragment without arguments, so the current plan parses to
            // null.
            arguments?.let {
                fragment.arguments = arguments
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgument()
        initView()
    }

    private fun initArgument() {
        val gson = Gson()
        currentRatePlan = gson.fromJson(arguments?.getString(EXTRA_CURRENT_PLAN), RateSimulatorData::class.java)
    }

    private fun initView() {
        // Example: a pendRateCatTxt of "TOU" turns "[CURRENT_PLAN]" into "TOU" in all four labels;
        // a null plan inserts an empty string.
        val currentPlanCat = currentRatePlan?.pendRateCatTxt ?: ""
        binding.txtVPageTitleId?.text = getLabelText(R.string.ML_Un_Enroll_Title).replace("[CURRENT_PLAN]",currentPlanCat)
        binding.txtVYouCurrentlyId?.text = getLabelText(R.string.ML_You_Are_Currently).replace("[CURRENT_PLAN]",currentPlanCat)
        binding.txtVIfYouRemoveId?.text = getLabelText(R.string.ML_IF_You_Remove_Rate_Change).replace("[CURRENT_PLAN]",currentPlanCat)
        binding.txtVWhyAReYouId?.text = getLabelText(R.string.ML_Why_Are_You_Stopping_The).replace("[CURRENT_PLAN]",currentPlanCat)

        // Behaves as a chooser field: a click opens the reason dialog, and NotEmptyRule blocks
        // submitting until a reason is filled in.
        icvtxtHowDidYouHere = ItemContentView(requireActivity(), binding.txtHowDidYouHere)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setEndIconSCMFont(Utility.getResourceString(R.string.scm_arrow_right), iconColor = ColorUtils.getColorFromAttribute(requireActivity(), R.attr.scmTextColorSecondary))
            .setHint(getLabelText(R.string.ML_Select_One))
            .addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Please_Select_An_Option)))
            .setOnClickListener(View.OnClickListener { openSelectionScreen() })

        // Hidden at first and shown only for the "other" reason. It accepts at most 100 characters
        // and must not be empty when validated.
        tilOther = ItemContentView(requireActivity(), binding.eltOther)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addMaxLengthFilter(100)
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Please_Enter_Reason)))
        tilOther?.view?.makeGone()

        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CANCEL)
        binding.bottomCTA.btnCancel?.setOnClickListener(View.OnClickListener { activity?.finish() })
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_UnEnroll)
        binding.bottomCTA.btnNext?.setOnClickListener(View.OnClickListener { view ->
            val validations = ArrayList<Validation>()
            // The free-text reason is only validated when "other" was chosen
            if (selectedItem?.title.equals("other", true)) {
                tilOther?.let { validations.add(it.getValidation()) }
            }
            // The chooser field is always validated. makeUnEnroll runs only from
            // onValidateSuccess, and no other Validator callback is overridden here.
            icvtxtHowDidYouHere?.let { validations.add(it.getValidation()) }
            Validator.with(view.context)
                .setListener(object : Validator.OnValidateListener {
                    override fun onValidateSuccess(values: List<String>) {
                        makeUnEnroll()
                    }
                })
                .validate(validations)
        })

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, before onViewCreated runs, and initView relies on it;
        // touching the lateinit field earlier would throw.
        binding = FragmentUnEnrollRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model lives only as long as this screen.
        usageRateAnalysisVM =
            ViewModelProvider(this)[UsageRateAnalysisViewModel::class.java]
    }

    override fun setObservers() {
        usageRateAnalysisVM.getEnrollPlanData().observe(
            this,
            Observer { response ->
                hideLoader()
                // A null response throws here because of the non-null assertion.
                showSuccessMessage(response!!)
            }
        )
        usageRateAnalysisVM.errorObserver.observe(this, errorObserver)
    }
    /**
     * Example: code 103 with tag "GET_PREFERENCE" shows an indefinite snackbar whose retry calls
     * makeUnEnroll, and code 103 with any other tag calls showError. Code 105 opens the
     * no-connection dialog, and unlisted codes call showError. For 102 or 103 with no attached
     * activity, only the loader is hidden.
     */
    val errorObserver = Observer<ErrorObserver> { error ->
        logHttpError(error)
        hideLoader()
        when (error.errorCode) {
            102, 103 -> {
                val activity: FragmentActivity? = activity
                if (activity != null) {
                    if (error.requestTag == "GET_PREFERENCE") {
                        SCMSnackBar.showSnackBar(
                            activity,
                            error.message,
                            Snackbar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            View.OnClickListener { makeUnEnroll() }
                        )
                    } else {
                        showError(error)
                    }
                }
            }
            105 -> {
                showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        makeUnEnroll()
                    }
                })

            }
            else -> {
                showError(error)
            }
        }

    }

    /**
     * Passes this fragment as the listener, so closing the dialog leads to onDialogDismissed.
     */
    private fun showSuccessMessage(msg: String) {
        val bundle: Bundle = SuccessExtrasBuilder()
            .transactionStatusLabel("Pending Rate Change Cancelled")
            .transactionMessage(msg)
            .build()
        SuccessDialogFragment.show(
            childFragmentManager,
            bundle,
            this,
            View.OnClickListener { }
        )

    }

    /**
     * Runs whatever the isDismissed value: listeners of RATE_ANALYSIS_ENROLL_CHANGES are told
     * first, then the host activity closes.
     */
    override fun onDialogDismissed(isDismissed: Boolean) {
        EventBus.publish(EventBus.RATE_ANALYSIS_ENROLL_CHANGES)
        activity?.finish()
    }


    /**
     * Supplies empty creation extras, so the view model factory gets no default arguments or state
     * handle.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(SCMModuleUtils.getModuleLabel("USAGE_RATE_ANALYSIS_UN_ENROLL"))
    }

    /**
     * The reason comes from whichever field is visible. Example: picking "Other" and typing "Too
     * expensive" sends "Too expensive", while picking any other reason sends that option's title.
     * The loader shown here is hidden by the response or error observer.
     */
    fun makeUnEnroll(){
        val selectedReason = if (tilOther?.view?.visibility== View.VISIBLE) {
            tilOther?.rawText.toString()
        } else {
            icvtxtHowDidYouHere?.rawText.toString()
        }
        showLoader()
        usageRateAnalysisVM.unEnrollRatePlan(currentRatePlan?.rateCategory?:"", selectedReason,"02")
    }

    private fun openSelectionScreen() {
        // Only the first drop-reason entry is used. Each of its program values becomes an option
        // whose id is its list index, so "0" is the first value. A missing list gives an empty
        // chooser.
        val firstItem = currentRatePlan?.dropReasonList?.getOrNull(0)
        val dataList = arrayListOf<OptionItem>()
        firstItem?.programValueList?.forEachIndexed { index, it ->
            dataList.add(OptionItemImpl(index.toString(), it.programValue))
        }
        val listener: SingleChoiceItemSelectionListener = object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                selectedItem = item
                icvtxtHowDidYouHere?.setText(selectedItem?.title?:"")
                // The match ignores case, so "Other" and "OTHER" both reveal the free-text field;
                // any other choice hides it again.
                if (selectedItem?.title.equals("other", true)) {
                    tilOther?.view?.makeVisible()
                    scrollToBottom()
                } else {
                    tilOther?.view?.makeGone()
                }
            }
        }
        val itemSelectionDialogFragment = ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Select_One))
            .buttonLabel(Utility.getLabelText(R.string.ML_Common_Done))
            .singleChoice(
                dataList,
                listener,
                selectedItem,
                object : ChooseOnBackPress {
                    override fun onBackPress() {

                    }
                }
            )
        itemSelectionDialogFragment.show(requireActivity().supportFragmentManager)
    }

    private fun scrollToBottom() {
        // Posting waits until the newly visible field has been laid out, so the scroll reaches the
        // real bottom.
        binding.scroll.post { binding.scroll.fullScroll(View.FOCUS_DOWN) }
    }


}
