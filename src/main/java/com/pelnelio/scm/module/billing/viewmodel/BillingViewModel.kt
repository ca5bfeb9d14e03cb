/*
 * Connects billing screens to the billing, payment-method, registration and common repositories.
 * Almost every public method passes its arguments to one repository call along with a fixed tag
 * string, and onAPIResponse switches on those same strings to choose which LiveData receives a
 * successful result. Before publishing, each branch checks the payload's type, so data of an
 * unexpected type is quietly dropped. Every error, whatever its tag, goes to the shared
 * errorObserver; tokenized payment errors may first get a mapped message. The accountNumber and
 * customerNumber fields carry values from one request to the next and filter service-address
 * results, so the order of calls matters for those methods.
 */
package com.pelnelio.scm.module.billing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.billing.model.AccountDetails
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.AutoPayList
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.ConvenienceFee
import com.pelnelio.scm.module.billing.model.EnrollStatus
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.model.PIPPData
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.billing.model.PaymentErrorCodes
import com.pelnelio.scm.module.billing.model.PaymentResponse
import com.pelnelio.scm.module.billing.model.PreLoginAccountDetail
import com.pelnelio.scm.module.billing.model.RatingData
import com.pelnelio.scm.module.billing.network.BillingRepository
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.network.CommonRepository
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillComparisionAdapterDelegate
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scm.module.payment_method.network.PaymentMethodRepository
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.network.RegistrationRepository
import com.pelnelio.scmdataprovider.model.AppData

/**
 * The overrides of dashboardBillComparisionAsLiveData, errorObserverForDelegate and
 * fetchDashboardBillComparision below satisfy the home bill comparison adapter's interface. That
 * adapter therefore reads and requests comparison data through this same view model.
 */
class BillingViewModel : BaseViewModel(), HomeBillComparisionAdapterDelegate.IBillComparisionViewModel {

    /**
     * Each repository is created lazily on first use and is given this view model. A screen that
     * only reads bills never constructs the payment or registration repositories.
     */
    private val commonRepository: CommonRepository by lazy {
        CommonRepository(this)
    }
    private val billingRepository: BillingRepository by lazy {
        BillingRepository(this)
    }
    private val registrationRepository: RegistrationRepository by lazy {
        RegistrationRepository(this)
    }
    private val paymentRepo: PaymentMethodRepository by lazy {
        PaymentMethodRepository(this)
    }

