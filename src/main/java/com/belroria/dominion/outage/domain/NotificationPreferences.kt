/*
 * Holds a fixed set of non-null text values as one immutable object with no logic of its own;
 * Kotlin's data class support compares, hashes and copies instances field by field.
 */
package com.belroria.dominion.outage.domain

/**
 * Every parameter is a required String with no default, so callers must supply all of them at
 * construction and use copy() to change one. Adding or reordering fields breaks positional
 * constructor calls and componentN destructuring.
 */
data class NotificationPreferences(
    val description: String,
    val title: String,
    val addressAssociatedWith: String,
    val addressAssociatedDisclaimer: String,
    val button: String,
    val updateButton: String,
    val checkEstimatedRestoration: String,
    val checkPowerRestored: String,
    val downedPowerLines: String,
    val phoneCall: String,
    val callMeAnyTime: String,
    val callMeOnlyBetween: String,
    val phoneNumberError: String,
    val reportSubmissionErrorModalTitle: String,
    val reportSubmissionErrorModalDescription: String,
    val reportSubmissionErrorModalPrimaryButton: String,
    val reportSubmissionErrorModalSecondaryButton: String,
    val contactInfoContactNameTitle: String,
    val contactInfoContactNamePlaceholder: String,
    val contactInfoPhoneNumberTitle: String,
    val contactInfoPhoneNumberPlaceHolder: String,
    val pushErrorTitle: String,
    val pushErrorDescription: String,
    val pushErrorButtonTitle: String,
    val statusChangedTitle: String,
    val statusChangedMessage: String,
    val statusChangedButton: String,
    val howToContact: String,
    val whoToCall: String,
)
