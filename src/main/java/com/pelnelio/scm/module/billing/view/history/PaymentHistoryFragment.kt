/*
 * Shows one switchable list of the default service address's payment records, either past
 * payments, future payments or payment activity, and lets the user pick a date range, export past
 * or future payments to an Excel file, and cancel or edit scheduled payments. One HistoryFilter
 * holds the chosen type and dates, and fetchHistoryData reads it to clear the list and ask
 * BillingHistoryViewModel for the matching data. LiveData observers copy each result into its own
 * raw list, and updateData rebuilds the adapter items from whichever list matches the current
 * type. An action that needs a payment token but finds none is stored in pendingAction while
 * PaymentMethodViewModel requests a token, and the token observer then replays it. Excel data
 * arrives base64-encoded and is written to a new xlsx file, after a storage permission request on
 * Android versions below Q.
 */
package com.pelnelio.scm.module.billing.view.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.PaymentIFrameType
import com.pelnelio.scm.application.data.PaymentPostBackURLS
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.databinding.FragmentBillingHistoryPaymentBinding
import com.pelnelio.scm.databinding.PaymentHistoryTypeBottomSheetBinding
import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory
import com.pelnelio.scm.module.billing.model.BillingHistory
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.model.PaymentActivity
import com.pelnelio.scm.module.billing.model.PaymentHistory
import com.pelnelio.scm.module.billing.view.BillingSummaryFragment
import com.pelnelio.scm.module.billing.view.BillingSummaryFragmentDE
import com.pelnelio.scm.module.billing.view.SCMPaymentActivity
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillingHistoryItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillingHistoryItemListener
import com.pelnelio.scm.module.billing.view.adapterdeligates.PaymentActivityItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.PaymentHistoryItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.PaymentHistoryItemListener
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import java.util.Base64

/**
 * Implements both listener interfaces so that the date-range dialog and the history-type bottom
 * sheet call back into this fragment, and each callback ends in a refetch.
 */
