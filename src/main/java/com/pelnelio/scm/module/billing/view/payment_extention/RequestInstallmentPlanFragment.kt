/*
 * Runs a two-step flow for requesting a payment plan inside child fragments: a detail step, then a
 * review step, with a stepper showing progress. The plan's eligibility arrives as a JSON string in
 * the arguments and is parsed in onCreate into a shared data object, which
 * getStepperCommunicationData exposes. currentStep starts one below minStepValue, so the
 * showNextPage call from onViewCreated raises it to 1 and loads the detail screen. Back presses
 * pop the child back stack and lower the step. Confirming the review sends the enrollment through
 * the view model; its success observer opens a dialog whose dismissal publishes an event and
 * finishes the activity.
 */
package com.pelnelio.scm.module.billing.view.payment_extention

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentPayBillBinding
import com.pelnelio.scm.module.billing.model.InstallmentPlanEligibility
import com.pelnelio.scm.module.billing.model.RequestInstallmentPlanData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import org.json.JSONObject

class RequestInstallmentPlanFragment : BaseFragment(), ChangePageCallback, InstallmentReviewFragment.ReviewCallback, OnBackPressListener, StepperCommunicationListener, DialogListener {
    private lateinit var binding: FragmentPayBillBinding
    /**
     * Holds the state for the whole flow: onCreate fills in the plan, and the same object goes to
     * enrollInInstallmentPlan and to the stepper.
     */
    private var data: RequestInstallmentPlanData = RequestInstallmentPlanData()
    private lateinit var viewModel: PaymentArrangementViewModel
    private lateinit var viewModelBilling: BillingViewModel
    /**
     * A 1-based step index; onCreate resets it to minStepValue - 1, which is 0 with the current
     * values.
     */
    private var currentStep = 1
    /**
     * The lowest step that a back press stays inside the flow for; with 1, onBackPressed only
     * handles the press from step 2.
     */
    private var minStepValue: Int = 1
    private var totalSteps = 2

    companion object {
        const val TAG_NAME = "RequestInstallmentPlanFragment"
        private const val EXTRA_PLAN = "com.pelnelio.scm.INSTALLMENT_PLAN"

        /**
         * Serializes the eligibility to a JSON string under EXTRA_PLAN, which onCreate parses back
         * into an object.
         */
        fun createBundle(installmentPlan: InstallmentPlanEligibility): Bundle {
            return Bundle().apply {
                putString(EXTRA_PLAN, installmentPlan.JSON.toString())
            }
        }

        /**
         * Copies every extra into a fresh arguments bundle; null extras give an empty bundle, and
         * onCreate then falls back to "{}".
         */
        fun newInstance(extras: Bundle?) = RequestInstallmentPlanFragment().apply {
            arguments = Bundle().apply {
                extras?.let { putAll(it) }
            }
        }
    }

