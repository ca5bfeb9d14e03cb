/*
 * Renders the header row of a home dashboard list, showing a salutation with the user's name. The
 * delegate claims list items that are ModuleData and inflates the row through one lazily created
 * module shared by all its view holders. On each bind the module finds the TextView in that row
 * and fills it from ToolbarUtils.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder

class HomeHeaderAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use; every view holder gets this same instance.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The row is inflated without attaching it, because RecyclerView adds the row to its
        // parent.
        return ModuleViewHolder(module.init(layoutInflater, parent), module)
    }



    /**
     * Payloads are ignored; the cast relies on isForViewType having matched this position.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    /**
     * Runs the module cleanup each time the header leaves the window, not only when it is
     * recycled.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView,data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        var txtSalutationWithName: TextView? = null
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.dashboard_header_view_cell_item,
                group,
                false
            )
        }

        fun bindData(itemView: View, data: ModuleData) {
            // Looks the view up again on each bind because the shared module's field must follow
            // the row being bound.
            bindViews(itemView)
           txtSalutationWithName?.text = ToolbarUtils.getSalutationWithUserName()
        }

        private fun bindViews(retValue: View?) {
            txtSalutationWithName = retValue?.findViewById(R.id.txtSalutationWithName)
        }

        override fun cleanUp() {

        }

        /**
         * Marks a list item as the header row, which is what isForViewType checks for.
         */
        data class ModuleData(var data: String) : AdapterDelegateModuleItem
    }
}
