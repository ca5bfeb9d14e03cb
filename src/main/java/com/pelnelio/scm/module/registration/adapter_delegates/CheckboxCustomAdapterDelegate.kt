/*
 * Shows one registration field as a checkbox with an HTML label and a disclaimer line, and saves
 * the tick state into the item's RegistrationData as "1" or "0". The delegate creates one
 * MyAdapterDelegateModule lazily and gives that same instance to every ModuleViewHolder it builds.
 * Each bind runs bindViews first, which points the module's view fields at the row being bound and
 * attaches a listener. bindData then fills the views and replaces that listener.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.registration.model.RegistrationData

class CheckboxCustomAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * This single module serves every row of this delegate, and each bind overwrites its fields,
     * so they describe only the row bound last.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * This matches only this file's own nested ModuleData type, so items that wrap
     * RegistrationData for other delegates are not claimed here.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The casts rely on the adapter routing this position here after isForViewType matched.
     * Payloads are ignored, so a partial update redoes the full bind.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items.get(position) as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * The module's cleanUp body is empty, so detaching a row changes no state.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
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
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_checkbox_custom,
                parent,
                false
            )
        }

        override fun cleanUp() {}

        private var txtDisclaimerTitle: TextView? = null
        private var tvLabelTitle: TextView? = null
        private var chkLabelTitle: CheckBox? = null
        private var inflatedView: View? = null

        fun bindViews(itemView: View) {
            inflatedView = itemView
            chkLabelTitle = itemView.findViewById(R.id.chkLabelTitle)
            tvLabelTitle = inflatedView?.findViewById(R.id.tvLabelTitle)
            txtDisclaimerTitle = inflatedView?.findViewById(R.id.txtDisclaimerTitle)
            setListenerOnWidgets()
        }

        private fun setListenerOnWidgets() {

            // The listener reads the item from the checkbox tag when the event fires, so a
            // recycled row writes into whichever RegistrationData it currently shows.
            chkLabelTitle?.setOnCheckedChangeListener {
                    buttonView, isChecked ->
                (buttonView.tag as RegistrationData).run {
                    setSavedResponse(
                        id, if (isChecked)
                            STATUS_CHECKED
                        else STATUS_UNCHECKED
                    )
                }
            }

        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val registrationData = data.data
            val savedResponse = registrationData.savedResponse
            // The tag must be set before isChecked, because changing isChecked fires the listener
            // from bindViews, which casts the tag. For example, a saved "1" checks the box, and a
            // later untick stores "0".
            chkLabelTitle?.tag = registrationData
            chkLabelTitle?.isChecked = savedResponse.value.equals(STATUS_CHECKED, true)
            // LinkMovementMethod lets taps on link spans in the converted label be handled instead
            // of only displayed.
            tvLabelTitle?.movementMethod = LinkMovementMethod.getInstance()

            tvLabelTitle?.setLinksClickable(true);

            tvLabelTitle?.text = Utility.fromHtml(registrationData.label)

            chkLabelTitle?.tag = registrationData
            txtDisclaimerTitle?.text = registrationData.disclaimerContent

            // Store the response on the bound item, keyed by the tagged item's id
            chkLabelTitle?.setOnCheckedChangeListener { buttonView, isChecked ->
                (buttonView.tag as RegistrationData).run {
                    // A CheckBox keeps a single checked-change listener, so this one replaces the
                    // listener from bindViews.
                    registrationData.setSavedResponse(
                        id, if (isChecked) STATUS_CHECKED else STATUS_UNCHECKED
                    )
                }
            }

        }

        data class ModuleData(var data: RegistrationData) : AdapterDelegateModuleItem
    }

    companion object {
        /**
         * Saved values are compared to STATUS_CHECKED ignoring case, and any other value leaves
         * the box unchecked.
         */
        const val STATUS_CHECKED = "1"
        const val STATUS_UNCHECKED = "0"
    }
}
