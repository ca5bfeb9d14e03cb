/*
 * Shows one list row that displays either a "Default" badge or a "set as default" action,
 * depending on the row's item flag. The delegate handles rows whose item is ModuleData. It
 * inflates them through one lazily created module and binds each holder by passing the item and
 * the optional listener to that module. Every holder this delegate creates shares that single
 * module, so the module's view fields always refer to the row bound most recently.
 */
package com.pelnelio.scm.module.switch_account.adapterdelegate

import android.graphics.drawable.GradientDrawable.RECTANGLE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.drawabletoolbox.DrawableBuilder

class DefaultAddressItemAdapterDelegate (
    private val listener: DefaultAddressListener?
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Built on first use and then passed to every holder this delegate creates.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Matches only when the item at position id is ModuleData; items of any other type are left to
     * other delegates.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, id: Int): Boolean {
        return items[id] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>, id: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        // This cast holds because isForViewType sends only ModuleData rows here, and those rows
        // get holders made by onCreateViewHolder.
        val viewHolder: ModuleViewHolder = holder as ModuleViewHolder
        (items[id] as MyAdapterDelegateModule.ModuleData).let {
            viewHolder.bindData(it, listener)
        }
    }

    /**
     * Forwards the detach to the shared module's cleanUp after the base handling.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: DefaultAddressListener?) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * These point at the views of the last row passed to bindData and stay null until the
         * first bind.
         */
        var tvDefault: TextView? = null
        var tvSetAsDefault: TextView? = null

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.default_address_item_view, group, false)
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: DefaultAddressListener?
        ) {
            // Looks the views up again on every bind, so the shared fields match this itemView
            // rather than an earlier row.
            bindViews(itemView)
            if (data.isDefaultAddress) {
                tvDefault?.makeVisible()
                tvSetAsDefault?.makeGone()
                // Builds a new rectangle background with a large corner radius and the huc_color
                // fill on each bind.
                tvDefault?.background = DrawableBuilder()
                    .shape(RECTANGLE)
                    .cornerRadius(100)
                    .solidColor(itemView.context.getColor(R.color.huc_color))
                    .build()
                tvDefault?.text = "Default"

            } else {
                tvDefault?.makeGone()
                tvSetAsDefault?.makeVisible()
                // The click handler is attached only when the address is not the default; with a
                // null listener the tap does nothing.
                tvSetAsDefault?.setOnClickListener {
                    listener?.setAsDefaultAddress()
                }
            }
        }

        override fun cleanUp() {

        }

        private fun bindViews(viewHolderView: View) {
            tvDefault = viewHolderView.findViewById(R.id.tvDefault)
            tvSetAsDefault = viewHolderView.findViewById(R.id.tvSetAsDefault)
        }
        /**
         * isDefaultAddress selects the branch in bindData: true shows tvDefault and hides
         * tvSetAsDefault, and false does the reverse.
         */
        data class ModuleData(
            var isDefaultAddress:Boolean
        ) : AdapterDelegateModuleItem
    }

    /**
     * The callback takes no arguments, so the implementer must already know which address the row
     * stands for.
     */
    interface DefaultAddressListener {
        fun setAsDefaultAddress()
    }
}
