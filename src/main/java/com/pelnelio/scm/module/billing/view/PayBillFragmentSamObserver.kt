/*
 * Adapts a one-argument function to a LiveData Observer and exposes that function as its delegate,
 * so equals and hashCode go by the wrapped function and two wrappers around one function count as
 * the same observer.
 */
package com.pelnelio.scm.module.billing.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class PayBillFragmentSamObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
