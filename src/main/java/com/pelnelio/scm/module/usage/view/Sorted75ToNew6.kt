/*
 * Sorts UsageGraphData items from earliest to latest readingToNewAsDate using compareValues, which
 * ranks a null date ahead of non-null ones.
 */
package com.pelnelio.scm.module.usage.view

import com.pelnelio.scm.module.usage.model.UsageGraphData

class Sorted75ToNew6<T> : Comparator<UsageGraphData> {
    override fun compare(usageGraphData: UsageGraphData, usageGraphData2: UsageGraphData): Int {
        return compareValues(
            usageGraphData.readingToNewAsDate,
            usageGraphData2.readingToNewAsDate
        )
    }
}
