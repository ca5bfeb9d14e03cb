/*
 * Shows outage detail rows in a RecyclerView through an adapter delegate. Items wrapped as
 * ModuleData are claimed by isForViewType, and each holder is inflated from
 * outage_detail_list_cell. Binding copies the item's icon, title and subtitle text into the row's
 * TextViews. One lazily created module is shared by every holder this delegate makes, so its view
 * fields are looked up again at each bind.
 */
package com.pelnelio.scm.module.outage.view.adapterdelegates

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
import com.pelnelio.scm.module.outage.model.OutageDetailListCellItem

class OutageDetailListAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created once per delegate and handed to every ModuleViewHolder, so all rows share the fields
     * inside it.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * Only the ModuleData nested in this class matches; the list delegate's ModuleData has the
     * same simple name but is a different type.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Assumes the holder came from onCreateViewHolder above and the item passed isForViewType,
     * otherwise the casts throw ClassCastException. Payloads are not read, so each bind redraws
     * the whole row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(data, itemView)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * This runs cleanUp on the shared module, not on anything owned by this holder alone.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * These point at the views of whichever row was bound last, and bindViews resets them
         * before each write.
         */
        private var ivItemView: TextView? = null
        private var txtTitleView: TextView? = null
        private var txtSubTitleView: TextView? = null

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.outage_detail_list_cell, parent, false)
        }

        private fun bindViews(view: View) {
            ivItemView = view.findViewById(R.id.ivItemView)
            txtTitleView = view.findViewById(R.id.txtTitleView)
            txtSubTitleView = view.findViewById(R.id.txtSubTitleView)
        }

        /**
         * bindViews must run first because the fields may still hold another row's views. If an id
         * is missing from the layout, that field is null and the safe calls skip it.
         */
        fun bindData(data: ModuleData, itemView: View) {
            this.bindViews(itemView)

            val item = data.data

            ivItemView?.text = item.icon
            txtTitleView?.text = item.title
            txtSubTitleView?.text = item.subTitle

        }

        override fun cleanUp() {

        }

        data class ModuleData(var data: OutageDetailListCellItem) : AdapterDelegateModuleItem
    }


}
