/*
 * Stores, deletes and lists saved places in the default Realm, mapping between domain objects and
 * Realm entities. Each method opens its own Realm instance and closes it before returning, so the
 * data handed out is mapped domain objects and not live Realm objects.
 */
package com.belroria.dominion.outage.data.repository

import com.belroria.dominion.outage.data.entity.SavedPlaceEntity
import com.belroria.dominion.outage.data.entity.mapper.SavedPlaceMapper
import com.belroria.dominion.outage.domain.SavedPlace
import com.belroria.dominion.outage.domain.repository.SavedPlaceRepository

import io.reactivex.Observable
import io.realm.Realm
import io.realm.Sort

import timber.log.Timber

class SavedPlaceDataRepository(private val savedPlaceMapper: SavedPlaceMapper) : SavedPlaceRepository {

  @Throws(IllegalStateException::class)
  override fun addSavedPlace(savedPlace: SavedPlace) {
    val realm = Realm.getDefaultInstance()
    realm.beginTransaction()

    val savedPlaceEntity = savedPlaceMapper.transform(savedPlace)
    Timber.i("add saved place $savedPlaceEntity")
    realm.insertOrUpdate(savedPlaceEntity)

    realm.commitTransaction()
    realm.close()
  }

  /**
   * When no entity matches the id, nothing is deleted and the stream still emits true.
   */
  override fun deleteSavedPlace(savedPlace: SavedPlace): Observable<Boolean> {
    val realm = Realm.getDefaultInstance()
    realm.where(SavedPlaceEntity::class.java)
            .equalTo("id", savedPlace.id)
            .findFirst()
            ?.let { entity ->
              Timber.i("delete saved place $entity")
              realm.beginTransaction()
              entity.deleteFromRealm()
              realm.commitTransaction()
            }
    realm.close()
    return Observable.just(true)
  }

  override fun getSavedPlaces(): Observable<List<SavedPlace>> {
    val realm = Realm.getDefaultInstance()
    // Entities are mapped to domain objects before close(), because Realm results cannot be read
    // once their instance is closed; the list is ordered by ascending timestamp.
    val result = realm.where(SavedPlaceEntity::class.java).sort("timestamp", Sort.ASCENDING).findAll()
            .map { savedPlaceMapper.transform(it) }
    realm.close()
    return Observable.just(result)
  }
}
