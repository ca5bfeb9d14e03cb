/*
 * Drives move-in, move-out and transfer service flows, premise and account eligibility checks,
 * address validation and account registration by forwarding screen calls to six lazily built
 * repositories and republishing their results as LiveData. Most request methods pass a tag string
 * with the call, and onAPIResponse switches on that same tag to pick the MutableLiveData that
 * receives the payload, so the tag string is the only link between a request and where its answer
 * appears. Where two requests share a tag they share one LiveData, and the answer that arrives
 * last is the one observers keep. Failed calls become an ErrorObserver on the base class's error
 * LiveData, except ordinary failures of the six confirmation-mail tags, which are dropped.
 */
package com.pelnelio.scm.module.service.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.my_profile.network.MyProfileRepository
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.network.RegistrationRepository
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.AccountServiceAddressdata
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.LinkAccount
import com.pelnelio.scm.module.service.model.LinkAccountReqBody
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.RequestTrackerData
import com.pelnelio.scm.module.service.model.SearchCustomer
import com.pelnelio.scm.module.service.model.SearchServiceAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ServiceSubmit
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.network.ServiceRepository
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.network.ServiceAccountRepository
import com.pelnelio.scm.module.usage.model.Meter
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONObject

/**
 * onAPIResponse writes through LiveData's setValue, which the Android lifecycle library allows
 * only on the main thread, so results must reach this ViewModel on that thread; every public
 * method here returns Unit, so screens observe the LiveData getters instead of expecting return
 * values.
 */
class ServiceViewModel : BaseViewModel() {

    private var customerNumber: String = ""
    private var accountNumber = ""

    /**
     * Repository to Serves API Request
     */
    private val myProfileRepository: MyProfileRepository by lazy {
        // Created on first access through Kotlin's default synchronized lazy delegate and given
        // this ViewModel as its constructor argument; the other five repositories below follow the
        // same pattern, so a repository a screen never uses is never built, and each one is reused
        // for all later calls from this instance.
        MyProfileRepository(this)
    }
    private val myServiceAccountRepository: ServiceAccountRepository by lazy {
        ServiceAccountRepository(this)
    }
    private val serviceRepo: ServiceRepository by lazy {
        ServiceRepository(this)
    }
    private val commonRepository: CommonRepository by lazy {
        CommonRepository(this)
    }

    private val registrationRepository: RegistrationRepository by lazy {
        RegistrationRepository(this)
    }

    private val billingRepository: BillingRepository by lazy {
        BillingRepository(this)
    }

    /**
     * Filled only by a GET_METER success whose payload is an ArrayList; any other payload leaves
     * the previous meters in place.
     */
    private val meters = MutableLiveData<ArrayList<Meter>>()
    private val userCountriesResult = MutableLiveData<ArrayList<SCMCountry>>()
    private val userStatesResult = MutableLiveData<ArrayList<SCMState>>()

    // user registration LiveData
    private val bpNumber = MutableLiveData<String>()
    /**
     * Set by VALIDATE_USER_ACCOUNT just before bpNumber, which is copied from this object's
     * bpNumber field.
     */
    private val validatedAccount = MutableLiveData<ValidatedAccount>()
    private val propertyAddressList = MutableLiveData<ArrayList<PropertyAddress>>()
    private val accountServiceAddressdata = MutableLiveData<AccountServiceAddressdata>()

    // Check User userName Availability
    private val isUserNameAvailable = MutableLiveData<Boolean>()

    // Letter Of Credit Data
    private val _letterOfCredit = MutableLiveData<FileData>()
    /**
     * Receives GET_LETTER_OF_CREDIT results only when the payload is a FileData; any other payload
     * is ignored and the last letter stays visible.
     */
    val letterOfCredit: LiveData<FileData>
        get() = _letterOfCredit

    private val verifiedAddressResult = MutableLiveData<ArrayList<VerifiedAddress>>()

    // service Execute API Response
    private val startServiceExecuteResponse = MutableLiveData<ServiceSubmit>()
    /**
     * Fed by the TRANSFER_SERVICE_EXECUTE tag, which both createTransferExecute and
     * submitTransferReq send, so observers cannot tell from the value which of the two produced
     * it.
     */
    private val transferServiceExecuteResponse = MutableLiveData<ServiceSubmit>()
    /**
     * Holds a plain String rather than a ServiceSubmit; the MOVE_OUT_SERVICE_EXECUTE branch casts
     * to it without a type check.
     */
    private val stopServiceExecuteResponse = MutableLiveData<String>()

    //Fetch Verification Of Service
    private val verificationofService = MutableLiveData<FileData>()

    /**
     * Receives GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN results, which both
     * getPremiseEligibilityByIdsMoveIn and getPremiseEligibilityByIdsTransferMoveIn request.
     */
    private val premiseEligibility = MutableLiveData<PremiseEligibility>()
    /**
     * Receives GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT results from
     * getPremiseEligibilityByIdsMoveOut.
     */
    private val premiseEligibilityMoveOut = MutableLiveData<PremiseEligibility>()
    /**
     * Receives GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER results from
     * getPremiseEligibilityByIdsMoveInTransfer.
     */
    private val premiseEligibilityTransfer = MutableLiveData<PremiseEligibility>()
    /**
     * Filled by GET_HARD_STOP_STATUS results from checkHardStopStatus; no premise eligibility tag
     * writes here.
     */
    private val premiseEligibilityMoveIn = MutableLiveData<PremiseEligibility>()

    private val createCustomerResponse = MutableLiveData<String>()

    /**
     * Shared by the move-in and transfer eligibility checks through the common
     * CHECK_ACCOUNT_ELIGIBILITY tag; if both are in flight, the later reply overwrites the earlier
     * one.
     */
    private val accountEligibilityResponse = MutableLiveData<AccountEligibility>()
    private val accountEligibilityMoveOutResponse = MutableLiveData<AccountEligibility>()

    private val customerDetailsResponse = MutableLiveData<ServiceCustomerDetail>()
    private val customerDetailsByAccount = MutableLiveData<ServiceCustomerDetail>()
    /**
     * Set from SEARCH_CUSTOMER with an unchecked cast, so a null or non-list payload throws inside
     * onAPIResponse instead of leaving the old results.
     */
    private val searchCustomerResponse = MutableLiveData<ArrayList<SearchCustomer>>()

