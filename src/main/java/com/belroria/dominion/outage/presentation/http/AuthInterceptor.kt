/*
 * Adds a bearer token to outgoing requests based on the credentials held by
 * AuthCredentialsRepository. Login and search URLs, and requests made when no credentials are
 * stored, pass through untouched. An unexpired token is added directly. When the token has expired
 * and keep-me-logged-in is set, it is refreshed against the request's host first. Otherwise the
 * credentials are deleted, and a 401 reply is turned into AuthDeniedException.
 */
package com.belroria.dominion.outage.presentation.http

import com.belroria.dominion.outage.data.exception.AuthDeniedException
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository
import java.io.IOException
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for providing auth credentials to HTTP requests.
 */
class AuthInterceptor(private val authCredentialsRepository: AuthCredentialsRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestPath = originalRequest.url.toString()
        // Each property getter below queries the repository again, so the order of these branches
        // decides which state is checked first.
        return if (requestPath.contains("/token") || requestPath.contains("search")) {
            // if the request is for login request or search we don't need to put header
            return chain.proceed(originalRequest)
        } else if (isGuestUser) {
            chain.proceed(originalRequest)
        } else if (isTokenValid) {
            // add the request header
            val requestBuilder = originalRequest.newBuilder()
            requestBuilder.header("Authorization", "Bearer" + " " + token)
            chain.proceed(requestBuilder.build())
        } else if (!keepMeLoggedIn) {
            // The credentials are deleted before the request is sent, so it goes out with no
            // Authorization header. Only a 401 reply throws; any other code is returned as is.
            deleteStoredCredentials()
            val response = chain.proceed(originalRequest)
            if (response.code == CODE_AUTH_DENIED) {
                throw AuthDeniedException()
            }

            response
        } else {
            // The refresh goes to this request's scheme, host and port. The path is dropped.
            val originalHttpUrl = originalRequest.url
            val baseUrl = (if (originalHttpUrl.isHttps) "https://" else "http://") + originalHttpUrl.host + ":" + originalHttpUrl.port
            refreshToken(baseUrl)

            // add the request header
            val requestBuilder = originalRequest.newBuilder()
            // token is read again after refreshToken, so it returns whatever the repository now
            // holds.
            requestBuilder.header("Authorization", "Bearer" + " " + token)
            chain.proceed(requestBuilder.build())
        }
    }

    private val authCredentials: AuthCredentials?
        get() {
            return authCredentialsRepository.getAuthCredentials()
        }

    private val token: String
        get() {
            return authCredentials?.authToken ?: ""
        }

    private val keepMeLoggedIn: Boolean
        get() {
            return authCredentials?.keepMeLoggedIn ?: false
        }

    private val isGuestUser: Boolean
        get() {
            return authCredentials == null
        }

    private fun deleteStoredCredentials() {
        authCredentialsRepository.deleteAuthCredentials()
    }

    @Throws(IOException::class)
    private fun refreshToken(baseUrl: String) {
        authCredentialsRepository.refreshAuthCredentials(baseUrl)
    }

    private val isTokenValid: Boolean
        get() {
            val authCredentials = authCredentialsRepository.getAuthCredentials()
            // A missing credential or missing expiration date counts as invalid, and the expiry is
            // compared with the device's current time.
            return authCredentials?.expirationDate?.after(Date()) ?: false
        }

    companion object {
        const val CODE_AUTH_DENIED = 401
    }
}
