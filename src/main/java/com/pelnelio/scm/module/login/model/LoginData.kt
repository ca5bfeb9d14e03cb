/*
 * Builds a login session model from a JSON response. mapWithJson copies the token fields, then
 * calls storeSessionTime, which turns the expiry minutes into a local deadline that getSessionTime
 * reports later. It also builds an optional user, whose email is replaced by cdcEmail when the two
 * differ, and optional custom attributes. The raw JSON text is kept as well.
 */
package com.pelnelio.scm.module.login.model

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class LoginData {
    var logInUser: LogInUser? = null
    var partialRegistrationdData: CreateUserRegis? = null
    var isPartialRegistration: Boolean = false
    var status: String = ""
    var expiresAt: String = ""
    var sessionToken: String = ""
    var refreshToken: String = ""
    var tokenType: String = ""
    var loginCustomData: LoginCustomData? = null
    var jsonString: String = ""
    /**
     * Set only by storeSessionTime; while it is null, getSessionTime falls back to a fixed offset.
     */
    private var sessionValidUpTo: Date? = null

    companion object {
        fun mapWithJson(jsonObject: JSONObject): LoginData {
            val response = LoginData()
            response.status = jsonObject.optString("status")
            // Holds minutes as text, and it must be assigned before storeSessionTime runs, because
            // that method reads it.
            response.expiresAt = jsonObject.optString("expiresIn")
            response.sessionToken = jsonObject.optString("accessToken")
            response.refreshToken = jsonObject.optString("refreshToken")
            response.tokenType = jsonObject.optString("tokenType")
            response.storeSessionTime()
            // Stays null when the response has no user object.
            val user = jsonObject.optJSONObject("user")?.let {
                val logInUser = LogInUser()
                logInUser.id = it.optString("uuid")
                logInUser.firstName = it.optString("firstName")
                logInUser.middleName = it.optString("middleName")
                logInUser.lastName = it.optString("lastName")
                logInUser.email = it.optString("email")
                logInUser.cdcEmail = it.optString("cdcEmail")
                logInUser.userName = it.optString("userName")
                logInUser.status = it.optString("status")
                logInUser.isEmailNotEqualCdcEmail =
                    if ((logInUser.cdcEmail.clean()).isNonEmptyString()) (logInUser.cdcEmail.clean()).equals(
                        logInUser.email,
                        true
                    ).not() else false
                if (logInUser.isEmailNotEqualCdcEmail) {
                    // The raw cdcEmail replaces email, not the cleaned one.
                    logInUser.email = logInUser.cdcEmail
                }
                return@let logInUser
            }
            jsonObject.optJSONObject("customAttribute")?.run {

                // Missing keys fall back to false or empty strings, and loginCustomData stays null
                // when there is no customAttribute object.
                response.loginCustomData = LoginCustomData(optBoolean("twoFactorAuthenticate", false),
                    optString("phoneNumber", ""),
                    optString("email", ""),
                    optBoolean("isMigratedUser", false),
                    optString("token", ""),
                    optString("legacyUid", ""),
                    optString("region", "")
                )
            }
            response.logInUser = user
            // Keeps the whole response text, tokens included.
            response.jsonString = jsonObject.toString()
            return response
        }
    }

    /**
     * Returns the stored deadline, or the current calendar time plus 25 minutes if
     * storeSessionTime has not set one.
     */
    fun getSessionTime(): Date {
        val calendar = SCMDateUtils.currentCalendar
        calendar.add(Calendar.MINUTE, 25)
        return sessionValidUpTo ?: calendar.time
    }

    fun storeSessionTime() {
        val calendar: Calendar = SCMDateUtils.currentCalendar
        // Values above 2 are shortened by one minute: expiresIn 30 gives now plus 29 minutes,
        // while 2 gives now plus 2.
        if (expiresAt.parseInt() > 2) {
            calendar.add(Calendar.MINUTE, (expiresAt.parseInt() - 1))
        } else {
            calendar.add(Calendar.MINUTE, (expiresAt.parseInt()))

        }
        sessionValidUpTo = calendar.time
    }

}
