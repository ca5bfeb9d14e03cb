package com.pelnelio.scm.application.widget.bottomSheetDialog

import android.view.View
import com.pelnelio.scm.application.validator.Validator

/**
 * Result of a validation run: isValid when every field passes, otherwise isInValid with the first
 * error message (the fields show their own errors).
 */
interface ValidatorProvider {
    fun isValid()

    fun isInValid(errorId: Int)

    fun isInValid(errorMessage: String?)

    companion object {
        /**
         * A validator for the screen of view; message is not used.
         */
        @JvmStatic
        fun createValidator(view: View, message: String, companion: Validator.Companion): Validator {
            return companion.with(view.context)
        }
    }
}
