/*
 * Creates writable URIs for files in a named subfolder of public Downloads. It uses MediaStore on
 * Android 10 and up and a FileProvider path on older versions, and writeInFile streams bytes into
 * such a URI. Other helpers read display names from content URIs, pull names and extensions out of
 * web URLs, and clean up or generate file names. getFileNameFromUrl maps a URL to a hashed cache
 * file name, which isFileForUrlExists checks.
 */
package com.pelnelio.scm.application.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.pelnelio.mediapicker.model.Config
import com.pelnelio.scm.application.GlobalAccess
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

object FileUtils {
    /**
     * Renaming the generated getter stops it from clashing on the JVM with the explicit
     * getFileAuthority() below.
     */
    @get:JvmName("fileAuthorityValue")
    val fileAuthority = GlobalAccess.getInstance()?.packageName + ".FileProvider"
    fun getFileAuthority() = fileAuthority
    const val DIRECTORY_NAME = "Northwind Utility"

    fun createFileUri(context: Context, fileName: String): Uri? {
        val uri: Uri? = run {
            // From Android 10 the Downloads collection takes a relative path rather than a file
            // path. insert returns the new row's URI, or null if no row is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val relativeLocation = Config.ROOT_DIR_DOWNLOAD + "/" + DIRECTORY_NAME
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "*/*")
                context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

            } else {
                // Below Android 10 the file goes straight under the public Downloads folder, and
                // its missing parent folders are created first.
                val targetPath = File(Environment.getExternalStoragePublicDirectory(Config.ROOT_DIR_DOWNLOAD), "/$DIRECTORY_NAME/$fileName")
                // Make sure the path directory exists.
                val targetPathParent: File? = targetPath.parentFile
                if (targetPathParent != null) {
                    if (!targetPathParent.exists()) {
                        // Make it, if it doesn't exist
                        targetPathParent.mkdirs()
                    }
                }
                val targetUri = try {
                    // getUriForFile throws when the path is outside the provider's configured
                    // paths. The return inside the inline run then exits createFileUri with null.
                    FileProvider.getUriForFile(context.applicationContext ,context.applicationContext.packageName + ".FileProvider",targetPath)
                } catch (e: Exception) {
                    return null
                }
                targetUri
            }
        }
        return uri
    }
    /**
     * Same as the two-argument version except for the MediaStore MIME type, so "pdf" gives
     * "application/pdf". The branch for older versions ignores the extension.
     */
    fun createFileUri(context: Context, fileName: String,extension:String): Uri? {
        val uri: Uri? = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val relativeLocation = Config.ROOT_DIR_DOWNLOAD + "/" + DIRECTORY_NAME
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/$extension")
                context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            } else {
                val targetPath = File(Environment.getExternalStoragePublicDirectory(Config.ROOT_DIR_DOWNLOAD), "/$DIRECTORY_NAME/$fileName")
                // Make sure the path directory exists.
                val targetPathParent: File? = targetPath.parentFile
                if (targetPathParent != null) {
                    if (!targetPathParent.exists()) {
                        // Make it, if it doesn't exist
                        targetPathParent.mkdirs()
                    }
                }
                val targetUri = try {
                    FileProvider.getUriForFile(context.applicationContext ,context.applicationContext.packageName + ".FileProvider",targetPath)
                } catch (e: Exception) {
                    return null
                }
                targetUri
            }
        }
        return uri
    }


    fun getFileName(context: Context, data: Uri?): String? {
        // Reads DISPLAY_NAME from the first row. A null data argument throws, and a null cursor
        // gives an empty string.
        val cursor = context.contentResolver.query(data!!, null, null, null, null)
        val displayName = if (cursor != null) {
            cursor.run {
                // Reads the display name from the first row.
                val displayNameIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
                moveToFirst()
                getString(displayNameIndex)
            }
        } else {
            ""
        }
        cursor?.close()
        return displayName
    }
    private fun getFileExtension(url: String): String {
        var extension = ""

        val i = url.lastIndexOf(".")
        if (i == -1) {
            extension = ""
        } else {
            extension = url.substring(i + 1, url.length)
        }
        return extension
    }
    fun isVideo(webUrl: String): Boolean {
        val ext = getFileExtension(webUrl)
        return ext.lowercase(Locale.getDefault()) == "mp4" || ext.lowercase(Locale.getDefault()) == "avi"
    }
    fun isImage(webUrl: String): Boolean {
        val ext = getFileExtension(webUrl)
        return ext.lowercase(Locale.getDefault()) == "jpg" || ext.lowercase(Locale.getDefault()) == "png" || ext.lowercase(
            Locale.getDefault()
        ) == "jpeg"
    }

    fun getFileNameWithExtensionFromWebUrl(webUrl: String): String {
        var fileNameWithExtension = ""
        // Takes the text after the last slash, so a trailing slash yields "" and a URL without
        // slashes is returned whole.
        val i = webUrl.lastIndexOf("/")
        if (i == -1) {
            fileNameWithExtension = webUrl
        } else {
            fileNameWithExtension = webUrl.substring(i + 1, webUrl.length)
        }
        return fileNameWithExtension
    }

    fun checkAndCreateFileNameWithExtension(
        fileNameWithoutExtension: String,
        extension: String
    ): String {
        var fileName = ""
        // Only the part after the first dot is compared. "report.PDF" with "pdf" is kept as is,
        // but "a.b.pdf" compares "b" and ends up as "a.b.pdf.pdf".
        var isValid =
            if (fileNameWithoutExtension.contains(".")) fileNameWithoutExtension.split(".")[1].lowercase(Utility.getLocale()) == extension.lowercase(Utility.getLocale()) else false
        if (isValid) {
            fileName = fileNameWithoutExtension
        } else {
            // Removes spaces and replaces commas, colons and the two-character sequence
            // backslash-slash with underscores. replace is literal here, not a regex.
            fileName = fileNameWithoutExtension
                .replace(" ", "")
                .replace("\\/", "_")
                .replace(",", "_")
                .replace(":", "_")
            // A name that is blank after cleaning falls back to a generated "SCM_<millis>.<ext>"
            // name.
            if (fileName.trim().isNonEmptyString()) {
                fileName += "." + extension
            } else return createFileNameWithExtension(extension)
        }
        return fileName
    }

    fun createFileNameWithExtension(extension: String): String {
        return "SCM_" + System.currentTimeMillis() + "." + extension
    }

    /**
     * Returns false for null data, a null stream from the resolver, or any exception while opening
     * or writing. Returns true only once the bytes are written and the stream is closed.
     */
    fun writeInFile(context: Context, contentUri: Uri, data: ByteArray?): Boolean {
        if (data == null) return false

        try {
            val outputStream = context.contentResolver.openOutputStream(contentUri) ?: return false
            outputStream.write(data)
            outputStream.close()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun isFileForUrlExists(context: Context, url: String, extension: String = "pdf"): Boolean {
        return File(context.cacheDir, getFileNameFromUrl(url, extension)).exists()
    }


    // Builds the cache file name from the zero-padded hex digest of the URL.
    fun getFileNameFromUrl(url: String, extension: String = "pdf"): String {
        // The digest algorithm name comes from SecureConstant. The same URL always maps to the
        // same name, which isFileForUrlExists relies on.
        val messageDigest: MessageDigest = MessageDigest.getInstance(SecureConstant.INSTANCE.getALSH1())
        messageDigest.reset()
        messageDigest.update(url.toByteArray(Charsets.UTF_8))
        // Signum 1 keeps the digest positive. %040x left-pads with zeros to 40 digits, so leading
        // zero bytes are not lost.
        val bigInt = BigInteger(1, messageDigest.digest())
        val hashText: String = String.format("%040x", bigInt)
        // The leading slash still lands inside the cache folder, because File(cacheDir, ...) joins
        // it as a child.
        return "/$hashText.$extension"
    }
    fun byteArray(file: File): ByteArray? {
        return try {
            // Returns null when the file is missing or unreadable, since FileNotFoundException is
            // an IOException.
            IOUtils.toByteArray(FileInputStream(file))
        } catch (e: IOException) {
            null
        }
    }
    fun deleteSubDirectoryInAppCache(context: Context, subDirectoryName: String) {
        val file = File(context.cacheDir, subDirectoryName)
        // deleteRecursively removes the folder and everything in it, and a missing folder is left
        // alone.
        if (file.exists()) file.deleteRecursively()
    }
}
