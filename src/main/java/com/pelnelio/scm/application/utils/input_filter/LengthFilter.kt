package com.pelnelio.scm.application.utils.input_filter

import android.text.InputFilter
import android.text.Spanned

class LengthFilter : InputFilter {
    val max: Int

    val maxLength: Int
        get() = max

    constructor(max: Int) {
        this.max = max
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Returns null if modification is not needed.
        // Returns empty string to indicate that the character should be removed
        // Returns modified character in case of replacement.

        val keep = max - (dest.length - (dend - dstart))
        // keep is how many new characters still fit: max 10, dest length 8 with 2 replaced gives
        // 10 - 6 = 4.
        if (keep <= 0) return ""
        if (keep >= end - start) return null // Keep the original
        var keepEnd = keep + start
        var c = source[keepEnd - 1] // Check if char before is a high char
        // Cutting between a surrogate pair would leave half a character, so the high surrogate is
        // dropped too.
        if (Character.isHighSurrogate(c)) {
            --keepEnd
            if (keepEnd == start) return ""
        }
        return source.subSequence(start, keepEnd)
    }
}
