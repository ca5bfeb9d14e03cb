/*
 * Four extension functions deliver camera and ClipData results to the picker's listener, and all
 * follow one path. Nothing happens after cleanup. While the lifecycle is active the listener is
 * called at once. Otherwise an action repeating the call is queued in pendingActions. Listener
 * exceptions are logged, never rethrown.
 */
package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.helper.LogHelper

/**
 * Invoke the media selected callback with ready media.
 */
internal fun ImagePicker.notifyCameraMediaReady(media: ArrayList<Media>) {
    // Results that arrive after cleanup are dropped, not queued.
    if (isCleanedUp) return
    if (isLifecycleActive()) {
        imagePickerInterface?.let { callback ->
            try {
                // If no listener is set, the media list is discarded without being queued.
                callback.onMediaSelected(media)
            } catch (e: Exception) {
                // Catching here keeps a failing listener's exception from reaching whoever
                // reported the result.
                LogHelper.getInstance()?.e("Callback failed: ${e.message}")
            }
        }
    } else {
        // Adds lock the same list that ClipDataMediaCollector locks, so queuing from several
        // threads cannot interleave.
        synchronized(pendingActions) {
            pendingActions.add { onMediaSelected(media) }
        }
    }
}

/**
 * Invoke the callback with no media.
 */
internal fun ImagePicker.notifyCameraMediaNotReady() {
    if (isCleanedUp) return
    if (isLifecycleActive()) {
        imagePickerInterface?.let { callback ->
            try {
                // Null tells the listener that no media is available.
                callback.onMediaSelected(null)
            } catch (e: Exception) {
                LogHelper.getInstance()?.e("Callback failed: ${e.message}")
            }
        }
    } else {
        synchronized(pendingActions) {
            pendingActions.add { onMediaSelected(null) }
        }
    }
}

/**
 * Invoke the files filtered out callback for camera flow.
 */
internal fun ImagePicker.notifyCameraFilesFilteredOut(filterInfo: FileRejectionInfo) {
    if (isCleanedUp) return
    if (isLifecycleActive()) {
        imagePickerInterface?.let { callback ->
            try {
                callback.onFilesFilteredOut(filterInfo)
            } catch (e: Exception) {
                LogHelper.getInstance()?.e("Callback failed: ${e.message}")
            }
        }
    } else {
        synchronized(pendingActions) {
            pendingActions.add { onFilesFilteredOut(filterInfo) }
        }
    }
}

/**
 * Invoke the files filtered out callback for ClipData flow.
 */
internal fun ImagePicker.notifyClipDataFilesFilteredOut(filterInfo: FileRejectionInfo) {
    if (isCleanedUp) return
    if (isLifecycleActive()) {
        imagePickerInterface?.let { callback ->
            try {
                callback.onFilesFilteredOut(filterInfo)
            } catch (e: Exception) {
                LogHelper.getInstance()?.e("Callback failed: ${e.message}")
            }
        }
    } else {
        synchronized(pendingActions) {
            pendingActions.add { onFilesFilteredOut(filterInfo) }
        }
    }
}
