/*
 * Use case that saves a place through SavedPlaceRepository and reports the result as a
 * CACHE-sourced UseCaseResponse. The save runs when buildUseCaseObservable is called, which
 * UseCase.execute does on the caller's thread before subscribing. Only delivery of the
 * already-built response moves onto the executor and post-execution schedulers.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.SavedPlaceRepository
import io.reactivex.Observable

class AddSavedPlace(threadExecutor: ThreadExecutor,
                    postExecutionThread: PostExecutionThread,
                    private val savedPlaceRepository: SavedPlaceRepository) : UseCase<UseCaseResponse<Unit>, AddSavedPlace.Params>(threadExecutor, postExecutionThread) {
    override fun buildUseCaseObservable(params: Params): Observable<UseCaseResponse<Unit>> {
        try {
            this.savedPlaceRepository.addSavedPlace(params.savedPlace)
            return Observable.just(UseCaseResponse(Unit, UseCaseResponse.DataSource.CACHE))
        } catch (e: IllegalStateException) {
            return Observable.just(UseCaseResponse(e, UseCaseResponse.DataSource.CACHE))

        }
    }

    class Params private constructor(val savedPlace: SavedPlace) {
        companion object {
            fun forSavedPlace(savedPlace: SavedPlace): Params {
                return Params(savedPlace)
            }
        }
    }
}
