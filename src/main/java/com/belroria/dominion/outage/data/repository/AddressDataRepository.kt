/*
 * Serves a user's service addresses and each address's outage status, reading from the local cache
 * first and calling the remote API only when the cache has nothing. API responses are written back
 * into the cache before they are mapped to domain objects, so later calls can be answered from the
 * cache. Outage lookups need a stored auth token, and each status is then tagged with the
 * address's push-subscription state from a second API.
 */
package com.belroria.dominion.outage.data.repository

import com.belroria.dominion.outage.data.DominionApi
import com.belroria.dominion.outage.data.BelroriaApi
import com.belroria.dominion.outage.data.cache.AddressCache
import com.belroria.dominion.outage.data.cache.AuthCache
import com.belroria.dominion.outage.data.entity.mapper.AddressMapper
import com.belroria.dominion.outage.data.entity.mapper.LoginMapper
import com.belroria.dominion.outage.data.entity.mapper.OutageStatusMapper
import com.belroria.dominion.outage.data.entity.remote.OutageStatusRemoteEntity
import com.belroria.dominion.outage.domain.Address
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.ErrorReturnCodes
import com.belroria.dominion.outage.domain.OutageStatus
import com.belroria.dominion.outage.domain.UserInfo
import com.belroria.dominion.outage.domain.exception.NoAuthCredentialsException
import com.belroria.dominion.outage.domain.exception.ReturnCodeException
import com.belroria.dominion.outage.domain.interactor.GetAuthCredentials
import com.belroria.dominion.outage.domain.repository.AddressRepository
import com.belroria.dominion.outage.domain.repository.ApiRepository
import io.reactivex.Observable

class AddressDataRepository(
    private val dominionApi: DominionApi,
    private val apiDataRepository: ApiRepository,
    private val addressMapper: AddressMapper,
    private val authCache: AuthCache,
    private val loginMapper: LoginMapper,
    private val belroriaApi: BelroriaApi,
    private val getAuthCredentials: GetAuthCredentials,
    private val outageStatusMapper: OutageStatusMapper,
    internal val addressCache: AddressCache
): AddressRepository {

    /**
     * switchIfEmpty subscribes to the API only if the cache stream completes without emitting; a
     * cached empty list still counts as an emission, so it is returned as is and the API is not
     * called.
     */
    private fun getAddressesList(): Observable<List<Address>> {
        val applicationId: String = apiDataRepository.aplicationId
        return addressCache.addresses.map {
            it.map { addressMapper.transform(it) }
        }.switchIfEmpty(
            dominionApi.getAddresses(applicationId)
                .doOnNext { addresses ->
                    addresses.forEach { response ->
                        addressCache.put(addressMapper.transformForCache(response))
                    }
                }
                .map { addresses ->
                    addresses.map {
                        addressMapper.transform(it)
                    }
                }
        )
    }

    /**
     * A null auth token makes the API branch empty, so with nothing cached this completes with no
     * status instead of failing.
     */
    private fun getOutage(premId: String): Observable<OutageStatus> {
        val apiObs = getAuthCredentials.buildUseCaseObservable(Unit)
            .flatMap { authCredentials ->
                when (authCredentials.authToken) {
                    null -> Observable.empty<OutageStatusRemoteEntity>()
                    else -> dominionApi.getOutageStatus(premId)
                        .doOnNext { response ->
                            if (ErrorReturnCodes.INSTANCE.values.contains(response.returnCode)) throw ReturnCodeException(response.returnCode)
                            addressCache.put(outageStatusMapper.transformForCache(response))
                        }
                }
            }
            .map { outageResponse ->
                outageStatusMapper.transform(outageResponse)
            }
        // Cached status first, the API only when nothing is cached
        return addressCache.getOutageStatus(premId).map {
            outageStatusMapper.transform(it)
        }.switchIfEmpty(apiObs)
    }

    /**
     * Sorted by fullAddress, with no outage status attached yet.
     */
    override fun getAddresses(): Observable<List<AddressOutage>> = getAddressesList().map {
        it.sortedBy { address -> address.fullAddress }.map { address -> AddressOutage(address, null) }
    }

    /**
     * Always goes to the API and skips the cache read, but it still refreshes the cache with every
     * address it receives.
     */
    override fun getAddressesForLogin(): Observable<List<AddressOutage>> =
        dominionApi.getAddresses(apiDataRepository.aplicationId).doOnNext {
            it.forEach { response ->
                addressCache.put(addressMapper.transformForCache(response))
            }
        }.map { addressResponse ->
            addressResponse.map { addressMapper.transform(it) }
        }.map { addresses ->
            addresses.sortedBy { address -> address.fullAddress }.map { address -> AddressOutage(address, null) }
        }

    /**
     * flatMap runs the per-address lookups concurrently and merges them in completion order, so
     * the list is sorted again after toList. An address whose lookup completes empty (no auth
     * token, nothing cached) is left out of the list, and any lookup error fails the whole list.
     */
    override fun getAddressesWithOutageStatus(): Observable<List<AddressOutage>> = getAddressesList()
        .flatMapIterable { it }
        .flatMap { serviceAddress ->
            getOutageStatus(serviceAddress)
        }.toList()
        .map { statusList ->
            statusList.sortedBy { it.address.fullAddress }
        }
        .toObservable()

    override fun getOutageStatus(address: Address): Observable<AddressOutage> = getOutage(address.premId).map {
        AddressOutage(address, it)
    }.flatMap { addressOutage ->
        belroriaApi.checkPushStatus(
            addressOutage.address.premId,
            apiDataRepository.pushToken,
            apiDataRepository.apiKey
        ).map {
            // On success only the restoration flag is copied onto the status; onErrorReturn below
            // keeps a failed push check from dropping the address, and the flag is then left
            // unset.
            addressOutage.outageStatus?.subscribedToPush = it.restoration
            addressOutage
        }.onErrorReturn {
            addressOutage
        }
    }

    /**
     * The cache is cleared as soon as this is called, not when the returned Observable is
     * subscribed to.
     */
    override fun dropOutageStatus(): Observable<Unit> {
        addressCache.dropStatus()
        return Observable.just(Unit)
    }

    @Throws(NoAuthCredentialsException::class)
    override fun getUserInfo(): Observable<UserInfo> {
        val cachedCredentials = authCache.getAuthCredentials()

        // Thrown synchronously before any Observable is built, so callers must catch it at the
        // call site; it never arrives through onError.
        if (cachedCredentials?.authToken == null) throw NoAuthCredentialsException()

        return getAddresses().map {
            UserInfo(loginMapper.transform(cachedCredentials), it)
        }
    }
}
