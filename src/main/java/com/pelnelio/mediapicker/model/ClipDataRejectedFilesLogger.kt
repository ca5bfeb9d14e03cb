package com.pelnelio.mediapicker.model

import com.pelnelio.mediapicker.helper.LogHelper

/**
 * Singleton that logs the names of rejected ClipData files.
 */
internal object ClipDataRejectedFilesLogger : (List<String>) -> Unit {
    override fun invoke(rejected: List<String>) {
        // Names are comma-separated; if there is no logger instance, nothing is logged.
        LogHelper.getInstance()?.d("Rejected files: ${rejected.joinToString()}")
    }
}
