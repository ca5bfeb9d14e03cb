/*
 * Shows each WaysToSaveEnrolledData entry as a RecyclerView row with its program description and
 * an underlined enroll label. Tapping the label on any row calls the one listener passed in at
 * construction. That callback carries no position or item, so the listener cannot tell which row
 * was tapped.
 */
package com.pelnelio.scm.module.account_overview.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.databinding.LayoutRebateProgramAdapterBinding
import com.pelnelio.scm.module.my_profile.model.WaysToSaveEnrolledData

class RebateProgramAdapter(
    val list: ArrayList<WaysToSaveEnrolledData>,
    val listenerClick: OnItemClickListener
) : RecyclerView.Adapter<RebateProgramAdapter.MyViewHolder>() {
    class MyViewHolder(view: LayoutRebateProgramAdapterBinding) : RecyclerView.ViewHolder(view.root) {
        val txtVProgramName: SCMTextView = view.txtVProgramName
        val txtVProgramEnroll: SCMTextView = view.txtVProgramEnroll
    }

    /**
     * Has a single callback with no arguments, which every row's enroll label shares.
     */
    interface OnItemClickListener {
        fun onItemClick()
    }

    @Override
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.txtVProgramName.setText(list[position].pgmDesc)
        // Underlining runs on every bind, so recycled holders also end up with an underlined
        // label.
        Utility.makeTextUnderLine(holder.txtVProgramEnroll)
        // Each bind sets a new click listener, which replaces whatever a recycled holder had
        // before.
        holder.txtVProgramEnroll.setOnClickListener {
            listenerClick.onItemClick()
        }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutRebateProgramAdapterBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )
        )
    }

    @Override
    override fun getItemCount(): Int {
        // The row count is read from the shared list each time, so the caller must notify the
        // adapter after changing it.
        return list.size
    }
}
