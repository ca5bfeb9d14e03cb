/*
 * Drives the nearby-places screen: on resume it shows categories from remote config, then either
 * redraws cached results or fetches the user's location and starts a first-page search. Searches
 * run through PerformSearch with a fresh SearchListener. Successful results are appended to
 * placesList and mapped for the view, and the next-page token they carry lets loadMoreResults
 * fetch further pages. performedSearch and placesList together decide whether resume searches
 * again. The view must be assigned before resume for any output to reach it, and destroy releases
 * the location listener and the search use case.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.belroria.dominion.outage.data.LocationProvider
import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.domain.NearbyPlacesResponse
import com.belroria.dominion.outage.domain.Place
import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.SearchBodyFirstPage
import com.belroria.dominion.outage.domain.SearchBodyNextPage
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.interactor.AddSavedPlace
import com.belroria.dominion.outage.domain.interactor.PerformSearch
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.Presenter
import com.belroria.dominion.outage.presentation.mapper.NearbyPlacesMapper
import com.belroria.dominion.outage.presentation.model.CategoryModel
import com.belroria.dominion.outage.presentation.model.PlaceModel
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject
import timber.log.Timber

/**
 * remoteConfig is read only once, to load nearbyPlaces at construction.
 */
class NearbyPlacesPresenter @Inject constructor(
    remoteConfig: RemoteConfig,
    private val mapper: NearbyPlacesMapper,
    private val sharedPreferences: SharedPreferences,
    private val performSearch: PerformSearch,
    private val locationProvider: LocationProvider,
    private val addSavedPlace: AddSavedPlace,
    private val context: Context
) : Presenter {
    var view: NearbyPlacesView? = null

    /**
     * destroy writes true under this key each time the presenter is torn down.
     */
    private val hasSeenDisclaimerKey = "hasSeenDisclaimer"
    /**
     * Origin passed to the mapper with results. Its latitude and longitude are overwritten when
     * the location callback in resume fires, and searchByNameAndLocation reads them.
     */
    private val userLocation = Location("")
    /**
     * Read from remote config when the presenter is built; it supplies the category list and the
     * results title.
     */
    private val nearbyPlaces = remoteConfig.getObject("nearbyPlacesWithPower", NearbyPlaces::class.java)
    private val placesList = mutableListOf<Place>()
    /**
     * Set when a first-page search starts, and cleared only when a search response reports
     * failure.
     */
    private var performedSearch = false
    private var didSetCategories = false
    /**
     * Null stops loadMoreResults. Each response replaces it, so a final page without a token ends
     * paging.
     */
    private var nextPageToken: String? = null

    override fun resume() {
        setUp()

        // Cached results are redrawn without a new request, for example when returning to the
        // screen after a search.
        if (placesList.isNotEmpty()) {
            view?.setSearchResults(mapper.transform(placesList, nearbyPlaces.resultsTitle, userLocation))
        } else if (!performedSearch) {
            view?.showLoading()
            locationProvider.getUserLocation(object : LocationProvider.UserLocationListener {
                override fun onLocationReceived(location: com.belroria.dominion.outage.data.Location) {
                    view?.setLocation(location)
                    userLocation.latitude = location.latitude
                    userLocation.longitude = location.longitude

                    searchByLocation(
                        lat = location.latitude,
                        lon = location.longitude,
                        selectedCategory = view?.selectedCategory
                    )
                }
            })
        }
    }

    private fun setUp() {
        // Categories are pushed only once per presenter, so later resumes do not mark the first
        // category selected again.
        if (!didSetCategories) {
            didSetCategories = true
            // The first category is selected by default
            view?.setCategories(nearbyPlaces.categories.map { mapper.transform(it) }.also { it[0].selected = true })
        }
        view?.setNearbyPlaces(nearbyPlaces)
    }

    override fun destroy() {
        locationProvider.removeListener()
        sharedPreferences.edit().putBoolean(hasSeenDisclaimerKey, true).apply()
        performSearch.dispose()
    }

    fun searchByLocation(
        lat: Double,
        lon: Double,
        selectedCategory: CategoryModel?
    ) {
        // Cancels any running search before clearing the list, so the new query's results replace
        // the previous ones.
        performSearch.cancel()
        view?.showLoading()
        placesList.clear()

        performSearch(SearchBodyFirstPage().apply {
            latitude = lat
            longitude = lon
            // If no category is selected, an empty category string is sent.
            category = selectedCategory?.parameter?: ""
        })
    }

    fun searchByNameAndLocation(
        value: String,
        location: com.belroria.dominion.outage.data.Location?,
        selectedCategory: CategoryModel?
    ) {
        performSearch.cancel()
        view?.showLoading()
        placesList.clear()

        performSearch(SearchBodyFirstPage().apply {
            searchString = value
            // Coordinates come from userLocation, which the location callback in resume fills.
            latitude = userLocation.latitude
            longitude = userLocation.longitude
            category = selectedCategory?.parameter ?: ""
        })
    }

    fun loadMoreResults(value: String) {
        // There is no cancel, clear or performedSearch update here, so didGetNearbyPlaces appends
        // the next page's results to placesList.
        if (nextPageToken != null) {
            performSearch.execute(
                SearchListener(),
                PerformSearch.Params.forNextBody(SearchBodyNextPage().apply {
                    this.nextPageToken = this@NearbyPlacesPresenter.nextPageToken!!
                    this.searchString = value
                })
            )
        }
    }

    /**
     * performedSearch is set before any result arrives, so a later resume() with an empty list
     * will not request the location again unless the search failed.
     */
    private fun performSearch(body: SearchBodyFirstPage) {
        view?.showLoading()
        performedSearch = true
        performSearch.execute(
            SearchListener(),
            PerformSearch.Params.forBody(body)
        )
    }

    private fun didGetNearbyPlaces(places: List<Place>?, nextPageToken: String?) {
        this.nextPageToken = nextPageToken

        // Results accumulate because first-page searches clear the list beforehand and next-page
        // loads do not. For example, 20 places with a token followed by 5 without leave 25 places
        // and hide lazy loading.
        places?.let { placesList.addAll(it) }

        view?.hideLoading()

        if (placesList.isEmpty()) {
            view?.setSearchResults(ArrayList())
            view?.setLazyLoadVisibility(false)
        } else {
            view?.setSearchResults(mapper.transform(placesList, nearbyPlaces.resultsTitle, userLocation))
            view?.setLazyLoadVisibility(!nextPageToken.isNullOrEmpty())
        }
    }

    fun addSavedPlace(model: PlaceModel) {
        val place = mapper.transform(model)
        addSavedPlace.execute(AddSavedPlaceListener(place), AddSavedPlace.Params.forSavedPlace(place))
    }

    /**
     * Fetches only photo metadata for the place, using a new Places client per call, and passes
     * the first photo's attributions to callback. The callback gets null when the place has no
     * photo or the fetch fails.
     */
    fun getPhotoAttribution(placeId: String, callback: (attributions: String?) -> Unit) {
        val placeFields = listOf(com.google.android.libraries.places.api.model.Place.Field.PHOTO_METADATAS)
        val request = FetchPlaceRequest.newInstance(placeId, placeFields)
        val placesClient = Places.createClient(context)
        val task = placesClient.fetchPlace(request)
        task.addOnSuccessListener { response ->
            val place = response.place
            val metadata = place.photoMetadatas?.firstOrNull()
            val attributions = metadata?.attributions
            callback.invoke(attributions)
        }
        task.addOnFailureListener { exception ->
            Timber.e(exception, "Get photo failure")
            callback.invoke(null)
        }
    }

    override fun pause() { }

    /**
     * Keeps the SavedPlace so its name can be shown on success; a failed response or error is only
     * logged.
     */
    inner class AddSavedPlaceListener(private val model: SavedPlace)
        : DisposableObserver<UseCaseResponse<Unit>>() {
        override fun onComplete() {
            Timber.d("AddSavedPlace onComplete")
        }

        override fun onNext(response: UseCaseResponse<Unit>) {
            Timber.d("AddSavedPlace success ${response.success}")
            if (response.success) {
                view?.showAddPlaceSuccess(model.name)
            }
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "AddSavedPlace error")
        }
    }

    inner class SearchListener : DisposableObserver<UseCaseResponse<NearbyPlacesResponse>>() {
        override fun onNext(response: UseCaseResponse<NearbyPlacesResponse>) {
            if (response.success) {
                didGetNearbyPlaces(response.data?.places,
                    response.data?.nextPageToken)
            } else {
                Timber.e(response.error)
                // Clearing the flag lets the next resume with an empty list request the location
                // and search again.
                performedSearch = false
                view?.hideLoading()
            }
        }

        override fun onError(e: Throwable) {
            Timber.e("onError $e")
        }

        override fun onComplete() {
            Timber.e("onComplete")
        }
    }
}
