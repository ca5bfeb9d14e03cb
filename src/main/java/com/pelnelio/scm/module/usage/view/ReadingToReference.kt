/*
 * Acts as a mutable property reference to readingTo on UsageGraphData: get reads it and set writes
 * it, casting the receiver to UsageGraphData and the value to String.
 */
package com.pelnelio.scm.module.usage.view

import com.pelnelio.scm.module.usage.model.UsageGraphData

internal object ReadingToReference : kotlin.jvm.internal.MutablePropertyReference1Impl(
    UsageGraphData::class.java,
    "readingTo",
    "getReadingTo()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any) = (receiver as UsageGraphData).readingTo
    override fun set(receiver: Any, value: Any?) {
        (receiver as UsageGraphData).readingTo = value as String
    }
}
