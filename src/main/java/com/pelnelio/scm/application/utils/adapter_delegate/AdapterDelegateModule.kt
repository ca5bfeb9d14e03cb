package com.pelnelio.scm.application.utils.adapter_delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Per-row controller of a delegate: init inflates the row, cleanUp releases what a bound row holds.
 */
abstract class AdapterDelegateModule {

    abstract fun init(layoutInflater: LayoutInflater, parent: ViewGroup?): View

    abstract fun cleanUp()

    /**
     * Null by default; modules return the view that should take focus.
     */
    open fun getFocusedView(): View? = null
}
