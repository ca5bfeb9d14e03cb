/*
 * Draws address-detail rows from AddressItem values and reports row taps and info-icon taps to an
 * OnItemClickListener. The delegate claims positions that hold ModuleData and inflates the row
 * layout. On each bind, ModuleViewHolder passes its own row view to the delegate's single module,
 * which looks up the row's child views and applies the item's flags. Because one module serves
 * every holder, its view fields always point at the row bound most recently.
 */
package com.pelnelio.scm.module.switch_account.adapterdelegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.copyToClipboard
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.module.switch_account.model.AddressItem

class AddressDetailItemAdapterDelegate(private val itemClickListener: OnItemClickListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * This module is created once per delegate and shared by all the holders it creates, so its
     * view fields are valid only during a bind.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData((items[position] as MyAdapterDelegateModule.ModuleData),itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        var containerView: View? = null
        var icon: TextView? = null
        var lblTitle: TextView? = null
        var tvSubTitle: TextView? = null
        var icMore: TextView? = null
        var icInfo: TextView? = null

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            val view =
                layoutInflater.inflate(R.layout.address_detail_item_cell, parent, false)
            return view
        }

        /**
         * The child views are looked up again from the given row on every call; without this, the
         * fields would still refer to an earlier bound row.
         */
        private fun bindViews(getConverView: View) {
            containerView = getConverView
            icon = getConverView.findViewById(R.id.icon)
            lblTitle = getConverView.findViewById(R.id.lblTitle)
            tvSubTitle = getConverView.findViewById(R.id.tvSubTitle)
            icMore = getConverView.findViewById(R.id.icMore)
            icInfo = getConverView.findViewById(R.id.icInfo)
        }

        fun bindData(itemView: View, data: ModuleData,itemClickListener: OnItemClickListener) {
                bindViews(itemView)
                val weekTimeObject = data.data
                when {
                    // Both branches set the subtitle's state explicitly, because recycled rows
                    // keep whatever the previous item left on them.
                    weekTimeObject.isAccountNumber -> {
                        tvSubTitle?.copyToClipboard(weekTimeObject.subTitle)
                    }
                    else -> {
                        tvSubTitle?.setTextIsSelectable(false)
                    }
                }
                lblTitle?.text = weekTimeObject.title
                tvSubTitle?.text = weekTimeObject.subTitle
                when {
                    (weekTimeObject.clickable) -> {
                        containerView?.setForegroundRipple()
                        containerView?.setOnClickListener {
                            // The lambda captures this row's item, so a tap reports the
                            // AddressItem bound here even though the module's fields are later
                            // reused.
                            itemClickListener.onItemClick(weekTimeObject)
                        }
                        icMore?.makeVisible()
                        // The theme colour goes through Color.parseColor, which throws
                        // IllegalArgumentException for a string it cannot read.
                        tvSubTitle?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
                    }
                    else -> {
                        containerView?.setOnClickListener(null)
                        // On Android, setting a listener, even a null one, marks the view
                        // clickable again, so clickability is switched off afterwards to keep a
                        // recycled row from reacting to touches.
                        containerView?.isClickable = false
                        icMore?.makeGone()
                        tvSubTitle?.setTextColor(ColorUtils.getPrimaryTextColor(itemView.context))
                    }
                }
                when{
                    // Info taps report this row's item through showInfo; rows without the flag
                    // only hide the icon.
                    weekTimeObject.showInfoIcon -> {
                        icInfo?.makeVisible()
                        icInfo?.setOnClickListener {
                            itemClickListener.showInfo(weekTimeObject)
                        }
                    }
                    else -> {icInfo?.makeGone()}
                }

        }

        override fun cleanUp() {

        }

        data class ModuleData(
            var data: AddressItem
        ) : AdapterDelegateModuleItem
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        /**
         * Passing this holder's own itemView is what points the shared module's fields at the
         * correct row for this bind.
         */
        fun bindData(data: MyAdapterDelegateModule.ModuleData,itemClickListener: OnItemClickListener) {
            module.bindData(itemView, data,itemClickListener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * Supplied at construction: onItemClick fires only for rows marked clickable, and showInfo
     * only for rows whose info icon is shown.
     */
    interface OnItemClickListener{
        fun onItemClick(data: AddressItem)
        fun showInfo(data: AddressItem)
    }

}
