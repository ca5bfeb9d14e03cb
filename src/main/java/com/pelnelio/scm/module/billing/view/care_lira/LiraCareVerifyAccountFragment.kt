/*
 * Runs an account lookup step for the CARE or LIRA program, where the user enters an account
 * number, names and a date of birth. On Next, the four required fields are validated and then a
 * chain of three view-model requests starts, each begun by the previous one's LiveData handler.
 * Account validation stores the validated account and requests the account status. The status is
 * checked against the requested action, and only an accepted status leads to the service address
 * fetch. The last handler fills the shared enrollment data and moves the stepper forward, while
 * any request error goes to onErrorReceived.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.datepicker.MaterialDatePicker
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.LiraCareVerifyAccountFragmentBinding
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.BillProgramsId
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import java.util.Date

/**
 * Hosted as one page of a stepper; it reads the shared step data and moves between pages through
 * the callback taken from the base fragment.
 */
class LiraCareVerifyAccountFragment : BaseFragment(), IPageTitle {
    private lateinit var binding: LiraCareVerifyAccountFragmentBinding
    /**
     * The input wrappers below are created in initViews, so they are null until the view exists.
     */
    private var icvServiceAccountNumber: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvMiddleName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvDOB: ItemContentView? = null
    /**
     * Set only from the date picker; the date-of-birth validation rule checks this field, not the
     * text shown in the input.
     */
    private var dateOfBirth: Date? = null
    /**
     * Shared stepper object taken in onAttach; stays null when the step data is of another type,
     * and every write through data?. is then skipped.
     */
    private var data: LiraCareEnrollData? = null

    private lateinit var viewModel: BillingViewModel
    private var pageCallback: ChangePageCallback? = null

    /**
     * Reset from the arguments in onCreate; used in alert messages and to choose which status key
     * is read.
     */
    private var programId: String = "CARE"
    private var action: String = "E" // E: enroll, R: re-certify, U: stop

    private val onDOBClick: View.OnClickListener =
        View.OnClickListener { onDobFieldClick(it) }

    /**
     * Decides whether enroll or re-certify may continue for a status code, and writes the action
     * that will actually be sent. A status of Y always yields E and RC always yields R, whichever
     * of the two was requested. Codes E, PE, PR and N show an alert and stop the flow; any other
     * code stops it silently with no alert.
     */
    private fun canApplyOrRectify(statusFor: String): Boolean {
        when (statusFor) {
            "Y" -> {
                data?.action = "E"
                return true
            }

            "E" -> {
                showAlert(
                    "Your Account is already enrolled in $programId Program. If you need assistance, contact Customer Solutions at " +
                            Utility.getLabelText(R.string.ML_DE_Phone_Number_) + "."
                )
                return false
            }

            "PE" -> {
                showAlert(
                    "Your account's status for the $programId Program is currently pending. If you need immediate assistance, contact Customer Solutions at " +
                            Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". "
                )
                return false
            }

            "PR" -> {
                showAlert(
                    "Your account's status for the $programId Program is currently pending. If you need immediate assistance, contact Customer Solutions at " +
                            Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". "
                )
                return false
            }

            "N" -> {
                showAlert(
                    "We're sorry, this account is not eligible for the $programId Program at this time. For more information, please contact Customer Solutions at " +
                            Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". Hearing impaired use, 711."
                )
                return false
            }

            "RC" -> {
                data?.action = "R"
                return true
            }

            else -> return false
        }
    }

    /**
     * Stop is refused only for Y (not enrolled), PE, PR and N, each with its own alert. Every
     * other code, including E, is accepted and sets the data action to U.
     */
    private fun canStop(statusFor: String): Boolean =
        when (statusFor) {
            "Y" -> {
                val msg =
                    "The entered account is not enrolled in $programId Program (" +
                            BillProgramsId.getShortCode(programId) +
                            "). To enroll, please click on ENROLL or RE-CERTIFY button on " +
                            programId + " Program landing page."
                showAlert(msg)
                false
            }

            "PE" -> {
                showAlert(
                    "Your account's status for the $programId Program is currently pending. If you need immediate assistance, contact Customer Solutions at " +
                            Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". "
                )
                false
            }

            "PR" -> {
                showAlert(
                    "Your account's status for the $programId Program is currently pending. If you need immediate assistance, contact Customer Solutions at " +
                            Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". "
                )
                false
            }

            "N" -> {
                showAlert(
                    "We're sorry, this account is not eligible for the $programId Program at this time. For more information, please contact Customer Solutions at " +
                            Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ". Hearing impaired use, 711."
                )
                false
            }

            else -> {
                data?.action = "U"
                true
            }
        }