    /**
     * These four holders are public MutableLiveData, so any holder of the view model can also set
     * them. The other holders are private and are exposed read-only through the getters below.
     */
    val preLoginResponseAccounNum = MutableLiveData<PreLoginAccountDetail>()
    private val enrollStatus = MutableLiveData<EnrollStatus>()
    val autoPayReferenceNumber = MutableLiveData<AutoPayList>()
    val pippData = MutableLiveData<PIPPData>()
    val cancelAutoPay = MutableLiveData<String>()
    /**
     * Pre-DNAC results have their own holder, separate from the CURRENT_BILL_DETAIL result. A
     * pre-DNAC lookup therefore never replaces the bill that current-bill observers are showing.
     */
    private val currentBillDetail = MutableLiveData<BillSummary>()
    private val currentBillDetailPreDNAc = MutableLiveData<BillSummary>()
    /**
     * The four immediate payment tags all publish into paymentResponse, while
     * POST_FUTURE_TOKENIZED_PAYMENT publishes into futurePaymentResponse. This keeps scheduled and
     * immediate payment outcomes apart.
     */
    private val paymentResponse = MutableLiveData<PaymentResponse>()
    private val futurePaymentResponse = MutableLiveData<PaymentResponse>()
    private val accountStatus = MutableLiveData<ArrayList<AccountStatus>>()
    private val accountData = MutableLiveData<AccountData>()
    private val accountDetails = MutableLiveData<AccountDetails>()
    private val paymentProfileCreated = MutableLiveData<PaymentMethodData>()
    private val dashboardBillComparision = MutableLiveData<DashboardBillComparision>()
    private val billProgramsEligibility = MutableLiveData<String>()
    private val configureBillProgramsEligibility = MutableLiveData<Boolean>()
    private val validatedAccount = MutableLiveData<ValidatedAccount>()
    private val serviceAddress = MutableLiveData<List<ServiceAddress>>()
    private val accountRegistrationMessage = MutableLiveData<String>()
    private val liraCareEmailSent = MutableLiveData<Boolean>()
    private val convenienceFee = MutableLiveData<ConvenienceFee>()
    private val getRatingData = MutableLiveData<RatingData>()
    private val billAndPreBalanceData = MutableLiveData<BillSummary>()
    val billAndPreBalance: LiveData<BillSummary>
        get() = billAndPreBalanceData
    val accountDataAsLiveData: LiveData<AccountData>
        get() = accountData
    val accountDetailAsLiveData: LiveData<AccountDetails>
        get() = accountDetails
    val accountRegistrationMessageAsLiveData: LiveData<String>
        get() = accountRegistrationMessage
    val accountStatusAsLiveData: LiveData<ArrayList<AccountStatus>>
        get() = accountStatus
    val billProgramEligibilityAsLiveData: LiveData<String>
        get() = billProgramsEligibility
    val configureBillProgramResponseAsLiveData: LiveData<Boolean>
        get() = configureBillProgramsEligibility
    val convenienceFeesAsLiveData: LiveData<ConvenienceFee>
        get() = convenienceFee
    val currentBillDetailAsLiveData: LiveData<BillSummary>
        get() = currentBillDetail
    override val dashboardBillComparisionAsLiveData: LiveData<DashboardBillComparision>
        get() = dashboardBillComparision
    val enrollStatusAsLiveData: LiveData<EnrollStatus>
        get() = enrollStatus
    /**
     * Returns the same errorObserver that onAPIResponse writes to. Errors from the dashboard
     * comparison request and from every other request in this view model therefore arrive on one
     * stream.
     */
    override val errorObserverForDelegate
        get() = errorObserver
    val futurePaymentResponseAsLiveData: LiveData<PaymentResponse>
        get() = futurePaymentResponse
    val liraCareEmailSentAsLiveData: LiveData<Boolean>
        get() = liraCareEmailSent
    val paymentProfileCreatedAsLiveData: LiveData<PaymentMethodData>
        get() = paymentProfileCreated
    val paymentResponseAsLiveData: LiveData<PaymentResponse>
        get() = paymentResponse
    val ratingAsLiveData: LiveData<RatingData>
        get() = getRatingData
    val serviceAddressAsLiveData: LiveData<List<ServiceAddress>>
        get() = serviceAddress
    val validatedAccountAsLiveData: LiveData<ValidatedAccount>
        get() = validatedAccount

    /**
     * Gives the same read-only view as the other getters, but as a function rather than a
     * property.
     */
    fun getcurrentBillDetailPreDNAcAsLiveData(): LiveData<BillSummary> = currentBillDetailPreDNAc

    /**
     * Hold the last account and customer numbers given to the lookup methods, and stay empty until
     * one of those methods runs. The GET_SERVICE_ADDRESS branch reads whatever values are current
     * when the response arrives, not the values the request was sent with. A lookup started in
     * between can therefore change the filtering.
     */
    private var accountNumber: String = ""
    private var customerNumber: String = ""
    private fun getDummyData(): ConvenienceFee {
        val json =
            "{\n    \"status\": 1,\n    \"message\": \"Record Found\",\n    \"isCfee\": true,\n    \"paymentAmount\": \"314.73\",\n    \"convenienceFee\": 0.09,\n    \"maxAmount\": 100000,\n    \"minAmount\": 0.01,\n    \"serviceAccountNumber\": null\n  }"
        return Gson().fromJson(json, ConvenienceFee::class.java)
    }

    /**
     * A BillSummary result comes back under PRE_DNAC_STATUS and is published to
     * currentBillDetailPreDNAc.
     */
    fun callPreDncApis(accountNumber:String){
        billingRepository.callPreDncApisRepo("PRE_DNAC_STATUS", accountNumber);
    }

    /**
     * The tag's exact spelling, including its mixed case, must match the branch in onAPIResponse,
     * or the String result is never published to cancelAutoPay.
     */
    fun cancelAutoPay(referenceNumber: String?) {
        billingRepository.cancelAutoPay("CANCEl_AUTO_PAY", referenceNumber)
    }

