/*
 * Routes a Validator result to the detail fragment: success triggers its next-button action
 * without using the values, and failure only runs the interface's default handling.
 */
package com.pelnelio.scm.module.notificationpreff.view

import com.pelnelio.scm.application.validator.Validator

class NotificationPreffDetailFragmentValidateListener(val fragment: NotificationPreffDetailFragment) :
    Validator.OnValidateListener {
    override fun onValidateFailed(datafaultFields: List<String>) {
        super.onValidateFailed(datafaultFields)
    }

    override fun onValidateSuccess(values: List<String>) {
        fragment.onNextBtnAction()
    }
}
