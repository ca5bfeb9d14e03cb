/*
 * Shows the auto-pay step of the billing stepper for the default service address and lets the user
 * enroll in, manage, reauthorize or cancel auto-pay, and turn paperless billing on or off. Loading
 * runs as a chain. donInitialApi asks for the current bill and the notification preferences. The
 * bill result stores currentBillDetail and asks for installment eligibility, and that result
 * either renders at once or, for an enrolled account, first fetches the auto-pay list, whose
 * result renders through updateUI. Enroll, manage and reauthorize all request a payment URL and
 * open SCMPaymentActivity with it; the two event-bus subjects subscribed in onCreate restart the
 * load when that flow reports back. The observers write shared fields such as currentBillDetail,
 * isReAuthorized, idEligible and autoPayListObj, and updateUI reads them, so what it shows depends
 * on which results have arrived.
 */
package com.pelnelio.scm.module.billing.view

import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.DataCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.PaymentIFrameType
import com.pelnelio.scm.application.data.PaymentPostBackURLS
import com.pelnelio.scm.application.data.PaymentSourceScreenName
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.SCMSwitchButton
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.databinding.FragmentEnrollAutoPayStepOneDeBinding
import com.pelnelio.scm.module.billing.model.AutoPayData
import com.pelnelio.scm.module.billing.model.AutoPayList
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.billing.viewmodel.EnrollAutoPayViewModel
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.message.model.DashboardNotifications
import com.pelnelio.scm.module.message.viewmodel.MessagingViewModel
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.payment_method.model.AutoPayBankData
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.json.JSONArray
import java.util.Locale

class EnrollAutoPayStepOneFragmentDE : BaseFragment(), IPageTitle, DataCallback<AutoPayData> {
    companion object {
        const val REQUEST_PAYMENT_METHOD = 1001
        /**
         * Copies any given arguments into a new Bundle, so a null args still leaves the fragment
         * with an empty, non-null arguments bundle.
         */
        fun newInstance(args: Bundle?): EnrollAutoPayStepOneFragmentDE {
            return EnrollAutoPayStepOneFragmentDE().apply {
                val bundle = Bundle()
                if (args != null) {
                    bundle.putAll(args)
                }
                arguments = bundle
            }
        }

        const val TAG_NAME = "EnrollAutoPayStepOneFragment"
    }

    private var pageCallback: ChangePageCallback? = null
    lateinit var binding: FragmentEnrollAutoPayStepOneDeBinding
    /**
     * Payment context passed in from the stepper in onAttach. It starts as an empty PayBillData
     * and, with logged-in details added, is sent with the payment-URL request.
     */
    private var data: PayBillData? = PayBillData()
    private lateinit var viewModelPayment: BillingViewModel
    private lateinit var viewModel: EnrollAutoPayViewModel
    private lateinit var paymentviewModel: PaymentMethodViewModel
    private lateinit var notificationViewModel: MessagingViewModel
    /**
     * Latest bill summary from the current-bill request. It is null until the first result, and
     * the null-safe checks below then treat the account as not enrolled with zero amounts.
     */
    private var currentBillDetail: BillSummary? = null
    private var autopaybankdata: AutoPayBankData? = null
    /**
     * Filled from the auto-pay list result. Its referenceNumber is what cancelAutopay sends, and
     * its loginId decides whether the signed-in user may manage the enrollment.
     */
    var autoPayListObj: AutoPayList? = null
    /**
     * Written both by the reauthorize-status observer and by onEligiblePlanChanged; whichever
     * result is handled last decides the value that updateUI reads.
     */
    var isReAuthorized = false
    private var isEbillEnrolled = false
    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel
    /**
     * Eligibility flag from the installment result. It is only used to enable the enroll button
     * for a not-enrolled account that has no amount due and no DNAC indicator.
     */
    private var idEligible = false
    private var autoPayDays = ArrayList<OptionItem>()
    private var selectedAutoPayDay: OptionItem? = null
    private lateinit var notificationPreferenceViewModel: NotificationPreferenceViewModel

    override fun getPageTitle(): String = "Payment Details"

    /**
     * Returns a new empty AutoPayData on each call, and setData ignores its input, so nothing
     * passes to or from the stepper through this callback.
     */
    override fun getData(): AutoPayData? {
        return AutoPayData()
    }

    override fun setData(data: AutoPayData?) {
    }

    /**
     * All six view models are scoped to this fragment. The lateinit fields are read by
     * setObservers and by the fetch helpers, so reading them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initViewModel() {
        viewModelPayment = ViewModelProvider(this)[BillingViewModel::class.java]
        viewModel = ViewModelProvider(this)[EnrollAutoPayViewModel::class.java]
        paymentviewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
        notificationViewModel = ViewModelProvider(this)[MessagingViewModel::class.java]
        paymentArrangementViewModel =
            ViewModelProvider(this)[PaymentArrangementViewModel::class.java]
        notificationPreferenceViewModel =
            ViewModelProvider(this)[NotificationPreferenceViewModel::class.java]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Takes the stepper's shared object only when it is a PayBillData; in any other case data
     * keeps its current value. The null check guarantees a non-null object before
     * hitApiToGetPaymentURL dereferences it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = pageChangeCallback
        if (stepperCommunicationData is PayBillData) {
            data = stepperCommunicationData as PayBillData
        }
        if (data == null) {
            data = PayBillData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // paymentObserver is already set here because Kotlin runs property initializers during
        // construction, before onCreate. One observer serves both subjects, and onDestroy removes
        // it from both.
        EventBus.subscribe(EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK, this, paymentObserver)
        EventBus.subscribe(EventBus.AUTO_PAY_ENROLL_CALL_BACK, this, paymentObserver)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEnrollAutoPayStepOneDeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reloads the bill and the preferences when the default service address changes, since every
     * request here is keyed on that address.
     */
    override fun onDefaultServiceAddressChange() {
        donInitialApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(
            EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK,
            paymentObserver,
        )
        EventBus.unregister(
            EventBus.AUTO_PAY_ENROLL_CALL_BACK,
            paymentObserver,
        )
    }