    /**
     * The paging and flag arguments are passed on unchanged. A String result under
     * CHECK_BILL_PROGRAMS_ELIGIBILITY goes to billProgramsEligibility.
     */
    fun checkBillProgramEligibility(
        programId: String,
        accountNumber: String,
        logicalDeleteFlag: Long,
        iLastPage: Int,
        iPageSize: Int

    ) {
        billingRepository.checkBillProgramEligibility(
            "CHECK_BILL_PROGRAMS_ELIGIBILITY",
            programId,
            accountNumber,
            logicalDeleteFlag,
            iLastPage,
            iPageSize
        )
    }

    /**
     * Only a Boolean payload is published, to configureBillProgramsEligibility. Any other payload
     * type leaves the holder unchanged.
     */
    fun configureBillProgramEligibility(liraCareEnrollData: LiraCareEnrollData) {
        billingRepository.configureBillProgramEligibility(
            "CONFIGURE_BILL_PROGRAMS_ELIGIBILITY",
            liraCareEnrollData
        )
    }

    /**
     * Bank and card profile results share one branch and one holder, paymentProfileCreated. An
     * observer sees a PaymentMethodData either way and cannot tell from the holder which kind of
     * profile was created.
     */
    fun createBankProfileBeforePayment(
        paymentMethodData: PaymentMethodData,
        address: AccountData,
        paymentToken: String,
        paymentMethodToken: UserPaymentToken?
    ) {
        paymentRepo.addBankProfile(
            "ADD_BANK_PROFILE",
            paymentMethodData,
            address,
            paymentToken,
            paymentMethodToken,
            false
        )
    }

    /**
     * No tag is passed here, and onAPIResponse has no branch for this request. Note that
     * screenName is forwarded after ticketNotes, not in this method's parameter order.
     */
    fun createC4CRequest(
        accountNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        screenName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        super_map: HashMap<String, Any>? = null,
        customMap: HashMap<String, Any>? = null,
        ticketNotes: String = "",
        premiseId: String = "",
        isHomeForm: Boolean = false
    ) {
        commonRepository.addC4CRequestConnectMe(
            accountNumber,
            utilityAccountNumber,
            moduleName,
            userBehaviour,
            super_map,
            customMap, ticketNotes, screenName, premiseId, isHomeForm
        )
    }

    fun createCardProfileBeforePayment(
        paymentMethodData: PaymentMethodData,
        address: AccountData,
        paymentToken: String,
        paymentMethodToken: UserPaymentToken?
    ) {
        paymentRepo.addCardProfile(
            "ADD_CARD_PROFILE",
            paymentMethodData,
            address,
            paymentToken,
            paymentMethodToken
        )
    }

    /**
     * The tyep argument is forwarded as given. A DashboardBillComparision result is published to
     * the holder that the adapter delegate observes.
     */
    override fun fetchDashboardBillComparision(
        accountNumber: String,
        tyep: String
    ) {
        billingRepository.getDashboardBillComparision(
            "DASHBOARD_BILL_COMPARISION",
            accountNumber,
            tyep
        )
    }

    fun fetchPippData() {
        billingRepository.getPippData("GET_PIPP_DATA")
    }

    /**
     * Stores the account number before the request so that a later GET_SERVICE_ADDRESS response
     * filters against it. The result is published to preLoginResponseAccounNum.
     */
    fun getAccountByPastDue(serviceAccountNumber: String, zipCode: String, phoneNumber: String) {
        accountNumber = serviceAccountNumber
        billingRepository.getAccountByPastDue(
            "GET_ACCOUNT_BY_PAST_DUE",
            serviceAccountNumber,
            zipCode,
            phoneNumber
        )
    }

    /**
     * On success, any List payload is cast to ArrayList<AccountStatus> and published to
     * accountStatus.
     */
    fun getAccountStatusData(accountNumber: String, bpNumber: String) {
        billingRepository.getAccountStatusData("GET_ACCOUNT_STATUS", accountNumber, bpNumber)
    }

    fun getAppEnrollmentStatus(accountNumber: String) {
        billingRepository.getAppEnrollmentStatus("GET_ENROLL_STATUS", accountNumber)
    }

    fun getAutoPayList() {
        billingRepository.getAutoPayList("GET_AUTO_PAY_LIST")
    }

    /**
     * The tag's mixed-case spelling must match the onAPIResponse branch exactly for
     * billAndPreBalanceData to receive the BillSummary.
     */
    fun getBillAndInvPreBalance(invoiceId: String) {
        billingRepository.getBillAndPreBalance("GET_BILL_And_PRE_BALANCE", invoiceId);
    }

