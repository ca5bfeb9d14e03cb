package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.databinding.EditServiceRequestFragmentBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import java.util.Date

class EditServiceRequestFragment : BaseServiceFragment() {

    private lateinit var binding: EditServiceRequestFragmentBinding
    private lateinit var viewModel: ServiceViewModel
    private var accountEligibility: AccountEligibility? = null
    private var customerNumber: String = ""
    private val RESIDENTIAL_USER: Int = 1
    private val COMMERCIAL_USER: Int = 2
    private var isMailingSame: Boolean = false
    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedPemise: OptionItem? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var countryUSA: SCMCountry? = null
    /**
     * The country list is read once when the fragment is constructed. The "Foreign" choice can
     * refresh it later.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var selectedDateSlot: DateSlotData? = null
    private var selectedTimeSlot: TimeSlotData? = null
    private var oldPreferredDate: TimeSlotData? = null
    private var currentUserSelectionCriteria: String = "NO_CO_APP_SSN_NO_CREDIT"

    private var verifiedDialogListener: VerifiedAddressSelectionDialogFragment.VerifiedAddressListener =
        object : VerifiedAddressSelectionDialogFragment.VerifiedAddressListener {
            override fun onVerifiedAddressSelected(
                verifiedAddress: VerifiedAddress,
                streetNumber: String
            ) {
                // The fields are written through safe calls, so with no mailing-address data
                // nothing is filled, yet the list is still re-rendered and the request below is
                // still sent. selectedLine is cleared so the verified parts replace the chosen
                // line.
                selectedValidMailingAddressData?.selectedLine = ""
                selectedValidMailingAddressData?.apartmentNumber =
                    verifiedAddress.apartmentNumber
                selectedValidMailingAddressData?.city = verifiedAddress.city
                selectedValidMailingAddressData?.houseNumber =
                    verifiedAddress.houseNumber
                selectedValidMailingAddressData?.poBox = verifiedAddress.poBox
                selectedValidMailingAddressData?.state =
                    verifiedAddress.region
                selectedValidMailingAddressData?.postalCode =
                    verifiedAddress.postalCode
                selectedValidMailingAddressData?.country =
                    verifiedAddress.country
                selectedValidMailingAddressData?.street =
                    verifiedAddress.street
                selectedValidMailingAddressData?.apply {
                    setMailingAddressToView(this, registrationForms)
                }
                rearrangeItems()
                // The interaction is tagged "Start Service" for logged-in users and "UnAuth Start
                // Service" otherwise. It is sent only after a verified address is picked.
                viewModel.createC4CRequest(
                    customerNumber,
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                    UserBehaviourUtils.Service.getEligibleMailingAddress(),
                    null,
                    extraC4CParams(),
                    getC4cTicketNotesForEligibleMailingAddress(),
                    selectedPropertyAddress?.premiseId.clean(),
                    getContractAccountNumber()
                )
            }

            // Skipping verification keeps the address as entered and only re-renders the list.
            override fun onSkipAddressVerification() {
                rearrangeItems()
            }
        }

    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = ArrayList()
    private var timeSlotOptions: ArrayList<OptionItem> = ArrayList()
    private var newUnit: String = ""
    private var suggAddrSelection: String = ""

    private var mSelectedProperty: PropertyAddress? = null
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>

    private val timeSlotCallback: TimeSlotAdapterDelegate.TimeSlotCallback =
        object : TimeSlotAdapterDelegate.TimeSlotCallback {
            override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem>? {
                return getTimeSlotOptions()
            }

            override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
                return selectedDateSlot
            }

            override fun onTimeSlotSelected(
                registrationData: RegistrationData,
                optionItem: OptionItem
            ) {
                // The time slot id is matched ignoring case. No match, or no eligibility, leaves
                // the slot null.
                selectedTimeSlot =
                    accountEligibility?.timeSlots?.find { it.id.equals(optionItem.optionId, true) }
            }
        }
    private val onDatePickerDateSelected: CalendarAdapterDelegate.SelectDateCallback =
        object : CalendarAdapterDelegate.SelectDateCallback {
            // Until eligibility loads, no dates are enabled, and both the min and max date fall
            // back to now.
            override fun getEnabled(registrationData: RegistrationData): List<Date> {
                return accountEligibility?.enabledDates ?: arrayListOf()
            }

            override fun getMinDate(registrationData: RegistrationData): Date {
                return accountEligibility?.fromDate ?: Date()
            }

            override fun getMaxDate(registrationData: RegistrationData): Date {
                return accountEligibility?.toDate ?: Date()
            }

            override fun onDateSelected(registrationData: RegistrationData, date: Date) {
                // The previous time slot is kept before the reset below wipes it.
                oldPreferredDate = selectedTimeSlot
                selectedTimeSlot = null

                // If no date slot matches the date, the time slot stays null. Otherwise the first
                // slot of that day is preselected.
                selectedDateSlot = accountEligibility?.getDateSlot(date)
                selectedDateSlot?.apply {
                    selectedTimeSlot =
                        accountEligibility?.getAllTimeSlot(this)?.firstOrNull()
                }
                // The saved appointment time is cleared so the time field no longer shows a slot
                // picked for the previous date. The parameter name must keep this exact spelling
                // to be found.
                getRegistrationDataByParameterName("appoinmentTime")?.setSavedResponse(
                    "",
                    ""
                )
                rearrangeItems(false)
            }
        }
    private val onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged =
        object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
            override fun onRadioGroupSelectionChanged(data: RegistrationData) {
                setMeterNumberSelected(
                    data.savedResponse.value.equals(
                        "Meter Number",
                        true
                    )
                )
                rearrangeItems(false)
                // Countries are fetched only for "Foreign", and only while the list has at most
                // one entry, so a full list is never fetched again.
                if (data.savedResponse.value.equals(
                        "Foreign",
                        true
                    ) && (countries.isEmpty() || countries.size == 1)
                ) {
                    fetchCountries()
                }
            }
        }
    private val onCheckboxSelectionChanged: CheckboxAdapterDelegate.OnCheckboxSelectionChanged =
        object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
            override fun onCheckboxSelectionChanged(registrationData: RegistrationData) {
                // These two checkboxes both drive the update button, and each only reacts to its
                // own change. The parameter match is case-sensitive, and only the value "1"
                // enables the button.
                if (registrationData.parameterName.equals("agreeToCreditCheck", false)
                ) {
                    binding.btnUpdate.isEnabled =
                        getRegistrationDataByParameterName("agreeToCreditCheck")?.savedResponse?.value?.equals(
                            "1"
                        ) == true
                }
                if (registrationData.parameterName.equals("checkBoxTextView", false)
                ) {
                    binding.btnUpdate.isEnabled =
                            getRegistrationDataByParameterName("checkBoxTextView")?.savedResponse?.value?.equals(
                                "1"
                            ) == true
                }
                // While "same as service address" is checked, AddressTypes is locked and forced to
                // the "ctr22"/"Standard" option. Unchecking unlocks it but keeps whatever value it
                // holds.
                if (registrationData.parameterName.equals("isMailingSame", true)) {
                    isMailingSame =
                        getRegistrationDataByParameterName("isMailingSame")?.savedResponse?.value=="1"
                    val addressTypesData = getRegistrationDataByParameterName("AddressTypes")
                    addressTypesData?.isDisabled = isMailingSame
                    if (isMailingSame == true) addressTypesData?.setSavedResponse("ctr22","Standard")
                    fillMailingAddress(isMailingSame)
                    rearrangeItems()
                }
                // A checkbox that owns sub-forms re-renders so those sub-forms appear or disappear
                // with it.
                if (!registrationData.subFormsData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }
        }

    private val accountDropDownDelegateCallback: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback =
        EditServiceRequestFragmentAccountDropDownDelegateCallback()

    private val selectDelegateCallback =
        object : SelectAdapterDelegate.SelectDelegateCallback {
            override fun getError(registrationData: RegistrationData): String {
                // The message depends on whether a country field exists in the form, not on its
                // selected value.
                if (registrationData.parameterName == "FState") {
                    val countryData = getRegistrationDataByParameterName("country")
                    return if (countryData != null) {
                        "Please select country first."
                    } else {
                        "Some error occurred"
                    }
                }
                return "Some error occurred."
            }

            override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
                // Only the listed names open a chooser. "State" is gated for FState, which is
                // never selectable when the form has no country field. Any other name is not
                // selectable.
                return when (registrationData.name) {
                    "AccessInstruction",
                    "APO_FPO_DPO",
                    "AE_AP_AA",
                    "MilStates",
                    "SState",
                    "FCountry", "Country",
                    "NAIC", "premiseSelect" -> true

                    "State" -> {
                        if (registrationData.parameterName == "FState") {
                            val countryData = getRegistrationDataByParameterName("country")
                            if (countryData != null) {
                                val selectedSavedResponse =
                                    Utility.getDynamicFormSelectSavedResponse(countryData)
                                if (selectedSavedResponse.selectedItem == null) {
                                    selectedSavedResponse.selectedItem?.optionId.isNonEmptyString()
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                        } else {
                            true
                        }
                    }
                    else -> false
                }
            }

            // stateCountryMap is lateinit, so it must be set before any State-type or unmatched
            // field asks for items. Otherwise Kotlin throws UninitializedPropertyAccessException.
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return when (registrationData.name) {
                    "AccessInstruction" -> getAccessInstructionsOptions()
                    "NAIC" -> getMNAICSOptions()
                    "Country", "FCountry" -> countries as ArrayList<OptionItem>
                    "State" -> {
                        // These three state fields always list the default country's states,
                        // whatever countryUSA holds.
                        when (registrationData.parameterName) {
                            "FState", "POBoxState", "SState" ->
                                stateCountryMap[SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                            else -> stateCountryMap[countryUSA?.countryCode
                                ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                        }
                    }
                    "MilStates" -> getAeAPAAOptions()
                    "AE_AP_AA" -> Utility.getAeApAA()
                    "APO_FPO_DPO" -> Utility.getAPO_FPO_DPO()
                    "premiseSelect" -> getPremises()
                    else -> stateCountryMap[countryUSA?.countryCode
                        ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                }
            }

            override fun onItemSelected(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {
                // Any premise choice enables update. Only a PropertyAddress payload changes the
                // selected property, prefills the map data and re-renders.
                if (registrationData.parameterName.equals("premiseSelect", false)) {
                    selectedPemise = selectedItem
                    binding.btnUpdate.isEnabled = true
                    (selectedItem as? OptionItemImpl)?.property?.let {
                        if (it is PropertyAddress) {
                            selectedPropertyAddress = it
                            prefillMapData()
                            rearrangeItems()
                        }
                    }
                }

                // Items with children re-render so dependent fields follow the new selection.
                if (!registrationData.childRegistrationData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }
        }
    /**
     * A clicked property is stored apart from selectedPropertyAddress, which is set only from the
     * premise dropdown.
     */
    private val propertySelectionCallback = object : PropertySelectionCallback {
        override fun onPropertyClicked(property: PropertyAddress) {
            mSelectedProperty = property
            binding.btnUpdate.isEnabled = true
        }
    }

}
