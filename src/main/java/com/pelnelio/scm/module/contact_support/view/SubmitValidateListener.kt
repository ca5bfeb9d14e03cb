/*
 * Decides what follows a successful form validation by branching on the chosen topic's optionId.
 * Document uploads need at least one attachment within the size limit before the first file is
 * uploaded. CCPA/NPA requests that use date of birth or tax id go through account validation
 * first. Every other topic, including a null topic, submits directly.
 */
package com.pelnelio.scm.module.contact_support.view

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.validator.Validator
import java.io.File

class SubmitValidateListener(private val fragment: ContactUsFragment) : Validator.OnValidateListener {
    override fun onValidateSuccess(values: MutableList<String>) {

        when {
            // A null topic or optionId compares unequal here, and the match is case-sensitive.
            fragment.messageTopic?.optionId.equals("Upload Document", false) -> {
                if (fragment.attachments.size == 0)
                    SCMAlertDialog.showDialog(
                        "Please upload document.",
                        fragment.requireActivity()
                    )
                else if (fragment.attachments[0].attachmentSize > 5000000f) {
                    SCMAlertDialog.showDialog(
                        fragment.getLabelText(R.string.ML_ATTACHMENT_SIZE),
                        fragment.requireActivity()
                    )
                } else {
                    fragment.showLoader()
                    fragment.viewModel.uploadImage(File(fragment.attachments.first().attachmentUrl))
                }
            }
            fragment.messageTopic?.optionId.equals("CCPA/NPA", false) -> {
                // Account must be validated first when DOB or tax id was chosen
                if (fragment.binding.rbDob.isChecked || fragment.binding.rbTaxId.isChecked)
                    fragment.callValidateAccountAPI()
                else fragment.callSubmitAPI()
            }
            else -> fragment.callSubmitAPI()
        }
    }
}
