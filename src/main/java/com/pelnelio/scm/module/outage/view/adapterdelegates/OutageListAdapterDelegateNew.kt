/*
 * Renders one outage-count row in a delegate-driven RecyclerView. The delegate claims positions
 * that hold ModuleData and inflates the cell through a single lazily created
 * MyAdapterDelegateModule. It hands that same module to every ModuleViewHolder it creates. On
 * bind, the holder forwards to the module, which finds the five label/value pairs in the row,
 * writes fixed titles and then fills the values from OutageCountData. Because all holders share
 * the module's TextView fields, those fields are re-resolved from the row being bound on every
 * bind, before any text is set.
 */
package com.pelnelio.scm.module.outage.view.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.outage.model.OutageCountData
import com.pelnelio.scm.module.outage.model.OutageData

class OutageListAdapterDelegateNew(val callback: OutageListItemClick?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created once per delegate, on first view creation. Every holder shares this instance, so its
     * fields always point at the most recently bound row.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * Claims only ModuleData items, so any other item type at that position is left to other
     * delegates.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int) =
        items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * Payloads are ignored, so every bind rewrites all five values. The casts rely on the holder
     * coming from onCreateViewHolder below and the item having passed isForViewType.
     */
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
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * Gives the module a chance to release per-row resources when the row leaves the window;
     * cleanUp has an empty body in this module.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {


        fun bindData(data: MyAdapterDelegateModule.ModuleData, click: OutageListItemClick?) {
            module.bindData(data, itemView, click)
        }

        fun cleanUpUI() = module.cleanUp()
    }

    /**
     * Receiver for taps on an outage row; the delegate passes it down to the module's bindData.
     */
    interface OutageListItemClick {
        fun onItemClick( outageData: OutageData)
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * Value views of the five label/value pairs. They are null until bindViews runs, which is
         * why bindData uses safe calls.
         */
        var txtAreaName: TextView? = null
        var txtCustomersServed: TextView? = null
        var txtPercentageAffected: TextView? = null
        var txtNumOutages: TextView? = null
        var txtApproxCustomerAffected: TextView? = null

        /**
         * Each lay* id is an included sub-layout with its own tvTitle and tvSubtitle. The title
         * gets a fixed caption and the subtitle becomes the value field. The lay* lookups are used
         * without null checks, so every one of these ids must exist in the inflated cell.
         */
        private fun bindViews(view: View) {
            val layAreaName = view.findViewById<View>(R.id.layAreaName)
            val layCustomersServed = view.findViewById<View>(R.id.layCustomersServed)
            val layPercentageAffected = view.findViewById<View>(R.id.layPercentageAffected)
            val layNumOutages =view.findViewById<View>(R.id.layNumOutages)
            val layApproxCustomerAffected = view.findViewById<View>(R.id.layApproxCustomerAffected)

            setText(layAreaName, "Area Name")
            setText(layCustomersServed, "Customers Served")
            setText(layPercentageAffected, "Percentage of Customers Affected")
            setText(layNumOutages, "Number of outages")
            setText(layApproxCustomerAffected, "Approximate Customers Affected")


            txtAreaName = layAreaName.findViewById(R.id.tvSubtitle)
            txtCustomersServed = layCustomersServed.findViewById(R.id.tvSubtitle)
            txtPercentageAffected = layPercentageAffected.findViewById(R.id.tvSubtitle)
            txtNumOutages = layNumOutages.findViewById(R.id.tvSubtitle)
            txtApproxCustomerAffected = layApproxCustomerAffected.findViewById(R.id.tvSubtitle)

        }

        /**
         * A sub-layout without tvTitle is tolerated, because the safe call skips the write.
         */
        private fun setText(parentView: View, s: String) {
            parentView.findViewById<TextView>(R.id.tvTitle)?.text = s
        }


        fun bindData(
            data: ModuleData,
            itemView: View,
            click: OutageListItemClick?
        ) {
            bindViews(itemView)

            txtAreaName?.text = data.data.countyName
            // Counts pass through parseInt and back to a string, so the shown value is the integer
            // form of the raw field. The percentage text comes from OutageCountData itself.
            txtCustomersServed?.text = parseInt(data.data.accountsServed).toString()
            txtPercentageAffected?.text = data.data.percentageUsersAffected()
            txtNumOutages?.text = parseInt(data.data.numberOfOutages).toString()
            txtApproxCustomerAffected?.text = parseInt(data.data.accountsAffected).toString()

        }

        public data class ModuleData(var data: OutageCountData) : AdapterDelegateModuleItem

        /**
         * attachToRoot is false because RecyclerView adds the row itself. The parent is still
         * passed so the cell's layout params resolve against it.
         */
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.outage_listview_cell_cleco,
                group,
                false
            )

        }

        override fun cleanUp() {

        }
    }
}
