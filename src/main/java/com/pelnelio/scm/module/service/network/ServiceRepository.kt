/*
 * Builds and sends the app's service-related HTTP calls: move-in, move-out and transfer, account
 * linking, eligibility checks, address validation, customer lookups and notification mails. Each
 * public method fills a HashMap of parameters and hands it, with the caller's request tag, to
 * makeGetRequest or makePostRequest inherited from BaseRepository, or passes through a map the
 * caller has already built. Some methods read the account or customer number from
 * Utility.getDefaultServiceAddress(), so their results depend on that shared state being set
 * before the call. Parsing of replies goes through the parser returned by getApiParser.
 */
package com.pelnelio.scm.module.service.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.service.model.LinkAccountReqBody
import com.pelnelio.scmdataprovider.ResponseCallback

/**
 * The callback is handed straight to BaseRepository; nothing in this class calls it directly.
 */
class ServiceRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Only reorders arguments: callers here pass (tag, url), while makePostRequest takes (url,
     * tag).
     */
    private fun getConnectCheckExperian(
        requestTag: String,
        url: String,
        params: HashMap<String, Any>
    ) {
        makePostRequest(url, requestTag, params)
    }

    /**
     * Maps one of eight selection-criteria strings to a request tag and endpoint path, then posts
     * the caller's params. A criteria string that matches no branch sends nothing, because the
     * when has no else branch. The co-applicant branches use paths relative to api/1/Service, not
     * absolute URLs as elsewhere in this class.
     */
    fun getConnectCheckExperian(
        params: HashMap<String, Any>,
        currentUserSelectionCriteria: String
    ) {
        when (currentUserSelectionCriteria) {
            "NO_CO_APP_SSN_CREDIT" -> {
                getConnectCheckExperian(
                    "CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT",
                    "",
                    params
                )
            }

            "CO_APP_SSN_CREDIT" -> {
                getConnectCheckExperian(
                    "CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT",
                    "api/1/Service/ConnectCheckPlusWithSSNandCoApplicant",
                    params
                )
            }
            "NO_CO_APP_SSN_NO_CREDIT" -> {
                getConnectCheckExperian(
                    "CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT",
                    "",
                    params
                )
            }
            "NO_CO_APP_NO_SSN_CREDIT" -> {
                getConnectCheckExperian(
                    "CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT",
                    "",
                    params
                )
            }
            "CO_APP_SSN_NO_CREDIT" -> {
                getConnectCheckExperian(
                    "CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT",
                    "api/1/Service/ConnectCheckWithSSNandCoApplicant",
                    params
                )
            }
            "CO_APP_NO_SSN_CREDIT" -> {
                getConnectCheckExperian(
                    "CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT",
                    "api/1/Service/ConnectCheckPlusNoSSNandCoApplicant",
                    params
                )
            }
            "NO_CO_APP_NO_SSN_NO_CREDIT" -> {
                // This tag ends in NO_CRE, not NO_CREDIT as the criteria name does. Code that
                // matches replies by tag must use this exact text.
                getConnectCheckExperian(
                    "CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CRE",
                    "",
                    params
                )
            }
            "CO_APP_NO_SSN_NO_CREDIT" -> {
                getConnectCheckExperian(
                    "CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT",
                    "api/1/Service/ConnectCheckNoSSNandCoApplicant",
                    params
                )
            }
        }
    }

    /**
     * Reads serviceParser, which is declared below. The lazy delegate builds one ServiceParser on
     * first access and reuses it after that.
     */
    override fun getApiParser(): ApiParser = serviceParser

    private val serviceParser: ApiParser by lazy { ServiceParser() }

    /**
     * Passes the caller-built map through unchanged. It posts to Services/TransferService, a
     * different endpoint from createTransferExecute.
     */
    fun SubmitTransferRequest(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/Services/TransferService", requestTag, params)
    }

    /**
     * GET with premiseid and processcode as parameters, asking for the transfer validation rules
     * for that premise.
     */
    fun callCalendarDates(
        requestTag: String,
        premiseid: String,
        processcode: String,
    ) {
        val params = HashMap<String, Any>()
        params["premiseid"] = premiseid
        params["processcode"] = processcode

        makeGetRequest("https://api.example/Service/api/1/Services/GetTransfersValidationRules", requestTag, params)
    }

    /**
     * Every lookup field falls back to an empty string through orEmpty, so a null body still sends
     * all identity keys with empty values. IdType is fixed to ZSSN. The address part depends on
     * the flags. With isForeignAddress, actionCode is 5 and both premiseID and the full address
     * are sent. Otherwise actionCode comes from the body, and only one of premiseID or the address
     * is sent.
     */
    fun callLinkAccountApi(requestTag: String, linkAccountReqBody: LinkAccountReqBody? = null, isForeignAddress: Boolean = false) {
        val params = HashMap<String, Any>()
        params["lookupAccountNumber"] =  linkAccountReqBody?.accountNumber.orEmpty()
        params["IdLastFour"] =   linkAccountReqBody?.idLastFour.orEmpty()
        params["zipCode"] =  linkAccountReqBody?.zipCode.orEmpty()
        params["phoneNumber"] =  linkAccountReqBody?.phoneNumber.orEmpty()
        params["IdType"] = "ZSSN"
        params["firstName"] =  linkAccountReqBody?.firstName.orEmpty()
        params["lastName"] =   linkAccountReqBody?.lastName.orEmpty()
        params["iDfull"] =  linkAccountReqBody?.iDfull.orEmpty()
        params["primaryEmail"] =  linkAccountReqBody?.primaryEmail.orEmpty()
        if (isForeignAddress) {
            params["actionCode"] =  "5"
            // premiseNumber goes through clean here and in the domestic branch, not orEmpty like
            // the other fields.
            params["premiseID"] =  linkAccountReqBody?.premiseNumber.clean()
            params["houseNumber"] =  linkAccountReqBody?.houseNumber.orEmpty()
            params["streetName"] =  linkAccountReqBody?.streetName.orEmpty()
            params["region"] =  linkAccountReqBody?.region.orEmpty()
            params["country"] =  linkAccountReqBody?.country.orEmpty()
            params["city"] =  linkAccountReqBody?.city.orEmpty()
            params["supplement"] = linkAccountReqBody?.supplement.orEmpty()
        } else {
            params["actionCode"] =  linkAccountReqBody?.actionCode.orEmpty()
            // Example: premiseNumber "" fails the check, so the six address keys are sent and no
            // premiseID key exists. Any non-empty premise number sends premiseID alone.
            if(linkAccountReqBody?.premiseNumber.isNonEmptyString()) {
                params["premiseID"] = linkAccountReqBody?.premiseNumber.clean()
            }
            else {
                params["houseNumber"] = linkAccountReqBody?.houseNumber.orEmpty()
                params["streetName"] = linkAccountReqBody?.streetName.orEmpty()
                params["region"] = linkAccountReqBody?.region.orEmpty()
                params["country"] = linkAccountReqBody?.country.orEmpty()
                params["city"] = linkAccountReqBody?.city.orEmpty()
                params["supplement"] = linkAccountReqBody?.supplement.orEmpty()
            }
        }

        makePostRequest("https://api.example/Service/api/1/account/linkaccount", requestTag, params)
    }

    /**
     * The move-in eligibility check sends Action ST. CoApplicantId defaults to "", so the key is
     * still present with an empty value when there is no co-applicant.
     */
    fun checkAccountEligibility(requestTag: String, premiseId: String, accountId: String, coApplicantId : String= "" ) {
        val params = HashMap<String, Any>()
        params["Action"] = "ST"
        params["PremiseId"] = premiseId
        params["CoApplicantId"] = coApplicantId
        params["AccountId"] = accountId

        makeGetRequest("https://api.example/sapadapterapi/api/1/movein/CheckAccountEligibility", requestTag, params)

    }

    /**
     * Same parameter shape as the move-in check, but it sends Action SP, uses the moveout path and
     * has no CoApplicantId key.
     */
    fun checkAccountEligibilityMoveOut(requestTag: String, premiseId: String, accountId: String) {
        val params = HashMap<String, Any>()
        params["Action"] = "SP"
        params["PremiseId"] = premiseId
        params["AccountId"] = accountId

        makeGetRequest("https://api.example/sapadapterapi/api/1/moveout/CheckAccountEligibility", requestTag, params)

    }

    /**
     * Uses the same movein CheckAccountEligibility URL as checkAccountEligibility. Only the Action
     * value TS tells the two requests apart.
     */
    fun checkAccountEligibilityTransferService(requestTag: String, premiseId: String, accountId: String, coApplicantId: String = "") {
        val params = HashMap<String, Any>()
        params["Action"] = "TS"
        params["PremiseId"] = premiseId
        params["CoApplicantId"] = coApplicantId
        params["AccountId"] = accountId

        makeGetRequest("https://api.example/sapadapterapi/api/1/movein/CheckAccountEligibility", requestTag, params)
    }

    /**
     * This group of methods posts a map the caller has built, so the body's shape and keys are the
     * caller's responsibility.
     */
    fun createCustomerMoveIn(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/sapadapterapi/api/1/movein/CreateCustomer", requestTag, params)
    }

    fun createMoveInExecute(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/Services/MoveIn", requestTag, params)
    }

    fun createMoveOutExecute(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/Services/MoveOut", requestTag, params)
    }

    /**
     * The account number comes from the default service address, so this needs that address set
     * before the call. The servicePriorityCode and serviceRequestUserLifeCycleStatusCode values
     * are fixed strings.
     */
    fun createPriorityServiceTicket(requestTag: String, priorityCode: String, docObject: String, serviceRequestUserLifeCycleStatusCode: String) {
        var parameters = HashMap<String, Any>()
        parameters["servicePriorityCode"] = "1"
        parameters["objectID"] = docObject.clean()
        parameters["accountNumber"] = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        parameters["serviceRequestUserLifeCycleStatusCode"] = "2"
        makePostRequest("https://api.example/Service/api/1/Services/CreatePriorityServiceTicket", requestTag, parameters)
    }

    fun createServiceRequestOrder(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/Services/CreateServiceOrder", requestTag, params)
    }

    fun createTransferExecute(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/sapadapterapi/api/1/Transfer/Execute", requestTag, params)
    }

    /**
     * Sends no parameter map. Both values are put into the URL path by plain string replacement of
     * the {accountNumber} and {userId} placeholders.
     */
    fun getAccountServiceAddress(requestTag: String, userid: String, accountnumber: String) {
        makeGetRequest(
            "https://api.example/accountmanagementapi/api/1/Accounts/Account/{accountNumber}/{userId}"
                .replace("{accountNumber}", accountnumber).replace("{userId}", userid), requestTag
        )
    }

    /**
     * The account number is appended directly to the path. The empty map is passed only to fill
     * the params argument.
     */
    fun getAddressMoveOut(requestTag: String, accountnumber: String) {
        val param = HashMap<String, Any>()
        makeGetRequest("https://api.example/accountmanagementapi/api/1/Accounts/Details/" + accountnumber, requestTag, param)
    }

    /**
     * An explicit customerNumber wins. Example: "" falls back to the default service address's
     * customer number, and that becomes "" if no default address exists.
     */
    fun getCustomerDetails(requestTag: String, customerNumber: String = "") {
        val param = HashMap<String, Any>()
        param["CustomerNumber"] =
            if (customerNumber.isNonEmptyString()) customerNumber else Utility.getDefaultServiceAddress()?.customerNumber.orEmpty()
        makeGetRequest("https://api.example/Service/api/1/GetCustomerDetailsByCustomerNumber", requestTag, param)
    }

    /**
     * Hits the same endpoint as getCustomerDetails but sends the key AccountNumber instead of
     * CustomerNumber.
     */
    fun getCustomerDetailsByAccountNumber(requestTag: String, accountNumber: String) {
        val param = HashMap<String, Any>()
        param["AccountNumber"] = accountNumber
        makeGetRequest("https://api.example/Service/api/1/GetCustomerDetailsByCustomerNumber", requestTag, param)
    }

    /**
     * Builds the full query string by hand instead of passing a map. It asks for correspondence
     * letterCode 0164 for the account and the default address's customer number.
     */
    fun getGetVerificationOfService(requestTag: String, userid: String, accountnumber: String) {
        val request =
            "https://api.example/ServiceExt/api/1/Correspondence/GetCorrespondence?AccountNumber=$accountnumber" + "&customerNumber=${Utility.getDefaultServiceAddress()?.customerNumber}" + "&letterCode=0164"
        makeGetRequest(request, requestTag)
    }

    /**
     * bpNumber is sent under the key customerNumber. actioncode is forwarded unchanged.
     */
    fun getHardStopStatus(requestTag: String, bpNumber: String, premise: String, actioncode: String) {
        val params = HashMap<String, Any>()
        params["customerNumber"] = bpNumber
        params["premiseid"] = premise
        params["actioncode"] = actioncode
        makeGetRequest("https://api.example/Service/api/1/Services/GetCustomerDelinquency/", requestTag, params)
    }

    /**
     * Same correspondence endpoint as getGetVerificationOfService, but with letterCode 0083. Here
     * the account key is spelled accountNumber with a lowercase a.
     */
    fun getLetterOfCredit(requestTag: String, userid: String, accountnumber: String) {
        val request =
            "https://api.example/ServiceExt/api/1/Correspondence/GetCorrespondence?accountNumber=$accountnumber" + "&customerNumber=${Utility.getDefaultServiceAddress()?.customerNumber}" + "&letterCode=0083"
        makeGetRequest(request, requestTag)
    }

    /**
     * selectedDate must be in the MMM dd, yyyy form; it is rewritten as yyyy-MM-dd for wantedDate.
     * The processcode argument is sent as actionFlag.
     */
    fun getMatCode(requestTag: String, premiseid: String, processcode: String, customernumber: String, selectedDate: String, accountnumber: String) {
        val params = HashMap<String, Any>()
        params["wantedDate"] = SCMDateUtils.convertStringToGivenDateFormat(selectedDate, "MMM dd, yyyy", "yyyy-MM-dd")
        params["premiseID"] = premiseid
        params["customerNumber"] = customernumber
        params["actionFlag"] = processcode
        params["accountNumber"] = accountnumber
        makePostRequest("https://api.example/Service/api/1/Services/MovesOrder", requestTag, params)
    }

    fun getMeters(requestTag: String, premiseNumber: String) {
        val param = HashMap<String, Any>()
        param["PremiseNumber"] = premiseNumber
        makeGetRequest("https://api.example/accountmanagementapi/api/1/Accounts/GetMeter", requestTag, param)
    }

    /**
     * bpemId may be null and goes through clean before it is sent.
     */
    fun getParentIdData(requestTag: String, bpemId: String?) {
        var param = HashMap<String, Any>()
        param["bpemId"] = bpemId.clean()
        makeGetRequest("https://api.example/Service/api/1/GetDocUploadParentID", requestTag, param)
    }

    /**
     * Move-in, transfer-move-in and transfer-move-out each have their own
     * GetPrimiseEligibilityById path. All three send only PremiseId.
     */
    fun getPremiseEligibilityByIdsMoveIn(requestTag: String, premiseId: String) {
        val params = HashMap<String, Any>()
        params["PremiseId"] = premiseId
        makeGetRequest("https://api.example/sapadapterapi/api/1/movein/GetPrimiseEligibilityById", requestTag, params)
    }

    /**
     * Shares its endpoint with getPremiseIdsByMeter. This method fixes actioncode to 4 and sends
     * the actionCode argument as transactiontype. accountNumber defaults to "", and the key is
     * still sent.
     */
    fun getPremiseEligibilityByIdsMoveOut(requestTag: String, newPremiseId: String, premiseId: String, actionCode: String, accountNumber: String = "") {
        val params = HashMap<String, Any>()
        params["newpremiseid"] = newPremiseId
        params["oldpremiseid"] = premiseId
        params["actioncode"] = 4
        params["transactiontype"] = actionCode
        params["accountNumber"] = accountNumber
        makeGetRequest("https://api.example/Service/api/1/Services/%20GetPremiseSearchEligibility", requestTag, params)
    }

    fun getPremiseEligibilityByIdsTransferMoveIn(requestTag: String, premiseId: String) {
        val params = HashMap<String, Any>()
        params["PremiseId"] = premiseId
        makeGetRequest("https://api.example/sapadapterapi/api/1/TransferMoveIn/GetPrimiseEligibilityById", requestTag, params)
    }

    fun getPremiseEligibilityByIdsTransferMoveOut(requestTag: String, premiseId: String) {
        val params = HashMap<String, Any>()
        params["PremiseId"] = premiseId
        makeGetRequest("https://api.example/sapadapterapi/api/1/TransferMoveOut/GetPrimiseEligibilityById", requestTag, params)
    }

    fun getPremiseIdsByAddress(requestTag: String, address: String) {
        val param = HashMap<String, Any>()
        param["address"] = address
        makeGetRequest("https://api.example/Service/api/1/Services/SearchAddressNew", requestTag, param)
    }

    /**
     * Same endpoint as the move-out eligibility search, but with actioncode 3 and only a
     * meternumber, so the two calls differ only in their keys.
     */
    fun getPremiseIdsByMeter(requestTag: String, meterNumber: String) {
        val params = HashMap<String, Any>()
        params["actioncode"] = 3
        params["meternumber"] = meterNumber
        makeGetRequest("https://api.example/Service/api/1/Services/%20GetPremiseSearchEligibility", requestTag, params)
    }

    /**
     * Looks up addresses by account, sending the lowercase key accountnumber.
     */
    fun getSearchAddressMoveOut(requestTag: String, accountnumber: String) {
        val params = HashMap<String, Any>()
        params["accountnumber"] = accountnumber
        makeGetRequest("https://api.example/Service/api/1/Services/SearchAddressByAccountNumber", requestTag, params)
    }

    /**
     * A null first or last name is sent as the literal text "null", so both keys are always
     * present. The tax ID is sent under IDNumber.
     */
    fun getSearchCustomerMoveIn(requestTag: String, firstName: String?, lastName: String?, taxIdNumber: String, organizationName: String) {
        val params = HashMap<String, Any>()
        params["FirstName"] = firstName ?: "null"
        params["LastName"] = lastName ?: "null"
        params["IDNumber"] = taxIdNumber
        params["OrganizationName"] = organizationName
        makeGetRequest("https://api.example/sapadapterapi/api/1/movein/SerachCustomer", requestTag, params)
    }

    /**
     * actionCode 4 and relationshipType ZCOAP are fixed. Only the account and primaryBP vary per
     * call.
     */
    fun getSelfServiceRole(requestTag: String, accountNumber: String, primaryBP: String) {
        val params = HashMap<String, Any>()
        params["accountNumber"] = accountNumber
        params["primaryBP"] = primaryBP
        params["actionCode"] = 4
        params["relationshipType"] = "ZCOAP"
        makeGetRequest("https://api.example/Service/api/1/Services/GetSelfServicRoles", requestTag, params)
    }

    /**
     * Takes no account argument. It reads the default service address, and sends an empty
     * accountNumber when none is set.
     */
    fun getServiceRequestTrackerData(requestTag: String) {
        val param = HashMap<String, Any>()
        param["accountNumber"] = Utility.getDefaultServiceAddress()?.serviceAccountNumber.orEmpty()
        makeGetRequest("https://api.example/Service/api/1/ServiceOrder/GetServiceOrder", requestTag, param)
    }

    /**
     * businessPartner is sent under the key customerNumber, as in getHardStopStatus.
     */
    fun gtePreRequsitedata(requestTag: String, businessPartner: String, premiseid: String, actionCode: String) {
        val params = HashMap<String, Any>()
        params["customerNumber"] = businessPartner
        params["actioncode"] = actionCode
        params["premiseid"] = premiseid
        makeGetRequest("https://api.example/Service/api/1/Services/PreRequisiteSubmit", requestTag, params)
    }

    /**
     * Start, stop and transfer each have a complete-mail and a fail-mail post. All six send the
     * caller's map unchanged to their own endpoint.
     */
    fun sendStartServiceCompleteMail(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/SendStartServiceCompleteMail", requestTag, params)
    }

    fun sendStartServiceFailMail(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/StartServiceWebFailMail", requestTag, params)
    }

    fun sendStopServiceCompleteMail(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/SendStopServiceCompleteMail", requestTag, params)
    }

    fun sendStopServiceFailMail(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/StopServiceWebFailMail", requestTag, params)
    }

    fun sendTransferServiceCompleteMail(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/SendTransferServiceCompleteMail", requestTag, params)
    }

    fun sendTransferServiceFailMail(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/TransferServiceWebFailMail", requestTag, params)
    }

    /**
     * Passes isHeaderRequired = false, unlike the posts above that leave the argument at its
     * default. customerNumber comes from the default service address.
     */
    fun submitDOBInExecute(requestTag: String, dob: String) {
        var params = HashMap<String, Any>()
        params["dob"] = dob
        params["cdC_UUID"] = dob
        params["channel"] = Utility.ANDROID_CHANNEL
        params["customerNumber"] = Utility.getDefaultServiceAddress()?.customerNumber.clean()
        params["action"] = "3"
        makePostRequest("https://api.example/Service/api/1/Services//UpdateDOB", requestTag, params, isHeaderRequired = false)
    }

    /**
     * dob must arrive as MM/dd/yyyy; it is sent with dashes as MM-dd-yyyy. channel is the fixed
     * text Mob here, while submitDOBInExecute uses Utility.ANDROID_CHANNEL.
     */
    fun submitPhoneDOBDetailService(requestTag: String, dob: String, primaryPhoneNumber: String,
        primaryPhoneType: String, customerNumber: String) {
        val params = HashMap<String, Any>()
        params["dateOfBirth"] = SCMDateUtils.convertStringToGivenDateFormat(dob, "MM/dd/yyyy","MM-dd-yyyy")
        params["primaryPhoneNumber"] = primaryPhoneNumber
        params["primaryPhoneType"] = primaryPhoneType
        params["channel"] = "Mob"
        params["customerNumber"] = customerNumber
        params["action"] = "3"

        // Like submitDOBInExecute, this skips the header by passing isHeaderRequired = false.
        makePostRequest("https://api.example/Service/api/1/UpdateCustomerDetails", requestTag, params, isHeaderRequired = false)
    }

    fun uploadDocsResp(requestTag: String, params: HashMap<String, Any>) {
        makePostRequest("https://api.example/Service/api/1/Services/CreateIDServiceTicket", requestTag, params)
    }

    /**
     * The four validateAddress methods post to the same ValidateAddress URL and differ only in
     * addressTypeId (3, 2, 1, 0) and the country source. Only this foreign variant takes the
     * country from the caller.
     */
    fun validateAddressForeign(requestTag: String, houseNumber: String, street: String, city: String,
        region: String, country: String, postalCode: String, selectedLine: String = "") {
        val params = HashMap<String, Any>()
        params["houseNumber"] = houseNumber
        params["street"] = street
        params["city"] = city
        params["region"] = region
        params["postalCode"] = postalCode
        params["addressTypeId"] = 3
        params["country"] = country
        makePostRequest("https://api.example/sapadapterapi/api/1/account/ValidateAddress", requestTag, params)
    }

    /**
     * Sends addressTypeId 2 with country fixed to US.
     */
    fun validateAddressMilitary(
        requestTag: String, houseNumber: String, street: String, city: String,
        region: String, postalCode: String, selectedLine: String = "") {
        val params = HashMap<String, Any>()
        params["houseNumber"] = houseNumber
        params["street"] = street
        params["city"] = city
        params["region"] = region
        params["postalCode"] = postalCode
        params["addressTypeId"] = 2
        params["country"] = "US"
        params["country"] = "US"
        makePostRequest("https://api.example/sapadapterapi/api/1/account/ValidateAddress", requestTag, params)
    }

    /**
     * Sends addressTypeId 1 with country fixed to US. It otherwise matches the standard variant.
     */
    fun validateAddressPOBox(requestTag: String, houseNumber: String, street: String, city: String, region: String, postalCode: String, selectedLine: String = "") {
        val params = HashMap<String, Any>()
        params["houseNumber"] = houseNumber
        params["street"] = street
        params["city"] = city
        params["region"] = region
        params["postalCode"] = postalCode
        params["addressTypeId"] = 1
        params["country"] = "US"
        makePostRequest("https://api.example/sapadapterapi/api/1/account/ValidateAddress", requestTag, params)
    }

    /**
     * Sends addressTypeId 0, the lowest of the four variants, with country fixed to US.
     */
    fun validateAddressStandard(requestTag: String, houseNumber: String, street: String, city: String, region: String, postalCode : String,selectedLine : String=""
    ) {
        val params = HashMap<String, Any>()
        params["houseNumber"] = houseNumber
        params["street"] = street
        params["city"] = city
        params["region"] = region
        params["postalCode"] = postalCode
        params["addressTypeId"] = 0
        params["country"] = "US"
        makePostRequest("https://api.example/sapadapterapi/api/1/account/ValidateAddress", requestTag, params)
    }
}
