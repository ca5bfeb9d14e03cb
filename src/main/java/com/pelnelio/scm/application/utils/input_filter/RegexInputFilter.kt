package com.pelnelio.scm.application.utils.input_filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Accepts an edit only when the text it would produce matches the whole pattern; otherwise the
 * edit is dropped.
 */
class RegexInputFilter(pattern: String) : InputFilter {
    private val pattern: Pattern = Pattern.compile(pattern)

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dStart: Int, dEnd: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dStart, dEnd, source.subSequence(start, end).toString())
        return if (pattern.matcher(result).matches()) null else ""
    }
}
