/*
 * Runs the screen where a logged-in user links another service account by entering an account
 * number, the last four digits of an SSN or tax ID (chosen by a residential/commercial radio
 * group), and a service zip code. Pressing Next validates the fields locally, rejects account
 * numbers already in the stored service address list, and calls the link request on
 * ServiceAccountViewModel. The observers then chain the remaining calls: the link result triggers
 * the service-role call, that result triggers a notification-preference update on
 * NotificationPreferenceViewModel, and that step ends the screen with RESULT_OK. AddedLinkAccount
 * and bpNumber carry data from one observer step to the next.
 */
package com.pelnelio.scm.module.switch_account.view

import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.common.ZipMinMaxRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.AddServiceAddressFragmentBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.switch_account.model.AddAccountData
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import org.json.JSONArray

class AddServiceAccountFragment : BaseFragment() {
    lateinit var binding: AddServiceAddressFragmentBinding

    private lateinit var viewModel: ServiceAccountViewModel
    private lateinit var prefViewModel: NotificationPreferenceViewModel

    private var icvServiceAccountNumber: ItemContentView? = null
    private var icvServiceZipCode: ItemContentView? = null
    private var icvSSNumber: ItemContentView? = null
    private var icvTaxIDNumber: ItemContentView? = null

    /**
     * Unlike COMMERCIAL_USER, this flag is a var, but the shown code never reassigns it.
     */
    private var RESIDENTIAL_USER = 0
    private val COMMERCIAL_USER = 1

    /**
     * Empty until the BP number observer fills it. It is then sent with the C4C request after a
     * successful link.
     */
    var bpNumber: String = ""

    /**
     * Set only by the link-result observer, just before hitApiRoleApi reads it with !!. Calling
     * the role request before a link result arrives would throw.
     */
    private var AddedLinkAccount: AddAccountData? = null

    companion object {
        /**
         * The bundle is stored as the fragment's arguments unchanged, and a null bundle gives null
         * arguments.
         */
        fun newInstance(bundle: Bundle?) = AddServiceAccountFragment().apply {
            arguments = bundle
        }

        const val TAG_NAME = "AddServiceAccountFragment"
        const val KEY_SERVICE_ADDRESS = "com.pelnelio.scm.SERVICE_ADDRESS"
    }

