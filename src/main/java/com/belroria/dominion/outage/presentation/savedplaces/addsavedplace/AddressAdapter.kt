/*
 * Shows a list of styled address strings in a RecyclerView, one single-line TextView per row built
 * in code, and reports a tap back as the plain string of that row. Callers assign addresses, which
 * redraws the whole list, and set addressClickListener to receive taps; a null list shows no rows.
 */
package com.belroria.dominion.outage.presentation.savedplaces.addsavedplace

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belroria.dominion.outage.presentation.extensions.convertDpToPx
import com.belroria.dominion.outage.presentation.extensions.getColorCompat
import com.belroria.sharedstyles.R

internal class AddressAdapter : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    interface OnAddressClickListener {
        fun onAddressClick(address: String)
    }

    var addressClickListener: OnAddressClickListener? = null

    /**
     * Any assignment, including null, refreshes every row; null counts as zero items in
     * getItemCount.
     */
    var addresses: List<SpannableString>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAddress: TextView = view as TextView
        init {
            tvAddress.setOnClickListener {
                // The position can be NO_POSITION while the row is detached from the data, so a
                // tap then is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    addressClickListener?.onAddressClick(addresses?.get(position).toString())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        // The row view is the TextView itself, which is why the holder can cast its view straight
        // back to TextView.
        val tvAddress = TextView(parent.context).apply {
            setTextAppearance(R.style.B1)
            setTextColor(parent.context.getColorCompat(R.color.blackGrayB8))

            val horizontalPadding = parent.context.convertDpToPx(8)
            val verticalPadding = parent.context.convertDpToPx(16)

            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // Long addresses end in an ellipsis on a single line instead of wrapping.
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
        return AddressViewHolder(tvAddress)
    }

    override fun getItemCount() = addresses?.size ?: 0

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.tvAddress.text = addresses?.get(position)
    }
}
