/*
 * Forwards each activity result unchanged to the wrapped function; equality and hashing delegate
 * to that function.
 */
package com.pelnelio.mediapicker.model

import androidx.activity.result.ActivityResultCallback

/**
 * Adapts a Kotlin function to [ActivityResultCallback].
 */
internal class ActivityResultCallbackAdapter(private val function: (Any?) -> Unit) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        function(result)
    }

    /**
     * Equal only when both adapters wrap an equal function, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        other is ActivityResultCallbackAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
