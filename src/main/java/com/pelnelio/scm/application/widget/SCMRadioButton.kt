/*
 * A radio button that, from XML, loads its text through an ML key, applies the required font and
 * builds a checked/unchecked button tint. The tint comes from its own styleable, with the theme
 * color as the default. The same attribute set is read again against the SCMCheckBox styleable. If
 * that styleable turns off the theme color, its single custom color is used for both states.
 * Without attributes it takes the key-0 font and theme-colored tints, then it adjusts the text
 * color to the theme as needed.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.CompoundButtonCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog

class SCMRadioButton : AppCompatRadioButton, IMLKeyContract {

  companion object {
    const val TAG = "SCMRadioButton"
  }

  private var mlKey: String? = null

  /**
   * Saved so setCheckedAndUnCheckedColor can read the same XML attributes against a second
   * styleable.
   */
  private var themeAttrs: AttributeSet? = null

  /**
   * Both attribute constructors skip all setup in the layout editor.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    if (isInEditMode) {
      return
    }
    parseAttributes(context, attrs)
  }

  override fun setMLKey(mlKey: String?) {
    this.mlKey = mlKey
    SCMUIUtils.setTextFromMLKey(this, mlKey)
  }

  override fun setMLKey(resId: Int) {
    setMLKey(context.getString(resId))
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    if (isInEditMode) {
      return
    }
    parseAttributes(context, attrs)
  }

  private fun parseAttributes(context: Context, attrs: AttributeSet?) {
    if (attrs != null) {
      // Must be set before setCheckedAndUnCheckedColor runs, since it reads themeAttrs.
      themeAttrs = attrs
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SCMRadioButton)
      val mlKey = typedArray.getString(R.styleable.SCMRadioButton_mlKey)
      SLog.d(TAG, "MLKey: $mlKey")
      setMLKey(mlKey)
      checkAndSetRequiredFont(typedArray)
      setCheckedAndUnCheckedColor(typedArray)
      typedArray.recycle()
    } else {
      // Without attributes, fall back to the font registered under key 0
      if (FontConstant.fontMap.containsKey(0)) {
        this.typeface = ResourcesCompat.getFont(context, FontConstant.fontMap.getValue(0))
      }
      setCheckedAndUnCheckedColor(null)
    }
    if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(this.currentTextColor)) {
      SCMUIUtils.setThemeTextColor(this)
    }
  }

  private fun setCheckedAndUnCheckedColor(typedArray: TypedArray?) {
    // A missing typed array or a missing attribute both fall back to the theme color.
    var checkedColor = typedArray?.getColor(
      R.styleable.SCMRadioButton_checkedColor,
      Color.parseColor(SCMUIUtils.getThemeColor())
    ) ?: Color.parseColor(SCMUIUtils.getThemeColor())

    var uncheckedColor = typedArray?.getColor(
      R.styleable.SCMRadioButton_unCheckedColor,
      Color.parseColor(SCMUIUtils.getThemeColor())
    ) ?: Color.parseColor(SCMUIUtils.getThemeColor())
    // The SCMCheckBox attributes are read only on the XML path. With null attrs, isApplyTheme is
    // null and is treated as true.
    val checkBoxArray = if (typedArray != null) {
      themeAttrs?.let { context.obtainStyledAttributes(it, R.styleable.SCMCheckBox) }
    } else {
      null
    }
    val isApplyTheme = checkBoxArray?.getBoolean(R.styleable.SCMCheckBox_isThemeColorRequired, true)
    // When the theme color is not required, the custom color is used for both states
    if (!(isApplyTheme ?: true)) {
      checkedColor = checkBoxArray?.getColor(
        R.styleable.SCMCheckBox_customColor,
        Color.parseColor(SCMUIUtils.getThemeColor())
      ) ?: Color.parseColor(SCMUIUtils.getThemeColor())
      uncheckedColor = checkBoxArray?.getColor(
        R.styleable.SCMCheckBox_customColor,
        Color.parseColor(SCMUIUtils.getThemeColor())
      ) ?: Color.parseColor(SCMUIUtils.getThemeColor())
    }
    checkBoxArray?.recycle()
    // The first row matches any state that is not checked and the second matches checked, in the
    // same order as the colors array.
    val colorStateList = ColorStateList(
      arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
      ), intArrayOf(uncheckedColor, checkedColor)
    )
    CompoundButtonCompat.setButtonTintList(this, colorStateList)
  }

  fun applyCheckedUncheckColorToText() {
    // Uses the button's tint list as the text color list, so the text follows the checked state.
    this.setTextColor(this.buttonTintList)
  }

  constructor(context: Context) : super(context, null) {
    parseAttributes(context, null)
  }

  override fun setEnabled(enabled: Boolean) {
    SCMUIUtils.enableDisableViewEffect(this, enabled)
    super.setEnabled(enabled)
  }
}
