/*
 * Adapts a list of strings to a RecyclerView. Each string becomes one row inflated from
 * simple_list_item, and its text is written into that row's tvLabel TextView.
 */
package com.pelnelio.scm.module.billing.view.payment_extention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R

class InstallmentAdapter(
    private var items: ArrayList<String>
) : RecyclerView.Adapter<InstallmentAdapter.InstallmentHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.simple_list_item, parent, false)

        return InstallmentHolder(view)
    }

    override fun onBindViewHolder(holder: InstallmentHolder, position: Int) {
        // The label is nullable, so a row layout without tvLabel simply stays blank.
        holder.label?.text = items[position]
    }

    /**
     * The row count follows the list's current size, so a change to the list shows only after the
     * matching notify call on the adapter.
     */
    override fun getItemCount(): Int = items.size

    class InstallmentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView? = view.findViewById(R.id.tvLabel)
    }
}
