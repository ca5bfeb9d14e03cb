/*
 * Sends account-management requests (link, delete, set default, nickname, bill format, paperless
 * billing, mailing address, address validation, meter info, home generator, countries and states)
 * to four repositories, and gives each request a string tag. Replies come back through
 * onAPIResponse with the same tag. There, each successful payload is type-checked and stored in
 * the matching LiveData, and failures go to errorObserver or the event bus. Some tags are shared
 * by more than one request, and one LiveData is fed by two tags, so observers cannot always tell
 * which call produced a value.
 */
package com.pelnelio.scm.module.switch_account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.account_overview.model.AccountOverviewDetail
import com.pelnelio.scm.module.account_overview.model.MeterInfo
import com.pelnelio.scm.module.billing.network.PairParamMap
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.login.network.LoginRepository
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.network.RegistrationRepository
import com.pelnelio.scm.module.switch_account.model.AccountOverview
import com.pelnelio.scm.module.switch_account.model.AddAccountData
import com.pelnelio.scm.module.switch_account.model.BillFormat
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.network.ServiceAccountRepository
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray

/**
 * Screens call the request methods and observe the matching getters. Results arrive only after
 * onAPIResponse runs, never as return values.
 */
class ServiceAccountViewModel : BaseViewModel() {
    /**
     * Each repository is created on first use and gets this view model. That is how tagged
     * responses find their way back to onAPIResponse.
     */
    private val accountRepo by lazy { ServiceAccountRepository(this) }
    private val registrationRepository by lazy { RegistrationRepository(this) }
    private val loginRepo by lazy { LoginRepository(this) }
    private val commonRepository by lazy { CommonRepository(this) }
    /**
     * Private mutable holders are exposed through read-only LiveData getters, so only
     * onAPIResponse sets them. A holder keeps its last value until a new matching response
     * replaces it.
     */
    private val nickNameData = MutableLiveData<String>()
    private val defaultAccountData = MutableLiveData<String>()
    private val mailingAddressUpdateData = MutableLiveData<String>()
    private val linkAccountResult = MutableLiveData<AddAccountData>()
    private val deleteAccountResult = MutableLiveData<Boolean>()
    private val serviceAddressList = MutableLiveData<ArrayList<ServiceAddress>>()
    private val bpNumber = MutableLiveData<String>()
    private val accountOverviewResult = MutableLiveData<AccountOverview>()
    private val userCountriesResult = MutableLiveData<ArrayList<SCMCountry>>()
    private val userStatesResult = MutableLiveData<ArrayList<SCMState>>()
    private val verifiedAddressResult = MutableLiveData<ArrayList<VerifiedAddress>>()
    private val updateCISMailingAddressResult = MutableLiveData<Boolean>()
    private val updateCISPaperlessResult = MutableLiveData<Boolean>()
    private val updatePaperlessResult = MutableLiveData<Boolean>()
    private val accountCountResult = MutableLiveData<String>()
    private val billFormat = MutableLiveData<BillFormat>()
    private val updateBillFormatResult = MutableLiveData<Boolean>()
    private val sendBillFormatEmailResult = MutableLiveData<Boolean>()
    private val meterInfo = MutableLiveData<ArrayList<MeterInfo>>()
    /**
     * These two are public and mutable with no getter, so screens can read them directly and also
     * overwrite them.
     */
    val accountOverviewDetail = MutableLiveData<AccountOverviewDetail>()
    val selfServiceRole= MutableLiveData<Boolean>()

    /**
     * The Boolean result is put into selfServiceRole, not into one of the private holders.
     */
    fun callSetServiceRole(addAccountData: AddAccountData) {
        accountRepo.callSelfService("GET_SELF_SERVICE_ROLE", addAccountData)
    }

    /**
     * The optional arguments default to null, empty strings or false, so callers pass only what a
     * given request needs.
     */
    fun createC4CRequest(
        accountNumber: String, utilityAccountNumber: String, moduleName: String, screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        addressData: HashMap<String, Any>? = null,
        newEmailData: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId:String="",
        isNewEmailAdd:Boolean=false
    ) {
        // The repository takes the arguments in a different order from this method's signature:
        // userBehaviour comes before the two maps, and screenName comes after ticketNotes. Keep
        // this order if either signature changes.
        commonRepository.addC4CRequestConnectMe(
            accountNumber, utilityAccountNumber,
            moduleName,userBehaviour, addressData, newEmailData,
            ticketNotes,
        screenName,
            premiseId,
            isNewEmailAdd

        )
    }

