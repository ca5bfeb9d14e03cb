/*
 * Builds the presentation models for the nearby-places screens. A category's icon name is resolved
 * to a drawable id. A place gets its distance from the user in miles, plus likely and unlikely
 * texts from a remote config object. A place model converts back to a saved place stamped with the
 * current time.
 */
package com.belroria.dominion.outage.presentation.mapper

import android.content.Context
import android.location.Location
import com.belroria.dominion.outage.domain.Category
import com.belroria.dominion.outage.domain.NearbyPlaces
import com.belroria.dominion.outage.domain.Place
import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.model.CategoryModel
import com.belroria.dominion.outage.presentation.model.PlaceModel
import java.util.Date
import javax.inject.Inject

class NearbyPlacesMapper @Inject constructor(
    val context: Context,
    val remoteConfig: RemoteConfig
) {
    companion object {
        private const val METERS_TO_MILES = 0.0006213712f
    }

    fun transform(category: Category): CategoryModel {
        // getIdentifier returns 0 when no drawable matches the icon name, and that 0 is passed on
        // unchanged.
        val drawableId = context.resources.getIdentifier(category.icon, "drawable", context.packageName)
        return CategoryModel(
            drawableId,
            category.parameter,
            category.title,
            false
        )
    }

    fun transform(places: List<Place>, title: String, userLocation: Location): List<PlaceModel> {
        // The config is read once per call, and every place in the list shares its texts.
        val config = remoteConfig.getObject("nearbyPlacesWithPower", NearbyPlaces::class.java)
        return places.mapIndexed { index, place ->
            val locationPlace = Location("")
            locationPlace.longitude = place.longitude
            locationPlace.latitude = place.latitude
            // Only the first place of the list carries the section title
            PlaceModel(place.name, place.address, place.category, getMiles(userLocation.distanceTo(locationPlace)), place.likelyHasPower, null, when {
                index == 0 -> title
                else -> null
            }, place.placeID, place.photoReference,
                place.latitude, place.longitude,
                config.resultLikelyText, config.resultUnlikelyText)
        }.toMutableList()
    }

    fun transform(model: PlaceModel): SavedPlace {
        // Date() records the moment of conversion as the save time.
        return SavedPlace(model.name, model.address, model.latitude, model.longitude, Date())
    }

    private fun getMiles(meters: Float): Float {
        // distanceTo yields meters, so 1609.34 m × 0.0006213712 gives about 1.0 mile.
        return (meters * METERS_TO_MILES)
    }
}