    private val validMailingAddressResponse =
        MutableLiveData<ArrayList<ValidateMailingAddressData>>()

    /**
     * Collects results for all eight CONNECT_CHECK_EXPERIAN tags handled in onAPIResponse, so the
     * variant of the check cannot be recovered from the value.
     */
    private val experianCreditProfileResponse = MutableLiveData<ArrayList<ExperianCreditProfile>>()
    private val requestTrackerData = MutableLiveData<ArrayList<RequestTrackerData>>()

    private val serviceAddress = MutableLiveData<Any>()

    /**
     * Only a GET_CIS_ACCOUNT payload that passes an AccountData check is stored; a payload of
     * another type keeps the previous account.
     */
    private val accountData = MutableLiveData<AccountData?>()

    val createServiceOrder = MutableLiveData<String>()
    val createServiceOrderOnlyDate = MutableLiveData<String>()

    /**
     * Both LINK_ACCOUNT_API_TAG and LINK_ACCOUNT_START_API_TAG write here, so hiApiToLinkAccount
     * and hiApiToLinkAccountStart report through one stream.
     */
    private val linkAccountData = MutableLiveData<LinkAccount?>()
    /**
     * Written by SEARCH_ADDRESS_TAG and GET_ADDRESS_TAG alike, so results of
     * getSearchAddressMoveOut and getAddressMoveOut replace each other.
     */
    private val searchAddressData = MutableLiveData<SearchServiceAddress?>()


    private val matCodeData = MutableLiveData<ArrayList<MatCodeInstallment>?>()

    private val _validateAddressData = MutableLiveData<Any?>()
    val validateAddressData: LiveData<Any?>
        get() = _validateAddressData
    /**
     * Takes String payloads from both VALIDATE_MIXED_DQM_ADDRESS and VALIDATE_SERVICE_ADDRESS, so
     * observers of validateAddressStrData receive the results of validateMixedDQMAddressDE and
     * validateDQMAddressDE on this one stream.
     */
    private val _validateAddressStrData = MutableLiveData<String?>()
    val validateAddressStrData: LiveData<String?>
        get() = _validateAddressStrData

    private val validateMixedDQMAddressData = MutableLiveData<Any?>()
    val mixedDQMValidateAddressData: LiveData<Any?>
        get() = validateMixedDQMAddressData
    private val coApplicantsList = MutableLiveData<ArrayList<CoApplicantsData>?>()
    private val preRequisiteSubmitDataList = MutableLiveData<ArrayList<PreRequisiteSubmitData>>()
    /**
     * Shares its name with the getParentId function, which Kotlin keeps apart; GET_PARENT_ID
     * String results stored here are exposed through parentIdDataListData.
     */
    private val getParentId = MutableLiveData<String>()
    /**
     * Holds the Boolean results of UPLOAD_DOCS_TAG from uploadDocs.
     */
    private val isDocsUploaded = MutableLiveData<Boolean>()
    /**
     * Holds the Boolean results of CREATE_PRIORITY_SERVICE_TICKET_TAG from
     * createPriorityServiceTicket, not the results of uploadDocs.
     */
    private val isDoneDocsUploaded = MutableLiveData<Boolean>()
    /**
     * Receives GET_PREMISE_IDS_BY_METER results.
     */
    private val meterNumberSearch = MutableLiveData<ArrayList<PropertyAddress>>()
    private val accountStatus = MutableLiveData<ArrayList<AccountStatus>?>()
    /**
     * Posted with a fixed confirmation sentence on any REGISTER_USER_ACCOUNT success; the response
     * payload is not read.
     */
    private val accountRegistrationMessage = MutableLiveData<String>()
    val accountRegistrationMessageAsLiveData: LiveData<String>
        get() = accountRegistrationMessage

    /**
     * Unpacks a ValidateMailingAddressData into the tagged repository call, converting its
     * addressType through the parseInt extension; the answer comes back as VALIDATE_ADDRESS_NEW
     * and reaches verifiedAddressResultAsLiveData only when the payload is a List.
     */
    fun validateDQMAddress(
        mailingAddressData: ValidateMailingAddressData,
        selectedLine: String
    ) {
        myServiceAccountRepository.validateDQMAddress(
            "VALIDATE_ADDRESS_NEW",
            mailingAddressData.addressType.parseInt(),
            mailingAddressData.houseNumber,
            mailingAddressData.poBox,
            mailingAddressData.apartmentNumber,
            mailingAddressData.street,
            mailingAddressData.city,
            mailingAddressData.state,
            mailingAddressData.country,
            mailingAddressData.postalCode,
            ""
        )
    }


    /**
     * The reply is matched back on GET_LETTER_OF_CREDIT and published through letterOfCredit.
     */
    fun getLetterOfCredit(userid: String, accountNumber: String) {
        serviceRepo.getLetterOfCredit("GET_LETTER_OF_CREDIT", userid, accountNumber)
    }

    /**
     * Shared target of validateAddressMilitary, validateAddressPOBox and validateAddressStandard,
     * which each fix addressType and country; region is forwarded in the repository's state
     * position, and selectedLine is passed through unchanged.
     */
    fun validateDQMAddress(
        addressType: Int,
        houseNumber: String,
        poBox: String,
        apartmentNumber: String,
        street: String,
        city: String,
        region: String,
        country: String,
        postalCode: String, selectedLine: String
    ) {
        myServiceAccountRepository.validateDQMAddress(
            "VALIDATE_ADDRESS_NEW",
            addressType,
            houseNumber,
            poBox,
            apartmentNumber,
            street,
            city,
            region,
            country,
            postalCode,
            selectedLine
        )
    }

