/*
 * Holds the date range, periodicity and unit that usage data is filtered by.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import java.util.Date

class UsageFilter() {

    companion object {
        const val DOLLAR = "Dollar"
        const val VALUE = "Value"
    }

    enum class UsageUnit {
        VALUE,CURRENCY
    }

    /**
     * Both dates are lateinit, so initialize or reset must run before either is read.
     */
    lateinit var startDate: Date
    lateinit var endDate: Date
    var periodicity: Periodicity = Periodicity.MONTHLY
    var usageUnitType: UsageUnit = UsageUnit.CURRENCY


    fun initialize() {
        endDate = Date()
        startDate = SCMDateUtils.getPreviousDate(endDate, 23)
    }

    /**
     * Unlike initialize, also restores the default periodicity and unit.
     */
    fun reset() {
        initialize()
        periodicity = Periodicity.MONTHLY
        usageUnitType = UsageUnit.CURRENCY
    }

}