    /**
     * The Boolean reply is posted to deleteAccountResult.
     */
    fun deleteAccount(accountNumber: String, customerNumber: String) {
        accountRepo.deleteAccount("DELETE_ACCOUNT", accountNumber, customerNumber)
    }

    /**
     * The count comes back as a String in accountCountResult, not as a number.
     */
    fun getAccountCount() {
        accountRepo.getAccountCount("GET_ACCOUNT_COUNT")
    }

    fun getAccountCountResultAsLiveData(): LiveData<String> = accountCountResult

    /**
     * The reply fills the public accountOverviewDetail, not a private holder.
     */
    fun getAccountDetailOverviewDE() {
        accountRepo.getAccountOverviewDetails("GET_ACCOUNT_OVER_DETAIL")
    }

    fun getAccountMeterInfoAsLiveData(): LiveData<ArrayList<MeterInfo>> = meterInfo

    /**
     * An AccountOverview reply is posted to accountOverviewResult.
     */
    fun getAccountOverview(accountNumber: String, userId: String) {
        accountRepo.fetchAccountOverview("GET_ACCOUNT_BY_ID", accountNumber, userId)
    }

    fun getAccountOverviewResultAsLiveData(): LiveData<AccountOverview> = accountOverviewResult

    /**
     * A BillFormat reply is posted to billFormat.
     */
    fun getBillFormat(accountNumber: String, customerNumber: String) {
        accountRepo.getBillFormat("GET_BILL_FORMAT", accountNumber, customerNumber)
    }

    fun getBillFormatAsLiveData(): LiveData<BillFormat> = billFormat

    fun getBillFormatEmailResultAsLiveData(): LiveData<Boolean> = sendBillFormatEmailResult

    fun getBpNumberResultAsLiveData(): LiveData<String> = bpNumber

    fun getCISMailingAddressResultAsLiveData(): LiveData<Boolean> = updateCISMailingAddressResult

    fun getCISPaperlessResultAsLiveData(): LiveData<Boolean> = updateCISPaperlessResult

    fun getDefaultAccountDataAsLiveData(): LiveData<String> = defaultAccountData

    fun getDeleteAccountResultAsLiveData(): LiveData<Boolean> = deleteAccountResult

    fun getLinkAccountResultAsLiveData(): LiveData<AddAccountData> = linkAccountResult

    fun getMailingAddressUpdateDataAsLiveData(): LiveData<String> = mailingAddressUpdateData

    /**
     * The meter list is posted to meterInfo.
     */
    fun getMeterInfo(accountNumber: String) {
        accountRepo.getMeterInfo("GET_METER_INFO", accountNumber)
    }

    fun getNickNameAsLiveData(): LiveData<String> = nickNameData

    fun getPaperlessResultAsLiveData(): LiveData<Boolean> = updatePaperlessResult

    /**
     * This goes through the login repository, but the reply is still handled here under its tag
     * and lands in serviceAddressList.
     */
    fun getServiceAddress(userId: String) {
        loginRepo.getAccountAddress("GET_ACCOUNT_ADDRESS_TAG", userId)
    }

    fun getServiceAddressListAsLiveData(): LiveData<ArrayList<ServiceAddress>> = serviceAddressList

    fun getUpdateBillFormatResultAsLiveData(): LiveData<Boolean> = updateBillFormatResult

    fun getUserCountries() {
        commonRepository.getUserCountries("GET_USER_COUNTRIES")
    }

    fun getUserCountriesResultAsLiveData(): LiveData<ArrayList<SCMCountry>> = userCountriesResult

    /**
     * States are fetched per country code, and each reply replaces the list from any earlier
     * country.
     */
    fun getUserStates(countryCode: String) {
        commonRepository.getUserStates("GET_USER_STATES", countryCode)
    }

    fun getUserStatesResultAsLiveData(): LiveData<ArrayList<SCMState>> = userStatesResult

    fun getVerifiedAddressResultAsLiveData(): LiveData<ArrayList<VerifiedAddress>> = verifiedAddressResult

    /**
     * An AddAccountData reply is posted to linkAccountResult.
     */
    fun linkAccount(accountNumber: String, taxServiceZipCode: String, idNumber: String, idType: String) {
        accountRepo.linkAccount("LINK_ACCOUNT", accountNumber, taxServiceZipCode, idNumber, idType)
    }

