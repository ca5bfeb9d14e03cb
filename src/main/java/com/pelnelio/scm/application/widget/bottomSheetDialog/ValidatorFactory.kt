package com.pelnelio.scm.application.widget.bottomSheetDialog

import android.view.View
import com.pelnelio.scm.application.validator.Validator

object ValidatorFactory {
    /**
     * A validator for the screen of view; message is not used.
     */
    @JvmStatic
    fun create(view: View, message: String, companion: Validator.Companion): Validator {
        return companion.with(view.context)
    }
}
