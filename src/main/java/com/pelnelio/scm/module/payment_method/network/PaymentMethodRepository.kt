/*
 * Builds the payment, payment-profile and auto-pay network requests and sends them through the
 * request helpers inherited from BaseRepository. Each public method fills a map of fields from its
 * arguments, from the shared login state in SharedUser and from helpers in Utility and
 * BillingUtils, then calls makeGetRequest, makePostRequest, makePutRequest or makeDeleteRequest
 * with the caller's requestTag. Several methods pick their endpoint or field values by
 * SharedUser.isLoggedIn(). Several write requests add an X-Signature header, an MD5 digest of the
 * finished field map as JSON, so every field must be in the map before that header is computed.
 * Methods that use a paymentToken send it as a Bearer Authorization header.
 */
package com.pelnelio.scm.module.payment_method.network

import android.text.TextUtils
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.data.PaymentIFrameType
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SecureConstant
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.convertToJSONString
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.billing.model.PayBillData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scmdataprovider.ResponseCallback
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Repository for payment calls; the ResponseCallback is handed to BaseRepository, and the parser
 * below is the one it is given for this module's responses.
 */
class PaymentMethodRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Created on first use and then reused, so every call to getApiParser returns the same
     * PaymentMethodParser instance.
     */
    private val parser: ApiParser by lazy {
        PaymentMethodParser()
    }

    /**
     * Supplies BaseRepository with this module's parser instead of a generic one.
     */
    override fun getApiParser(): ApiParser {
        return parser
    }

    /**
     * Asks for a hosted payment page URL: builds a JSON payload from payBillData and the due
     * amount and date, and posts it to the logged-in or the pre-login endpoint.
     */
    fun getPaymentUrl(
        requestTag: String,
        amountDue: Double,
        dueDateStr: String,
        iframes: Int,
        payBillData: PayBillData,
        postbackUrl: String = "ViewBill",
        paymentReferenceNumber: String? = null,
        step: String = "",
    ) {
        // The iframes type goes into the outer map only for a logged-in user; the payload below is
        // built the same way for both cases.
        val params = HashMap<String, Any>()
        if (SharedUser.isLoggedIn()) {
            params["iframes"] = iframes
        }
        val json = JSONObject()
        json.put("source", "MOB")
        json.put("firstname", payBillData.firstName ?: "")
        json.put("zipcode", payBillData.zipCode ?: "")
        json.put("dayPhone", payBillData.phoneNumber ?: "")
        json.put("state", payBillData.state ?: "")
        json.put("ServiceAccountNumber", payBillData.serviceAccountNumber ?: "")
        json.put("email", payBillData.email.lowercase())
        json.put("lastname", payBillData.lastName ?: "")
        if (SharedUser.isLoggedIn()) {
            // A logged-in user is identified by the stored user id; a guest by the email from
            // payBillData, with an empty string when it is null.
            json.put("username", SharedUser.logInUser?.id.toString())
        } else {
            json.put("username", payBillData.email ?: "")
        }
        json.put("paymentAmount", payBillData.paymentAmount.toString())

        // The step field is sent only when the caller passes a non-empty value; the default of ""
        // leaves it out.
        if (step.isNonEmptyString()) {
            json.put("step", step)
        }
        json.put("postbackUrl", Utility.getDomain())
        // A paymentReferenceNumber takes priority over amountDue; without it, amountDue is added
        // only when positive, e.g. 42.5 is sent as "42.5", while 0.0 or a negative amount leaves
        // the field out.
        if (paymentReferenceNumber != null) {
            json.put("paymentReferenceNumber", paymentReferenceNumber)
            json.put("paymentAmount", payBillData.paymentAmount.toString())
        } else if (amountDue > 0.0) json.put("amountDue", amountDue.toString())

        // The due date is converted from MM-dd-yyyy to yyyyMMdd only when it is a real value; an
        // empty string, the localized not-available label or "-/-/-" all become an empty
        // dueDateStr.
        if (dueDateStr.isNonEmptyString() && dueDateStr != Utility.getLabelText(R.string.ML_NA_) && (dueDateStr != "-/-/-")) {
            json.put("dueDateStr", SCMDateUtils.convertStringToGivenDateFormat(dueDateStr, "MM-dd-yyyy", "yyyyMMdd"))
        } else {
            json.put("dueDateStr", "")
        }

        // The PaymentTypeCode depends on the iframe type and customer type: card payments with
        // customerType 1 get ELECTRICRES, other card payments get ELECTRICNON, and any other
        // iframe type gets ELECTRICREG.
        if (iframes == PaymentIFrameType.CardPaymentType.value) {
            if (SharedUser.isLoggedIn()) {
                // A logged-in user is classified by the default service address; when there is
                // none, the code falls to ELECTRICNON.
                val selectedAccount: ServiceAddress? = Utility.getDefaultServiceAddress()
                json.put(
                    "PaymentTypeCode",
                    if (selectedAccount != null && selectedAccount.customerType == 1) "ELECTRICRES" else "ELECTRICNON"
                )
            } else {
                json.put(
                    "PaymentTypeCode",
                    if (payBillData.customerType == 1) "ELECTRICRES" else "ELECTRICNON"
                )
            }

        } else {
            json.put("PaymentTypeCode", "ELECTRICREG")
        }
        // The JSONObject goes into the map as a nested object, so all payment fields travel under
        // the single key paymentPayload.
        params["paymentPayload"] = json

        makePostRequest(
            if (SharedUser.isLoggedIn()) "https://gateway.example/Service/api/1/Payment/IframesUrl"
            else "https://gateway.example/Service/api/1/Payment/PreMakeAPaymentIframe",
            requestTag,
            params
        )
    }

    /**
     * Sends a one-time bank payment for a guest, taking the bank details, billing address and
     * amount from payBillData.
     */
    fun makePreLoginBankPayment(
        requestTag: String,
        payBillData: PayBillData,
    ) {
        // Both the payment method and account data must already be set on payBillData; the !!
        // assertions throw NullPointerException if either is null.
        val paymentMethodData = payBillData.paymentMethodData!!
        val accountData = payBillData.accountData!!

        val params = HashMap<String, Any?>()
        // The same account number is sent under both accountNumber and serviceAccountNumber.
        params["accountNumber"] = accountData.accountNumber
        params["serviceAccountNumber"] = accountData.accountNumber
        params["AccountUtilityId"] = "1"
        params["accounType"] = accountData.accountTypeLabel
        params["routingNumber"] = paymentMethodData.routingNumber
        params["bankAccountNum"] = paymentMethodData.bankAccountNumber
        params["ownershipType"] = 1
        params["bankName"] = paymentMethodData.bankName
        // With no bank account type selected, achType falls back to 0.
        params["achType"] = paymentMethodData.bankAccountType?.accountTypeId ?: 0
        // String concatenation on nullable parts in Kotlin turns a null first or last name into
        // the text "null", and the toString() calls below do the same for a missing billing
        // address.
        params["customerName"] = paymentMethodData.billingAddress?.firstName + " " + paymentMethodData.billingAddress?.lastName
        params["firstName"] = paymentMethodData.billingAddress?.firstName.toString()
        params["lastName"] = paymentMethodData.billingAddress?.lastName.toString()
        params["personalFirstName"] = paymentMethodData.billingAddress?.firstName.toString()
        params["personalLastName"] = paymentMethodData.billingAddress?.lastName.toString()
        params["addressLine1"] = paymentMethodData.billingAddress?.street.toString()
        params["addressLine2"] = paymentMethodData.billingAddress?.line2.toString()
        params["city"] = paymentMethodData.billingAddress?.city.toString()
        params["state"] = paymentMethodData.billingAddress?.state.toString()
        params["countryCode"] = "US"
        params["zip"] = paymentMethodData.billingAddress?.zipcode.toString()
        params["email"] = "dummy@email.com"
        params["phone"] = "4561235485"
        params["Amount"] = payBillData.paymentAmount.toString()
        // With no convenience fee object, toString() on the null result sends the text "null".
        params["convenienceFee"] = payBillData.convenienceFee?.convenienceFee.toString()
        params["ChannelType"] = "ANDROID"
        val header = HashMap<String, Any?>()
        // The signature is taken over the JSON of the complete params map, so any field added
        // after this line would not be covered by it.
        header["X-Signature"] = Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "=")))
            .toString()

        makePostRequest(
            "api/Payment/Bank",
            requestTag,
            params,
            header = header
        )
    }

    /**
     * Sends a one-time card payment for a guest; it matches the bank version except that card
     * number, expiry and CVV take the place of the bank fields.
     */
    fun makePreLoginCardPayment(
        requestTag: String,
        payBillData: PayBillData,
    ) {
        // As in the bank payment, both payBillData parts must be non-null or the !! assertions
        // throw.
        val paymentMethodData = payBillData.paymentMethodData!!
        val accountData = payBillData.accountData!!
        val params = HashMap<String, Any?>()
        params["accountNumber"] = accountData.accountNumber
        params["serviceAccountNumber"] = accountData.accountNumber
        params["AccountUtilityId"] = "1"
        params["accounType"] = accountData.accountTypeLabel
        params["ccAccountNum"] = paymentMethodData.cardNumber
        params["ccExp"] = paymentMethodData.expiryDate
        // Card number and CVV are put into the map as given, unlike addCardProfile, which passes
        // them through Utility.encryptValue first.
        params["cardCVV"] = paymentMethodData.cvv
        params["customerName"] = paymentMethodData.billingAddress?.firstName + " " + paymentMethodData.billingAddress?.lastName
        params["firstName"] = paymentMethodData.billingAddress?.firstName.toString()
        params["lastName"] = paymentMethodData.billingAddress?.lastName.toString()
        params["addressLine1"] = paymentMethodData.billingAddress?.street.toString()
        params["addressLine2"] = paymentMethodData.billingAddress?.line2.toString()
        params["city"] = paymentMethodData.billingAddress?.city.toString()
        params["state"] = paymentMethodData.billingAddress?.state.toString()
        params["countryCode"] = "US"
        params["zip"] = paymentMethodData.billingAddress?.zipcode.toString()
        params["email"] = "dummy@email.com"
        params["phone"] = "4561235485"
        params["Amount"] = payBillData.paymentAmount.toString()
        params["convenienceFee"] = payBillData.convenienceFee?.convenienceFee.toString()
        params["ChannelType"] = "ANDROID"
        val header = HashMap<String, Any?>()
        header["X-Signature"] = Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "=")))
            .toString()

        makePostRequest(
            "api/Payment/Card",
            requestTag,
            params,
            header = header
        )


    }

    /**
     * Pays with a stored profile, identified by customerRefNumber and payment type, instead of raw
     * card or bank details.
     */
    fun makeWalletPayment(
        requestTag: String,
        payBillData: PayBillData,
    ) {
        val paymentMethodData = payBillData.paymentMethodData!!
        val accountData = payBillData.accountData!!
        val params = HashMap<String, Any?>()
        // TextUtils.isEmpty treats both null and "" as empty, so uuid is sent only when a
        // logged-in user id has text.
        if (!TextUtils.isEmpty(SharedUser.logInUser?.id)) {
            params["uuid"] = SharedUser.logInUser?.id.toString()
        }
        params["accountNumber"] = accountData.accountNumber
        params["serviceAccountNumber"] = accountData.accountNumber
        // The customer number is sent unchanged here, while the profile methods pass it through
        // checkAndGetParentBP first.
        params["bpNumber"] = accountData.customerNumber
        params["AccountUtilityId"] = "1"
        params["accounType"] = accountData.accountTypeLabel

        // A missing profile reference is sent as an empty string, not left out.
        params["customerRefNum"] = paymentMethodData.customerRefNumber ?: ""

        params["paymentMethodType"] = paymentMethodData.getPaymentTypeId()


        params["customerName"] = paymentMethodData.billingAddress?.firstName + " " + paymentMethodData.billingAddress?.lastName
        params["firstName"] = paymentMethodData.billingAddress?.firstName.toString()
        params["lastName"] = paymentMethodData.billingAddress?.lastName.toString()
        params["addressLine1"] = paymentMethodData.billingAddress?.street.toString()
        params["addressLine2"] = paymentMethodData.billingAddress?.line2.toString()
        params["city"] = paymentMethodData.billingAddress?.city.toString()
        params["state"] = paymentMethodData.billingAddress?.state.toString()
        params["countryCode"] = "US"
        params["zip"] = paymentMethodData.billingAddress?.zipcode.toString()
        // A logged-in user's email and phone come from the account; a guest gets the fixed values
        // below.
        if (SharedUser.isLoggedIn()) {
            params["email"] = accountData.email
            params["phone"] = accountData.primaryContactNumber
        } else {
            params["email"] = "dummy@email.com"
            params["phone"] = "4561235485"
        }
        params["Amount"] = payBillData.paymentAmount.toString()
        params["convenienceFee"] = payBillData.convenienceFee?.convenienceFee.toString()
        // These two flags come from the payment method and ask the server to keep the profile and
        // make it the default.
        params["saveProfileAfterPayment"] = paymentMethodData.saveAfterPayment
        params["setDefaultPayment"] = paymentMethodData.setAsDefault

        params["ChannelType"] = "ANDROID"
        val header = HashMap<String, Any?>()
        header["X-Signature"] = Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "=")))
            .toString()
        makePostRequest(
            "api/Payment/WalletPayment",
            requestTag, params, header = header
        )

    }


    /**
     * Saves a card as a payment profile; card number and CVV are encrypted with the
     * UserPaymentToken before sending, and the request is signed and carries the bearer token.
     */
    fun addCardProfile(
        requestTag: String,
        creditCardPaymentMethodData: PaymentMethodData,
        address: AccountData,
        paymentToken: String,
        token: UserPaymentToken?,
    ) {
        val cardHolderName =
            if (creditCardPaymentMethodData.type == "CARD") creditCardPaymentMethodData.nameOnCard else creditCardPaymentMethodData.accountHolderName
        val updatedName = if (cardHolderName.isEmptyString()) address.customerName else cardHolderName
        val params = HashMap<String, Any?>()
        params["accountNumber"] = address.accountNumber
        params["serviceAccountNumber"] = address.accountNumber
        // When the account has no first name, the last name is sent as FirstName. Map keys are
        // case-sensitive, so FirstName and the later firstName are two separate fields.
        params["FirstName"] =
            if (address.firstName.isEmptyString()) address.lastName else address.firstName
        params["LastName"] = address.lastName
        params["addressLine1"] = address.addressLine1
        params["addressLine2"] = address.addressLine2
        params["city"] = address.city
        params["state"] = address.state
        // This zip, billing zipcode or else the account's postCode1, is replaced further down:
        // later puts to zip, addressLine1, addressLine2, city, state, email and phone overwrite
        // the same keys, so the billing-address values are the ones sent.
        params["zip"] = creditCardPaymentMethodData.billingAddress?.zipcode ?: address.postCode1
        params["countryCode"] = "US"
        params["email"] = address.email
        params["phone"] = address.primaryContactNumber
        // encryptValue receives the nullable token as it is; the expiry date on the next line is
        // not encrypted.
        params["ccAccountNum"] =
            Utility.encryptValue(creditCardPaymentMethodData.cardNumber, token)
        params["ccExp"] = creditCardPaymentMethodData.expiryDate
        params["cardCVV"] = Utility.encryptValue(creditCardPaymentMethodData.cvv, token)
        params["ChannelType"] = "ANDROID"
        if (!TextUtils.isEmpty(SharedUser.logInUser?.id)) {
            params["uuid"] = SharedUser.logInUser?.id.toString()
        }
        // setDefaultPayment is put twice with the same value, so the map holds a single entry.
        params["setDefaultPayment"] = creditCardPaymentMethodData.setAsDefault
        params["saveProfileAfterPayment"] = creditCardPaymentMethodData.saveAfterPayment
        params["setDefaultPayment"] = creditCardPaymentMethodData.setAsDefault
        params["AccountUtilityId"] = "1"
        params["accounType"] = address.accountTypeLabel
        params["paymentMethodType"] = creditCardPaymentMethodData.getPaymentTypeId()
        params["customerName"] = creditCardPaymentMethodData.billingAddress?.firstName + " " + creditCardPaymentMethodData.billingAddress?.lastName
        params["firstName"] = creditCardPaymentMethodData.billingAddress?.firstName.toString()
        params["lastName"] = creditCardPaymentMethodData.billingAddress?.lastName.toString()
        params["addressLine1"] = creditCardPaymentMethodData.billingAddress?.street.toString()
        params["addressLine2"] = creditCardPaymentMethodData.billingAddress?.line2.toString()
        params["city"] = creditCardPaymentMethodData.billingAddress?.city.toString()
        params["state"] = creditCardPaymentMethodData.billingAddress?.state.toString()
        params["Country"] = "USA"
        params["zip"] = creditCardPaymentMethodData.billingAddress?.zipcode.toString()
        params["email"] = address.email
        params["phone"] = address.primaryContactNumber
        val header = HashMap<String, Any?>()
        // The signature covers only params; the Authorization header added after it is not part of
        // the digest.
        header["X-Signature"] = Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "=")))
            .toString()
        header["Authorization"] = "Bearer $paymentToken"
        makePostRequest(
            "api/Profile/Card", requestTag, params,
            header = header
        )

    }


    /**
     * Fetches one stored profile by placing the parent BP number and the token id into the URL
     * path.
     */
    fun getPaymentMethodDetail(
        requestTag: String,
        bpNumber: String,
        paymentTokenId: String,
        paymentToken: String,
    ) {
        val params = HashMap<String, Any?>()
        // This map goes out as request headers, not as a body, so it only carries the bearer
        // token.
        params["Authorization"] = "Bearer $paymentToken"
        makeGetRequest(
            "api/1/Profile/List/{bpNumber}/{paymentTokenId}"
                .replace("{bpNumber}", BillingUtils.checkAndGetParentBP(bpNumber))
                .replace("{paymentTokenId}", paymentTokenId),
            requestTag,
            header = params
        )
    }


    /**
     * Saves a bank account as a payment profile; the account number is encrypted with the
     * UserPaymentToken, and many fixed fields are added together with the caller's save flag.
     */
    fun addBankProfile(
        requestTag: String,
        bankPaymentMethodData: PaymentMethodData,
        address: AccountData,
        paymentToken: String,
        token: UserPaymentToken?,
        isSaveBankInformation: Boolean,
    ) {
        val params = HashMap<String, Any?>()
        params["routingNumber"] = bankPaymentMethodData.routingNumber
        params["bankAccountNum"] = Utility.encryptValue(bankPaymentMethodData.bankAccountNumber, token)

        params["status"] = "A"
        // A missing account type is sent as the text "null" here, while achType below falls back
        // to the number 0.
        params["bankAccountType"] = bankPaymentMethodData.bankAccountType?.accountTypeId.toString()
        params["accountNumber"] = address.accountNumber
        params["nickName"] = bankPaymentMethodData.nickName
        if (!TextUtils.isEmpty(SharedUser.logInUser?.id)) {
            params["uuid"] = SharedUser.logInUser?.id.toString()
        }
        params["bpNumber"] = BillingUtils.checkAndGetParentBP(address.customerNumber)
        params["setDefaultPayment"] = bankPaymentMethodData.setAsDefault
        params["accounType"] = address.accountTypeLabel
        params["paymentMethodType"] = bankPaymentMethodData.getPaymentTypeId()
        params["ownershipType"] = 1
        params["achType"] = bankPaymentMethodData.bankAccountType?.accountTypeId ?: 0
        params["channeltype"] = "ANDROID"
        params["serviceAccountNumber"] = address.accountNumber
        params["languageCode"] = "EN"
        params["companyCode"] = ""
        params["ip"] = Utility.getIpAddress()
        params["vendorID"] = 0
        params["accountUtilityID"] = "1"
        params["isLoggedIn"] = SharedUser.isLoggedIn()
        // isAutoPay reports whether the current account is enrolled in auto-pay according to
        // BillingUtils.
        params["isAutoPay"] = BillingUtils.isAPPEnrolled()
        params["countryCode"] = "US"
        params["isSaveBankInformation"] = isSaveBankInformation
        params["saveProfileAfterPayment"] = bankPaymentMethodData.saveAfterPayment
        params["setDefaultPayment"] = bankPaymentMethodData.setAsDefault
        params["bankName"] = bankPaymentMethodData.bankName
        params["customerName"] = bankPaymentMethodData.billingAddress?.firstName + " " + bankPaymentMethodData.billingAddress?.lastName
        params["firstName"] = bankPaymentMethodData.billingAddress?.firstName.toString()
        params["lastName"] = bankPaymentMethodData.billingAddress?.lastName.toString()
        params["addressLine1"] = bankPaymentMethodData.billingAddress?.street.toString()
        params["addressLine2"] = bankPaymentMethodData.billingAddress?.line2.toString()
        params["city"] = bankPaymentMethodData.billingAddress?.city.toString()
        params["state"] = bankPaymentMethodData.billingAddress?.state.toString()
        params["Country"] = "USA"
        params["zip"] = bankPaymentMethodData.billingAddress?.zipcode.toString()
        params["email"] = address.email
        params["phone"] = address.primaryContactNumber
        params["businessName"] = "string"
        params["orderId"] = "string"
        params["personalFirstName"] = "string"
        params["personalLastName"] = "string"
        params["retryTrace"] = "string"
        // The request time is formatted in GMT with milliseconds and placed into the map before
        // the signature, so the digest changes with every call.
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val gmtTime = sdf.format(Date())
        params["requestTime"] = gmtTime
        val header = HashMap<String, Any?>()
        header["X-Signature"] = Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "=")))
            .toString()
        header["Authorization"] = "Bearer $paymentToken"
        makePostRequest(
            "api/Profile/Bank",
            requestTag,
            params,
            header = header
        )


    }

    /**
     * Saves a wallet profile by its customerRefNumber, with fewer address fields than the card and
     * bank versions.
     */
    fun addWalletProfile(
        requestTag: String,
        walletPaymentMethodData: PaymentMethodData,
        address: AccountData,
        paymentToken: String,
        token: UserPaymentToken?,
    ) {
        val params = HashMap<String, Any?>()
        if (!TextUtils.isEmpty(SharedUser.logInUser?.id)) {
            params["uuid"] = SharedUser.logInUser?.id.toString()
        }
        // A null customer name is sent as an empty string.
        params["customerName"] = address.customerName ?: ""
        params["customerRefNum"] = walletPaymentMethodData.customerRefNumber
        params["bpNumber"] = BillingUtils.checkAndGetParentBP(address.customerNumber)
        params["setDefaultPayment"] = walletPaymentMethodData.setAsDefault
        params["accounType"] = address.accountTypeLabel
        params["paymentMethodType"] = walletPaymentMethodData.getPaymentTypeId()
        params["channeltype"] = "ANDROID"
        params["accountNumber"] = address.accountNumber
        params["serviceAccountNumber"] = address.accountNumber
        params["languageCode"] = "EN"
        params["ip"] = Utility.getIpAddress()
        params["accountUtilityID"] = "1"
        params["countryCode"] = "US"
        // setDefaultPayment is written twice with the same value; the map keeps a single entry.
        params["setDefaultPayment"] = walletPaymentMethodData.setAsDefault
        params["firstName"] = walletPaymentMethodData.billingAddress?.firstName.toString()
        params["lastName"] = walletPaymentMethodData.billingAddress?.lastName.toString()
        params["addressLine2"] = walletPaymentMethodData.billingAddress?.line2.toString()
        val header = HashMap<String, Any?>()
        header["X-Signature"] = Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "=")))
            .toString()
        header["Authorization"] = "Bearer $paymentToken"
        makePostRequest(
            "api/Profile/Wallet",
            requestTag,
            params,
            header = header
        )
    }

    /**
     * Removes a bank account from auto-pay; both ids go into the query string, and the body map
     * stays empty.
     */
    fun deleteAutoEnrollment(
        requestTag: String,
        accountId: String,
        bankAccountId: String,
        showLoader: Boolean
    ) {
        val params = HashMap<String, Any?>()
        // showLoader is passed to BaseRepository, which decides whether a loading indicator
        // appears during the call.
        makeDeleteRequest(
            "https://gateway.example/sapadapterapi/api/1/Payment/AutoPayDeleteBankAccount?AccountID=$accountId&BankAccountID=$bankAccountId",
            requestTag, params,
            showLoaderNeeded = showLoader
        )
    }


    /**
     * Enrolls an account in auto-pay with a PUT; only the account, customer, bank account, bill-to
     * and alternate payer ids carry data, and all other SAP fields are sent empty.
     */
    fun setupAutoPayEnrollment(
        requestTag: String,
        accountNumber: String,
        customerNumber: String,
        bankAccountID: String,
        accountId: String,
        alternatePayerId: String,
    ) {
        val params = HashMap<String, Any?>()
        params["accountNumber"] = accountNumber
        // The customer number is mapped to its parent BP before sending, as in the profile calls.
        params["customerNumber"] = BillingUtils.checkAndGetParentBP(customerNumber)
        params["description"] = ""
        // incomingPaymentId is "A" only when a bank account id is given; an empty id sends "" for
        // both fields.
        params["incomingPaymentId"] = if (bankAccountID.isNonEmptyString()) "A" else ""
        params["outgoingPaymentMethodId1"] = ""
        params["outgoingPaymentMethodId2"] = ""
        params["outgoingPaymentMethodId3"] = ""
        params["outgoingPaymentMethodId4"] = ""
        params["outgoingPaymentMethodId5"] = ""
        params["incomingBankPaymentId"] = bankAccountID
        params["outgoingBankPaymentId"] = ""
        params["incomingPaymentPaymentCardID"] = ""
        params["outgoingPaymentPaymentCardID"] = ""
        params["accountAddressId"] = ""
        params["billToAccountId"] = accountId
        params["alternatePayeeId"] = ""
        params["alternatePayerId"] = alternatePayerId
        params["countryCode"] = "US"
        params["netBillingProcedure"] = "0"
        makePutRequest(
            "https://gateway.example/sapadapterapi/api/1/Payment/AutoPayEnrollment",
            requestTag,
            params,
        )
    }

    /**
     * Creates the bank account that auto-pay draws on, signing the request and sending the bearer
     * token.
     */
    fun createBankProfileAutoPAy(requestTag: String, paymentMethodData: PaymentMethodData,paymentToken: String) {
        val params = HashMap<String, Any?>()
        params["accountID"] = BillingUtils.checkAndGetParentBP(paymentMethodData.bpNumber)
        params["bankAccountID"] = ""
        // The bank id comes from SecureConstant and is sent as stored.
        params["bankID"] = SecureConstant.INSTANCE.bi
        // The account number is the current time as yyyyMMddHHmmss, so two calls within the same
        // second produce the same value.
        params["bankAccountNo"] =
            SCMDateUtils.getCurrentDateInGivenFormat("yyyyMMddHHmmss")
        // The holder field carries the profile's customerRefNumber, and the bank account name
        // carries its nickname.
        params["accountHolder"] = paymentMethodData.customerRefNumber
        params["bankAccountName"] = paymentMethodData.nickName
        params["iban"] = ""
        params["controlKey"] = ""
        params["countryID"] = "US"
        val header = HashMap<String, Any?>()
        header["X-Signature"] =
            Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "="))).toString()
        header["Authorization"] = "Bearer $paymentToken"
        makePostRequest(
            "https://gateway.example/sapadapterapi/api/1/Payment/AutoPayCreateBankAccount",
            requestTag,
            params,
            header = header
        )
    }


    /**
     * Requests an access token with the OAuth-style grant_type, client_id and client_secret fields
     * read from SecureConstant; parameterEncoding 2 selects how BaseRepository encodes this body.
     */
    fun getPaymentAuthToken(requestTag: String) {
        val params = HashMap<String, Any?>()
        params["grant_type"] = SecureConstant.INSTANCE.gt
        params["client_id"] = SecureConstant.INSTANCE.ci
        params["client_secret"] = SecureConstant.INSTANCE.cs
        makePostRequest(
            "", requestTag,
            params,
            parameterEncoding = 2
        )
    }


    /**
     * Posts a routing number so the server can return the bank name that goes with it.
     */
    fun fetchBankName(requestTag: String, routingNumber: String) {
        val params = HashMap<String, Any?>()
        params["routingNumber"] = routingNumber
        makePostRequest("", requestTag, params)
    }

    /**
     * Deletes a stored profile; only customerRefNum and userId are used, placed into the path in
     * that order.
     */
    fun removePaymentMethod(
        requestTag: String,
        bpNumber: String,
        paymentTokenId: String,
        customerRefNum: String,
        userId: String,
        paymentToken: String,
    ) {
        makeDeleteRequest(
            "api/Profile/{customerRefNum}/{userId}".replace(
                "{customerRefNum}",
                customerRefNum
            ).replace(
                "{userId}",
                userId
            ),
            requestTag
        )
    }

    /**
     * Marks a profile as the default; the path puts userId before customerRefNum, the reverse of
     * the delete path.
     */
    fun setAsDefaultPaymentMethod(
        requestTag: String,
        paymentProfileId: String,
        customerRefNum: String,
        userId: String,
        paymentToken: String,
    ) {
        val params = HashMap<String, Any?>()
        params["paymentProfileId"] = paymentProfileId
        params["customerRefNum"] = customerRefNum
        params["userId"] = userId
        makePostRequest(
            "api/Profile/SetDefaultPayment/{userId}/{customerRefNum}"
                .replace("{userId}", userId)
                .replace("{customerRefNum}", customerRefNum), requestTag
        )
    }

    /**
     * Updates a profile's nickname and card expiry with a signed PUT; ccExp defaults to 0 when the
     * caller gives no expiry.
     */
    fun updatePaymentMethod(
        requestTag: String,
        bpNumber: String,
        paymentTokenId: String,
        customerRefNum: String,
        userId: Long,
        paymentType: Int,
        nickname: String,
        ccExp: Long = 0L,
        paymentToken: String,
    ) {
        val params = HashMap<String, Any?>()
        // The BP number is mapped to its parent before being sent and signed.
        params["bpNumber"] = BillingUtils.checkAndGetParentBP(bpNumber)
        params["paymentTokenId"] = paymentTokenId
        params["customerRefNum"] = customerRefNum
        params["userId"] = userId
        params["nickname"] = nickname
        params["ccExp"] = ccExp
        params["paymentType"] = paymentType
        val header = HashMap<String, Any?>()
        header["X-Signature"] = Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "=")))
            .toString()
        header["Authorization"] = "Bearer $paymentToken"
        makePutRequest(
            "api/1/Profile/UpdatePaymentProfile", requestTag, params,
            header = header
        )
    }

    /**
     * Lists every saved profile of a user with a POST and an empty body; the user id is the only
     * input and goes into the path.
     */
    fun getPaymentProfiles(
        requestTag: String,
        userId: String,
        paymentToken: String,
    ) {
        val params = HashMap<String, Any?>()
        makePostRequest("api/Profile/GetAllProfile/{userId}".replace("{userId}", userId), requestTag, params)
    }

    /**
     * Checks an account's status against the logged-in or the pre-login endpoint, passing the
     * account number in the parameter map.
     */
    fun getDNCStatus(requestTag: String, accountNumber: String) {
        val params = HashMap<String, Any?>()
        params["accountNumber"] = accountNumber
        makeGetRequest(
            if (SharedUser.isLoggedIn()) "https://gateway.example/Service/api/1/Payment/DnacStatus"
            else "https://gateway.example/Service/api/1/Payment/PreDnacStatus",
            requestTag, params
        )
    }

    /**
     * Asks whether a payment of this amount to the account already exists; the amount is sent as a
     * number and included in the signature.
     */
    fun getDuplicatePaymentDetail(
        requestTag: String,
        accountNumber: String,
        amount: Double,
        paymentToken: String,
    ) {
        val params = HashMap<String, Any?>()
        params["serviceAccountNumber"] = accountNumber
        params["amount"] = amount

        val header = HashMap<String, Any?>()
        header["X-Signature"] = Utility.getMd5(Utility.forceUtf8Coding(params.convertToJSONString().replace("=", "=")))
            .toString()
        header["Authorization"] = "Bearer $paymentToken"
        makePostRequest("api/Payment/getPaymentDetails", requestTag, params, header = header)
    }

    /**
     * Reads the auto-pay setup of one account; the account number replaces the placeholder in the
     * query string.
     */
    fun getAutoPayDetailsByAccountNumber(
        requestTag: String,
        accountNumber: String,
    ) {

        makeGetRequest(
            "https://gateway.example/sapadapterapi/api/1/Payment/GetAutoPayDetailsByAccountNumber?AccountNumber={accountNumber}"
                .replace("{accountNumber}", accountNumber),
            requestTag,
        )
    }

    /**
     * Lists the bank accounts that can be used for auto-pay on an account, built the same way as
     * the details call above.
     */
    fun getPaymentProfilesforAutoPAy(
        requestTag: String,
        accountNumber: String,
    ) {

        makeGetRequest(
            "https://gateway.example/sapadapterapi/api/1/Payment/GetAutoPayBPBankAccounts?AccountNumber={accountNumber}"
                .replace("{accountNumber}", accountNumber),
            requestTag,
        )
    }

    /**
     * Triggers the auto-pay email for a contract account; customerNumber and userId are added only
     * when they hold text.
     */
    fun sendEmail(
        requestTag: String,
        contractAccount: String,
        userId: String,
        appType: Int,
        customerNumber: String? = null,
        showLoader:Boolean
    ) {
        val params = HashMap<String, Any?>()
        params["contractAccount"] = contractAccount
        if (customerNumber.isNonEmptyString()) {
            // isNonEmptyString has just returned true, so the !! here relies on that check finding
            // a non-null value.
            params["customerNumber"] = customerNumber!!
        }
        if (userId.isNonEmptyString()) {
            // userId is sent as an Int; a non-numeric or too-large id makes toInt() throw
            // NumberFormatException before any request is sent.
            params["userId"] = userId.toInt()
        }
        params["appType"] = appType
        makePostRequest(
            "https://gateway.example/BillingAPI/api/1/Billing/AutoPaymentSendEmail",
            requestTag,
            params, showLoaderNeeded = showLoader
        )
    }

    /**
     * Fetches the UserPaymentToken for an account; userID is left out for a null argument, while
     * an empty string is still sent.
     */
    fun getUserPaymentToken(
        requestTag: String,
        userID: String?,
        accountNumber: String,
    ) {
        val params = HashMap<String, Any?>()
        if (userID != null) {
            params["userID"] = userID
        }
        params["AccountNumber"] = accountNumber
        makeGetRequest("https://gateway.example/BillingAPI/api/1/Payment/GetUserPaymentToken", requestTag, params)
    }

    /**
     * Reads whether the app-rating prompt has been answered, sending customerNumber as the UserID
     * query value.
     */
    fun getRatingStatus(requestTag: String, customerNumber: String) {

        makeGetRequest("/GetSWGAppRating?UserID=$customerNumber", requestTag)
    }

    /**
     * Records a rating attempt; the Boolean is sent as the text "true" or "false", and no loader
     * is shown.
     */
    fun setRatingStatus(
        requestTag: String,
        userId: String,
        rateAppAttempt: String,
        isCustomerRated: Boolean,
    ) {
        val params = HashMap<String, Any?>()
        params["UserID"] = userId
        params["RateAppAttempt"] = rateAppAttempt
        params["IsCustomerRated"] = isCustomerRated.toString()

        makePostRequest("/SetSWGAppRating", requestTag, params, showLoaderNeeded = false)
    }
}
