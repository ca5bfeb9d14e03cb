package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.listener.ImagePickerInterface

/**
 * Wraps another deferred [ImagePickerInterface] action and forwards the listener to it.
 */
internal class SafeCallbackAction(private val action: (ImagePickerInterface) -> Unit) : (ImagePickerInterface) -> Unit {
    override fun invoke(listener: ImagePickerInterface) {
        // Adds no handling of its own, so exceptions from the wrapped action propagate.
        action(listener)
    }
}
