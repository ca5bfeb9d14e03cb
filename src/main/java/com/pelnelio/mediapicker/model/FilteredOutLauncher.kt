/*
 * Starts a main-dispatcher coroutine in the picker's scope that passes each rejection report to
 * FilteredOutDelivery; invoke returns without waiting.
 */
package com.pelnelio.mediapicker.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FilteredOutLauncher(
    private val picker: ImagePicker
) : (FileRejectionInfo) -> Unit {
    override fun invoke(fileRejectionInfo: FileRejectionInfo) {
        picker.coroutineScope.launch(Dispatchers.Main) {
            FilteredOutDelivery(picker, fileRejectionInfo).deliver()
        }
    }
}
