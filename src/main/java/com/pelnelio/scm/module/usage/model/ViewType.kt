/*
 * Seven distinct integer view-type constants, numbered 1 through 7, each naming one usage display
 * section.
 */
package com.pelnelio.scm.module.usage.model

class ViewType {
    companion object {
        const val PROJECTED_USAGE = 1
        const val USAGE_UP_DOWN = 2
        const val TIME_OF_USE = 3
        const val USAGE_HISTORY_USAGE = 4
        const val USAGE_HISTORY_NET_USAGE = 5
        const val USAGE_HISTORY_LEARN_MORE = 6
        const val COMPARE = 7
    }
}
