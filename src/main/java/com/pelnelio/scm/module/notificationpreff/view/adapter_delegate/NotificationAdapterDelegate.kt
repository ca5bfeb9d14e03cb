/*
 * Shows one notification-preference cell for each PreffNotificationItem in a RecyclerView list and
 * reports switch taps back through NotificationsClickListener. The delegate claims ModuleData
 * items and inflates the cell layout. It wraps each cell in a ModuleViewHolder, which hands
 * binding, focus and cleanup to a MyAdapterDelegateModule. Only one module is created, lazily, and
 * every holder shares it, so after each bind its view fields point at the cell bound last. A tap
 * changes the item in place, then the listener receives the position.
 */
package com.pelnelio.scm.module.notificationpreff.view.adapter_delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.SCMSwitchButton
import com.pelnelio.scm.module.notificationpreff.model.PreffNotificationItem

class NotificationAdapterDelegate(val notifyAdapter: NotificationsClickListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Built on the first onCreateViewHolder and then given to every holder, so all cells share its
     * six view fields; bindData reassigns them from the cell being bound each time.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * Chooses by item class alone: any ModuleData is claimed whatever its viewType, and every
     * other item kind is refused.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        val item = items[position]
        return item is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every bind is a full rebind; the casts assume the holder came from
     * onCreateViewHolder and the item passed isForViewType.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            notifyAdapter,
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val localView = module.init(layoutInflater, parent)
        return ModuleViewHolder(localView, module)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            notifyAdapter: NotificationsClickListener,
            position: Int
        ) {
            module.bindData(itemView, data, notifyAdapter, position)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }

        /**
         * Returns the shared module's email field, which after several binds belongs to the last
         * bound cell, not necessarily to this holder.
         */
        override fun getFocusView() = module.getFocusedView()

    }

    class MyAdapterDelegateModule() : AdapterDelegateModule() {

        /**
         * These stay null until the first bindViews; each use goes through ?., so an id missing
         * from the layout just skips that step.
         */
        private var txtNotifTitle: TextView? = null
        private var btnEmailSwitch: SCMSwitchButton? = null
        private var txtEmailTitle: TextView? = null
        private var txtEmailValue: EditText? = null
        private var btnTextSwitch: SCMSwitchButton? = null
        private var txtTextValue: EditText? = null

        /**
         * This method will bind all the view for particular cell like TextView, Images etc.
         */
        private fun bindViews(view: View) {

            txtNotifTitle = view.findViewById(R.id.txtNotifTitle)
            btnEmailSwitch = view.findViewById(R.id.btnEmailSwitch)
            txtEmailTitle = view.findViewById(R.id.txtEmailTitle)
            txtEmailValue = view.findViewById(R.id.txtEmailValue)
            btnTextSwitch = view.findViewById(R.id.btnTextSwitch)
            txtTextValue = view.findViewById(R.id.txtTextValue)

        }


        /**
         * position is the adapter position at bind time, and it is what onDataChange later
         * receives.
         */
        fun bindData(
            view: View,
            dataProvider: ModuleData,
            notifyAdapter: NotificationsClickListener,
            position: Int
        ) {
            bindViews(view)
            val data = dataProvider.data
            val type = data.viewType
            // A viewType equal to getOUTAGE() shows the outage heading; one matching neither
            // constant leaves the title blank.
            txtNotifTitle?.text =
                when (type) {
                    PreffNotificationItem.getOUTAGE() -> "Outage Notifications"
                    PreffNotificationItem.getBILLING() -> "Billing Notifications"
                    else -> {
                        ""
                    }
                }
            // Each edit field is editable only while its switch is on; with isEmailEnable false,
            // the stored email still shows but is disabled.
            txtEmailValue?.setText(data.email)
            txtEmailValue?.isEnabled = data.isEmailEnable
            btnEmailSwitch?.isChecked = data.isEmailEnable
            txtTextValue?.setText(data.text)
            txtTextValue?.isEnabled = data.isTextEnable
            btnTextSwitch?.isChecked = data.isTextEnable


            // Both typed values are copied from view, the cell captured by this bind rather than
            // the shared fields, so text survives any rebind onDataChange causes. Example:
            // isEmailEnable true becomes false, then onDataChange(position).
            btnEmailSwitch?.setOnClickListener {
                data.email = view.findViewById<EditText>(R.id.txtEmailValue).text.toString()
                data.text = view.findViewById<EditText>(R.id.txtTextValue).text.toString()
                data.isEmailEnable = !data.isEmailEnable
                notifyAdapter.onDataChange(position)
            }
            btnTextSwitch?.setOnClickListener {
                data.email = view.findViewById<EditText>(R.id.txtEmailValue).text.toString()
                data.text = view.findViewById<EditText>(R.id.txtTextValue).text.toString()
                data.isTextEnable = !data.isTextEnable
                notifyAdapter.onDataChange(position)
            }
        }


        /**
         * With attachToRoot false, parent only supplies layout params and RecyclerView attaches
         * the view itself.
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.notif_preff_notification_cell, parent, false)
        }

        override fun getFocusedView(): View? {
            return txtEmailValue
        }

        override fun cleanUp() {

        }

        data class ModuleData(var data: PreffNotificationItem) : AdapterDelegateModuleItem

    }

    interface NotificationsClickListener {
        fun onDataChange(position: Int)
    }
}
