/*
 * Runs a two-step auto-pay enrollment inside a child fragment container: a first-step form, then a
 * review screen, with progress shown in a stepper. Both steps share one AutoPayData object, which
 * this fragment also hands out through getStepperCommunicationData. When the review is accepted, a
 * chain of view-model requests runs, each started by the LiveData observer of the previous one.
 * The chain may delete an existing enrollment, fetch a payment token, fetch a user payment token,
 * add a bank profile, create an auto-pay bank and finally set up auto-pay. pendingAction and
 * userPaymentToken hold the state needed to resume the chain after a token arrives. On success a
 * dialog is shown, an email is requested, and dismissing the dialog publishes an event and
 * finishes the host activity.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentEnrollBinding
import com.pelnelio.scm.module.billing.model.AutoPayData
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.view.ReviewDetailsFragment
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.payment_method.model.AutoPayBankData
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

/**
 * Hosts the step fragments and receives their callbacks: page changes from the first step, proceed
 * or cancel from the review fragment, and dismissal of the success dialog.
 */
class EnrollAutoPayFragment : BaseFragment(), ChangePageCallback, ReviewDetailsFragment.ReviewCallback,
    OnBackPressListener, StepperCommunicationListener, DialogListener {

    private lateinit var binding: FragmentEnrollBinding
    /**
     * The child most recently loaded into fragmentContainer; updateStepperData reads its page
     * title when it implements IPageTitle.
     */
    private var currentFragment: Fragment? = null
    /**
     * True when the launching intent carries existing bank details; it picks the edit toolbar
     * label and email type 2 instead of 1.
     */
    private var isForEdit = false
    /**
     * Filled by the getUserPaymentTokenASLivedata observer, and only requested when
     * BillingUtils.isPaymentSecurityEnabled() is true; otherwise it stays null and is passed to
     * addBankProfile as null.
     */
    private var userPaymentToken: UserPaymentToken? = null
    private lateinit var viewModel: PaymentMethodViewModel

    // Action to resume once a payment token has been fetched
    private var pendingAction = -1
    /**
     * The same instance is returned by getStepperCommunicationData, so changes any caller makes to
     * it are seen by the review items and the enrollment requests here.
     */
    private var data = AutoPayData()
    /**
     * 1-based position: 1 is the first-step form and 2 is the review screen. showNextPage raises
     * it, navigateToPreviousStep lowers it, and onBackPressed only intercepts while it is above 1.
     */
    private var currentStep = 1

    companion object {
        /**
         * Values for pendingAction; performPendingAction ignores every other value, including the
         * initial -1.
         */
        private const val CREATE_AUTO_PAY_BANK = 1
        private const val CREATE_BANK_PROFILE = 2
        const val TAG_NAME = "EnrollAutoPayFragment"
        private const val editSuccessMessage =
            "Thank you for updating your account information. It may take 1-2 billing cycles for the change to take place. If your bill shows a dollar amount in the \"Please Pay Amount Due\" section, please continue making manual payments until it shows \"APP\""
        private const val successMessage =
            "Thank you for enrolling in APP. It will take 1 -2 billing cycles to process your enrollment. Please continue to make your payment until you receive confirmation that your APP enrollment has been completed. Once you\u2019re enrolled, the \u201cPlease Pay Amount Due\u201d section will display \u201cAPP.\u201d This will confirm your enrollment and will show the total amount due that will be deducted from your checking or savings account on the due date. To avoid additional fees due to payment processing issues, funds should be available in your bank account two business days prior to the bill due date."

        /**
         * The given bundle is copied into a fresh arguments bundle, and a null bundle still yields
         * empty arguments. Enrollment data itself is read from the activity intent in
         * initArguments, not from these arguments.
         */
        fun newInstance(bundle: Bundle?): EnrollAutoPayFragment {
            val fragment = EnrollAutoPayFragment()
            val arguments = Bundle()
            if (bundle != null) {
                arguments.putAll(bundle)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun callDataUpdateForCurrentFragment() {
    }

    /**
     * Picks where the chain resumes. Without bank data, a payment method that already has a
     * customerRefNumber only needs an auto-pay bank created; one without it first needs a bank
     * profile. With bank data already present, enrollment is set up directly, as in edit mode when
     * the bank account is unchanged.
     */
    private fun checkForBankAccountData() {
        if (data.autoPayBankData == null) {
            val paymentMethodData = data.paymentMethodData
            if (paymentMethodData?.customerRefNumber.isNonEmptyString()) {
                createAutoPayBankList()
            } else {
                createBankProfile()
            }
        } else {
            setupEnrollment()
        }
    }

    /**
     * A valid shared payment token is required. Without one, the action is remembered and a token
     * is fetched, and the getPaymentTokenAsLiveData observer calls back in through
     * performPendingAction. The created bank arrives in the getCreatedBankAccount observer.
     */
    private fun createAutoPayBankList() {
        if (SharedUser.hasValidPaymentToken) {
            showLoader()
            val paymentMethodData = data.paymentMethodData
            if (paymentMethodData != null) {
                viewModel.createAutoPayBank(paymentMethodData, SharedUser.paymentToken?.accessToken.clean())
            }
        } else {
            pendingAction = CREATE_AUTO_PAY_BANK
            showLoader()
            createPaymentToken()
        }
    }

    /**
     * Passes three gates in order, each of which may leave and re-enter this method: a valid
     * payment token (resumed through pendingAction), a user payment token when payment security is
     * on (resumed by its observer), and a default service address. The new profile arrives in
     * getNewPaymentMethodAddedAsLiveData, which continues with createAutoPayBankList.
     */
    private fun createBankProfile() {
        if (!SharedUser.hasValidPaymentToken) {
            pendingAction = CREATE_BANK_PROFILE
            createPaymentToken()
        } else if (data.paymentMethodData != null) {
            // The return stops this pass; the user-payment-token observer stores the token and
            // calls this method again, so the check is passed on the next call once a non-null
            // token is stored.
            if (BillingUtils.isPaymentSecurityEnabled() && userPaymentToken == null) {
                getUserPaymentToken()
                return
            }
            val defaultServiceAddress = Utility.getDefaultServiceAddress()
            if (defaultServiceAddress != null) {
                showLoader()
                // Account data starts from the default service address, then its name, email and
                // phone fields are overwritten from the logged-in user and login data, with
                // missing values becoming empty strings.
                val createAccountData = ServiceAddressHelper.createAccountData(defaultServiceAddress)
                createAccountData.name1 = SharedUser.logInUser?.getFullName() ?: ""
                createAccountData.nameOrg1 = SharedUser.logInUser?.getFullName() ?: ""
                createAccountData.firstName = SharedUser.logInUser?.firstName ?: ""
                createAccountData.lastName = SharedUser.logInUser?.lastName ?: ""
                createAccountData.postCode1 = defaultServiceAddress.zipCode
                createAccountData.email = SharedUser.logInUser?.email ?: ""
                createAccountData.primaryContactNumber =
                    SharedUser.loginData?.loginCustomData?.phoneNumber ?: ""
                viewModel.addBankProfile(
                    data.paymentMethodData!!,
                    createAccountData,
                    SharedUser.paymentToken?.accessToken.clean(),
                    userPaymentToken
                )
            }
        }
    }

    /**
     * The token result is handled by the getPaymentTokenAsLiveData observer, which runs whatever
     * pendingAction holds.
     */
    private fun createPaymentToken() {
        showLoader()
        viewModel.getPaymentToken()
    }

    /**
     * Builds the two rows shown on the review screen and again in the success dialog. The payment
     * row prefers the payment method's detailed label. Otherwise it uses the bank account label
     * followed by the account name in brackets: a label resolving to "Bank Account" with name
     * "Checking" gives "Bank Account (Checking)". If neither is present, the row is an empty
     * string.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val paymentMethodData = data.paymentMethodData
        val detailedLabel = if (paymentMethodData?.getDetailedLabel(true).isNonEmptyString()) {
            data.paymentMethodData?.getDetailedLabel(true) ?: ""
        } else {
            val autoPayBankData = data.autoPayBankData
            if (autoPayBankData?.bankAccountName.isNonEmptyString()) {
                val labelText = getLabelText(R.string.ML_BankAccount)
                labelText + " (" + data.autoPayBankData?.bankAccountName + ")"
            } else {
                ""
            }
        }
        return arrayListOf(
            ReviewItem(
                getString(R.string.scm_calendar),
                getLabelText(R.string.ML_PaymentDate),
                getLabelText(R.string.ML_APPOccurOn)
            ),
            ReviewItem(
                getString(R.string.scm_payment_method_bank),
                Utility.getLabelText(R.string.ML_PaymentMethod),
                detailedLabel
            )
        )
    }

    /**
     * The existing enrollment to remove comes from the intent's AUTOPAY_BANK_DETAILS extra. The
     * isAUtoPayDeleted observer continues with checkForBankAccountData when deletion succeeds, and
     * requestAPI retries this with the DELETE_AUTO_PAY tag.
     */
    private fun deleteAutoPayStatus() {
        showLoader()
        val hostActivity = activity
        if (hostActivity != null) {
            val autoPayBankData = hostActivity.intent?.getParcelableExtra<AutoPayBankData>("AUTOPAY_BANK_DETAILS")
            if (autoPayBankData != null) {
                viewModel.deletAutoPay(
                    if (BillingUtils.getParentBPNUmber() == autoPayBankData.accountID) autoPayBankData.accountID else BillingUtils.getParentBPNUmber(),
                    autoPayBankData.bankAccountID
                )
            }
        }
    }

    /**
     * Single-entry map passed as dataConstraintMap to both the success and failure C4C requests;
     * its "email" entry takes the default address's customerName value.
     */
    private fun extraC4CParams(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        hashMap["email"] = defaultServiceAddress?.customerName.clean()
        return hashMap
    }

    /**
     * Does nothing when no user is logged in, in which case createBankProfile is not re-entered.
     * The result arrives in the getUserPaymentTokenASLivedata observer.
     */
    private fun getUserPaymentToken() {
        if (SharedUser.isLoggedIn()) {
            showLoader()
            val id = SharedUser.logInUser?.id
            val defaultServiceAddress = Utility.getDefaultServiceAddress()
            viewModel.getUserPaymentToken(id, defaultServiceAddress?.serviceAccountNumber.clean())
        }
    }

    /**
     * Presence of the AUTOPAY_BANK_DETAILS extra marks edit mode. The extra also seeds
     * data.autoPayBankData, so proceedWithAPPEnroll can later tell whether the first step kept or
     * replaced that account.
     */
    private fun initArguments() {
        val hostActivity = activity
        if (hostActivity != null) {
            data.autoPayBankData = hostActivity.intent?.getParcelableExtra<AutoPayBankData>("AUTOPAY_BANK_DETAILS")
            val isEdit = data.autoPayBankData != null
            isForEdit = isEdit
            data.isForEdit = isEdit
        }
    }

    /**
     * Sets up a stepper with two states, starting at the first.
     */
    private fun initViews(view: View) {
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.StateNumber.TWO,
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
    }

    /**
     * The first step is loaded with both flags false, while the review step is loaded with both
     * true. navigateToPreviousStep relies on the child back stack count to decide between popping
     * and leaving.
     */
    private fun loadInitialStep() {
        val newInstance = EnrollAutoPayStepOneFragmentDE.newInstance(null)
        Utility.addOrReplaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            newInstance,
            "EnrollAutoPayStepOneFragment",
            false,
            false
        )
        currentFragment = newInstance
        updateStepperData()
    }

    /**
     * Review rows are built at this moment, so they reflect whatever the first step has written
     * into data before showNextPage.
     */
    private fun loadReviewFragment() {
        val newInstance = ReviewDetailsFragment.newInstance("ENROLL_AUTO_PAY", createReviewItems())
        Utility.addOrReplaceFragment(
            childFragmentManager,
            R.id.fragmentContainer,
            newInstance,
            "ReviewDetailsFragment",
            true,
            true
        )
        currentFragment = newInstance
    }

    /**
     * When the child back stack holds an entry, the review step is popped and the step counter and
     * stepper are moved back. With an empty stack, the fragment leaves through goBack() instead.
     */
    private fun navigateToPreviousStep() {
        if (childFragmentManager.backStackEntryCount > 0) {
            currentStep--
            childFragmentManager.popBackStack()
            updateStepperData()
            callDataUpdateForCurrentFragment()
            return
        }
        goBack()
    }

    /**
     * Re-runs the action recorded before a payment token was fetched.
     */
    private fun performPendingAction() {
        val action = pendingAction
        if (action != CREATE_AUTO_PAY_BANK) {
            if (action == CREATE_BANK_PROFILE) {
                createBankProfile()
            }
        } else {
            createAutoPayBankList()
        }
    }

    /**
     * Cases: a new enrollment with no intent extra, or an edit keeping the same bankAccountID,
     * goes straight to checkForBankAccountData. An edit whose data now holds a different or null
     * bank account deletes first, and the deletion observer then calls checkForBankAccountData.
     */
    private fun proceedWithAPPEnroll() {
        val hostActivity = activity
        if (hostActivity != null) {
            val existingBankData = hostActivity.intent?.getParcelableExtra<AutoPayBankData>("AUTOPAY_BANK_DETAILS")
            // A different bank account replaces the existing enrollment, so that one is deleted first
            if (existingBankData == null || existingBankData.bankAccountID == data.autoPayBankData?.bankAccountID) {
                checkForBankAccountData()
            } else {
                deleteAutoPayStatus()
            }
        }
    }

    /**
     * Sent after a successful setup. The third argument is 2 for an edit and 1 for a new
     * enrollment. Nothing is sent when there is no default address or user id, and errors tagged
     * SENDEMAIL are only logged by the error observer.
     */
    private fun sendEmail() {
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        if (defaultServiceAddress != null) {
            val id = SharedUser.logInUser?.id
            if (id != null) {
                viewModel.sendEmail(
                    defaultServiceAddress.serviceAccountNumber,
                    id,
                    if (isForEdit) 2 else 1,
                    defaultServiceAddress.customerNumber,
                    false
                )
            }
        }
    }

    /**
     * For the customer and account IDs, each branch chooses between the parent BP number and the
     * address or bank value. childCustomerNumber is empty only when the address's customerNumber
     * equals the parent BP number. Example: parent "P" and address customer "C" give
     * customerNumber "P" and childCustomerNumber "C"; an address customer of "P" gives "P" and "".
     * The outcome arrives in isAutoPaysetUp, or in the error observer under the tag
     * SETUP_AUTOPAY_ENROLLMENT.
     */
    private fun setupEnrollment() {
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        if (defaultServiceAddress != null) {
            val autoPayBankData = data.autoPayBankData
            if (autoPayBankData != null) {
                showLoader()
                val serviceAccountNumber = defaultServiceAddress.serviceAccountNumber
                val customerNumber = if (BillingUtils.getParentBPNUmber() == defaultServiceAddress.customerNumber) {
                    defaultServiceAddress.customerNumber
                } else {
                    BillingUtils.getParentBPNUmber()
                }
                val bankAccountID = autoPayBankData.bankAccountID
                val accountID = if (BillingUtils.getParentBPNUmber() == autoPayBankData.accountID) {
                    autoPayBankData.accountID
                } else {
                    BillingUtils.getParentBPNUmber()
                }
                val childCustomerNumber = if (BillingUtils.getParentBPNUmber() == defaultServiceAddress.customerNumber) {
                    ""
                } else {
                    defaultServiceAddress.customerNumber
                }
                viewModel.setupAutoPay(serviceAccountNumber, customerNumber, bankAccountID, accountID, childCustomerNumber)
            }
        }
    }

    /**
     * The title is only written when the current child implements IPageTitle; for example
     * currentStep 2 gives "Step 2: " followed by that page title. The stepper state is always
     * synced to currentStep.
     */
    private fun updateStepperData() {
        val fragment = currentFragment
        if (fragment is IPageTitle) {
            binding.stepperContainer.txtStepperTitle?.text =
                "Step " + currentStep + ": " + fragment.getPageTitle()
        }
        binding.stepperContainer.stepper?.currentStateNumber = SCMStepper.getStateNumberByPosition(currentStep)
    }

    override val analyticsScreenName: String get() {
        return "Billing : Auto pay"
    }

    /**
     * With empty creation extras, view-model factories receive no default extras from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Returns the shared AutoPayData instance itself.
     */
    override fun getStepperCommunicationData(): Any? {
        return data
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(if (isForEdit) R.string.ML_EditAutoPay else R.string.ML_EnrollInAutoPay))
    }

    /**
     * Scoped to this fragment, so every observer in setObservers shares one
     * PaymentMethodViewModel.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
    }

    /**
     * Returning true consumes the back press and moves back one step. On the first step it returns
     * false so the caller handles back.
     */
    override fun onBackPressed(): Boolean {
        if (currentStep > 1) {
            navigateToPreviousStep()
            return true
        }
        return false
    }

    /**
     * Reads the intent before any view exists, so data and isForEdit are set before the first step
     * loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = FragmentEnrollBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    override fun onReviewCancel() {
        navigateToPreviousStep()
    }

    override fun onReviewProceed() {
        proceedWithAPPEnroll()
    }

    /**
     * The stepper must be initialised before loadInitialStep, because that step calls
     * updateStepperData, which writes into the stepper views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        loadInitialStep()
    }

    /**
     * Retry entry used by the snackbar and the no-connection dialog; only these two tags are
     * re-sent, and any other tag does nothing.
     */
    internal fun requestAPI(tag: String) {
        if (tag == "SETUP_AUTOPAY_ENROLLMENT") {
            setupEnrollment()
        } else if (tag == "DELETE_AUTO_PAY") {
            deleteAutoPayStatus()
        }
    }

    /**
     * Each observer hides the loader and then starts the next request in the enrollment chain, or
     * ends it.
     */
    override fun setObservers() {
        viewModel.getUserPaymentTokenASLivedata().observe(this) { token ->
            hideLoader()
            userPaymentToken = token
            createBankProfile()
        }
        // Final success: logs a C4C request with the enrolledApp behaviour, shows the success
        // dialog with the review rows, then requests the confirmation email. Dismissing the dialog
        // triggers onDialogDismissed.
        viewModel.isAutoPaysetUp().observe(this) {
            hideLoader()
            val contractAccount = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            viewModel.createC4CRequest(
                Utility.getDefaultServiceAddress()?.customerNumber.clean(),
                contractAccount,
                "Billing",
                "AutoPay",
                UserBehaviourUtils.Billing.enrolledApp,
                dataConstraintMap = extraC4CParams(),
                ticketNotes = "Contract Account: $contractAccount",
                isNewRequest = true
            )
            val bundle = SuccessExtrasBuilder()
                .items(createReviewItems())
                .transactionStatusLabel("Success!")
                .transactionMessage(successMessage)
                .build()
            SuccessDialogFragment.show(childFragmentManager, bundle, this)
            sendEmail()
        }
        // A false result only hides the loader, leaving the flow stopped on the review screen.
        viewModel.isAUtoPayDeleted().observe(this) { isDeleted ->
            hideLoader()
            if (isDeleted) {
                checkForBankAccountData()
            }
        }
        // The created bank account is stored before setupEnrollment reads it from data.
        viewModel.getCreatedBankAccount().observe(this) { autoPayBankData ->
            hideLoader()
            data.autoPayBankData = autoPayBankData
            setupEnrollment()
        }
        // The returned payment method replaces the one in data, so the nickname entered by the
        // user is copied over first to keep it.
        viewModel.getNewPaymentMethodAddedAsLiveData().observe(this) { paymentMethodData ->
            hideLoader()
            paymentMethodData.nickName = data.paymentMethodData?.nickName ?: ""
            data.paymentMethodData = paymentMethodData
            createAutoPayBankList()
        }
        // The fresh token lets performPendingAction re-enter whichever creation step was waiting
        // for it.
        viewModel.getPaymentTokenAsLiveData().observe(this) {
            hideLoader()
            performPendingAction()
        }
        // Errors from the email request are logged but not shown, since enrollment has already
        // succeeded by then.
        viewModel.getErrorObserver().observe(this) { errorObserver ->
            logHttpError(errorObserver)
            hideLoader()
            if (errorObserver.requestTag != "SENDEMAIL") {
                val errorCode = errorObserver.errorCode
                // 102 and 103 offer a retry snackbar, 105 shows the no connection dialog
                if (errorCode != 102 && errorCode != 103) {
                    if (errorCode != 105) {
                        // Only a failed setup call adds a C4C failure request; its notes carry the
                        // contract account and the cleaned error message, separated by ";Message:
                        // ".
                        if (errorObserver.requestTag == "SETUP_AUTOPAY_ENROLLMENT") {
                            val contractAccount = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                            viewModel.createC4CRequest(
                                Utility.getDefaultServiceAddress()?.customerNumber.clean(),
                                contractAccount,
                                "Billing",
                                "AutoPay",
                                UserBehaviourUtils.Billing.enrollAPPFailed,
                                dataConstraintMap = extraC4CParams(),
                                ticketNotes = "Contract Account: " + contractAccount + ";Message: " + errorObserver.message.clean(),
                                isNewRequest = true
                            )
                        }
                        showError(errorObserver)
                    } else {
                        showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                            override fun onRetry() {
                                requestAPI(errorObserver.requestTag!!)
                            }
                        })
                    }
                } else {
                    val hostActivity = activity
                    if (hostActivity != null) {
                        // The snackbar stays until dismissed
                        SCMSnackBar.showSnackBar(
                            hostActivity,
                            errorObserver.message,
                            SCMSnackBar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            { requestAPI(errorObserver.requestTag!!) }
                        )
                    }
                }
            }
        }
    }

    /**
     * The status argument is ignored; the dialog is only shown on success.
     */
    override fun onDialogDismissed(status: Boolean) {
        // Event AUTOPAY_STATUS_CHANGED is published before the host activity finishes.
        EventBus.publish(EventBus.AUTOPAY_STATUS_CHANGED)
        activity?.finish()
    }

    /**
     * The step counter is raised before the review loads so the stepper and title show step 2.
     */
    override fun showNextPage() {
        childFragmentManager.findFragmentById(R.id.fragmentContainer)
        currentStep++
        loadReviewFragment()
        updateStepperData()
    }

    /**
     * Same path as a back press or a review cancel.
     */
    override fun showPreviousPage() {
        childFragmentManager.findFragmentById(R.id.fragmentContainer)
        navigateToPreviousStep()
    }

    /**
     * Only opens the terms while the fragment is attached to a context.
     */
    override fun showTermsAndConditions() {
        val context = context
        if (context != null) {
            NavigationUtils.showTerms(context)
        }
    }
}
