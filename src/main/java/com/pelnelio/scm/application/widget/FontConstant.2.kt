package com.pelnelio.scm.application.widget

import android.content.res.TypedArray
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMBaseEditText
import com.pelnelio.scm.application.widget.text_input_layout.SCMBaseInputTextLayout
import com.pelnelio.scm.application.widget.text_input_layout.SCMInputEditText

/**
 * fontRegular and fontBold are keys into FontConstant.fontMap, 0 and 1 by default. It reads
 * SCMTextView_ indices, so the TypedArray passed in must place android:textStyle and
 * android:fontFamily at those same positions.
 */
fun TextView.checkAndSetRequiredFont(
    values: TypedArray,
    fontRegular: Int = 0,
    fontBold: Int = 1
) {
    val fontStyle = values.getInt(R.styleable.SCMTextView_android_textStyle, 0) //0-Normal, 1-Bold,2-Italic, 3-BoldItalic
    // An explicit android:fontFamily wins over textStyle. getResourceId falls back to the regular
    // font only when the value isn't a resource reference.
    var fontFamilyRes: Int = if (values.hasValue(R.styleable.SCMTextView_android_fontFamily)) {
        values.getResourceId(
            R.styleable.SCMTextView_android_fontFamily,
            (FontConstant.fontMap.getNonNull(fontRegular)).toInt()
        )
    } else {
        // Without a fontFamily, bold (1) and bold-italic (3) pick the bold face and every other
        // style picks the regular one.
        if (fontStyle == 1 || fontStyle == 3) {
            (FontConstant.fontMap.getNonNull(fontBold)).toInt()
        } else {
            (FontConstant.fontMap.getNonNull(fontRegular)).toInt()
        }

    }
    // Only fonts listed in fontMap are applied. Any other fontFamily keeps the typeface the
    // framework already set.
    if (FontConstant.fontMap.containsValue(fontFamilyRes)) {
        // Passing fontStyle keeps the XML style, such as italic, on top of the chosen face.
        setTypeface(ResourcesCompat.getFont(context, fontFamilyRes), fontStyle)
    }
}
fun SCMBaseInputTextLayout.checkAndSetRequiredFont(values: TypedArray) {
    val fontStyle = values.getInt(R.styleable.SCMBaseInputTextLayout_android_textStyle, 0) //0-Normal, 1-Bold,2-Italic, 3-BoldItalic
    var fontFamilyRes: Int = if (values.hasValue(R.styleable.SCMBaseInputTextLayout_android_fontFamily)) {
        values.getResourceId(
            R.styleable.SCMBaseInputTextLayout_android_fontFamily,
            (FontConstant.fontMap.getNonNull(0)).toInt()
        )
    } else {
        if (fontStyle == 1 || fontStyle == 3) {
            (FontConstant.fontMap.getNonNull(1)).toInt()
        } else {
            (FontConstant.fontMap.getNonNull(0)).toInt()
        }
    }
    if (FontConstant.fontMap.containsValue(fontFamilyRes)) {
        // No style is passed here, so italic from XML is not applied. Bold comes only from
        // choosing key 1.
        setTypeface(ResourcesCompat.getFont(context, fontFamilyRes))
    }
}
fun ExSCMBaseEditText.checkAndSetRequiredFont(values: TypedArray) {
    val fontStyle = values.getInt(R.styleable.ExSCMBaseEditText_android_textStyle, 0) //0-Normal, 1-Bold,2-Italic, 3-BoldItalic
    var fontFamilyRes: Int = if (values.hasValue(R.styleable.ExSCMBaseEditText_android_fontFamily)) {
        values.getResourceId(
            R.styleable.ExSCMBaseEditText_android_fontFamily,
            (FontConstant.fontMap.getNonNull(0)).toInt()
        )
    } else {
        if (fontStyle == 1 || fontStyle == 3) {
            (FontConstant.fontMap.getNonNull(1)).toInt()
        } else {
            (FontConstant.fontMap.getNonNull(0)).toInt()
        }
    }
    if (FontConstant.fontMap.containsValue(fontFamilyRes)) {
        // Expects the child views with ids edNormalEditText and scm_til to be inflated already.
        // Both get the font so the field text and the layout's hint match.
        findViewById<EditText>(R.id.edNormalEditText).setTypeface(
            ResourcesCompat.getFont(context, fontFamilyRes)
        )
        findViewById<TextInputLayout>(R.id.scm_til).setTypeface(
            ResourcesCompat.getFont(context, fontFamilyRes)
        )
    }
}

fun SCMInputEditText.checkAndSetRequiredFont(values: TypedArray) {
    // This reads SCMBaseInputTextLayout indices, so values must be obtained with that styleable.
    val fontStyle = values.getInt(R.styleable.SCMBaseInputTextLayout_android_textStyle, 0) //0-Normal, 1-Bold,2-Italic, 3-BoldItalic
    var fontFamilyRes: Int = if (values.hasValue(R.styleable.SCMBaseInputTextLayout_android_fontFamily)) {
        values.getResourceId(
            R.styleable.SCMBaseInputTextLayout_android_fontFamily,
            (FontConstant.fontMap.getNonNull(0)).toInt()
        )
    } else {
        if (fontStyle == 1 || fontStyle == 3) {
            (FontConstant.fontMap.getNonNull(1)).toInt()
        } else {
            (FontConstant.fontMap.getNonNull(0)).toInt()
        }
    }
    if (FontConstant.fontMap.containsValue(fontFamilyRes)) {
        setTypeface(ResourcesCompat.getFont(context, fontFamilyRes), fontStyle)
    }
}
