/*
 * Drives the payment-method screens by forwarding each request to PaymentMethodRepository or
 * CommonRepository with a fixed string tag, then routing the asynchronous result back by that tag.
 * onAPIResponse is the single place results are handled: a success is type-checked and written
 * into one private MutableLiveData per kind of result, while a failure goes to the error observer
 * or, for code 106, to the event bus. Screens call a request method and observe the matching
 * getter. getPaymentToken fetches a PaymentToken and caches it in SharedUser, so later calls can
 * skip the network. Tags are the only link between a request and its branch.
 */
package com.pelnelio.scm.module.payment_method.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.model.PaymentErrorCodes
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.payment_method.model.AutoPayBankData
import com.pelnelio.scm.module.payment_method.model.BankNameDetails
import com.pelnelio.scm.module.payment_method.model.DNCStatus
import com.pelnelio.scm.module.payment_method.model.DuplicatePaymentDetail
import com.pelnelio.scm.module.payment_method.model.PaymentAutoPayDetails
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodDataUpdate
import com.pelnelio.scm.module.payment_method.model.PaymentToken
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scm.module.payment_method.network.PaymentMethodRepository
import com.pelnelio.scmdataprovider.model.AppData

class PaymentMethodViewModel : BaseViewModel() {

    /**
     * Both repositories receive this view model as their constructor argument; lazy means neither
     * is created until a request method first uses it, and CommonRepository is only needed by
     * createC4CRequest.
     */
    private val commonRepository: CommonRepository by lazy { CommonRepository(this) }

    private val paymentRepo: PaymentMethodRepository by lazy { PaymentMethodRepository(this) }

    /**
     * Each holder keeps only the latest result for its tag; LiveData replays that last value to
     * any observer that subscribes later, so a screen that re-attaches sees the previous response
     * again.
     */
    private val paymentProfiles = MutableLiveData<ArrayList<PaymentMethodData>>()
    private val removedPaymentMethod = MutableLiveData<PaymentMethodDataUpdate>()
    private val defaultPaymentMethod = MutableLiveData<PaymentMethodDataUpdate>()
    private val updatedPaymentMethod = MutableLiveData<PaymentMethodData>()
    private val paymentMethodDetail = MutableLiveData<PaymentMethodData>()
    private val newPaymentMethodAdded = MutableLiveData<PaymentMethodData>()
    private val autopaybankList = MutableLiveData<ArrayList<AutoPayBankData>>()
    private val createdbankAccount = MutableLiveData<AutoPayBankData>()
    private val autopaydetails = MutableLiveData<PaymentAutoPayDetails>()
    private val bankNameDetails = MutableLiveData<BankNameDetails>()
    private val userPaymenttoken = MutableLiveData<UserPaymentToken>()

    /**
     * Filled by the GET_DE_PAYMENT_URL_TAG branch and exposed through the paymentUrl property
     * rather than a getter function.
     */
    private val getPaymentURL = MutableLiveData<String>()

    private val dncStatus = MutableLiveData<DNCStatus>()
    private val isAutopaysetup = MutableLiveData<Boolean>()
    private val paymentToken = MutableLiveData<PaymentToken>()
    private val isMailSent = MutableLiveData<Boolean>()
    private val isAutoPayDeleted = MutableLiveData<Boolean>()
    private val duplicatePaymentDetail = MutableLiveData<DuplicatePaymentDetail>()
    /**
     * Read-only view of duplicatePaymentDetail, so getDuplicatePaymentDetailAsLiveData hands out a
     * LiveData that callers cannot set.
     */
    private val duplicatePaymentDetailAsLiveData: LiveData<DuplicatePaymentDetail> = duplicatePaymentDetail

    /**
     * Overloaded pair: this one starts the AUTOPAY_DETAILS request, and the no-argument overload
     * below returns the holder that the AUTOPAY_DETAILS branch of onAPIResponse fills.
     */
    fun getAutoPayDetails(serviceAccountNumber: String) {
        paymentRepo.getAutoPayDetailsByAccountNumber("AUTOPAY_DETAILS", serviceAccountNumber)
    }
    fun getAutoPayDetails(): LiveData<PaymentAutoPayDetails> {
        return autopaydetails
    }

