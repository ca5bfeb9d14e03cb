package com.pelnelio.scm.application.widget.popup_menu

import android.content.Context
import android.view.View

object ViewContextHelper {
    /**
     * The context of view; message is not used.
     */
    @JvmStatic
    fun contextOf(view: View, message: String): Context = view.context
}
