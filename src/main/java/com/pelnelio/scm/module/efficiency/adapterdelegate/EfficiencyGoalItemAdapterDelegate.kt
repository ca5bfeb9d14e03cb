/*
 * Shows EfficiencyGoal rows in a delegate-based RecyclerView. Positions that hold a ModuleData are
 * claimed by isForViewType, inflated through one shared, lazily built module, and bound by the
 * holder, which forwards to the module's bindData. Each bind fills in the title, the tips count,
 * the current and maximum savings as currency, and a progress bar. It also wires the row's detail
 * button to report the goal to the EfficiencyGoalListener. Because the module is shared, its
 * private view fields refer only to the row bound last.
 */
package com.pelnelio.scm.module.efficiency.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.efficiency.model.EfficiencyGoal

class EfficiencyGoalItemAdapterDelegate(private val eventClickListener: EfficiencyGoalListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {


    interface EfficiencyGoalListener {
        fun onViewAllAddedGoal(data: EfficiencyGoal)
    }

    /**
     * One instance serves every holder; each ModuleViewHolder keeps a reference to this same
     * object.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }


    /**
     * The casts in onBindViewHolder depend on this check; another item type at the position would
     * throw ClassCastException there.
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
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData,eventClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent), module
        )
    }
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    class MyAdapterDelegateModule() :
        AdapterDelegateModule() {
        private var containerView: View? = null
        private var lblTitle: TextView? = null
        private var lblSubTitle: TextView? = null

        private var tvSavingsTillNow: TextView? = null
        private var tvSavingsGoal: TextView? = null

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.efficiency_goal_item_cell,
                parent,
                false
            )
        }

        /**
         * Repoints the shared fields at the row being bound. It must run before any text is set,
         * or the values would go into the views of the previously bound row.
         */
        private fun bindViews(rootView: View) {
            containerView = rootView
            containerView?.let {
                lblTitle = rootView.findViewById(R.id.tvTitle)
                lblSubTitle = rootView.findViewById(R.id.tvSubTitle)
                tvSavingsTillNow = rootView.findViewById(R.id.tvSavingsTillNow)
                tvSavingsGoal = rootView.findViewById(R.id.tvTotalSavingsGoal)

            }
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            eventClickListener: EfficiencyGoalListener
        ) {
            bindViews(itemView)
            val event = data.data


            lblTitle?.text = event.title
            // The tips count is the format argument of the tips_added_template resource, so the
            // placeholder in that string decides how the number appears.
            lblSubTitle?.text = itemView.context.getString(R.string.tips_added_template,event.tipsCount)

            // Current and goal savings go through the same currency formatter, so both figures
            // share one format.
            tvSavingsTillNow?.text = CurrencyUtils.formatCurrency(event.currentSavings )
            tvSavingsGoal?.text = CurrencyUtils.formatCurrency(event.maxSavings )
            // The progress container is looked up on itemView at each bind rather than cached in a
            // field. It is filled with the goal's getProgress value in the projected_usage color.
            SCMUIUtils.initProgressBar(
                ColorUtils.getColor(R.color.projected_usage),
                itemView.findViewById(R.id.layProgress),
                event.getProgress()
            )
            // Only the detail button reacts to taps, not the whole row. If the layout has no
            // btnViewDetail, the safe call skips the wiring and the goal is never reported. The
            // lambda keeps this row's goal even after later binds reassign containerView.
            containerView?.findViewById<View>(R.id.btnViewDetail)?.setOnClickListener {
                eventClickListener.onViewAllAddedGoal(event)
            }
        }

        override fun cleanUp() {

        }

        data class ModuleData(
            var data: EfficiencyGoal
        ) : AdapterDelegateModuleItem
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, eventClickListener: EfficiencyGoalListener) {
            module.bindData(itemView, data, eventClickListener)

        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }



}
