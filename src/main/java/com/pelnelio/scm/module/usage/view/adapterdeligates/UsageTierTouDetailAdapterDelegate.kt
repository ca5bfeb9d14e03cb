/*
 * Binds one table row of per-date usage detail: the date, optional comparison and generation
 * columns, on-peak, off-peak and super-off-peak columns, and an optional miscellaneous column. The
 * delegate claims list items of type ModuleData, creates holders whose views come from one lazily
 * built MyAdapterDelegateModule, and forwards each bind to that module. The module keeps the
 * looked-up TextViews in its own fields, and every holder from this delegate shares that one
 * module. bindData therefore looks up the views again on each bind before it writes any text.
 * getValues turns one UsageGraphData row, or its absence, into display text.
 */
package com.pelnelio.scm.module.usage.view.adapterdeligates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.module.usage.model.UsageGraphData

class UsageTierTouDetailAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {
    /**
     * Created once per delegate and handed to every holder, so its view fields always point at the
     * most recently bound row.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * Only ModuleData items are routed to this delegate, which is what makes the casts in
     * onBindViewHolder valid.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * Payloads are ignored, so every bind rewrites the whole row.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as ModuleViewHolder
        val item = items[position]
        vh.bindData(item as MyAdapterDelegateModule.ModuleData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = module.init(LayoutInflater.from(parent.context), parent)
        return ModuleViewHolder(v, module)
    }

    /**
     * Calls cleanUp on the shared module, whose body is empty.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }


    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * These fields are filled by bindViews at the start of bindData and are null before the
         * first bind.
         */
        var txtVDate: TextView? = null
        var txtVConsumption: TextView? = null
        var txtVGenerationId: TextView? = null
        var txtVOnPeak: TextView? = null
        var txtVOfPeak: TextView? = null
        var txtVSupperOfPeak: TextView? = null
        var txtMiscellaneous: TextView? = null

