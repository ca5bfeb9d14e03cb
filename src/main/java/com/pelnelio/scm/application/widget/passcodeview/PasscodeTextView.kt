/*
 * Makes a TextView pick its own text size: the largest pixel size, from 400 down to 2, whose
 * wrapped text layout is no taller than the view. The size is refitted after each measure, on a
 * width change and on each text change. The typeface comes from the entry for key 0 in
 * FontConstant.fontMap when one exists. testPaint is copied from the view's paint after that
 * typeface is set, so measuring uses the same font.
 */
package com.pelnelio.scm.application.widget.passcodeview

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.widget.FontConstant

import androidx.core.content.res.ResourcesCompat

import kotlin.math.max

class PasscodeTextView : AppCompatTextView {
    /**
     * A measuring copy of the paint; getTextHeight copies it again, so its own size never changes.
     */
    private var testPaint: TextPaint = TextPaint()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        parseAttributes(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        parseAttributes(context, attributeSet)
    }

    constructor(context: Context) : super(context, null) {
        parseAttributes(context, null)
    }

    // Largest text size from 400px down to 2px whose layout fits the view height
    private fun getOptimizedTextSize(): Float {
        val fontSizeToStart = 400.0f
        val minimumFont = 2.0f
        // Empty text is measured as "0", so the first height check has a digit to size; a
        // transformation method such as masking is applied if one is set.
        val displayText = text.toString().takeUnless { it.isEmptyString() } ?: "0"
        val str = transformationMethod?.getTransformation(text, this)?.toString() ?: displayText
        var textSize = fontSizeToStart

        var textHeight = getTextHeight(str, testPaint, width, textSize)
        // Lowers the size 1px per pass until the layout height fits or 2px is reached. For
        // example, with a height of 143px it stops at the first size whose layout is at most 143px
        // tall.
        while (textHeight > height && textSize > minimumFont) {
            textSize = max(textSize - 1, minimumFont)
            textHeight = getTextHeight(text, testPaint, width, textSize)
        }
        return textSize
    }

    /**
     * StaticLayout wraps the text at the given width, so wider text that breaks onto more lines
     * raises the returned height.
     */
    private fun getTextHeight(text: CharSequence, paint: TextPaint, width: Int, textSize: Float): Int {
        val textPaint = TextPaint(paint)
        textPaint.textSize = textSize
        return StaticLayout(
            text,
            textPaint,
            width,
            Layout.Alignment.ALIGN_CENTER,
            1.0f,
            1.0f,
            true
        ).height
    }

    /**
     * The attribute set is not read; only the typeface and the paint copy are set up.
     */
    private fun parseAttributes(context: Context, attributeSet: AttributeSet?) {

        if (FontConstant.fontMap.contains(0)) {
            typeface = ResourcesCompat.getFont(
                context,
                FontConstant.fontMap[0] as Int
            )
        }

        testPaint.set(paint)
    }

    private fun refitText(width: Int, height: Int) {
        // Skips fitting until the view has a width, because the layout wraps at that width.
        if (width <= 0) return
        val pureText = getOptimizedTextSize()
        SLog.d("PassCodeText", "New Size: $pureText")
        setTextSize(TypedValue.COMPLEX_UNIT_PX, pureText)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super so measuredWidth and measuredHeight are current; the fit loop itself
        // reads width and height.
        refitText(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // refit only when the width has changed
        if (w != oldw) {
            refitText(width, height)
        }
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // The size is refitted before the superclass handles the change.
        refitText(width, height)
        super.onTextChanged(charSequence, start, before, count)
    }

    override fun setEnabled(enabled: Boolean) {
        // The custom enable or disable effect is applied before the enabled state itself changes.
        SCMUIUtils.enableDisableViewEffect(this, enabled)
        super.setEnabled(enabled)
    }

    companion object {
        const val TAG: String = "PasscodeTextView"
    }
}
