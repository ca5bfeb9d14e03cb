/*
 * Runs the pay bill flow as the parent of child step fragments. It keeps the step counter and the
 * shared PayBillData, swaps steps into fragmentContainer through loadStep, and moves forward or
 * back when a step calls showNextPage or showPreviousPage. Requests go out through
 * BillingViewModel and PaymentMethodViewModel and are resumed in the observers set in
 * setObservers. Paying therefore runs as a chain: review proceed, an optional payment token fetch,
 * the duplicate check, an optional user payment token or profile creation, then the payment call.
 * A finished payment opens the success dialog, and errors from both view models go through
 * onError.
 */
package com.pelnelio.scm.module.billing.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.StepperCommunicationListener
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.convertToJSONString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentPayBillBinding
import com.pelnelio.scm.module.billing.model.AccountDetails
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.model.PaymentResponse
import com.pelnelio.scm.module.billing.model.RatingData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.view.ReviewDetailsFragment
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hosts the pay bill flow under a stepper. A guest first verifies the account; then the payment
 * method, date and amount are chosen, reviewed, and paid. A payment dated after today is
 * scheduled as a future payment.
 */
class PayBillFragment : BaseFragment(), ChangePageCallback, ReviewDetailsFragment.ReviewCallback,
    OnBackPressListener, StepperCommunicationListener {

    companion object {
        const val TAG_NAME = "PayBillFragment"
        /**
         * Written by createBundle and read back in onViewCreated; the same arguments are also
         * handed to each child step's newInstance.
         */
        private const val EXTRA_ACCOUNT_NUMBER = "com.pelnelio.scm.ACCOUNT_NUMBER"

        /**
         * A null account number is stored as null under the key.
         */
        fun createBundle(accountNumber: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_ACCOUNT_NUMBER, accountNumber)
            return bundle
        }

        /**
         * Arguments are always set, as an empty bundle when none is given.
         */
        fun newInstance(bundle: Bundle?): PayBillFragment {
            val fragment = PayBillFragment()
            val arguments = Bundle()
            if (bundle != null) {
                arguments.putAll(bundle)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var binding: FragmentPayBillBinding
    private lateinit var viewModel: BillingViewModel
    private lateinit var paymentMethodViewModel: PaymentMethodViewModel

    /**
     * Shared with the child steps through getStepperCommunicationData.
     */
    private var data = PayBillData()
    /**
     * One-based position in the stepper; showNextPage raises it, navigateToPreviousStep lowers it,
     * and both refresh the stepper from it.
     */
    private var currentStep = 1
    /**
     * Stays null until the first step is loaded; the account detail observer relies on that to
     * load the first step only once.
     */
    private var currentFragment: Fragment? = null
    /**
     * Null until fetched in makePayment; once set, later passes of makePayment skip fetching it.
     */
    private var userPaymentToken: UserPaymentToken? = null
    /**
     * Filled by the getRating reply; its rateAppAttempt plus one is what either rating answer
     * sends back.
     */
    var ratingData = RatingData()

    /**
     * The steps before the review: a guest starts by verifying the account.
     */
    private val totalSteps: Int
        get() = if (SharedUser.isLoggedIn()) 2 else 3

    override val analyticsScreenName: String get() {
        return "Billing : Make Payment"
    }

    /**
     * Replaces the fragment's default extras with an empty set, so the ViewModelProvider calls in
     * initViewModel pass no extras to the factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Returns the object itself, not a copy, so whatever a step changes on it is what review and
     * payment read.
     */
    override fun getStepperCommunicationData(): Any? {
        return data
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(R.string.ML_MakePayment))
    }

    override fun initViewModel() {
        // Both view models are scoped to this fragment, so their observers live for the whole
        // flow.
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        paymentMethodViewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPayBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stepper gets as many states as totalSteps and starts on the first.
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(totalSteps),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
        // A logged-in user skips verification: the first step is loaded only when the account
        // details arrive, in the observer.
        if (SharedUser.isLoggedIn()) {
            // A logged-in user pays for the given account, or the default service address.
            data.getLoggedInDetails(arguments?.getString(EXTRA_ACCOUNT_NUMBER))
            fetchAccountData()
            // A failure of this lookup is swallowed in onError by its tag.
            viewModel.getRating(SharedUser.logInUser?.id.clean())
        } else {
            // Loaded without a back stack entry, so going back from it reaches the empty stack and
            // finishes the activity.
            loadStep(PayBillVerifyAccountFragment.newInstance(arguments), PayBillVerifyAccountFragment.TAG_NAME, false)
        }
    }

    /**
     * Without a default service address nothing is requested and no loader is shown.
     */
    fun fetchAccountStatus() {
        val serviceAddress = Utility.getDefaultServiceAddress()
        if (serviceAddress != null) {
            showLoader()
            viewModel.getAccountStatusData(serviceAddress.serviceAccountNumber, serviceAddress.customerNumber)
        }
    }

    /**
     * The reply arrives in accountDetailAsLiveData, whose observer hides this loader.
     */
    fun fetchAccountData() {
        showLoader()
        viewModel.getServiceAccountDetails(data.serviceAccountNumber)
    }

    private fun loadStep(fragment: Fragment, tag: String, addToBackStack: Boolean) {
        // currentFragment is set right after the transaction so updateStepperData reads the new
        // step's title.
        Utility.addOrReplaceFragment(childFragmentManager, R.id.fragmentContainer, fragment, tag, addToBackStack, true)
        currentFragment = fragment
        updateStepperData()
    }

    private fun updateStepperData() {
        val fragment = currentFragment
        if (fragment is IPageTitle) {
            // Only steps implementing IPageTitle get a title, for example "Step 2: " followed by
            // the page title; the stepper state below is updated for every step.
            binding.stepperContainer.txtStepperTitle?.text = "Step " + currentStep + ": " + fragment.getPageTitle()
        }
        binding.stepperContainer.stepper?.currentStateNumber = SCMStepper.getStateNumberByPosition(currentStep)
    }

    override fun showNextPage() {
        // Logged in, totalSteps is 2, so from step 1 the count becomes 2 and, not being below 2,
        // loads the review. A guest has 3: step 2 is payment detail and step 3 the review.
        currentStep++
        if (currentStep < totalSteps) {
            loadStep(PayBillPaymentDetailFragment.newInstance(arguments), "PayBillPaymentDetailFragment", true)
        } else {
            // Review items are built from data at this moment, so changes after this point do not
            // show on the review.
            loadStep(ReviewDetailsFragment.newInstance("PAY_BILL", createReviewItems()), "ReviewDetailsFragment", true)
        }
    }

    override fun showPreviousPage() {
        navigateToPreviousStep()
    }

    private fun navigateToPreviousStep() {
        // A non-empty back stack means a step was pushed over another; an empty one means the
        // first step is shown.
        if (childFragmentManager.backStackEntryCount > 0) {
            currentStep--
            childFragmentManager.popBackStack()
            // popBackStack only schedules the pop, so pending transactions run first; otherwise
            // findFragmentById would still return the step being removed.
            childFragmentManager.executePendingTransactions()
            currentFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer)
            updateStepperData()
        } else {
            // Leaving from the first step closes the whole host activity.
            activity?.finish()
        }
    }

    override fun onBackPressed(): Boolean {
        // On step 1 false is returned so the host handles back itself.
        if (currentStep > 1) {
            navigateToPreviousStep()
            return true
        }
        return false
    }

    private fun isFuturePayment(): Boolean {
        // With no date chosen the payment counts as made today.
        val paymentDate = data.paymentDate ?: return false
        // The same-day test is needed because a time later today is after now yet still today: a
        // date of today 23:00 against now 10:00 gives after true, but the payment is not future.
        return !SCMDateUtils.isSameDay(paymentDate, Date()) && paymentDate.after(Date())
    }

    private fun createReviewItems(): ArrayList<ReviewItem> {
        // A missing date is shown as today.
        val paymentDate = data.paymentDate ?: Date()
        // A missing convenience fee shows as 0.0, while the total comes from data.getTotalAmount.
        return arrayListOf(
            ReviewItem(getString(R.string.scm_dollar), getLabelText(R.string.ML_PaymentAmount), CurrencyUtils.formatCurrency(data.paymentAmount)),
            ReviewItem(getString(R.string.scm_dollar), "Convenience Fee", CurrencyUtils.formatCurrency(data.convenienceFee?.convenienceFee ?: 0.0)),
            ReviewItem(getString(R.string.scm_dollar), "Total Amount", CurrencyUtils.formatCurrency(data.getTotalAmount())),
            ReviewItem(getString(R.string.scm_calendar), getLabelText(R.string.ML_PaymentDate), SimpleDateFormat("MM/dd/yyyy", Locale.US).format(paymentDate)),
            ReviewItem(getString(R.string.scm_payment_method_bank), Utility.getLabelText(R.string.ML_PaymentMethod), data.paymentMethodData?.getDetailedLabel(true).clean())
        )
    }

    override fun onReviewCancel() {
        navigateToPreviousStep()
    }

    /**
     * Starts the payment chain; nothing is paid before the duplicate check answers.
     */
    override fun onReviewProceed() {
        checkDuplicatePayment()
    }

    override fun showTermsAndConditions() {
        context?.let { NavigationUtils.showTerms(it) }
    }

    /**
     * The gateway is asked first whether the same amount was paid or is being processed, with a
     * payment token fetched beforehand when none is held. A guest's token is the one that step 1's
     * account check gave.
     */
    private fun checkDuplicatePayment() {
        showLoader()
        // The loader stays up while the token is fetched; its observer calls this method again,
        // which then passes this check.
        if (SharedUser.isLoggedIn() && !SharedUser.hasValidPaymentToken) {
            paymentMethodViewModel.getPaymentToken()
            return
        }
        // Falls back to data.serviceAccountNumber when the account details were not loaded; a
        // guest uses the pre-login token instead of the logged-in one.
        paymentMethodViewModel.getDuplicatePaymentDetail(
            data.accountData?.accountNumber ?: data.serviceAccountNumber,
            data.paymentAmount,
            (if (SharedUser.isLoggedIn()) SharedUser.paymentToken?.accessToken else SharedUser.preLoginPaymentToken).clean()
        )
    }

    /**
     * A new method that is to be saved is added to the profile first, its new profile then pays.
     */
    private fun makePayment() {
        // These returns come before showLoader, so nothing is shown and nothing is paid when
        // either is missing.
        val paymentMethodData = data.paymentMethodData ?: return
        val accountData = data.accountData ?: return
        showLoader()
        // Saving a new method is checked before the date, so even a future payment first creates
        // the profile. The profile observer then calls this again with the returned method, which
        // leaves this branch once it has a customerRefNumber.
        if (SharedUser.isLoggedIn() && paymentMethodData.customerRefNumber.isEmpty() && paymentMethodData.saveAfterPayment) {
            // With payment security on, the user payment token is fetched first; its observer
            // stores it and calls makePayment again.
            if (BillingUtils.isPaymentSecurityEnabled() && userPaymentToken == null) {
                paymentMethodViewModel.getUserPaymentToken(SharedUser.logInUser?.id, accountData.accountNumber)
            } else if (paymentMethodData.type == "CARD") {
                viewModel.createCardProfileBeforePayment(paymentMethodData, accountData, SharedUser.paymentToken?.accessToken.clean(), userPaymentToken)
            } else {
                viewModel.createBankProfileBeforePayment(paymentMethodData, accountData, SharedUser.paymentToken?.accessToken.clean(), userPaymentToken)
            }
        } else if (isFuturePayment()) {
            // paymentDate!! holds because isFuturePayment is true only with a non-null date;
            // amounts and the fee go as strings.
            val params = hashMapOf<String, Any>(
                "accountNumber" to accountData.accountNumber,
                "bpNumber" to accountData.customerNumber,
                "AccountUtilityId" to "1",
                "customerRefNum" to paymentMethodData.customerRefNumber,
                "paymentMethodType" to paymentMethodData.getPaymentTypeId(),
                "Amount" to data.paymentAmount.toString(),
                "convenienceFee" to (data.convenienceFee?.convenienceFee ?: 0.0).toString(),
                "paymentDate" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(data.paymentDate!!),
                "ChannelType" to "ANDROID"
            )
            // The signature is computed over the same params map that is posted, so any key must
            // be added to params before this line.
            val headers = hashMapOf(
                "Authorization" to "Bearer " + SharedUser.paymentToken?.accessToken.clean(),
                "X-Signature" to Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString()))
            )
            viewModel.postFutureTokenizedPayment(params, headers)
        } else if (paymentMethodData.customerRefNumber.isNonEmptyString()) {
            // A method with a customerRefNumber is a saved one and pays through the wallet;
            // otherwise type "CARD" picks card and any other type bank.
            viewModel.makeWalletPayment(data)
        } else if (paymentMethodData.type == "CARD") {
            viewModel.makePreLoginCardPayment(data)
        } else {
            viewModel.makePreLoginBankPayment(data)
        }
    }

    private fun onPaymentDone(paymentResponse: PaymentResponse, isFuture: Boolean) {
        hideLoader()
        if (SharedUser.isLoggedIn()) {
            // Refreshes the account status after the payment; the observer stores it in
            // BillingUtils.accountStatus.
            fetchAccountStatus()
        }
        // An empty txRefNum falls back to orderId, so "Confirmation#: " is followed by whichever
        // is set.
        val bundle = SuccessExtrasBuilder()
            .items(createReviewItems())
            .transactionID("Confirmation#: " + paymentResponse.txRefNum.ifEmpty { paymentResponse.orderId })
            .transactionStatusLabel("Success!")
            .transactionMessage(
                if (isFuture) "Your payment has been scheduled." else "Thank you! Your payment has been submitted."
            )
            .build()
        // isFuture also chooses the message above: "scheduled" for a future payment, "submitted"
        // otherwise.
        SuccessDialogFragment.show(childFragmentManager, bundle, PaymentSuccessDialogListener(isFuture, paymentResponse, this))
    }

    /**
     * Asks for a store rating once after a payment. Either answer is recorded as one more attempt.
     */
    fun showInAppRatingDialog() {
        // Without an activity no dialog opens and no attempt is recorded.
        val hostActivity = activity ?: return
        // Each answer sends the previous count plus one, for example "2" after one earlier
        // attempt.
        val userId = SharedUser.logInUser?.id.clean()
        SCMAlertDialog.showDialog(
            "Enjoying the app? Please take a moment to rate it.",
            hostActivity,
            positiveTitle = "Rate Now",
            positiveListener = {
                viewModel.setRating(userId, (ratingData.rateAppAttempt + 1).toString(), true)
                startInAppReview(hostActivity)
            },
            negativeTitle = "Not Now",
            negativeListener = {
                viewModel.setRating(userId, (ratingData.rateAppAttempt + 1).toString(), false)
                notifyPaymentSuccessAndFinish()
            }
        )
    }

    private fun startInAppReview(hostActivity: Activity) {
        val manager = ReviewManagerFactory.create(hostActivity)
        // The flow finishes once the review completes and also when the request fails, so the user
        // is never left on this screen.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(hostActivity, task.result).addOnCompleteListener {
                    notifyPaymentSuccessAndFinish()
                }
            } else {
                notifyPaymentSuccessAndFinish()
            }
        }
    }

    /**
     * Event EDIT_PAYMENT_ACTIVITY_PAYMENTUS refreshes the payment activity lists before the flow closes.
     */
    fun notifyPaymentSuccessAndFinish() {
        // Published before finish so listeners get the event while the flow still exists.
        EventBus.publish(EventBus.EDIT_PAYMENT_ACTIVITY_PAYMENTUS)
        activity?.finish()
    }

    override fun setObservers() {
        viewModel.accountDetailAsLiveData.observe(this) { details ->
            hideLoader()
            data.accountData = AccountDetails.createAccountData(details)
            // Later replies only replace accountData; the first step is pushed only on the first
            // one, without a back stack entry.
            if (currentFragment == null) {
                loadStep(PayBillPaymentDetailFragment.newInstance(arguments), "PayBillPaymentDetailFragment", false)
            }
        }
        viewModel.accountStatusAsLiveData.observe(this) { statusList ->
            hideLoader()
            // The status list is kept globally in BillingUtils, not in data.
            BillingUtils.accountStatus = statusList
        }
        viewModel.ratingAsLiveData.observe(this) { rating ->
            ratingData = rating
        }
        paymentMethodViewModel.getPaymentTokenAsLiveData().observe(this) {
            hideLoader()
            // The new token lets the duplicate check go ahead.
            checkDuplicatePayment()
        }
        paymentMethodViewModel.getUserPaymentTokenASLivedata().observe(this) { token ->
            hideLoader()
            userPaymentToken = token
            // makePayment now finds userPaymentToken set and goes on to create the profile.
            makePayment()
        }
        // A duplicate or a payment still in process needs the user's confirmation to go on.
        paymentMethodViewModel.getDuplicatePaymentDetailAsLiveData().observe(this) { detail ->
            hideLoader()
            if (detail.hasDuplicatePayment || detail.hasPaymentUnderProcess) {
                // Cancel has no listener, so the dialog closes with the loader already hidden and
                // no payment made.
                SCMAlertDialog.showDialog(
                    detail.message,
                    requireActivity(),
                    positiveTitle = getLabelText(R.string.ML_Continue),
                    positiveListener = { makePayment() },
                    negativeTitle = getLabelText(R.string.ML_Cancel)
                )
            } else {
                // No duplicate and nothing in process: payment goes ahead without asking.
                makePayment()
            }
        }
        viewModel.paymentProfileCreatedAsLiveData.observe(this) { paymentMethodData ->
            hideLoader()
            // The nickname the user entered is copied onto the created profile before it replaces
            // data.paymentMethodData.
            paymentMethodData.nickName = data.paymentMethodData?.nickName.clean()
            data.paymentMethodData = paymentMethodData
            makePayment()
        }
        // Both payment replies end in onPaymentDone; the flag selects the future payment wording.
        viewModel.paymentResponseAsLiveData.observe(this) { onPaymentDone(it, false) }
        viewModel.futurePaymentResponseAsLiveData.observe(this) { onPaymentDone(it, true) }
        viewModel.errorObserver.observe(this) { onError(it) }
        paymentMethodViewModel.getErrorObserver().observe(this) { onError(it) }
    }

    private fun onError(errorObserver: ErrorObserver) {
        logHttpError(errorObserver)
        // The loader is hidden before the tag check, so rating errors hide it too.
        hideLoader()
        // The rating lookup is optional and its failure is not shown.
        if (errorObserver.requestTag == "GET_RATING" || errorObserver.requestTag == "SET_RATING") {
            return
        }
        // errorCode 105 opens the no-connection dialog with a retry listener that holds this error
        // and fragment; any other code shows the error.
        if (errorObserver.errorCode == 105) {
            showNoConnectionDialog(PayBillFragmentRetryListener(errorObserver, this))
        } else {
            showError(errorObserver)
        }
    }
}
