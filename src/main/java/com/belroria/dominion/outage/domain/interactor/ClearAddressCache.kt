/*
 * Use case that takes Unit params and returns the address repository's dropOutageStatus observable
 * unchanged.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.AddressRepository
import io.reactivex.Observable

/**
 * Use case that drops the cached outage status of the addresses.
 */
class ClearAddressCache(threadExecutor: ThreadExecutor,
                        postExecutionThread: PostExecutionThread,
                        private val addressRepository: AddressRepository) : UseCase<Unit, Unit>(threadExecutor, postExecutionThread) {

    /**
     * The repository method runs on the calling thread while execute builds the observable; only
     * the subscription to the returned observable moves to the thread executor.
     */
    override fun buildUseCaseObservable(params: Unit): Observable<Unit> {
        return this.addressRepository.dropOutageStatus()
    }
}
