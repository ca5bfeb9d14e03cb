/*
 * Reads and writes per-module last-updated dates in the lastUpdatedApi table, with each database
 * access wrapped in a Callable and passed to CommonHelper.executeTaskAndReturnResult.
 * isApiLastUpdatedDateChanged compares the date stored here with the date MasterHelper keeps for
 * the same module id, so the result depends on both tables.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.database.entities.LastUpdatedApiData
import com.pelnelio.scm.application.utils.isNonEmptyString
import java.util.concurrent.Callable

object LastUpdatedHelper {

    /**
     * A missing row or a null lastUpdated gives an empty string.
     */
    fun getLastUpdatedDateFromMasterTable(moduleId: String): String =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.lastUpdatedApi.getALlUpdatedApi(moduleId)?.lastUpdated
                ?: ""
        }, "")

    fun insertOrUpdateMasterData(data: LastUpdatedApiData) =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.lastUpdatedApi.insertOrUpdateData(data)
        }, Unit)

    /**
     * check master api last updated date
     */
    fun isApiLastUpdatedDateChanged(moduleId: String): Boolean {
        val lastUpdatedDate = getLastUpdatedDateFromMasterTable(moduleId)
        val apiDate = MasterHelper.getLastUpdatedDateFromMasterTable(moduleId)
        // An empty stored date counts as changed. Otherwise case is ignored, so "ABC" against
        // "abc" counts as unchanged.
        return if (!lastUpdatedDate.isNonEmptyString())
            true
        else
            !lastUpdatedDate.equals(
                apiDate,
                true
            ) // last updated dates are not equal
    }


}
