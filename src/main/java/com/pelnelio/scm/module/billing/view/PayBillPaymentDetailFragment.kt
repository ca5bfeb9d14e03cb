/*
 * Drives one step of a bill-payment flow, where the user picks a payment method, a payment date
 * and an amount, and the result is written into a shared PayBillData for later steps. Work starts
 * in onViewCreated with an account-status request. Its observer calls fetchCurrentBill, and a
 * loaded bill then fires the paperless and default-method requests. Pressing Next validates the
 * input and copies it into PayBillData. A logged-in user then gets a scheduled-payment check, with
 * a payment token created first when needed; guests go straight to convenience fees. The fee
 * observer validates the amount against the returned limits before moving to the next page. All
 * four view models report failures into one shared error observer.
 */
package com.pelnelio.scm.module.billing.view

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.FragmentPaymentDetailPayBillBinding
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.ConvenienceFee
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.model.PaymentActivity
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.login.model.LogInUser
import com.pelnelio.scm.module.login.model.LoginCustomData
import com.pelnelio.scm.module.login.model.LoginData
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.view.NewPaymentMethodActivity
import com.pelnelio.scm.module.payment_method.view.PaymentMethodActivity
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.switch_account.model.AccountOverview
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import java.util.Calendar
import java.util.Date

/**
 * Implements the amount and date dialog listeners, so the child dialogs shown from the row
 * callbacks report the user's pick back here, and each pick re-renders the rows through
 * setDataToWidgets.
 */
