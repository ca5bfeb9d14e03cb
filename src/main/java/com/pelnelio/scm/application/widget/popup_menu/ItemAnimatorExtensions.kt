/*
 * Forwards a RecyclerView to ItemAnimatorUtils so Kotlin callers invoke it on the list.
 */
package com.pelnelio.scm.application.widget.popup_menu

import androidx.recyclerview.widget.RecyclerView

/**
 * ItemAnimatorUtils.setDefaultItemAnimator as an extension.
 */
fun RecyclerView.setDefaultItemAnimator() {
    ItemAnimatorUtils.setDefaultItemAnimator(this)
}
