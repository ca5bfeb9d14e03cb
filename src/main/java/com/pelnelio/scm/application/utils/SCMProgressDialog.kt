/*
 * Shows at most one modal loading dialog at a time, held in a single shared field. Every show
 * request first dismisses any dialog already held, then builds a fresh non-cancelable dialog from
 * the custom layout with a transparent window background. hideProgressDialog dismisses it and
 * clears the field, and requests against an Activity that is finishing or destroyed are ignored.
 */
package com.pelnelio.scm.application.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.pelnelio.scm.R

object SCMProgressDialog {
    private var dialog: Dialog? = null
    fun showProgressDialog(context: Context) {
        // The resource string is used as a label key, and "Loading" stays the text unless the
        // looked-up label is non-empty.
        val identifierResId = context.getString(R.string.ML_Common_Lbl_Loading)
        var strLoading = "Loading"

        if (Utility.getLabelText(identifierResId).isNonEmptyString())
            strLoading =
                Utility.getLabelText(context.resources.getString(R.string.ML_Common_Lbl_Loading))

        showDialog(context, strLoading)
    }

    private fun createProgressDialog(context: Context, strLoading: String): Dialog {
        val dialog = Dialog(context, R.style.progress_dialog)
        dialog.setContentView(R.layout.custom_progress_dialog)
        val tvLoading = dialog.findViewById<TextView>(R.id.id_tv_loadingmsg);
        // findViewById can return null if the layout lacks this id, so the text is set only when
        // the view exists.
        tvLoading?.text = strLoading
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    /**
     * The field is cleared even when the dialog was not showing. Exceptions from dismiss are
     * swallowed, and in that case the field stays set.
     */
    private fun hideDialog() {
        try {
            if (dialog != null && dialog!!.isShowing)
                dialog!!.dismiss()
            dialog = null
        } catch (e: Exception) {
        }
    }

    private fun showDialog(context: Context, strLoading: String = "") {
        // Checking the Activity's state first keeps a window from being shown for an Activity that
        // is going away.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed)
                return
        }
        if (null != dialog)
            hideDialog()
        dialog = createProgressDialog(context, strLoading)
        dialog!!.show()
    }

    fun hideProgressDialog() {
        hideDialog()
    }

    fun showProgressDialog(context: Context, message: String) {
        showDialog(context, message)
    }
}
