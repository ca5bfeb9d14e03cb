/*
 * Shows the detail screen for one rate plan compared against the customer's current plan, built
 * from two JSON strings and a flag passed in the fragment arguments. onViewCreated first decodes
 * the arguments into the analysis object, the selected plan and the current plan, then fills the
 * header text and buttons. It then builds the horizontal comparison list and the combined bar and
 * line chart, but only when both plans have period data for the chosen tab. The current-pricing
 * flag picks the next-12 or last-12 period lists everywhere, so the chart, the list and the
 * visibility checks all read the same pair of lists. All state lives in the fragment fields, so
 * initArgumentData must run before any other step reads them.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.GraphHelper
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseFloat
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.UsageRateAnalysisCompareDetailFragmentBinding
import com.pelnelio.scm.module.usage.model.ISCMChartData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMChartDataProvider
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.SCMLines
import com.pelnelio.scm.module.usage.model.UsageLineData
import com.pelnelio.scm.module.usage.model.UsageUtils
import com.pelnelio.scm.module.usage.model.chart_helpers.LineChartHelper
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMMarkerView
import com.pelnelio.scm.module.usage.model.chart_helpers.StackChartHelper
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisBarData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData.AlPrice
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData.RateCompare.UsageData
import com.pelnelio.scm.module.usage.view.RatePlanMarkerProvider
import java.util.Collections

class UsageRateAnalysisCompareDetailFragment : BaseFragment() {
    private lateinit var binding: UsageRateAnalysisCompareDetailFragmentBinding
    /**
     * Decoded from EXTRA_JSON_STR; it holds the compare lists, the high-level plan list, the price
     * tiers and the current rate category.
     */
    private var ratAnalysis: RateAnalysisCompAndElgData? = null
    /**
     * True selects the nexT12 lists and false the lasT12 lists, in both the chart and the
     * comparison list.
     */
    private var isCurrentPricing: Boolean = true
    /**
     * Entry of highLevelList whose rateCategory equals the analysis' currentRateCategory; it is
     * null when none matches.
     */
    private var currentRatePlan: RateAnalysisCompAndElgData.HighLevel? = null
    /**
     * Plan being viewed, decoded from EXTRA_SELECTED_JSON_STR; its isCurrent flag is forced to
     * true when it matches currentRatePlan.
     */
    private var selectedHigLevelObj: RateAnalysisCompAndElgData.HighLevel? = null

    companion object {
        const val EXTRA_JSON_STR = "EXTRA_JSON_STR"
        const val EXTRA_RATE_SIMULATOR_DATA = "EXTRA_RATE_SIMULATOR_DATA"
        const val EXTRA_CURRENT_TAB = "EXTRA_CURRENT_TAB"
        const val EXTRA_SELECTED_JSON_STR = "EXTRA_SELECTED_JSON_STR"
        const val TAG_NAME = "UsageRateAnalysisCompareDetailFragment"

        /**
         * Arguments are attached only when a bundle is given, so a null bundle leaves the fragment
         * with no arguments and initArgumentData falls back to its defaults.
         */
        fun newInstance(args: Bundle?): UsageRateAnalysisCompareDetailFragment {
            val fragment = UsageRateAnalysisCompareDetailFragment()
            if (args != null) fragment.arguments = args
            return fragment
        }

        /**
         * Packs the values under the keys read back by initArgumentData and by the enroll button,
         * so each key must stay in step with those readers.
         */
        fun getArguments(
            comparelist: String?,
            selectedPlan: String?,
            isCurrentTab: Boolean,
            rateSimulatorData: String
        ): Bundle {
            val args = Bundle()
            args.putString(EXTRA_JSON_STR, comparelist)
            args.putString(EXTRA_SELECTED_JSON_STR, selectedPlan)
            args.putBoolean(EXTRA_CURRENT_TAB, isCurrentTab)
            args.putString(EXTRA_RATE_SIMULATOR_DATA, rateSimulatorData)
            return args
        }

    }

    /**
     * Used for the tier prices in bindTimeAndPrice, which go through a different formatter than
     * the yearly cost and difference amounts in showData.
     */
    fun formatCurrency(price: Double): String {
        return CurrencyUtils.formatCurrencyRateMyCompare(price)
    }
    override fun setObservers()
    {

    }
    override fun initViewModel() {

    }
    /**
     * Replaces the fragment's default creation extras with an empty set, so a view model factory
     * reading them gets no extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Chart data provider shared by the bar and line helpers and by convertToGroup; each point's
     * value is the data's own value.
     */
    private val scmDataProvider: SCMChartDataProvider =
        object : SCMChartDataProvider() {

            override fun getValue(scmChartData: ISCMChartData) = scmChartData.value

            val maxVisibleBarCount: Int
                get() = 6
            val isCustomRange: Boolean
                get() = true
        }

    /**
     * this method is use for show data on screen.
     */
    private fun showData() {
        // The elvis fallbacks keep the text views from showing the word null when no plan was
        // passed.
        binding.txtPlanName?.text = selectedHigLevelObj?.rateCategoryDesc ?: ""
        binding.txtPlanSubName?.text = selectedHigLevelObj?.rateCategoryText ?: ""
        // When the compare flag is off, the yearly cost shows the fixed N/A text whatever the
        // plan's estimate is.
        if (ratAnalysis?.compareFlagBoolean == true) {
            // With no selected plan, null is not equal to 0.0, so this branch runs and formats 0.0
            // as the yearly cost.
            if (selectedHigLevelObj?.estimatedcostperyear != 0.0) {
                binding.txtEstCostPerYear?.text =
                    CurrencyUtils.formatCurrency(selectedHigLevelObj?.estimatedcostperyear ?: 0.0) +
                        " " + Utility.getLabelText(R.string.ML_Estimated_cost_per_year)
            } else {
                // An estimate of exactly 0.0 shows only the currency format text rather than a
                // formatted zero amount.
                binding.txtEstCostPerYear?.text =
                    Utility.currencyFormat + " " + Utility.getLabelText(R.string.ML_Estimated_cost_per_year)
            }
        } else {
            binding.txtEstCostPerYear?.text =
                "N/A $ " + Utility.getLabelText(R.string.ML_Estimated_cost_per_year)
        }
        // For the current plan there is no difference to show, so the amount is hidden and the
        // detail line names it as the current rate.
        if (selectedHigLevelObj != null && selectedHigLevelObj?.isCurrent!!) {
            binding.txtEstimateAmount?.makeGone()
            binding.txtRateDetail.setTextColor(ColorUtils.getColor(R.color.blue_de_color))
            binding.txtRateDetail?.text = getLabelText(R.string.ML_This_Your_Current_Rate)
        }
        else
        {
            binding.txtEstimateAmount?.makeVisible()
            // A negative difference means the selected plan costs more, so it takes the projected
            // color and the increase label; any other value is shown as savings.
            if (selectedHigLevelObj != null && selectedHigLevelObj?.differenceIsNegative == true) {
                binding.txtEstimateAmount?.setTextColor(
                    ColorUtils.getColor(
                        R.color.rate_analysis_projected
                    )
                )
                binding.txtRateDetail?.text = getLabelText(R.string.ML_Potential_Increase)
            } else {
                binding.txtEstimateAmount?.setTextColor(
                    ColorUtils.getColor(
                        R.color.blue_de_color
                    )
                )
                binding.txtRateDetail?.text = getLabelText(R.string.ML_Potential_Savings)
            }
            // A difference of exactly 0.0 overrides the color and text chosen above with the N/A
            // span.
            if (selectedHigLevelObj?.difference == 0.0)
            {
                binding.txtEstimateAmount?.let { txt ->
                    txt.setTextColor(ColorUtils.getSecondaryTextColor(txt.context))
                }
                // The text starts with "N/A " (four characters), so the span from index 3 covers
                // the space and the currency text, while "N/A" keeps the secondary text color set
                // just above.
                val estimateText ="N/A "+Utility.currencyFormat
                val wordSpan =
                    SpannableString(estimateText)
                wordSpan.setSpan(
                    ForegroundColorSpan(ColorUtils.getColor(R.color.rate_analysis_projected_saving_color)), 3, (estimateText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.txtEstimateAmount?.let { txt ->
                    txt.setText(wordSpan, TextView.BufferType.SPANNABLE)

                }

            }
            else
            {
                // The formatted difference is prefixed with a space and shown as it comes from the
                // formatter, whatever sign it has.
                binding.txtEstimateAmount?.text = " " + (CurrencyUtils.formatCurrency(
                    selectedHigLevelObj?.difference ?: 0.0
                ))
            }
        }
        // Switching to a different plan is offered only for non-current plans.
        if (selectedHigLevelObj != null && selectedHigLevelObj?.isCurrent!!) {
            binding.btnCompareRates?.makeGone()
        } else {
            binding.btnCompareRates?.makeVisible()
        }
        // The rate category lookup ignores case, and the button is enabled only when that plan's
        // cleaned eligibility equals "x" ignoring case; a plan missing from repRateCategoryList
        // leaves the button disabled.
        binding.btnCompareRates?.isEnabled = clean(ratAnalysis?.repRateCategoryList?.firstOrNull {
            it.rateCategory.equals(
                selectedHigLevelObj?.rateCategory,
                true
            )
        }?.eligibility).equals("x", true)
        binding.btnCompareRates?.text = getLabelText(R.string.ML_Request_Rate_Change)

        binding.headerLayoutId.txtVSelectedPlan?.text = selectedHigLevelObj?.rateCategoryText?:""

        // Passes the selected and current plans as JSON, and the simulator data from this
        // fragment's own arguments, on to the enroll screen.
        binding.btnCompareRates?.setOnClickListener {
            // The check skips navigation once the fragment is no longer attached to a context.
            if (context != null) {
                fragmentNavigationListener?.loadModuleFragment(
                    "USAGE_RATE_ANALYSIS_ENROLL",
                    EnrollRateFragment.getArguments(
                        Gson().toJson(selectedHigLevelObj),
                        Gson().toJson(currentRatePlan),
                        clean(arguments?.getString(EXTRA_RATE_SIMULATOR_DATA))
                    )
                )
            }
        }

        binding.txtViewAdditionalInformation?.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // The link target depends only on the selected state check, choosing between the two
            // usage rate constants.
            intent.data = Uri.parse(if (Utility.isVirginiaStateSelected()) Utility.USAGE_RATE_VA else Utility.USAGE_RATE_NC)
            startActivity(intent)
        }

        // show hide saturday and sunday info
        binding.txtVSaturdaySundayHoliday?.makeGone()
        // All three category panels start hidden, and only the branch below for the selected
        // category may show one.
        binding.rateCat1vrId.root.makeGone()
        binding.rateCat1GvrId.root.makeGone()
        binding.rateCat1SvrId.root.makeGone()
        when (selectedHigLevelObj?.rateCategory) {
            // 1VR and VNR_1 share one description and show no price panel.
            RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VR_1,
            RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VNR_1,
            -> {
                binding.txtViewDescription?.text =
                    getLabelText(R.string.ML_1VR_Description)
            }

            RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VR_1G -> {
                // The time and price panel appears only when price tiers exist, because
                // bindTimeAndPrice reads just the first tier entry.
                if (!ratAnalysis?.alPriceList.isNullOrEmpty()) {
                    binding.rateCat1GvrId.root.makeVisible()
                    bindTimeAndPrice()
                }
                binding.txtViewDescription?.text =
                    getLabelText(R.string.ML_1G_Plan_Description)
            }

            // These categories keep their panels and the holiday text hidden and differ only in
            // the description label.
            RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VR_1S, RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VR_1T -> {
                binding.rateCat1SvrId.root.makeGone()
                binding.txtVSaturdaySundayHoliday?.makeGone()
                if (selectedHigLevelObj?.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VR_1S) {
                    binding.txtViewDescription?.text =
                        getLabelText(R.string.ML_1S_Description)
                } else {
                    binding.txtViewDescription?.text =
                        getLabelText(R.string.ML_1T_Description)
                }
            }
            else -> {
                // Any other category takes its description from HighLevel.getDescription, with an
                // empty category when none is set.
                binding.txtViewDescription?.text = RateAnalysisCompAndElgData.HighLevel.getDescription( selectedHigLevelObj?.rateCategory?:"")
            }
        }
        // The plan description appears only for non-current plans.
        if(selectedHigLevelObj != null && selectedHigLevelObj?.isCurrent!!){
            binding.txtViewDescription?.makeGone()

        }else{
            binding.txtViewDescription?.makeVisible()
        }
        // The holiday text is hidden earlier in this method and nothing here shows it again, so
        // the container's visibility follows the button's.
        if (binding.btnCompareRates?.visibility == View.GONE && binding.txtVSaturdaySundayHoliday?.visibility == View.GONE) {
            binding.llBtnHolidayeId?.makeGone()
        } else {
            binding.llBtnHolidayeId?.makeVisible()
        }
    }


    /**
     * Fills the 1G price panel from the first AlPrice entry; a null entry still goes through clean
     * and parseDouble for every field.
     */
    private fun bindTimeAndPrice() {
        binding.rateCat1GvrId.txtBottomDescription?.text = Utility.fromHtml(getLabelText(R.string.ML_New_Year_and_Other_Holidays))

        val item: AlPrice? = ratAnalysis?.alPriceList?.firstOrNull()

        // Views receive exactly the fields assigned here: txtOnPeak views get the OffPeak and
        // SuppOff fields, and txtOffPeak views get the OnPeak fields, so match by field when
        // editing.
        binding.rateCat1GvrId.txtOnPeakTime1Supper.text =
            clean(item?.allPriceTierWeekdayMaySepSuppOff?.time)

        binding.rateCat1GvrId.txtOnPeakPrice1Supper.text =
            formatCurrency(clean(item?.allPriceTierWeekdayMaySepSuppOff?.price).parseDouble())

        binding.rateCat1GvrId.txtOnPeakTime1.text =
            clean(item?.allPriceTierWeekdayMaySepOffPeak?.time)
        binding.rateCat1GvrId.txtOnPeakPrice1.text =
            formatCurrency(clean(item?.allPriceTierWeekdayMaySepOffPeak?.price).parseDouble())

        binding.rateCat1GvrId.txtOffPeakTime1.text =
            clean(item?.allPriceTierWeekdayMaySepOnPeak?.time)
        binding.rateCat1GvrId.txtOffPeakPrice1.text =
            formatCurrency(clean(item?.allPriceTierWeekdayMaySepOnPeak?.price).parseDouble())

        binding.rateCat1GvrId.txtOnPeakTime2Supper.text =
            clean(item?.allPriceTierWeekdayOctAprilSuppOff?.time)
        binding.rateCat1GvrId.txtOnPeakPrice2Supper.text =
            formatCurrency(clean(item?.allPriceTierWeekdayOctAprilSuppOff?.price).parseDouble())

        binding.rateCat1GvrId.txtOnPeakTime2.text =
            clean(item?.allPriceTierWeekdayOctAprilOffPeak?.time)
        binding.rateCat1GvrId.txtOnPeakPrice2.text =
            formatCurrency(clean(item?.allPriceTierWeekdayOctAprilOffPeak?.price).parseDouble())

        binding.rateCat1GvrId.txtOffPeakTime2.text =
            clean(item?.allPriceTierWeekdayOctAprilOnPeak?.time)
        binding.rateCat1GvrId.txtOffPeakPrice2.text =
            formatCurrency(clean(item?.allPriceTierWeekdayOctAprilOnPeak?.price).parseDouble())

        // The weekend rows reuse differently numbered view IDs, so check the layout before moving
        // any pairing.
        binding.rateCat1GvrId.txtSupperOffPeakTime12.text =
            clean(item?.allPriceTierWeekendMaySepSuppOff?.time)
        binding.rateCat1GvrId.txtSupperOffPeakPrice11.text =
            formatCurrency(clean(item?.allPriceTierWeekendMaySepSuppOff?.price).parseDouble())

        binding.rateCat1GvrId.txtOffPeakTime11.text =
            clean(item?.allPriceTierWeekendMaySepOffPeak?.time)
        binding.rateCat1GvrId.txtOffPeakPrice11.text =
            formatCurrency(clean(item?.allPriceTierWeekendMaySepOffPeak?.price).parseDouble())

        binding.rateCat1GvrId.txtSupperOffTime4.text =
            clean(item?.allPriceTierWeekendOctAprilSuppOff?.time)
        binding.rateCat1GvrId.txtSupperOffPrice4.text =
            formatCurrency(clean(item?.allPriceTierWeekendOctAprilSuppOff?.price).parseDouble())

        binding.rateCat1GvrId.txtOffPeakTime4.text =
            clean(item?.allPriceTierWeekendOctAprilOffPeak?.time)
        binding.rateCat1GvrId.txtOffPeakPrice4.text =
            formatCurrency(clean(item?.allPriceTierWeekendOctAprilOffPeak?.price).parseDouble())
    }

    /**
     * The chart is drawn only for a non-current plan, and only when compare entries exist for both
     * the selected and the current category.
     */
    private fun createChart() {
        if (selectedHigLevelObj != null && selectedHigLevelObj?.isCurrent == true) {
            return
        }
        // This lookup is case-sensitive, unlike the eligibility lookup in showData, so category
        // strings must match exactly.
        val mReferencesTxt = ratAnalysis?.rateCompareList?.firstOrNull {
            it.rateCategory.equals(
                clean(selectedHigLevelObj?.rateCategory),
                ignoreCase = false
            )
        }
        val mAnalysisListTXT = ratAnalysis?.rateCompareList?.firstOrNull {
            it.rateCategory.equals(
                clean(ratAnalysis?.currentRateCategory),
                ignoreCase = false
            )
        }
        if (null != mReferencesTxt && null != mAnalysisListTXT) {
            // Bars run along the current plan's periods, while their heights come from the
            // selected plan's list paired by index in getBarEntries.
            val rateAnalysisListTxt =
                if (isCurrentPricing) mAnalysisListTXT.nexT12 else mAnalysisListTXT.lasT12
            val analysisRangeTxt = if (isCurrentPricing) mReferencesTxt.nexT12 else mReferencesTxt.lasT12
            val scmBarChartProvider =
                SCMBars.get(
                    getBarEntries(
                        rateAnalysisListTxt, analysisRangeTxt ?: arrayListOf()
                    )
                )
            // The chart is cleared before new data is set, so repeated calls do not stack old
            // datasets.
            binding.rateAnalysisChart.clear()
            val bData = BarData()
            // The extra bottom offset leaves room below the plot area for the x-axis labels.
            binding.rateAnalysisChart.setExtraOffsets(0f, 0f, 0f, 20f)
            // Bars are grouped by group name before stacking, so each x position is one group.
            val groupBar = convertToGroup(scmDataProvider, scmBarChartProvider)
            // The bars use the left axis, while both consumption lines below use the right axis,
            // so the two scales are set on their own.
            StackChartHelper(groupBar, scmDataProvider)
                    .setHighlightEnabled(false)
                    .setAxisDependency(YAxis.AxisDependency.LEFT)
                    .setBarWidth(.6f)
                    .build(bData)

            val data = LineData()
            // The selected plan's line takes the selected color, which showLegends uses for the
            // plan's name.
            LineChartHelper(
                SCMLines.get(
                    getLineEntries(
                        if (isCurrentPricing) mReferencesTxt.nexT12 else mReferencesTxt.lasT12
                    )
                ),
                scmDataProvider
            )
                .setAxisDependency(YAxis.AxisDependency.RIGHT)
                .setDrawValues(false)
                .build(data).setCircleColor(ColorUtils.getColor(R.color.rate_analysis_selected))

            // The current plan's line takes the current color, which matches the Current Plan
            // legend.
            LineChartHelper(
                SCMLines.get(
                    getLineEntries(
                        if (isCurrentPricing)
                            mAnalysisListTXT.nexT12 else mAnalysisListTXT.lasT12)
                ), scmDataProvider
            )
                .setAxisDependency(YAxis.AxisDependency.RIGHT)
                .setDrawValues(false)
                .build(data)
                .setCircleColor(ColorUtils.getColor(R.color.rate_analysis_current_color))

            // Bar and line data are merged so both draw on the one combined chart.
            val combineData = CombinedData()
            combineData.setData(bData)
            combineData.setData(data)
            binding.rateAnalysisChart.context.let {
                GraphHelper.get(binding.rateAnalysisChart)
                    .enableGridLines(false, true, false)
                    .enableAxis(true, true, true)
                    .enableAxisLines(true, false, false)
                    .setData(combineData)
                    .setXAxisValueFormatter(
                        xAxisValueFormatter(groupBar),
                        false
                    )
                    .setLeftAxisTextColor(ColorUtils.getTertiaryTextColor(it))
                    .setXAxisTextSize(11f)
                    .setMarkerView(
                        SCMMarkerView(
                            it,
                            R.layout.layout_rate_plan_markerview,
                            binding.rateAnalysisChart, RatePlanMarkerProvider()
                        )
                    )
                    .setLeftAxisTypeFace(FontConstant.getFont(Typeface.NORMAL, it))
                    .setXAxisTypeFace(FontConstant.getFont(Typeface.NORMAL, it))
                    .setXAxisTextColor(ColorUtils.getPrimaryTextColor(it))
                    .setXAxisSecondaryTypeFace(
                        FontConstant.getFont(Typeface.NORMAL, it)
                    )
                    .setXAxisSecondaryTextSize(11f)
                    .setYAxisPaddingMultiplier(1.15f)
                    .setXAxisSecondaryTextColor(
                        ColorUtils.getPrimaryTextColor(it)
                    )
                    .setVisibleXRange(1f, 5f)
                    .drawChart()
            }
        }
    }

    /**
     * Groups bars by the provider's group name while keeping the order in which names first
     * appear; for names A, B, A the result is group A with two bars followed by group B with one.
     * With sort left false, the input order decides that order.
     */
    private fun convertToGroup(
        scmDataProvider: SCMChartDataProvider,
        scmBars: SCMBars,
        sort: Boolean = false
    ): SCMGroupBars {
        // The map holds each group and the list keeps the order of first appearance, which a plain
        // HashMap does not give.
        val scmBarsHashMap = HashMap<String, SCMBars>(scmBars.barData.size)
        val array = ArrayList<String>(scmBars.barData.size)
        val scmGroupBars = SCMGroupBars.get(ArrayList(scmBars.barData.size))
        if (sort) Collections.sort(scmBars.barData, scmDataProvider)
        scmBars.barData.forEach {
            val barName = scmDataProvider.getGroupName(it)
            var bars = scmBarsHashMap[barName]
            if (bars == null) {
                bars = SCMBars.get(ArrayList())
            }
            if (!array.contains(barName)) array.add(barName)
            bars.addChartData(it)
            bars.barsName = barName
            scmBarsHashMap[barName] = bars
        }
        array.forEach {
            // Each name in the list was put into the map in the loop above, so every lookup finds
            // its group.
            scmGroupBars.addBar(scmBarsHashMap[it]!!)
        }
        return scmGroupBars
    }

    /**
     * Gives each x position the primary label of the first bar in its group; secondary, bar and
     * stacked labels are left empty.
     */
    class xAxisValueFormatter() : SCMBaseValueFormatter() {
        var scmGroupBars: SCMGroupBars? = null

        constructor(scmGroupBars: SCMGroupBars) : this() {
            this.scmGroupBars = scmGroupBars
        }

        /**
         * The axis value is used directly as the group index, so it must fall within the group
         * list.
         */
        override fun getXAxisLabel(value: Int, axis: XAxis?): String {
            scmGroupBars?.let {grp ->
                if (grp.barData[value].barData[0] is RateAnalysisBarData) {
                    return (grp.barData[value].barData[0] as RateAnalysisBarData).getPrimaryLabel()
                }
            }
            return ""
        }

        override fun getSecondaryFormattedValue(xValue: Int, axis: AxisBase): String {
            // here label is empty
            return ""
        }

        override fun getBarLabel(entry: BarEntry?): String {
            // here label is empty
            return ""
        }

        override fun getBarStackedLabel(value: Float, entry: BarEntry?): String {
            // here label is empty
            return ""
        }
    }

    /**
     * Builds one bar per distinct MM/dd label from the current plan's periods, pairing each entry
     * with the selected plan's entry at the same index and wrapping around when the selected list
     * is shorter. For 12 current periods and 10 selected ones, index 11 pairs with selected index
     * 1.
     */
    private fun getBarEntries(
        rateAnalysisListTxt: ArrayList<UsageData>?,
        analysisRangeTxt: ArrayList<UsageData>
    ): ArrayList<ISCMChartData> {
        // An empty current list gives no bars; an empty selected list would make the modulo below
        // divide by zero, and onViewCreated only reaches createChart when both lists are
        // non-empty.
        if (rateAnalysisListTxt.isNullOrEmpty()){
            return ArrayList()
        }
        val dateArray = ArrayList<String>()
        val arrayList = ArrayList<ISCMChartData>(rateAnalysisListTxt.size)

        for (i in rateAnalysisListTxt.indices) {
            val label =
                SCMDateUtils.convertStringToGivenDateFormat(
                    rateAnalysisListTxt[i].endOfBillPeriod,
                    "yyyyMMdd",
                    "MM/dd"
                )
            val endOfBillPeriod = rateAnalysisListTxt[i].endOfBillPeriod
            // Labels drop the year, so 20230115 and 20240115 both become 01/15 and only the first
            // of them makes a bar.
            if (!dateArray.contains(label)) {
                dateArray.add(label)

                // This writes the selected plan's consumption into the current plan's UsageData
                // objects, which are the same ones passed to the comparison list in onViewCreated.
                rateAnalysisListTxt[i].consumption = analysisRangeTxt[i % analysisRangeTxt.size].consumption
                val analysisBarData = RateAnalysisBarData(rateAnalysisListTxt[i], analysisRangeTxt[i % analysisRangeTxt.size])
                analysisBarData.barValue = rateAnalysisListTxt[i].consumption.parseFloat()

                analysisBarData.label = label
                // Every bar carries the selected plan's text, whichever period it stands for.
                analysisBarData.rateCategory = clean(selectedHigLevelObj?.rateCategoryText)
                arrayList.add(analysisBarData)
            }
        }
        return arrayList
    }

    /**
     * Builds one line point per distinct raw endOfBillPeriod; unlike the bars, duplicates are
     * found with the full date string, so the same day in different years stays separate.
     */
    private fun getLineEntries(analysisListTXT: ArrayList<UsageData>?): ArrayList<ISCMChartData> {
        if (analysisListTXT.isNullOrEmpty())
            return ArrayList()
        else {
            val dateArray = ArrayList<String>()
            val arrayList = ArrayList<ISCMChartData>(analysisListTXT.size)

            for (i in analysisListTXT.indices) {
                val endOfBillPeriod = analysisListTXT[i].endOfBillPeriod
                // The value passed as the start of the period is also read from endOfBillPeriod,
                // so both date arguments carry the same value.
                val startOfBillPeriod = analysisListTXT[i].endOfBillPeriod
                if (!dateArray.contains(endOfBillPeriod)) {
                    dateArray.add(endOfBillPeriod)
                    arrayList.add(
                        UsageLineData(
                            analysisListTXT[i],
                            "Consumed",
                            endOfBillPeriod, startOfBillPeriod, ""
                        )
                    )
                }
            }
            return arrayList
        }
    }

    private fun initArgumentData() {
        // A missing flag defaults to the current-pricing tab, that is, the next-12 lists.
        isCurrentPricing = arguments?.getBoolean(EXTRA_CURRENT_TAB, true) ?: true
        // Gson returns null for a null JSON string, so with no selected plan argument
        // selectedHigLevelObj stays null and the isCurrent checks in this class treat it as not
        // current.
        selectedHigLevelObj = Gson().fromJson(
            arguments?.getString(EXTRA_SELECTED_JSON_STR),
            RateAnalysisCompAndElgData.HighLevel::class.java
        )
        // A missing compare list decodes "{}", so ratAnalysis is an object with empty fields and
        // the lookups that follow find nothing.
        ratAnalysis = Gson().fromJson(
            arguments?.getString(EXTRA_JSON_STR) ?: "{}",
            RateAnalysisCompAndElgData::class.java
        )
        currentRatePlan = ratAnalysis?.highLevelList?.firstOrNull { it.rateCategory == ratAnalysis?.currentRateCategory }
        // Marking a selected plan that matches the current one as current makes showData,
        // createChart and onViewCreated hide the comparison parts for it.
        if (selectedHigLevelObj?.rateCategory == currentRatePlan?.rateCategory)
            selectedHigLevelObj?.isCurrent = true
    }

    /**
     * Builds one list row per current-plan period, paired with the selected plan's period that has
     * the same startOfBillPeriod; a period with no match is paired with a new empty UsageData.
     */
    private fun setComparisonList(list: ArrayList<UsageData>, comparateList: ArrayList<UsageData>) {
        val delegateList = ArrayList<AdapterDelegateModuleItem>()

        for (i in list.indices) {
            val usageData = comparateList.firstOrNull {
                it.startOfBillPeriod.equals(
                    list[i].startOfBillPeriod
                )
            }
            delegateList.add( UsageRateComparisonDetailAdapterDelegate.MyAdapterDelegateModule.ModuleData(list[i], usageData?:UsageData()))
        }
        binding.rcvComparisonList.adapter = BasicRecyclerViewAdapter( delegateList,
            getDelegateManagerList())

    }

    /**
     * The comparison delegate is registered under view type 2, which must match the type its
     * module items report.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val delegatesManager =  AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegatesManager.addDelegate(
            2, UsageRateComparisonDetailAdapterDelegate()
        )
        return delegatesManager
    }

    /**
     * Sets the comparison list to scroll horizontally and adds spacing from the 2dp margin
     * dimension; it runs once, before the adapter is set.
     */
    private fun setUpRecycleView() {
        binding.rcvComparisonList?.setHasFixedSize(true)
        binding.rcvComparisonList?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rcvComparisonList?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        val extraSpace: Int = SCMUIUtils.getDimen(R.dimen.margin_2dp)
        binding.rcvComparisonList?.addItemDecoration(
            SpaceItemDecorator(
                extraSpace, 0
            )
        )
    }

    /**
     * Old legend views are removed first so that repeated calls do not duplicate them.
     */
    private fun showLegends() {
        binding.llLegends?.removeAllViews()
        // Inside these blocks, context names the legend layout and it names ColorUtils.
        binding.llLegends?.let { context ->
            ColorUtils.let {
                // The three legend colors match the bar color and the two line colors set in
                // createChart.
                UsageUtils.addLegend(
                    context,
                    it.getColor(R.color.rate_analysis_graph_bar_color),
                    "Usage(kWh)"
                )
                UsageUtils.addLegend(
                    context,
                    it.getColor(R.color.rate_analysis_current_color),
                    "Current Plan"
                )
                UsageUtils.addLegend(
                    context,
                    it.getColor(R.color.rate_analysis_selected),
                    selectedHigLevelObj?.rateCategoryText ?: ""
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UsageRateAnalysisCompareDetailFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The arguments must be decoded before showData, because every step after it reads the decoded
     * fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgumentData()
        showData()
        // These lookups repeat createChart's matching, so the empty-data check here and the chart
        // test the same pair of lists.
        val mAnalysisListTXT = ratAnalysis?.rateCompareList?.firstOrNull { it.rateCategory.equals(
            ratAnalysis?.currentRateCategory,false) }
        val mReferencesTxt =    ratAnalysis?.rateCompareList?.firstOrNull { it.rateCategory.equals(
            (selectedHigLevelObj?.rateCategory),false) }
        val rateAnalysisListTxt =
            (if (isCurrentPricing)  mAnalysisListTXT?.nexT12 else  mAnalysisListTXT?.lasT12)?: ArrayList()
        val analysisRangeTxt =    (if (isCurrentPricing)
            mReferencesTxt?.nexT12 else mReferencesTxt?.lasT12)?: ArrayList()
        val rateAnalysisListTXT = ratAnalysis?.rateCompareList?.firstOrNull { it.rateCategory.equals(
            clean(ratAnalysis?.currentRateCategory),false) }
        // If either plan has no period data for the chosen tab, the comparison sections are
        // hidden; the no-data message appears only for a non-current plan.
        if (rateAnalysisListTxt.size== 0 || analysisRangeTxt.size ==0){
            binding.llNonCurrentBottomUi.makeGone()
            binding.llNonCurrentMiddleUi.makeGone()
            if (selectedHigLevelObj != null && selectedHigLevelObj?.isCurrent!!)
            {
                binding.rlNoGraphDataFound.makeGone()
            }
            else {
                binding.rlNoGraphDataFound.makeVisible()
            }

        }
        else{
            // The list is set up before the adapter is assigned, and the chart runs after
            // setComparisonList, so the bar step's consumption writes happen after the list has
            // its items.
            setUpRecycleView()
            setComparisonList(rateAnalysisListTxt,analysisRangeTxt)
            createChart()
            showLegends()
            binding.rlNoGraphDataFound.makeGone()
            // For the current plan the list and chart are still built, but the sections holding
            // them stay hidden.
            if (selectedHigLevelObj != null && selectedHigLevelObj?.isCurrent!!){
                binding.llNonCurrentBottomUi.makeGone()
                binding.llNonCurrentMiddleUi.makeGone()
            }
            else
            {
                binding.llNonCurrentBottomUi.makeVisible()
                binding.llNonCurrentMiddleUi.makeVisible()
            }
        }
    }

    /**
     * The activity's page title is used when set; otherwise the toolbar falls back to the module
     * label.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            UsageRateActivity.Companion.pageTitle
                ?: SCMModuleUtils.getModuleLabel("USAGE_RATE_ANALYSIS_COMPARE_DETAIL")
        )
    }
}
