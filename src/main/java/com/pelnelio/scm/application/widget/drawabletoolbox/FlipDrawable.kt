package com.pelnelio.scm.application.widget.drawabletoolbox

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/**
 * Draws drawable mirrored: left to right for orientation 0 (horizontal), top to bottom for any
 * other value.
 */
class FlipDrawable(drawable: Drawable, private val orientation: Int) : DrawableWrapper(drawable) {

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        canvas.save()
        if (orientation == 0) {
            canvas.scale(-1f, 1f, bounds.exactCenterX(), bounds.exactCenterY())
        } else {
            canvas.scale(1f, -1f, bounds.exactCenterX(), bounds.exactCenterY())
        }
        super.draw(canvas)
        canvas.restore()
    }
}
