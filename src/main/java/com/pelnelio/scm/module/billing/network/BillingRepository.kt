/*
 * Turns each billing call into one request for BaseRepository. The method picks a URL constant
 * from BillingNetworkAPIConstants.Url and sometimes extends it with an account number, reference
 * or code. It gathers its arguments into a parameter map and hands these, with the caller's tag,
 * to makeGetRequest or makePostRequest. Nothing is kept between calls except the lazily made
 * parser, so the methods have no required order. Model objects go into the maps as nested JSON
 * objects built by toJson, and calls that take a payment token send it as a Bearer Authorization
 * header rather than as a parameter.
 */
package com.pelnelio.scm.module.billing.network

import com.google.gson.Gson
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.module.billing.model.LiraCareEnrollData
import com.pelnelio.scm.module.billing.model.PaymentActivity
import com.pelnelio.scm.module.billing.model.RequestInstallmentPlanData
import com.pelnelio.scm.module.renewable_energy.model.Riders
import com.pelnelio.scmdataprovider.ResponseCallback
import org.json.JSONObject

/**
 * Billing and payment requests. Each request goes to the BillingNetworkAPIConstants URL of its
 * tag; reads go by GET with their values as query parameters, every other request posts its
 * values as a JSON body. Replies are parsed by BillingParser under the caller's tag.
 */
class BillingRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Made on the first getApiParser call and then reused, so every reply handled through this
     * repository goes to the same BillingParser instance.
     */
    private val parser: ApiParser by lazy {
        BillingParser()
    }

    override fun getApiParser(): ApiParser {
        return parser
    }

    /** A model object as a JSON object with the model's own field names. */
    private fun toJson(data: Any?): JSONObject = JSONObject(Gson().toJson(data))

    /**
     * The account number is appended to the URL as it is, with no separator or encoding added
     * here, and the request carries no parameter map.
     */
    fun callPreDncApisRepo(requestTag: String, accountNumber: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.PRE_DNAC_STATUS_URL + accountNumber, requestTag)
    }

    /**
     * A null reference number becomes an empty suffix, so the post then goes to the bare
     * AUTOPAY_CANCEL_URL; no body map is passed.
     */
    fun cancelAutoPay(requestTag: String, referenceNumber: String?) {
        makePostRequest(BillingNetworkAPIConstants.Url.AUTOPAY_CANCEL_URL + referenceNumber.orEmpty(), requestTag)
    }

    /**
     * Of the payment activity only its transactionId is sent, next to the id argument; the payment
     * token is not a body field but the Bearer value of the Authorization header.
     */
    fun cancelFuturePaymentDe(requestTag: String, id: Long, paymentActivity: PaymentActivity, paymentToken: String) {
        val params = hashMapOf<String, Any?>(
            "id" to id,
            "transactionId" to paymentActivity.transactionId
        )
        makePostRequest(
            BillingNetworkAPIConstants.Url.CANCEL_FUTURE_PAYMENT, requestTag, params,
            header = hashMapOf("Authorization" to "Bearer $paymentToken")
        )
    }

    /**
     * Unlike the other eligibility checks, which are GETs with only the account number, this one
     * posts program, account, delete flag and paging values together.
     */
    fun checkBillProgramEligibility(
        requestTag: String, programId: String, accountNumber: String, logicalDeleteFlag: Long,
        iLastPage: Int, iPageSize: Int
    ) {
        val params = hashMapOf<String, Any?>(
            "programId" to programId,
            "accountNumber" to accountNumber,
            "logicalDeleteFlag" to logicalDeleteFlag,
            "iLastPage" to iLastPage,
            "iPageSize" to iPageSize
        )
        makePostRequest(BillingNetworkAPIConstants.Url.CHECK_BILL_PROGRAMS_ELIGIBILITY, requestTag, params)
    }

    fun checkEPPEligibility(requestTag: String, accountNumber: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.CHECK_EPP_ELIGIBILITY, requestTag, hashMapOf("accountNumber" to accountNumber))
    }

    fun checkPaymentExtensionEligibility(requestTag: String, accountNumber: String) {
        makeGetRequest(
            BillingNetworkAPIConstants.Url.CHECK_PAYMENT_EXTENSION_ELIGIBILITY, requestTag,
            hashMapOf("accountNumber" to accountNumber)
        )
    }

    fun configureBillProgramEligibility(requestTag: String, liraCareEnrollData: LiraCareEnrollData) {
        // The enrolment model is not flattened: it goes in under the single key programData as a
        // nested JSON object with the model's field names.
        makePostRequest(
            BillingNetworkAPIConstants.Url.CONFIGURE_BILL_PROGRAMS_ELIGIBILITY, requestTag,
            hashMapOf("programData" to toJson(liraCareEnrollData))
        )
    }

    /**
     * Add, edit and remove of an energy share donation; the tag picks the URL and the action says
     * what is done.
     */
    fun doCustomerEnergyShareAction(
        requestTag: String, serviceAccountNumber: String, amount: String, monthNum: String, action: String
    ) {
        // Only REMOVE_ENERGY_SHARE and EDIT_ENERGY_SHARE get their own URLs; any other tag,
        // including an unrelated one, posts to ADD_ENERGY_SHARE. For example, the tag
        // EDIT_ENERGY_SHARE sends the same four fields to the edit URL.
        val url = when (requestTag) {
            BillingNetworkAPIConstants.Tag.REMOVE_ENERGY_SHARE -> BillingNetworkAPIConstants.Url.REMOVE_ENERGY_SHARE
            BillingNetworkAPIConstants.Tag.EDIT_ENERGY_SHARE -> BillingNetworkAPIConstants.Url.EDIT_ENERGY_SHARE
            else -> BillingNetworkAPIConstants.Url.ADD_ENERGY_SHARE
        }
        // The same four fields go to whichever URL the tag chose; action is sent as given and is
        // not checked against the tag.
        val params = hashMapOf<String, Any?>(
            "serviceAccountNumber" to serviceAccountNumber,
            "amount" to amount,
            "monthNum" to monthNum,
            "action" to action
        )
        makePostRequest(url, requestTag, params)
    }

    fun enrollInInstallmentPlan(
        requestTag: String, userId: String, accountNumber: String, businessPartner: String,
        requestInstallmentPlanData: RequestInstallmentPlanData
    ) {
        // The plan model is nested under installmentPlan as a JSON object next to the three plain
        // identifiers.
        val params = hashMapOf<String, Any?>(
            "userId" to userId,
            "accountNumber" to accountNumber,
            "businessPartner" to businessPartner,
            "installmentPlan" to toJson(requestInstallmentPlanData)
        )
        makePostRequest(BillingNetworkAPIConstants.Url.ENROLL_INSTALLMENT_PLAN, requestTag, params)
    }

    fun enrollRenewAble(requestTag: String, riders: Riders?, actionCode: String) {
        // actionCode is used twice, appended to the URL and sent in the body; a null riders object
        // skips toJson and is put into the map as null.
        makePostRequest(
            BillingNetworkAPIConstants.Url.ENROLL_RENEWABLE_ENERGY_URL + actionCode, requestTag,
            hashMapOf("riders" to riders?.let { toJson(it) }, "actionCode" to actionCode)
        )
    }

    fun getAccountByPastDue(requestTag: String, serviceAccountNumber: String, zipCode: String, phoneNumber: String) {
        // The serviceAccountNumber argument is sent under the key accountNumber.
        val params = hashMapOf<String, Any?>(
            "accountNumber" to serviceAccountNumber,
            "zipCode" to zipCode,
            "phoneNumber" to phoneNumber
        )
        makePostRequest(BillingNetworkAPIConstants.Url.GET_ACCOUNT_BY_PAST_DUE, requestTag, params)
    }

    fun getAccountOverviewHistory(requestTag: String, accountNumber: String, startDate: String, endDate: String, action: Int) {
        // Carries the three keys that dateRange builds, plus action as a fourth key in the same
        // map.
        val params = hashMapOf<String, Any?>(
            "accountNumber" to accountNumber,
            "startDate" to startDate,
            "endDate" to endDate,
            "action" to action
        )
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_ACCOUNT_OVERVIEW_URL, requestTag, params)
    }

    fun getAccountStatusData(requestTag: String, accountNumber: String, bpNumber: String) {
        // accountNumber and bpNumber go as a pair; getServiceAddress sends the same two keys to
        // the same URL.
        makeGetRequest(
            BillingNetworkAPIConstants.Url.GET_ACCOUNT_STATUS, requestTag,
            hashMapOf("accountNumber" to accountNumber, "bpNumber" to bpNumber)
        )
    }

    fun getAppEnrollmentStatus(requestTag: String, accountNumber: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_ENROLL_STATUS, requestTag, hashMapOf("accountNumber" to accountNumber))
    }

    /**
     * Only the tag goes with this request, with no parameters; getBanners, getPippData and
     * setGetAvgBilMob likewise send no parameter map.
     */
    fun getAutoPayList(requestTag: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_AUTO_PAY_URL, requestTag)
    }

    fun getBanners(requestTag: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_BANNER_DATA, requestTag)
    }

    fun getBillAndPreBalance(requestTag: String, invoiceId: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_BILL_PRE_BALANCE, requestTag, hashMapOf("invoiceId" to invoiceId))
    }

    fun getBillHistoryExcel(requestTag: String, accountNumber: String, startDate: String, endDate: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_BILL_HISTORY_EXCEL, requestTag, dateRange(accountNumber, startDate, endDate))
    }

    fun getBillPDFData(requestTag: String, accountNumber: String, isDue: Boolean, billDueDate: String, invoiceId: String) {
        // isDue is a Boolean and billDueDate a preformatted string; both are passed with the
        // invoice and account numbers without checks.
        val params = hashMapOf<String, Any?>(
            "accountNumber" to accountNumber,
            "isDue" to isDue,
            "billDueDate" to billDueDate,
            "invoiceId" to invoiceId
        )
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_BILL_PDF_DATA, requestTag, params)
    }

    fun getBillSummary(requestTag: String, accountNumber: String, invoiceId: String) {
        makeGetRequest(
            BillingNetworkAPIConstants.Url.GET_BILL_SUMMARY, requestTag,
            hashMapOf("accountNumber" to accountNumber, "invoiceId" to invoiceId)
        )
    }

    fun getBillingHistory(requestTag: String, accountNumber: String, startDate: String, endDate: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_BILLING_HISTORY, requestTag, dateRange(accountNumber, startDate, endDate))
    }

    fun getCISAccountData(requestTag: String, accountNumber: String, bpNumber: String) {
        makeGetRequest(
            BillingNetworkAPIConstants.Url.GET_CIS_ACCOUNT, requestTag,
            hashMapOf("accountNumber" to accountNumber, "bpNumber" to bpNumber)
        )
    }

    fun getConvenienceFees(
        requestTag: String, paymentMethodSubType: String, paymentType: Int, paymentMode: Int,
        amount: Double, paymentToken: String, isCard: Boolean
    ) {
        // paymentToken is kept out of this map and goes into the Authorization header; amount is a
        // Double and isCard a Boolean, both placed in the body as they come.
        val params = hashMapOf<String, Any?>(
            "paymentMethodSubType" to paymentMethodSubType,
            "paymentType" to paymentType,
            "paymentMode" to paymentMode,
            "amount" to amount,
            "isCard" to isCard
        )
        makePostRequest(
            BillingNetworkAPIConstants.Url.GET_CONVENIENCE_FEE, requestTag, params,
            header = hashMapOf("Authorization" to "Bearer $paymentToken")
        )
    }

    fun getCurrentBillDetail(requestTag: String, accountNumber: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.CURRENT_BILL_DETAIL, requestTag, hashMapOf("accountNumber" to accountNumber))
    }

    fun getDashboardBillComparision(requestTag: String, accountNumber: String, type: String) {
        makeGetRequest(
            BillingNetworkAPIConstants.Url.DASHBOARD_BILL_COMPARISION, requestTag,
            hashMapOf("accountNumber" to accountNumber, "type" to type)
        )
    }

    /**
     * The service account number is part of the URL path rather than a parameter.
     */
    fun getDonateToEnergyShare(requestTag: String, serviceAccountNumber: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_DONATE_ENERGY_SHARE_URL + serviceAccountNumber, requestTag)
    }

    fun getFuturePaymentHistory(requestTag: String, accountNumber: String) {
        makeGetRequest(
            BillingNetworkAPIConstants.Url.GET_FUTURE_PAYMENT_HISTORY, requestTag,
            hashMapOf("accountNumber" to accountNumber)
        )
    }

    fun getFuturePayments(
        requestTag: String, accountNumber: String, customerNumber: String, startDate: String,
        endDate: String, paymentToken: String
    ) {
        // dateRange gives a new map on every call, so adding customerNumber here changes no other
        // request's parameters; the token again travels only as a Bearer header, on a GET this
        // time.
        val params = dateRange(accountNumber, startDate, endDate).apply { put("customerNumber", customerNumber) }
        makeGetRequest(
            BillingNetworkAPIConstants.Url.FUTURE_PAYMENT_LIST, requestTag, params,
            header = hashMapOf("Authorization" to "Bearer $paymentToken")
        )
    }

    fun getInsertBillPDFData(requestTag: String, ebiNumber: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_INSERT_BILL_PDF_DATA, requestTag, hashMapOf("ebiNumber" to ebiNumber))
    }

    /**
     * Same URL as getSelectedInstallment, told apart only by the parameters: this call sends just
     * accountNumber.
     */
    fun getInstallmentPlan(requestTag: String, accountNumber: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_INSTALLMENT_PLAN, requestTag, hashMapOf("accountNumber" to accountNumber))
    }

    fun getOtherBillsData(requestTag: String, accountNumber: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_INSERT_BILLS, requestTag, hashMapOf("accountNumber" to accountNumber))
    }

    fun getPaymentHistory(requestTag: String, accountNumber: String, startDate: String, endDate: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_PAYMENT_HISTORY, requestTag, dateRange(accountNumber, startDate, endDate))
    }

    fun getPaymentHistoryExcel(requestTag: String, accountNumber: String, startDate: String, endDate: String) {
        makeGetRequest(
            BillingNetworkAPIConstants.Url.GET_PAYMENT_HISTORY_EXCEL, requestTag,
            dateRange(accountNumber, startDate, endDate)
        )
    }

    /**
     * With a position the locations come sorted by their distance from it.
     */
    fun getPaymentLocation(requestTag: String, isActive: Boolean, latitude: Double? = null, longitude: Double? = null) {
        // latitude and longitude default to null and are put into the map even when null, while
        // isActive is always sent.
        val params = hashMapOf<String, Any?>("isActive" to isActive, "latitude" to latitude, "longitude" to longitude)
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_PAYMENT_LOCATION, requestTag, params)
    }

    fun getPippData(requestTag: String) {
        makeGetRequest(BillingNetworkAPIConstants.Url.PIPP_URL, requestTag)
    }

    fun getSelectedInstallment(
        requestTag: String, amount: Int, numberOfInstallments: String, instPlanCat: String, programType: String
    ) {
        // Reuses GET_INSTALLMENT_PLAN with amount, numberOfInstallments, instPlanCat and
        // programType and no account number; amount is an Int here.
        val params = hashMapOf<String, Any?>(
            "amount" to amount,
            "numberOfInstallments" to numberOfInstallments,
            "instPlanCat" to instPlanCat,
            "programType" to programType
        )
        makeGetRequest(BillingNetworkAPIConstants.Url.GET_INSTALLMENT_PLAN, requestTag, params)
    }

    /**
     * Sends customerNumber under the key bpNumber to GET_CIS_ACCOUNT, so this request matches
     * getCISAccountData called with the same two values.
     */
    fun getServiceAddress(requestTag: String, accountNumber: String, customerNumber: String) {
        makeGetRequest(
            BillingNetworkAPIConstants.Url.GET_CIS_ACCOUNT, requestTag,
            hashMapOf("accountNumber" to accountNumber, "bpNumber" to customerNumber)
        )
    }

    /**
     * Params and headers come ready from the caller, which in the pay bill flow computes the
     * X-Signature header from these same params; this method passes both maps on without change.
     */
    fun postFutureTokenizedPayment(requestTag: String, params: HashMap<String, Any>, headers: HashMap<String, String>) {
        makePostRequest(BillingNetworkAPIConstants.Url.POST_FUTURE_TOKENIZED_PAYMENT, requestTag, params, header = headers)
    }

    /**
     * As postFutureTokenizedPayment, but to POST_TOKENIZED_PAYMENT; nothing is added to the
     * caller's params or headers.
     */
    fun postTokenizedPayment(requestTag: String, params: HashMap<String, Any>, headers: HashMap<String, String>) {
        makePostRequest(BillingNetworkAPIConstants.Url.POST_TOKENIZED_PAYMENT, requestTag, params, header = headers)
    }

    fun sendEPPMail(requestTag: String, accountNumber: String, mode: Int, userid: String, landLordFlag: String?) {
        // landLordFlag may be null and is then put into the map as null; userid is sent under the
        // key userId.
        val params = hashMapOf<String, Any?>(
            "accountNumber" to accountNumber,
            "mode" to mode,
            "userId" to userid,
            "landLordFlag" to landLordFlag
        )
        makePostRequest(BillingNetworkAPIConstants.Url.SEND_EPP_MAIL, requestTag, params)
    }

    /** The reply is not needed, so the request carries no tag. */
    fun sendInstallmentPlanEmail(
        accountNumber: String, balanceAmount: Long, totalAmount: String, installmentMonths: String,
        monthlyAmount: String, paymentDueDate: String?
    ) {
        // balanceAmount is a Long while the other amounts are preformatted strings; paymentDueDate
        // may be null.
        val params = hashMapOf<String, Any?>(
            "accountNumber" to accountNumber,
            "balanceAmount" to balanceAmount,
            "totalAmount" to totalAmount,
            "installmentMonths" to installmentMonths,
            "monthlyAmount" to monthlyAmount,
            "paymentDueDate" to paymentDueDate
        )
        makePostRequest(BillingNetworkAPIConstants.Url.SEND_INSTALLMENT_PLAN_EMAIL, null, params)
    }

    fun sendLiraCareMail(
        requestTag: String, accountNumber: String, action: String, programID: String,
        primaryEmail: String, secondaryEmail: String?
    ) {
        // programID goes out as programId, and a null secondaryEmail is kept in the map as null.
        val params = hashMapOf<String, Any?>(
            "accountNumber" to accountNumber,
            "action" to action,
            "programId" to programID,
            "primaryEmail" to primaryEmail,
            "secondaryEmail" to secondaryEmail
        )
        makePostRequest(BillingNetworkAPIConstants.Url.SEND_LIRA_CARE_EMAIL, requestTag, params)
    }

    /** The reply is not needed, so the request carries no tag. */
    fun sendPaymentExtensionEmail(accountNumber: String, billingDate: Long, isActive: Boolean, paymentDueDate: String?) {
        // billingDate goes as a Long and isActive as a Boolean, while paymentDueDate may be null.
        val params = hashMapOf<String, Any?>(
            "accountNumber" to accountNumber,
            "billingDate" to billingDate,
            "isActive" to isActive,
            "paymentDueDate" to paymentDueDate
        )
        makePostRequest(BillingNetworkAPIConstants.Url.SEND_PAYMENT_EXTENSION_EMAIL, null, params)
    }

    fun setCustomerEnergyShare(
        requestTag: String, serviceAccountNumber: String, accountNumber: String, amount: String, goGreen: Boolean
    ) {
        // Posts to the same ADD_ENERGY_SHARE URL as the default branch of
        // doCustomerEnergyShareAction, but with accountNumber and goGreen instead of monthNum and
        // action.
        val params = hashMapOf<String, Any?>(
            "serviceAccountNumber" to serviceAccountNumber,
            "accountNumber" to accountNumber,
            "amount" to amount,
            "goGreen" to goGreen
        )
        makePostRequest(BillingNetworkAPIConstants.Url.ADD_ENERGY_SHARE, requestTag, params)
    }

    /** Enrols in level pay, or with GET_LEVEL_PAY_STATUS asks for the enrolment's state. */
    fun setEnrollLevelPlan(requestTag: String, mode: String) {
        // The URL is LEVEL_PAY_ENROLL for both uses; mode is the only body field.
        makePostRequest(BillingNetworkAPIConstants.Url.LEVEL_PAY_ENROLL, requestTag, hashMapOf("mode" to mode))
    }

    fun setGetAvgBilMob(requestTag: String) {
        makePostRequest(BillingNetworkAPIConstants.Url.LEVEL_PAY_AVG_BILL, requestTag)
    }

    fun setPaymentExtension(
        requestTag: String, userID: String, accountNumber: String, customerNumber: String,
        balanceTotal: String, deferralDate: String, paymentDueDate: String?
    ) {
        val params = hashMapOf<String, Any?>(
            "userId" to userID,
            "accountNumber" to accountNumber,
            "customerNumber" to customerNumber,
            "balanceTotal" to balanceTotal,
            "deferralDate" to deferralDate,
            "paymentDueDate" to paymentDueDate
        )
        makePostRequest(BillingNetworkAPIConstants.Url.SET_PAYMENT_EXTENSION, requestTag, params)
    }

    fun setUnEnrollLevelPlan(requestTag: String, mode: String, statusID: Int) {
        // statusID is sent as statusId next to mode.
        makePostRequest(
            BillingNetworkAPIConstants.Url.LEVEL_PAY_UN_ENROLL, requestTag,
            hashMapOf("mode" to mode, "statusId" to statusID)
        )
    }

    fun submitFlexibleDate(requestTag: String, date: String, programType: String) {
        // programType is appended to the URL and also sent in the body, and the date goes as
        // dueDate.
        makePostRequest(
            BillingNetworkAPIConstants.Url.PAYMENT_ENROLLMENT_BY_DUE_DATE + programType, requestTag,
            hashMapOf("dueDate" to date, "programType" to programType)
        )
    }

    fun updateEPP(requestTag: String, accountNumber: String, contractID: String, mode: Int) {
        // contractID goes out as contractId, and mode is sent as an Int.
        val params = hashMapOf<String, Any?>(
            "accountNumber" to accountNumber,
            "contractId" to contractID,
            "mode" to mode
        )
        makePostRequest(BillingNetworkAPIConstants.Url.UPDATE_EPP, requestTag, params)
    }

    fun verifyAccountPreLogin(requestTag: String, serviceAccountNumber: String, email: String, zipCode: String) {
        // The service account number is appended to the URL path while email and zipCode go as
        // parameters; no header map is passed here.
        makeGetRequest(
            BillingNetworkAPIConstants.Url.GET_ACCOUNT_VERIFY_PRE_LOGIN + serviceAccountNumber, requestTag,
            hashMapOf("email" to email, "zipCode" to zipCode)
        )
    }

    /**
     * Returns a new map on every call with the three keys shared by the five history and future
     * payment reads, so callers may add keys to it.
     */
    private fun dateRange(accountNumber: String, startDate: String, endDate: String) = hashMapOf<String, Any?>(
        "accountNumber" to accountNumber,
        "startDate" to startDate,
        "endDate" to endDate
    )
}
