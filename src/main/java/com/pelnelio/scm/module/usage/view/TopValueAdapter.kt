/*
 * Shows a row of top usage figures in a RecyclerView. Each item gets a title, a subtitle holding
 * either a currency amount or a value with its unit, and an optional info button that opens a
 * dialog. Every item container is set to the width passed to the adapter.
 */
package com.pelnelio.scm.module.usage.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.format
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.module.usage.model.UsageTopValueDataItem
import java.util.ArrayList

class TopValueAdapter(
    private val topUsageValues: ArrayList<UsageTopValueDataItem>,
    val width: Int
) : RecyclerView.Adapter<TopValueAdapter.TopValueViewHolder>() {

    override fun onBindViewHolder(holder: TopValueViewHolder, position: Int) {
        holder.bindData(topUsageValues[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopValueViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.usage_top_value, parent, false)
        return TopValueViewHolder(view)
    }

    override fun getItemCount() = topUsageValues.size

    inner class TopValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up as nullable, so the safe calls below tolerate a layout that lacks
         * any of them.
         */
        val tvTitle: TextView? = itemView.findViewById(R.id.title)
        val tvSubTitle: TextView? = itemView.findViewById(R.id.subTitle)
        val tvSubTitle2: TextView? = itemView.findViewById(R.id.subTitle2)
        val btnInfo: View? = itemView.findViewById(R.id.btnInfo)

        fun bindData(data: UsageTopValueDataItem) {
            tvTitle?.text = data.title

            // A unit containing the currency format selects usageCharges formatted as currency;
            // any other unit uses usageValue.
            if (data.usageUnit.contains(Utility.currencyFormat, false)) {
                // NaN and exactly zero are both shown as "N/A".
                if (!data.usageCharges.isNaN() && data.usageCharges != 0.0) {
                    tvSubTitle?.text = CurrencyUtils.formatCurrency(data.usageCharges)
                } else
                    tvSubTitle?.text = "N/A"
            } else {

                // The value is formatted to uptoDecimalPlace places and its commas are stripped,
                // so a result such as "1,234.50" becomes "1234.50" before a space and the unit are
                // appended.
                if (!data.usageValue.isNaN() && data.usageValue != 0.0)
                    tvSubTitle?.let {
                        it.text =
                            format(
                                data.usageValue,
                                data.uptoDecimalPlace
                            ).replace(",", "", false) +
                            " " +
                            data.usageUnit
                    }
                else
                    tvSubTitle?.text = "N/A"
            }
            tvSubTitle2?.makeGone()
            // The info button appears only for flagged items whose subtitle is not "N/A", which
            // depends on the text set just above.
            if (data.showInfoIcon && tvSubTitle?.text != "N/A") {
                btnInfo?.tag = data.informationText
                btnInfo?.makeVisible()
                // The message is read from the view tag at click time, so a recycled holder shows
                // its current item's text; an empty or null message opens nothing.
                btnInfo?.setOnClickListener { view ->
                    val message = view.tag as? String
                    if (message.isNonEmptyString()) {
                        SCMAlertDialog.showDialog(
                            message!!,
                            view.context as Activity
                        )
                    }
                }
            }
            else {
                // The button is both hidden and cleared here, since a recycled holder may still
                // carry the listener from an earlier item.
                btnInfo?.makeGone()
                btnInfo?.setOnClickListener(null)
            }

            // Applies the adapter's item width to the container
            itemView.findViewById<View?>(R.id.container)?.layoutParams?.width = width
        }
    }
}
