/*
 * Renders one payment location as a RecyclerView row and marks the row whose order number matches
 * a selected location. The delegate holds the click callback and a mutable selectedLocation, and
 * passes both with the row's ModuleData through the view holder to one shared module. On each
 * bind, the module looks up the row's views and fills the vendor name, description and snippet. It
 * then wires the click to the callback and chooses the marker background by comparing order
 * numbers.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.billing.model.PaymentLocation

class PaymentLocationListAdapterDelegate(
    val callback: PaymentLocationItemCallback?,
    var selectedLocation: PaymentLocation?
) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * All view holders share this single module, so its public view fields refer to whichever row
     * was bound last.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean =
        items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * The holder cast is valid because this delegate creates only ModuleViewHolder; payloads are
     * ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as ModuleViewHolder).bindData(
        items[position] as MyAdapterDelegateModule.ModuleData,
        callback,
        selectedLocation
    )

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ModuleViewHolder(module.init(LayoutInflater.from(parent.context), parent), module)

    /**
     * Detaching calls the module's cleanUp, which has an empty body, so the row keeps its content.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(
            data: MyAdapterDelegateModule.ModuleData,
            callback: PaymentLocationItemCallback?,
            location: PaymentLocation?
        ) {
            module.bindData(data, itemView, callback, location)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        var clOutageListItem: ConstraintLayout? = null
        var description: TextView? = null
        var title: TextView? = null
        var icMore: View? = null
        var amuText: TextView? = null
        var markerContainer: View? = null

        data class ModuleData(var data: PaymentLocation) : AdapterDelegateModuleItem

        /**
         *
         * @method init inflates the item layout
         * @param layoutInflater LayoutInflater
         * @param parent ViewGroup (Nullable)
         * @return View
         */
        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.payment_location_listview_cell,
                parent,
                false
            )
        }

        /**
         * Called first in every bind to point the shared fields at this row; an id the layout
         * lacks leaves that field null, and the safe calls then skip it.
         */
        private fun bindViews(view: View) {
            clOutageListItem = view.findViewById(R.id.clOutageListItem)
            description = view.findViewById(R.id.description)
            title = view.findViewById(R.id.title)
            icMore = view.findViewById(R.id.fwIcon)
            amuText = view.findViewById(R.id.amu_text)
            markerContainer = view.findViewById(R.id.markerContainer)
        }

        /**
         *
         * @method bindData binds data from single source
         * @param data: ModuleData
         */
        fun bindData(
            data: ModuleData,
            itemView: View,
            callback: PaymentLocationItemCallback?,
            location: PaymentLocation?
        ) {
            bindViews(itemView)
            title?.text = data.data.vendorName
            // The description shows whatever PaymentLocation.toString() returns.
            description?.text = data.data.toString()
            amuText?.text = data.data.snippet
            itemView.setForegroundRipple()
            // This replaces the previous listener of a recycled row; with a null callback, a click
            // does nothing.
            itemView.setOnClickListener { callback?.onItemClick(data.data) }
            // The default pin is set first because rows are recycled; otherwise a row that once
            // matched would keep the highlighted background.
            markerContainer?.setBackgroundResource(R.drawable.ic_payment_location_pin)
            location?.run {
                // Example: if the selected orderNumber equals this row's, the background becomes
                // greater_8888; any other row, or a null selectedLocation, keeps the pin.
                if (data.data.orderNumber == location.orderNumber) {
                    markerContainer?.setBackgroundResource(
                        R.drawable.greater_8888
                    )
                }
            }
        }

        /**
         * The body is empty, so detaching a row releases nothing.
         */
        override fun cleanUp() {
        }
    }

    /**
     * The caller implements this to receive the PaymentLocation of the tapped row.
     */
    interface PaymentLocationItemCallback {
        fun onItemClick(paymentLocation: PaymentLocation)
    }
}
