package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class StopServiceFragment : BaseServiceFragment(), MailingAddressCallBack {
    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    var selectedPropertyAddress: PropertyAddress? = null
    private var selectedAccount: ServiceAddress? = null
    private var accountEligibility: AccountEligibility? = null
    private var selectedDateSlot: DateSlotData? = null
    private var validateAccountData: ValidatedAccount? = null
    private lateinit var viewModel: ServiceViewModel
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var states: ArrayList<SCMState> = ArrayList()

    private var countryUSA: SCMCountry? = null
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>

    /**
     * Nullable fields are concatenated directly, so a missing value shows up as the text "null" in
     * the notes.
     */
    private fun getC4cTicketNotesForEligibleMailingAddress(): String {
        return "\"Contract Account Number\t: " + getContractAccountNumber() +
                "\nPremise Number : " + selectedPropertyAddress?.premiseNumber + "" +
                ";\nHouse Number : " + selectedValidMailingAddressData?.houseNumber + ";" +
                "\nStreet : " + selectedValidMailingAddressData?.street + ";" +
                "\nCity : " + selectedValidMailingAddressData?.city + ";" +
                "\nRegion : " + selectedValidMailingAddressData?.state + ";" +
                "\nPostal Code : " + selectedValidMailingAddressData?.postalCode + ";" +
                "\nAddress Type : " + selectedValidMailingAddressData?.addressType + ";" +
                "\nPOBox : " + selectedValidMailingAddressData?.poBox + ";" +
                "\nCountry : " + selectedValidMailingAddressData?.country + ";" +
                "\nSelected Line : " + selectedValidMailingAddressData?.selectedLine + ";" +
                "\nApartment Number : " + selectedValidMailingAddressData?.apartmentNumber + ";\""
    }
    /**
     * Groups states by countryCode, keeping their order within each country. The lateinit map
     * exists only after this runs, so reading stateCountryMap earlier throws.
     */
    private fun createStateCountryMap() {
        stateCountryMap = HashMap(countries.size)
        states.forEach {
            var listOfState: ArrayList<SCMState>? = stateCountryMap.get(it.countryCode)
            // A missing entry and an empty list both get a fresh list. The list is then stored
            // back under the same key.
            if (listOfState.isNullOrEmpty()) {
                listOfState = ArrayList()
            }
            listOfState.add(it)
            stateCountryMap[it.countryCode] = listOfState
        }
        // countryUSA stays null if no country has DEFAULT_COUNTRY_CODE, so callers must handle
        // null.
        countryUSA = countries.find { it.countryCode == SCMCountry.DEFAULT_COUNTRY_CODE }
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
     * Logged-in users send the selected account's customerNumber, and guests send the validated
     * bpNumber. clean() is applied to whichever value is picked, even when it is null.
     */
    private fun getAccountNumber(): String {
        return (
            if (SharedUser.isLoggedIn()) {
                selectedAccount?.customerNumber
            } else {
                validateAccountData?.bpNumber
            }
        ).clean()
    }

    private fun getC4cTicketNotesForEligibleAccount(): String {
        return "Contract Account: ${getContractAccountNumber()}; Premise Number : ${selectedPropertyAddress?.premiseNumber}"
    }

    private fun getC4cTicketNotesForConfirmStopServiceAddress(): String {
        return "Premise Number : ${selectedPropertyAddress?.premiseNumber};"
    }

    private fun getC4cTicketNotesValidateAccount(): String {
        // The residential path is taken only when the saved RegistrationTypes response id is
        // exactly "Unregis-step-1-1". Any other id, or no saved response, takes the commercial
        // path.
        val hasUnRegistered = getRegistrationDataByLabelBase("RegistrationTypes", registrationForms)?.savedResponse?.id == "Unregis-step-1-1"
        // The two registration paths store the account number under different parameter names.
        val accountNumber = if (hasUnRegistered) {
            getRegistrationDataByParameterNameBase("accountNumber", registrationForms)?.savedResponse?.value
        } else {
            getRegistrationDataByParameterNameBase("accountNumber2", registrationForms)?.savedResponse?.value
        }
        // The date of birth is reformatted from the user-friendly display format to yyyyMMdd.
        // Without a saved value it falls back to an empty string.
        val dateOfBirth = if (hasUnRegistered)
            SCMDateUtils.convertStringToGivenDateFormat(getRegistrationDataByParameterNameBase("dob", registrationForms)?.savedResponse?.value ?: "", Utility.getUserFriendlyDateFormat(), "yyyyMMdd") else ""
        val firstName = if (hasUnRegistered) getRegistrationDataByParameterNameBase("firstName", registrationForms)?.savedResponse?.value ?: "" else ""
        val middleName = if (hasUnRegistered) getRegistrationDataByParameterNameBase("middleName", registrationForms)?.savedResponse?.value ?: "" else ""
        val lastName = if (hasUnRegistered) getRegistrationDataByParameterNameBase("lastName", registrationForms)?.savedResponse?.value ?: "" else ""
        // The SSN is unmasked with the default SSN formatter before it goes into the notes. Only
        // the commercial path uses it.
        val idNumber = if (hasUnRegistered) "" else Utility.unMaskText(getRegistrationDataByParameterNameBase("SSN", registrationForms)?.savedResponse?.value ?: "", Utility.getDefaultSSNNumberFormatter())
        val companyName = if (hasUnRegistered) "" else getRegistrationDataByParameterNameBase("CompanyName", registrationForms)?.savedResponse?.value ?: ""

        // Residential notes carry personal names only, and commercial notes carry ID and
        // organization only.
        if (hasUnRegistered) {
            return "\"Residential : \n" +
                    "Contract Account Number : " + getContractAccountNumber() + ";\n" +
                    "Date of Birth : " + dateOfBirth + ";\n" +
                    "First Name : " + firstName + ";\n" +
                    "Middle Name : " + middleName + ";\n" +
                    "Last Name : " + lastName + ";\n"
        } else {
            return "Commercial : \n" +
                    "Contract Account Number : " + getContractAccountNumber() + ";\n" +
                    "ID Number : " + idNumber + ";\n" +
                    "Organization Name : " + companyName + ";\""
        }

    }

    private fun getC4cTicketNotesStopSuccess(): String {
        return  "Contract Account: " + getContractAccountNumber() + ", " +
                "${if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "}Stop Service Address: ${validateAccountData?.toString().parseString()}; Stop Service Date: ${formatForC4CTicket(selectedDateSlot?.date)}"
    }

    private fun getC4cTicketNotesStopFail(errorDescription: String?, errorCode: String?): String {
        return "Contract Account: ${getContractAccountNumber()}, " +
                "Ineligible Reason: $errorDescription; " +
                "Ineligible Code: $errorCode; " +
                "${if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "}Stop Service Address: ${validateAccountData?.toString().parseString()}; Stop Service Date: ${formatForC4CTicket(selectedDateSlot?.date)}"
    }

    private fun createMoveOutDateC4CTicket() {
        val preferredDate = accountEligibility?.preferredDate
        // Any accountType other than 2 counts as residential, including when no account is
        // selected.
        val isResidential = !(selectedAccount?.accountType == 2)
        // Logged-in users take their names from the stored login user. Guests take them from the
        // registration form answers.
        val firstName: String = if (SharedUser.isLoggedIn()) {
            SharedUser.logInUser?.firstName.clean()
        } else {
            getRegistrationDataByParameterNameBase("firstName", registrationForms)?.savedResponse?.value ?: ""
        }
        val middleName: String = if (SharedUser.isLoggedIn()) {
            SharedUser.logInUser?.middleName.clean()
        } else {
            getRegistrationDataByParameterNameBase("middleName", registrationForms)?.savedResponse?.value ?: ""
        }
        val lastName: String = if (SharedUser.isLoggedIn()) {
            SharedUser.logInUser?.lastName.clean()
        } else {
            getRegistrationDataByParameterNameBase("lastName", registrationForms)?.savedResponse?.value ?: ""
        }

        var finalFirstName = firstName
        var finalMiddleName = middleName
        var finalLastName = lastName
        val organizationName = getRegistrationDataByParameterNameBase("CompanyName", registrationForms)?.savedResponse?.value ?: ""

        // A non-empty company name replaces the person's name entirely. This happens before the
        // non-residential merge, so that merge then starts from the company name alone.
        if (organizationName.isNonEmptyString()) {
            finalFirstName = organizationName
            finalLastName = ""
            finalMiddleName = ""
        }
        // For non-residential accounts, all name parts are collapsed into the first name, and
        // middle and last are left empty.
        if (!isResidential) {
            finalFirstName = "$finalFirstName $finalMiddleName $finalLastName".clean()
            finalMiddleName = ""
            finalLastName = ""
        }

        // The notes report both dates. Preferred Date comes from the eligibility response, and
        // Preferred Date Changed comes from the date slot the user picked.
        viewModel.createC4CRequest(
            accountNumber = getAccountNumber(),
            caseCategory = "Service Requests",
            caseOrigin = if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
            caseSubject = UserBehaviourUtils.Service.stopPreferredMoveInDate,
            extensionElement = extraC4CParams(),
            notes = "Contract Account Number: ${getContractAccountNumber()}" +
                    ";First Name : $finalFirstName" +
                    ";Middle Name : $finalMiddleName" +
                    ";Last Name : $finalLastName" +
                    ";Preferred Date : ${formatForC4CTicket(preferredDate)}" +
                    ";Preferred Date Changed : ${formatForC4CTicket(selectedDateSlot?.date)}",
            caseSource = selectedPropertyAddress?.premiseId.clean(),
            CA = getContractAccountNumber()
        )
    }
}
