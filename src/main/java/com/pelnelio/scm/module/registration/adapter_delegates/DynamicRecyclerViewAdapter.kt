/*
 * Shows each co-applicant in the list it is given as one row, whose TextView holds the first and
 * last name.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.module.service.model.CoApplicantsData

class DynamicRecyclerViewAdapter(private val mList:ArrayList<CoApplicantsData>) : RecyclerView.Adapter<DynamicRecyclerViewAdapter.CustomAdapter>() {

    /**
     * Looks up the title TextView once per inflated row, so binding does not search the view
     * again.
     */
    class CustomAdapter(ItemView : View) : RecyclerView.ViewHolder(ItemView){
        val textView: TextView = itemView.findViewById(R.id.textViewTitle)
    }

    init {
        // Logs the list size under an empty tag when the adapter is built.
        Log.d("","${mList.size}")
    }

    override fun onBindViewHolder(holder: CustomAdapter, position: Int) {
        // For firstName "Ann" and lastName "Ray", the row text is "Ann Ray ", with a trailing
        // space.
        holder.textView.text=mList.get(position).firstName+" "+mList.get(position).lastName+" "
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAdapter {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_dynamic_list,parent,false)
        return CustomAdapter(view)
    }

    /**
     * The row count is read from mList each time it is asked for, so it follows the list's current
     * size.
     */
    override fun getItemCount(): Int = mList.size


}