    private fun loadReviewFragment() {
        val reviewFragment = InstallmentReviewFragment.newInstance(null)
        Utility.addOrReplaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            reviewFragment,
            "InstallmentReviewFragment",
            true,
            true
        )
    }

    /**
     * The step is lowered before the back stack is checked. For example, at step 2 with entries on
     * the stack, one entry is popped and the stepper shows step 1.
     */
    private fun navigateToPreviousStep() {
        currentStep--
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            updateStepperData()
        } else {
            // When the back stack is empty, the whole flow is left instead of
            // only the step count changing.
            goBack()
        }
    }

    private fun showSuccessScreen() {
        logR2Event("create_payment_plan")
        // The success items and labels are read through getString, so the dialog is skipped once
        // the fragment has no context.
        if (context != null) {
            val dialogExtras = SuccessExtrasBuilder()
                .items(createReviewItems())
                .isMakeBtnShow(true)
                .transactionStatusLabel("Success!")
                .setHtmlFlage(true)
                .transactionID(getLabelText(R.string.ML_Payment_installment_Success_Message))
                .transactionMessage("PAYMENT PLAN DETAILS")
                .build()
            SuccessDialogFragment.show(childFragmentManager, dialogExtras, this)
        }
    }

    /**
     * Both branches finish the host activity. A true result asks for a payment to be made from the
     * arrangement, and a false one only announces that the plan changed.
     */
    override fun onDialogDismissed(result: Boolean) {
        if (result) {
            EventBus.publish(EventBus.MAKE_PAYMENNT_FROM_ARRANGEMENT)
        } else EventBus.publish(EventBus.INSTALLMENT_PLAN_CHANGED)
        activity?.finish()
    }

    /**
     * When minStepValue is below 1, the step is shifted up by one so that step 0 still maps to
     * position 1. For example, minStepValue 0 and currentStep 0 gives position 1.
     */
    private fun updateStepperData() {
        binding.stepperContainer.stepper?.currentStateNumber =
            SCMStepper.getStateNumberByPosition(if (minStepValue < 1) currentStep + 1 else currentStep)
    }

    override val analyticsScreenName: String get() {
        return "Billing : Payment Arrangement"
    }

    /**
     * Replaces the default extras with an empty set, so view model factories get no keys from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getStepperCommunicationData(): Any? = data

    override fun getToolbarData(): ToolbarUtils.ToolbarData? =
        getCommonToolBar(getLabelText(R.string.ML_Create_Payment_Plan))

    /**
     * Returns true when the press was used to go back a step; false lets the host handle it.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep > minStepValue) {
            showPreviousPage()
            return true
        }
        return false
    }

    override fun initViewModel() {
        viewModelBilling = ViewModelProvider(this)[BillingViewModel::class.java]
        viewModel = ViewModelProvider(this)[PaymentArrangementViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start one step before the first so that showNextPage() lands on the first step
        currentStep = minStepValue - 1

        // A missing argument or missing key both fall back to "{}", so JSONObject always gets a
        // parseable string.
        val installmentPlanJson = arguments?.getString(EXTRA_PLAN, "{}") ?: "{}"
        data.installmentPlan = InstallmentPlanEligibility.mapWithJSON(JSONObject(installmentPlanJson))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPayBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        showNextPage()
    }

    private fun initViews(view: View) {
        binding.stepperContainer.layStepperContainer?.makeVisible()
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getMaxStateByNumber(totalSteps),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
    }

    /**
     * Both observers hide the loader that onReviewProceed shows; success leads to the summary
     * dialog and failure to an error display.
     */
    override fun setObservers() {
        viewModel.enrollInInstallmentAsLiveData.observe(this) { _ ->
            hideLoader()
            showSuccessScreen()
        }

        viewModel.errorObserver.observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            showError(errorObserver)
        }
    }

    override fun showNextPage() {
        // Pre-increment, so the new step picks the screen; a value outside 1..2 loads nothing but
        // still updates the stepper.
        when (++currentStep) {
            1 -> Utility.addOrReplaceFragment(
                childFragmentManager,
                R.id.fragmentContainer,
                InstallmentPlanDetailFragment.newInstance(null),
                "InstallmentPlanDetailFragment",
                true,
                true
            )

            2 -> {
                loadReviewFragment()
            }
        }
        updateStepperData()
    }

    override fun showPreviousPage() {
        navigateToPreviousStep()
    }

    /**
     * Sends nothing, and shows no loader, when there is no default service address or no logged-in
     * user.
     */
    override fun onReviewProceed() {
        val serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        if (serviceAddress != null) {
            val logInUser = SharedUser.logInUser
            if (logInUser != null) {
                showLoader()
                viewModel.enrollInInstallmentPlan(
                    logInUser.id,
                    serviceAddress.serviceAccountNumber,
                    serviceAddress.customerNumber,
                    data
                )
            }
        }
    }

    override fun onReviewCancel() {
        goBack()
    }

    /**
     * Builds one down-payment row plus one row per installment. For example, three installments
     * give four items, labelled Installment 1 to 3.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val items = arrayListOf<ReviewItem>()
        // down payment
        val dropPaymentTitle = getString(R.string.scm_down_payment)
        // The amount comes from installmentPlan, but the date comes from
        // eligibilityInstallmentPlan; a missing amount becomes 0.0 and a missing date an empty
        // string.
        val dropPayDescription = (
            CurrencyUtils.formatCurrency(data.installmentPlan?.downPayAmount ?: 0.0) +
            " due " +
            SCMDateUtils.convertStringToGivenDateFormat(
                data.eligibilityInstallmentPlan?.downPayDate ?: "", "MM/dd/yyyy", "MMM dd, yyyy"
            )
        )
        items.add(ReviewItem(dropPaymentTitle, "Down Payment", dropPayDescription))
        // payment Installments
        val paymentInstallments = data.eligibilityInstallmentPlan?.listPaymentInstallments
        // A null or empty installment list leaves only the down-payment row.
        if (!paymentInstallments.isNullOrEmpty()) {
            for (index in 0 until paymentInstallments.size) {
                val title = SCMUIUtils.getString(R.string.scm_dollar)
                val paymentTitle = "${Utility.getLabelText(R.string.ML_Installment)} ${index + 1}"
                val paymentSubtitle = (
                    CurrencyUtils.formatCurrency(paymentInstallments[index].amount) +
                    " + " +
                    Utility.getLabelText(R.string.ML_Current_Charges)
                )
                items.add(ReviewItem(title, paymentTitle, paymentSubtitle))
            }
        }
        return items
    }

    /**
     * Does nothing without a default service address; the amounts and the count are passed to the
     * view model as strings.
     */
    private fun sendInstallmentPlanEmail() {
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        defaultServiceAddress?.let {
            val accountNumber = it.serviceAccountNumber
            val userId = SharedUser.logInUser?.id.parseLong()
            val paymentAmount = data.paymentAmount.toString()
            val numberInstallment = data.selectedInstallment?.installmentCount.toString()
            val installmentAmount = data.selectedInstallment?.amount.toString()
            val customerNumber = it.customerNumber

            viewModel.sendInstallmentPlanEmail(
                accountNumber,
                userId,
                paymentAmount,
                numberInstallment,
                installmentAmount,
                customerNumber
            )
        }
    }
}