    /**
     * This is the single return point for every tagged request in this class. Successes are sorted
     * by tag, and each branch first checks the payload type. If the type does not match, or the
     * tag is unknown, nothing is posted and the old LiveData value stays.
     */
    override fun onAPIResponse(tag: String?, res: AppData<Any>?) {
        // A null response falls into the empty branch and is ignored.
        when (res) {
            is AppData.Success -> {
                when (tag) {
                    "DELETE_ACCOUNT" -> {
                        // Assigning value uses LiveData.setValue, which requires the main thread.
                        // So this callback has to be delivered on the main thread.
                        if (res.data is Boolean) deleteAccountResult.value = res.data
                    }
                    "GET_ACCOUNT_COUNT" -> {
                        if (res.data is String) accountCountResult.value = res.data
                    }
                    "GET_ACCOUNT_ADDRESS_TAG" -> {
                        // The check only sees the container type. Because of erasure, the element
                        // type is assumed by the unchecked cast and not verified.
                        if (res.data is ArrayList<*>)
                            serviceAddressList.value = res.data as ArrayList<ServiceAddress>
                    }
                    "VALIDATE_USER_ACCOUNT" -> {
                        // Only the customerNumber field of the validated account is kept, in the
                        // bpNumber holder. The rest of the ValidatedAccount is dropped.
                        if (res.data is ValidatedAccount) bpNumber.value = (res.data as ValidatedAccount).customerNumber
                    }
                    "GET_USER_COUNTRIES" -> {
                        // As with the address list, only the container is checked before the cast.
                        // The element type is taken on trust.
                        if (res.data is List<*>)
                            userCountriesResult.value = res.data as ArrayList<SCMCountry>
                    }
                    "GET_USER_STATES" -> {
                        if (res.data is List<*>)
                            userStatesResult.value = res.data as ArrayList<SCMState>
                    }
                    "GET_ACCOUNT_BY_ID" -> {
                        if (res.data is AccountOverview) accountOverviewResult.value = res.data
                    }
                    "PUT_DEFAULT_SERVICE_ADDRESS" -> {
                        if (res.data is String) defaultAccountData.value = res.data
                    }
                    "LINK_ACCOUNT" -> {
                        if (res.data is AddAccountData) linkAccountResult.value = res.data
                    }
                    "GET_METER_INFO" -> {
                        if (res.data is ArrayList<*>) meterInfo.value = res.data as ArrayList<MeterInfo>
                    }
                    "GET_BILL_FORMAT" -> {
                        if (res.data is BillFormat) billFormat.value = res.data
                    }
                    "GET_SELF_SERVICE_ROLE" -> {
                        // This writes the public selfServiceRole filled by callSetServiceRole.
                        if(res.data is Boolean) selfServiceRole.value = res.data
                    }
                    "SET_BILL_FORMAT" -> {
                        if (res.data is Boolean) updateBillFormatResult.value = res.data
                    }
                    "SEND_BILL_FORMAT_EMAIL" -> {
                        if (res.data is Boolean) sendBillFormatEmailResult.value = res.data
                    }
                    "VALIDATE_ADDRESS_NEW" -> {
                        // Both validateAddress and validateDQMAddress reply under this tag, so
                        // their results share verifiedAddressResult.
                        if (res.data is List<*>) verifiedAddressResult.value = res.data as ArrayList<VerifiedAddress>
                    }
                    "PUT_MAILING_ADDRESS" -> {
                        // This holder is also fed by UPDATE_HOME_GENERATOR below. An observer of
                        // the mailing-address result will see home-generator replies too.
                        if (res.data is String) mailingAddressUpdateData.value = res.data
                    }
                    "CIS_UPDATE_MAILING_ADDRESS" -> {
                        if (res.data is Boolean) updateCISMailingAddressResult.value = res.data
                    }
                    "CIS_UPDATE_PAPERLESS" -> {
                        if (res.data is Boolean) updateCISPaperlessResult.value = res.data
                    }
                    "UPDATE_PAPERLESS" -> {
                        if (res.data is Boolean) updatePaperlessResult.value = res.data
                    }
                    "POST_NICK_NAME" -> {
                        if (res.data is String) nickNameData.value = res.data
                    }
                    "GET_ACCOUNT_OVER_DETAIL" -> {
                        // This fills the public accountOverviewDetail requested by
                        // getAccountDetailOverviewDE.
                        if (res.data is AccountOverviewDetail) accountOverviewDetail.value = res.data
                    }
                    "UPDATE_HOME_GENERATOR"->{
                        // The home-generator reply reuses the mailing-address holder and does not
                        // get its own LiveData.
                        if (res.data is String) mailingAddressUpdateData.value = res.data
                    }
                }
            }
            is AppData.Error -> {
                // 106: session expired
                if (res.errorCode == 106) {
                    // This error code skips errorObserver and only publishes the
                    // certificate-expire event, so screens receive no per-request error for it.
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                } else {
                    // Every other error carries the request tag, so a screen can tell which call
                    // failed. The URL and method of the failed call are copied onto the observer
                    // object.
                    errorObserver.value = ErrorObserver(tag, res.errMessage, res.errorCode).apply {
                        apiUrl = res.apiUrl
                        apiMethod = res.apiMethod
                    }
                }
            }
            // A null response needs no action.
            null -> {}
        }
    }

