/*
 * Shows the current bill for the default service account as a list of cards and handles the
 * actions taken from those cards. Loading runs in two steps: the current-bill response is stored
 * in currentBillDetail, then its invoice id is used to fetch balance figures that are merged into
 * that same object before the list is rebuilt. LiveData from four view models is routed through
 * one observer class that picks a handler by an integer data type, and errors from the billing and
 * history models go to one error handler. Card callbacks either navigate by module id through
 * fragmentNavigationListener or start PDF, wallet or browser flows whose results come back through
 * the same observers.
 */
package com.pelnelio.scm.module.billing.view

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.PaymentIFrameType
import com.pelnelio.scm.application.data.PaymentPostBackURLS
import com.pelnelio.scm.application.data.PaymentSourceScreenName
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.PopupMenuUtils
import com.pelnelio.scm.databinding.FragmentCurrentBillBinding
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.BillPDF
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.EnrollStatus
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.model.OtherBill
import com.pelnelio.scm.module.billing.model.OtherBillsData
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillBreakdownAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillingCallback
import com.pelnelio.scm.module.billing.view.adapterdeligates.CurrentBillAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.OptionItemSelectedListener
import com.pelnelio.scm.module.billing.view.adapterdeligates.OtherBillItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.YouMayAlsoAdapterDelegate
import com.pelnelio.scm.module.billing.view.history.PaymentHistoryFragment
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillComparisionAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.InActiveAccountAdapterDelegate
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.payment_method.model.PaymentAutoPayDetails
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import com.pelnelio.scm.module.app_rating.AppRatingScreen

/**
 * Implements LowerUsageCallback so the bill comparison card can call back here;
 * showHowToLowerUsage answers it by opening the "USAGE" module.
 */
