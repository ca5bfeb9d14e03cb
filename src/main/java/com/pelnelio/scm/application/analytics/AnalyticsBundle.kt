package com.pelnelio.scm.application.analytics

import android.os.Bundle

/**
 * Builds an analytics Bundle from value/key pairs: newBundle(value1, key1, value2, key2, ...).
 */
object AnalyticsBundle {
    @JvmStatic
    fun newBundle(vararg valuesAndKeys: String): Bundle = Bundle().apply {
        for (i in 0 until valuesAndKeys.size - 1 step 2) {
            putString(valuesAndKeys[i + 1], valuesAndKeys[i])
        }
    }
}
