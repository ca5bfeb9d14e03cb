/*
 * Groups media under a bucket id and name; the media list starts empty.
 */
package com.pelnelio.mediapicker.model

data class Folder(
    var bucketId: Long,
    var name: String,
    var media: ArrayList<Media> = ArrayList()
)
