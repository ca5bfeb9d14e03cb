package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface
import util.toPublicMedia

/**
 * Deferred [ImagePickerInterface.onMediaSelected] call, queued in [ImagePicker.pendingActions]
 * while the lifecycle is inactive. A `null` [media] is delivered as `null`.
 */
internal class MediaSelectedAction(private val media: Media?) : (ImagePickerInterface) -> Unit {
    override fun invoke(listener: ImagePickerInterface) {
        // Conversion to the public type happens when the action runs, not when it is queued.
        listener.onMediaSelected(media?.toPublicMedia())
    }
}