    /**
     * Also passed as the screen name for the paperless popup event and for the cancel-error
     * tracking call.
     */
    override val analyticsScreenName: String
        get() = "Billing Auto pay Make Payment : Step 1"

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null

    /**
     * Widgets are wired before the first load, so the enroll button starts disabled and stays that
     * way until updateUI decides its state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextToWidgets()
        setListenerOnWidgets()
        donInitialApi()
    }

    /**
     * Every observer uses the fragment as its lifecycle owner. Success and error handlers call
     * hideLoader to clear the loader that the request helpers show.
     */
    override fun setObservers() {

        // After a successful preference update the preferences are read again, so the switch and
        // the status text follow the server's state.
        notificationPreferenceViewModel.getUpdatePreferenceDataAsLiveData().observe(this) {
            hideLoader()
            fetchNotificationPreference()
        }

        notificationPreferenceViewModel.getPreferenceDataAsLiveData().observe(
            this
        ) {

            onPreferenceChanged(it)
        }

        // Sets isReAuthorized when any dashboard notification carries the REAUTHORIZE_AUTOPAY
        // action code, compared without case, and then reloads the bill. onEligiblePlanChanged
        // later sets the flag from the plan for an enrolled account and clears it for any other
        // account.
        notificationViewModel.getReauthorizeStatus().observe(
            this
        ) { dashboardNotifications: DashboardNotifications? ->
            hideLoader()
            isReAuthorized = false
            if (dashboardNotifications?.cspNotifications?.firstOrNull {
                    it.cta_Code.equals("REAUTHORIZE_AUTOPAY", ignoreCase = true)
                } != null) {
                isReAuthorized = true
            }
            fetchCurrentBillDetail()

        }

        // A successful cancel reloads the bill, which re-runs the whole chain and re-renders the
        // not-enrolled state.
        viewModelPayment.cancelAutoPay.observe(this) {
            hideLoader()
            fetchCurrentBillDetail()
        }

        // Handles the auto-pay list result for an enrolled account. The result is stored for
        // cancelling and for the login check in enrolledFlow. The payment-from text joins type and
        // account number; for example, type CHK and number 1234 give CHK1234. The page is then
        // rendered.
        viewModelPayment.autoPayReferenceNumber.observe(this) {
            hideLoader()
            autoPayListObj = it
            binding.txtVPaymentFromId?.text =
                "${(autoPayListObj)?.type}${(autoPayListObj)?.accountNumber}"

            if (binding.txtVPaymentFromId?.text.toString().isNonEmptyString()) {
                binding.txtVPaymentFromIdLabel?.makeGone()
                binding.txtVPaymentFromId?.makeGone()
            } else {
                binding.txtVPaymentFromIdLabel?.makeGone()
                binding.txtVPaymentFromId?.makeGone()

            }
            updateUI()

        }
        // An empty URL is ignored. The post-back target depends only on enrollment: an enrolled
        // account opens the edit flow, and any other account, including one marked for
        // reauthorization but not shown as enrolled, opens the enroll flow.
        paymentviewModel.paymentUrl.observe(this) {
            hideLoader()
            if (it.isNonEmptyString()) {
                if (currentBillDetail?.isAutoPayEnrolled == true || isReAuthorized) {
                    createUserBehaviourRequest(
                        NewUBKeys.AutoPayEnrollSuccess.value
                    )
                } else {
                    createUserBehaviourRequest(
                        NewUBKeys.AutoPayEnrollSuccess.value
                    )
                }

                if (currentBillDetail?.isAutoPayEnrolled == true) {
                    SCMPaymentActivity.launch(
                        requireActivity(),
                        it!!,
                        PaymentPostBackURLS.EditAutoPay
                    )
                } else {
                    SCMPaymentActivity.launch(
                        requireActivity(),
                        it!!,
                        PaymentPostBackURLS.EnrollAutoPay
                    )
                }

            }
        }
        // Start of the load chain; onCurrentBillChanged continues it with the eligibility request.
        viewModelPayment.currentBillDetailAsLiveData.observe(this) {
            onCurrentBillChanged(it)
        }

        paymentArrangementViewModel.selectedInstallmentLiveData.observe(this) {
            onEligiblePlanChanged(it)
        }
        // Error routing differs by source. Preference-update errors always show the generic error,
        // payment-URL and cancel errors also record failure events for their own tags, and the
        // rest go through showErrorMessage.
        notificationPreferenceViewModel.errorObserver.observe(this) {
            onUpdatePreferenceError(it)
        }
        notificationViewModel.errorObserver.observe(this) {
            onErrorShown(it)
        }
        paymentviewModel.errorObserver.observe(this) {
            onPaymentUrlError(it)
        }
        paymentArrangementViewModel.errorObserver.observe(this) {
            onErrorMessage(it)
        }
        viewModelPayment.errorObserver.observe(this) {
            onCancelAutoPayError(it)
        }

    }

