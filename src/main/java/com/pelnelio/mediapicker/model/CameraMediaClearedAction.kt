package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/**
 * Deferred `onMediaSelected(null)` call for the camera flow.
 */
internal class CameraMediaClearedAction : (ImagePickerInterface) -> Unit {
    /**
     * Same null delivery as the other cleared actions. Only the type differs.
     */
    override fun invoke(listener: ImagePickerInterface) {
        listener.onMediaSelected(null)
    }
}
