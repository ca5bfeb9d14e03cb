/*
 * Draws the header row of the rate comparison, showing the rate category text of a HighLevel
 * record in its txtVSelectedPlan view. It follows the same delegate pattern as the comparison
 * rows. It claims items of its own ModuleData type and builds holders from the
 * usage_rate_comparison_detail_header_cell layout. One shared module finds the view and sets its
 * text on each bind.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData

class UsageRateComparisonDetailHeaderAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One module, made on first use, is shared by every header holder this delegate creates.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        var txtVSelectedPlan: TextView? = null
        private fun bindViews(view: View) {
            view.apply {
                txtVSelectedPlan = findViewById(R.id.txtVSelectedPlan)
            }
        }

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.usage_rate_comparison_detail_header_cell, group, false)
        }

        fun bindData(itemView: View, data: ModuleData) {
            // The view is looked up again on each bind, so the module's field points at the header
            // currently being bound.
            bindViews(itemView)
            // The HighLevel record is nullable, and when it is null the safe call passes null as
            // the text, so the header shows nothing.
            txtVSelectedPlan?.text = data.data?.rateCategoryText
        }

        override fun cleanUp() {}

        /**
         * Implementing AdapterDelegateModuleItem lets the header sit in the same
         * List<AdapterDelegateModuleItem> this delegate reads.
         */
        data class ModuleData(
            var data: RateAnalysisCompAndElgData.HighLevel?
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

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts depend on this delegate's own onCreateViewHolder and isForViewType, and
        // payloads are not used, so every bind resets the whole header.
        val m = holder as ModuleViewHolder
        m.bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Detaching only calls the module's empty cleanUp, so the header text stays as it is.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }
}
