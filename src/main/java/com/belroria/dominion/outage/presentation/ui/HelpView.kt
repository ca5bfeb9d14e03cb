/*
 * A checkbox drawn as an info icon that, once setup has run, toggles a full-screen overlay holding
 * a caller-supplied info view. setup wraps the info view in a new FrameLayout container, attaches
 * it to the given parent and routes check changes to openModal or closeModal. Before setup the
 * container and callback are null, so toggling changes only the checked state. Opening pads the
 * container so the info view sits above or below this icon, and tapping the overlay closes it,
 * each change reported through the callback.
 */
package com.belroria.dominion.outage.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.gallara.mobileapp.R

class HelpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {
    private var position = InfoPosition.ABOVE

    private var infoView: View? = null
    private var container: ViewGroup? = null
    private var parentView: ViewGroup? = null
    private var modalStateCallback: ((Boolean) -> Unit)? = null

    init {
        setButtonDrawable(context.getDrawable(R.drawable.ic_info_label))
        isClickable = true
        context.obtainStyledAttributes(attrs, R.styleable.HelpView).also {
            if (it.getBoolean(R.styleable.HelpView_modal_position_below, false)){
                position = InfoPosition.BELOW
            }
            it.recycle()
        }
    }

    /**
     * Turns the icon's on-screen y into the container's top padding. Example: icon top at 500,
     * icon height 40 and info view height 200 give 260 when ABOVE and 500 when BELOW. A null info
     * view counts as height 0.
     */
    private fun getModalPosition(): Int {
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        return if (this.position == InfoPosition.ABOVE){
            location[1] - (this.infoView?.height ?: 0) - this.height
        } else {
            location[1]
        }
    }

    private fun openModal() {
        this.container?.visibility = View.VISIBLE
        this.container?.setPadding(0, this.getModalPosition(), 0, 0)
        this.modalStateCallback?.invoke(true)
    }

    fun closeModal() {
        this.isChecked = false
        // INVISIBLE rather than GONE keeps the container laid out in the parent while hidden.
        this.container?.visibility = View.INVISIBLE
        this.modalStateCallback?.invoke(false)
    }

    fun setup(parentView: ViewGroup, infoView: View, modalStateCallback: (Boolean) -> Unit) {
        this.parentView = parentView
        this.infoView = infoView
        this.modalStateCallback = modalStateCallback
        this.infoView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        this.container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(context.getColor(R.color.custom_overlay))
            // The high elevation draws the overlay above its sibling views in the parent.
            elevation = 100.0f
            visibility = View.INVISIBLE
            addView(infoView)
            setOnClickListener {
                closeModal()
            }
        }
        this.parentView?.addView(this.container)

        this.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                this.openModal()
            } else {
                this.closeModal()
            }
        }
    }
}
