/*
 * Groups the text for confirming an address lookup: title, description, retry wording, association
 * note, button label and help phone details.
 */
package com.belroria.dominion.outage.presentation.model

data class ConfirmAddressLookup(
    val title: String,
    val description: String,
    val retryDescription: String,
    val retryButton: String,
    val addressAssociatedWith: String,
    val button: String,
    val helpPhoneNumberText: String,
    val helpPhoneNumber: String)
