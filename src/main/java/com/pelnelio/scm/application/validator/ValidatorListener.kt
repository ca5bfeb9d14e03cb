package com.pelnelio.scm.application.validator

/**
 * Result of Validator.validate; on failure the errors are not shown until the listener shows them
 * (Validator.showError).
 */
interface ValidatorListener {
    fun onValidationSucceeded()

    fun onValidationFailed(errors: MutableList<ValidationError>?)
}
