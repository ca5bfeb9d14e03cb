package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.usage.model.Meter

class TransferServiceFragment : BaseServiceFragment() {

    private val registrationForms = ArrayList<RegistrationForm>()
    private val renderingItems = ArrayList<RegistrationData>()
    private lateinit var binding: StartServiceFragmentBinding
    private var selectedPemise: OptionItem? = null
    private var isUsernameAvailable = false
    private var currentStep = 0
    private var bpNumber: String = ""
    private var mSelectedPropertyMoveIn: PropertyAddress? = null
    private var selectedPropertyAddressMoveIn: PropertyAddress? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null

    // Move out Details
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    private val metersMoveOut: ArrayList<Meter> = ArrayList()
    private var accountEligibilityMoveOut: AccountEligibility? = null

    internal fun loadNextPage() {
        // Increments, then clamps to the last form index. With no forms this yields -1.
        currentStep = 
            Math.min(registrationForms.size - 1, ++currentStep)
        var isUserAcountAlreadyRegistered = false
        val isLoggedIn = SharedUser.isLoggedIn()

        // Skip the user name step when the account is already registered
        if (!isLoggedIn) {
            // Pre-login, step 8 is the user name step. A registered move-out account jumps past it
            // to 9 without re-clamping, and is flagged so the already-registered ticket is created
            // below.
            if (currentStep == 8) {
                if (parse(validateAccountDataMoveOut?.isAccountRegistered)) {
                    currentStep++
                    isUserAcountAlreadyRegistered = true
                }
            }
        }
        if (currentStep == 0) {
            bpNumber = ""
        } else if (currentStep == 1) {
            isUsernameAvailable = false
        }
        // create the move out / move in date ticket once the date page is passed
        if (!isLoggedIn && currentStep == 3) {
            createMoveOutDateC4CTicket()
        } else if (isLoggedIn && currentStep == 2) {
            createMoveOutDateC4CTicket()
        } else if (!isLoggedIn && currentStep == 9) {
            createMoveInDateC4CTicket()
        } else if (isLoggedIn && currentStep == 7) {
            createMoveInDateC4CTicket()
        }

        // Only set by the forward skip above, so going back never creates this ticket.
        if (isUserAcountAlreadyRegistered) {
            createUserAlreadyRegisteredC4CTicket()
        }

        // disable the validation check of all rendered items
        for (i in renderingItems.indices) {
            val item = renderingItems[i]
            val registrationValidation = item.registrationValidation
                ?: continue
            registrationValidation.needValidationCheck = false
        }
        rearrangeItems()
        updateUI()
        // Cleared on every page change, forward or back.
        selectedValidMailingAddressDataMoveIn?.selectedLine = ""
        logR2Event("page_view");
    }

    private fun loadPrevPage() {
        currentStep = 
            Math.max(0, --currentStep)

        val isLoggedIn = SharedUser.isLoggedIn()
        // Skip the user name step when the account is already registered
        if (!isLoggedIn) {
            // Mirrors the forward skip: going back from 9 lands on 8, which is stepped over again
            // to 7 for a registered account.
            if (currentStep == 8) {
                if (parse(validateAccountDataMoveOut?.isAccountRegistered)) {
                    currentStep--
                }
            }
        }

        rearrangeItems()
        updateUI()
        selectedValidMailingAddressDataMoveIn?.selectedLine = ""
        logR2Event("page_view");
    }

