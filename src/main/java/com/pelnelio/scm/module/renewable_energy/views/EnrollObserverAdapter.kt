/*
 * Wraps a lambda as a LiveData Observer that forwards each change to it; equals and hashCode go by
 * the wrapped function, so two adapters around the same function compare equal and hash alike.
 */
package com.pelnelio.scm.module.renewable_energy.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class EnrollObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
