/*
 * Adapter delegate for a projected-usage cell: it claims any position whose item is a ModuleData
 * and inflates usage_projected_usage_cell for it. Each bind initialises the progress bar inside
 * layProgress with the projected_usage colour and a fixed 10. A single lazily created module is
 * shared by every holder this delegate creates. When a view detaches from the window, the holder's
 * cleanUpUI is called, which forwards to the module's cleanUp.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder

class ProjectedUsageAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>> {
    private var callback: ProjectedUsageCallback? = null

    /**
     * Created on first use and handed to every ModuleViewHolder, so inflatedView always refers to
     * the most recently bound cell.
     */
    private val module by lazy { MyAdapterDelegateModule() }


    constructor(onViewUsageCallback: ProjectedUsageAdapterDelegate.ProjectedUsageCallback?) : super() {
        callback = onViewUsageCallback
    }


    class MyAdapterDelegateModule :
        AdapterDelegateModule() {
        private var progressBar: ProgressBar? = null
        private var inflatedView: View? = null

        /**
         * Stores the view and applies the progress bar setup to its layProgress child; binding
         * again repeats the setup on the new view.
         */
        private fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
            SCMUIUtils.initProgressBar(
                ColorUtils.getColor(R.color.projected_usage),
                this.inflatedView?.findViewById<View>(R.id.layProgress),
                10
            )
        }

        /**
         * Inflates without attaching, since RecyclerView adds the item view itself.
         */
        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.usage_projected_usage_cell,
                viewGroup,
                false
            )
        }


        /**
         * Runs the view setup for the given item view.
         */
        fun bindData(
            itemView: View,
            data: ModuleData, callback: ProjectedUsageCallback?

        ) {

            bindViews(itemView)
        }

        override fun cleanUp() {

        }

        data class ModuleData(
            var data: String
        ) : AdapterDelegateModuleItem
    }


    /**
     * Holds the shared module and passes binds and cleanup through to it.
     */
    class ModuleViewHolder constructor(
        itemView: View, private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            callback: ProjectedUsageCallback?
        ) {
            module.bindData(itemView, data, callback)

        }


        fun cleanUpUI() {
            module.cleanUp()
        }

    }


    /**
     * Chooses this delegate only by the item's type, so any ModuleData at a position selects it.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean =
        when (items[position]) {
            is MyAdapterDelegateModule.ModuleData -> {
                true
            }
            else -> false
        }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>

    ) {
        // Works because this delegate's onCreateViewHolder returns a ModuleViewHolder; a holder
        // from another delegate here would throw ClassCastException.
        val holder = holder as ModuleViewHolder

        holder.bindData(
            items[position] as MyAdapterDelegateModule.ModuleData, callback
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(
            view,
            module
        )
    }


    /**
     * Calls the shared module's cleanup each time one of this delegate's cells leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val nonectViewHolder = holder as ModuleViewHolder
        nonectViewHolder.cleanUpUI()
    }

    /**
     * Callback with a single viewUsage action, passed in through the constructor.
     */
    interface ProjectedUsageCallback {
        fun viewUsage()
    }
}
