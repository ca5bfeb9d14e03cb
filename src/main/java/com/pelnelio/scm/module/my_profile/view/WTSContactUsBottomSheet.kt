/*
 * Drives an existing view's BottomSheetBehavior to open and close a contact-us sheet. show resets
 * the behavior's properties, stores the listener and expands the sheet. close and onBackPressed
 * collapse it. When the behavior is an AutoCloseBottomSheetBehavior, its close callback also
 * collapses the sheet.
 */
package com.pelnelio.scm.module.my_profile.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelnelio.scm.application.widget.bottomnavigation.AutoCloseBottomSheetBehavior
import com.pelnelio.scm.databinding.WtsContactUsBottomSheetBinding
import com.pelnelio.scm.module.billing.model.HistoryFilter

class WTSContactUsBottomSheet(
    private val bottomSheetView: View,
    private val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView)
        .apply { isGestureInsetBottomIgnored = true }
) {
    private var wtsContactUsListener: WTSContactUsListener? = null
    private var binding: WtsContactUsBottomSheetBinding? =
        WtsContactUsBottomSheetBinding.bind(bottomSheetView)


    interface WTSContactUsListener {

    }

    private val autoCloseListener = object : AutoCloseBottomSheetBehavior.BottomSheetCloseListener {
        override fun onCloseBottomSheet() {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun updateView() {

    }

    private fun resetProperties() {
        // This runs on every show so that swiping is re-enabled and the close callback is attached
        // again. A plain BottomSheetBehavior gets neither.
        if (behavior is AutoCloseBottomSheetBehavior) {
            behavior.bottomSheetCloseListener = autoCloseListener
            behavior.isSwipeEnabled = true
        }
    }

    private fun setListeners() {
    }

    private fun removeListeners() {
    }

    fun show(listener: WTSContactUsListener?) {
        resetProperties()
        wtsContactUsListener = listener
        updateView()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setListeners()
    }

    fun close() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        removeListeners()
    }

    private fun onHistoryTypeSelected(type: HistoryFilter.HistoryType) {
        close()
    }

    // Back is consumed only while the sheet is fully expanded. In any other state, including while
    // it is being dragged or settling, it returns false so the caller can handle back itself.
    fun onBackPressed(): Boolean {
        return if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            close()
            true
        } else {
            false
        }
    }
}
