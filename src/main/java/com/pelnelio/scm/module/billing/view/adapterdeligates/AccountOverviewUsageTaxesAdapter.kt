/*
 * Shows each AccountOverviewUsageTaxesModel as a row of two texts, a title and a value. The
 * adapter keeps the given list and reads it at bind time, so its size and contents decide what is
 * drawn; after the list changes, the owner must call a notify method so the rows are redrawn.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.module.billing.model.AccountOverviewUsageTaxesModel

import java.util.ArrayList

class AccountOverviewUsageTaxesAdapter(val listItem: ArrayList<AccountOverviewUsageTaxesModel>) : RecyclerView.Adapter<AccountOverviewUsageTaxesAdapter.MyViewHolder>() {


    /**
     * The position indexes the same list whose size getItemCount reports.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.txtVTitleId.text = listItem[position].title
        holder.txtVValueId.text = listItem[position].value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val mLayoutInflater = LayoutInflater.from(parent.context)
        val view = mLayoutInflater.inflate(R.layout.cell_account_overview_usage_taxes, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.listItem.size
    }

    /**
     * The lookups run once per holder, so a recycled row reuses them across binds.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtVTitleId = view.findViewById<TextView>(R.id.txtVTitleId)
        val txtVValueId = view.findViewById<TextView>(R.id.txtVValueId)
    }

}
