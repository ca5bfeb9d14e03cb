/*
 * A progress bar that tints its indeterminate drawable with a color from the progressColor
 * attribute, or else the theme color. Both setProgress overloads notify a single optional listener
 * after the base update. The listener is replaced, not added to, on each registration.
 */
package com.pelnelio.scm.application.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ProgressBar

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMUIUtils

class SCMProgressBar : ProgressBar {

  private var listener: OnProgressBarChangeListener? = null

  constructor(context: Context) : super(context) {
    parseAttributes(context, null)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    parseAttributes(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    parseAttributes(context, attrs)
  }

  private fun parseAttributes(context: Context, attrs: AttributeSet?) {
    // The default is the theme color; the attribute may override it. Both come from parsing the
    // theme color string.
    var progressColor = Color.parseColor(SCMUIUtils.getThemeColor())
    run {
      if (null != attrs) {
        val typedArray = context.obtainStyledAttributes(
          attrs,
          R.styleable.SCMProgressBar
        )
        progressColor =
          typedArray.getColor(
            R.styleable.SCMProgressBar_progressColor, Color.parseColor(
              SCMUIUtils.getThemeColor()
            )
          )
        typedArray.recycle()
      }
    }
    // Applied in every constructor path, including the one with no attributes.
    setProgressColor(progressColor)
  }

  override fun setProgress(progress: Int) {
    super.setProgress(progress)
    // Called after super, so the listener reads the updated progress.
    listener?.onProgressChanged(this)
  }

  override fun setProgress(progress: Int, animate: Boolean) {
    super.setProgress(progress, animate)
    listener?.onProgressChanged(this)
  }

  private fun setProgressColor(color: Int) {
    // Only the indeterminate drawable is tinted; MULTIPLY darkens the drawable's own pixels by the
    // color.
    indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
  }

  /**
   * Holds one listener; a later call replaces the earlier one.
   */
  fun setOnProgressBarChangeListener(onProgressBarChangeListener: OnProgressBarChangeListener) {
    listener = onProgressBarChangeListener
  }

  interface OnProgressBarChangeListener {
    fun onProgressChanged(seekBar: SCMProgressBar?)
  }
}
