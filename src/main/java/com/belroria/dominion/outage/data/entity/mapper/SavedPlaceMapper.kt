/*
 * Converts saved places between the domain model and the persisted entity. Each entity is stamped
 * with the time of the call, and the id is carried in both directions.
 */
package com.belroria.dominion.outage.data.entity.mapper

import com.belroria.dominion.outage.data.entity.SavedPlaceEntity
import com.belroria.dominion.outage.domain.SavedPlace

import java.util.Date

class SavedPlaceMapper {
    fun transform(savedPlace: SavedPlace): SavedPlaceEntity {
        return SavedPlaceEntity().apply {
            address = savedPlace.address
            latitude = savedPlace.latitude
            longitude = savedPlace.longitude
            name = savedPlace.name
            timestamp = Date()
            // An id of 0 is not copied, so the entity keeps whatever id it was constructed with;
            // any other id is copied across.
            if (savedPlace.id != 0L) {
                id = savedPlace.id
            }
        }
    }

    fun transform(entity: SavedPlaceEntity): SavedPlace {
        // The entity's timestamp is passed on, so the domain object shows when the place was last
        // converted for storage.
        val savedPlace = SavedPlace(entity.name, entity.address, entity.latitude, entity.longitude, entity.timestamp)
        savedPlace.id = entity.id
        return savedPlace
    }
}
