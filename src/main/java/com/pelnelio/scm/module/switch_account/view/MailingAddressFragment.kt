/*
 * Lets the user edit the mailing address of one account, in one of four address types (Standard
 * "0", PO Box "1", Military "2", Foreign "3"), and save it to that account and to any other
 * accounts they pick. onViewCreated reads the bundle into mailingAddress and the country/state
 * selections, then builds one ItemContentView per field. The chosen address type decides which
 * fields are shown, validated and mapped. On Save, the field text is copied into shared address
 * strings and a ValidateMailingAddressData, then sent to serviceViewModel for a DQM check. Its
 * observer either saves through updateCISMailingAddress or shows TwoStepAddressVerificationDialog,
 * and the viewModel observers report the save result.
 */
package com.pelnelio.scm.module.switch_account.view

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.MultiChoiceItemSelectionListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.getCleanedString
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.NotAllZeroRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.common.ZipMinMaxRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorFactory
import com.pelnelio.scm.application.widget.bottomSheetDialog.ValidatorProvider
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.databinding.FragmentMailingAddressBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.service.model.DQMMixedData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.view.TwoStepAddressVerificationDialog
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import org.json.JSONObject

/**
 * Holds all screen state in mutable fields. The selection fields and the flat address strings are
 * shared between the chooser callbacks, the LiveData observers and the save path, so their order
 * of updates matters.
 */
class MailingAddressFragment : BaseFragment() {
    /**
     * Inflated in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMailingAddressBinding
    /**
     * Both view models come from ViewModelProvider(this) in initViewModel, so they are scoped to
     * this fragment.
     */
    private lateinit var viewModel: ServiceAccountViewModel
    private lateinit var serviceViewModel: ServiceViewModel
    /**
     * The resolved country. It can be a SCMCountry made from raw saved text, with that text used
     * as both code and name, when the cached list has no match; the countries observer later swaps
     * it for the real entry.
     */
    private var selectedCountry: SCMCountry? = null
    private var selectedState: SCMState? = null
    private var selectedAEAPAA: OptionItem? = null
    private var selectedAPOFPODOP: OptionItem? = null
    /**
     * Assigned only in countryCallback, so the country field text is rewritten only after the user
     * has picked from the chooser.
     */
    private var userSelectedCountry: SCMCountry? = null
    /**
     * Its optionId ("0" to "3") drives updateFieldsVisibility, getValidations,
     * createMailingAddressFromUI and the DQM branch in validateMailingAddress.
     */
    private var currentAddressType: OptionItem? = null
    /**
     * Rebuilt by each evaluateAddressFields call. The DQM observer passes it with !! to the
     * two-step dialog, so evaluateAddressFields must run before any validation request.
     */
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedVerifiedAddress: VerifiedAddress? = null
    /**
     * Holds the DQM suggestions handed to TwoStepAddressVerificationDialog. It is replaced with a
     * new list in prepareAddressTypes and refilled by the DQM observer.
     */
    private var validateMailingAddressDataList = ArrayList<ValidateMailingAddressData>()
    private var mailingAddress: MailingAddress? = null
    /**
     * address1 through postalCode are filled by evaluateAddressFields and then sent to both the
     * DQM request and the CIS update; updateCISMailingAddress can overwrite address1 and address2
     * with DQM data.
     */
    private var address1: String = ""
    private var poBox: String = ""
    private var address3: String = ""
    private var address2: String = ""
    private var city: String = ""
    private var region: String = ""
    private var country: String = ""
    private var postalCode: String = ""
    private var addressTypes: ArrayList<OptionItem> = ArrayList()
    /**
     * Set when the user opens the country chooser. If the list still has to be fetched, the
     * countries observer checks this flag and opens the chooser once data arrives.
     */
    private var forCountryChooser = false
    /**
     * Same role as forCountryChooser, but for the states observer and openStateChooser.
     */
    private var forStateChooser = false
    /**
     * Read from the bundle in parseArguments. An empty value sends the screen back. accountNumber
     * is always the first account in the CIS update.
     */
    private var accountNumber: String = ""
    private var customerNumber: String = ""

    /**
     * All field wrappers are created in initViews and stay null before it runs, which is why every
     * access uses ?.
     */
    private var icvAddressType: ItemContentView? = null
    private var icvAddLine1: ItemContentView? = null
    private var icvCareOf: ItemContentView? = null
    private var icvPOBox: ItemContentView? = null
    private var icvAddLine2: ItemContentView? = null
    private var icvPSCBox: ItemContentView? = null
    private var icvAddressLine3: ItemContentView? = null
    private var icvZipCode: ItemContentView? = null
    private var icvPostalCode: ItemContentView? = null
    private var icvCity: ItemContentView? = null
    private var icvState: ItemContentView? = null
    private var icvCountry: ItemContentView? = null
    private var icvAE: ItemContentView? = null
    private var icvAPO: ItemContentView? = null
    private var icvOtherAccounts: ItemContentView? = null
    /**
     * Public so other code can set it. validateMailingAddress clears both values before a fresh
     * check, and updateWithNewSelectedValue uses newUnit to override the unit part of a
     * suggestion.
     */
    var newUnit: String = ""
    var suggAddrSelection: String = ""
    /**
     * Starts with the countries Utility already caches. The countries observer clears and refills
     * this same list in place.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    /**
     * The states of selectedCountry. Most country changes reload it from Utility, and the states
     * observer replaces it after a fetch.
     */
    private var states: ArrayList<SCMState> = ArrayList()


    /**
     * Account numbers picked in the multi-choice dialog. They are added to the update request only
     * while cbApplyToOtherAccounts is checked.
     */
    private var otherAccounts = ArrayList<String>()
    private var aeAPAAOptions = ArrayList<OptionItem>()
    private var aPOFPODOPOptions = ArrayList<OptionItem>()


    /**
     * Hides the keyboard and opens a single-choice dialog with the current type preselected; the
     * pick arrives in addressTypeCallback.
     */
    private val onAddressTypeClick = View.OnClickListener { view ->
        binding.container?.hideKeyboard(view.context)
        ItemSelectionDialogFragment.Builder().title("Select Address type")
            .singleChoice(
                addressTypes,
                addressTypeCallback,
                currentAddressType
            )
            .show(childFragmentManager)
    }

