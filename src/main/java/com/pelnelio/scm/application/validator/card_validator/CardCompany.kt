package com.pelnelio.scm.application.validator.card_validator

/**
 * Card issuers the app accepts, each with the pattern of its card numbers (digits only).
 */
enum class CardCompany(private val issuerName: String, val regex: Regex) {
    VISA("Visa", Regex("^4\\d{12}(\\d{3}){0,2}$")),
    MASTERCARD("Mastercard", Regex("^(5[1-5]\\d{14}|2(22[1-9]|2[3-9]\\d|[3-6]\\d{2}|7[01]\\d|720)\\d{12})$")),
    AMEX("American Express", Regex("^3[47]\\d{13}$")),
    DISCOVER("Discover", Regex("^6(011|5\\d{2})\\d{12}(\\d{3})?$")),
    DINERS("Diners Club", Regex("^3(0[0-5]|[68]\\d)\\d{11}$"));

    fun getIssuerName(): String = issuerName
}
