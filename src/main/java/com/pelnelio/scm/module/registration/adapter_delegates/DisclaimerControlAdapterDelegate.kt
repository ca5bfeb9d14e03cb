/*
 * Shows a registration field as a checkbox with a plain label and an optional HTML disclaimer, and
 * saves "1" or "0" into the item's RegistrationData whenever the box is toggled. Every
 * ModuleViewHolder this delegate creates shares one lazily built MyAdapterDelegateModule. On each
 * bind, bindViews reloads the module's view fields from that row and installs the listener, and
 * bindData then fills the views.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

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
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.registration.model.RegistrationData

class DisclaimerControlAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * The module is shared across rows, so its fields hold the views of the most recently bound
     * row only.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * This checks against this file's own nested ModuleData, which is a different type from the
     * one in CheckboxCustomAdapterDelegate even though both wrap RegistrationData.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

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
     * The module's cleanUp is empty, so nothing is released beyond what the base call does.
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
                R.layout.cell_dynamic_form_disclaimer_control,
                parent,
                false
            )
        }

        override fun cleanUp() {}

        private var txtDisclaimerTitle: TextView? = null
        private var tvLabelTitle: TextView? = null
        private var chkLabelTitle: CheckBox? = null
        private var llDisclaimerContainer: View? = null
        private var inflatedView: View? = null

        /**
         * bindViews runs on every bind, not once per inflation, because the shared module must be
         * re-pointed at each row before it is filled.
         */
        fun bindViews(itemView: View) {
            inflatedView = itemView
            chkLabelTitle = itemView.findViewById(R.id.chkLabelTitle)
            tvLabelTitle = inflatedView?.findViewById(R.id.tvLabelTitle)
            txtDisclaimerTitle = inflatedView?.findViewById(R.id.txtDisclaimerTitle)
            llDisclaimerContainer = inflatedView?.findViewById(R.id.llDisclaimerContainer)
            setListenerOnWidgets()
        }

        private fun setListenerOnWidgets() {
            // The item is taken from the tag when the event fires, so unticking stores "0" under
            // the id of the item the row currently shows.
            chkLabelTitle?.setOnCheckedChangeListener { buttonView, isChecked ->
                (buttonView.tag as RegistrationData).run {
                    setSavedResponse(id, if (isChecked) "1" else "0")
                }
            }
        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val registrationData = data.data
            // The tag is assigned before isChecked, because setting isChecked can fire the
            // listener above, which casts the tag to RegistrationData.
            chkLabelTitle?.tag = registrationData
            // Only an exact "1" checks the box; any other saved value leaves it unchecked.
            chkLabelTitle?.isChecked = registrationData.savedResponse.value.contentEquals("1")
            // The label is set directly, without passing through Utility.fromHtml as the
            // disclaimer does.
            tvLabelTitle?.text = registrationData.label
            // When disclaimerContent is empty, the TextView is cleared.
            if (registrationData.disclaimerContent.isNonEmptyString())
                // Recycled rows keep their old text, so each branch must write the disclaimer
                // view, or a previous item's disclaimer would stay visible.
                txtDisclaimerTitle?.text = (Utility.fromHtml(registrationData.disclaimerContent))
            else
                txtDisclaimerTitle?.text = null
        }

        data class ModuleData(var data: RegistrationData) : AdapterDelegateModuleItem
    }
}
