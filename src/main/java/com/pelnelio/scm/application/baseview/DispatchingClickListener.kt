/*
 * Holds four values captured at construction and, on each click, casts them to the types one of
 * two static handlers expects, then passes them along with the clicked view. A value of the wrong
 * type fails with ClassCastException only when the click happens.
 */
package com.pelnelio.scm.application.baseview

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelnelio.scm.module.my_profile.model.WaysToSaveEnrolledData
import com.pelnelio.scm.module.my_profile.view.WaysToSaveFragment
import kotlin.jvm.internal.v_2

class DispatchingClickListener(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val host: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {
    // kind selects which click handler receives the captured values
    override fun onClick(view: View) {
        // Only 0 goes to the toolbar handler. Every other kind, negatives included, goes to the
        // unenroll handler.
        when (kind) {
            0 -> ToolbarUtils.RightIcon.onRightIconClick(target as AutoCompleteTextView, host as Activity, firstArg as View?, secondArg as View?, view)
            else -> WaysToSaveFragment.onConfirmUnEnrollClick(target as BottomSheetDialog, host as WaysToSaveFragment, firstArg as v_2?, secondArg as WaysToSaveEnrolledData?, view)
        }
    }
}
