/*
 * Holds one password hint label and whether the password meets it.
 */
package com.pelnelio.scm.application.validator

data class PasswordUserIdHint(val label: String, val requirementFulfilled : Boolean = false)
