package com.pelnelio.scm.application.validator

/**
 * A failed validation and the message of the rule that failed.
 */
class ValidationError(private val validation: Validation, private val errorMessage: String) {

    fun showError() {
        validation.showError(errorMessage)
    }
}
