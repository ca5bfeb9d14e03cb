package com.pelnelio.scm.module.outage.outagebottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R.id
import com.pelnelio.scm.R.layout
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder

/**
 * Renders LegendItem rows for BasicRecyclerViewAdapter.
 */
class OutageLegendListAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Every view holder created here shares this one module, so its view fields always point at
     * the most recently bound row.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Method is used for checking the type of item in recycler items list
     *
     * @param items    data source of list
     * @param position position to query
     * @return true if this item is added to the adapter of this delegate
     */
    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Null entries are not ModuleData, so this delegate never claims them.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * This method is called by RecyclerViewAdapter to prepare a viewholder and render
     * the row item at the position
     *
     * @param items    data source
     * @param position the position of item
     * @param holder   ViewHolder
     * @param payloads List of Payloads
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // These casts hold because this delegate only creates ModuleViewHolder and only claims
        // ModuleData positions.
        val moduleViewHolder = holder as ModuleViewHolder
        moduleViewHolder.bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    /**
     * This method is called by recycler view to create the view holder.
     *
     * @param parent the ViewGroup the new item view is inflated into
     * @return New ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row is inflated without being attached, so RecyclerView can add it itself.
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    /**
     * This method is used for when view holder is no more visible it calls this method for cleanup
     *
     * @param holder Instance of view holder
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        var imgLegendPinIcon: ImageView? = null
        var txtLegendDescription: TextView? = null
        var clOutageLegendItem: ConstraintLayout? = null
        private fun bindViews(view: View) {
            imgLegendPinIcon = view.findViewById(id.imgLegendPinIcon)
            txtLegendDescription = view.findViewById(id.txtLegendDescription)
            clOutageLegendItem = view.findViewById(id.clOutageLegendItem)
        }

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                layout.outage_legends_list_cell_item,
                group, false
            )
        }

        fun bindData(data: ModuleData, itemView: View) {
            // Views must be looked up again on every bind, because the shared module's fields may
            // still point at another row's views.
            bindViews(itemView)
            imgLegendPinIcon?.setImageResource(data.data.legendIcon)
            txtLegendDescription?.text = data.data.legendDescription
            // Taps on a legend row do nothing
            clOutageLegendItem?.setOnClickListener { }
        }

        override fun cleanUp() {}

        /**
         * Wraps a LegendItem so the adapter can match this delegate by type.
         */
        data class ModuleData(var data: LegendItem) : AdapterDelegateModuleItem
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(moduleData: MyAdapterDelegateModule.ModuleData) {
            module.bindData(moduleData, itemView)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }
}
