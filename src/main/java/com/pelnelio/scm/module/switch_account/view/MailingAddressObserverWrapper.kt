/*
 * Wraps a function as a LiveData Observer. Equality and hashing go by the wrapped function, so two
 * wrappers of one function count as the same observer, for example when removing it.
 */
package com.pelnelio.scm.module.switch_account.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MailingAddressObserverWrapper(
    private val function: Function1<Any?, Unit>
): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) { function(t) }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