    /**
     * Forwards the C4C request to CommonRepository; the arguments reach it in a different order
     * from this signature, with screenName moved after ticketNotes, so reorder with care. The
     * optional maps default to null, ticketNotes and premiseId to empty strings, and isNewRequest
     * to false.
     */
    fun createC4CRequest(
        accountNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        headerConstraintMap: HashMap<String, Any>? = null,
        dataConstraintMap: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId: String = "",
        isNewRequest: Boolean = false
    ) {
        commonRepository.addC4CRequestConnectMe(
            accountNumber,
            utilityAccountNumber,
            moduleName,
            userBehaviour,
            headerConstraintMap,
            dataConstraintMap,
            ticketNotes,
            screenName,
            premiseId,
            isNewRequest
        )
    }

    /**
     * Starts DELETE_AUTO_PAY; a Boolean result lands in isAutoPayDeleted, read through
     * isAUtoPayDeleted. showProgress defaults to true and is passed straight to the repository.
     */
    fun deletAutoPay(accountId: String, bankAccountID: String, showProgress: Boolean = true) {
        paymentRepo.deleteAutoEnrollment("DELETE_AUTO_PAY", accountId, bankAccountID, showProgress)
    }

    /**
     * Requests a payment URL under GET_DE_PAYMENT_URL_TAG; a String result is published to
     * paymentUrl. postbackUrl defaults to "ViewBill", ebillRegister to null and paymentStep to an
     * empty string, and all are passed on unchanged.
     */
    fun getPaymentUrls(
        amount: Double,
        dueDateStr: String,
        mode: Int,
        paybill: PayBillData,
        postbackUrl: String = "ViewBill",
        ebillRegister: String? = null,
        paymentStep: String = ""
    ) {
        paymentRepo.getPaymentUrl(
            "GET_DE_PAYMENT_URL_TAG",
            amount,
            dueDateStr,
            mode,
            paybill,
            postbackUrl,
            ebillRegister,
            paymentStep
        )
    }
    /**
     * Returns the mutable holder itself, so unlike most getters here a caller holding this
     * property can also set its value.
     */
    val paymentUrl: MutableLiveData<String>
        get() = getPaymentURL

    /**
     * Starts GETAUTOPAY_BANK_LIST; the list result is published through getAutoPayBankList.
     */
    fun getPaymentProfilesforAutoPay(accountnumber: String) {
        paymentRepo.getPaymentProfilesforAutoPAy("GETAUTOPAY_BANK_LIST", accountnumber)
    }

    /**
     * Serves the token from SharedUser while it is still valid, setting the LiveData at once with
     * no request; otherwise it fetches one, and the GET_PAYMENT_TOKEN branch both publishes it and
     * stores it back in SharedUser, so the next call takes the cached path.
     */
    fun getPaymentToken() {
        with(SharedUser) {
            if (hasValidPaymentToken) {
                // Inside with(SharedUser) the bare name paymentToken resolves to SharedUser's
                // property, because the innermost receiver wins; the qualified left side is needed
                // to reach this view model's LiveData of the same name.
                this@PaymentMethodViewModel.paymentToken.value = paymentToken
            } else {
                paymentRepo.getPaymentAuthToken("GET_PAYMENT_TOKEN")
            }
        }
    }

    fun getPaymentTokenAsLiveData(): LiveData<PaymentToken> = paymentToken

    /**
     * Shared by updateBankDetail and updateCardDetail; expiryDate defaults to 0L for callers with
     * no expiry, and the result comes back under UPDATE_PAYMENT_PROFILE into updatedPaymentMethod.
     */
    private fun updatePaymentMethod(
        bpNumber: String,
        paymentTokenId: String,
        customerRefNum: String,
        bankAccountId: Long,
        paymentMethodType: Int,
        nickname: String,
        expiryDate: Long = 0L,
        paymentToken: String
    ) {
        paymentRepo.updatePaymentMethod(
            "UPDATE_PAYMENT_PROFILE",
            bpNumber,
            paymentTokenId,
            customerRefNum,
            bankAccountId,
            paymentMethodType,
            nickname,
            expiryDate,
            paymentToken
        )
    }

