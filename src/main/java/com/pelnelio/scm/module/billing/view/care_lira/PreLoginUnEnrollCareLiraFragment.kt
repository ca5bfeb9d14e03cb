/*
 * Runs a two-step unenroll flow for the CARE or LIRA program inside a child fragment container,
 * with a stepper above it: step 1 verifies the account and step 2 shows a review. onCreate sets
 * currentStep one below the first step, so the showNextPage call in onViewCreated lands on step 1.
 * Later calls are driven by the ChangePageCallback and ReviewCallback methods. One
 * LiraCareEnrollData instance is tagged with the program and the unenroll action. Child steps
 * reach it through getStepperCommunicationData, and when the review is confirmed it goes to the
 * view model. Observers then show a success dialog that finishes the activity, a failure dialog,
 * or a general error.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentEnrollBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.success.model.ReviewItem

import java.util.ArrayList

class PreLoginUnEnrollCareLiraFragment : BaseFragment(), ChangePageCallback,
    OnBackPressListener, LiraCareReviewFragment.ReviewCallback, StepperCommunicationListener {

    private lateinit var binding: FragmentEnrollBinding
    private lateinit var viewModel: BillingViewModel

    /**
     * Placeholder only; onCreate replaces it with the program from the arguments.
     */
    private var programId: String = "CARE"

    /**
     * Fixed unenroll action, written into data and passed to both child steps.
     */
    private var action: String = "U"

    /**
     * Shared request object: the same instance is handed to child steps and submitted by
     * configureBillProgram.
     */
    private var data: LiraCareEnrollData = LiraCareEnrollData()

    /**
     * Runs from 0, set in onCreate, up to totalSteps; showNextPage raises it and
     * navigateToPreviousStep lowers it.
     */
    private var currentStep = 1
    private var minStepValue = 1
    private var totalSteps = 2

    companion object {
        const val TAG_NAME = "PreLoginEnrollInCAREorLIRAFragment"
        private const val EXTRA_PROGRAM_ID = "com.pelnelio.scm_PROGRAM_ID"

        /**
         * The key written here is the one onCreate reads to choose the program.
         */
        fun createBundle(programId: String): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_PROGRAM_ID, programId)
            return bundle
        }

        fun newInstance(bundle: Bundle?): PreLoginUnEnrollCareLiraFragment {
            val fragment = PreLoginUnEnrollCareLiraFragment()
            val args = Bundle()
            if (bundle != null)
                args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Any programId other than "CARE", including an unexpected value, gets the LIRA title.
        return getCommonToolBar(if (programId == "CARE") "Unenroll in CARE" else "Unenroll in LIRA")
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model and its LiveData live as long as this
        // fragment instance.
        viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stepper must be initialized before showNextPage, because showNextPage ends in
        // updateStepperData.
        initViews(view)
        showNextPage()
    }

    /**
     * Confirming the review submits data; cancelling goes back one step.
     */
    override fun onReviewProceed() {
        configureBillProgram()
    }

    override fun onReviewCancel() {
        navigateToPreviousStep()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEnrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With minStepValue 1 this gives 0, and the first showNextPage increments it to 1, the
        // verify step.
        currentStep = minStepValue - 1
        // A missing argument or a null stored value both fall back to "CARE".
        programId = arguments?.getString(EXTRA_PROGRAM_ID, "CARE") ?: "CARE"
        data.programId = programId
        data.action = action
    }

    override fun setObservers() {
        // True sends the confirmation mail and shows a dialog whose positive button finishes the
        // activity; false shows the program-specific failure message. Nothing is shown if the
        // fragment is no longer attached to an activity.
        viewModel.configureBillProgramResponseAsLiveData.observe(this) { isUnenrolled ->
            hideLoader()
            if (isUnenrolled!!) {
                sendEmail()
                activity?.let { currentActivity ->
                    SCMAlertDialog.showDialog(
                        message = getUnenrollSuccessMessage(),
                        activity = currentActivity,
                        title = getUnenrollSuccessTitle(),
                        positiveListener = {
                            currentActivity.finish()
                        }
                    )
                }
            } else {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        BillingUtils.liraCareEnrollUnEnrollFailedMessage(
                            false,
                            programId
                        ),
                        it,
                        getLabelText(R.string.ML_WeAreSorry)
                    )
                }
            }
        }
        // Any emitted registration message hides the loader and opens the summary dialog, whatever
        // the payload.
        viewModel.accountRegistrationMessageAsLiveData.observe(this) {
            hideLoader()
            showSuccessScreen()
        }
        viewModel.errorObserver.observe(this) { error ->
            logHttpError(error)
            hideLoader()
            // Only the eligibility request tag with error code 102 gets the program failure
            // dialog, since a code equal to 102 already differs from 105. Every other error goes
            // to showError.
            if (error.requestTag == "CONFIGURE_BILL_PROGRAMS_ELIGIBILITY" && error.errorCode != 105 && error.errorCode == 102) {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        BillingUtils.liraCareEnrollUnEnrollFailedMessage(false, programId),
                        it,
                        getLabelText(R.string.ML_WeAreSorry)
                    )
                }
            } else {
                showError(error)
            }
        }
    }

    override fun showNextPage() {
        childFragmentManager.findFragmentById(R.id.fragmentContainer)
        // Increment first, then dispatch: 1 adds the verify step and 2 adds the review. Any other
        // value adds no fragment, but the stepper is still updated.
        currentStep++
        when (currentStep) {
            1 -> {
                Utility.addOrReplaceFragment(
                    childFragmentManager,
                    R.id.fragmentContainer,
                    LiraCareVerifyAccountFragment.newInstance(
                        LiraCareVerifyAccountFragment.createBundle(
                            programId, action
                        )
                    ),
                    "LiraCareVerifyAccountFragment"
                )
            }

            2 -> {
                loadReviewFragment()
            }
        }
        updateStepperData()
    }

    private fun loadReviewFragment() {
        // Note the argument order here is action and then programId, the reverse of the verify
        // step's createBundle call.
        Utility.addOrReplaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            LiraCareReviewFragment.newInstance(
                LiraCareReviewFragment.createBundle(
                    action, programId
                )
            ),
            "LIRAorCAREReviewFragment", true, true
        )
    }

    override fun showPreviousPage() {
        navigateToPreviousStep()
    }

    private fun initViews(view: View) {
        // The stepper is sized from totalSteps, which is 2, and starts at state one.
        val maxStateNumber = SCMStepper.getMaxStateByNumber(totalSteps)
        SCMUIUtils.initializeStepper(view, maxStateNumber, SCMStepper.StateNumber.ONE, childFragmentManager)
    }

    private fun updateStepperData() {
        binding.stepperContainer.stepper?.let { stepper ->
            stepper.currentStateNumber = SCMStepper.getStateNumberByPosition(
                if (minStepValue < 1) {
                    currentStep + 1
                } else {
                    currentStep
                }
            )
        }
    }

    /**
     * Returns the live instance, so changes made through it are visible to configureBillProgram.
     */
    override fun getStepperCommunicationData(): Any? {
        return data
    }

    private fun configureBillProgram() {
        showLoader()
        // The loader stays up until the response, registration or error observer hides it.
        viewModel.configureBillProgramEligibility(data)
    }

    private fun createReviewItems(): ArrayList<ReviewItem> {
        val reviewItems = arrayListOf(
            ReviewItem(
                getString(R.string.scm_phone),
                "Mobile Phone ",
                SCMUIUtils.maskText("878932798", SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
            ),
            ReviewItem(
                getString(R.string.scm_payment_method_bank),
                Utility.getLabelText(R.string.ML_PaymentMethod),
                ""
            ),
            ReviewItem(
                getString(R.string.scm_calendar),
                "AutoPay Date",
                ""
            )
        )
        return reviewItems
    }

    /**
     * Builds the household rows for the success dialog. If personsLiving is null, toString runs on
     * a null result, so the row shows the text "null".
     */
    private fun getHouseHoldReviewItems(data: LiraCareEnrollData): ArrayList<ReviewItem> {
        val reviewItems = ArrayList<ReviewItem>(0)
        reviewItems.add(
            ReviewItem(
                getString(R.string.scm_dollar),
                getLabelText(R.string.ML_HouseholdIncome),
                CurrencyUtils.formatCurrency(data.householdIncome)
            )
        )
        reviewItems.add(
            ReviewItem(
                getString(R.string.scm_profile),
                getLabelText(R.string.ML_FamilyMembers),
                data.personsLiving?.getTotalMembers().toString()
            )
        )
        reviewItems.add(
            ReviewItem(
                getString(R.string.scm_location),
                getLabelText(R.string.ML_ServiceAddress),
                data.serviceAddress?.toString() ?: ""
            )
        )
        return reviewItems
    }

    private fun getAccountHolderReviewItems(data: LiraCareEnrollData): ArrayList<ReviewItem> {
        val reviewItems = ArrayList<ReviewItem>(0)
        reviewItems.add(
            ReviewItem(
                getString(R.string.scm_home_icon),
                getLabelText(R.string.ML_AccountNumber),
                data.accountNumber
            )
        )
        return reviewItems
    }


    private fun sendEmail() {
        var rateClassToSet: String? = null
        // The last argument is the address's customerNumber only when an address exists and
        // isOwner is true; otherwise null is sent.
        if (data.serviceAddress != null && data.serviceAddress?.isOwner == true) {
            rateClassToSet = data.serviceAddress?.customerNumber
        }
        viewModel.sendLiraCareMail(
            data.accountNumber,
            data.action,
            data.programId,
            data.emailAddress,
            rateClassToSet
        )
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only after step 1. At step 1 or below it returns false, so the host
        // handles the press.
        if (currentStep > 1) {
            navigateToPreviousStep()
            return true
        }
        return false
    }

    private fun navigateToPreviousStep() {
        // The step is lowered before the check. With an empty child back stack the whole flow is
        // left through goBack and the stepper is not updated.
        currentStep--
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            updateStepperData()
        } else {
            goBack()
        }
    }

    /**
     * Used only in the summary dialog. Programs other than CARE and LIRA get an empty message.
     */
    private fun getSuccessMessage(): String {
        return if (programId == "CARE") {
            "You’ve successfully enrolled in the CARE program! Your monthly bill will reflect the 20 percent discount year-round on the monthly gas bill."
        } else if (programId == "LIRA") {
            "You’ve successfully enrolled in the LIRA program! Your monthly bill will reflect the 30 percent discount basic service charge."
        } else {
            ""
        }
    }

    /**
     * Each program gets its own title, and any other programId gives an empty title.
     */
    private fun getUnenrollSuccessTitle(): String {
        return if (programId == "CARE") {
            "You’ve been discontinued"
        } else if (programId == "LIRA") {
            "You’ve been removed"
        } else {
            ""
        }
    }

    /**
     * Same program switch as the title. An unknown programId produces an empty dialog message.
     */
    private fun getUnenrollSuccessMessage(): String {
        return if (programId == "CARE") {
            "You have successfully discontinued participation in the California Alternate Rates for Energy (CARE) Program."
        } else if (programId == "LIRA") {
            "You have successfully discontinued participation in the Arizona Low Income Rate Payer Assistance (LIRA) Program."
        } else {
            ""
        }
    }

    /**
     * The dialog is shown only while attached to a context. Dismissing it publishes event LIRA_CARE_STATUS_CHANGED and
     * finishes the activity. goBack runs whether or not the dialog was shown.
     */
    private fun showSuccessScreen() {
        if (context != null) {
            LiraCareSuccessDialogFragment.show(
                childFragmentManager,
                LiraCareSuccessDialogFragment.createBundle(
                    getHouseHoldReviewItems(
                        data
                    ),
                    getAccountHolderReviewItems(data),
                    getSuccessMessage()
                ),
                object : DialogListener {
                    override fun onDialogDismissed(isDismissed: Boolean) {
                        EventBus.publish(EventBus.LIRA_CARE_STATUS_CHANGED)
                        activity?.finish()
                    }
                })
        }
        goBack()
    }
}