class PayBillPaymentDetailFragment : BaseFragment(), IPageTitle,
    PaymentAmountDialogFragment.PaymentAmountListener,
    PaymentDateDialogFragment.PaymentDateListener {
    private lateinit var binding: FragmentPaymentDetailPayBillBinding
    /**
     * initViewModel creates all four view models with this fragment as the owner, so their
     * LiveData streams and error streams are scoped to this fragment.
     */
    private lateinit var viewModel: BillingViewModel
    private lateinit var accountViewModel: ServiceAccountViewModel
    private lateinit var paymentMethodViewModel: PaymentMethodViewModel
    private lateinit var historyViewModel: BillingHistoryViewModel

    /**
     * Assigned in onAttach from the base class's pageChangeCallback; it is used to step the
     * surrounding flow forward after a valid fee check, and backward on cancel.
     */
    private var pageCallback: ChangePageCallback? = null
    /**
     * The shared flow model taken from stepperCommunicationData. It stays null until
     * fetchAccountStatus finds a PayBillData there, and fetchCurrentBill and updateDataModel read
     * it again from the same source.
     */
    private var data: PayBillData? = null

    /**
     * Each container is the root of an included row layout, so the title and subtitle views inside
     * it are looked up by the same two ids in every row.
     */
    private var paymentMethodContainer: View? = null
    private var paymentDateContainer: View? = null
    private var paymentAmountContainer: View? = null

    private var lblPaymentMethod: TextView? = null
    private var tvPaymentMethod: TextView? = null
    private var lblPaymentDate: TextView? = null
    private var tvPaymentDate: TextView? = null
    private var lblPaymentAmount: TextView? = null
    private var tvPaymentAmount: TextView? = null

    /**
     * Comes either from the fragment arguments or from the current-bill response; once it is
     * non-null, fetchCurrentBill reuses it instead of sending a request.
     */
    private var billSummary: BillSummary? = null
    private var paymentMethodData: PaymentMethodData? = null
    private var convenienceFee: ConvenienceFee? = null
    private var accountOverview: AccountOverview? = null
    /**
     * Starts as the current moment, so the payment is for today unless the date dialog returns
     * another date.
     */
    private var paymentDate: Date = Date()
    /**
     * A value of 0.0 means no amount has been chosen: hasValidInput and validateAmountMaxMinLimit
     * both reject exactly 0.0, and handleBillData seeds this with the bill's remaining balance.
     */
    private var selectedPaymentAmount: Double = 0.0
    /**
     * Handed back to the amount dialog so it can reopen with the last chosen option selected.
     */
    private var selectedAmountType: Int = 1
    /**
     * These field defaults are replaced by initData with 1.0 and 10000.0 during onViewCreated. The
     * convenience-fee response then replaces both again, just before validateAmountMaxMinLimit
     * uses them.
     */
    private var minimumAllowedAmount: Double = 10.0
    private var maximumAllowedAmount: Double = 100.0

    // Request to repeat once a payment token has been received
    private var pendingAction: Int = GET_FUTURE_PAYMENT

    /**
     * With empty creation extras, the view models built through ViewModelProvider(this) get no
     * arguments bundle or saved-state owner in their extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * setObservers reads all four of these fields, so it can only run after they are assigned
     * here.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        accountViewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
        paymentMethodViewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
        historyViewModel = ViewModelProvider(this)[BillingHistoryViewModel::class.java]
    }

    /**
     * Wires the response chain: account status leads to the current bill, the bill leads to
     * paperless data and payment profiles, and the token, payment-activity and convenience-fee
     * responses continue the Next-button path.
     */
    override fun setObservers() {
        viewModel.accountStatusAsLiveData.observe(this) { arrayList ->
            hideLoader()
            // BillingUtils.accountStatus is global state; isOnlinePaymentAllowed and
            // isEligibleForSchedulePayment read it, so it must be stored before the calls below. A
            // null list throws at this point.
            BillingUtils.accountStatus = arrayList!!
            // The date row is wired (or not) by the schedule-payment eligibility of the status just read.
            setListenerOnWidgets()
            // When online payment is not allowed, the chain stops here: no bill, paperless or
            // payment-profile request is made.
            if (BillingUtils.isOnlinePaymentAllowed()) {
                fetchCurrentBill()
            }
        }
        viewModel.currentBillDetailAsLiveData.observe(this) { billSummary ->
            hideLoader()
            this.billSummary = billSummary
            handleBillData()
        }
        // Takes the server's limits (a null max or min throws at this point) and only advances the
        // flow when the amount fits them. For example, with min 1.0, max 500.0 and an amount of
        // 600.0, the max-amount dialog shows and the page stays.
        viewModel.convenienceFeesAsLiveData.observe(this) { convenienceFee ->
            hideLoader()
            this.convenienceFee = convenienceFee
            this.data?.convenienceFee = convenienceFee
            this.maximumAllowedAmount = this.convenienceFee?.maxAmount!!
            this.minimumAllowedAmount = this.convenienceFee?.minAmount!!
            if (validateAmountMaxMinLimit()) {
                if (this.pageCallback != null) {
                    this.pageCallback!!.showNextPage()
                }
            }
        }
        // The overview is stored both here and on the shared model; it only decides whether the
        // paperless checkbox is shown.
        accountViewModel.getAccountOverviewResultAsLiveData().observe(this) { accountOverview ->
            hideLoader()
            this.accountOverview = accountOverview
            this.data?.accountOverview = accountOverview
            handlePaperlessStatus()
        }
        // Picks the first profile flagged as default. With no default in the list,
        // paymentMethodData becomes null and the row falls back to the Select hint. A null list or
        // null entry throws.
        paymentMethodViewModel.getPaymentProfilesAsLiveData().observe(this) { arrayList ->
            hideLoader()
            var paymentMethodData: PaymentMethodData? = null
            val it: MutableIterator<PaymentMethodData?> = arrayList!!.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                }
                val next: PaymentMethodData? = it.next()
                if (next!!.isDefault) {
                    paymentMethodData = next
                    break
                }
            }
            this.paymentMethodData = paymentMethodData
            // An expired default card is dropped, and the return skips setDataToWidgets, so the
            // method row is not re-rendered for this response.
            if (this.paymentMethodData?.type == "CARD") {
                val method: PaymentMethodData? = this.paymentMethodData
                if (method != null && method.isExpired()) {
                    this.paymentMethodData = null
                    return@observe
                }
            }
            setDataToWidgets()
        }
        // The emitted token value is not read here; the emission only re-runs whichever request
        // was waiting for a token.
        paymentMethodViewModel.getPaymentTokenAsLiveData().observe(this) {
            hideLoader()
            performPendingAction()
        }
        // Records the first SCHEDULED activity on the shared model. A scheduled payment triggers
        // the duplicate-payment warning; otherwise the flow continues to the fee request.
        historyViewModel.paymentActivityAsLiveData.observe(this) { arrayList ->
            hideLoader()
            if (this.data != null) {
                val it: Iterator<PaymentActivity?> = arrayList!!.iterator()
                var paymentActivity: PaymentActivity? = null
                while (true) {
                    if (!it.hasNext()) {
                        break
                    }
                    val next: PaymentActivity? = it.next()
                    if (next!!.status == "SCHEDULED") {
                        paymentActivity = next
                        break
                    }
                }
                this.data?.scheduledPayment = paymentActivity
            }
            if (this.data?.scheduledPayment != null) {
                checkScheduledPaymentData()
            } else {
                fetchConvenienceFees()
            }
        }
        // One observer serves all four view models and branches on errorCode first and requestTag
        // second.
        val errorObserver = Observer<ErrorObserver> { error ->
            logHttpError(error)
            hideLoader()
            val errorCode: Int = error.errorCode
            // For codes 102 and 103, the bill and status requests get an indefinite snackbar whose
            // retry re-sends the same request. The early return means the convenience-fee event
            // below is never logged for these codes.
            if (errorCode == 102 || errorCode == 103) {
                // Bill and account status requests can be retried from a snackbar
                val activity: FragmentActivity? = getActivity()
                if (activity != null) {
                    if (error.requestTag != "CURRENT_BILL_DETAIL" && error.requestTag != "GET_ACCOUNT_STATUS") {
                        showError(error)
                    } else {
                        SCMSnackBar.showSnackBar(
                            activity,
                            error.message,
                            SCMSnackBar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            { _ ->
                                if (error.requestTag == "CURRENT_BILL_DETAIL") {
                                    fetchCurrentBill()
                                } else if (error.requestTag == "GET_ACCOUNT_STATUS") {
                                    fetchAccountStatus()
                                }
                            }
                        )
                    }
                }
                return@Observer
            } else if (errorCode == 105) {
                if (error.requestTag == "CURRENT_BILL_DETAIL" || error.requestTag == "GET_ACCOUNT_STATUS") {
                    showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            if (error.requestTag == "CURRENT_BILL_DETAIL") {
                                fetchCurrentBill()
                            } else if (error.requestTag == "GET_ACCOUNT_STATUS") {
                                fetchAccountStatus()
                            }
                        }
                    })
                } else {
                    showError(error)
                }
            } else if (error.requestTag != "GET_PAYMENT_PROFILE_LIST") {
                showError(error)
            }
            // A failed fee request is recorded as a behaviour event through createC4CRequest,
            // together with account, amount and method-type details and the error message.
            if (error.requestTag == "GET_CONVENIENCE_FEE") {
                this.viewModel.createC4CRequest(
                    this.data?.accountData?.customerNumber.clean(),
                    this.data?.accountData?.accountNumber.clean(),
                    "Billing",
                    getScreenName(), UserBehaviourUtils.Billing.getConvenienceFeeFail,
                    null,
                    extraC4CParams(),
                    "Accoun Type: " + this.data?.accountData
                        ?.type + "Account UtilityID: Amount: " + this.data?.paymentAmount + "Payment Method Type: " + this.data?.paymentMethodData
                        ?.getPaymentTypeId() + "Message: " + error.message
                )
            }
        }
        // The same observer instance is attached to every view model, with this fragment as the
        // lifecycle owner.
        viewModel.errorObserver
            .observe(this, errorObserver)
        accountViewModel.errorObserver
            .observe(this, errorObserver)
        paymentMethodViewModel.errorObserver
            .observe(this, errorObserver)
        historyViewModel.errorObserver
            .observe(this, errorObserver)
    }

    override val analyticsScreenName: String get() {
        return "Make Payment : Step 2"
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    override fun getPageTitle(): String {
        return "Payment Details"
    }

    /**
     * attachToRoot is false, so the container attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        binding = FragmentPaymentDetailPayBillBinding.inflate(inflater, group, false)
        return binding.getRoot()
    }

    /**
     * initViews must run before setTextToWidgets and setListenerOnWidgets, because both use the
     * rows it looks up. initArguments runs before fetchAccountStatus so that a bill passed in
     * arguments is already set when fetchCurrentBill checks for it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initData()
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        initArguments()
        fetchAccountStatus()
    }

    /**
     * Captures the base class's page callback as soon as the fragment is attached, before any
     * response can try to change the page.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = pageChangeCallback
    }

    override fun onResume() {
        super.onResume()
        SLog.e(TAG_NAME, "onResume called")
    }

    /**
     * The screen name sent with the convenience-fee failure event depends on the login state.
     */
    private fun getScreenName(): String {
        return if (SharedUser.isLoggedIn()) "Auth Make Payment" else "UnAuth Make Payment"
    }

    /**
     * These values apply until a convenience-fee response supplies the real limits.
     */
    private fun initData() {
        minimumAllowedAmount = 1.0
        maximumAllowedAmount = 10000.0
    }

    /**
     * The date row's styling uses whatever BillingUtils.accountStatus holds at this moment; this
     * screen's own status request has not returned yet.
     */
    private fun initViews() {
        paymentMethodContainer = binding.clPaymentMethod.getRoot()
        lblPaymentMethod = paymentMethodContainer?.findViewById(R.id.lblTitle)
        tvPaymentMethod = paymentMethodContainer?.findViewById(R.id.tvSubTitle)

        paymentDateContainer = binding.clPaymentDate.getRoot()
        lblPaymentDate = paymentDateContainer?.findViewById(R.id.lblTitle)
        tvPaymentDate = paymentDateContainer?.findViewById(R.id.tvSubTitle)

        paymentAmountContainer = binding.clPaymentAmount.getRoot()
        lblPaymentAmount = paymentAmountContainer?.findViewById(R.id.lblTitle)
        tvPaymentAmount = paymentAmountContainer?.findViewById(R.id.tvSubTitle)

        paymentMethodContainer?.let { it.setForegroundRipple() }
        checkAndUpdateSubTitleTextColor(
            paymentDateContainer,
            BillingUtils.isEligibleForSchedulePayment() && SharedUser.isLoggedIn()
        )
        paymentAmountContainer?.let { it.setForegroundRipple() }

        // The Next button's enabled state is set from the online-payment flag only here.
        binding.bottomCTA.btnNext?.setEnabled(BillingUtils.isOnlinePaymentAllowed())
    }

    /**
     * Eligible rows get the theme color, a visible chevron and a ripple. Otherwise the subtitle
     * uses the primary text color and the chevron becomes invisible, so it still keeps its space
     * in the layout.
     */
    private fun checkAndUpdateSubTitleTextColor(view: View?, isEligible: Boolean) {
        if (isEligible) {
            view?.findViewById<TextView?>(R.id.tvSubTitle)
                ?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            view?.findViewById<TextView?>(R.id.icMore)?.let { it.makeVisible() }
            view?.let { it.setForegroundRipple() }
        } else {
            view?.let {
                it.findViewById<TextView?>(R.id.tvSubTitle)
                    ?.setTextColor(ColorUtils.getPrimaryTextColor(it.getContext()))
            }
            view?.findViewById<TextView?>(R.id.icMore)?.let { it.makeInvisible() }
        }
    }

    /**
     * The bill is passed as JSON under KEY_CURRENT_BILL_DATA. If the key exists but its value is
     * null, the "{}" fallback gives a BillSummary with default field values.
     */
    private fun initArguments() {
        val arguments: Bundle? = getArguments()
        if (arguments != null && arguments.containsKey("KEY_CURRENT_BILL_DATA")) {
            this.billSummary = Gson().fromJson<BillSummary?>(
                arguments.getString(
                    "KEY_CURRENT_BILL_DATA",
                    "{}"
                ), BillSummary::class.java
            )
        }
    }

    /**
     * Does nothing when the stepper data is not a PayBillData or has no account data; in that case
     * no loader is shown and the chain never starts.
     */
    fun fetchAccountStatus() {
        val stepperData: Any? = stepperCommunicationData
        if (stepperData is PayBillData) {
            this.data = stepperData
            val accountData: AccountData? = this.data?.accountData
            if (accountData != null) {
                showLoader()
                this.viewModel.getAccountStatusData(
                    accountData.accountNumber,
                    accountData.accountNumber
                )
            }
        }
    }

    /**
     * Also refreshes data from the stepper. With a bill already present it skips the network and
     * goes straight to handleBillData.
     */
    fun fetchCurrentBill() {
        val stepperData: Any? = stepperCommunicationData
        if (stepperData is PayBillData) {
            this.data = stepperData
            if (this.billSummary == null) {
                val accountData: AccountData? = this.data?.accountData
                if (accountData != null) {
                    showLoader()
                    this.viewModel.getCurrentBill(accountData.accountNumber)
                }
            } else {
                handleBillData()
            }
        }
    }

    /**
     * Only logged-in users have saved profiles; guests keep an empty method until they enter one
     * through the method row.
     */
    private fun fetchDefaultPaymentMethod() {
        if (SharedUser.isLoggedIn()) {
            showLoader()
            val logInUser: LogInUser? = SharedUser.logInUser
            this.paymentMethodViewModel.getPaymentProfiles(
                logInUser?.id.toString(), SharedUser.paymentToken?.accessToken.clean()
            )
        }
    }

    /**
     * Uses the default service address's account number, or an empty string when there is no
     * default address.
     */
    private fun fetchPaperlessData() {
        if (SharedUser.isLoggedIn()) {
            showLoader()
            val defaultServiceAddress: ServiceAddress? =
                ServiceAddressHelper.getDefaultServiceAddress()
            val serviceAccountNumber: String = defaultServiceAddress?.serviceAccountNumber ?: ""
            val logInUser: LogInUser? = SharedUser.logInUser
            this.accountViewModel.getAccountOverview(
                serviceAccountNumber,
                logInUser?.id.toString()
            )
        }
    }

    /**
     * Only the field and the rows change; the shared model gets the date later, in
     * updateDataModel.
     */
    override fun onPaymentDateSelected(date: Date) {
        this.paymentDate = date
        setDataToWidgets()
    }

    /**
     * The amount and type chosen in the dialog replace the seeded remaining balance, and the rows
     * are redrawn right away.
     */
    override fun onPaymentAmountSelected(paymentAmount: Double, amountType: Int) {
        this.selectedPaymentAmount = paymentAmount
        this.selectedAmountType = amountType
        setDataToWidgets()
    }

    /**
     * Both the saved-method picker and the new-method screen use REQUEST_PAYMENT_METHOD, and the
     * result is read through NewPaymentMethodActivity either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled picker leaves the current method unchanged.
        if (requestCode == REQUEST_PAYMENT_METHOD && resultCode == Activity.RESULT_OK) {
            this.paymentMethodData = NewPaymentMethodActivity.getPaymentMethodData(intent)
            SLog.e(
                TAG_NAME,
                "Payment Method: \n" + this.paymentMethodData
            )
            setDataToWidgets()
        }
    }

    /**
     * Any other value does nothing, so an unknown code silently ends the chain after the token
     * arrives.
     */
    private fun performPendingAction() {
        when (this.pendingAction) {
            GET_FUTURE_PAYMENT -> getFuturePayment()
            GET_DEFAULT_PAYMENT_METHOD -> fetchDefaultPaymentMethod()
            GET_CONVENIENCE_FEE -> fetchConvenienceFees()
            else -> {}
        }
    }

    /**
     * The checkbox is shown only to logged-in users whose account is not yet paperless; a missing
     * overview hides it.
     */
    private fun handlePaperlessStatus() {
        if (this.accountOverview != null && !accountOverview!!.paperLess && SharedUser.isLoggedIn()) {
            binding.cbPaperless?.makeVisible()
        } else {
            binding.cbPaperless?.makeGone()
        }
    }

    /**
     * Seeding the amount with the remaining balance overwrites any earlier pick. The paperless and
     * payment-profile requests are then sent together.
     */
    private fun handleBillData() {
        val summary: BillSummary? = this.billSummary
        if (summary != null) {
            this.selectedPaymentAmount = summary.remainingBalance
            setDataToWidgets()
            fetchPaperlessData()
            fetchDefaultPaymentMethod()
        }
    }

    /**
     * Rebuilds the rows from the fields alone, so it can be called after any change. A zero amount
     * sets only the hint and leaves the existing text as it is.
     */
    private fun setDataToWidgets() {
        if (this.paymentMethodData != null) {
            val textView: TextView? = this.tvPaymentMethod
            if (textView != null) {
                val method: PaymentMethodData? = this.paymentMethodData
                textView.text = method?.getDetailedLabel() ?: ""
            }
        } else {
            tvPaymentMethod?.text = ""
            tvPaymentMethod?.hint = getLabelText(R.string.ML_Select)
        }
        tvPaymentDate?.text = SCMDateUtils.convertDateToString(
            this.paymentDate,
            Utility.getUserFriendlyDateFormat()
        )
        if (this.selectedPaymentAmount > 0.0) {
            tvPaymentAmount?.text = (CurrencyUtils.formatCurrency(selectedPaymentAmount))
        } else {
            tvPaymentAmount?.hint = (getLabelText(R.string.ML_Select))
        }
        // Without a bill summary, the bill-cycle and due-date rows are left untouched.
        val summary: BillSummary = this.billSummary ?: return
        val billCycleView: TextView? = binding.tvBillCycle
        if (billCycleView != null) {
            // Builds the cycle text as "<start> to <end>", with both dates converted from the
            // backend format to the user-facing format.
            StringBuilder().append(
                SCMDateUtils.convertStringToGivenDateFormat(
                    summary.billPeriodStartDate,
                    Utility.backendDateFormat, Utility.getUserFriendlyDateFormat()
                )
            ).append(" to ").append(
                SCMDateUtils.convertStringToGivenDateFormat(
                    summary.billPeriodEndDate,
                    Utility.backendDateFormat, Utility.getUserFriendlyDateFormat()
                )
            ).also {
                billCycleView.text = it
            }
        }
        // For example, a remainingBalance of 42.0 shows the due date, while 0.0 hides both the
        // bill-period and due-date rows.
        if (summary.remainingBalance > 0.0) {
            binding.tvDueDate?.text = (SCMDateUtils.convertStringToGivenDateFormat(
                summary.billDueDateStr,
                Utility.backendDateFormat, Utility.getUserFriendlyDateFormat()
            ))
            return
        }
        binding.rlBillPeriod.makeGone()
        binding.llDueDate.makeGone()
    }

    /**
     * The cancel button reads Cancel for logged-in users and Back for guests, since it only steps
     * back a page.
     */
    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.setMLKey(R.string.ML_UserRegistration_Btn_Next)
        binding.bottomCTA.btnCancel?.setMLKey(if (SharedUser.isLoggedIn()) R.string.ML_CANCEL else R.string.ML_Back)
        lblPaymentMethod?.text = Utility.getLabelText(R.string.ML_PaymentMethod)
        lblPaymentDate?.text = getLabelText(R.string.ML_PaymentDate)
        lblPaymentAmount?.text = getLabelText(R.string.ML_PaymentAmount)
        setDataToWidgets()
    }

    /**
     * Runs twice: once from onViewCreated, and again when the account status arrives, after which
     * the status-based date eligibility is known. Each run replaces the Next, Cancel, method and
     * amount listeners.
     */
    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener(View.OnClickListener {
            if (hasValidInput()) {
                updateDataModel()
                // Logged-in users first go through the scheduled-payment check; guests go straight
                // to the convenience fees.
                if (SharedUser.isLoggedIn()) getFuturePayment() else fetchConvenienceFees()
            }
        })
        binding.bottomCTA.btnCancel?.setOnClickListener(View.OnClickListener {
            if (this.pageCallback != null) {
                this.pageCallback!!.showPreviousPage()
            }
        })
        paymentMethodContainer?.setOnClickListener(this.paymentMethodCallback)

        // The date row gets a click listener only for eligible, logged-in users. Otherwise its
        // chevron is hidden, while the row itself stays visible.
        if (BillingUtils.isEligibleForSchedulePayment() && SharedUser.isLoggedIn()) {
            paymentDateContainer?.setOnClickListener(this.paymentDateCallback)
            paymentDateContainer?.findViewById<View?>(R.id.icMore)?.let { it.makeVisible() }
        } else {
            paymentDateContainer?.findViewById<View?>(R.id.icMore)?.let { it.makeInvisible() }
        }
        paymentDateContainer?.let { it.makeVisible() }
        paymentAmountContainer?.setOnClickListener(this.paymentAmountCallback)
    }

    /**
     * Copies this screen's choices and the user's profile into the shared PayBillData so that
     * later steps can read them. Account type, state and country come from the default service
     * address when there is one.
     */
    private fun updateDataModel() {
        var paymentMethodLabel: String

        val stepperData: Any? = stepperCommunicationData
        if (stepperData is PayBillData) {
            this.data = stepperData
            if (ServiceAddressHelper.getDefaultServiceAddress() != null) {
                val accountData2: AccountData? = this.data?.accountData
                accountData2?.type = (
                    ServiceAddressHelper.getDefaultServiceAddress()?.accountType.toString()
                )
                val accountData3: AccountData? = this.data?.accountData
                accountData3?.state = (
                    ServiceAddressHelper.getDefaultServiceAddress()?.state
                        .toString()
                )
                val accountData4: AccountData? = this.data?.accountData
                accountData4?.country = (
                    ServiceAddressHelper.getDefaultServiceAddress()?.countryAbbr
                        .toString()
                )
            }
            val accountData5: AccountData? = this.data?.accountData
            this.data?.serviceAccountNumber = accountData5?.accountNumber.toString()
            if (this.data != null) {
                val loginCustomData: LoginCustomData? =
                    SharedUser.loginData?.loginCustomData
                // Guests without login data get an empty mobile number, and the same empty-string
                // fallbacks apply to the names, contact number and email below.
                this.data?.mobileNumber = loginCustomData?.phoneNumber ?: ""
            }
            val accountData6: AccountData? = this.data?.accountData
            val logInUser: LogInUser? = SharedUser.logInUser
            accountData6?.firstName = (
                logInUser?.firstName ?: ""
            )
            val accountData7: AccountData? = this.data?.accountData
            val logInUser2: LogInUser? = SharedUser.logInUser
            accountData7?.middleName = (
                logInUser2?.middleName ?: ""
            )
            val accountData8: AccountData? = this.data?.accountData
            val logInUser3: LogInUser? = SharedUser.logInUser
            accountData8?.lastName = (
                logInUser3?.lastName ?: ""
            )
            val accountData9: AccountData? = this.data?.accountData
            val loginData: LoginData? = SharedUser.loginData
            val loginCustomData: LoginCustomData? = loginData?.loginCustomData
            accountData9?.primaryContactNumber = (
                loginCustomData?.phoneNumber
                    ?: ""
            )
            if (this.data != null) {
                val logInUser4: LogInUser? = SharedUser.logInUser
                this.data?.email = logInUser4?.email ?: ""
            }
            // The amount must be on the model before fetchConvenienceFees runs, because that
            // request reads it from data and not from the field.
            this.data?.paymentAmount = this.selectedPaymentAmount
            val payBillData: PayBillData = this.data ?: return
            val method: PaymentMethodData? = this.paymentMethodData
            if (method != null) {
                paymentMethodLabel = method.getDetailedLabel() ?: ""
            } else {
                paymentMethodLabel = ""
            }
            payBillData.paymentMethod = paymentMethodLabel
            this.data?.paymentMethodData = this.paymentMethodData
            this.data?.paymentDate = this.paymentDate
            // When the checkbox binding is null, paperless is recorded as true.
            this.data?.paperless = binding.cbPaperless?.isChecked ?: true
        }
    }

    /**
     * Checks run in order: method, then a non-zero amount, then the date. For example, a date of
     * today passes regardless of eligibility, while tomorrow passes only when the account is
     * eligible for scheduled payments; otherwise a one-time-payment dialog shows.
     */
    private fun hasValidInput(): Boolean {
        if (this.paymentMethodData == null) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_AutoPay_SelectPaymentMode),
                getActivity()!!
            )
            return false
        } else if (this.selectedPaymentAmount == 0.0) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_InvalidPaymentAmount),
                getActivity()!!
            )
            return false
        } else if (!SCMDateUtils.isFutureDate(this.paymentDate) ||
            BillingUtils.isEligibleForSchedulePayment()
        ) {
            return true
        } else {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_NotEligibleOneTimePayment),
                getActivity()!!
            )
            return false
        }
    }

    /**
     * Without a valid token, it records itself as the pending action and requests a token, and the
     * token observer calls it again. A scheduled payment already found is re-warned without a new
     * request. Otherwise it queries payment activity over HistoryFilter's default range, formatted
     * as yyyy-MM-dd.
     */
    private fun getFuturePayment() {
        val accountData: AccountData? = this.data?.accountData
        if (accountData != null) {
            if (!SharedUser.hasValidPaymentToken) {
                this.pendingAction = GET_FUTURE_PAYMENT
                createPaymentToken()
            } else if (this.data?.scheduledPayment != null) {
                checkScheduledPaymentData()
            } else {
                showLoader()
                val historyFilter: HistoryFilter? = HistoryFilter()
                historyFilter!!.historyType = HistoryFilter.HistoryType.PAYMENT_ACTIVITY
                this.historyViewModel.getFuturePayments(
                    accountData.accountNumber,
                    accountData.customerNumber,
                    SCMDateUtils.convertDateToString(
                        historyFilter.startDate,
                        "yyyy-MM-dd"
                    ),
                    SCMDateUtils.convertDateToString(
                        historyFilter.endDate,
                        "yyyy-MM-dd"
                    ),
                    SharedUser.paymentToken?.accessToken.clean()
                )
            }
        }
    }

    /**
     * The result comes back through the token observer, which then runs performPendingAction.
     */
    private fun createPaymentToken() {
        showLoader()
        this.paymentMethodViewModel.getPaymentToken()
    }

    /**
     * Continue proceeds to the fee request. Cancel finishes the whole host activity, not just this
     * step.
     */
    private fun checkScheduledPaymentData() {
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            SCMAlertDialog.showDialog(
                "This account has a scheduled payment. Making an additional payment may result in duplicate payments for this account.",
                activity,
                "",
                false,
                getLabelText(R.string.ML_Continue),
                View.OnClickListener { fetchConvenienceFees() },
                getLabelText(R.string.ML_OTP_Btn_Cancel),
                View.OnClickListener { activity.finish() }
            )
        }
    }

    /**
     * Shows the auto-pay enrollment warning as a plain dialog when an activity is available.
     */
    private fun checkAutoPayData() {
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_EnrolledInAPPWaring), activity
            )
        }
    }

    /**
     * Builds the fee request from the shared model: the method subType or "0", the account type
     * through parseInt(1), the payment type id or 1, and the amount or 0.0. For guests,
     * updateDataModel has filled these in just before.
     */
    private fun fetchConvenienceFees() {
        showLoader()
        val parsedPaymentMethod: String? = this.data?.paymentMethodData?.subType
        var paymentMethodId: String = "0"
        if (parsedPaymentMethod != null) {
            paymentMethodId = parsedPaymentMethod
        }
        val parsedType: Int = this.data?.accountData?.type.parseInt(1)
        val paymentMethodType: Int = this.data?.paymentMethodData?.getPaymentTypeId() ?: 1
        val paymentMethodLabel: Double = this.data?.paymentAmount ?: 0.0
        this.viewModel.getConvenienceFees(
            paymentMethodId, parsedType, paymentMethodType, paymentMethodLabel,
            SharedUser.paymentToken?.accessToken.clean(), SharedUser.isLoggedIn()
        )
    }

    /**
     * Both limits are inclusive. For example, with min 1.0 and max 10000.0, an amount of 0.5 shows
     * the minimum message, 10000.0 passes, and 10000.01 shows the card or bank maximum, depending
     * on the method type. [AMOUNT] in the label is replaced case-sensitively.
     */
    private fun validateAmountMaxMinLimit(): Boolean {
        var isCard: Boolean
        val method: PaymentMethodData? = this.paymentMethodData
        if (method != null && method.type == "CARD") {
            isCard = true
        } else {
            isCard = false
        }
        if (this.paymentMethodData == null) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_AutoPay_SelectPaymentMode),
                getActivity()!!
            )
            return false
        } else if (this.selectedPaymentAmount == 0.0) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_InvalidPaymentAmount),
                getActivity()!!
            )
            return false
        } else if (this.selectedPaymentAmount < this.minimumAllowedAmount) {
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_MinAllowedAmount).replace(
                    "[AMOUNT]", CurrencyUtils.formatCurrency(
                        this.minimumAllowedAmount
                    ), false
                ),
                getActivity()!!
            )
            return false
        } else if (this.selectedPaymentAmount <= this.maximumAllowedAmount) {
            return true
        } else {
            SCMAlertDialog.showDialog(
                (if (isCard) getLabelText(
                        R.string.ML_MaxAllowedAmountCard
                    ) else getLabelText(R.string.ML_MaxAllowedAmountBank)).replace(
                    "[AMOUNT]",
                    CurrencyUtils.formatCurrency(this.maximumAllowedAmount), false
                ),
                getActivity()!!
            )
            return false
        }
    }

    /**
     * Adds the unique id, and puts the value from getCustomerName under the "email" key when that
     * value is non-null.
     */
    private fun extraC4CParams(): HashMap<String, Any> {
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        hashMap["uniqueId"] = SharedUser.getUniqueId()
        getCustomerName()?.let { hashMap["email"] = it }
        return hashMap
    }

    /**
     * Logged-in users give their full name; guests give the customer name from the shared account
     * data, when there is one.
     */
    private fun getCustomerName(): String? {
        val loggedIn = SharedUser.isLoggedIn()
        var result: String? = null
        if (loggedIn) {
            val logInUser = SharedUser.logInUser
            if (logInUser != null) {
                result = logInUser.getFullName()
            }
        } else {
            val stepperCommunicationData = this.data
            if (stepperCommunicationData != null) {
                val accountData = stepperCommunicationData.accountData
                if (accountData != null) {
                    result = accountData.customerName
                }
            }
        }
        return result.clean()
    }

    /**
     * Logged-in users open the saved-method picker with the current method; guests open new-method
     * entry with no prefilled method.
     */
    private val paymentMethodCallback: View.OnClickListener = View.OnClickListener {
        if (SharedUser.isLoggedIn()) {
            val activity: FragmentActivity? = getActivity()
            startActivityForResult(
                PaymentMethodActivity.createIntent(
                    activity!!,
                    PaymentMethodActivity.createBundle(
                        this.paymentMethodData, 1
                    )
                ), REQUEST_PAYMENT_METHOD
            )
        } else {
            val activity: FragmentActivity? = getActivity()
            startActivityForResult(
                NewPaymentMethodActivity.createIntent(
                    activity!!,
                    NewPaymentMethodActivity.createBundle(
                        null, 1
                    )
                ), REQUEST_PAYMENT_METHOD
            )
        }
    }

    /**
     * Passes the date 30 days from now along with the current pick. For example, opened on the 1st
     * of a 31-day month, the first argument falls on the 31st.
     */
    private val paymentDateCallback: View.OnClickListener = View.OnClickListener {
        val instance: Calendar = Calendar.getInstance()
        instance.add(Calendar.DATE, 30)
        val time: Date = instance.getTime()
        PaymentDateDialogFragment.Companion.newInstance(
            time,
            this.paymentDate
        )
            .show(getChildFragmentManager(), "PaymentDateDialogFragment")
    }

    /**
     * A negative past-due amount is passed as 0.0; for example, -12.5 becomes 0.0, while the
     * remaining balance is passed unchanged.
     */
    private val paymentAmountCallback: View.OnClickListener = View.OnClickListener {
        val billSummary1: BillSummary? = this.billSummary
        val remainingBalance: Double = if (billSummary1 != null) billSummary1.remainingBalance else 0.0
        val billSummary2: BillSummary? = this.billSummary
        val pastDueAmount: Double = if (billSummary2 != null) billSummary2.pastDueAmount else 0.0
        PaymentAmountDialogFragment.Companion.newInstance(
            remainingBalance,
            if (pastDueAmount < 0.0) 0.0 else pastDueAmount, selectedPaymentAmount, this.selectedAmountType
        )
            .show(
                getChildFragmentManager(),
                "PaymentAmountDialogFragment"
            )
    }

    /**
     * REQUEST_PAYMENT_METHOD is public, while the three action codes are private and only compared
     * in performPendingAction.
     */
    companion object {
        const val REQUEST_PAYMENT_METHOD: Int = 1001
        private const val GET_FUTURE_PAYMENT: Int = 1
        private const val GET_DEFAULT_PAYMENT_METHOD: Int = 2
        private const val GET_CONVENIENCE_FEE: Int = 3
        const val TAG_NAME: String = "AuthPayBillStepOneFragment"

        /**
         * Copies the caller's bundle into fresh arguments so that KEY_CURRENT_BILL_DATA reaches
         * initArguments; a null bundle gives empty arguments.
         */
        fun newInstance(bundle: Bundle?): PayBillPaymentDetailFragment {
            val payBillPaymentDetailFragment = PayBillPaymentDetailFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            payBillPaymentDetailFragment.setArguments(args)
            return payBillPaymentDetailFragment
        }
    }
}