    /**
     * Adds a bank profile under ADD_BANK_PROFILE; userPaymentToken may be null and is passed as
     * is, and the trailing true is a flag only this add method passes. Success lands in
     * newPaymentMethodAdded, the same holder card and wallet additions use.
     */
    fun addBankProfile(
        paymentMethodData: PaymentMethodData,
        address: AccountData,
        paymenToken: String,
        userPaymentToken: UserPaymentToken?
    ) {
        paymentRepo.addBankProfile(
            "ADD_BANK_PROFILE",
            paymentMethodData,
            address,
            paymenToken,
            userPaymentToken,
            true
        )
    }

    fun addCardProfile(
        paymentMethodData: PaymentMethodData,
        address: AccountData,
        paymenToken: String,
        userPaymentToken: UserPaymentToken?
    ) {
        paymentRepo.addCardProfile(
            "ADD_CARD_PROFILE",
            paymentMethodData,
            address,
            paymenToken,
            userPaymentToken
        )
    }

    /**
     * Reuses the ADD_CARD_PROFILE tag, so a wallet result is handled by the card branch and
     * published to newPaymentMethodAdded; observers cannot tell a wallet addition from a card
     * addition by the holder alone.
     */
    fun addWalletProfile(
        paymentMethodData: PaymentMethodData,
        address: AccountData,
        paymenToken: String,
        userPaymentToken: UserPaymentToken?
    ) {
        paymentRepo.addWalletProfile(
            "ADD_CARD_PROFILE",
            paymentMethodData,
            address,
            paymenToken,
            userPaymentToken
        )
    }

    /**
     * Starts CREATEAUTOPAY_BANK; an AutoPayBankData result is published through
     * getCreatedBankAccount.
     */
    fun createAutoPayBank(paymentMethodData: PaymentMethodData, paymentToken: String) {
        paymentRepo.createBankProfileAutoPAy("CREATEAUTOPAY_BANK", paymentMethodData, paymentToken)
    }

    /**
     * Looks up by routing number under GET_BANK_NAME; the BankNameDetails result is read through
     * getBankNameDetails.
     */
    fun fetchBankName(routingNumber: String) {
        paymentRepo.fetchBankName("GET_BANK_NAME", routingNumber)
    }

    fun getAutoPayBankList(): LiveData<ArrayList<AutoPayBankData>> {
        return autopaybankList
    }

    fun getBankNameDetails(): LiveData<BankNameDetails> {
        return bankNameDetails
    }

    fun getCreatedBankAccount(): LiveData<AutoPayBankData> {
        return createdbankAccount
    }

    /**
     * Sends GET_DNAC_STATUS_TAG; the DNCStatus result is read through getDNCStatusFlag.
     */
    fun getDNACStatus(accountNumber: String) {
        paymentRepo.getDNCStatus("GET_DNAC_STATUS_TAG", accountNumber)
    }

    /**
     * Like paymentUrl, this returns the MutableLiveData itself rather than a read-only view.
     */
    fun getDNCStatusFlag(): MutableLiveData<DNCStatus> = dncStatus

    fun getDefaultPaymentMethodChangeAsLiveData(): LiveData<PaymentMethodDataUpdate> {
        return defaultPaymentMethod
    }

    /**
     * Sends GET_PAYMENT_DETAILS with the account, amount and token; a DuplicatePaymentDetail
     * result is read through getDuplicatePaymentDetailAsLiveData.
     */
    fun getDuplicatePaymentDetail(
        accountNumber: String,
        amount: Double,
        paymentToken: String
    ) {
        paymentRepo.getDuplicatePaymentDetail(
            "GET_PAYMENT_DETAILS",
            accountNumber,
            amount,
            paymentToken
        )
    }

    fun getDuplicatePaymentDetailAsLiveData(): LiveData<DuplicatePaymentDetail> =
        duplicatePaymentDetailAsLiveData

