/*
 * Maps font type codes to bundled font resources and resolves them into typefaces, falling back to
 * the regular font. The extension functions read textStyle and fontFamily from a styled attribute
 * array and pick the bold or regular resource when no family is given. They apply the typeface
 * only if the chosen resource is one of the map's values, so every path reads this one map.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.graphics.Typeface

import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess

import java.util.HashMap
import android.content.res.TypedArray
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMBaseEditText
import com.pelnelio.scm.application.widget.text_input_layout.SCMBaseInputTextLayout
import com.pelnelio.scm.application.widget.text_input_layout.SCMInputEditText


object FontConstant {
    private const val REGULAR = 0
    private const val BOLD = 1
    const val DEFAULT_FONT = REGULAR
    const val DEFAULT_BOLD_FONT = BOLD
    const val DEFAULT_BUTTON_FONT = REGULAR
    const val SCM_ICON_FONT = 2
    private const val SMART_HOME_FONT = 3
    private const val BUTTON_TEXT_FONT = 8
    private const val FONT = 5
    private const val LIGHT = 6
    private const val EXTRA_LIGHT = 7
    /**
     * Keys are the type codes above, and only codes 0 to 3 have entries; getValue on any other key
     * throws NoSuchElementException.
     */
    val fontMap: HashMap<Int, Int> =
        hashMapOf(
            REGULAR to R.font.urbano_regular,
            BOLD to R.font.urbano_bold,
            SCM_ICON_FONT to R.font.scmfonts_10,
            SMART_HOME_FONT to R.font.smarthome
        )


    /**
     * An unknown type falls back to the regular entry: type 5 has no key, so the result is the
     * urbano_regular typeface.
     */
    fun getFont(type: Int, context: Context): Typeface =
        if (fontMap.containsKey(type))
            /**
             * The !! turns a null typeface from ResourcesCompat.getFont into a NullPointerException.
             */
            ResourcesCompat.getFont(
                context,
                fontMap.getValue(type)
            )!!
        else
            ResourcesCompat.getFont(
                context,
                fontMap.getValue(REGULAR)
            )!!

    val defaultIconFontRes: Int
        /**
         * The JvmName renames the property getter, whose default JVM name would clash with the
         * getDefaultIconFontRes function; the same holds for the two typeface properties below.
         */
        @JvmName("defaultIconFontResValue") get() = getDefaultIconFontRes()

    val defaultTypeface: Typeface?
        @JvmName("defaultTypefaceValue") get() = getDefaultTypeface()

    val defaultBoldTypeface: Typeface?
        @JvmName("defaultBoldTypefaceValue") get() = getDefaultBoldTypeface()

    fun getDefaultIconFontRes(): Int {
       return R.font.scmfonts_10
    }

    /**
     * Resolves through the global application context, so no view is needed, and the nullable
     * result from ResourcesCompat is passed through unchanged.
     */
    fun getDefaultTypeface(): Typeface? {
        return ResourcesCompat.getFont(
            GlobalAccess.getGlobalAppContext(),
            fontMap.getValue(REGULAR).toInt()
        )
    }

    fun getDefaultBoldTypeface(): Typeface? {
        return ResourcesCompat.getFont(
            GlobalAccess.getGlobalAppContext(),
            fontMap.getValue(BOLD).toInt()
        )
    }

    fun getDefaultButtonTypeface(): Typeface? {
        return ResourcesCompat.getFont(
            GlobalAccess.getGlobalAppContext(),
            fontMap.getValue(REGULAR).toInt()
        )
    }
}
/**
 * fontRegular and fontBold are fontMap keys, not resource ids. With textStyle 3 and no fontFamily,
 * the bold resource is chosen and style 3 is passed on, giving bold italic.
 */