class CurrentBillFragment : BaseFragment(), 
    HomeBillComparisionAdapterDelegate.LowerUsageCallback {

    private lateinit var viewModel: BillingViewModel
    lateinit var historyViewModel: BillingHistoryViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel
    private lateinit var serviceAccountViewModel: ServiceAccountViewModel
    lateinit var binding: FragmentCurrentBillBinding

    /**
     * Holds the last current-bill response; the balance step writes into this same object, and the
     * list is built from it, so while it is null setUpListAdapter does nothing.
     */
    private var currentBillDetail: BillSummary? = null
    /**
     * These three strings come from the balance response and start empty; invprinted gates
     * goToViewBill and invoiceDate feeds the bill PDF request.
     */
    private var invoiceDate = ""
    private var invprinted = ""
    private var currentMonthComDate = ""
    /**
     * Backing list for the adapter; it is cleared and refilled by setUpListAdapter and edited in
     * place by updateOtherBills.
     */
    private val moduleItems = ArrayList<AdapterDelegateModuleItem>()

    /**
     * Holds the other bill whose PDF was last requested, so its title can name the PDF when the
     * response arrives.
     */
    private var appEnrollStatus: EnrollStatus? = null
    private var otherBill: OtherBill? = null

    companion object {
        const val TAG_NAME = "CurrentBillFragment"
        /**
         * Copies the given bundle into a new Bundle, so a null argument still leaves the fragment
         * with empty, non-null arguments.
         */
        fun newInstance(bundle: Bundle?): CurrentBillFragment {
            val fragment = CurrentBillFragment()
            val args = Bundle()
            bundle?.let { args.putAll(bundle) }
            fragment.arguments = args
            return fragment
        }
    }

    // Reloads the current bill when a payment event (subject PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK) is posted
    private val paymentObserver: EventObserver<SCMEvent> =
        object : EventObserver<SCMEvent>() {
            // Filters by subject so that only a successful payment reloads the bill and its
            // balances.
            override fun onDataChanged(data: SCMEvent) {
                if (data.subject == EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK) {
                    fetchCurrentBillDetail()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate and unregistered in onDestroy, so the observer lives for the
        // whole fragment, not just for its view.
        EventBus.subscribe(EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK, this, paymentObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCurrentBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list view is configured first; setUpListAdapter only builds an adapter when a bill
        // is already held (for example when the fragment outlives its view), otherwise the load
        // started by fetchCurrentBillDetail fills the list later.
        setUpRecycleView()
        setUpListAdapter()
        createPaymentToken()
        fetchCurrentBillDetail()
        checkAndAskForAppRating(AppRatingScreen.CURRENT_BILL)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(EventBus.PAYMENTUS_PAYMENT_SUCCESS_CALL_BACK, paymentObserver)
    }

    override fun onResume() {
        super.onResume()
        fetchAccountStatus()
    }

    /**
     * When the user switches to another service account, the payment token and the bill are
     * requested again for the new default account.
     */
    override fun onDefaultServiceAddressChange() {
        createPaymentToken()
        fetchCurrentBillDetail()
        fetchAccountStatus()
    }

    override val analyticsScreenName: String get() {
        return "Billing : Current Bill"
    }

    private fun createPaymentToken() {
        paymentViewModel.getPaymentToken()
    }

    /**
     * The lateinit view models must be assigned here before setObservers or any fetch method runs;
     * reading them earlier throws.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        historyViewModel = ViewModelProvider(this)[BillingHistoryViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
        serviceAccountViewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
    }

    override fun setObservers() {
        paymentViewModel.paymentUrl.observe(
            this,
            androidx.lifecycle.Observer { url: String? ->
                hideLoader()
                // The payment screen opens only for a non-empty URL, but the wallet-success
                // behaviour event below is recorded for every emission, an empty URL included.
                if (url.isNonEmptyString()) {
                    SCMPaymentActivity.launch(
                        requireActivity(),
                        url!!,
                        PaymentPostBackURLS.ManageWallet
                    )
                }
                createUserBehaviourRequest(NewUBKeys.MyWalletSuccess.value, null, false, null, false)
            })


        // Each CurrentBillObserver is given the data type that matches its source, and onChanged
        // casts the value by that type, so a source and its type must stay paired.
        viewModel.accountStatusAsLiveData.observe(this, CurrentBillObserver(this, DATA_TYPE_ACCOUNT_STATUS))
        paymentViewModel.getAutoPayDetails().observe(this, CurrentBillObserver(this, DATA_TYPE_AUTO_PAY))
        viewModel.currentBillDetailAsLiveData.observe(
            this,
            CurrentBillObserver(this, (DATA_TYPE_CURRENT_BILL))
        )
        viewModel.billAndPreBalance.observe(
            this,
            androidx.lifecycle.Observer { summary: BillSummary? ->
                hideLoader()
                // A null summary resets these strings to empty and still rebuilds the list from
                // the unchanged bill detail.
                currentMonthComDate = summary?.currentMontDateComparison ?: ""
                invoiceDate = summary?.invoiceDate ?: ""
                invprinted = summary?.invprinted ?: ""
                reInitializeBillingData(summary)
            })
        historyViewModel.getBillPDFDataAsLiveData().observe(
            this,
            CurrentBillObserver(this, DATA_TYPE_PDF_Bill)
        )
        historyViewModel.getOtherBillsDataAsLiveData().observe(
            this,
            CurrentBillObserver(this, DATA_TYPE_OTHER_BILLS)
        )


        historyViewModel.getOtherBillPDFDataAsLiveData().observe(
            this,
            CurrentBillObserver(this, DATA_TYPE_OTHER_BILLS_PDF)
        )

        serviceAccountViewModel.getCISPaperlessResultAsLiveData().observe(
            this,
            CurrentBillObserver(this, DATA_TYPE_CIS_PAPERLESS_STATUS)
        )
        // Error observers get the default data type 0, which matches none of the DATA_TYPE values
        // and so falls through to onBillingError.
        viewModel.errorObserver.observe(this, CurrentBillObserver(this))
        historyViewModel.errorObserver.observe(this, CurrentBillObserver(this))
    }

    /**
     * Merges the balance response into currentBillDetail and rebuilds the list; a null summary, or
     * a bill that was never loaded, leaves the detail unchanged.
     */
    private fun reInitializeBillingData(summary: BillSummary?) {
        summary?.let {
            currentBillDetail?.previousBalanceDE = it.previousBalance
            currentBillDetail?.paymentReceivedDE = it.paymentReceived
            currentBillDetail?.remainingBalanceDE = it.remainingBalance
            currentBillDetail?.currentChargesDE = it.currentCharges
            // The source and target names differ here: totalAccBalance becomes totalAmountDueDE,
            // and billDueDateStr becomes billDueDateDE.
            currentBillDetail?.totalAmountDueDE = it.totalAccBalance
            currentBillDetail?.billDueDateDE = it.billDueDateStr
            currentBillDetail?.billPdStart = it.billPdStart
            currentBillDetail?.billPdEnd = it.billPdEnd
            currentBillDetail?.totalPIPPAmtDue = it.totalPIPPAmtDue
            currentBillDetail?.prePIPPAmtDue = it.prePIPPAmtDue
            currentBillDetail?.onTimePIPPCredit = it.onTimePIPPCredit
        }
        // Runs even when summary is null, so a failed balance request (see onBillingError) still
        // shows the cards built from the first response.
        setUpListAdapter()
    }

    private val otherBillCallback: OtherBillItemAdapterDelegate.OtherBillListener by lazy {
        object : OtherBillItemAdapterDelegate.OtherBillListener {
            override fun showOtherBillPDF(otherBill: OtherBill) {
                // Stored before the request is sent; a second tap before the first response
                // arrives overwrites it, and openOtherBillPdf then names the PDF after the later
                // bill.
                this@CurrentBillFragment.otherBill = otherBill
                val ebiNumber = otherBill.ebiNumber
                showLoader()
                historyViewModel.getInsertBillPDFData(ebiNumber)
            }
        }
    }

    /**
     * Each action maps to a module id given to fragmentNavigationListener; if that listener is
     * null the action does nothing.
     */
    private val billingCallback: BillingCallback = object : BillingCallback {
        override fun viewBill(billDetail: BillSummary) {
            goToViewBill()
        }

        // Ignores the billDetail argument and passes currentBillDetail, which also carries the
        // balance fields merged in by reInitializeBillingData.
        override fun payBill(billDetail: BillSummary) {
            fragmentNavigationListener?.loadModuleFragment(
                "PAY_BILL",
                BillingActivity.getBundle(
                    currentBillDetail,
                    PaymentSourceScreenName.CurrentBill.value
                )
            )
        }

        override fun editPaymentActivity() {
            // Returns early when the fragment is detached, so no navigation is attempted without a
            // context.
            if (context == null) return
            fragmentNavigationListener?.loadModuleFragment(
                "PAYMENT_DE",
                PaymentHistoryFragment.createBundle(HistoryFilter.HistoryType.FUTURE_PAYMENT)
            )
        }

        override fun editAutoPay() {
            if (context == null) return
            fragmentNavigationListener?.loadModuleFragment(
                "BILLING_AUTO_PAY",
                null
            )
        }

        override fun enrollInAutoPay() {
            fragmentNavigationListener?.loadModuleFragment(
                "ENROLL_AUTO_PAY",
                null
            )
        }
    }

    private var viewBillPDFOrCurrentBill: HomeBillComparisionAdapterDelegate.ViewBillOrCurrentBillListener =
        object : HomeBillComparisionAdapterDelegate.ViewBillOrCurrentBillListener {
            override fun onViewBillPDF(billDetail: BillSummary) {
                goToViewBill()
            }

            override fun goToCurrentBillScreen() {
            }
        }

    private val optionItemCallback: OptionItemSelectedListener = object : OptionItemSelectedListener {
        override fun onOptionItemSelected(label: String, optionId: String) {
            // Three option ids are handled here; any other id, such as PIPP_NAV, RENEWABLE_ENERGY
            // or FLEXIBLE_DUE_DATE from getYouMayAlsoOptions, is passed unchanged as a module id
            // to navigation.
            when (optionId) {
                "PAYMENT_METHODS" -> {
                    hitApiTogetUrlManageWallet()
                }
                "BILLING_PAYMENT_LOCATION" -> {
                    openPaymentLocation()
                }
                "BILL_PAYMENT_OPTION" -> {
                    openPaymentOption()
                }
                else -> {
                    fragmentNavigationListener?.loadModuleFragment(
                        optionId,
                        null
                    )
                }
            }

        }

    }

    /**
     * These are compared against CurrentBillObserver.dataType, so each must stay distinct and
     * non-zero, because 0 is the error observers' default.
     */
    private var DATA_TYPE_CURRENT_BILL = 1
    private var DATA_TYPE_ACCOUNT_STATUS = 2
    private var DATA_TYPE_OTHER_BILLS = 3
    private var DATA_TYPE_PDF_Bill = 4
    private var DATA_TYPE_OTHER_BILLS_PDF = 5
    private var DATA_TYPE_CIS_PAPERLESS_STATUS = 6
    private var DATA_TYPE_AUTO_PAY = 7

    /**
     * Holds a reference to the fragment so it can call its private handlers; it is registered with
     * the fragment as lifecycle owner, so it is only called while that lifecycle is active.
     */
    private class CurrentBillObserver constructor(
        private val ref: CurrentBillFragment,
        private val dataType: Int = 0
    ) :
        androidx.lifecycle.Observer<Any?> {

        /**
         * The casts are unchecked; the PDF, other-bills, account-status and auto-pay cases cast to
         * non-null types, so those sources must emit non-null values of the expected type or a
         * cast exception is thrown.
         */
        override fun onChanged(data: Any?) {
            when (dataType) {
                ref.DATA_TYPE_CIS_PAPERLESS_STATUS -> {
                    ref.onPaperlessEnrolled(data as Boolean?)
                }
                ref.DATA_TYPE_PDF_Bill -> {
                    ref.onViewBillPdfLoaded(data as BillPDF)
                }
                ref.DATA_TYPE_CURRENT_BILL -> {
                    ref.onCurrentBillLoaded(data as BillSummary?)
                }
                ref.DATA_TYPE_ACCOUNT_STATUS -> {
                    ref.setAccountStatusFromList(data as ArrayList<*>)
                }

                ref.DATA_TYPE_OTHER_BILLS -> {
                    ref.onOtherBillsLoaded(data as ArrayList<OtherBillsData>)
                }
                ref.DATA_TYPE_OTHER_BILLS_PDF -> {
                    ref.openOtherBillPdf(data as BillPDF)
                }
                ref.DATA_TYPE_AUTO_PAY -> {
                    ref.applyAutoPayEligibility(data as PaymentAutoPayDetails)
                }

                else -> {
                    ref.onBillingError(data as ErrorObserver)
                }
            }
        }
    }

    /**
     * Stores the eligibility flag in BillingUtils rather than in this fragment, so other code
     * reading BillingUtils sees it.
     */
    private fun applyAutoPayEligibility(data: PaymentAutoPayDetails) {
        hideLoader()
        BillingUtils.setAPPEligibility(data.isEligible)
    }

    /**
     * Replaces the account status list held in BillingUtils with this response, without checking
     * the element type.
     */
    private fun setAccountStatusFromList(data: ArrayList<*>) {
        BillingUtils.accountStatus = data as ArrayList<AccountStatus>
    }

    /**
     * The Boolean value is not read; any emission marks the default address as paperless and shows
     * the success dialog.
     */
    private fun onPaperlessEnrolled(data: Boolean?) {
        hideLoader()
        fetchAccountStatus()
        ServiceAddressHelper.getDefaultServiceAddress()?.paperLess = true

        SCMAlertDialog.showDialog(
            message = getLabelText(R.string.ML_PaperlessEnrollSuccessMessage),
            activity = requireActivity()
        )
    }

    private fun onCurrentBillLoaded(data: BillSummary?) {
        hideLoader()
        this.currentBillDetail = (data)
        // A bill with no invoice id still triggers the balance request, with an empty string as
        // the id.
        val invoiceId = data?.invoiceId ?: ""
        fetchBillAndInvPreBalance(invoiceId)
    }

    /**
     * Decodes the Base64 PDF content and opens it under the view-bill label; nothing is opened if
     * the fragment is detached.
     */
    private fun onViewBillPdfLoaded(data: BillPDF) {
        hideLoader()
        context?.let {
            Utility.openPDFWithBase64String(
                it,
                data.pdfContent,
                getLabelText(R.string.ML_DASHBOARD_Anchor_ViewBill)
            )
        }
    }

    /**
     * Hands the list to updateOtherBills, which attaches it to the breakdown card that is already
     * shown.
     */
    private fun onOtherBillsLoaded(data: ArrayList<OtherBillsData>) {
        hideLoader().also {
            hideLoader()
            updateOtherBills(data)
        }
    }

    private fun fetchEnrollStatus() {
        val serviceAccount = ServiceAddressHelper.getDefaultServiceAddress()
        serviceAccount?.let {
            showLoader()
            viewModel.getAppEnrollmentStatus((serviceAccount.serviceAccountNumber))
        }
    }

    /**
     * Public because paymentObserver and the retry handlers also call it; with no default service
     * address it neither shows the loader nor sends a request.
     */
    fun fetchCurrentBillDetail() {
        val serviceAccount = ServiceAddressHelper.getDefaultServiceAddress()
        serviceAccount?.let {
            showLoader()
            viewModel.getCurrentBill((serviceAccount.serviceAccountNumber))
        }
    }

    private fun fetchAccountStatus() {

    }

    /**
     * Second step of the load chain; the response arrives on billAndPreBalance and, on failure, as
     * error tag GET_BILL_And_PRE_BALANCE.
     */
    private fun fetchBillAndInvPreBalance(invoiceId: String) {
        showLoader()
        viewModel.getBillAndInvPreBalance(invoiceId)
    }

    private fun fetchOtherBillsData() {
        val serviceAccount = ServiceAddressHelper.getDefaultServiceAddress()
        serviceAccount?.let {
            showLoader()
            historyViewModel.getOtherBillsData((serviceAccount.serviceAccountNumber))
        }
    }

    private fun getAutoPayDetails() {
        showLoader()
        val serviceAccount = Utility.defaultServiceAddress ?: return
        serviceAccount.serviceAccountNumber?.let {
            paymentViewModel.getAutoPayDetails(serviceAccountNumber = it)
        }
    }

    override fun showHowToLowerUsage() {
        fragmentNavigationListener?.run {
            loadModuleFragment("USAGE", null)
        }
    }

    /**
     * The loader is one visibility toggle, not a counter, so the first response to arrive hides it
     * even if other requests are still pending.
     */
    override fun hideLoader() {
        binding.progressBar?.makeGone()
    }

    override fun showLoader() {
        binding.progressBar?.makeVisible()
    }

    /**
     * A toolbar is supplied only when the fragment is hosted directly; when nested in a parent
     * fragment it returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null) getCommonToolBar(
            Utility.getLabelText(R.string.ML_Current_Bill)
        ) else null
    }

    /**
     * HANDLERS
     */

    private fun onRetryClick(view: View) {
        fetchCurrentBillDetail()
    }

    /**
     * Every error is logged and the loader hidden first; GET_INSERT_BILLS errors stop there and
     * show nothing to the user.
     */
    private fun onBillingError(it: ErrorObserver) {
        logHttpError(it)
        hideLoader()
        when (it.requestTag) {
            "GET_INSERT_BILLS" -> {
                return
            }
        }

        if (it.requestTag == "GET_INSERT_BILLS" ||
            it.requestTag == "GET_INSERT_BILL_PDF_DATA" ||
            it.requestTag == "GET_BILL_PDF_DATA"
        ) {
            retainInstance
        }
        // Error codes 102 and 103 show the generic error, except for tag GET_PREFERENCE, which
        // shows a snackbar whose retry button re-runs the current-bill fetch.
        when (it.errorCode) {
            102, 103 -> {
                activity?.let { activity ->
                    if (it.requestTag != "GET_PREFERENCE") {
                        showError(it)
                    } else {
                        SCMSnackBar.showSnackBar(
                            activity = activity,
                            message = it.message,
                            duration = -2,
                            positiveButtonText = Utility.getResourceString(R.string.retry),
                            positiveButtonListener = { view -> onRetryClick(view) }
                        )
                    }
                }
            }
            // Code 105 shows the no-connection dialog; its retry reloads the bill, whichever
            // request failed.
            105 -> {
                showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        fetchCurrentBillDetail()
                    }
                })
            }
            else -> {
                // For other codes the reaction depends on the request tag; a bill-comparison
                // failure is silent, and any tag not listed falls back to showError.
                when (it.requestTag) {
                    "GET_DE_PAYMENT_URL_TAG" -> {
                        createUserBehaviourRequest(
                            NewUBKeys.MyWalletFailed.value,
                            null,
                            false,
                            null,
                            false
                        )
                    }
                    "DASHBOARD_BILL_COMPARISION" -> {
                        //Do nothing
                    }
                    "GET_BILL_And_PRE_BALANCE" -> {
                        // Rebuilds the list from the first response alone, so the cards still
                        // appear without the merged balance figures.
                        reInitializeBillingData(null)
                    }
                    "GET_BILL_PDF_DATA" -> {
                        activity?.let {
                            SCMAlertDialog.showDialog(
                                message = Utility.getResourceString(R.string.ML_nopdf),
                                activity = it
                            )
                        }
                    }
                    else -> {
                        showError(it)
                    }
                }
            }
        }

    }

    private fun updateCISPaperlessBilling(
        isPaperless: Boolean
    ) {
        showLoader()

        val defaultServiceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        val sno = defaultServiceAddress?.serviceAccountNumber ?: ""
        val accountNumber = defaultServiceAddress?.customerNumber ?: ""
        serviceAccountViewModel.updateCISPaperlessBilling(
            accountNumber = sno,
            bpNumber = accountNumber,
            isPaperlessBilling = isPaperless
        )
    }

    /**
     * HANDLERS
     */

    /**
     * UI operations
     */

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {

        // A new manager and new delegate instances are created on every call, and setUpListAdapter
        // calls it for every rebuild; the integer given with each delegate is its registration
        // key.
        val moduleDelegateManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        moduleDelegateManager.addDelegate(
            2,
            CurrentBillAdapterDelegate(historyViewModel, this, billingCallback)
        )
        moduleDelegateManager.addDelegate(
            1,
            BillBreakdownAdapterDelegate(billingCallback, otherBillListener = otherBillCallback)
        )
        moduleDelegateManager.addDelegate(
            3,
            HomeBillComparisionAdapterDelegate(viewModel, this, this, viewBillPDFOrCurrentBill)
        )
        moduleDelegateManager.addDelegate(
            5,
            YouMayAlsoAdapterDelegate(optionItemCallback)
        )
        moduleDelegateManager.addDelegate(
            8,
            InActiveAccountAdapterDelegate()
        )

        return moduleDelegateManager
    }

    private fun setUpRecycleView() {
        binding.rcvCurrentBill?.apply {
            // Fixed size is set because the list height does not depend on its content;
            // PopupMenuUtils is attached to this RecyclerView.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            PopupMenuUtils.attachToRecyclerView(this)
        }
        binding.rcvCurrentBill?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(R.dimen.horizontal_vertical_cell_spacing)
            )
        )
    }

    private fun setUpListAdapter() {

        // The whole rebuild is skipped while no bill is held, and the previous adapter stays in
        // place.
        if (currentBillDetail != null) {
            // The list is rebuilt in a fixed order: current bill, breakdown, comparison or
            // inactive-account card, then the you-may-also card, four items in all, so the
            // breakdown item is always at index 1.
            moduleItems.clear()
            //Adding current bill data
            currentBillDetail?.let {
                moduleItems.add(
                    CurrentBillAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        it
                    )
                )
            }

            //Adding bill breakdown data
            currentBillDetail?.let {
                // The breakdown starts with an empty other-bills list, so any other bills attached
                // earlier by updateOtherBills are dropped on each rebuild.
                moduleItems.add(
                    BillBreakdownAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        it, ArrayList()
                    )
                )
            }

            val defaultServiceAddress = Utility.defaultServiceAddress
            // The account counts as active only when isActive is true; a null address or flag
            // shows the inactive-account card in place of the comparison card.
            if(defaultServiceAddress?.isActive == true){
                moduleItems.add(
                    HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        data = getLabelText(R.string.ML_CompareCharges),
                        currentMonthComDateL = currentMonthComDate,
                        currentBillSummary = currentBillDetail
                    )
                )
            }
            else{
                moduleItems.add(
                    InActiveAccountAdapterDelegate.MyAdapterDelegateModule.ModuleData()
                )
            }


            moduleItems.add(
                YouMayAlsoAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    getLabelText(R.string.ML_You_May_Also_like),
                    getYouMayAlsoOptions()
                )
            )

            // A new adapter is set on every rebuild, not a change notification, so scroll and card
            // state are reset.
            binding.rcvCurrentBill?.adapter =
                BasicRecyclerViewAdapter(moduleItems, getDelegateManagerList())
        }


    }

    /**
     * Updates the breakdown item in place and notifies only its index; if the list has not been
     * built yet, no item matches and the other bills are dropped.
     */
    private fun updateOtherBills(otherBills: ArrayList<OtherBillsData>) {
        moduleItems.forEachIndexed { index, adapterDelegateModuleItem ->
            if (adapterDelegateModuleItem is BillBreakdownAdapterDelegate.MyAdapterDelegateModule.ModuleData) {
                adapterDelegateModuleItem.otherFisBills = otherBills
                binding.rcvCurrentBill?.adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Options depend on the state and on access rights; for example, with no Virginia selection,
     * no PaymentLocation or FlexibleDueDate access, and isPIPPAcct false, the list is
     * PAYMENT_METHODS, BILL_PAYMENT_OPTION, RENEWABLE_ENERGY.
     */
    private fun getYouMayAlsoOptions(): ArrayList<OptionItem> {
        val optionItems = ArrayList<OptionItem>(0)
        val account = Utility.defaultServiceAddress
        val isActive = account?.isActive ?: false
        val util = Utility
        if(util.isVirginiaStateSelected()) {
                    optionItems.add(OptionItemImpl("PIPP_NAV", getLabelText(R.string.ML_Pipp_)))
        }
        if (util.hasAccess("Payments.PaymentLocation")) {
                    optionItems.add(
                        OptionItemImpl(
                            "BILLING_PAYMENT_LOCATION",
                            getLabelText(R.string.ML_PaymentLocations)))
        }
        optionItems.add(
            OptionItemImpl(
                "PAYMENT_METHODS",
                getLabelText(R.string.ML_Manage_Wallet)
            )
        )
        optionItems.add(
            OptionItemImpl(
                "BILL_PAYMENT_OPTION",
                getLabelText(R.string.ML_Payment_Option)
            )
        )
        // A null address or null flag makes this comparison false, so the renewable option is
        // added only when the account is known to be non-PIPP.
        if (Utility.defaultServiceAddress?.isPIPPAcct == false) {
            optionItems.add(
                OptionItemImpl(
                    "RENEWABLE_ENERGY",
                    getLabelText(R.string.ML_Renewable_Energy_Program)
                )
            )
        }
        if (util.hasAccess("Billing.FlexibleDueDate")) {
            optionItems.add(
                OptionItemImpl(
                    "FLEXIBLE_DUE_DATE",
                    getLabelText(R.string.ML_Flexible_Due_Date)
                )
            )
        }
        return optionItems
    }

    /**
     * The PDF is requested only when invprinted equals "x", ignoring case; before the balance
     * response arrives invprinted is empty, so the apology dialog is shown.
     */
    private fun goToViewBill() {
        if (invprinted.equals("x", true)) {
            showLoader()
            val serviceAccount = ServiceAddressHelper.getDefaultServiceAddress()
            val serviceAccountNumber = serviceAccount?.serviceAccountNumber ?: ""
            // Reorders the stored invoice date from MM-dd-yyyy into yyyy/MM/dd for the PDF
            // request; the result arrives on the bill PDF LiveData, and a failure arrives as
            // GET_BILL_PDF_DATA, which shows the no-PDF dialog.
            val invoiceDate =
                SCMDateUtils.convertStringToGivenDateFormat(invoiceDate, "MM-dd-yyyy", "yyyy/MM/dd")
            historyViewModel.getBillPDFData(
                accountNumber = serviceAccountNumber,
                isDue = true,
                billDueDate = invoiceDate,
                invoicId = currentBillDetail?.invoiceId.clean()
            )
        } else {
            SCMAlertDialog.showDialog(
                message = getLabelText(R.string.Ml_We_Apologize_for_the_incovvenience),
                activity = requireActivity()
            )
        }
    }

    /**
     * Asks for a wallet-management payment URL with a zero amount and an empty due date; the URL
     * returns through the paymentUrl observer, which opens the payment screen.
     */
    private fun hitApiTogetUrlManageWallet() {
        val bill = PayBillData()
        val loggedInDetails = bill.getLoggedInDetails()
        showLoader()
        paymentViewModel.getPaymentUrls(
            amount = 0.0,
            dueDateStr = "",
            mode = PaymentIFrameType.ManageWallet.value,
            paybill = loggedInDetails,
            postbackUrl = PaymentPostBackURLS.ManageWallet.value
        )
    }

    /**
     * Opens the payment-locations page in the in-app browser, titled with the payment-locations
     * label.
     */
    private fun openPaymentLocation() {
        SCMBrowserActivity.open(
            requireActivity(),
            "https://code.metalocator.com/index.php?option=com_locator&view=directory&layout=combined&framed=1&tmpl=component&Itemid=YOUR_ITEM_ID&preview=1",
            getLabelText(R.string.ML_PaymentLocations)
        )
    }

    private fun openPaymentOption() {
        val util = Utility
        // Chooses between PAYMENT_OPTION and PAYMENT_OPTION_NC depending on whether the Virginia
        // state is selected.
        SCMBrowserActivity.open(
            requireActivity(),
            if (util.isVirginiaStateSelected()) util.PAYMENT_OPTION else util.PAYMENT_OPTION_NC,
            getLabelText(R.string.ML_Payment_Option)
        )
    }

    private fun openOtherBillPdf(data: BillPDF) {
        hideLoader()
        // An empty PDF response only hides the loader; nothing is opened and no message is shown.
        if (data.pdfContent.isNonEmptyString()) {
            context?.let {
                Utility.openPDFWithBase64String(
                    context = it,
                    inBase64 = data.pdfContent,
                    nameOfPDF = otherBill?.insertOnsertTitle.clean()
                )
            }
        }

    }


    /**
     * UI operations
     */
}