    fun getNewPaymentMethodAddedAsLiveData(): LiveData<PaymentMethodData> {
        return newPaymentMethodAdded
    }

    /**
     * Requests one profile under GET_PAYMENT_PROFILE_DETAIL; the result is published through
     * getPaymentMethodDetailAsLiveData.
     */
    fun getPaymentMethodDetail(bpNumber: String, paymentTokenId: String, paymentToken: String) {
        paymentRepo.getPaymentMethodDetail(
            "GET_PAYMENT_PROFILE_DETAIL",
            bpNumber,
            paymentTokenId,
            paymentToken
        )
    }



    fun getPaymentMethodDetailAsLiveData(): LiveData<PaymentMethodData> {
        return paymentMethodDetail
    }

    /**
     * Requests the profile list under GET_PAYMENT_PROFILE_LIST; the result is published through
     * getPaymentProfilesAsLiveData.
     */
    fun getPaymentProfiles(userId: String, paymentToken: String) {
        paymentRepo.getPaymentProfiles("GET_PAYMENT_PROFILE_LIST", userId, paymentToken)
    }

    fun getPaymentProfilesAsLiveData(): LiveData<ArrayList<PaymentMethodData>> {
        return paymentProfiles
    }

    fun getRemovedPaymentMethodAsLiveData(): LiveData<PaymentMethodDataUpdate> {
        return removedPaymentMethod
    }

    fun getUpdatedPaymentMethodAsLiveData(): LiveData<PaymentMethodData> {
        return updatedPaymentMethod
    }

    /**
     * noOfRecord may be null and is passed through unchanged; the UserPaymentToken result is read
     * through getUserPaymentTokenASLivedata.
     */
    fun getUserPaymentToken(noOfRecord: String?, accountNumber: String) {
        paymentRepo.getUserPaymentToken("GET_USER_PAYMENT_TAG", noOfRecord, accountNumber)
    }

    fun getUserPaymentTokenASLivedata(): LiveData<UserPaymentToken> {
        return userPaymenttoken
    }

    fun isAUtoPayDeleted(): LiveData<Boolean> {
        return isAutoPayDeleted
    }

    fun isAutoPaysetUp(): LiveData<Boolean> {
        return isAutopaysetup
    }

    fun isMailSent(): LiveData<Boolean> {
        return isMailSent
    }

