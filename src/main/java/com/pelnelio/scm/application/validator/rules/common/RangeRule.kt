package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule

/**
 * Passes when the text is a number within min..max, both inclusive. Currency signs and grouping
 * commas are ignored, so "$1,250.50" reads as 1250.5; anything that is not a number fails.
 */
class RangeRule(private val min: Double, private val max: Double, message: String) :
    BaseRule(message) {

    override fun validate(value: String?): Boolean {
        val number = (value ?: "").replace("$", "").replace(",", "").trim().toDoubleOrNull()
            ?: return false
        return number in min..max
    }
}
