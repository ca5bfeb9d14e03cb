/*
 * Renders the current-bill card in a delegate-based RecyclerView list. The delegate claims items
 * wrapped as ModuleData and hands binding to one lazily created module, which every view holder it
 * creates shares. On bind, the module looks up the card's views, draws the bill summary, sends
 * button clicks to the BillingCallback, and subscribes to account-status events and to the view
 * model's payment-activity LiveData. Both subscriptions lead back to the same redraw, so later
 * payment results or account changes refresh the views the module bound most recently. Detaching a
 * view drops the event subscription until the next bind.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.SCMButton
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.HistoryFilter
import com.pelnelio.scm.module.billing.model.PaymentActivity
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel

/**
 * The view model and lifecycle owner given here are passed unchanged into every bind; a null
 * callback turns every button tap on the card into a no-op.
 */
class CurrentBillAdapterDelegate(
    var viewModel: IPaymentActivityViewModel,
    var lifecycleOwner: LifecycleOwner,
    private var callback: BillingCallback?
) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Only ModuleData items belong to this delegate, so the casts in onBindViewHolder rely on this
     * check having matched first.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData, callback,viewModel,lifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every holder created here receives the same module instance, so the module's view fields
        // always point at the card bound most recently.
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }


    /**
     * Detaching calls cleanUp, which stops account-status events. The subscription returns only
     * when bindViews runs again on the next bind.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, callback: BillingCallback?,viewmodel: IPaymentActivityViewModel,lifecycleOwner: LifecycleOwner) {
            module.bindData(itemView, data, callback,viewmodel,lifecycleOwner)
        }
        fun cleanUpUI() {
                module.cleanUp()
        }
    }

    /**
     * Lazy creation gives one module per delegate, made on the first onCreateViewHolder and reused
     * afterwards.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var llViewBillLayout: View? = null
        private var btnPayBill: View? = null
        private var btnEnrollInAutoPay: SCMButton? = null
        private var btnInfo: View? = null
        private var btnEditPayment: Button? = null
        private var txtAutopayEnrolledTextId: TextView? = null
        private var btnEditScheduledPayment: View? = null
        private var tvBalanceDue: TextView? = null
        private var tvPendingPaymentsId: TextView? = null
        private var tvBalanceAmount: TextView? = null
        private var rcvReceivingDiscount: RecyclerView? = null
        private var receivingSeparator: View? = null
        private var tvAPPNote: View? = null
        private var txtTotalDueIncluding: TextView? = null
        private var txtOverDueBalanceAmount: TextView? = null
        private var txtDueByDate: TextView? = null
        private var txtYourBalance: TextView? = null
        private var txtYourBalanceDisconnected: TextView? = null
        private var txtInfoIconsId: View? = null
        private var currentBillDetail: BillSummary? = null
        private var scheduledPayment: PaymentActivity? = null
        private var hasMultiplePayments: Boolean = false
        /**
         * Stays null until futurePaymentObserver first delivers a list, and then keeps the last
         * list across later binds until a new one arrives.
         */
        private var futurePaymentHistory: ArrayList<PaymentActivity>? = null
        private var llDisconnected: View? = null
        private var viewModel:IPaymentActivityViewModel?=null
        private var lifecycleOwner: LifecycleOwner?=null

        /**
         * The event subscription at the end needs lifecycleOwner, so bindData must assign it
         * before calling this method.
         */
        private fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
            llViewBillLayout = inflatedView?.findViewById(R.id.llViewBillLayout)
            btnPayBill = inflatedView?.findViewById(R.id.btnPayBill)
            btnEnrollInAutoPay = inflatedView?.findViewById(R.id.btnEnrollAutoPay)
            btnInfo = inflatedView?.findViewById(R.id.btnInfo)
            btnEditPayment = inflatedView?.findViewById(R.id.btnEditPayment)
            txtAutopayEnrolledTextId = inflatedView?.findViewById(R.id.txtAutopayEnrolledTextId)
            btnEditScheduledPayment = inflatedView?.findViewById(R.id.btnEditScheduledPayment)
            tvBalanceDue = inflatedView?.findViewById(R.id.txtBalanceDue)
            tvPendingPaymentsId = inflatedView?.findViewById(R.id.tvPendingPaymentsId)
            tvBalanceAmount = inflatedView?.findViewById(R.id.txtBalanceAmount)
            rcvReceivingDiscount = inflatedView?.findViewById(R.id.rcvReceivingDiscount)
            receivingSeparator = inflatedView?.findViewById(R.id.receivingSeparator)
            tvAPPNote = inflatedView?.findViewById(R.id.tvAPPNote)
            // The discount RecyclerView needs a layout manager before any adapter it is given can
            // lay out rows.
            rcvReceivingDiscount?.apply {
                layoutManager = LinearLayoutManager(inflatedView.context)
            }
            txtTotalDueIncluding = inflatedView?.findViewById(R.id.txtTotalDueIncluding)
            txtOverDueBalanceAmount = inflatedView?.findViewById(R.id.txtOverDueBalanceAmount)
            txtDueByDate = inflatedView?.findViewById(R.id.txtDueByDate)
            txtYourBalance = inflatedView?.findViewById(R.id.txtYourBalance)
            txtYourBalanceDisconnected = inflatedView?.findViewById(R.id.txtYourBalanceDisconnected)
            llDisconnected = inflatedView?.findViewById(R.id.llDisconnected)
            txtInfoIconsId = inflatedView?.findViewById(R.id.txtInfoIconsId)
            llViewBillLayout?.setForegroundRipple()
            // Re-subscribe to account status events so the card refreshes when the account changes
            val lifecycleOwnerCopy = lifecycleOwner
            if (lifecycleOwnerCopy != null) {
                // Removing the observer before subscribing keeps repeated binds from registering
                // the same observer twice with the event bus.
                EventBus.unregister(EventBus.ACCOUNT_STATUS_CHANGED, accountStatusObserver)
                EventBus.subscribe(EventBus.ACCOUNT_STATUS_CHANGED, lifecycleOwnerCopy, accountStatusObserver)
            }
        }

        /**
         * Runs only for accounts that BillingUtils reports as eligible and that have a default
         * service address; otherwise it resets the multiple-payments flag and stops. Any result
         * arrives later through futurePaymentObserver, not from this call.
         */
        fun checkAndFetchScheduledPayment() {
            hasMultiplePayments = false
            if (BillingUtils.isEligibleForSchedulePayment()) {
                ServiceAddressHelper.getDefaultServiceAddress()?.let { serviceAddress ->
                    viewModel?.paymentActivityAsLiveData?.removeObserver(futurePaymentObserver)
                    if(lifecycleOwner!=null)
                        viewModel?.paymentActivityAsLiveData?.observe(lifecycleOwner!!, futurePaymentObserver)
                    // A fresh HistoryFilter supplies the start and end dates for the request,
                    // which are sent in yyyy-MM-dd form.
                    val historyTimestamps = HistoryFilter()
                    historyTimestamps.historyType = HistoryFilter.HistoryType.PAYMENT_ACTIVITY
                    viewModel?.getFuturePayments(
                        serviceAddress.serviceAccountNumber,
                        serviceAddress.customerNumber,
                        SCMDateUtils.convertDateToString(
                            historyTimestamps.startDate,
                            "yyyy-MM-dd"
                        ),
                        SCMDateUtils.convertDateToString(
                            historyTimestamps.endDate,
                            "yyyy-MM-dd"
                        ),
                        ((SharedUser.getPaymentToken()?.accessToken).clean())
                    )
                }
            }
        }

        /**
         * Performs the same observer setup as checkAndFetchScheduledPayment but has no eligibility
         * check. The cast requires the supplied view model to be a BillingHistoryViewModel, or it
         * throws ClassCastException.
         */
        private fun checkAndFetchScheduledPaymentDE() {
            ServiceAddressHelper.getDefaultServiceAddress()?.let { serviceAddress ->
                viewModel?.paymentActivityAsLiveData?.removeObserver(futurePaymentObserver)
                if(lifecycleOwner!=null)
                    viewModel?.paymentActivityAsLiveData?.observe(lifecycleOwner!!, futurePaymentObserver)
                (viewModel as BillingHistoryViewModel).getFuturePaymentHistory(serviceAddress.serviceAccountNumber)
            }
        }

        private fun getDelegateManager() = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            // View type 6 is the key under which discount rows are routed to
            // ReceivingDiscountItemAdapterDelegate.
            addDelegate(6, ReceivingDiscountItemAdapterDelegate())
        }

        private fun updateBillSummary() {
            val serviceAddress = Utility.getDefaultServiceAddress()

            // Two rules decide the disconnected banner. On a PIPP account the banner, its balance
            // text and the info button are all hidden. On any other account, or when no service
            // address exists, the banner shows only if the bill is disconnected or about to be and
            // current charges are above zero. For example, a disconnected bill with 12.5 in
            // charges shows the banner and hides the info button. Null charges count as 0.0, which
            // hides the banner and shows the info button.
            if (serviceAddress == null || !serviceAddress.isPIPPAcct) {
                if ((currentBillDetail?.isDisconnected == true || currentBillDetail?.isGoingToDisconnect == true) && (currentBillDetail?.currentCharges ?: 0.0) > 0) {
                    txtYourBalanceDisconnected?.makeVisible()
                    llDisconnected?.makeVisible()
                    btnInfo?.makeGone()
                } else {
                    txtYourBalanceDisconnected?.makeGone()
                    llDisconnected?.makeGone()
                    btnInfo?.makeVisible()
                }
            } else {
                txtYourBalanceDisconnected?.makeGone()
                llDisconnected?.makeGone()
                btnInfo?.makeGone()
            }
            // With no bill stored, none of the balance views, buttons or notes are updated here;
            // only the visibility rules above apply.
            currentBillDetail?.let {
                BillingUtils.bindCurrentBalanceDE(
                    it, tvBalanceAmount, tvBalanceDue, btnPayBill,
                    btnEnrollInAutoPay, btnEditPayment, btnEditScheduledPayment, tvAPPNote,
                    tvPendingPaymentsId, txtAutopayEnrolledTextId, showTotalBalance = false, futurePaymentHistory,
                    scheduledPayment, hasMultiplePayments, BillingUtils.isEnrolledInAutoPay(),
                    txtTotalDueIncluding, txtOverDueBalanceAmount, txtDueByDate, txtYourBalance,
                    txtInfoIconsId, lifecycleOwner
                )
            }

        }

        /**
         * Each emitted list replaces the stored history and redraws the whole summary, so a late
         * result refreshes the card without a rebind.
         */
        private val futurePaymentObserver = Observer<ArrayList<PaymentActivity>> { paymentActivities ->
            futurePaymentHistory = paymentActivities
            updateBillSummary()
        }

        /**
         * Lazy creation keeps one observer instance, so the unregister calls in bindViews and
         * cleanUp remove exactly the object that was subscribed.
         */
        private val accountStatusObserver: EventObserver<SCMEvent> by lazy {
            object : EventObserver<SCMEvent>() {
                override fun onDataChanged(event: SCMEvent) {
                    updateReceivingDiscountView()
                    checkAndFetchScheduledPayment()
                }

            }
        }

       /**
        * Each call builds a new adapter around a new item list. When that list is empty, both the
        * discount list and its separator are hidden.
        */
       fun updateReceivingDiscountView() {
            val items = arrayListOf<AdapterDelegateModuleItem>()
            val adapter = BasicRecyclerViewAdapter(items, getDelegateManager())
            rcvReceivingDiscount?.adapter = adapter
            if (items.isNotEmpty()) {
                rcvReceivingDiscount?.makeVisible()
                receivingSeparator?.makeVisible()
            } else {
                receivingSeparator?.makeGone()
                rcvReceivingDiscount?.makeGone()
            }
        }

        fun bindData(itemView: View, data: MyAdapterDelegateModule.ModuleData, clickListener: BillingCallback?,viewModel: IPaymentActivityViewModel,lifecycleOwner: LifecycleOwner) {
            // These assignments must come before bindViews, which subscribes with lifecycleOwner,
            // and before the fetch calls, which use both values.
            this.viewModel=viewModel
            this.lifecycleOwner=lifecycleOwner
            currentBillDetail = data.data as BillSummary
            // The non-null local copy is what the click lambdas below capture, so each listener
            // acts on the bill from this bind.
            val currentBillDetail = data.data as BillSummary
            bindViews(itemView)
            // This first draw uses whatever payment history is already stored, which may come from
            // an earlier bind. The fetches below redraw once their results arrive.
            updateBillSummary()
            checkAndFetchScheduledPaymentDE()
            // The autopay note needs both enrollment and a positive amount due. It fills [AMOUNT]
            // with the formatted total and [SCHEDULED_DATE] with the due date converted from the
            // backend format to the user-facing format. An enrolled bill with 0 due hides the note
            // but still relabels the button to the manage-autopay text.
            if (currentBillDetail.isAutoPayEnrolled) {
                if (currentBillDetail.totalAmountDue > 0) {
                    txtAutopayEnrolledTextId?.visibility = View.VISIBLE
                    txtAutopayEnrolledTextId?.text = Utility.getLabelText(
                        R.string.ML_You_Have_Scheduled_Autopay_Amount
                    ).replace(
                        "[AMOUNT]", CurrencyUtils.formatCurrency(currentBillDetail.totalAmountDue)
                    ).replace(
                        "[SCHEDULED_DATE]", SCMDateUtils.convertStringToGivenDateFormat(
                            Utility.checkEmptyDateLabel(currentBillDetail.billDueDateStr),
                            Utility.getBackendDateFormat(),
                            Utility.getUserFriendlyDateFormat()
                        )
                    )
                } else {
                    txtAutopayEnrolledTextId?.visibility = View.GONE
                }
                btnEnrollInAutoPay?.text = Utility.getLabelText(
                    R.string.ML_Manage_Autopay
                )
            } else {
                // When the account is not enrolled, this method leaves the enroll button's label
                // unchanged.
                txtAutopayEnrolledTextId?.visibility = View.GONE
            }
            btnPayBill?.setOnClickListener {
                clickListener?.payBill(currentBillDetail)
            }
            btnEnrollInAutoPay?.setOnClickListener {
                clickListener?.enrollInAutoPay()
            }
            btnEditPayment?.setOnClickListener {
                clickListener?.editAutoPay()
            }
            btnEditScheduledPayment?.setOnClickListener {
                clickListener?.editPaymentActivity()
            }

            // Tapping the autopay note goes to the same scheduled-payment editing path as the
            // edit-scheduled-payment button.
            txtAutopayEnrolledTextId?.setOnClickListener {
                clickListener?.editPaymentActivity()
            }
            txtInfoIconsId?.setOnClickListener {
                SCMAlertDialog.showDialog(
                    "This amount need to be paid immediately to get reconnected/stay connected",
                    it.context as Activity
                )
            }
            // The dialog opens only when the view's context is an Activity. PIPP accounts get a
            // fixed label; other accounts get a label whose [CURRENT_DATE] is today's date in MMM
            // dd, yyyy form.
            btnInfo?.setOnClickListener {
                if (it.context is Activity) {
                    SCMAlertDialog.showDialog(
                        when {
                            Utility.getDefaultServiceAddress()?.isPIPPAcct == true -> Utility.getLabelText(R.string.Ml_Data_reflects_actual)
                            else -> Utility.getLabelText(R.string.ML_MayNotRecentActivity).replace(
                                "[CURRENT_DATE]",
                                SCMDateUtils.getCurrentDateInGivenFormat(
                                    "MMM dd, yyyy")
                            )
                        }, it.context as Activity
                    )
                }
            }
            // This call and checkAndFetchScheduledPaymentDE both detach and reattach the same
            // observer, so only one LiveData registration remains at the end of the bind.
            checkAndFetchScheduledPayment()
            updateReceivingDiscountView()
        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            // RecyclerView attaches item views itself, so the row is inflated with attachToRoot
            // false while still taking its layout params from the parent.
            return layoutInflater.inflate(
                R.layout.current_bill_cell_item, parent, false
            )
        }

        override fun cleanUp() {
            // lifecycleOwner is set only by bindData, so this unregisters only after a bind has
            // subscribed. Because the module is shared, detaching any one card stops events for
            // all of them.
            if (lifecycleOwner != null)
                EventBus.unregister(EventBus.ACCOUNT_STATUS_CHANGED, accountStatusObserver)

        }

        data class ModuleData(var data: BillSummary) : AdapterDelegateModuleItem
    }

    /**
     * The module reads results only from paymentActivityAsLiveData. getFuturePayments returns
     * nothing, so the card changes only when that LiveData emits.
     */
    interface IPaymentActivityViewModel{
        val paymentActivityAsLiveData: LiveData<ArrayList<PaymentActivity>>
        fun getFuturePayments(
            accountNumber: String,
            premiseNumber: String,
            startDate: String, endDate: String,
            accountToken: String,
        )
    }
}
