package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * Fails when every digit or letter of the text is '0', so "0000" and "000-00" fail. Mask
 * separators are ignored, and an empty text passes (NotEmptyRule decides about that).
 */
class NotAllZeroRule(errorMessage: String) : BaseRule(errorMessage) {

    override fun validate(value: String?): Boolean {
        val characters = (value ?: "").filter { it.isLetterOrDigit() }
        if (characters.isEmpty()) {
            return true
        }
        return characters.any { it != '0' }
    }
}
