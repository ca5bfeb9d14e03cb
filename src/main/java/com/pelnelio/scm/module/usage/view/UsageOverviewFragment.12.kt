package com.pelnelio.scm.module.usage.view

import android.widget.RadioGroup
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.widget.SCMRadioButton
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.usage.model.UsageGraphData
import java.util.Date

// Usage overview screen: sets up the utility tabs, opens the usage alert settings and
// merges tiered time-of-use usage entries per month.
class UsageOverviewFragment :
    BaseUsageFragment(),
    FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private lateinit var binding: UsageOverviewFragmentBinding
    private var isSolarVisible: Boolean = false
    private var utilityCount = 0
    /**
     * The cast needs the Int tags that setupTabLayout assigns before this listener is attached.
     */
    private val onUtilityChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        setUtilityType(group.findViewById<SCMRadioButton>(checkedId).tag as Int)
        getUsageFilterData().isCompareWithPastUsage = false
    }

    private fun setupTabLayout() {
        binding.rbUtilityPower.tag = 1
        binding.rbUtilityWater.tag = 2
        binding.rbUtilityGas.tag = 3
        binding.rbUtilitySolar.tag = 4
        utilityCount = 0
        // Detached so the visibility setup below does not fire utility changes.
        binding.segmentUtility?.setOnCheckedChangeListener(null)
        binding.rbUtilityPower.makeVisible()
        // Power is always shown and counted, so the segment appears only when the solar tab is
        // also visible.
        ++utilityCount
        val serAdd = Utility.getDefaultServiceAddress()
        // Case-insensitive, so "Y" or "y" enables the solar/net tab.
        isSolarVisible = clean(serAdd?.netMetering).equals("y", true)

        if (isSolarVisible) {
            getUsageFilterData().isSolarNetVisible = true
            binding.rbUtilitySolar.makeVisible()
            ++utilityCount
        } else {
            getUsageFilterData().isSolarNetVisible = false
            binding.rbUtilitySolar.makeGone()
        }
        if (utilityCount > 1) {
            binding.segmentUtility.makeVisible()
            binding.segmentUtility.updateBackground()
        } else {
            binding.segmentUtility.makeGone()
        }
        // Reattached before the checked state is set, so a new check calls setUtilityType and
        // clears compare-with-past.
        binding.segmentUtility?.setOnCheckedChangeListener(onUtilityChangeListener)
        // Any other utility type leaves the current check unchanged.
        when (getUtilityType()) {
            1 -> binding.rbUtilityPower.isChecked = true
            2 -> binding.rbUtilityWater.isChecked = true
            3 -> binding.rbUtilityGas.isChecked = true
            4 -> binding.rbUtilitySolar.isChecked = true
        }
        manageToolbar()
    }

    private fun showUsageAlertScreen() {
        NavigationUtils.openSelectedModule(requireContext(), "NOTIFICATION_PREFF")
    }

    // Months with several entries are merged: all super off-peak tiers become one summed
    // entry, every other tier is summed into one entry per tier.
    private fun sumTierTouDataIfMoreEntries(list: ArrayList<UsageGraphData>?): ArrayList<UsageGraphData?> {
        val  updatedList = arrayListOf<UsageGraphData?>()
        list?.let { dataList ->

            val groupedByYearMonth = dataList.groupBy { it.monthYearMMYYYYReadingTo }

            // Per month, the output holds the merged super off-peak entry first, then one entry
            // per other tier.
            groupedByYearMonth.forEach { (_, monthGroup) ->
                if (monthGroup.size == 1) {
                    monthGroup.firstOrNull()?.let { item ->
                        updatedList.add(item)
                    }
                } else {
                    // Process group with multiple entries

                    // Create summarized data
                    val superOffPeakValue = monthGroup.groupBy { it.tierTou }.filter {
                        // Both super off-peak keys match, ignoring case.
                        it.key.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE, true)
                                || it.key.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, true)
                    }.map { (key, value) ->
                        value.firstOrNull()?.let { item ->
                            item.amount = value.sumOf { it.amount.parseDouble() }.toString()
                            item.consumption = value.sumOf { it.consumption.parseDouble() }.toString()
                            // The merged entry spans the earliest from-date to the latest
                            // to-dates.
                            item.readingFromAsDate = value.sortedBy { it.readingFromAsDate }.firstOrNull()?.readingFromAsDate ?: Date()
                            item.readingFrom = SCMDateUtils.convertDateToString(value.sortedBy { it.readingFromAsDate }.first().readingFromAsDate, "yyyy-MM-dd'T'HH:mm:ss")
                            item.readingToAsDate = value.sortedBy { it.readingToAsDate }.last().readingToAsDate
                            item.readingToNewAsDate = value.sortedBy { it.readingToNewAsDate }.last().readingToNewAsDate
                            item.readingTo = SCMDateUtils.convertDateToString(value.sortedBy { it.readingToAsDate }.last().readingToAsDate, "yyyy-MM-dd'T'HH:mm:ss")
                            item.readingToNew = SCMDateUtils.convertDateToString(value.sortedBy { it.readingToNewAsDate }.last().readingToNewAsDate, "yyyy-MM-dd'T'HH:mm:ss")

                        }
                        // groupBy never yields an empty group, so this is never null.
                        value.firstOrNull()
                    }

                    val withoutSuperOff = monthGroup.groupBy { it.tierTou }.filter {
                        !it.key.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE, true)
                                && !it.key.equals(UsageGraphData.SUPER_OFF_PEAK_VALUE_HOURLY, true)
                    }.map { (key, value) ->
                        value.first().also { item ->
                            item.amount = value.sumOf { it.amount.parseDouble() }.toString()
                            item.consumption = value.sumOf { it.consumption.parseDouble() }.toString()
                            item.readingFromAsDate = value.sortedBy { it.readingFromAsDate }.firstOrNull()?.readingFromAsDate ?: Date()
                            item.readingFrom = SCMDateUtils.convertDateToString(value.sortedBy { it.readingFromAsDate }.firstOrNull()?.readingFromAsDate ?: Date(), "yyyy-MM-dd'T'HH:mm:ss")
                            item.readingToAsDate = value.sortedBy { it.readingToAsDate }.last().readingToAsDate
                            item.readingToAsDate = value.sortedBy { it.readingToAsDate }.last().readingToAsDate
                            item.readingToNewAsDate = value.sortedBy { it.readingToNewAsDate }.last().readingToNewAsDate
                            item.readingTo = SCMDateUtils.convertDateToString(value.sortedBy { it.readingToAsDate }.last().readingToAsDate, "yyyy-MM-dd'T'HH:mm:ss")
                            item.readingToNew = SCMDateUtils.convertDateToString(value.sortedBy { it.readingToNewAsDate }.last().readingToNewAsDate, "yyyy-MM-dd'T'HH:mm:ss")
                        }
                    }
                    // The standard and hourly super off-peak keys form separate groups, so they
                    // are summed again into one entry here.
                    superOffPeakValue.firstOrNull()?.let { item ->
                        item.amount = superOffPeakValue.sumOf { it?.amount.parseDouble() }.toString()
                        item.consumption = superOffPeakValue.sumOf { it?.consumption.parseDouble() }.toString()
                    }
                    // Months with no super off-peak tier add nothing here.
                    if (superOffPeakValue.firstOrNull() != null) {
                    updatedList.add(superOffPeakValue.firstOrNull())}
                    updatedList.addAll(withoutSuperOff)
                }
            }
        }

        return updatedList
    }
}