    /**
     * Forwards to addC4CRequest in a different order than this signature: contractAccountNumber
     * moves to second place and screenName to ninth, so reordering either list alone would hand
     * values to the wrong parameters. No tag is sent, and onAPIResponse has no branch for this
     * request.
     */
    fun createC4CRequest(
        accountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        isMoveToOthers: HashMap<String, Any>? = null,
        extraParams: HashMap<String, Any>? = null,
        notes: String = "",
        premiseId: String = "",
        contractAccountNumber: String = "",
        isAgent: Boolean = false
    ) {
        commonRepository.addC4CRequest(
            accountNumber,
            contractAccountNumber,
            moduleName,
            userBehaviour,
            isMoveToOthers,
            extraParams,
            notes,
            premiseId,
            screenName,
            isAgent
        )
    }

    /**
     * A CREATE_CUSTOMER_MOVE_IN success is cast straight to String into
     * createCustomerResponseAsLiveData; a payload of another type throws in onAPIResponse.
     */
    fun createCustomerMoveIn(params: HashMap<String, Any>) {
        serviceRepo.createCustomerMoveIn("CREATE_CUSTOMER_MOVE_IN", params)
    }

    /**
     * A START_SERVICE_EXECUTE success is cast to ServiceSubmit for
     * startServiceExecuteResponseAsLiveData.
     */
    fun createMoveInExecute(params: HashMap<String, Any>) {
        serviceRepo.createMoveInExecute("START_SERVICE_EXECUTE", params)
    }

    /**
     * A MOVE_OUT_SERVICE_EXECUTE success feeds stopServiceExecuteResponseAsLiveData as a String.
     */
    fun createMoveOutExecute(params: HashMap<String, Any>) {
        serviceRepo.createMoveOutExecute("MOVE_OUT_SERVICE_EXECUTE", params)
    }

    /**
     * The ticket result, if it is a Boolean, lands in isDoneDocsUploadedDataListData.
     */
    fun createPriorityServiceTicket(
        priorityCode: String,
        docObject: String,
        serviceRequestUserLifeCycleStatusCode: String
    ) {
        serviceRepo.createPriorityServiceTicket(
            "CREATE_PRIORITY_SERVICE_TICKET_TAG",
            priorityCode,
            docObject,
            serviceRequestUserLifeCycleStatusCode
        )
    }

    /**
     * Uses the same repository method as createServiceOrderOnlyDate; only the tag differs, and the
     * tag alone decides whether the String result goes to createServiceOrder or to
     * createServiceOrderOnlyDate. Non-String payloads are dropped.
     */
    fun createServiceOrder(hashMap: HashMap<String, Any>) {
        serviceRepo.createServiceRequestOrder(
            "CREATE_SERVICE_ORDER_REQUEST", hashMap
        )
    }

    fun createServiceOrderOnlyDate(hashMap: HashMap<String, Any>) {
        serviceRepo.createServiceRequestOrder(
            "CREATE_SERVICE_ORDER_ONLY_DATE_REQUEST", hashMap
        )
    }

    /**
     * Its ServiceSubmit result surfaces on transferServiceExecuteResponseAsLiveData.
     */
    fun createTransferExecute(params: HashMap<String, Any>) {
        serviceRepo.createTransferExecute("TRANSFER_SERVICE_EXECUTE", params)
    }

    /**
     * Sends CHECK_ACCOUNT_ELIGIBILITY, the same tag as checkAccountEligibilityTransferService; for
     * example, if a move-in check and a transfer check are both sent and the transfer reply
     * arrives second, only the transfer answer remains on accountEligibilityResponseAsLiveData.
     */
    fun checkAccountEligibilityMoveIn(
        premiseId: String,
        accountId: String,
        coApplicantId: String
    ) {
        serviceRepo.checkAccountEligibility(
            "CHECK_ACCOUNT_ELIGIBILITY", premiseId, accountId, coApplicantId
        )
    }

    /**
     * Uses its own tag, so its result goes to accountEligibilityMoveOutResponseAsLiveData rather
     * than the shared move-in and transfer stream.
     */
    fun checkAccountEligibilityMoveOut(premiseId: String, accountId: String) {
        serviceRepo.checkAccountEligibilityMoveOut(
            "CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT", premiseId, accountId
        )
    }

    fun checkAccountEligibilityTransferService(
        premiseId: String,
        accountId: String,
        coApplicantId: String
    ) {
        serviceRepo.checkAccountEligibilityTransferService(
            "CHECK_ACCOUNT_ELIGIBILITY", premiseId, accountId, coApplicantId
        )
    }

    /**
     * The result must be a Boolean; it is cast without a check into isUserNameAvailableAsLiveData.
     */
    fun checkAvailableUserName(userName: String) {
        myProfileRepository.checkAvailableUserName(
            "USERNAME_AVAILABLE_TAG",
            userName, false
        )
    }

    /**
     * The reply is cast to PremiseEligibility and published on premiseEligibilityMoveInAsLiveData.
     */
    fun checkHardStopStatus(bpNumber: String, premise: String, action: String) {
        serviceRepo.getHardStopStatus("GET_HARD_STOP_STATUS", bpNumber, premise, action)
    }

    /**
     * The reply is stored only when the payload is a List, and is read through
     * accountStatusAsLiveData.
     */
    fun getAccountStatusData(accountNumber: String, bpNumber: String) {
        billingRepository.getAccountStatusData("GET_ACCOUNT_STATUS", accountNumber, bpNumber)
    }

    /**
     * Shares searchAddressDataLiveData with getSearchAddressMoveOut, although the two send
     * different tags.
     */
    fun getAddressMoveOut(accountNumber: String) {
        serviceRepo.getAddressMoveOut("GET_ADDRESS_TAG", accountNumber)
    }

    /**
     * The GET_CIS_ACCOUNT reply goes to accountDataAsLiveData when it is an AccountData.
     */
    fun getCISAccountData(accountNumber: String, bpNumber: String) {
        billingRepository.getCISAccountData("GET_CIS_ACCOUNT", accountNumber, bpNumber)
    }

    /**
     * Unlike the other request methods, this passes no tag; the repository receives
     * currentUserSelectionCriteria instead, and results for any of the eight
     * CONNECT_CHECK_EXPERIAN tags are collected into experianCreditProfileResponseAsLiveData.
     */
    fun getConnectCheckExperian(params: HashMap<String, Any>, currentUserSelectionCriteria: String) {
        serviceRepo.getConnectCheckExperian(params, currentUserSelectionCriteria)
    }