    /**
     * Second request in the chain; the bp number comes from the validated account stored just
     * before, or an empty string if none is held.
     */
    private fun checkStatus() {
        showLoader()
        val accountNumber = this@LiraCareVerifyAccountFragment.icvServiceAccountNumber?.rawText.toString()
        val bpNumber = this@LiraCareVerifyAccountFragment.data?.validatedAccount?.bpNumber ?: ""
        this@LiraCareVerifyAccountFragment.viewModel.getAccountStatusData(accountNumber, bpNumber)
    }

    /**
     * Third request; it is made only after the status check accepts the account.
     */
    private fun fetchServiceAddress() {
        showLoader()
        val accountNumber = this@LiraCareVerifyAccountFragment.icvServiceAccountNumber!!.rawText.toString()
        val bpNumber = this@LiraCareVerifyAccountFragment.data?.validatedAccount?.bpNumber ?: ""
        this@LiraCareVerifyAccountFragment.viewModel.getServiceAddress(accountNumber, bpNumber)
    }

    /**
     * Any program id other than exactly CARE reads the LIRA status key.
     */
    private fun getAccountStatusKey(): String =
        if (programId == "CARE") "CARE_Status" else "LIRA_Status"

    /**
     * Routes by the action from the arguments: E and R share one check and U uses the stop check.
     * For any other action nothing further is requested, so the flow ends here with the loader
     * already hidden.
     */
    private fun handleAccountStatus(response: ArrayList<AccountStatus>) {
        val status =
            AccountStatus.getStatusFor(this@LiraCareVerifyAccountFragment.getAccountStatusKey(), response)
        when (action) {
            "E", "R" -> if (this@LiraCareVerifyAccountFragment.canApplyOrRectify(status)) {
                this@LiraCareVerifyAccountFragment.fetchServiceAddress()
            }
            "U" -> if (this@LiraCareVerifyAccountFragment.canStop(status)) {
                this@LiraCareVerifyAccountFragment.fetchServiceAddress()
            }
        }
    }

