package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * A zip code is either the short form (minLength digits) or the long form (maxLength digits):
 * "12345" and "12345-6789" pass for (9, 5), "123456" does not. Non-digits such as the hyphen are
 * not counted.
 */
class ZipMinMaxRule(private val maxLength: Int, private val minLength: Int, errorMessage: String) :
    BaseRule(errorMessage) {

    override fun validate(value: String?): Boolean {
        val digits = (value ?: "").count { it.isDigit() }
        return digits == minLength || digits == maxLength
    }
}
