package com.pelnelio.scm.module.contact_support.view

import com.pelnelio.scm.R

/**
 * String resource ids the contact form compares topic ids against.
 */
object StringId {
    val CCPA_CA_Resident_Rights_Request = R.string.CCPA_CA_Resident_Rights_Request
}
