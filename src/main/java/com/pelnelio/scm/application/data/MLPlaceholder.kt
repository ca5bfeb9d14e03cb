/*
 * Keeps a single bracketed placeholder token in a companion constant.
 */
package com.pelnelio.scm.application.data

class MLPlaceholder {
    companion object {

        const val UTILITY_NAME = "[UTILITYNAME]"
    }
}
