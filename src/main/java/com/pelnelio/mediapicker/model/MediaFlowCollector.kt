package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.helper.LogHelper
import kotlinx.coroutines.flow.FlowCollector
import util.toPublicMedia

/**
 * Collects the flow returned by `convertUriToMedia`. Each emitted [Media] (or `null`) is passed to
 * [ImagePickerInterface.onMediaSelected], or queued in [ImagePicker.pendingActions] while the
 * lifecycle is inactive.
 */
internal class MediaFlowCollector(private val picker: ImagePicker) : FlowCollector<Media?> {
    override suspend fun emit(value: Media?) {
        // Checked on every emission, so values that arrive after cleanup are dropped even partway
        // through collection.
        if (picker.isCleanedUp) {
            return
        }
        if (picker.isLifecycleActive()) {
            picker.imagePickerInterface?.let {
                // A throwing listener is logged and swallowed, so later emissions are still
                // collected.
                try {
                    it.onMediaSelected(value?.toPublicMedia())
                } catch (e: Exception) {
                    LogHelper.getInstance()?.e("Callback failed: ${e.message}")
                }
            }
        } else {
            synchronized(picker.pendingActions) {
                picker.pendingActions.add(MediaSelectedAction(value))
            }
        }
    }
}
