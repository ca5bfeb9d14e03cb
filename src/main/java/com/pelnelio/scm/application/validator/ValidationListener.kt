package com.pelnelio.scm.application.validator

/**
 * Result of Validator.validate; on failure the errors are not shown until the listener shows them.
 */
interface ValidationListener {
    fun onValidationSuccess()

    fun onValidationFailure(views: ArrayList<ValidationError>)
}
