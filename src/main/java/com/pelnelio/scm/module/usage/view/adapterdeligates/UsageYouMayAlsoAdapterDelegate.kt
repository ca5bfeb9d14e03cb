/*
 * Shows one list row with a heading and a nested list of four fixed options. onCreateViewHolder
 * inflates the cell through one lazily created module that all holders share. On bind, the module
 * finds the heading and inner RecyclerView in the given itemView and gives the inner list a new
 * LinearLayoutManager. It then writes the row's text into the heading and builds a fresh inner
 * adapter. That adapter routes option rows to UsageYouMayAlsoItemAdapterDelegate and passes the
 * listener through, so option taps reach the OptionItemSelectedListener given to this delegate.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.SCMTextView

/**
 * AdapterDelegate Implementation class.
 * AdapterDelegate class allows to fetch single row from the position, call onBind method to link
 * model class and view & add support for different-different types of views in one adapter.
 */
class UsageYouMayAlsoAdapterDelegate(private var callback: OptionItemSelectedListener?
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    interface OptionItemSelectedListener {
        /**
         * Receives both the displayed title and an option code, since several options share the
         * same code.
         */
        fun onOptionItemSelected(title: String, optionCode: String)
    }

    /**
     * One module per delegate, reused by every holder, so its view fields always refer to the row
     * bound last.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>,
        position: Int
    ): Boolean {
        // Only rows of this module's ModuleData type are handled here; other items fall to other
        // delegates.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            callback
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Calls the base handling first, then the module cleanup; the cast relies on holders
        // coming from onCreateViewHolder.
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        private val module = module
        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            callback: OptionItemSelectedListener?
        ) {
            module.bindData(itemView, data, callback)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var inflatedView: View? = null
        private var tvYouMayAlso: SCMTextView? = null
        private var rcvOptions: RecyclerView? = null

        //Find views from layout xml with reference to inflated view
        private fun bindViews(view: View) {
            inflatedView = view
            tvYouMayAlso = inflatedView?.findViewById(R.id.tvYouMayAlso)
            // Both lookups are null-safe, so a layout lacking either id leaves the field null and
            // later calls on it are skipped.
            rcvOptions = inflatedView?.findViewById(R.id.rcvOptions)

            // A new LinearLayoutManager is made on every bind; its default orientation lists the
            // options vertically.
            val mLayoutManager = LinearLayoutManager(view.context)
            rcvOptions?.setLayoutManager(mLayoutManager)
        }


        //Init method allows to inflate the view
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.you_may_also_cell_item,
                parent,
                false
            )
        }

        private fun setupAdapter(
            data: ModuleData,
            listener: OptionItemSelectedListener?
        ) {

            // The option list is rebuilt on each bind and does not depend on the bound data; three
            // entries share the code USAGE_SNAPSHOT.
            val optionsList: ArrayList<AdapterDelegateModuleItem> = arrayListOf(
                UsageYouMayAlsoItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(" Download your energy usage data", "USAGE_ENERGY_USAGE_DATA"),
                UsageYouMayAlsoItemAdapterDelegate.MyAdapterDelegateModule.ModuleData("Take a home energy survey", "USAGE_SNAPSHOT"),
                UsageYouMayAlsoItemAdapterDelegate.MyAdapterDelegateModule.ModuleData("Learn about energy saving programs", "USAGE_SNAPSHOT"),
                UsageYouMayAlsoItemAdapterDelegate.MyAdapterDelegateModule.ModuleData("Learn about time of use rates", "USAGE_SNAPSHOT")
            )

            val delegateManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
            // The item delegate is registered with the number 6 and is the only delegate in this
            // manager, so every option row goes to it.
            delegateManager.addDelegate(6, UsageYouMayAlsoItemAdapterDelegate(listener))
            // A new adapter per bind replaces whatever adapter the inner list held before.
            val usageOptionListAdapter =
                BasicRecyclerViewAdapter(optionsList, delegateManager)
            rcvOptions?.setAdapter(usageOptionListAdapter)

        }


        //Provide data for single component in the list
        fun bindData(
            inflatedView: View,
            data: ModuleData,
            listener: OptionItemSelectedListener?
        ) {
            bindViews(inflatedView)
            // The heading text comes from the row's data string.
            tvYouMayAlso?.text = data.data
            // The adapter is set up only after bindViews, because rcvOptions is looked up there
            // and would otherwise be null or left over from another row.
            setupAdapter(data, listener)
        }

        override fun cleanUp() {
        }

        //Module data which will be passed to AdapterDelegate
        data class ModuleData(var data: String,
                              val isForComparision : Boolean = true
                              ) : AdapterDelegateModuleItem
    }
}
