/*
 * Emits a single UseCaseResponse holding the string from apiRepository.getApiKey(), tagged with
 * DataSource.CACHE, and then completes.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.ApiRepository

import io.reactivex.Observable

class GetPushToken(threadExecutor: ThreadExecutor,
                        postExecutionThread: PostExecutionThread,
                        private val apiRepository: ApiRepository)
    : UseCase<UseCaseResponse<String>, Unit>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Unit): Observable<UseCaseResponse<String>> {
        // Observable.just takes a value that is already computed, so getApiKey() runs when this
        // method builds the observable, not on subscription, and any exception it throws escapes
        // this method instead of being emitted.
        return Observable.just(UseCaseResponse(apiRepository.getApiKey(), UseCaseResponse.DataSource.CACHE))
    }
}
