/*
 * Supplies a RecyclerView list cell with two underlined text links, and tapping either one opens a
 * fixed web page in an external browser. The delegate claims the positions whose item is its
 * nested ModuleData. It inflates the cell through one lazily created module that every view holder
 * it makes shares, and it binds a cell by handing the holder's view to that module. The module
 * keeps view references in fields, so each bind first looks the views up again from the given item
 * view, and the fields then describe the cell bound last.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.registration.model.RegistrationData

class RegisterLinkAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * The module is created on first use and reused for every cell of this type, so its view
     * fields are rewritten on each bind.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ) = items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * This assumes the holder came from onCreateViewHolder here and the item passed isForViewType;
     * if not, a cast throws ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) = (holder as ModuleViewHolder).bindData(
        moduleData =
        items[position] as MyAdapterDelegateModule.ModuleData
    )

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {

        fun bindData(moduleData: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, moduleData)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null

        private var llContainer: View? = null

        private var llMainViewId: View? = null

        private var txtLabelTitle: TextView? = null

        private var txtLink1: TextView? = null

        private var txtLink2: TextView? = null

        private fun setListenerOnWidgets() {
        }

        fun bindData(itemView: View, moduleData: ModuleData) {
            // The views must be looked up before the link fields are used, because the shared
            // module may still hold references from another cell.
            bindViews(itemView)
            moduleData.data
            txtLink1?.let { Utility.makeTextUnderLine(it) }
            txtLink2?.let { Utility.makeTextUnderLine(it) }
            // A listener is set on every bind and replaces the earlier one, so a recycled cell
            // keeps exactly one handler per link.
            txtLink1?.setOnClickListener {
                NavigationUtils.openExternalBrowser("https://www.utility.example/-/media/images/hosted-images/mya-account-number-02")
            }
            txtLink2?.setOnClickListener {
                NavigationUtils.openExternalBrowser("https://login.utility.example/ForgotAccountNumber")
            }
        }

        fun bindViews(itemView: View) {
            this.inflatedView = itemView
            // Each lookup is cast to a nullable TextView, so an id missing from the layout leaves
            // the field null and the later safe calls skip it.
            txtLabelTitle = itemView.findViewById(R.id.txtLabelTitle) as TextView?
            txtLink1 = this.inflatedView?.findViewById(R.id.txtLink1) as TextView?
            txtLink2 = this.inflatedView?.findViewById(R.id.txtLink2) as TextView?
            llMainViewId = this.inflatedView?.findViewById(R.id.llMainViewId)
            setListenerOnWidgets()
        }

        override fun init(layoutInflater: LayoutInflater, root: ViewGroup?): View {
            // With attachToRoot false the parent supplies layout params, but the view is not added
            // to it, because RecyclerView adds it itself.
            return layoutInflater.inflate(R.layout.cell_dynamic_register_link, root, false)
        }

        override fun cleanUp() {

        }

        /**
         * This type marks an item as belonging to this delegate, because isForViewType matches on
         * this exact nested class.
         */
        data class ModuleData(var data: RegistrationData) :
            AdapterDelegateModuleItem
    }
}
