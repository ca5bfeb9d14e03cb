package com.pelnelio.scm.module.registration.view

import androidx.lifecycle.Observer

internal object ReRegistrationStep1FragmentSetObservers7 : Observer<Boolean> {
    /**
     * Every value it receives is ignored, including null.
     */
    override fun onChanged(it: Boolean?) {

    }
}
