package com.pelnelio.scm.module.common.model

/**
 * Told when a result dialog (e.g. SuccessDialogFragment) is dismissed; the flag is the dialog's own
 * outcome, as each screen reads it.
 */
interface DialogListener {
    fun onDialogDismissed(isSuccess: Boolean = false)
}
