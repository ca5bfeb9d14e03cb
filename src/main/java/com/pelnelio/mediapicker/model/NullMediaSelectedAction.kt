package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/**
 * Deferred `onMediaSelected(null)` call, queued by [SingleMediaResultHandler] when no URI was
 * selected while the lifecycle is inactive.
 */
internal class NullMediaSelectedAction : (ImagePickerInterface) -> Unit {
    /**
     * Same effect as NullMediaSelectedFallbackAction. The two differ only in type.
     */
    override fun invoke(listener: ImagePickerInterface) {
        listener.onMediaSelected(null)
    }
}