    /**
     * This method and getServiceAccountDetails send the same GET_CIS_ACCOUNT tag. Both feed
     * accountDetails whenever the payload is AccountDetails, so observers cannot tell which call
     * produced a given value.
     */
    fun getCISAccountData(accountNumber: String, bpNumber: String) {
        billingRepository.getCISAccountData(
            "GET_CIS_ACCOUNT",
            accountNumber,
            bpNumber
        )
    }

    /**
     * All six arguments are forwarded unchanged. Only a ConvenienceFee payload reaches
     * convenienceFee.
     */
    fun getConvenienceFees(
        paymentMethodSubType: String,
        paymentType: Int,
        paymentMode: Int,
        amount: Double,
        paymentToken: String,
        isCard: Boolean
    ) {
        billingRepository.getConvenienceFees(
            "GET_CONVENIENCE_FEE",
            paymentMethodSubType,
            paymentType,
            paymentMode,
            amount,
            paymentToken,
            isCard
        )
    }

    fun getCurrentBill(accountNumber: String) {
        billingRepository.getCurrentBillDetail(
            "CURRENT_BILL_DETAIL",
            accountNumber
        )
    }
    /**
     * A RatingData result under GET_RATING is published to getRatingData.
     */
    fun getRating(customerNumber: String) {
        paymentRepo.getRatingStatus("GET_RATING", customerNumber)

    }

    /**
     * Sends the stored customerNumber, which stays empty unless getServiceAddress ran earlier.
     * Callers needing a customer number in this request should call getServiceAddress first.
     */
    fun getServiceAccountDetails(accountNumber: String) {
        this.accountNumber = accountNumber
        billingRepository.getServiceAddress(
            "GET_CIS_ACCOUNT",
            accountNumber,
            customerNumber
        )

    }

    /**
     * Sets both stored numbers before the request so that the response filter compares against
     * this account and customer pair. isFromSync defaults to false and is passed on unchanged.
     */
    fun getServiceAddress(accountNumber: String, customerNumber: String, isFromSync: Boolean = false) {
        this.accountNumber = accountNumber
        this.customerNumber = customerNumber
        registrationRepository.getServiceAddress(
            "GET_SERVICE_ADDRESS",
            accountNumber,
            customerNumber,
            isFromSync
        )
    }

    /**
     * Pre-login bank, pre-login card and wallet payments all publish their PaymentResponse to
     * paymentResponse.
     */
    fun makePreLoginBankPayment(payBillData: PayBillData) {
        paymentRepo.makePreLoginBankPayment(
            "MAKE_PRE_LOGIN_BANK_PAYMENT",
            payBillData
        )
    }

    fun makePreLoginCardPayment(payBillData: PayBillData) {
        paymentRepo.makePreLoginCardPayment(
            "MAKE_PRE_LOGIN_CARD_PAYMENT",
            payBillData
        )
    }

    fun makeWalletPayment(payBillData: PayBillData) {
        paymentRepo.makeWalletPayment("MAKE_WALLET_PAYMENT", payBillData)
    }

