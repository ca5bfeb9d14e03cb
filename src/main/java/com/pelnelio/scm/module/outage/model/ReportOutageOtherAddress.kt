/*
 * Holds a free-form outage address entered as street, building and zip code. It supplies
 * validations for street and zip code to the BaseValidationModel machinery. isValid is a lighter
 * non-empty check, and toString joins the parts for display.
 */
package com.pelnelio.scm.module.outage.model

import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.module.common.model.BaseValidationModel

import java.io.Serializable

class ReportOutageOtherAddress : BaseValidationModel(), Serializable {

    var street: String = ""
    var building: String = ""
    var zipCode: String = ""

    /**
     * Each Validation is built from the street and zipCode values current at call time, so call
     * this after the fields are set; building gets no validation.
     */
    override fun getValidations(): MutableList<Validation> {
        val validations: MutableList<Validation> = ArrayList()
        val streetValidation = Validation(street)
        val zipCodeValidation = Validation(zipCode)

        for (rule in streetAddedValidationRules) {
            streetValidation.add(rule)
        }
        for (rule in zipCodeValidationRules) {
            zipCodeValidation.add(rule)
        }

        validations.add(streetValidation)
        validations.add(zipCodeValidation)
        return validations
    }

    /**
     * Both rule getters build a new list on every access, so changing a returned list does not
     * affect later validations.
     */
    val streetAddedValidationRules: ArrayList<BaseRule>
        get() = arrayListOf(NotEmptyRule("Please enter street name."))
    val zipCodeValidationRules: ArrayList<BaseRule>
        get() = arrayListOf(
            NotEmptyRule("Please enter Zip Code."),
            LengthRule(
                Utility.defaultZipMaxLength,
                Utility.defaultZipMaxLength,
                "Please enter valid Zip Code."
            )
        )

    /**
     * Checks only that street and zipCode are non-empty; unlike getValidations, it applies no zip
     * length rule.
     */
    fun isValid(): Boolean {
        return street.isNonEmptyString() && zipCode.isNonEmptyString()
    }

    override fun toString(): String {
        // Building is included only when non-empty: street "Main St", building "B2" and zip
        // "12345" give "Main St, B2, 12345", and with no building the result is "Main St, 12345".
        return street + "," + (if (building.isNonEmptyString()) " $building," else "") + " " + zipCode
    }

}