    private fun initAutoPayDaysList() {
        autoPayDays.clear()
        autoPayDays.addAll(Utility.getAutoPayDateList())
    }

    /**
     * Both subjects reload the bill and the preferences. Only subject AUTO_PAY_ENROLL_CALL_BACK also offers the paperless
     * popup.
     */
    private val paymentObserver = object : EventObserver<SCMEvent>() {
        override fun onDataChanged(event: SCMEvent) {
            if (event.subject == EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK) {
                donInitialApi()
            }
            if (event.subject == EventBus.AUTO_PAY_ENROLL_CALL_BACK) {
                donInitialApi()
                showPaperLessPopup()
            }
        }
    }

    /**
     * Starts both loads. The bill chain ends in updateUI and the preference load ends in
     * manageEbillView; separate observers handle the two results.
     */
    internal fun donInitialApi() {
        fetchCurrentBillDetail()
        fetchNotificationPreference()
    }

    /**
     * Does nothing when there is no default service address, so the loader is shown only when a
     * request is actually sent.
     */
    private fun fetchCurrentBillDetail() {
        val serviceAddress =
            ServiceAddressHelper.getDefaultServiceAddress()
        if (serviceAddress != null) {
            showLoader()
            viewModelPayment.getCurrentBill(serviceAddress.serviceAccountNumber)
        }
    }

    /**
     * Skipped for a signed-out user. When there is no default address, the account number falls
     * back to an empty string and the owner flag to false.
     */
    private fun fetchNotificationPreference() {
        val sharedUser = SharedUser
        if (sharedUser.isLoggedIn()) {
            val serviceAddressHelper = ServiceAddressHelper
            val defaultServiceAddress =
                serviceAddressHelper.getDefaultServiceAddress()
            notificationPreferenceViewModel.getPreference(
                defaultServiceAddress?.serviceAccountNumber.orEmpty(),
                sharedUser.logInUser?.id.clean(),
                sharedUser.getLoggedInBPNumber(),
                serviceAddressHelper.getDefaultServiceAddress()?.isOwner
                    ?: false
            )
        }
    }

    /**
     * Requests the installment plan that serves as the auto-pay eligibility check; the result
     * arrives in onEligiblePlanChanged.
     */
    private fun getAutoPayEligibleStatus() {
        showLoader()
        paymentArrangementViewModel.getSelectedInstallment(
            3,
            "",
            "",
            "AP",
        )
    }

    /**
     * For an enrolled account, rendering waits for the auto-pay list result, whose observer calls
     * updateUI, and isReAuthorized takes the plan's isReAuth value. For any other account the flag
     * is cleared and the page renders at once.
     */
    private fun onEligiblePlanChanged(plan: EligibleInstallmentPlan) {
        hideLoader()
        idEligible = plan.eligiblePlan
        if (currentBillDetail?.isAutoPayEnrolled == true) {
            hitApiToGetAutoPayList()
            isReAuthorized = plan.isReAuth
        } else {
            isReAuthorized = false
            updateUI()
        }
    }

    private fun hitApiToGetAutoPayList() {
        viewModelPayment.getAutoPayList()
    }

