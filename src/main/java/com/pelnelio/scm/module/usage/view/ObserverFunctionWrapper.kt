/*
 * Wraps a one-argument function as a LiveData Observer that hands each onChanged value to it, with
 * equality and hashing based on that function, so two wrappers around the same function count as
 * equal.
 */
package com.pelnelio.scm.module.usage.view

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer
internal class ObserverFunctionWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val isObserver = other is Observer<*>
        // Only an Observer that is also a FunctionAdapter can match; anything else yields false.
        val isAdapter = if (isObserver) other is FunctionAdapter else isObserver
        return if (isAdapter) getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate() else false
    }

    /**
     * Hashes the delegate, so wrappers that are equal because they share a delegate also share a
     * hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(obj: Any?) {
        function.invoke(obj)
    }
}
