/*
 * Reopens the start service flow. It turns the owner's selected property into JSON with Gson and
 * navigates to the "START_SERVICE" route with a bundle built from that JSON, the meter-number flag
 * and two true flags.
 */
package com.pelnelio.scm.module.service.view

import com.google.gson.Gson
import com.pelnelio.scm.application.callback.ServiceCallback
import com.pelnelio.scm.application.utils.NavigationUtils

class StartServiceNavigateCallback(val owner: StartServiceFragment) : ServiceCallback {
    override fun callback() {
        NavigationUtils.navigateToService(
            owner.requireActivity(),
            "START_SERVICE",
            StartServiceFragment.createBundle(
                Gson().toJson(owner.mSelectedProperty),
                owner.isMeterNumberSelected(),
                true,
                true
            ),
        )
    }
}
