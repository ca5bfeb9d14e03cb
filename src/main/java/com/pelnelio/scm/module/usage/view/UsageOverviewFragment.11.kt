package com.pelnelio.scm.module.usage.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.notificationpreff.model.NotificationPreference
import com.pelnelio.scm.module.notificationpreff.view.NotificationPreffDetailFragment
import com.pelnelio.scm.module.notificationpreff.view.NotificationfPreffActivity
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.UsageChartData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.UsageUtils
import java.util.Date

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private lateinit var binding: UsageOverviewFragmentBinding


    /**
     * Every assignment, null included, re-evaluates whether the high usage alert button is shown.
     */
    var selectedMeter: UsageMeterData? = null
        set(value) {
            field = value
            updateHighUsageAlertButtonVisibility()
        }

    private var usageDataSet: UsageDataSet? = null

    private var usageGraphDataList: ArrayList<UsageGraphData> = ArrayList()

    private lateinit var loadFactorFromDate: Date

    private lateinit var loadFactorToDate: Date


    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): Fragment {
            val fragment = UsageOverviewFragment()
            val arg = Bundle()
            if (bundle != null) {
                arg.putAll(bundle)
            }
            fragment.arguments = arg
            return fragment
        }
    }


    private fun setupModule() {
        utilityType = UsageUtils.getUtilityTypeIntFromUtilityTypeString("E")
    }

    private fun setupBottomSheet() {

    }


    /**
     * Bill errors don't end the flow. A failed bill detail still asks for the forecast, and a
     * failed comparison still builds the tabs.
     */
    private fun handleCurrentBillError(
        usageOverviewFragment: UsageOverviewFragment, errorObserver: ErrorObserver
    ) {
        usageOverviewFragment.logHttpError(errorObserver)
        usageOverviewFragment.hideLoader()
        when {
            errorObserver.requestTag == "CURRENT_BILL_DETAIL" -> {
                usageOverviewFragment.getBillForCast()
            }

            errorObserver.requestTag == "DASHBOARD_BILL_COMPARISION" -> {
                usageOverviewFragment.setupTabLayout()
            }
        }
    }


    private fun handleProjectedUsage(
        usageOverviewFragment: UsageOverviewFragment,
        data: ProjectedUsageData
    ) {
        usageOverviewFragment.bindProjectedDataToUsageDataset(data)
        // On the weather path the loader is not hidden here, and weather is requested only when
        // the graph list has entries.
        if (usageFilterData.filterSelection.isShowWeather) {
            if (usageGraphDataList.size != 0) {
                usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                usageOverviewFragment.getWeatherData()
            }
        } else {
            usageOverviewFragment.hideLoader()
            usageOverviewFragment.loadUsageDataToUI()
        }

    }

    private fun handleUsageError(
        usageOverviewFragment: UsageOverviewFragment,
        errorObserver: ErrorObserver
    ) {
        usageOverviewFragment.logHttpError(errorObserver)
        usageOverviewFragment.hideLoader()

        // A `when` runs only its first matching branch, so GET_NET_USAGE and the demand tags are
        // always handled by this first branch. Branches that return skip the error-code handling
        // below; the others fall through to it.
        when {

            errorObserver.requestTag == "GET_NET_USAGE" ||
                    errorObserver.requestTag == "GET_GENERATION" ||
                    errorObserver.requestTag == "GET_DEMAND_ELECTRIC" ||
                    errorObserver.requestTag == "GET_DEMAND_WATER" -> {
                // Weather is fetched only when chart items exist; calculateWeatherDate needs them
                // first.
                if (usageFilterData.filterSelection.isShowWeather && usageDataSet?.usageChartDataItems?.size.parse() != 0) {
                    usageDataSet?.usageChartDataItems?.let { calculateWeatherDate(it) }
                    getWeatherData()
                }
                return
            }

            errorObserver.requestTag == "GET_WEATHER_DATA" -> {
                loadUsageDataToUI()
                return
            }

            // A failed generation request does not stop the screen: rates and graph data are still
            // requested and the UI is loaded with what is available.
            errorObserver.requestTag == "https://api.example/Usage/GetUsageGenerationNew" -> {
                getUsageRates()
                getUsageGraphData()
                loadUsageDataToUI()
                return
            }

            errorObserver.requestTag == "GET_USAGE_RATES" -> {
                binding.tvNoUsageRatesData?.makeVisible()
                binding.usageRatesChart?.makeGone()
                binding.usageRatesChartWater?.makeGone()
            }

            errorObserver.requestTag == "GET_ELECTRIC" ||
                    errorObserver.requestTag == "GET_WATER" ||
                    errorObserver.requestTag == "GET_GAS" ||
                    errorObserver.requestTag == "GET_NET_USAGE" -> {

                loadUsageDataToUI()
            }

            errorObserver.requestTag == "GET_DEMAND_ELECTRIC" ||
                    errorObserver.requestTag == "GET_DEMAND_WATER" -> {
                loadUsageDataToUI()
                return
            }

            errorObserver.requestTag == "GET_PROJECTED_ELECTRIC" or
                    (errorObserver.requestTag == "GET_PROJECTED_WATER") or
                    (errorObserver.requestTag == "GET_PROJECTED_GAS") -> {

                loadUsageDataToUI()
                return
            }
        }

        // Reached only by tags whose branch above did not return.
        when (errorObserver.errorCode) {
            401 -> {
                SCMAlertDialog.showLogoutMessage(requireActivity())
            }

            // The no-connection dialog retries by reloading all usage data.
            105 -> {
                showNoConnectionDialog { usageOverviewFragment.getUsageData() }
            }
            // These codes show an indefinite snackbar whose retry action reloads the usage data.
            102, 103 -> {
                activity?.let {
                    SCMSnackBar.showSnackBar(
                        it,
                        errorObserver.message,
                        Snackbar.LENGTH_INDEFINITE,
                        usageOverviewFragment.getLabelText(R.string.ML_Retry),
                        { view -> handleRetryClick(usageOverviewFragment, view) }
                    )
                }
            }

            else -> {
                // GET_USAGE_RATES falls through to here but gets no dialog, because its failure is
                // already shown inline by the no-rates text above.
                if (errorObserver.requestTag != "GET_USAGE_RATES") activity?.let { SCMAlertDialog.showDialog(errorObserver.message, it) }
            }
        }
    }


    private fun handlePreferenceUpdate(
        usageOverviewFragment: UsageOverviewFragment,
        preference: NotificationPreference
    ) {
        usageOverviewFragment.hideLoader()
        startActivity(
            NotificationfPreffActivity.createIntent(
                requireContext(),
                "PREF_HIGH_USAGE_NOTIFICATION",
                NotificationPreffDetailFragment.getBundleArguments(preference, "")
            )
        )
    }

    /**
     * The clicked view is not used; any retry reloads everything.
     */
    private fun handleRetryClick(usageOverviewFragment: UsageOverviewFragment, view: View) {
        usageOverviewFragment.getUsageData()
    }


    /**
     * Both load factor dates must be set before this runs, since reading an unset lateinit
     * property throws.
     */
    private fun setSelectedMonthDuration() {
        binding.tvUsagePeriod?.let { tv ->

            val fDate = SCMDateUtils.convertDateToString(
                loadFactorFromDate, "MMM yyyy")
            val lDate = SCMDateUtils.convertDateToString(
                loadFactorToDate, "MMM yyyy")
            // Lowercased so the label reads mid-phrase between the two months.
            val strTo= getLabelText(R.string.Usage_Lbl_To).lowercase()
            "$fDate $strTo $lDate".also { tv.text = it }
        }

    }


    private fun setUpRecycleView() {

        binding.rcvComparisonList?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            ItemAnimatorUtils.setDefaultItemAnimator(recyclerView)
            // Horizontal list with a 2dp gap between items.
            recyclerView.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_2dp).toInt(),0))
        }

        binding.rcvMonthlyOffPeakList?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            ItemAnimatorUtils.setDefaultItemAnimator(recyclerView)
            recyclerView.addItemDecoration(LineDecoration(recyclerView.context))
            // Rows get a divider line and the same 2dp spacing.
            recyclerView.addItemDecoration(SpaceItemDecorator(SCMUIUtils.getDimen(R.dimen.margin_2dp).toInt(),0))
        }
    }


    private fun setUsageColorAsPerUsageValue(usageGraphData: UsageChartData) {

        // Utility type 2 keeps the color it already has. Other types take it from the lowercased
        // tierTou, and an unknown tier keeps its current color.
        if (utilityType != 2) {
            usageGraphData.usageColorCode = when (usageGraphData.tierTou.lowercase()) {
                UsageGraphData.SUPER_OFF_PEAK_VALUE, UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY -> UsageGraphData.SUPER_OFF_PEAK_COLOR_CODE
                UsageGraphData.OFF_PEAK_VALUE -> UsageGraphData.OFF_PEAK_COLOR_CODE
                UsageGraphData.ON_PEAK_VALUE -> UsageGraphData.ON_PEAK_COLOR_CODE
                UsageGraphData.USAGE_MISC -> UsageGraphData.MISC_COLOR_CODE
                else -> usageGraphData.usageColorCode
            }
        }

        // The generation color is set for every utility type.
        usageGraphData.generationValueColorCode = UsageGraphData.GENERATION_COLOR_CODE

    }

}
