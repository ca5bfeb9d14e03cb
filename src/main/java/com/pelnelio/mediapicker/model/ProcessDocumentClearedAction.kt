package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/**
 * Deferred `onMediaSelected(null)` call for document result processing.
 */
internal class ProcessDocumentClearedAction : (ImagePickerInterface) -> Unit {
    /**
     * Identical null delivery. This type exists only to mark document processing.
     */
    override fun invoke(listener: ImagePickerInterface) {
        listener.onMediaSelected(null)
    }
}
