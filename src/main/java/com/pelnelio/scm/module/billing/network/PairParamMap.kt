/*
 * Checks that value is not null, naming paramName if the check fails, then returns a new empty
 * map.
 */
package com.pelnelio.scm.module.billing.network

import kotlin.jvm.internal.Intrinsics

object PairParamMap {

    @JvmStatic
    fun create(value: String?, paramName: String): HashMap<String, String> {
        Intrinsics.checkNotNullParameter(value, paramName)
        return HashMap()
    }
}
