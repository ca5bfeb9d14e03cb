/*
 * Same check as SelectStateRuleA: it passes when isNonEmptyString accepts the value, otherwise it
 * reports the select-State message.
 */
package com.pelnelio.scm.module.contact_support.view

import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.validator.rules.BaseRule

class SelectStateRuleB : BaseRule("Please select State.") {
    override fun validate(value: String?): Boolean {
        return value.isNonEmptyString()
    }
}
