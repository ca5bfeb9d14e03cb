/*
 * Builds menu rows in a RecyclerView from MyMenuItem values. The delegate claims items that are
 * its nested ModuleData and inflates menu_list_item_cell through a single lazily created module.
 * On bind it sets the icon, the title, an optional subtitle, and a row click that reports the
 * MyMenuItem to a MenuItemClickListener. Binding flows delegate → ModuleViewHolder →
 * module.bindData. Because one module serves every holder of this delegate, its view fields are
 * re-resolved against the holder's itemView on each bind. Detaching a holder calls the module's
 * cleanUp through cleanUpUI.
 */
package com.pelnelio.scm.module.menu.view.adapter_deligate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.module.menu.model.MyMenuItem

class MenuListItemAdapterDelegate(private val itemClickListener: MenuItemClickListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // Only this class's ModuleData matches; LegalItemAdapterDelegate has its own ModuleData
        // type despite the same name.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as ModuleViewHolder
        // The cast relies on the holder having been built by onCreateViewHolder here; a holder of
        // another type throws ClassCastException.
        viewHolder.bindData(items[position] as MyAdapterDelegateModule.ModuleData, itemClickListener)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            itemClickListener: MenuItemClickListener
        ) {
            module.bindData(itemView, data, itemClickListener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        data class ModuleData(
            var data: MyMenuItem
        ) : AdapterDelegateModuleItem

        var containerView: View? = null
        var tvSubTitle: TextView? = null
        var lblTitle: TextView? = null
        var icon: TextView? = null
        var icMore: TextView? = null

        private fun bindViews(view: View) {
            // The whole inflated row is kept as the click target, so a tap anywhere on the cell
            // reaches the listener.
            containerView = view
            icon = view.findViewById(R.id.icon)
            lblTitle = view.findViewById(R.id.lblTitle)
            tvSubTitle = view.findViewById(R.id.tvSubTitle)
            icMore = view.findViewById(R.id.icMore)
            view.setForegroundRipple()
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            itemClickListener: MenuItemClickListener
        ) {
            bindViews(itemView)
            data.data.let { menuItem->
                if(menuItem.iconStringResource > 0) {
                    icon?.setText(menuItem.iconStringResource)
                    icon?.makeVisible()
                } else
                    icon?.makeGone()
                // md_grey_900 is applied only when changeIconColor is true; otherwise the icon's
                // text colour is not touched by this bind.
                if (menuItem.changeIconColor)
                    icon?.setTextColor(ColorUtils.getColor(R.color.md_grey_900))
                lblTitle?.text = menuItem.title
                tvSubTitle?.text = menuItem.subTitle
                // Text is assigned before the visibility check, so an empty subtitle replaces the
                // old text and is then hidden.
                if (menuItem.subTitle.isNonEmptyString())
                    tvSubTitle?.makeVisible()
                else
                    tvSubTitle?.makeGone()
                // The lambda captures this bind's menuItem, so a recycled row reports the item it
                // currently shows.
                containerView?.setOnClickListener {
                    itemClickListener.onItemClick(menuItem)
                }
            }
        }

        override fun cleanUp() {

        }

        override fun init(layoutInflater: LayoutInflater, container: ViewGroup?): View {

            // attachToRoot is false, so RecyclerView, not the inflater, adds the row to the
            // parent, while the parent still supplies layout params.
            return layoutInflater.inflate(
                R.layout.menu_list_item_cell,
                container,
                false
            )
        }
    }

    interface MenuItemClickListener {
        fun onItemClick(item: MyMenuItem)
    }
}
