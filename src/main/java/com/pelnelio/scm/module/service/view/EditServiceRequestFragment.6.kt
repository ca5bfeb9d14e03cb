package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import java.util.ArrayList
import java.util.HashMap

class EditServiceRequestFragment : BaseServiceFragment() {

    private var accountEligibility: AccountEligibility? = null

    private var isBusinessSelected: Boolean = false

    private lateinit var viewModel: ServiceViewModel
    private var customerDetails: ServiceCustomerDetail? = null
    private var customerNumber = ""

    private var selectedPropertyAddress: PropertyAddress? = null
    private var callExperianForCustomer = false
    private var experianCreditProfiles: ArrayList<ExperianCreditProfile> = ArrayList()
    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private var selectedDateSlot: DateSlotData? = null

    /**
     * Builds two maps: registrationParam carries the profile from the registration form, and
     * request carries the account, device and preference data sent with it.
     */
    private fun createUser(accountNumber: String) {
        val registrationParam = HashMap<String, Any>()
        val request = HashMap<String, Any>()
        val userName = getRegistrationDataByParameterName("userName")?.savedResponse?.value.clean()
        val password = getRegistrationDataByParameterName("password")?.savedResponse?.value.clean()
        val emailAddress = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean()
        // Phone is empty when the form has no primaryPhone field.
        val primaryPhone = getRegistrationDataByParameterName("primaryPhone")?.let {
            Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
        }.orEmpty()

        registrationParam["username"] = userName
        registrationParam["password"] = password
        registrationParam["emailAddress"] = emailAddress
        registrationParam["alternateEmailAddress"] = ""
        registrationParam["firstName"] = getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        registrationParam["middleName"] = getRegistrationDataByParameterName("middleName")?.savedResponse?.value.clean()
        // Business registrations send the company name in the last name field
        registrationParam["lastName"] = getRegistrationDataByParameterName(
            if (isBusinessSelected) "companyName" else "lastName"
        )?.savedResponse?.value.clean()
        registrationParam["primaryPhone"] = primaryPhone
        registrationParam["primaryPhoneType"] = 1
        registrationParam["secondaryPhone"] = ""
        registrationParam["secondaryPhoneType"] = 0

        val isPaperless = getRegistrationDataByParameterName("enrollPaperlessBilling")?.savedResponse?.value.parseInt()

        request["alias"] = ""
        request["accountNumber"] = accountNumber
        request["customerNumber"] = customerNumber
        request["ipAddress"] = Utility.getIpAddress()
        request["deviceId"] = Utility.getDeviceIdForRegistration()
        request["DeviceName "] = Utility.getDeviceManufacturer()
        request["deviceType"] = Utility.getDeviceType()
        request["isPaperless"] = isPaperless
        request["textNotification"] = 0
        request["emailNotification"] = 0
        // Business is sent as 2, any other registration as 1; this flag also chooses companyName
        // over lastName above.
        request["registrationType"] = if (isBusinessSelected) 2 else 1

        viewModel.registerUser(registrationParam, request)
    }

    /**
     * Creates a C4C ticket for the "user name available" case; name fields come from the customer details
     * when logged in, otherwise from the registration form (business) or the Experian request.
     */
    private fun createUserNameAvailableC4CTicket() {
        // Business guests put the company name in the first name, but middle and last names still
        // come from the Experian request in that case.
        val firstName = (if (SharedUser.isLoggedIn()) {
            customerDetails?.firstName
        } else if (isBusinessSelected) {
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value
        } else {
            experianRequestBuilder?.firstName
        }).clean()
        val middleName = (if (SharedUser.isLoggedIn()) {
            customerDetails?.middleName
        } else {
            experianRequestBuilder?.middleName
        }).clean()
        val lastName = (if (SharedUser.isLoggedIn()) {
            customerDetails?.lastName
        } else {
            experianRequestBuilder?.lastName
        }).clean()
        val custNum = customerNumber
        // The title separates logged-in and guest requests.
        val title: String = if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service"
        val ticketType = UserBehaviourUtils.Service.getStartServiceUserNameAvailable()
        val extra = extraC4CParams()
        // The description uses getContractAccountNumber(false), while the request field below uses
        // the default argument, so the two values can differ.
        val contract = getContractAccountNumber(false)
        val fromDate = formatForC4CTicket(accountEligibility?.fromDate)
        val preferredDate = formatForC4CTicket(selectedDateSlot?.date)
        // Fields are joined with semicolons; the last one has none after it.
        var description = "Contract Account Number: $contract;"
        description += "First Name : $firstName;"
        description += "Middle Name : $middleName;"
        description += "Last Name : $lastName;"
        description += "Preferred Date : $fromDate;"
        description += "Preferred Date Changed : $preferredDate"
        viewModel.createC4CRequest(
            custNum,
            "Service Requests",
            title,
            ticketType,
            extraParams = extra,
            description = description,
            premiseId = selectedPropertyAddress?.premiseId.clean(),
            contractAccountNumber = getContractAccountNumber()
        )
    }

    /**
     * Calls the server customer move-in search API.
     */
    private fun doSearchCustomerMoveIn() {
        // Loader is shown before the request, so the result handling has to hide it.
        showLoader()
        // Set to true only for guests; a logged-in user's search always clears it.
        callExperianForCustomer = !Utility.isUserLoggedIn()
        val lastName = experianRequestBuilder?.lastName ?: ""
        val firstName = experianRequestBuilder?.firstName ?: ""
        // first() throws on an empty list, so at least one Experian credit profile must be loaded
        // before this search runs.
        val experianId = experianCreditProfiles.first().uniqueConsumerIdentifier
        viewModel.getSearchCustomerMoveIn(firstName, lastName, experianId, "")
    }

}
