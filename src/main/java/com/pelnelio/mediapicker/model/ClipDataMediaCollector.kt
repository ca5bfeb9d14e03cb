package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.helper.LogHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Media collector for ClipData flow that delivers results to a [ImagePicker].
 * The list is passed to the picker's callback, or queued in the picker's pending
 * actions while its lifecycle is not active.
 */
internal class ClipDataMediaCollector(
    private val picker: ImagePicker,
) : FlowCollector<List<Media>?> {

    /**
     * A null list is forwarded unchanged to the listener.
     */
    override suspend fun emit(value: List<Media>?) {
        // After cleanup, emissions are ignored, not queued.
        if (picker.isCleanedUp) return
        if (picker.isLifecycleActive()) {
            picker.imagePickerInterface?.let { callback ->
                try {
                    callback.onMediaSelected(value)
                } catch (e: Exception) {
                    // Logging instead of rethrowing keeps a failing listener from ending flow
                    // collection with an error.
                    LogHelper.getInstance()?.e("Callback failed: ${e.message}")
                }
            }
        } else {
            synchronized(picker.pendingActions) {
                picker.pendingActions.add { onMediaSelected(value) }
            }
        }
    }
}
