/*
 * Looks up the outage status of one Address through the address repository and wraps each emitted
 * result in a UseCaseResponse. Any failure becomes a UseCaseResponse carrying the error, so the
 * stream completes normally rather than signalling onError.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.Address
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.AddressRepository

import io.reactivex.Observable

class GetOutageStatus(threadExecutor: ThreadExecutor,
                               postExecutionThread: PostExecutionThread,
                               private val addressRepository: AddressRepository)
    : UseCase<UseCaseResponse<AddressOutage>, Address>(threadExecutor, postExecutionThread) {

    /**
     * The Address is passed unchanged to the repository, and each AddressOutage it emits becomes
     * one response item.
     */
    override fun buildUseCaseObservable(address: Address): Observable<UseCaseResponse<AddressOutage>> {
        return addressRepository.getOutageStatus(address)
            .map { UseCaseResponse(it) }
            .onErrorReturn { UseCaseResponse(it) }
    }
}
