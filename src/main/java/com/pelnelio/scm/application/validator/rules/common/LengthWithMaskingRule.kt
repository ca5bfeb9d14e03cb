package com.pelnelio.scm.application.validator.rules.common

import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.widget.text_input_layout.MaskTextWatcher

/**
 * Like LengthRule, but counts the text without the literal characters of maskingPattern ('#' marks
 * a typed character), so "(804) 555-1234" under "(###) ###-####" has length 10.
 */
class LengthWithMaskingRule(
    private val minLength: Int,
    private val maxLength: Int,
    error: String,
    private val maskingPattern: String,
    private val isMandatory: Boolean = true
) : BaseRule(error) {

    override fun validate(value: String?): Boolean {
        val unMasked = MaskTextWatcher.unformat(value ?: "", maskingPattern) ?: ""
        if (unMasked.isEmpty()) {
            return !isMandatory
        }
        return unMasked.length in minLength..maxLength
    }
}
