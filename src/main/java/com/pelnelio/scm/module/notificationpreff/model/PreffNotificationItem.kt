/*
 * Carries a view type plus email and text targets, each with an enable flag that defaults to off.
 * The four view type codes, 1 to 4, are private and exposed only through the companion getters,
 * one getter for each code.
 */
package com.pelnelio.scm.module.notificationpreff.model

class PreffNotificationItem(
    val viewType: Int,
    var isEmailEnable: Boolean = false,
    var email : String = "user@mail.example",
    var isTextEnable: Boolean = false,
    var text : String = "555-010-0100"
) {

    companion object {

        private val QUIET_HOURS = 1
        private val BILLING = 2
        private val OUTAGE = 3
        private val PROGRAMS = 4

        fun getQUIET_HOURS(): Int {
            return QUIET_HOURS
        }

        fun getBILLING(): Int {
            return BILLING
        }

        fun getOUTAGE(): Int {
            return OUTAGE
        }

        fun getPROGRAMS(): Int {
            return PROGRAMS
        }


    }
}
