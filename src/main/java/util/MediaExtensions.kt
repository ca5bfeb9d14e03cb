package util

import com.pelnelio.mediapicker.model.Media

/**
 * A single picked item as the list that ImagePickerInterface.onMediaSelected takes.
 */
internal fun Media.toPublicMedia(): List<Media> = listOf(this)
