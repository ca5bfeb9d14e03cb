/*
 * Checks that both values are not null, naming the matching name argument if a check fails, then
 * returns a new empty map that holds neither value.
 */
package com.pelnelio.scm.module.billing.network

import kotlin.jvm.internal.Intrinsics

object QuadParamMap {

    @JvmStatic
    fun create(firstValue: String?, firstName: String, secondValue: String?, secondName: String): HashMap<String, Any> {
        Intrinsics.checkNotNullParameter(firstValue, firstName)
        Intrinsics.checkNotNullParameter(secondValue, secondName)
        return HashMap()
    }
}
