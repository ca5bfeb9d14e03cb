/*
 * Shows rows from simple_list_item_2 with a title taken from a SimpleListItem, and reports taps to
 * the OnItemClick passed into the constructor. Creating a holder inflates the layout through the
 * shared module, binding looks up the title view, adds a foreground ripple, sets the text and
 * installs a click listener, and detaching calls cleanUp. Every holder shares the one module
 * instance, so the listener and text set during a bind always come from the item bound at that
 * moment.
 */
package com.pelnelio.scm.module.common.view.adapterdelegate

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
import com.pelnelio.scm.module.common.model.SimpleListItem

/**
 * The callback is kept for the delegate's lifetime and handed to every bind.
 */
class SimpleListItem2AdapterDelegate(
    val onItemClick: OnItemClick
) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    private val module by lazy { MyAdapterDelegateModule() }
    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            onItemClick
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            onItemClick: OnItemClick
        ) {
            this.module.bindData(itemView, data, onItemClick)
        }
        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule() :
        AdapterDelegateModule() {

        private var txtTitle: TextView? = null

        //initiates binding of all view elements
        private fun bindViews(view: View) {
            txtTitle = view.findViewById(R.id.txtTitle)
            // This runs on each bind, so the ripple is applied again each time a recycled view is
            // reused.
            view.setForegroundRipple()
        }

        fun bindData(itemView: View, data: ModuleData, onItemClick: OnItemClick) {
            bindViews(itemView)
            // The local shadows the parameter and holds the inner SimpleListItem, which the click
            // listener below captures.
            val data = data.data
            txtTitle?.text = data.text
            // Each bind replaces the earlier listener, so a recycled view reports the item bound
            // to it last, not its first item.
            itemView.setOnClickListener {
                onItemClick.onItemClick(data)
            }
        }

        override fun cleanUp() {
        }


        /**
         * Because this is var, reassigning it after a bind leaves the row unchanged until it is
         * bound again.
         */
        data class ModuleData(
            var data: SimpleListItem
        )  : AdapterDelegateModuleItem

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.simple_list_item_2,
                group,
                false
            )
        }
    }


    /**
     * The delegate calls this with the SimpleListItem of the row that was tapped.
     */
    interface OnItemClick {
        fun onItemClick(item: SimpleListItem)
    }
}
