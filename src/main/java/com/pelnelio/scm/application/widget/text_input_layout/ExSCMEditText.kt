package com.pelnelio.scm.application.widget.text_input_layout

import android.content.Context
import android.util.AttributeSet

/**
 * A typed form field: an SCMEditTextLayout with its edit text.
 */
class ExSCMEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExSCMBaseEditText(context, attrs, defStyleAttr) {

    override fun createInputTextLayout(context: Context, attrs: AttributeSet?): SCMBaseInputTextLayout =
        SCMEditTextLayout(context, attrs)
}
