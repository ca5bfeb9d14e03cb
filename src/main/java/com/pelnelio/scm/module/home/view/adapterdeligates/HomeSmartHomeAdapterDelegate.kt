/*
 * Renders smart-home thermostat cards inside a delegate-based RecyclerView list. The delegate
 * claims items wrapped as ModuleData, inflates the card through one lazily created module, and
 * passes binding to a view holder that forwards to that module. On each bind the module looks up
 * the row's views, writes temperature, humidity and device text, and colors the heat, fan, eco and
 * cool indicators from their flags. Its click handlers change the DeviceData in place and repaint
 * it. A room-type dialog sets the selected room, and the adjust area hands the device to the
 * ThermostatClickEvents callback.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.smart_home.model.DeviceData

class HomeSmartHomeAdapterDelegate(val callback: ThermostatClickEvents) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Every view holder this delegate creates shares this one module, so the module's view fields
     * point at whichever row was bound or clicked most recently.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    fun interface ThermostatClickEvents {
        fun onViewThermostat(data: DeviceData)
    }

    /**
     * Returns false for any item that is not a ModuleData, so those positions are left for other
     * delegates to claim.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Both casts assume the holder came from onCreateViewHolder here and the item already passed
     * isForViewType. Payloads are ignored, so every bind repaints the whole card.
     */
    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)
    }

    /**
     * Forwards to the shared module's cleanUp when a row leaves the window. That method does
     * nothing, so no view state is reset.
     */
    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(viewHolder)
        (viewHolder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, events: ThermostatClickEvents) {
            module.bindData(itemView, data, events)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * These references are overwritten by bindViews. They stay null until the first bind, and
         * also when the layout has no view with the matching id.
         */
        var txtTemperature: TextView? = null
        var txtOutsideTemperature: TextView? = null
        var txtInsideTemperature: TextView? = null
        var txtRoomType: TextView? = null
        var icHeat: TextView? = null
        var icFan: TextView? = null
        var icEco: TextView? = null
        var icCool: TextView? = null
        var rlRoomType: View? = null
        var llAdjustThermostat: View? = null
        var txtDeviceName: TextView? = null

        /**
         * Holds the DeviceData by reference, so the toggles and the room dialog change the same
         * object the list holds.
         */
        data class ModuleData(var data: DeviceData) : AdapterDelegateModuleItem

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.dashboard_smart_home_cell_item, parent, false)
        }

        private fun bindViews(itemView: View) {
            txtTemperature = itemView.findViewById(R.id.txtTemperature)
            txtOutsideTemperature = itemView.findViewById(R.id.txtOutsideTemperature)
            txtInsideTemperature = itemView.findViewById(R.id.txtInsideTemperature)
            txtRoomType = itemView.findViewById(R.id.txtRoomType)
            rlRoomType = itemView.findViewById(R.id.rlRoomType)
            icHeat = itemView.findViewById(R.id.icHeat)
            icFan = itemView.findViewById(R.id.icFan)
            icEco = itemView.findViewById(R.id.icEco)
            icCool = itemView.findViewById(R.id.icCool)
            llAdjustThermostat = itemView.findViewById(R.id.llAdjustThermostat)
            txtDeviceName = itemView.findViewById(R.id.txtDeviceName)
        }

        private fun enableDisableView(view: TextView, enable: Boolean) {
            // An enabled indicator takes the color parsed from SCMUIUtils.themeColor. A disabled
            // one takes the lineDividerColor theme attribute.
            if (enable) view.setTextColor(Color.parseColor(SCMUIUtils.themeColor)) else view.setTextColor(ColorUtils.getColorFromAttribute(view.context, R.attr.lineDividerColor))
        }

        /**
         * Repaints only the four mode indicators and the room label, and skips any view that was
         * not found. For example, isHeatOn true and isFanOn false gives a themed heat icon and a
         * divider-colored fan icon.
         */
        internal fun notifyDataChange(data: DeviceData) {
            var view: TextView? = icHeat
            if (view != null) enableDisableView(view, data.isHeatOn)
            view = icFan
            if (view != null) enableDisableView(view, data.isFanOn)
            view = icEco
            if (view != null) enableDisableView(view, data.isEcoOn)
            view = icCool
            if (view != null) enableDisableView(view, data.isCoolOn)
            txtRoomType?.text = data.selectedRoomType?.title
        }

        fun bindData(itemView: View, data: ModuleData, events: ThermostatClickEvents) {
            // Views are looked up again on every bind because the fields are shared across rows
            // and may still point at another row.
            bindViews(itemView)
            val deviceData = data.data
            txtTemperature?.text = SCMUIUtils.makeFirstStringWithDoubleSize(deviceData.tempValue.toString(), deviceData.unit)
            // With outSideTemp 20 and unit "C", this builds "Outside 20", then the degree
            // character, then "C".
            txtOutsideTemperature?.text = "Outside " + deviceData.outSideTemp + SCMUIUtils.degreeCharacter + deviceData.unit
            txtDeviceName?.text = deviceData.selectedDevice?.title
            txtInsideTemperature?.text = "Inside Humidity " + deviceData.insideHumidity + "%"
            notifyDataChange(deviceData)
            // Each mode toggle flips its flag and refreshes the mode indicators
            icHeat?.setOnClickListener {
                deviceData.isHeatOn = !deviceData.isHeatOn
                // Points the shared fields back at this row's views before repainting, since
                // another row may have been bound after this listener was set.
                bindViews(itemView)
                notifyDataChange(deviceData)
            }
            icFan?.setOnClickListener {
                deviceData.isFanOn = !deviceData.isFanOn
                bindViews(itemView)
                notifyDataChange(deviceData)
            }
            icEco?.setOnClickListener {
                deviceData.isEcoOn = !deviceData.isEcoOn
                bindViews(itemView)
                notifyDataChange(deviceData)
            }
            icCool?.setOnClickListener {
                deviceData.isCoolOn = !deviceData.isCoolOn
                bindViews(itemView)
                notifyDataChange(deviceData)
            }
            // The dialog needs the row view both for its context and to repaint this row after a
            // selection.
            rlRoomType?.setOnClickListener { showRoomTypeSelectionDialog(itemView, deviceData) }
            llAdjustThermostat?.setOnClickListener { events.onViewThermostat(deviceData) }
        }

        private fun showRoomTypeSelectionDialog(itemView: View, data: DeviceData) {
            val listener = object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                    // The cast assumes the dialog hands back one of the OptionItemImpl entries
                    // supplied from roomTypeList.
                    data.selectedRoomType = item as OptionItemImpl
                    bindViews(itemView)
                    notifyDataChange(data)
                }
            }
            // The !! throws if DeviceData.roomTypeList is null, and show needs the row's context
            // to be a FragmentActivity. The current room is passed in as the preselected choice.
            ItemSelectionDialogFragment.Builder().title("Select Area")
                    .buttonLabel(Utility.getLabelText(R.string.ML_UserRegistration_Btn_Next))
                    .singleChoice(DeviceData.roomTypeList!!, listener, data.selectedRoomType, object : ChooseOnBackPress {
                        // Back press is given an empty handler, so backing out leaves the room
                        // unchanged.
                        override fun onBackPress() {}
                    })
                    .show((itemView.context as FragmentActivity).supportFragmentManager)
        }

        override fun cleanUp() {}
    }
}
