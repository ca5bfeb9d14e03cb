/*
 * Android input filter for decimal numbers: filter builds the text the edit would produce and
 * rejects it unless it matches the digit-count pattern. checkMaxValueRule then refuses text that
 * has a dot while no decimals are allowed, text that does not parse, or a value above maxValue.
 */
package com.pelnelio.scm.application.utils.input_filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalDigitsFilter : InputFilter {
    private val maxDecimalDigits: Int
    private val maxIntegerDigits: Int
    private val maxValue: Double

    constructor(
        maxDecimalDigits: Int = 2,
        maxIntegerDigits: Int = 100,
        maxValue: Double = Double.MAX_VALUE
    ) {
        this.maxDecimalDigits = maxDecimalDigits
        this.maxIntegerDigits = maxIntegerDigits
        this.maxValue = maxValue
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned,
        dstart: Int, dend: Int
    ): CharSequence? {
        val keptPart = StringBuilder(dest)
        keptPart.replace(dstart, dend, source.subSequence(start, end).toString())
        val newString = keptPart.toString()
        // With the defaults the pattern is (([0-9]{1})([0-9]{0,99})?)?(\.[0-9]{0,2})?, so "12.345"
        // fails while "", "." and "5." match.
        val r = "(([0-9]{1})([0-9]{0," + (maxIntegerDigits - 1) + "})?)?(\\.[0-9]{0,"+ maxDecimalDigits+"})?"
        val p = Pattern.compile(r)
        val matcher = p.matcher(newString)
        if (!matcher.matches()) {
            //Don't allow
            return if (source.length == 0) {  // Removing a charater
                dest.subSequence(dstart, dend)
            } else {
                ""
            }
        }

        // Need to check max value
        return checkMaxValueRule(keptPart.toString())
    }

    private fun checkMaxValueRule(newString: String): CharSequence? {
        // The pattern still matches "5." when maxDecimalDigits is 0; this check rejects it.
        if (newString.contains(".") && maxDecimalDigits == 0) {
            return ""
        }
        var input: Double
        try {
            // Empty text or a lone "." fails to parse here; the "" returned drops typed input, but
            // for a deletion it equals the deletion itself, which still goes through.
            input = java.lang.Double.parseDouble(newString)
        } catch (nfe: NumberFormatException) {
            return ""
        }

        return if (input > maxValue) {
            ""
        } else {
            null
        }
    }

}
