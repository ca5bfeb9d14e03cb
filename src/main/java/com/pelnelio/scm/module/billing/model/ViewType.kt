/*
 * Defines integer codes, 1 through 13, for the kinds of billing list items.
 */
package com.pelnelio.scm.module.billing.model

class ViewType {
    companion object{
        /**
         * The codes are distinct, and any code that switches on them depends on that, so a new
         * kind needs an unused number.
         */
        const val BILL_BREAKDOWN = 1
        const val BILLING = 2
        const val BILL_LAST_MONTH_COMPARISION = 3
        const val BILL_LAST_MONTH_COMPARISION_ITEM = 4
        const val YOU_MAY_ALSO = 5
        const val SIMPLE_OPTION_ITEM = 6
        const val BILLING_HISTORY_ITEM =7
        const val PAYMENT_HISTORY_ITEM = 8
        const val PAYMENT_ACTIVITY_ITEM =9
        const val ACCOUNT_OVERVIEW_ITEM =10
        const val USAGE_HISTORY_ITEM =11
        const val TAXES_HISTORY_ITEM =12
        const val FUTURE_PAYMENT_ITEM =13
    }
}
