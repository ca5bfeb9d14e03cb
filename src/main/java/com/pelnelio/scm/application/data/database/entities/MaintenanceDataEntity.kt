/*
 * Holds the details of a maintenance window read from JSON by mapWithJson. The status flag drives
 * three derived checks.
 */
package com.pelnelio.scm.application.data.database.entities

import org.json.JSONObject

class MaintenanceDataEntity {
    var maintenanceStatus: Boolean = false
    var maintenanceStartDate: String = ""
    var maintenanceEndDate: String = ""
    var maintenanceDuration: Long = 0
    var maintenanceID: Int = 0
    var lastUpdated: String = ""
    var maintenanceDetail: String = ""
    var utilityId: Int = 0
    var experienceId: Int = 0
    var updatedBy: Int = 0

    /**
     * isMaintenance and isOnGoingMaintenance both mirror the status flag, while
     * isScheduledMaintenance is its negation, so a false status counts as scheduled.
     */
    val isMaintenance: Boolean
    get() {
        return maintenanceStatus
    }
    val isOnGoingMaintenance: Boolean
    get() {
        return maintenanceStatus
    }
    val isScheduledMaintenance: Boolean
    get() {
        return !maintenanceStatus
    }

    companion object {
        /**
         * The date keys are read with the "maintainance" spelling, and the message fills
         * maintenanceDetail. Missing ints become 0 and a missing status becomes false.
         * maintenanceDuration and maintenanceID are not set here and stay 0.
         */
        fun mapWithJson(jsonObject: JSONObject): MaintenanceDataEntity {
            val maintenanceData = MaintenanceDataEntity()
            maintenanceData.maintenanceStatus = jsonObject.optBoolean("status", false)
            maintenanceData.maintenanceStartDate = jsonObject.optString("maintainanceStartDate")
            maintenanceData.maintenanceEndDate = jsonObject.optString("maintainanceEndDate")
            maintenanceData.lastUpdated = jsonObject.optString("lastUpdated")
            maintenanceData.maintenanceDetail = jsonObject.optString ("message")
            maintenanceData.utilityId = jsonObject.optInt("utilityId", 0)
            maintenanceData.experienceId = jsonObject.optInt("experienceId", 0)
            maintenanceData.updatedBy = jsonObject.optInt("updatedBy", 0)
            return maintenanceData
        }
    }
}
