/*
 * Turns raw outage-service response bodies into typed AppData results. parseApiResponse picks a
 * parser by request tag and, for most tags, passes it to the inherited initBasicAppData along with
 * the body and response code. The phone-check tag calls its parser directly, and unknown tags go
 * to parseApiResponseErrorCode. Each private parser builds a JSONObject or JSONArray from the body
 * and turns it into a model, a list or a message wrapped in AppData.Success; any exception inside
 * a parser becomes AppData.Error with the generic message. The parsers keep no state between
 * calls, so their order does not matter.
 */
package com.pelnelio.scm.module.outage.network

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.login.model.PhoneValidate
import com.pelnelio.scm.module.outage.model.CareTeamLocation
import com.pelnelio.scm.module.outage.model.InsideOutageData
import com.pelnelio.scm.module.outage.model.OutageCountData
import com.pelnelio.scm.module.outage.model.OutageData
import com.pelnelio.scm.module.outage.model.OutageDataResponse
import com.pelnelio.scm.module.outage.model.OutageEligibility
import com.pelnelio.scm.module.outage.model.OutageExist
import com.pelnelio.scm.module.outage.model.OutageTrackRequest
import com.pelnelio.scm.module.outage.model.Place
import com.pelnelio.scm.module.outage.model.PlaceDetail
import com.pelnelio.scm.module.outage.model.ReportOutageStatusDE
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections

class OutageParser : ApiParser() {

    /**
     * Tags are matched as exact, case-sensitive strings, so a caller must send the same spelling
     * used here. GET_CHECK_PHONE_TAG is the only branch that skips initBasicAppData: responseCode
     * is not passed on, and its result depends only on the body.
     */
    override fun parseApiResponse(
        apiResponse: String, requestTag: String, responseCode: Int
    ): AppData<Any> {
        return when (requestTag) {

            "OUTAGE_REPORT_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseReportOutageData)

            "ALL_OUTAGE_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseAllOutageData)
            "INSIDE_OUTAGE_BY_ID_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseInsideOutageData)
            "GET_OUTAGE_BY_ID_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseOutageData)
            "CHECK_OUTAGE_BY_LAT_LNG_TAG" -> initBasicAppData(
                apiResponse, responseCode, ::parseOutageExistData
            )

            "OUTAGE_COUNT_TAG" -> initBasicAppData(apiResponse, responseCode, ::parseOutageCountData)
            "CHECK_EXISTS_IN_TERRIOTORY_TAG" -> initBasicAppData(
                apiResponse, responseCode, ::parseExistInTerritoryData
            )

            "GET_ADDRESS_LIST_TAG" -> initBasicAppData(
                apiResponse, responseCode, ::parseAddressListData
            )

            "GET_SEARCH_ADDRESS_NEW" -> initBasicAppData(
                apiResponse, responseCode, ::parseGetAddressNew
            )

            "GET_SEARCH_ADDRESS" -> initBasicAppData(
                apiResponse,
                responseCode,
                ::parseGetAddress
            )

            "GET_CHECK_PHONE_TAG" -> parseCheckPhoneValid(apiResponse)

            "GET_CARE_TEAM_LOCATION" -> initBasicAppData(
                apiResponse,
                responseCode,
                ::parseCareTeamLocationData
            )

            "GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG" -> initBasicAppData(
                apiResponse, responseCode, ::parseAddressDetailData
            )

            "SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE" -> initBasicAppData(
                apiResponse, responseCode, ::parseReportOutageConfirmDataDE
            )

            "SUBMIT_REPORT_OUTAGE_DE" -> initBasicAppData(
                apiResponse, responseCode, ::parseReportOutageDataDE
            )

            "CHECK_REPORT_OUTAGE_STATUS_DE" -> initBasicAppData(
                apiResponse, responseCode, ::parseCheckReportOutageStatusDE
            )

            "CANCEL_REPORT_OUTAGE_DE" -> initBasicAppData(
                apiResponse, responseCode, ::parseCancelReportOutageDE
            )

            "CHECK_ELIGIBILITY_REPORT_OUTAGE_DE" -> initBasicAppData(
                apiResponse, responseCode, ::parseCheckReportOutageEligibilityDE
            )

            "GET_TRACK_REQUEST_OUTAGE_DE_TAG" -> initBasicAppData(
                apiResponse, responseCode, ::parseTrackReportOutageDE
            )

            else -> parseApiResponseErrorCode(responseCode, apiResponse)
        }
    }

