/*
 * View-type codes 1 to 8, each distinct, declared alphabetically rather than in numeric order.
 */
package com.pelnelio.scm.module.home.model

class ViewType {
    companion object {
        const val BILLING = 2
        const val CLUTTER = 4
        const val DID_YOU_KNOW = 7
        const val HEADER_VIEW = 1
        const val IN_ACTIVE_ACCOUNT = 8
        const val SMART_HOME = 5
        const val USAGE = 3
        const val USAGE_SUMMARY = 6
    }
}
