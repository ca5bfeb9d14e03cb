/*
 * Runs a search in the search repository for either a first page or a following page, chosen by
 * the concrete type held in Params. The result is wrapped in a UseCaseResponse tagged as coming
 * from the API. Params can only be built from one of the two body types, so the body's runtime
 * type decides which repository overload runs.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.NearbyPlacesResponse
import com.belroria.dominion.outage.domain.SearchBodyFirstPage
import com.belroria.dominion.outage.domain.SearchBodyNextPage
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.SearchRepository
import io.reactivex.Observable

/**
 * A use case to perform a search
 */
class PerformSearch(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val searchRepository: SearchRepository
) : UseCase<UseCaseResponse<NearbyPlacesResponse>, PerformSearch.Params>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Params): Observable<UseCaseResponse<NearbyPlacesResponse>> {
        // The casts pick the matching performSearch overload at compile time. The else branch
        // emits an error, which onErrorReturn below turns into an error response.
        val searchResponse: Observable<NearbyPlacesResponse> = if (params.body is SearchBodyFirstPage) {
            searchRepository.performSearch(params.body as SearchBodyFirstPage)
        } else if (params.body is SearchBodyNextPage) {
            searchRepository.performSearch(params.body as SearchBodyNextPage)
        } else {
            Observable.error(RuntimeException("Unknown parameter ${params.body}"))
        }
        return searchResponse.map { response -> UseCaseResponse(response, UseCaseResponse.DataSource.API) }
            .onErrorReturn { error -> UseCaseResponse<NearbyPlacesResponse>(error, UseCaseResponse.DataSource.API) }
    }

    /**
     * Holds parameters required to execute the usecase
     * @property body Any
     */
    class Params private constructor() {
        /**
         * Both public constructors assign body, so it is set once a Params exists. Typing it as
         * Any lets one field hold either body type.
         */
        lateinit var body: Any

        constructor(body: SearchBodyFirstPage) : this() {
            this.body = body
        }

        constructor(body: SearchBodyNextPage) : this() {
            this.body = body
        }

        companion object {
            fun forBody( body: SearchBodyFirstPage ) =
                Params(body)

            fun forNextBody( body: SearchBodyNextPage ) =
                Params(body)
        }
    }
}
