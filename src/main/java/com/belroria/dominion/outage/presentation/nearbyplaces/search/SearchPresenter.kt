/*
 * Drives a place-search screen. On resume, or when the query is cleared, it loads search history
 * and maps it to list rows, with a header on the first row only. When there is no history, it
 * falls back to suggestions from the remote-config object instead. A non-empty query goes to the
 * Places autocomplete client, and the deduplicated results reach the view with the flag set true.
 * History and suggestion results flow through one held subscription, which pause disposes and each
 * showSuggestions call replaces.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces.search

import android.content.Context

import com.gallara.oneapp.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.domain.SearchHistory
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.executor.PostExecutionThread
import com.belroria.dominion.outage.domain.executor.ThreadExecutor
import com.belroria.dominion.outage.domain.interactor.AddSearchHistory
import com.belroria.dominion.outage.domain.interactor.GetSearchHistory
import com.belroria.dominion.outage.domain.interactor.GetUserInfo
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.Presenter
import com.belroria.dominion.outage.presentation.model.SearchListModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class SearchPresenter
@Inject constructor(private val mRemoteConfig: RemoteConfig,
                    private val searchListMapper: SearchListMapper,
                    private val getSearchHistory: GetSearchHistory,
                    private val addSearchHistory: AddSearchHistory,
                    private val context: Context,
                    private val getUserInfo: GetUserInfo,
                    private val threadExecutor: ThreadExecutor,
                    private val postExecutionThread: PostExecutionThread)
    : Presenter {

    // Holds only the subscription made in showSuggestions; history use-case runs and Places tasks
    // are not stored in this field.
    private var disposable: Disposable? = null
    private var placesClient: PlacesClient
    // Created once in init and reused for every autocomplete request, so all queries from this
    // presenter share one session.
    private var token: AutocompleteSessionToken
    // Read once at construction under the key nearbyPlacesWithPower; it supplies the headers and
    // the fallback suggestions used below.
    private val nearbyPlaces: NearbyPlaces =
            mRemoteConfig.getObject<NearbyPlaces>("nearbyPlacesWithPower",
                    NearbyPlaces::class.java)

    // Handed to the address row mapping in getAddressObs, so acting on that row routes to the
    // view's change-address screen.
    private val goToChangeAddress: () -> Unit = {
        view?.goToChangeAddress()
    }

    // Forwards each history response to didGetHistory; errors are only logged and nothing reaches
    // the view.
    private inner class HistoryListener : DisposableObserver<UseCaseResponse<List<SearchHistory>>>() {
        override fun onNext(searchHistory: UseCaseResponse<List<SearchHistory>>) {
            didGetHistory(searchHistory)
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
        }

        override fun onComplete() {

        }
    }


    init {
        placesClient = Places.createClient(context)
        token = AutocompleteSessionToken.newInstance()
    }

    override fun resume() {
        // The value 2 is passed as the use case's parameter; results arrive in HistoryListener and
        // then go to didGetHistory.
        getSearchHistory.execute(HistoryListener(), 2)
        view?.setRemoteConfig(nearbyPlaces)
    }

    // Only the display subscription is cancelled; the presenter keeps no reference to the
    // HistoryListener, so it is not disposed here.
    override fun pause() {
        disposable?.dispose()
    }

    override fun destroy() {

    }

    // Every configured suggestion becomes a row with the search icon, and only the first carries
    // suggestionsHeader: three suggestions give header, null, null.
    private fun getSuggestions(): Observable<List<SearchListModel>> {
        var showHeader = true
        val suggestions = nearbyPlaces.searchSuggestions.map { value ->
            var header: String? = null
            if (showHeader) {
                header = nearbyPlaces.suggestionsHeader
                showHeader = false
            }
            searchListMapper.transform(value, R.drawable.ic_search, header)
        }
        return Observable.just(suggestions)
    }

    // Set by the owning screen; while it is null, every result is dropped because each call goes
    // through view?.
    var view: SearchView? = null

    // A failed, null or empty history leaves toShow empty, so showSuggestions falls back to the
    // configured suggestions. Otherwise, rows get the history icon, and the first row gets the
    // recent-searches header.
    private fun didGetHistory(searchHistory: UseCaseResponse<List<SearchHistory>>) {
        val data = searchHistory.data

        var toShow: Observable<List<SearchListModel>> = Observable.empty()
        if (searchHistory.success && data != null && !data.isEmpty()) {
            var showHeader = true
            val mappedItems = data
                    .map { history ->
                        var header: String? = null
                        if (showHeader) {
                            header = nearbyPlaces.recentSearchesHeader
                            showHeader = false
                        }
                        searchListMapper.transform(history.value, R.drawable.ic_history, header)
                    }
            toShow = Observable.just(mappedItems)
        }
        showSuggestions(toShow)
    }


    fun addSearch(search: String) {
        addSearchHistory.execute(object : DisposableObserver<UseCaseResponse<Boolean>>() {
            override fun onNext(t: UseCaseResponse<Boolean>) {
                Timber.d("Add searchByNameAndLocation success ${t.success}")
            }

            override fun onError(e: Throwable) {
                Timber.e("Add searchByNameAndLocation error $e")
            }

            override fun onComplete() {

            }
        }, AddSearchHistory.Params(search))
    }

    // An empty query shows history again instead of calling Places. The latitude/longitude pair is
    // used as both corners, so the bias rectangle is a single point.
    fun getAutoComplete(value: String, latitude: Double, longitude: Double) {

        if (value.isEmpty()) {
            getSearchHistory.execute(HistoryListener(), 2)
            return
        }
        val bounds = RectangularBounds.newInstance(
                LatLng(latitude, longitude),
                LatLng(latitude, longitude))
        // Use the builder to create a FindAutocompletePredictionsRequest.
        val request = FindAutocompletePredictionsRequest.builder()
                .setQuery(value)
                .setSessionToken(token)
                .setLocationBias(bounds)
                .build()
        val task = placesClient.findAutocompletePredictions(request)
        task.addOnSuccessListener(object : OnSuccessListener<FindAutocompletePredictionsResponse> {

            override fun onSuccess(response: FindAutocompletePredictionsResponse) {
                // Rows come from each prediction's primary text with no header; distinctBy keeps
                // the first row per text, so two predictions both reading X give one row.
                val names = response.autocompletePredictions.map { prediction ->
                    searchListMapper.transform(prediction.getPrimaryText(null).toString(),
                            R.drawable.ic_search, null)
                }.distinctBy { suggestionModel -> suggestionModel.value }
                Timber.e("Names $names")
                view?.setSuggestions(names, true)
            }


        })

        // Failures are only logged; the view keeps whatever list it showed before.
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(exception: Exception) {
                Timber.e(exception, "Predictions failure")
            }


        })
    }

    // Disposing first stops an older pending result from overwriting a newer one. switchIfEmpty
    // uses getSuggestions only when obs emits nothing. flatMapIterable and toList flatten the
    // emissions into one list, delivered on the post-execution scheduler.
    private fun showSuggestions(obs: Observable<List<SearchListModel>>) {
        disposable?.dispose()
        disposable = obs
                .switchIfEmpty(getSuggestions())
                .flatMapIterable { t -> t }
                .toList()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.scheduler)
                .subscribe(Consumer<List<SearchListModel>> { list ->
                    if (list != null) {
                        view?.setSuggestions(list, false)
                    }

                })
    }

    // Builds the user-info observable without executing it. Null data completes empty; otherwise
    // it emits the rows mapped from the user info, with the change-address callback attached.
    private fun getAddressObs(): Observable<List<SearchListModel>> {
        return getUserInfo.buildUseCaseObservable(Unit)
                .flatMap<List<SearchListModel>> { result ->
                        val data = result.data
                        val empty = Observable.empty<List<SearchListModel>>()
                        if (data == null) empty
                        else Observable.just(searchListMapper.transform(data, nearbyPlaces,
                                goToChangeAddress, context))
                }
    }
}
