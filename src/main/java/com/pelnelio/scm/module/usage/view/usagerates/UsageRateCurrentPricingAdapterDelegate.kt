/*
 * Renders one rate-plan cell in a RecyclerView list of rate comparison items. The delegate claims
 * positions holding ModuleData, inflates the cell through one lazily created module, and binds
 * each holder through that same module. On every bind the module looks up the cell's TextViews
 * again and stores them in its own fields, so all holders from this delegate share those fields
 * and each bind overwrites them before use. Text and colours depend on the compare flag, whether
 * the plan is current, and the sign and size of the cost difference. A tap passes the plan's
 * HighLevel to the optional listener.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.UsageRateCompareCurrentPricingCellBinding
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData

class UsageRateCurrentPricingAdapterDelegate(val onUsageRateClick: OnUsageRateClick?) :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    override fun isForViewType(
        items: List<AdapterDelegateModuleItem>, position: Int
    ): Boolean {
        // Only ModuleData items are taken here; other item types in the same list are left to
        // other delegates.
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    /**
     * The casts rely on the holder coming from onCreateViewHolder here and the item having passed
     * isForViewType. Payloads are ignored, so every bind redraws the whole cell.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            onUsageRateClick
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every holder gets the same module instance, because module is created once per delegate.
        return ModuleViewHolder(
            module.init(LayoutInflater.from(parent.context), parent),
            module
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Created on the first onCreateViewHolder and then shared by every holder this delegate makes.
     */
    private val module by lazy { MyAdapterDelegateModule() }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, click: OnUsageRateClick?) {
            module.bindData(itemView, data, click)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        /**
         * These references point at the most recently bound cell, since bindViews reassigns them
         * on each bind.
         */
        private var txtPlanName: TextView? = null
        private var txtPlanSubName: TextView? = null
        private var txtEstCostPerYear: TextView? = null
        private var txtRateDetail: TextView? = null
        private var txtEstimateAmount: TextView? = null

        private fun bindViews(view: View) {
            txtPlanName = view.findViewById(R.id.txtPlanName)
            txtPlanSubName = view.findViewById(R.id.txtPlanSubName)
            txtEstCostPerYear = view.findViewById(R.id.txtEstCostPerYear)
            txtEstCostPerYear = view.findViewById(R.id.txtEstCostPerYear)
            txtRateDetail = view.findViewById(R.id.txtRateDetail)
            txtEstimateAmount = view.findViewById(R.id.txtEstimateAmount)

        }

        override fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
            val binding =
                UsageRateCompareCurrentPricingCellBinding.inflate(layoutInflater, parent, false)
            // The binding object is not kept; bindViews later finds the same views by id.
            return binding.root
        }

        fun bindData(itemView: View, data: ModuleData, click: OnUsageRateClick?) {
            // Must run first, so the fields refer to this itemView rather than a cell bound
            // earlier.
            bindViews(itemView)
            val hl: RateAnalysisCompAndElgData.HighLevel = data.data
            txtPlanName?.text = hl.rateCategoryDesc
            txtPlanSubName?.text = hl.rateCategoryText

            if (data.compareFlag) {
                // An estimate of exactly 0.0 shows only the currency format before the label, not
                // a formatted zero amount.
                if (hl.estimatedcostperyear == 0.0) {
                    txtEstCostPerYear?.text = "${Utility.currencyFormat} ${
                        Utility.getLabelText(R.string.ML_Estimated_cost_per_year)
                    }"
                } else {
                    txtEstCostPerYear?.text = "${CurrencyUtils.formatCurrency(hl.estimatedcostperyear)} ${
                        Utility.getLabelText(R.string.ML_Estimated_cost_per_year)
                    }"
                }
            } else {
                // Without the compare flag the cost line always reads "N/A $" plus the label,
                // whatever the estimate.
                txtEstCostPerYear?.text =
                    "N/A $ ${Utility.getLabelText(R.string.ML_Estimated_cost_per_year)}"
            }

            // A current plan hides the amount and shows the current-rate text in blue. Otherwise
            // differenceIsNegative chooses the increase text and colour or the savings text and
            // colour.
            if (hl?.isCurrent == true) {
                txtEstimateAmount?.makeGone()
                txtRateDetail?.setTextColor(ColorUtils.getColor(R.color.blue_de_color))
                txtRateDetail?.text =
                    Utility.getLabelText(R.string.ML_This_Your_Current_Rate)
            } else {
                txtEstimateAmount?.makeVisible()
                if (hl?.differenceIsNegative == true) {
                    txtEstimateAmount?.setTextColor(ColorUtils.getColor(R.color.rate_analysis_projected))
                    txtRateDetail?.text =
                        Utility.getLabelText(R.string.ML_Potential_Increase)
                } else {
                    txtEstimateAmount?.setTextColor(
                        ColorUtils.getColor(R.color.rate_analysis_projected_saving_color)
                    )
                    txtRateDetail?.text =
                        Utility.getLabelText(R.string.ML_Potential_Savings)
                }

                // A difference of exactly 0.0 replaces the colour chosen above with the secondary
                // text colour and shows N/A instead of an amount.
                if (hl?.difference == 0.0) {
                    txtEstimateAmount?.setTextColor(
                        ColorUtils.getSecondaryTextColor(txtEstimateAmount!!.context)
                    )
                    val amt = "N/A ${Utility.currencyFormat}"
                    // The span runs from index 3, the space right after "N/A", to the end. So only
                    // the currency part takes the savings colour and "N/A" keeps the secondary
                    // colour.
                    val ss = SpannableString(amt)
                    // Colour only the part after "N/A"
                    ss.setSpan(
                        ForegroundColorSpan(
                            ColorUtils.getColor(
                                R.color.rate_analysis_projected_saving_color
                            )
                        ),
                        3,
                        amt.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    txtEstimateAmount?.setText(ss, TextView.BufferType.SPANNABLE)
                } else {
                    // The amount is prefixed with a single space. A null difference falls back to
                    // 0.0 before formatting.
                    txtEstimateAmount?.text = " ${CurrencyUtils.formatCurrency(hl?.difference ?: 0.0)}"
                }
            }

            // Each bind replaces the listener, so a recycled cell reports the item bound last.
            // With a null click, a tap does nothing.
            itemView.setOnClickListener {
                click?.onRateClick(hl)
            }
        }


        override fun cleanUp() {
        }

        /**
         * compareFlag decides whether the estimated yearly cost is shown or the cost line reads
         * N/A.
         */
        data class ModuleData(
            var data: RateAnalysisCompAndElgData.HighLevel,
            var compareFlag: Boolean
        ) : AdapterDelegateModuleItem

    }

    interface OnUsageRateClick {
        /**
         * Receives the HighLevel of the tapped cell.
         */
        fun onRateClick(rateItem: RateAnalysisCompAndElgData.HighLevel)
    }
}
