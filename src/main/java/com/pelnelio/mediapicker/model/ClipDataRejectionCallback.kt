package com.pelnelio.mediapicker.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Rejection callback for ClipData that reports the rejected files from a new
 * coroutine launched on the main dispatcher.
 */
internal class ClipDataRejectionCallback(
    private val picker: ImagePicker
) : (FileRejectionInfo) -> Unit {
    override fun invoke(fileRejectionInfo: FileRejectionInfo) {
        // Delivery moves to the main thread, so invoke returns before the listener is called.
        picker.coroutineScope.launch(Dispatchers.Main) {
            picker.notifyClipDataFilesFilteredOut(fileRejectionInfo)
        }
    }
}
