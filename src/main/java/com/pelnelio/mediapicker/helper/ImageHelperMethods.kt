/*
 * Turns picked content URIs, whether from a ClipData, a list or a single URI, into Media records,
 * each backed by a copy in a subdirectory of the app cache. Each entry flow runs on Dispatchers.IO
 * and triggers throttled cache cleanup. It then sends every URI through queryMediaFromUri, which
 * first tries a MediaStore-style cursor and otherwise falls back to separate name and size
 * queries. Both paths check the extension and size before copying anything. Each rejection is
 * reported to onFileRejected right away, and the collected names go to onRejectedFiles once at the
 * end; lastCleanupTime is shared by all calls on one instance.
 */
package com.pelnelio.mediapicker.helper

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.pelnelio.mediapicker.model.FileRejectionInfo
import com.pelnelio.mediapicker.model.FileRejectionReason
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.mediapicker.ui.getLongSafe
import com.pelnelio.mediapicker.ui.getStringSafe
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Keep one instance and reuse it, because the hourly cleanup throttle lives in instance fields and
 * a fresh instance always cleans on its first call.
 */
class ImageHelperMethods {
    /**
     * Volatile so the unlocked fast-path check in conditionalCleanupCache sees a time written by
     * another thread.
     */
    @Volatile
    private var lastCleanupTime = 0L

    private val cacheCleanupLock = Any()
    /**
     * One hour, i.e. 3,600,000 ms between cleanup passes.
     */
    private val cleanupIntervalMs = TimeUnit.HOURS.toMillis(1)

    companion object {
        private const val DEFAULT_CACHE_RETENTION_HOURS = 24L
        private const val DEFAULT_MAX_FILE_SIZE_MB = 5

        // These sets are only read by determineMediaType when the MIME type is missing or
        // unrecognised, and they are lowercase to match what extractExtension returns.
        private val IMAGE_EXTENSIONS: Set<String> = setOf(
            "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif"
        )
        private val VIDEO_EXTENSIONS: Set<String> = setOf(
            "mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "3gp", "m4v"
        )
        private val DOCUMENT_EXTENSIONS: Set<String> = setOf(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf",
            "csv", "zip", "rar", "7z"
        )
    }

