/*
 * Adapts a (T) -> Unit lambda to Observer, forwarding each value to it and exposing it as the
 * FunctionAdapter delegate.
 */
package com.pelnelio.scm.module.usage.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData observer; equality follows the wrapped function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with the same delegate counts as equal, not only
     * instances of this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
