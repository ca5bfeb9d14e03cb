/*
 * Wraps a function as an androidx Observer whose onChanged passes each value to that function.
 * equals and hashCode both go through the wrapped function, so two wrappers around one function
 * compare equal and hash alike.
 */
package com.pelnelio.scm.module.service.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer.
internal class StartServiceObserverWrapper(private val function: (Any?) -> Unit) :
    FunctionAdapter, Observer<Any?> {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
        function(t)
    }
}
