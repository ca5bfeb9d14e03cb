/*
 * Wraps a lambda as a LiveData observer whose identity is the lambda itself, so two wrappers
 * around the same function compare and hash as equal.
 */
package com.pelnelio.scm.module.notificationpreff.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NotificationPreffDetailFragmentObserver(private val function: (any: Any?) -> Unit) :Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    final override fun equals(other: Any?): Boolean {
        // Only other Observer adapters can match, and they match by comparing delegates.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    final override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