    /**
     * Read-only views over the MutableLiveData fields, so screens observing through them cannot
     * post values themselves.
     */
    val accountDataAsLiveData: LiveData<AccountData?> get() = accountData
    val accountEligibilityMoveOutResponseAsLiveData: LiveData<AccountEligibility> get() = accountEligibilityMoveOutResponse
    val accountEligibilityResponseAsLiveData: LiveData<AccountEligibility> get() = accountEligibilityResponse
    val accountServiceData: LiveData<AccountServiceAddressdata> get() = accountServiceAddressdata
    val accountStatusAsLiveData: LiveData<ArrayList<AccountStatus>?> get() = accountStatus
    val bpNumberResultAsLiveData: LiveData<String> get() = bpNumber
    val coApplicantsListData: LiveData<ArrayList<CoApplicantsData>?>
        get() = coApplicantsList
    val createCustomerResponseAsLiveData: LiveData<String> get() = createCustomerResponse
    val createServiceOrderAsLiveData: LiveData<String> get() = createServiceOrder
    val createServiceOrderOnlyDateAsLiveData: LiveData<String> get() = createServiceOrderOnlyDate

    /**
     * customerNumber defaults to an empty string, which is forwarded as is; the reply is cast to
     * ServiceCustomerDetail without a check.
     */
    fun getCustomerDetails(
        customerNumber: String = ""
    ) {
        serviceRepo.getCustomerDetails("GET_CUSTOMER_DETAIL", customerNumber)
    }

    val customerDetailsAsLiveData: LiveData<ServiceCustomerDetail> get() = customerDetailsResponse
    val customerDetailsByAccountAsLiveData: LiveData<ServiceCustomerDetail> get() = customerDetailsByAccount

    /**
     * Unlike getCustomerDetails, this reply is type-checked before it reaches
     * customerDetailsByAccountAsLiveData.
     */
    fun getCustomerDetailsByAccountNumber(accountNumber: String) {
        serviceRepo.getCustomerDetailsByAccountNumber(
            "GET_CUSTOMER_DETAIL_BY_ACCOUNT", accountNumber
        )
    }

    val experianCreditProfileResponseAsLiveData: LiveData<ArrayList<ExperianCreditProfile>>
        get() = experianCreditProfileResponse
    val linkAccountDataLiveData: LiveData<LinkAccount?> get() = linkAccountData
    val matCodeDataLiveData: LiveData<ArrayList<MatCodeInstallment>?> get() = matCodeData
    val meterNumberSearchDataListData: LiveData<ArrayList<PropertyAddress>> get() = meterNumberSearch

    /**
     * premiseNumber is forwarded unchanged; results arrive on metersAsLiveData.
     */
    fun getMeters(premiseNumber: String) {
        serviceRepo.getMeters("GET_METER", premiseNumber)
    }

    val metersAsLiveData: LiveData<ArrayList<Meter>> get() = meters
    /**
     * addressID may be null and is forwarded as is; a String reply reaches parentIdDataListData.
     */
    fun getParentId(addressID: String?) {
        serviceRepo.getParentIdData(
            "GET_PARENT_ID",
            addressID
        )
    }

    val parentIdDataListData: LiveData<String> get() = getParentId
    val preRequisiteSubmitDataListData: LiveData<ArrayList<PreRequisiteSubmitData>> get() = preRequisiteSubmitDataList
    val premiseEligibilityAsLiveData: LiveData<PremiseEligibility> get() = premiseEligibility

    /**
     * The result goes to premiseEligibilityAsLiveData, which it shares with
     * getPremiseEligibilityByIdsTransferMoveIn.
     */
    fun getPremiseEligibilityByIdsMoveIn(premiseId: String) {
        serviceRepo.getPremiseEligibilityByIdsMoveIn(
            "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN", premiseId
        )
    }

    /**
     * Reuses the repository's move-out eligibility call without an accountNumber; the TRANSFER tag
     * routes the reply to premiseEligibilityTransferAsLiveData instead of the move-out stream.
     */
    fun getPremiseEligibilityByIdsMoveInTransfer(
        newPremiseId: String, premiseId: String, actionCode: String
    ) {
        serviceRepo.getPremiseEligibilityByIdsMoveOut(
            "GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER",
            newPremiseId,
            premiseId,
            actionCode
        )
    }

    /**
     * accountNumber defaults to an empty string and is passed on; the reply is cast to
     * PremiseEligibility into premiseEligibilityMoveOutAsLiveData.
     */
    fun getPremiseEligibilityByIdsMoveOut(
        newPremiseId: String,
        premiseId: String,
        actionCode: String,
        accountNumber: String = ""
    ) {
        serviceRepo.getPremiseEligibilityByIdsMoveOut(
            "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT",
            newPremiseId,
            premiseId,
            actionCode,
            accountNumber
        )
    }

    /**
     * Calls a separate repository method but sends the move-in tag, so its reply lands on
     * premiseEligibilityAsLiveData next to the results of getPremiseEligibilityByIdsMoveIn.
     */
    fun getPremiseEligibilityByIdsTransferMoveIn(premiseId: String) {
        serviceRepo.getPremiseEligibilityByIdsTransferMoveIn(
            "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN", premiseId
        )
    }

    val premiseEligibilityMoveInAsLiveData: LiveData<PremiseEligibility>
        get() = premiseEligibilityMoveIn
    val premiseEligibilityMoveOutAsLiveData: LiveData<PremiseEligibility>
        get() = premiseEligibilityMoveOut
    val premiseEligibilityTransferAsLiveData: LiveData<PremiseEligibility>
        get() = premiseEligibilityTransfer
    val propertyAddressAsLiveData: LiveData<ArrayList<PropertyAddress>> get() = propertyAddressList
    val requestTrackerDataasLiveData: LiveData<ArrayList<RequestTrackerData>> get() = requestTrackerData
    val searchAddressDataLiveData: LiveData<SearchServiceAddress?> get() = searchAddressData

    /**
     * The SearchServiceAddress reply is stored only after a type check.
     */
    fun getSearchAddressMoveOut(premiseId: String) {
        serviceRepo.getSearchAddressMoveOut("SEARCH_ADDRESS_TAG", premiseId)
    }

