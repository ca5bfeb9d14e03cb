/*
 * Reads a map entry by integer key, throwing NullPointerException when it is missing or null.
 */
package com.pelnelio.scm.application.widget

class MapLookup {
    companion object {
        fun getNonNull(key: Int, map: HashMap<Int, *>): Any {
            return map[key]!!
        }
    }
}
