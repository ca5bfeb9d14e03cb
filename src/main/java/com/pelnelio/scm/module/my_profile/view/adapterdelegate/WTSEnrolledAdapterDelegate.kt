/*
 * Renders one RecyclerView cell that lists enrolled ways-to-save programs, each as a row of a
 * nested list driven by WTSEnrolledItemAdapterDelegate. The outer delegate claims positions
 * holding MyAdapterDelegateModule.ModuleData and wraps an inflated layout in a ModuleViewHolder.
 * On bind, it passes the item and the outer listener to the module. The module binds the view,
 * turns each WaysToSaveEnrolledData into an inner item and builds a fresh adapter, then shows
 * either the list or a no-data label. One lazily created module is shared by every holder, so its
 * binding and containerView fields hold the most recently bound cell.
 */
package com.pelnelio.scm.module.my_profile.view.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.copyToClipboard
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.databinding.WtsOtherCellItemBinding
import com.pelnelio.scm.module.my_profile.model.WaysToSaveEnrolledData

class WTSEnrolledAdapterDelegate(
    private val listener: WTSEnrolledItemListener,
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * The same instance is handed to every ModuleViewHolder that onCreateViewHolder creates.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        // The cast in onBindViewHolder depends on this check admitting only this module's
        // ModuleData.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every bind rebuilds the whole cell, nested adapter included.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Detaching calls the module's cleanUp, whose body here does nothing.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: WTSEnrolledItemListener) {
            module.bindData(itemView, data, listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        var containerView: View? = null
        var binding: WtsOtherCellItemBinding? = null

        override fun cleanUp() {
        }

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            // Passing false for attachToRoot leaves attaching the view to RecyclerView.
            return layoutInflater.inflate(R.layout.wts_other_cell_item, group, false)
        }

        private fun bindViews(containerView: View) {
            this.containerView = containerView
            binding = WtsOtherCellItemBinding.bind(containerView)
            // A new layout manager replaces the previous one on every bind.
            val layoutManager = LinearLayoutManager(containerView.context)
            binding?.rcvOptions?.layoutManager = layoutManager
            // A decorator is added only when the count, passed through parse, is zero, so
            // rebinding a recycled view does not stack spacing: the first bind sees 0 and adds
            // one, and a later bind sees 1 and skips.
            if (binding?.rcvOptions?.itemDecorationCount.parse() == 0) binding?.rcvOptions?.addItemDecoration(
                SpaceItemDecorator(
                    SCMUIUtils.getDimen(
                        R.dimen.margin_10dp
                    )
                )
            )
        }

        fun bindData(itemView: View, data: ModuleData, listener: WTSEnrolledItemListener) {
            bindViews(itemView)

            // Each entry becomes one inner item, so three enrolled programs give three rows.
            val list: ArrayList<AdapterDelegateModuleItem> = ArrayList(0)
            data.waysToSaveDataList.forEach {
                list.add(WTSEnrolledItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(it))
            }

            val delegate = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
                // The inner manager registers a single delegate, under view type 4.
                addDelegate(
                    4,
                    WTSEnrolledItemAdapterDelegate(object : WTSEnrolledItemAdapterDelegate.WTSEnrolledItemListener {
                        // Contact-us taps from inner rows are dropped here and never reach the
                        // outer listener.
                        override fun onContactUsClick(waysToSavedEnrolledData: WaysToSaveEnrolledData) {
                        }

                        override fun onLearnMoreClickClick(waysToSavedEnrolledData: WaysToSaveEnrolledData) {
                            // Learn-more taps open the program's prgmDescURL directly and bypass
                            // the outer listener.
                            NavigationUtils.openExternalBrowser(waysToSavedEnrolledData.prgmDescURL)
                        }

                        override fun onUnEnrolledClick(waysToSavedEnrolledData: WaysToSaveEnrolledData) {
                            // Un-enroll is the only inner action relayed to the listener given to
                            // bindData.
                            listener.onUnEnrolledClick(waysToSavedEnrolledData)
                        }

                    })
                )
            }

            // A new manager and adapter are built on each bind and replace whatever the nested
            // list held before.
            val adapter = BasicRecyclerViewAdapter(list, delegate)

            binding?.rcvOptions?.adapter = adapter
            binding?.tvYouMayAlso?.text = data.title
            // The title view is given the default service address's account number, passed through
            // clean, for copying.
            binding?.tvYouMayAlso?.copyToClipboard(
                Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            )

            // An empty waysToSaveDataList shows data.noData and hides the nested list; any entries
            // reverse this.
            if (list.isEmpty()) {
                binding?.lblNoData?.text = data.noData
                binding?.lblNoData?.makeVisible()
                binding?.rcvOptions?.makeGone()
            } else {
                binding?.lblNoData?.makeGone()
                binding?.rcvOptions?.makeVisible()
            }
        }

        /**
         * title fills the header, noData is the empty-state text, and each list entry yields one
         * nested row.
         */
        data class ModuleData(
            val title: String,
            val noData: String,
            val waysToSaveDataList: List<WaysToSaveEnrolledData>
        ) : AdapterDelegateModuleItem
    }

    /**
     * This class calls only onUnEnrolledClick on the listener it receives.
     */
    interface WTSEnrolledItemListener {
        fun onContactUsClick(waysToSavedEnrolledData: WaysToSaveEnrolledData)
        fun onUnEnrolledClick(waysToSavedEnrolledData: WaysToSaveEnrolledData)
        fun onLearnMoreClickClick(waysToSavedEnrolledData: WaysToSaveEnrolledData)
    }
}
