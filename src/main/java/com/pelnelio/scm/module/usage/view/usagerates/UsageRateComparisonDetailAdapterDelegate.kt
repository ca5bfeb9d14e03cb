/*
 * Draws one row of a rate-comparison table in a RecyclerView built from adapter delegates. The row
 * shows the bill-period end date, the consumption, the net amounts of the current and selected
 * plans, and the absolute difference between those amounts, coloured by which plan costs more. The
 * delegate claims any list item that is a ModuleData and creates holders from the
 * usage_rate_comparison_detail_cell layout. It hands binding to one lazily created module that all
 * its holders share. Each bind looks up the row's views again into the module's fields, so those
 * fields hold the views of whichever row was bound last.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData
import kotlin.math.abs

class UsageRateComparisonDetailAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * The module is created on first use and passed to every ModuleViewHolder this delegate makes,
     * so all rows share one module and its view fields.
     */
    private val module: MyAdapterDelegateModule by lazy{MyAdapterDelegateModule()}

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        var txtVProjectedSavingsId: TextView?=null
        var txtVDate: TextView?=null
        var txtVKWH: TextView?=null
        var txtVCurrentPlan: TextView?=null
        var txtVSelectedPlan: TextView?=null
        /**
         * This is called at the start of every bind, so the fields point at the row being bound
         * before any of them is set.
         */
        private fun bindViews(view: View) {
            view.apply {
                txtVDate = findViewById(R.id.txtVDate)
                txtVKWH = findViewById(R.id.txtVKWH)
                txtVCurrentPlan = findViewById(R.id.txtVCurrentPlan)
                txtVSelectedPlan = findViewById(R.id.txtVSelectedPlan)
                txtVProjectedSavingsId= findViewById(R.id.txtVProjectedSavingsId)
            }
        }

        /**
         * The view is inflated with attachToRoot false so RecyclerView can add the row itself,
         * while the parent still supplies layout params.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.usage_rate_comparison_detail_cell, group, false)
        }

        @SuppressLint("SetTextI18n")
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            txtVDate?.apply {
                // Parses the current plan's bill-period end as yyyyMMdd and shows it as MM/dd/yy.
                text = SCMDateUtils.convertStringToGivenDateFormat(
                    data.currentRateCompareNext?.endOfBillPeriod,
                    "yyyyMMdd",
                    "MM/dd/yy"
                )
            }
            // Consumption comes from the selected plan's data, while the date above comes from the
            // current plan's data.
            txtVKWH?.apply { text = data.selectedRateCompareNext?.consumption }
            txtVCurrentPlan?.apply { text = CurrencyUtils.formatCurrency(data.currentRateCompareNext?.netAmount.parseDouble()) }
            txtVSelectedPlan?.apply { text = CurrencyUtils.formatCurrency(data.selectedRateCompareNext?.netAmount.parseDouble()) }
            // The result is positive when the selected plan costs more. For example, selected
            // 120.50 minus current 100.00 gives 20.50, and selected 80.00 minus current 100.00
            // gives -20.00.
            val savingMinusCurrent = data.selectedRateCompareNext?.netAmount.parseDouble().minus(data.currentRateCompareNext?.netAmount.parseDouble())
            // Only the size of the difference is shown, so the two examples display 20.50 and
            // 20.00, and the colours below carry the sign.
            txtVProjectedSavingsId?.text = CurrencyUtils.formatCurrency(abs(savingMinusCurrent)).toString()
            // Zero falls in this branch, so equal costs get white text on the red background, and
            // only a cheaper selected plan reaches the else branch.
            if (savingMinusCurrent >= 0.0) {
                txtVProjectedSavingsId?.setTextColor(ColorUtils.getColor(R.color.white))
                txtVProjectedSavingsId?.setBackgroundColor(Color.parseColor("#c92335"))
            }
            else {
                txtVProjectedSavingsId?.setTextColor(ColorUtils.getColor(R.color.black))
                txtVProjectedSavingsId?.setBackgroundColor(ColorUtils.getColor(R.color.rate_analysis_projected_saving_color))
            }
        }

        /**
         * The body is empty, so detaching a row leaves the module's fields and the row's text as
         * they were.
         */
        override fun cleanUp() {}

        /**
         * Both usage records are non-null here, unlike the header's ModuleData, though their
         * fields may still be null.
         */
        data class ModuleData(
            var currentRateCompareNext: RateAnalysisCompAndElgData.RateCompare.UsageData,
            var selectedRateCompareNext: RateAnalysisCompAndElgData.RateCompare.UsageData
        ) : AdapterDelegateModuleItem
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * The item's runtime type alone decides whether this delegate handles the position.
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
        // Both casts rely on onCreateViewHolder and isForViewType in this class, and an item or
        // holder of another type would throw ClassCastException. Payloads are ignored, so every
        // bind redraws the whole row.
        val m = holder as ModuleViewHolder
        m.bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * The module's cleanUp runs through the holder after the base detach handling.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }
}
