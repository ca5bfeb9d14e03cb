/*
 * Drives the saved-places screen: it loads the user's saved places through a use case, offers
 * Places autocomplete suggestions, validates and saves new or edited places, and deletes them. To
 * save, the typed address is matched against autocomplete predictions. The matching prediction's
 * place ID is then fetched for its coordinates, and only after that does the add use case run. The
 * last loaded list is cached so a delete can update the view without reloading. Every view call is
 * null-safe, so results that arrive after the view is cleared are dropped.
 */
package com.belroria.dominion.outage.presentation.savedplaces

import android.content.Context
import android.text.style.StyleSpan

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.belroria.dominion.outage.data.LocationProvider
import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.UseCaseResponse
import com.belroria.dominion.outage.domain.interactor.AddSavedPlace
import com.belroria.dominion.outage.domain.interactor.DeleteSavedPlace
import com.belroria.dominion.outage.domain.interactor.GetSavedPlaces
import com.belroria.dominion.outage.presentation.Presenter

import io.reactivex.observers.DisposableObserver

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

class SavedPlacesPresenter @Inject constructor(private val getSavedPlaces: GetSavedPlaces,
                                               private val locationProvider: LocationProvider,
                                               private val context: Context,
                                               private val addSavedPlace: AddSavedPlace,
                                               private val deleteSavedPlace: DeleteSavedPlace
) : Presenter {

    /**
     * One session token is created per presenter and reused by every autocomplete request it
     * makes, so suggestion, validation and save lookups all share it.
     */
    private val token = AutocompleteSessionToken.newInstance()
    /**
     * Stays null until resume receives a location; while it is null, autocomplete requests carry
     * no location bias.
     */
    var userLocation: com.belroria.dominion.outage.data.Location? = null

    private val placesClient = Places.createClient(context)

    /**
     * Cached copy of the last list shown, kept mutable so a successful delete can remove the entry
     * locally.
     */
    private var savedPlaces: MutableList<SavedPlace>? = null

    /**
     * Attached by the screen; while it is null, every result below is silently dropped.
     */
    var view: SavedPlacesView? = null

    override fun resume() {
        // Each resume asks for a location again; the callback only stores it, so it affects only
        // requests issued after it arrives.
        locationProvider.getUserLocation(object : LocationProvider.UserLocationListener {
            override fun onLocationReceived(location: com.belroria.dominion.outage.data.Location) {
                userLocation = location
            }
        })
    }

    override fun pause() {
    }

    override fun destroy() {
    }

    fun fetchSavedPlaces() {
        getSavedPlaces.execute(SavedPlacesListener(), Unit)
    }

    /**
     * Called with the loaded list and again after a delete; the view receives the same instance
     * the presenter caches.
     */
    fun didFetchPlaces(savedPlaces: MutableList<SavedPlace>?) {
        this.savedPlaces = savedPlaces
        view?.setSavedPlaces(savedPlaces)
    }

    fun getAddressSuggestions(value: String) {
        getAutocompleteTask(value)?.let {
            // Each prediction's full text is rendered with the matched part in bold, and distinct
            // drops repeated entries before the list reaches the view.
            it.addOnSuccessListener { response ->
                val suggestions = response.autocompletePredictions.map { prediction -> prediction.getFullText(StyleSpan(android.graphics.Typeface.BOLD)) }.distinct()
                view?.setSuggestions(suggestions)
            }
            it.addOnFailureListener { error -> Timber.e(error, "Predictions failure") }
        }
    }

    //checks whether the address exactly matches one of the autocomplete predictions and passes the result to the callback
    private fun validateAddress(address: String, callback: (Boolean) -> Unit) {
        getAutocompleteTask(address)?.let {
            it.addOnSuccessListener { response ->
                var addressValid = false
                val predictions = response.autocompletePredictions
                val predictionStrings = predictions.map { prediction -> prediction.getFullText(null).toString() }.distinct()
                // Matching is exact and case-sensitive against the unstyled full text, so "1 Main
                // St" passes only if a prediction reads exactly "1 Main St".
                if (predictionStrings.contains(address)) {
                    //address is valid
                    addressValid = true
                }
                callback(addressValid)
            }
            // A failed lookup counts as invalid, so the callback runs once whether the request
            // succeeds or fails.
            it.addOnFailureListener { error ->
                Timber.e(error, "Predictions failure")
                callback(false)
            }
        } ?: run {
            view?.setAddressValid(false) //no autocomplete task, so address is invalid
        }
    }

    fun saveNewPlace(name: String, address: String) {
        // Zero is passed as the id for a place that has not been stored yet.
        savePlace(0L, name, address)
    }

    /**
     * placeId is the app's own id for the saved place, separate from the Places ID looked up
     * below.
     */
    private fun savePlace(placeId: Long, name: String, address: String) {
        //first get the autocomplete result and find the place ID associated. Simplest way here is to loop through
        //and check the full text against the passed value.
        getAutocompleteTask(address)?.let {
            it.addOnSuccessListener { response ->
                //loop and compare strings
                val predictions = response.autocompletePredictions
                run predictions@{
                    // Every prediction whose full text equals the address triggers a fetch; if
                    // none match, nothing further happens.
                    predictions.forEach { prediction ->
                        val predictionAddress = prediction.getFullText(null).toString()
                        if (predictionAddress == address) {
                            //once we found the correct placeId, get the lat lng for this location
                            getPlaceToSave(placeId, prediction.placeId, name, address)
                        }
                    }
                }
            }
            // On lookup failure the view is still told that the save attempt has ended.
            it.addOnFailureListener { error ->
                Timber.e(error, "Predictions failure")
                view?.saveAddressComplete()
            }
        }

    }

    private fun getPlaceToSave(placeId: Long, gPlaceId: String, name: String, address: String) {
        // Only coordinates are requested; the name and address saved come from the user's input.
        val placeFields: List<Place.Field> = listOf(Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.newInstance(gPlaceId, placeFields)
        val placesClient = Places.createClient(context)
        // A place returned without coordinates is saved at 0.0, 0.0, and its timestamp is taken
        // when the fetch result arrives.
        placesClient.fetchPlace(request)
                .addOnSuccessListener { response ->
                    //now we can make the add saved place call
                    addSavedPlace.execute(AddSavedPlaceListener(), AddSavedPlace.Params.forSavedPlace(SavedPlace(placeId, name, address, response.place.latLng?.latitude ?: 0.0, response.place.latLng?.longitude
                            ?: 0.0, Date())))
                }
                .addOnFailureListener { error ->
                    Timber.e(error, "Fetch place failure")
                    view?.saveAddressComplete()
                }
    }

    /**
     * Builds an address-only prediction request for the given text, using the shared session
     * token.
     */
    private fun getAutocompleteTask(address: String): Task<FindAutocompletePredictionsResponse>? {
        //always set the bounds for this to the user location if we can, otherwise nah
        val requestBuilder = FindAutocompletePredictionsRequest.builder().setTypeFilter(TypeFilter.ADDRESS).setQuery(address).setSessionToken(token)
        // Both corners come from the same user coordinates, giving bounds around that single
        // point; with no location the query is left unbiased.
        userLocation?.let {
            val top = LatLng(it.latitude, it.longitude)
            val bottom = LatLng(it.latitude, it.longitude)
            requestBuilder.setLocationBias(RectangularBounds.newInstance(top, bottom))
        }
        val request = requestBuilder.build()
        return placesClient.findAutocompletePredictions(request)
    }

    fun deleteSavedPlace(savedPlace: SavedPlace) {
        // The place is handed to the listener so it can be removed from the cached list once the
        // delete succeeds.
        deleteSavedPlace.execute(DeleteSavedPlaceListener(savedPlace), DeleteSavedPlace.Params.forSavedPlace(savedPlace))
    }

    fun validatePlaceAndSave(place: SavedPlace) {
        //check that name is set and address is valid
        val nameValid = !place.name.isBlank()
        // Name validity is reported at once, and a blank name such as "  " fails; address checking
        // still runs so both fields get feedback.
        view?.setNameValid(nameValid)
        validateAddress(place.address, {
            if (it){
                view?.setAddressValid(true)
                // place.id is passed through unchanged, unlike saveNewPlace, which always uses
                // zero.
                if (nameValid){
                    //valid, save address
                    savePlace(place.id, place.name, place.address)
                }
            } else {
                view?.setAddressValid(false)
            }
        })
    }

    private inner class SavedPlacesListener : DisposableObserver<UseCaseResponse<List<SavedPlace>>>() {
        override fun onComplete() {
            Timber.d("SavedPlaceListener onComplete")
        }

        override fun onNext(response: UseCaseResponse<List<SavedPlace>>) {
            if (response.success && response.data != null) {
                // The data is copied into a new mutable list so deletes can edit the cache without
                // touching the list the use case returned.
                didFetchPlaces(response.data!!.toMutableList())
            } else {
                Timber.e(response.error)
            }
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "SavedPlaceListener error")
        }

    }

    private inner class AddSavedPlaceListener : DisposableObserver<UseCaseResponse<Unit>>() {
        override fun onComplete() {
            Timber.d("Add save place complete")
        }

        override fun onNext(response: UseCaseResponse<Unit>) {
            Timber.d("Add saved place next: ${response.success}")
            // Success is signalled only for a successful response, but completion is signalled for
            // every response and on error.
            if (response.success) {
                view?.saveAddressSuccess()
            }
            view?.saveAddressComplete()
        }

        override fun onError(e: Throwable) {
            Timber.e(e,  "Add saved place error")
            view?.saveAddressComplete()
        }

    }

    private inner class DeleteSavedPlaceListener(private val savedPlace: SavedPlace) : DisposableObserver<UseCaseResponse<Unit>>() {
        override fun onComplete() {
            Timber.d("Delete saved place complete")
        }

        override fun onNext(response: UseCaseResponse<Unit>) {
            Timber.d("Delete saved place onNext success: ${response.success}")
            if (response.success){
                // Removal relies on SavedPlace equality, and the shortened list is pushed to the
                // view without a reload; if nothing was cached, the view receives null.
                savedPlaces?.remove(savedPlace)
                didFetchPlaces(savedPlaces)
            }
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Delete saved place onError")
        }
    }


}
