package com.pelnelio.scm.module.contact_support.view

import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE
import android.widget.RadioGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils.addValidation
import com.pelnelio.scm.module.message.view.adapter.AttachmentsAdapter
import com.pelnelio.scm.module.payment_method.model.PaymentToken

class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    lateinit var binding: FragmentContactUsBinding

    private var icvTopic: ItemContentView? = null
    private var icvServiceAccount: ItemContentView? = null
    private var icvServiceAddress: ItemContentView? = null
    private var icvUsername: ItemContentView? = null
    private var icvComments: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvEmail: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvAdditionalPhone: ItemContentView? = null
    private var icvAdditionalEmail: ItemContentView? = null
    private var icvDocType: ItemContentView? = null
    private var icvServiceAddressDoc: ItemContentView? = null
    private var icvEmailDoc: ItemContentView? = null
    private var icvPhoneDoc: ItemContentView? = null
    private var icvFirstNameDoc: ItemContentView? = null
    private var icvLastNameDoc: ItemContentView? = null
    private var icvTaxId: ItemContentView? = null
    private var icvBusinessName: ItemContentView? = null
    private var icvDob: ItemContentView? = null

    lateinit var attachmentAdapter: AttachmentsAdapter
    var messageTopic: OptionItem? = null

    private fun onAttachClick(view: View) {
        // The adapter is built on the first attach click only, so it exists before the picker
        // opens. Later clicks reuse it.
        if (!::attachmentAdapter.isInitialized) {
            setupRecyclerView()
        }
        openDocMediaPicker(this@ContactUsFragment)
    }

    private fun onFileExtensionInfoClick(view: View) {
        // The dialog shows the allowed-extension message from the ML_VALIDATION_FILE_EXTENSION
        // label.
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_VALIDATION_FILE_EXTENSION),
            requireActivity(),
            )
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        // A new list per click keeps validations from earlier submits, possibly under another
        // topic, from carrying over.
        val validationList = arrayListOf<Validation>()
        addValidation(
            icvTopic, validationList
        )

        // An unselected topic falls back to getDefaultTopic(). An id matching none of the branches
        // below is checked only for the topic field.
        when (messageTopic?.optionId ?: getDefaultTopic()) {
            "Billing", "Payment", "MyAccount", "Non-emergency Safety", "Contractor Referrals", "Rate Information", "Customer Service" -> {
                addValidation(icvServiceAddress, validationList)

                // Service account is optional here and is checked only when text was entered. The
                // CCPA/NPA branch checks it unconditionally.
                if (isNonEmptyString(icvServiceAccount?.getRawText())) {
                    addValidation(
                        icvServiceAccount, validationList
                    )
                }

                // Phone fields are checked only when shown and non-empty, so a blank phone passes.
                // The same rule applies to the other visibility-guarded fields below.
                if (binding.eltPhone.visibility == VISIBLE && isNonEmptyString(icvPhone?.getRawText())) {
                    addValidation(
                        icvPhone, validationList
                    )
                }
                if (binding.eltAdditionalPhone.visibility == VISIBLE && isNonEmptyString(icvAdditionalPhone?.getRawText())) {
                    addValidation(
                        icvAdditionalPhone, validationList
                    )
                }
                addValidation(
                    icvEmail, validationList
                )
                addValidation(
                    icvComments, validationList
                )
                // Signed-out users must also give date of birth and full name.
                if (!Utility.isUserLoggedIn()) {
                    addValidation(
                        icvDob, validationList
                    )
                    addValidation(
                        icvFirstName, validationList
                    )
                    addValidation(
                        icvLastName, validationList
                    )
                }
            }

            "Upload Document" -> {
                addValidation(icvDocType, validationList)
                addValidation(icvServiceAddressDoc, validationList)
                addValidation(icvEmailDoc, validationList)
                // Upload Document checks the *Doc variants of the fields, not the general contact
                // fields.
                if (binding.eltPhoneDoc.visibility == VISIBLE && isNonEmptyString(icvPhoneDoc?.getRawText())) {
                    addValidation(
                        icvPhoneDoc, validationList
                    )
                }
                if (!Utility.isUserLoggedIn()) {
                    addValidation(
                        icvFirstNameDoc, validationList
                    )
                    addValidation(
                        icvLastNameDoc, validationList
                    )
                }
            }

            "CCPA/NPA" -> {
                addValidation(icvServiceAddress, validationList)
                addValidation(icvServiceAccount, validationList)
                if (binding.eltAdditionalEmail.visibility == VISIBLE && isNonEmptyString(icvAdditionalEmail?.getRawText())) {
                    addValidation(
                        icvAdditionalEmail, validationList
                    )
                }
                if (binding.eltAdditionalPhone.visibility == VISIBLE && isNonEmptyString(icvAdditionalPhone?.getRawText())) {
                    addValidation(
                        icvAdditionalPhone, validationList
                    )
                }
                // The tax-ID option requires a business name as well as the tax ID.
                if (binding.rbTaxId.isChecked) {
                    addValidation(
                        icvTaxId, validationList
                    )
                    addValidation(
                        icvBusinessName, validationList
                    )
                }
                if (binding.rbDob.isChecked) {
                    addValidation(
                        icvDob, validationList
                    )
                }
                if (binding.rbPhone.isChecked) {
                    addValidation(
                        icvPhone, validationList
                    )
                }
                if (binding.rbEmail.isChecked) {
                    addValidation(
                        icvEmail, validationList
                    )
                }
                // Under CCPA/NPA, first and last name are required unless the date-of-birth or
                // tax-ID option is chosen.
                if (!(binding.rbDob.isChecked || binding.rbTaxId.isChecked)) {
                    addValidation(
                        icvFirstName, validationList
                    )
                    addValidation(
                        icvLastName, validationList
                    )
                }
                // The combined option requires both phone and email.
                if (binding.rbPhoneEmail.isChecked) {
                    addValidation(
                        icvPhone, validationList
                    )
                    addValidation(
                        icvEmail, validationList
                    )
                }
                // This branch decides the username requirement from SharedUser.isLoggedIn(), while
                // the other branches use Utility.isUserLoggedIn().
                if (!SharedUser.isLoggedIn()) {
                    addValidation(
                        icvUsername, validationList
                    )
                }
                addValidation(
                    icvComments, validationList
                )
            }

            "Other" -> {
                addValidation(icvServiceAddress, validationList)
                addValidation(icvEmail, validationList)
                addValidation(icvComments, validationList)
                if (binding.eltPhone.visibility == VISIBLE && isNonEmptyString(icvPhone?.getRawText())) {
                    addValidation(
                        icvPhone, validationList
                    )
                }
                if (binding.eltAdditionalPhone.visibility == VISIBLE && isNonEmptyString(icvAdditionalPhone?.getRawText())) {
                    addValidation(
                        icvAdditionalPhone, validationList
                    )
                }
                if (!Utility.isUserLoggedIn()) {
                    addValidation(
                        icvFirstName, validationList
                    )
                    addValidation(
                        icvLastName, validationList
                    )
                }
            }

            "Employment Opportunities" -> {
                addValidation(icvEmail, validationList)
                addValidation(icvComments, validationList)
                if (binding.eltPhone.visibility == VISIBLE && isNonEmptyString(icvPhone?.getRawText())) {
                    addValidation(
                        icvPhone, validationList
                    )
                }
                if (!Utility.isUserLoggedIn()) {
                    addValidation(
                        icvFirstName, validationList
                    )
                    addValidation(
                        icvLastName, validationList
                    )
                }
            }
        }

        // The listener receives the outcome for every validation collected above.
        Validator.with(requireContext()).setListener(ContactUsValidationListener(this))
            .validate(validationList)
    }

    private fun onTaxDobChanged(group: RadioGroup, checkedId: Int) {
        // containerConnectme may be null, in which case the keyboard is left as is. The UI update
        // runs either way.
        binding.containerConnectme?.let {
            hideKeyboard(it, it.context)
        }
        updateTaxDobUI()
    }

    private fun onPhoneEmailChanged(group: RadioGroup, checkedId: Int) {
        binding.containerConnectme?.let {
            hideKeyboard(it, it.context)
        }
        updatePhoneEmailUI()
    }

    private fun onDeleteProfileObserved(isSafeToDelete: Boolean) {
        hideLoader()
        // false deletes the profile at once and keeps future payments. true asks the user first.
        if (!isSafeToDelete) {
            deleteUserProfile(deleteFuturePayment = false)
        } else {
            activity?.let {
                // The positive button is wired to ContactUsClickListener code 1 and the negative
                // to code 2.
                SCMAlertDialog.showDialog(
                    "You have a Scheduled Payment. Do you want to cancel or continue?",
                    it,
                    getLabelText(R.string.ML_CCPA),
                    positiveButtonText = getLabelText(R.string.ML_EFFICIENCY_Yes),
                    positiveButtonListener = ContactUsClickListener(1, this),
                    negativeButtonText = getLabelText(R.string.ML_CancelESNo),
                    negativeButtonListener = ContactUsClickListener(2, this)
                )
            }
        }
    }

    private fun onDeleteWithPaymentClick(v: View) {
        deleteUserProfile(deleteFuturePayment = true)
    }

    private fun onDeleteWithoutPaymentClick(v: View) {
        deleteUserProfile(deleteFuturePayment = false)
    }

    /**
     * The token itself is unused. Its arrival only ends the loader and resumes the pending action.
     */
    private fun onPaymentTokenObserved(paymentToken: PaymentToken?) {
        hideLoader()
        performPendingAction()
    }

    companion object {

        fun newInstance(data: Bundle?): ContactUsFragment {
            val contactUsFragment = ContactUsFragment()
            val bundle = Bundle()
            // Entries from data are copied into a new Bundle, so arguments are never null even
            // when data is null.
            data?.let { bundle.putAll(it) }
            contactUsFragment.arguments = bundle
            return contactUsFragment
        }

        /**
         * The result is meant as the data for newInstance; only the module id is stored, under
         * "com.pelnelio.scm.MODULE_ID".
         */
        fun getBundleArguments(moduleID: String): Bundle {
            val bundle = Bundle()
            bundle.putString("com.pelnelio.scm.MODULE_ID", moduleID)
            return bundle
        }
    }
}
