package com.pelnelio.scm.application.validator.rules

import com.pelnelio.scm.application.utils.Utility

/**
 * One check on a field's text. validate says whether the text passes; getErrorMessage is what the
 * field shows when it does not.
 */
abstract class BaseRule {

    private var errorMessage: String? = null

    private var errorMessageId: Int = 0

    constructor()

    constructor(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    constructor(errorMessageId: Int) {
        this.errorMessageId = errorMessageId
    }

    abstract fun validate(value: String?): Boolean

    /**
     * A message given as a string resource is looked up when the error is shown.
     */
    open fun getErrorMessage(): String {
        return errorMessage ?: if (errorMessageId != 0) Utility.getResourceString(errorMessageId) else ""
    }
}
