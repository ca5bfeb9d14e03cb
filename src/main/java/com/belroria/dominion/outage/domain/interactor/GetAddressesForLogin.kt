/*
 * Loads the addresses used for login from the address repository, turning each list and any error
 * into a UseCaseResponse.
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
 * Get a list of customer's addresses for login.
 */
class GetAddressesForLogin(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val addressRepository: AddressRepository
) : UseCase<UseCaseResponse<List<AddressOutage>>, Unit>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Unit): Observable<UseCaseResponse<List<AddressOutage>>> {
        // The only difference from GetAddresses is this repository call. onErrorReturn emits the
        // Throwable inside a response and completes, so an error never ends the stream with
        // onError.
        return addressRepository.getAddressesForLogin()
                .map { UseCaseResponse(it) }
                .onErrorReturn { UseCaseResponse(it) }
    }
}
