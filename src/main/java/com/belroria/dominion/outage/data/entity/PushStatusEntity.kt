/*
 * Gson-mapped set of three push flags, registered, restoration and etr, each read from the JSON
 * key of the same name.
 */
package com.belroria.dominion.outage.data.entity

import com.google.gson.annotations.SerializedName

data class PushStatusEntity(
    @SerializedName("registered") val registered: Boolean,
    @SerializedName("restoration") val restoration: Boolean,
    @SerializedName("etr") val etr: Boolean
)
