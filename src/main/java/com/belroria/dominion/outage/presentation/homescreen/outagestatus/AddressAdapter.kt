/*
 * Shows a list of address models in a RecyclerView, inflating one data-bound row per item and
 * passing the model to that row's binding. Assigning addresses replaces the whole list and redraws
 * every row, and a null list shows no rows. A row tap sends the listener the row's position, not
 * the model, so the listener has to index into the same list it supplied.
 */
package com.belroria.dominion.outage.presentation.homescreen.outagestatus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gallara.mobileapp.databinding.ListItemAddressBinding
import com.belroria.dominion.outage.presentation.model.AddressModel

class AddressAdapter constructor(private val addressClickListener: AddressClickListener) :
    RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    var addresses: List<AddressModel>? = null
        set(value) {
            field = value
            // Refreshes every row, since the old and new lists are not compared item by item.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ListItemAddressBinding = ListItemAddressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        addresses?.let { addresses ->
            addresses[position]?.let { address ->
                holder.bind(address)
            }
        }
    }

    /**
     * A null list counts as zero rows, so the adapter can be attached before any addresses arrive.
     */
    override fun getItemCount(): Int = addresses?.size ?: 0

    inner class ViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Ignores taps on a row that is being removed or has not been laid out yet, when
                // it has no valid position.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    addressClickListener.onAddressClick(adapterPosition)
                }
            }
        }

        fun bind(address: AddressModel) {
            // Generated data binding id of the layout's address variable
            binding.setVariable(1, address)
            // Applies the binding right away instead of on the next frame, so a recycled row does
            // not briefly show the previous address.
            binding.executePendingBindings()
        }
    }

    interface AddressClickListener {
        fun onAddressClick(index: Int)
    }
}
