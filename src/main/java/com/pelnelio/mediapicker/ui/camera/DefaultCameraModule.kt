/*
 * Builds a camera capture intent whose output target is a new MediaStore row on Android 10 and
 * later, or a FileProvider URI for a file in a public directory on older versions. It remembers
 * that target so the result can later be turned into picked media. The one piece of shared state
 * is capturedMediaUri: getCameraIntent sets it, getMedia reads it and cleanUp clears it, so
 * getCameraIntent must run before getMedia for each capture. getMedia checks that the URI can be
 * opened and converts it on the main thread. If it can't be opened, below Android 10 it scans the
 * file into MediaStore and retries with the URI the scan produces. Every path except the one with
 * no stored URI ends in cleanUp.
 */
package com.pelnelio.mediapicker.ui.camera

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.pelnelio.mediapicker.helper.ImageHelperMethods
import com.pelnelio.mediapicker.helper.LogHelper
import com.pelnelio.mediapicker.helper.MediaHelper
import com.pelnelio.mediapicker.model.Config
import com.pelnelio.mediapicker.model.FileRejectionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

// Default implementation for camera capture
class DefaultCameraModule : CameraModule, Serializable {
    /**
     * Set only when getCameraIntent creates an output URI and cleared by cleanUp, so calling
     * getMedia again without a new intent reports not ready.
     */
    private var capturedMediaUri: Uri? = null

    /**
     * A mediaType of 1 selects image capture; any other value selects video. Returns null when no
     * output URI can be made, so the caller never gets an intent without EXTRA_OUTPUT.
     */
    override fun getCameraIntent(context: Context, config: Config): Intent? {
        val cameraIntent = if (config.mediaType == 1) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        }

        val uri = if (config.mediaType == 1) {
            createImageFileUri(context, config.rootDirectoryName, config.directoryName)
        } else {
            createVideoFileUri(context, config.rootDirectoryName, config.directoryName)
        }

        // The URI is stored before the intent is returned so that getMedia can find the file the
        // camera app writes to.
        uri?.also {
            capturedMediaUri = it
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)

            // Grant URI permission before returning the intent
            MediaHelper.grantAppPermission(context, cameraIntent, it)

