/*
 * Runs Validator checks and records the outcome in forValidation, which is true after a failure
 * and false after a success. isValid checks the subclass's getValidations list and returns the
 * outcome, while validate checks a set of validations passed in by the caller and only updates the
 * flag.
 */
package com.pelnelio.scm.module.common.model

import android.content.Context

import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator

import java.util.ArrayList

abstract class BaseValidationModel {

    var forValidation: Boolean = false
    abstract fun getValidations(): List<Validation>

    fun isValid(context: Context): Boolean {
        // result is read only after validate returns, so it reflects the listener only if
        // Validator calls it before returning; otherwise isValid returns false.
        var result = false
        Validator.with(context)
            .setListener(object : Validator.OnValidateListener {
                override fun onValidateFailed(errors: List<String>) {
                    this@BaseValidationModel.forValidation = true
                    result = false
                }

                override fun onValidateSuccess(values: List<String>) {
                    this@BaseValidationModel.forValidation = false
                    result = true
                }
            })
            .validate(getValidations())
        return result
    }

    fun validate(context: Context, vararg validation: Validation) {
        // Copies the vararg into a list, the form that Validator.validate takes.
        val list = ArrayList<Validation>()
        for (item in validation) {
            list.add(item)
        }
        Validator.with(context)
            .setListener(object : Validator.OnValidateListener {
                override fun onValidateFailed(errors: List<String>) {
                    this@BaseValidationModel.forValidation = true
                }

                override fun onValidateSuccess(values: List<String>) {
                    this@BaseValidationModel.forValidation = false
                }
            })
            .validate(list)
    }
}
