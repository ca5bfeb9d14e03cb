/*
 * Renders a service-credit verification row in a delegate-based RecyclerView adapter:
 * isForViewType claims items that are this module's ModuleData, onCreateViewHolder inflates
 * service_credit_verification, and each bind points the shared module's view fields at the row
 * being bound. The account number and service address come from Utility.defaultServiceAddress at
 * bind time, not from the item's AccountServiceAddressdata, so every row of this type shows the
 * same values.
 */
package com.pelnelio.scm.module.service.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.module.service.model.AccountServiceAddressdata

class VerificationofServiceAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * One lazily built module serves every holder this delegate creates, so its fields always
     * refer to the last row bound.
     */
    private val moduleDelegate = lazy { MyAdapterDelegateModule() }
    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having routed this position here; payloads are not
        // used, so each bind redraws the whole row.
        holder as ModuleViewHolder
        items[position].let { data ->
            holder.bindData(data as MyAdapterDelegateModule.ModuleData)
        }
    }

    private fun getModule(): MyAdapterDelegateModule {
        return moduleDelegate.value
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val module = getModule()
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = module.init(layoutInflater, parent)
        return ModuleViewHolder(view, getModule())
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        private val module: MyAdapterDelegateModule = module
        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()


        }

    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var tvAccountaddress: TextView? = null
        private var tvserviceaddresss: TextView? = null
        private var downloadtextBold: TextView? = null
        private var content: View? = null
        private var loader: View? = null
        private var downloadtext_subtitle: TextView? = null
        private var owner: LifecycleOwner? = null




        override fun cleanUp() {

        }




        /**
         * The view is inflated without attaching, since RecyclerView adds it to the parent itself.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.service_credit_verification, group,false)
        }


        /**
         * Re-run on every bind with that row's itemView; content and loader are looked up along
         * with the text views.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            downloadtextBold = inflatedView?.findViewById(R.id.downloadtextBold)
            downloadtext_subtitle = inflatedView?.findViewById(R.id.downloadtext_subtitle)
            tvAccountaddress = inflatedView?.findViewById(R.id.tvAccountaddress)
            tvserviceaddresss = inflatedView?.findViewById(R.id.tvserviceaddresss)
            content = inflatedView?.findViewById(R.id.content)
            loader = inflatedView?.findViewById(R.id.loader)
        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            owner = owner
            // Both download texts end up hidden, so the subtitle string set below is not visible
            // on this row.
            downloadtextBold?.makeGone()
            downloadtext_subtitle?.text = "Do you need to provide a document demonstrating verification of service?"
            downloadtextBold?.makeGone()
            downloadtext_subtitle?.makeGone()

            // The safe call passes null to clean() when no default address is set; the address
            // line uses the object's toString() form.
            tvAccountaddress?.text = Utility.defaultServiceAddress?.serviceAccountNumber.clean()
            tvserviceaddresss?.text = Utility.defaultServiceAddress.toString()

        }


        /**
         * Carries an AccountServiceAddressdata for type matching; bindData reads the address from
         * Utility instead of this value.
         */
        data class ModuleData(var data: AccountServiceAddressdata) :
            AdapterDelegateModuleItem
    }
}