    /**
     * isEmail and the postal fields are all passed on. Callers supply both the email and the
     * address regardless of which one is used.
     */
    fun sendBillFormatEmail(
        accountNumber: String, isEmail: Boolean, primaryEmail: String,
        street: String,
        city: String, state: String, zip: String
    ) {
        accountRepo.sendBillFormatEmail(
            "SEND_BILL_FORMAT_EMAIL",
            accountNumber, isEmail, primaryEmail, street, city, state, zip
        )
    }

    /**
     * This shares its tag with setAsDefaultAccountRegister, so a reply cannot be told apart from
     * that method's reply.
     */
    fun setAsDefaultAccount(accountNumber: String, userId: String) {
        accountRepo.setAsDefault("PUT_DEFAULT_SERVICE_ADDRESS", accountNumber, userId)
    }

    fun setAsDefaultAccountRegister(accountNumber: String, userId: String) {
        accountRepo.setAsDefaultRegister("PUT_DEFAULT_SERVICE_ADDRESS", accountNumber, userId)
    }

    /**
     * isPaper picks the format to set, and the Boolean reply goes to updateBillFormatResult.
     */
    fun setBillFormat(accountNumber: String, customerNumber: String, isPaper: Boolean) {
        accountRepo.setBillFormat("SET_BILL_FORMAT", accountNumber, customerNumber, isPaper)
    }

    /**
     * The address is sent as separate parts, together with a bpNumber and a list of account
     * numbers that receive the update.
     */
    fun updateCISMailingAddress(
        careOf: String,
        id: String,
        addressType: Int,
        houseNumber: String,
        poBox: String,
        apartmentNumber: String,
        street: String,
        city: String,
        regionCode: String,
        countryCode: String,
        postalCode: String,
        bpNumber: String,
        accountNumbers: List<String>,
    ) {
        // Unlike the other repository calls, careOf comes before the tag here.
        accountRepo.updateCISMailingAddress(
            careOf,
            "CIS_UPDATE_MAILING_ADDRESS",
            id,
            addressType,
            houseNumber,
            poBox,
            apartmentNumber,
            street,
            city,
            regionCode,
            countryCode,
            postalCode,
            bpNumber,
            accountNumbers
        )
    }

    /**
     * The Boolean reply goes to updateCISPaperlessResult, which is separate from
     * updatePaperlessResult used by updatePaperlessBilling.
     */
    fun updateCISPaperlessBilling(accountNumber: String, bpNumber: String, isPaperlessBilling: Boolean) {
        accountRepo.updateCISPaperlessBilling(
            "CIS_UPDATE_PAPERLESS",
            accountNumber,
            bpNumber,
            isPaperlessBilling
        )
    }

