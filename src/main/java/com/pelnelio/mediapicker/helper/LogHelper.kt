package com.pelnelio.mediapicker.helper

import android.util.Log

/**
 * The picker's logger: one shared instance writing to logcat under one tag.
 */
class LogHelper private constructor() {

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    companion object {
        private const val TAG = "MediaPicker"
        private val sharedInstance: LogHelper by lazy { LogHelper() }

        @JvmStatic
        fun getInstance(): LogHelper? = sharedInstance
    }
}
