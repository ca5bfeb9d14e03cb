/*
 * Android input filter that acts as a blocklist: it drops only inserted characters named in
 * listOfCharacters, unless they are letters (or letters or digits when isAlphaOnly is false).
 * filter runs each character from start to end through isCharAllowed. It returns null when nothing
 * was dropped, so the input stands. Otherwise it returns the kept characters, with spans copied
 * when the source is Spanned.
 */
package com.pelnelio.scm.application.utils.input_filter

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class CharacterFilterNotAllowed : InputFilter {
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
            val sb = java.lang.StringBuilder(end - start)

            for (i in start until end) {
                val char = source[i]
                if (isCharAllowed(char)) sb.append(char) else keepOriginal = false
            }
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

    // Letters (and digits unless alpha only) pass; other characters pass unless listed.
    private fun isCharAllowed(character: Char): Boolean {
        var isCharAllowedw = listOfCharacters.contains(character)
        // With isAlphaOnly true and list "1", typing "a1!" keeps "a!": 'a' is a letter, '1' is
        // listed and no letter, and '!' is not listed.
        return if (isAlphaOnly) if (character.isLetter() || !isCharAllowedw) true else false
        else if (character.isLetterOrDigit() || !isCharAllowedw) true else false
    }

    enum class CharacterFilterType {
        ALPHA, NUMERIC, ALPHA_NUMERIC
    }
}
