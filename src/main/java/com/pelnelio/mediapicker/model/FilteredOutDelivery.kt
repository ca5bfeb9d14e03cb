/*
 * Delivers one file rejection report. It is dropped once the picker is cleaned up and passed to
 * the listener while the lifecycle is active. Otherwise it is queued as a FilesFilteredOutAction
 * for later.
 */
package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.helper.LogHelper

internal class FilteredOutDelivery(
    private val picker: ImagePicker,
    private val info: FileRejectionInfo
) {
    fun deliver() {
        if (picker.isCleanedUp) {
            return
        }
        if (picker.isLifecycleActive()) {
            // With no listener set, the report is dropped.
            picker.imagePickerInterface?.let {
                try {
                    it.onFilesFilteredOut(info)
                } catch (e: Exception) {
                    LogHelper.getInstance()?.e("Callback failed: ${e.message}")
                }
            }
        } else {
            synchronized(picker.pendingActions) {
                picker.pendingActions.add(FilesFilteredOutAction(info))
            }
        }
    }
}
