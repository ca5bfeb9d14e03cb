package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/** Invoke the media selected callback with null (no media available). */
internal fun notifyNoClipDataMedia(listener: ImagePickerInterface) {
    // There is no cleanup or lifecycle check and no catch, so listener exceptions reach the
    // caller.
    listener.onMediaSelected(null)
}
