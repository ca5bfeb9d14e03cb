/*
 * Renders a profile list row that shows a title above a nested vertical list of savings options,
 * or a no-data label when there are no options. The outer adapter calls isForViewType to claim
 * ModuleData items. onCreateViewHolder then inflates the row through the module, and
 * onBindViewHolder passes the item to ModuleViewHolder, which forwards it to the module's
 * bindData. That method rebuilds the row's binding, wraps each option as a
 * WTSOtherItemAdapterDelegate item and installs a fresh nested adapter. One lazily created module
 * serves every holder this delegate makes, so its view fields track the most recently bound row.
 */
package com.pelnelio.scm.module.my_profile.view.adapterdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.WtsOtherCellItemBinding
import com.pelnelio.scm.module.my_profile.model.WaysToSaveOtherData

class WTSOtherAdapterDelegate(listener: WTSOtherItemListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    private val listener: WTSOtherItemListener = listener
    /**
     * Created on first use and shared by all holders. Because each bind overwrites containerView
     * and binding, those fields refer only to the row bound last.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    // Return true to indicate that this delegate should handle the given item
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // Only ModuleData items match, which lets onBindViewHolder cast both the holder and the
        // item without checking.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    // Return ViewHolder of your module
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).let {
            // Inflation goes through the module rather than the holder, so every row this delegate
            // creates uses the same layout.
            module.init(it, parent)
        }
        return ModuleViewHolder(view, module)
    }

    // Bind view
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData,listener)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    // Delegate module, contains and controls view of item
    class MyAdapterDelegateModule : AdapterDelegateModule() {

        /**
         * Reassigned by bindViews on every bind.
         */
        var containerView: View? = null
        var binding: WtsOtherCellItemBinding? = null

        data class ModuleData(
            val title: String, val noData:String,
            val waysToSaveDataList:ArrayList<WaysToSaveOtherData>
        ) :
            AdapterDelegateModuleItem

        override fun init(layoutInflater: LayoutInflater, parentView: ViewGroup?): View {
            // attachToRoot is false because the RecyclerView attaches the row itself; parentView
            // only supplies the layout params.
            val view = layoutInflater.inflate(
                R.layout.wts_other_cell_item,
                parentView,
                false
            )
            return view
        }

        /**
         * Runs on each bind, so the binding and a new LinearLayoutManager are recreated whenever a
         * row is bound, including a recycled one.
         */
        private fun bindViews(containerView: View) {
            this.containerView = containerView
            binding = WtsOtherCellItemBinding.bind(containerView)
            val context: Context = containerView.context
            val linearLayoutManager = LinearLayoutManager(context)
            binding?.rcvOptions?.layoutManager = linearLayoutManager
        }

        fun bindData(containerView: View, moduleData: ModuleData,listener: WTSOtherItemListener) {
            bindViews(containerView)

            // For example, three WaysToSaveOtherData entries become three nested items, one for
            // each option row.
            val itemList:ArrayList<AdapterDelegateModuleItem> = arrayListOf()
            moduleData.waysToSaveDataList.forEach {
                itemList.add(WTSOtherItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }
            val fMyAdapterDelegateManager =
                AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
                // Every nested item is registered under view type 4. Clicks in the nested rows go
                // to this anonymous listener, which opens the option's links in the external
                // browser.
                addDelegate(
                    4,
                    WTSOtherItemAdapterDelegate(object : WTSOtherItemAdapterDelegate.WTSOtherItemListener {
                        override fun onEnrolledClick(item: WaysToSaveOtherData) {
                            // The URL is passed as given, since paths and query values may be
                            // case-sensitive.
                            NavigationUtils.openExternalBrowser(item.url)
                        }
                        override fun onContactUsClick(item: WaysToSaveOtherData) {

                        }

                        // Learn more opens the program description URL, not the URL used for
                        // enrolment.
                        override fun onLearnMoreClickClick(item: WaysToSaveOtherData) {
                            NavigationUtils.openExternalBrowser(item.pgmDescURL)
                        }

                    })
                )
            }

            // A new adapter is built on every bind, so the nested list always shows the options of
            // the item currently bound.
            val adapter =
                BasicRecyclerViewAdapter(itemList, fMyAdapterDelegateManager)
            binding?.rcvOptions?.adapter = adapter
            binding?.tvYouMayAlso?.text = moduleData.title
            // With an empty waysToSaveDataList, the list is hidden and the noData text is shown.
            // Otherwise the label is hidden, so a recycled row does not keep its earlier empty
            // state.
            if (itemList.isEmpty()) {
                binding?.lblNoData?.text = moduleData.noData
                binding?.lblNoData?.makeVisible()
                binding?.rcvOptions?.makeGone()
            } else {
                binding?.lblNoData?.makeGone()
                binding?.rcvOptions?.makeVisible()
            }
        }

        override fun cleanUp() {

        }
    }

    /**
     * Keeps a reference to the shared module and forwards bind and detach calls to it, together
     * with its own itemView.
     */
    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        private val module: MyAdapterDelegateModule = module

        fun bindData(moduleData: MyAdapterDelegateModule.ModuleData,listener: WTSOtherItemListener) {
            module.bindData(itemView, moduleData, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    /**
     * Callbacks for the option actions; each one receives the WaysToSaveOtherData of the row that
     * was acted on.
     */
    interface WTSOtherItemListener {
        fun onLearnMoreClickClick(item: WaysToSaveOtherData)
        fun onContactUsClick(item: WaysToSaveOtherData)

        fun onEnrolledClick(item: WaysToSaveOtherData)
    }

}
