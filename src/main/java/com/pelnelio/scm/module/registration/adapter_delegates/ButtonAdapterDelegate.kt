/*
 * Renders one button cell in a RecyclerView for each list item whose type is ModuleData. The type
 * check sends matching positions here, creation inflates the button layout, and binding hands the
 * item to the module. The module finds the button, sets its label from the item's RegistrationData
 * and sends clicks to the item's listener. Every holder this delegate creates shares one lazily
 * built module, so its button field always points at the most recently bound view.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.SCMButton
import com.pelnelio.scm.module.registration.model.RegistrationData

class ButtonAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Built on the first onCreateViewHolder call and then passed to every holder.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // Matching is by runtime type alone.
        return (items[position] is MyAdapterDelegateModule.ModuleData)
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // This cast holds because onCreateViewHolder only returns ModuleViewHolder. Payloads are
        // ignored, so every update rebinds the whole cell.
        val basicViewHolder: ModuleViewHolder = holder as ModuleViewHolder
        val item: MyAdapterDelegateModule.ModuleData =
            items.get(position) as MyAdapterDelegateModule.ModuleData
        basicViewHolder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ModuleViewHolder(module.init(inflater, parent), module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var btn: SCMButton? = null
        private fun setListenerOnWidgets() {

        }


        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            // attachToRoot is false so that RecyclerView adds the view itself, while the parent
            // still supplies layout params.
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_button,
                viewGroup,
                false
            )
        }

        /**
         * bindViews must run first so that btn refers to this view. The new click listener
         * replaces the old one, so a recycled view calls back with its current item only.
         */
        fun bindData(view: View, moduleData: ModuleData) {
            bindViews(view)

            val response = moduleData.data
            btn?.text=response.label

            btn?.setOnClickListener {
                moduleData.onButtonClickListener.onButtonClick(response)
            }
        }

        fun bindViews(view: View) {
            this.inflatedView = view
            // If no view with this id exists, btn is null and bindData's safe calls skip both the
            // label and the listener.
            btn = view.findViewById(R.id.btn)

        }

        override fun cleanUp() {
        }


        data class ModuleData(
            var data: RegistrationData,
            var onButtonClickListener: OnButtonClickListener
        ) : AdapterDelegateModuleItem {


        }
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

    interface OnButtonClickListener{
        /**
         * Called with the clicked cell's RegistrationData.
         */
        fun onButtonClick(view:RegistrationData)
    }


}