    /**
     * Converts ClipData from intents into a list of URIs and processes them.
     */
    internal fun convertClipDataToMediaList(
        context: Context,
        cacheSubDirectoryName: String,
        data: ClipData?,
        allowedMultipleFileCount: Int,
        allowedExtensions: List<String>? = null,
        onFileRejected: ((FileRejectionInfo) -> Unit)?,
        onRejectedFiles: ((List<String>) -> Unit)? = null,
        maxFileSizeMB: Int = DEFAULT_MAX_FILE_SIZE_MB,
        cacheRetentionHours: Long = DEFAULT_CACHE_RETENTION_HOURS
    ): Flow<List<Media>?> = flow {
        // A null emission means there was no input, which differs from an empty list, where every
        // item was rejected or failed.
        if (data == null || data.itemCount == 0) {
            emit(null)
            return@flow
        }

        val itemCount = data.itemCount
        val uris = ArrayList<Uri>(minOf(itemCount, allowedMultipleFileCount))

        // Only the first allowedMultipleFileCount items are read, and items without a URI are
        // skipped silently; a count of 0 or less leaves uris empty, so the delegated flow emits
        // null.
        for (i in 0 until minOf(itemCount, allowedMultipleFileCount)) {
            data.getItemAt(i)?.uri?.let { uris.add(it) }
        }

        // For example, 7 items with a limit of 5 processes items 0–4 and raises one TOO_MANY_FILES
        // event with blank fields; the dropped items' names are never added to the rejected-name
        // list.
        if (itemCount > allowedMultipleFileCount) {
            onFileRejected?.invoke(
                FileRejectionInfo(
                    fileName = "",
                    fileExtension = null,
                    fileSizeBytes = 0L,
                    maxAllowedSizeMB = 0,
                    reason = FileRejectionReason.TOO_MANY_FILES
                )
            )
        }

        // Cache cleanup happens inside the delegated flow, and only when at least one URI was
        // collected.
        emitAll(
            convertListOfUrisToMediaList(
                context = context,
                cacheSubDirectoryName = cacheSubDirectoryName,
                uriList = uris,
                allowedExtensions = allowedExtensions,
                onFileRejected = onFileRejected,
                onRejectedFiles = onRejectedFiles,
                maxFileSizeMB = maxFileSizeMB,
                cacheRetentionHours = cacheRetentionHours
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Converts a single URI into a Media object with validation and cleanup.
     */
    internal fun convertUriToMedia(
        context: Context,
        cacheSubDirectoryName: String,
        uri: Uri,
        allowedExtensions: List<String>? = null,
        onFileRejected: ((FileRejectionInfo) -> Unit)?,
        onRejectedFiles: ((List<String>) -> Unit)? = null,
        maxFileSizeMB: Int = DEFAULT_MAX_FILE_SIZE_MB,
        cacheRetentionHours: Long = DEFAULT_CACHE_RETENTION_HOURS
    ): Flow<Media?> = flow {

        conditionalCleanupCache(context, cacheSubDirectoryName, cacheRetentionHours)

        // For one URI this list holds at most one name, and media is null whenever that name was
        // added or the lookup or copy failed.
        val rejectedFiles = ArrayList<String>()
        val media = queryMediaFromUri(
            context, cacheSubDirectoryName, uri, allowedExtensions,
            onFileRejected, rejectedFiles, maxFileSizeMB
        )

        if (rejectedFiles.isNotEmpty()) {
            onRejectedFiles?.invoke(rejectedFiles)
        }

        emit(media)
    }.flowOn(Dispatchers.IO)

    /**
     * Queries media info for a URI, validating it and copying it to the cache only when accepted.
     */
    private suspend fun queryMediaFromUri(
        context: Context,
        subDirectoryName: String,
        uri: Uri,
        allowedExtensions: List<String>?,
        onFileRejected: ((FileRejectionInfo) -> Unit)?,
        rejectedFiles: MutableList<String>?,
        maxFileSizeMB: Int
    ): Media? = withContext(Dispatchers.IO) {
        try {
            // The permission is taken before any query so that later reads, here and by whoever
            // uses the URI, are not refused once the temporary grant ends.
            takePersistablePermissionIfPossible(context, uri)

            // Try MediaStore query first (for media files)
            val rejectedBefore = rejectedFiles?.size ?: 0
            // The size snapshot shows whether the cursor path rejected the file; if it did, the
            // fallback is skipped so the same file is not validated and reported twice. A null
            // result from a missing row, a null cursor or a failed copy still falls through to the
            // fallback, which copies again.
            val cursorMedia = queryFromCursor(
                context, subDirectoryName, uri, allowedExtensions,
                onFileRejected, rejectedFiles, maxFileSizeMB
            )
            if (cursorMedia != null) return@withContext cursorMedia
            if ((rejectedFiles?.size ?: 0) > rejectedBefore) return@withContext null

            // Fallback to DocumentFile query
            return@withContext queryFromDocumentFile(
                context, subDirectoryName, uri, allowedExtensions,
                onFileRejected, rejectedFiles, maxFileSizeMB
            )

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the collecting coroutine can stop; without this, the
            // general catch below would swallow it.
            throw e
        } catch (e: Exception) {
            // Other exceptions, such as a SecurityException from the provider, yield null without
            // being reported as a rejection.
            LogHelper.getInstance()?.e("queryMediaFromUri failed: ${e.message}")
            null
        }
    }

    private fun takePersistablePermissionIfPossible(context: Context, uri: Uri) {
        // Only content URIs served by another authority are tried; file URIs and the app's own
        // provider are skipped.
        if (uri.scheme == "content" && uri.authority != context.packageName) {
            // takePersistableUriPermission throws when the grant was not persistable, and that
            // case is only logged at debug level.
            runCatching {
                context.contentResolver.takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }.onFailure {
                LogHelper.getInstance()
                    ?.d("URI doesn't support persistable permissions: $uri")
            }
        }
    }

    /**
     * Cursor query with validation before copying.
     */
    private fun queryFromCursor(
        context: Context,
        subDirectoryName: String,
        uri: Uri,
        allowedExtensions: List<String>?,
        onFileRejected: ((FileRejectionInfo) -> Unit)?,
        rejectedFiles: MutableList<String>?,
        maxFileSizeMB: Int
    ): Media? {
        val contentResolver: ContentResolver = context.contentResolver
        // The projection depends on the MIME type, so columns such as BUCKET_ID or DURATION may be
        // absent and are read only through the Safe helpers.
        val projection = buildProjection(context, uri)

        // A null cursor skips the block and reaches the final return null, which sends the caller
        // to the fallback path.
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return null

            val id = cursor.getLongSafe(MediaStore.MediaColumns._ID)
            // A missing display name becomes "Unknown", whose extension is empty; with
            // allowedExtensions = ["pdf"] such a file is rejected as UNSUPPORTED_EXTENSION.
            val name = cursor.getStringSafe(MediaStore.MediaColumns.DISPLAY_NAME) ?: "Unknown"
            val bucketId = cursor.getLongSafe(MediaStore.MediaColumns.BUCKET_ID)
            val bucketName = cursor.getStringSafe(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME) ?: ""
            // The size is the provider's reported value and is used both for validation and as
            // mediaSize, not the length of the copy.
            val fileSize = cursor.getLongSafe(MediaStore.MediaColumns.SIZE)
            val videoDuration = cursor.getLongSafe(MediaStore.Video.VideoColumns.DURATION)

            // Validate BEFORE copying - avoid unnecessary file operations
            if (!validateFile(name, fileSize, allowedExtensions, maxFileSizeMB, onFileRejected, rejectedFiles)) {
                return null
            }

            // A failed copy returns null without recording a rejection, so queryMediaFromUri
            // retries through the fallback path.
            val copiedFile = copyUriToCache(context, subDirectoryName, uri, name)
                ?: return null

            // mediaName and uri describe the cache copy, whose name may carry a _1-style suffix,
            // while mediaID is the provider's _ID.
            return Media(
                mediaID = id,
                mediaName = copiedFile.name,
                uri = Uri.fromFile(copiedFile),
                path = copiedFile.absolutePath,
                bucketID = bucketId,
                bucketName = bucketName,
                mediaType = determineMediaType(context, uri),
                mediaSize = fileSize,
                videoDuration = videoDuration
            )
        }
        return null
    }

    /**
     * DocumentFile-style query with direct validation.
     */
    private fun queryFromDocumentFile(
        context: Context,
        subDirectoryName: String,
        uri: Uri,
        allowedExtensions: List<String>?,
        onFileRejected: ((FileRejectionInfo) -> Unit)?,
        rejectedFiles: MutableList<String>?,
        maxFileSizeMB: Int
    ): Media? {
        // Schemes other than content and file, or a missing local file, give null with no
        // rejection reported.
        val fileInfo = extractFileInfo(uri, context) ?: return null

        // Validate BEFORE expensive copy operation
        if (!validateFile(fileInfo.first, fileInfo.second, allowedExtensions, maxFileSizeMB, onFileRejected, rejectedFiles)) {
            return null
        }

        val copiedFile = copyUriToCache(context, subDirectoryName, uri, fileInfo.first)
            ?: return null

        return Media(
            mediaID = System.currentTimeMillis(),
            mediaName = copiedFile.name,
            uri = Uri.fromFile(copiedFile),
            path = copiedFile.absolutePath,
            bucketID = 0L,
            bucketName = "",
            mediaType = determineMediaType(context, uri),
            mediaSize = fileInfo.second,
            videoDuration = 0L
        )
    }

    /**
     * Validates file extension and size, reporting any rejection.
     */
    private fun validateFile(
        fileName: String,
        size: Long,
        allowedExtensions: List<String>?,
        maxFileSizeMB: Int,
        onFileRejected: ((FileRejectionInfo) -> Unit)?,
        rejectedFiles: MutableList<String>?
    ): Boolean {
        // The extension is lowercased, and isAllowedExtension also compares case-insensitively.
        val extension = extractExtension(fileName)

        if (!isAllowedExtension(extension, allowedExtensions)) {
            onFileRejected?.invoke(
                FileRejectionInfo(
                    fileName = fileName,
                    fileExtension = extension,
                    fileSizeBytes = size,
                    maxAllowedSizeMB = maxFileSizeMB,
                    reason = FileRejectionReason.UNSUPPORTED_EXTENSION
                )
            )
            rejectedFiles?.add(fileName)
            return false
        }

        // The limit is in bytes: 5 MB gives 5 × 1024 × 1024 = 5,242,880, so a 5,242,881-byte file
        // is rejected. A limit of 0 or less disables the check, and an unknown size of 0 always
        // passes.
        if (maxFileSizeMB > 0 && size > maxFileSizeMB * 1024 * 1024L) {
            onFileRejected?.invoke(
                FileRejectionInfo(
                    fileName = fileName,
                    fileExtension = extension,
                    fileSizeBytes = size,
                    maxAllowedSizeMB = maxFileSizeMB,
                    reason = FileRejectionReason.FILE_TOO_LARGE
                )
            )
            rejectedFiles?.add(fileName)
            return false
        }

        return true
    }

    /**
     * Cache cleanup throttled to run at most once per cleanup interval.
     */
    private fun conditionalCleanupCache(context: Context, subDirectoryName: String, retentionHours: Long) {
        val now = System.currentTimeMillis()

        // lastCleanupTime starts at 0, so the first call cleans; later calls within the hour
        // return here without taking the lock.
        if (now - lastCleanupTime < cleanupIntervalMs) return

        synchronized(cacheCleanupLock) {
            // The second check stops a thread that waited on the lock from repeating a cleanup
            // another thread just finished.
            if (now - lastCleanupTime >= cleanupIntervalMs) {
                try {
                    cleanupOldCacheFiles(context, subDirectoryName, retentionHours)
                    // The time is recorded only after success, so a failing cleanup is tried again
                    // on the next call.
                    lastCleanupTime = now
                } catch (e: Exception) {
                    LogHelper.getInstance()?.e("Cache cleanup failed: ${e.message}")
                }
            }
        }
    }

    /**
     * Deletes files in the cache subdirectory older than the retention period in hours.
     */
    internal fun cleanupOldCacheFiles(context: Context, subDirectoryName: String, retentionHours: Long) {
        val cacheDir = File(context.cacheDir, subDirectoryName)

        if (cacheDir.exists() && cacheDir.isDirectory) {
            val currentTime = System.currentTimeMillis()
            // With the 24-hour default this is 86,400,000 ms, so a file last modified 25 hours ago
            // is deleted and one modified 23 hours ago is kept.
            val retentionMillis = TimeUnit.HOURS.toMillis(retentionHours)

            // Only regular files directly in the subdirectory are considered, and a null result
            // from listFiles skips deletion entirely.
            cacheDir.listFiles { file ->
                file.isFile && (currentTime - file.lastModified()) > retentionMillis
            }?.forEach { file ->
                runCatching {
                    // A false result from delete is ignored silently; only exceptions reach the
                    // warning below.
                    if (file.delete()) {
                        LogHelper.getInstance()?.d("Deleted old cache file: ${file.name}")
                    }
                }.onFailure {
                    LogHelper.getInstance()?.w("Failed to delete cache file: ${file.path}")
                }
            }
        }
    }

    /**
     * Builds the projection based on MIME type.
     */
    private fun buildProjection(context: Context, uri: Uri): Array<String> {
        // With a null MIME type only _ID, DISPLAY_NAME and SIZE are requested.
        val mimeType = context.contentResolver.getType(uri)
        val projection = ArrayList<String>(10)

        projection.add(MediaStore.MediaColumns._ID)
        projection.add(MediaStore.MediaColumns.DISPLAY_NAME)
        projection.add(MediaStore.MediaColumns.SIZE)

        // Only add bucket info for media files
        if ((mimeType != null && mimeType.startsWith("image")) ||
            (mimeType != null && mimeType.startsWith("video"))
        ) {
            projection.add(MediaStore.MediaColumns.BUCKET_ID)
            projection.add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        }

        if (mimeType != null && mimeType.startsWith("video")) {
            projection.add(MediaStore.Video.VideoColumns.DURATION)
        }

        return projection.toTypedArray()
    }

    /**
     * Copies URI content to a uniquely named file in the cache subdirectory.
     */
    private fun copyUriToCache(context: Context, subDirectoryName: String, uri: Uri, fileName: String): File? {
        // Any failure, including directory creation or stream errors, is logged and turned into
        // null.
        return runCatching {
            val outDir = File(context.cacheDir, subDirectoryName)
            if (!outDir.exists()) outDir.mkdirs()

            // Strip path components so a provider-supplied name cannot escape the cache directory
            val plainName = fileName.substringAfterLast('/')
            // Blank names, ".", "..", or a name ending in '/' become temp_<millis>, which has no
            // extension.
            val safeName = if (plainName.isBlank() || plainName == "." || plainName == "..") {
                "temp_${System.currentTimeMillis()}"
            } else {
                plainName
            }
            val outFile = generateUniqueFile(outDir, safeName)

            // A null stream is turned into an IOException so that it takes the same logged-null
            // path as other failures.
            context.contentResolver.openInputStream(uri)?.use { input ->
                outFile.outputStream().use { output ->
                    input.copyTo(output, bufferSize = 64 * 1024)
                }
            } ?: throw IOException("Failed to open input stream for URI: $uri")

            outFile
        }.onFailure { error ->
            LogHelper.getInstance()?.e("Failed to copy URI to cache: ${error.message}")
        }.getOrNull()
    }

    /**
     * Generates unique filename to avoid conflicts without overwriting.
     */
    private fun generateUniqueFile(parent: File, fileName: String): File {
        // Existing names are never overwritten: if photo.jpg exists, photo_1.jpg is tried, then
        // photo_2.jpg, and so on; notes becomes notes_1, and .bashrc becomes _1.bashrc.
        var file = File(parent, fileName)

        val base = fileName.substringBeforeLast('.', fileName)
        val ext = fileName.substringAfterLast('.', "")
        var counter = 1

        while (file.exists()) {
            val newName = if (ext.isNotEmpty()) "${base}_$counter.$ext" else "${base}_$counter"
            file = File(parent, newName)
            counter++
        }
        return file
    }

    /**
     * Converts a list of URIs to media objects.
     */
    internal fun convertListOfUrisToMediaList(
        context: Context,
        cacheSubDirectoryName: String,
        uriList: List<Uri>?,
        allowedExtensions: List<String>? = null,
        onFileRejected: ((FileRejectionInfo) -> Unit)?,
        onRejectedFiles: ((List<String>) -> Unit)? = null,
        maxFileSizeMB: Int = DEFAULT_MAX_FILE_SIZE_MB,
        cacheRetentionHours: Long = DEFAULT_CACHE_RETENTION_HOURS
    ): Flow<List<Media>?> = flow {
        // Null or empty input emits null, and no cleanup runs.
        if (uriList.isNullOrEmpty()) {
            emit(null)
            return@flow
        }

        // Cleanup runs at most once per batch, before any copy, so files from this batch are never
        // the ones deleted.
        conditionalCleanupCache(context, cacheSubDirectoryName, cacheRetentionHours)

        val rejectedFiles = ArrayList<String>()
        val mediaList = ArrayList<Media>(uriList.size)

        // URIs are handled one at a time, and a rejection or failure for one does not stop the
        // rest.
        for (uri in uriList) {
            val media = queryMediaFromUri(
                context, cacheSubDirectoryName, uri, allowedExtensions,
                onFileRejected, rejectedFiles, maxFileSizeMB
            )
            media?.let { mediaList.add(it) }
        }

        // The callback gets every rejected name from the batch in a single call, after all URIs
        // have been tried.
        if (rejectedFiles.isNotEmpty()) {
            onRejectedFiles?.invoke(rejectedFiles)
        }

        // The list may be empty when every URI was rejected or failed.
        emit(mediaList)
    }.flowOn(Dispatchers.IO)

    /**
     * Determines media type based on MIME type and file extension:
     * 1 for images, 2 for videos, 3 for documents, 0 otherwise.
     */
    private fun determineMediaType(context: Context, uri: Uri): Int {
        // The MIME type wins when it matches. For example, application/zip matches none of the
        // prefixes, so the extension decides and "zip" yields 3.
        val mimeType = context.contentResolver.getType(uri)

        if (mimeType != null) {
            when {
                mimeType.startsWith("image") -> return 1
                mimeType.startsWith("video") -> return 2
                isDocumentMimeType(mimeType) -> return 3
            }
        }

        // This fallback runs another provider query just to obtain the name.
        val fileName = getFileNameFromUri(context, uri)
        val ext = extractExtension(fileName)

        return when {
            ext in IMAGE_EXTENSIONS -> 1
            ext in VIDEO_EXTENSIONS -> 2
            ext in DOCUMENT_EXTENSIONS -> 3
            else -> 0
        }
    }

    /**
     * This is a prefix match, so "text/" covers text/plain and text/csv, and the officedocument
     * prefix covers docx, xlsx and pptx.
     */
    private fun isDocumentMimeType(mimeType: String?): Boolean {
        return mimeType != null && (
                mimeType.startsWith("application/pdf") ||
                        mimeType.startsWith("application/msword") ||
                        mimeType.startsWith("application/vnd.openxmlformats-officedocument") ||
                        mimeType.startsWith("application/vnd.ms-excel") ||
                        mimeType.startsWith("text/")
                )
    }

    /**
     * Extracts file name and size from URI.
     */
    private fun extractFileInfo(uri: Uri, context: Context): Pair<String, Long>? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val contentResolver = context.contentResolver

                // Single-column queries: failures are logged and fall back to defaults
                var nameCursor: Cursor? = null
                val fileName = try {
                    nameCursor = contentResolver.query(
                        uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null
                    )
                    // A null cursor makes the !! throw, which the catch turns into null and then
                    // into "Unknown".
                    if (nameCursor!!.moveToFirst() && !nameCursor.isNull(0)) nameCursor.getString(0) else null
                } catch (e: Exception) {
                    Log.w("DocumentFile", "Failed query: $e")
                    null
                } finally {
                    nameCursor?.close()
                } ?: "Unknown"

                var sizeCursor: Cursor? = null
                val size = try {
                    sizeCursor = contentResolver.query(
                        uri, arrayOf(MediaStore.MediaColumns.SIZE), null, null, null
                    )
                    // A missing or failed size becomes 0, which always passes the size limit in
                    // validateFile.
                    if (sizeCursor!!.moveToFirst() && !sizeCursor.isNull(0)) sizeCursor.getLong(0) else 0L
                } catch (e: Exception) {
                    Log.w("DocumentFile", "Failed query: $e")
                    0L
                } finally {
                    sizeCursor?.close()
                }

                Pair(fileName, size)
            }

            ContentResolver.SCHEME_FILE -> {
                val file = uri.path?.let { File(it) }
                // For file URIs the name and length come straight from the filesystem, and a
                // missing file gives null.
                if (file?.exists() == true) Pair(file.name, file.length()) else null
            }

            else -> null
        }
    }

    private fun getFileNameFromUri(context: Context, uri: Uri): String {
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                // The fallback keeps the last part of the last segment, so a segment like
                // a/b/report.pdf becomes report.pdf.
                val fallback = uri.lastPathSegment?.substringAfterLast('/') ?: "unknown_file"
                context.contentResolver.query(
                    uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        if (columnIndex >= 0) cursor.getString(columnIndex) else fallback
                    } else fallback
                } ?: "unknown_file"
            }
            ContentResolver.SCHEME_FILE -> uri.path?.let { File(it).name } ?: "unknown_file"
            else -> uri.lastPathSegment?.substringAfterLast('/') ?: "unknown_file"
        }
    }

    private fun extractExtension(fileName: String?): String {
        // The text after the last dot is returned: archive.tar.gz gives "gz", while README or null
        // gives "".
        return fileName?.substringAfterLast('.', "")?.lowercase(Locale.getDefault()) ?: ""
    }

    private fun isAllowedExtension(extension: String, allowed: List<String>?): Boolean {
        // A null or empty allowed list accepts every extension, including the empty one.
        return allowed.isNullOrEmpty() || allowed.any { it.equals(extension, ignoreCase = true) }
    }
}
