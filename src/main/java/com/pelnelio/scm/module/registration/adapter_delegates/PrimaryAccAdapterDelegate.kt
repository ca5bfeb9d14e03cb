/*
 * Shows one list row holding a single text label for a ReRegisterAccount item, inside a
 * delegate-based RecyclerView list. The outer delegate claims positions whose item is this class's
 * ModuleData, inflates the label cell through one lazily created module, and on bind hands the
 * row's view and data to that module. The module then looks up the widgets and fills the title.
 * Every view holder this delegate creates shares that one module, so the module's widget fields
 * point at whichever row was bound last.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.registration.model.ReRegisterAccount

class PrimaryAccAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created on first use and then reused, so each holder from this delegate receives this same
     * instance.
     */
    private val moduleDelegate by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // This is a pure type check. The radio group delegate's ModuleData is a different nested
        // class, so its items are not claimed here.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    private fun getModule(): MyAdapterDelegateModule {
        return moduleDelegate
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The parent is passed only for layout params; init inflates with attachToRoot false, so
        // the RecyclerView does the attaching.
        return ModuleViewHolder(
            getModule().init(LayoutInflater.from(parent.context), parent),
            getModule()
        )
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row. Both casts assume
     * isForViewType matched this position; otherwise they throw ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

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
        private var inflatedView: View? = null
        private var txtLabelTitle: TextView? = null
        private var icInfo: View? = null
        private var icInfoLeft: View? = null
        private fun setListenerOnWidgets() {

        }

        /**
         * Widgets are looked up again on every bind because the module fields are shared between
         * rows. The left info icon is hidden each time, while icInfo is only looked up and keeps
         * its layout visibility.
         */
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val mData = data.data
            icInfoLeft?.visibility = View.GONE

            // staticLabel is shown when isNonEmptyString accepts it; otherwise label is shown.
            txtLabelTitle?.text =
                if (isNonEmptyString(mData.staticLabel)) mData.staticLabel else mData.label

            // LinkMovementMethod makes link spans in the title respond to taps, which only matters
            // when the label text carries spans.
            txtLabelTitle?.movementMethod = LinkMovementMethod.getInstance();
            txtLabelTitle?.linksClickable = true;
        }

        fun bindViews(itemView: View) {
            inflatedView = itemView
            txtLabelTitle = inflatedView?.findViewById(R.id.txtLabelTitle)
            icInfo = inflatedView?.findViewById(R.id.icInfo)
            icInfoLeft = inflatedView?.findViewById(R.id.icInfoLeft)
        }

        override fun init(layoutInflater: LayoutInflater, container: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.cell_dynamic_form_label, container, false)
        }

        override fun cleanUp() {

        }

        /**
         * Wraps the account so the list can hold it as an AdapterDelegateModuleItem; var lets the
         * wrapped account be replaced.
         */
        data class ModuleData(var data: ReRegisterAccount) : AdapterDelegateModuleItem

    }
}
