package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.convertToJSONString
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import java.util.regex.Pattern

class EditServiceRequestFragment : BaseServiceFragment() {
  private lateinit var viewModel: ServiceViewModel
  private var customerNumber = ""
  private var coApplicantNumber = ""

  private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
  private var selectedDateSlot: DateSlotData? = null
  private var selectedTimeSlot: TimeSlotData? = null
  private var selectedPropertyAddress: PropertyAddress? = null
  private var accountEligibility: AccountEligibility? = null

  // Builds the move-in request payload from the selected address, slots, property and
  // account data and submits it.
  private fun doStartServiceExecution() {
    val params = HashMap<String, Any?>()
    params["customerNumber"] = customerNumber
    params["houseNumber"] = selectedValidMailingAddressData?.houseNumber.parseString()
    params["street"] = selectedValidMailingAddressData?.street.parseString()
    params["city"] = selectedValidMailingAddressData?.city.parseString()
    params["country"] = selectedValidMailingAddressData?.countryForSAP.parseString()
    params["postalCode"] = selectedValidMailingAddressData?.postalCode.parseString()
    params["region"] = selectedValidMailingAddressData?.state.parseString()
    params["poBox"] = selectedValidMailingAddressData?.poBox.parseString()
    params["apartmentNumber"] = selectedValidMailingAddressData?.apartmentNumber.parseString()

    params["addressType"] =
      selectedValidMailingAddressData?.street.parseString().parseInt()

    // Without a selected date slot, the move-in date goes out as an empty string rather than null.
    params["moveInDate"] = selectedDateSlot?.orderDateFormattedAPI ?: ""
        params["coApplicantId"] = coApplicantNumber
        params["accountNumber"] = ""
        params["accountCategory"] = ""
    params["careOf"] =
      getRegistrationDataByParameterName("careOf")?.savedResponse?.value.parseString()
        // Keeps only the last three characters of the order type
        params["orderType"] =
            selectedDateSlot?.orderType?.let {
                // The lazy prefix leaves the optional group to take up to three trailing
                // characters, so "ABCDE" becomes "CDE" and a shorter value such as "AB" stays
                // whole.
                Pattern.compile(".*?(.?.?.?)?$").matcher(it)
                    .replaceAll("\$1")
            }.parseString()

    params["appointmentTimeSlot"] = selectedTimeSlot?.appointmentType ?: ""
    val contactPhoneNo: RegistrationData? = getRegistrationDataByParameterName("contactPhoneNo")
    if (contactPhoneNo != null) {
      params["serviceOrderContactNumber"] =
        Utility.getDynamicFormPhoneSavedResponse(contactPhoneNo).phoneNumber
    } else {
      params["SserviceOrderContactPhone"] = ""
    }

    val optServiceOrder: RegistrationData? = getRegistrationDataByParameterName("optServiceOrder")
    // A missing opt-in field sends 0, and a present one sends its saved value parsed as a Double.
    if (optServiceOrder != null) {
      params["optInText"] =
        optServiceOrder.savedResponse.value.parseDouble()
    } else {
      params["optInText"] = 0
    }
    params["accessInstructions"] = getAccessInstructionsAPI()
    // The gate code is added only when the isGateCode answer is exactly "1".
    if (getRegistrationDataByParameterName("isGateCode")?.savedResponse?.value == "1") {
      val clean =
        getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
      params["accessInstructions"] =
        String.format("%s GC %s", params["accessInstructions"].toString(), clean).clean()
    }
    // This suffix is always appended and comes after the gate code, so "Side door" with gate code
    // 1234 becomes "Side door GC 1234 Ad Hm Adv Aftr Drk".
    params["accessInstructions"] =
      String.format("%s Ad Hm Adv Aftr Drk", params["accessInstructions"].toString()).clean()
    params["scheduleOffFlag"] = selectedDateSlot?.schOffFlag ?: ""
    val NAICCode = getRegistrationDataByParameterName("NAICCode")
    if (NAICCode != null) {
      if (NAICCode.type == "select") {
        params["naicsCode"] = Utility.getDynamicFormSelectSavedResponse(NAICCode).selectedItem?.optionId ?: ""
      }
      params["naicsCode"] = NAICCode.savedResponse.value
    } else {
      params["naicsCode"] = ""
    }
    // An empty NAICS code, including one from an absent field, falls back to a fixed default, so
    // the payload never sends it blank.
    if (params["naicsCode"]?.toString().isEmptyString()) {
      params["naicsCode"] = "813990"
    }
    // The contract-related fields all come from the first contract only; a missing eligibility or
    // an empty list yields "" for each.
    params["contract"] = accountEligibility?.contractsData?.firstOrNull()?.contract ?: ""
    params["installationNumber"] =
      accountEligibility?.contractsData?.firstOrNull()?.installation ?: ""
    params["premiseNumber"] = selectedPropertyAddress?.premiseNumber ?: ""
    params["compCode"] = accountEligibility?.contractsData?.firstOrNull()?.compCode ?: ""
    params["division"] = accountEligibility?.contractsData?.firstOrNull()?.division ?: ""
    params["premiseType"] = selectedPropertyAddress?.accountType ?: ""
    params["requestedAmount"] = accountEligibility?.contractsData?.firstOrNull()?.reqAmount ?: ""
    params["rateCategory"] = accountEligibility?.contractsData?.firstOrNull()?.rateCategory ?: ""
    SLog.i("Payload", params.convertToJSONString())
    showLoader()
    viewModel.createMoveInExecute(params)
  }

}
