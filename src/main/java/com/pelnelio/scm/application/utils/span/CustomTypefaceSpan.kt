/*
 * Applies one typeface to a range of text, setting it on the paint both for measuring and for
 * drawing so the measured widths match the drawn glyphs.
 */
package com.pelnelio.scm.application.utils.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

//single word typeface change
internal class CustomTypefaceSpan(private val typeface: Typeface?) :
    MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