    /**
     * The request is built by hand. The account number comes from the stored default service
     * address, not from the caller.
     */
    fun updateHomeGenerator(number: String){
        // The map starts with whatever PairParamMap.create returns. The keys set below then add to
        // or overwrite those entries.
        val param = HashMap<String, Any>(PairParamMap.create(number, "homeGenerator"))
        val serviceAddress = Utility.getDefaultServiceAddress()
        // If there is no default service address, the safe call passes null into clean() instead
        // of failing here.
        param["accountNumber"] = serviceAddress?.serviceAccountNumber.clean()
        // This sets homeGenerator explicitly, even if the seeded map already had that key.
        param["homeGenerator"] = number
        param["channel"] = "MOB"
        param["action"] = "2"
        // The remaining address and update keys are sent as empty strings, so this request carries
        // only the account, the generator value, channel and action.
        param["ebillUpdate"] = ""
        param["houseNum1"] = ""
        param["houseNum2"] = ""
        param["internationalAddressx"] = ""
        param["location"] = ""
        param["mailAdrUpdate"] = ""
        param["region"] = ""
        param["street"] = ""
        param["zipCode"] = ""
        param["city"] = ""
        param["country"] =""
        accountRepo.updateHomeGenerator("UPDATE_HOME_GENERATOR", param)
    }
    /**
     * The target account and the other accounts go in separate JSON arrays. For example,
     * accountNumber "123" with otherAccounts ["456","789"] sends AccountNumbers ["123"] and
     * otherAccountNumbers ["456","789"]. An empty otherAccounts sends an empty array.
     */
    fun updateMailingAddress(
        accountNumber: String,
        customerNumber: String,
        userId: Long,
        mailingAddress: MailingAddress,
        otherAccounts: ArrayList<String>
    ) {
        // The keys are sent exactly as spelled here, in mixed case.
        val param = HashMap<String, Any>()
        param["userId"] = userId
        val otherAccountsArray = JSONArray()
        // Each other account number is copied into the array in list order.
        otherAccounts.forEach { otherAccountsArray.put(it) }
        val accountArray = JSONArray()
        accountArray.put(accountNumber)
        param["AccountNumbers"] = accountArray
        param["CustomerNumber"] = customerNumber
        param["otherAccountNumbers"] = otherAccountsArray
        // addressType is stored on MailingAddress as text and is converted to a number with
        // parseInt before sending.
        param["addressType"] = mailingAddress.addressType.parseInt()
        param["address1"] = mailingAddress.address1
        param["address2"] = mailingAddress.address2
        param["address3"] = mailingAddress.address3
        param["postalCode"] = mailingAddress.zipCode
        param["city"] = mailingAddress.city
        param["state"] = mailingAddress.stateCode
        param["country"] = mailingAddress.countryCode
        accountRepo.updateMailingAddress("PUT_MAILING_ADDRESS", param)
    }

    /**
     * The String reply goes to nickNameData.
     */
    fun updateNickName(accountNumber: String, nickName: String, id: String) {
        accountRepo.postNickName("POST_NICK_NAME", accountNumber, nickName, id)
    }

    /**
     * The reply goes to updatePaperlessResult. This request is keyed by userId, while the CIS
     * variant uses bpNumber.
     */
    fun updatePaperlessBilling(accountNumber: String, userId: String, isPaperless: Boolean) {
        accountRepo.updatePaperlessBilling("UPDATE_PAPERLESS", accountNumber, userId, isPaperless)
    }

    fun validateAddress(
        addressType: Int,
        houseNumber: String,
        poBox: String,
        apartmentNumber: String,
        street: String,
        city: String,
        region: String,
        country: String,
        postalCode: String
    ) {
        // The reply goes to verifiedAddressResult, which is shared with validateDQMAddress.
        accountRepo.validateAddress(
            "VALIDATE_ADDRESS_NEW",
            addressType,
            houseNumber,
            poBox,
            apartmentNumber,
            street,
            city,
            region,
            country,
            postalCode
        )
    }

    /**
     * This has the same fields as validateAddress plus selectedLine, and it replies under the same
     * tag.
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
        postalCode: String,
        selectedLine:String
    ) {
        accountRepo.validateDQMAddress(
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
     * Uses the registration repository. The reply's customerNumber ends up in bpNumber.
     */
    fun validateUserAccount(
        contractAccountNumber: String,
        dateOfBirth: String,
        firstName: String,
        lastName: String,
        customerType: Int,
        idNumber: String,
        orgName: String,
        postCode: String,
        isMoveInAccount: Boolean = true,
        checkMoveOut:Boolean=false
    ) {
        // isMoveInAccount is passed as isSource and checkMoveOut as isPremise. They default to
        // true and false.
        registrationRepository.validateUserAccount(
            "VALIDATE_USER_ACCOUNT",
            contractAccountNumber,
            dateOfBirth,
            firstName,
            lastName,
            customerType,
            idNumber,
            orgName,
            postCode,
            isSource = isMoveInAccount,
            isPremise = checkMoveOut
        )
    }
}
