/*
 * Both the draw and the measure paths run update, so measured text width matches what is drawn.
 */
package com.belroria.dominion.outage.presentation.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Applies the font while keeping the paint's current style. */
open class FontSpan(private val font: Typeface?) : MetricAffectingSpan() {

    private fun update(paint: TextPaint) {
        // A paint with no typeface is treated as style 0, plain.
        val style = paint.typeface?.style ?: 0
        // With a null font, Typeface.create uses the default family in that style.
        paint.typeface = Typeface.create(font, style)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        update(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

}
