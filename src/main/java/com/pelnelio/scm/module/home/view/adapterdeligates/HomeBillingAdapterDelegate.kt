/*
 * Renders the home dashboard billing card as one item type in a RecyclerView. onCreateViewHolder
 * inflates the card through the module, and onBindViewHolder hands the view models and lifecycle
 * owner to the module's bindData. From there a chain runs: the current bill is loaded, then future
 * payment history, and only then bindBillSummary draws the balance through BillingUtils. Event bus
 * subscriptions and the scheduled-payment observer can restart parts of that chain, and detaching
 * the view unregisters the events. The module is created once per delegate and handed to every
 * view holder, so its view fields and fetched data belong to whichever item view was bound last.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.model.PaymentActivity
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.home.viewmodel.HomeViewModel

class HomeBillingAdapterDelegate(
    var historyDataViewModel: BillingHistoryViewModel,
    var viewModel: HomeViewModel,
    var historyViewModel: IPaymentActivityViewModel,
    var owner: LifecycleOwner,
    private var callback: DashboardBillingCallback?,
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One lazily created module per delegate; onCreateViewHolder passes this same instance to each
     * ModuleViewHolder it builds.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    /**
     * Claims only ModuleData items; the position is indexed directly, so it must be valid for the
     * list.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so each bind is a full rebind that starts a new bill request; the
     * casts assume this delegate created the holder and owns the item.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            callback,
            viewModel,
            historyViewModel,
            owner,
            historyDataViewModel
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )

    /**
     * Unregisters the module's event bus observers when the card leaves the window; the next
     * bindBillSummary subscribes them again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Source of scheduled payments: getFuturePayments starts a load whose result arrives through
     * paymentActivityAsLiveData, so callers attach an observer before requesting.
     */
    interface IPaymentActivityViewModel {
        fun getFuturePayments(
            accountNumber: String, customerNumbers: String, startDate: String,
            endDate: String, accessToken: String
        )

        val paymentActivityAsLiveData: LiveData<ArrayList<PaymentActivity>>
    }

    /**
     * Thin wrapper that forwards binding and cleanup to the shared module with its own itemView.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            callback: DashboardBillingCallback?,
            viewModel: HomeViewModel,
            historyViewModel: IPaymentActivityViewModel,
            owner: LifecycleOwner,
            historyDataViewModel: BillingHistoryViewModel,
        ) = module.bindData(itemView, data, callback, viewModel, historyViewModel, owner, historyDataViewModel)

        fun cleanUpUI() = module.cleanUp()
    }

    /**
     * Holds the card's view references, the view models and owner from the last bind, and the
     * fetched bill and payment data that bindBillSummary combines.
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var txtInfoIconsId: View? = null
        private var inflatedView: View? = null
        private var viewModel: HomeViewModel? = null
        private var btnPayBill: View? = null
        private var tvViewBill: TextView? = null
        private var tvViewBillNewId: TextView? = null
        private var btnEditPayment: Button? = null
        private var btnEnrollAutoPay: View? = null
        private var btnEditScheduledPayment: View? = null
        private var tvAPPNote: View? = null
        private var loader: View? = null
        private var content: View? = null
        private var llViewBillLayout: View? = null
        private var btnInfo: View? = null
        private var txtAutopayEnrolledTextId: TextView? = null
        private var txtBalanceAmount: TextView? = null
        private var txtBalanceDue: TextView? = null
        private var txtTotalDueIncluding: TextView? = null
        private var txtOverDueBalanceAmount: TextView? = null
        private var txtDueByDate: TextView? = null
        private var txtYourBalance: TextView? = null
        private var tvPendingPaymentsId: TextView? = null
        private var txtYourBalanceDisconnected: TextView? = null
        private var llDisconnected: View? = null

        private var historyDataViewModel: BillingHistoryViewModel? = null
        private var historyViewModel: IPaymentActivityViewModel? = null
        /**
         * Set by futureHistoryObserver from historyDataViewModel; it stays null until that load
         * returns.
         */
        private var futurePaymentHistory: ArrayList<PaymentActivity>? = null
        private var billSummary: BillSummary? = null
        /**
         * True when more than one SCHEDULED payment came back; passed with scheduledPayment to
         * BillingUtils.
         */
        private var hasMultiplePayments = false
        private var owner: LifecycleOwner? = null

        /**
         * The first SCHEDULED entry from historyViewModel, or null when none was found.
         */
        private var scheduledPayment: PaymentActivity? = null
        /**
         * Only removeBillWidget reads this, as the payload it publishes.
         */
        private var dataItem: ModuleData? = null

        // Event ONE_TIME_PAYMENT_DONE triggers a reload of the current bill
        private val paymentObserver = object : EventObserver<SCMEvent>() {
            override fun onDataChanged(event: SCMEvent) {
                if (event.subject == EventBus.ONE_TIME_PAYMENT_DONE) {
                    fetchCurrentBill()
                }
            }
        }

        /**
         * Event ACCOUNT_STATUS_CHANGED refreshes scheduled payments and redraws from the cached summary. It makes no
         * new bill request.
         */
        private val accountStatusObserver by lazy {
            object : EventObserver<SCMEvent>() {
                override fun onDataChanged(event: SCMEvent) {
                    checkAndFetchScheduledPayment()
                    bindBillSummary()
                }
            }
        }

        /**
         * Keeps only entries whose status is exactly "SCHEDULED". For example, statuses SCHEDULED,
         * PROCESSED, SCHEDULED leave two entries, so scheduledPayment becomes the first one and
         * hasMultiplePayments is true.
         */
        val futurePaymentObserver = Observer<ArrayList<PaymentActivity>> {
            val futureScheduledPayments = ArrayList<PaymentActivity>()
            it.forEach {
                when (it.status) {
                    "SCHEDULED" -> futureScheduledPayments.add(it)
                    else -> {
                    }
                }
            }
            val previousScheduledPayment = scheduledPayment
            scheduledPayment = futureScheduledPayments.firstOrNull()
            hasMultiplePayments = futureScheduledPayments.size > 1
            // The summary is redrawn when a scheduled payment was found or one was shown before.
            // An empty result with nothing shown before updates the fields without a redraw.
            if (scheduledPayment != null || previousScheduledPayment != null)
                bindBillSummary()
        }

        /**
         * Every lookup is null-safe, so an ID absent from the layout leaves its field null and
         * later calls on it are skipped.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            btnPayBill = inflatedView?.findViewById(R.id.btnPayBill)
            tvViewBill = inflatedView?.findViewById(R.id.tvViewBill)
            tvViewBillNewId = inflatedView?.findViewById(R.id.tvViewBillNewId)
            txtBalanceAmount = inflatedView?.findViewById(R.id.txtBalanceAmount)
            txtBalanceDue = inflatedView?.findViewById(R.id.txtBalanceDue)
            tvPendingPaymentsId = inflatedView?.findViewById(R.id.tvPendingPaymentsId)
            content = inflatedView?.findViewById(R.id.content)
            loader = inflatedView?.findViewById(R.id.loader)
            llViewBillLayout = inflatedView?.findViewById(R.id.llViewBillLayout)
            btnInfo = inflatedView?.findViewById(R.id.btnInfo)
            txtAutopayEnrolledTextId =
                inflatedView?.findViewById(R.id.txtAutopayEnrolledTextId)
            btnEditPayment = inflatedView?.findViewById(R.id.btnEditPayment)
            btnEnrollAutoPay = inflatedView?.findViewById(R.id.btnEnrollAutoPay)
            btnEditScheduledPayment =
                inflatedView?.findViewById(R.id.btnEditScheduledPayment)
            tvAPPNote = inflatedView?.findViewById(R.id.tvAPPNote)
            txtTotalDueIncluding =
                inflatedView?.findViewById(R.id.txtTotalDueIncluding)
            txtOverDueBalanceAmount =
                inflatedView?.findViewById(R.id.txtOverDueBalanceAmount)
            txtDueByDate = inflatedView?.findViewById(R.id.txtDueByDate)
            txtYourBalance = inflatedView?.findViewById(R.id.txtYourBalance)
            txtYourBalanceDisconnected =
                inflatedView?.findViewById(R.id.txtYourBalanceDisconnected)
            llDisconnected = inflatedView?.findViewById(R.id.llDisconnected)
            txtInfoIconsId = inflatedView?.findViewById(R.id.txtInfoIconsId)
            // Gives the view-bill row a touch ripple drawn over its content.
            llViewBillLayout?.setForegroundRipple()
        }


        /**
         * Second step of the chain: hides the loader, caches the summary and requests future
         * payment history. Being lazy, it stays one instance, so removeObserver in
         * fetchCurrentBill detaches the same observer that was attached before.
         */
        val billObserver by lazy {
            Observer<BillSummary> {
                loader?.makeGone()
                billSummary = it
                fetchFuturePaymentBill()
            }
        }

        /**
         * Last step of the chain: caches the payment history and draws the summary.
         */
        val futureHistoryObserver by lazy {
            Observer<ArrayList<PaymentActivity>> {
                loader?.makeGone()
                futurePaymentHistory = it
                bindBillSummary()
            }
        }

        /**
         * Unregistering before each subscribe keeps the event bus from holding the same observer
         * twice, however often this runs. Nothing is drawn until billSummary is set, but the
         * subscriptions are still renewed whenever an owner exists.
         */
        internal fun bindBillSummary() {
            owner?.let {
                EventBus.unregister(EventBus.ONE_TIME_PAYMENT_DONE, paymentObserver)
                EventBus.subscribe(EventBus.ONE_TIME_PAYMENT_DONE, it, paymentObserver)
                EventBus.unregister(EventBus.ACCOUNT_STATUS_CHANGED, accountStatusObserver)
                EventBus.subscribe(EventBus.ACCOUNT_STATUS_CHANGED, it, accountStatusObserver)
            }
            billSummary?.let {
                val defaultServiceAddress = Utility.getDefaultServiceAddress()
                // Three cases. A PIPP account hides the disconnected views and the info button. A
                // disconnected or soon-disconnected account with charges above zero shows the
                // disconnected views and hides info. Anything else hides them and shows info. For
                // example, isDisconnected with currentCharges 0.0 falls into the last case, and a
                // null charge counts as 0.0.
                if (defaultServiceAddress?.isPIPPAcct == true) {
                    txtYourBalanceDisconnected?.let { it.makeGone() }
                    llDisconnected?.let { it.makeGone() }
                    btnInfo?.let { it.makeGone() }
                } else if ((it.isDisconnected || it.isGoingToDisconnect) && (it?.currentCharges
                        ?: 0.0) > 0.0
                ) {
                    txtYourBalanceDisconnected?.let { it.makeVisible() }
                    llDisconnected?.let { it.makeVisible() }
                    btnInfo?.let { it.makeGone() }
                } else {
                    txtYourBalanceDisconnected?.let { it.makeGone() }
                    llDisconnected?.let { it.makeGone() }
                    btnInfo?.let { it.makeVisible() }
                }
                content?.makeVisible()
                // Autopay status is read fresh from BillingUtils on every draw rather than stored
                // in the module.
                val isAutoPay = BillingUtils.isEnrolledInAutoPay()

                // All balance, due-date, button and pending-payment text is set by BillingUtils
                // from the summary, the cached history and the scheduled-payment fields; this
                // method only decides which disconnect views show.
                BillingUtils.bindCurrentBalanceDE(
                    it,
                    txtBalanceAmount,
                    txtBalanceDue,
                    btnPayBill,
                    btnEnrollAutoPay,
                    btnEditPayment,
                    btnEditScheduledPayment,
                    tvAPPNote,
                    tvPendingPaymentsId,
                    txtAutopayEnrolledTextId,
                    true,
                    futurePaymentHistory,
                    scheduledPayment,
                    hasMultiplePayments, isAutoPay,
                    txtTotalDueIncluding,
                    txtOverDueBalanceAmount,
                    txtDueByDate,
                    txtYourBalance,
                    txtInfoIconsId,
                    owner
                )
            }
        }

        /**
         * Runs only when BillingUtils reports eligibility and a default service address exists.
         * Otherwise the scheduled-payment fields keep their old values.
         */
        internal fun checkAndFetchScheduledPayment() {
            if (BillingUtils.isEligibleForSchedulePayment()) {
                val defaultServiceAddress = ServiceAddressHelper.getDefaultServiceAddress()
                defaultServiceAddress?.let {
                    // Removing before observing keeps a single futurePaymentObserver on the
                    // LiveData across repeated calls.
                    historyViewModel?.paymentActivityAsLiveData?.let { it.removeObserver(futurePaymentObserver) }
                    owner?.let {
                        historyViewModel?.paymentActivityAsLiveData?.observe(
                            it,
                            futurePaymentObserver
                        )
                    }
                    // The date range is whatever a new HistoryFilter starts with, formatted as
                    // yyyy-MM-dd.
                    val filter = HistoryFilter()
                    filter.historyType = HistoryFilter.HistoryType.PAYMENT_ACTIVITY
                    historyViewModel?.getFuturePayments(
                        it.serviceAccountNumber,
                        it.customerNumber,
                        SCMDateUtils.convertDateToString(filter.startDate, "yyyy-MM-dd"),
                        SCMDateUtils.convertDateToString(filter.endDate, "yyyy-MM-dd"),
                        SharedUser.getPaymentToken()?.accessToken.clean()
                    )
                }
            }
        }

        /**
         * First step of the chain. The observer is attached even when no request follows, so a
         * value already held by the LiveData can still reach billObserver.
         */
        private fun fetchCurrentBill() {
            viewModel?.currentBillDetailAsLiveData?.let { it.removeObserver(billObserver) }
            owner?.let {
                viewModel?.currentBillDetailAsLiveData?.observe(
                    it,
                    billObserver
                )
            }
            // Without a default service address, no request is made, the loader stays as it was
            // and the event ONE_TIME_PAYMENT_DONE subscription is kept.
            ServiceAddressHelper.getDefaultServiceAddress()?.let {
                loader?.makeVisible()
                // The payment-done observer is dropped while the bill loads; bindBillSummary
                // subscribes it again once the summary and history have arrived.
                EventBus.unregister(EventBus.ONE_TIME_PAYMENT_DONE, paymentObserver)
                viewModel?.getCurrentBill(it.serviceAccountNumber)
            }
        }

        /**
         * Same remove-then-observe pattern as fetchCurrentBill; without a default service address
         * the observer is attached but no history is requested.
         */
        internal fun fetchFuturePaymentBill() {
            historyDataViewModel?.paymentActivityAsLiveData?.let { it.removeObserver(futureHistoryObserver) }
            owner?.let {
                historyDataViewModel?.paymentActivityAsLiveData?.observe(
                    it,
                    futureHistoryObserver
                )
            }
            val defaultServiceAddress = ServiceAddressHelper.getDefaultServiceAddress()
            defaultServiceAddress?.let {
                // The loader shown here is hidden again by futureHistoryObserver when the history
                // arrives.
                loader?.makeVisible()
                historyDataViewModel?.getFuturePaymentHistory(it.serviceAccountNumber)
            }

        }

        /**
         * Does nothing until bindData has set an owner; after that it drops both event
         * subscriptions but leaves the LiveData observers in place.
         */
        override fun cleanUp() {
            owner?.let {
                EventBus.unregister(EventBus.ACCOUNT_STATUS_CHANGED, accountStatusObserver)
                EventBus.unregister(EventBus.ONE_TIME_PAYMENT_DONE, paymentObserver)
            }
        }

        /**
         * Order matters: views are bound and the view models and owner stored before
         * fetchCurrentBill, because that call and its observers read these fields.
         */
        fun bindData(
            itemView: View,
            data: ModuleData,
            callback: DashboardBillingCallback?,
            viewModel: HomeViewModel,
            historyViewModel: IPaymentActivityViewModel,
            owner: LifecycleOwner,
            historyDataViewModel: BillingHistoryViewModel,
        ) {
            bindViews(itemView)
            this.viewModel = viewModel
            this.historyDataViewModel = historyDataViewModel
            this.historyViewModel = historyViewModel
            this.owner = owner
            dataItem = data
            fetchCurrentBill()

            // The non-null assertions throw if the layout lacks either view-bill text view.
            Utility.makeTextUnderLine(tvViewBill!!)
            Utility.makeTextUnderLine(tvViewBillNewId!!)
            btnPayBill?.setOnClickListener {
                callback?.payBill()
            }
            tvViewBill?.setOnClickListener {
                callback?.viewCurrentBill()
            }
            tvViewBillNewId?.setOnClickListener {
                // The invoice id comes from whichever summary is cached when the user clicks;
                // before the bill loads, billSummary is null.
                callback?.viewBill(billSummary?.invoiceId.clean())
            }
            btnEditPayment?.setOnClickListener {
                callback?.editAutoPay()
            }
            btnEnrollAutoPay?.setOnClickListener {
                callback?.editAutoPay()
            }
            btnEditScheduledPayment?.setOnClickListener {
                callback?.editPaymentActivity()
            }
            txtAutopayEnrolledTextId?.setOnClickListener {
                callback?.editPaymentActivity()
            }
            // The cast assumes the view's context is an Activity, unlike btnInfo below, which
            // checks first.
            txtInfoIconsId?.setOnClickListener {
                SCMAlertDialog.showDialog(
                    "This amount need to be paid immediately to get reconnected/stay connected",
                    it.context as Activity
                )
            }
            // Clicks are ignored unless the context is an Activity. A PIPP account gets a fixed
            // label; otherwise the [CURRENT_DATE] placeholder in the label is replaced,
            // case-sensitively, with today's date in the format MMM dd, yyyy.
            btnInfo?.setOnClickListener {
                if (it.context is Activity) {
                    val msg =
                        if (Utility.getDefaultServiceAddress()?.isPIPPAcct == true)
                            Utility.getLabelText(R.string.Ml_Data_reflects_actual)
                        else
                            Utility.getLabelText(
                                R.string.ML_MayNotRecentActivity
                            )
                                .replace(
                                    "[CURRENT_DATE]", SCMDateUtils.getCurrentDateInGivenFormat(
                                        "MMM dd, yyyy"
                                    ), false
                                )

                    SCMAlertDialog.showDialog(
                        msg,
                        it.context as Activity
                    )
                }
            }
        }

        /**
         * Publishes this module's data item under REMOVE_CURRENT_BILL_WIDGET for whatever
         * subscribes to that subject.
         */
        private fun removeBillWidget() {
            EventBus.publish(EventBus.REMOVE_CURRENT_BILL_WIDGET, dataItem)
        }

        /**
         * Inflates with attachToRoot false, because the RecyclerView adds the item view itself.
         */
        override fun init(
            layoutInflater: LayoutInflater,
            container: ViewGroup?
        ): View {
            return layoutInflater.inflate(
                R.layout.dashboard_billing_cell_item,
                container,
                false
            )
        }

        /**
         * Data class, so two items with the same data string are equal.
         */
        data class ModuleData(var data: String) : AdapterDelegateModuleItem
    }

    /**
     * Host actions for the card's buttons. The module does nothing when the callback is null, and
     * editAutoPay and editPaymentActivity are each reached from two views.
     */
    interface DashboardBillingCallback {
        fun payBill()
        fun viewCurrentBill()
        fun viewBill(invoiceId: String)
        fun editPaymentActivity()
        fun editAutoPay()
    }
}
