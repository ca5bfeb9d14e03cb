/*
 * Shows a closed-account row in a delegated RecyclerView list. Rows holding this class's
 * ModuleData inflate a layout with a title, and binding fills that title from the app's default
 * service address, not from the item itself. One lazily created module is shared by every holder,
 * so its view fields point at the row bound last.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.home.model.BannerData

class InActiveAccountAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

     override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

     override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int,
                                   holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ModuleViewHolder).bindData(items[position]
                as MyAdapterDelegateModule.ModuleData)
    }

     override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView: View = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(inflatedView, module)
    }

     override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Unlike the usage card's holder, this one does not pass the module to BasicViewHolder; it
     * keeps the module only to forward bind and cleanup calls.
     */
    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) :
            BasicViewHolder(itemView) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var txtTitle: TextView? = null

        data class ModuleData(val bannerData: BannerData? = null) : AdapterDelegateModuleItem
        /**
         * Inflate the view that are to be used by this holder.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.inactive_account_item, group, false)
        }

        /**
         * Bind data possibly to the widgets of this view
         */
        @SuppressLint("SetTextI18n")
        fun bindData(itemView: View, data: ModuleData) {

            bindViews(itemView)
            val defaultServiceAddress: ServiceAddress? = Utility.getDefaultServiceAddress()
            // The title is set only when a default service address exists and is inactive;
            // otherwise the TextView keeps its current text. The {DATE} token becomes the
            // address's closingDate when that value is non-empty. A null closingDate fails the ==
            // true check, so the token becomes the literal Invalid date.
            if (defaultServiceAddress != null && !defaultServiceAddress.isActive) {
                txtTitle?.text = Utility.getLabelText(R.string.ML_Account_Closed_)
                    .replace(
                        "{DATE}",
                        if (Utility.getDefaultServiceAddress()?.closingDate?.isNonEmptyString() == true) { Utility.getDefaultServiceAddress()?.closingDate?:""} else "Invalid date"
                    )
            }
        }

        /**
         * If the root is null, txtTitle also stays null, and the later text assignment is skipped.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            txtTitle = inflatedView?.findViewById(R.id.txtTitle)
        }

        /**
         * Clean up any object that was created
         */
        override fun cleanUp() {
        }

    }

    interface EfficiencyUsageCallback {
        fun onViewClick()
    }
}