fun TextView.checkAndSetRequiredFont(
    values: TypedArray,
    fontRegular: Int = 0,
    fontBold: Int = 1
) {
    val fontStyle = values.getInt(R.styleable.SCMTextView_android_textStyle, 0) //0-Normal, 1-Bold,2-Italic, 3-BoldItalic
    // An explicit fontFamily wins over textStyle; if its value is not a resource reference, the
    // regular resource is used instead.
    var fontFamilyRes: Int = if (values.hasValue(R.styleable.SCMTextView_android_fontFamily)) {
        values.getResourceId(
            R.styleable.SCMTextView_android_fontFamily,
            (FontConstant.fontMap.getValue(fontRegular)).toInt()
        )
    } else {
        if (fontStyle == 1 || fontStyle == 3) {
            (FontConstant.fontMap.getValue(fontBold)).toInt()
        } else {
            (FontConstant.fontMap.getValue(fontRegular)).toInt()
        }

    }
    // A fontFamily outside the map, such as a system family, fails this check and leaves the
    // current typeface untouched.
    if (FontConstant.fontMap.containsValue(fontFamilyRes)) {
        setTypeface(ResourcesCompat.getFont(context, fontFamilyRes), fontStyle)
    }
}
/**
 * Uses the same selection as the TextView version with fixed keys 0 and 1, but the style value is
 * not passed to setTypeface.
 */
fun SCMBaseInputTextLayout.checkAndSetRequiredFont(values: TypedArray) {
    val fontStyle = values.getInt(R.styleable.SCMBaseInputTextLayout_android_textStyle, 0) //0-Normal, 1-Bold,2-Italic, 3-BoldItalic
    var fontFamilyRes: Int = if (values.hasValue(R.styleable.SCMBaseInputTextLayout_android_fontFamily)) {
        values.getResourceId(
            R.styleable.SCMBaseInputTextLayout_android_fontFamily,
            (FontConstant.fontMap.getValue(0)).toInt()
        )
    } else {
        if (fontStyle == 1 || fontStyle == 3) {
            (FontConstant.fontMap.getValue(1)).toInt()
        } else {
            (FontConstant.fontMap.getValue(0)).toInt()
        }
    }
    if (FontConstant.fontMap.containsValue(fontFamilyRes)) {
        setTypeface(ResourcesCompat.getFont(context, fontFamilyRes))
    }
}
/**
 * The typeface goes to two children found by id, so edNormalEditText and scm_til must already be
 * inflated; a missing child ends in a NullPointerException.
 */
fun ExSCMBaseEditText.checkAndSetRequiredFont(values: TypedArray) {
    val fontStyle = values.getInt(R.styleable.ExSCMBaseEditText_android_textStyle, 0) //0-Normal, 1-Bold,2-Italic, 3-BoldItalic
    var fontFamilyRes: Int = if (values.hasValue(R.styleable.ExSCMBaseEditText_android_fontFamily)) {
        values.getResourceId(
            R.styleable.ExSCMBaseEditText_android_fontFamily,
            (FontConstant.fontMap.getValue(0)).toInt()
        )
    } else {
        if (fontStyle == 1 || fontStyle == 3) {
            (FontConstant.fontMap.getValue(1)).toInt()
        } else {
            (FontConstant.fontMap.getValue(0)).toInt()
        }
    }
    if (FontConstant.fontMap.containsValue(fontFamilyRes)) {
        findViewById<EditText>(R.id.edNormalEditText).setTypeface(
            ResourcesCompat.getFont(context, fontFamilyRes)
        )
        findViewById<TextInputLayout>(R.id.scm_til).setTypeface(
            ResourcesCompat.getFont(context, fontFamilyRes)
        )
    }
}

/**
 * Reads the SCMBaseInputTextLayout attribute indices, so the TypedArray must have been obtained
 * with that styleable; the style is passed to setTypeface here.
 */
fun SCMInputEditText.checkAndSetRequiredFont(values: TypedArray) {
    val fontStyle = values.getInt(R.styleable.SCMBaseInputTextLayout_android_textStyle, 0) //0-Normal, 1-Bold,2-Italic, 3-BoldItalic
    var fontFamilyRes: Int = if (values.hasValue(R.styleable.SCMBaseInputTextLayout_android_fontFamily)) {
        values.getResourceId(
            R.styleable.SCMBaseInputTextLayout_android_fontFamily,
            (FontConstant.fontMap.getValue(0)).toInt()
        )
    } else {
        if (fontStyle == 1 || fontStyle == 3) {
            (FontConstant.fontMap.getValue(1)).toInt()
        } else {
            (FontConstant.fontMap.getValue(0)).toInt()
        }
    }
    if (FontConstant.fontMap.containsValue(fontFamilyRes)) {
        setTypeface(ResourcesCompat.getFont(context, fontFamilyRes), fontStyle)
    }
}
