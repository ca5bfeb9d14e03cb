/*
 * Wraps the maintenance table through maintenanceDao with three operations: a bulk insert, a
 * delete of stored data, and a read that returns only the first stored entry.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.database.entities.MaintenanceDataEntity
import java.util.concurrent.Callable

object MaintenanceHelper {

    fun getMaintenanceData(pageNumber: Int = 1, pageSize: Int = 1): MaintenanceDataEntity? =
        CommonHelper.executeTaskAndReturnResult(Callable {
            val list = GlobalAccess.getInstance()!!.scmDatabase.maintenanceDao.all
            // firstOrNull gives null on an empty table instead of throwing, and any entries after
            // the first are ignored.
            list.firstOrNull()
        }, null)

    /**
     * The whole list goes to the DAO in one call.
     */
    fun insertMaintenanceData(maintenanceDataEntity: List<MaintenanceDataEntity>) =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.maintenanceDao.insertMaintenanceData(
                maintenanceDataEntity
            )
        }, Unit)


    fun deleteMaintenanceData() =
        CommonHelper.executeTaskAndReturnResult(Callable {
            GlobalAccess.getInstance()!!.scmDatabase.maintenanceDao.deleteMaintenance()
        }, Unit)
}
