/*
 * Shows a help tooltip with a description, a close button with its own label and a pointer arrow,
 * inflated from a layout into this frame. Tapping the close button calls onCloseClickListener when
 * set, and setArrowX places the arrow's center at x, never left of zero.
 */
package com.belroria.dominion.outage.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gallara.oneapp.R

internal class OutageHelpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onCloseClickListener: (() -> Unit)? = null

    private val arrowWidth = context.resources.getDimension(R.dimen.alert_arrow_width)

    init {
        View.inflate(context, R.layout.modal_outage_status_help, this)
        // The listener is read at tap time, so the owner may set it after construction.
        findViewById<FrameLayout>(com.gallara.mobileapp.R.id.btnCloseOutageModal).setOnClickListener {
            onCloseClickListener?.invoke()
        }
    }

    fun setArrowX(x: Float) {
        // With a 24px arrow, x = 10 gives -2, which the clamp turns into 0.
        findViewById<ImageView>(com.gallara.mobileapp.R.id.help_arrow).x = maxOf(x - (arrowWidth / 2), 0f)
    }

    fun setDescriptionText(text: String) {
        findViewById<TextView>(com.gallara.mobileapp.R.id.tooltip_description).text = text
    }

    fun setButtonText(text: String) {
        findViewById<TextView>(com.gallara.mobileapp.R.id.lblCloseOutageModal).text = text
    }

}
