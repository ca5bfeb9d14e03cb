/*
 * A concrete layout whose input view is inflated from cell_input_edit_text, with this layout as
 * parent for layout params but not attached; all styling comes from SCMBaseInputTextLayout.
 */
package com.pelnelio.scm.application.widget.text_input_layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.pelnelio.scm.R

class SCMEditTextLayout : SCMBaseInputTextLayout {

    /**
     * Chains through the two-argument constructor, so the base default style attribute applies.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun getInputView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.cell_input_edit_text, this, false)
    }
}
