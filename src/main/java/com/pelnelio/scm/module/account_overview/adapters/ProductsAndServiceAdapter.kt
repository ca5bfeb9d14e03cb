/*
 * Binds a list of ProductsAndServiceModel rows into RecyclerView items showing the name, cost,
 * date and contact. Each value is converted for display at bind time: the cost string is parsed to
 * a number and shown as currency, the date is reformatted, and the contact is masked as a phone
 * number. The adapter keeps a reference to the caller's list, so changes to it show only after the
 * caller notifies the adapter.
 */
package com.pelnelio.scm.module.account_overview.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.databinding.LayoutProductsAndReviewAdapterBinding
import com.pelnelio.scm.module.account_overview.model.ProductsAndServiceModel

class ProductsAndServiceAdapter(val list: ArrayList<ProductsAndServiceModel>) :
    RecyclerView.Adapter<ProductsAndServiceAdapter.MyViewHolder>() {
    /**
     * Holds the four text views from the inflated binding so each bind reuses them instead of
     * looking them up again.
     */
    class MyViewHolder(view: LayoutProductsAndReviewAdapterBinding) : RecyclerView.ViewHolder(view.root) {
        val txtVProgramName: SCMTextView = view.txtVProgramName
        val txtVCost: SCMTextView = view.txtVCost
        val txtVDateId: SCMTextView = view.txtVDateId
        val txtVContactId: SCMTextView = view.txtVContactId
    }

    @Override
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.txtVProgramName.setText(list[position].name)
        // The cost arrives as a string and is turned into a Double with parseDouble before
        // CurrencyUtils formats it.
        holder.txtVCost.setText(CurrencyUtils.formatCurrency(list[position].costname.parseDouble()))
        // Converts a date stored as month/day/four-digit-year into the same order with a two-digit
        // year.
        holder.txtVDateId.setText(
            SCMDateUtils.convertStringToGivenDateFormat(
                list[position].datename, "MM/dd/yyyy", "MM/dd/yy"
            )
        )
        // Applies the default phone formatter as a mask to the contact string.
        holder.txtVContactId.setText(Utility.maskText(list[position].contactname, Utility.defaultPhoneFormatter))
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutProductsAndReviewAdapterBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )
        )
    }

    @Override
    override fun getItemCount(): Int {
        // Tracks the list size directly, so the count changes as soon as the list does.
        return list.size
    }
}
