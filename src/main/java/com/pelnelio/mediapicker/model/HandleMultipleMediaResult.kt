/*
 * Converts a list of picked URIs into media lists and delivers them to the ImagePicker listener.
 * Null or empty input returns at once with onMediaSelected(null). Otherwise the converter flow
 * applies the allowed extensions, maxFileSizeInMB and defaultRetentionCache, and each list it
 * emits becomes one onMediaSelected call. Rejection reports go to onFilesFilteredOut from a
 * coroutine on the main dispatcher. Each delivery is skipped after cleanup, sent directly while
 * the lifecycle is active, or otherwise appended to pendingActions under its lock.
 */
package com.pelnelio.mediapicker.model

import android.content.Context
import android.net.Uri
import com.pelnelio.mediapicker.helper.LogHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles multiple URI results from the picker.
 *
 * @param context Context used to convert the URIs
 */
internal suspend fun ImagePicker.handleMultipleMediaResult(uris: List<@JvmSuppressWildcards Uri>?,context: Context) {
    try {
        // An empty list is handled like a cancelled pick: the listener gets null and the converter
        // is never started.
        if (uris.isNullOrEmpty()) {
            if (isCleanedUp) return

            if (isLifecycleActive()) {
                imagePickerInterface?.let { listener ->
                    try {
                        listener.onMediaSelected(null)
                    } catch (e: Exception) {
                        LogHelper.getInstance()?.e("Callback failed: ${e.message}")
                    }
                }
            } else {
                synchronized(pendingActions) {
                    pendingActions.add { onMediaSelected(null) }
                }
            }
            return
        }

        imageHelperMethods.convertListOfUrisToMediaList(
            context = context,
            cacheSubDirectoryName=cacheSubDirectoryName, uriList = uris,
            allowedExtensions = getAllowedExtensionsCopy(),
            onFileRejected = { fileRejectionInfo ->
                coroutineScope.launch(Dispatchers.Main) {
                    // The check is repeated inside the coroutine because cleanup may happen
                    // between the converter's report and its dispatch to the main thread.
                    if (isCleanedUp) return@launch

                    if (isLifecycleActive()) {
                        imagePickerInterface?.let { listener ->
                            try {
                                listener.onFilesFilteredOut(fileRejectionInfo)
                            } catch (e: Exception) {
                                LogHelper.getInstance()?.apply {
                                    e("Callback failed: ${e.message}")
                                }
                            }
                        }
                    } else {
                        // While the lifecycle is inactive, the filtered-out report is kept in
                        // pendingActions instead of being dropped, and the lock guards concurrent
                        // adds.
                        synchronized(pendingActions) {
                            pendingActions.add {
                                onFilesFilteredOut(fileRejectionInfo)
                            }
                        }
                    }
                }
            },
            onRejectedFiles = { rejected ->
                LogHelper.getInstance()?.d("Rejected files: ${rejected.joinToString()}")
            },
            maxFileSizeMB = maxFileSizeInMB, cacheRetentionHours = defaultRetentionCache
        ).collect { mediaList ->
            if (isCleanedUp) return@collect

            if (isLifecycleActive()) {
                imagePickerInterface?.let { listener ->
                    try {
                        // Listener exceptions are caught and logged here, so a faulty callback
                        // neither stops collection nor triggers the outer catch's null delivery.
                        listener.onMediaSelected(mediaList)
                    } catch (e: Exception) {
                        LogHelper.getInstance()?.apply {
                            e("Callback failed: ${e.message}")
                        }
                    }
                }
            } else {
                synchronized(pendingActions) {
                    pendingActions.add { onMediaSelected(mediaList) }
                }
            }
        }
    } catch(e: CancellationException){
        // Cancellation must propagate so the caller's coroutine can finish cancelling, rather than
        // being logged and reported as no media.
        throw e
    } catch (e: Exception) {
        LogHelper.getInstance()?.apply {
            e("Error handling multiple media: ${e.message}")
        }
        // Any other failure during conversion ends the pick with null, unless cleanup has already
        // happened.
        if (isCleanedUp) return

        if (isLifecycleActive()) {
            imagePickerInterface?.let { listener ->
                try {
                    listener.onMediaSelected(null)
                } catch (e: Exception) {
                    LogHelper.getInstance()?.apply {
                        e("Callback failed: ${e.message}")
                    }
                }
            }
        } else {
            synchronized(pendingActions) {
                pendingActions.add { onMediaSelected(null) }
            }
        }
    }
}
