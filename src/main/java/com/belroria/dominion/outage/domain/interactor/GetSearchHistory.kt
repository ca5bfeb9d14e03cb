/*
 * Fetches search history from the search repository using the Int parameter and returns the
 * repository's UseCaseResponse stream as it is.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.SearchHistory
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.SearchRepository

import io.reactivex.Observable

class GetSearchHistory(threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread, val searchRepository: SearchRepository)
    : UseCase<UseCaseResponse<List<SearchHistory>>, Int>(threadExecutor, postExecutionThread) {

    /**
     * params goes straight to getSearchHistory without checks, and no onErrorReturn is added, so a
     * failure reaches subscribers as onError.
     */
    override fun buildUseCaseObservable(params: Int): Observable<UseCaseResponse<List<SearchHistory>>> {
        return searchRepository.getSearchHistory(params)
    }
}