    /**
     * Writes LiveData through value, which must happen on the main thread. A success with a null
     * TAG is ignored, and so is a tag with no branch. Responses that are neither Success nor Error
     * do nothing.
     */
    override fun onAPIResponse(TAG: String?, response: AppData<Any?>?) {
        when (response) {
            is AppData.Success<*> -> {
                if (TAG != null) {
                    when (TAG) {
                        "PRE_DNAC_STATUS" -> {
                            // The type check stops a payload of another shape from reaching
                            // BillSummary observers.
                            if (response.data is BillSummary) {
                                currentBillDetailPreDNAc.value = response.data as BillSummary
                            }
                        }
                        "CHECK_BILL_PROGRAMS_ELIGIBILITY" -> if (response.data is String) {
                            billProgramsEligibility.value = response.data as String
                        }
                        "GET_PIPP_DATA" -> if (response.data is PIPPData) {
                            pippData.value = response.data as PIPPData
                        }
                        "CONFIGURE_BILL_PROGRAMS_ELIGIBILITY" -> if (response.data is Boolean){
                            this.configureBillProgramsEligibility.value = response.data as Boolean
                        }

                        "GET_ACCOUNT_BY_PAST_DUE" -> {
                            if (response.data is PreLoginAccountDetail) {
                                preLoginResponseAccounNum.value =
                                    response.data as PreLoginAccountDetail
                            }
                        }
                        "GET_ACCOUNT_STATUS" -> if (response.data is List<*>) {
                            // Only List is checked here, not the element type, before the cast to
                            // ArrayList<AccountStatus>.
                            accountStatus.value = response.data as ArrayList<AccountStatus>
                        }
                        "DASHBOARD_BILL_COMPARISION" -> if (response.data is DashboardBillComparision) {
                            dashboardBillComparision.value =
                                response.data as DashboardBillComparision
                        }

                        "GET_RATING" -> if (response.data is RatingData) {
                            getRatingData.value = response.data as RatingData;
                        }

                        "GET_SERVICE_ADDRESS" -> if (response.data is List<*>) {
                            // Example with both numbers stored, account "ab12" and customer "007",
                            // and three addresses: ("AB12","007"), ("ab12","007") and
                            // ("ab12","7"). The first two pass the filter and are published. If
                            // none had matched, all three would be published instead.
                            if (isNonEmptyString(customerNumber) && isNonEmptyString(accountNumber)) {
                                val abc = response.data as ArrayList<ServiceAddress>
                                // Prefer the addresses matching the requested account and customer
                                var filteredList: ArrayList<ServiceAddress> = ArrayList();
                                abc.forEach {
                                    // The account comparison ignores case, but the customer
                                    // comparison is exact, so "7" does not match "007".
                                    if (it.serviceAccountNumber.equals(
                                            accountNumber,
                                            ignoreCase = true
                                        ) && it.customerNumber == customerNumber
                                    ) {
                                        filteredList.add(it);
                                    }
                                }

                                // Falls back to the full list when nothing matches. Observers then
                                // get every address rather than an empty list.
                                if (!filteredList.isEmpty()) {
                                    serviceAddress.value = filteredList
                                } else {
                                    serviceAddress.value = abc
                                };
                            } else {
                                // When either stored number is empty, the whole list is published
                                // without filtering.
                                serviceAddress.value =
                                    response.data as ArrayList<ServiceAddress>;
                            };
                        }
                        "SEND_LIRA_CARE_EMAIL" -> if (response.data is Boolean) {
                            liraCareEmailSent.value = response.data as Boolean
                        }
                        "GET_CIS_ACCOUNT" -> if (response.data is AccountDetails) {
                            accountDetails.value = response.data as AccountDetails
                        }
                        "GET_CONVENIENCE_FEE" -> if (response.data is ConvenienceFee) {
                            convenienceFee.value = response.data as ConvenienceFee
                        }
                        "POST_FUTURE_TOKENIZED_PAYMENT" -> if (response.data is PaymentResponse) {
                            futurePaymentResponse.value = response.data as PaymentResponse
                        }
                        "GET_ENROLL_STATUS" -> if (response.data is EnrollStatus) {
                            enrollStatus.value = response.data as EnrollStatus
                        }
                        "CANCEl_AUTO_PAY" -> if (response.data is String) {
                            cancelAutoPay.value = response.data as String
                        }
                        "VALIDATE_USER_ACCOUNT" -> if (response.data is ValidatedAccount) {
                            validatedAccount.value = response.data as ValidatedAccount
                        }
                        "CURRENT_BILL_DETAIL" -> if (response.data is BillSummary){
                            currentBillDetail.value = response.data as BillSummary
                        }
                        "GET_BILL_And_PRE_BALANCE" -> if (response.data is BillSummary){
                            billAndPreBalanceData.value = response.data as BillSummary
                        }
                        "GET_AUTO_PAY_LIST" -> if (response.data is AutoPayList){
                            autoPayReferenceNumber.value = response.data as AutoPayList
                        }
                        "REGISTER_USER_ACCOUNT" -> {
                            // The payload is ignored on this tag, and observers always receive
                            // this fixed confirmation text.
                            accountRegistrationMessage.value =
                                "Your account is successfully registered, please check you mail for verification"
                        }
                        "ADD_CARD_PROFILE", "ADD_BANK_PROFILE" -> if (response.data is PaymentMethodData) {
                            paymentProfileCreated.value = response.data as PaymentMethodData
                        }
                        "MAKE_PRE_LOGIN_BANK_PAYMENT", "POST_TOKENIZED_PAYMENT", "MAKE_WALLET_PAYMENT", "MAKE_PRE_LOGIN_CARD_PAYMENT" -> if (response.data is PaymentResponse) {
                            paymentResponse.value = response.data as PaymentResponse
                        }

                    }
                }
            }
            is AppData.Error -> {
                // Tokenized payment errors carry a code that maps to a friendlier message
                if (isNonEmptyString(response.errorCodeString) && (response.requestTag ==
                        "POST_TOKENIZED_PAYMENT" || response.requestTag == "POST_FUTURE_TOKENIZED_PAYMENT")
                ) {
                    // The server message is replaced only when the error code maps to a non-empty
                    // message. Otherwise the original errMessage is kept.
                    var newMessage =
                        PaymentErrorCodes.getErrorMessageByCode(response.errorCodeString);
                    if (isNonEmptyString(newMessage)) {
                        response.errMessage = newMessage
                    }
                };

                // The TAG argument labels the error, while the payment check above reads
                // response.requestTag. The request's apiMethod and apiUrl are copied onto the
                // observer as well.
                errorObserver.value =
                    ErrorObserver(TAG, response.errMessage, response.errorCode).apply {
                        apiMethod = response.apiMethod
                        apiUrl = response.apiUrl
                    }
            }
            else -> {}
        }
    }

