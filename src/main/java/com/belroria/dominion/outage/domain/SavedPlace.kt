/*
 * Serializable saved place keyed by name and address; each secondary constructor delegates to the
 * primary, then overwrites coordinates, timestamp and, optionally, id.
 */
package com.belroria.dominion.outage.domain

import java.io.Serializable
import java.util.Date

data class SavedPlace(var name: String, var address: String) : Serializable {
    /**
     * These body properties are outside the data-class constructor, so equals, hashCode, copy and
     * toString use only name and address.
     */
    var id: Long = 0

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var timestamp: Date = Date()

    constructor(
        name: String,
        address: String,
        latitude: Double,
        longitude: Double,
        timestamp: Date
    ) : this(
        name,
        address
    ) {
        this.latitude = latitude
        this.longitude = longitude
        this.timestamp = timestamp
    }

    constructor(
        id: Long,
        name: String,
        address: String,
        latitude: Double,
        longitude: Double,
        timestamp: Date
    ) : this(
        name,
        address,
    ) {
        this.id = id

        this.latitude = latitude
        this.longitude = longitude
        this.timestamp = timestamp
    }

}
