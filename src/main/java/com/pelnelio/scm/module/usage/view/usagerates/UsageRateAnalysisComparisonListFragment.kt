/*
 * Shows rate categories ranked by estimated yearly cost, with a current-pricing tab and, when the
 * data allows it, a historical-pricing tab. The current data arrives as a JSON string in the
 * fragment arguments and is parsed into ratAnalysis. populateData turns whichever data set is
 * active into highLevelList, and setComparisonList builds a fresh RecyclerView adapter from that
 * list. Historical data is requested from the view model when its tab is selected and is cached by
 * the LiveData observer. Tapping a row serializes the active data and that row into the arguments
 * of a detail screen.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.UsageRateAnalysisComparisionFragmentBinding
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData
import com.pelnelio.scm.module.usage.viewmodel.UsageRateAnalysisViewModel

class UsageRateAnalysisComparisonListFragment : BaseFragment() {

    private lateinit var binding: UsageRateAnalysisComparisionFragmentBinding
    private lateinit var usageRateAnalysisVM: UsageRateAnalysisViewModel
    /**
     * Data parsed from the arguments, kept so that selecting the current tab can restore it after
     * historical data was shown.
     */
    private var ratAnalysisCurrent: RateAnalysisCompAndElgData? = null
    /**
     * Stays null until the view model's LiveData delivers a result, then is reused on later
     * selections of the historical tab.
     */
    private var historicalRateAnlysis: RateAnalysisCompAndElgData? = null
    /**
     * The data set in use, pointing at either the current or the historical data; populateData,
     * setComparisonList and row clicks all read it.
     */
    private var ratAnalysis: RateAnalysisCompAndElgData? = null
    /**
     * Rows in display order, rebuilt by populateData; setComparisonList treats null as an empty
     * list.
     */
    private var highLevelList: ArrayList<RateAnalysisCompAndElgData.HighLevel>? = ArrayList()
    /**
     * Holds the tag of the selected tab; row clicks pass whether it equals COMPARE_CURRENT to the
     * detail screen.
     */
    private var selectedFilter = COMPARE_CURRENT
    /**
     * Only the LiveData observer sets this to true; until then, each selection of the historical
     * tab sends a new request instead of using cached data.
     */
    private var isHistoryDataLoaded: Boolean = false


    private val tabSelectionListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tags are Ints set in setUpTabLayout; a missing or non-Int tag falls back to
                // COMPARE_CURRENT.
                this@UsageRateAnalysisComparisonListFragment.selectedFilter =
                    (tab?.tag as? Int) ?: COMPARE_CURRENT
                if (selectedFilter == COMPARE_HISTORICAL) {
                    if (isHistoryDataLoaded.not())
                        getRateComparisonAndEligibilityData()
                    else ratAnalysis = historicalRateAnlysis
                } else ratAnalysis = ratAnalysisCurrent
                // The list is computed again from the tab's data. While a historical request is
                // pending, that is the data already shown; the observer rebuilds it once the data
                // arrives.
                populateData()
                setComparisonList()
            }

            // Rebuilds the adapter from the existing highLevelList without calling populateData,
            // because the data set has not changed.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                this@UsageRateAnalysisComparisonListFragment.selectedFilter =
                    (tab?.tag as? Int) ?: COMPARE_CURRENT
                setComparisonList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        }
    /**
     * The response comes back through the LiveData observed in setObservers, which hides the
     * loader started here. Without a default service address, an empty account number is sent.
     */
    private fun getRateComparisonAndEligibilityData() {
        val activeServiceAddress = Utility.getDefaultServiceAddress()
        showLoader()
        usageRateAnalysisVM.getRateComparisonAndEligibilityData(
            activeServiceAddress?.serviceAccountNumber ?: "",
            clean(arguments?.getString(EXTRA_METER_NUMBER)),
            clean(arguments?.getString(EXTRA_METER_ID)),
            "X"
        )
    }

    companion object {
        const val TAG_NAME = "UsageRateAnalysisComparisonListFragment"

        const val EXTRA_JSON_STR = "EXTRA_JSON_STR"
        const val EXTRA_METER_NUMBER = "EXTRA_METER_NUMBER"
        const val EXTRA_METER_ID = "EXTRA_METER_ID"
        const val EXTRA_RATE_SIMULATOR_DATA = "EXTRA_RATE_SIMULATOR_DATA"
        const val COMPARE_CURRENT = 1
        const val COMPARE_HISTORICAL = 2
        /**
         * The keys written here are read by initArgumentData, getRateComparisonAndEligibilityData
         * and the row click handler.
         */
        fun getArguments(
            jsonStr: String?,
            meterNumber: String,
            meterId: String,
            rateSimulatorData: String
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_JSON_STR, jsonStr)
            bundle.putString(EXTRA_METER_NUMBER, meterNumber)
            bundle.putString(EXTRA_METER_ID, meterId)
            bundle.putString(EXTRA_RATE_SIMULATOR_DATA, rateSimulatorData)
            return bundle
        }

        /**
         * A null bundle leaves arguments unset, so initArgumentData parses "{}" and the meter
         * values are passed through clean as null.
         */
        fun newInstance(bundle: Bundle?): UsageRateAnalysisComparisonListFragment {
            val fragment = UsageRateAnalysisComparisonListFragment()
            if (bundle != null)
                fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Every request tag hides the loader first. The error code then chooses the presentation: 102
     * or 103 shows a retry snackbar only for GET_PREFERENCE, and uses showError for any other tag;
     * 105 opens the no-connection dialog; all other codes use showError.
     */
    val errorObserver = Observer<ErrorObserver> { errorObserver ->
        when (errorObserver.requestTag) {
            "GET_RATE_COMP_AND_ELIGIBILITY" -> {
                hideLoader()
            }
            else -> {
                hideLoader()
            }
        }
        when (errorObserver.errorCode) {
            102, 103 -> {
                // If the fragment is not attached to an activity, nothing is shown for 102 or 103.
                activity?.let {
                    when (errorObserver.requestTag) {
                        "GET_PREFERENCE" -> {
                            SCMSnackBar.showSnackBar(
                                it,
                                errorObserver.message,
                                Snackbar.LENGTH_INDEFINITE,
                                Utility.getResourceString(R.string.retry),
                                { view -> onSnackBarRetryClick(view) }
                            )
                        }
                        else -> {
                            showError(errorObserver)
                        }
                    }
                }
            }
            105 -> {
                showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        hideLoader()
                    }
                })
            }
            else -> {
                showError(errorObserver)
            }
        }
    }

    private fun onSnackBarRetryClick(view: View?) {
        hideLoader()
    }

    /**
     * Registers one delegate under view type 1. The click callback reads ratAnalysis and
     * selectedFilter when the row is tapped, so the detail screen gets the data of the tab that is
     * active at that moment.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val adapterDelegateManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        adapterDelegateManager.addDelegate(
            1,
            UsageRateCurrentPricingAdapterDelegate(
            object : UsageRateCurrentPricingAdapterDelegate.OnUsageRateClick {
                override fun onRateClick(highLevel: RateAnalysisCompAndElgData.HighLevel) {
                    // Sets the shared page title before navigation; a null category text gives an
                    // empty title.
                    UsageRateActivity.pageTitle = highLevel.rateCategoryText ?: ""
                    // Without a navigation listener the tap does nothing, although the page title
                    // has already changed.
                    fragmentNavigationListener?.let {
                        it.loadModuleFragment(
                            "USAGE_RATE_ANALYSIS_COMPARE_DETAIL",
                            UsageRateAnalysisCompareDetailFragment.getArguments(
                                Gson().toJson(ratAnalysis),
                                Gson().toJson(highLevel),
                                selectedFilter == COMPARE_CURRENT,
                                clean(arguments?.getString(EXTRA_RATE_SIMULATOR_DATA))
                            )
                        )
                    }
                }
            }))
        return adapterDelegateManager
    }

    /**
     * Gson parses missing JSON as "{}", which gives an object with unset fields; populateData then
     * yields no rows and the historical tab is not added.
     */
    private fun initArgumentData() {
        val gson = Gson()
        val jsonStr = arguments?.getString(EXTRA_JSON_STR)
        ratAnalysis =
            gson.fromJson<RateAnalysisCompAndElgData>(
                jsonStr ?: "{}",
                RateAnalysisCompAndElgData::class.java
            )
        ratAnalysisCurrent = ratAnalysis
        populateData()
    }

    /**
     * Each call creates a new adapter instead of updating the old one, so the list always matches
     * the current highLevelList.
     */
    private fun setComparisonList() {
        binding.txtVcurentDesclaimenrId?.visibility = View.VISIBLE
        val items: ArrayList<AdapterDelegateModuleItem> = ArrayList()
        highLevelList?.let {
            for (highLevel in it) {
                // The flag passed with each row is true only when compareFlag equals "X" ignoring
                // case; a null compareFlag gives false.
                items.add(
                    UsageRateCurrentPricingAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        highLevel,
                        ratAnalysis?.compareFlag.equals("X", true)
                    )
                )
            }
        }
        binding.rcvComparisonList.adapter = BasicRecyclerViewAdapter(items, getDelegateManagerList())
    }

    /**
     * Called once per view. Calling it again would stack another spacing decoration.
     */
    private fun setUpRecycleView() {
        binding.rcvComparisonList?.setHasFixedSize(true)
        binding.rcvComparisonList?.layoutManager = LinearLayoutManager(context)
        binding.rcvComparisonList?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvComparisonList?.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_8dp)))
    }

    /**
     * The current tab is always added first. TabLayout selects the first tab it receives, but the
     * listener is attached last, so that initial selection fires no callback; the first list comes
     * from onViewCreated instead.
     */
    private fun setUpTabLayout() {
        binding.tlCompareRate?.newTab()?.setText(getLabelText(R.string.ML_CURRENT_PRICING))
                ?.setContentDescription(getLabelText(R.string.ML_CURRENT_PRICING))
                ?.setTag(COMPARE_CURRENT)?.let {
                    binding.tlCompareRate?.addTab(
                        it
                    )
                }
        // The historical tab exists only when the parsed data has isHistoricalShow set to true.
        if (ratAnalysis != null && ratAnalysis?.isHistoricalShow == true) {
            binding.tlCompareRate?.newTab()
                ?.setText(getLabelText(R.string.ML_HISTORICAL_PRICING))
                ?.setContentDescription(getLabelText(R.string.ML_HISTORICAL_PRICING))
                ?.setTag(COMPARE_HISTORICAL)
                ?.let {
                    binding.tlCompareRate?.addTab(
                        it
                    )
                }
        }
        binding.tlCompareRate?.let { setTabLayoutProperties(it) }
        binding.tlCompareRate?.elevation = 0f
        binding.tlCompareRate?.addOnTabSelectedListener(tabSelectionListener)
    }

    /**
     * Supplies empty creation extras, so the view model is created without the defaults a fragment
     * normally provides, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        return getCommonToolBar(SCMModuleUtils.getModuleLabel("USAGE_RATE_ANALYSIS_COMPARISION_LIST"))
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model and its cached LiveData value last as long as
        // the fragment does.
        usageRateAnalysisVM = ViewModelProvider(this)[UsageRateAnalysisViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UsageRateAnalysisComparisionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setUpTabLayout, which reads ratAnalysis to decide whether to add
        // the historical tab.
        initArgumentData()
        // Reset every time the view is created, so after recreation the next selection of the
        // historical tab fetches the data again.
        isHistoryDataLoaded = false;

        setUpTabLayout()
        setUpRecycleView()
        setComparisonList()
    }

    // Puts the current rate category first, followed by the other supported categories sorted by yearly cost.
    fun populateData() {
        // Only the first entry that matches currentRateCategory is pinned; if none matches, no row
        // is pinned. Setting isCurrent changes the shared object inside ratAnalysis itself.
        var defaultRateCategoryDetail: RateAnalysisCompAndElgData.HighLevel? =
            ratAnalysis?.highLevelList?.firstOrNull { item ->
                item.rateCategory == ratAnalysis?.currentRateCategory
            }
        defaultRateCategoryDetail?.isCurrent = true
        // Example: current "VR-1" costs 900, the others are "VR-1T" at 1200, "VR-1G" at 800 and an
        // unlisted code at 500. The result is VR-1, then VR-1G, then VR-1T. The unlisted code is
        // dropped, but the pinned current row is kept even if it is not on the list.
        highLevelList = ratAnalysis?.highLevelList?.filter {
            it.rateCategory != ratAnalysis?.currentRateCategory
        }?.filter { item ->
            item.rateCategory == "VR-1" || item.rateCategory == "VR-1G" ||
                    item.rateCategory == "VR-1S" || item.rateCategory == "VR-1T" ||
                    item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VR_DPR || item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VR_1EV ||
                    item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VNR_1 || item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_NR_1T ||
                    item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_NR_1P || item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VN_GS1 ||
                    item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VN_GS2 || item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VN_GS2T ||
                    item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VE_100 || item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VE_120 ||
                    item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VE_130 || item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_NN_5P ||
                    item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_NN_30 || item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_NN_42 ||
                    item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VC_5VA || item.rateCategory == RateAnalysisCompAndElgData.RepRateCategory.CATEGORY_VC_6VA
        }?.toCollection(ArrayList<RateAnalysisCompAndElgData.HighLevel>())

        highLevelList?.let {
            // Sorts in ascending order of estimatedcostperyear; rows with equal costs keep their
            // input order because the list sort is stable.
            it.sortWith(Comparator { level1, level2 ->
                level1.estimatedcostperyear.compareTo(level2.estimatedcostperyear)
            })
        }
        defaultRateCategoryDetail?.let {
            highLevelList?.add(0, it)
        }
    }

    /**
     * The response is marked as loaded, cached, made the active data set and rendered straight
     * away, whichever tab is selected when it arrives. The observer then hides the loader.
     */
    override fun setObservers() {
        usageRateAnalysisVM.getRateAnalysisCompareAndEligibilityDataAsLiveData().observe(this, Observer {
            isHistoryDataLoaded = true;
            historicalRateAnlysis = it
            ratAnalysis = historicalRateAnlysis
            populateData()
            setComparisonList()
            hideLoader()
        })
        usageRateAnalysisVM.errorObserver.observe(this, errorObserver)
    }
}
