/*
 * Compares two UsageGraphData items by readingFromAsDate with compareValues, giving ascending
 * order and placing a null date first.
 */
package com.pelnelio.scm.module.usage.view

import com.pelnelio.scm.module.usage.model.UsageGraphData

class Sorted88From1<T> : Comparator<UsageGraphData> {
    override fun compare(usageGraphData: UsageGraphData, usageGraphData2: UsageGraphData): Int {
        return compareValues(
            usageGraphData.readingFromAsDate,
            usageGraphData2.readingFromAsDate
        )
    }
}
