/*
 * Shows an AlertDialog built from a custom layout that holds a general message, a second text
 * listing invalid accounts, and one OK button that closes it. showDialog inflates the layout,
 * fills in the texts and stores each looked-up view in the lateinit fields. Those fields can be
 * read only after a call to showDialog, and each call replaces them with the views of the new
 * dialog.
 */
package com.pelnelio.scm.application.utils

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.pelnelio.scm.R

class InvalidAccountsAlert {

    /**
     * These fields hold views of the most recent dialog; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title_template: View
    lateinit var alertTitle: TextView
    lateinit var contentPanel: View
    lateinit var message: TextView
    lateinit var messageInvalidsAccounts: TextView
    lateinit var buttonPanel: View
    lateinit var btn_positive: TextView
    lateinit var btn_neutral: TextView
    lateinit var btn_negative: TextView


    fun showDialog(messageText: String, invalidTexts: String, activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.custom_layout_invalid_accounts, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        val window = alertDialog.window
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // hide the default alert title
        title_template = dialogView.findViewById(R.id.title_template)
        makeGone(title_template)

        alertTitle = dialogView.findViewById(R.id.alertTitle)

        // set ContentPanel
        contentPanel = dialogView.findViewById(R.id.contentPanel)
        message = dialogView.findViewById(R.id.message)
        messageInvalidsAccounts = dialogView.findViewById(R.id.messageInvalidsAccounts)
        message.text = messageText


        messageInvalidsAccounts.text = invalidTexts


        buttonPanel = dialogView.findViewById(R.id.buttonPanel)

        btn_positive = dialogView.findViewById(R.id.btn_positive)
        // The listener captures this particular dialog, so OK dismisses it and does nothing else.
        btn_positive.setOnClickListener {
            alertDialog.dismiss()
        }
        btn_positive.text = Utility.getLabelText(R.string.ML_Others_Span_OK)


        // The dialog is shown only after both texts and the button listener are set.
        alertDialog.show()

    }


}