    /**
     * Receives the results of every tagged request. A success is checked against the type its tag
     * expects and written to that tag's LiveData; data of any other type is ignored and leaves the
     * holder untouched. LiveData.value may only be set on the main thread, so this has to run
     * there. The suppression covers the list branches, where erasure lets only List<*> be checked
     * before the cast to a typed ArrayList.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onAPIResponse(tag: String?, responseData: AppData<Any>?) {
        // Any AppData other than Success or Error falls through to the empty else branch and
        // changes nothing.
        when (responseData) {
            is AppData.Success -> {
                when (tag) {
                    "GET_PAYMENT_PROFILE_LIST" -> {
                        if (responseData.data is List<*>) {
                            paymentProfiles.value =
                                responseData.data as ArrayList<PaymentMethodData>
                        }
                    }

                    "REMOVE_PAYMENT_METHOD" -> {
                        if (responseData.data is PaymentMethodDataUpdate) {
                            removedPaymentMethod.value =
                                responseData.data as PaymentMethodDataUpdate
                        }
                    }

                    "SET_DEFAULT_PAYMENT_METHOD" -> {
                        if (responseData.data is PaymentMethodDataUpdate) {
                            defaultPaymentMethod.value =
                                responseData.data as PaymentMethodDataUpdate
                        }
                    }

                    "GET_PAYMENT_PROFILE_DETAIL" -> {
                        if (responseData.data is PaymentMethodData) {
                            paymentMethodDetail.value = responseData.data as PaymentMethodData
                        }
                    }

                    "UPDATE_PAYMENT_PROFILE" -> {
                        if (responseData.data is PaymentMethodData) {
                            updatedPaymentMethod.value = responseData.data as PaymentMethodData
                        }
                    }

                    "ADD_CARD_PROFILE" -> {
                        // ADD_CARD_PROFILE and ADD_BANK_PROFILE feed the same holder, so for
                        // example a card added after a bank replaces the bank result that
                        // observers last saw.
                        if (responseData.data is PaymentMethodData) {
                            newPaymentMethodAdded.value = responseData.data as PaymentMethodData
                        }
                    }

                    "ADD_BANK_PROFILE" -> {
                        if (responseData.data is PaymentMethodData) {
                            newPaymentMethodAdded.value = responseData.data as PaymentMethodData
                        }
                    }

                    "GETAUTOPAY_BANK_LIST" -> {
                        if (responseData.data is List<*>) {
                            autopaybankList.value = responseData.data as ArrayList<AutoPayBankData>
                        }
                    }

                    "CREATEAUTOPAY_BANK" -> {
                        if (responseData.data is AutoPayBankData) {
                            createdbankAccount.value = responseData.data as AutoPayBankData
                        }
                    }

                    "GET_BANK_NAME" -> {
                        if (responseData.data is BankNameDetails) {
                            bankNameDetails.value = responseData.data as BankNameDetails
                        }
                    }

                    "GET_DE_PAYMENT_URL_TAG" -> {
                        if (responseData.data is String) {
                            getPaymentURL.value = responseData.data as String
                        }
                    }

                    "GET_USER_PAYMENT_TAG" -> {
                        if (responseData.data is UserPaymentToken) {
                            userPaymenttoken.value = responseData.data as UserPaymentToken
                        }
                    }

                    "DELETE_AUTO_PAY" -> {
                        if (responseData.data is Boolean) {
                            isAutoPayDeleted.value = responseData.data as Boolean
                        }
                    }

                    "SETUP_AUTOPAY_ENROLLMENT" -> {
                        if (responseData.data is Boolean) {
                            isAutopaysetup.value = responseData.data as Boolean
                        }
                    }

                    "GET_PAYMENT_TOKEN" -> {
                        // Publishes first, then copies the value into SharedUser so
                        // getPaymentToken can serve it without a request while
                        // hasValidPaymentToken holds.
                        if (responseData.data is PaymentToken) {
                            paymentToken.value = responseData.data as PaymentToken
                            SharedUser.paymentToken = paymentToken.value
                        }
                    }

                    "GET_PAYMENT_DETAILS" -> {
                        if (responseData.data is DuplicatePaymentDetail) {
                            duplicatePaymentDetail.value =
                                responseData.data as DuplicatePaymentDetail
                        }
                    }

                    "SENDEMAIL" -> {
                        if (responseData.data is Boolean) {
                            isMailSent.value = responseData.data as Boolean
                        }
                    }

                    "GET_DNAC_STATUS_TAG" -> {
                        if (responseData.data is DNCStatus) {
                            dncStatus.value = responseData.data as DNCStatus
                        }
                    }
                    "AUTOPAY_DETAILS" ->{
                        if (responseData.data is PaymentAutoPayDetails) {
                            autopaydetails.value = responseData.data as PaymentAutoPayDetails
                        }
                    }

                    else -> {
                        // A success whose tag has no branch is turned into an error with code 101
                        // and the message "Request not handled.", so every new request tag needs
                        // its own branch here.
                        getErrorObserver().value = ErrorObserver(tag, "Request not handled.", 101)
                    }
                }
            }

            is AppData.Error -> {
                // Error code 106 is broadcast on the event bus instead of being reported as an error
                if (responseData.errorCode == 106) {
                    // Only the event is published; the error observer is not updated, so the
                    // screen that sent this request gets no error value.
                    EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
                } else {
                    // Only for REMOVE_PAYMENT_METHOD with a non-empty error code string is the
                    // message swapped for the text PaymentErrorCodes returns for that code; if the
                    // lookup yields an empty string, the server's message is kept.
                    if (isNonEmptyString(responseData.errorCodeString) && tag == "REMOVE_PAYMENT_METHOD"){
                        val errorMsg = PaymentErrorCodes.getErrorMessageByCode(responseData.errorCodeString)
                        if (isNonEmptyString(errorMsg)){
                            // This writes into responseData itself, so the mapped text is what the
                            // error observer below receives.
                            responseData.errMessage = errorMsg
                        }
                    }
                    // Every other failure, including the mapped one, is reported through the error
                    // observer with its tag and code, plus the API URL and method of the failed
                    // call.
                    getErrorObserver().value = ErrorObserver(
                        tag,
                        responseData.errMessage,
                        responseData.errorCode
                    ).apply {
                        this.apiUrl = responseData.apiUrl
                        this.apiMethod = responseData.apiMethod
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Removal under REMOVE_PAYMENT_METHOD; success is read through
     * getRemovedPaymentMethodAsLiveData, and failures get the message mapping in onAPIResponse.
     */
    fun removePaymentMethod(
        bpNumber: String,
        paymentTokenId: String,
        customerRefNum: String,
        userId: String,
        paymentToken: String
    ) {
        paymentRepo.removePaymentMethod(
            "REMOVE_PAYMENT_METHOD",
            bpNumber,
            paymentTokenId,
            customerRefNum,
            userId,
            paymentToken
        )
    }



