/*
 * Renders one account overview history row in a delegate-based RecyclerView: the delegate claims
 * items that are ModuleData, has its module inflate the row, and binds each row through the view
 * holder. One MyAdapterDelegateModule is created per delegate and shared by every holder it
 * creates, so each bind overwrites the module's cached view fields, which then point at the most
 * recently bound row. Binding shows the transaction date cut to day precision, the formatted
 * amount due, a spoken description joining both, and a click that passes the payment activity to
 * the optional listener. Detaching a row calls the module's empty cleanUp.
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
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.databinding.AccountOverviewListItemBinding
import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory

class AccountOverviewItemAdapterDelegate(
    callback: OverviewUsageTaxesHistoryListener?
) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Built on the first onCreateViewHolder call and then handed to every holder, so all rows
     * share its state.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }
    private var callback = callback


    /**
     * Rows of any other item type are left to the other delegates in the list.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        // The cast relies on this delegate's own onCreateViewHolder having made the holder;
        // payloads are ignored, so every bind redraws the whole row.
        val vh = holder as ModuleViewHolder
        vh.bindData(items[position] as MyAdapterDelegateModule.ModuleData, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(itemView, module)
    }

    /**
     * Called for holders of this delegate only, so the cast matches the holder type made in
     * onCreateViewHolder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val vh = holder as ModuleViewHolder
        vh.cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        private val module: MyAdapterDelegateModule = module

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

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var tvBillDate: SCMTextView? = null
        private var tvBillAmount: SCMTextView? = null


        /**
         * Rebinding on every bindData keeps the shared fields on the row being bound, since one
         * module serves many rows.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            tvBillDate = inflatedView?.findViewById(R.id.tvBillDate)
            tvBillAmount = inflatedView?.findViewById(R.id.tvBillAmount)
            inflatedView?.setForegroundRipple()
        }

        fun bindData(
            itemView: View, data: ModuleData,
            listener: OverviewUsageTaxesHistoryListener?
        ) {
            bindViews(itemView)
            // The input pattern uses hh, a 12-hour clock; only the month/day/year part is shown.
            tvBillDate?.text = SCMDateUtils.convertStringToGivenDateFormat(
                data.paymentActivity.transactionDate, "MM/dd/yyyy hh:mm:ss", "MM/dd/yyyy")
            tvBillAmount?.text = CurrencyUtils.formatCurrency(data.paymentActivity.totalAmountDue)
            // Gives accessibility services the date and amount as one phrase instead of the two
            // text views read separately.
            inflatedView?.contentDescription = SCMDateUtils.convertToUserFriendlyDateString(data.paymentActivity.transactionDate,
                    "MM/dd/yyyy hh:mm:ss") + ", " + CurrencyUtils.formatCurrency(data.paymentActivity.totalAmountDue)
            // With a null listener the row still shows its ripple but the click does nothing.
            inflatedView?.setOnClickListener {
                listener?.onOverviewUsageTaxesHistoryItemSelected(data.paymentActivity)
            }

        }


        /**
         * The inflater argument is not used; the parent's context inflates instead, and false
         * leaves attaching to the RecyclerView.
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            val binding = AccountOverviewListItemBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
            return binding.root
        }

        override fun cleanUp() {

        }

        /**
         * The marker interface is what lets this row share one item list with other delegates'
         * rows.
         */
        data class ModuleData(
            var paymentActivity: AccountOverviewTaxUsageHistory,
        ) :
            AdapterDelegateModuleItem


        companion object {
            private const val CANCEL = "cancel"
        }
    }

}
