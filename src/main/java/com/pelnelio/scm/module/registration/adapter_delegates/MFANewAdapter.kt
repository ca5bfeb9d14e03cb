/*
 * Shows a list of GigyaAssertionData entries as tappable rows, one per list element, and hands the
 * tapped entry to the supplied OnButtonClickListener. onCreateViewHolder inflates
 * mfa_channel_adapter, and onBindViewHolder copies each item's selection state and texts onto it.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData

class MFANewAdapter(val list: ArrayList<GigyaAssertionData>, val listner: OnButtonClickListener) : RecyclerView.Adapter<MFANewAdapter.ViewHolder>() {


    /**
     * Receives the tapped entry itself rather than its position, so the caller does not need to
     * look it up in list.
     */
    interface OnButtonClickListener {
        fun onButtonClick(gigyaAssertionDataObject: GigyaAssertionData)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val llRowId: LinearLayout = view.findViewById(R.id.llRowId)
        val channelValue: com.pelnelio.scm.application.widget.SCMTextView = view.findViewById(R.id.channelValue)
        val channelTitle: com.pelnelio.scm.application.widget.SCMTextView = view.findViewById(R.id.channelTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.mfa_channel_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val drawable = SCMUIUtils.getOptionItemDrawable(context)
        val item = list[position]
        holder.run {
            itemView.background = drawable
            // The same isSelected flag goes to the row and to both text views, so all three show
            // the selected state together; the background is a new drawable from SCMUIUtils on
            // every bind.
            itemView.isSelected = item.isSelected
            channelTitle.isSelected = item.isSelected
            channelValue.isSelected = item.isSelected
            // Only an item whose type equals GigyaAssertionData.EMAIl_TYPE_MFA gets the email
            // label; every other type falls back to the text label.
            channelTitle.text = if (item.type == GigyaAssertionData.EMAIl_TYPE_MFA) "Email code to" else "Text code to"
            channelValue.text = item.obfuscated
            // The closure captures this item, so a recycled row gets a listener for its new item
            // on each bind.
            llRowId.setOnClickListener {
                listner.onButtonClick(item)
            }
        }
    }

    override fun getItemCount() = list.size
}
