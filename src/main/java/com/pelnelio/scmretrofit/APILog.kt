package com.pelnelio.scmretrofit

import android.util.Log

/**
 * Log calls of the retrofit layer, all under android.util.Log.
 */
object APILog {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
