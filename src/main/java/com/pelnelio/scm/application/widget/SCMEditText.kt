/*
 * An editable text field, open to subclasses, that takes its text from a key, picks a font, and
 * tints its background and cursor. parseAttributes reads the XML attributes once. With no
 * AttributeSet, it uses the key-0 font from FontConstant.fontMap and the theme colour for both the
 * tint and the cursor. In edit mode nothing is parsed, so the framework defaults stay in place.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog

open class SCMEditText : AppCompatEditText, IMLKeyContract {

    private var mlKey: String? = null

    override fun setMLKey(mLKey: String?) {
        this.mlKey = mLKey
        SCMUIUtils.setTextFromMLKey(this, mLKey)
    }

    override fun setMLKey(mLKey: Int) {
        setMLKey(context.getString(mLKey))
    }

    /**
     * These constructors do not test isInEditMode themselves; parseAttributes returns early
     * instead.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        parseAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        parseAttributes(context, attrs)
    }

    constructor(context: Context) : super(context, null) {
        parseAttributes(context, null)
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SCMEditText)
            val key = typedArray.getString(R.styleable.SCMEditText_mlKey)
            SLog.d(TAG, "MLKey: $key")
            setMLKey(key)
            checkAndSetRequiredFont(typedArray)
            setBackgroundTintAndCursorColor(typedArray)
            typedArray.recycle()
        } else {
            val fontFamilyRegular = 0
            if (FontConstant.fontMap.containsKey(fontFamilyRegular)) {
                typeface = ResourcesCompat.getFont(context, FontConstant.fontMap.getValue(fontFamilyRegular))
            }
            setBackgroundTintAndCursorColor(null)
        }

    }

    /**
     * The background tint is forced to the theme colour only when no android:backgroundTint
     * drawable is found. With a null TypedArray the check is null, so the tint is applied.
     */
    private fun setBackgroundTintAndCursorColor(typedArray: TypedArray?) {
        if (typedArray?.getDrawable(R.styleable.SCMEditText_android_backgroundTint) == null) {
            ViewCompat.setBackgroundTintList(
                this, ColorStateList.valueOf(
                    Color.parseColor(
                        SCMUIUtils.getThemeColor()
                    )
                )
            )
        }
        // typeIndex holds a colour int, taken from cursorColor or the theme colour, and is handed
        // to setCursorColor.
        val typeIndex: Int =
            typedArray?.getColor(R.styleable.SCMEditText_cursorColor, Color.parseColor(SCMUIUtils.getThemeColor())) ?: Color.parseColor(SCMUIUtils.getThemeColor())
        SCMUIUtils.setCursorColor(this, typeIndex)
    }

    /**
     * The effect from enableDisableViewEffect is applied before the framework's enabled state is
     * updated.
     */
    override fun setEnabled(enabled: Boolean) {
        SCMUIUtils.enableDisableViewEffect(this, enabled)
        super.setEnabled(enabled)
    }

    companion object {
        const val TAG = "SCMEditText"
    }
}
