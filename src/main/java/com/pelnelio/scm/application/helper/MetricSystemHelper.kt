/*
 * Serves metric values by key from SCMCache.metricCache, backed by the metricSystemDAO table. On
 * first use, getMetric fills the map through the private loader, which copies each row's
 * metricSystemId and value. insertMetricSystemData empties the map and replaces the table rows, so
 * the next getMetric call reloads from the new data.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.SCMCache
import com.pelnelio.scm.application.data.database.entities.GetMetricSystemData
import java.util.concurrent.Callable

object MetricSystemHelper {

    fun deleteMetricSystemData(): Unit =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.metricSystemDAO.deleteMetricSystemData()
        }, Unit)

    private fun getMetricSystemDataList(): java.util.ArrayList<GetMetricSystemData> =
        CommonHelper.executeTaskAndReturnResult(
            Callable {
                val metricSystemDataList =
                    GlobalAccess.getInstance()!!.scmDatabase.metricSystemDAO.all
                // A repeated metricSystemId overwrites the earlier entry, so the last row wins.
                for (i in metricSystemDataList.indices) {
                    SCMCache.metricCache[metricSystemDataList[i].metricSystemId] =
                        metricSystemDataList[i].value
                }
                metricSystemDataList as java.util.ArrayList<GetMetricSystemData>
            },
            java.util.ArrayList<GetMetricSystemData>()
        )

    fun getMetric(metricKey: String, default: String): String {
        if (SCMCache.metricCache.isEmpty())
            getMetricSystemDataList()
        // Unknown keys or an empty table give the caller's default. For example, getMetric("x",
        // "0") returns "0" when no row has id "x".
        return SCMCache.metricCache[metricKey] ?: default
    }

    fun insertMetricSystemData(metricSystemData: java.util.ArrayList<GetMetricSystemData>) {
        // The map is cleared before writing so stale values are not served once the new rows are
        // stored.
        SCMCache.metricCache.clear()
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.metricSystemDAO.deleteMetricSystemData()
            GlobalAccess.getInstance()!!.scmDatabase.metricSystemDAO.insertMetricSystemData(
                metricSystemData
            )
        }, Unit)
    }

}
