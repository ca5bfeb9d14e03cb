/*
 * Turns raw billing API response bodies into typed AppData results. parseApiResponse matches the
 * request tag string and passes the body, request code, tag and a matching private parser to one
 * of the init helpers inherited from ApiParser; any tag it does not list goes to
 * parseApiResponseErrorCode. Each parser builds the JSON with org.json (Gson in one case), maps it
 * through a model's companion mapper and wraps the outcome as AppData.Success or AppData.Error.
 * The parsers share no state. Several tags reuse one parser, so changing a parser changes the
 * result for every tag routed to it.
 */
package com.pelnelio.scm.module.billing.network

import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.billing.model.AccountDetails
import com.pelnelio.scm.module.billing.model.AccountOverviewTaxUsageHistory
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.AutoPayList
import com.pelnelio.scm.module.billing.model.BillAndPreBalance
import com.pelnelio.scm.module.billing.model.BillPDF
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.model.BillingHistory
import com.pelnelio.scm.module.billing.model.ConvenienceFee
import com.pelnelio.scm.module.billing.model.EPPEligibility
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.model.EnergyShareModel
import com.pelnelio.scm.module.billing.model.EnrollStatus
import com.pelnelio.scm.module.billing.model.InstallmentPlanEligibility
import com.pelnelio.scm.module.billing.model.OtherBillsData
import com.pelnelio.scm.module.billing.model.PIPPData
import com.pelnelio.scm.module.billing.model.PaymentActivity
import com.pelnelio.scm.module.billing.model.PaymentExtensionEligibility
import com.pelnelio.scm.module.billing.model.PaymentHistory
import com.pelnelio.scm.module.billing.model.PaymentLocation
import com.pelnelio.scm.module.billing.model.PaymentResponse
import com.pelnelio.scm.module.billing.model.PreLoginAccountDetail
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.home.model.DashboardBillComparision
import com.pelnelio.scm.module.renewable_energy.model.RenewableEnrollment
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Stateless, so one instance can serve any number of responses. getGenericMessage,
 * parseApiResponseErrorCode and the init helpers used below all come from ApiParser.
 */
class BillingParser : ApiParser() {

    /**
     * Entry point for every billing response. The tag alone picks the parser; the request code and
     * tag are only passed through to the chosen init helper or to the error-code handler, never
     * read here.
     */
    override fun parseApiResponse(
        apiResponse: String,
        requestTag: String,
        requestCode: Int
    ): AppData<Any> {
        // Kotlin string when arms compare with equals, so a tag must match its case label
        // character for character, including "CANCEl_AUTO_PAY" with its lowercase letter and
        // "GET_BILL_And_PRE_BALANCE" with its mixed case.
        return when (requestTag) {
            "GET_CIS_ACCOUNT" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseAccountDetailsResponse,
                    requestTag
                )
            }

