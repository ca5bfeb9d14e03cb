/*
 * Renders one row per tax and usage history entry, showing a reformatted bill date and a formatted
 * bill amount, and reports taps to the listener given to the delegate. As in the other delegate, a
 * single lazily built module is shared by every holder. For that reason bindData looks up the date
 * and amount views on the row being bound before writing to them. The content description is built
 * from transactionDate and totalAmountDue rather than the fields shown on screen. Each bind
 * installs a click listener that passes the entry to the listener, and a null listener makes taps
 * do nothing.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory

/**
 * The callback may be null; it is passed into each bind rather than stored in the module.
 */
class TaxHistoryItemAdapterDelegate(private var callback: OverviewUsageTaxesHistoryListener?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Matches by runtime type, so these rows can sit in a list next to items claimed by other
        // delegates.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Unchecked casts depend on isForViewType having matched this position; payloads are ignored
     * and the callback is supplied on every bind.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            callback
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Forwards to the module's cleanUp, whose body here is empty.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    class MyAdapterDelegateModule : AdapterDelegateModule() {


        /**
         * Both fields point at views of the most recently bound row, since one module serves every
         * holder.
         */
        private var tvBillDate: SCMTextView? = null
        private var tvBillAmount: SCMTextView? = null
        private var inflatedView: View? = null

        companion object {
            private const val CANCEL = "cancel"

            /**
             * Sends the whole AccountOverviewTaxUsageHistory to the listener; with a null listener
             * the ?. call does nothing.
             */
            private fun onItemClick(
                listener: OverviewUsageTaxesHistoryListener?,
                data: ModuleData,
                view: View
            ) {
                listener?.onOverviewUsageTaxesHistoryItemSelected(data.accountOverviewTaxUsageHistory)
            }
        }

        fun bindData(
            itemView: View, data: ModuleData, listener: OverviewUsageTaxesHistoryListener?
        ) {
            // Must run first so the view fields refer to this row and not to one bound earlier.
            bindViews(itemView)

            // The date is parsed with the pattern MM/dd/yyyy hh:mm:ss and shown as MM/dd/yyyy,
            // which drops the time part.
            tvBillDate?.text = SCMDateUtils.convertStringToGivenDateFormat(
                data.accountOverviewTaxUsageHistory.date,
                "MM/dd/yyyy hh:mm:ss",
                "MM/dd/yyyy"
            )
            tvBillAmount?.text =
                CurrencyUtils.formatCurrency(data.accountOverviewTaxUsageHistory.billAmount)

            // Screen readers hear the user-friendly transactionDate and the formatted
            // totalAmountDue, joined by a comma and a space.
            this.inflatedView?.contentDescription =
                "${
                    SCMDateUtils.convertToUserFriendlyDateString(
                        data.accountOverviewTaxUsageHistory.transactionDate, "MM-dd-yyyy"
                    )
                }, ${CurrencyUtils.formatCurrency(data.accountOverviewTaxUsageHistory.totalAmountDue)}"
            // Replaces any listener left on the reused row, so a tap reports the entry bound now.
            this.inflatedView?.setOnClickListener {
                onItemClick(listener, data, it)
            }
        }

        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            tvBillDate = this.inflatedView?.findViewById(R.id.tvBillDate)
            tvBillAmount = this.inflatedView?.findViewById(R.id.tvBillAmount)
            // The ripple is applied again on every bind of the row.
            this.inflatedView?.setForegroundRipple()
        }

        override fun cleanUp() {

        }

        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            // Inflated unattached; RecyclerView attaches the row itself.
            return layoutInflater.inflate(
                R.layout.account_overview_list_item,
                viewGroup,
                false
            )
        }

        /**
         * Wraps exactly one history entry; both the displayed fields and the click payload come
         * from it.
         */
        data class ModuleData(
            var accountOverviewTaxUsageHistory: AccountOverviewTaxUsageHistory
        ) : AdapterDelegateModuleItem
    }

    /**
     * Forwards the bind and the listener to the shared module, and forwards detach cleanup to it
     * as well.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            listener: OverviewUsageTaxesHistoryListener?
        ) {
            module.bindData(itemView, data, listener)

        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

}
