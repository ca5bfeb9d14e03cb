/*
 * Shows one kind of account history at a time, for the default service address and the date range
 * held in historyFilter. It loads the data through BillingHistoryViewModel and renders it in one
 * RecyclerView, with a delegate per row kind. Every change of type, date range or service address
 * goes through fetchHistoryData, which clears the rows and starts the request for the current
 * type. Each LiveData answer is copied into its cache by replace, and updateData then rebuilds the
 * rows from the cache that matches the type. Future payments and their cancellation need a payment
 * token, so those requests wait in pendingFetch or pendingCancel and are replayed when
 * PaymentMethodViewModel delivers one. Bills and payments can also be exported as an Excel file
 * that is written through FileUtils and offered to other apps.
 */
package com.pelnelio.scm.module.billing.view.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentBillingHistoryBinding
import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory
import com.pelnelio.scm.module.billing.model.BillingHistory
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.model.PaymentActivity
import com.pelnelio.scm.module.billing.model.PaymentHistory
import com.pelnelio.scm.module.billing.view.BillingSummaryFragment
import com.pelnelio.scm.module.billing.view.BillingSummaryFragmentDE
import com.pelnelio.scm.module.billing.view.adapterdeligates.AccountOverviewItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillingHistoryItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.BillingHistoryItemListener
import com.pelnelio.scm.module.billing.view.adapterdeligates.OverviewUsageTaxesHistoryListener
import com.pelnelio.scm.module.billing.view.adapterdeligates.PaymentActivityItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.PaymentHistoryItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.PaymentHistoryItemListener
import com.pelnelio.scm.module.billing.view.adapterdeligates.TaxHistoryItemAdapterDelegate
import com.pelnelio.scm.module.billing.view.adapterdeligates.UsageHistoryItemAdapterDelegate
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.payment_method.model.PaymentToken
import com.pelnelio.scm.module.payment_method.viewmodel.PaymentMethodViewModel
import java.util.Base64

/**
 * The billing history screen: bills, account overview, usage and taxes by date range, with a
 * Bills/Payments segment. PaymentHistoryFragment is the payments-only screen. Clicks and LiveData
 * reach it through BillingHistoryClickListener and BillingHistoryChangeListener.
 */
