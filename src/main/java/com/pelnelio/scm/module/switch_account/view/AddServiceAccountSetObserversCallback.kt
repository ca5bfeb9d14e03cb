package com.pelnelio.scm.module.switch_account.view

import android.app.Activity
import android.view.View

/**
 * The positive action of the "account linked" dialog shown from AddServiceAccountFragment's
 * observers: ends the screen with RESULT_OK.
 */
object AddServiceAccountSetObserversCallback {
    @JvmStatic
    fun finishWithResult(fragment: AddServiceAccountFragment, view: View?) {
        fragment.setResultAndFinish(Activity.RESULT_OK, null)
    }
}
