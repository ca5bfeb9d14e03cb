/*
 * Shows a fixed row, inflated from load_more_item_view, for every list entry whose runtime type is
 * ModuleData. The RecyclerView calls onCreateViewHolder to inflate the row through the module,
 * then onBindViewHolder to cast the entry and pass it to the holder, and finally
 * onViewDetachedFromWindow to run the module's cleanUp. One module instance per delegate is shared
 * by every holder the delegate creates, so any view it remembers belongs to the row bound most
 * recently.
 */
package com.pelnelio.scm.module.common.view.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder

class LoadMoreItemAdapterDelegate(

) :

    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use and then reused for every holder, so bindViews overwrites its fields on
     * each bind and never keeps one per row.
     */
    private val module by lazy { MyAdapterDelegateModule() }
    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // The type check alone picks this delegate, and the position must lie inside items or the
        // indexing throws.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }


    /**
     * Payloads are ignored, so a partial update rebinds the whole row; the casts assume the holder
     * came from this delegate's onCreateViewHolder.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The base detach logic runs before the module's cleanUp.
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,

        ) {
            this.module.bindData(itemView, data)
        }
        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule() :
        AdapterDelegateModule() {

        private var inflatedView: View? = null


        //initiates binding of all view elements
        private fun bindViews(view: View) {
            inflatedView = view


        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)

        }

        override fun cleanUp() {
        }

        /**
         * The label defaults to empty, so an instance needs no arguments, and as a data class two
         * instances with equal labels compare equal.
         */
        data class ModuleData(
            val label: String = ""
        ) : AdapterDelegateModuleItem

        /**
         * The row is inflated with the parent for layout params but not attached, because
         * RecyclerView attaches item views itself.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.load_more_item_view,
                group,
                false
            )
        }
    }

}
