package com.pelnelio.scm.module.registration.view

import android.view.View
import androidx.lifecycle.Observer
import com.pelnelio.scm.application.utils.SCMAlertDialog

internal class ReRegistrationStep1FragmentSetObservers3(
    private val fragment: ReRegistrationStep1Fragment,
) : Observer<Boolean> {
    /**
     * The loader is hidden for every value, including false and null. The message dialog appears
     * only for true.
     */
    override fun onChanged(it: Boolean?) {
        fragment.hideLoader()
        if (it == true) {
            // The dialog cannot be cancelled, so the user must confirm, which then leaves this
            // screen through onBackPressed.
            SCMAlertDialog.showDialog(
                "This user ID has been re-registered to use an email as the login id, Please try logging with an email ",
                fragment.requireActivity(),
                isCancelable = false,
                positiveListener = { onBackClicked(fragment, it) }
            )
        }
    }

    companion object {
        fun onBackClicked(self: ReRegistrationStep1Fragment, it: View?) {
            self.onBackPressed()
        }
    }
}
