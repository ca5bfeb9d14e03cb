package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/**
 * Deferred [ImagePickerInterface.onFilesFilteredOut] call, queued in [ImagePicker.pendingActions]
 * while the lifecycle is inactive.
 */
internal class FilesFilteredOutAction(
    private val fileRejectionInfo: FileRejectionInfo,
) : (ImagePickerInterface) -> Unit {
    /**
     * The listener is supplied at invocation time, so whoever is registered then receives the
     * rejection.
     */
    override fun invoke(listener: ImagePickerInterface) {
        listener.onFilesFilteredOut(fileRejectionInfo)
    }
}
