/*
 * Lists tip strings in a RecyclerView, with each row showing a 1-based number, formatted through a
 * string resource, next to the tip text. Setting tips redraws every row, and a null list shows
 * none.
 */
package com.belroria.dominion.outage.presentation.homescreen.outagestatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallara.oneapp.R

class TipsAdapter constructor(private val context: Context) :
    RecyclerView.Adapter<TipsAdapter.ViewHolder>() {

    var tips: List<String>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_outage_tip, parent, false)
        )
    }

    override fun getItemCount(): Int = tips?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 is shown as tip 1, position 1 as tip 2, and so on.
        holder.tvTipNumber.setText(context.getString(R.string.tip_number, position + 1))
        holder.tvTip.text = tips?.get(position)
    }

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once per holder, so binding a row does not search the view tree
         * again.
         */
        val tvTipNumber = view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_tip_number)
        val tvTip = view.findViewById<TextView>(com.gallara.mobileapp.R.id.tv_tip)
    }
}
