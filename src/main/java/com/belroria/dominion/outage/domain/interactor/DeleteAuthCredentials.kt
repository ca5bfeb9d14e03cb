/*
 * Deletes the stored auth credentials through the repository and emits the Boolean that the
 * repository returns, as a use case that takes no parameter.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.AuthCredentialsRepository

import io.reactivex.Observable

/**
 * Deletes the stored auth credentials.
 */
class DeleteAuthCredentials (
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authCredentialsRepository: AuthCredentialsRepository
) : UseCase<Boolean, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(v: Void?): Observable<Boolean> {
        // Observable.just receives an already computed value, so the delete runs while the
        // observable is being built, on the calling thread, and not on subscription; the unused
        // parameter is always null.
        return Observable.just(authCredentialsRepository.deleteAuthCredentials())
    }
}
