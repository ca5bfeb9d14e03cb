package com.pelnelio.scm.application.widget

/**
 * A view that shows a glyph of an icon font.
 */
interface IconViewContract {
    /**
     * The glyph given as a string resource.
     */
    fun setIcon(mResRef: Int)

    fun setIcon(icon: String)

    /**
     * The font resource the glyphs come from.
     */
    fun getFontResource(): Int
}
