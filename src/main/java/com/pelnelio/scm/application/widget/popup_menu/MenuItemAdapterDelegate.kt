/*
 * Shows SCMMenuItem rows in a RecyclerView through the project's adapter-delegate scheme. The
 * delegate claims items of type ModuleData and builds ModuleViewHolder instances over a layout
 * from one shared MyAdapterDelegateModule. Each bind passes the item, the click listener and the
 * forOutage flag through the holder to that module, which fills the icon and label views, sets the
 * text colour and attaches the tap handler.
 */
package com.pelnelio.scm.application.widget.popup_menu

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
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple

/**
 * A null itemClickListener leaves row taps with no effect, and forOutage reaches the module as its
 * theme-colour flag.
 */
class MenuItemAdapterDelegate(private  var itemClickListener: SCMPopupMenu.OnSCMMenuItemClickListener?,private val forOutage:Boolean=false): AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One module instance, created on first use, serves every holder from this delegate, so its
     * view fields are reassigned on each bind.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }



    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // These casts hold only because isForViewType and onCreateViewHolder sent this position
        // here; any other item or holder type would throw ClassCastException.
        val viewHolder = holder as ModuleViewHolder
        val item = items[position] as MyAdapterDelegateModule.ModuleData
        viewHolder.bindData(item,itemClickListener,forOutage)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layout = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(layout, module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData,listener: SCMPopupMenu.OnSCMMenuItemClickListener?,useThemeColor: Boolean) {
            module.bindData(data, itemView, listener,useThemeColor)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        data class ModuleData(val menuItem: SCMMenuItem) :
            AdapterDelegateModuleItem

        private var ivItemView: TextView?=null
        private var txtTitleView: TextView?=null

        private fun bindViews(itemView: View) {
            ivItemView  = itemView.findViewById(R.id.tvMenuIcon)
            txtTitleView = itemView.findViewById(R.id.tvLabel)
        }


        fun bindData(data: ModuleData, item: View,listener: SCMPopupMenu.OnSCMMenuItemClickListener?,userThemeColor:Boolean) {
            bindViews(item)
            // Both branches set the icon view, so a recycled row never keeps the icon of the item
            // it showed before.
            if (data.menuItem.iconText.isNonEmptyString())
            {
                ivItemView?.text = data.menuItem.iconText
                ivItemView?.makeVisible()
            }
            else
            ivItemView?.makeGone()
            txtTitleView?.text = data.menuItem.label
            // With the flag set, the string from SCMUIUtils.getThemeColor goes through
            // Color.parseColor, which throws IllegalArgumentException if it cannot parse it;
            // otherwise the primary text colour for the row's context is used.
            txtTitleView?.setTextColor(if(userThemeColor) android.graphics.Color.parseColor(SCMUIUtils.getThemeColor()) else  ColorUtils.getPrimaryTextColor(item.context))
            item.setForegroundRipple()
            // This replaces any earlier listener on the recycled row, so a tap always reports the
            // item bound last.
            item.setOnClickListener{
                listener?.onSCMMenuItemClick(data.menuItem)
            }
        }

        override fun cleanUp() {
        }


        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {

            return layoutInflater.inflate(R.layout.menu_item, parent, false)
        }

    }
}
