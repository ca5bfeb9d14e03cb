/*
 * Parses push data given as a JSON array of ExtendedCustomData, hands it to ODAPrefs and returns
 * its "target" text. It also records whether the push moves the user to a different state, which
 * hasStateChanged reports for the latest handleData call.
 */
package com.gallara.mobileapp.util

import com.gallara.mobileapp.model.ExtendedCustomData
import com.google.gson.Gson
import timber.log.Timber

class ODAPushImpl(private val odaPrefs: ODAPrefs, private val gson: Gson) : ODAPush {

    private var previousState: String? = null
    private var currentState: String? = null

    override fun handleData(data: String?): String? {
        // Captured before setPushPayload, which may overwrite the stored state.
        previousState = if (odaPrefs.hasPref("stateModel")) odaPrefs.getStateSelected().id else null

        var target: String? = null
        if (data != null) {
            val list = gson.fromJson(
                data, Array<ExtendedCustomData>::class.java
            ).toList()
            target = list.firstOrNull { it.id == "target" }?.text
            // Not reset when data is null, so a later call without data compares against the last
            // push's stateId.
            currentState = list.firstOrNull { it.id == "stateId" }?.text
            odaPrefs.setPushPayload(list)
        }

        Timber.d("ODAPushImpl: handleData - target = $target")
        Timber.d("ODAPushImpl: previousState = $previousState")
        Timber.d("ODAPushImpl: currentState = $currentState")

        return target
    }

    override fun hasStateChanged(): Boolean = previousState != currentState
}
