/*
 * Draws a red rounded pill inset within its bounds, ignoring state, alpha and color filters.
 */
package com.pelnelio.scm.application.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.StateListDrawable

class SCMDrawable : StateListDrawable() {
    private val redPaint = Paint()

    init {
        redPaint.setARGB(255, 255, 0, 0)
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // Ignored
    }

    override fun setAlpha(alpha: Int) {
        // Ignored
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        val size = Math.min(width, height)
        // The inset is 10% of the height on every side. With bounds 100x40, gap is 4 and the
        // rectangle runs from (4,4) to (96,36).
        val gap = height * 0.1f
        // A corner radius of half the height makes the short ends fully round.
        val radius = (height / 2).toFloat()

        canvas.drawRoundRect(
            bounds.left + gap,
            bounds.top + gap,
            bounds.left + width - gap,
            bounds.top + height - gap,
            radius,
            radius,
            redPaint
        )
    }
}
