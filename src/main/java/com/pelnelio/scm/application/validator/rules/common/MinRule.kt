package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * Passes when the text has at least minLength characters.
 */
class MinRule(private val minLength: Int, errorMessage: String) : BaseRule(errorMessage) {

    override fun validate(value: String?): Boolean {
        return (value ?: "").length >= minLength
    }
}