    /**
     * The order matters. The reset clears old selections and may refill them from the saved
     * address, then the chooser-backed texts are refreshed, then fields are shown or hidden for
     * the new type.
     */
    private val addressTypeCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            currentAddressType = item
            resetFieldsOnAddressTypeChange()
            updateTextToWidgets()
            updateFieldsVisibility()
        }
    }

    private val countryCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            // Finds the country whose countryCode equals the picked optionId. With no match,
            // selectedCountry becomes null and the states are looked up for an empty code.
            selectedCountry = countries.find { it.countryCode == item.optionId }
            userSelectedCountry = selectedCountry
            // The old state belongs to the previous country, so it is dropped before the new
            // country's states are loaded.
            selectedState = null
            states = Utility.getStatesByCountry(selectedCountry?.countryCode ?: "")
            updateTextToWidgets()
        }
    }

    private val stateCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            // Finds the state by comparing stateCode with the picked optionId. With no match the
            // state becomes null, and the state field's rule then fails.
            selectedState = states.find { it.stateCode == item.optionId }
            updateTextToWidgets()
        }
    }

    /**
     * Listener attached in showVerifiedAddressDialog. Picking a suggestion fills the form from it;
     * skipping saves the entered address with no DQM data.
     */
    private val addressListener = object : VerifiedAddressSelectionDialogFragment.VerifiedAddressListener {
        override fun onVerifiedAddressSelected(verifiedAddress: VerifiedAddress, streetNumber: String) {
            selectedVerifiedAddress = verifiedAddress
            setVerifiedAddressToUI(verifiedAddress)
        }

        override fun onSkipAddressVerification() {
            updateCISMailingAddress(null)
        }
    }

    /**
     * Stores the picked AE/AP/AA option. createMailingAddressFromUI prefers its optionId over the
     * field text for the military state.
     */
    private val aeAPAACallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            selectedAEAPAA = item
            updateTextToWidgets()
        }
    }

    /**
     * Stores the picked APO/FPO/DPO option; updateTextToWidgets shows its title in the APO field.
     */
    private val aPOFPODOPCallback = object : SingleChoiceItemSelectionListener {
        override fun onItemSelected(item: OptionItem) {
            selectedAPOFPODOP = item
            updateTextToWidgets()
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(R.string.ML_EditMailingAddress))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, since the fragment framework attaches the
        // returned root itself.
        binding = FragmentMailingAddressBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun setObservers() {
        // Result of updateMailingAddress. Hides the loader and shows a success dialog whose button
        // returns to the previous screen.
        viewModel.getMailingAddressUpdateDataAsLiveData().observe(this) {
            hideLoader()
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_MailingAddressUpdateSuccessMessage),
                requireActivity(),
                "",
                false,
                null,
                View.OnClickListener { goBack() }
            )
        }

        // Result of the CIS update. It records the success user-behaviour key, and only when OK is
        // tapped does it go back and publish SUBJECT_ADDRESS_UPDATED on EventBus.
        viewModel.getCISMailingAddressResultAsLiveData().observe(this) {
            hideLoader()
            createUserBehaviourRequest(NewUBKeys.UpdateMailingAddressMMSuccess.value)
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_MailingAddressUpdateSuccessMessage),
                requireActivity(),
                "",
                false,
                getLabelText(R.string.ML_Others_Span_OK),
                View.OnClickListener {
                    goBack()
                    EventBus.publish(EventBus.SUBJECT_ADDRESS_UPDATED)
                }
            )
        }

        viewModel.getUserCountriesResultAsLiveData().observe(this) { countryList ->
            hideLoader()
            // Caches the fetched list in Utility for later lookups, then refills the local list in
            // place. A null list throws at the !!.
            Utility.setCountries(countryList!!)
            this.countries.clear()
            this.countries.addAll(countryList)

            // Update selected country if needed
            selectedCountry = this.countries.find {
                it.countryCode.equals(
                    selectedCountry?.countryCode,
                    ignoreCase = true
                ) || it.countryName.equals(selectedCountry?.countryCode, ignoreCase = true)
            }
            states = Utility.getStatesByCountry(selectedCountry?.countryCode ?: "")
            updateTextToWidgets()

            // Open country selector if needed
            if (forCountryChooser && !this.countries.isNullOrEmpty()) {
                openCountryChooser()
            } else if (selectedCountry != null && states.isNullOrEmpty()) {
                fetchStatesForCountry(selectedCountry!!.countryCode)
            }
        }

        viewModel.getUserStatesResultAsLiveData().observe(this) { stateList ->
            hideLoader()
            // A null list throws at the !!. The list is cached under the current country code so
            // later getStatesByCountry calls find it without a new request.
            this.states = stateList!!

            // Save states for the selected country
            Utility.setStatesForCountry(selectedCountry?.countryCode ?: "", stateList)

            // Update selected state if needed
            selectedState = this.states.find {
                it.stateCode.equals(
                    selectedState?.stateCode,
                    ignoreCase = true
                ) || it.stateName.equals(selectedState?.stateCode, ignoreCase = true)
            }
            updateTextToWidgets()

            // Open state selector if needed
            if (forStateChooser && !this.states.isNullOrEmpty()) {
                openStateChooser()
            }
        }
        serviceViewModel.validateAddressStrData.observe(this) {
            // The response arrives as a JSON string, and JSONObject throws JSONException if it is
            // malformed. The mapping uses the current type id, or "0" when no type is set.
            val dqmResponse = JSONObject(it)
            val verifiedAddressList = ValidateMailingAddressData.mapWithJSONMixedDQMDE(dqmResponse,currentAddressType?.optionId ?: "0")
            hideLoader()
            if (verifiedAddressList.isEmpty())
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_DQM_Address_Not_Found),
                    requireActivity()
                )
            else {
                // When the first suggestion equals what was entered, the address is saved at once
                // with no DQM data. Otherwise all suggestions are stored and shown with the
                // entered address's combined text for comparison.
                val addressExatcMatch = verifiedAddressList.firstOrNull()
                if (addressExatcMatch != null && addressExatcMatch.isEnteredAndDqmSameAddress(selectedValidMailingAddressData)) {
                    updateCISMailingAddress(null)
                } else {
                    validateMailingAddressDataList.clear()
                    validateMailingAddressDataList.addAll(verifiedAddressList)
                    TwoStepAddressVerificationDialog.show(
                        childFragmentManager, TwoStepAddressVerificationDialog.getBundleArgument(
                            validateMailingAddressDataList, getHighlightedText(), selectedValidMailingAddressData!!
                        ), MailingAddressInputListener(this)
                    )
                }
            }
        }
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
            // Every error shows its message. Only a failure of the request tagged
            // CIS_UPDATE_MAILING_ADDRESS also records the failure user-behaviour key.
            if (it.requestTag == "CIS_UPDATE_MAILING_ADDRESS") {
                createUserBehaviourRequest(NewUBKeys.UpdateMailingAddressMMFailed.value, null, false, null, false)
            }
        }


        // Errors from the DQM request only show a message; no user-behaviour key is recorded for
        // them.
        serviceViewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
        serviceViewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
    }

    /**
     * The order matters. The option lists come first. parseArguments fills mailingAddress, which
     * prepareAddressTypes reads. initViews creates the fields that the listeners and text fill
     * need. The country fetch runs last, and its observer finishes resolving country and state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeAEAPAAOptions()
        initializeAPOFPODOPOptions()
        parseArguments()
        prepareAddressTypes()
        initViews()
        setListenerOnWidgets()
        setTextToWidgets()
        fetchCountries()
    }

    /**
     * Reloads the AE/AP/AA options from Utility. Clearing first keeps the options from being added
     * twice when the view is recreated.
     */
    private fun initializeAEAPAAOptions() {
        aeAPAAOptions.clear()
        aeAPAAOptions.addAll(Utility.getAeApAA())
    }

    /**
     * Reloads the APO/FPO/DPO options from Utility, also cleared first.
     */
    private fun initializeAPOFPODOPOptions() {
        aPOFPODOPOptions.clear()
        aPOFPODOPOptions.addAll(Utility.getAPO_FPO_DPO())
    }

    private fun initViews() {
        // The address type is picked only through the chooser; its NotEmptyRule fails while no
        // type title has been written to it.
        val icvConfig = ItemContentView(requireActivity(), binding.eltAddressType)
            .setOnClickListener(onAddressTypeClick)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setHint(getLabelText(R.string.ML_AddressType))
            .setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                iconSize = FontIconDrawable.ICON_SIZE_SMALL
            )
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Plz_Select_Address_Type)))

        icvAddressType = icvConfig

        icvAddLine1 = ItemContentView(requireActivity(), binding.eltStreetNumber)
            .setHint(getLabelText(R.string.Ml_Address_Line1))
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addMaxLengthFilter(Utility.getStreetNumberMaxLength())
            .addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Plz_Enter_Address_Line1)))

        icvCareOf = ItemContentView(requireActivity(), binding.eltCareOf)
            .setHint(getLabelText(R.string.Ml_Care_Off))
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addMaxLengthFilter(Utility.getCareOfLengthMaxLength())

        icvPOBox = ItemContentView(requireActivity(), binding.eltPOBox)
            .setHint(getLabelText(R.string.ML_POBox))
            .addMaxLengthFilter(Utility.getPOBoxMaxLength())
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Please_Enter_PO_Box)))

        icvAddLine2 = ItemContentView(requireActivity(), binding.eltStreetName)
            .setHint(getLabelText(R.string.Ml_Address_Line2))
            .addMaxLengthFilter(Utility.getStreetNameMaxLength())
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Plz_Enter_Address_Line2)))

        icvPSCBox = ItemContentView(requireActivity(), binding.eltUnit)
            .setHint(getLabelText(R.string.ML_PSC_Box_Ship))
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .addMaxLengthFilter(14)
            .addValidationRule(NotEmptyRule("Please enter PSC Box or Ship Name."))

        icvAddressLine3 = ItemContentView(requireActivity(), binding.eltAddressLine3)
            .setHint(getLabelText(R.string.Ml_Address_Line3))
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addMaxLengthFilter(10)

        // The zip uses a mask from Utility. A value must be non-empty, fit the masked length
        // range, and pass ZipMinMaxRule built from the postal-code limits.
        icvZipCode = ItemContentView(requireActivity(), binding.eltZipCode)
            .setHint(getLabelText(R.string.ML_ZipCode))
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .setInputMask(Utility.getMailingAddressZipFormatter())
            .addValidationRule(
                NotEmptyRule(getLabelText(R.string.ML_ZIPCODE_empty)),
                LengthWithMaskingRule(
                    Utility.getMailingAddressZipMinLength(),
                    Utility.getMailingAddressZipMaxLength(),
                    getLabelText(R.string.ML_Enter_valid_zip_code),
                    Utility.getMailingAddressZipFormatter()
                ),
                ZipMinMaxRule(
                    Utility.getPostalCodeMaxLength(),
                    Utility.getPostalCodeMinLength(),
                    getLabelText(R.string.ML_Enter_valid_zip_code)
                )
            )

        // The postal code must be exactly 5 characters and not all zeros.
        icvPostalCode = ItemContentView(requireActivity(), binding.eltPostalCode)
            .setHint(getLabelText(R.string.ML_PostalCode))
            .setInputType(12)
            .addMaxLengthFilter(Utility.getPostalCodeMaxLength())
            .addValidationRule(
                NotEmptyRule(getLabelText(R.string.ML_Enter_Potal_Code)),
                LengthRule(5, 5, getLabelText(R.string.ML_Enter_Valid_Postal_Code)),
                NotAllZeroRule("Please enter a valid Postal Code.")
            )

        icvCity = ItemContentView(requireActivity(), binding.eltCity)
            .setHint(getLabelText(R.string.ML_City))
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .configure(ItemContentView.ICVConfigType.CITY)
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Enter_City)))
            .addMaxLengthFilter(Utility.getCityNameMaxLength())

        icvState = ItemContentView(requireActivity(), binding.eltState)
            .setHint(getLabelText(R.string.ML_State))
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setOnClickListener { openStateChooser() }
            .setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                iconSize = FontIconDrawable.ICON_SIZE_SMALL
            )
            .addValidationRule(object : BaseRule() {
                override fun validate(value: String?): Boolean {
                    return selectedState != null
                }

                override fun getErrorMessage(): String {
                    return if (currentAddressType?.optionId?.parseInt() == 3) {
                        "Please select a Region/Province/State."
                    } else {
                        "Please select State."
                    }
                }
            })

        icvCountry = ItemContentView(requireActivity(), binding.eltCountry)
            .setHint(getLabelText(R.string.ML_Country))
            .setInputType(12)
            .setOnClickListener {
                openCountryChooser()
            }
            .setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                iconSize = FontIconDrawable.ICON_SIZE_SMALL
            )
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Plz_Select_Country)))

        icvAPO = ItemContentView(requireActivity(), binding.eltAPO)
            .setHint(getLabelText(R.string.ML_APOFPODOP))
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setOnClickListener { showAPOFPODOPSelector() }
            .setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                iconSize = FontIconDrawable.ICON_SIZE_SMALL
            )
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Plz_Select_APO_FPO_DPO)))

        icvAE = ItemContentView(requireActivity(), binding.eltAE)
            .setHint(getLabelText(R.string.ML_AEAPAA))
            .setOnClickListener { showAEAPAASelector() }
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                iconSize = FontIconDrawable.ICON_SIZE_SMALL
            )
            .addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Plz_Select_From_AE_AP_AA)))

        // Passes whenever the checkbox is unchecked; when it is checked, at least one other
        // account must be picked.
        icvOtherAccounts = ItemContentView(view!!.context, binding.eltOtherAccounts)
            .setHint(getLabelText(R.string.ML_SelectAccounts))
            .setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                iconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                iconSize = FontIconDrawable.ICON_SIZE_SMALL
            )
            .setOnClickListener { openOtherAccountsChooser() }
            .addValidationRule(object : BaseRule("Please select account.") {
                override fun validate(value: String?): Boolean {
                    if (binding.cbApplyToOtherAccounts?.isChecked == true) {
                        return otherAccounts.isNotEmpty()
                    }
                    return true
                }
            })

        // Set initial visibility based on address type
        updateFieldsVisibility()
    }

    private fun createMailingAddressFromUI(): MailingAddress {
        return MailingAddress().apply {
            // The saved type is the parsed option id, and the same number selects each mapping
            // below.
            val selectedType = currentAddressType?.optionId.parseInt(1)
            addressType = selectedType.toString()
            address1 = when (selectedType) {
                1 -> icvPOBox?.text?.toString() ?: "" // PO Box
                2 -> icvPSCBox?.text?.toString() ?: "" // Military
                else -> icvAddLine1?.text?.toString() ?: "" // Standard & Foreign
            }
            address2 = when (selectedType) {
                0 -> icvAddLine2?.text?.toString() ?: "" // Standard
                3 -> icvAddLine2?.text?.toString() ?: "" // Foreign
                2 -> icvAddressLine3?.getRawText() ?: "" // Military
                else -> ""
            }

            address3 = when (selectedType) {
                2 -> icvAddressLine3?.text?.toString() ?: "" // Military
                3 -> icvAddressLine3?.text?.toString() ?: "" // Foreign
                else -> ""
            }
            zipCode = icvZipCode?.text?.toString() ?: ""
            city = when (selectedType) {
                2 -> icvAPO?.text?.toString() ?: "" // Military
                else -> icvCity?.text?.toString() ?: "" // Other types
            }

            // Prefers the chooser selection and falls back to the raw field text, so a pre-filled
            // value that was never resolved is still sent; state and stateCode get the same value.
            stateCode = when (selectedType) {
                2 -> selectedAEAPAA?.optionId ?: icvAE?.getRawText() ?: "" // Military
                else -> selectedState?.stateCode ?: icvState?.getRawText() ?: ""
            }


            state = when (selectedType) {
                2 -> selectedAEAPAA?.optionId ?: icvAE?.getRawText() ?: "" // Military
                else -> selectedState?.stateCode ?: icvState?.getRawText() ?: ""
            }

            // Every type takes the resolved country first. Non-foreign types hide the country
            // field, so selectedCountry, often the default set during reset or argument parsing,
            // supplies the value.
            countryCode = (selectedCountry?.countryCode ?: icvCountry?.getRawText() ?: "")

            country = (selectedCountry?.countryName ?: icvCountry?.getRawText() ?: "")
        }
    }

    private fun updateFieldsVisibility() {
        // The military container is hidden first and only case 2 shows it again. A null or unknown
        // type leaves all other fields as they were.
        binding.llMilitaryFields?.makeGone()

        when (currentAddressType?.optionId?.parseInt()) {
            0 -> { // STANDARD
                icvAddLine1?.getView()?.makeVisible()
                icvPOBox?.getView()?.makeGone()
                icvAddLine2?.getView()?.makeVisible()
                icvPSCBox?.getView()?.makeGone()
                icvAddressLine3?.getView()?.makeGone()
                icvZipCode?.getView()?.makeVisible()
                icvCity?.getView()?.makeVisible()
                icvState?.getView()?.makeVisible()
                icvCountry?.getView()?.makeGone()
                icvState?.setHint(getLabelText(R.string.ML_State))
                icvPostalCode?.getView()?.makeGone()
                icvAddLine1?.setHint(getLabelText(R.string.Ml_Address_Line1))
                icvAddLine1?.addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Plz_Enter_Address_Line1)))
                icvAddLine2?.setHint(getLabelText(R.string.Ml_Address_Line2))
                icvAddLine2?.clearValidationRules()
                icvAddLine2?.addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Plz_Enter_Address_Line2)))
                icvAddressLine3?.setHint(getLabelText(R.string.Ml_Address_Line3))
                icvAddressLine3?.setInputType(InputType.TYPE_CLASS_TEXT)
                icvAddressLine3?.addMaxLengthFilter(10)
            }
            // PO Box changes only visibility and the state hint and keeps whatever rules the
            // fields already carry.
            1 -> { // POBOX Address
                icvAddLine1?.getView()?.makeGone()
                icvPOBox?.getView()?.makeVisible()
                icvAddLine2?.getView()?.makeGone()
                icvPSCBox?.getView()?.makeGone()
                icvAddressLine3?.getView()?.makeGone()
                icvZipCode?.getView()?.makeVisible()
                icvCity?.getView()?.makeVisible()
                icvState?.getView()?.makeVisible()
                icvCountry?.getView()?.makeGone()
                icvState?.setHint(getLabelText(R.string.ML_State))
                icvPostalCode?.getView()?.makeGone()
            }
            2 -> { // MilitaryAddress

                binding.llMilitaryFields?.makeVisible()
                icvAddLine1?.getView()?.makeGone()
                icvPOBox?.getView()?.makeGone()
                icvAddLine2?.getView()?.makeGone()
                icvPSCBox?.getView()?.makeVisible()
                icvAddressLine3?.getView()?.makeVisible()
                icvZipCode?.getView()?.makeVisible()
                icvCity?.getView()?.makeGone()
                icvState?.getView()?.makeGone()
                icvCountry?.getView()?.makeGone()
                icvState?.setHint(getLabelText(R.string.ML_State))
                icvPostalCode?.getView()?.makeGone()
                icvPSCBox?.setHint(getLabelText(R.string.ML_PSC_Box_Ship))
                icvAddressLine3?.setHint(getLabelText(R.string.Ml_Cmr_Or_Unit))
                icvAddressLine3?.setInputType(InputType.TYPE_CLASS_PHONE)
                icvAddressLine3?.clearValidationRules()
                icvAddressLine3?.addValidationRule(NotEmptyRule("Please enter your CMR or Unit"))
                icvAddressLine3?.addMaxLengthFilter(60)
            }
            3 -> { // Foreign
                icvAddLine1?.getView()?.makeVisible()
                icvPOBox?.getView()?.makeGone()
                icvAddLine2?.getView()?.makeVisible()
                icvPSCBox?.getView()?.makeGone()
                icvAddressLine3?.getView()?.makeVisible()
                icvZipCode?.getView()?.makeGone()
                icvCity?.getView()?.makeGone()
                icvState?.getView()?.makeGone()
                icvCountry?.getView()?.makeVisible()
                icvState?.setHint(getLabelText(R.string.ML_RegionProvinceState))
                icvPostalCode?.getView()?.makeGone()
                icvAddLine1?.setHint(getLabelText(R.string.Ml_Address_Line1_Foreign))
                icvAddLine1?.clearValidationRules()
                icvAddLine1?.addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Please_Eneter_Address_Line1_Foreign)))
                icvAddLine2?.setHint(getLabelText(R.string.ML_AddressLine2))
                icvAddLine2?.clearValidationRules()
                icvAddLine2?.addValidationRule(NotEmptyRule(getLabelText(R.string.ML_Please_Enter_AddressLine2)))
                icvAddressLine3?.clearValidationRules()
                icvAddressLine3?.setHint(getLabelText(R.string.Ml_Address_Line3))
                icvAddressLine3?.addValidationRule(NotEmptyRule("Please enter Address Line 3."))
                icvAddressLine3?.setInputType(InputType.TYPE_CLASS_TEXT)
                icvAddressLine3?.addMaxLengthFilter(10)
            }
        }
    }

    private fun fetchCountries() {
        // Shows the loader; the countries observer hides it when the list or an error arrives.
        showLoader()
        viewModel.getUserCountries()
    }

    private fun fetchStatesForCountry(countryCode: String) {
        showLoader()
        viewModel.getUserStates(countryCode)
    }

    /**
     * Ids "0" to "3" are the values every when-branch in this class parses. The saved address's
     * type is preselected. With no saved address Standard is used; a saved but unknown type leaves
     * currentAddressType null.
     */
    private fun prepareAddressTypes() {
        validateMailingAddressDataList = ArrayList()
        addressTypes.clear()
        addressTypes.add(
            OptionItemImpl(
                "0", getLabelText(R.string.ML_Standard)
            )
        )
        addressTypes.add(
            OptionItemImpl(
                "1", getLabelText(R.string.ML_POBox)
            )
        )
        addressTypes.add(
            OptionItemImpl(
                "2", getLabelText(R.string.ML_Military)
            )
        )
        addressTypes.add(
            OptionItemImpl(
                "3", getLabelText(R.string.ML_Foreign)
            )
        )

        // Set initial address type based on the data from mailingAddress
        currentAddressType = addressTypes.find { it.optionId == mailingAddress?.addressType }

        if (mailingAddress == null) {
            currentAddressType = addressTypes[0]
        }
    }

    /**
     * Reads the bundle written by createArguments. The saved country is matched by code or name in
     * the cached list; when there is no match a country is built from the raw text.
     */
    private fun parseArguments() {
        mailingAddress = arguments?.getSerializable(KEY_MAILING_ADDRESS) as MailingAddress?
        accountNumber = arguments?.getString(KEY_ACCOUNT_NUMBER, "") ?: ""
        customerNumber = arguments?.getString(KEY_CUSTOMER_NUMBER, "") ?: ""

        mailingAddress?.let { address ->
            // Find or create country
            var fetchRequired = false
            if (address.country.isNonEmptyString()) {
                // Uses Utility's cached list because the fetch in onViewCreated has not returned
                // yet.
                selectedCountry = Utility.getUserCountries().firstOrNull {
                    it.countryCode.equals(address.country, ignoreCase = true) ||
                            it.countryName.equals(address.country, ignoreCase = true)
                }

                // If the country is not known, create it
                if (selectedCountry == null) {
                    selectedCountry = SCMCountry(address.country, address.country)
                    fetchRequired = true
                }
                states = Utility.getStatesByCountry(selectedCountry!!.countryCode)
            }

            // With no saved country, the default code and the name "USA" are used, and
            // fetchRequired is set because this default may not be in the cached list.
            if (selectedCountry == null) {
                val defaultCountry = SCMCountry(SCMCountry.DEFAULT_COUNTRY_CODE, "USA")
                selectedCountry = defaultCountry
                states = Utility.getStatesByCountry(defaultCountry.countryCode)
                // fetchRequired marks that the country must first be resolved by the countries
                // observer, which then fetches states itself. That is why the state fetch below is
                // skipped in that case.
                fetchRequired = true
            }

            // Handle state
            if (address.state.isNonEmptyString()) {
                val countryCode = selectedCountry?.countryCode ?: "US"

                // Looks up the state only if states for the country are already cached. Otherwise
                // a state is built from the raw text and the list is fetched, unless the countries
                // observer will fetch it.
                if (Utility.getStatesByCountry(countryCode).isNotEmpty()) {
                    selectedState = Utility.getStateWithNameOrCode(countryCode, address.state ?: "")
                }

                // If state is still null, create it and fetch states for the country
                if (selectedState == null) {
                    selectedState = SCMState(address.state, address.state, countryCode)
                    if (!fetchRequired)
                        fetchStatesForCountry(countryCode) // Fetch all states for the country
                }
                // For military addresses the saved state and city also preselect the AE/AP/AA and
                // APO/FPO/DPO options, using the raw text as both id and title.
                if (address.addressType.parseInt() == 2) {
                    selectedAEAPAA = OptionItemImpl(address.state, address.state)
                    selectedAPOFPODOP = OptionItemImpl(address.city, address.city)
                }
            }
        }

        // goBack is called but this method returns normally, so onViewCreated still finishes
        // setting up the screen.
        if (accountNumber.isEmptyString()) goBack()
    }

    /**
     * Fills the fields from the saved address only while the current type equals the saved type,
     * so switching to another type leaves the cleared fields empty.
     */
    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext.text = getLabelText(R.string.ML_Save)
        binding.bottomCTA.btnCancel.text = getLabelText(R.string.ML_Cancel)

        currentAddressType?.let {
            icvAddressType?.text = it.title
        }

        mailingAddress?.let { address ->
            if (address.addressType == currentAddressType?.optionId) {
                when (address.addressType.parseInt()) {
                    0 -> { // Standard
                        icvAddLine1?.text = address.address1.getCleanedString() + " " + address.address2
                        icvAddLine2?.text = address.address3.getCleanedString()
                    }
                    1 -> { // POBox
                        icvPOBox?.text = Utility.removePOBOXText(address.poBoxAdress)
                    }
                    2 -> { // Military
                        // Military puts address1 and address2 into the PSC and CMR/Unit fields
                        // through Utility's formatters, and city and state into the APO and AE
                        // fields.
                        icvPSCBox?.text = Utility.getPSCText(address.address1.getCleanedString())
                        icvAddressLine3?.text = Utility.getCMRUnitext(address.address2.getCleanedString())
                        icvAPO?.text = address.city
                        icvAE?.text = address.state
                    }
                    3 -> { // Foreign
                        icvAddLine1?.text = address.address1.getCleanedString()
                        icvAddLine2?.text = address.address2.getCleanedString()
                        icvAddressLine3?.text = address.address3.getCleanedString()
                    }
                }
                // Zip and postal code both show the saved zipCode, and city, state and country are
                // set for every type, even when hidden.
                icvZipCode?.text = address.zipCode
                icvPostalCode?.text = address.zipCode
                icvCity?.text = address.city
                icvState?.text = address.state
                icvCountry?.text = address.country
            }
        }
    }

    private fun setListenerOnWidgets() {
        // Save runs the field rules of getValidations. Only when all pass are the entered fields
        // copied into the shared state and sent to the DQM check; the invalid callbacks do nothing
        // here.
        binding.bottomCTA.btnNext?.setOnClickListener {
            ValidatorFactory.create(it, "getContext(...)", Validator.Companion)
                .setListener(object : ValidatorProvider {
                    override fun isValid() {
                        evaluateAddressFields()
                        validateMailingAddress(null)
                    }

                    override fun isInValid(errorId: Int) {
                    }

                    override fun isInValid(errorMessage: String?) {
                    }
                })
                .validate(getValidations())
        }

        binding.bottomCTA.btnCancel?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Only toggles the accounts field. Its rule and updateCISMailingAddress read the checkbox
        // themselves.
        binding.cbApplyToOtherAccounts?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                icvOtherAccounts?.getView()?.makeVisible()
            } else {
                icvOtherAccounts?.getView()?.makeGone()
            }
        }
    }

    /**
     * The type field and the other-accounts field are always checked; the fields in between depend
     * on the type. With no type set, only those two are checked.
     */
    private fun getValidations(): ArrayList<Validation> {
        var validations = ArrayList<Validation>()
        ValidationUtils.addValidation(icvAddressType, validations)
        when (currentAddressType?.optionId?.parseInt()) {
            0 -> { // STANDARD
                ValidationUtils.addValidation(icvAddLine1, validations)
                ValidationUtils.addValidation(icvZipCode, validations)
                ValidationUtils.addValidation(icvCity, validations)
                ValidationUtils.addValidation(icvState, validations)
            }
            1 -> { // POBOX
                ValidationUtils.addValidation(icvPOBox, validations)
                ValidationUtils.addValidation(icvZipCode, validations)
                ValidationUtils.addValidation(icvCity, validations)
                ValidationUtils.addValidation(icvState, validations)
            }
            2 -> { // Military
                ValidationUtils.addValidation(icvPSCBox, validations)
                ValidationUtils.addValidation(icvAddressLine3, validations)
                ValidationUtils.addValidation(icvAPO, validations)
                ValidationUtils.addValidation(icvAE, validations)
                ValidationUtils.addValidation(icvZipCode, validations)
            }
            // Foreign validates the three lines and the country; city, state and zip are hidden
            // for it and not checked.
            3 -> { // FOREIGN
                ValidationUtils.addValidation(icvAddLine1, validations)
                ValidationUtils.addValidation(icvAddLine2, validations)
                ValidationUtils.addValidation(icvAddressLine3, validations)
                ValidationUtils.addValidation(icvCountry, validations)
            }
        }
        ValidationUtils.addValidation(icvOtherAccounts, validations)
        return validations
    }

    /**
     * The flag is set before the fetch so the countries observer opens the chooser once the list
     * arrives; with a list already loaded the chooser opens at once.
     */
    private fun openCountryChooser() {
        binding.container?.hideKeyboard(context)
        forCountryChooser = true
        if (countries.isNullOrEmpty()) {
            fetchCountries()
        } else {
            ItemSelectionDialogFragment.Builder().title("Select Country")
                .singleChoice(
                    countries,
                    countryCallback,
                    selectedCountry
                )
                .show(childFragmentManager)
        }
    }

    private fun openStateChooser() {
        binding.container?.hideKeyboard(context)
        forStateChooser = true
        val selectedCountryCode = selectedCountry?.countryCode ?: ""
        // The code used for a fetch is the current country code, then the saved address's country,
        // then the country of the account's service address from ServiceAddressHelper, else an
        // empty string.
        val countryCode = if (selectedCountryCode.isEmptyString()) {
            mailingAddress?.country
                ?: ServiceAddressHelper.getAddressByAccountNumber(accountNumber)?.country
                ?: ""
        } else selectedCountryCode
        // With no states loaded, only a fetch starts and the states observer opens the chooser
        // because of forStateChooser.
        if (states.isNullOrEmpty()) {
            fetchStatesForCountry(countryCode)
        } else {
            ItemSelectionDialogFragment.Builder().title("Select State")
                .singleChoice(
                    states,
                    stateCallback,
                    selectedState
                )
                .show(childFragmentManager)
        }
    }

    /**
     * Lists the AE/AP/AA options with the current one preselected; the pick arrives in
     * aeAPAACallback.
     */
    private fun showAEAPAASelector() {
        ItemSelectionDialogFragment.Builder().title(getLabelText(R.string.ML_Please_Select))
            .singleChoice(
                aeAPAAOptions,
                aeAPAACallback,
                selectedAEAPAA
            )
            .show(childFragmentManager)
    }

    /**
     * Lists the APO/FPO/DPO options with the current one preselected; the pick arrives in
     * aPOFPODOPCallback.
     */
    private fun showAPOFPODOPSelector() {
        ItemSelectionDialogFragment.Builder().title(getLabelText(R.string.ML_Please_Select))
            .singleChoice(
                aPOFPODOPOptions,
                aPOFPODOPCallback,
                selectedAPOFPODOP
            )
            .show(childFragmentManager)
    }

    /**
     * The country field shows only a country picked in the chooser. Until one is picked, each call
     * leaves any pre-filled country text as it is.
     */
    private fun updateTextToWidgets() {
        // Rewrites the type title and every chooser-backed field from the selections. A null state
        // or option clears its field, and the accounts field shows a count such as "Accounts (2)".
        currentAddressType?.let {
            icvAddressType?.text = it.title
        }

        // Update with current state
        userSelectedCountry?.let { icvCountry?.text = it.countryName }
        icvState?.text = selectedState?.stateName ?: ""
        icvAE?.text = selectedAEAPAA?.title ?: ""
        icvAPO?.text = selectedAPOFPODOP?.title ?: ""
        icvOtherAccounts?.text = if (otherAccounts.isNotEmpty()) {
            "Accounts (${otherAccounts.size})"
        } else ""
    }

    /**
     * Clears every selection and field, then rebuilds the country and state only when the new type
     * equals the saved type, using the same steps as parseArguments. Switching from a saved
     * Military address to Standard leaves the fields empty; switching back refills them.
     */
    private fun resetFieldsOnAddressTypeChange() {
        selectedAEAPAA = null
        selectedAPOFPODOP = null
        selectedCountry = null
        selectedState = null
        otherAccounts.clear()
        // Clear UI fields
        icvAE?.text = ""
        icvAPO?.text = ""
        icvAPO?.text = ""

        // Reset field values
        icvAddLine1?.text = ""
        icvAddLine2?.text = ""
        icvAddressLine3?.text = ""
        icvState?.text = ""
        icvZipCode?.text = ""
        icvPostalCode?.text = ""
        icvCity?.text = ""
        icvCountry?.text = ""
        icvPOBox?.text = ""
        icvPSCBox?.text = ""
        icvOtherAccounts?.text = ""


        // Repeats the country and state resolution from parseArguments, including the skipped
        // state fetch when the country was built from raw text or defaulted.
        if (currentAddressType?.optionId == mailingAddress?.addressType) {
            // Find or create country
            var fetchRequired = false
            if (mailingAddress?.country.isNonEmptyString()) {
                selectedCountry = Utility.getUserCountries().firstOrNull {
                    it.countryCode.equals(mailingAddress!!.country, ignoreCase = true) ||
                            it.countryName.equals(mailingAddress!!.country, ignoreCase = true)
                }

                // If the country is not known, create it
                if (selectedCountry == null) {
                    selectedCountry = SCMCountry(mailingAddress!!.country, mailingAddress!!.country)
                    fetchRequired = true
                }
                states = Utility.getStatesByCountry(selectedCountry!!.countryCode)
            }

            if (selectedCountry == null) {
                val defaultCountry = SCMCountry(SCMCountry.DEFAULT_COUNTRY_CODE, "USA")
                selectedCountry = defaultCountry
                states = Utility.getStatesByCountry(defaultCountry.countryCode)
                fetchRequired = true
            }

            // Handle state
            if (mailingAddress?.state.isNonEmptyString()) {
                val countryCode = selectedCountry?.countryCode ?: "US"

                if (Utility.getStatesByCountry(countryCode).isNotEmpty()) {
                    selectedState = Utility.getStateWithNameOrCode(countryCode, mailingAddress?.state ?: "")
                }

                // If state is still null, create it and fetch states for the country
                if (selectedState == null) {
                    selectedState = SCMState(mailingAddress!!.state, mailingAddress!!.state, countryCode)
                    if (!fetchRequired)
                        fetchStatesForCountry(countryCode) // Fetch all states for the country
                }
                if (mailingAddress?.addressType.parseInt() == 2) {
                    selectedAEAPAA = OptionItemImpl(mailingAddress!!.state, mailingAddress!!.state)
                    selectedAPOFPODOP = OptionItemImpl(mailingAddress!!.city, mailingAddress!!.city)
                }
            }
        }




        // Maintain country selection
        if (selectedCountry == null) {
            val defaultCountry = SCMCountry(SCMCountry.DEFAULT_COUNTRY_CODE, "USA")
            selectedCountry = defaultCountry
            states = Utility.getStatesByCountry(defaultCountry.countryCode)
        }

        // Refills the text fields from the saved address when the types match; the caller then
        // calls updateTextToWidgets, which overwrites state, AE and APO with the current
        // selections.
        setTextToWidgets()
    }

    /**
     * Builds one option per service address, with the account number as id and the number plus the
     * address text as title, and preselects those already chosen. A confirmed pick replaces
     * otherAccounts entirely.
     */
    private fun openOtherAccountsChooser() {
        binding.container?.hideKeyboard(context)

        val serviceAddressList = ServiceAddressHelper.getServiceAddressList()
        // Prepare options list
        val optionsList = ArrayList<OptionItem>()
        val selectedItems = ArrayList<OptionItem>()

        serviceAddressList.forEach { address ->
            val optionItem = OptionItemImpl(
                optionId = address.serviceAccountNumber,
                address.serviceAccountNumber+"\n"+address.toString()
            )
            optionsList.add(optionItem)

            // Add to selected items if it's in the otherAccounts list
            if (otherAccounts.contains(address.serviceAccountNumber)) {
                selectedItems.add(optionItem)
            }
        }

        // Show dialog
        ItemSelectionDialogFragment.Builder().title("Select Account(s)")
            .multiChoice(
                optionsList,
                object : MultiChoiceItemSelectionListener {
                    override fun onItemSelected(items: ArrayList<OptionItem>) {
                        // Update otherAccounts list based on selection
                        otherAccounts.clear()
                        items.forEach { item ->
                            otherAccounts.add(item.optionId)
                        }
                        updateTextToWidgets()
                    }
                },
                selectedItems
            )
            .show(childFragmentManager)
    }


    companion object {
        /**
         * The bundle keys used by createArguments and parseArguments must match, so renaming one
         * requires changing both.
         */
        const val TAG_NAME: String = "MailingAddressFragment"
        const val KEY_MAILING_ADDRESS = "com.pelnelio.scm.MAILING_ADDRESS"
        const val KEY_ACCOUNT_NUMBER = "com.pelnelio.scm.ACCOUNT_NUMBER"
        const val KEY_CUSTOMER_NUMBER = "com.pelnelio.scm.CUSTOMER_NUMBER"
        const val KEY_SERVICEORDERNUMBER = "com.pelnelio.scm.KEY_SERVICEORDERNUMBER"
        const val KEY_PREMISE_NUMBER = "com.pelnelio.scm.KEY_CUSTOMER_NUMBER"
        const val KEY_SERVICE_PHONE_NUMBER = "com.pelnelio.scm.KEY_PHONE_NUMBER"
        const val KEY_SERVICE_CUSTOMER_NAME = "com.pelnelio.scm.KEY_CUSTOMER_NAME"
        const val KEY_ACTION_CODE = "com.pelnelio.scm.KEY_ACTIONCODE"
        const val KEY_SCHEDULE_DATE = "com.pelnelio.scm.KEY_SCHEDULE_DATE"

        /**
         * Attaches the given bundle as arguments; a null bundle leaves accountNumber empty, and
         * parseArguments then calls goBack.
         */
        fun newInstance(arguments: Bundle?): MailingAddressFragment {
            return MailingAddressFragment().apply {
                this.arguments = arguments
            }
        }

        /**
         * bpNumber is stored under KEY_CUSTOMER_NUMBER and becomes customerNumber. The address is
         * written only when non-null, so a missing address opens the form as Standard.
         */
        fun createArguments(
            accountNumber: String,
            bpNumber: String,
            mailingAddress: MailingAddress?
        ): Bundle {
            return Bundle().apply {
                mailingAddress?.let {
                    putSerializable(KEY_MAILING_ADDRESS, it)
                }
                putString(KEY_ACCOUNT_NUMBER, accountNumber)
                putString(KEY_CUSTOMER_NUMBER, bpNumber)
            }
        }
    }

    /**
     * Copies the form into the flat address strings and a new ValidateMailingAddressData. Each
     * call replaces the earlier object, so earlier DQM edits to it are lost.
     */
    private fun evaluateAddressFields() {
        var mailingEnteredAddress = createMailingAddressFromUI()
        // The type here comes from the MailingAddress just built, so it always matches the mapping
        // used by createMailingAddressFromUI.
        val addressType = mailingEnteredAddress.addressType.parseInt(1)
        address1 = mailingEnteredAddress.streetNumber
        poBox = mailingEnteredAddress.pOBox
        address3 = mailingEnteredAddress.apartmentNumber
        address2 = mailingEnteredAddress.street
        city = mailingEnteredAddress.city
        region = mailingEnteredAddress.stateCode
        country = mailingEnteredAddress.countryCode
        postalCode = mailingEnteredAddress.zipCode
        selectedValidMailingAddressData = ValidateMailingAddressData()
        selectedValidMailingAddressData?.addressType = addressType.toString()
        when (addressType) {
            0 -> {
                selectedValidMailingAddressData?.street = mailingEnteredAddress.address1
                selectedValidMailingAddressData?.addressLine2 = mailingEnteredAddress.address2
                selectedValidMailingAddressData?.addressLine3 = mailingEnteredAddress.address3
                selectedValidMailingAddressData?.city = mailingEnteredAddress.city
                selectedValidMailingAddressData?.state = mailingEnteredAddress.stateCode
                selectedValidMailingAddressData?.country = mailingEnteredAddress.countryCode
                selectedValidMailingAddressData?.postalCode = mailingEnteredAddress.zipCode
            }
            // PO Box fills both the po_box_* fields and the general street, city, state and postal
            // fields with the same values, with the box number used as street and poBox.
            1 -> {
                selectedValidMailingAddressData?.po_box_number = mailingEnteredAddress.address1
                selectedValidMailingAddressData?.po_box_city = mailingEnteredAddress.city
                selectedValidMailingAddressData?.po_box_state = mailingEnteredAddress.stateCode
                selectedValidMailingAddressData?.po_box_country = mailingEnteredAddress.countryCode
                selectedValidMailingAddressData?.po_box_zipcode = mailingEnteredAddress.zipCode
                selectedValidMailingAddressData?.street = mailingEnteredAddress.address1
                selectedValidMailingAddressData?.city = mailingEnteredAddress.city
                selectedValidMailingAddressData?.state = mailingEnteredAddress.stateCode
                selectedValidMailingAddressData?.country = mailingEnteredAddress.countryCode
                selectedValidMailingAddressData?.postalCode = mailingEnteredAddress.zipCode
                selectedValidMailingAddressData?.poBox = mailingEnteredAddress.address1
            }
            // Military maps the PSC box, CMR/Unit, APO/FPO and AE/AP/AA values onto their own
            // fields as well as the general ones. Type 3 gets only its addressType.
            2 -> {
                selectedValidMailingAddressData?.street = mailingEnteredAddress.address1
                selectedValidMailingAddressData?.addressLine2 = mailingEnteredAddress.address2
                selectedValidMailingAddressData?.addressLine3 = mailingEnteredAddress.address3
                selectedValidMailingAddressData?.city = mailingEnteredAddress.city
                selectedValidMailingAddressData?.state = mailingEnteredAddress.stateCode
                selectedValidMailingAddressData?.country = mailingEnteredAddress.countryCode
                selectedValidMailingAddressData?.postalCode = mailingEnteredAddress.zipCode
                selectedValidMailingAddressData?.pscBox = mailingEnteredAddress.address1
                selectedValidMailingAddressData?.cmrOrUnit = mailingEnteredAddress.address2
                selectedValidMailingAddressData?.cmrOrUnit = mailingEnteredAddress.address3
                selectedValidMailingAddressData?.apoFpo = mailingEnteredAddress.city
                selectedValidMailingAddressData?.AeApAa = mailingEnteredAddress.stateCode
                selectedValidMailingAddressData?.country = mailingEnteredAddress.countryCode
                selectedValidMailingAddressData?.postalCode = mailingEnteredAddress.zipCode
            }
        }
    }


    /**
     * Types 0, 1 and 2 go to the DQM check, and any other type or no type saves directly. Passing
     * a DQM object re-checks using that suggestion and the current newUnit and suggAddrSelection;
     * passing null recomputes the fields from the form and clears both first.
     */
    fun validateMailingAddress(DqmObject: ValidateMailingAddressData?) {
        showLoader()
        if (currentAddressType != null && currentAddressType?.optionId != null &&
            currentAddressType?.optionId?.parseInt() == 0 ||
            currentAddressType?.optionId?.parseInt() == 1 ||
            currentAddressType?.optionId?.parseInt() == 2
        ) {

            if (DqmObject != null) {
                // The suggestion is tagged with the current type, or "0" when no type is set,
                // before it is sent.
                DqmObject.addressType = (currentAddressType?.optionId) ?: "0"
                serviceViewModel.validateMixedDQMAddressDE(
                    address1,
                    address2,
                    postalCode,
                    city,
                    country,
                    region,
                    selectedValidMailingAddressData,
                    suggAddrSelection,
                    newUnit,
                    DqmObject
                )
            } else {
                evaluateAddressFields()
                newUnit = ""
                suggAddrSelection = ""
                serviceViewModel.validateMixedDQMAddressDE(
                    address1,
                    address2,
                    postalCode,
                    city,
                    country,
                    region,
                    selectedValidMailingAddressData,
                    newUnit,
                    suggAddrSelection,
                    null
                )
            }
        } else {
            updateCISMailingAddress(null)
        }
    }

    /**
     * Chooses which combined address text the two-step dialog shows for the entered address: the
     * PO Box text for "1", the military text for "2", otherwise the full address.
     */
    private fun getHighlightedText(): String {
        if (selectedValidMailingAddressData?.addressType == "1")
            return selectedValidMailingAddressData?.poBxCompleteAddress ?: ""
        else if (selectedValidMailingAddressData?.addressType == "2")
            return selectedValidMailingAddressData?.militaryCompleteAddress ?: ""
        else
            return selectedValidMailingAddressData?.fullAddress ?: ""
    }

    /**
     * Writes a chosen suggestion back into the form for types 0 to 2; Foreign and unknown types
     * change nothing. A non-empty newUnit overrides the unit first. For Standard with unit type
     * "APT" and newUnit "5B", addressLine2 becomes "APT 5B"; without a unit type, newUnit replaces
     * the house number.
     */
    fun updateWithNewSelectedValue(ValidateMailingData: ValidateMailingAddressData?) {
        when (currentAddressType?.optionId?.parseInt() ?: 0) {
            0 -> {
                // Standard Address
                if (newUnit.isNonEmptyString()) {
                    if(ValidateMailingData?.unitTypeForLine2Address.isNonEmptyString())
                    {
                        ValidateMailingData?.addressLine2 =ValidateMailingData?.unitTypeForLine2Address +" "+ newUnit
                    }
                    else
                    {
                        ValidateMailingData?.houseNumber = newUnit
                    }
                }
                icvAddLine1?.setText(ValidateMailingData?.houseNumber + " " + ValidateMailingData?.street)
                icvAddLine2?.setText(ValidateMailingData?.addressLine2)
                icvCity?.setText(ValidateMailingData?.city)
                icvZipCode?.setText(ValidateMailingData?.postalCode)
            }

            // For PO Box, newUnit replaces both box-number fields, and the field shows the number
            // with Utility's PO Box wording removed.
            1 -> {
                // POBOX Address
                if (newUnit.isNonEmptyString()) {
                    ValidateMailingData?.po_box_number = newUnit
                    ValidateMailingData?.poBox = newUnit
                }
                icvPOBox?.setText(Utility.removePOBOXText(ValidateMailingData?.po_box_number))
                icvCity?.setText(ValidateMailingData?.po_box_city)
                icvZipCode?.setText(ValidateMailingData?.po_box_zipcode)
            }

            2 -> {
                // Military Address
                if (newUnit.isNonEmptyString()) {
                    // For Military, a suggestion whose range type is "unit" (any case) puts the
                    // cleaned newUnit into CMR/Unit; any other range type puts it into the PSC
                    // box.
                    if ((ValidateMailingData?.sugg_addr_range_type ?: "").equals(
                            "unit",
                            ignoreCase = true
                        )
                    ) {
                        ValidateMailingData?.cmrOrUnit = newUnit.clean()

                    } else {
                        ValidateMailingData?.pscBox = newUnit.clean()
                    }
                }
                icvPSCBox?.text = Utility.getPSCText(ValidateMailingData?.pscBox ?: "")
                icvAddressLine3?.text = Utility.getCMRUnitext(ValidateMailingData?.cmrOrUnit ?: "")
                icvZipCode?.setText(ValidateMailingData?.postalCode)
            }

            else -> {
                // Unknown Address Type

            }
        }
    }

    /**
     * Maps a VerifiedAddress onto the fields of the current type and blanks the fields that type
     * does not use. For Military, the street and house number together fill the PSC box, and city
     * and region go to APO and AE.
     */
    private fun setVerifiedAddressToUI(verifiedAddress: VerifiedAddress) {
        icvAddLine1?.text =
            if (currentAddressType?.optionId.parseInt() == 0 || currentAddressType?.optionId.parseInt() == 3) {
                verifiedAddress.houseNumber
            } else {
                ""
            }

        icvPOBox?.text = if (currentAddressType?.optionId.parseInt() == 1) {
            verifiedAddress.poBox
        } else {
            ""
        }

        icvAddLine2?.text =
            if (currentAddressType?.optionId.parseInt() == 0 || currentAddressType?.optionId.parseInt() == 3) {
                verifiedAddress.street
            } else {
                ""
            }

        icvPSCBox?.text = if (currentAddressType?.optionId.parseInt() == 2) {
            "${verifiedAddress.street} ${verifiedAddress.houseNumber}"
        } else {
            ""
        }

        icvAddressLine3?.text = when {
            currentAddressType?.optionId.parseInt() == 2 -> verifiedAddress.apartmentNumber
            currentAddressType?.optionId.parseInt() == 3 -> verifiedAddress.apartmentNumber
            else -> ""
        }

        icvCity?.text =
            if (currentAddressType?.optionId.parseInt() == 2) { // Military
                ""
            } else {
                verifiedAddress.city
            }

        icvAPO?.text =
            if (currentAddressType?.optionId.parseInt() == 2) { // Military
                verifiedAddress.city
            } else {
                ""
            }

        icvState?.text =
            if (currentAddressType?.optionId.parseInt() == 2) { // Military
                ""
            } else {
                verifiedAddress.region
            }

        icvAE?.text =
            if (currentAddressType?.optionId.parseInt() == 2) { // Military
                verifiedAddress.region
            } else {
                ""
            }

        icvCountry?.text = verifiedAddress.country
        icvPostalCode?.text =
            if (currentAddressType?.optionId.parseInt() == 3) { // Foreign
                verifiedAddress.postalCode
            } else {
                ""
            }
        icvZipCode?.text =
            if (currentAddressType?.optionId.parseInt() == 3) { // Foreign
                ""
            } else {
                verifiedAddress.postalCode
            }

        // Update selected country and state
        selectedCountry = countries.find {
            it.countryCode.equals(
                verifiedAddress.country, ignoreCase = true
            ) || it.countryName.equals(verifiedAddress.country, ignoreCase = true)
        }

        if (selectedCountry == null) {
            // If country is not found, create a new one
            selectedCountry =
                SCMCountry(verifiedAddress.country, verifiedAddress.country)
        }

        // Handle state/AE/AP for Military
        if (currentAddressType?.optionId.parseInt() == 2) { // Military
            selectedAEAPAA = aeAPAAOptions.find { it.optionId.equals(verifiedAddress.region, ignoreCase = true) }
            selectedAPOFPODOP = aPOFPODOPOptions.find { it.optionId.equals(verifiedAddress.city, ignoreCase = true) }
        } else {
            // Handle state for other address types
            selectedState = states.find {
                it.stateCode.equals(verifiedAddress.region, ignoreCase = true) || it.stateName.equals(verifiedAddress.region, ignoreCase = true)
            }
            if (selectedState == null) {
                // If state is not found, create a new one
                selectedState = SCMState(verifiedAddress.region, verifiedAddress.region, selectedCountry?.countryCode ?: "")
            }

        }
    }

    fun updateCISMailingAddress(DQMData: DQMMixedData? = null) {
        evaluateAddressFields()
        showLoader()
        DQMData?.let { data ->
            address1 = data.addressLine1
            address2 = data.addressLine2
        }

        // The current account always goes first. Other accounts are added only while the box is
        // checked, and duplicates, including the current account, are skipped.
        val accounts = ArrayList<String>()
        accounts.add(accountNumber)

        // Add other accounts if checkbox is checked
        if (binding.cbApplyToOtherAccounts?.isChecked == true) {
            otherAccounts.forEach { acctNumber ->
                if (!accounts.contains(acctNumber)) {
                    accounts.add(acctNumber)
                }
            }
        }

        // Get care of from the field
        val careOf = icvCareOf?.getRawText() ?: ""
        val loggedUserName: String = SharedUser.logInUser?.id.toString()
        // Call the API
        viewModel.updateCISMailingAddress(
            careOf,
            loggedUserName,
            currentAddressType?.optionId?.parseInt() ?: 0,
            address1,
            poBox,
            address3,
            address2,
            city,
            region,
            country,
            postalCode,
            customerNumber,
            accounts
        )
    }

    private fun setSelectedMailingAddress(data: Any?) {
    }

    /**
     * Passes the entered address and the suggestions to VerifiedAddressSelectionDialogFragment and
     * attaches addressListener, so a pick fills the form and a skip saves the entered address.
     */
    private fun showVerifiedAddressDialog(verifiedAddresses: ArrayList<VerifiedAddress>) {
        var mEnteredAddress = createMailingAddressFromUI()
        val fragment =
            VerifiedAddressSelectionDialogFragment.newInstance(mEnteredAddress, verifiedAddresses)
        fragment.verifiedAddressListener = addressListener
        fragment.show(childFragmentManager, "VerifiedAddressSelectionDialogFragment")
    }

    /**
     * Unlike updateCISMailingAddress, the list holds only the other accounts, because
     * accountNumber is passed as its own argument. Nothing is sent when no user is logged in.
     */
    private fun updateMailingAddress() {
        val accounts = ArrayList<String>()

        // Add other accounts if checkbox is checked
        if (binding.cbApplyToOtherAccounts?.isChecked == true) {
            otherAccounts.forEach { acctNumber ->
                if (!accounts.contains(acctNumber)) {
                    accounts.add(acctNumber)
                }
            }
        }

        val mailingAddress = createMailingAddressFromUI()
        val loggedUserName = SharedUser.logInUser
        loggedUserName?.let {
            showLoader()
            viewModel.updateMailingAddress(accountNumber, customerNumber, it.id.parseLong(), mailingAddress, accounts)
        }
    }

    /**
     * Uses the toString of the newly built address and of the saved mailingAddress, which may be
     * null.
     */
    private fun getC4cTicketNotesForUpdatedMailingAddress(): String {
        return "New address: ${createMailingAddressFromUI()}; Old address: $mailingAddress"
    }

    private fun hitApiToUpdareAddress() {
    }

    /**
     * ViewModelProvider(this) in initViewModel gets empty creation extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }


}
