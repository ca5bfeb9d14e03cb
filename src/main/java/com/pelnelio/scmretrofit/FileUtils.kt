package com.pelnelio.scmretrofit

import android.webkit.MimeTypeMap
import java.io.File

object FileUtils {
    /**
     * Mime type from the file's extension, e.g. "photo.JPG" gives "image/jpeg". Null when the
     * extension is missing or unknown.
     */
    fun getMimeType(file: File): String? {
        val extension = file.extension.lowercase()
        if (extension.isEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
