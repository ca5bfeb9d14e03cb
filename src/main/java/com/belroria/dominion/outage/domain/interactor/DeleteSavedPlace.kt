/*
 * Removes one saved place through the repository and reports the result as a single
 * UseCaseResponse tagged CACHE. A failure arrives as an emitted value, not as an onError signal.
 * Params can only be created through forSavedPlace.
 */
package com.belroria.dominion.outage.domain.interactor

import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.UseCase
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.repository.SavedPlaceRepository

import io.reactivex.Observable

// Deletes a saved place via the provided repo.
// Returns an exception in the response in case the delete fails.
class DeleteSavedPlace(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val savedPlaceRepository: SavedPlaceRepository
) : UseCase<UseCaseResponse<Unit>, DeleteSavedPlace.Params>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Params): Observable<UseCaseResponse<Unit>> {
        // Only IllegalStateException is caught. Any other exception from the repository is thrown
        // out of buildUseCaseObservable itself instead of reaching a subscriber.
        return try {
            // The delete runs right away while the observable is being built, not when it is
            // subscribed.
            savedPlaceRepository.deleteSavedPlace(params.savedPlace)
            // A Unit payload marks success; both outcomes use the same CACHE source tag.
            Observable.just(UseCaseResponse(Unit, UseCaseResponse.DataSource.CACHE))
        } catch (ex: IllegalStateException) {
            Observable.just(UseCaseResponse(ex, UseCaseResponse.DataSource.CACHE))
        }
    }

    /**
     * The private constructor means callers must go through the factory below.
     */
    class Params private constructor(val savedPlace: SavedPlace) {
        companion object {
            fun forSavedPlace(savedPlace: SavedPlace) =
                    Params(savedPlace)
        }
    }
}
