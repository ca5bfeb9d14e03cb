/*
 * Keeps one set of auth credentials in Realm: both write methods delete every stored credential
 * row before inserting the new one. Updating and deleting credentials also call dropAll on the
 * address cache. Reads return an unmanaged copy of the last stored row, so callers can use it
 * after the Realm is closed.
 */
package com.belroria.dominion.outage.data.cache

import com.belroria.dominion.outage.data.entity.AuthCredentialsEntity
import io.realm.Realm
import timber.log.Timber

class AuthCacheImpl constructor(
        private val addressCache: AddressCache
) : AuthCache {

    override fun getAuthCredentials(): AuthCredentialsEntity? {
        val realm = Realm.getDefaultInstance()
        val authCredentials = realm.where(AuthCredentialsEntity::class.java)
                .findAll()
        realm.beginTransaction()
        // A new unmanaged entity is returned even when nothing is stored, so the result is never
        // null, and its fields keep their defaults in that case.
        val authCred = AuthCredentialsEntity()
        if (authCredentials.isNotEmpty()) {
            val lastStored = authCredentials.last()
            if (lastStored != null) {
                authCred.authToken = lastStored.authToken
                authCred.accountId = lastStored.accountId
                authCred.expirationDate = lastStored.expirationDate
                authCred.keepMeLoggedIn = lastStored.keepMeLoggedIn
                authCred.pin = lastStored.pin
                authCred.tokenType = lastStored.tokenType
            }
        }
        realm.commitTransaction()
        realm.close()
        return authCred
    }

    override fun addAuthCredentials(authCredentialsEntity: AuthCredentialsEntity) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Clearing before inserting leaves at most one credential row, which getAuthCredentials
        // reads as the last result.
        realm.where(AuthCredentialsEntity::class.java).findAll().deleteAllFromRealm()
        realm.insertOrUpdate(authCredentialsEntity)
        realm.commitTransaction()
        realm.close()
    }

    override fun updateAuthCredentials(authCredentialsEntity: AuthCredentialsEntity) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.where(AuthCredentialsEntity::class.java).findAll().deleteAllFromRealm()
        realm.insertOrUpdate(authCredentialsEntity)
        realm.commitTransaction()
        realm.close()
        addressCache.dropAll()
    }

    override fun deleteAuthCredentials(): Boolean {
        var isDeleted = false
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()
            realm.delete(AuthCredentialsEntity::class.java)
            realm.commitTransaction()
            // This is set only after the commit succeeds, so a transaction error leaves it false,
            // while dropAll in the finally block is called either way.
            isDeleted = true
        } catch (e: IllegalStateException) {
            Timber.d(e, "deleteAuthCredentials error")
        } finally {
            if (!realm.isClosed) realm.close()
            addressCache.dropAll()
        }
        return isDeleted
    }
}
