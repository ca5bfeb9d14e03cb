/*
 * Displays a "you may also" cell whose body is a nested vertical list of options. The outer
 * delegate claims ModuleData items and binds them through ModuleViewHolder to one lazily created
 * module that all its holders share. On each bind, the module finds the title view and inner
 * RecyclerView again and gives the list a LinearLayoutManager. It turns each OptionItem into a
 * YouMayAlsoItemAdapterDelegate item. It then installs a fresh BasicRecyclerViewAdapter, whose
 * AdapterDelegatesManager holds that one item delegate together with the option listener.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.SCMTextView
import java.util.ArrayList

/**
 * The outer cell never calls callback itself; each bind passes it down to the inner item delegate.
 */
class YouMayAlsoAdapterDelegate(
    private var callback: OptionItemSelectedListener?
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, i: Int): Boolean {
        // Only this file's ModuleData matches, not the nested item type in
        // YouMayAlsoItemAdapterDelegate, so this delegate does not claim the inner option items.
        return items[i] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, and each bind rebuilds the nested list from scratch.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[i] as MyAdapterDelegateModule.ModuleData,
            callback
        )
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null

        private var tvYouMayAlso: SCMTextView? = null

        private var rcvOptions: RecyclerView? = null

        /**
         * The view is inflated without attaching it, so the parent RecyclerView adds it itself.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.you_may_also_cell_item,
                group,
                false
            )
        }

        /**
         * A new LinearLayoutManager is set on every bind, so the inner list starts from a fresh
         * layout each time a cell is bound.
         */
        private fun bindViews(inflatedView: View) {
            this.inflatedView = inflatedView
            tvYouMayAlso = inflatedView.findViewById(R.id.tvYouMayAlso)
            rcvOptions = this.inflatedView?.findViewById(R.id.rcvOptions)
            rcvOptions?.layoutManager = LinearLayoutManager(inflatedView.context)
        }

        /**
         * The inner list keeps the order of options: each OptionItem becomes one item holding its
         * title and optionId. For example, three options give three inner rows, and an empty
         * options list gives an adapter with no rows.
         */
        private fun setupAdapter(
            data: ModuleData,
            listener: OptionItemSelectedListener?
        ) {
            val list: ArrayList<AdapterDelegateModuleItem> = ArrayList()
            val adapterDelegatesManager =
                AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()

            data.options.forEach {
                list.add(
                    YouMayAlsoItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        it.title,
                        it.optionId
                    )
                )
            }

            // The manager is new on each call and gets exactly one delegate, registered under view
            // type key 6.
            adapterDelegatesManager.addDelegate(
                6,
                YouMayAlsoItemAdapterDelegate(listener)
            )

            // A new adapter replaces the old one on every bind, so a recycled cell shows only the
            // current item's options.
            rcvOptions?.adapter = BasicRecyclerViewAdapter(list, adapterDelegatesManager)
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            listener: OptionItemSelectedListener?
        ) {
            bindViews(itemView)
            setupAdapter(data, listener)
        }

        /**
         * This is empty, so the nested adapter stays attached after the view leaves the window.
         */
        override fun cleanUp() {

        }

        /**
         * The title travels with the options, but the bind path reads only options.
         */
        data class ModuleData(
            var title: String,
            var options: ArrayList<OptionItem>
        ) : AdapterDelegateModuleItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return (module.init(LayoutInflater.from(parent.context), parent)
            .let { ModuleViewHolder(it, module) })
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * It is built on first use and reused for every holder, which is why bindViews runs again on
     * each bind.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            mListener: OptionItemSelectedListener?
        ) {
            module.bindData(itemView, data, mListener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }
}