            return cameraIntent
        }

        return null
    }

    override fun getMedia(
        context: Context,
        allowMultiple: Boolean,
        reject: ((FileRejectionInfo) -> Unit)?,
        onMediaReadyListener: OnMediaReadyListener?,
        config: Config
    ) {
        // A null listener throws IllegalStateException here, before any state is read.
        checkNotNull(onMediaReadyListener) { "OnMediaReadyListener must not be null" }

        val uri = capturedMediaUri
        if (uri == null) {
            onMediaReadyListener.onMediaNotReady()
            return
        }

        val appContext = context.applicationContext

        // Opening and closing a stream checks that the URI is readable. An exception from this
        // check, from handleCameraResultUri or from cleanUp moves control to the fallback below.
        try {
            // Attempt to open the original URI
            appContext.contentResolver.openInputStream(uri)?.close()

            // If open succeeds, process it
            LogHelper.getInstance()?.d("Using captured URI: $uri")
            handleCameraResultUri(appContext, uri, reject, onMediaReadyListener, config)
            cleanUp(appContext, config)

        } catch (e: Exception) {
            LogHelper.getInstance()?.e("URI not accessible, attempting fallback: ${e.message}")

            // Scan the file into MediaStore
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // The path part of the stored URI is what gets passed to the scanner as the file
                // path.
                val path = uri.path
                if (path != null) {
                    @Suppress("DEPRECATION")
                    MediaScannerConnection.scanFile(
                        appContext,
                        arrayOf(path),
                        null
                    ) { scannedPath, scannedUri ->
                        val finalUri = scannedUri
                            ?: getMediaUriFromPath(appContext, scannedPath ?: path, config.mediaType)
                        // Uses the scanner's URI if there is one; otherwise it looks up a
                        // MediaStore row whose DATA column equals the scanned path.
                        if (finalUri != null) {
                            LogHelper.getInstance()?.d("Scanned URI: $finalUri")
                            handleCameraResultUri(appContext, finalUri, reject, onMediaReadyListener, config)
                        } else {
                            onMediaReadyListener.onMediaNotReady()
                        }
                        cleanUp(appContext, config)
                    }
                } else {
                    onMediaReadyListener.onMediaNotReady()
                    cleanUp(appContext, config)
                }
            } else {
                // On Android 10 and later there is no scan fallback, so an unreadable inserted URI
                // is reported as not ready.
                onMediaReadyListener.onMediaNotReady()
                cleanUp(appContext, config)
            }
        }
    }

    /**
     * Queries images when type is 1, video when it is 2, and otherwise the general external files
     * table, for a row whose DATA equals path. It returns the first match's id appended to the
     * collection URI; for example, type 2 with id 42 gives the video collection URI ending in /42.
     * It returns null when there is no row or the cursor is null.
     */
    private fun getMediaUriFromPath(context: Context, path: String, type: Int): Uri? {
        val projection = arrayOf(BaseColumns._ID)
        val selection = MediaStore.MediaColumns.DATA + " = ?"
        val selectionArgs = arrayOf(path)
        val contentUri = when (type) {
            1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            2 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
        val cursor: Cursor? = context.contentResolver.query(
            contentUri,
            projection,
            selection,
            selectionArgs,
            null
        )
        // use closes the cursor even when the match returns early.
        cursor?.use {
            if (it.moveToFirst()) {
                val id = it.getLong(it.getColumnIndexOrThrow(BaseColumns._ID))
                return ContentUris.withAppendedId(contentUri, id)
            }
        }
        return null
    }

    private fun handleCameraResultUri(
        context: Context,
        uri: Uri,
        reject: ((FileRejectionInfo) -> Unit)?,
        listener: OnMediaReadyListener,
        config: Config
    ) {
        // An empty list is passed as the fourth argument, and rejected items are only logged. The
        // flow is collected in a new Main-dispatcher scope, so this method returns before any
        // media is delivered.
        ImageHelperMethods().convertUriToMedia(
            context, config.cacheName, uri, emptyList(), reject,
            { rejectedList ->
                LogHelper.getInstance()?.d("Rejected: $rejectedList")
            }
        ).also { flow ->
            CoroutineScope(Dispatchers.Main).launch {
                // Each emission reaches the listener: a non-null item is passed to onMediaReady in
                // a one-element list, and a null item triggers onMediaNotReady.
                flow.onEach { media ->
                        if (media != null) {
                            listener.onMediaReady(arrayListOf(media))
                        } else {
                            listener.onMediaNotReady()
                        }
                    }
                    .catch {
                        // Because onEach is upstream of catch, this also catches exceptions thrown
                        // by the listener callbacks, not only conversion errors.
                        LogHelper.getInstance()?.e("Camera media conversion failed: ${it.message}")
                        listener.onMediaNotReady()
                    }
                    .collect()
            }
        }
    }

    private fun cleanUp(context: Context, config: Config) {
        // The grant is revoked before the field is cleared, so the URI granted in getCameraIntent
        // is the one withdrawn.
        capturedMediaUri?.let {
            MediaHelper.revokeAppPermission(context, it)
        }

        capturedMediaUri = null

        // Only plain files directly inside cacheDir/cacheName that were last modified more than 24
        // hours ago are deleted; subdirectories and newer files stay. For example, with now at
        // 100,000,000 ms the cutoff is 13,600,000 ms.
        listOf(config.cacheName).forEach {
            val file = File(context.cacheDir, it)
            if (file.exists()) {
                val now = System.currentTimeMillis()
                val cutoff = now - TimeUnit.HOURS.toMillis(24)
                // listFiles returns null when the entry isn't a readable directory, and then
                // nothing is deleted.
                file.listFiles()?.forEach { part ->
                    if (part.isFile && part.lastModified() < cutoff) {
                        part.delete()
                    }
                }
            }
        }
    }

    fun createImageFileUri(context: Context, rootDirectory: String, directory: String): Uri? {
        // The name is "IMG_" plus the current time as yyyyMMdd_HHmmss in the default locale, so it
        // has one-second resolution.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_${timestamp}.jpg"


        return try {
            // On Android 10 and later this inserts a MediaStore row and returns its URI, or null
            // when the insert yields none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For Android 10+ use MediaStore with RELATIVE_PATH
                val relativePath = "$rootDirectory/$directory" // e.g. "DCIM/${config.directoryName}"

                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // MediaStore date columns hold seconds, hence the division by 1000.
                    put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                }

                // The Download root goes to the Downloads collection; every other root, including
                // unknown values, goes to the Images collection.
                val contentUri = when (rootDirectory) {
                    Config.ROOT_DIR_DCIM -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    Config.ROOT_DIR_PICTURES -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI // Still store in MediaStore Images
                    Config.ROOT_DIR_DOWNLOAD -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                context.contentResolver.insert(contentUri, contentValues)
            } else {
                // Below Android 10 the directory is created if missing, but the file itself is
                // not. getUriForFile throws when no provider matches the authority or path, and
                // the catch below turns that into null.
                val baseDir = Environment.getExternalStoragePublicDirectory(rootDirectory)
                val appDir = File(baseDir, directory).apply {
                    if (!exists()) mkdirs()
                }
                val imageFile = File(appDir, imageFileName)

                val authority = "${context.packageName}.FileProvider"
                FileProvider.getUriForFile(context, authority, imageFile)
            }
        } catch (e: Exception) {
            LogHelper.getInstance()?.e("Failed to create image URI ${e.message}")
            null
        }
    }

    /**
     * Works like createImageFileUri, but with the "VID_" prefix, the .mp4 extension, the video/mp4
     * type and the Video columns and collection.
     */
    fun createVideoFileUri(context: Context, rootDirectory: String, directory: String): Uri? {
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val videoFileName = "VID_${timestamp}.mp4"

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val relativePath = "$rootDirectory/$directory"

                val contentValues = ContentValues().apply {
                    put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
                    put(MediaStore.Video.Media.DISPLAY_NAME, videoFileName)
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                }

                val contentUri = when (rootDirectory) {
                    Config.ROOT_DIR_DCIM -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    Config.ROOT_DIR_PICTURES -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    // As with images, the Download root uses the Downloads collection and every
                    // other root uses the Video collection.
                    Config.ROOT_DIR_DOWNLOAD -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                context.contentResolver.insert(contentUri, contentValues)
            } else {
                // Below Android 10 the directory under the public root is created if missing and
                // the URI comes from the package-named FileProvider authority; any exception
                // yields null.
                val baseDir = Environment.getExternalStoragePublicDirectory(rootDirectory)
                val appDir = File(baseDir, directory).apply {
                    if (!exists()) mkdirs()
                }
                val videoFile = File(appDir, videoFileName)

                val authority = "${context.packageName}.FileProvider"
                FileProvider.getUriForFile(context, authority, videoFile)
            }
        } catch (e: Exception) {
            LogHelper.getInstance()?.e("Failed to create video URI ${e.message}")
            null
        }
    }
}
