/*
 * Renders credit-history entries in a delegate-based RecyclerView list. The delegate claims
 * positions holding its own ModuleData and inflates rows through one lazily created module shared
 * by every view holder. On each bind, the module looks up its views again on the bound row, writes
 * the formatted date and installs a click handler that passes the entry to the listener. Because
 * the module is shared, its view fields point only at the row most recently bound.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.billing.model.BillCreditHistoryData

class BillingCreditHistoryItemAdapterDelegate(private var callback: BillingCreditHistoryItemListener?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created once per delegate and handed to every view holder, so all rows share this instance
     * and its view fields.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Matching on this nested ModuleData type is what lets onBindViewHolder cast without
        // checking; other item types in the same list are left to other delegates.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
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
     * Calls cleanUp on the shared module, so it runs for whichever row detaches, not only the one
     * last bound.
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
            callback: BillingCreditHistoryItemListener?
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
        private var inflatedView: View? = null


        /**
         * Repoints the module's fields at the given row; it must run at the start of every bind
         * because the shared module may last have held another row.
         */
        private fun bindViews(itemView: View?) {
            inflatedView = itemView
            tvBillDate = itemView?.findViewById(R.id.tvBillDate)
            tvBillAmount = inflatedView?.findViewById(R.id.tvBillAmount)
            inflatedView?.setForegroundRipple()
        }


        fun bindData(
            itemView: View,
            data: ModuleData,
            billingHistoryListener: BillingCreditHistoryItemListener?
        ) {
            bindViews(itemView)
            // Parses the billed date as slash-separated month/day/year and writes it with the full
            // month name, so a month field of 03 becomes March.
            tvBillDate?.text = SCMDateUtils.convertStringToGivenDateFormat(
                data.billingHistory.dateBilled,
                "MM/dd/yyyy",
                "MMMM dd, yyyy"
            )
            // The lambda captures this bind's data and listener, so a recycled row reports the
            // entry it was most recently bound to.
            inflatedView?.setOnClickListener {
                billingHistoryListener?.onBillCreditHistoryItemSelected(data.billingHistory)
            }


        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the layout params resolve against it.
            return layoutInflater.inflate(R.layout.billing_history_list_item, parent, false)
        }

        override fun cleanUp() {

        }

        /**
         * Wraps one credit-history record as a list item that isForViewType can tell apart from
         * other delegates' items.
         */
        data class ModuleData(var billingHistory: BillCreditHistoryData) : AdapterDelegateModuleItem
    }


}
