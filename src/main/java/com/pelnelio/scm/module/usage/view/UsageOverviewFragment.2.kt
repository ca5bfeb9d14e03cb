package com.pelnelio.scm.module.usage.view

import android.view.View
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.view.adapterdeligates.MonthlyOffPeakPlanAdapter
import com.pelnelio.scm.module.usage.view.adapterdeligates.UsageTierTouDetailAdapterDelegate
import java.util.HashSet

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener, UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private lateinit var binding: UsageOverviewFragmentBinding
    private var currentBillDetail: BillSummary? = null
    private var usageGraphDataListOrigional = ArrayList<UsageGraphData>()
    private var usageGraphDataListALT = ArrayList<UsageGraphData>()
    private var usageGraphDataListMISC = ArrayList<UsageGraphData>()

    private fun bindDataToTierTou(usageTierTouList: ArrayList<UsageGraphData>?) {
        // Both cards start hidden on every call so a previous bind cannot leave one showing; the
        // branches below make them visible again only when they have data.
        binding.cvTierTouId?.makeGone()
        binding.cvMonthlyOffPeakPlan?.makeGone()
        // A null list gives false. An entry counts here only when it has no tier/TOU label but a
        // positive amount or consumption, e.g. empty label with amount "2.5".
        val isTodaybalUnderFreePlan =
            usageTierTouList?.any { it.tierTou.isEmptyString() && (it.amount.parseDouble() > 0.0 || it.consumption.parseDouble() > 0.0) }
                ?: false
        // Only utility type 1 builds either card; other types keep both hidden.
        if (utilityType == 1) {
            // true when any entry is of the miscellaneous usage type
            val isTOUOnly = usageTierTouList?.any {
                it.tierTou.equals(
                    UsageGraphData.USAGE_MISC,
                    true
                )
            } ?: false

            // The tier/TOU card is shown only if some entry is on-peak, off-peak, super-off-peak
            // or miscellaneous; otherwise it stays hidden.
            val usageData = usageTierTouList?.firstOrNull {
                it.tierTou.equals(UsageGraphData.ON_PEAK_VALUE, true) ||
                        it.tierTou.equals(UsageGraphData.OFF_PEAK_VALUE, true) ||
                        it.tierTou.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE, true) ||
                        it.tierTou.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, true) ||
                        it.tierTou.equals(UsageGraphData.USAGE_MISC, true)
            }
            usageData?.let {
                usageTierTouList?.let {
                    binding.headerLayoutId.txtVSelectedPlan?.visibility =
                        if (usageFilterData.filterSelection.isNetUsage) View.VISIBLE else View.GONE
                    binding.cvTierTouId?.makeVisible()
                    val tempTierTouList = ArrayList<UsageGraphData>()
                    val distinctFilter = HashSet<String>()
                    val reducedFilterdList =
                        usageTierTouList?.filter { distinctFilter.add(if (isDurationSelected("M")) it.monthYearMMYYYYReadingTo else it.readDate) }
                            ?.let { ArrayList(it) }

                    val list = ArrayList<UsageTierTouDetailAdapterDelegate.MyAdapterDelegateModule.ModuleData>()
                    reducedFilterdList?.forEachIndexed { index, data ->

                        list.add(
                            UsageTierTouDetailAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                                if (isDurationSelected("M")) data.monthYearMMYYYYReadingTo else data.readDate,
                                usageTierTouList,
                                usageFilterData.filterSelection.selectedTypeUnit == "D",
                                usageFilterData.filterSelection.isNetUsage,
                                decimalPlacesUsage,
                                usageFilterData.filterSelection.selectedDuration,
                                isTOUOnly,
                                isTodaybalUnderFreePlan,
                                usageUnit,
                                isDurationSelected("M")
                            )
                        )
                        // Entries belonging to the same period as this row.
                        val temp: java.util.ArrayList<UsageGraphData> =
                            if (usageFilterData.filterSelection.selectedDuration == "M") {
                                usageTierTouList.filter { it.monthYearMMYYYYReadingTo == reducedFilterdList[index].monthYearMMYYYYReadingTo }
                                    .toCollection(java.util.ArrayList())
                            } else {
                                usageTierTouList.filter { it.readDate == reducedFilterdList[index].readDate }
                                    .toCollection(java.util.ArrayList())
                            }
                        // Collected in super-off-peak, off-peak, on-peak order.
                        val superOffPeakUsage = temp.firstOrNull {
                            it.tierTou.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE, true) ||
                                    it.tierTou.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, true)
                        }
                        superOffPeakUsage?.let {
                            tempTierTouList.add(it)
                        }
                        val offPeakUsage = temp.firstOrNull {
                            it.tierTou.equals(UsageGraphData.OFF_PEAK_VALUE, true)
                        }
                        offPeakUsage?.let {
                            tempTierTouList.add(it)
                        }
                        val onPeakUsage = temp.firstOrNull {
                            it.tierTou.equals(UsageGraphData.ON_PEAK_VALUE, true)
                        }
                        onPeakUsage?.let {
                            tempTierTouList.add(it)
                        }
                    }
                    if (isTodaybalUnderFreePlan) {
                        binding.headerLayoutId.txtVConsumptionId?.makeVisible()
                    } else {
                        binding.headerLayoutId.txtVConsumptionId?.makeGone()
                    }
                    binding.rcvComparisonList.adapter =
                        BasicRecyclerViewAdapter(list, delegateManagerList)

                    if (isTOUOnly) {
                        binding.headerLayoutId.txtVMiscHeaderId?.makeVisible()
                    } else {
                        binding.headerLayoutId.txtVMiscHeaderId?.makeGone()
                    }
                }
            }

            // plan available for Monthly and VR-1G

            if (isDurationSelected("M")) {
                // A null bill summary or rate category compares as not equal, so the monthly plan
                // card is not shown.
                val isPlanAvailable =
                    currentBillDetail?.extension?.currentRateCat.equals("VR-1G", ignoreCase = true)
                if (isPlanAvailable && usageGraphDataListOrigional.isNotEmpty()) {

                    val tempGraphListOrigional = ArrayList<UsageGraphData>()
                    // Keys drop the time part, so all readings ending on the same day fall into
                    // one group.
                    val groupedMap = usageGraphDataListOrigional
                        .groupBy {
                            SCMDateUtils.convertStringToGivenDateFormat(
                                it.readingTo,
                                "yyyy-MM-dd'T'HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                        }
                    groupedMap.forEach { mapEntry ->

                        var totalAmount = 0.0
                        var totalConsumption = 0.0
                        var cloned: UsageGraphData? = null
                        mapEntry.value.forEach {
                            totalAmount += it.amount.parseDouble()
                            totalConsumption += it.consumption.parseDouble()
                        }
                        if (mapEntry.value.isNotEmpty()) {
                            // The day's first entry provides the remaining fields; amount and
                            // consumption become the day's totals. Two entries with "1.5" and
                            // "2.0" give one entry with amount "3.5".
                            cloned = mapEntry.value.first().makeClone()
                            cloned?.amount = totalAmount.toString()
                            cloned?.consumption = totalConsumption.toString()
                            tempGraphListOrigional.add(cloned)
                            cloned = null
                        }
                    }


                    val usageGraphDataListOrigionalFinal = ArrayList<UsageGraphData>()
                    // Keeps only days that also appear in the ALT list, in ALT order; a day
                    // repeated in ALT is added once per repeat.
                    usageGraphDataListALT.forEach { dataALT ->
                        tempGraphListOrigional.find { it.YYYY_MM_DD_readingToNew == dataALT.YYYY_MM_DD_readingToNew }
                            ?.let {
                                usageGraphDataListOrigionalFinal.add(it)
                            }
                    }

                    if (usageGraphDataListOrigionalFinal.isNotEmpty()) {
                        // newest reading first
                        usageGraphDataListOrigionalFinal.sortWith(Comparator { first, second ->
                            second.readingToNew.compareTo(first.readingToNew)
                        })
                        binding.cvMonthlyOffPeakPlan.makeVisible()
                        binding.llMonthlyOffPeakId.makeVisible()
                        // The two blank entries are added after sorting so they stay first and
                        // last. The adapter gets two more items than there are dates.
                        usageGraphDataListOrigionalFinal.add(0, UsageGraphData())
                        usageGraphDataListOrigionalFinal.add(UsageGraphData())
                        binding.cvMonthlyOffPeakPlan.makeVisible()
                        binding.rcvMonthlyOffPeakList.adapter = MonthlyOffPeakPlanAdapter(
                            usageGraphDataListOrigionalFinal,
                            usageFilterData.filterSelection.selectedDuration,
                            usageGraphDataListALT, usageGraphDataListMISC
                        )
                        binding.txtVMonthlyNoDataId.makeGone()
                    } else {
                        // The plan applies but no day matched ALT, so the card shows the no-data
                        // message instead of the list.
                        binding.cvMonthlyOffPeakPlan.makeVisible()
                        binding.llMonthlyOffPeakId.makeGone()
                        binding.txtVMonthlyNoDataId.makeVisible()
                    }
                } else {
                    binding.cvMonthlyOffPeakPlan.makeGone()
                    binding.txtVMonthlyNoDataId.makeGone()
                }
            } else {
                binding.cvMonthlyOffPeakPlan.makeGone()
                binding.txtVMonthlyNoDataId.makeGone()
            }
        }
    }

}
