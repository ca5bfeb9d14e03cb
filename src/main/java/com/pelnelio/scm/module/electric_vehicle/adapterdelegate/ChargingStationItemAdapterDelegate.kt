/*
 * Shows one charging station per list row: the item's name and address as text, a colour strip
 * chosen by EVUtils from the station, and a tap that reports the station to an optional listener.
 * The delegate claims a row only when its item is a ModuleData; it then inflates the cell through
 * a single module object and wraps it in a ModuleViewHolder. Every holder shares that module, so
 * each bind re-resolves the row's views into the module's fields before writing to them. Detaching
 * a row calls the module's cleanUp.
 */
package com.pelnelio.scm.module.electric_vehicle.adapterdelegate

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
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation
import com.pelnelio.scm.module.electric_vehicle.model.EVUtils

class ChargingStationItemAdapterDelegate(val callback: ChargingStationListener?) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created once per delegate and passed to every view holder, so all rows share this instance
     * and its view fields.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    interface ChargingStationListener {
        fun onStationClick(station: ChargingStation)
    }

    /**
     * Only ModuleData items are routed here, which is what keeps the casts in onBindViewHolder
     * from throwing.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        // Throws ClassCastException if given a holder this delegate did not create; it depends on
        // the adapter pairing holders with the delegate that made them.
        val viewHolder = holder as ModuleViewHolder
        viewHolder.bindData(items[position] as MyAdapterDelegateModule.ModuleData,callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    /**
     * Runs the module cleanup after the base detach handling.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: ChargingStationListener?) {
            module.bindData(data, itemView,listener)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        var tvTitle: TextView? = null
        var tvDesc: TextView? = null
        var indicatorView: View? = null


        private fun bindViews(itemView: View) {
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvDesc = itemView.findViewById(R.id.tvDescription)
            indicatorView = itemView.findViewById(R.id.indicatorView)
            itemView.setForegroundRipple()
        }

        fun bindData(data: ModuleData, itemView: View, listener: ChargingStationListener?) {
            // The fields live in the shared module and may still point at the previously bound
            // row, so they must be re-resolved from this itemView before any text or colour is
            // set.
            bindViews(itemView)
            tvTitle?.text = data.data.name
            tvDesc?.text = data.data.address
            indicatorView?.setBackgroundColor(EVUtils.getChargingStationIconColorByType(data.data))
            // Replaced on every bind so a tap reports the station currently shown in this row;
            // with a null callback, taps do nothing.
            itemView.setOnClickListener {
                listener?.onStationClick(data.data)
            }
        }

        /**
         * Wrapper that marks a station as belonging to this delegate; the station is reached
         * through data.data.
         */
        data class ModuleData(var data: ChargingStation) : AdapterDelegateModuleItem

        override fun init(layoutInflater: LayoutInflater, root: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.charging_station_cell,
                root,
                false
            )
        }

        override fun cleanUp() {

        }
    }
}
