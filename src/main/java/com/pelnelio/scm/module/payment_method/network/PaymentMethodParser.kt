/*
 * Turns raw response bodies from payment-method, payment and autopay calls into AppData results.
 * parseApiResponse picks a parser by request tag, then either hands it to an inherited wrapper
 * (initPaymentAppData, initBasicAppData or initBasicAppData2) along with the HTTP code, or calls
 * it directly. Each parser builds an org.json value from the body and maps it through a model
 * factory. Any exception, including malformed JSON, becomes AppData.Error carrying
 * getGenericMessage() after the stack trace is printed, so the exception detail never reaches the
 * caller. Tags not listed fall through to parseApiResponseErrorCode.
 */
package com.pelnelio.scm.module.payment_method.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.module.billing.model.PaymentResponse
import com.pelnelio.scm.module.billing.model.RatingData
import com.pelnelio.scm.module.payment_method.model.AutoPayBankData
import com.pelnelio.scm.module.payment_method.model.BankNameDetails
import com.pelnelio.scm.module.payment_method.model.DNCStatus
import com.pelnelio.scm.module.payment_method.model.DuplicatePaymentDetail
import com.pelnelio.scm.module.payment_method.model.PaymentAutoPayDetails
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.model.PaymentMethodDataUpdate
import com.pelnelio.scm.module.payment_method.model.PaymentToken
import com.pelnelio.scm.module.payment_method.model.UserPaymentToken
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

class PaymentMethodParser : ApiParser() {

    /**
     * Tags are matched as exact, case-sensitive strings, so a tag spelled differently by the
     * caller lands in the else branch.
     */
    override fun parseApiResponse(
        apiResponse: String,
        requestTag: String,
        responseCode: Int
    ): AppData<Any> {
        // GET_PAYMENT_TOKEN and GET_RATING are the only branches that call their parser directly
        // instead of through a wrapper, so for them responseCode is not used and every body is
        // parsed the same way regardless of HTTP status.
        return when (requestTag) {
            "GET_PAYMENT_PROFILE_LIST" -> {
                initPaymentAppData(apiResponse, responseCode, ::parsePaymentProfiles)
            }

            "SET_DEFAULT_PAYMENT_METHOD", "REMOVE_PAYMENT_METHOD" -> {
                // Setting a default and removing a method share one parser, so both endpoints must
                // return the same PaymentMethodDataUpdate shape.
                initPaymentAppData(apiResponse, responseCode, ::parseRemovedPaymentProfiles)
            }

            "AUTOPAY_DETAILS" -> {
                // AUTOPAY_DETAILS is the only tag routed through initBasicAppData2.
                initBasicAppData2(apiResponse, responseCode, ::parseAutoPayDetails)
            }

            "SENDEMAIL" -> {
                initPaymentAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
            }

            "MAKE_PRE_LOGIN_BANK_PAYMENT", "MAKE_WALLET_PAYMENT", "MAKE_PRE_LOGIN_CARD_PAYMENT" -> {
                // The three payment submissions share PaymentResponse from the billing model, so a
                // change to that mapping affects bank, wallet and card payments alike.
                initPaymentAppData(apiResponse, responseCode, ::parsePaymentResponse)
            }

            "ADD_CARD_PROFILE", "ADD_BANK_PROFILE" -> {
                initPaymentAppData(apiResponse, responseCode, ::parseNewPaymentMethodData)
            }

            "GET_PAYMENT_PROFILE_DETAIL" -> {
                initPaymentAppData(apiResponse, responseCode, ::parsePaymentMethodDetail)
            }

            "UPDATE_PAYMENT_PROFILE" -> {
                initPaymentAppData(apiResponse, responseCode, ::parseUpdatedPaymentMethodData)
            }

            "GET_PAYMENT_TOKEN" -> parsePaymentToken(apiResponse)
            "DELETE_AUTO_PAY" -> {
                initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
            }

            "GET_DNAC_STATUS_TAG" -> {
                initBasicAppData(apiResponse, responseCode, ::parseDNCStatus)
            }

            "GETAUTOPAY_BANK_LIST" -> {
                initBasicAppData(apiResponse, responseCode, ::parseAutoPayBankList)
            }

            "GET_BANK_NAME" -> {
                initBasicAppData(apiResponse, responseCode, ::parseBankNameDetails)
            }

            "GET_RATING" -> {
                parsegetRating(apiResponse)
            }

            "CREATEAUTOPAY_BANK" -> {
                initBasicAppData(apiResponse, responseCode, ::parseCreatedBankAccount)
            }

            "GET_PAYMENT_DETAILS" -> {
                initPaymentAppData(apiResponse, responseCode, ::parseDuplicatePaymentDetail)
            }

            "GET_DE_PAYMENT_URL_TAG" -> {
                initBasicAppData(apiResponse, responseCode, ::parsePaymentURLDetails)
            }

            "SETUP_AUTOPAY_ENROLLMENT" -> {
                initBasicAppData(apiResponse, responseCode, ::parseResponseWithSuccessFailed)
            }
            "GET_USER_PAYMENT_TAG" -> {
                initPaymentAppData(apiResponse, responseCode, ::parseUserPaymentToken)
            }

            else -> parseApiResponseErrorCode(responseCode, apiResponse)
        }
    }

