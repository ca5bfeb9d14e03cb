/*
 * Integer codes for each kind of contact-support item, from FAQ through feedback, held as
 * compile-time constants.
 */
package com.pelnelio.scm.module.contact_support.model

class ContactSupportItemType {
    companion object {
        const val FAQ = 1
        const val CONTACT_US = 2
        const val PAYMENT_ARRANGEMENTS = 3
        const val CUS_ASSIS_SERVICE = 4
        const val CARE_INFO = 5
        const val FEEDBACK = 6

    }
}
