/*
 * Wraps the utility table of the local database. One row can be read by utility id, a list can be
 * inserted or updated, and rows can be deleted either all at once or for a single id. Each DAO
 * call runs through CommonHelper.executeTaskAndReturnResult.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.database.entities.GetUtilityData

object UtilityHelper {

    // ---- Public API -----------------------------------------------------------

    fun getUtilityInfo(utilityId: Int = 0): GetUtilityData? =
        CommonHelper.executeTaskAndReturnResult(
            {
                // Callers that omit utilityId look up id 0. The result is nullable, so a missing
                // row must be handled.
                GlobalAccess.getInstance()!!
                        .getSCMDatabase().utilityDao.getUtilityDataByUtilityId(utilityId)
            },
            null
        )

    fun insertOrUpdateUtilityData(utilityDataList: ArrayList<GetUtilityData>) {
        CommonHelper.executeTaskAndReturnResult(
            {
                GlobalAccess.getInstance()!!
                        .getSCMDatabase().utilityDao.insertOrUpdateUtilityData(utilityDataList)
            },
            Unit
        )
    }

    fun deleteAllUtilityData() {
        CommonHelper.executeTaskAndReturnResult(
            {
                // Removes every utility row, unlike deleteUtilityDataByUtilityId below.
                GlobalAccess.getInstance()!!
                        .getSCMDatabase().utilityDao.deleteUtilityData()
            },
            Unit
        )
    }

    fun deleteUtilityDataByUtilityId(utilityId: Int = 0) {
        CommonHelper.executeTaskAndReturnResult(
            {
                // Called without an argument, this deletes the row for id 0.
                GlobalAccess.getInstance()!!
                        .getSCMDatabase().utilityDao.deleteUtilityDataByUtilityId(utilityId)
            },
            Unit
        )
    }
}
