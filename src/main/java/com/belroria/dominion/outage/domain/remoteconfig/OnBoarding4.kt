/*
 * Groups nine non-null strings into an immutable value whose generated equals, hashCode and copy
 * cover every field.
 */
package com.belroria.dominion.outage.domain.remoteconfig

data class OnBoarding4(
    val title: String,
    val description: String,
    val retryDescription: String,
    val retryButton: String,
    val callDescription: String,
    val contactPhone: String,
    val button: String,
    val helpPhoneNumberText: String,
    val helpPhoneNumber: String
)