    /**
     * taxIdType and taxIdRole are nullable and passed through; the reply is cast to a
     * SearchCustomer list.
     */
    fun getSearchCustomerMoveIn(
        taxIdType: String?,
        taxIdRole: String?,
        taxIdNumber: String,
        organizationName: String
    ) {
        serviceRepo.getSearchCustomerMoveIn(
            "SEARCH_CUSTOMER", taxIdType, taxIdRole, taxIdNumber, organizationName
        )
    }

    val searchCustomerResponseAsLiveData: LiveData<ArrayList<SearchCustomer>> get() = searchCustomerResponse

    /**
     * An ArrayList reply reaches coApplicantsListData; its element types are not checked.
     */
    fun getSelfServiceRole(contractAccount: String, primaryBP: String) {
        serviceRepo.getSelfServiceRole(
            "GET_SELF_SERVICE_ROLE_TAG", contractAccount, primaryBP
        )
    }

    /**
     * Sends SERVICE_CREDIT_VERIFICATION, whose reply is cast to AccountServiceAddressdata and
     * exposed through accountServiceData, not through serviceAddressAsLiveData.
     */
    fun getServiceAddress(userid: String, accountNumber: String) {
        serviceRepo.getAccountServiceAddress("SERVICE_CREDIT_VERIFICATION", userid, accountNumber)
    }

    val serviceAddressAsLiveData: LiveData<Any> get() = serviceAddress
    /**
     * Takes no parameters beyond the tag; the reply is cast to a RequestTrackerData list.
     */
    fun getServiceRequestTrackerData() {
        serviceRepo.getServiceRequestTrackerData("GET_REQUEST_TRACKER_DATA")
    }

    val startServiceExecuteResponseAsLiveData: LiveData<ServiceSubmit> get() = startServiceExecuteResponse
    val stopServiceExecuteResponseAsLiveData: LiveData<String> get() = stopServiceExecuteResponse
    val transferServiceExecuteResponseAsLiveData: LiveData<ServiceSubmit> get() = transferServiceExecuteResponse
    /**
     * Countries and states arrive under separate tags and are stored only when the payload is a
     * List.
     */
    fun getUserCountries() {
        commonRepository.getUserCountries("GET_USER_COUNTRIES")
    }

    val userCountriesResultAsLiveData: LiveData<ArrayList<SCMCountry>> get() = userCountriesResult
    fun getUserStates() {
        commonRepository.getUserStates("GET_USER_STATES")
    }

    val userStatesResultAsLiveData: LiveData<ArrayList<SCMState>> get() = userStatesResult
    val validMailingAddressResponseAsLiveData: LiveData<ArrayList<ValidateMailingAddressData>>
        get() = validMailingAddressResponse

    val validatedAccountResultAsLiveData: LiveData<ValidatedAccount> get() = validatedAccount

    /**
     * A FileData reply is exposed through verificationOfservice.
     */
    fun getVerificationOfService(userid: String, accountNumber: String) {
        serviceRepo.getGetVerificationOfService(
            "GET_VERIFICATION_OF_SERVICE", userid, accountNumber
        )
    }

    val verificationOfservice: LiveData<FileData>
        get() = verificationofService

    val verifiedAddressResultAsLiveData: LiveData<ArrayList<VerifiedAddress>>
        get() = verifiedAddressResult

    /**
     * The five values are forwarded in the same order; an ArrayList reply reaches
     * matCodeDataLiveData.
     */
    fun hiApiToGetMatCode(
        premiseId: String,
        proccessCode: String,
        customernumber: String,
        selectedDate: String,
        accountnumber: String
    ) {
        serviceRepo.getMatCode(
            "GET_MAT_CODE_TAG", premiseId, proccessCode,
            customernumber, selectedDate, accountnumber
        )
    }

    /**
     * Both link calls share linkAccountDataLiveData; this one omits the flag that
     * hiApiToLinkAccountStart passes.
     */
    fun hiApiToLinkAccount(accounLink: LinkAccountReqBody) {
        serviceRepo.callLinkAccountApi(
            "LINK_ACCOUNT_API_TAG",
            accounLink
        )
    }

    /**
     * isLinkReady defaults to false; the reply is stored only if it is a LinkAccount.
     */
    fun hiApiToLinkAccountStart(accounLink: LinkAccountReqBody, isLinkReady: Boolean = false) {
        serviceRepo.callLinkAccountApi(
            "LINK_ACCOUNT_START_API_TAG", accounLink, isLinkReady
        )
    }

    fun hiApiTogetCalendar(premiseId: String, proccessCode: String) {
        serviceRepo.callCalendarDates(
            "GET_CALENDAR_DATES_TAG",
            premiseId,
            proccessCode
        )
    }

    /**
     * There is no success branch for SYNC_USER_ACCOUNT_DETAILS, so only a failure becomes visible,
     * through the error observer.
     */
    fun syncUserAccountDetails(userId: String, accountNumber: String) {
        registrationRepository.syncUserAccountDetails("SYNC_USER_ACCOUNT_DETAILS", userId, accountNumber, false)
    }

    val isDocsUploadedDataListData: LiveData<Boolean> get() = isDocsUploaded
    val isDoneDocsUploadedDataListData: LiveData<Boolean> get() = isDoneDocsUploaded
    val isUserNameAvailableAsLiveData: LiveData<Boolean> get() = isUserNameAvailable

