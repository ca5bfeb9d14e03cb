package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class TransferServiceFragment : BaseServiceFragment() {

    private var currentStep = 0
    private var isMailingSame = false

    lateinit var viewModel: ServiceViewModel

    var bpNumber = ""
    var customerNumber: String = ""

    private var validateAccountDataMoveOut: ValidatedAccount? = null

    private var experianCreditProfiles = arrayListOf<ExperianCreditProfile>()
    private var coApplicantList: ArrayList<CoApplicantsData>? = null

    private var isCoAppEnabled = false
    private var isContinueCurrentCoAppEnabled = false

    private var coApplicantAccountData: AccountData? = null

    var suggAddrSelection: String = ""
    var newUnitMoveIn: String = ""
    var suggAddrSelectionMoveIn: String = ""

    val accountsArrayList: ArrayList<ServiceAddress> = arrayListOf()
    val accountsArrayListOptions: ArrayList<OptionItem> = arrayListOf()
    var selectedPropertyAddressMoveIn: PropertyAddress? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null

    fun validateMailingAddressMoveIn(data: ValidateMailingAddressData? = null) {
        // The address is always re-read from registrationForms. The data argument never picks what
        // gets validated; it is only handed on to the view model.
        selectedValidMailingAddressDataMoveIn =
            getSelectedValidMailingAddressDataTransfer(registrationForms)
        // Fields of address type "2" are copied into the street, addressLine2, city and state
        // slots, because those slots are what the validation request below reads.
        if (selectedValidMailingAddressDataMoveIn?.addressType == "2") {
            selectedValidMailingAddressDataMoveIn?.addressLine2 =
                selectedValidMailingAddressDataMoveIn?.cmrOrUnit ?: ""
            selectedValidMailingAddressDataMoveIn?.street =
                selectedValidMailingAddressDataMoveIn?.pscBox ?: ""
            selectedValidMailingAddressDataMoveIn?.state =
                selectedValidMailingAddressDataMoveIn?.aeApAa ?: ""
            selectedValidMailingAddressDataMoveIn?.city =
                selectedValidMailingAddressDataMoveIn?.apoFpo ?: ""
        }

        // When mailing matches the property, or the type is "3", no validation request is made and
        // the flow moves straight to the next page.
        if (isMailingSame || selectedValidMailingAddressDataMoveIn?.addressType == "3") {
            loadNextPage()
        } else {
            showLoader()
            if (data != null) {
                data.addressType =
                    selectedValidMailingAddressDataMoveIn?.addressType.toString()
                viewModel.validateMixedDQMAddressDE(
                    selectedValidMailingAddressDataMoveIn?.street ?: "",
                    selectedValidMailingAddressDataMoveIn?.addressLine2 ?: "",
                    selectedValidMailingAddressDataMoveIn?.postalCode ?: "",
                    selectedValidMailingAddressDataMoveIn?.city ?: "",
                    selectedValidMailingAddressDataMoveIn?.country ?: "",
                    selectedValidMailingAddressDataMoveIn?.state ?: "",
                    selectedValidMailingAddressDataMoveIn,
                    suggAddrSelection,
                    newUnitMoveIn,
                    data
                )
            } else {
                // These are cleared before the request so a unit or suggestion chosen in an
                // earlier attempt is not sent again.
                newUnitMoveIn = ""
                suggAddrSelectionMoveIn = ""
                viewModel.validateMixedDQMAddressDE(
                    selectedValidMailingAddressDataMoveIn?.street ?: "",
                    selectedValidMailingAddressDataMoveIn?.addressLine2 ?: "",
                    selectedValidMailingAddressDataMoveIn?.postalCode ?: "",
                    selectedValidMailingAddressDataMoveIn?.city ?: "",
                    selectedValidMailingAddressDataMoveIn?.country ?: "",
                    selectedValidMailingAddressDataMoveIn?.state ?: "",
                    selectedValidMailingAddressDataMoveIn,
                    suggAddrSelectionMoveIn,
                    newUnitMoveIn,
                    null
                )
            }
        }
    }

    private fun validateMoveInPersonalInfo() {
        showLoader()
        val isCustomerTypeOwner =
            getRegistrationDataById("ctr44")?.savedResponse?.id == "ctr67"
        // Profiles are cleared on every pass so results from an earlier attempt don't pile up with
        // new ones.
        experianCreditProfiles.clear()
        // Owners take the business eligibility check and skip all co-applicant handling.
        if (isCustomerTypeOwner) {
            checkAccountEligibilityBusiness()
        } else {
            // If the field or its saved response is missing, the nullable equals compares null
            // with "ctr56" and yields false, so co-applicants stay off.
            isCoAppEnabled = getRegistrationDataByParameterName("CoAppCustomersTypes")?.savedResponse?.id.equals(
                "ctr56",
                ignoreCase = true
            )

            // Keeping the current co-applicant needs both the "keepCoApp" choice and loaded
            // coApplicantAccountData. Either one missing makes this false.
            isContinueCurrentCoAppEnabled =
                getRegistrationDataByParameterName("existingCoAppOptions")?.savedResponse?.id
                    ?.equals("keepCoApp", ignoreCase = true) == true
                    && coApplicantAccountData != null

            // A logged-in user's customer number comes from the default service address. A guest's
            // comes from the validated move-out account. Either falls back to an empty string.
            if (Utility.isUserLoggedIn()) {
                showLoader()
                if (isCoAppEnabled) {
                    checkCoApplicantExperian()
                } else {
                    showLoader()
                    viewModel.checkAccountEligibilityTransferService(
                        selectedPropertyAddressMoveIn?.premiseNumber ?: "",
                        Utility.getDefaultServiceAddress()?.customerNumber ?: "",
                        ""
                    )
                }
            } else {
                if (isCoAppEnabled) {
                    checkCoApplicantExperian()
                } else {
                    viewModel.checkAccountEligibilityTransferService(
                        selectedPropertyAddressMoveIn?.premiseNumber ?: "",
                        validateAccountDataMoveOut?.bpNumber ?: "",
                        ""
                    )
                }
            }
        }
    }

    private fun validateMoveInServiceAddressValidation() {
        // With no "serviceAddressAuto" field, nothing happens: no loader and no request.
        getRegistrationDataByParameterName("serviceAddressAuto")?.let {
            selectedPropertyAddressMoveIn = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(
                it
            ).propertyAddress
            // Mailing is seeded from the property before the premise eligibility request goes out.
            setMailingAddressAsPropertyAddress()
            showLoader()
            viewModel.getPremiseEligibilityByIdsTransferMoveIn(
                selectedPropertyAddressMoveIn?.premiseNumber ?: ""
            )
        }
    }

    override fun getAnalyticsScreenName(): String {
        // currentStep counts from 0 and the labels count from 1, so step 0 reports "Step 1".
        // Anything above 6 gets the generic name.
        return when (currentStep) {
            0 -> "Transfer Service : Step 1"
            1 -> "Transfer Service : Step 2"
            2 -> "Transfer Service : Step 3"
            3 -> "Transfer Service : Step 4"
            4 -> "Transfer Service : Step 5"
            5 -> "Transfer Service : Step 6"
            6 -> "Transfer Service : Step 7"
            else -> "Transfer Service"
        }
    }

    override fun getCoaAplicantsListData(): ArrayList<CoApplicantsData> {
        // A null list yields a fresh empty list on each call, so callers never get null.
        return coApplicantList ?: arrayListOf()
    }

    private val registrationForms: ArrayList<RegistrationForm> = arrayListOf()

    override fun getAccountDropDownDelegateCallbackBase(): AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {
        return accountDropDownDelegateCallback
    }

    private val onDatePickerDateSelected =
        CalendarAdapterDelegate.SelectDateCallback { date, currentObject ->
            date?.let {
                onDateSelected(
                    date,
                    currentObject as FormData,
                    selectedValidMailingAddressDataForFirstEdit,
                    selectedValidMailingAddressDataTransfer,
                    isMailingSame
                )
            }
        }

    override fun getCalendarDatePickerCallbackBase(): CalendarAdapterDelegate.SelectDateCallback {
        return onDatePickerDateSelected
    }

    private val onCheckboxSelectionChanged =
        CheckboxAdapterDelegate.OnCheckboxSelectionChanged { parameterName, selectedOption ->
            onServiceCheckboxSelectionChanged(parameterName, selectedOption)
        }

    override fun getCheckBoxChangeListenerBase(): CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
        return onCheckboxSelectionChanged
    }

    private val accountDropDownDelegateCallback =
        AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback { parameterName, serviceAddress ->
            if (serviceAddress != null) {
                selectedServiceAddressFirstTimeStart = serviceAddress
                // bpNumber is replaced only when customerNumber is set; otherwise the earlier
                // bpNumber stays.
                if(customerNumber.isNotEmpty()) {
                    bpNumber = customerNumber
                }
            }
        }

    private val propertySelectionCallback = object : PropertySelectionCallback {
        override fun onPropertySelected(streetData: PropertyAddressData?) {
            streetData?.let {
                this@TransferServiceFragment.selectedPropertyAddressMoveIn =
                    streetData.propertyAddress.apply {
                        displayAddress = streetData.addressToDisplay
                    }
                val registrationData = getRegistrationDataByParameterName("serviceAddressAuto")
                registrationData?.savedResponse?.propertyAddressData = streetData
                // Refreshing the adapter row makes the field show the chosen address.
                currentAdapter?.updateDynamicData(
                    registrationData?.dataIndex,
                    registrationData?.value
                )
                setMailingAddressAsPropertyAddress()
            }
        }
    }

    override fun getAutoCompleteSelectionCallback(): PropertySelectionCallback {
        return propertySelectionCallback
    }

}
