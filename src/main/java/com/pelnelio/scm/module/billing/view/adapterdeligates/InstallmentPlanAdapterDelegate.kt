/*
 * Binds installment plan entries into RecyclerView rows through an adapter delegate that claims
 * any list item wrapped as ModuleData. onCreateViewHolder inflates each row through one lazily
 * created module, and every view holder keeps that same module, so every row's bindData runs
 * against shared state. That state is the isDownpayment flag: once any down payment row is bound,
 * later regular rows show their installment number reduced by one, so labels depend on which rows
 * were bound earlier. Detaching a row calls the module's cleanUp.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.billing.model.InstallmentPlan

class InstallmentPlanAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One module per delegate is handed to every holder created in onCreateViewHolder, so its
     * fields are shared by all rows.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // Only ModuleData items belong to this row type; any other item is left to other
        // delegates.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The casts hold only when the holder came from this delegate's onCreateViewHolder and the
     * item passed isForViewType; payloads are ignored, so every bind rewrites the whole row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = module.init(layoutInflater, parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * Runs the framework's detach handling first, then lets the shared module clean up.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * Replaced on each bindData call, so it refers to whichever row was bound most recently.
         */
        private var inflatedView: View? = null

        /**
         * Set true by a down payment row and never reset in this class, so it carries over to
         * every later row and rebind.
         */
        private var isDownpayment: Boolean = false
        private fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            if (data.installmentPlan.isDownPayment) {
                isDownpayment = true
                //ML_Down_Payment
                itemView.findViewById<TextView>(R.id.tvInstallmentNumber)?.text =
                    Utility.getLabelText(R.string.ML_Down_Payment)
                itemView.findViewById<TextView>(R.id.tvInstallmentAmount)?.text =
                    CurrencyUtils.formatCurrency(data.installmentPlan.installmentAmount)
                // The due date is parsed with the "MM/dd/yyyy hh:mm:ss" pattern, shown as full
                // month name, day and year, and prefixed by the Due label.
                itemView.findViewById<TextView>(R.id.tvInstallmentDueDate)?.text = "${
                    Utility.getLabelText(
                        R.string.ML_Due
                    )
                } ${
                    SCMDateUtils.convertStringToGivenDateFormat(
                        data.installmentPlan.dueDate,
                        "MM/dd/yyyy hh:mm:ss",
                        "MMMM dd, yyyy"
                    )
                }"
            } else {
                // Example: with installmentNumber "3" after a down payment row has been bound, the
                // label reads "Installment 2 "; numbers of 0 or below, or any number before a down
                // payment is seen, are shown unchanged.
                val installmentNo = parseInt(data.installmentPlan.installmentNumber)
                itemView.findViewById<TextView>(R.id.tvInstallmentNumber)?.text =
                    "${
                        Utility.getLabelText(
                            R.string.ML_Installment
                        )
                    } ${if (installmentNo > 0 && isDownpayment) installmentNo - 1 else installmentNo} "
                itemView.findViewById<TextView>(R.id.tvInstallmentAmount)?.text =
                    "${CurrencyUtils.formatCurrency(data.installmentPlan.installmentAmount)} + Current Charges"
                // Set on every regular bind so a recycled view does not keep a down payment's due
                // date.
                itemView.findViewById<TextView>(
                    R.id.tvInstallmentDueDate
                )?.text = ""
            }

        }

        /**
         * attachToRoot is false because RecyclerView adds the row to its parent itself.
         */
        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.installment_plan_list_item,
                viewGroup,
                false
            )
        }

        /**
         * Wraps the plan so isForViewType can recognise the item by its type.
         */
        data class ModuleData(var installmentPlan: InstallmentPlan) :
            AdapterDelegateModuleItem

        override fun cleanUp() {

        }
    }
}
