/*
 * Maps login data between the network entities, the stored credentials entity and the domain
 * types. A login response becomes either a plain LoginResponse or an AuthCredentialsEntity. The
 * credentials entity combines the response with the account id, pin and keep-logged-in flag
 * supplied by the caller, plus an absolute expiry. The two credentials transforms copy the same
 * six fields back and forth.
 */
package com.belroria.dominion.outage.data.entity.mapper

import com.belroria.dominion.outage.data.entity.AuthCredentialsEntity
import com.belroria.dominion.outage.data.entity.LoginBodyEntity
import com.belroria.dominion.outage.data.entity.LoginResponseEntity
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.LoginBody
import com.belroria.dominion.outage.domain.LoginResponse

import java.util.Date

class LoginMapper {
    fun transform(loginResponse: LoginResponseEntity) =
        LoginResponse(loginResponse.accessToken, loginResponse.tokenType, loginResponse.expiresIn)

    /**
     * The entity is built with its no-argument constructor and then filled through mutable
     * properties.
     */
    fun transform(loginResponse: LoginResponseEntity, accountId: String, pin: String, keepMeLoggedIn: Boolean): AuthCredentialsEntity {
        return AuthCredentialsEntity().apply {
            authToken = loginResponse.accessToken
            tokenType = loginResponse.tokenType
            this.accountId = accountId
            this.pin = pin
            this.keepMeLoggedIn = keepMeLoggedIn
            // expiresIn is read as seconds from now, so 3600 gives an expiry one hour, or
            // 3,600,000 ms, after the clock time of this call. The expiry is fixed when mapping
            // runs, not when the response arrived.
            expirationDate = Date(Date().time + loginResponse.expiresIn * 1000)
        }
    }

    fun transform(authCredentialsEntity: AuthCredentialsEntity): AuthCredentials {
        return with(authCredentialsEntity) {
            AuthCredentials(
                authToken,
                tokenType,
                accountId,
                pin,
                expirationDate,
                keepMeLoggedIn
            )
        }
    }

    /**
     * Copies the stored expirationDate as is and does not recompute it from any lifetime.
     */
    fun transform(authCredentials: AuthCredentials): AuthCredentialsEntity {
        return AuthCredentialsEntity().apply {
            authToken = authCredentials.authToken
            tokenType = authCredentials.tokenType
            accountId = authCredentials.accountId
            pin = authCredentials.pin
            keepMeLoggedIn = authCredentials.keepMeLoggedIn
            expirationDate = authCredentials.expirationDate
        }
    }

    fun transform(loginBody: LoginBody) =
        with(loginBody) {
            LoginBodyEntity(accountId, pin, keepMeLoggedIn)
        }
}
