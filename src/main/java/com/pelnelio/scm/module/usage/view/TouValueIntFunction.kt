/*
 * Acts as a one-argument function reference to getTouValueInt, so invoking it on a UsageGraphData
 * returns that item's touValueInt.
 */
package com.pelnelio.scm.module.usage.view

import com.pelnelio.scm.module.usage.model.UsageGraphData
import kotlin.jvm.functions.Function1

internal object TouValueIntFunction : kotlin.jvm.internal.FunctionReferenceImpl(
    1,
    UsageGraphData::class.java,
    "getTouValueInt",
    "getTouValueInt()I",
    0
), Function1<UsageGraphData, Int> {
    override fun invoke(p1: UsageGraphData): Int =
        p1.touValueInt
}
