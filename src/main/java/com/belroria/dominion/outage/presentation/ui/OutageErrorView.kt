/*
 * Shows an alert box with text, a close button and a pointer arrow, inflated from a layout into
 * this frame. The owner sets onCloseClickListener to learn of close taps, calls setText for the
 * message and setArrowX to move the arrow under a point.
 */
package com.belroria.dominion.outage.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.gallara.oneapp.R

internal class OutageErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onCloseClickListener: (() -> Unit)? = null

    private val arrowWidth = context.resources.getDimension(R.dimen.alert_arrow_width)

    init {
        View.inflate(context, R.layout.view_outage_error, this)
        findViewById<ImageButton>(com.gallara.mobileapp.R.id.ib_close).setOnClickListener { onCloseClickListener?.invoke() }
    }

    fun setArrowX(x: Float) {
        // Centers the arrow on x and stops it at the left edge: with a 20px arrow, x = 50 gives 40
        // and x = 4 gives 0.
        findViewById<ImageView>(com.gallara.mobileapp.R.id.iv_arrow).x = maxOf(x - (arrowWidth / 2), 0f)
    }

    fun setText(text: String) {
        findViewById<TextView>(com.gallara.mobileapp.R.id.tv_alert_text).text = text
    }

}