    /**
     * Branches that call a view-model request do not advance here. Only the
     * preFillValues/loadNextPage branches move to the next page immediately.
     */
    private fun performNextClickPostLogin() {
        when (currentStep) {
            0 -> {
                hitApiToGetAddress()
            }

            1 -> {
            }

            2 -> {
                preFillDateSlotsData()
            }

            3 -> {
                if (isMeterNumberSelected) {
                    showLoader()
                    var meterNumber: String? = ""
                    val registrationData = getRegistrationDataByParameterName("MeterNumber")
                    // A missing saved value leaves the meter number as an empty string.
                    if (registrationData?.savedResponse?.value != null) meterNumber =
                        registrationData.savedResponse?.value
                    viewModel.searchMeterPropertyMeter(meterNumber)
                } else {
                    preFillValues()
                    loadNextPage()
                }
            }

            4 -> {
                checkPremiseEligibilityMoveIn()
                prefillUserMoveInDetails()
            }

            5 -> {
                var primaryPhoneNumber: String? = null
                getRegistrationDataByParameterName("primaryPhoneMoveIn")?.let{
                    primaryPhoneNumber = Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
                }
                var secondaryPhoneNumber: String? = null
                getRegistrationDataByParameterName("secondaryPhoneMoveIn")?.let{
                    secondaryPhoneNumber = Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
                }

                // If neither phone field exists, both values are null and compare equal, so the
                // dialog is shown as well.
                if (primaryPhoneNumber == secondaryPhoneNumber) {
                    SCMAlertDialog.showDialog(
                        getLabelText(R.string.ML_Primar_And_Additional_Can_not_be_same),
                        requireActivity()
                    )
                    return
                }
                showLoader()
                // This local shadows the bpNumber field, which is not changed here.
                val bpNumber: String? = if (SharedUser.isLoggedIn()) {
                    SharedUser.loggedInBPNumber
                } else{
                    validateAccountDataMoveOut?.customerNumber.clean()
                }
                // An empty premise id is sent when no premise is selected.
                val premise = if(selectedPemise != null) selectedPemise?.optionId.orEmpty() else ""
                viewModel.checkHardStopStatus(bpNumber, premise, "2")
            }

            6 -> {
                // Next stays enabled only while the checkbox response is exactly "1".
                binding.btnNext.isEnabled = getRegistrationDataByParameterName("checkBoxTextView")?.savedResponse?.value == "1"
                hitApiToVerifyMobile()
            }

            7 -> {
                hitApiPreRequisiteSubmit()
            }

            else -> {
                preFillValues()
                loadNextPage()
            }
        }
    }

    private fun performNextClickPreLogin() {
        when (currentStep) {
            0 -> {
                validateFirstPageInformation()
            }

            1 -> {
                preFillValues()
                loadNextPage()
            }

            2 -> {
                preFillValues()
                loadNextPage()
            }

            3 -> {
                validateMoveInServiceAddressValidation()
            }

            4 -> {
            }

            5 -> {
                validateMoveInPersonalInfo()
            }

            6 -> {
                preFillValues()
                loadNextPage()
            }

            7 -> {
                preFillValues()
                loadNextPage()
            }

            8 -> {
                var userName: String? = ""
                val registrationData = getRegistrationDataByParameterName("userName")
                // A null saved value keeps userName as an empty string.
                if (registrationData?.savedResponse?.value != null) {
                    userName = registrationData.savedResponse.value
                }
                // Cleared before the availability request, so registration counts as not skipped.
                isRegistrationSkipped = false
                showLoader()
                viewModel.checkAvailableUserName(userName)
            }

            9 -> {
                doTransferServiceExecution()
            }

            else -> {
                preFillValues()
                loadNextPage()
            }
        }
    }

    private var isRegistrationSkipped = true

    /**
     * A null date leaves the saved response unchanged.
     */
    private val onDatePickerDateSelected: CalendarAdapterDelegate.SelectDateCallback =
        CalendarAdapterDelegate.SelectDateCallback { registrationData, selectedDate ->
            selectedDate?.let {
                registrationData.setSavedResponse(
                    "",
                    Utility.getDateString(it, Utility.userFriendlyDateFormat)
                )
            }
        }

    /**
     * Fills the move-out date only when it is still empty, so an earlier choice is kept. The base
     * date callback is notified with the same date.
     */
    private fun preFillDateSlotsData() {
        val data = getRegistrationDataByParameterName("appoinmentDate")
        if (data != null) {
            if (isEmptyString(data.savedResponse.value)) {
                accountEligibilityMoveOut?.let {
                    data.setSavedResponse("",Utility.getDateString(it.preferredDate, Utility.userFriendlyDateFormat))
                    getCalendarDatePickerCallbackBase().onDateSelected(data, it.preferredDate)
                }
            }
        }

        val firstAvailableStopDateText = getRegistrationDataByParameterNameBase("lblStopServiceDate", registrationForms)
        if (firstAvailableStopDateText != null) {
            // Rebuilt from the resource text each time, so the date in the label is always the
            // current one. If accountEligibilityMoveOut is null, the template inserts the text
            // "null".
            var label = getLabelText(R.string.ML_The_First_Available_Stop_Service_Date)
            label = label.replace("[FIRST_DATE]", "<b>${accountEligibilityMoveOut?.startDateFormatted}</b>", false)
            firstAvailableStopDateText.label = label
        }
    }

