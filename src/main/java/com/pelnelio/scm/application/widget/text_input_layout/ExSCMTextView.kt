package com.pelnelio.scm.application.widget.text_input_layout

import android.content.Context
import android.util.AttributeSet

/**
 * A form field that is chosen, not typed (a picker or a drop-down opens on a click): an
 * SCMTextViewLayout whose input view takes no typing.
 */
class ExSCMTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExSCMBaseEditText(context, attrs, defStyleAttr) {

    init {
        (findViewById<SCMInputEditText>(com.pelnelio.scm.R.id.edNormalEditText))?.convertToTextView()
    }

    override fun createInputTextLayout(context: Context, attrs: AttributeSet?): SCMBaseInputTextLayout =
        SCMTextViewLayout(context, attrs)
}
