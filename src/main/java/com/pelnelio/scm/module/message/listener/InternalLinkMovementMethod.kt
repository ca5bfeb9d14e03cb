package com.pelnelio.scm.module.message.listener

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that hands the URL of a tapped link to the listener first. A link the listener
 * does not handle (returns false) opens as LinkMovementMethod would open it.
 */
class InternalLinkMovementMethod(private val listener: OnLinkClickedListener?) : LinkMovementMethod() {

    interface OnLinkClickedListener {
        fun onLinkClicked(url: String?): Boolean
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(offset, offset, URLSpan::class.java)
            if (links.isNotEmpty() && listener?.onLinkClicked(links[0].url) == true) {
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
