package com.pelnelio.scm.application.widget

import android.content.Context
import android.graphics.Typeface

import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess

import java.util.HashMap

import y0.o_2

object FontConstant {
    /**
     * These public aliases let callers choose a font role while the numeric keys stay private.
     */
    const val DEFAULT_FONT = REGULAR
    const val DEFAULT_BOLD_FONT = BOLD
    const val DEFAULT_BUTTON_FONT = REGULAR
    const val SCM_ICON_FONT = 2
    private const val REGULAR = 0
    private const val BOLD = 1
    private const val SMART_HOME_FONT = 3
    private const val BUTTON_TEXT_FONT = 8
    private const val FONT = 5
    private const val LIGHT = 6
    private const val EXTRA_LIGHT = 7
    /**
     * Only four keys have resources; LIGHT, EXTRA_LIGHT, FONT and BUTTON_TEXT_FONT have no entry,
     * so getFont falls back to REGULAR for them.
     */
    val fontMap: HashMap<Int, Int> =
        hashMapOf(
            REGULAR to R.font.urbano_regular,
            BOLD to R.font.urbano_bold,
            SCM_ICON_FONT to R.font.scmfonts_10,
            SMART_HOME_FONT to R.font.smarthome
        )


    fun getFont(type: Int, context: Context): Typeface =
        if (fontMap.containsKey(type))
            /**
             * The !! turns a null typeface from o_2.a into a NullPointerException.
             */
            o_2.a(
                context,
                fontMap.getValue(type).toInt()
            )!!
        else
            o_2.a(
                context,
                fontMap.getValue(REGULAR).toInt()
            )!!

    fun getDefaultIconFontRes(): Int {
       // This is the same resource as the SCM_ICON_FONT entry in fontMap.
       return R.font.scmfonts_10
    }

    /**
     * Unlike getFont, these return nullable results and use the global application context.
     */
    fun getDefaultTypeface(): Typeface? {
        return o_2.a(
            GlobalAccess.getGlobalAppContext(),
            fontMap.getValue(REGULAR).toInt()
        )
    }

    fun getDefaultBoldTypeface(): Typeface? {
        return o_2.a(
            GlobalAccess.getGlobalAppContext(),
            fontMap.getValue(BOLD).toInt()
        )
    }

    fun getDefaultButtonTypeface(): Typeface? {
        // DEFAULT_BUTTON_FONT maps to REGULAR, so this resolves to the same font as
        // getDefaultTypeface.
        return o_2.a(
            GlobalAccess.getGlobalAppContext(),
            fontMap.getValue(REGULAR).toInt()
        )
    }
}