    /**
     * Wraps each input layout in an ItemContentView and sets its hint, mask, length filters and
     * validation rules. onViewCreated calls this before attaching listeners, because the click
     * handlers dereference these fields with !!.
     */
    private fun initViews() {
        icvServiceAccountNumber = ItemContentView(requireActivity(), binding.eltAccountNumber)
            .setHint(getLabelText(R.string.ML_AccountNumber))
            .setInputMask(SCMDefaultFiltersUtils.defaultAccountNumberFormatter)
            .addMaxLengthFilter(SCMDefaultFiltersUtils.defaultAccountNumberMaxLength)
            .setInputType(3)
            .addValidationRules(Utility.commonAccountNumberValidationRules)

        // The last-four SSN field uses the same constant for its minimum and maximum length, so
        // only an exact length passes. Its end icon switches between two glyphs and colours.
        icvSSNumber = ItemContentView(requireActivity(), binding.eltSSNNumber)
            .setHint(getLabelText(R.string.ML_CustomerRegistration_Lbl_SSN))
            .setInputType(7)
            .addMaxLengthFilter(4)
            .setEndIconSCMFontForPassword(
                Utility.getResourceString(R.string.scm_eye_icon_off),
                ColorUtils.getPrimaryTextColor(requireContext()),
                Utility.getResourceString(R.string.scm_eye_icon_on),
                ColorUtils.getSecondaryTextColor(requireContext()),
                FontIconDrawable.ICON_SIZE_DEFAULT
            )
            .addAllCapsFilter()
            .addValidationRule(
                LengthWithMaskingRule(
                    minLength = Utility.default4DigitSSNNumberMinLength,
                    maxLength = Utility.default4DigitSSNNumberMinLength,
                    error = "Please enter Last 4 Digits of TIN / SSN / PIN Number.",
                    maskingPattern = Utility.defaultSSNNumberFormatter
                )
            )

        // The tax ID field mirrors the SSN field's rules and icon, except that it has no all-caps
        // filter and shows its own error text.
        icvTaxIDNumber = ItemContentView(requireActivity(), binding.eltTaxIdNumber)
            .setHint(getLabelText(R.string.ML_TaxIDNumber))
            .setInputType(7)
            .addMaxLengthFilter(4)
            .setEndIconSCMFontForPassword(
                Utility.getResourceString(R.string.scm_eye_icon_off),
                ColorUtils.getPrimaryTextColor(requireContext()),
                Utility.getResourceString(R.string.scm_eye_icon_on),
                ColorUtils.getSecondaryTextColor(requireContext()),
                FontIconDrawable.ICON_SIZE_DEFAULT
            )
            .addValidationRule(
                LengthWithMaskingRule(
                    minLength = Utility.default4DigitSSNNumberMinLength,
                    maxLength = Utility.default4DigitSSNNumberMinLength,
                    error = "Please enter a valid Last 4 digit of Tax Identification Number (TIN).",
                    maskingPattern = Utility.defaultSSNNumberFormatter
                )
            )

        // The zip field needs three rules to pass: it must be non-empty, have a masked length
        // within the postal min and max, and pass ZipMinMaxRule, which takes its limits in max,
        // min order.
        icvServiceZipCode = ItemContentView(requireActivity(), binding.eltServiceZipCode)
            .setHint(getLabelText(R.string.ML_ServiceZipCode))
            .setInputType(3)
            .addMaxLengthFilter(Utility.postalCodeMaxLength)
            .setInputMask(Utility.mailingAddressZipFormatter)
            .addValidationRule(
                NotEmptyRule(errorMsg = "Please enter service address zip code."),
                LengthWithMaskingRule(
                    Utility.postalCodeMinLength,
                    Utility.postalCodeMaxLength,
                    getLabelText(R.string.ML_Enter_valid_zip_code),
                    Utility.mailingAddressZipFormatter
                ),
                ZipMinMaxRule(
                    Utility.postalCodeMaxLength,
                    Utility.postalCodeMinLength,
                    getLabelText(R.string.ML_Enter_valid_zip_code)
                )
            )
    }

