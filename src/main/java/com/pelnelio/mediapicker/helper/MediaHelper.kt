package com.pelnelio.mediapicker.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

object MediaHelper {

    private const val URI_PERMISSIONS =
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

    /**
     * Lets every app that can handle [intent] read and write [uri], e.g. the camera app that
     * writes the captured file to it.
     */
    @JvmStatic
    fun grantAppPermission(context: Context, intent: Intent, uri: Uri) {
        intent.addFlags(URI_PERMISSIONS)
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .forEach { resolveInfo ->
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, URI_PERMISSIONS)
            }
    }

    /**
     * Takes back what [grantAppPermission] gave.
     */
    @JvmStatic
    fun revokeAppPermission(context: Context, uri: Uri) {
        context.revokeUriPermission(uri, URI_PERMISSIONS)
    }

    /**
     * MIME types of the given file extensions; extensions with no known type are left out.
     */
    @JvmStatic
    fun fromExtensions(extensions: Array<String>): Array<String> {
        val mimeTypeMap = MimeTypeMap.getSingleton()
        return extensions.mapNotNull {
            mimeTypeMap.getMimeTypeFromExtension(it.lowercase(Locale.getDefault()))
        }.distinct().toTypedArray()
    }
}
