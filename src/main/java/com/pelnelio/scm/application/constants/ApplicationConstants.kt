package com.pelnelio.scm.application.constants

/**
 * Keys of the parsed URL list (SharedPreferenceManager): the screen that holds the links and the
 * module they belong to.
 */
object ApplicationConstants {
    object ParentOfItems {
        const val LOGINPAGE = "LOGINPAGE"
    }

    object Module {
        const val LOGIN = "LOGIN"
    }
}
