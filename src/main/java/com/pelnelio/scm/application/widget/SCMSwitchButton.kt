/*
 * A switch that loads its text through an ML key and the required font from XML, or else takes the
 * font registered under key 0. Each setChecked call recolors it: the thumb is always white, and
 * the track is the theme color when checked and grey when unchecked. The coloring is applied with
 * MULTIPLY filters. Setup is skipped in the layout editor.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils

class SCMSwitchButton : SwitchCompat, IMLKeyContract {

  private var mlKey: String? = null

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initAttributes(context, attrs)
  }

  override fun setMLKey(mlKey: String?) {
    this.mlKey = mlKey
    SCMUIUtils.setTextFromMLKey(this, mlKey)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    initAttributes(context, attrs)
  }

  /**
   * Resolves the string resource and passes the text on as the key.
   */
  override fun setMLKey(resId: Int) {
    setMLKey(context.getString(resId))
  }

  constructor(context: Context) : super(context, null) {
    initAttributes(context, null)
  }

  private fun initAttributes(context: Context, attrs: AttributeSet?) {
    // Checked here rather than in the constructors, so all three constructor paths skip setup in
    // the layout editor.
    if (isInEditMode) {
      return
    }
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SCMSwitchButton)
      setMLKey(typedArray.getString(R.styleable.SCMSwitchButton_mlKey))
      checkAndSetRequiredFont(typedArray)
      typedArray.recycle()
    } else {
      // Without attributes, fall back to the font registered under key 0
      if (FontConstant.fontMap.containsKey(0)) {
        this.typeface = ResourcesCompat.getFont(context, FontConstant.fontMap.getValue(0))
      }
    }
  }

  /**
   * Any exception while reading colors or the drawables is printed and ignored, leaving the
   * previous colors in place.
   */
  private fun switchColor(showThemeColor: Boolean) {
    try {
      var thumbColor = 0
      var trackColor = 0
      if (showThemeColor) {
        thumbColor = resources.getColor(R.color.white)
        trackColor = android.graphics.Color.parseColor(SCMUIUtils.getThemeColor())
      } else {
        thumbColor = resources.getColor(R.color.white)
        trackColor = resources.getColor(R.color.md_grey_400)
      }
      getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY)
      getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Colors follow the new state only after super has changed it.
   */
  override fun setChecked(checked: Boolean) {
    super.setChecked(checked)
    switchColor(checked)
  }
}
