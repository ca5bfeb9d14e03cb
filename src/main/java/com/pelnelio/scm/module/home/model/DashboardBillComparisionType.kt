/*
 * String keys naming comparison bars; LAST_YEAR_BILL's value is "LAST_YEAR", not its constant's
 * name.
 */
package com.pelnelio.scm.module.home.model

class DashboardBillComparisionType {
    companion object {
        const val CURRENT_BILL = "CURRENT_BILL"
        const val EMPTY_BILL_BAR = "EMPTY_BILL_BAR"
        const val LAST_YEAR_BILL = "LAST_YEAR"
        const val PREVIOUS_BILL = "PREVIOUS_BILL"
    }
}
