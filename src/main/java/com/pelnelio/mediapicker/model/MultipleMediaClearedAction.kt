package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/**
 * Deferred `onMediaSelected(null)` call for the multiple images or videos selection.
 */
internal class MultipleMediaClearedAction : (ImagePickerInterface) -> Unit {
    /**
     * Same behaviour as the camera and document cleared actions: a plain null.
     */
    override fun invoke(listener: ImagePickerInterface) {
        listener.onMediaSelected(null)
    }
}
