/*
 * Routes verbose, info, debug and error messages to android.util.Log with the caller's tag,
 * checking the flag on GlobalAccess at every call.
 */
package com.pelnelio.scm.application.utils

import android.util.Log
import com.pelnelio.scm.application.GlobalAccess

// Application logger; writes to logcat only when debugging is enabled
class SLog {

    companion object {
        fun v(tag: String, msg: String) {

            // Because of the !!, a call made while GlobalAccess.getInstance() returns null throws
            // instead of logging.
            if (GlobalAccess.getInstance()!!.isDebuggingEnabled) {
                Log.v(tag, msg)
            }
        }

        fun i(tag: String, msg: String) {
            if (GlobalAccess.getInstance()!!.isDebuggingEnabled) {
                Log.i(tag, msg)
            }

        }

        fun d(tag: String, msg: String) {
            if (GlobalAccess.getInstance()!!.isDebuggingEnabled) {
                Log.d(tag, msg)
            }
        }

        fun e(tag: String, msg: String) {
            if (GlobalAccess.getInstance()!!.isDebuggingEnabled) {
                Log.e(tag, msg)
            }
        }


    }

}
