package com.pelnelio.scm.application.widget.text_input_layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.widget.checkAndSetRequiredFont

/**
 * A form field as one view for layouts: it holds an input text layout (id scm_til) with its input
 * view (id edNormalEditText), which ItemContentView drives. android:fontFamily and
 * android:textStyle apply to both.
 */
abstract class ExSCMBaseEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        val inputTextLayout = createInputTextLayout(context, attrs)
        inputTextLayout.id = R.id.scm_til
        val inputView = inputTextLayout.getInputView()
        inputView.id = R.id.edNormalEditText
        inputTextLayout.addView(inputView)
        addView(inputTextLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        if (!isInEditMode) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExSCMBaseEditText)
            checkAndSetRequiredFont(typedArray)
            typedArray.recycle()
        }
    }

    protected abstract fun createInputTextLayout(context: Context, attrs: AttributeSet?): SCMBaseInputTextLayout
}
