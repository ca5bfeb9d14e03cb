/*
 * Behaves the same as DeleteAuthCredentials: it deletes the stored auth credentials through the
 * repository and emits the resulting Boolean.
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
class DoLogout (
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authCredentialsDataRepository: AuthCredentialsRepository
) : UseCase<Boolean, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(v: Void?): Observable<Boolean> {
        // The deletion runs as soon as the observable is built, because just receives a value that
        // is already evaluated.
        return Observable.just(authCredentialsDataRepository.deleteAuthCredentials())
    }
}