            "CANCEL_FUTURE_PAYMENT" -> {
                // The parser passed here and in the next two arms is not defined in this class, so
                // it must come from ApiParser.
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseResponseWithSuccessFailedFuturePayment,
                    requestTag
                )
            }

            "SEND_LIRA_CARE_EMAIL" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseResponseWithSuccessFailed,
                    requestTag
                )
            }

            "SEND_EPP_MAIL" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseResponseWithSuccessFailed,
                    requestTag
                )
            }

            "UPDATE_EPP" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseResponseBudgetBill,
                    requestTag
                )
            }

            "CHECK_EPP_ELIGIBILITY" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseEPPEligibilityResponse,
                    requestTag
                )
            }

            "GET_CONVENIENCE_FEE" -> {
                // Goes through initPaymentAppData rather than initBasicAppData, the same helper
                // used for both tokenized payment tags further down.
                initPaymentAppData(apiResponse, requestCode, this::parseConvenienceFees, requestTag)
            }

            "GET_ACCOUNT_BY_PAST_DUE" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parsePreLoginVerifyAccountDetail,
                    requestTag
                )
            }

            "CANCEl_AUTO_PAY" -> {
                // Hands parseCancelAutoPay the raw body, so the caller receives the response text
                // unchanged when it is a JSON object.
                initBasicAppData(apiResponse, requestCode, this::parseCancelAutoPay, requestTag)
            }
            "ENROLL_INSTALLMENT_PLAN" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseResponseWithSuccessFailedInstallment,
                    requestTag
                )
            }
            "DASHBOARD_BILL_COMPARISION" -> {
                // Routes to the DE variant, which calls DashboardBillComparision.mapWithJSONDE.
                // parseDashboardBillComparision, which calls plain mapWithJSON, is not reached
                // from any arm.
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseDashboardBillComparisionDE,
                    requestTag
                )
            }

            "GET_PAYMENT_LOCATION" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parsePaymentLocations,
                    requestTag
                )
            }

            "GET_INSERT_BILL_PDF_DATA" -> {
                // Same parser as GET_BILL_PDF_DATA, so both tags need a non-empty contentArray to
                // succeed.
                initBasicAppData(apiResponse, requestCode, this::parseBillPDFData, requestTag)
            }
            "CONFIGURE_BILL_PROGRAMS_ELIGIBILITY" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseResponseWithbillProgramm,
                    requestTag
                )
            }

            "CHECK_BILL_PROGRAMS_ELIGIBILITY" -> {
                // The result is the raw eligibilityFlag string. It is not converted to a Boolean
                // here, so callers compare the text themselves.
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseBillProgramsEligibilityFlag,
                    requestTag
                )
            }
            "FLEXIBLE_DUE_DATE" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseFlexibleDueDateSubmit,
                    requestTag
                )
            }

            "GET_ENROLL_STATUS" -> {
                // One of three arms that use initBasicAppData2; the others are
                // CHECK_PAYMENT_EXTENSION_ELIGIBILITY and GET_INSTALLMENT_PLAN.
                initBasicAppData2(
                    apiResponse,
                    requestCode,
                    this::parseEnrollStatusDetail,
                    requestTag
                )
            }
            "GET_PIPP_DATA" -> {
                initBasicAppData(apiResponse, requestCode, this::parsePippDetail, requestTag)
            }
            "ENROLL_RENEWABLE_PROGRAM" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseEnrollRenewableEnergy,
                    requestTag
                )
            }

            "GET_FUTURE_PAYMENT_HISTORY" -> {
                // GET_FUTURE_PAYMENT_HISTORY and FUTURE_PAYMENT_LIST share parseFuturePayments.
                // Both read paymentHistoryResponse.payment, not the flat array that
                // parseFuturePaymentHistory would expect.
                initBasicAppData(apiResponse, requestCode, this::parseFuturePayments, requestTag)
            }

            "CHECK_PAYMENT_EXTENSION_ELIGIBILITY" -> {
                initBasicAppData2(
                    apiResponse,
                    requestCode,
                    this::parsePaymentExtensionEligibilityData,
                    requestTag
                )
            }
            "GET_ACCOUNT_OVERVIEW" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseAccountOverviewHistory,
                    requestTag
                )
            }

            "POST_TOKENIZED_PAYMENT" -> {
                // POST_TOKENIZED_PAYMENT and POST_FUTURE_TOKENIZED_PAYMENT share both helper and
                // parser, so both produce a PaymentResponse.
                initPaymentAppData(apiResponse, requestCode, this::parsePaymentResponse, requestTag)
            }
            "POST_FUTURE_TOKENIZED_PAYMENT" -> {
                initPaymentAppData(apiResponse, requestCode, this::parsePaymentResponse, requestTag)
            }

            "GET_AUTO_PAY_LIST" -> {
                initBasicAppData(apiResponse, requestCode, this::parseListAutoPay, requestTag)
            }

            "ADD_ENERGY_SHARE" -> {
                // ADD_ENERGY_SHARE, EDIT_ENERGY_SHARE, GET_DONATE_ENERGY_SHARE and
                // REMOVE_ENERGY_SHARE all go to parseDonateEnergyData, so all four succeed or fail
                // on the same resultCode rule.
                initBasicAppData(apiResponse, requestCode, this::parseDonateEnergyData, requestTag)
            }

            "SET_PAYMENT_EXTENSION" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseResponseWithSuccessFailedExtension, requestTag
                )

            }

            "EDIT_ENERGY_SHARE" -> {
                initBasicAppData(apiResponse, requestCode, this::parseDonateEnergyData, requestTag)
            }
            "GET_DONATE_ENERGY_SHARE" -> {
                initBasicAppData(apiResponse, requestCode, this::parseDonateEnergyData, requestTag)
            }
            "REMOVE_ENERGY_SHARE" -> {
                initBasicAppData(apiResponse, requestCode, this::parseDonateEnergyData, requestTag)
            }
            "FUTURE_PAYMENT_LIST" -> {
                initBasicAppData(apiResponse, requestCode, this::parseFuturePayments, requestTag)
            }
            "GET_TAXES_HISTORY" -> {
                initBasicAppData(apiResponse, requestCode, this::parseTaxesHistory, requestTag)
            }
            "GET_USAGE_HISTORY" -> {
                initBasicAppData(apiResponse, requestCode, this::parseUsageHistory, requestTag)
            }
            "CURRENT_BILL_DETAIL" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseCurrentBillDetail,
                    requestTag
                )
            }
            "GET_BILL_SUMMARY" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseBillDetailSummary,
                    requestTag
                )
            }
            "GET_BILL_And_PRE_BALANCE" -> {
                // Shares parseBillDetailSummary with GET_BILL_SUMMARY, so this tag yields a
                // BillSummary. parseBillAndPreBalance and its BillAndPreBalance type are not
                // reached from here.
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseBillDetailSummary,
                    requestTag
                )
            }
            "GET_ACCOUNT_STATUS" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parseAccountStatusResponse,
                    requestTag
                )
            }
            "GET_BILL_PDF_DATA" -> {
                initBasicAppData(apiResponse, requestCode, this::parseBillPDFData, requestTag)
            }

            "GET_INSTALLMENT_PLAN" -> {
                initBasicAppData2(apiResponse, requestCode, this::parseInstallmentPlanData, requestTag)
            }
            "GET_SELECTED_INSTALLMENT" -> {
                initBasicAppData(apiResponse, requestCode, this::parseGetSelectedInstallmentPlanData, requestTag)
            }
            "GET_BILLING_HISTORY" -> {
                initBasicAppData(apiResponse, requestCode, this::parseBillingHistory, requestTag)
            }
            "GET_BILL_HISTORY_EXCEL" -> {
                // Both Excel download tags, billing and payment history, share
                // parseHistoryPaymentExcel and produce the same FileData shape.
                initBasicAppData(apiResponse, requestCode, this::parseHistoryPaymentExcel, requestTag)
            }
            "GET_PAYMENT_HISTORY" -> {
                initBasicAppData(apiResponse, requestCode, this::parsePaymentHistory, requestTag)
            }
            "GET_PAYMENT_HISTORY_EXCEL" -> {
                initBasicAppData(apiResponse, requestCode, this::parseHistoryPaymentExcel, requestTag)
            }
            "PRE_DNAC_STATUS" -> {
                initBasicAppData(
                    apiResponse,
                    requestCode,
                    this::parsePredNCBillDetail,
                    requestTag
                )
            }

            else -> {
                // Any tag not listed above lands here; the body is handed to the base class's
                // error-code handling instead of a billing parser.
                parseApiResponseErrorCode(requestCode, apiResponse, requestTag)
            }
        }
    }

    /**
     * Expects an object that wraps the list as paymentHistoryResponse.payment. A missing wrapper
     * or a missing array is replaced by an empty one, so a body of {} still reaches
     * PaymentActivity.mapWithJSON and ends as Success, not Error. Only a body that is not a JSON
     * object, or a throw inside the mapper, produces the generic error.
     */
    private fun parseFuturePayments(apiResponse: String): AppData<ArrayList<PaymentActivity>> {
        return try {
            val response = JSONObject(apiResponse)
            val paymentHistoryResponse =
                (response.optJSONObject("paymentHistoryResponse") ?: JSONObject())
            val jArray = paymentHistoryResponse.optJSONArray("payment") ?: JSONArray()

            AppData.Success(PaymentActivity.mapWithJSON(jArray))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The body must be a top-level JSON array. An object body makes the JSONArray constructor
     * throw a JSONException, which the catch turns into the generic message.
     */
    private fun parseBillingHistory(apiResponse: String): AppData<ArrayList<BillingHistory>> {
        return try {
            AppData.Success(BillingHistory.mapWithJSON(JSONArray(apiResponse)))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * After mapping, a blank customerNumber is treated as a failed lookup and gets a fixed
     * validation message instead of the generic one. For example, {"customerNumber":""} maps
     * without error but returns that message.
     */
    private fun parseCISAccountResponse(apiResponse: String): AppData<AccountData> {
        return try {
            val accountData = AccountData.mapWithJSON(JSONObject(apiResponse))
            if (isNonEmptyString(accountData.customerNumber)) {
                AppData.Success(accountData)
            } else {
                AppData.Error("The information you entered cannot be validated. Please try again.")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Array body mapped by AccountOverviewTaxUsageHistory.mapWithJOSN. The two later history
     * parsers use the ForUsage and ForTaxes variants of the same mapper on the same model type.
     */
    private fun parseAccountOverviewHistory(apiResponse: String): AppData<ArrayList<AccountOverviewTaxUsageHistory>> {
        return try {
            AppData.Success(
                AccountOverviewTaxUsageHistory.mapWithJOSN(
                    JSONArray(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parsePaymentLocations(apiResponse: String): AppData<ArrayList<PaymentLocation>> {
        return try {
            AppData.Success(
                PaymentLocation.mapWithJSON(
                    JSONArray(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Uses the plain mapper. No arm of parseApiResponse dispatches to this parser.
     */
    private fun parseDashboardBillComparision(apiResponse: String): AppData<DashboardBillComparision> {
        return try {
            AppData.Success(
                DashboardBillComparision.mapWithJSON(
                    JSONObject(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Reached by DASHBOARD_BILL_COMPARISION. It differs from the parser above only in calling
     * mapWithJSONDE.
     */
    private fun parseDashboardBillComparisionDE(apiResponse: String): AppData<DashboardBillComparision> {
        return try {
            AppData.Success(
                DashboardBillComparision.mapWithJSONDE(
                    JSONObject(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Used for GET_CIS_ACCOUNT and applies the same blank-customerNumber rule as
     * parseCISAccountResponse, but maps to AccountDetails instead of AccountData.
     */
    private fun parseAccountDetailsResponse(apiResponse: String): AppData<AccountDetails> {
        return try {
            val accountDetail = AccountDetails.mapWithJSON(JSONObject(apiResponse))
            if (isNonEmptyString(accountDetail.customerNumber)) {
                AppData.Success(accountDetail)
            } else {
                AppData.Error("The information you entered cannot be validated. Please try again.")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Success needs resultCode to be present and equal to 0. The has() check matters because
     * optInt returns 0 for a missing key, so without it a body such as {"returnMessage":"x"} would
     * count as success. With the check, that body returns Error("x"). Either branch returns an
     * empty string when returnMessage is absent, because optString falls back to "".
     */
    private fun parseFlexibleDueDateSubmit(apiResponse: String): AppData<String> {
        return try {
            val returnMessage: String?
            val responseJOSN = JSONObject(apiResponse)
            if (responseJOSN.has("resultCode") && responseJOSN.optInt("resultCode") == 0) {
                returnMessage = responseJOSN.optString("returnMessage")
                AppData.Success(returnMessage)
            } else {
                returnMessage = responseJOSN.optString("returnMessage")
                AppData.Error(returnMessage)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Builds a JSONObject only so that a body that is not a JSON object throws and becomes the
     * generic error. A valid object is returned unchanged as the raw string, and its fields are
     * never read here.
     */
    private fun parseCancelAutoPay(apiResponse: String): AppData<String> {
        return try {
            val response = JSONObject(apiResponse)
            AppData.Success(apiResponse)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Expects an array and maps only its first element. Later elements are ignored, and an empty
     * array [] gives the generic error rather than an empty PIPPData.
     */
    private fun parsePippDetail(apiResponse: String): AppData<PIPPData> {
        return try {
            val response = JSONArray(apiResponse)
            if (response.length() > 0) {
                AppData.Success(
                    PIPPData.mapDataWithJson(
                        response.getJSONObject(
                            0
                        )
                    )
                )
            } else {
                AppData.Error(getGenericMessage())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Success in both branches: the outcome travels in isSuccess, so callers must check that flag
     * rather than the AppData type. A missing resultCode reads as 0 via optInt and takes the
     * success path. A missing riders object is mapped as an empty object. A non-zero code returns
     * a default RenewableEnrollment with only isSuccess set to false.
     */
    private fun parseEnrollRenewableEnergy(apiResponse: String): AppData<RenewableEnrollment> {
        return try {
            val response = JSONObject(apiResponse)
            var renewableEnrollment = RenewableEnrollment()
            if (response.optInt("resultCode") == 0) {
                renewableEnrollment =
                    RenewableEnrollment.mapWithJson(response.optJSONObject("riders") ?: JSONObject())
                renewableEnrollment.isSuccess = true
                AppData.Success(renewableEnrollment)
            } else {
                renewableEnrollment.isSuccess = false
                AppData.Success(renewableEnrollment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Ignores the body entirely, null included, and returns Success(true) for any response. Its
     * catch uses a localized label, R.string.ML_fail_bill_program, instead of the generic message.
     */
    private fun parseResponseWithbillProgramm(apiResponse: String?): AppData<Boolean> {
        return try {
            AppData.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(Utility.getLabelText(R.string.ML_fail_bill_program))
        }
    }

    /**
     * Same array input as parseAccountOverviewHistory but mapped through the usage-specific
     * mapper, so the fields filled in may differ even though the model type is shared.
     */
    private fun parseUsageHistory(apiResponse: String): AppData<ArrayList<AccountOverviewTaxUsageHistory>> {
        return try {
            AppData.Success(
                AccountOverviewTaxUsageHistory.mapWithJOSNForUsage(
                    JSONArray(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Taxes counterpart of parseUsageHistory, using mapWithJOSNForTaxes on a top-level array.
     */
    private fun parseTaxesHistory(apiResponse: String): AppData<ArrayList<AccountOverviewTaxUsageHistory>> {
        return try {
            AppData.Success(
                AccountOverviewTaxUsageHistory.mapWithJOSNForTaxes(
                    JSONArray(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Accepts either shape. JSONTokener.nextValue peeks at the first value to decide whether the
     * body is an object or an array. An object is mapped directly. An array is mapped element by
     * element, but only the first BillSummary is returned; for [{...},{...}] the second entry is
     * built and then dropped. An empty array [] gives the generic error.
     */
    private fun parseCurrentBillDetail(apiResponse: String): AppData<BillSummary> {
        return try {
            if (JSONTokener(apiResponse).nextValue() is JSONObject) {
                val response = JSONObject(apiResponse)
                AppData.Success(BillSummary.mapWithJSON(response))
            } else {
                val summaryArray = JSONArray(apiResponse)
                val billList = ArrayList<BillSummary>()

                summaryArray.let {
                    for (i in 0 until it.length()) {
                        billList.add(
                            BillSummary.mapWithJSON(
                                it.optJSONObject(
                                    i
                                )
                            )
                        )
                    }
                }
                if (billList.isEmpty()) {
                    AppData.Error(getGenericMessage())
                } else {
                    AppData.Success(billList.first())
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Builds the bill summary for PRE_DNAC_STATUS. Each accountBalance entry goes through
     * BillSummary.mapWithJSON with its second argument set to true. The top-level identity fields
     * are then copied onto the first entry only.
     */
    private fun parsePredNCBillDetail(apiResponse: String): AppData<BillSummary> {
        return try {
            val response = JSONObject(apiResponse)
            val firstName = response.optString("firstName")
            val lastName = response.optString("lastName")
            val accountClass = response.optString("accountClass")
            val validContractAccount = response.optString("validContractAccount")
            val postalCode = response.optString("postalCode")
            val balanceArray = response.optJSONArray("accountBalance") ?: JSONArray()
            val billList = ArrayList<BillSummary>()
            for (i in 0 until balanceArray.length()) {
                billList.add(BillSummary.mapWithJSON(balanceArray.optJSONObject(i), true))
            }
            // Both conditions are needed for success. A response with balances but an empty
            // validContractAccount, or a valid account with "accountBalance": [], returns the
            // fixed account-validation message instead of a summary.
            if (billList.isNotEmpty() && !isEmptyString(validContractAccount)) {
                val billSummary = billList.first()
                billSummary.firstName = firstName
                billSummary.lastName = lastName
                billSummary.accountClass = accountClass
                billSummary.validContractAccount = validContractAccount
                billSummary.postalCode = postalCode
                AppData.Success(billSummary)
            } else {
                AppData.Error("The account number you entered cannot be validated. Please try again")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Reads the item list from zBillInvHeadtoItemNav.results and hands the whole array to
     * BillAndPreBalance.mapWithJson. No dispatch arm calls this parser.
     */
    private fun parseBillAndPreBalance(apiResponse: String): AppData<BillAndPreBalance> {
        val response = JSONObject(apiResponse);
        return try {
            val results =
                response.optJSONObject("zBillInvHeadtoItemNav").optJSONArray("results")

            AppData.Success(BillAndPreBalance.mapWithJson(results))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * A non-empty contentArray string gates success, but the whole response object, not just that
     * field, is passed to BillPDF.mapWithJSON. A missing or empty contentArray returns a fixed
     * bill-details message instead of the generic one.
     */
    private fun parseBillPDFData(apiResponse: String): AppData<BillPDF> {
        return try {
            val response = JSONObject(apiResponse)
            val contentArray = response.optString("contentArray")
            if (isNonEmptyString(contentArray)) {
                AppData.Success(BillPDF.mapWithJSON(response))
            } else {
                AppData.Error("Could not fetch your bill details. Please try again later.")
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Both FileData arguments are read from the contentArray key. Unlike parseBillPDFData, nothing
     * checks for emptiness, so a body of {} returns Success with two empty strings.
     */
    private fun parseHistoryPaymentExcel(apiResponse: String): AppData<FileData> {
        return try {
            val response = JSONObject(apiResponse)
            val fileName = response.optString("contentArray")
            val raw = response.optString("contentArray")
            AppData.Success(FileData(raw, fileName))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Uses PaymentHistory.mapWithJSONHistory, a different mapper from the plain mapWithJSON used
     * by parseFuturePaymentHistory on the same model.
     */
    private fun parsePaymentHistory(apiResponse: String): AppData<ArrayList<PaymentHistory>> {
        return try {
            AppData.Success(
                PaymentHistory.mapWithJSONHistory(
                    JSONArray(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The body must be a top-level array. AccountStatus.mapWithJSON receives it whole and returns
     * the list as given.
     */
    private fun parseAccountStatusResponse(apiResponse: String): AppData<ArrayList<AccountStatus>> {
        return try {
            AppData.Success(
                AccountStatus.mapWithJSON(
                    JSONArray(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * A missing eligibilityFlag still returns Success with an empty string, since optString falls
     * back to "". Only a body that is not a JSON object produces an error.
     */
    private fun parseBillProgramsEligibilityFlag(apiResponse: String): AppData<String> {
        return try {
            val response = JSONObject(apiResponse)
            val eligibilityFlag = response.optString("eligibilityFlag")
            AppData.Success(eligibilityFlag)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The only parser that uses Gson, which fills EnrollStatus by reflection on its field names.
     * Renaming a field in EnrollStatus silently stops that value from being read, and malformed
     * JSON throws inside the try and becomes the generic error.
     */
    private fun parseEnrollStatusDetail(apiResponse: String): AppData<EnrollStatus> {
        return try {
            val enrollStatus = Gson().fromJson(apiResponse, EnrollStatus::class.java)
            AppData.Success(enrollStatus)

        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Same object-or-array handling as parseCurrentBillDetail. An array is mapped in full, but
     * only its first PreLoginAccountDetail is kept, and an empty array gives the generic error.
     */
    private fun parsePreLoginVerifyAccountDetail(apiResponse: String): AppData<PreLoginAccountDetail> {
        return try {

            if (JSONTokener(apiResponse).nextValue() is JSONObject) {
                AppData.Success(PreLoginAccountDetail.mapWithJson(JSONObject(apiResponse)))
            } else {
                val summaryArray = JSONArray(apiResponse)
                val billList = ArrayList<PreLoginAccountDetail>()
                summaryArray.let {
                    for (i in 0 until it.length()) {
                        billList.add(
                            PreLoginAccountDetail.mapWithJson(it.optJSONObject(i))
                        )
                    }
                }
                if (billList.isEmpty())
                    AppData.Error(getGenericMessage())
                else
                    AppData.Success(billList.first())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Maps a top-level array into a list of OtherBillsData. No dispatch arm calls this parser.
     */
    private fun parseOtherBillsData(apiResponse: String): AppData<ArrayList<OtherBillsData>> {
        return try {
            AppData.Success(
                OtherBillsData.mapWithJSON(
                    JSONArray(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Missing zBillInvHeadtoItemNav or results keys are replaced by empty containers. A body of {}
     * therefore reaches BillSummary.mapWithJSONDE with an empty array and returns Success, and
     * whatever that mapper builds from no items is what GET_BILL_SUMMARY and
     * GET_BILL_And_PRE_BALANCE both receive.
     */
    private fun parseBillDetailSummary(apiResponse: String): AppData<BillSummary> {
        val response = JSONObject(apiResponse);
        return try {
            val results =
                (response.optJSONObject("zBillInvHeadtoItemNav") ?: JSONObject()).optJSONArray("results")
                    ?: JSONArray()
            AppData.Success(BillSummary.mapWithJSONDE(results))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Expects a single object. An array body makes the JSONObject constructor throw, which ends as
     * the generic error.
     */
    private fun parseGetSelectedInstallmentPlanData(apiResponse: String): AppData<EligibleInstallmentPlan> {
        return try {
            AppData.Success(EligibleInstallmentPlan.mapWithJSON(JSONObject(apiResponse)))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }
    /**
     * Object-or-array handling like the parsers above. For an array, every element is mapped and
     * the first InstallmentPlanEligibility is returned; [] yields the generic error.
     */
    private fun parseInstallmentPlanData(apiResponse: String): AppData<InstallmentPlanEligibility> {
        return try {
            if (JSONTokener(apiResponse).nextValue() is JSONObject) {
                AppData.Success(InstallmentPlanEligibility.mapWithJSON(JSONObject(apiResponse)))
            } else {
                val summaryArray = JSONArray(apiResponse)
                val billList = ArrayList<InstallmentPlanEligibility>()
                summaryArray.let {
                    for (i in 0 until it.length()) {
                        billList.add(
                            InstallmentPlanEligibility.mapWithJSON(it.optJSONObject(i))
                        )
                    }
                }
                if (billList.isEmpty())
                    AppData.Error(getGenericMessage())
                else
                    AppData.Success(billList.first())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * Array body mapped with PaymentHistory.mapWithJSON. No dispatch arm calls this parser; both
     * future-payment tags use parseFuturePayments.
     */
    private fun parseFuturePaymentHistory(apiResponse: String): AppData<ArrayList<PaymentHistory>> {
        return try {
            AppData.Success(
                PaymentHistory.mapWithJSON(
                    JSONArray(apiResponse)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Same object-or-array pattern. When the array has several entries, only the eligibility built
     * from the first one reaches the caller.
     */
    private fun parsePaymentExtensionEligibilityData(apiResponse: String): AppData<PaymentExtensionEligibility> {
        return try {
            if (JSONTokener(apiResponse).nextValue() is JSONObject) {
                AppData.Success(PaymentExtensionEligibility.mapWithJSON(JSONObject(apiResponse)))
            } else {
                val summaryArray = JSONArray(apiResponse)
                val billList = ArrayList<PaymentExtensionEligibility>()
                summaryArray.let {
                    for (i in 0 until it.length()) {
                        billList.add(
                            PaymentExtensionEligibility.mapWithJSON(it.optJSONObject(i))
                        )
                    }
                }
                if (billList.isEmpty())
                    AppData.Error(getGenericMessage())
                else
                    AppData.Success(billList.first())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Unlike the similar parsers above, an array body maps only element 0 rather than building
     * every element. If that element is not an object, optJSONObject returns null and that null is
     * what EPPEligibility.mapWithJSON receives.
     */
    private fun parseEPPEligibilityResponse(apiResponse: String): AppData<EPPEligibility> {
        return try {
            if (JSONTokener(apiResponse).nextValue() is JSONObject) {
                AppData.Success(EPPEligibility.mapWithJSON(JSONObject(apiResponse)))
            } else {
                val arrayResponse = JSONArray(apiResponse)
                if(arrayResponse.length() > 0)
                    AppData.Success(EPPEligibility.mapWithJSON(arrayResponse.optJSONObject(0)))
                else
                    AppData.Error(getGenericMessage())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Shared by both tokenized payment tags. The body must be a JSON object, and
     * PaymentResponse.mapWithJSON decides how success or decline is represented inside the result.
     */
    private fun parsePaymentResponse(apiResponse: String): AppData<PaymentResponse> {
        return try {
            AppData.Success(PaymentResponse.mapWithJSON(JSONObject(apiResponse)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The whole response object is handed to ConvenienceFee.mapWithJSON, and no field is checked
     * here, so any valid JSON object returns Success.
     */
    private fun parseConvenienceFees(apiResponse: String): AppData<ConvenienceFee> {
        return try {
            val response = JSONObject(apiResponse);
            AppData.Success(ConvenienceFee.mapWithJSON(response))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Uses AutoPayList.mapWithJsonObj on an object body. An array body throws and becomes the
     * generic error.
     */
    private fun parseListAutoPay(apiResponse: String): AppData<AutoPayList> {
        return try {
            AppData.Success(AutoPayList.mapWithJsonObj(JSONObject(apiResponse)))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Shared by all four energy-share tags. Success needs resultCode 0, and a missing resultCode
     * also reads as 0, so it succeeds, unlike parseFlexibleDueDateSubmit. Any other code returns
     * the server's returnMessage as the error. For example,
     * {"resultCode":1,"returnMessage":"Limit"} gives Error("Limit"), and a non-zero code with no
     * message gives Error("").
     */
    private fun parseDonateEnergyData(apiResponse: String): AppData<EnergyShareModel> {
        return try {
            val response = JSONObject(apiResponse);
            if (response.optInt("resultCode") == 0) {
                AppData.Success(EnergyShareModel.mapWithJson(response))
            } else {
                val message = response.optString("returnMessage");
                AppData.Error(message)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


}
