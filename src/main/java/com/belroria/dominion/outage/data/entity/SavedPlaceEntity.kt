/*
 * Stores a saved place in Realm; the class is open with mutable, defaulted properties as Realm
 * needs, and each new instance gets its own random id.
 */
package com.belroria.dominion.outage.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date
import java.util.UUID

open class SavedPlaceEntity : RealmObject() {

    @PrimaryKey
    var id: Long = 0

    var name: String = ""

    var address: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Date(0) is the epoch, kept until a real timestamp is set.
     */
    var timestamp: Date = Date(0)

    init {
        // Takes the upper 64 bits of a random UUID, so new objects get distinct keys with high
        // probability.
        this.id = UUID.randomUUID().mostSignificantBits
        this.name = ""
        this.address = ""
        this.timestamp = Date(0)
    }

    override fun toString(): String {
        return "SavedPlaceEntity(id=$id, name='$name', addressLocals='$address', latitude=$latitude, longitude=$longitude, timestamp=$timestamp)"
    }
}
