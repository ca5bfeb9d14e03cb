/*
 * Only twoFactorAuthenticate, phoneNumber and isMigratedUser must be supplied; the other fields
 * default to empty strings.
 */
package com.pelnelio.scm.module.login.model

import androidx.annotation.Keep

@Keep
data class LoginCustomData(
    var twoFactorAuthenticate: Boolean,
    var phoneNumber: String,
    var email: String = "",
    var isMigratedUser: Boolean,
    val token: String = "",
    val legacyUid: String = "",
    val region: String = ""
)