        override fun init(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.usage_rtier_tou_detail_cell,
                viewGroup,
                false
            )
        }

        /**
         * Must run before any field is used in bindData, because the shared module may still hold
         * views from another row.
         */
        private fun bindViews(view: View) {
            txtVDate = view.findViewById(R.id.txtVDate)
            txtVConsumption = view.findViewById(R.id.txtVConsumption)
            txtVGenerationId = view.findViewById(R.id.txtVGenerationId)
            txtVSupperOfPeak = view.findViewById(R.id.txtVSupperOfPeak)
            txtVOfPeak = view.findViewById(R.id.txtVOfPeak)
            txtVOnPeak = view.findViewById(R.id.txtVOnPeak)
            txtMiscellaneous = view.findViewById(R.id.txtMiscellaneous)
        }

        // Formats the amount or consumption of a row; missing rows show "0" or N/A depending on isPeakFound
        private fun getValues(data: UsageGraphData?,
                              historyData: ModuleData,
                              isPeakFound: Boolean): String{
            // Starts as "0". A tier row with no non-zero consumption in non-dollar mode, and a
            // missing peak row in non-dollar mode, leave this unchanged.
            var displayData = "0";
            if(data != null){
                if(historyData.isDollar){
                    // In dollar mode a formatted amount appears only when the amount is present
                    // and consumption parses to a non-zero value. Tier rows that fail this test
                    // show zero currency, and any other row shows the N/A label.
                    if(data.amount.isNonEmptyString() && data.consumption.clean().parseDouble() != 0.0){
                        displayData = CurrencyUtils.formatCurrency(data.amount.parseDouble())
                    }else if(data.isTierValues){
                        displayData = CurrencyUtils.formatCurrency(0.0)
                    }else{
                        displayData = Utility.getLabelText(R.string.ML_NA_)
                    }
                }else{
                    if(data.consumption.isNonEmptyString() && data.consumption.clean().parseDouble() != 0.0){
                        // Monthly values are rounded to whole numbers and other durations keep two
                        // decimals, so a consumption of 12.6 shows as "13" or "12.60".
                        if(historyData.isMonthly){
                            displayData =  "%.0f".format ( data.consumption.parseDouble())
                        }else{
                            displayData = "%.2f".format (data.consumption.parseDouble())
                        }
                    }else if(data.isTierValues){
                    }else{
                        displayData = Utility.getLabelText(R.string.ML_NA_)
                    }
                }
            }else if(isPeakFound){
                if(historyData.isDollar){
                    displayData = CurrencyUtils.formatCurrency(0.0)
                }
            }else{
                displayData = Utility.getLabelText(R.string.ML_NA_)

            }
            return displayData
        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            // Monthly items match rows on their MMyyyy reading-to field, and every other duration
            // matches on readDate, so both fields must use the same string form as data.date.
            val filteredList: List<UsageGraphData>? = if (data.selectedDuration == "M")
                data.usageGraphDataList?.filter { it.monthYearMMYYYYReadingTo == data.date }
            else
                data.usageGraphDataList?.filter { it.readDate == data.date }

            // "M" shows month and year, "D" shows month/day/year, and any other duration shows
            // only the hour and minute parsed from the timestamp.
            if (data.selectedDuration == "M") {
                txtVDate?.text =
                    SCMDateUtils.convertStringToGivenDateFormat(data.date, "MMyyyy", "MMM yyyy")
            } else if (data.selectedDuration == "D") {
                txtVDate?.text = SCMDateUtils.convertStringToGivenDateFormat(
                    data.date,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "MM/dd/yyyy"
                )
            } else {
                txtVDate?.text = SCMDateUtils.convertStringToGivenDateFormat(
                    data.date,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "HH:mm"
                )
            }

            if (data.isComparisonFound) {
                txtVConsumption?.makeVisible()
                // Only the first row with an empty tierTou is used. A missing row shows N/A
                // because isPeakFound is false.
                val usagedata =
                    filteredList?.firstOrNull { it.tierTou.isEmptyString() }
                txtVConsumption?.text = getValues(usagedata, data,false)
            } else {
                txtVConsumption?.makeGone()
            }

            if (data.isGeneration) {
                txtVGenerationId?.makeVisible()
                // This uses the same empty-tierTou test as the comparison column, so both columns
                // read the same row when it exists.
                val generationdata =
                    filteredList?.firstOrNull { it.tierTou.isEmptyString() }
                txtVGenerationId?.text = getValues(generationdata, data,false)
            } else {
                txtVGenerationId?.makeGone()
            }

            // Tier names are matched ignoring case. The peak columns are always shown, and pass
            // true so that a missing tier shows zero instead of N/A.
            val onPeak =
                filteredList?.firstOrNull { it.tierTou.equals(UsageGraphData.ON_PEAK_VALUE, true) }

            txtVOnPeak?.text = getValues(onPeak, data,true)

            val offPeak =
                filteredList?.firstOrNull { it.tierTou.equals(UsageGraphData.OFF_PEAK_VALUE, true) }


            txtVOfPeak?.text = getValues(offPeak, data,true)

            // Either of the two super-off-peak tier names fills this column, and the first match
            // in list order wins.
            val superPeak =
                filteredList?.firstOrNull {
                    it.tierTou.equals(
                        UsageGraphData.SUPER_OFF_PEAK_VALUE,
                        true
                    )|| it.tierTou.equals(
                        UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY,
                        true
                    )
                }

            txtVSupperOfPeak?.text = getValues(superPeak, data,true)
            // The misc column is hidden unless isMisc is set. When it is shown, a missing misc row
            // is treated like a missing peak tier.
            if (data.isMisc) {
                txtMiscellaneous?.makeVisible()
                val miscdata =
                    filteredList?.firstOrNull {
                        it.tierTou.equals(
                            UsageGraphData.USAGE_MISC,
                            true
                        )
                    }

                txtMiscellaneous?.text = getValues(miscdata, data,true)
            } else {
                txtMiscellaneous?.makeGone()
            }
        }

        override fun cleanUp() {

        }

        /**
         * One row of the list. date must match the format chosen by selectedDuration, and
         * usageGraphDataList holds the rows that bindData filters by that date.
         */
        data class ModuleData(
            var date: String,
            var usageGraphDataList: ArrayList<UsageGraphData>?,
            var isDollar: Boolean,
            var isGeneration: Boolean,
            var decimalValue: Int,
            val selectedDuration: String,
            val isMisc: Boolean,
            val isComparisonFound: Boolean,
            val unit: String,
            val isMonthly: Boolean
        ) : AdapterDelegateModuleItem
    }
}
