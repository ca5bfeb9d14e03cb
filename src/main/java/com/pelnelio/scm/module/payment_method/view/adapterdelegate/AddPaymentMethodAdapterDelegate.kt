/*
 * Renders the "add payment method" row inside a RecyclerView built from AdapterDelegateModuleItem
 * entries. The delegate claims positions holding ModuleData and inflates the row layout through
 * its module. On bind it shows the text prefixed with "+ " and routes taps to the listener. One
 * lazily created module is shared by every view holder of this delegate, so its view fields point
 * at whichever row was bound last.
 */
package com.pelnelio.scm.module.payment_method.view.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder

class AddPaymentMethodAdapterDelegate(private val listener: AddPaymentMethodListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * A single instance, created on first use and handed to every ModuleViewHolder.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Selection is by runtime type, so any other item type at this position is left to other
        // delegates.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The casts assume the holder came from this delegate's onCreateViewHolder and that
     * isForViewType accepted the item. The payloads are ignored.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            listener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ModuleViewHolder(module.init(layoutInflater, parent), module)
    }

    /**
     * The holder's clean-up reaches module.cleanUp, which is empty here, so detaching changes
     * nothing.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: AddPaymentMethodListener) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    interface AddPaymentMethodListener {
        fun onAddNewPaymentMethod()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        var containerView: View? = null
        var lblTitle: TextView? = null
        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: AddPaymentMethodListener
        ) {
            bindViews(itemView)
            // For data "Card" the title reads "+ Card".
            lblTitle?.text = "+ ${data.data}"
            // The listener gets no argument, so the callback cannot tell which add row was tapped.
            containerView?.setOnClickListener {
                listener.onAddNewPaymentMethod()
            }
        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            val view = layoutInflater.inflate(
                R.layout.add_payment_method_delegate_item_view,
                parent,
                false
            )
            return view
        }

        /**
         * This runs on every bind, so the title lookup and the background are redone each time a
         * row is rebound.
         */
        private fun bindViews(containerView: View) {
            this.containerView = containerView
            lblTitle = containerView.findViewById(R.id.tvTitle)
            this.containerView?.background = SCMUIUtils.getOptionItemDrawable(
                containerView.context
            )
        }

        override fun cleanUp() {}

        /**
         * data is a var, so the text can change between binds.
         */
        data class ModuleData(
            var data: String
        ) : AdapterDelegateModuleItem
    }
}
