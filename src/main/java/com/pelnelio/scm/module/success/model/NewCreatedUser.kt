/*
 * Immutable Serializable record of a phone, nullable phone type, dob, account number and zip code.
 */
package com.pelnelio.scm.module.success.model

import java.io.Serializable

data class NewCreatedUser(val primaryPhone: String,val primaryPhoneType: String?, val dob: String, val accountNumber: String,val zipCode:String) : Serializable {

}
