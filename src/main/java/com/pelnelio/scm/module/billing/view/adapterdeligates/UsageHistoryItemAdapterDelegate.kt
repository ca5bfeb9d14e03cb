/*
 * Displays one usage-history row in a RecyclerView fed by AdapterDelegateModuleItem lists. The
 * delegate claims ModuleData items and wraps a layout inflated by one lazily built module in a
 * ModuleViewHolder. On bind, it passes the item and listener through the holder to the module. The
 * module finds the row's text views again on each bind, fills in the reading date and truncated
 * usage, sets an accessibility description and reports taps to the listener. All holders from one
 * delegate share that module, so its view fields point at the row bound most recently.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.utils.toDecimalPlaces
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory
import com.pelnelio.scm.module.billing.model.PaymentActivity

/**
 * The delegate keeps callback for its whole lifetime and passes it on every bind. When it is null,
 * rows still take clicks, but a tap does nothing.
 */
class UsageHistoryItemAdapterDelegate(
    private var callback: OverviewUsageTaxesHistoryListener?
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, i: Int): Boolean {
        // Only the type is checked, so this delegate handles any instance of this file's
        // ModuleData at position i, whatever its contents.
        return items[i] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The casts assume the holder came from this delegate's onCreateViewHolder and that the item
     * passed isForViewType. Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[i] as MyAdapterDelegateModule.ModuleData,
            callback
        )
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null

        private var tvBillDate: SCMTextView? = null

        private var tvBillAmount: SCMTextView? = null

        /**
         * The view is inflated without attaching it, so the RecyclerView can add it itself. Child
         * views are not looked up here; bindViews does that on each bind.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            val inflateView = layoutInflater.inflate(
                R.layout.account_overview_list_item,
                group,
                false
            )
            return inflateView
        }

        /**
         * This must run before bindData touches any field, because the shared module may last have
         * held a different row's views.
         */
        private fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
            tvBillDate = inflatedView.findViewById(R.id.tvBillDate)
            tvBillAmount = this.inflatedView?.findViewById(R.id.tvBillAmount)
            inflatedView.setForegroundRipple()
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: OverviewUsageTaxesHistoryListener?
        ) {
            bindViews(itemView)
            // This turns mrDate from a 12-hour date-time pattern into a date-only string, dropping
            // the time.
            tvBillDate?.text = SCMDateUtils.convertStringToGivenDateFormat(
                data.accountOverviewTaxUsageHistory.mrDate,
                "MM/dd/yyyy hh:mm:ss",
                "MM/dd/yyyy"
            )
            // Whatever toDecimalPlaces(2) returns becomes a Double, and toInt truncates it toward
            // zero. For example, a usage of 12.75 is shown as 12.
            tvBillAmount?.text =
                data.accountOverviewTaxUsageHistory.usage.toDecimalPlaces(2).toDouble().toInt().toString()

            // The spoken description uses transactionDate and totalAmountDue, not the mrDate and
            // usage shown on screen. It is the friendly date, a comma, then the formatted
            // currency.
            inflatedView?.contentDescription = "${
                SCMDateUtils.convertToUserFriendlyDateString(
                    data.accountOverviewTaxUsageHistory.transactionDate,
                    "MM-dd-yyyy"
                )
            }, ${CurrencyUtils.formatCurrency(data.accountOverviewTaxUsageHistory.totalAmountDue)}"
            // Each bind replaces the previous click listener, so a recycled row reports the entry
            // it now shows.
            inflatedView?.setOnClickListener {
                listener?.onOverviewUsageTaxesHistoryItemSelected(data.accountOverviewTaxUsageHistory)
            }
        }

        /**
         * This is empty, so detaching a view from the window releases nothing.
         */
        override fun cleanUp() {

        }

        companion object {
            private const val CANCEL = "cancel"
        }

        /**
         * Wraps one history entry. The property is a var, so data-class equality follows its
         * current value.
         */
        data class ModuleData(
            var accountOverviewTaxUsageHistory: AccountOverviewTaxUsageHistory
        ) : AdapterDelegateModuleItem

    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return (module.init(LayoutInflater.from(parent.context), parent)
            .let { ModuleViewHolder(it, module) })
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * It is created on the first onCreateViewHolder and then handed to every holder this delegate
     * makes.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, mListener: OverviewUsageTaxesHistoryListener?) {
            module.bindData(itemView, data, mListener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

    }

    /**
     * These callbacks take a PaymentActivity and are separate from the
     * OverviewUsageTaxesHistoryListener that these rows call.
     */
    interface PaymentActivityItemListener {
        fun onPaymentActivitySelected(paymentActivity: PaymentActivity)
        fun onCancelPaymentActivity(paymentActivity: PaymentActivity)
    }
}