    private fun setListenerOnWidgets() {
        // Next only starts validation. A network call happens only after every rule passes and the
        // authorization box is checked.
        binding.bottomCTA.btnNext.setOnClickListener {
            validateInputAndLinkAccount()
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            goBack()
        }

        // Switching user type hides the keyboard and swaps which ID section is visible. The
        // validation in validateInputAndLinkAccount follows the same radio state.
        binding.rgUserType.setOnCheckedChangeListener { _, _ ->
            binding.container?.hideKeyboard(binding.container.context)
            updateUI()
        }

    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_OTP_Btn_Submit)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_OTP_Btn_Cancel)
    }

    /**
     * Both sections are hidden first and then one is shown, so exactly one is visible. If neither
     * button is checked, the else branch shows the residential section.
     */
    private fun updateUI() {
        binding.llCommercial.makeGone()
        binding.llResidential.makeGone()
        if (binding.rbCommercial.isChecked) {
            binding.llCommercial.makeVisible()
        } else {
            binding.llResidential.makeVisible()
        }
        updateDateOfBirth()
    }

    private fun updateDateOfBirth() {
    }

    private fun validateDetails() {
        val accountNumber = icvServiceAccountNumber!!.rawText!!
        val ssnNumber = icvSSNumber!!.rawText.toString().trim()
        val taxIdNumber = icvTaxIDNumber!!.rawText.toString().trim()
        val serviceZipCode = icvServiceZipCode!!.rawText.toString().trim()
        val userType = if (binding.rbResidential.isChecked) RESIDENTIAL_USER else COMMERCIAL_USER
        val idNumber = if (binding.rbResidential.isChecked) ssnNumber else taxIdNumber
        showLoader()
        viewModel.validateUserAccount(
            accountNumber,
            "",
            "",
            "",
            userType,
            idNumber,
            "",
            serviceZipCode,
            false
        )
    }

    /**
     * Builds the rule list from the account number, then only the ID field matching the selected
     * user type, then the zip. A hidden field's errors therefore never block submission. Example:
     * with Commercial checked, the rules are account number, tax ID and zip.
     */
    private fun validateInputAndLinkAccount() {
        var vRules = ArrayList<Validation>()
        vRules.add(icvServiceAccountNumber!!.validation)
        if (binding.rbResidential.isChecked)
            ValidationUtils.addValidation(icvSSNumber, vRules)
        else
            ValidationUtils.addValidation(icvTaxIDNumber, vRules)
        ValidationUtils.addValidation(icvServiceZipCode, vRules)
        Validator.with(requireContext())
            .setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    // Even after all fields pass, linking proceeds only when the authorization
                    // checkbox is ticked. Otherwise the user gets an error dialog.
                    if (binding.cbAuthorized.isChecked) {
                        linkAccount()
                    } else {
                        activity?.let { it1 -> SCMAlertDialog.showDialog(getLabelText(R.string.ML_AuthorizedToViewAccountError), it1) }
                    }
                }

            }).validate(vRules)
    }


    /**
     * Compares account numbers after clean() and makeFixedLengthAccountNumber() on both sides, so
     * an entry and a stored address that differ only in formatting count as the same account.
     */
    private fun linkAccount() {
        var accountNumber = icvServiceAccountNumber?.rawText.clean().makeFixedLengthAccountNumber()

        val address: ServiceAddress? = ServiceAddressHelper.getServiceAddressList().find {
            it.serviceAccountNumber.clean().makeFixedLengthAccountNumber() == accountNumber
        }
        // A duplicate stops here with a dialog, and no request is sent.
        if (address != null) {
            SCMAlertDialog.showDialog("This Account is already linked, please link a different account", requireActivity())
        } else {
            var SSNNumber = icvSSNumber?.rawText.toString().trim()
            val TaxIDNumber = icvTaxIDNumber?.rawText.toString().trim()
            val serviceZipCode = icvServiceZipCode?.rawText.toString().trim()


            // SSNNumber is reused to carry the tax ID for commercial users, so the view model
            // always receives one ID value. The link code tells it which kind: "ZSSN" for
            // residential, "ZFDTAX" for commercial.
            if (!binding.rbResidential.isChecked)
                SSNNumber = TaxIDNumber
            val link = if (binding.rbResidential.isChecked)
                "ZSSN"
            else
                "ZFDTAX"
            // With no logged-in user nothing happens: no loader appears and no request is sent.
            SharedUser.getLogInUser()?.let {
                showLoader()
                viewModel.linkAccount(
                    accountNumber,
                    serviceZipCode,
                    SSNNumber,
                    link
                )
            }
        }
    }

    /**
     * Second step of the chain. Its result arrives through selfServiceRole, whose observer starts
     * the notification-preference update.
     */
    private fun hitApiRoleApi() {
        showLoader()
        viewModel.callSetServiceRole(AddedLinkAccount!!)
    }

    /**
     * Builds a one-element program array. Its program object gets a preferenceCommunicationDetails
     * array holding a single MAIL entry with communicationStatus "1" and an empty value.
     */
    private fun hitApiToCreateNotification() {
        SharedUser.getLogInUser()?.let { user ->
            showLoader()

            val programIdArray = JSONArray()
            val programId1 = JsonPairUtils.buildJsonPair(
                "programID",
                "SYS_NOTIF-ACCNT_ALER",
                "thresholdValue",
                ""
            )

            val commDeatialObject1 = JSONArray()
            var mailCommunication = JsonPairUtils.buildJsonPair(
                "communicationStatus",
                "1",
                "medium",
                "MAIL"
            )

            // The value key is added as an empty string, so the MAIL entry still carries it.
            mailCommunication.put("value", "")

            commDeatialObject1.put(0, mailCommunication)

            programId1.put("preferenceCommunicationDetails", commDeatialObject1)

            programIdArray.put(0, programId1)

            // The linked account number is normalized the same way as in linkAccount. A missing
            // account or customer number is sent as an empty string.
            prefViewModel.updatePreferenceDE(
                programIdArray,
                AddedLinkAccount?.accountNumber?.makeFixedLengthAccountNumber() ?: "",
                AddedLinkAccount?.customerNumber ?: "",
                "1",
                Utility.EBILPreferenceType.MPROF_PROFIL_ACCOUNT.value
            )
        }
    }


    private fun openDatePicker() {
    }

    private val onDOBClick = View.OnClickListener {
        binding.container?.hideKeyboard(it.context)
        openDatePicker()
    }


    /**
     * Both view models are scoped to this fragment. They are lateinit, so setObservers would throw
     * if it ran before this assignment.
     */
    override fun initViewModel() {
        prefViewModel = ViewModelProvider(this)[NotificationPreferenceViewModel::class.java]
        viewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here and is first read in onViewCreated, so every widget access
        // happens after inflation.
        binding = AddServiceAddressFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * The order matters: initViews builds the fields that the listeners use, and updateUI runs
     * last to show the section for the initial radio state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        updateUI()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(R.string.ML_LinkAccount))
    }

    override fun setObservers() {
        // Final step of the chain. The success dialog finishes the screen with RESULT_OK once the
        // user confirms.
        prefViewModel.getUpdatePreferenceDataAsLiveData().observe(this) {
            hideLoader()
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_AccountLinkedSuccessMessage),
                requireActivity(), positiveListener = {
                    setResultAndFinish(Activity.RESULT_OK, null)
                }
            )
        }
        // The role response itself is not inspected. Any emission moves the flow on to the
        // notification update.
        viewModel.selfServiceRole.observe(this) {
            hideLoader()
            hitApiToCreateNotification()
        }
        // After storing the linked account, the role request is made only while the fragment is
        // attached. The success behaviour log and the C4C request go out either way, using the
        // cleaned account number from the field.
        viewModel.getLinkAccountResultAsLiveData().observe(this) {
            hideLoader()
            AddedLinkAccount = it
            if (activity != null) {
                hitApiRoleApi()
            }
            createUserBehaviourRequest(NewUBKeys.LinkAccountMMSuccess.value)
            viewModel.createC4CRequest(
                bpNumber,
                utilityAccountNumber = icvServiceAccountNumber?.rawText.clean(),
                moduleName = "Registration",
                screenName = "Link Account",
                userBehaviour = UserBehaviourUtils.Registration.linkAccountSuccess,
                ticketNotes = "${"CA of new linked account: "}${icvServiceAccountNumber?.rawText.clean()}",
                isNewEmailAdd = true
            )
        }
        // Every error from ServiceAccountViewModel clears the loader and shows its message. Only
        // the LINK_ACCOUNT tag also logs a failed link-account behaviour.
        viewModel.errorObserver.observe(this) { observer ->
            logHttpError(observer)
            hideLoader()
            if (observer.requestTag == "LINK_ACCOUNT") {
                createUserBehaviourRequest(
                    NewUBKeys.LinkAccountMMFailed.value,
                    null, false, null, false
                )
            }
            SCMAlertDialog.showDialog(observer.message, requireActivity())
        }

        // When the preference update fails, the account has already been linked and its role
        // request answered, so the UPDATE_PREFERENCE_DE tag still gets the success dialog and
        // RESULT_OK. Other tags show the error message.
        prefViewModel.errorObserver.observe(this) { observer ->
            logHttpError(observer)
            hideLoader()
            if (observer.requestTag == "UPDATE_PREFERENCE_DE") {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_AccountLinkedSuccessMessage),
                    requireActivity(), positiveListener = {
                        setResultAndFinish(Activity.RESULT_OK, null)
                    }
                )
            } else {
                SCMAlertDialog.showDialog(observer.message, requireActivity())
            }
        }

        // Stores the BP number, which the !! requires to be non-null, and then runs linkAccount
        // again. That call repeats the duplicate check and sends a new link request.
        viewModel.getBpNumberResultAsLiveData().observe(this) {
            hideLoader()
            bpNumber = it!!
            linkAccount()
        }

    }

}
