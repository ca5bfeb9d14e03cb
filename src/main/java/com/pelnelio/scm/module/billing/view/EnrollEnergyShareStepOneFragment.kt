/*
 * Collects account lookup details as one page of a paged flow, switching between a residential
 * section (names and date of birth) and a commercial section (company name and tax ID) by radio
 * group. initViews wraps each layout field in an ItemContentView carrying its hint, mask, length
 * filter and validation rules. Next validates the account number plus the fields of the chosen
 * section, then validateDetails shows a loader and calls the view model's validateUserAccount. A
 * BP number result from the view model is copied with the account number into EnergyShareUtils
 * before the callback moves to the next page, while errors hide the loader and show a dialog.
 */
package com.pelnelio.scm.module.billing.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.ChangePageCallback
import com.pelnelio.scm.application.callback.IPageTitle
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentEnrollEnergyShareStepOneBinding
import com.pelnelio.scm.module.billing.model.EnergyShareUtils
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import java.util.ArrayList
import java.util.Date

class EnrollEnergyShareStepOneFragment : BaseFragment(), IPageTitle {

    private lateinit var binding: FragmentEnrollEnergyShareStepOneBinding
    private lateinit var viewModel: ServiceAccountViewModel
    /**
     * Fetched in onAttach; every use is a safe call, so without a callback the Next and Cancel
     * navigation does nothing.
     */
    private var pageCallback: ChangePageCallback? = null

    /**
     * These wrappers are null until initViews runs, and validateDetails dereferences them with !!,
     * so validation needs onViewCreated to have run.
     */
    private var icvServiceAccountNumber: ItemContentView? = null
    private var icvFirstName: ItemContentView? = null
    private var icvMiddleName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvCompanyName: ItemContentView? = null
    private var icvTaxIDNumber: ItemContentView? = null
    private var icvDOB: ItemContentView? = null

    var bpNumber: String = ""

    /**
     * Passed as userType to validateUserAccount, chosen in validateDetails from the residential
     * radio button.
     */
    private val RESIDENTIAL_USER = 0;
    private val COMMERCIAL_USER = 1;

    companion object {
        /**
         * The bundle becomes the fragment's arguments as given, null included.
         */
        fun newInstance(bundle: Bundle?): EnrollEnergyShareStepOneFragment {
            val fragment = EnrollEnergyShareStepOneFragment()
            fragment.arguments = bundle
            return fragment
        }

        const val TAG_NAME: String = "EnrollEnergyShareStepOneFragment"
    }

    /**
     * Kept apart from the shown text because the DOB validation rule checks this field, not the
     * text, and updateUI writes it back into the field.
     */
    private var dateOfBirth: Date? = null

