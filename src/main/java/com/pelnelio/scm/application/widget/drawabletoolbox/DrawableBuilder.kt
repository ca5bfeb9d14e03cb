/*
 * Collects drawable settings in fields through chained setters that each return the same builder,
 * and makes a drawable only when build() is called. Each build() call makes a new GradientDrawable
 * from the current field values unless a base drawable was set, so one builder can produce several
 * drawables. Colours pass through colorStateList, which adds a selected-state entry only when a
 * selected colour is given.
 */
package com.pelnelio.scm.application.widget.drawabletoolbox

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

/**
 * Builds a GradientDrawable step by step: shape, fill and stroke colours (with a variant for the
 * selected state), stroke width, corner radius and height; ripple() wraps the result in a
 * RippleDrawable. With baseDrawable the given drawable is used instead of a GradientDrawable.
 */
class DrawableBuilder {

    private var shape = GradientDrawable.RECTANGLE
    private var solidColor: Int? = null
    private var solidColorSelected: Int? = null
    private var strokeColor: Int? = null
    private var strokeColorSelected: Int? = null
    private var strokeWidth = 0
    private var cornerRadius: Int? = null
    private var height: Int? = null
    private var ripple = false
    private var rippleColor = Constants.DEFAULT_COLOR
    /**
     * When set, the shape, colour, stroke, radius and height settings are not applied; only the
     * ripple wrapping still is.
     */
    private var baseDrawable: Drawable? = null

    fun shape(shape: Int): DrawableBuilder = apply { this.shape = shape }

    fun rectangle(): DrawableBuilder = shape(GradientDrawable.RECTANGLE)

    fun oval(): DrawableBuilder = shape(GradientDrawable.OVAL)

    fun solidColor(color: Int): DrawableBuilder = apply { solidColor = color }

    fun solidColorSelected(color: Int): DrawableBuilder = apply { solidColorSelected = color }

    fun strokeColor(color: Int): DrawableBuilder = apply { strokeColor = color }

    fun strokeColorSelected(color: Int): DrawableBuilder = apply { strokeColorSelected = color }

    fun strokeWidth(width: Int): DrawableBuilder = apply { strokeWidth = width }

    fun cornerRadius(radius: Int): DrawableBuilder = apply { cornerRadius = radius }

    fun height(height: Int): DrawableBuilder = apply { this.height = height }

    fun ripple(): DrawableBuilder = apply { ripple = true }

    fun rippleColor(color: Int): DrawableBuilder = apply { rippleColor = color }

    fun baseDrawable(drawable: Drawable): DrawableBuilder = apply { baseDrawable = drawable }

    fun build(): Drawable {
        val content = baseDrawable ?: GradientDrawable().also { drawable ->
            drawable.shape = shape
            colorStateList(solidColor, solidColorSelected)?.let { drawable.color = it }
            // A stroke is set only when a stroke colour or a selected stroke colour was given; a
            // width alone does nothing.
            colorStateList(strokeColor, strokeColorSelected)?.let {
                drawable.setStroke(strokeWidth, it)
            }
            cornerRadius?.let { drawable.cornerRadius = it.toFloat() }
            // A width of -1 leaves the intrinsic width unset, so only the height is fixed.
            height?.let { drawable.setSize(-1, it) }
        }
        if (!ripple) {
            return content
        }
        // With a null mask the ripple is bounded by the content drawable.
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, null)
    }

    /**
     * The colour, or the selected colour while the view is selected.
     */
    private fun colorStateList(color: Int?, selectedColor: Int?): ColorStateList? {
        if (selectedColor == null) {
            return color?.let { ColorStateList.valueOf(it) }
        }
        // A state list takes the first entry that matches, so the selected entry must come before
        // the empty catch-all; with only a selected colour, e.g. red, both entries are red.
        return ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(selectedColor, color ?: selectedColor)
        )
    }
}
