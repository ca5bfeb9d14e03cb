package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/** Invoke the media selected callback with null (e.g., no media available). */
internal fun notifyNoClipDataMediaFallback(listener: ImagePickerInterface) {
    // This is called directly, without a lifecycle check, so listener exceptions propagate.
    listener.onMediaSelected(null)
}
