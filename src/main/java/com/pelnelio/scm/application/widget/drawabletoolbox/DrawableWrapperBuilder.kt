/*
 * Base for builders that wrap an existing drawable; the self-referencing type parameter lets
 * drawable() return the concrete builder for chaining.
 */
package com.pelnelio.scm.application.widget.drawabletoolbox

import android.graphics.drawable.Drawable

abstract class DrawableWrapperBuilder<T : DrawableWrapperBuilder<T>> {
    var drawable: Drawable? = null

    abstract fun build(): Drawable

    @Suppress("UNCHECKED_CAST")
    fun drawable(drawable: Drawable): T {
        this.drawable = drawable
        return this as T
    }
}
