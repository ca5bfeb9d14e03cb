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
            // Parses dest with the replaced span swapped for source; text that is not a number or overflows Int lands
            // in the catch and is rejected.
            val result = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end).toString() +
                    dest.subSequence(dend, dest.length).toString()
            val input = Integer.parseInt(result)
            if (isInRange(mIntMin, mIntMax, input) ||
                canReachRange(minOf(mIntMin, mIntMax), maxOf(mIntMin, mIntMax), input)) {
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

    /**
     * True when appending more digits to the non-negative value c can still land in lo..hi.
     */
    private fun canReachRange(lo: Int, hi: Int, c: Int): Boolean {
        if (c < 0 || lo < 0) return false
        var low = c.toLong()
        var high = c.toLong()
        while (low <= hi) {
            low = low * 10
            high = high * 10 + 9
            if (high >= lo && low <= hi) return true
        }
        return false
    }
}
