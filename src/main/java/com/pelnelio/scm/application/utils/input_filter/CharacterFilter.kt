/*
 * Android input filter that drops each inserted character that is not a letter, a digit (unless
 * isAlphaOnly) or one of listOfCharacters. filter checks every character of source from start to
 * end through isCharAllowed. It accepts the input untouched when nothing was dropped. Otherwise it
 * returns just the kept characters, as a SpannableString with copied spans when the source is
 * Spanned.
 */
package com.pelnelio.scm.application.utils.input_filter

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class CharacterFilter : InputFilter {
    private val listOfCharacters: String
    private val allowed: Boolean
    private val isAlphaOnly: Boolean

    constructor(
        listOfCharacters: String,
        allowed: Boolean,
        isAlphaOnly: Boolean = false
    ) {
        this.listOfCharacters = listOfCharacters
        this.allowed = allowed
        this.isAlphaOnly = isAlphaOnly
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dStart: Int, dEnd: Int
    ): CharSequence? {
        try {
            var keepOriginal = true
            // Capacity is the span length, the most characters that can be kept.
            val sb = java.lang.StringBuilder(end - start)

            for (i in start until end) {
                val char = source[i]
                if (isCharAllowed(char)) sb.append(char) else keepOriginal = false
            }
            // Null leaves the source as typed; e.g. pasting "a-b" with an empty list and
            // isAlphaOnly false returns "ab", since '-' is neither a letter or digit nor listed.
            return if (keepOriginal) null
            else {
                if (source is Spanned) {
                    val sp = SpannableString(sb)
                    TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                    sp
                } else {
                    sb
                }
            }
        } catch (e: NumberFormatException) {
            return ""
        }
    }

    // Letters (and digits unless alpha only) pass, as do the listed characters.
    private fun isCharAllowed(character: Char): Boolean {
        var isCharAllowedw = listOfCharacters.contains(character)
        return if (isAlphaOnly) if (character.isLetter() || isCharAllowedw) true else false
        else if (character.isLetterOrDigit() || isCharAllowedw) true else false
    }

    enum class CharacterFilterType {
        ALPHA, NUMERIC, ALPHA_NUMERIC
    }


}
