/*
 * Lists PropertyAddress entries in a RecyclerView using the option_item_view row layout. Each row
 * shows one address line in its subtitle and hides the check view and title. Row taps are passed
 * back through OnItemClickListener.
 */
package com.pelnelio.scm.module.service.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.module.service.model.PropertyAddress

/**
 * addressList is kept by reference and getItemCount reads its size live, so callers that change it
 * must notify the adapter.
 */
class PropertyAddressAdapter(context: Context, private val addressList: ArrayList<PropertyAddress>, itemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<PropertyAddressAdapter.ViewHolder>() {

    val context: Context
    val mInflater: LayoutInflater
    val itemClickListener : OnItemClickListener

    init {
        this.context = context
        this.itemClickListener = itemClickListener
        mInflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(addressList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view: View = mInflater.inflate(
            R.layout.option_item_view,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlCheckView: View
        val tvSubtitle: TextView
        val tvOptionTitle: TextView

        init {
            // Views are looked up once per holder rather than on every bind.
            rlCheckView = itemView.findViewById(R.id.rlCheckView);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvOptionTitle = itemView.findViewById(R.id.tvOptionTitle);
        }

        fun bindData(address: PropertyAddress) {
            // Dummy addresses show only address1, while real ones show fullAddress.
            tvSubtitle.text = if(address.isDummyAddress) address.address1 else address.fullAddress
            rlCheckView.visibility = View.GONE
            tvOptionTitle.visibility = View.GONE
            // Set on every bind, so a recycled holder reports the address it shows now and not the
            // one it was first bound to.
            itemView.setOnClickListener(View.OnClickListener {
                itemClickListener.onItemClick(address)
            })
        }



    }

    interface OnItemClickListener {
        fun onItemClick(address: PropertyAddress)
    }

}
