/*
 * Runs a two-step enrollment flow for the CARE or LIRA bill program inside child fragments, with a
 * household-income page followed by a review page. A single LiraCareEnrollData instance is seeded
 * in onCreate from the arguments and the logged-in user, then shared with the steps through
 * getStepperCommunicationData. When the review is confirmed, the view model first checks
 * eligibility; a "Y" answer triggers the configure call, and success sends a confirmation mail and
 * shows a success dialog. Back navigation walks the step counter and the child back stack
 * together, and the stepper widget is kept in sync after every move.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentEnrollBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.ArrayList

class EnrollInCAREorLIRAFragment : BaseFragment(), ChangePageCallback,LiraCareReviewFragment.ReviewCallback,
    OnBackPressListener, StepperCommunicationListener {

    private lateinit var binding: FragmentEnrollBinding
    private lateinit var viewModel: BillingViewModel
    /**
     * Program and action default to "CARE" and "E" whenever the arguments lack them, and onCreate
     * reads them from the arguments after this.
     */
    private var programId = "CARE"
    private var action = "E"

    /**
     * Shared, mutable enrollment state; the eligibility check and the success summary read its
     * income and household fields.
     */
    private var data: LiraCareEnrollData =
        LiraCareEnrollData()
    private var currentStep = 1
    private var minStepValue = 1
    private var totalSteps = 2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts one below the first step, because onViewCreated calls showNextPage, which
        // pre-increments: 0 becomes 1 and loads the income page.
        currentStep = minStepValue - 1
        programId = arguments?.getString(
            EXTRA_PROGRAM_ID,
            "CARE"
        ) ?: "CARE"
        action = arguments?.getString(
            EXTRA_ACTION,
            "E"
        ) ?: "E"

        data.programId = programId
        data.serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        // A missing default service address leaves the account and customer numbers as empty
        // strings rather than null.
        data.accountNumber = data.serviceAddress?.serviceAccountNumber ?: ""
        data.customerNumber = data.serviceAddress?.customerNumber ?: ""
        data.action = action
        data.emailAddress = SharedUser.getLogInUser()?.email ?: ""
        data.mobileNumber = SharedUser.getLoginData()?.loginCustomData?.phoneNumber ?: ""
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEnrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        showNextPage()
    }

    /**
     * Hands out the same data instance, not a copy, so changes made through it are visible to this
     * fragment's later calls.
     */
    override fun getStepperCommunicationData(): Any? {
        return data
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    override fun setObservers() {
        // The observers are bound to the fragment's own lifecycle, and the eligibility result
        // drives the configure call.
        viewModel.billProgramEligibilityAsLiveData.observe(this) { observeEligibilityResult(it) }
        viewModel.configureBillProgramResponseAsLiveData.observe(this) { observeEnrollResult(it) }
        viewModel.errorObserver.observe(this) { handleError(it) }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        val label = if (programId == "CARE")
            "Enroll in CARE"
        else
            "Enroll in LIRA"
        return getCommonToolBar(label)
    }

    override fun onBackPressed(): Boolean {
        // Returning false on the first step leaves the back press to the caller; on later steps it
        // is consumed and the flow steps back instead.
        if (currentStep > 1) {
            navigateToPreviousStep()
        } else {
            return false
        }
        return true
    }

    private fun initViews(view: View) {
        // The stepper's maximum is derived from totalSteps (2) and it starts at state ONE,
        // matching the first page.
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getMaxStateByNumber(totalSteps),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )

    }


    override fun showNextPage() {
        childFragmentManager.findFragmentById(
            R.id.fragmentContainer
        )
        // Pre-increment moves to the next step; a value past 2 matches no branch, so only the
        // stepper update runs.
        when (++currentStep) {
            1 -> {
                Utility.addOrReplaceFragment(
                    childFragmentManager,
                    R.id.fragmentContainer,
                    HouseholdIncomeDetailFragment.newInstance(null),
                    "CAREHouseholdDetailFragment", true, true
                )
            }
            2 -> {
                loadReviewFragment()
            }
        }
        updateStepperData()

    }

    private fun updateStepperData() {
        binding.stepperContainer.stepper?.let {
            it.setCurrentStateNumber(
                SCMStepper.getStateNumberByPosition(
                    if(minStepValue >= 1) currentStep else currentStep + 1
                )
            )
        }
    }

    override fun showPreviousPage() {
        navigateToPreviousStep()
    }

    private fun loadReviewFragment() {
        Utility.addOrReplaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            LiraCareReviewFragment.newInstance(
                LiraCareReviewFragment.createBundle(
                    action,
                    programId
                )
            ),
            "LIRAorCAREReviewFragment", true, true
        )
    }

    private fun navigateToPreviousStep() {
        // The counter is decremented before the pop so that the stepper update below sees the new
        // step. From the review page, step 2 becomes 1 and the income page is popped back into
        // view.
        currentStep--
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStackImmediate()
            updateStepperData()
        } else {
            // With nothing on the child back stack, the whole fragment is left via goBack.
            goBack()
        }
    }

    override fun onReviewProceed() {
        showLoader()
        // A null personsLiving sends 0 adults and 0 children to the eligibility check.
        viewModel.checkBillProgramEligibility(
            programId,
            data.accountNumber,
            data.householdIncome,
            data.personsLiving?.adult ?: 0,
            data.personsLiving?.child ?: 0
        )
    }

    override fun onReviewCancel() {
        navigateToPreviousStep()
    }

    private fun observeEligibilityResult(result: String?) {
        hideLoader()
        // Only "Y" proceeds to enrollment. "C" asks the user to call, and any other value, null
        // included, shows the not-eligible message naming the program.
        if (result == "Y") {
            configureBillProgram()
        } else {
            val message = when {
                result == "C" -> "Additional information is required. Please call Customer Solutions at " +
                        Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". "

                else -> "This account is not eligible for the " + programId +
                        " Program at this time. For more information, please contact Customer Solutions at " +
                        Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". Hearing impaired use, 711."
            }
            activity?.let { SCMAlertDialog.showDialog(message, it) }
        }
    }

    private fun configureBillProgram() {
        showLoader()
        viewModel.configureBillProgramEligibility(data)
    }

    private fun observeEnrollResult(response: Boolean) {
        hideLoader()
        // On success the mail is requested before the success screen, and its errors are silenced
        // in handleError.
        if (response) {
            sendEmail()
            showSuccessScreen()
        } else {
            activity?.let {
                SCMAlertDialog.showDialog(
                    BillingUtils.liraCareEnrollUnEnrollFailedMessage(true, programId),
                    it,
                    getLabelText(R.string.ML_WeAreSorry)
                )
            }
        }
    }

    private fun sendEmail() {
        val serviceAddress = data.serviceAddress
        // The customer number comes from the service address, so it is null when no address was
        // found.
        val customerNumber = serviceAddress?.customerNumber
        viewModel.sendLiraCareMail(
            data.accountNumber, data.action, data.programId,
            data.emailAddress, customerNumber
        )
    }

    private fun showSuccessScreen() {
        // The success dialog is shown only while a context is attached, but goBack still runs in
        // either case.
        if (context != null) {
            val bundle = LiraCareSuccessDialogFragment.createBundle(
                getHouseHoldReviewItems(data),
                getAccountHolderReviewItems(data),
                getSuccessMessage()
            )
            LiraCareSuccessDialogFragment.show(
                childFragmentManager,
                bundle,
                object : DialogListener {
                    // Dismissal publishes the status-change event before finishing the host
                    // activity.
                    override fun onDialogDismissed(dismissed: Boolean) {
                        EventBus.publish(EventBus.LIRA_CARE_STATUS_CHANGED)
                        activity?.finish()
                    }
                }
            )
        }
        goBack()
    }

    private fun createReviewItems(): ArrayList<ReviewItem> {
        return arrayListOf(
            ReviewItem(
                getString(R.string.scm_phone),
                "Mobile Phone",
                SCMUIUtils.maskText("555010100", SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
            ),
            ReviewItem(
                getString(R.string.scm_payment_method_bank),
                Utility.getLabelText(R.string.ML_PaymentMethod),
                ""
            ),
            ReviewItem(
                getString(R.string.scm_calendar),
                "Auto Pay Date",
                ""
            )
        )
    }

    private fun getHouseHoldReviewItems(data: LiraCareEnrollData): ArrayList<ReviewItem> {
        val reviewItems: ArrayList<ReviewItem> = ArrayList(0)
        reviewItems.add(
            ReviewItem(
            getString(R.string.scm_dollar),
            getLabelText(R.string.ML_HouseholdIncome),
            CurrencyUtils.formatCurrency(data.householdIncome)

        ))
        reviewItems.add(
            ReviewItem(
            getString(R.string.scm_profile),
            getLabelText(R.string.ML_FamilyMembers),
            data.personsLiving?.getTotalMembers().toString()
        ))
        reviewItems.add(
            ReviewItem(
            getString(R.string.scm_location),
            getLabelText(R.string.ML_ServiceAddress),
            data.serviceAddress?.toString() ?:""
        ))
        return reviewItems

    }


    private fun getAccountHolderReviewItems(data: LiraCareEnrollData): ArrayList<ReviewItem> {
        val reviewItems: ArrayList<ReviewItem> = ArrayList(0)
        reviewItems.add(
            ReviewItem(
            getString(R.string.scm_home_icon),
            getLabelText(R.string.ML_AccountNumber),
            data.accountNumber
        ))
        return reviewItems

    }

    private fun getSuccessMessage(): String{
        // Any program id other than "CARE" or "LIRA" gives an empty success message.
        return when(programId){
            "CARE" ->{
                "You've successfully enrolled in the CARE program! Your monthly bill will reflect the 20 percent discount year-round on the monthly gas bill."
            }
            "LIRA" ->{
                "You have successfully enrolled in LIRA program! Your monthly bill will reflect the discount applied towards the first 150 therms of natural gas used each month from Nov 1 through April 30."
            }
            else ->{""}
        }
    }
    private fun handleError(it: ErrorObserver) {
        logHttpError(it)
        // The loader is hidden for every error, whichever request raised it.
        hideLoader()
        when (it.requestTag) {
            "SEND_LIRA_CARE_EMAIL" -> {
                // failures of the confirmation mail are not shown to the user
            }
            "CONFIGURE_BILL_PROGRAMS_ELIGIBILITY" -> {
                // The condition holds only when errorCode is 102, which gets the enroll-failed
                // dialog; every other code, including 105, goes to the generic showError.
                if (it.errorCode != 105 && it.errorCode == 102) {
                    activity?.let {
                        SCMAlertDialog.showDialog(
                            BillingUtils.liraCareEnrollUnEnrollFailedMessage(true, programId),
                            it,
                            getLabelText(R.string.ML_WeAreSorry)
                        )
                    }
                }else{
                    showError(it)
                }
            }
            else -> {
                showError(it)
            }
        }
    }

    companion object {
        private const val EXTRA_PROGRAM_ID = "com.pelnelio.scm_PROGRAM_ID"
        private const val EXTRA_ACTION = "com.pelnelio.scm_ACTION"

        const val TAG_NAME = "EnrollInCAREorLIRAFragment"

        /**
         * The caller's arguments are copied into a fresh Bundle, so a null args still yields an
         * empty, non-null arguments bundle.
         */
        fun newInstance(args: Bundle?) = EnrollInCAREorLIRAFragment().apply {
            arguments = Bundle().apply {
                args?.let { putAll(it) }
            }
        }

        /**
         * The keys match the ones onCreate reads; omitting either one falls back to "CARE" or "E".
         */
        fun createBundle(programId: String, action: String) = Bundle().apply {
            putString(EXTRA_PROGRAM_ID, programId)
            putString(EXTRA_ACTION, action)
        }
    }
}
