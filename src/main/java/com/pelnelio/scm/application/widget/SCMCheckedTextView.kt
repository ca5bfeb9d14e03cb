/*
 * A checked text view that takes its text from a key and picks its font either from XML attributes
 * or, with no AttributeSet, from the key-0 entry of FontConstant.fontMap. Afterwards it may switch
 * the text to the theme text colour. It sets no tint or background of its own.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.res.ResourcesCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog

class SCMCheckedTextView : AppCompatCheckedTextView, IMLKeyContract {

    private var mlKey: String? = null

    override fun setMLKey(mLKey: String?) {
        this.mlKey = mLKey
        SCMUIUtils.setTextFromMLKey(this, mLKey)
    }

    override fun setMLKey(mLKey: Int) {
        setMLKey(context.getString(mLKey))
    }

    /**
     * The attribute constructors skip parsing in edit mode themselves. The context-only
     * constructor leaves that test to parseAttributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (isInEditMode) {
            return
        }
        parseAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (isInEditMode) {
            return
        }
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
                context.obtainStyledAttributes(attrs, R.styleable.SCMCheckedTextView)
            val key = typedArray.getString(R.styleable.SCMCheckedTextView_mlKey)
            SLog.d(TAG, "MLKey: $key")
            setMLKey(key)
            checkAndSetRequiredFont(typedArray)
            // The TypedArray is recycled right after its last read; nothing below uses it.
            typedArray.recycle()
        } else {
            val fontFamilyRegular = 0
            if (FontConstant.fontMap.containsKey(fontFamilyRegular)) {
                typeface = ResourcesCompat.getFont(context, FontConstant.fontMap.getValue(fontFamilyRegular))
            }
        }
        // Runs in both branches after the text and font are set, so the test sees the colour left
        // by inflation.
        if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(currentTextColor)) {
            SCMUIUtils.setThemeTextColor(this)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        SCMUIUtils.enableDisableViewEffect(this, enabled)
        super.setEnabled(enabled)
    }

    companion object {
        const val TAG = "SCMCheckedTextView"
    }
}
