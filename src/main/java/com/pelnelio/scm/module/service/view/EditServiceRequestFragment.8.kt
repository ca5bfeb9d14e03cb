package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.convertToJSONString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.billing.network.JsonEntryFactory
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class EditServiceRequestFragment : BaseServiceFragment() {
    private lateinit var viewModel: ServiceViewModel
    private var matCodeData: ArrayList<MatCodeInstallment> = arrayListOf()
    private var customerNumber: String = ""
    private var customerName: String = ""
    private var phoneNumber: String = ""
    private var selectedState: SCMState? = null
    private var validateAccountData: ValidatedAccount? = null
    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var secDepAmount: Double = 0.0
    private var states = arrayListOf<SCMState>()
    private val registrationForms: ArrayList<RegistrationForm> = arrayListOf()
    private var isMailingSame = false

    private fun doStartServiceExecutionDE() {
        val serviceMap = hashMapOf<String, Any>()

        // Logged-in users take the account from the default service address. Guests take it from
        // the validated account. Either way a missing value becomes an empty string, so the key is
        // always present.
        val accountNumber = if (SharedUser.isLoggedIn()) {
            Utility.defaultServiceAddress?.serviceAccountNumber ?: ""
        } else {
            validateAccountData?.accountNumber ?: ""

        }

        serviceMap["accountNumber"] = accountNumber

        serviceMap["apartmentNumber"] =
            selectedValidMailingAddressData?.apartmentNumber.parseString()
        serviceMap["country"] = selectedValidMailingAddressData?.countryForSAP.parseString()
        // This local shadows the field. The field is used only for logged-in users, and guests get
        // the customer number from the validated account.
        val customerNumber = if (SharedUser.isLoggedIn()) {
            this.customerNumber
        } else {
            validateAccountData?.customerNumber ?: ""

        }

        serviceMap["customerNumber"] = customerNumber
        serviceMap["division"] = ""
        serviceMap["installationNumber"] =
            matCodeData.firstOrNull()?.installationId.clean()
        val appointmentDate =
            getRegistrationDataByParameterNameBase("appoinmentDate", registrationForms)

        // Converts the saved appointment text from a long-month form such as "MMMM dd, yyyy" to
        // "yyyy-MM-dd". An unset appointment passes an empty string to the converter.
        serviceMap["moveInDate"] = SCMDateUtils.convertStringToGivenDateFormat(
            appointmentDate?.savedResponse?.value ?: "",
            "MMMM dd, yyyy", "yyyy-MM-dd"
        )
        serviceMap["premiseNumber"] = selectedPropertyAddress?.premiseNumber ?: ""
        serviceMap["rateCategory"] = ""
        serviceMap["requestedAmount"] = ""
        // These address keys are blanked before the branch below, so each one is sent even when no
        // branch fills it. houseNumber and city are not blanked and are sent only when a branch
        // sets them.
        serviceMap["cityPostalCode"] = ""
        serviceMap["apartmentNumber"] = ""
        serviceMap["poPostalCode"] = ""
        serviceMap["street"] = ""
        serviceMap["region"] = ""
        serviceMap["poBox"] = ""
        // Only address types "0" to "3" are mapped. Any other value, or no mailing data, leaves
        // the blanks above. Type "1" sends the street as poBox with its "PO Box" text removed.
        when {
            selectedValidMailingAddressData?.addressType == "0" -> {
                serviceMap["street"] = selectedValidMailingAddressData?.street ?: ""
                serviceMap["houseNumber"] = selectedValidMailingAddressData?.addressLine2.parseString()
                serviceMap["city"] = selectedValidMailingAddressData?.city.parseString()
                serviceMap["cityPostalCode"] = selectedValidMailingAddressData?.postalCode.parseString()
                serviceMap["region"] = selectedValidMailingAddressData?.state.parseString()
            }

            selectedValidMailingAddressData?.addressType == "1" -> {
                val street = selectedValidMailingAddressData?.street ?: ""
                serviceMap["poBox"] = Utility.removePOBOXText(street)
                serviceMap["poPostalCode"] = selectedValidMailingAddressData?.postalCode ?: ""
                serviceMap["city"] = selectedValidMailingAddressData?.city.parseString()
                serviceMap["region"] = selectedValidMailingAddressData?.state.parseString()
            }

            selectedValidMailingAddressData?.addressType == "2" -> {
                serviceMap["houseNumber"] = selectedValidMailingAddressData?.pscBox ?: ""
                serviceMap["street"] = selectedValidMailingAddressData?.cmrOrUnit ?: ""
                serviceMap["city"] = selectedValidMailingAddressData?.apoFpo ?: ""
                serviceMap["region"] = selectedValidMailingAddressData?.aeApAa ?: ""
                serviceMap["cityPostalCode"] = selectedValidMailingAddressData?.postalCode ?: ""
            }

            selectedValidMailingAddressData?.addressType == "3" -> {
                serviceMap["houseNumber"] = selectedValidMailingAddressData?.street ?: ""
                serviceMap["street"] = selectedValidMailingAddressData?.addressLine2 ?: ""
                serviceMap["city"] = selectedValidMailingAddressData?.addressLine3 ?: ""

            }

        }
        val extensionData = JsonEntryFactory.createSingleEntryJson("channel", "Mob")



        // Only a saved value of "1" turns the e-bill flag on ("X"). Null or any other value sends
        // an empty flag.
        val optEbill =
            getRegistrationDataByParameterName("optEbill")?.savedResponse?.value.let {
                when {
                    it == "1" -> "X"
                    else -> ""
                }
            }
        extensionData.put("ebillFlag", optEbill)
        extensionData.put(
            "requestorName",
            if (SharedUser.isLoggedIn()) Utility.defaultServiceAddress?.customerName ?: "" else getRegistrationDataByParameterName(
                "requesterName"
            )?.savedResponse?.value ?: ""
        )
        extensionData.put("accessInstruction", "")
        // Refreshed from the form here. The serviceMap address fields above were read from the
        // value held before this call, while the phone, careOf and addressType below read the new
        // one. Moving this line changes which data each part uses.
        selectedValidMailingAddressData = getSelectedValidMailingAddressData(registrationForms)
        extensionData.put(
            "requestorPH",
            Utility.removeSpecialChar(selectedValidMailingAddressData?.phoneNumber ?: "")
        )
        // An unset deposit is sent as "0.0".
        extensionData.put("secDepAmnt", secDepAmount.toString())
        extensionData.put("semacode", matCodeData.firstOrNull()?.matCode.clean())
        extensionData.put("careOf", selectedValidMailingAddressData?.careOf ?: "")
        // addressType is sent only when the mailing address differs from the service address. When
        // the type is missing it falls back to the number 0, not a string.
        if (!isMailingSame)
            extensionData.put("addressType", selectedValidMailingAddressData?.addressType ?: 0)
        serviceMap["extension"] = extensionData
        SLog.i("Payload", serviceMap.convertToJSONString())
        showLoader()
        viewModel.createMoveInExecute(serviceMap)
    }

    private fun fetchCustomerDetailsIfNeeded() {
        if (Utility.isUserLoggedIn()) {
            viewModel.getCustomerDetails()
        }
    }

    private fun fetchCountries() {
        showLoader()
        viewModel.getUserCountries()
    }

    private fun fetchStatesForCountry() {
        showLoader()
        viewModel.getUserStates()
    }

    /**
     * Copies the selected property address into the mailing fields and locks them when
     * disableMailingAddress is true. A field missing from the form is skipped.
     */
    private fun fillMailingAddress(disableMailingAddress: Boolean) {
        getRegistrationDataByParameterName("SAddressLine")?.let {
            it.setSavedResponse(
                it.id,
                selectedPropertyAddress?.address1 ?: ""
            )
            it.registrationValidation?.setDisabled(disableMailingAddress)
        }
        getRegistrationDataByParameterName("SAddressLine2")?.let {
            it.setSavedResponse(
                it.id,
                selectedPropertyAddress?.address2 ?: ""
            )
            it.registrationValidation?.setDisabled(disableMailingAddress)
        }
        getRegistrationDataByParameterName("SCity")?.let {
            it.setSavedResponse(
                it.id,
                selectedPropertyAddress?.cityName ?: ""
            )
            it.registrationValidation?.setDisabled(disableMailingAddress)
        }
        getRegistrationDataByParameterName("SState")?.let {
            // The property's state is matched against either the state code or the name. If
            // nothing matches, the selection is cleared to null.
            selectedState =
                states.firstOrNull { state -> state.stateCode == selectedPropertyAddress?.stateName || state.stateName == selectedPropertyAddress?.stateName }
            val selectSavedResponse = Utility.getDynamicFormSelectSavedResponse(it)
            selectSavedResponse.setSelectedItem(selectedState)
            it.setSavedResponse(
                it.id,
                selectSavedResponse.getJsonObject()?.toString() ?: "{}"
            )
            it.registrationValidation?.setDisabled(disableMailingAddress)
        }
        getRegistrationDataByParameterName("SPostalcode")?.let {
            it.setSavedResponse(
                it.id,
                selectedPropertyAddress?.zipCode ?: ""
            )
            it.registrationValidation?.setDisabled(disableMailingAddress)
        }

    }

}
