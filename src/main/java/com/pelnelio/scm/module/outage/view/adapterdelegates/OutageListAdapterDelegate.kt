/*
 * Shows a clickable list of outages in a RecyclerView. ModuleData items wrapping OutageData are
 * claimed by this delegate and inflated from outage_listview_cell. Each row is bound with the
 * outage name, a customers-affected label with the formatted count, and an indicator colour chosen
 * from that count. A tap on a row passes its OutageData to the OutageListItemClick given to the
 * constructor. One lazily built module serves every holder, so its view fields are refreshed on
 * each bind.
 */
package com.pelnelio.scm.module.outage.view.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.module.outage.model.OutageData
import com.pelnelio.scm.module.outage.outageutils.OutageUtil

/**
 * callback may be null; rows still bind in that case, but taps do nothing.
 */
class OutageListAdapterDelegate(val callback: OutageListItemClick?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * A single instance is shared by all the holders this delegate creates.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * The casts assume this delegate created the holder and matched the item. Payloads are
     * ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            callback
        )
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, click: OutageListItemClick?) {
            module.bindData(data, itemView, click)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * These are public and overwritten on each bind, so they reference the views of the last
         * bound row.
         */
        var outageDetail: TextView? = null
        var clOutageListItem: ConstraintLayout? = null
        var outageTitle: TextView? = null
        var outageIndicatorView: View? = null

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.outage_listview_cell, parent, false)
        }

        /**
         * The ripple is applied again on every bind, to whichever container was just found.
         */
        private fun bindViews(view: View) {
            clOutageListItem = view.findViewById(R.id.clOutageListItem)
            outageDetail = view.findViewById(R.id.outageDetail)
            outageTitle = view.findViewById(R.id.outageTitle)
            outageIndicatorView = view.findViewById(R.id.outageIndicatorView)
            clOutageListItem?.setForegroundRipple()
        }

        fun bindData(data: ModuleData, itemView: View, click: OutageListItemClick?) {
            this.bindViews(itemView)

            outageTitle?.text = data.data.name
            val count = Utility.formatNumber(data.data.numberOfCustomerAffected)
            // The label and count are joined with no space: if formatNumber returns "1,234",
            // fullText is the label followed by "(1,234)". Both span helpers get the full text and
            // the count string.
            val fullText = "${Utility.getLabelText(R.string.ML_CustomersAffected)}($count)"
            outageDetail?.let {
                Utility.makeBoldSpan(it, fullText, count)
                Utility.makeColorSpan(it, fullText, count, ColorUtils.getPrimaryTextColor(it.context))
            }

            // Setting the listener again replaces the previous one. The lambda captures this
            // bind's data, so a tap reports this row's outage even after the shared fields move to
            // another row.
            clOutageListItem?.setOnClickListener {
                click?.onItemClick(data.data)
            }
            // The colour depends only on numberOfCustomerAffected, the same value shown in the
            // count text.
            outageIndicatorView?.setBackgroundColor(
                OutageUtil.getColorByNumberOfCustomerAffected(
                    data.data.numberOfCustomerAffected
                )
            )
        }

        override fun cleanUp() {

        }

        data class ModuleData(var data: OutageData) : AdapterDelegateModuleItem
    }

    /**
     * The caller implements this to receive the outage behind a tapped row.
     */
    interface OutageListItemClick {
        fun onItemClick(data: OutageData)
    }

}
