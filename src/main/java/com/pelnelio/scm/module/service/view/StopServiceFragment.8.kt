package com.pelnelio.scm.module.service.view

import F.s0_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class StopServiceFragment : BaseServiceFragment(), MailingAddressCallBack {
    private lateinit var binding: StopServiceFragmentBinding

    var selectedAccount: ServiceAddress? = null
        private set
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    private var validateAccountData: ValidatedAccount? = null
    private var accountEligibility: AccountEligibility? = null
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>
    private var countryUSA: SCMCountry? = null
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var currentStep = 0
    private lateinit var viewModel: ServiceViewModel
    private var selectedDateSlot: DateSlotData? = null
    private var selectedTimeSlot: TimeSlotData? = null

    override fun getViewModelBase(): ServiceViewModel {
        return viewModel
    }

    override fun getValidatedAddress(): ValidateMailingAddressData {
        // Callers must ask for this only after a mailing address has been validated; the !! throws
        // while none is held.
        return selectedValidMailingAddressData!!
    }

    override fun getSelectedPropertyAddressBase(): PropertyAddress? {
        return selectedPropertyAddress
    }

    /**
     * This flow always treats the account as non-business.
     */
    override fun isBusinessAccountSelected(): Boolean {
        return false
    }

    override fun getSelectDelegateCallbackBase(): SelectAdapterDelegate.SelectDelegateCallback {
        return object : SelectAdapterDelegate.SelectDelegateCallback {
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return when (registrationData.name) {
                    "State" -> {
                        when (registrationData.parameterName) {
                            "FState", "POBoxState", "SState" -> {
                                // These three state fields always list the default country's
                                // states, falling back to an empty list when the map has no entry
                                // for that country.
                                if (stateCountryMap.isNotEmpty() && stateCountryMap.containsKey(SCMCountry.DEFAULT_COUNTRY_CODE)) {
                                    stateCountryMap[SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                                } else ArrayList()
                            }
                            else -> stateCountryMap[countryUSA?.countryCode ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                        }
                    }
                    "Country", "FCountry" -> countries as ArrayList<OptionItem>
                    "MilStates" -> getAeAPAAOptions()
                    "AE_AP_AA" -> Utility.getAeApAA()
                    "APO_FPO_DPO" -> Utility.getAPO_FPO_DPO()
                    "AccessInstruction" -> getAccessInstructionsOptions()
                    "NAIC" -> getMNAICSOptions()
                    else -> stateCountryMap[countryUSA?.countryCode ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                }
            }

            override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
                return when (registrationData.name) {
                    "State" -> {
                        // FState is locked until the country field has a saved selection, and
                        // stays locked if the form has no country field at all.
                        if (registrationData.parameterName == "FState") {
                            val countryRegData = getRegistrationDataByParameterNameBase("country", registrationForms)
                            if (countryRegData != null) {
                                val response =
                                    Utility.getDynamicFormSelectSavedResponse(countryRegData)
                                response.selectedItem != null || isNonEmptyString(response.selectedItem?.optionId)
                            } else {
                                false
                            }
                        } else {
                            true
                        }
                    }
                    "Country", "FCountry", "MilStates", "AE_AP_AA", "APO_FPO_DPO", "AccessInstruction", "NAIC", "SState", "POBoxState" -> true
                    else -> false
                }
            }

            override fun getError(registrationData: RegistrationData): String {
                return when (registrationData.parameterName) {
                    "FState" -> {
                        // The hint about choosing a country first is shown only when a country
                        // field exists to choose from.
                        if (getRegistrationDataByParameterNameBase("country", registrationForms) != null) {
                            "Please select country first."
                        } else {
                            "Some error occurred"
                        }
                    }
                    else -> "Some error occurred."
                }
            }

            override fun onItemSelected(registrationData: RegistrationData, selectedItem: OptionItem) {
                // The layout is rebuilt only when the chosen field carries non-empty sub-forms, so
                // dependent fields can appear or disappear.
                registrationData.subFormsData?.let {
                    if (it.isNotEmpty()) {
                        rearrangeItems(false)
                    }
                }
            }
        }
    }

    var selectedAccountOption: OptionItem? = null
        private set
    private lateinit var outageViewModel: OutageViewModel

    var selectedPropertyAddress: PropertyAddress? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(getLabelText(R.string.ML_Stop_Service))
    }

    override fun onBackPressed(): Boolean {
        // Back steps through the stepper pages; at the first page it returns false so the host
        // handles the press.
        if (currentStep > 0) {
            loadPrevPage()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so recreating only the view does not log a second page view.
        SCMAnalyticsUtils.logR2Event("page_view", "Stop Service")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = StopServiceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state map must be filled before the adapters are built, because the select callback
        // reads the lateinit map and would throw if it were still unset.
        initCountryMap()
        // Created before pre-filling so the account fields below have an object to write into.
        validateAccountData = ValidatedAccount()
        if (Utility.isUserLoggedIn()) {
            initAccountData()
        }
        initializeStepper()
        setUpRecycleView()
        initRecycleViewAdapter()
        initRegistrationForm()
        rearrangeItems()
        // Pre-filling runs only after the forms are built and ordered, so the values land in
        // existing fields.
        if (Utility.isUserLoggedIn()) {
            preFillValues()
            // Account, premise and customer numbers come from the default service address; the
            // eligibility check below needs all three already set.
            validateAccountData?.accountNumber =
                Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            validateAccountData?.premiseNumber =
                Utility.getDefaultServiceAddress()?.premiseNumber.clean()
            validateAccountData?.customerNumber =
                Utility.getDefaultServiceAddress()?.customerNumber.clean()

            checkPremiseEligibility()
        }
        setListenerOnWidgets()
        fetchStatesForCountry()
    }

    override fun initViewModel() {

        viewModel = s0_2(this).b(ServiceViewModel::class.java)
        outageViewModel = s0_2(this).b(OutageViewModel::class.java)

    }

    override fun onMailingAddressClick(dada: ValidateMailingAddressData) {
    }

    override fun getTimeSlotCallbackBase(): TimeSlotAdapterDelegate.TimeSlotCallback {
        return object : TimeSlotAdapterDelegate.TimeSlotCallback {
            /**
             * Every slot field shares the single date the fragment holds, whatever field is asked.
             */
            override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
                return selectedDateSlot
            }

            override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem>? {
                // The time slots offered depend on the currently selected date slot.
                return getTimeSlotOptionsBase(selectedDateSlot, accountEligibility)
            }

            override fun onTimeSlotSelected(registrationData: RegistrationData, optionItem: OptionItem) {
                // Matched on id without regard to case; stays null when eligibility has no slots
                // or none match.
                selectedTimeSlot =
                    accountEligibility?.timeSlots?.firstOrNull { it.id.equals(optionItem.optionId, ignoreCase = true) }
            }
        }
    }

    override fun onReviewEditClick(item: RegistrationData?) {

        // Editing the appointment date from the review lowers the step once more before going
        // back, so it lands one page earlier than other review edits.
        if(item?.id == "reviewAppointmentDate"){
            currentStep--
        }

        loadPrevPage()
    }
}
