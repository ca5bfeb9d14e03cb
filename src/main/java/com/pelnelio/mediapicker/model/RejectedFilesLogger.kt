/*
 * Singleton that logs the rejected entries as one comma-separated debug line; nothing is logged
 * without a logger instance.
 */
package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.helper.LogHelper

internal object RejectedFilesLogger : (List<String>) -> Unit {
    override fun invoke(rejected: List<String>) {
        LogHelper.getInstance()?.d("Rejected files: ${rejected.joinToString()}")
    }
}
