/*
 * Validation rule that accepts a card number only when RegexCardValidator reports it valid; a null
 * value is checked as an empty string.
 */
package com.pelnelio.scm.module.payment_method.view

import com.pelnelio.scm.application.validator.card_validator.RegexCardValidator
import com.pelnelio.scm.application.validator.rules.BaseRule

class CardNumberRule(name: String) : BaseRule(name) {
    override fun validate(value: String?): Boolean {
        return RegexCardValidator.isValid(value ?: "").valid
    }
}
