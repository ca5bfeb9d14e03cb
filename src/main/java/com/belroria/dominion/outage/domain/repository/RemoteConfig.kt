package com.belroria.dominion.outage.domain.repository

import com.google.gson.Gson

// Parses the JSON value stored under the given key into an object of type T.
inline fun <reified T : Any> RemoteConfig.getObject(key: String): T {
    // Gson fills fields by reflection, so missing keys can leave non-null Kotlin properties null.
    return Gson().fromJson(getString(key), T::class.java)
}
