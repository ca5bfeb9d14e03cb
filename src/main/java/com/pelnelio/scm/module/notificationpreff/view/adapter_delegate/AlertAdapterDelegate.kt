/*
 * Renders a daily alert row with a switch for list entries wrapped as
 * MyAdapterDelegateModule.ModuleData, and flips the wrapped item's isAlertEnable when the switch
 * is clicked. The delegate creates one module lazily and hands that same instance to every
 * ModuleViewHolder it makes, so the module's view fields point to whichever row was bound last.
 * After a flip, NotificationsClickListener.onDataChange receives the position, and the label's
 * enabled state only follows the new value once the row is bound again.
 */
package com.pelnelio.scm.module.notificationpreff.view.adapter_delegate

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
import com.pelnelio.scm.application.widget.SCMSwitchButton

class AlertAdapterDelegate(val notifyAdapter: NotificationsClickListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }
    /**
     * Only ModuleData entries are claimed, which the unchecked casts in onBindViewHolder rely on.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean =
        items[position] is MyAdapterDelegateModule.ModuleData

    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData,notifyAdapter,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ModuleViewHolder(module.init(inflater, parent), module)
    }

    /**
     * The module's cleanUp has an empty body, so detaching a row changes nothing here.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var txtDailyAlertValue: TextView? = null
        private var btnDailySwitch: SCMSwitchButton? = null

        private fun bindViews(view: View) {
            btnDailySwitch = view.findViewById(R.id.btnDailySwitch)
            txtDailyAlertValue = view.findViewById(R.id.txtDailyAlertValue)
        }

        /**
         * bindViews must run first because the shared module's fields may still refer to another
         * row's views.
         */
        fun bindData(view: View, moduleData: ModuleData,notifyAdapter: NotificationsClickListener,position: Int) {
            bindViews(view)
            val alertData = moduleData.data
            btnDailySwitch?.isChecked = alertData.isAlertEnable
            txtDailyAlertValue?.isEnabled = alertData.isAlertEnable

            //Set click events
            btnDailySwitch?.setOnClickListener {
                // The flip changes the shared data object in place, and the listener receives the
                // position captured at bind time.
                alertData.isAlertEnable = !alertData.isAlertEnable
                notifyAdapter.onDataChange(position)
            }
        }

        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.notif_preff_alert_notification_cell, viewGroup, false
            )
        }

        override fun cleanUp() {

        }

        /**
         * Because data is a var, the wrapped alert item can be replaced without creating a new
         * list entry.
         */
        data class ModuleData(var data: PreffAlertItemData) : AdapterDelegateModuleItem
    }
    interface NotificationsClickListener {
        fun onDataChange(position: Int)
    }
    /**
     * Forwards bind and cleanup calls to the shared module, supplying this holder's own itemView.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView = itemView, module = module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData,notifyAdapter: NotificationsClickListener,position: Int) {
            module.bindData(itemView,data,notifyAdapter,position)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

    }

}

/**
 * This alias is private, so the short name is usable only inside this file.
 */
private typealias PreffAlertItemData = com.pelnelio.scm.module.notificationpreff.model.PreffAlertItem
