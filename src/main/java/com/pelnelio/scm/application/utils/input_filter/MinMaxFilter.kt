package com.pelnelio.scm.application.utils.input_filter

import android.text.InputFilter
import android.text.Spanned

class MinMaxFilter : InputFilter {

    private val mIntMin: Int
    private val mIntMax: Int

    constructor(mIntMin: Int, mIntMax: Int) {
        this.mIntMin = mIntMin
        this.mIntMax = mIntMax
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            // Parses dest with source appended; text that is not a number or overflows Int lands
            // in the catch and is rejected.
            val input = Integer.parseInt(dest.toString() + source.toString())
            if (isInRange(mIntMin, mIntMax, input)) {
                return null
            }
        } catch (nfe: NumberFormatException) {}
        return ""
    }

    /**
     * Bounds are inclusive and may be given in either order.
     */
    private fun isInRange(a: Int, b: Int, c: Int): Boolean {
        return if (b > a) c in a..b else c in b..a
    }
}