    private fun initViews() {
        icvServiceAccountNumber =
            ItemContentView(requireActivity(), binding.eltAccountNumber).setHint(
                getLabelText(
                    R.string.ML_AccountNumber
                )
            ).setEndIconSCMFont(
                getString(R.string.scm_info_icon),
                View.OnClickListener { onAccountNumberInfoClick(it) },
                iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
            )
                .configure(ItemContentView.ICVConfigType.ACCOUNT_NUMBER)

        // Input type 10 is passed as a raw number; first and last names get a not-empty rule,
        // while the middle name has no rule and is not validated on Next.
        icvFirstName = ItemContentView(requireActivity(), binding.eltFirstName)
            .setHint(getLabelText(R.string.ML_FirstName))
            .addMaxLengthFilter(Utility.firstNameMaxLength)
            .setInputType(10)
            .addValidationRule(NotEmptyRule("Please enter First Name."))
            .configure(ItemContentView.ICVConfigType.NAME)

        icvMiddleName = ItemContentView(requireActivity(), binding.eltMiddleName)
            .setHint(getLabelText(R.string.ML_MiddleName))
            .addMaxLengthFilter(Utility.middleInitialMaxLength)
            .setInputType(10)

        icvLastName = ItemContentView(requireActivity(), binding.eltLastName)
            .setHint(getLabelText(R.string.ML_LastName))
            .addMaxLengthFilter(Utility.firstNameMaxLength)
            .setInputType(10)
            .addValidationRule(NotEmptyRule("Please enter Last Name."))
            .configure(ItemContentView.ICVConfigType.NAME)

        // Opens the picker on click instead of taking typed text; the custom rule passes only once
        // a date has been picked.
        icvDOB = ItemContentView(requireActivity(), this@LiraCareVerifyAccountFragment.binding.txtDob)
            .setOnClickListener(this@LiraCareVerifyAccountFragment.onDOBClick)
            .setHint(getLabelText(R.string.ML_DOB))
            .setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_calendar),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
            )
            .addValidationRule(object : BaseRule(
                "Please enter Date of Birth."
            ) {
                override fun validate(input: String?) = dateOfBirth != null
            })
    }

    private fun onAccountNumberInfoClick(view: View) {
        Utility.showWhereIsAccountNumber(requireActivity(), view)
    }

    private fun onDobFieldClick(view: View) {
        // Hides the soft keyboard before the picker dialog opens.
        binding.container?.hideKeyboard(view.context)
        openDatePicker()
    }

    private fun openDatePicker() {
        // Skips the picker when the fragment is not attached, since it needs the child fragment
        // manager.
        if (context == null) return
        SCMDateUtils.showMaterialDatePicker(
            childFragmentManager,
            { onDateOfBirthSelected(it) },
            "Choose Date of Birth",
            maxDate = Date(MaterialDatePicker.todayInUtcMilliseconds()),
            selectedDate = dateOfBirth ?: SCMDateUtils.defaultStartDate
        )
    }

    /**
     * Takes the picked UTC milliseconds, stores them as a Date and then writes the display text
     * that validateDetails later parses back.
     */
    private fun onDateOfBirthSelected(selection: Long?) {
        SLog.e("DatePicker Activity", "Date String = ${Date(selection!!)}")
        dateOfBirth = Date(selection)
        updateDateOfBirth()
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener { onNextClick(it) }
        binding.bottomCTA.btnCancel?.setOnClickListener { onCancelClick(it) }
    }

    private fun onNextClick(view: View) {
        // Validates account number, first name, last name and date of birth together; the success
        // listener runs only when all four pass, and nothing else here handles a failure.
        Validator.with(activity?.applicationContext!!)
            .setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: List<String>) {
                    this@LiraCareVerifyAccountFragment.updateDataModel()
                    this@LiraCareVerifyAccountFragment.validateDetails()
                }
            })
            .validate(
                icvServiceAccountNumber!!.validation,
                icvFirstName!!.validation,
                icvLastName!!.validation,
                icvDOB!!.validation
            )
    }

    private fun onCancelClick(view: View) {
        pageCallback?.showPreviousPage()
    }

    /**
     * First result in the chain: stores the validated account so checkStatus can read its bp
     * number.
     */
    private fun onValidatedAccountLoaded(response: ValidatedAccount) {
        hideLoader()
        data?.validatedAccount = response
        checkStatus()
    }

    private fun onAccountStatusLoaded(response: ArrayList<AccountStatus>?) {
        hideLoader()
        // A null status list is not expected here and throws.
        handleAccountStatus(response!!)
    }

    /**
     * Last step of the chain: copies the first returned address and its contact fields into the
     * shared data, then advances the stepper.
     */
    private fun onServiceAddressLoaded(response: List<ServiceAddress>?) {
        hideLoader()
        // An empty list leaves the service address null; the account, customer, email and mobile
        // fields then become empty strings, and the name assignments below are skipped.
        data?.serviceAddress = response!!.firstOrNull()
        data?.accountNumber = data?.serviceAddress?.serviceAccountNumber ?: ""
        data?.customerNumber = data?.serviceAddress?.customerNumber ?: ""
        data?.emailAddress = data?.serviceAddress?.email ?: ""
        data?.mobileNumber = data?.serviceAddress?.mobilePhone ?: ""

        // Names come from the user's own trimmed input rather than from the address record.
        data?.serviceAddress?.firstName =
            this@LiraCareVerifyAccountFragment.icvFirstName?.rawText.toString().trim()
        data?.serviceAddress?.middleName =
            this@LiraCareVerifyAccountFragment.icvMiddleName?.rawText.toString().trim()
        data?.serviceAddress?.lastName =
            this@LiraCareVerifyAccountFragment.icvLastName?.rawText.toString().trim()

        // Clears household, income and registration fields on the shared data before the next page
        // is shown.
        data?.apply {
            personsLiving = null
            primaryIncomeSource = null
            secondaryIncomeSource = null
            householdIncome = 0
            sourceCode = ""
            username = ""
            password = ""
            skipRegistration = false
        }
        pageCallback?.showNextPage()
    }

    /**
     * Hides the loader for any failed request. A failed account validation (tag
     * VALIDATE_USER_ACCOUNT) shows the fixed account-not-valid label, while other failures go to
     * the generic error display.
     */
    private fun onErrorReceived(response: ErrorObserver) {
        logHttpError(response)
        hideLoader()
        if (response.requestTag == "VALIDATE_USER_ACCOUNT")
            showAlert(getLabelText(R.string.ML_AccountNotValid))
        else
            showError(response)
    }

    /**
     * Observed with the fragment as lifecycle owner; each handler starts the next request, so the
     * order of the chain comes from these callbacks.
     */
    override fun setObservers() {
        this@LiraCareVerifyAccountFragment.viewModel.validatedAccountAsLiveData.observe(this) { onValidatedAccountLoaded(it) }
        this@LiraCareVerifyAccountFragment.viewModel.accountStatusAsLiveData.observe(this) { onAccountStatusLoaded(it) }
        this@LiraCareVerifyAccountFragment.viewModel.serviceAddressAsLiveData.observe(this) { onServiceAddressLoaded(it) }
        this@LiraCareVerifyAccountFragment.viewModel.errorObserver.observe(this) { onErrorReceived(it) }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_NEXT)
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    private fun showAlert(msg: String) {
        activity?.let {
            SCMAlertDialog.showDialog(msg, it)
        }
    }

    /**
     * Re-reads the shared step data just before the requests start.
     */
    private fun updateDataModel() {
        if (stepperCommunicationData is LiraCareEnrollData) {
            data = stepperCommunicationData as LiraCareEnrollData
            data?.action = icvServiceAccountNumber?.rawText.toString()
        }
    }

    private fun updateDateOfBirth() {
        dateOfBirth?.let {
            icvDOB?.setText(SCMDateUtils.getUserFriendlyDate(it))
        }
    }

    /**
     * First request of the chain, made after all four fields pass validation.
     */
    private fun validateDetails() {
        val serviceAccountNumber = icvServiceAccountNumber!!.rawText!!
        // The date shown in the user-friendly format is converted to yyyyMMdd for the request; for
        // example a picked date shown in that format becomes a string such as 19800115.
        val dateOfBirth = SCMDateUtils.convertStringToGivenDateFormat(
            icvDOB!!.rawText!!,
            Utility.userFriendlyDateFormat,
            "yyyyMMdd"
        )
        val firstName = icvFirstName!!.rawText!!
        val lastName = icvLastName!!.rawText!!
        // Always sends the residential user type, 0.
        val residentialUser = RESIDENTIAL_USER

        showLoader()
        viewModel.validateUserAccount(
            serviceAccountNumber, dateOfBirth,
            firstName, lastName, residentialUser,
            "", ""
        )
    }

    /**
     * Title depends on the action from the arguments: only U gives Account Information, and E, R
     * or any other value give Account Lookup.
     */
    override fun getPageTitle() = if (action == "U") "Account Information" else "Account Lookup"

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = null

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
    }

    /**
     * Takes the page callback and the shared data here, so both are set before any view or request
     * code runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = pageChangeCallback
        if (stepperCommunicationData is LiraCareEnrollData) {
            data = stepperCommunicationData as LiraCareEnrollData
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys fall back to CARE and E.
        programId = arguments?.getString(EXTRA_PROGRAM_ID, "CARE") ?: "CARE"
        action = arguments?.getString(EXTRA_ACTION, "E") ?: "E"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LiraCareVerifyAccountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    /**
     * Arguments are meant to be built with createBundle and passed to newInstance, which copies
     * them into a fresh Bundle.
     */
    companion object {
        const val TAG_NAME = "LiraCareVerifyAccountFragment"
        private const val EXTRA_PROGRAM_ID = "com.pelnelio.scm_PROGRAM_ID"
        private const val EXTRA_ACTION = "com.pelnelio.scm_ACTION"

        private val RESIDENTIAL_USER = 0
        private val COMMERCIAL_USER = 1

        fun createBundle(programId: String, action: String): Bundle {
            return Bundle()
                .apply {
                    putString(EXTRA_PROGRAM_ID, programId)
                    putString(EXTRA_ACTION, action)
                }
        }

        /**
         * A null bundle yields empty arguments, so onCreate falls back to the defaults.
         */
        fun newInstance(bundle: Bundle?) = LiraCareVerifyAccountFragment().apply {
            arguments = Bundle().apply {
                bundle?.let { putAll(it) }
            }
        }

    }

    /**
     * Gives the view model factory an empty extras set, so nothing from the default extras is
     * passed to it.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

}
