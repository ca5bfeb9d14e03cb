package com.pelnelio.scm.module.usage.view

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.module.usage.model.ISCMWeatherData
import com.pelnelio.scm.module.usage.model.SCMBars
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.UsageBarData
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import java.util.ArrayList

// Usage overview screen. Its nested value formatter supplies the bar and axis labels
// of the usage chart from the grouped bar data.
class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {
    private var weatherData: ArrayList<WeatherData> = arrayListOf()

    /**
     * Below class store value and return it to set Labels etc to chart.
     */
    class UsageValueFormatter : SCMBaseValueFormatter {
        private var weatherData: List<ISCMWeatherData>? = null
        private var scmGroupBars: SCMGroupBars? = null
        // Set by the three-argument constructor. After the no-argument constructor it must be
        // assigned before any label method runs, or reading it throws
        // UninitializedPropertyAccessException.
        lateinit var usageFilterData: UsageFilterData

        constructor() {}

        constructor(
            weatherData: List<ISCMWeatherData>? = null,
            scmGroupBars: SCMGroupBars,
            usageFilterData: UsageFilterData
        ) : this() {
            this.weatherData = weatherData
            this.scmGroupBars = scmGroupBars
            this.usageFilterData = usageFilterData
        }

        override fun getSecondaryFormattedValue(entryIndex: Int, axis: AxisBase): String {
            var label = ""
            if (usageFilterData.getFilterSelection().isNetUsage()) {
                if (entryIndex < (scmGroupBars!!.getBarData().get(0) as SCMBars).getBarData().size) {
                    if (scmGroupBars != null && (scmGroupBars!!.getBarData().get(0) as SCMBars).getBarData().get(
                            entryIndex
                        ) is UsageBarData
                    ) {
                        if (usageFilterData.getFilterSelection().getSelectedDuration() == "D") {
                        }
                    }
                }
            } else {
                if (scmGroupBars != null && entryIndex < scmGroupBars!!.getBarData().size) {
                    if ((scmGroupBars!!.getBarData().get(entryIndex) as SCMBars).getBarData()
                            .get(0) is UsageBarData
                    )
                        if (usageFilterData.getFilterSelection().getSelectedDuration() == "D") {
                        }
                }
            }
            return label
        }

        override fun getBarStackedLabel(
            value: Float,
            stackedEntry: BarEntry?
        ): String {
            return ""
        }

        // Returns an empty label when the index is out of range or the entry is not UsageBarData,
        // so the axis never indexes past the data.
        override fun getXAxisLabel(entryIndex: Int, axis: XAxis?): String {
            var label = ""
            // For net usage every x position is one entry of the first group. Otherwise each x
            // position is a separate group, and its first bar supplies the label.
            if (usageFilterData.getFilterSelection().isNetUsage()) {
                // The size check must pass before get(0) is read. With no groups the label stays
                // empty.
                if (scmGroupBars != null && scmGroupBars!!.getBarData().size > 0 && entryIndex < (scmGroupBars!!.getBarData()
                        .get(0) as SCMBars).getBarData().size
                ) {
                    if ((scmGroupBars!!.getBarData().get(0) as SCMBars).getBarData()
                            .get(entryIndex) is UsageBarData
                    ) {
                        // For duration "D" only the text before the first comma is kept, so
                        // "12,Mon" becomes "12". Other durations show the full primary label.
                        label =
                            if (usageFilterData.getFilterSelection().getSelectedDuration() != "D") {
                                ((scmGroupBars!!.getBarData().get(0) as SCMBars).getBarData()
                                    .get(entryIndex) as UsageBarData).primaryLabel
                            } else
                                ((scmGroupBars!!.getBarData().get(0) as SCMBars).getBarData()
                                    .get(entryIndex) as UsageBarData).getPrimaryLabel().split(",")[0]
                    }
                }
            } else {
                if (scmGroupBars != null && entryIndex < scmGroupBars!!.getBarData().size) {
                    // An empty group has no first bar to read, so it yields an empty label.
                    if ((scmGroupBars!!.getBarData().get(entryIndex) as SCMBars).getBarData().size > 0) {
                        if ((scmGroupBars!!.getBarData().get(entryIndex) as SCMBars).getBarData()
                                .get(0) is UsageBarData
                        ) {
                            label =
                                if (usageFilterData.getFilterSelection().getSelectedDuration() != "D") {
                                    ((scmGroupBars!!.getBarData().get(entryIndex) as SCMBars).getBarData()
                                        .get(0) as UsageBarData).primaryLabel
                                } else
                                    ((scmGroupBars!!.getBarData().get(entryIndex) as SCMBars).getBarData()
                                        .get(0) as UsageBarData).getPrimaryLabel().split(",")[0]

                        }
                    }
                }
            }
            return label
        }

        // Bars carry no value label of their own; only the x axis is labelled.
        override fun getBarLabel(barEntry: BarEntry?): String {
            return ""
        }

    }
}
