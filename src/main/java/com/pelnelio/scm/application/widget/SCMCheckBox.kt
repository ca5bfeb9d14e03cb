/*
 * A check box that takes its text from a key, picks a font, and tints its box with one colour when
 * unchecked and another when checked. parseAttributes reads the XML attributes once. With no
 * AttributeSet, it applies only the key-0 font from FontConstant.fontMap and uses the theme colour
 * for both states. It then turns caps off and may switch the text to the theme text colour.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.CompoundButtonCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog

class SCMCheckBox : AppCompatCheckBox, IMLKeyContract {

    private var mlKey: String? = null

    override fun setMLKey(mLKey: String?) {
        this.mlKey = mLKey
        SCMUIUtils.setTextFromMLKey(this, mLKey)
    }

    override fun setMLKey(mLKey: Int) {
        setMLKey(context.getString(mLKey))
    }

    /**
     * The attribute constructors test isInEditMode before calling parseAttributes, which tests it
     * again. The context-only constructor relies on that second test.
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
                context.obtainStyledAttributes(attrs, R.styleable.SCMCheckBox)
            val key = typedArray.getString(R.styleable.SCMCheckBox_mlKey)
            SLog.d(TAG, "MLKey: $key")
            setMLKey(key)
            checkAndSetRequiredFont(typedArray)
            setCheckedAndUnCheckedColor(typedArray)
            typedArray.recycle()
        } else {
            val fontFamilyRegular = 0
            if (FontConstant.fontMap.containsKey(fontFamilyRegular)) {
                typeface = ResourcesCompat.getFont(context, FontConstant.fontMap.getValue(fontFamilyRegular))
            }
            setCheckedAndUnCheckedColor(null)
        }
        // Caps are forced off after the super constructor has applied the XML, so a textAllCaps
        // attribute has no lasting effect.
        setAllCaps(false)
        if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(currentTextColor)) {
            SCMUIUtils.setThemeTextColor(this)
        }
    }

    /**
     * Both states default to the theme colour, so with no attributes the box looks the same
     * checked or unchecked. When isThemeColorRequired is false (it defaults to true), customColor
     * replaces both colours, again falling back to the theme colour, and checkedColor and
     * unCheckedColor are ignored.
     */
    private fun setCheckedAndUnCheckedColor(typedArray: TypedArray?) {
        var colorChecked = typedArray?.getColor(R.styleable.SCMCheckBox_checkedColor, Color.parseColor(SCMUIUtils.getThemeColor())) ?: Color.parseColor(SCMUIUtils.getThemeColor())
        var colorUnChecked = typedArray?.getColor(R.styleable.SCMCheckBox_unCheckedColor, Color.parseColor(SCMUIUtils.getThemeColor())) ?: Color.parseColor(SCMUIUtils.getThemeColor())
        val isThemeColorRequired = typedArray?.getBoolean(R.styleable.SCMCheckBox_isThemeColorRequired, true) ?: true
        if(isThemeColorRequired.not()){
            colorChecked = typedArray?.getColor(R.styleable.SCMCheckBox_customColor, Color.parseColor(SCMUIUtils.getThemeColor())) ?: Color.parseColor(SCMUIUtils.getThemeColor())
            colorUnChecked = typedArray?.getColor(R.styleable.SCMCheckBox_customColor, Color.parseColor(SCMUIUtils.getThemeColor())) ?: Color.parseColor(SCMUIUtils.getThemeColor())
        }

        // A state list uses the first entry that matches. The negated state_checked therefore maps
        // index 0 to unchecked, and index 1 to checked.
        CompoundButtonCompat.setButtonTintList(
            this, ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(colorUnChecked, colorChecked)
            )
        )
    }

    override fun setEnabled(enabled: Boolean) {
        SCMUIUtils.enableDisableViewEffect(this, enabled)
        super.setEnabled(enabled)
    }

    companion object {
        const val TAG = "SCMCheckBox"
    }
}
