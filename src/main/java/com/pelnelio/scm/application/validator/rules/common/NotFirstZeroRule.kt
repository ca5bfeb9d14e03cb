package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * Fails when the first digit or letter of the text is '0', so "(012) 345-6789" fails. Mask
 * separators are ignored. An empty text passes only when the field is not required.
 */
class NotFirstZeroRule(errorMessage: String, private val isRequired: Boolean = true) :
    BaseRule(errorMessage) {

    override fun validate(value: String?): Boolean {
        val first = (value ?: "").firstOrNull { it.isLetterOrDigit() } ?: return !isRequired
        return first != '0'
    }
}
