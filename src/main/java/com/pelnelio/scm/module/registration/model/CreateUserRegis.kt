/*
 * Builds the registration result from one of two response shapes; any field a mapper does not read
 * stays an empty string.
 */
package com.pelnelio.scm.module.registration.model

import org.json.JSONObject

/**
 * Model class to hold data after partial or full registration
 */
class CreateUserRegis {
    var regToken = ""
    var token = ""
    var uuid = ""
    var email = ""
    var uid = ""

    companion object {
        fun mapWithJSon(jsonObj: JSONObject): CreateUserRegis {
            return CreateUserRegis().apply {
                // Reads regToken, token and uuid only, leaving email and uid empty.
                regToken = jsonObj.optString("regToken")
                this.token = jsonObj.optString("token")
                this.uuid = jsonObj.optString("uuid")
            }
        }

        fun mapWithJSonPartialReg(jsonObj: JSONObject): CreateUserRegis {
            return CreateUserRegis().apply {
                this.email = jsonObj.optString("email")
                this.uuid = jsonObj.optString("uuid")
                this.uid = jsonObj.optString("uid")
                this.regToken = jsonObj.optString("regToken")
                // In the partial response the token arrives under "vToken" but is stored in the
                // same token field.
                this.token = jsonObj.optString("vToken")
            }
        }
    }
}
