package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/**
 * Deferred fallback `onMediaSelected(null)` call, queued by [SingleMediaResultHandler] when
 * handling fails while the lifecycle is inactive.
 */
internal class NullMediaSelectedFallbackAction : (ImagePickerInterface) -> Unit {
    /**
     * Same delivery as NullMediaSelectedAction. This type marks the failure path.
     */
    override fun invoke(listener: ImagePickerInterface) {
        listener.onMediaSelected(null)
    }
}