    override fun getPageTitle(): String
        = "Account Lookup"

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageCallback = getPageChangeCallback()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEnrollEnergyShareStepOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come first: the listeners and updateUI read the wrappers and layout it
        // sets up.
        initViews()
        setTextToWidgets()
        setListenerOnWidgets()
        updateUI()
    }

    override fun setObservers() {
        // Hides the loader shown in validateDetails before reporting the failure.
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
        }
        viewModel.getBpNumberResultAsLiveData().observe(this) {
            hideLoader()
            EnergyShareUtils.bpNumber = it
            // The account number is read from the field again when the result arrives, not from
            // the value sent in the request.
            EnergyShareUtils.accountNumber = icvServiceAccountNumber!!.rawText!!
            pageCallback?.showNextPage()
        }
    }


    private fun initViews() {
        icvServiceAccountNumber = ItemContentView(requireActivity(), binding.eltAccountNumber)
            .setHint(getLabelText(R.string.ML_AccountNumber))
            .setInputMask(SCMDefaultFiltersUtils.defaultAccountNumberFormatter)
            .addMaxLengthFilter(SCMDefaultFiltersUtils.defaultAccountNumberMaxLength)
            .setInputType(3).addValidationRules(Utility.getCommonAccountNumberValidationRules())
            .setEndIconSCMFont(
                getString(R.string.scm_info_icon),
                { showAccountNumberHelp(it) },
                iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
            )

        // First and last name carry NotEmptyRule, so only these two block validation in the
        // residential section, with the DOB rule.
        icvFirstName = ItemContentView(requireActivity(), binding.eltFirstName)
            .setHint(getLabelText(R.string.ML_FirstName))
            .setInputType(10)
            .addMaxLengthFilter(Utility.firstNameMaxLength)
            .addValidationRule(NotEmptyRule("Please enter First Name."))

        // No validation rule is added here, so an empty middle name never fails validation.
        icvMiddleName = ItemContentView(requireActivity(), binding.eltMiddleName)
            .setHint(getLabelText(R.string.ML_MiddleName))
            .addMaxLengthFilter(Utility.getMiddleInitialMaxLength())
            .setInputType(10)

        icvLastName = ItemContentView(requireActivity(), binding.eltLastName)
            .setHint(getLabelText(R.string.ML_LastName))
            .setInputType(10)
            .addMaxLengthFilter(Utility.firstNameMaxLength)
            .addValidationRule(NotEmptyRule("Please enter Last Name."))

        icvCompanyName = ItemContentView(requireActivity(), binding.eltCompanyName)
            .setHint(getLabelText(R.string.ML_CompanyNameAsItAppears))
            .setInputType(10)
            .addValidationRule(NotEmptyRule("Please enter Company Name."))

        // Two rules apply: NotEmptyRule first, then LengthWithMaskingRule using the SSN min and
        // max lengths and the SSN formatter, so a masked entry is checked against those bounds.
        icvTaxIDNumber = ItemContentView(requireActivity(), binding.eltTaxIdNumber)
            .setHint(getLabelText(R.string.ML_TaxIDNumber))
            .setInputType(3)
            .setInputMask(Utility.getDefaultTaxIdFormatter())
            .addValidationRule(
                NotEmptyRule("Please enter Tax Identification Number (TIN)."),
                LengthWithMaskingRule(
                    Utility.getDefaultSSNNumberMinLength(),
                    Utility.getDefaultSSNNumberMaxLength(),
                    "Please enter a valid 9 digits Tax Identification Number (TIN).",
                    Utility.getDefaultSSNNumberFormatter()
                )
            )

        // Date of birth is chosen by a click that opens the picker; the custom rule passes only
        // once a date has been picked, whatever text the field holds.
        icvDOB = ItemContentView(requireActivity(), binding.txtDob)
            .setOnClickListener(onDOBClick)
            .setHint(getLabelText(R.string.ML_DOB))
            .setEndIconSCMFont(
            SCMUIUtils.getString(R.string.scm_calendar),
            iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
            iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
            )
            .addValidationRule(object : BaseRule("Please enter Date of Birth.") {
            override fun validate(value: String?): Boolean {
                return dateOfBirth != null
            }
        })
    }

    /**
     * Hides the keyboard before the picker opens; this is skipped when the layout has no
     * container.
     */
    private val onDOBClick = View.OnClickListener { view ->
        binding.container?.let { container ->
            container.hideKeyboard(view.context)
        }
        openDatePicker()
    }

    private fun openDatePicker() {
        // Skipped when the fragment is detached, since the picker needs the child fragment
        // manager.
        if (context != null) {
            SCMDateUtils.showMaterialDatePicker(
                childFragmentManager,
                { newValue: Long? ->
                    val dateString = Date(newValue!!)
                    SLog.e("DatePicker Activity", "Date String = $dateString")
                    // Storing before updateDateOfBirth makes the field show the new date and makes
                    // the DOB rule pass.
                    dateOfBirth = Date(newValue)
                    updateDateOfBirth()
                },
                "Choose Date of Birth",
                maxDate = Date(MaterialDatePicker.todayInUtcMilliseconds()),
                selectedDate = dateOfBirth
            )
        }
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext.setOnClickListener {
            validateInputAndLinkAccount()
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            pageCallback?.showPreviousPage()
        }
        // Any change of user type hides the keyboard and swaps the visible section without
        // clearing what was typed.
        binding.rgUserType.setOnCheckedChangeListener { _, _ ->
            binding.container?.let { container ->
                container.hideKeyboard(container.context)
            }
            updateUI()
        }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_NEXT)
    }

    private fun updateDateOfBirth() {
        // With no date picked, the field is left as it is.
        dateOfBirth?.let {
            icvDOB?.setText(SCMDateUtils.getUserFriendlyDate(it))
        }
    }

    /**
     * Both sections are hidden first, then exactly one is shown: commercial only when rbCommercial
     * is checked, residential otherwise.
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

    private fun validateInputAndLinkAccount() {
        val validations = ArrayList<Validation>()
        // The account number is validated for both user types; the other rules come from the
        // section picked by rbResidential.
        ValidationUtils.addValidation(icvServiceAccountNumber, validations)
        if (binding.rbResidential.isChecked) {
            ValidationUtils.addValidation(icvFirstName, validations)
            ValidationUtils.addValidation(icvLastName, validations)
            ValidationUtils.addValidation(icvDOB, validations)
        } else {
            ValidationUtils.addValidation(icvCompanyName, validations)
            ValidationUtils.addValidation(icvTaxIDNumber, validations)
        }

        // Only when every listed validation passes does the request go ahead through
        // validateDetails; on failure the default handling of onValidateFailed runs.
        Validator.with(requireContext()).setListener(object : Validator.OnValidateListener {

            override fun onValidateSuccess(values: List<String>) {
                validateDetails()
            }

            override fun onValidateFailed(errors: List<String>) {
                super.onValidateFailed(errors)
            }

        }).validate(validations)
    }

    private fun validateDetails() {
        // All fields are read whatever the user type, so commercial requests carry the residential
        // values too, and the reverse.
        val accountNo = icvServiceAccountNumber!!.rawText!!
        // Reformats the displayed date from the user-friendly format to yyyyMMdd; 15 January 1990
        // becomes "19900115".
        val dob: String = SCMDateUtils.convertStringToGivenDateFormat(icvDOB!!.rawText!!, Utility.getUserFriendlyDateFormat(),
            "yyyyMMdd");
        val firstName = icvFirstName!!.rawText.toString().trim()
        val lastName = icvLastName!!.rawText.toString().trim()
        val companyName = icvCompanyName!!.rawText.toString().trim()
        val taxIdNumber = icvTaxIDNumber!!.rawText.toString().trim()
        // Residential sends 0 and commercial sends 1.
        val userType = if(binding.rbResidential.isChecked) RESIDENTIAL_USER else COMMERCIAL_USER;
        // The loader stays until the error or BP number observer hides it.
        showLoader()
        viewModel.validateUserAccount(accountNo, dob, firstName, lastName, userType, taxIdNumber, companyName, "temp/to be removed", false, true)
    }

    /**
     * Runs from the account number field's info icon and shows where to find the number.
     */
    private fun showAccountNumberHelp(view: View) {
        Utility.showWhereIsAccountNumber(requireActivity(), view)
    }
}
