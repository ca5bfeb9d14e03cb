package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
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
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import com.pelnelio.scm.module.usage.model.Meter
import java.util.Date

/**
 * Form fragment for transferring service. Move-out and move-in keep separate eligibility, date and
 * time-slot state, so each calendar reads its own window and enabled dates.
 */
class TransferServiceFragment : BaseServiceFragment() {

    lateinit var viewModel: ServiceViewModel

    private lateinit var binding: StartServiceFragmentBinding

    /**
     * Read once when the fragment is created; refreshed by fetchCountries when the "Foreign"
     * option is picked.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>
    private var countryUSA: SCMCountry? = null


    private val accountsArrayList: ArrayList<ServiceAddress> = ArrayList()
    private val accountsArrayListOptions: ArrayList<OptionItem> = ArrayList()
    private var selectedAccount: ServiceAddress? = null
    private var selectedAccountOption: OptionItem? = null

    private var timeSlotOptions: ArrayList<OptionItem> = ArrayList()
    private var selectedTimeSlotMoveIn: TimeSlotData? = null
    private var selectedDateSlotMoveIn: DateSlotData? = null
    private var accountEligibilityMoveIn: AccountEligibility? = null
    private var selectedTimeSlotMoveOut: TimeSlotData? = null
    private var selectedDateSlotMoveOut: DateSlotData? = null
    private var accountEligibilityMoveOut: AccountEligibility? = null

    private val COMMERCIAL_USER = 2
    private val RESIDENTIAL_USER = 1
    private var currentUserSelectionCriteria: String = "NO_CO_APP_SSN_NO_CREDIT"

    private val metersMoveOut: ArrayList<Meter> = ArrayList(0)

    private var isResidentialMoveOut: Boolean = true
    private var isMailingSame: Boolean = false

    private var coApplicantList: ArrayList<CoApplicantsData>? = ArrayList()

    private var matCodeData: ArrayList<MatCodeInstallment> = ArrayList()
    private var matCodeDataMoveIn: ArrayList<MatCodeInstallment> = ArrayList()

    private var newUnit: String = ""
    private var suggAddrSelection: String = ""
    private var newUnitMoveIn: String = ""
    private var suggAddrSelectionMoveIn: String = ""

    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()

    private val renderingItems: ArrayList<RegistrationData> = ArrayList()

    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = ArrayList()

    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private var customerNumber: String = ""

    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? =
        null

    var selectedPropertyAddressMoveIn: PropertyAddress? = null

    private var mSelectedPropertyMoveIn: PropertyAddress? = null

    private var mSelectedPropertyMoveInNew: PropertyAddress? = null
    private var selectedPemise: OptionItem? = null

    private var pendingDocs: ArrayList<PreRequisiteSubmitData> = ArrayList()


    private val timeSlotCallback: TimeSlotAdapterDelegate.TimeSlotCallback =
        object : TimeSlotAdapterDelegate.TimeSlotCallback {
            override fun getTimeSlots(registrationData: RegistrationData): ArrayList<OptionItem>? {
                // The same options are returned for every time-slot field; registrationData is not
                // used.
                return getTimeSlotOptions()
            }

            override fun getSelectedDateSlot(registrationData: RegistrationData): DateSlotData? {
                return selectedDateSlotMoveIn
            }

            override fun onTimeSlotSelected(
                registrationData: RegistrationData,
                optionItem: OptionItem
            ) {
                // Slot ids are matched ignoring case; the result is null when move-in eligibility
                // is absent or no id matches.
                selectedTimeSlotMoveIn =
                    accountEligibilityMoveIn?.timeSlots?.find {
                        it.id.equals(optionItem.optionId, ignoreCase = true)
                    }

            }

        }

    private val onDatePickerDateSelected: CalendarAdapterDelegate.SelectDateCallback =
        object : CalendarAdapterDelegate.SelectDateCallback {
            override fun onDateSelected(registrationData: RegistrationData, date: Date) {

                // Only the "appoinmentDate" field, matched ignoring case, is the move-out
                // calendar; every other calendar is treated as move-in.
                if (registrationData.parameterName.equals(
                        "appoinmentDate", ignoreCase = true
                    )
                ) {
                    // The move-out time is cleared first, then set to the first slot of the new
                    // date; a date with no slot, or no eligibility, leaves it null.
                    selectedTimeSlotMoveOut = null
                    selectedDateSlotMoveOut = accountEligibilityMoveOut?.getDateSlot(date)
                    if (selectedDateSlotMoveOut != null) {
                        selectedTimeSlotMoveOut =
                            accountEligibilityMoveOut?.getAllTimeSlot(selectedDateSlotMoveOut!!)
                                ?.firstOrNull()
                    }
                    rearrangeItems(false)


                } else {

                    // A new move-in date clears the chosen time and blanks the saved
                    // "appoinmentTime" response, so a slot from the previous date cannot carry
                    // over; the user must pick again.
                    selectedTimeSlotMoveIn = null
                    selectedDateSlotMoveIn = accountEligibilityMoveIn?.getDateSlot(date)
                    getRegistrationDataByParameterName("appoinmentTime")?.setSavedResponse(
                        "",
                        ""
                    )
                    rearrangeItems(false)
                }
            }

            override fun getMaxDate(registrationData: RegistrationData): Date {
                return if (registrationData.parameterName.equals(
                        "appoinmentDate", ignoreCase = true
                    )
                ) {
                    // With no eligibility loaded, min and max both fall back to the current time,
                    // limiting the picker to today.
                    accountEligibilityMoveOut?.toDate ?: Date()
                } else {
                    accountEligibilityMoveIn?.toDate ?: Date()
                }
            }

            override fun getMinDate(registrationData: RegistrationData): Date {
                return if (registrationData.parameterName.equals(
                        "appoinmentDate", ignoreCase = true
                    )
                ) {
                    accountEligibilityMoveOut?.fromDate ?: Date()
                } else {
                    accountEligibilityMoveIn?.fromDate ?: Date()
                }

            }

            override fun getEnabled(registrationData: RegistrationData): MutableList<Date> {
                return if (registrationData.parameterName.equals(
                        "appoinmentDate", ignoreCase = true
                    )
                ) {
                    // An empty list is returned when move-out eligibility has not been loaded.
                    accountEligibilityMoveOut?.enabledDates ?: ArrayList()
                } else {
                    accountEligibilityMoveIn?.enabledDates ?: ArrayList()
                }
            }

        }

    private val onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged =
        object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
            override fun onRadioGroupSelectionChanged(data: RegistrationData) {
                // Every radio change recomputes this, so a change in any other group sets
                // meter-number selection to false.
                setMeterNumberSelected(
                    (data.savedResponse.value.equals("Meter Number", ignoreCase = true))
                )

                // For the "everyone moving out" question, Next is enabled only by "Yes".
                if (data.id == "IsEveryoneMovingOutId") {
                    binding.btnNext.isEnabled =
                        data.savedResponse.value.equals("Yes", ignoreCase = true)
                }
                rearrangeItems(false)

                if (data.savedResponse.value.equals("Foreign", ignoreCase = true)) {
                    // Countries are refetched only when the list holds at most one entry.
                    if (countries.isEmpty() || countries.size == 1) {
                        fetchCountries()
                    }
                }
            }

        }

    private val onCheckboxSelectionChanged: CheckboxAdapterDelegate.OnCheckboxSelectionChanged =
        object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
            override fun onCheckboxSelectionChanged(registrationData: RegistrationData) {

                if (registrationData.parameterName == "lblstartmailingservcieMoveIn") {
                    // Prefill runs only on checking ("1"); unchecking leaves prefilled values in
                    // place.
                    if (getRegistrationDataByParameterName("lblstartmailingservcieMoveIn")?.savedResponse?.value == "1") {
                        prefillUserMoveInDetails()
                    }
                }
                if (registrationData.parameterName == "checkBoxTextView") {
                    binding.btnNext.isEnabled =
                        getRegistrationDataByParameterName("checkBoxTextView")?.savedResponse?.value == "1"
                }
                if (registrationData.parameterName == "isMailingSame") {
                    isMailingSame =
                        getRegistrationDataByParameterName("isMailingSame")?.savedResponse?.value == "1"
                    getRegistrationDataByParameterName("addressTypeMoveIn")?.setDisabled(
                        isMailingSame
                    )

                    if (isMailingSame) {
                        getRegistrationDataByParameterName("addressTypeMoveIn")?.setSavedResponse(
                            "StandardMoveIn",
                            "Standard"
                        )
                    }

                    // Order matters: the disabled flag and the forced "Standard" type are set
                    // before this first rebuild so the address-type sub-form matches, then the
                    // prefilled values need the second rebuild below to show.
                    rearrangeItems()

                    prefillMoveInMailingAddress(isMailingSame)

                    rearrangeItems()
                }



                // Only checkboxes with sub-forms trigger a rebuild, so their nested fields appear
                // or disappear.
                if (!registrationData.subFormsData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }
        }

    private val accountDropDownDelegateCallback: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback =
        object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return getAccountsArrayListOptions()
            }

            override fun getSelectedItem(registrationData: RegistrationData): OptionItem? {
                // A resolved account takes priority over the stored option; name and description
                // are both nickname, a space, then the account's toString.
                if (getSelectedAccount() != null)
                    return OptionItemImpl(
                        optionId = getSelectedAccount()?.serviceAccountNumber.parseString(),
                        optionName = getSelectedAccount()?.accountNickName.parseString() +
                                " " +
                                getSelectedAccount().toString().parseString(),
                        optionDescription = getSelectedAccount()?.accountNickName.parseString() +
                                " " +
                                getSelectedAccount().toString().parseString()
                    )
                return getSelectedAccountOption()
            }

            override fun setSelectedItem(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {
                setSelectedAccountOption(selectedItem)
                // The option is matched to an account by serviceAccountNumber, ignoring case. With
                // no match the previous selectedAccount is kept, and the customer lookup below
                // runs for that account.
                val selectedAccount =
                    getAccountsArrayList().firstOrNull { account ->
                        getSelectedAccountOption()?.optionId?.equals(
                            account.serviceAccountNumber,
                            ignoreCase = true
                        ) == true
                    }
                selectedAccount?.let {
                    setSelectedAccount(
                        selectedAccount
                    )
                }

                fetchCustomerDetailsIfNeeded(
                    customerNumber = getSelectedAccount()?.customerNumber.parseString()
                )
                preFillValidateAccountDataPostLogin()
                recyclerViewAdapter.notifyDataSetChanged()
            }

        }

    private val selectDelegateCallback: SelectAdapterDelegate.SelectDelegateCallback =
        object : SelectAdapterDelegate.SelectDelegateCallback {
            override fun getError(registrationData: RegistrationData): String {
                // If no "country" field exists the generic message is returned, otherwise the user
                // is asked to pick a country first.
                if (registrationData.parameterName == "FState") {
                    if (getRegistrationDataByParameterName("country") == null) {
                        return "Some error occurred"
                    } else {
                        return "Please select country first."
                    }
                }

                return "Some error occurred."
            }

            // The generic casts are unchecked, so a list of the wrong element type fails only when
            // an element is read. stateCountryMap must be initialised and hold the looked-up key,
            // or the cast of a null lookup throws.
            @Suppress("UNCHECKED_CAST")
            override fun getItems(registrationData: RegistrationData): ArrayList<OptionItem> {
                return when (registrationData.name) {

                    "AccessInstruction" -> getAccessInstructionsOptions()

                    "FCountry", "Country", "FCountryMoveIn" -> countries as ArrayList<OptionItem>

                    "State" -> {
                        if (registrationData.parameterName == "FState") {
                            // "FState" always lists the default country's states, whatever country
                            // is chosen; other "State" fields use countryUSA's code, falling back
                            // to the default when countryUSA is null.
                            stateCountryMap[SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                        } else {
                            stateCountryMap[countryUSA?.countryCode ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                        }
                    }

                    "AE_AP_AA", "AE_AP_AAMoveIn" -> Utility.getAeApAA()
                    "APO_FPO_DPO" -> Utility.getAPO_FPO_DPO()
                    "APO_FPO_DPOMoveIn" -> Utility.getAPO_FPO_DPO()
                    "premiseSelect" -> getPremises()

                    "MilStates" -> getAeAPAAOptions()

                    "NAIC" -> getMNAICSOptions()

                    else -> stateCountryMap[countryUSA?.countryCode ?: SCMCountry.DEFAULT_COUNTRY_CODE] as ArrayList<OptionItem>
                }
            }

            override fun isEligibleForSelection(registrationData: RegistrationData): Boolean {
                return when (registrationData.name) {
                    "AccessInstruction",
                    "NAIC",
                    "AE_AP_AAMoveIn",
                    "POBoxState",
                    "AE_AP_AA",
                    "FCountry",
                    "Country",
                    "SStateMoveIn",
                    "SState",
                    "APO_FPO_DPO",
                    "MilStates",
                    "APO_FPO_DPOMoveIn",
                    "premiseSelect", "FCountryMoveIn" -> true

                    "State" -> {
                        if (registrationData.parameterName == "FState") {
                            getRegistrationDataByParameterName("country")?.let {
                                val savedResponse = Utility.getDynamicFormSelectSavedResponse(it)
                                // The "FState" picker opens only once a "country" field exists and
                                // has a selected item; with no such field it stays closed.
                                savedResponse.selectedItem != null || savedResponse.selectedItem?.optionId.isNonEmptyString()
                            } ?: false
                        } else {
                            true
                        }
                    }

                    else -> false
                }
            }

            override fun onItemSelected(
                registrationData: RegistrationData,
                selectedItem: OptionItem
            ) {
                // Next is enabled for any premise pick, but the map prefill and rebuild run only
                // when the option carries a PropertyAddress.
                if (registrationData.parameterName == "premiseSelect") {
                    selectedPemise = selectedItem
                    binding.btnNext.isEnabled = true
                    if (selectedItem is OptionItemImpl) {
                        val property = selectedItem.property
                        if (property is PropertyAddress) {
                            mSelectedPropertyMoveIn = property
                            preFillMapStartService()
                            rearrangeItems()
                        }
                    }
                }
                // Fields with child fields rebuild the list so dependent fields show or hide.
                if (!registrationData.getChildRegistrationData().isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }

        }

    private val propertySelectionCallback: PropertySelectionCallback =
        object : PropertySelectionCallback {
            override fun onPropertyClicked(property: PropertyAddress) {
                // Both move-in property fields take the clicked property.
                mSelectedPropertyMoveIn = property
                mSelectedPropertyMoveInNew = property
                binding.btnNext.isEnabled = true
            }
        }

    private var verifiedDialogListener: VerifiedAddressSelectionDialogFragment.VerifiedAddressListener =
        object : VerifiedAddressSelectionDialogFragment.VerifiedAddressListener {
            // Skipping moves on without touching the stored mailing address.
            override fun onSkipAddressVerification() {
                rearrangeItems()
                loadNextPage()
            }

            override fun onVerifiedAddressSelected(
                verifiedAddress: VerifiedAddress,
                streetNumber: String
            ) {
                // All updates are skipped when selectedValidMailingAddressDataMoveIn is null, yet
                // the request and page change below still run.
                selectedValidMailingAddressDataMoveIn?.selectedLine = ""
                selectedValidMailingAddressDataMoveIn?.apartmentNumber =
                    verifiedAddress.apartmentNumber
                selectedValidMailingAddressDataMoveIn?.city = verifiedAddress.city
                selectedValidMailingAddressDataMoveIn?.houseNumber = verifiedAddress.houseNumber
                selectedValidMailingAddressDataMoveIn?.poBox = verifiedAddress.poBox
                selectedValidMailingAddressDataMoveIn?.state = verifiedAddress.region
                selectedValidMailingAddressDataMoveIn?.postalCode = verifiedAddress.postalCode
                selectedValidMailingAddressDataMoveIn?.country = verifiedAddress.country
                selectedValidMailingAddressDataMoveIn?.street = verifiedAddress.street

                selectedValidMailingAddressDataMoveIn?.let {
                    setMailingAddressToView(
                        it,
                        registrationForms
                    )
                }
                rearrangeItems()
                // The request is raised before moving on; its category type depends on whether a
                // user is logged in.
                viewModel.createC4CRequest(
                    accountNumber = customerNumber,
                    category = "Service Requests",
                    categoryType = if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                    subCategory = UserBehaviourUtils.Service.transferServiceValidateMailingAddressEligible,
                    parameters = extraC4CParams(),
                    ticketNote = getC4cTicketNotesForEligibleMailingAddress(),
                    premiseNumber = selectedPropertyAddressMoveIn?.premiseId.clean(),
                    contractAccountNumber = getContractAccountNumber()
                )
                loadNextPage()
            }
        }

}
