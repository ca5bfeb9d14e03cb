/*
 * Android input filter for decimal numbers that adds a range gate: filter parses the edited text
 * with the parseDouble extension and refuses the input unless the value lies between min and
 * maxValue. It then applies the digit-count pattern and checkMaxValueRule to the same text.
 * Returning "" drops inserted text, while for a deletion it equals the deletion, so the deletion
 * still goes through.
 */
package com.pelnelio.scm.application.utils.input_filter

import android.text.InputFilter
import android.text.Spanned
import com.pelnelio.scm.application.utils.parseDouble
import java.util.regex.Pattern

class DecimalDigitsFilterDe : InputFilter {
    private val maxDecimalDigits: Int
    private val maxIntegerDigits: Int
    private val maxValue: Double
    private val min: Double

    constructor(
        min: Double = 1.0,
        maxDecimalDigits: Int = 2,
        maxIntegerDigits: Int = 100,
        maxValue: Double = Double.MAX_VALUE
    ) {
        this.min = min
        this.maxDecimalDigits = maxDecimalDigits
        this.maxIntegerDigits = maxIntegerDigits
        this.maxValue = maxValue
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned,
        dstart: Int, dend: Int
    ): CharSequence? {
        try {
            // The range check and the pattern below both use the edited text; both must pass.
            val finalDisplayString = StringBuilder(dest)
                .replace(dstart, dend, source.subSequence(start, end).toString()).toString()
            // Any NumberFormatException from parsing skips the checks and ends at the final return
            // "". The whole text must be in range at every keystroke, so a value below the default
            // min of 1.0, such as 0.5, is refused.
            val userInputValue = finalDisplayString.parseDouble()
            if (isInRange(min, maxValue, userInputValue)) {
                val keptPart = StringBuilder(dest)
                keptPart.replace(dstart, dend, source.subSequence(start, end).toString())
                val newString = keptPart.toString()
                val r =
                    "(([0-9]{1})([0-9]{0," + (maxIntegerDigits - 1) + "})?)?(\\.[0-9]{0," + maxDecimalDigits + "})?"
                val p = Pattern.compile(r)
                val matcher = p.matcher(newString)
                if (!matcher.matches()) {
                    //Don't allow
                    return if (source.length == 0) {  // Removing a charater
                        // Returning the removed span puts it back, undoing a deletion that breaks
                        // the pattern.
                        dest.subSequence(dstart, dend)
                    } else {
                        ""
                    }
                }

                // Need to check max value
                return checkMaxValueRule(keptPart.toString())
            } else
                return ""
        } catch (nfe: NumberFormatException) {
        }
        return ""

    }

    /**
     * Bounds count in either order and are inclusive: a=5, b=2 tests c in 2..5.
     */
    private fun isInRange(a: Double, b: Double, c: Double): Boolean {
        return if (b > a) c in a..b else c in b..a
    }

    private fun checkMaxValueRule(newString: String): CharSequence? {
        // A trailing dot such as "5." passes the pattern when maxDecimalDigits is 0; this check
        // rejects it.
        if (newString.contains(".") && maxDecimalDigits == 0) {
            return ""
        }
        var input: Double
        try {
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
