package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.convertToJSONString
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import java.util.regex.Pattern

class TransferServiceFragment: BaseServiceFragment() {

    private var accountEligibilityMoveIn: AccountEligibility? = null
    private var accountEligibilityMoveOut: AccountEligibility? = null
    private var customerServiceAddressMoveOut: ServiceAddress? = null
    private var isCoAppEnabled: Boolean = false
    private var isContinueCurrentCoAppEnabled: Boolean = false
    private var isMailingSame: Boolean = false
    private var selectedDateSlotMoveIn: DateSlotData? = null
    private var selectedDateSlotMoveOut: DateSlotData? = null
    private var selectedPropertyAddressMoveIn: PropertyAddress? = null
    private var selectedTimeSlotMoveIn: TimeSlotData? = null
    private var selectedTimeSlotMoveOut: TimeSlotData? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    private lateinit var viewModel: ServiceViewModel
    var customerNumber = ""
    private var coApplicantNumber : String = ""

    // Builds the transfer-service request payload and sends it through the view model.
    private fun doTransferServiceExecution(gateCode: String?) {
        // Values mix strings and integers, so the map is typed Any?.
        val param: HashMap<String, Any?> = HashMap<String, Any?>()
        param["accountCategory"] = ""
        param["premiseType"] = selectedPropertyAddressMoveIn?.accountType.parseString()
        param["scheduleOffFlag"] = selectedDateSlotMoveIn?.schOffFlag ?: ""
        // Only the first contract is used; an empty or missing contract list yields "".
        param["rateCategory"] = (accountEligibilityMoveIn?.contractsData?.firstOrNull()?.rateCategory ?: "")
        param["accessInstructions"] = getAccessInstructionsAPI()
        val isGateCode = getRegistrationDataByParameterName("isGateCode")
        if (isGateCode?.savedResponse?.value == "1") {
            val gateCodeCleaned = getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
            // The gate code goes in only when the form's isGateCode answer is exactly "1"; any
            // other value or a missing field leaves the instructions without it.
            param["accessInstructions"] = String.format(
                "%s GC %s",
                param["accessInstructions"].toString(),
                gateCodeCleaned
            ).clean()
        }
        // This suffix is appended on every request, after any gate code, so it always ends the
        // instructions, e.g. "Dog in yard GC 1234 Ad Hm Adv Aftr Drk".
        param["accessInstructions"] = String.format("%s Ad Hm Adv Aftr Drk", param["accessInstructions"].toString()).clean()
        // A non-empty argument takes precedence over the customerNumber field.
        param["customerNumber"] =
            if (gateCode.isNonEmptyString()) gateCode.clean() else customerNumber
        getRegistrationDataByParameterName("contactPhoneNo")?.let {
            var moveOutPhoneData =
                Utility.getDynamicFormPhoneSavedResponse(
                    it
                )
            param["serviceOrderContactNumber"] = moveOutPhoneData.phoneNumber
        } ?: run { param["serviceOrderContactNumber"] = "" }
        getRegistrationDataByParameterName("optServiceOrder")?.let {
            // Missing opt-in field is sent as 0.
            param["optInText"] = it.savedResponse.value.parseInt()
        } ?: run { param["optInText"] = 0 }
        getRegistrationDataByParameterName("NAICCode")?.let {
            if (it.type == "select") {
                param["naicsCode"] = Utility.getDynamicFormSelectSavedResponse(it).selectedItem?.optionId ?: ""
            }
            param["naicsCode"] = it.savedResponse.value
        } ?: run { param["naicsCode"] = "" }
        // Falls back to a fixed code both when the NAICCode field is absent and when its saved
        // value is empty.
        if (param["naicsCode"]?.toString().isEmptyString()) {
            param["naicsCode"] = "813990"
        }

        param["houseNumber"] =
            selectedValidMailingAddressDataMoveIn?.houseNumber.parseString()
        param["street"] = selectedValidMailingAddressDataMoveIn?.street.parseString()
        param["city"] = selectedValidMailingAddressDataMoveIn?.city.parseString()
        param["country"] =
            selectedValidMailingAddressDataMoveIn?.countryForSAP.parseString()
        param["postalCode"] =
            selectedValidMailingAddressDataMoveIn?.postalCode.parseString()
        param["region"] = selectedValidMailingAddressDataMoveIn?.state.parseString()
        param["poBox"] = selectedValidMailingAddressDataMoveIn?.poBox.parseString()
        param["apartmentNumber"] =
            selectedValidMailingAddressDataMoveIn?.apartmentNumber.parseString()

        // When the mailing address is the same, the addressType key is left out of the payload
        // entirely rather than sent empty.
        if (!isMailingSame) param["addressType"] =
            selectedValidMailingAddressDataMoveIn?.addressType.parseString().parseInt()
        param["moveInDate"] = selectedDateSlotMoveIn?.orderDateFormattedAPI.parseString()
        param["moveInCareOf"] = getRegistrationDataByParameterName("careOf")?.savedResponse?.value.parseString()
        param["moveInAppointmentTimeSlot"] = selectedTimeSlotMoveIn?.appointmentType ?: ""
        param["moveInInstallationNumber"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.installation ?: ""
        // Keeps only the last three characters of the order type
        param["moveInOrderType"] = selectedDateSlotMoveIn?.orderType?.let {
            // Example: "ABCDE" becomes "CDE"; strings of three characters or fewer pass through
            // unchanged, and a null order type skips the regex.
            Pattern.compile(".*?(.?.?.?)?$").matcher(it).replaceAll("\$1")
        }.parseString()
        param["moveInPremiseNumber"] =
            selectedPropertyAddressMoveIn?.premiseNumber.parseString()
        param["moveInCompCode"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.compCode ?: ""
        param["moveInContract"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.contract ?: ""
        param["moveInDivision"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.division ?: ""
        param["moveInRequestedAmount"] =
            accountEligibilityMoveIn?.contractsData?.firstOrNull()?.reqAmount ?: ""
        param["moveInAccountNumber"] =
            validateAccountDataMoveOut?.accountNumber.parseString()
        param["moveOutRequestedAmount"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.reqAmount.parseString()
        param["moveOutDate"] =
            selectedDateSlotMoveOut?.orderDateFormattedAPI.parseString()
        param["moveOutCareOf"] = ""
        param["moveOutAccountNumber"] =
            validateAccountDataMoveOut?.accountNumber.parseString()
        param["moveOutDivision"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.division ?: ""
        param["moveOutInstallationNumber"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.installation ?: ""
        param["moveOutCompCode"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.compCode ?: ""
        param["moveOutContract"] =
            accountEligibilityMoveOut?.contractsData?.firstOrNull()?.contract ?: ""


        // Keeps only the last three characters of the order type
        param["moveOutOrderType"] = selectedDateSlotMoveOut?.orderType?.let {
            Pattern.compile(".*?(.?.?.?)?$").matcher(it).replaceAll("\$1")
        }.parseString()
        param["moveOutAppointmentTimeSlot"] =
            selectedTimeSlotMoveOut?.appointmentType ?: "ALLDAY"
        param["moveOutPremiseNumber"] =
            validateAccountDataMoveOut?.premiseNumber.parseString()

        param["moveOutAppointmentTimeSlot"] =
            selectedTimeSlotMoveOut?.appointmentType ?: "ALLDAY"
        param["moveOutPremiseNumber"] =
            validateAccountDataMoveOut?.premiseNumber.parseString()

        // Sends 0 whenever the option is hidden, even if a saved response says enrolled.
        getRegistrationDataByParameterName("chkAPPEnroll")?.let {
            param["moveApp"] =
                if (shouldShowAPP()) it.savedResponse.value.parseInt() else 0
        } ?: run { param["moveApp"] = 0 }

        // Logged-in or registered accounts default to paperless (1) and honour the answer only
        // when the option is shown; unregistered users default to 0.
        if (SharedUser.isLoggedIn() || validateAccountDataMoveOut?.isAccountRegistered.parse()) {
            getRegistrationDataByParameterName("enrollPaperlessBilling")?.let {
                param["movePaperless"] =
                    if (shouldShowPaperlessOption()) it.savedResponse.value.parseInt() else 1
            } ?: run { param["movePaperless"] = 1 }
        } else {
            getRegistrationDataByParameterName("enrollPaperlessBillingNonRegistered")?.let {
                param["movePaperless"] = it.savedResponse.value.parseInt()
            } ?: run { param["movePaperless"] = 0 }
        }

        var coApplicantIdMoveOutValue: String
        var coApplicantIdMoveInValue: String
        // Continuing the current co-applicant is checked first and wins over a newly entered
        // co-applicant. The move-out co-applicant is the current secondary in every branch; only
        // the move-in value changes.
        if (isContinueCurrentCoAppEnabled()) {
            coApplicantIdMoveOutValue = customerServiceAddressMoveOut?.secondaryBp ?: ""
            coApplicantIdMoveInValue = customerServiceAddressMoveOut?.secondaryBp ?: ""
        } else if(isCoAppEnabled()){
            coApplicantIdMoveOutValue = customerServiceAddressMoveOut?.secondaryBp ?: ""
            coApplicantIdMoveInValue = coApplicantNumber
        }else {
            coApplicantIdMoveOutValue = customerServiceAddressMoveOut?.secondaryBp ?: ""
            coApplicantIdMoveInValue = ""
        }
        param["moveOutCoApplicantId"] = coApplicantIdMoveOutValue
        param["moveInCoApplicantId"] = coApplicantIdMoveInValue
        SLog.i("Payload", param.convertToJSONString())
        // The loader is shown only after the payload is complete, just before the request starts.
        showLoader()
        viewModel.createTransferExecute(param)
    }

}
