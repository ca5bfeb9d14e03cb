/*
 * Renders ModuleData items as rows showing an icon text, a title and a subtitle. This delegate
 * claims any position whose item is ModuleData. It inflates rows through one lazily created module
 * and binds each row by casting the holder and the item. The module looks up its three TextViews
 * again on every bind, so the single module shared by all holders always points at the row being
 * bound.
 */
package com.pelnelio.scm.application.utils.adapter_delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R

class ListItemAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int) =
        items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * Both casts rely on isForViewType having picked this delegate and on onCreateViewHolder
     * having built the holder. Payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(
                LayoutInflater.from(parent.context),
                parent
            ), module
        )
    }

    /**
     * Calls the module's cleanUp each time a row leaves the window. cleanUp has an empty body.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(data, itemView)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var ivItemView: TextView? = null
        private var txtTitleView: TextView? = null
        private var txtSubTitleView: TextView? = null

        private fun bindViews(view: View) {
            ivItemView = view.findViewById(R.id.iconText)
            txtTitleView = view.findViewById(R.id.tvTitle)
            txtSubTitleView  = view.findViewById(R.id.tvSubTitle)
        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return layoutInflater.inflate(R.layout.list_item_view, parent, false)
        }

        fun bindData(data: ModuleData, itemView: View) {
            bindViews(itemView)
            ivItemView?.text = data.iconText
            txtTitleView?.text = data.title
            txtSubTitleView?.text = data.subTitle
        }

        override fun cleanUp() {

        }

        /**
         * subTitle defaults to an empty string, so the subtitle view shows nothing when no
         * subtitle is passed.
         */
        data class ModuleData(val iconText: String, val title: String, val subTitle: String = "") : AdapterDelegateModuleItem
    }
}
