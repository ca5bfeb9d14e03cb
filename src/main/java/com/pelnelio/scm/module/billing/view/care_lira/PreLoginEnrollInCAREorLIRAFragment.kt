/*
 * Runs a pre-login CARE or LIRA enrollment as numbered steps inside a child fragment container.
 * The steps are account verification, household income, online account creation and review. The
 * single LiraCareEnrollData instance is handed to child screens through
 * getStepperCommunicationData, and they move the flow with showNextPage and showPreviousPage.
 * Those calls adjust currentStep and the stepper header. Proceeding from review checks
 * eligibility, then configures the bill program, then either registers a user or goes straight to
 * the mail and success dialog. Each server result comes back through LiveData observers that hand
 * off to the handle methods at the end.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentEnrollBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.success.model.ReviewItem

class PreLoginEnrollInCAREorLIRAFragment : BaseFragment(), ChangePageCallback, LiraCareReviewFragment.ReviewCallback, OnBackPressListener, StepperCommunicationListener {
    private lateinit var binding: FragmentEnrollBinding
    private lateinit var viewModel: BillingViewModel

    /**
     * Default program; onCreate overwrites it from arguments, and it selects the toolbar title,
     * the success text and the eligibility request.
     */
    private var programId: String = "CARE"
    /**
     * Fixed at "E" here; it is copied into data and passed to the verify and review fragments.
     */
    private var action: String = "E"
    /**
     * Shared enrollment state, returned by getStepperCommunicationData and read by every request
     * and review builder below.
     */
    private var data = LiraCareEnrollData()
    /**
     * Reset to minStepValue - 1 (0) in onCreate so the first showNextPage call increments it to
     * step 1.
     */
    private var currentStep = 1
    private var minStepValue = 1
    private var totalSteps = 4

    companion object {
        const val TAG_NAME = "PreLoginEnrollInCAREorLIRAFragment"
        private const val EXTRA_PROGRAM_ID = "com.pelnelio.scm_PROGRAM_ID"

        /**
         * Copies every entry of the given bundle into a new arguments bundle; a null bundle yields
         * empty arguments, so onCreate falls back to "CARE".
         */
        fun newInstance(bundle: Bundle?): PreLoginEnrollInCAREorLIRAFragment {
            val fragment = PreLoginEnrollInCAREorLIRAFragment()
            val args = Bundle().apply { bundle?.let { putAll(it) } }
            fragment.arguments = args
            return fragment
        }

        fun createBundle(programId: String) = Bundle().apply {
            putString(EXTRA_PROGRAM_ID, programId)
        }
    }

    /**
     * Back is consumed only after step 1; at step 1 it returns false and the host handles the
     * press.
     */
    override fun onBackPressed(): Boolean =
        if (currentStep > 1) { navigateToPreviousStep(); true } else false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentStep = minStepValue - 1
        // Both a missing key and null arguments resolve to "CARE".
        programId = arguments?.getString(EXTRA_PROGRAM_ID, "CARE") ?: "CARE"
        data.programId = programId
        data.action = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEnrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A null personsLiving sends 0 adults and 0 children; the answer arrives in
     * handleEligibilityResult.
     */
    override fun onReviewProceed() {
        showLoader()
        viewModel.checkBillProgramEligibility(
            programId,
            data.accountNumber,
            data.householdIncome,
            data.personsLiving?.adult ?: 0,
            data.personsLiving?.child ?: 0
        )
    }

    override fun onReviewCancel() { navigateToPreviousStep() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the stepper before showNextPage, because showNextPage ends with
        // updateStepperData writing to it.
        initViews(view)
        showNextPage()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    /**
     * Any programId other than "CARE" gets the LIRA title.
     */
    override fun getToolbarData() = getCommonToolBar(if (programId == "CARE") "Enroll in CARE" else "Enroll in LIRA")

    override fun setObservers() {
        // Observers use the fragment as lifecycle owner and route to the private handlers below.
        viewModel.billProgramEligibilityAsLiveData.observe(this) { onEligibilityResult(this, it) }
        viewModel.configureBillProgramResponseAsLiveData.observe(this) { onRegistrationResult(this, it) }
        viewModel.accountRegistrationMessageAsLiveData.observe(this) { onLiraCareMailSent(this, it) }
        viewModel.errorObserver.observe(this) { observeErrors(this, it) }
    }

    override fun showNextPage() {
        val container = R.id.fragmentContainer
        val fm        = childFragmentManager

        fm.findFragmentById(container)
        // Advance first, then choose the screen for the new step number.
        currentStep++
        when (currentStep) {
            1 -> Utility.addOrReplaceFragment(
                fm,
                container,
                LiraCareVerifyAccountFragment.newInstance(
                    LiraCareVerifyAccountFragment.createBundle(programId, action)
                ),
                "LiraCareVerifyAccountFragment"
            )
            2 -> Utility.addOrReplaceFragment(
                fm, container, HouseholdIncomeDetailFragment.newInstance(null), "CAREHouseholdDetailFragment", true, true
            )
            // An already registered account skips account creation: the recursive call raises
            // currentStep to 4 and loads the review, e.g. step 2 → 3 → 4.
            3 -> {
                val reg = data.validatedAccount
                if (reg != null && reg.isAccountRegistered) {
                    showNextPage()
                } else {
                    Utility.addOrReplaceFragment(
                        fm,
                        container,
                        CreateOnlineAccountFragment.newInstance(null),
                        "CreateOnlineAccountFragment",
                        true,
                        true
                    )
                }
            }
            4 -> loadReviewFragment()
        }
        // Also runs after the recursive skip at step 3, so the stepper ends on the final step
        // number.
        updateStepperData()
    }

    override fun showPreviousPage() { navigateToPreviousStep() }

    override fun getStepperCommunicationData(): Any {
        return data
    }

    private fun loadReviewFragment() {
        val frag = LiraCareReviewFragment.newInstance(
            LiraCareReviewFragment.createBundle(action, programId)
        )
        Utility.addOrReplaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            frag,
            "LIRAorCAREReviewFragment",
            true,
            true
        )
    }

    /**
     * Decrements before popping. If the back stack is empty, it calls goBack() to leave instead.
     */
    private fun navigateToPreviousStep() {
        currentStep--
        val fm = childFragmentManager
        if (fm.backStackEntryCount > 0) {
            val reg = data.validatedAccount
            // For a registered account, step 3 was never pushed, so it recurses once more. From
            // step 4 the count goes 3 → 2, and a single pop returns to the household screen.
            if (currentStep == 3 && reg != null && reg.isAccountRegistered) {
                navigateToPreviousStep()
            } else {
                fm.popBackStack()
            }
            updateStepperData()
        } else {
            goBack()
        }
    }

    /**
     * Shows the loader; the outcome arrives through configureBillProgramResponseAsLiveData in
     * handleRegistrationResult.
     */
    private fun configureBillProgram() { showLoader(); viewModel.configureBillProgramEligibility(data) }

    /**
     * Builds the two registration maps from data. The email is cleaned and lowercased, and missing
     * serviceAddress fields become "" for names and 0 for registrationType.
     */
    private fun createUser() {
        val personalInfo = HashMap<String, Any>()
        val accountInfo = HashMap<String, Any>()

        personalInfo.apply {
            put("username", data.username)
            put("password", data.password)
            put("emailAddress", data.emailAddress.clean().lowercase())
            put("alternateEmailAddress", "")
            put("firstName", data.serviceAddress?.firstName ?: "")
            put("middleName", data.serviceAddress?.middleName ?: "")
            put("lastName", data.serviceAddress?.lastName ?: "")
            put("primaryPhone", data.mobileNumber)
            put("primaryPhoneType", 1)
            put("secondaryPhone", "")
            put("secondaryPhoneType", 0)
        }

        accountInfo.apply {
            put("alias", "")
            put("accountNumber", data.accountNumber)
            put("customerNumber", data.customerNumber)
            put("ipAddress", Utility.getIpAddress())
            put("deviceId", Utility.getDeviceId())
            put("deviceType", Utility.getDeviceType())
            put("DeviceName", Utility.getDeviceManufacturer())
            // Boolean paperless choice is sent as 1 or 0.
            put("isPaperless", if (data.paperless) 1 else 0)
            put("textNotification", 0)
            put("emailNotification", 0)
            put("registrationType", data.serviceAddress?.accountType ?: 0)
        }

        showLoader()
        viewModel.registerUser(personalInfo, accountInfo)
    }

    /**
     * No loader is shown here. The customer number is taken from serviceAddress, unlike
     * createUser, which uses data.customerNumber.
     */
    private fun sendEmail() {
       viewModel.sendLiraCareMail(
           data.accountNumber, data.action, data.programId, data.emailAddress, data.serviceAddress?.customerNumber)
    }

    /**
     * Three rows in fixed order: income formatted as currency, total family members, and service
     * address.
     */
    private fun getHouseHoldReviewItems(data: LiraCareEnrollData): ArrayList<ReviewItem> {
        val list = ArrayList<ReviewItem>()
        list.add(ReviewItem(getString(R.string.scm_dollar), getLabelText(R.string.ML_HouseholdIncome), CurrencyUtils.formatCurrency(data.householdIncome)))
        list.add(ReviewItem(getString(R.string.scm_profile), getLabelText(R.string.ML_FamilyMembers), data.personsLiving?.getTotalMembers().toString()))
        list.add(ReviewItem(getString(R.string.scm_location), getLabelText(R.string.ML_ServiceAddress), data.serviceAddress?.toString() ?: ""))
        return list
    }

    /**
     * Three rows: account number, mobile number masked with the default phone formatter, and
     * email.
     */
    private fun getAccountHolderReviewItems(data: LiraCareEnrollData): ArrayList<ReviewItem> {
        val list = ArrayList<ReviewItem>()
        list.add(ReviewItem(getString(R.string.scm_home_icon), getLabelText(R.string.ML_AccountNumber), data.accountNumber))
        list.add(ReviewItem(getString(R.string.scm_phone), getLabelText(R.string.ML_MobilePhoneNumber), Utility.maskText(data.mobileNumber, Utility.getDefaultPhoneFormatter())))
        list.add(ReviewItem(getString(R.string.scm_mail), getLabelText(R.string.ML_EmailAddress), data.emailAddress))
        return list
    }

    /**
     * The dialog is only shown while the fragment has a context. goBack() runs in either case,
     * right after show returns.
     */
    private fun showSuccessScreen() {
        if(context != null) {
            var extras = LiraCareSuccessDialogFragment.createBundle(
                    getHouseHoldReviewItems(data),
                    getAccountHolderReviewItems(data),
                    getSuccessMessage())

            // Dismissing the dialog publishes event LIRA_CARE_STATUS_CHANGED and finishes the hosting activity.
            LiraCareSuccessDialogFragment.show(childFragmentManager, extras, object : DialogListener {
                override fun onDialogDismissed(isDismiss: Boolean) {
                    EventBus.publish(EventBus.LIRA_CARE_STATUS_CHANGED)
                    activity?.finish()
                }
            })
        }
        goBack()
    }

    /**
     * Any programId other than "CARE" or "LIRA" gives an empty message.
     */
    private fun getSuccessMessage(): String = when (programId) {
        "CARE" ->
            "You've successfully enrolled in the CARE program! Your monthly bill will reflect the 20 percent discount year-round on the monthly gas bill."
        "LIRA" ->
            "You have successfully enrolled in LIRA program! Your monthly bill will reflect the discount applied towards the first 150 therms of natural gas used each month from Nov 1 through April 30."
        else -> ""
    }

    private fun initViews(view: View) {
        // Stepper sized for totalSteps (4), starting at state ONE.
        val maxState = SCMStepper.getMaxStateByNumber(totalSteps)
        val firstState = SCMStepper.StateNumber.ONE
        SCMUIUtils.initializeStepper(view, maxState, firstState, childFragmentManager)
    }

    private fun updateStepperData() {
        // With minStepValue 1 the position equals currentStep, e.g. step 3 → position 3; a
        // minStepValue below 1 would shift it up by one.
        val position = if (minStepValue < 1) currentStep + 1 else currentStep
        binding.stepperContainer.stepper?.currentStateNumber = SCMStepper.getStateNumberByPosition(position)
    }

    // region Observer Handlers

    private fun observeErrors(fragment: PreLoginEnrollInCAREorLIRAFragment, error: ErrorObserver) { handleError(error) }
    /**
     * Each handler forwards to its handle method below.
     */
    private fun onLiraCareMailSent(fragment: PreLoginEnrollInCAREorLIRAFragment, message: String) { handleLiraCareMailSent(message) }
    private fun onEligibilityResult(fragment: PreLoginEnrollInCAREorLIRAFragment, status: String) { handleEligibilityResult(status) }
    private fun onRegistrationResult(fragment: PreLoginEnrollInCAREorLIRAFragment, success: Boolean) { handleRegistrationResult(success) }

    /**
     * Hides the loader first; on "Y", configureBillProgram shows it again for the next request.
     */
    private fun handleEligibilityResult(status: String) {
        hideLoader()
        if (status == "Y") {
            configureBillProgram()
        } else {
            // "C" asks the user to call. Any other status, including an empty one, produces the
            // not-eligible text naming programId.
            val message = if (status == "C") {
                "Additional information is required. Please call Customer Solutions at ${Utility.getLabelText(R.string.ML_DE_Phone_Number_)}. "
            } else {
                "This account is not eligible for the $programId Program at this time. For more information, please contact Customer Solutions at ${Utility.getLabelText(R.string.ML_DE_Phone_Number_)}. Hearing impaired use, 711."
            }
            activity?.let {
                SCMAlertDialog.showDialog(message, it)
            }
        }
    }

    /**
     * After a successful configure, registered accounts or skipped registration go straight to
     * mail and success; otherwise a user is registered first.
     */
    private fun handleRegistrationResult(success: Boolean) {
        hideLoader()
        if (success) {
            if ((data.validatedAccount?.isAccountRegistered == true) || data.skipRegistration) {
                sendEmail()
                showSuccessScreen()
            } else {
                createUser()
            }
        } else {
            // A failed configure shows the enroll-failure text with the "We are sorry" title.
            activity?.let {
                SCMAlertDialog.showDialog(
                    BillingUtils.liraCareEnrollUnEnrollFailedMessage(
                        true,
                        programId
                    ), it, getLabelText(R.string.ML_WeAreSorry)
                )
            }
        }
    }

    /**
     * The message content is not read; arriving here triggers the mail request and the success
     * screen.
     */
    private fun handleLiraCareMailSent(message: String) {
        hideLoader()
        sendEmail()
        showSuccessScreen()
    }

    /**
     * Logs the HTTP error and hides the loader before choosing a reaction.
     */
    private fun handleError(error: ErrorObserver) {
        logHttpError(error)
        hideLoader()
        when {
            // Mail failures are silent, so the success path is not interrupted.
            error.requestTag == "SEND_LIRA_CARE_EMAIL" -> return
            // For the configure request only code 102 gets the enroll-failure dialog. Code 105
            // skips this branch and reaches showError, as do all other codes and tags.
            error.requestTag == "CONFIGURE_BILL_PROGRAMS_ELIGIBILITY" &&
            error.errorCode != 105 ->
                {
                    if(error.errorCode == 102) {
                        activity?.let {
                            SCMAlertDialog.showDialog(
                                BillingUtils.liraCareEnrollUnEnrollFailedMessage(
                                    true,
                                    programId
                                ), it, getLabelText(R.string.ML_WeAreSorry)
                            )
                        }
                    } else {
                        showError(error)
                    }
                }
            else -> showError(error)
        }
    }

    // endregion
}
