/*
 * Resolves color attributes against the theme of the Context passed in, and builds a
 * ColorStateList for checked or selected views. Most getters go through getColorFromAttribute, so
 * they share its -1 fallback. The selected-tab color instead parses a string from SCMUIUtils.
 * getColor reads a resource through the application-wide context. Nothing is cached, so each call
 * reads the current theme.
 */
package com.pelnelio.scm.application.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import androidx.core.content.ContextCompat

object ColorUtils {

    // Returns -1 when the attribute does not resolve to a color value.
    fun getColorFromAttribute(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        // resolveRefs is true, so an attribute that points at a color resource is followed to its
        // final value before the type check.
        context.theme.resolveAttribute(attr, typedValue, true)
        // Only the int color types pass, and anything else falls to -1. That value equals opaque
        // white (0xFFFFFFFF), so a resolved white cannot be told apart from a miss.
        return if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
            typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            typedValue.data
        } else {
            -1
        }
    }
    fun createColorStateList(selectedColor: Int, defaultColor: Int): ColorStateList {
        // A ColorStateList picks the first row whose states all match, so the empty catch-all row
        // must stay last. Moved first, it would match every view and hide the selected color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            selectedColor,
            selectedColor,
            defaultColor
        )
        return ColorStateList(states, colors)
    }
    fun getNavBarColor(context: Context): Int {
        return getColorFromAttribute(context, R.attr.appBarColor)
    }
    fun getPrimaryTextColor(context: Context): Int {
        return getColorFromAttribute(context, R.attr.scmTextColorPrimary)
    }
    fun getSecondaryTextColor(context: Context): Int {
        return getColorFromAttribute(context, R.attr.scmTextColorSecondary)
    }
    fun getTertiaryTextColor(context: Context): Int {
        return getColorFromAttribute(context, R.attr.scmTextColorTertiary)
    }
    fun getSelectedTabColor(context: Context): Int {
        // The context is not used here. Color.parseColor throws IllegalArgumentException if the
        // theme string is not a color such as "#RRGGBB".
        return Color.parseColor(SCMUIUtils.getThemeColor())
    }
    fun getNormalTabColor(context: Context): Int {
        return getColorFromAttribute(context, R.attr.tabUnSelectedColor)
    }
    fun getBackgroundColor(context: Context): Int {
        return getColorFromAttribute(context, R.attr.uiBackgroundColor)
    }
    fun getBackgroundColorGray(context: Context): Int {
        return getColorFromAttribute(context, R.attr.uiBackgroundGrey)
    }
    fun getAlertBackgroundColor(context: Context): Int {
        return getColorFromAttribute(context, R.attr.uiAlertBackgroundColor)
    }
    fun getDividerColor(context: Context): Int {
        return getColorFromAttribute(context, R.attr.lineDividerColor)
    }
    fun getColor(id:Int): Int {
        return ContextCompat.getColor(GlobalAccess.getGlobalAppContext(), id)
    }
}
