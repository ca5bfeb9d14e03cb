/*
 * Shows one electric vehicle per list row: manufacturer, model, licence plate, remaining battery
 * as a whole percentage, a battery label picked from that percentage, and a button that reports
 * the vehicle and its row position. The delegate claims positions holding a ModuleData, inflates
 * the cell through one lazily created module, and wraps it in a ModuleViewHolder. That module is
 * shared by every holder, so each bind first re-resolves the row's views into the module fields,
 * then fills them. The label and button text are tinted with the theme colour string, which is
 * parsed on every bind.
 */
package com.pelnelio.scm.module.electric_vehicle.adapterdelegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.electric_vehicle.model.ElectricVehicle

class EVItemAdapterDelegate(private var listener: ElectricVehicleClickListener?) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * A single instance is shared by all holders; its view fields are overwritten on each bind.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }

    /**
     * The position passed is the holder's adapter position at the time the row was bound.
     */
    interface ElectricVehicleClickListener {
        fun onShowVehicleUsage(vehicle: ElectricVehicle, position: Int)
    }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The cast succeeds only for holders made by onCreateViewHolder below, which isForViewType
     * guarantees for ModuleData rows.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
        val viewHolder = holder as ModuleViewHolder
        viewHolder.bindData(items[position] as MyAdapterDelegateModule.ModuleData,listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(view, module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, listener: ElectricVehicleClickListener?) {
            // adapterPosition is read now and fixed into the click handler, not read again at
            // click time.
            module.bindData(itemView, data, listener, adapterPosition)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var icBatteryStatus: IconTextView? = null
        private var ivVehicle: AppCompatImageView? = null
        private var tvManufacturer: TextView? = null
        private var tvModel: TextView? = null
        private var tvLicensePlate: TextView? = null
        private var tvRemainingBattery: TextView? = null
        private var btnViewUsage: Button? = null
        private var inflatedView: View? = null

        /**
         * Keeps the row's root view and looks up each child from it; a null view leaves every
         * field null, so later writes are skipped.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            icBatteryStatus = this.inflatedView?.findViewById(R.id.icBattery)
            tvManufacturer = this.inflatedView?.findViewById(R.id.tvManufacturer)
            tvModel = this.inflatedView?.findViewById(R.id.tvModel)
            tvLicensePlate = this.inflatedView?.findViewById(R.id.tvLicensePlate)
            tvRemainingBattery = this.inflatedView?.findViewById(R.id.tvRemainingBattery)
            btnViewUsage = this.inflatedView?.findViewById(R.id.btnViewUsage)
            ivVehicle = this.inflatedView?.findViewById(R.id.ivVehicle)
        }

        fun bindData(itemView: View, data: ModuleData, listener: ElectricVehicleClickListener?, adapterPosition: Int) {
            bindViews(itemView)
            // Color.parseColor throws IllegalArgumentException if the theme colour string is not a
            // colour format it recognises.
            icBatteryStatus?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            // toInt truncates toward zero, so 87.9 shows as "87%".
            tvRemainingBattery?.text = "${data.vehicle.remainingBattery.toInt()}%"
            tvManufacturer?.text = data.vehicle.manufacturer
            tvModel?.text = data.vehicle.model
            tvLicensePlate?.text = data.vehicle.licensePlateNumber
            btnViewUsage?.text = SCMUIUtils.getString(R.string.view_usage)
            btnViewUsage?.setTextColor(Color.parseColor(SCMUIUtils.getThemeColor()))
            // If rows move without being rebound, the position reported here still refers to the
            // row's earlier place.
            btnViewUsage?.setOnClickListener {
                listener?.onShowVehicleUsage(data.vehicle, adapterPosition)
            }
            ivVehicle?.setImageResource(R.drawable.ic_tesla)
            // Ranges are closed and overlap at their ends, so the first match wins: 25.0 gives the
            // low label, 75.0 gives the half label, 100.0 gives the full label, and 50.7 gives
            // half.
            icBatteryStatus?.text = when (data.vehicle.remainingBattery) {
                in 0.0..25.0 -> {
                    SCMUIUtils.getString(R.string.scm_battery_low)
                }

                in 25.0..75.0 -> {
                    SCMUIUtils.getString(R.string.scm_battery_half)
                }

                in 75.0..100.0 -> {
                    SCMUIUtils.getString(R.string.scm_battery_full)
                }

                else -> {
                    // Values below 0, above 100, or NaN fall through to the low label.
                    SCMUIUtils.getString(R.string.scm_battery_low)
                }
            }
        }

        /**
         * Marks a vehicle as belonging to this delegate so isForViewType can match it.
         */
        data class ModuleData(val vehicle: ElectricVehicle) : AdapterDelegateModuleItem

        /**
         * attachToRoot is false because RecyclerView attaches the returned view itself.
         */
        override fun init(layoutInflater: LayoutInflater, root: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.electric_vehicle_cell,
                root,
                false
            )
        }

        override fun cleanUp() {
        }
    }
}
