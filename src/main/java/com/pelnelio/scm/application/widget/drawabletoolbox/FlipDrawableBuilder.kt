/*
 * Builds a FlipDrawable from the wrapped drawable and an orientation that defaults to 0; build()
 * throws if drawable() was never called.
 */
package com.pelnelio.scm.application.widget.drawabletoolbox

import android.graphics.drawable.Drawable

class FlipDrawableBuilder : DrawableWrapperBuilder<FlipDrawableBuilder>() {
    private var orientation: Int = 0

    override fun build(): Drawable {
        return FlipDrawable(drawable!!, orientation)
    }

    fun orientation(orientation: Int): FlipDrawableBuilder {
        this.orientation = orientation
        return this
    }
}