    /**
     * params and headers are forwarded as given. A success fills futurePaymentResponse, and errors
     * with a code get the mapped payment message.
     */
    fun postFutureTokenizedPayment(
        params: HashMap<String,Any>,
        headers: HashMap<String,String>,

        ) {
        billingRepository.postFutureTokenizedPayment(
            "POST_FUTURE_TOKENIZED_PAYMENT",
            params,
            headers,
        )
    }

    /**
     * A success goes to paymentResponse. Errors under this tag with a non-empty errorCodeString
     * get the mapped payment message.
     */
    fun postTokenizedPayment(
        params: HashMap<String,Any>,
        headers: HashMap<String,String>,

        ) {
        billingRepository.postTokenizedPayment(
            "POST_TOKENIZED_PAYMENT",
            params,
            headers,
        )
    }

    /**
     * On success, the registration payload is not read, and a fixed message is published to
     * accountRegistrationMessage.
     */
    fun registerUser(mainAttrs: HashMap<String,Any>, customAttrs: HashMap<String,Any>) {
        registrationRepository.registerUser(
            "REGISTER_USER_ACCOUNT",
            mainAttrs,
            customAttrs
        )
    }

    /**
     * secondaryEmail may be null and is passed on as is. A Boolean result is published to
     * liraCareEmailSent.
     */
    fun sendLiraCareMail(
        accountNumber: String,
        action: String,
        programID: String,
        primaryEmail: String,
        secondaryEmail: String?
    ) {
        billingRepository.sendLiraCareMail(
            "SEND_LIRA_CARE_EMAIL",
            accountNumber,
            action,
            programID,
            primaryEmail,
            secondaryEmail
        )
    }

    /**
     * onAPIResponse has no SET_RATING branch, so a success publishes nothing. Only errors become
     * visible, through errorObserver.
     */
    fun setRating(UserId: String, RateAppAttempt: String, isRated: Boolean) {
        paymentRepo.setRatingStatus(
            "SET_RATING", UserId,
            RateAppAttempt, isRated
        )

    }

    /**
     * A ValidatedAccount result under VALIDATE_USER_ACCOUNT is published to validatedAccount.
     * taxId is sent as an Int.
     */
    fun validateUserAccount(
        contractAccountNumber: String,
        dateOfBirth: String,
        firstName: String,
        lastName: String,
        taxId: Int,
        idNumber: String,
        orgName: String
    ) {
        registrationRepository.validateUserAccount(
            "VALIDATE_USER_ACCOUNT",
            contractAccountNumber,
            dateOfBirth,
            firstName,
            lastName,
            taxId,
            idNumber,
            orgName,
            "temp/ToBeRemoved",
            null,
            false
        )
    }

    /**
     * Uses the GET_ACCOUNT_BY_PAST_DUE tag, so its result lands in preLoginResponseAccounNum just
     * like getAccountByPastDue. It also stores the account number for later service-address
     * filtering.
     */
    fun verifyAccountPreLogin(serviceAccountNumber: String, email: String, zipCode: String) {
        accountNumber = serviceAccountNumber
        billingRepository.verifyAccountPreLogin(
            "GET_ACCOUNT_BY_PAST_DUE",
            serviceAccountNumber,
            email,
            zipCode
        )
    }

}
