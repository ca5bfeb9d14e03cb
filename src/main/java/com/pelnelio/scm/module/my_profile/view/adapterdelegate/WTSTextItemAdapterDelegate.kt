/*
 * Renders a single text label row in the ways-to-save list and sets the title in bold when the
 * label contains the phrase "you do not", in any letter case. isForViewType routes ModuleData
 * items to this delegate. onCreateViewHolder inflates the text cell through one lazily created
 * module, which every holder shares. onBindViewHolder passes each item to that module's bindData.
 * Because the module is shared, its binding is replaced on every bind and always points at the
 * most recently bound row.
 */
package com.pelnelio.scm.module.my_profile.view.adapterdelegate

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.databinding.WaysToSaveTextCellBinding
import com.pelnelio.scm.module.my_profile.view.adapterdelegate.WTSTextItemAdapterDelegate.MyAdapterDelegateModule.ModuleData

/**
 * Adapter delegate for rendering `MyAdapterDelegateModule.ModuleData` text items
 *
 */
class WTSTextItemAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One module instance, created on first use, backs every view holder of this delegate.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts rely on isForViewType having matched this position to a ModuleData item.
        val moduleViewHolder = holder as ModuleViewHolder
        val data = items[position] as ModuleData
        moduleViewHolder.bindData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Calls the shared module's cleanUp whenever any row of this type leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * View holder for rendering `WTSTextItemAdapterDelegate.MyAdapterDelegateModule.ModuleData`
     *
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * Adapter delegate module to manage and bind data and render UI
     *
     */
    class MyAdapterDelegateModule : AdapterDelegateModule() {

        var containerView: View? = null
        var binding : WaysToSaveTextCellBinding?=null
        override fun cleanUp() {

        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.ways_to_save_text_cell, parent, false)
        }

        /**
         * Replaces the stored view and binding with those of the row being bound.
         */
        private fun bindViews(containerView: View) {
            this.containerView = containerView
            binding = WaysToSaveTextCellBinding.bind(containerView)
        }

        /**
         * Binds to itemView before writing, because the shared module's binding may still point at
         * another row.
         */
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            binding?.title?.text = data.label
            // Both strings are uppercased, so the match ignores case: "If You Do Not qualify" is
            // shown in bold and "Save energy" stays normal. The else branch resets the typeface so
            // that a recycled title does not stay bold.
            if(data.label.uppercase().contains("you do not".uppercase())){
                binding?.title?.setTypeface(null, Typeface.BOLD);
            }else{
                binding?.title?.setTypeface(null, Typeface.NORMAL);
            }
        }


        /**
         * Data model for this delegate
         * @param label other’s ways to save item label text
         */
        data class ModuleData(val label: String = "") : AdapterDelegateModuleItem
    }
}
