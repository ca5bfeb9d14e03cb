/*
 * Dismisses the alert when its primary option is pressed and ignores the secondary option, so one
 * tap on the primary button closes the modal.
 */
package com.belroria.dominion.outage.presentation.homescreen

import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener

class CancelSuccessAlertListener(private val alert: AlertModalFragment) : AlertModalListener {
    override fun onSecondaryOptionPressed() {
        //do nothing
    }

    override fun onPrimaryOptionPressed() {
        alert.dismiss()
    }
}
