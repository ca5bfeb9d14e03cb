/*
 * Asks the address repository for every address with its outage status and wraps each emitted list
 * in a UseCaseResponse. A repository failure becomes a UseCaseResponse holding the error, so
 * subscribers get it as a normal item and the stream then completes instead of signalling onError.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.AddressRepository

import io.reactivex.Observable

class GetAddressesWithOutageStatus(threadExecutor: ThreadExecutor,
                                         postExecutionThread: PostExecutionThread,
                                         private val addressesRepository: AddressRepository)
    : UseCase<UseCaseResponse<List<AddressOutage>>, Unit>(threadExecutor, postExecutionThread) {

    /**
     * The params value is Unit and unused; onErrorReturn comes after map, so an exception thrown
     * while wrapping a list is converted too.
     */
    override fun buildUseCaseObservable(params: Unit): Observable<UseCaseResponse<List<AddressOutage>>> {
        return addressesRepository.getAddressesWithOutageStatus()
            .map { UseCaseResponse(it) }
            .onErrorReturn { UseCaseResponse(it) }
    }
}
