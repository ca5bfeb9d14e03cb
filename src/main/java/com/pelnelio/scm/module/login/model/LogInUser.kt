/*
 * Holds the user's profile fields, all defaulting to empty or false, and joins the name parts with
 * single spaces.
 */
package com.pelnelio.scm.module.login.model

import androidx.annotation.Keep
import com.pelnelio.scm.application.utils.isNonEmptyString

@Keep
class LogInUser {

    var id = ""
    var firstName = ""
    var middleName = ""
    var lastName = ""
    var email = ""
    var userName = ""
    var status = ""
    var cdcEmail = ""
    var isEmailNotEqualCdcEmail = false

    fun getFullName(): String {
        // Shadows the userName property. For example, Ann with an empty middle name and Lee gives
        // "Ann Lee".
        var userName = firstName
        if (isNonEmptyString(middleName)) {
            userName = "$userName $middleName"
        }
        if (isNonEmptyString(lastName)) {
            userName = "$userName $lastName"
        }
        return userName
    }

}
