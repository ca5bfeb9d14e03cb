/*
 * A concrete layout like SCMEditTextLayout, but its input view is inflated from
 * cell_input_text_view with no parent, so that file's root layout params are not applied.
 */
package com.pelnelio.scm.application.widget.text_input_layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.pelnelio.scm.R

class SCMTextViewLayout : SCMBaseInputTextLayout {
    /**
     * Uses the base defaults, with null attrs and the scmInputTextStyle attribute.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun getInputView(): View {
        return LayoutInflater.from(context).inflate(R.layout.cell_input_text_view, null)
    }
}
