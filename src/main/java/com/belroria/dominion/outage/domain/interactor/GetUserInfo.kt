/*
 * Fetches user info from the address repository and wraps each result in a UseCaseResponse, so the
 * UseCase base class, given the thread executor and post-execution thread, can run it.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.UserInfo
import com.belroria.dominion.outage.domain.exception.NoAuthCredentialsException
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.AddressRepository
import io.reactivex.Observable

/**
 * A use case to fetch user info
 */
class GetUserInfo(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val addressRepository: AddressRepository
) : UseCase<UseCaseResponse<UserInfo>, Unit>(threadExecutor, postExecutionThread) {
    @Throws(NoAuthCredentialsException::class)
    override fun buildUseCaseObservable(params: Unit): Observable<UseCaseResponse<UserInfo>> {
        // Any upstream error becomes one error-carrying response followed by completion, so
        // subscribers get failures as data rather than through onError.
        return addressRepository.getUserInfo()
            .map { UseCaseResponse<UserInfo>(it) }
            .onErrorReturn { error: Throwable -> UseCaseResponse(error) }
    }
}
