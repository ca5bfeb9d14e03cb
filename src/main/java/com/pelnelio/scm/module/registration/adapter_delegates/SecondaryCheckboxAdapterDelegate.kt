/*
 * Shows a checkbox row for a ReRegisterAccount in a delegate-driven RecyclerView and reports user
 * toggles to a callback supplied with each item. The delegate claims any ModuleData item and
 * builds holders around one shared, lazily created module. That module finds its views again from
 * the row on every bind. Binding writes the account's checked state into the checkbox before it
 * installs the listener that calls back, so only changes made after binding reach
 * OnCheckboxSelectionChanged. The account object itself is mutated, with its isChecked updated on
 * each toggle.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.registration.model.ReRegisterAccount

class SecondaryCheckboxAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    companion object {
        const val STATUS_CHECKED = "1"
    }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * One module for the whole delegate; its view fields reflect only the row bound last.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * The casts rely on isForViewType and onCreateViewHolder; a holder or item from elsewhere
     * would throw ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData
        )
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var chkLabelTitle: CheckBox? = null
        private var tvLabelTitle: TextView? = null

        /**
         * The callback travels inside each item, so different rows can report to different
         * listeners.
         */
        data class ModuleData(
            var data: ReRegisterAccount,
            var onCheckboxSelectionChanged: OnCheckboxSelectionChanged
        ) : AdapterDelegateModuleItem

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_checkbox,
                parent,
                false
            )
        }

        /**
         * Installed from bindViews; it copies the checked state into whatever account is in the
         * checkbox tag, without notifying anyone.
         */
        private fun setListenerOnWidgets() {
            chkLabelTitle?.setOnCheckedChangeListener { compoundButton, isChecked ->
                val item = compoundButton.tag as ReRegisterAccount
                item.isChecked = isChecked
            }
        }

        /**
         * Example: label "Savings" with isCisPwdRequired true shows "Savings (Account password
         * required)"; otherwise the label is shown unchanged.
         */
        @SuppressLint("SetTextI18n")
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val item = data.data
            chkLabelTitle?.tag = item
            // This may fire the tag-based listener, which only writes the same value back into
            // this item; a null isChecked shows as unchecked. Doing this before the callback
            // listener is attached keeps binding from reporting a selection change.
            chkLabelTitle?.isChecked = item.isChecked == true
            if(item.isCisPwdRequired) {
                tvLabelTitle?.text = item.label + " (Account password required)"
            } else {
                tvLabelTitle?.text = item.label
            }
            // The checkbox itself carries no text; the label is shown in tvLabelTitle instead.
            chkLabelTitle?.text = ""
            chkLabelTitle?.tag = item
            // Replaces the tag-based listener, so each later user toggle both updates the item and
            // notifies its callback.
            chkLabelTitle?.setOnCheckedChangeListener { _, isChecked ->
                item.isChecked = isChecked
                data.onCheckboxSelectionChanged.onCheckboxSelectionChanged(item)
            }
        }

        /**
         * Called at the start of every bind so the shared module's fields and the tag-based
         * listener target this row.
         */
        fun bindViews(itemView: View) {
            this.inflatedView = itemView
            chkLabelTitle = itemView.findViewById(R.id.chkLabelTitle)
            tvLabelTitle = inflatedView?.findViewById(R.id.tvLabelTitle)
            setListenerOnWidgets()
        }

        override fun cleanUp() {

        }
    }

    /**
     * Each row gets its own inflated view, but all holders share the same module.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(
                parent = parent,
                layoutInflater = LayoutInflater.from(parent.context)
            ), module = module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Implemented by the caller; it receives the account after its isChecked has already been
     * updated.
     */
    interface OnCheckboxSelectionChanged{
        fun onCheckboxSelectionChanged(item: ReRegisterAccount)
    }

}
