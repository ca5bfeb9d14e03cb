package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * Fails on null, empty or whitespace-only text.
 */
class NotEmptyRule(errorMsg: String = "Value must not be empty") : BaseRule(errorMsg) {

    override fun validate(value: String?): Boolean {
        return !value.isNullOrBlank()
    }
}
