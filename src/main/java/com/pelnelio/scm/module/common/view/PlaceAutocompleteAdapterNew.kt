package com.pelnelio.scm.module.common.view

/**
 * Place autocomplete results: a successful places task hands its result to the caller's callback.
 */
class PlaceAutocompleteAdapterNew {
    companion object {
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Unit, result: Any?) {
            callback(result)
        }
    }
}
