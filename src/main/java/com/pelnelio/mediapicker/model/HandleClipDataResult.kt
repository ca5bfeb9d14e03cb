/*
 * Turns a picker ClipData result into media lists and hands them to the registered ImagePicker
 * listener. A non-null clip is converted by imageHelperMethods into a flow, and each list it emits
 * goes to onMediaSelected. Each rejection report goes to onFilesFilteredOut on the main
 * dispatcher. Before any delivery the code checks isCleanedUp, then calls the listener if the
 * lifecycle is active, or otherwise appends the same call to pendingActions under its lock. A null
 * clip or any failure other than cancellation is reported as onMediaSelected(null).
 */
package com.pelnelio.mediapicker.model

import android.content.ClipData
import android.content.Context
import com.pelnelio.mediapicker.helper.LogHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles clip data results from the picker.
 *
 * @param clipData selected items, or null when nothing was picked
 * @param context Android context for processing
 */
internal suspend fun ImagePicker.handleClipDataResult(clipData: ClipData?,context: Context) {
    try {
        if (clipData != null) {
           //  Process as media items
           imageHelperMethods.convertClipDataToMediaList(
               context = context,cacheSubDirectoryName = cacheSubDirectoryName,
               data = clipData, allowedMultipleFileCount = allowedMultipleFileCount,
               allowedExtensions = getAllowedExtensionsCopy(),
               { fileRejectionInfo ->
                   coroutineScope.launch(Dispatchers.Main) {
                       // The check runs inside the launched coroutine, so a cleanup that happens
                       // before the main-thread dispatch still stops the report.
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
                           // When the lifecycle is inactive, the report is stored in
                           // pendingActions instead of sent, so it is not lost; the lock guards
                           // the list against concurrent adds.
                           synchronized(pendingActions) {
                               pendingActions.add { onFilesFilteredOut(fileRejectionInfo) }
                           }
                       }
                   }
               },
               { rejected ->
                   LogHelper.getInstance()?.d("Rejected files: ${rejected.joinToString()}")
               }
           ).collect { mediaList ->
               if (isCleanedUp) return@collect

               if (isLifecycleActive()) {
                   imagePickerInterface?.let { listener ->
                       try {
                           // A throwing listener is caught here so it never reaches the outer
                           // catch, which would follow a delivered list with a second
                           // onMediaSelected(null).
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

        } else {
            // Null clip data means nothing was picked, so the listener gets null rather than an
            // empty list.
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
        }
    } catch(e: CancellationException){
        // Rethrown so that cancelling the calling coroutine stops this handler instead of being
        // reported below as a failed pick.
        throw e
    } catch (e: Exception) {
        LogHelper.getInstance()?.apply {
            e("Error handling clip data: ${e.message}")
        }
        // After cleanup the failure is only logged; otherwise the listener sees null, the same as
        // an empty pick.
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
