/*
 * A text view that shows an icon glyph in the default icon font. init reads an optional mlKey
 * attribute into a content description, applies the font and a theme color, and gives clickable
 * views the action background. setOnClickListener also sets that background, so views made
 * clickable in code get it too.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString

open class IconTextView : AppCompatTextView, IconViewContract {
    override fun setIcon(mResRef: Int) {
        val mIconCode = context.getString(mResRef)
        setIcon(mIconCode)
    }

    override fun setIcon(icon: String) {
        text = icon
    }

    override fun getFontResource(): Int {
        return FontConstant.getDefaultIconFontRes()
    }

    constructor(context: Context) : super(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    /**
     * Skipped entirely in the layout editor, so the preview shows neither the icon font nor the
     * label lookup.
     */
    private fun init(context: Context, attributeSet: AttributeSet?) {
        if (isInEditMode) {
            return
        }
        if (attributeSet != null) {
            val mArr: TypedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.IconTextView)
            val index: Int = R.styleable.IconTextView_mlKey
            // The attribute is read only when it is present; the array is recycled after this
            // single read and must not be used afterwards.
            if (mArr.hasValue(index)) setContentDescription(mArr.getString(index))
            mArr.recycle()
        }
        // Keeps the style from XML, or NORMAL when no typeface exists.
        val style = if (typeface != null) typeface.style else Typeface.NORMAL
        setTypeface(ResourcesCompat.getFont(context, getFontResource()), style)
        if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(currentTextColor)) {
            SCMUIUtils.setTextColor(
                SCMUIUtils.getRequiredViewColor(currentTextColor),
                this
            )
        }
        // Clickability here comes from XML attributes; listeners set later are handled in
        // setOnClickListener.
        if (isClickable) {
            setBackgroundResource(R.drawable.action_text_bg)
        }
    }

    private fun setContentDescription(mMLKey: String?) {
        // A null or empty key leaves the existing content description unchanged.
        if (mMLKey.isNonEmptyString()) contentDescription = Utility.getLabelText(mMLKey!!)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        SCMUIUtils.enableDisableViewEffect(this, enabled)
        super.setEnabled(enabled)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // A null listener leaves whatever background is already set.
        if (l != null) setBackgroundResource(R.drawable.action_text_bg)
        super.setOnClickListener(l)
    }
}
