/*
 * Shows DREvent rows in a RecyclerView built from adapter delegates. isForViewType claims
 * positions that hold a ModuleData, onCreateViewHolder inflates the row through the module, and
 * onBindViewHolder passes the item and the click listener to the holder, which forwards them to
 * the module's bindData. A single lazily created MyAdapterDelegateModule is shared by every holder
 * this delegate makes. Its view fields are therefore overwritten on each bind and refer only to
 * the row bound most recently.
 */
package com.pelnelio.scm.module.efficiency.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.module.efficiency.model.DREvent

class DREventItemAdapterDelegate(private val eventClickListener: DREventClickListener) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {


    interface DREventClickListener {
        fun onItemClick(event: DREvent)
    }

    /**
     * Built on first use, then reused for every view holder, so there is no per-row module.
     */
    private val module: MyAdapterDelegateModule by lazy {
        MyAdapterDelegateModule()
    }


    /**
     * A true result here is what the unchecked casts in onBindViewHolder rely on; an item of
     * another type at that position would throw ClassCastException there.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are not read, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData,eventClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent), module
        )
    }
    /**
     * The cast assumes every holder passed here was built by this delegate's onCreateViewHolder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    class MyAdapterDelegateModule() :
        AdapterDelegateModule() {
        var containerView: View? = null
        var lblTitle: TextView? = null
        var tvEventDate: TextView? = null
        var tvCurtailment: TextView? = null
        var icMore: TextView? = null

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.dr_event_item_cell,
                parent,
                false
            )
        }

        /**
         * Points the shared fields at the given row. Because the module is shared, this has to run
         * before bindData writes any text, or the values would land in the views of whichever row
         * was bound before.
         */
        private fun bindViews(rootView: View) {
            containerView = rootView
            containerView?.let {
                lblTitle = rootView.findViewById(R.id.lblTitle)
                tvEventDate = rootView.findViewById(R.id.tvEventDate)
                tvCurtailment = rootView.findViewById(R.id.tvCurtailment)
                icMore = rootView.findViewById(R.id.icMore)
              setForegroundRipple(rootView)
            }
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            eventClickListener: DREventClickListener
        ) {
            bindViews(itemView)
            val event = data.data


            lblTitle?.text = event.eventLabel
            tvEventDate?.apply {

                text = Utility.getLabelText(R.string.ML_DR_Event_Date) + " " + event.eventDate

            }

            // This line uses the same pattern as the date line: localized label, one space, then
            // the raw value. With a curtailment of 5 the text is the curtailment label followed by
            // " 5".
            tvCurtailment?.text = "${Utility.getLabelText(R.string.ML_DR_Curtailment)} ${event.curtailment}"

            // The lambda captures this row's event, so later binds that reassign containerView do
            // not change what this row reports when tapped.
            containerView?.setOnClickListener {
                eventClickListener.onItemClick(event)
            }
        }

        override fun cleanUp() {

        }

        data class ModuleData(
            var data: DREvent
        ) : AdapterDelegateModuleItem
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, eventClickListener: DREventClickListener) {
            module.bindData(itemView, data, eventClickListener)


        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }
}