    /**
     * Receives results keyed by the tag strings the request methods send. A null response, or one
     * that is neither Success nor Error, is ignored; a Success is routed by tag to one
     * MutableLiveData; an Error becomes an ErrorObserver. Tags with no Success branch, such as
     * UPDATE_DOB_TAG or the mail tags, produce nothing on success. Tag comparisons are exact and
     * case-sensitive, so a request method and its branch must use identical strings.
     */
    override fun onAPIResponse(tag: String?, response: AppData<Any>?) {
        when (response) {

            is AppData.Success -> {

                // Branches that test the payload with is first ignore a payload of another type
                // and leave their LiveData unchanged. Branches that cast with as directly throw on
                // a null or mismatched payload, and the exception leaves this callback.
                when (tag) {

                    "USERNAME_AVAILABLE_TAG" -> {
                        isUserNameAvailable.value = response.data as Boolean
                    }

                    "VALIDATE_USER_ACCOUNT" -> {
                        if (response.data is ValidatedAccount) {
                            validatedAccount.value = response.data
                            // The !! holds because setValue on the line above stores the value
                            // synchronously; setting validatedAccount first means any bpNumber
                            // observer can already read the matching account.
                            bpNumber.value = validatedAccount.value!!.bpNumber
                        }
                    }

                    "REGISTER_USER_ACCOUNT" -> {
                        // Any success posts this same text, and LiveData notifies observers on
                        // every assignment even when the string is unchanged.
                        accountRegistrationMessage.value = "Your account is successfully registered, please check you mail for verification"
                    }

                    "SEARCH_ADDRESS_TAG" -> {
                        if (response.data is SearchServiceAddress) {
                            searchAddressData.value = response.data
                        }
                    }

                    "GET_ADDRESS_TAG" -> {
                        if (response.data is SearchServiceAddress) {
                            searchAddressData.value = response.data
                        }
                    }

                    "GET_USER_COUNTRIES" -> {
                        // is List<*> checks only the container; because of type erasure the
                        // element type is not verified, so a list of other objects would reach
                        // observers as if it held SCMCountry.
                        if (response.data is List<*>) {
                            userCountriesResult.value = response.data as ArrayList<SCMCountry>
                        }
                    }

                    "GET_USER_STATES" -> {
                        if (response.data is List<*>) {
                            userStatesResult.value = response.data as ArrayList<SCMState>
                        }
                    }

                    "UPLOAD_DOCS_TAG" -> {
                        if (response.data is Boolean)
                            isDocsUploaded.value = response.data!! as Boolean
                    }

                    "LINK_ACCOUNT_START_API_TAG", "LINK_ACCOUNT_API_TAG" -> {
                        if (response.data is LinkAccount)
                            linkAccountData.value = response.data
                    }

                    "CHECK_ACCOUNT_ELIGIBILITY" -> {
                        accountEligibilityResponse.value = response.data as AccountEligibility
                    }

                    "CREATE_SERVICE_ORDER_REQUEST" -> {
                        if (response.data is String) {
                            createServiceOrder.value = response.data
                        }
                    }

                    "CREATE_SERVICE_ORDER_ONLY_DATE_REQUEST" -> {
                        if (response.data is String) {
                            createServiceOrderOnlyDate.value = response.data
                        }
                    }

                    "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN" -> {
                        premiseEligibility.value = response.data as PremiseEligibility
                    }

                    "GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER" -> {
                        premiseEligibilityTransfer.value = response.data as PremiseEligibility
                    }

                    "GET_PREMISE_IDS_BY_ADDRESS" -> {
                        propertyAddressList.value = response.data as ArrayList<PropertyAddress>
                    }

                    "GET_PREMISE_IDS_BY_METER" -> {
                        meterNumberSearch.value = response.data as ArrayList<PropertyAddress>
                    }

                    "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT" -> {
                        premiseEligibilityMoveOut.value = response.data as PremiseEligibility
                    }

                    "CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT" -> {
                        accountEligibilityMoveOutResponse.value =
                            response.data as AccountEligibility
                    }

                    "GET_CUSTOMER_DETAIL" -> {
                        customerDetailsResponse.value = response.data as ServiceCustomerDetail
                    }

                    "SERVICE_CREDIT_VERIFICATION" -> {
                        accountServiceAddressdata.value = response.data as AccountServiceAddressdata
                    }

                    "CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT",
                    "CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT",
                    "CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT",
                    "CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT",
                    "CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT",
                    "CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT",
                    "CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT",
                    "CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CRE" -> {
                        // All eight Experian variants are treated alike: the payload is cast to a
                        // list of ExperianCreditProfile.
                        experianCreditProfileResponse.value =
                            response.data as ArrayList<ExperianCreditProfile>
                    }

                    "GET_VERIFICATION_OF_SERVICE" -> {
                        if (response.data is FileData)
                            verificationofService.value = response.data!! as FileData
                    }

                    "GET_CALENDAR_DATES_TAG" -> {
                        accountEligibilityMoveOutResponse.value =
                            response.data as AccountEligibility
                    }

                    "GET_CUSTOMER_DETAIL_BY_ACCOUNT" -> {
                        if (response.data is ServiceCustomerDetail)
                            customerDetailsByAccount.value = response.data!! as ServiceCustomerDetail
                    }

                    "CREATE_PRIORITY_SERVICE_TICKET_TAG" -> {
                        if (response.data is Boolean)
                            isDoneDocsUploaded.value = response.data!! as Boolean
                    }

                    "START_SERVICE_EXECUTE" -> {
                        startServiceExecuteResponse.value = response.data as ServiceSubmit
                    }

                    "GET_HARD_STOP_STATUS" -> {
                        premiseEligibilityMoveIn.value = response.data as PremiseEligibility
                    }

                    "MOVE_OUT_SERVICE_EXECUTE" -> {
                        stopServiceExecuteResponse.value = response.data as String
                    }

                    "SEARCH_CUSTOMER" -> {
                        searchCustomerResponse.value = response.data as ArrayList<SearchCustomer>
                    }

                    "CREATE_CUSTOMER_MOVE_IN" -> {
                        createCustomerResponse.value = response.data as String
                    }

                    "GET_CIS_ACCOUNT" -> {
                        if (response.data is AccountData)
                            accountData.value = response.data!! as AccountData
                    }

                    "GET_METER" -> {
                        if (response.data is ArrayList<*>)
                            meters.value = response.data!! as ArrayList<Meter>
                    }

                    "VALIDATE_ADDRESS" -> {
                        validMailingAddressResponse.value =
                            response.data as ArrayList<ValidateMailingAddressData>
                    }

                    "TRANSFER_SERVICE_EXECUTE" -> {
                        transferServiceExecuteResponse.value = response.data as ServiceSubmit
                    }

                    "GET_SELF_SERVICE_ROLE_TAG" -> {
                        if (response.data is ArrayList<*>)
                            coApplicantsList.value = response.data!! as ArrayList<CoApplicantsData>
                    }

                    "VALIDATE_ADDRESS_NEW" -> {
                        // Receives replies from both validateDQMAddress overloads, and therefore
                        // from the military, PO box and standard wrappers.
                        if (response.data is List<*>)
                            verifiedAddressResult.value = response.data!! as ArrayList<VerifiedAddress>
                    }

                    "VALIDATE_MIXED_DQM_ADDRESS",
                    "VALIDATE_SERVICE_ADDRESS" -> {
                        if (response.data is String)
                            _validateAddressStrData.value = response.data!! as String
                    }

                    "PreRequisiteSubmit" -> {
                        // This tag is mixed case and matches the one sent by preRequisiteSubmit
                        // exactly; changing either side alone stops results from reaching
                        // preRequisiteSubmitDataListData.
                        if (response.data is ArrayList<*>)
                            preRequisiteSubmitDataList.value =
                                response.data!! as ArrayList<PreRequisiteSubmitData>
                    }

                    "GET_PARENT_ID" -> {
                        if (response.data is String)
                            getParentId.value = response.data!! as String
                    }

                    "GET_ACCOUNT_STATUS" -> {
                        if (response.data is List<*>)
                            accountStatus.value = response.data!! as ArrayList<AccountStatus>
                    }
                    "GET_MAT_CODE_TAG" -> {
                        if (response.data is ArrayList<*>)
                            matCodeData.value = response.data!! as ArrayList<MatCodeInstallment>
                    }

                    "GET_REQUEST_TRACKER_DATA" -> {
                        requestTrackerData.value = response.data as ArrayList<RequestTrackerData>
                    }

                    "GET_LETTER_OF_CREDIT" -> {
                        if (response.data is FileData) {
                            _letterOfCredit.value = response.data
                        }

                    }
                }
            }

            is AppData.Error -> {
                // The mail-tag check sits in an else-if, so a code-106 failure on a mail tag is
                // still posted: errorCode 106 with MAIL_START_SERVICE_FAIL publishes
                // CERTIFICATE_EXPIRE and then reaches the ErrorObserver, while errorCode 500 with
                // that tag returns silently.
                if (response.errorCode == 106) {
                    // version check error: notify listeners, the error is still reported below
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                } else if (tag == "MAIL_STOP_SERVICE_FAIL" || tag == "MAIL_STOP_SERVICE_SUCCESS" ||
                    tag == "MAIL_START_SERVICE_FAIL" || tag == "MAIL_START_SERVICE_SUCCESS" ||
                    tag == "MAIL_TRANSFER_SERVICE_SUCCESS" || tag == "MAIL_TRANSFER_SERVICE_FAIL"
                ) {
                    // Leaves the error LiveData untouched, so a failed confirmation mail shows the
                    // user no error, and these tags have no success branch either.
                    return
                }
                // getErrorObserver comes from BaseViewModel; the tag is kept so a screen can tell
                // which request failed, and apply fills apiMethod and apiUrl before the
                // assignment, so observers never see them unset.
                getErrorObserver().value = ErrorObserver(
                    tag,
                    response.errMessage,
                    response.errorCode,
                    response.errorCodeString
                ).apply {
                    apiMethod = response.apiMethod
                    apiUrl = response.apiUrl
                }
            }

            else -> {

            }
        }
    }

