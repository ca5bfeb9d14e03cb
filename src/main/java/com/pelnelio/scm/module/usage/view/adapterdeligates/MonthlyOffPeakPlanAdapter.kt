/*
 * Shows a monthly comparison table in a RecyclerView: row 0 holds column labels, the last row
 * holds a summed adjustment, and each row between takes its data from monthlyTierTouList at the
 * same position. For a data row, entries in usageGraphDataListMISC and usageGraphDataListALT are
 * matched by reading date. The off-peak charge is the tier amount plus any MISC amount, and the
 * bill-cycle adjustment is the ALT amount minus that charge. onBindViewHolder keeps each
 * qualifying row's adjustment in rowTotals, and the last row prints their sum, coloured red when
 * negative and green otherwise.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.MapLookup
import com.pelnelio.scm.module.usage.model.UsageGraphData

import java.text.NumberFormat

/**
 * RecyclerView adapter for the table. Item count equals the list size, so the first and last list
 * entries only mark the header and total rows and are never read for data.
 */
class MonthlyOffPeakPlanAdapter(
    val monthlyTierTouList: ArrayList<UsageGraphData>,
    val selectedDuration: String,
    val usageGraphDataListALT: ArrayList<UsageGraphData>,
    val usageGraphDataListMISC: ArrayList<UsageGraphData>
) :
    RecyclerView.Adapter<MonthlyOffPeakPlanAdapter.MyViewHolder>() {
    /**
     * Each bind of a data row sets that row's share of this, and the last row prints whatever has
     * been added by the time it binds.
     */
    var total = 0.0

    /**
     * Adjustment per adapter position, kept only for rows with a non-empty, non-zero ALT amount;
     * keying by position means rebinding a row replaces its share instead of adding it twice.
     */
    private val rowTotals = HashMap<Int, Double>()

    /**
     * Looks up the five cell views once per inflated row so binds reuse them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtVMeterRead: TextView = itemView.findViewById(R.id.txtVMeterRead)
        val txtVTotalUsageId: TextView = itemView.findViewById(R.id.txtVTotalUsageId)
        val txtVOffPeakPlan: TextView = itemView.findViewById(R.id.txtVOffPeakPlan)
        val txtVPreviousRateId: TextView = itemView.findViewById(R.id.txtVPreviousRateId)
        val txtVBillCycle: TextView = itemView.findViewById(R.id.txtVBillCycle)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_monthly_offpeak, parent, false)
        return MyViewHolder(v)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Holders are recycled, so both fonts are reset to fontMap key 0 on every bind; otherwise
        // a holder that last showed the total row would keep the key-1 font.
        holder.txtVBillCycle.typeface =
            ResourcesCompat.getFont(
                holder.txtVBillCycle.context,
                (MapLookup.getNonNull(0, FontConstant.fontMap) as Number).toInt()
            )
        holder.txtVPreviousRateId.typeface =
            ResourcesCompat.getFont(
                holder.txtVBillCycle.context,
                (MapLookup.getNonNull(0, FontConstant.fontMap) as Number).toInt()
            )

        // The first row holds the column headers, the last row the total adjustment.
        if (position == 0) {
            holder.txtVMeterRead.text = Utility.getLabelText(R.string.ML_Meter_Read)
            holder.txtVTotalUsageId.text = Utility.getLabelText(R.string.ML_Total_Usage)
            holder.txtVOffPeakPlan.text =
                Utility.getLabelText(R.string.ML_Off_Peak_Plan_Rate)
            holder.txtVPreviousRateId.text =
                Utility.getLabelText(R.string.ML_Charges_For_Rate)
            holder.txtVBillCycle.text =
                Utility.getLabelText(R.string.ML_Bill_Cycle_Adju)
        } else if (position + 1 == itemCount) {
            holder.txtVMeterRead.text = ""
            holder.txtVTotalUsageId.text = ""
            holder.txtVOffPeakPlan.text = ""


            holder.txtVPreviousRateId.text =
                Utility.getLabelText(R.string.Ml_Total_)
            holder.txtVBillCycle.text = ""


            holder.txtVBillCycle.typeface =
                ResourcesCompat.getFont(
                    holder.txtVBillCycle.context,
                    (MapLookup.getNonNull(1, FontConstant.fontMap) as Number).toInt()
                )
            holder.txtVPreviousRateId.typeface =
                ResourcesCompat.getFont(
                    holder.txtVBillCycle.context,
                    (MapLookup.getNonNull(1, FontConstant.fontMap) as Number).toInt()
                )

        } else {
            // Drops this row's previous share before recomputing, so a row that no longer
            // qualifies stops counting toward the total.
            rowTotals.remove(position)

            holder.txtVMeterRead.text =
                SCMDateUtils.convertStringToGivenDateFormat(
                    monthlyTierTouList[position].YYYY_MM_DD_readingToNew,
                    "yyyy-MM-dd",
                    "MM/dd/yyyy"
                )

            if (monthlyTierTouList[position].consumption.isNonEmptyString())
                // Rounds consumption to a whole number using the default locale, e.g. "12.6" shows
                // as "13".
                holder.txtVTotalUsageId.text = String.format("%.0f", monthlyTierTouList[position].consumption.parseDouble())
            else
                holder.txtVTotalUsageId.text = Utility.getLabelText(R.string.ML_NA_)

            // MISC entry with the same reading date, or null; only the first match is used.
            var tempTouListData =
                usageGraphDataListMISC?.firstOrNull { it.YYYY_MM_DD_readingToNew.equals(monthlyTierTouList[position].YYYY_MM_DD_readingToNew) }
            var showNa = false
            // NA only when both the tier amount and the MISC amount are empty; showNa later keeps
            // the adjustment column at NA as well.
            if (!monthlyTierTouList[position].amount.isNonEmptyString() && !tempTouListData?.amount.isNonEmptyString()) {
                holder.txtVOffPeakPlan.text = Utility.getLabelText(R.string.ML_NA_)
                showNa = true
            } else if (tempTouListData != null) {

                holder.txtVOffPeakPlan.text = CurrencyUtils.formatCurrency(
                    monthlyTierTouList[position].amount.parseDouble() + tempTouListData.amount.parseDouble()
                )

            } else {
                holder.txtVOffPeakPlan.text = CurrencyUtils.formatCurrency(
                    monthlyTierTouList[position].amount.parseDouble()
                )

            }

            // ALT entry for the same reading date; its amount is the charge the adjustment is
            // measured against.
            var detailPartATData =
                usageGraphDataListALT?.firstOrNull { it.YYYY_MM_DD_readingToNew.equals(monthlyTierTouList[position].YYYY_MM_DD_readingToNew) }


            if (detailPartATData != null) {
                var formatter = NumberFormat.getInstance()
                formatter.maximumFractionDigits = 2
                formatter.minimumFractionDigits = 2

                // For example, ALT 50.00, tier 40.00 and MISC 5.00 give 50.00 − 45.00 = 5.00.
                var currentMonth =
                    detailPartATData.amount.parseDouble() - (if (tempTouListData != null) monthlyTierTouList[position].amount.parseDouble() + tempTouListData.amount.parseDouble() else monthlyTierTouList[position].amount.parseDouble())
                // A zero difference shows NA and is not added to the total.
                if (currentMonth == 0.0 || (detailPartATData.amount.isNonEmptyString() == false && showNa == true)) {
                    holder.txtVBillCycle?.text = Utility.getLabelText(R.string.ML_NA_)
                } else {
                    if (detailPartATData.amount.isNonEmptyString() && detailPartATData.amount.parseDouble() != 0.0) {
                        rowTotals[position] = currentMonth
                    }
                    holder.txtVBillCycle?.text =
                        Utility.getCurrencyFormat() + String.format("%.2f", currentMonth)
                }
            } else {
                if (showNa == false) {
                    var currentMonth =
                        if (tempTouListData != null) monthlyTierTouList[position].amount.parseDouble() + tempTouListData.amount.parseDouble() else monthlyTierTouList[position].amount.parseDouble()
                    if (detailPartATData?.amount.isNonEmptyString() && detailPartATData?.amount.parseDouble() != 0.0) {
                        rowTotals[position] = currentMonth
                    }
                    holder.txtVBillCycle?.text =
                    CurrencyUtils.formatCurrency(currentMonth)
                } else {
                    holder.txtVBillCycle?.text = Utility.getLabelText(R.string.ML_NA_)
                }
            }
            // When the ALT amount is empty or zero, the previous-rate column shows 0 and this
            // overrides any adjustment text set above with NA.
            if (detailPartATData?.amount.isNonEmptyString() && detailPartATData?.amount.parseDouble() != 0.0) {
                holder.txtVPreviousRateId?.text = CurrencyUtils.formatCurrency(detailPartATData?.amount.parseDouble())
            } else {
                holder.txtVPreviousRateId?.text =
                    CurrencyUtils.formatCurrency(0.0)
                holder.txtVBillCycle?.text = Utility.getLabelText(R.string.ML_NA_)
            }
            // Recomputed on every data-row bind so the last row reads the current sum of
            // rowTotals.
            total = rowTotals.values.sum()
        }
        // A separate check rather than another branch, so with a single item, position 0 shows the
        // header labels and then has its bill-cycle text replaced by the total.
        if (position + 1 == itemCount) {
            holder.txtVBillCycle?.text =
                Utility.getCurrencyFormat() + String.format("%.2f", total)

            if (total < 0) {
                holder.txtVBillCycle.setTextColor(
                    ColorUtils.getColor(
                        R.color.password_invalid
                    )
                )
            } else {
                holder.txtVBillCycle.setTextColor(
                    ColorUtils.getColor(
                        R.color.dark_green_color
                    )
                )
            }
        }
    }


    override fun getItemCount(): Int {
        return monthlyTierTouList.size
    }
}
