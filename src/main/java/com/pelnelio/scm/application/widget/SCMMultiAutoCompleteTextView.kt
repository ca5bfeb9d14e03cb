/*
 * A multi-token auto-complete text field that, when built from XML, loads its text through an ML
 * key read from attributes and then applies the required font. Without attributes it takes the
 * font registered under key 0. Either way, it then switches the text color to the theme color if
 * SCMUIUtils asks for it. Enabling or disabling runs a shared visual effect before the normal
 * state change.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.core.content.res.ResourcesCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog

class SCMMultiAutoCompleteTextView : AppCompatMultiAutoCompleteTextView, IMLKeyContract {

  companion object {
    const val TAG = "SCMMultiAutoCompleteTextView"
  }

  /**
   * Last key passed to setMLKey; it is kept even when null.
   */
  private var mlKey: String? = null

  /**
   * Both attribute constructors return early in the layout editor, so no key, font or theme color
   * is applied in previews.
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

  /**
   * Resolves the resource to a string and stores that string as the key, not the id.
   */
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
    if (null != attrs) {
      // The typed array must be recycled after both the key and the font are read from it.
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SCMMultiAutoCompleteTextView)
      val mlKey = typedArray.getString(R.styleable.SCMMultiAutoCompleteTextView_mlKey)
      SLog.d(TAG, "MLKey: $mlKey")
      setMLKey(mlKey)
      checkAndSetRequiredFont(typedArray)
      typedArray.recycle()
    } else {
      // Without attributes, fall back to the font registered under key 0
      if (FontConstant.fontMap.containsKey(0)) {
        this.typeface = ResourcesCompat.getFont(context, FontConstant.fontMap.getValue(0))
      }
    }
    // This check runs after both branches, so it sees whatever color the XML or the defaults set.
    if (SCMUIUtils.isNeedToChangeColorBasedOnTheme(this.currentTextColor)) {
      SCMUIUtils.setThemeTextColor(this)
    }
  }

  constructor(context: Context) : super(context, null) {
    parseAttributes(context, null)
  }

  override fun setEnabled(enabled: Boolean) {
    SCMUIUtils.enableDisableViewEffect(this, enabled)
    super.setEnabled(enabled)
  }
}
