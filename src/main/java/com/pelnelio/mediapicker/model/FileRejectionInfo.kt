/*
 * Parcelable record of one rejected file; the file's size is in bytes, while the limit is in
 * megabytes.
 */
package com.pelnelio.mediapicker.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileRejectionInfo(
    val fileName: String,
    val fileExtension: String?, 
    val fileSizeBytes: Long,
    val maxAllowedSizeMB: Int, 
    val reason: com.pelnelio.mediapicker.model.FileRejectionReason,
) : Parcelable
