/*
 * Renders selectable expiry options in a RecyclerView from a mixed list of
 * AdapterDelegateModuleItem entries, taking only the positions that hold ModuleData. One lazily
 * created module instance inflates every row and is shared by all holders. Binding points the
 * module's view fields at the row being bound, sets the label, and colours it for selection. It
 * also attaches a click that reports the item's id and label to ExpiryItemListener. Because the
 * module is shared, its containerView and lblTitle refer to whichever row was bound last.
 */
package com.pelnelio.scm.module.payment_method.view.adapterdelegate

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

class ExpiryItemAdapterDelegate(private val listener: ExpiryItemListener) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on the first onCreateViewHolder call, then reused for every holder this delegate
     * creates.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    /* Listens to the click event for this item */
    interface ExpiryItemListener {
        /**
         * This is called when an item of this adapter is clicked
         *
         * @param id id of the clicked item
         * @param expiryOption label of the clicked item
         */
        fun onExpiryItemSelected(id: Int, expiryOption: String)
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: ExpiryItemListener) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        data class ModuleData(
            val id: Int,
            var label: String = "",
            val selected:Boolean = false
        ) : AdapterDelegateModuleItem

        var containerView: View? = null
        var lblTitle: TextView? = null

        private fun bindViews(containerView: View) {
            this.containerView = containerView
            this.lblTitle = containerView.findViewById(R.id.title)
        }

        /**
         * Re-runs bindViews on each call before touching lblTitle or containerView, since the
         * shared module's fields may still point at another row. A selected item gets the theme
         * colour parsed from SCMUIUtils.getThemeColor(); any other item gets the context's primary
         * text colour.
         */
        fun bindData(itemView: View, data: ModuleData, listener: ExpiryItemListener) {
            bindViews(itemView)
            lblTitle?.text = data.label

            // The lambda captures this bind's data, so a recycled row reports the item most
            // recently bound to it, not the one it first showed.
            containerView?.setOnClickListener {
                listener.onExpiryItemSelected(data.id, data.label)
            }
            if (lblTitle != null) {
                val color = if(data.selected){
                    Color.parseColor(SCMUIUtils.getThemeColor())
                }else{ ColorUtils.getPrimaryTextColor(itemView.context) }
                lblTitle!!.setTextColor(color)
            }
        }

        /**
         * attachToRoot is false so RecyclerView attaches the row itself, while the parent still
         * supplies layout params.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.selectable_item_view,
                group,
                false
            )
        }

        override fun cleanUp() {

        }
    }

    /**
     * Lets other delegates handle every non-ModuleData entry in the same list.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every bind fully rebinds the row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(
                LayoutInflater.from(parent.context),
                parent
            ),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }
}
