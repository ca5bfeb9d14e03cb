/*
 * Exposes the repository's credentials observable as a use case that takes no input, passing each
 * AuthCredentials through without wrapping it in a UseCaseResponse.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository

import io.reactivex.Observable

class GetAuthCredentials(threadExecutor: ThreadExecutor,
                                postExecutionThread: PostExecutionThread,
                                private val authCredentialsRepository: AuthCredentialsRepository)
    : UseCase<AuthCredentials, Unit>(threadExecutor, postExecutionThread) {

    /**
     * No onErrorReturn is added here, unlike the other use cases, so a failure from the repository
     * reaches subscribers as onError.
     */
    override fun buildUseCaseObservable(params: Unit): Observable<AuthCredentials> {
        return authCredentialsRepository.getAuthCredentialsObservable()
    }
}