    /**
     * Sends SENDEMAIL; a Boolean result is read through isMailSent. partnerGuid defaults to null
     * and showProgress to true.
     */
    fun sendEmail(
        contractAccount: String,
        UserId: String,
        partnerId: Int,
        partnerGuid: String? = null,
        showProgress: Boolean = true,
    ) {
        paymentRepo.sendEmail(
            "SENDEMAIL",
            contractAccount,
            UserId,
            partnerId,
            partnerGuid,
            showProgress
        )
    }

    /**
     * Sends SET_DEFAULT_PAYMENT_METHOD; a PaymentMethodDataUpdate result is read through
     * getDefaultPaymentMethodChangeAsLiveData.
     */
    fun setAsDefaultPaymentMethod(
        paymentProfileId: String,
        customerRefNum: String,
        userId: String,
        paymentToken: String
    ) {
        paymentRepo.setAsDefaultPaymentMethod(
            "SET_DEFAULT_PAYMENT_METHOD",
            paymentProfileId,
            customerRefNum,
            userId,
            paymentToken
        )
    }

    /**
     * Sends SETUP_AUTOPAY_ENROLLMENT; the Boolean result is read through isAutoPaysetUp.
     */
    fun setupAutoPay(
        accountNumber: String,
        customerNumber: String,
        bankAccountID: String,
        bpnumber: String,
        alternatePayerId: String
    ) {
        paymentRepo.setupAutoPayEnrollment(
            "SETUP_AUTOPAY_ENROLLMENT",
            accountNumber,
            customerNumber,
            bankAccountID,
            bpnumber,
            alternatePayerId
        )
    }

    fun updateBankDetail(
        bpNumber: String,
        paymentTokenId: String,
        customerRefNum: String,
        bankAccountId: Long,
        paymentMethodType: Int,
        nickname: String,
        paymentToken: String
    ) {
        // expiryDate is skipped, so it takes the 0L default, and paymentToken must be named
        // because it follows the skipped parameter.
        updatePaymentMethod(
            bpNumber,
            paymentTokenId,
            customerRefNum,
            bankAccountId,
            paymentMethodType,
            nickname,
            paymentToken = paymentToken
        )
    }

    /**
     * Passes every argument positionally, including the card's expiryDate, to the shared
     * updatePaymentMethod.
     */
    fun updateCardDetail(
        bpNumber: String,
        paymentTokenId: String,
        customerRefNum: String,
        bankAccountId: Long,
        paymentMethodType: Int,
        nickname: String,
        expiryDate: Long,
        paymentToken: String
    ) {
        updatePaymentMethod(
            bpNumber,
            paymentTokenId,
            customerRefNum,
            bankAccountId,
            paymentMethodType,
            nickname,
            expiryDate,
            paymentToken
        )
    }
}
