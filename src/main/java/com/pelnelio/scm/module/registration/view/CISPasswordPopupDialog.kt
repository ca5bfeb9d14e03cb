/*
 * Asks the user for one account's password during re-registration and sends it, with the account's
 * contract number, to RegistrationViewModel for checking on the server. The ReRegisterAccount
 * arrives as a Serializable fragment argument and is read in initView. It is changed before being
 * handed back through CISPasswordCallBackInter: a successful check sets cisPwd and sets isChecked
 * to true, while the close icon or repeated failures set isChecked to false. onCreate must create
 * the view model before onViewCreated runs initView and then observers, because both observers
 * read tilPassword, which initView builds.
 */
package com.pelnelio.scm.module.registration.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMProgressDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.DialogCisPasswordBinding
import com.pelnelio.scm.module.registration.model.ReRegisterAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel

class CISPasswordPopupDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogCisPasswordBinding
    private lateinit var viewModel: RegistrationViewModel
    private lateinit var tilPassword: ItemContentView
    /**
     * Counts failed checks since the last success, and the error observer reads it to decide when
     * to give up.
     */
    private var attemptCount: Int = 0
    /**
     * Holds the account from the arguments, or null if none was passed, in which case every
     * callback is skipped.
     */
    private var data: ReRegisterAccount? = null
    /**
     * Set by show(). A dialog created any other way gets a listener in onCreate that ignores the
     * result.
     */
    private lateinit var inputValueListener: CISPasswordCallBackInter

    companion object {
        val TAG_NAME = "CISPasswordPopupDialog"
        val EXTRA_ReRegisterAccount = "EXTRE_ReRegisterAccount"
        fun getBundleArgument(reRegisterAccount: ReRegisterAccount): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_ReRegisterAccount, reRegisterAccount)
            return bundle
        }

        fun show(
            fragmentManager: FragmentManager,
            bundle: Bundle? = null,
            inputValueListener: CISPasswordCallBackInter
        ) {
            val fragment = CISPasswordPopupDialog()
            // With cancel off, back and outside taps do nothing, so the close icon, a successful
            // check and the failure limit are the only ways out.
            fragment.isCancelable = false
            bundle?.let {
                fragment.arguments = it
            }
            fragment.inputValueListener = inputValueListener
            fragment.show(fragmentManager, TAG_NAME)
        }
    }

    /**
     * Called on every outcome, not only on success, and the receiver tells them apart by
     * isChecked.
     */
    interface CISPasswordCallBackInter {
        fun onValidPassword(data: ReRegisterAccount)
    }

    private fun observers() {
        viewModel.cisPasswordValidateRegisterAsLiveData().observe(this) {
            SCMProgressDialog.hideProgressDialog()
            // A success resets the count, so the limit applies only to consecutive failures.
            attemptCount = 0
            // The typed password is what gets stored on the account; if rawText is null, the
            // progress dialog hides but this dialog stays open.
            tilPassword.rawText?.let {
                data?.cisPwd = it
                data?.isChecked = true
                data?.let { it1 -> inputValueListener.onValidPassword(it1) }
                dismissAllowingStateLoss()
            }
        }
        viewModel.errorObserver.observe(this) {
            SCMAnalyticsUtils.logError(
                message = it.message,
                type = SCMAnalyticsUtils.getServiceTypeByURL(
                    it.apiUrl,
                    it.apiMethod
                ),
                screen = "CIS Password Verification"
            )
            // Example: the first and second failures leave attemptCount at 1 and 2, so OK only
            // closes the alert; the third makes it 3, and OK returns the account.
            attemptCount += 1
            // Clears the rejected password so the next attempt starts from an empty field.
            tilPassword.setText("")
            SCMProgressDialog.hideProgressDialog()
            SCMAlertDialog.showDialog(
                message = "Invalid account Password.",
                activity = requireActivity(),
                positiveTitle = Utility.getLabelText(R.string.ML_Others_Span_OK),
                positiveListener = {
                    // After more than two failed attempts the account is returned unchecked
                    if (attemptCount > 2) {
                        data?.isChecked = false
                        data?.let { it1 -> inputValueListener.onValidPassword(it1) }
                        dismissAllowingStateLoss()
                    }
                }
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        data = arguments?.getSerializable(EXTRA_ReRegisterAccount) as ReRegisterAccount?
        binding.txtVAccNickNameId?.setText(
            Utility.getLabelText(R.string.ML_Account_Number)
                .replace("[ACCOUNT]", data?.contractAccount?.makeFixedLengthAccountNumber().clean())
                .replace(
                    "[NICK]",
                    if (data?.nickName?.clean().isNonEmptyString().not()
                    ) "" else "(${data?.nickName.clean()})"
                )
        )
        // Builds the password input: an empty value fails validation, typed characters are limited
        // to the allowed password set, length is capped, copy and paste are off, and the end icon
        // uses eye-off and eye-on glyphs.
        tilPassword = ItemContentView(requireActivity(), binding.eltCISPassword)
            .setInputType(5, 6)
            .addValidationRule(NotEmptyRule(Utility.getLabelText(R.string.ML_Please_Enter_Valid_PAssword_)))
            .addCharacterFilter(Utility.getPasswordAllowedSpecialCharacters(), true)
            .setEndIconSCMFontForPassword(
                Utility.getResourceString(R.string.scm_eye_icon_off),
                ColorUtils.getSecondaryTextColor(requireActivity()),
                Utility.getResourceString(R.string.scm_eye_icon_on),
                ColorUtils.getSecondaryTextColor(requireActivity()),
                SCMUIUtils.getDimen(R.dimen.textSize_22sp)
            )
            .addMaxLengthFilter(Utility.defaultPasswordMaxLength)
            .disableCopyPaste()
        binding.icClose.setOnClickListener {
            // Closing marks the account unchecked and still returns it, so the caller gets an
            // answer rather than silence.
            data?.isChecked = false
            data?.let { it1 -> inputValueListener.onValidPassword(it1) }
            dismissAllowingStateLoss()
        }
        binding.btnNext.setOnClickListener {
            // The server is called only when the local not-empty rule passes, and a failed local
            // check does nothing here.
            Validator.with(binding.btnNext.context)
                .setListener(object : Validator.OnValidateListener {
                    override fun onValidateSuccess(values: List<String>) {
                        hitApiToValidatePassword()
                    }

                    override fun onValidateFailed(errors: List<String>) {}
                }).validate(tilPassword.validation)
        }
    }

    private fun hitApiToValidatePassword() {
        activity?.let {
            SCMProgressDialog.showProgressDialog(it)
        }
        viewModel.validateCISPassword(
            tilPassword.rawText.clean(),
            data?.contractAccount.clean()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the LiveData watched in observers belongs to this dialog
        // alone.
        viewModel = ViewModelProvider(this)[RegistrationViewModel::class.java]
        // A dialog that the FragmentManager recreates skips show(), and without this fallback its
        // first callback would throw UninitializedPropertyAccessException.
        if (!::inputValueListener.isInitialized) {
            inputValueListener = object : CISPasswordCallBackInter {
                override fun onValidPassword(data: ReRegisterAccount) {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogCisPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observers()
    }
}
