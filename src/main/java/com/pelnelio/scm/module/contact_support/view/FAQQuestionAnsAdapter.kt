/*
 * Turns a list of FAQ entries into rows of question text and tells the caller which entry was
 * tapped. onCreateViewHolder inflates question_answer_layout and looks up its two views once per
 * holder. onBindViewHolder sets the question text and a click listener for that row. Clicks go
 * through OnItemClickListener.
 */
package com.pelnelio.scm.module.contact_support.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.module.contact_support.model.FAQQuestionAnswer
import java.util.ArrayList

class FAQQuestionAnsAdapter(
    requireContext: Context,
    val arrayList: ArrayList<FAQQuestionAnswer>,
    val clickListener: OnItemClickListener
):
    RecyclerView.Adapter<FAQQuestionAnsAdapter.MyViewHolder>() {



    interface OnItemClickListener {
        fun onItemClick(item: FAQQuestionAnswer)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Only the question text is shown; the whole entry goes to the listener.
        holder.tvModuleName.text = arrayList.get(position).question
        holder.rlLayoutId.setOnClickListener {
            // Uses the position from bind time, so a click reports the entry bound to that row.
            clickListener.onItemClick(arrayList[position])
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Found once here, so binding does no view lookups.
         */
        val tvModuleName =  view.findViewById<TextView>(R.id.tvModuleName)
        val rlLayoutId =  view.findViewById<RelativeLayout>(R.id.rlLayoutId)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.question_answer_layout,parent,false)

        return  MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count always follows the list's current size.
        return arrayList.size
    }


}
