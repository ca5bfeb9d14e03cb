/*
 * Renders each efficiency item as a clickable row showing a title and subtitle, and passes taps to
 * the listener given to the constructor. The delegate takes positions that hold its own nested
 * ModuleData and inflates efficiency_item_cell through one lazily created module. Every view
 * holder it creates shares that module. On each bind the module finds the row's views again,
 * copies in the text and replaces the click handler.
 */
package com.pelnelio.scm.module.efficiency.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.efficiency.model.EfficiencyItem

class EfficiencyItemAdapterDelegate(
    private val itemClickListener: EfficiencyItemClickListener
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    interface EfficiencyItemClickListener {
        fun onItemClick(item: EfficiencyItem)
    }

    /**
     * One module serves every holder, so its view fields point at whichever row was bound last;
     * this is why bindData looks the views up again on each call.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    /**
     * The check uses this delegate's own nested ModuleData type, so an EfficiencyItem is matched
     * only when it is wrapped in that class.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Both casts assume the holder came from onCreateViewHolder and the item passed isForViewType;
     * any other pairing throws ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val myView = module.init(LayoutInflater.from(parent.context), parent)

        return ModuleViewHolder(myView, module)
    }

    /**
     * The module's cleanUp has an empty body, so a detach does nothing beyond what the base class
     * does.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        private val module = module

        fun bindData(data: MyAdapterDelegateModule.ModuleData, itemClickListener: EfficiencyItemClickListener) {
            module.bindData(itemView, data, itemClickListener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        data class ModuleData(var data: EfficiencyItem) : AdapterDelegateModuleItem

        var containerView: View? = null
        var lblTitle: TextView? = null
        var tvSubTitle: TextView? = null
        var icMore: TextView? = null


        /**
         * Calling this again on another row moves the shared fields to that row's views and
         * reapplies the ripple foreground.
         */
        private fun bindViews(containerView: View) {
            this.containerView = containerView
            lblTitle = containerView.findViewById(R.id.lblTitle)
            tvSubTitle = containerView.findViewById(R.id.tvSubTitle)
            icMore = containerView.findViewById(R.id.icMore)

            containerView.setForegroundRipple()


        }


        fun bindData(
            itemView: View,
            data: ModuleData,
            itemClickListener: EfficiencyItemClickListener
        ) {
            bindViews(
                itemView
            )


            val efficiencyItem = data.data

            lblTitle?.text = efficiencyItem.title
            tvSubTitle?.text = efficiencyItem.subTitle

            // The lambda captures the item from this bind, so a recycled row reports the item it
            // shows now, and setting it replaces the previous handler.
            this.containerView?.setOnClickListener {
                itemClickListener.onItemClick(efficiencyItem)
            }

        }


        override fun cleanUp() {

        }

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.efficiency_item_cell, group, false)
        }
    }
}
