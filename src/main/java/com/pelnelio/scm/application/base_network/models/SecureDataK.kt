/*
 * Fills its three fields on construction from the default Firebase app's options and a string
 * resource, so Firebase must be initialized before this class is built.
 */
package com.pelnelio.scm.application.base_network.models

import com.google.firebase.FirebaseApp
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.clean

class SecureDataK() {
    // Firebase sender id
    var a = ""
    // Firebase application id
    var b = ""
    // Rating constant file name from resources
    var c = ""

    init {
        a = FirebaseApp.getInstance().options.gcmSenderId.clean()
        b = FirebaseApp.getInstance().options.applicationId.clean()
        // The !! throws a NullPointerException if GlobalAccess has no instance yet.
        val applicationContext = GlobalAccess.getInstance()!!
        c = applicationContext.resources.getString(R.string.Android_App_RatingConstant_File)


    }
}