    /**
     * The result shows up on preRequisiteSubmitDataListData when the payload is an ArrayList.
     */
    fun preRequisiteSubmit(businessPartner: String, premiseid: String, actionCode: String) {
        serviceRepo.gtePreRequsitedata(
            "PreRequisiteSubmit",
            businessPartner,
            premiseid,
            actionCode
        )
    }

    /**
     * Success posts the fixed message on accountRegistrationMessageAsLiveData; the trailing false
     * is passed on every call.
     */
    fun registerUser(mainAttrs: HashMap<String, Any>, customAttrs: HashMap<String, Any>) {
        registrationRepository.registerUser(
            "REGISTER_USER_ACCOUNT",
            mainAttrs,
            customAttrs, false
        )
    }

    /**
     * Searches by meter number; an ArrayList of PropertyAddress arrives on
     * meterNumberSearchDataListData via GET_PREMISE_IDS_BY_METER.
     */
    fun searchMeterPropertyMeter(meterNumber: String) {
        serviceRepo.getPremiseIdsByMeter("GET_PREMISE_IDS_BY_METER", meterNumber)

    }

    /**
     * Searches by address; results are cast to a PropertyAddress list on
     * propertyAddressAsLiveData.
     */
    fun searchProperty(searchString: String) {
        serviceRepo.getPremiseIdsByAddress("GET_PREMISE_IDS_BY_ADDRESS", searchString)
    }

    fun searchPropertyMeter(meterNumber: String) {
        serviceRepo.getPremiseIdsByAddress("GET_PREMISE_IDS_BY_METER", meterNumber)
    }

    /**
     * Confirmation-mail requests: none of the six MAIL tags has a Success branch, and their
     * failures return early unless the error code is 106, so callers get no result or error back
     * from them.
     */
    fun sendStartServiceCompleteMail(params: HashMap<String, Any>) {
        serviceRepo.sendStartServiceCompleteMail("MAIL_START_SERVICE_SUCCESS", params)
    }

    fun sendStartServiceFailMail(params: HashMap<String, Any>) {
        serviceRepo.sendStartServiceFailMail("MAIL_START_SERVICE_FAIL", params)
    }

    fun sendStopServiceCompleteMail(params: HashMap<String, Any>) {
        serviceRepo.sendStopServiceCompleteMail("MAIL_STOP_SERVICE_SUCCESS", params)
    }

    fun sendStopServiceFailMail(params: HashMap<String, Any>) {
        serviceRepo.sendStopServiceFailMail("MAIL_STOP_SERVICE_FAIL", params)
    }

    fun sendTransferServiceCompleteMail(params: HashMap<String, Any>) {
        serviceRepo.sendTransferServiceCompleteMail(
            "MAIL_TRANSFER_SERVICE_SUCCESS", params
        )
    }

