/*
 * Stores address and outage-status Realm entities with a write timestamp and treats them as
 * expired once a number of minutes read from remote config has passed. Each write method opens the
 * default Realm, runs one transaction, logs any IllegalStateException instead of rethrowing it,
 * and closes the Realm. The read methods wrap the same open, query and close steps in
 * Observable.create, so the work runs on each subscription. They delete expired rows before
 * emitting what is still fresh.
 */
package com.belroria.dominion.outage.data.cache

import com.belroria.dominion.outage.data.entity.local.AddressLocalEntity
import com.belroria.dominion.outage.data.entity.local.OutageStatusLocalEntity
import com.belroria.dominion.outage.domain.OutageStatusRefreshTime
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import io.reactivex.Observable
import io.realm.Realm
import timber.log.Timber
import java.util.Date

class AddressCacheImpl(
    private val remoteConfig: RemoteConfig
) : AddressCache {

    override fun put(localEntity: AddressLocalEntity) {
        // This write time is what getOutageStatus and getAddresses compare against expirationTime,
        // so every put restarts the entity's lifetime.
        localEntity.timestamp = Date().time
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction {
                it.insertOrUpdate(localEntity)
            }
        } catch (exception: IllegalStateException) {
            Timber.d(exception, "Cache error: put AddressLocalEntity")
        } finally {
            realm.close()
        }
    }

    override fun put(localEntity: OutageStatusLocalEntity) {
        localEntity.timestamp = Date().time
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction {
                it.insertOrUpdate(localEntity)
            }
        } catch (exception: IllegalStateException) {
            Timber.d(exception, "Cache error: put OutageStatusLocalEntity")
        } finally {
            realm.close()
        }
    }

    /**
     * Emits at most one fresh status, then completes. Example: a status stored at T with a refresh
     * time of 5 minutes is emitted until T + 300000 ms, and the first read after that deletes it.
     */
    override fun getOutageStatus(premiseId: String): Observable<OutageStatusLocalEntity> {
        return Observable.create { emitter ->
            val realm = Realm.getDefaultInstance()
            try {
                val outage = getOutageStatus(premiseId, realm)
                // With no stored row this yields 0, but the null check below skips it, so a
                // missing entry completes without emitting.
                val time = outage?.let { outage.timestamp + expirationTime } ?: 0
                if (outage != null) {
                    if (time > Date().time) {
                        emitter.onNext(outage)
                    } else {
                        realm.executeTransaction {
                            outage.deleteFromRealm()
                        }
                    }
                }
            } catch (exception: IllegalStateException) {
                Timber.d(exception, "Cache error: delete OutageStatusLocalEntity")
            } finally {
                realm.close()
            }
            // onComplete runs after the Realm is closed, including after a logged
            // IllegalStateException.
            emitter.onComplete()
        }
    }

    private fun getOutageStatus(premiseId: String, realm: Realm): OutageStatusLocalEntity? {
        return realm.where(OutageStatusLocalEntity::class.java)
            .equalTo("premId", premiseId)
            .findFirst()
    }

    override fun getAddresses(): Observable<List<AddressLocalEntity>> {
        return Observable.create { emitter ->
            val realm = Realm.getDefaultInstance()
            try {
                // One cutoff, now minus expirationTime, splits rows into expired and fresh. A row
                // whose timestamp equals the cutoff matches neither query, so it is neither
                // deleted nor emitted. Example: with a 10-minute expiry, a row written 3 minutes
                // ago is emitted and one written 12 minutes ago is deleted.
                val deprecated = realm.where(AddressLocalEntity::class.java)
                        .lessThan("timestamp", Date().time - expirationTime)
                        .findAll()
                val actual = realm.where(AddressLocalEntity::class.java)
                        .greaterThan("timestamp", Date().time - expirationTime)
                        .findAll()
                if (deprecated != null && !deprecated.isEmpty()) {
                    realm.executeTransaction { deprecated.forEach { it.deleteFromRealm() } }
                }
                // When no fresh rows remain, subscribers receive only onComplete.
                if (actual != null && !actual.isEmpty()) {
                    emitter.onNext(actual)
                }
            } catch (exception: IllegalStateException) {
                Timber.d(exception, "Cache error: delete AddressLocalEntity")
            } finally {
                if (!realm.isClosed) realm.close()
            }
            emitter.onComplete()
        }
    }

    /**
     * Both entity types are removed in one transaction, so if it throws, executeTransaction
     * cancels it and neither deletion is kept.
     */
    override fun deleteOutage(premiseId: String) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction {
                it.where(AddressLocalEntity::class.java)
                        .equalTo("premId", premiseId)
                        .findAll()
                        .deleteAllFromRealm()
                it.where(OutageStatusLocalEntity::class.java)
                        .equalTo("premId", premiseId)
                        .findAll()
                        .deleteAllFromRealm()
            }
        } catch (exception: IllegalStateException) {
            Timber.d(exception, "Cache error: deleteOutage($premiseId)")
        } finally {
            realm.close()
        }
    }

    /**
     * The Realm is opened and the deletion runs on each subscription.
     * Emits exactly one Boolean, which is false if the transaction threw.
     */
    override fun dropAll(): Observable<Boolean> {
        return Observable.create { emitter ->
            val realm = Realm.getDefaultInstance()
            var isDropped = true
            try {
                realm.executeTransaction {
                    it.where(AddressLocalEntity::class.java)
                            .findAll()
                            .deleteAllFromRealm()
                    it.where(OutageStatusLocalEntity::class.java)
                            .findAll()
                            .deleteAllFromRealm()
                }
            } catch (exception: IllegalStateException) {
                Timber.d(exception, "Cache error: delete AddressLocalEntity")
                isDropped = false
            } finally {
                realm.close()
                // The Realm is closed before the result is emitted, and the emission happens
                // whether or not the transaction threw.
                emitter.onNext(isDropped)
                emitter.onComplete()
            }
        }
    }

    /**
     * Clears every outage status but leaves addresses in place, unlike dropAll.
     */
    override fun dropStatus() {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction {
                it.where(OutageStatusLocalEntity::class.java)
                        .findAll()
                        .deleteAllFromRealm()
            }
        } catch (exception: IllegalStateException) {
            Timber.d(exception, "Cache error: delete OutageStatusLocalEntity")
        } finally {
            realm.close()
        }
    }

    /**
     * Does nothing when no status exists for the premise. The field is changed inside the
     * transaction because Realm rejects writes to managed objects outside one.
     */
    override fun updateReturnCodeForPremise(premiseId: String, returnCode: String) {
        val realm = Realm.getDefaultInstance()
        try {
            val address = getOutageStatus(premiseId, realm)
            address?.let {
                realm.executeTransaction {
                    address.returnCode = returnCode
                    it.insertOrUpdate(address)
                }
            }
        } catch (exception: IllegalStateException) {
            Timber.d(exception, "Cache error: updateReturnCodeForPremise($premiseId)")
        } finally {
            realm.close()
        }
    }

    /**
     * This is read from remote config on every access and converted from minutes to milliseconds,
     * so "5" gives 300000. A non-numeric value makes Integer.parseInt throw NumberFormatException,
     * which the IllegalStateException handlers do not catch.
     */
    private val expirationTime: Int
        get() {
            val refreshTimeFromRemoteConfig = remoteConfig.getObject("outageStatusRefreshTime", OutageStatusRefreshTime::class.java)
            val refreshTime = Integer.parseInt(refreshTimeFromRemoteConfig.timeValue)
            return refreshTime * 60 * 1000
        }
}
