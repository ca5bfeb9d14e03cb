package com.pelnelio.mediapicker.model

import android.content.Context
import android.net.Uri
import com.pelnelio.mediapicker.helper.LogHelper
import java.util.concurrent.CancellationException

/**
 * Handles a single-media selection. If a URI is present, converts it to [Media] and delivers it
 * through [ImagePickerInterface.onMediaSelected]. If the URI is null or handling fails, delivers null.
 *
 * @param uri The selected media's URI, or null if none was selected.
 * @param picker The [ImagePicker] whose settings and callback are used.
 * @param context The [Context] used for file resolution and storage access.
 */
internal class SingleMediaResultHandler(
    private val uri: Uri?,
    private val picker: ImagePicker,
    private val context: Context
) {

    /**
     * Listener exceptions are caught at every call site, so none reach the outer catch and cause a
     * second null delivery.
     */
    suspend fun handle() {
        try {
            uri?.let {
                // Picker settings are read once, when this conversion starts.
                picker.imageHelperMethods.convertUriToMedia(
                    context,
                    picker.cacheSubDirectoryName,
                    it,
                    picker.getAllowedExtensionsCopy(),
                    FilteredOutLauncher(picker),
                    RejectedFilesLogger,
                    picker.maxFileSizeInMB,
                    picker.defaultRetentionCache
                ).collect(MediaFlowCollector(picker))
            } ?: run {
                // A null URI still yields onMediaSelected(null) rather than silence, unless the
                // picker is cleaned up.
                if (!picker.isCleanedUp) {
                    if (picker.isLifecycleActive()) {
                        picker.imagePickerInterface?.let {
                            try {
                                it.onMediaSelected(null)
                            } catch (callbackException: Exception) {
                                LogHelper.getInstance()?.e("Callback failed: ${callbackException.message}")
                            }
                        }
                    } else {
                        synchronized(picker.pendingActions) {
                            picker.pendingActions.add(NullMediaSelectedAction())
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being reported as a failure with a
            // null delivery.
            throw e
        } catch (e: Exception) {
            // A failure during conversion or collection ends in a null delivery or a queued
            // fallback. Values emitted before the failure have already been delivered.
            LogHelper.getInstance()?.e("Error handling single media: ${e.message}")
            if (!picker.isCleanedUp) {
                if (picker.isLifecycleActive()) {
                    picker.imagePickerInterface?.let {
                        // This catch block sits outside the outer try, so without this handler a
                        // listener exception would escape handle().
                        try {
                            it.onMediaSelected(null)
                        } catch (callbackException: Exception) {
                            LogHelper.getInstance()?.e("Callback failed: ${callbackException.message}")
                        }
                    }
                } else {
                    synchronized(picker.pendingActions) {
                        picker.pendingActions.add(NullMediaSelectedFallbackAction())
                    }
                }
            }
        }
    }
}
