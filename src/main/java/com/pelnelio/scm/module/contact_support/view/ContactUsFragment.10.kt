package com.pelnelio.scm.module.contact_support.view

import android.view.View
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding

class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    private lateinit var binding: FragmentContactUsBinding

    private var messageTopic: OptionItem? = null
    private var icvUsername: ItemContentView? = null

    // Shows and hides the contact form fields and sections according to the selected message topic.
    private fun setVisibilityViewsByTopic() {
        // Hidden first on every call so that only the CCPA/NPA branch shows the username field; an
        // unmatched topic still leaves it hidden.
        icvUsername?.view?.makeGone()
        // A null topic falls back to getDefaultTopic(); an id matching none of these strings
        // changes nothing else, so the previous layout stays.
        when (messageTopic?.optionId ?: getDefaultTopic()) {
            "Customer Service", "Rate Information", "Billing", "Payment", "Contractor Referrals", "MyAccount", "Non-emergency Safety" -> {
                binding.apply {
                    formLl.visibility = View.VISIBLE
                    documentFormLl.visibility = View.GONE
                    // Selections are cleared before updatePhoneEmailUI() and updateTaxDobUI() run,
                    // so those calls see no checked option.
                    rgTaxDob.clearCheck()
                    rgPhoneEmail.clearCheck()
                    rgTaxDob.makeGone()
                    rgPhoneEmail.makeGone()
                    contactInfoLabel.makeGone()
                    updatePhoneEmailUI()
                    updateTaxDobUI()
                    // The name fields are reset to hidden so switching topics or login state never
                    // leaves them showing; they come back only for logged-out users.
                    eltFirstName.makeGone()
                    eltLastName.makeGone()
                    eltBusinessName.makeGone()

                    if (!Utility.isUserLoggedIn()) {
                        txtDateBirth.makeVisible()
                        eltFirstName.makeVisible()
                        eltLastName.makeVisible()
                    }

                    eltServiceAccount.makeVisible()
                    eltPhone.makeVisible()
                    eltEmail.makeVisible()
                    eltComment.makeVisible()
                    eltServiceAddress.makeVisible()
                }
            }

            "CCPA/NPA" -> {
                binding.apply {
                    formLl.visibility = View.VISIBLE
                    documentFormLl.visibility = View.GONE
                    // The tax/DOB group is shown without clearCheck(), so a choice made earlier in
                    // this branch is kept.
                    rgTaxDob.makeVisible()

                    rgPhoneEmail.makeGone()
                    icvUsername?.view?.makeVisible()
                    contactInfoLabel.makeGone()
                    updatePhoneEmailUI()
                    eltServiceAccount.makeVisible()
                    eltFirstName.makeVisible()
                    eltLastName.makeVisible()
                    // The safe call is needed because the binding exposes this label as nullable.
                    lblReasonToDelete?.makeVisible()
                    eltComment.makeVisible()
                    eltServiceAddress.makeVisible()
                    updateTaxDobUI()
                }
            }

            "Employment Opportunities" -> {
                binding.apply {
                    formLl.visibility = View.VISIBLE
                    documentFormLl.visibility = View.GONE
                    rgPhoneEmail.clearCheck()
                    rgTaxDob.clearCheck()
                    rgTaxDob.makeGone()
                    rgPhoneEmail.makeGone()
                    contactInfoLabel.makeGone()
                    updatePhoneEmailUI()
                    updateTaxDobUI()

                    eltPhone.makeVisible()
                    eltEmail.makeVisible()

                    // These are hidden first and then re-shown below for logged-out users, which
                    // keeps the result the same whichever topic came before.
                    eltServiceAccount.makeGone()
                    eltFirstName.makeGone()
                    eltLastName.makeGone()
                    eltBusinessName.makeGone()

                    if (!Utility.isUserLoggedIn()) {
                        eltFirstName.makeVisible()
                        eltLastName.makeVisible()
                    }

                    eltComment.makeVisible()
                    eltServiceAddress.makeGone()
                }
            }

            "Other" -> {
                binding.apply {
                    formLl.visibility = View.VISIBLE
                    documentFormLl.visibility = View.GONE
                    rgTaxDob.clearCheck()
                    rgPhoneEmail.clearCheck()
                    rgTaxDob.makeGone()
                    rgPhoneEmail.makeGone()
                    contactInfoLabel.makeGone()
                    updatePhoneEmailUI()
                    updateTaxDobUI()
                    eltServiceAccount.makeGone()
                    eltPhone.makeVisible()
                    eltEmail.makeVisible()

                    eltFirstName.makeGone()
                    eltLastName.makeGone()
                    eltBusinessName.makeGone()

                    if (!Utility.isUserLoggedIn()) {
                        eltFirstName.makeVisible()
                        eltLastName.makeVisible()
                    }

                    eltComment.makeVisible()
                    eltServiceAddress.makeVisible()
                }
            }

            "Upload Document" -> {
                binding.apply {
                    // Only the outer containers are swapped; visibility set on fields inside
                    // formLl by other topics is left as it was.
                    formLl.visibility = View.GONE
                    documentFormLl.visibility = View.VISIBLE

                    if (Utility.isUserLoggedIn()) {
                        eltFirstNameDoc.visibility = View.GONE
                        eltLastNameDoc.visibility = View.GONE
                    } else {
                        eltFirstNameDoc.visibility = View.VISIBLE
                        eltLastNameDoc.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
            }
        }
    }
}
