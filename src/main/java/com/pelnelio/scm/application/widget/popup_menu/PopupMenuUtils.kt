package com.pelnelio.scm.application.widget.popup_menu

import androidx.recyclerview.widget.RecyclerView

object PopupMenuUtils {
    /**
     * Gives the list the default item animator, as ItemAnimatorUtils does.
     */
    @JvmStatic
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        ItemAnimatorUtils.setDefaultItemAnimator(recyclerView)
    }
}
