/*
 * Use case that records a search string, stamped with the current time, in SearchRepository.
 * Because the write sits inside Observable.create, it runs at subscription on the thread executor
 * rather than when buildUseCaseObservable is called.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.SearchHistory
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.SearchRepository
import io.reactivex.Observable
import java.util.Date

class AddSearchHistory(threadExecutor: ThreadExecutor,
                       postExecutionThread: PostExecutionThread,
                       val searchRepository: SearchRepository)
    : UseCase<UseCaseResponse<Boolean>, AddSearchHistory.Params>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Params): Observable<UseCaseResponse<Boolean>> {
        return Observable.create<UseCaseResponse<Boolean>>({
            this.searchRepository.addSearch(SearchHistory(params.search, Date()))
            it.onNext(UseCaseResponse(true, UseCaseResponse.DataSource.CACHE))
        }).onErrorReturn {
            UseCaseResponse(it, UseCaseResponse.DataSource.CACHE)
        }
    }

    class Params(val search: String)
}
