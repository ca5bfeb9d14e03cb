/*
 * Loads the customer's account addresses from the address repository and wraps every outcome, data
 * or error, in a UseCaseResponse.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.AddressRepository

import io.reactivex.Observable

/**
 * Get a list of customer's account addresses.
 */
class GetAddresses(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val addressRepository: AddressRepository
) : UseCase<UseCaseResponse<List<AddressOutage>>, Unit>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Unit): Observable<UseCaseResponse<List<AddressOutage>>> {
        // map wraps each emitted list. onErrorReturn turns a repository error into one last
        // response carrying the Throwable and then completes, so subscribers never get onError
        // from this stream.
        return addressRepository.getAddresses()
                .map { UseCaseResponse(it) }
                .onErrorReturn { UseCaseResponse(it) }
    }
}