    private fun preFillDateSlotsDataMailingAddressMoveIn() {
        val data = getRegistrationDataByParameterName("appoinmentDateMoveIn")
        if (data != null) {
            if (isEmptyString(data.savedResponse.value)) {
                accountEligibilityMoveIn?.let {
                    data.setSavedResponse("",Utility.getDateString(it.preferredDate, Utility.userFriendlyDateFormat))
                    getCalendarDatePickerCallbackBase().onDateSelected(data, it.preferredDate)
                }
            }
        }

        val firstAvailableStartDateText = getRegistrationDataByParameterNameBase("lblavaildatestartservice", registrationForms)
        if (firstAvailableStartDateText != null) {
            // Replaces the placeholder in the current label. After the first call the placeholder
            // is gone, so later eligibility changes do not show up.
            firstAvailableStartDateText.label = firstAvailableStartDateText.label.replace("[DATE]", "<b>${accountEligibilityMoveIn?.startDateFormatted}</b>", false)
        }

        prefillMoveInMailingAddress()
    }

    /**
     * Same prefill as preFillDateSlotsData, but it notifies this fragment's own callback instead
     * of the base one, and it leaves the label alone.
     */
    private fun preFillDateSlotsDataMoveOut() {
        val data = getRegistrationDataByParameterName("appoinmentDate")
        if (data != null) {
            if (isEmptyString(data.savedResponse.value)) {
                accountEligibilityMoveOut?.let {
                    data.setSavedResponse("",Utility.getDateString(it.preferredDate, Utility.userFriendlyDateFormat))
                    onDatePickerDateSelected.onDateSelected(data, it.preferredDate)
                }
            }
        }
    }

    private fun preFillExistingCoAppInfo() {
        // Does nothing without co-applicant data. Otherwise the field is filled and locked against
        // editing.
        coApplicantAccountData ?: return

        val data = getRegistrationDataByParameterName("existingCoApp")
        if (data != null) {
            data.setSavedResponse(data.id, coApplicantAccountData?.customerName.orEmpty())
            data.isDisabled = true
        }
    }

    private fun preFillMap() {
        if (validateAccountDataMoveOut != null) {
            val data = getRegistrationDataByParameterName("premiseMap")
            if (data != null) {
                validateAccountDataMoveOut?.let {
                    // The stop mapping is used here. preFillMapMoveOut uses mapFromValidateAddress
                    // with the move-out meters instead.
                    val propertyAddress = PropertyAddress.mapFromValidateAddressStop(it)
                    val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(data)
                    savedResponse.propertyAddress = propertyAddress;
                    // The address is stored as the JSON text of the saved response, keyed by the
                    // item id.
                    data.setSavedResponse(data.id, "${savedResponse.jsonObject}")
                }
            }
        }
    }
    // prefill service address user want to move in
    private fun preFillMapMoveIn() {
        // The same move-in address is written to both the residential and the community map
        // fields, whichever of them exist.
        if (selectedPropertyAddressMoveIn != null) {
            val dataRes = getRegistrationDataByParameterName("transferMoveInMapRes")
                val communityData = getRegistrationDataByParameterName("transferMoveInMapCom")
            if (dataRes != null) {
                    val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(dataRes)
                    savedResponse.propertyAddress = selectedPropertyAddressMoveIn
                    dataRes.setSavedResponse(dataRes.id, "${savedResponse.jsonObject}")
            }
                if (communityData != null) {
                    val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(communityData)
                    savedResponse.propertyAddress = selectedPropertyAddressMoveIn
                    communityData.setSavedResponse(communityData.id, "${savedResponse.jsonObject}")
                }
        }
    }

    private fun preFillMapMoveOut() {
        if (validateAccountDataMoveOut != null) {
            val data = getRegistrationDataByParameterName("transferMoveOutMap")
            if (data != null) {
                validateAccountDataMoveOut?.let {
                    val propertyAddress = PropertyAddress.mapFromValidateAddress(it, metersMoveOut)
                    val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(data)
                    savedResponse.propertyAddress = propertyAddress;
                    data.setSavedResponse(data.id, "${savedResponse.jsonObject}")
                }
            }
        }
    }


    private var accountEligibilityMoveIn: AccountEligibility? = null
    private var coApplicantAccountData: AccountData? = null
    private var isMeterNumberSelected = false
    lateinit var viewModel: ServiceViewModel

    private fun preFillMapStartService() {
        if (mSelectedPropertyMoveIn !=null) {
            val data = getRegistrationDataByParameterName("premiseMapStart")
            if (data != null) {
                val savedResponse = Utility.getDynamicFormAutocompleteServiceAddSavedResponse(data);
                savedResponse.propertyAddress = mSelectedPropertyMoveIn
                data.setSavedResponse(data.id, "${savedResponse.jsonObject}")
            }
        }
    }


}
