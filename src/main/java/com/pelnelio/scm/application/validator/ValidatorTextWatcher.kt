/*
 * Clears a TextInputLayout's error on the first edit after one is shown, and puts back its helper
 * text.
 */
package com.pelnelio.scm.application.validator

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.isNonEmptyString

class ValidatorTextWatcher(private val editText: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Nothing happens while no error is set, so normal typing leaves the helper text and its
        // color alone.
        if (editText.error != null) {
            editText.error = null
            // Restoring the helper text re-enables it and recolors it with ColorUtils' primary
            // text color for the layout's context.
            if (isNonEmptyString(java.lang.String.valueOf(editText.helperText))) {
                editText.helperText = editText.helperText
                editText.isHelperTextEnabled = true
                val context = editText.context
                editText.setHelperTextColor(
                    ColorStateList.valueOf(ColorUtils.getPrimaryTextColor(context))
                )
            }
        }
    }
}
