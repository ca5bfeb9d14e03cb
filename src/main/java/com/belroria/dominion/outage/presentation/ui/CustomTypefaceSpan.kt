/*
 * A typeface span that puts a given Typeface on the paint for both drawing and measuring, faking
 * any bold or italic the old paint style had that the new typeface lacks.
 */
package com.belroria.dominion.outage.presentation.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, private val newType: Typeface)
    : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    companion object {
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val old: Typeface? = paint.typeface
            val oldStyle = old?.style ?: 0
            // Style bits the old face had but the new lacks; for example, old BOLD_ITALIC (3) with
            // new BOLD (1) leaves 2, so only italic is faked by skewing.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }

}
