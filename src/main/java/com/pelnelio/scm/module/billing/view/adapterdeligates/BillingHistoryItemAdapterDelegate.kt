/*
 * Renders bill-history entries in a delegate-based RecyclerView list, following the same
 * shared-module pattern. The delegate claims positions holding its own ModuleData and inflates
 * rows through one lazily created module reused by every view holder. Each bind rebinds the
 * module's view fields to the current row. It then shows or hides a revised icon, formats the date
 * and amount, builds a spoken description, and wires two click paths to the listener. Those paths
 * are the icon, which reports a revision, and the whole row, which reports selection.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.billing.model.BillingHistory

class BillingHistoryItemAdapterDelegate(private var callback: BillingHistoryItemListener?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * A single module instance serves every holder, so its view fields reflect only the most
     * recent bind.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // This type check guarantees the casts in onBindViewHolder succeed for the positions this
        // delegate accepts.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int, holder: RecyclerView.ViewHolder,
        payLoad: MutableList<Any?>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData, callback
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    /**
     * The cleanUp call goes to the shared module regardless of which holder detached.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    internal class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {


        fun bindData(
            moduleData: MyAdapterDelegateModule.ModuleData,
            callback: BillingHistoryItemListener?
        ) {
            module.bindData(itemView, moduleData, callback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }


    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var tvBillAmount: SCMTextView? = null
        private var tvBillDate: SCMTextView? = null
        private var tmgTRevisedIcon: View? = null
        private var inflatedView: View? = null


        /**
         * Run on every bind so the shared module's fields refer to the row being filled rather
         * than an earlier one.
         */
        private fun bindViews(itemView: View?) {
            inflatedView = itemView
            tvBillDate = itemView?.findViewById(R.id.tvBillDate)
            tvBillAmount = inflatedView?.findViewById(R.id.tvBillAmount)
            tmgTRevisedIcon = inflatedView?.findViewById(R.id.tmgTRevisedIcon)
            inflatedView?.setForegroundRipple()
        }


        fun bindData(
            itemView: View,
            data: ModuleData,
            billingHistoryListener: BillingHistoryItemListener?
        ) {
            bindViews(itemView)
            // The icon is shown only when the reversal flag is set; GONE also removes its space
            // from the layout.
            tmgTRevisedIcon?.visibility =
                if (data.billingHistory.billreversalFlag) View.VISIBLE else View.GONE
            // This listener is set even when the icon is hidden, but a GONE view receives no taps,
            // so only flagged rows report a revision.
            tmgTRevisedIcon?.setOnClickListener {
                billingHistoryListener?.onRevisedClick(data.billingHistory)
            }
            // Converts the dash-separated date to slash-separated, keeping month/day/year order.
            tvBillDate?.text = SCMDateUtils.convertStringToGivenDateFormat(
                data.billingHistory.billDate,
                "MM-dd-yyyy",
                "MM/dd/yyyy"
            )
            // The flag comparison ignores case, so both Y and y append a bold asterisk after the
            // formatted amount, which is rendered through fromHtml.
            if (data.billingHistory.isPIPPAcct.equals("y", true)) {
                tvBillAmount?.text =
                    Utility.fromHtml(CurrencyUtils.formatCurrency(data.billingHistory.amountDue) + "<b>*</b>")
            } else {
                tvBillAmount?.text = CurrencyUtils.formatCurrency(data.billingHistory.amountDue)
            }
            // The accessibility label joins a user-friendly date and the formatted currentCharges
            // with a comma.
            inflatedView?.contentDescription =
                "${SCMDateUtils.convertToUserFriendlyDateString(data.billingHistory.billDate, "MM-dd-yyyy")}, ${CurrencyUtils.formatCurrency(data.billingHistory.currentCharges)}"

            // The row click reports the record captured at this bind, so recycled rows always
            // report their latest data.
            inflatedView?.setOnClickListener {
                billingHistoryListener?.onBillHistoryItemSelected(data.billingHistory)
            }

        }


        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            // The parent is passed for layout params, and attachToRoot is false because
            // RecyclerView attaches the row.
            return layoutInflater.inflate(R.layout.billing_history_list_item, parent, false)
        }

        override fun cleanUp() {

        }

        /**
         * Wraps one bill-history record; it is a different type from the credit delegate's
         * ModuleData, so each delegate claims only its own items.
         */
        data class ModuleData(var billingHistory: BillingHistory) : AdapterDelegateModuleItem
    }
}