    fun sendTransferServiceFailMail(params: HashMap<String, Any>) {
        serviceRepo.sendTransferServiceFailMail("MAIL_TRANSFER_SERVICE_FAIL", params)
    }

    /**
     * Both DOB submissions use UPDATE_DOB_TAG, which has no Success branch; only failures surface,
     * through the error observer.
     */
    fun submitDOBInExecute(dob: String) {
        serviceRepo.submitDOBInExecute("UPDATE_DOB_TAG", dob)
    }

    fun submitPhoneDOBDetailService(
        dob: String, primaryPhoneNumber: String, primaryPhoneType: String, customerNumber: String
    ) {
        serviceRepo.submitPhoneDOBDetailService(
            "UPDATE_DOB_TAG", dob, primaryPhoneNumber, primaryPhoneType, customerNumber
        )
    }

    /**
     * Sends TRANSFER_SERVICE_EXECUTE like createTransferExecute, but through
     * SubmitTransferRequest; both replies are cast to ServiceSubmit.
     */
    fun submitTransferReq(params: HashMap<String, Any>) {
        serviceRepo.SubmitTransferRequest("TRANSFER_SERVICE_EXECUTE", params)
    }

    /**
     * A Boolean reply under UPLOAD_DOCS_TAG is posted to isDocsUploadedDataListData.
     */
    fun uploadDocs(map: HashMap<String, Any>) {
        serviceRepo.uploadDocsResp("UPLOAD_DOCS_TAG", map)
    }

    /**
     * Sends VALIDATE_ADDRESS without a DQM call; the reply is cast to a ValidateMailingAddressData
     * list on validMailingAddressResponseAsLiveData.
     */
    fun validateAddressForeign(
        houseNumber: String, street: String, city: String,
        region: String, country: String, postalCode: String, selectedLine: String = ""
    ) {
        serviceRepo.validateAddressForeign(
            "VALIDATE_ADDRESS",
            houseNumber, street, city, region, country, postalCode
        )
    }



    /**
     * Issues two independent requests: a DQM validation with addressType 2 and country US,
     * answered under VALIDATE_ADDRESS_NEW, and a VALIDATE_ADDRESS call. Their replies land on
     * verifiedAddressResultAsLiveData and validMailingAddressResponseAsLiveData, and nothing here
     * orders them, so a screen must not assume one arrives before the other.
     */
    fun validateAddressMilitary(
        houseNumber: String, street: String, city: String, region: String,
        postalCode: String, selectedLine: String = ""
    ) {
        validateDQMAddress(2, "", houseNumber, "", street, city, region, "US", postalCode, selectedLine)

        serviceRepo.validateAddressMilitary(
            "VALIDATE_ADDRESS",
            houseNumber, street, city, region, postalCode
        )
    }


    /**
     * Uses addressType 1 with country US; for example ("12", "Main St", "Town", "TX", "75001")
     * becomes validateDQMAddress(1, "", "12", "", "Main St", "Town", "TX", "US", "75001", ""), so
     * houseNumber travels in the poBox slot and the houseNumber slot is empty. The reply arrives
     * on verifiedAddressResultAsLiveData.
     */
    fun validateAddressPOBox(
        houseNumber: String, street: String, city: String, region: String,
        postalCode: String, selectedLine: String = ""
    ) {
        validateDQMAddress(1, "", houseNumber, "", street, city, region, "US", postalCode, selectedLine)

    }


    /**
     * Uses addressType 0: houseNumber stays in the houseNumber slot, poBox is empty and
     * addressLine fills apartmentNumber; for example ("12", "Apt 3", "Main St", ...) sends
     * houseNumber 12 and apartmentNumber Apt 3.
     */
    fun validateAddressStandard(
        houseNumber: String, addressLine: String = "", street: String,
        city: String, region: String, postalCode: String, selectedLine: String = ""
    ) {
        validateDQMAddress(0, houseNumber, "", addressLine, street, city, region, "US", postalCode, selectedLine)
    }

    /**
     * A String reply under VALIDATE_SERVICE_ADDRESS is posted to validateAddressStrData; data may
     * be null and is forwarded as given.
     */
    fun validateDQMAddressDE(
        address1: String,
        address2: String,
        postalCode: String,
        city: String,
        country: String,
        state: String,
        data: ValidateMailingAddressData? = null
    ) {

        myServiceAccountRepository.validateDQMAddressDE(
            "VALIDATE_SERVICE_ADDRESS", address1,
            address2,
            postalCode,
            city,
            country,
            state, data
        )
    }

    /**
     * Shares its output stream with validateDQMAddressDE: the VALIDATE_MIXED_DQM_ADDRESS reply
     * also goes to validateAddressStrData when it is a String.
     */
    fun validateMixedDQMAddressDE(
        address1: String,
        address2: String,
        postalCode: String,
        city: String,
        country: String,
        state: String,
        data: ValidateMailingAddressData? = null,
        addressSelection: String = "",
        newUnit: String = "",
        addressList: ValidateMailingAddressData? = null
    ) {

        myServiceAccountRepository.validateMixedDQMAddressDE(
            "VALIDATE_MIXED_DQM_ADDRESS", address1,
            address2,
            postalCode,
            city,
            country,
            state,
            data,
            addressSelection, newUnit, addressList
        )
    }

    /**
     * On success, a ValidatedAccount reply sets validatedAccountResultAsLiveData and then
     * bpNumberResultAsLiveData; isNotifyOnSuccess and isValidateAccountOnly default to true and
     * false and are forwarded unchanged, as is the nullable profile.
     */
    fun validateUserAccount(
        contractAccountNumber: String,
        dateOfBirth: String,
        firstName: String,
        lastName: String,
        taxIdType: Int,
        idNumber: String,
        orgName: String,
        profile: JSONObject?,
        isNotifyOnSuccess: Boolean = true,
        isValidateAccountOnly: Boolean = false
    ) {
        registrationRepository.validateUserAccount(
            "VALIDATE_USER_ACCOUNT", contractAccountNumber, dateOfBirth, firstName, lastName, taxIdType, idNumber,
            orgName, "temp/ToBeRemoved", profile, isNotifyOnSuccess, isValidateAccountOnly
        )
    }
}
