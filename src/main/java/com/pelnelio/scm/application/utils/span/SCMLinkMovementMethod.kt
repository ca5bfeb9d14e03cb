/*
 * Finds the SCMClickableSpan a touch starts on, marks it pressed and selects its text, and drops
 * that state if the finger moves off it. On any other action, such as a lift or cancel, it
 * unpresses the span and passes the event to LinkMovementMethod, which clicks on a lift. One
 * lazily created instance is shared through getInstance, so pressedSpan holds a single touch
 * sequence.
 */
package com.pelnelio.scm.application.utils.span

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class SCMLinkMovementMethod private constructor() : LinkMovementMethod() {
    private var pressedSpan: SCMClickableSpan? = null

    override fun onTouchEvent(
        widget: TextView?,
        spannable: Spannable?,
        event: MotionEvent?
    ): Boolean {
        if (widget != null && spannable != null && event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressedSpan = getPressedSpan(widget, spannable, event)
                    pressedSpan?.let {
                        it.isPressed = true
                        val start = spannable.getSpanStart(pressedSpan)
                        val end = spannable.getSpanEnd(pressedSpan)
                        Selection.setSelection(spannable, start, end)
                    }

                }
                MotionEvent.ACTION_MOVE -> {
                    val touchedSpan = getPressedSpan(widget, spannable, event)
                    pressedSpan?.let {
                        // A null touchedSpan also differs, so sliding off every span cancels the
                        // press and no click follows.
                        if (touchedSpan != pressedSpan) {
                            it.isPressed = false
                            pressedSpan = null
                            Selection.removeSelection(spannable)
                        }
                    }

                }
                else -> {
                    // super runs only while a span is still pressed, so a touch that slid off
                    // never reaches click handling.
                    pressedSpan?.let {
                        it.isPressed = false
                        super.onTouchEvent(widget, spannable, event)
                    }
                    pressedSpan = null
                    Selection.removeSelection(spannable)
                }
            }
        }
        // Returns true even for null arguments, so every touch counts as handled.
        return true
    }

    private fun getPressedSpan(
        textView: TextView,
        spannable: Spannable,
        event: MotionEvent
    ): SCMClickableSpan? {
        var x = event.x
        var y = event.y

        // Maps view coordinates to layout coordinates: x 120 with left padding 20 and scrollX 0
        // becomes 100.
        x -= textView.totalPaddingLeft
        y -= textView.totalPaddingTop

        x += textView.scrollX
        y += textView.scrollY

        val layout: Layout = textView.layout
        val line = layout.getLineForVertical(y.toInt())
        val off = layout.getOffsetForHorizontal(line, x)

        val link = spannable.getSpans(off, off, SCMClickableSpan::class.java)
        var touchedSpan: SCMClickableSpan? = null
        // Only the first span found is used, and positionWithinTag accepts start through end
        // inclusive.
        if (link.isNotEmpty() && positionWithinTag(off, spannable, link[0])) {
            touchedSpan = link[0]
        }
        return touchedSpan
    }

    private fun positionWithinTag(position: Int, spannable: Spannable, span: Any): Boolean {
        return position >= spannable.getSpanStart(span) && position <= (spannable.getSpanEnd(span))
    }

    companion object {
        private lateinit var instance: SCMLinkMovementMethod

        fun getInstance(): SCMLinkMovementMethod {
            if (!::instance.isInitialized) {
                instance = SCMLinkMovementMethod()
            }
            return instance
        }
    }
}
