package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import java.util.ArrayList
import java.util.HashMap

class TransferServiceFragment : BaseServiceFragment() {

    internal lateinit var viewModel : ServiceViewModel
    internal var selectedPropertyAddressMoveIn: PropertyAddress? = null
    internal var customerNumber = ""

    private var countries = Utility.getUserCountries()

    private var states = arrayListOf<SCMState>()

    private var isBusinessSelected = false

    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>

    private var accountEligibilityMoveIn : AccountEligibility ?= null
    private var accountEligibilityMoveOut : AccountEligibility ?= null
    private var selectedPropertyAddressMoveOut : PropertyAddress ?= null
    private var validateAccountDataMoveOut : ValidatedAccount ?= null
    private var selectedDateSlotMoveIn : DateSlotData ?= null
    private var selectedDateSlotMoveOut : DateSlotData ?= null
    private var countryUSA: SCMCountry? = null

    /**
     * Raises a ticket that records the eligibility preferred date next to the move-in slot date
     * the user picked.
     */
    private fun createMoveInDateC4CTicket() {
        val requestorEmail = getFirstName()
        val requestorPhone = getMiddleName()
        val requestorName = getLastName()
        // The note is a string of "Label : value" pairs separated by semicolons. A null date is
        // still passed to formatForC4CTicket.
        val note = "Contract Account Number: ${getContractAccountNumber()};First Name : $requestorEmail;Middle Name : $requestorPhone;Last Name : $requestorName;Preferred Date : ${accountEligibilityMoveIn?.preferredDate.formatForC4CTicket()};Preferred Date Changed : ${selectedDateSlotMoveIn?.date.formatForC4CTicket()}"
        // Login state chooses the Auth or UnAuth subcategory. The premise id comes from the
        // move-in address.
        viewModel.createC4CRequest(customerNumber, "Service Requests", if(SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service", UserBehaviourUtils.Service.transferMoveInPreferredDate, null, extraC4CParams(), note, selectedPropertyAddressMoveIn?.premiseId.clean(),getContractAccountNumber())
    }
    private fun createMoveOutDateC4CTicket() {
        val requestorEmail = getFirstName()
        val requestorPhone = getMiddleName()
        val requestorName = getLastName()
        // This note has the same layout as the move-in note but takes the move-out eligibility,
        // slot and address.
        val note = "Contract Account Number: ${getContractAccountNumber()};First Name : $requestorEmail;Middle Name : $requestorPhone;Last Name : $requestorName;Preferred Date : ${accountEligibilityMoveOut?.preferredDate.formatForC4CTicket()};Preferred Date Changed : ${selectedDateSlotMoveOut?.date.formatForC4CTicket()}"
        viewModel.createC4CRequest(customerNumber, "Service Requests", if(SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service", UserBehaviourUtils.Service.transferMoveOutPreferredDate, null, extraC4CParams(), note, selectedPropertyAddressMoveOut?.premiseId.clean(),getContractAccountNumber())
    }

    private fun createStateCountryMap() {
        // The map is sized by the number of countries because its keys are country codes.
        stateCountryMap = HashMap(countries.size)
        for (state in states) {
            var availableStates = stateCountryMap[state.countryCode]
            // A missing or empty entry gets a fresh list. Otherwise the existing list is appended
            // to, so states stay grouped by country code in input order.
            if (availableStates == null || availableStates.isEmpty()) {
                availableStates = ArrayList()
            }
            availableStates.add(state)
            stateCountryMap[state.countryCode] = availableStates
        }
        // This is reset before the search, so a country list without the default code leaves
        // countryUSA null rather than an earlier match.
        countryUSA = null
        for (country in countries) {
            // Only the first country whose code matches the default code is kept.
            if (country.countryCode.contentEquals(SCMCountry.DEFAULT_COUNTRY_CODE)) {
                countryUSA = country
                break
            }
        }
    }

    /**
     * Builds the user map and the account map from saved form responses, then submits both through
     * the view model.
     */
    private fun createUser(email: String) {
        val registerUserData = HashMap<String, Any?>()
        val objectUserAccounts = HashMap<String, Any?>()
        val username = getRegistrationDataByParameterName("userName")?.savedResponse?.value.clean()
        val password = getRegistrationDataByParameterName("password")?.savedResponse?.value.clean()
        val emailAddress = getRegistrationDataByParameterName("primaryEmail")?.savedResponse?.value.clean()
        // If the phone field is missing, an empty string is sent instead of null.
        val phoneNo = getRegistrationDataByParameterName("contactPhoneNo")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber.clean()
        } ?: ""

        registerUserData["username"] = username
        registerUserData["password"] = password
        registerUserData["emailAddress"] = emailAddress
        registerUserData["alternateEmailAddress"] = ""
        registerUserData["firstName"] = getFirstName()
        registerUserData["middleName"] = getMiddleName()
        registerUserData["lastName"] = getLastName()
        registerUserData["primaryPhone"] = phoneNo
        registerUserData["primaryPhoneType"] = 1
        registerUserData["secondaryPhone"] = ""
        registerUserData["secondaryPhoneType"] = 0
        // Guests whose account is not yet registered answer a separate paperless question
        val isPaperless =
            if (SharedUser.isLoggedIn() || validateAccountDataMoveOut?.isAccountRegistered.parse()) {
                getRegistrationDataByParameterName("enrollPaperlessBilling")?.savedResponse?.value.parseInt()
            } else {
                getRegistrationDataByParameterName("enrollPaperlessBillingNonRegistered")?.savedResponse?.value.parseInt()
            }

        objectUserAccounts["alias"] = ""
        // The accountNumber key carries the email argument passed in.
        objectUserAccounts["accountNumber"] = email
        objectUserAccounts["customerNumber"] = customerNumber
        objectUserAccounts["ipAddress"] = Utility.getIpAddress()
        objectUserAccounts["deviceId"] = Utility.getDeviceIdForRegistration()
        objectUserAccounts["DeviceName "] = Utility.getDeviceManufacturer()
        objectUserAccounts["deviceType"] = Utility.getDeviceType()
        objectUserAccounts["isPaperless"] = isPaperless
        objectUserAccounts["textNotification"] = 0
        objectUserAccounts["emailNotification"] = 0
        // Business registrations send type 2 and all others send 1.
        objectUserAccounts["registrationType"] = if (isBusinessSelected) 2 else 1
        (viewModel).registerUser(registerUserData, objectUserAccounts)
    }

    private fun createUserAlreadyRegisteredC4CTicket() {
        val requestorEmail = getFirstName()
        val requestorPhone = getMiddleName()
        val requestorName = getLastName()
        // Unlike the move-in date ticket, Preferred Date here is read from the eligibility
        // fromDate.
        val note = "Contract Account Number: ${getContractAccountNumber()};First Name : $requestorEmail;Middle Name : $requestorPhone;Last Name : $requestorName;Preferred Date : ${accountEligibilityMoveIn?.fromDate.formatForC4CTicket()};Preferred Date Changed : ${selectedDateSlotMoveIn?.date.formatForC4CTicket()}"
        viewModel.createC4CRequest(customerNumber, "Service Requests", if(SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service", UserBehaviourUtils.Service.transferUserAlreadyRegistered, null, extraC4CParams(), note, selectedPropertyAddressMoveIn?.premiseId.clean(),getContractAccountNumber())
    }
}