    /**
     * The paperless block stays hidden until preferences arrive, and then manageEbillView shows
     * it. For a PIPP account the balance caption uses the PIPP wording. The enroll button starts
     * disabled, and only updateUI or enrolledFlow enables it.
     */
    private fun setTextToWidgets() {
        binding.llPaperlessBilling.makeGone()

        val serviceAddress =
            Utility.getDefaultServiceAddress()
        if (serviceAddress?.isPIPPAcct == true)
            binding.txtYourBalance?.text =
                getLabelText(R.string.Ml_Here_your_total_PIPP_due)

        binding.btnEnrollAutoPay?.isEnabled = false

        binding.btnEnrollAutoPay?.setOnClickListener {
            hitApiToGetPaymentURL()
        }
        // Reauthorize and enroll/manage both request a payment URL; hitApiToGetPaymentURL chooses
        // the iframe type from the enrollment and reauthorization state.
        binding.btnReauthorizeId.setOnClickListener {
            onReauthorizeClick()
        }

        binding.btnCancelAutoPay?.setOnClickListener {
            onUnenrollClick()
        }

        binding.btnInfo?.setOnClickListener {
            onInfoClick(it)
        }

        // The Payment Activity phrase inside the enrolled heading opens the PAYMENT_DE module with
        // no arguments.
        Utility.makeClickableSpan(
            binding.tvEnrolledAutoPayHeading,
            getLabelText(R.string.ML_Go_To_Payment_Activity_Page_To_Cancel),
            getLabelText(R.string.ML_Payment_Activity),
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(view: View) {
                    fragmentNavigationListener?.loadModuleFragment(
                        "PAYMENT_DE",
                        null,
                    )
                }
            },
        )
    }

    private val autoPayDaysCallback: SingleChoiceItemSelectionListener =
        object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                selectedAutoPayDay = item
                setDataToWidgets()
            }
        }

    private fun setDataToWidgets() {

    }

    /**
     * Retry dispatcher for showErrorMessage. CURRENT_BILL_DETAIL is the only tag it acts on; any
     * other tag leads to no request.
     */
    private fun requestAPI(requestTag: String) {
        if (requestTag == "CURRENT_BILL_DETAIL") {
            fetchCurrentBillDetail()
        }
    }

    /**
     * The provider name inside the disclaimer text becomes a link to the disclaimer dialog. The
     * paperless switch uses a click listener rather than a checked-change listener, so when
     * manageEbillView sets isChecked in code, no dialog opens.
     */
    private fun setListenerOnWidgets() {
        val disclaimerText =
            getLabelText(R.string.Ml_Payments_Processed_By)
        Utility.makeClickableSpan(binding.txtVDisclaimerId,
            disclaimerText,
            "Paymentus",
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(view: View) {
                    PaymentusDisclaimerDialog.show(childFragmentManager)
                }
            })
        binding.switchPaperlessBilling.setOnClickListener { onSwitchClick(it) }
    }

    // Paperless billing switch: checked asks to enroll, unchecked asks to unenroll
    private fun onSwitchClick(v: View) {
        if ((v as SCMSwitchButton).isChecked) enroll() else unenroll()
    }

    /**
     * The {EMAIL} placeholder in the message is replaced with the default address's email, or with
     * nothing when there is none.
     */
    private fun enroll() {
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_Overview_EBILL_DETAIL)
                .replace("{EMAIL}", Utility.getDefaultServiceAddress()?.email ?: "", false),
            requireActivity(),
            getLabelText(R.string.ML_PaperlessEnrollConfirmationTitle),
            false,
            getLabelText(R.string.ML_Enroll),
            View.OnClickListener { onEnrollConfirm() },
            getLabelText(R.string.ML_OTP_Btn_Cancel),
            View.OnClickListener { onEnrollCancel() },
        )

    }

    /**
     * Cancelling keeps the enrollment as it was, so the switch goes back to unchecked.
     */
    private fun onEnrollCancel() {
        binding.switchPaperlessBilling?.isChecked = false
    }

    /**
     * The enroll request and its analytics event are sent only when a user is signed in.
     */
    private fun onEnrollConfirm() {
        if (SharedUser.logInUser != null) {
            hitApiToEnrollEbill(true)
            SCMAnalyticsUtils.logR2Event("ebill_enroll_account_overview", "Account Overview")
        }
    }

    private fun unenroll() {
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_PaperlessUnEnrollConfirmationMessage),
            requireActivity(),
            getLabelText(R.string.ML_PaperlessUnEnrollConfirmationTitle),
            false,
            getLabelText(R.string.ML_UnEnroll),
            View.OnClickListener { onUnenrollConfirm() },
            getLabelText(R.string.ML_OTP_Btn_Cancel),
            View.OnClickListener { onUnenrollCancel() },
        )
    }

    /**
     * Cancelling keeps the user enrolled, so the switch goes back to checked.
     */
    private fun onUnenrollCancel() {
        binding.switchPaperlessBilling.isChecked = true
    }

    private fun onUnenrollConfirm() {
        if (SharedUser.logInUser != null) {
            hitApiToEnrollEbill(false)
            SCMAnalyticsUtils.logR2Event("ebill_unenroll_account_overview", "Account Overview")
        }
    }

    /**
     * Enrollment is read from the BILL_PRGM-EBILL category. Only the first preference's
     * emailStatus counts, and it must equal 1. A null result, a missing category or an empty
     * preference list all count as not enrolled.
     */
    private fun onPreferenceChanged(it: NotificationPreference?) {
            val preferenceCategoryData =
                it?.preferencesCategoryData?.find { category -> category.notificationType == "BILL_PRGM-EBILL" }
            isEbillEnrolled =
                preferenceCategoryData?.preferences?.firstOrNull()?.emailStatus == 1

            manageEbillView()
    }

    /**
     * Shows the paperless block and makes the switch position and the status text both match
     * isEbillEnrolled.
     */
    internal fun manageEbillView() {
        binding.llPaperlessBilling.makeVisible()
        binding.tvPaperlessBillingEnrollStatus.text =
            if (isEbillEnrolled) {
                binding.switchPaperlessBilling?.isChecked = true
                getLabelText(R.string.ML_Enrolled)
            } else {
                binding.switchPaperlessBilling.isChecked = false
                getLabelText(R.string.ML_NotEnrolled)
            }
    }

    /**
     * Shown only when the user is not already enrolled, and only when there is no default address
     * or its roleId is not 38. Accepting enrolls at once, without the confirmation dialog the
     * switch uses. The later button has an empty handler.
     */
    private fun showPaperLessPopup() {
        if (!isEbillEnrolled) {
            val serviceAddress = Utility.getDefaultServiceAddress()
            if (serviceAddress == null || serviceAddress.roleId != 38) {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.Simplyfy_Your_Billing_Detail),
                    requireActivity(),
                    getLabelText(R.string.Simplyfy_Your_Billing),
                    false,
                    getLabelText(R.string.enroll_in_eBill),
                    View.OnClickListener {
                        SCMAnalyticsUtils.logR2Event("enroll_ebill_popup", analyticsScreenName)
                        hitApiToEnrollEbill(true)
                    },
                    getLabelText(R.string.may_be_later),
                    View.OnClickListener { },
                )
            }
        }
    }

    /**
     * Cancels the enrollment identified by the auto-pay list's reference number. On success the
     * observer reloads the bill; a failure tagged CANCEl_AUTO_PAY goes to onCancelAutoPayError.
     */
    private fun cancelAutopay() {
        showLoader()
        viewModelPayment.cancelAutoPay(autoPayListObj?.referenceNumber.clean())
    }

    /**
     * Renders the enrolled or reauthorization state. The balance-due line is hidden when the
     * remaining balance is zero or below. Otherwise it shows the deduction label followed by the
     * due date, converted from the backend format to dd MMM, yyyy.
     */
    private fun enrolledFlow() {
        binding.llEnrolled?.makeVisible()
        binding.tvEnrolledAutoPayHeading?.makeGone()
        binding.txtBalanceDue?.makeVisible()
        binding.btnCancelAutoPay?.makeVisible()
        if ((currentBillDetail?.remainingBalance ?: 0.0) <= 0.0)
            binding.txtBalanceDue.makeGone()
        else binding.txtBalanceDue.makeVisible()
        binding.txtBalanceDue?.let {
            it.text = getLabelText(R.string.ML_Your_Next_Payment_Will_Be_Deducted) +
                " " +
                SCMDateUtils.convertStringToGivenDateFormat(
                    Utility.checkEmptyDateLabel(
                        currentBillDetail?.billDueDateStr
                            .orEmpty(),
                    ), Utility.getBackendDateFormat(), "dd MMM, yyyy"
                )
        }
        // Reauthorization is needed, so the reauthorize button takes the place of the enroll
        // button and the detail text explains why.
        if (isReAuthorized) {
            binding.btnReauthorizeId.visibility = View.VISIBLE
            binding.llPureEnrolledId.visibility = View.VISIBLE
            binding.btnEnrollAutoPay.visibility = View.GONE
            binding.tvDeatilId.text =
                getLabelText(R.string.ML_Reauthorization_For_Auto_Pay_Required)

        } else {
            // Manage is enabled only when the signed-in user's id, with dashes removed, matches
            // the enrollment's loginId without regard to case; for example, id ab-12 matches
            // loginId AB12.
            binding.btnEnrollAutoPay.isEnabled =
               SharedUser.logInUser?.id?.replace("-", "", false).toString()
                    .equals(autoPayListObj?.loginId, true)
            binding.llPureEnrolledId?.makeVisible()
            binding.btnEnrollAutoPay?.makeVisible()
            binding.btnEnrollAutoPay.text =
                getLabelText(R.string.ML_Manage_Autopay)
            binding.tvDeatilId?.makeGone()
        }
    }

    /**
     * Asks for confirmation before cancelling. Only the Yes button has an action; the second
     * button has no handler here.
     */
    private fun onUnenrollClick() {
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_Please_Note_That_Any_Future),
            requireActivity(),
            getLabelText(R.string.ML_Are_You_Sure_Want_To_Unenroll_From_Autopay),
            false,
            getLabelText(R.string.ML_EFFICIENCY_Yes),
            View.OnClickListener { onUnenrollConfirmed() },
            getLabelText(R.string.ML_CancelESNo),
        )
    }

    private fun onUnenrollConfirmed() {
        cancelAutopay()

    }

    private fun onReauthorizeClick() {
        hitApiToGetPaymentURL()
    }

    /**
     * Acts only when the view's context is an Activity. The detailed label, with [CURRENT_DATE]
     * replaced by today's date as MMM dd, yyyy, is used only when a DNAC status exists with
     * dnacFlag false and the bill is known and not enrolled. Every other case shows the fixed
     * sentence.
     */
    private fun onInfoClick(view: View) {
        if (view.context is Activity) {
            val dnacStatus = Utility.getDNAC_Status_Obj()
            val textToShow =
                if (dnacStatus != null && !dnacStatus.dnacFlag && (currentBillDetail != null && !currentBillDetail!!.isAutoPayEnrolled))
                    Utility.getLabelText(
                        R.string.ML_MayNotRecentActivity,
                    ).replace(
                        "[CURRENT_DATE]",
                        SCMDateUtils.getCurrentDateInGivenFormat("MMM dd, yyyy"),
                        false,
                    )
                else
                    "May not reflect the most recent account activity."
            SCMAlertDialog.showDialog(
                textToShow,
                view.context as Activity
            )
        }

    }

    private fun hitApiToGetPaymentURL() {
        // When a user is logged in, data is replaced with its logged-in variant before it is sent.
        data = if (SharedUser.isLoggedIn()) {
            data?.getLoggedInDetails()
        } else {
            data
        }
        // The type is chosen as follows: enrolled and reauthorizing gives AutoPay, enrolled only
        // gives AutoPayEnrolled, and not enrolled gives AutoPay whatever isReAuthorized holds.
        val type = if (currentBillDetail?.isAutoPayEnrolled == true && isReAuthorized)
                PaymentIFrameType.AutoPay.value
            else
                if (currentBillDetail?.isAutoPayEnrolled == true)
                    PaymentIFrameType.AutoPayEnrolled.value
                else
                    PaymentIFrameType.AutoPay.value
        showLoader()
        // The amount sent is the PIPP balance for a PIPP account and the total amount due
        // otherwise. A missing due date is sent as an empty string.
        paymentviewModel.getPaymentUrls(
            Utility.getDefaultServiceAddress()?.isPIPPAcct.parse()
                .let { if (it) currentBillDetail?.extension?.PIPPBalance.parse() else currentBillDetail?.totalAmountDue.parse() },
            currentBillDetail?.billDueDateStr ?: "",
            type,
            data!!,
            PaymentPostBackURLS.EditAutoPay.value,
        )
    }


    /**
     * Sends nothing when no user is signed in. Otherwise the body is an array holding a single
     * program object for BILL_PRGM-EBILL, which carries an empty thresholdValue.
     */
    private fun hitApiToEnrollEbill(accepted: Boolean) {
        if (SharedUser.logInUser == null) {
            return
        }
        showLoader()
        val arrayData = JSONArray()
        val objData = JsonPairUtils.buildJsonPair("programID","BILL_PRGM-EBILL","thresholdValue","")

        // Entries for "preferenceCommunicationDetails"; the mail entry is only sent when enrolling
        val preferenceArrayData = JSONArray()

        // Only when enrolling, the details array gets one MAIL entry with status 1 and the email.
        // The email is lowercased with Locale.ROOT so the result does not depend on the device
        // language. When unenrolling, the array is sent empty.
        if (accepted) {
            val preferenceObjectData = JsonPairUtils.buildJsonPair("communicationStatus","1","medium","MAIL")
            preferenceObjectData.put("value",
                Utility.getDefaultServiceAddress()?.email.clean().lowercase(
                    Locale.ROOT),
            )
            preferenceArrayData.put(0, preferenceObjectData)
        }

        objData.put("preferenceCommunicationDetails", preferenceArrayData)

        arrayData.put(0,objData)
        
        // The status argument is 1 for enroll and 2 for unenroll. The preference type is sent only
        // when enrolling and is empty otherwise.
        notificationPreferenceViewModel.updatePreferenceDE(arrayData,Utility.getDefaultServiceAddress()?.serviceAccountNumber.orEmpty(),
            SharedUser.getLoggedInBPNumber(),
            if (accepted) "1" else "2",if (accepted) Utility.EBILPreferenceType.MPROF_PROFIL_ACCOUNT.value else ""
        )
    }

    /**
     * Stores the bill before asking for eligibility, because onEligiblePlanChanged and updateUI
     * both read it.
     */
    private fun onCurrentBillChanged(currentBillDetail: BillSummary?) {
        hideLoader()
        this.currentBillDetail = currentBillDetail
        getAutoPayEligibleStatus()
    }

    private fun onUpdatePreferenceError(errorObserver: ErrorObserver?) {
        logHttpError(errorObserver)
        hideLoader()
        showError(errorObserver!!)
    }

    private fun onErrorShown(errorObserver: ErrorObserver?) {
        logHttpError(errorObserver)
        hideLoader()
        showErrorMessage(errorObserver)
    }

    /**
     * Codes 102 and 103 show an indefinite snackbar, and code 105 opens the no-connection dialog;
     * in both cases retry passes the error's requestTag to requestAPI. A failed
     * GET_DASHBOARD_NOTIFICATION request still loads the bill, so the page renders without the
     * reauthorization check. Any other non-null error is shown as it is.
     */
    private fun showErrorMessage(errorObserver: ErrorObserver?) {
        if (errorObserver?.errorCode == 102 ||
            errorObserver?.errorCode == 103
        ) {
            getActivity()?.let {
                SCMSnackBar.showSnackBar(
                    it,
                    errorObserver!!.message,
                    SCMSnackBar.LENGTH_INDEFINITE,
                    Utility.getResourceString(R.string.retry),
                    View.OnClickListener {
                        requestAPI(errorObserver.requestTag!!)
                    },
                )
            }
        } else if (errorObserver?.errorCode == 105) {
            showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                override fun onRetry() {
                    requestAPI(errorObserver!!.requestTag!!)
                }
            })
        } else if (errorObserver?.requestTag == "GETAUTOPAY_BANK_LIST") {
            requestAPI("CREATEAUTOPAY_BANK")
        } else if (errorObserver?.requestTag == "GET_DASHBOARD_NOTIFICATION") {
            fetchCurrentBillDetail()
        } else if (errorObserver != null) {
            showError(errorObserver)
        }
    }

    /**
     * After the message is handled, the enroll-failure event is recorded only for the payment-URL
     * request tag.
     */
    private fun onPaymentUrlError(errorObserver: ErrorObserver?) {
        logHttpError(errorObserver)
        hideLoader()
        showErrorMessage(errorObserver)
        if (errorObserver!!.requestTag == "GET_DE_PAYMENT_URL_TAG") {
            createUserBehaviourRequest(
                NewUBKeys.AutoPayEnrollFailed.value,
                null,
                false,
                null,
                false
            )
        }

    }

    private fun onErrorMessage(errorObserver: ErrorObserver?) {
        logHttpError(errorObserver)
        hideLoader()
        showErrorMessage(errorObserver)
    }

    /**
     * The tag is compared exactly as spelled, CANCEl_AUTO_PAY. That case gets its own dialog, a
     * failure event and error tracking; every other error takes the generic path.
     */
    private fun onCancelAutoPayError(errorObserver: ErrorObserver?) {
        logHttpError(errorObserver)
        hideLoader()
        if (errorObserver!!.requestTag == "CANCEl_AUTO_PAY") {
            createUserBehaviourRequest(
                NewUBKeys.AutoPayUnEnrollFailed.value,
                null,
                false,
                null,
                false
            )
            val errorMessage: String = getLabelText(
                R.string.ML_Cancel_Autopay_Error_message_)
            SCMAlertDialog.showDialog(
                errorMessage,
                requireActivity(),
            )
            callErrorTrackApis(analyticsScreenName)
        } else {
            showErrorMessage(errorObserver)
        }
    }

    /**
     * set payment info text with amount and due date.
     */
    private fun setPaymentInfoTextIfDue(textInfo: SCMTextView?) {
        // The text is visible only when the remaining balance is above zero. For a PIPP account it
        // uses the PIPP balance and the PIPP due date, read as MM/dd/yyyy, and chooses the
        // past-due wording once that date has passed.
        if ((currentBillDetail?.remainingBalance ?: 0.0) > 0.0)
            textInfo?.makeVisible()
        else
            textInfo?.makeGone()
        val fomattedRemainingBalance =
            CurrencyUtils.formatCurrency(
                currentBillDetail?.remainingBalance ?: 0.0,
            )
        if (Utility.getDefaultServiceAddress()?.isPIPPAcct == true) {
            var pippStr =
                if (SCMDateUtils.isGivenDatePassed(
                        currentBillDetail?.pIPPDueDateStr.clean(),
                        "MM/dd/yyyy",
                    )
                ) {
                    Utility.getLabelText(
                        R.string.Ml_Your_PIPP_payment_of,
                    )
                } else {
                    Utility.getLabelText(
                        R.string.Ml_Pay_Amount_Fully_By_To_Receive,
                    )
                }
            if (textInfo != null) {
                pippStr = pippStr.replace(
                    "[DUE_AMOUNT]",
                    CurrencyUtils.formatCurrency(
                        currentBillDetail?.extension?.PIPPBalance.parse(),
                    ),
                    false,
                )
                pippStr = pippStr.replace(
                    "[DUE_DATE]",
                    SCMDateUtils.convertStringToGivenDateFormat(
                        currentBillDetail?.pIPPDueDateStr.clean(),
                        "MM/dd/yyyy",
                        "MMM dd, yyyy",
                    ),
                    false,
                )
                textInfo.text = pippStr
            }
        } else {
            // For non-PIPP accounts the cases are checked in this order: the bill's
            // isDueDateCrossed flag; then a missing due date or one equal to the NA label, which
            // shows only the amount; then a due date already passed by the date check; then the
            // days-remaining message.
            if (currentBillDetail != null && currentBillDetail!!.isDueDateCrossed) {
                if (textInfo != null) {
                    var dueMessage: String = Utility.getLabelText(R.string.ML_BillOverDue)
                    dueMessage = dueMessage.replace("[AMOUNT]", fomattedRemainingBalance, false)
                    dueMessage = dueMessage.replace(
                        "[DUE_DATE]",
                        SCMDateUtils.convertStringToGivenDateFormat(
                            Utility.checkEmptyDateLabel(
                                currentBillDetail?.billDueDateStr
                                    .orEmpty()
                            ), Utility.getBackendDateFormat(), "MMM dd, yyyy"
                        ),
                        false,
                    )
                    textInfo.text = dueMessage
                }
            } else if (currentBillDetail?.billDueDateStr.isEmptyString() ||
                currentBillDetail?.billDueDateStr.equals(
                    Utility.getLabelText(R.string.ML_NA_),
                    false
                )
            ) {
                textInfo?.text =
                    Utility.getLabelText(R.string.ML_Your_Next_Payment) + " " + fomattedRemainingBalance
            } else {
                if (currentBillDetail?.billDueDateStr.isNonEmptyString() &&
                    SCMDateUtils.isGivenDatePassed(
                        currentBillDetail?.billDueDateStr.clean(),
                        Utility.getBackendDateFormat(),
                    )
                ) {
                    var dueMessage: String = Utility.getLabelText(R.string.ML_BillOverDue)
                    if (textInfo == null) {
                        return
                    }
                    dueMessage =
                        dueMessage.replace("[AMOUNT]", fomattedRemainingBalance, false)
                    dueMessage = dueMessage.replace(
                        "[DUE_DATE]",
                        SCMDateUtils.convertStringToGivenDateFormat(
                            currentBillDetail?.billDueDateStr.clean(),
                            Utility.getBackendDateFormat(),
                            "MMM dd, yyyy"
                        ),
                        false,
                    )
                    textInfo.text = dueMessage
                } else {
                    // Builds the days-remaining message; for example, a balance of 50 due in 3
                    // days fills [AMOUNT] with the formatted 50, [REMAINING_DAYS] with 3 and
                    // [DUE_DATE] with the converted date.
                    val remainingDays = SCMDateUtils.getRemainingDays(
                        currentBillDetail?.billDueDateStr
                            .orEmpty(), Utility.getBackendDateFormat()
                    )
                    if (remainingDays == 0) {
                        Utility.getLabelText(R.string.ML_Your_Next_Payment)
                    } else if (textInfo != null) {
                        var dueMessage: String = Utility.getLabelText(R.string.ML_BillDue)
                        dueMessage = dueMessage.replace(
                            "[AMOUNT]",
                            fomattedRemainingBalance,
                            false,
                        )
                        dueMessage = dueMessage.replace(
                            "[REMAINING_DAYS]",
                            remainingDays.toString(),
                            false
                        )
                        dueMessage = dueMessage.replace(
                            "[DUE_DATE]",
                            SCMDateUtils.convertStringToGivenDateFormat(
                                Utility.checkEmptyDateLabel(
                                    currentBillDetail?.billDueDateStr
                                        .orEmpty()
                                ), Utility.getBackendDateFormat(), "MMM dd, yyyy"
                            ),
                            false,
                        )
                        textInfo.text = dueMessage
                    }
                }
            }
        }
    }

    /**
     * With empty extras, the view models created through ViewModelProvider(this) in initViewModel
     * receive an empty CreationExtras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    /**
     * Hides every state-dependent view first, so each render starts from the same baseline
     * whatever the previous state was. It then shows the balance (the PIPP balance for a PIPP
     * account, the remaining balance otherwise) and chooses the enrolled or not-enrolled layout.
     */
    private fun updateUI() {
        val serviceAddress =
            ServiceAddressHelper.getDefaultServiceAddress()
        if (serviceAddress != null) {
            binding.tVAddressId.text = serviceAddress.toString()
            binding.tVAccountNumberId.text =
                getLabelText(R.string.ML_Account) + ": " + serviceAddress.serviceAccountNumber
        }

        binding.tvDeatilId?.makeVisible()
        binding.llEnrolled.visibility = View.GONE
        binding.btnReauthorizeId.visibility = View.GONE
        binding.tvEnrolledAutoPayHeading.visibility = View.GONE
        binding.txtBalanceDue.visibility = View.GONE
        binding.btnCancelAutoPay.visibility = View.GONE
        binding.btnMakePayment.visibility = View.GONE
        binding.txtVDisclaimerId.visibility = View.GONE

        if (Utility.getDefaultServiceAddress()?.isPIPPAcct.parse()) {
            binding.txtBalanceAmount.text =
                CurrencyUtils.formatCurrency(
                    currentBillDetail?.extension?.PIPPBalance.parse()
                )
        } else {
            binding.txtBalanceAmount.text =
                CurrencyUtils.formatCurrency(currentBillDetail?.remainingBalance ?: 0.0)
        }

        // Reauthorization alone is enough to show the enrolled layout, even if the bill does not
        // mark the account as enrolled.
        if (currentBillDetail?.isAutoPayEnrolled == true || isReAuthorized) {
            enrolledFlow()
        } else {
            binding.btnEnrollAutoPay?.makeVisible()
            binding.txtVDisclaimerId.visibility = View.VISIBLE
            binding.btnEnrollAutoPay.text =
                getLabelText(R.string.ML_Enroll_In_Autopay)
            // For a not-enrolled account the detail text is chosen in order. An amount due above
            // zero asks the user to pay first: enroll stays disabled, and Make Payment appears
            // when the user has Payments.MakePayment access. Otherwise a DNAC indicator keeps
            // enroll disabled and adds the DNAC expiry date, converted from yyyy-MM-dd'T'HH:mm:ss
            // to MM/dd/yyyy. Otherwise the enroll button follows idEligible.
            binding.tvDeatilId.text = if ((currentBillDetail?.totalAmountDue ?: 0.0) > 0.0) {
                if (Utility.hasAccess("Payments.MakePayment")) {
                    binding.btnMakePayment.visibility = View.VISIBLE
                }
                binding.txtVDisclaimerId.visibility = View.VISIBLE
                binding.btnMakePayment.setOnClickListener {
                    onPaymentClick()
                }
                binding.btnEnrollAutoPay.isEnabled = false
                binding.txtBalanceDue.visibility = View.VISIBLE
                setPaymentInfoTextIfDue(binding.txtBalanceDue)
                getLabelText(
                    R.string.Ml_This_Account_Currently_Not_Enrolled_ClearOut_Balance,
                )
            } else {
                if (currentBillDetail != null && currentBillDetail!!.DNACIndicator) {
                    binding.btnEnrollAutoPay.isEnabled = false
                    val dnacText: String =
                        getLabelText(R.string.ML_DNC_Text)
                    val dnacStatus = Utility.getDNAC_Status_Obj()
                    "$dnacText ${
                        SCMDateUtils.convertStringToGivenDateFormat(
                            dnacStatus?.dnacExpiryDate.orEmpty(),
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "MM/dd/yyyy"
                        )
                    }"
                } else {
                    binding.btnEnrollAutoPay.isEnabled = idEligible
                    getLabelText(
                        R.string.Ml_This_Account_is_Currently_Not,
                    )
                }
            }
        }
    }

    /**
     * Opens the pay-bill module with a bundle that marks the auto-pay screen as the source.
     */
    private fun onPaymentClick() {
        fragmentNavigationListener?.loadModuleFragment(
            "PAY_BILL",
            BillingActivity.getBundle(
                null,
                PaymentSourceScreenName.AutoPayScreen.value,
            ),
        )
    }
}
