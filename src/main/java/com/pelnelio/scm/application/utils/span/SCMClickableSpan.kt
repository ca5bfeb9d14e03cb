/*
 * Draws a clickable text range in one of two color sets, chosen by isPressed, which
 * SCMLinkMovementMethod sets during a touch; clicks are passed to the given listener.
 */
package com.pelnelio.scm.application.utils.span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelnelio.scm.application.utils.SCMUIUtils

class SCMClickableSpan(
    private val listener: OnSpanClickListener,
    var normalTextColor: Int = Color.parseColor(SCMUIUtils.getThemeColor()),
    var pressedTextColor: Int = Color.WHITE,
    var normalBGColor: Int = 0,
    var pressedBGColor: Int = Color.parseColor(SCMUIUtils.getThemeColor()),
    var underline: Boolean = true
) : ClickableSpan() {
    interface OnSpanClickListener {
        fun onSpanClicked(view: View)
    }

    var isPressed = false

    override fun onClick(widget: View) {
        // Cancels the widget's pending input events, such as a long press, before the listener
        // runs.
        widget.cancelPendingInputEvents()
        listener.onSpanClicked(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (isPressed) pressedTextColor else normalTextColor
        // A background color of 0 is fully transparent, so by default only the pressed state shows
        // a background.
        ds.bgColor = if (isPressed) pressedBGColor else normalBGColor
        ds.isUnderlineText = underline
    }
}