class BillingHistoryFragment : BaseFragment(), HistoryDateRangeDialogFragment.HistoryFilterListener,
    HistoryTypeBottomSheet.HistoryTypeChangeListener {

    /**
     * Holds the selected type and date range. It is lazy so that it exists before onCreate fills
     * the type from the arguments and calls initialize.
     */
    private val historyFilter: HistoryFilter by lazy { HistoryFilter() }
    private lateinit var binding: FragmentBillingHistoryBinding
    private lateinit var viewModel: BillingHistoryViewModel
    private lateinit var paymentViewModel: PaymentMethodViewModel
    private var historyTypeBottomSheet: HistoryTypeBottomSheet? = null

    /**
     * Caches filled by replace from the LiveData answers. They outlive type switches, but rows are
     * only rebuilt from them when some answer arrives.
     */
    private val billingHistory: ArrayList<BillingHistory> = ArrayList(0)
    private val paymentHistory: ArrayList<PaymentHistory> = ArrayList(0)
    /**
     * Shared by the account overview, usage and taxes answers; updateData reads it for all three
     * types.
     */
    private val overviewUsageTaxesHistory: ArrayList<AccountOverviewTaxUsageHistory> = ArrayList(0)
    private val paymentActivity: ArrayList<PaymentActivity> = ArrayList(0)
    /**
     * Backing list of the adapter; it holds only the rows of the current type.
     */
    private val historyItems = ArrayList<AdapterDelegateModuleItem>()

    /**
     * Set while a payment token is requested for the future payments list; the token observer
     * then replays the fetch.
     */
    private var pendingFetch = false

    /** A cancel waiting for a payment token; the token observer then replays it. */
    private var pendingCancel: PaymentActivity? = null

    private val billCallback = object : BillingHistoryItemListener {
        override fun onBillHistoryItemSelected(historyData: BillingHistory) {
            // Bills open the BILL_SUMMARY screen with the invoice id, billing days and the legacy
            // and recent flags. The other row kinds instead go through openSummary to
            // BILL_SUMMARY_DE.
            getFragmentNavigationListener()?.loadModuleFragment(
                "BILL_SUMMARY",
                BillingSummaryFragment.createBundleArgs(
                    historyData.invoiceId,
                    historyData.billingDays,
                    historyData.isLegacy,
                    isRecent = historyData.isRecent
                )
            )
        }

        override fun onRevisedClick(historyData: BillingHistory) {
        }
    }

    private val paymentHistoryCallback = object : PaymentHistoryItemListener {
        override fun onPaymentHistorySelected(billingHistory: PaymentHistory) {
            // A payment row is converted to the overview type and always opened as
            // PAYMENT_HISTORY, whatever historyFilter holds.
            openSummary(
                HistoryFilter.HistoryType.PAYMENT_HISTORY,
                AccountOverviewTaxUsageHistory.getAccountOverviewTaxUsagePaymentHistoryHistory(billingHistory)
            )
        }
    }

    /**
     * Account overview, usage and taxes rows all open with the current type.
     */
    private val overviewUsageTaxesCallback = object : OverviewUsageTaxesHistoryListener {
        override fun onOverviewUsageTaxesHistoryItemSelected(historyData: AccountOverviewTaxUsageHistory) {
            openSummary(historyFilter.historyType, historyData)
        }
    }

    private val paymentActivityCallback = object : PaymentActivityItemAdapterDelegate.PaymentActivityItemListener {
        override fun onCancelPaymentActivity(paymentActivity: PaymentActivity) {
            // Without a valid token, the cancel is parked and a token is requested.
            // onPaymentTokenChanged then calls this method again, which rechecks the token, so a
            // token that is still invalid parks the cancel once more.
            if (!SharedUser.hasValidPaymentToken) {
                pendingCancel = paymentActivity
                showLoader()
                paymentViewModel.getPaymentToken()
                return
            }
            // Nothing happens, and no loader shows, when no user is logged in. A non-numeric id
            // becomes 0, so an id of "A12" is sent as 0L.
            SharedUser.getLogInUser()?.let {
                showLoader()
                viewModel.cancelFuturePayment(
                    it.id.toLongOrNull() ?: 0L,
                    paymentActivity,
                    SharedUser.getPaymentToken()?.accessToken.clean()
                )
            }
        }

        override fun onEditPaymentActivity(paymentActivity: PaymentActivity) {
        }

        override fun onPaymentActivitySelected(paymentActivity: PaymentActivity) {
            // Opened with the current type, which is PAYMENT_ACTIVITY or FUTURE_PAYMENT whenever
            // these rows are shown.
            openSummary(
                historyFilter.historyType,
                AccountOverviewTaxUsageHistory.getAccountOverviewTaxUsageHistory(paymentActivity)
            )
        }
    }

    companion object {
        private const val HISTORY_TYPE = "com.pelnelio.scm.HISTORY_TYPE"
        const val TAG_NAME = "BillingHistoryFragment"

        /**
         * Stores the type as its ordinal, which onCreate maps back through HistoryType.values();
         * with no argument, the screen opens on bills.
         */
        fun createBundle(historyType: HistoryFilter.HistoryType = HistoryFilter.HistoryType.BILLING_HISTORY): Bundle {
            return Bundle().apply {
                putInt(HISTORY_TYPE, historyType.ordinal)
            }
        }

        /**
         * The incoming bundle is copied into a fresh one; a null bundle leaves BILLING_HISTORY.
         */
        fun newInstance(bundle: Bundle?) = BillingHistoryFragment().apply {
            arguments = Bundle().apply {
                if (bundle != null) putAll(bundle)
            }
        }

        /** Date range filter button. */
        @JvmStatic
        fun onApplyFiltersClick(fragment: BillingHistoryFragment, view: View) {
            // The dialog gets the current filter, and only its dates come back, through
            // onHistoryFilterChanged.
            HistoryDateRangeDialogFragment.newInstance(fragment.historyFilter)
                .show(fragment.childFragmentManager, "HistoryDateRangeDialogFragment")
        }

        /** History type row. */
        @JvmStatic
        fun onHistoryTypeClick(fragment: BillingHistoryFragment, view: View) {
            // Does nothing when the layout has no cvHistoryType, because the sheet is then never
            // created.
            fragment.historyTypeBottomSheet?.show(fragment, fragment.historyFilter.historyType)
        }

        /** Download as Excel. */
        @JvmStatic
        fun onDownloadExcelClick(fragment: BillingHistoryFragment, view: View) {
            // Uses formatDateToServer2 for the dates, a different formatter from the one the list
            // requests use in fetchHistoryData. An address without an account number sends an
            // empty string.
            val account = ServiceAddressHelper.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
            val start = BillingUtils.formatDateToServer2(fragment.historyFilter.startDate)
            val end = BillingUtils.formatDateToServer2(fragment.historyFilter.endDate)
            // Only bills and payments are exported. Other types start nothing and show no loader,
            // matching the container that updateHistoryTypeLabel hides for them.
            when (fragment.historyFilter.historyType) {
                HistoryFilter.HistoryType.BILLING_HISTORY -> {
                    fragment.showLoader()
                    fragment.viewModel.getBillingHistoryExcel(account, start, end)
                }

                HistoryFilter.HistoryType.PAYMENT_HISTORY -> {
                    fragment.showLoader()
                    fragment.viewModel.getPaymentHistoryExcel(account, start, end)
                }

                else -> {}
            }
        }

        @JvmStatic
        fun onHomePageClick(fragment: BillingHistoryFragment, view: View) {
            NavigationUtils.showClecoHomePage(fragment.requireContext())
        }

        @JvmStatic
        fun onCommunityClick(fragment: BillingHistoryFragment, view: View) {
            NavigationUtils.showClecoCommunityPage(fragment.requireContext())
        }

        /** Bills segment. */
        @JvmStatic
        fun onBillsClick(fragment: BillingHistoryFragment, view: View) {
            // Goes through the same path as the bottom sheet, so the label, export container and
            // data all follow the new type.
            fragment.onHistoryTypeChanged(HistoryFilter.HistoryType.BILLING_HISTORY)
        }

        /** Payments segment. */
        @JvmStatic
        fun onPaymentsClick(fragment: BillingHistoryFragment, view: View) {
            fragment.onHistoryTypeChanged(HistoryFilter.HistoryType.PAYMENT_HISTORY)
        }

        /** More icon: the same history type chooser as the type row. */
        @JvmStatic
        fun onMoreClick(fragment: BillingHistoryFragment, view: View) {
            onHistoryTypeClick(fragment, view)
        }

        @JvmStatic
        fun onErrorChanged(fragment: BillingHistoryFragment, error: ErrorObserver) {
            // Any error, from either view model, ends the loader and drops a parked cancel.
            // pendingFetch is left as it is, so a later token still replays the fetch.
            fragment.logHttpError(error)
            fragment.hideLoader()
            fragment.pendingCancel = null
            // Failures of the two history requests are shown with the no-history labels instead of
            // the server message; other tags keep the server message.
            when (error.requestTag) {
                "GET_BILLING_HISTORY" -> error.message = fragment.getLabelText(R.string.ML_NoBillHistory)
                "GET_PAYMENT_HISTORY" -> error.message = fragment.getLabelText(R.string.ML_NoPaymentHistory)
            }
            fragment.showError(error)
        }

        @JvmStatic
        fun onBillingHistoryChanged(fragment: BillingHistoryFragment, list: ArrayList<BillingHistory>?) {
            fragment.replace(fragment.billingHistory, list)
        }

        @JvmStatic
        fun onPaymentHistoryChanged(fragment: BillingHistoryFragment, list: ArrayList<PaymentHistory>?) {
            fragment.replace(fragment.paymentHistory, list)
        }

        @JvmStatic
        fun onAccountOverviewHistoryChanged(fragment: BillingHistoryFragment, list: ArrayList<AccountOverviewTaxUsageHistory>?) {
            fragment.replace(fragment.overviewUsageTaxesHistory, list)
        }

        @JvmStatic
        fun onUsageHistoryChanged(fragment: BillingHistoryFragment, list: ArrayList<AccountOverviewTaxUsageHistory>?) {
            // Usage and taxes answers land in the same cache as the overview answer.
            fragment.replace(fragment.overviewUsageTaxesHistory, list)
        }

        @JvmStatic
        fun onTaxesHistoryChanged(fragment: BillingHistoryFragment, list: ArrayList<AccountOverviewTaxUsageHistory>?) {
            fragment.replace(fragment.overviewUsageTaxesHistory, list)
        }

        @JvmStatic
        fun onPaymentActivityChanged(fragment: BillingHistoryFragment, list: ArrayList<PaymentActivity>?) {
            // Payment activity and future payments share this cache.
            fragment.replace(fragment.paymentActivity, list)
        }

        @JvmStatic
        fun onBillingHistoryExcelChanged(fragment: BillingHistoryFragment, fileData: FileData) {
            fragment.hideLoader()
            // The prefix becomes the start of the saved file name.
            fragment.downloadFileData(fileData, "BillingHistory")
        }

        @JvmStatic
        fun onPaymentHistoryExcelChanged(fragment: BillingHistoryFragment, fileData: FileData) {
            fragment.hideLoader()
            fragment.downloadFileData(fileData, "PaymentHistory")
        }

        /** A future payment was cancelled. */
        @JvmStatic
        fun onPaymentCanceledChanged(fragment: BillingHistoryFragment, canceled: Boolean) {
            fragment.hideLoader()
            SCMAlertDialog.showDialog(
                fragment.getLabelText(R.string.ML_Successfully_Canceled_Your_Scheduled),
                fragment.requireActivity()
            )
            // Reloads the current type so the list reflects the server after the cancel; the
            // canceled flag itself is not read.
            fragment.fetchHistoryData()
        }

        @JvmStatic
        fun onPaymentTokenChanged(fragment: BillingHistoryFragment, token: PaymentToken) {
            // Hides the loader from the token request. A fetch and a cancel can both be waiting,
            // and both are replayed, the fetch first.
            fragment.hideLoader()
            if (fragment.pendingFetch) {
                fragment.pendingFetch = false
                fragment.fetchHistoryData()
            }
            fragment.pendingCancel?.let {
                // Cleared before the replay, because the replay sets it again if the token is
                // still not valid.
                fragment.pendingCancel = null
                fragment.paymentActivityCallback.onCancelPaymentActivity(it)
            }
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Only when shown on its own; nested in a parent fragment it keeps the parent's toolbar.
        return if (parentFragment == null)
            getCommonToolBar(Utility.getLabelText(R.string.ML_BillingHistory))
        else null
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the ordinal written by createBundle, and defaults to bills when the key or the
        // arguments are missing. A stored int outside the enum's range would throw here.
        historyFilter.historyType = HistoryFilter.HistoryType.values()[arguments?.getInt(
            HISTORY_TYPE, HistoryFilter.HistoryType.BILLING_HISTORY.ordinal
        ) ?: HistoryFilter.HistoryType.BILLING_HISTORY.ordinal]
        // Runs once per fragment instance, after the type from the arguments is in place.
        historyFilter.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBillingHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet exists only when the layout holds cvHistoryType; otherwise the type row does
        // nothing.
        binding.root.findViewById<View>(R.id.cvHistoryType)?.let {
            historyTypeBottomSheet = HistoryTypeBottomSheet(it, BottomSheetBehavior.from(it))
        }
        binding.rcvBillingHistory.layoutManager = LinearLayoutManager(context)
        binding.rcvBillingHistory.addItemDecoration(LineDecoration(binding.rcvBillingHistory.context))
        // Rows are drawn by the delegates from getDelegateManagerList, one delegate per row kind.
        binding.rcvBillingHistory.adapter = BasicRecyclerViewAdapter(historyItems, getDelegateManagerList())
        binding.btnApplyFilters.setOnClickListener(BillingHistoryClickListener(this, 0))
        binding.rlHistoryType.setOnClickListener(BillingHistoryClickListener(this, 1))
        binding.btnDownloadExcelBillingHistory.setOnClickListener(BillingHistoryClickListener(this, 2))
        binding.tvClecoHomePage.setOnClickListener(BillingHistoryClickListener(this, 3))
        binding.tvClecoCommunity.setOnClickListener(BillingHistoryClickListener(this, 4))
        binding.rbBills.setOnClickListener(BillingHistoryClickListener(this, 5))
        binding.rbPayments.setOnClickListener(BillingHistoryClickListener(this, 6))
        binding.icMore.setOnClickListener(BillingHistoryClickListener(this, 7))
        // The label and export container are set before the first fetch, for the type read in
        // onCreate.
        updateHistoryTypeLabel()
        fetchHistoryData()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingHistoryViewModel::class.java]
        // Both view models are scoped to this fragment; the payment one is used only for the
        // token.
        paymentViewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
    }

    override fun setObservers() {
        // Errors from both view models use the same listener index, so they reach one handler.
        viewModel.getErrorObserver().observe(this, BillingHistoryChangeListener(this, 0))
        paymentViewModel.getErrorObserver().observe(this, BillingHistoryChangeListener(this, 0))
        viewModel.getBillingHistoryAsLiveData().observe(this, BillingHistoryChangeListener(this, 1))
        viewModel.getPaymentHistoryAsLiveData().observe(this, BillingHistoryChangeListener(this, 2))
        viewModel.accountOverviewHistory.observe(this, BillingHistoryChangeListener(this, 3))
        viewModel.usageHistory.observe(this, BillingHistoryChangeListener(this, 4))
        viewModel.taxesHistory.observe(this, BillingHistoryChangeListener(this, 5))
        viewModel.billingHistoryExcel.observe(this, BillingHistoryChangeListener(this, 6))
        viewModel.paymentHistoryExcel.observe(this, BillingHistoryChangeListener(this, 7))
        viewModel.getPaymentCanceledAsLiveData().observe(this, BillingHistoryChangeListener(this, 8))
        paymentViewModel.getPaymentTokenAsLiveData().observe(this, BillingHistoryChangeListener(this, 9))
        viewModel.paymentActivityAsLiveData.observe(this, BillingHistoryChangeListener(this, 10))
    }

    /**
     * A new default address reloads the current type, since every request is keyed by that
     * address's account number.
     */
    override fun onDefaultServiceAddressChange() {
        fetchHistoryData()
    }

    /**
     * Only the date range is taken from the dialog; the history type stays as selected here.
     */
    override fun onHistoryFilterChanged(historyFilter: HistoryFilter) {
        this.historyFilter.startDate = historyFilter.startDate
        this.historyFilter.endDate = historyFilter.endDate
        fetchHistoryData()
    }

    override fun onHistoryTypeChanged(historyType: HistoryFilter.HistoryType) {
        // Only the type changes; the date range is kept.
        historyFilter.historyType = historyType
        updateHistoryTypeLabel()
        fetchHistoryData()
    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            // The keys 7 to 12 identify the delegates. The ModuleData built in updateData for each
            // type must be one of these delegates' kinds. The overview, usage and taxes delegates
            // share one click callback.
            addDelegate(7, BillingHistoryItemAdapterDelegate(billCallback))
            addDelegate(8, PaymentHistoryItemAdapterDelegate(paymentHistoryCallback))
            addDelegate(9, PaymentActivityItemAdapterDelegate(paymentActivityCallback))
            addDelegate(10, AccountOverviewItemAdapterDelegate(overviewUsageTaxesCallback))
            addDelegate(11, UsageHistoryItemAdapterDelegate(overviewUsageTaxesCallback))
            addDelegate(12, TaxHistoryItemAdapterDelegate(overviewUsageTaxesCallback))
        }
    }

    /**
     * Called on start and on each type change.
     */
    private fun updateHistoryTypeLabel() {
        binding.tvHistoryType.text = when (historyFilter.historyType) {
            HistoryFilter.HistoryType.BILLING_HISTORY -> getLabelText(R.string.ML_BillingHistory)
            HistoryFilter.HistoryType.PAYMENT_HISTORY -> getLabelText(R.string.ML_PaymentsHistory)
            // Only bills and payments have localized labels; the two payment activity types fall
            // to the empty else branch.
            HistoryFilter.HistoryType.ACCOUNT_OVERVIEW -> "Account Overview"
            HistoryFilter.HistoryType.USAGE -> "Usage"
            HistoryFilter.HistoryType.TAXES -> "Taxes"
            else -> ""
        }
        // Only bills and payments can be exported.
        if (historyFilter.historyType == HistoryFilter.HistoryType.BILLING_HISTORY ||
            historyFilter.historyType == HistoryFilter.HistoryType.PAYMENT_HISTORY
        ) {
            binding.llBillExcelContainor.makeVisible()
        } else {
            binding.llBillExcelContainor.makeGone()
        }
    }

    private fun fetchHistoryData() {
        // Rows of the previous type are cleared before the new request.
        historyItems.clear()
        // The list is emptied at once, so old rows never sit under a new type while the request
        // runs.
        binding.rcvBillingHistory.adapter?.notifyDataSetChanged()
        val serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
        val account = serviceAddress?.serviceAccountNumber ?: ""
        // Bills, payments, overview, usage and taxes send dates from formatDateToServer; future
        // payments send yyyy-MM-dd strings instead.
        val start = BillingUtils.formatDateToServer(historyFilter.startDate)
        val end = BillingUtils.formatDateToServer(historyFilter.endDate)
        when (historyFilter.historyType) {
            HistoryFilter.HistoryType.BILLING_HISTORY -> {
                showLoader()
                viewModel.getBillingHistory(account, start, end)
            }

            HistoryFilter.HistoryType.PAYMENT_HISTORY -> {
                showLoader()
                viewModel.getPaymentHistory(account, start, end)
            }

            // Overview, usage and taxes use one request, told apart by the HistoryAction value.
            HistoryFilter.HistoryType.ACCOUNT_OVERVIEW -> {
                showLoader()
                viewModel.getOverviewUsageTaxesHistory(account, start, end, HistoryFilter.HistoryAction.ACCOUNT_OVERVIEW.value)
            }

            HistoryFilter.HistoryType.USAGE -> {
                showLoader()
                viewModel.getOverviewUsageTaxesHistory(account, start, end, HistoryFilter.HistoryAction.USAGE.value)
            }

            HistoryFilter.HistoryType.TAXES -> {
                showLoader()
                viewModel.getOverviewUsageTaxesHistory(account, start, end, HistoryFilter.HistoryAction.TAXES.value)
            }

            HistoryFilter.HistoryType.PAYMENT_ACTIVITY, HistoryFilter.HistoryType.FUTURE_PAYMENT -> {
                // Future payments need a payment token; without one the fetch waits for it.
                if (SharedUser.hasValidPaymentToken) {
                    showLoader()
                    // Also needs the customer number, which is empty when there is no default
                    // address, and the token's access string.
                    viewModel.getFuturePayments(
                        account,
                        serviceAddress?.customerNumber ?: "",
                        SCMDateUtils.convertDateToString(historyFilter.startDate, "yyyy-MM-dd"),
                        SCMDateUtils.convertDateToString(historyFilter.endDate, "yyyy-MM-dd"),
                        SharedUser.getPaymentToken()?.accessToken.clean()
                    )
                } else {
                    // Set before the token request, so onPaymentTokenChanged replays this method
                    // once the token arrives.
                    pendingFetch = true
                    showLoader()
                    paymentViewModel.getPaymentToken()
                }
            }
        }
    }

    /**
     * Every list answer passes through here: the loader ends, the cache is replaced and the rows
     * are rebuilt. A null list empties the cache, so 5 cached bills followed by a null answer
     * leave 0 rows and the no-data text.
     */
    private fun <T> replace(target: ArrayList<T>, list: ArrayList<T>?) {
        hideLoader()
        target.clear()
        list?.let { target.addAll(it) }
        updateData()
    }

    /**
     * Shows only the cached list that matches the current type.
     */
    private fun updateData() {
        // Rebuilt from scratch each time. For example, with type TAXES and 4 entries in
        // overviewUsageTaxesHistory, the list holds 4 tax rows.
        historyItems.clear()
        when (historyFilter.historyType) {
            HistoryFilter.HistoryType.BILLING_HISTORY -> billingHistory.forEach {
                historyItems.add(BillingHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }

            HistoryFilter.HistoryType.PAYMENT_HISTORY -> paymentHistory.forEach {
                historyItems.add(PaymentHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }

            HistoryFilter.HistoryType.ACCOUNT_OVERVIEW -> overviewUsageTaxesHistory.forEach {
                historyItems.add(AccountOverviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }

            HistoryFilter.HistoryType.USAGE -> overviewUsageTaxesHistory.forEach {
                historyItems.add(UsageHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }

            HistoryFilter.HistoryType.TAXES -> overviewUsageTaxesHistory.forEach {
                historyItems.add(TaxHistoryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }

            // Both payment activity types draw the same rows from the one cache.
            HistoryFilter.HistoryType.PAYMENT_ACTIVITY, HistoryFilter.HistoryType.FUTURE_PAYMENT -> paymentActivity.forEach {
                historyItems.add(PaymentActivityItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }
        }
        binding.rcvBillingHistory.adapter?.notifyDataSetChanged()
        if (historyItems.isEmpty()) {
            // Only bills and payments have a no-data message; other types show the view with empty
            // text.
            binding.tvNoData.text = when (historyFilter.historyType) {
                HistoryFilter.HistoryType.BILLING_HISTORY -> getLabelText(R.string.ML_NoBillHistory)
                HistoryFilter.HistoryType.PAYMENT_HISTORY -> getLabelText(R.string.ML_NoPaymentHistory)
                else -> ""
            }
            binding.tvNoData.makeVisible()
        } else {
            binding.tvNoData.makeGone()
        }
    }

    private fun openSummary(historyType: HistoryFilter.HistoryType, history: AccountOverviewTaxUsageHistory) {
        // Opens BILL_SUMMARY_DE with the given type and the row, both packed by
        // BillingSummaryFragmentDE.createBundleArgs.
        getFragmentNavigationListener()?.loadModuleFragment(
            "BILL_SUMMARY_DE",
            BillingSummaryFragmentDE.createBundleArgs(historyType, history)
        )
    }

    /**
     * Writes the Excel file the server sent and offers an app to open it.
     */
    private fun downloadFileData(fileData: FileData, prefix: String) {
        // For prefix BillingHistory and account 1234, the base name is BillingHistory_1234, which
        // checkAndCreateFileNameWithExtension then turns into a file name with the xlsx extension.
        val name = "${prefix}_${Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()}"
        val fileName = FileUtils.checkAndCreateFileNameWithExtension(name, "xlsx")
        // Stops with no message when no location URI is obtained.
        val fileUri = FileUtils.createFileUri(requireActivity(), fileName, "xlsx") ?: return
        // fileUrl holds the file content as Base64 text and is decoded into the bytes written. The
        // dialog and chooser only follow a successful write.
        if (FileUtils.writeInFile(requireActivity(), fileUri, Base64.getDecoder().decode(fileData.fileUrl))) {
            SCMAlertDialog.showDialog(
                "File has been saved to your selected location with ${FileUtils.getFileName(requireActivity(), fileUri)} filename.",
                requireActivity()
            )
            val intent = Intent(Intent.ACTION_VIEW)
            // Lets the chosen app read the URI, which it could not otherwise open.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(fileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"))
            startActivity(Intent.createChooser(intent, "Open with"))
        }
    }
}
