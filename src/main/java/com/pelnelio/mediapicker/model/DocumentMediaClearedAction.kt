package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/**
 * Deferred `onMediaSelected(null)` call for the custom document picker.
 */
internal class DocumentMediaClearedAction : (ImagePickerInterface) -> Unit {
    /**
     * Delivers null exactly like the other cleared actions. Only the class differs.
     */
    override fun invoke(listener: ImagePickerInterface) {
        listener.onMediaSelected(null)
    }
}
