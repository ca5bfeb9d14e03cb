/*
 * Shows the detail of a rate analysis from two JSON strings in the fragment arguments: the full
 * analysis and one selected entry. getArguments builds these arguments and newInstance attaches
 * them. onViewCreated first parses them into highLevelList and only then sets up the views and the
 * click listener. In the resulting list the current rate comes first, followed by the remaining
 * rates in ascending order of estimated yearly cost.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.databinding.UsageRateAnalysisDetailFragmentBinding
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData

class UsageRateAnalysisDetailFragment : BaseFragment() {
    private lateinit var binding: UsageRateAnalysisDetailFragmentBinding
    /**
     * Starts empty but is replaced in initArgumentData. It becomes null when the parsed analysis
     * has no highLevelList.
     */
    private var highLevelList: ArrayList<RateAnalysisCompAndElgData.HighLevel>? = arrayListOf()

    companion object {
        const val EXTRA_JSON_STR = "EXTRA_JSON_STR"
        const val EXTRA_SELECTED_JSON_STR = "EXTRA_SELECTED_JSON_STR"
        const val TAG_NAME = "UsageRateAnalysisDetailFragment"

        fun getArguments(
            jsonStr: String?,
            selectedJSONStr: String?
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_JSON_STR, jsonStr)
            bundle.putString(EXTRA_SELECTED_JSON_STR, selectedJSONStr)
            return bundle
        }

        // With null args no arguments are set, so initArgumentData later parses "{}" for the
        // analysis and ends up with no list.
        fun newInstance(args: Bundle?): UsageRateAnalysisDetailFragment {
            val fragment = UsageRateAnalysisDetailFragment()
            args?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UsageRateAnalysisDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            SCMModuleUtils.getModuleLabel(
                "USAGE_RATE_ANALYSIS_DETAIL"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgumentData()
        updateUIComponents()
        setListenerOnWidgets()
    }

    private fun initArgumentData() {
        val selectedHighLevel: RateAnalysisCompAndElgData.HighLevel? = Gson().fromJson(
            arguments?.getString(EXTRA_SELECTED_JSON_STR),
            RateAnalysisCompAndElgData.HighLevel::class.java
        )


        // The "{}" fallback makes Gson return an object with unset fields rather than null, which
        // keeps the non-null declared type valid when the argument is missing.
        val rateAnalysisCompAndElgData: RateAnalysisCompAndElgData = Gson().fromJson(
            arguments?.getString(EXTRA_JSON_STR) ?: "{}",
            RateAnalysisCompAndElgData::class.java
        )

        //set current flag on current rate
        val currentRate: RateAnalysisCompAndElgData.HighLevel? =
            rateAnalysisCompAndElgData.highLevelList?.find {
                // find keeps only the first entry whose category equals the current one. The flag
                // is set on that same object, which is the one later put at the head of the list.
                it.rateCategory == rateAnalysisCompAndElgData.currentRateCategory
            }
        // Example: entries A (the current category), B costing 300 and C costing 100 end up in the
        // order A, C, B. Further entries with the current category are dropped by the filter, as
        // is any entry with category "VN-DP2". If no entry matches the current category, the list
        // holds only the sorted others.
        currentRate?.isCurrent = true

        //pick items which are not category
        val list = rateAnalysisCompAndElgData.highLevelList?.filter { it.rateCategory != rateAnalysisCompAndElgData.currentRateCategory && it.rateCategory != "VN-DP2" }
        //sort on estimated cost basic
        highLevelList = list as ArrayList<RateAnalysisCompAndElgData.HighLevel>?
        highLevelList?.sortBy { it.estimatedcostperyear }
        //add current rate
        currentRate?.let { highLevelList?.add(0, it) }
    }

    private fun setListenerOnWidgets() {
        //set on click listeners here
        binding.btnCompareRates.setOnClickListener {
            // the click only reads the context and triggers no navigation
            context
        }
    }

    private fun updateUIComponents() {
        //todo update fragment ui here
        binding.txtViewAdditionalInformation.makeUnderLine()
    }


}
