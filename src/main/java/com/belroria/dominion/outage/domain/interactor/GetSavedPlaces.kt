/*
 * Reads the saved places from the repository and wraps each emitted list in a UseCaseResponse
 * tagged with DataSource.CACHE. A failure becomes a UseCaseResponse carrying the error, also
 * tagged CACHE, so subscribers receive it as an item and the stream ends normally.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.SavedPlaceRepository

import io.reactivex.Observable

class GetSavedPlaces(threadExecutor: ThreadExecutor,
                          postExecutionThread: PostExecutionThread,
                          private val savedPlaceRepository: SavedPlaceRepository)
    : UseCase<UseCaseResponse<List<SavedPlace>>, Unit>(threadExecutor, postExecutionThread) {

    /**
     * Takes no input; because onErrorReturn follows map, an exception raised while wrapping a list
     * is converted as well.
     */
    override fun buildUseCaseObservable(params: Unit): Observable<UseCaseResponse<List<SavedPlace>>> {
        return savedPlaceRepository.getSavedPlaces()
            .map { savedPlaces -> UseCaseResponse(savedPlaces, UseCaseResponse.DataSource.CACHE) }
            .onErrorReturn { error -> UseCaseResponse(error, UseCaseResponse.DataSource.CACHE) }
    }
}