    /**
     * The body must be a single JSON object; an array or malformed text throws in the constructor
     * and ends as AppData.Error.
     */
    private fun parseOutageExistData(responseData: String): AppData<OutageExist> {
        return try {
            val responseJSON = JSONObject(responseData)
            AppData.Success(OutageExist.mapWithJSON(responseJSON))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseExistInTerritoryData(responseData: String): AppData<Boolean> {
        return try {
            val responseJSON = JSONObject(responseData)
            // optBoolean gives false when "exists" is missing or not a boolean, so an incomplete
            // body reads as "not in territory" rather than as an error.
            AppData.Success(responseJSON.optBoolean("exists"))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The top level must be a JSON array; an object body throws and yields AppData.Error instead
     * of an empty list.
     */
    private fun parseOutageCountData(responseData: String): AppData<ArrayList<OutageCountData>> {
        return try {
            val responseJSON = JSONArray(responseData)
            AppData.Success(OutageCountData.mapWithJSON(responseJSON))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseOutageData(responseData: String): AppData<OutageData> {
        return try {
            val responseJSON = JSONObject(responseData)
            AppData.Success(OutageData.mapWithJSON(responseJSON))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Wraps the parsed list in an OutageDataResponse, so callers get the outages together with the
     * time they were parsed.
     */
    private fun parseAllOutageData(responseData: String): AppData<OutageDataResponse> {
        return try {
            val responseJSON = JSONArray(responseData)
            val currentOutageList = OutageData.mapWithJSON(responseJSON)
            val response = OutageDataResponse()
            // Collections.sort uses OutageData's natural ordering, so OutageData must be
            // Comparable. Lists of zero or one entry are already in order and skip the sort.
            if (currentOutageList.size > 1) Collections.sort(currentOutageList)
            response.currentOutageList = currentOutageList
            // The timestamp is taken at parse time from SCMDateUtils, not from any field in the
            // response.
            response.lastUpdatedDate = SCMDateUtils.getCurrentDate()
            AppData.Success(response)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseInsideOutageData(responseData: String): AppData<InsideOutageData> {
        return try {
            val responseJSON = JSONObject(responseData)
            AppData.Success(InsideOutageData.mapWithJSON(responseJSON))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseAddressListData(responseData: String): AppData<ArrayList<Place>> {
        return try {
            val responseJSON = JSONArray(responseData)
            AppData.Success(Place.mapWithJSON(responseJSON))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Unlike the other parsers, this one does not print the exception; a parse failure returns
     * only the generic error.
     */
    private fun parseGetAddress(responseData: String): AppData<ArrayList<OptionItemImpl>> {
        val connectionList: ArrayList<OptionItemImpl> = ArrayList()
        return try {
            val responseJSON = JSONArray(responseData)
            if (responseJSON.length() > 0) {
                for (i in 0 until responseJSON.length()) {
                    val jsonObject = responseJSON.getJSONObject(i)
                    connectionList.add(
                        OptionItemImpl(
                            optionId = i.toString(), title = jsonObject.optString("address1")
                        )
                    )
                }
            }

            AppData.Success(connectionList)
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseGetAddressNew(responseData: String): AppData<ArrayList<OptionItemImpl>> {
        val connectionList: ArrayList<OptionItemImpl> = ArrayList()
        return try {
            val responseJSON = JSONObject(responseData)
            // The results array sits under zAcctSearchNav. If either key is missing,
            // optJSONObject/optJSONArray return null, and the next call throws a
            // NullPointerException. The catch below turns that into AppData.Error, so a missing
            // wrapper is never read as an empty list.
            val responseArray = responseJSON.optJSONObject("zAcctSearchNav").optJSONArray("results")
            if (responseArray.length() > 0) {
                for (i in 0 until responseArray.length()) {
                    val jsonObject = responseArray.getJSONObject(i)
                    // When isNonEmptyString accepts additionalAddr, it is joined to addressLine1
                    // with " - ". For example, "12 Main St" and "Apt 4" become "12 Main St - Apt
                    // 4"; otherwise the title is addressLine1 alone.
                    val adrLine = if (isNonEmptyString(jsonObject.optString("additionalAddr"))) {
                        jsonObject.optString("addressLine1") + " - " + jsonObject.optString("additionalAddr")
                    } else {
                        jsonObject.optString("addressLine1")
                    }
                    // Account id and premise come Base64-encoded from the service
                    connectionList.add(
                        OptionItemImpl(
                            optionId = Utility.decodeBase64(jsonObject.optString("idBa")),
                            title = adrLine,
                            premiseId = Utility.decodeBase64(jsonObject.optString("premise"))
                        )
                    )
                }
            }
            AppData.Success(connectionList)
        } catch (e: Exception) {
            // The exception is sent to Crashlytics with a note naming the failed response; the
            // note leaves out the body, which holds the customer's addresses and ids.
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("Error while parsing Report/Cancel/Check Outage Response"))
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseCareTeamLocationData(responseData: String): AppData<ArrayList<CareTeamLocation>> {
        return try {
            val responseJSON = JSONArray(responseData)
            AppData.Success(CareTeamLocation.mapWithJSON(responseJSON))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * A JSON body that parses is still an error unless isSuccess says true. The success text is
     * fixed here, not taken from the response.
     */
    private fun parseReportOutageData(responseData: String): AppData<String> {
        return try {
            val jsonObject = JSONObject(responseData)
            // optString turns a boolean true into "true", and the comparison ignores case, so
            // true, "true" and "TRUE" all pass. A missing or any other value falls through to the
            // generic error.
            if (jsonObject.optString("isSuccess").equals("true", ignoreCase = true)) {
                AppData.Success("Thank you! we will be in touch if we need more information")
            } else {
                AppData.Error(getGenericMessage())
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseAddressDetailData(responseData: String): AppData<PlaceDetail> {
        return try {
            val responseJSON = JSONObject(responseData)
            AppData.Success(PlaceDetail.mapWithJSON(responseJSON))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * A non-200 status still returns Success, so callers must tell a failed check apart by the
     * PhoneValidate contents rather than by the AppData type.
     */
    private fun parseCheckPhoneValid(responseData: String): AppData<PhoneValidate> {
        return try {
            val jsonObject = JSONObject(responseData)

            // A missing status object is replaced with an empty one, so optInt returns 0, the 200
            // check fails, and the default PhoneValidate is returned instead of an exception.
            val statusObj = jsonObject.optJSONObject("status") ?: JSONObject()

            val phoneValidate = PhoneValidate()

            // Any status other than 200 yields an empty PhoneValidate
            if (statusObj.optInt("code") == 200) {
                // A missing data object maps from an empty JSONObject, so mapWithObj gets a valid
                // object with no fields instead of null.
                val dataJSON = jsonObject.optJSONObject("data") ?: JSONObject()
                val validate = PhoneValidate.mapWithObj(dataJSON)
                AppData.Success(validate)
            } else {
                AppData.Success(phoneValidate)
            }
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseReportOutageDataDE(responseData: String): AppData<String> {

        return try {
            val jsonObject = JSONObject(responseData)

            // has() only checks that the key exists. If "extension" holds a non-object,
            // optJSONObject returns null and clean is handed null through the safe call.
            if (jsonObject.has("extension")) {

                val extension = jsonObject.optJSONObject("extension")
                // The success value is the avgEtrHours text, passed through clean, rather than a
                // fixed message.
                AppData.Success(clean(extension?.optString("avgEtrHours")))
            } else {
                AppData.Error(getGenericMessage())
            }
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Expects a top-level JSON array; the mapping to OutageTrackRequest items is done by
     * mapWithJson.
     */
    private fun parseTrackReportOutageDE(responseData: String): AppData<ArrayList<OutageTrackRequest>> {

        return try {
            val resArray = JSONArray(responseData)
            AppData.Success(OutageTrackRequest.mapWithJson(resArray))
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseCancelReportOutageDE(responseData: String): AppData<String> {
        return try {
            val jsonObject = JSONObject(responseData)
            // A missing messageText gives Success with an empty string, so the cancel result never
            // fails for a missing message as long as the body is a JSON object.
            AppData.Success(jsonObject.optString("messageText"))
        } catch (exp: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Any JSON object counts as a valid eligibility reply here; what counts as eligible is decided
     * in OutageEligibility.mapWithJson.
     */
    private fun parseCheckReportOutageEligibilityDE(responseData: String): AppData<OutageEligibility> {

        return try {
            val resData = JSONObject(responseData)

            AppData.Success(OutageEligibility.mapWithJson(resData))
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseCheckReportOutageStatusDE(responseData: String): AppData<ReportOutageStatusDE> {
        return try {
            val jsonObject = JSONObject(responseData)
            // Returns ReportOutageStatusDE.mapWithJson(jsonObject) as Success; only a body that is
            // not a JSON object, or an exception thrown during mapping, leads to AppData.Error.
            AppData.Success(ReportOutageStatusDE.mapWithJson(jsonObject))
        } catch (exp: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseReportOutageConfirmDataDE(responseData: String): AppData<String> {
        return try {
            // The object is built only to check that the body is a JSON object and is then
            // discarded. For example, "{}" yields "Success", while an empty or non-JSON body
            // throws and gives the generic error.
            JSONObject(responseData)
            AppData.Success("Success")
        } catch (e: Exception) {
            AppData.Error(getGenericMessage())
        }
    }

}