    fun parseAutoPayDetails(response: String): AppData<PaymentAutoPayDetails> {
        return try {
            // The body must be a JSON object; an array or plain text makes the JSONObject
            // constructor throw, which ends in the generic Error.
            AppData.Success(PaymentAutoPayDetails.mapWithJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parsePaymentToken(response: String): AppData<PaymentToken> {
        return try {
            // Unlike the other parsers, the result is not wrapped here; PaymentToken.mapToResult
            // returns the AppData itself, so it decides between success and error for a
            // well-formed body.
            PaymentToken.mapToResult(JSONObject(response))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parsePaymentResponse(response: String): AppData<PaymentResponse> {
        return try {
            AppData.Success(PaymentResponse.mapWithJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseNewPaymentMethodData(response: String): AppData<PaymentMethodData> {
        return try {
            // Adding, reading and updating a method each use their own PaymentMethodData factory,
            // so each endpoint's JSON shape can be changed without touching the others.
            AppData.Success(PaymentMethodData.mapWithNewMethodJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parsePaymentMethodDetail(response: String): AppData<PaymentMethodData> {
        return try {
            AppData.Success(PaymentMethodData.mapWithDetailedJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    fun parsePaymentProfiles(response: String): AppData<ArrayList<PaymentMethodData>> {
        return try {
            // This overload of mapWithJSON takes the whole array, so the body must be a top-level
            // JSON array; an object body throws and yields the generic Error.
            AppData.Success(PaymentMethodData.mapWithJSON(JSONArray(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parseAutoPayBankList(response: String): AppData<ArrayList<AutoPayBankData>> {
        return try {
            // An empty array gives Success with an empty list, not an Error.
            val array = JSONArray(response)
            val list = ArrayList<AutoPayBankData>()
            for (i in 0 until array.length()) {
                // getJSONObject throws if any element is not an object, so one bad entry fails the
                // whole list instead of being skipped.
                list.add(AutoPayBankData.mapWithJSON(array.getJSONObject(i)))
            }
            AppData.Success(list)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parseBankNameDetails(response: String): AppData<BankNameDetails> {
        return try {
            AppData.Success(BankNameDetails.mapWithJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parseCreatedBankAccount(response: String): AppData<AutoPayBankData> {
        return try {
            // A newly created account is read with the same AutoPayBankData mapping used for list
            // entries, but here the body is a single object.
            AppData.Success(AutoPayBankData.mapWithJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseUpdatedPaymentMethodData(response: String): AppData<PaymentMethodData> {
        return try {
            AppData.Success(PaymentMethodData.mapWithUpdateJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseRemovedPaymentProfiles(response: String): AppData<PaymentMethodDataUpdate> {
        return try {
            val jsonObject = JSONObject(response)
            // The object is handed whole to PaymentMethodDataUpdate, which handles both the
            // set-default and remove responses.
            AppData.Success(PaymentMethodDataUpdate.mapWithJSON(jsonObject))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parseDuplicatePaymentDetail(response: String): AppData<DuplicatePaymentDetail> {
        return try {
            // Used for GET_PAYMENT_DETAILS; the DuplicatePaymentDetail mapper receives the full
            // response object.
            AppData.Success(DuplicatePaymentDetail.mapWithJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parsePaymentURLDetails(response: String): AppData<String> {
        return try {
            // optString does not throw on a missing key, so a body without "result" still yields
            // Success rather than Error, and callers must check the returned string themselves.
            AppData.Success(JSONObject(response).optString("result"))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parseDNCStatus(response: String): AppData<DNCStatus> {
        return try {
            // The body must be a JSON object; the mapper name here is mapWithJson, not mapWithJSON
            // as in the other models.
            AppData.Success(DNCStatus.mapWithJson(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parsegetRating(response: String): AppData<RatingData> {
        return try {
            // RatingData comes from the billing model; because this branch bypasses the wrappers,
            // an error body that happens to be valid JSON is still mapped and returned as Success.
            AppData.Success(RatingData.mapWithJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    fun parseUserPaymentToken(response: String): AppData<UserPaymentToken> {
        return try {
            // Only the first array element is read and any later ones are ignored; for an empty
            // array optJSONObject(0) passes null to the mapper instead of throwing here.
            AppData.Success(UserPaymentToken.mapWithJSON(JSONArray(response).optJSONObject(0)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }
}
