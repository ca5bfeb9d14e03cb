/*
 * Describes one address-form row: its kind, text, click state and messages for blank or invalid
 * input.
 */
package com.pelnelio.scm.module.switch_account.model

class AddressItem(
    val itemType: Int,
    var title: String,
    var subTitle: String,
    var clickable: Boolean = false,
    val blankErrorMessage: String = "",
    val invalidErrorMessage: String = "",
    val showInfoIcon: Boolean = false,
    val isAccountNumber: Boolean = false
)
