package com.pelnelio.scm.application.validator.card_validator

/**
 * Checks a card number against the number patterns of the CardCompany issuers. Spaces and hyphens
 * (as the card mask shows them) are ignored.
 */
object RegexCardValidator {

    class Result(val valid: Boolean)

    @JvmStatic
    fun isValid(cardNumber: String): Result {
        val digits = cardNumber.replace(" ", "").replace("-", "")
        return Result(CardCompany.values().any { it.regex.matches(digits) })
    }
}
