/*
 * Keeps the master table, which holds a last-updated date per module id, and decides from it
 * whether a module's data has changed. Rows are written one at a time or as a whole list.
 * LastUpdatedHelper reads the same dates to compare them against its own table.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.database.entities.MasterData
import com.pelnelio.scm.application.utils.isNonEmptyString
import java.util.concurrent.Callable

object MasterHelper {

    /**
     * Returns an empty string when the module has no row or its date is null, and
     * isLastUpdatedDateChanged treats that as changed.
     */
    fun getLastUpdatedDateFromMasterTable(moduleId: String): String =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.masterApiDao.getMasterData(moduleId)?.lastUpdated
                ?: ""
        }, "")

    fun insertOrUpdate(masterData: MasterData) =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.masterApiDao.insertOrUpdateData(masterData)
        }, Unit)

    fun insertOrUpdateMasterData(data: java.util.ArrayList<MasterData>) =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.masterApiDao.insertMasterUrl(data)
        }, Unit)

    fun isLastUpdatedDateChanged(moduleId: String, currentAPIDate: String): Boolean {
        val lastUpdatedDate = getLastUpdatedDateFromMasterTable(moduleId)
        // For example, a stored empty date gives true. A stored "ABC" with currentAPIDate "abc"
        // gives false, because case is ignored.
        return if (!lastUpdatedDate.isNonEmptyString())
            true
        else
            !lastUpdatedDate.equals(
                currentAPIDate,
                true
            ) // last updated dates are not equal
    }
}