class PaymentHistoryFragment : BaseFragment(), HistoryDateRangeDialogFragment.HistoryFilterListener,
    PaymentHistoryTypeBottomSheet.HistoryTypeChangeListener {
    /**
     * The single source of view state: historyType decides which request fetchHistoryData sends
     * and which raw list updateData shows, and startDate/endDate feed the request dates. It is
     * created lazily on first access, in onCreate.
     */
    private val historyFilter: HistoryFilter by lazy { HistoryFilter() }
    /**
     * -1 means nothing is deferred. It is set to FETCH_PAYMENT_ACTIVITY or CANCEL_PAYMENT_ACTIVITY
     * just before a token request, and performPendingAction reads it once the token arrives.
     */
    private var pendingAction: Int = -1

    /**
     * Bound to the same root view as binding (see onCreateView), so it reaches the bottom-sheet
     * card that sits inside this fragment's layout.
     */
    private lateinit var paymentHistoryBottomSheet: PaymentHistoryTypeBottomSheetBinding

    /**
     * Stays null when the layout has no history-type card, and historyTypeClick then does nothing.
     */
    private var historyTypeBottomSheet: PaymentHistoryTypeBottomSheet? = null
    private lateinit var viewModel: BillingHistoryViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel
    /**
     * Each raw list is replaced wholesale by its observer. It keeps the latest result for its type
     * even while another type is on screen.
     */
    private var billingHistory: ArrayList<BillingHistory> = ArrayList(0)
    private var paymentHistory: ArrayList<PaymentHistory> = ArrayList(0)
    private var paymentActivity: ArrayList<PaymentActivity> = ArrayList(0)
    /**
     * The adapter gets this list by reference in setupRecyclerView. It is only ever cleared and
     * refilled in place, followed by notifyDataSetChanged, because a new list object would not
     * reach the adapter.
     */
    private val historyItems = ArrayList<AdapterDelegateModuleItem>()
    private lateinit var binding: FragmentBillingHistoryPaymentBinding
    /**
     * Billing-history rows open the bill summary with the row's invoice id, billing days, legacy
     * flag and recent flag. The context check means a tap navigates only while the fragment is
     * attached.
     */
    private val callback = object : BillingHistoryItemListener {
        override fun onBillHistoryItemSelected(billingHistory: BillingHistory) {
            context?.also {
                getFragmentNavigationListener()?.loadModuleFragment(
                    "BILL_SUMMARY",
                    BillingSummaryFragment.createBundleArgs(
                        billingHistory.invoiceId,
                        billingHistory.billingDays,
                        billingHistory.isLegacy,
                        isRecent = billingHistory.isRecent
                    )
                )
            }
        }

        override fun onRevisedClick(billingHistory: BillingHistory) {
        }
    }

    /**
     * Payment-history rows open the detail screen with PAYMENT_HISTORY fixed as the type, while
     * payment-activity rows pass the filter's current type.
     */
    private val paymentHistoryCallback = object : PaymentHistoryItemListener {
        override fun onPaymentHistorySelected(billingHistory: PaymentHistory) {
            context?.also {
                getFragmentNavigationListener()?.loadModuleFragment(
                    "BILL_SUMMARY_DE",
                    BillingSummaryFragmentDE.createBundleArgs(
                        HistoryFilter.HistoryType.PAYMENT_HISTORY,
                        AccountOverviewTaxUsageHistory.getAccountOverviewTaxUsagePaymentHistoryHistory(
                            billingHistory
                        )
                    )
                )
            }
        }
    }
    /**
     * Holds the row between the cancel tap and the dialog's positive button, which can come after
     * a token round trip. cancelFuturePayment dereferences it with !!, so it must be set before
     * that path runs.
     */
    private var paymentActivityToCancel: PaymentActivity? = null
    private val paymentActivityCallback =
        object : PaymentActivityItemAdapterDelegate.PaymentActivityItemListener {
            // With a valid token the confirmation dialog shows at once. Otherwise pendingAction
            // becomes 2 and a token is requested, and when the token observer fires,
            // performPendingAction calls cancelFuturePayment.
            override fun onCancelPaymentActivity(paymentActivity: PaymentActivity) {
                paymentActivityToCancel = paymentActivity
                if (SharedUser.hasValidPaymentToken) {
                    cancelFuturePayment()
                } else {
                    pendingAction = CANCEL_PAYMENT_ACTIVITY
                    createPaymentToken()
                }
            }

            override fun onEditPaymentActivity(paymentActivity: PaymentActivity) {
                // The edit result does not come back here. paymentViewModel.paymentUrl emits the
                // URL, and paymentTokenObserver launches the payment screen.
                hitApiToGetPaymentURL(paymentActivity)
            }


            // Passes the filter's current type, so the detail screen gets PAYMENT_ACTIVITY or
            // FUTURE_PAYMENT, whichever list the row came from.
            override fun onPaymentActivitySelected(paymentActivity: PaymentActivity) {
                getFragmentNavigationListener()?.loadModuleFragment(
                    "BILL_SUMMARY_DE",
                    BillingSummaryFragmentDE.createBundleArgs(
                        historyFilter.historyType,
                        AccountOverviewTaxUsageHistory.getAccountOverviewTaxUsageHistory(
                            paymentActivity
                        )
                    )
                )
            }
        }

    companion object {
        /**
         * Argument key that stores the HistoryType ordinal rather than its name.
         */
        private const val HISTORY_TYPE = "com.pelnelio.scm.HISTORY_TYPE"
        const val TAG_NAME = "BillingHistoryFragment"
        const val EXTRA_MODULE_TAG = "com.pelnelio.scm.EXTRA_MODULE_TAG"
        /**
         * pendingAction codes. Both differ from the -1 default, so an unset value never matches
         * either branch in performPendingAction.
         */
        const val CANCEL_PAYMENT_ACTIVITY = 2
        const val FETCH_PAYMENT_ACTIVITY = 1
        /**
         * Stores the enum ordinal, so a reader indexing values() depends on the enum keeping the
         * same order. Without an argument the type is PAYMENT_HISTORY.
         */
        fun createBundle(historyType: HistoryFilter.HistoryType = HistoryFilter.HistoryType.PAYMENT_HISTORY): Bundle {
            return Bundle().apply {
                putInt(HISTORY_TYPE, historyType.ordinal)
            }
        }

        /**
         * Copies the given bundle into a new Bundle that the fragment owns. A null bundle gives
         * empty arguments, and the type then falls back to PAYMENT_HISTORY.
         */
        fun newInstance(bundle: Bundle?) = PaymentHistoryFragment().apply {
            arguments = Bundle().apply {
                if (bundle != null) putAll(bundle)
            }
        }
    }

    /**
     * Supplies its own toolbar only when used as a top-level fragment. Inside a parent fragment it
     * returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null)
            getCommonToolBar(Utility.getLabelText(R.string.ML_Payment_Activity))
        else null
    }

    /**
     * Returns empty creation extras, so the ViewModelProvider(this) calls in initViewModel give
     * view-model factories none of the fragment's default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    /**
     * Lazy, so subscribe and unregister get the same instance. Any event on this id clears the
     * list and refetches with the current type and dates.
     */
    private val paymentActivityUpdated: EventObserver<SCMEvent> by lazy {
        object : EventObserver<SCMEvent>() {

            override fun onDataChanged(event: SCMEvent) {
                fetchHistoryData()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Event id EDIT_PAYMENT_ACTIVITY_PAYMENTUS must match the id passed to EventBus.unregister in onDestroy, otherwise the
        // observer stays subscribed. Each event refetches the current list.
        EventBus.subscribe(EventBus.EDIT_PAYMENT_ACTIVITY_PAYMENTUS, this, paymentActivityUpdated)
        // The getInt default covers a missing key, and the elvis covers null arguments. Either way
        // the result indexes values(), so a stored ordinal outside the enum's range would throw.
        historyFilter.historyType = HistoryFilter.HistoryType.values()[arguments?.getInt(
            HISTORY_TYPE, HistoryFilter.HistoryType.PAYMENT_HISTORY.ordinal
        )
            ?: HistoryFilter.HistoryType.PAYMENT_HISTORY.ordinal]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment system attaches the returned root
        // itself.
        binding = FragmentBillingHistoryPaymentBinding.inflate(inflater, container, false)
        paymentHistoryBottomSheet = PaymentHistoryTypeBottomSheetBinding.bind(binding.root)
        return binding.root
    }

    /**
     * Order matters: parseArguments settles the type before the label, Excel link and first fetch
     * read it, and setupRecyclerView attaches the adapter before fetchHistoryData clears and
     * notifies it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        setupHistoryTypeSheet()
        setupFilterSegment()
        setupRecyclerView()
        setTextToUI()
        setListenerToWidgets()
        fetchHistoryData()
        setUpDownloadExcel()
        billingadPaymentHistoryDownloadExcel()

    }

    /**
     * Handles the edit-payment URL. The loader is hidden on every emission, but SCMPaymentActivity
     * is launched only for a non-empty value, and the !! relies on that check having ruled out
     * null.
     */
    private val paymentTokenObserver: Observer<String?> = Observer {
        hideLoader()
        if (it.isNonEmptyString()) {
            SCMPaymentActivity.launch(requireActivity(), it!!, PaymentPostBackURLS.PaymentActivity)
        }
    }

    private fun billingadPaymentHistoryDownloadExcel() {
        binding.btnDownloadExcelBillingHistory.setOnClickListener {
            onDownloadExcelClick()
        }
    }

    /**
     * Only PAYMENT_HISTORY and FUTURE_PAYMENT export, which matches the types for which
     * setUpDownloadExcel shows the link. Dates go through formatDateToServer2, while the list
     * fetch uses formatDateToServer. Without a default address the account number is sent as an
     * empty string.
     */
    private fun onDownloadExcelClick() {
        when (historyFilter.historyType) {
            HistoryFilter.HistoryType.PAYMENT_HISTORY, HistoryFilter.HistoryType.FUTURE_PAYMENT -> {
                showLoader()
                viewModel.getPaymentHistoryExcel(
                    accountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber
                        ?: "", startDate = BillingUtils.formatDateToServer2(
                        historyFilter.startDate
                    ), endDate = BillingUtils.formatDateToServer2(historyFilter.endDate)
                )
            }

            else -> {}
        }
    }

    /**
     * The base name is PaymentHistory_ followed by the cleaned account number. downloadFileData
     * adds the xlsx extension.
     */
    private fun getExcelFileName(): String{
        return "PaymentHistory_${Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()}"
    }

    /**
     * On Q and above the file is written directly. Below Q, storage permission is asked first and
     * the file is written only if it is granted. A denial writes nothing and shows nothing.
     */
    private fun exportUsageToExcel(fileData: FileData) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            downloadFileData(
                fileData
            )
        } else {
            SCMPermissionUtils.requestPermissions(
                requireActivity(),
                SCMPermissionUtils.PERMISSION_STORAGE,
                object : SCMPermissionUtils.Companion.OnPermissionResult {
                    override fun onPermissionGranted() {
                        downloadFileData(fileData)
                    }

                    override fun onPermissionDenied(deniedPermissions: List<PermissionDeniedResponse>?) {

                    }
                })
        }
    }

    /**
     * Only asks for confirmation. The cancel request goes out only from the positive button and
     * only when a logged-in user exists, carrying the user id parsed to a long, the stored row and
     * the current token's access token.
     */
    private fun cancelFuturePayment() {

        activity?.let {
            SCMAlertDialog.showDialog(
                activity = it,
                message = getString(R.string.Ml_Are_You_Sure_Want_To_cancel_Payment),
                title = getLabelText(R.string.ML_Payment_Cancellation),
                positiveTitle = getLabelText(R.string.ML_EFFICIENCY_Yes),
                neutralTitle = getLabelText(R.string.ML_CustomerRegistration_rdb_Poolno),
                positiveListener = {
                    SharedUser.getLogInUser()?.let {
                        showLoader()
                        viewModel.cancelFuturePayment(
                            it.id.parseLong(),
                            paymentActivityToCancel!!,
                            SharedUser.getPaymentToken()?.accessToken.clean()
                        )
                    }
                }
            )
        }
    }

    /**
     * Gives the type selector its option background. The bottom-sheet controller is created only
     * when the card view exists.
     */
    private fun setupHistoryTypeSheet() {
        val bgColor = ColorUtils.getDividerColor(requireContext())
        val drawableSet = SCMUIUtils.getOptionItemDefaultDrawable(requireContext(), bgColor)
        binding.rlHistoryType?.background = drawableSet
        paymentHistoryBottomSheet.cvHistoryType?.let {
            val bsBehavior = BottomSheetBehavior.from<View>(it)
            historyTypeBottomSheet = PaymentHistoryTypeBottomSheet(it, bsBehavior)
        }
    }

    /**
     * Empties only the visible items. The raw per-type lists keep their data.
     */
    private fun resetList() {
        historyItems.clear()
        binding.rcvBillingHistory?.adapter?.notifyDataSetChanged()

    }

    /**
     * Starts from the logged-in user's pay data and sets the row's amount. It converts
     * scheduleDate from MMddyyyy to MM-dd-yyyy and sends the EDIT_FUTURE_PAYMENT frame type with
     * the row's schedulePayId. The loader stays up until paymentTokenObserver or the error
     * observer hides it.
     */
    private fun hitApiToGetPaymentURL(paymentActivity: PaymentActivity) {
        val mPayBillData = PayBillData().getLoggedInDetails()
        mPayBillData.paymentAmount = paymentActivity.amount
        showLoader()
        paymentViewModel.getPaymentUrls(
            paymentActivity.amount,
            SCMDateUtils.convertStringToGivenDateFormat(
                paymentActivity.scheduleDate,
                "MMddyyyy", "MM-dd-yyyy"
            ),
            PaymentIFrameType.EDIT_FUTURE_PAYMENT.value,
            mPayBillData,
            PaymentPostBackURLS.PaymentActivity.value,
            paymentActivity.schedulePayId
        )
    }

    /**
     * Sets the selector label per type, and any other type gets an empty label. The column header
     * appears with pay-date and amount titles only for PAYMENT_HISTORY, is gone for
     * FUTURE_PAYMENT, and keeps its current state otherwise.
     */
    private fun updateHistoryTypeLabel() {
        binding.tvHistoryType.let {
            it.text = when (historyFilter.historyType) {
                HistoryFilter.HistoryType.PAYMENT_HISTORY -> {
                    getLabelText(R.string.ML_PaymentsHistory)
                }

                HistoryFilter.HistoryType.FUTURE_PAYMENT ->
                    getLabelText(R.string.ML_Future_payment)

                else -> ""
            }
        }
        when (historyFilter.historyType) {
            HistoryFilter.HistoryType.PAYMENT_HISTORY -> {
                binding.layoutHeaderId.container.makeVisible()
                binding.layoutHeaderId.txtVTitleId.text =
                    getLabelText(R.string.ML_Billing_lbl_PayDate)
                binding.layoutHeaderId.txtValueId.text = getLabelText(R.string.ML_Amount)
            }

            HistoryFilter.HistoryType.FUTURE_PAYMENT -> {
                binding.layoutHeaderId.container.makeGone()
            }

            else -> {
            }
        }
        // The filter button is made invisible, still taking up space, for the two types whose
        // requests either use fixed-format dates or ignore dates.
        if (historyFilter.historyType == HistoryFilter.HistoryType.PAYMENT_ACTIVITY || historyFilter.historyType == HistoryFilter.HistoryType.FUTURE_PAYMENT) {
            binding.btnApplyFilters.makeInvisible()
        } else {
            binding.btnApplyFilters.makeVisible()
        }
    }

    /**
     * The Excel link shows for PAYMENT_HISTORY and FUTURE_PAYMENT and is gone for
     * PAYMENT_ACTIVITY. Other types leave its visibility as it was.
     */
    private fun setUpDownloadExcel() {
        binding.btnDownloadExcelBillingHistory?.makeUnderLine()
        when (historyFilter.historyType) {
            HistoryFilter.HistoryType.PAYMENT_HISTORY, HistoryFilter.HistoryType.FUTURE_PAYMENT -> {
                binding.llBillExcelContainor.makeVisible()
                binding.btnDownloadExcelBillingHistory.text = getLabelText(R.string.ML_downloadpaymentHistory)
            }

            HistoryFilter.HistoryType.PAYMENT_ACTIVITY -> {
                binding.llBillExcelContainor.makeGone()
            }

            else -> {

            }
        }
    }

    /**
     * Runs on every view creation. onHistoryTypeChanged does not write the chosen type back to the
     * arguments, so a recreated view takes the type from the arguments again.
     */
    private fun parseArguments() {
        if (arguments != null && arguments!!.containsKey(HISTORY_TYPE)) {
            historyFilter.historyType = HistoryFilter.HistoryType.values()[arguments?.getInt(
                HISTORY_TYPE, HistoryFilter.HistoryType.PAYMENT_HISTORY.ordinal
            ) ?: HistoryFilter.HistoryType.PAYMENT_HISTORY.ordinal]
        }
    }

    /**
     * Checking rbPayments forces PAYMENT_HISTORY, while any other id keeps the current type. Both
     * refetch. The items are cleared after the request starts, and the later LiveData result fills
     * them again.
     */
    private fun setupFilterSegment() {
        binding.segmentGroup?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbPayments) {
                historyFilter.historyType = HistoryFilter.HistoryType.PAYMENT_HISTORY
            }
            fetchHistoryData()
            resetList()
        }
    }

    /**
     * Refetches for the new address with the type and dates already chosen.
     */
    override fun onDefaultServiceAddressChange() {
        fetchHistoryData()
    }

    /**
     * Replays whichever action waited for a token. -1 or any other value does nothing.
     */
    private fun performPendingAction() {
        when (pendingAction) {
            FETCH_PAYMENT_ACTIVITY -> {
                fetchHistoryData()
            }

            CANCEL_PAYMENT_ACTIVITY -> {
                cancelFuturePayment()
            }
        }
    }

    /**
     * LineDecoration draws dividers between rows. The adapter shares historyItems with updateData
     * and clearHistoryData.
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.rcvBillingHistory?.layoutManager = linearLayoutManager
        binding.rcvBillingHistory?.let { it.addItemDecoration(LineDecoration(it.context)) }
        binding.rcvBillingHistory?.adapter =
            BasicRecyclerViewAdapter(historyItems, getDelegateManagerList())
    }

    /**
     * Pairs with the subscribe in onCreate and uses the same event id and observer instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(
            EventBus.EDIT_PAYMENT_ACTIVITY_PAYMENTUS,
            paymentActivityUpdated
        )
    }

    /**
     * Each key maps an item kind to its delegate. Keys 9 and 13 both get a
     * PaymentActivityItemAdapterDelegate, and the two share paymentActivityCallback.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            addDelegate(
                7,
                BillingHistoryItemAdapterDelegate(callback)
            )
            addDelegate(
                8,
                PaymentHistoryItemAdapterDelegate(paymentHistoryCallback)
            )
            addDelegate(
                9,
                PaymentActivityItemAdapterDelegate(paymentActivityCallback)
            )
            addDelegate(
                13,
                PaymentActivityItemAdapterDelegate(paymentActivityCallback)
            )

        }
    }

    private fun setTextToUI() {
        updateHistoryTypeLabel()
    }

    /**
     * The two link texts are underlined and open external pages. The safe calls skip them when the
     * layout lacks those views.
     */
    private fun setListenerToWidgets() {
        binding.btnApplyFilters.setOnClickListener { showDateRangeDialog() }
        binding.rlHistoryType.setOnClickListener { historyTypeClick() }
        binding.tvClecoHomePage?.let {
            it.makeUnderLine()
            it.setOnClickListener { onHomePageClick() }
        }
        binding.tvClecoCommunity?.let {
            it.makeUnderLine()
            it.setOnClickListener { onCommunityPageClick() }
        }
    }

    /**
     * Each list observer hides the loader, replaces its raw list and calls updateData, which shows
     * only the current type's list. A late result for another type is stored but not shown. The
     * Excel observers use !!, so a null FileData emission would throw.
     */
    override fun setObservers() {
        paymentViewModel.paymentUrl.observe(this, paymentTokenObserver)
        viewModel.getBillingHistoryAsLiveData().observe(this, Observer {
            hideLoader()
            billingHistory.clear()
            billingHistory.addAll(it)
            updateData()
        })
        viewModel.getPaymentHistoryAsLiveData().observe(this, Observer {
            hideLoader()
            paymentHistory.clear()
            paymentHistory.addAll(it)
            updateData()
        })
        viewModel.paymentActivityAsLiveData.observe(this, Observer {
            hideLoader()
            paymentActivity.clear()
            paymentActivity.addAll(it)
            updateData()
        })
        viewModel.billingHistoryExcel.observe(this, Observer {
            hideLoader()
            exportUsageToExcel(it!!)
        })
        viewModel.paymentHistoryExcel.observe(this, Observer {
            hideLoader()
            exportUsageToExcel(it!!)
        })
        // After a successful cancel, the alert's positive button refetches so that the cancelled
        // row disappears.
        viewModel.getPaymentCanceledAsLiveData().observe(this, Observer {
            hideLoader()
            activity?.let { activity ->
                SCMAlertDialog.showDialog(activity = activity,
                    message = getLabelText(R.string.ML_Successfully_Canceled_Your_Scheduled),
                    positiveListener = {
                        fetchHistoryData()
                    })
            }
        })
        // A token arriving means a deferred action can run now, so it is replayed here.
        paymentViewModel.getPaymentTokenAsLiveData().observe(this, Observer {
            hideLoader()
            performPendingAction()
        })
        // Shared by both view models
        val errorObserver = Observer<ErrorObserver> {
            logHttpError(it)
            hideLoader()
            when (it.errorCode) {
                // Codes 102 and 103 show a snackbar with a retry action. It stays until dismissed or
                // retried.
                102, 103 -> {
                    activity?.let { activity ->
                        SCMSnackBar.showSnackBar(
                            activity,
                            it.message,
                            SCMSnackBar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            {
                                fetchHistoryData()
                            }
                        )
                    }
                }

                // This code opens the no-connection dialog instead of a snackbar, and its retry
                // refetches the current list.
                105 -> {
                    showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            fetchHistoryData()
                        }
                    })
                }

                else -> {
                    // For known request tags the server message is replaced with a no-data label
                    // before showError. Other tags show the original message.
                    when (it.requestTag) {
                        "GET_BILLING_HISTORY" -> {
                            it.message = getLabelText(R.string.ML_NoBillHistory)
                        }

                        "GET_PAYMENT_HISTORY" -> {
                            it.message = getLabelText(R.string.ML_NoPaymentHistory)
                        }

                        "GET_FUTURE_PAYMENT_HISTORY" -> {
                            it.message = getLabelText(R.string.ML_No_Future_Payment)
                        }
                    }
                    showError(it)
                }
            }
        }

        viewModel.errorObserver.observe(this, errorObserver)
        paymentViewModel.errorObserver.observe(this, errorObserver)
    }

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this), so
     * configuration changes keep them.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingHistoryViewModel::class.java]
        paymentViewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
    }

    /**
     * Opens the sheet preselected with the current type, and the sheet's choice comes back through
     * onHistoryTypeChanged.
     */
    private fun historyTypeClick() {
        historyTypeBottomSheet?.show(this, historyFilter.historyType)
    }

    /**
     * Updates the label, header, filter button and Excel link before refetching, so the UI matches
     * the new type while it loads.
     */
    override fun onHistoryTypeChanged(historyType: HistoryFilter.HistoryType) {
        historyFilter.historyType = historyType
        updateHistoryTypeLabel()
        setUpDownloadExcel()
        fetchHistoryData()
    }

    /**
     * Hands over the live filter instance. The chosen range comes back through
     * onHistoryFilterChanged.
     */
    private fun showDateRangeDialog() {
        val dateDialogFragment = HistoryDateRangeDialogFragment.newInstance(historyFilter)
        dateDialogFragment.show(childFragmentManager, "HistoryDateRangeDialogFragment")
    }

    /**
     * Copies only the dates, so the dialog cannot change the history type.
     */
    override fun onHistoryFilterChanged(historyFilter: HistoryFilter) {
        this.historyFilter.startDate = historyFilter.startDate
        this.historyFilter.endDate = historyFilter.endDate
        fetchHistoryData()
    }

    private fun clearHistoryData() {
        historyItems.clear()
        binding.rcvBillingHistory?.adapter?.notifyDataSetChanged()
    }

    /**
     * The token arrives through getPaymentTokenAsLiveData, and failures go to the shared error
     * observer, which hides the loader.
     */
    private fun createPaymentToken() {
        showLoader()
        paymentViewModel.getPaymentToken()
    }

    /**
     * Always clears the rows and shows the card first, so old rows vanish while loading.
     * BILLING_HISTORY and other types send nothing, and the list then stays empty with no no-data
     * text, because only observers call updateData.
     */
    private fun fetchHistoryData() {
        clearHistoryData()
        binding.cvBillingHistory?.makeVisible()
        when (historyFilter.historyType) {
            HistoryFilter.HistoryType.PAYMENT_HISTORY -> {
                showLoader()
                viewModel.getPaymentHistory(
                    accountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber
                        ?: "",
                    startDate = BillingUtils.formatDateToServer(historyFilter.startDate),
                    endDate = BillingUtils.formatDateToServer(historyFilter.endDate)
                )
            }

            // This request needs a token. Without a valid one, pendingAction becomes 1 and a token
            // is requested, then performPendingAction calls this method again. Dates go as
            // yyyy-MM-dd.
            HistoryFilter.HistoryType.PAYMENT_ACTIVITY -> {
                if (SharedUser.hasValidPaymentToken) {
                    showLoader()
                    viewModel.getFuturePayments(
                        accountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber
                            ?: "",
                        customerNumber = ServiceAddressHelper.getDefaultServiceAddress()?.customerNumber ?: "",

                        startDate = SCMDateUtils.convertDateToString(
                            historyFilter.startDate,
                            "yyyy-MM-dd"
                        ),
                        endDate = SCMDateUtils.convertDateToString(
                            historyFilter.endDate,
                            "yyyy-MM-dd"
                        ),
                        paymentToken = SharedUser.getPaymentToken()?.accessToken.clean()
                    )
                } else {
                    pendingAction = FETCH_PAYMENT_ACTIVITY
                    createPaymentToken()
                }
            }

            // Sends only the account number, so the date range has no effect on this type, whose
            // filter button is hidden.
            HistoryFilter.HistoryType.FUTURE_PAYMENT -> {
                showLoader()
                viewModel.getFuturePaymentHistory(
                    accountNumber = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber
                        ?: "",
                )
            }

            else -> {
            }
        }
    }

    /**
     * Rebuilds items from the raw list for the current type. PAYMENT_ACTIVITY and FUTURE_PAYMENT
     * both render paymentActivity. For example, with PAYMENT_HISTORY and 3 stored payments this
     * gives 3 items and hides tvNoData, while 0 payments shows the no-payment-history label.
     */
    private fun updateData() {
        historyItems.clear()
        when (historyFilter.historyType) {
            HistoryFilter.HistoryType.BILLING_HISTORY -> {
                billingHistory.forEach {
                    historyItems.add(BillingHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                }
            }

            HistoryFilter.HistoryType.PAYMENT_HISTORY -> {
                paymentHistory.forEach {
                    historyItems.add(PaymentHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                }
            }

            HistoryFilter.HistoryType.PAYMENT_ACTIVITY, HistoryFilter.HistoryType.FUTURE_PAYMENT -> {
                paymentActivity.forEach {
                    historyItems.add(PaymentActivityItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
                }
            }
            else -> {}
        }
        binding.rcvBillingHistory?.adapter?.notifyDataSetChanged()
        if (historyItems.isEmpty()) {
            binding.tvNoData?.let {
                // BILLING_HISTORY, PAYMENT_ACTIVITY and the other types show an empty message.
                it.text = when (historyFilter.historyType) {
                    HistoryFilter.HistoryType.BILLING_HISTORY -> ""
                    HistoryFilter.HistoryType.PAYMENT_HISTORY -> getLabelText(R.string.ML_NoPaymnet_history)
                    HistoryFilter.HistoryType.PAYMENT_ACTIVITY -> ""
                    HistoryFilter.HistoryType.FUTURE_PAYMENT -> getLabelText(R.string.ML_No_Future_Payment)
                    else -> ""
                }
            }
            binding.tvNoData?.makeVisible()
        } else {
            binding.tvNoData?.makeGone()
        }
    }

    private fun onHomePageClick() {
        NavigationUtils.showClecoHomePage(requireContext())
    }

    private fun onCommunityPageClick() {
        NavigationUtils.showClecoCommunityPage(requireContext())
    }

    /**
     * Decodes fileUrl with the basic Base64 decoder, which throws IllegalArgumentException on
     * invalid input, and writes the bytes to a new xlsx URI. A null URI or a failed write ends
     * silently. On success it shows the saved filename and then offers apps that can open the
     * file.
     */
    fun downloadFileData(fileData: FileData) {
        val fileName = FileUtils.checkAndCreateFileNameWithExtension(getExcelFileName(), "xlsx")
        val headerFileUri = FileUtils.createFileUri(requireActivity(), fileName,"xlsx")
        if (headerFileUri != null) {
            if (FileUtils.writeInFile(
                    requireActivity(),
                    headerFileUri,
                    Base64.getDecoder().decode(fileData.fileUrl)
                )
            ) {
                SCMAlertDialog.showDialog(
                    activity = requireActivity(),
                    message = "File has been saved to your selected location with ${
                        FileUtils.getFileName(
                            requireActivity(),
                            headerFileUri
                        )
                    } filename."
                )
                val intent = Intent(Intent.ACTION_VIEW)
                // Grants the chosen viewer read access to the URI, which it would otherwise lack.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(
                    headerFileUri,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx")
                )
                startActivity(Intent.createChooser(intent, "Open with"))
            }
        }
    }
}
