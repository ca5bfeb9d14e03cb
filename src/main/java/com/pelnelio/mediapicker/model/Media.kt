package com.pelnelio.mediapicker.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picked file, copied into the picker's cache. mediaType is 1 for images, 2 for videos, 3 for
 * documents and 0 otherwise; mediaSize is in bytes and videoDuration in milliseconds.
 */
@Parcelize
data class Media(
    var mediaID: Long,
    var mediaName: String,
    var uri: Uri,
    var path: String,
    var bucketID: Long,
    var bucketName: String,
    var mediaType: Int,
    var mediaSize: Long,
    var videoDuration: Long
) : Parcelable
