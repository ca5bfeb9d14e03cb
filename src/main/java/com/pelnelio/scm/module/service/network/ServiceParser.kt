/*
 * Turns raw response bodies from the service-module API calls into typed AppData results:
 * eligibility checks, customer search and creation, premise lookups, credit checks,
 * move-in/move-out/transfer execution, calendar dates, request tracking and letter PDFs.
 * parseApiResponse picks a parser by request tag and hands it, with the body and HTTP result code,
 * to the inherited initBasicAppData; tags it does not know go to parseApiResponseErrorCode. Each
 * private parser builds org.json objects from the string and delegates field mapping to factory
 * methods on the model classes. Several parsers also read a resultCode inside the body and return
 * its returnMessage as the error. The class keeps no fields, so calls share no state and need no
 * order.
 */
package com.pelnelio.scm.module.service.network

import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.common.model.FileData
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.AccountServiceAddressdata
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.LinkAccount
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.RequestTrackerData
import com.pelnelio.scm.module.service.model.SearchCustomer
import com.pelnelio.scm.module.service.model.SearchServiceAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ServiceSubmit
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.usage.model.Meter
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Maps each request tag to the parser for its payload. Every parser below turns a thrown exception
 * into AppData.Error(getGenericMessage()) after printing the stack trace, except parseSelfServiceRoles,
 * which still reports Success.
 */
class ServiceParser : ApiParser() {


    /**
     * Entry point called with the raw body, the tag naming which request produced it, and the HTTP
     * code; the result comes from the chosen parser or from the base class helpers.
     */
    override fun parseApiResponse(apiResponse: String, requestTag: String, resultCode: Int): AppData<Any> {
        // Several tags share one parser: both account-eligibility tags, both customer-detail tags,
        // all eight Experian connect-check tags, and both service-order tags. The
        // premise-eligibility branch chooses its mapper by tag, so only the move-out tag uses
        // parsePremiseEligibilityMoveOut. Upload, priority-ticket and date-of-birth responses go
        // to the base class's parseResponseWithSuccessFailed.
        return when (requestTag) {
            "CHECK_ACCOUNT_ELIGIBILITY_MOVE_OUT", "CHECK_ACCOUNT_ELIGIBILITY" -> initBasicAppData(
                apiResponse, resultCode, ::parseAccountEligibility
            )

            "GET_CUSTOMER_DETAIL" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseCustomerDetailResponse
                )

            "SEARCH_CUSTOMER" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseSearchCustomer
                )

            "CREATE_CUSTOMER_MOVE_IN" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseCreateCustomer
                )
            "VALIDATE_ADDRESS" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseValidateMailingAddressResponse
                )
            "GET_PARENT_ID" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseToGetParentId
                )
            "UPLOAD_DOCS_TAG" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseResponseWithSuccessFailed
                )
            "GET_PREMISE_IDS_BY_ADDRESS" ->
                if (resultCode == 400) {
                    // An HTTP 400 on the address lookup returns a fixed message, with the phone
                    // number read from a string resource, and the body is never parsed.
                    AppData.Error("We\u2019re unable to locate the entered premise address. Please call Customer Solutions at ${Utility.getLabelText(R.string.ML_DE_Phone_Number_)}.")
                } else {
                    // Any other code, success or not, is left to initBasicAppData with the address
                    // parser.
                    initBasicAppData(
                        apiResponse,
                        resultCode,
                        ::parseSearchPropertyAddress
                    )
                }


            "GET_PREMISE_IDS_BY_METER" ->
                if (resultCode == 400) {
                    // Same 400 handling and message as the address lookup, applied to the meter
                    // lookup.
                    AppData.Error("We\u2019re unable to locate the entered premise address. Please call Customer Solutions at ${Utility.getLabelText(R.string.ML_DE_Phone_Number_)}.")
                } else {
                    // Any other code goes through initBasicAppData with the meter parser, which
                    // expects a single object rather than an array.
                    initBasicAppData(
                        apiResponse,
                        resultCode,
                        ::parseSearchPropertyByMeter
                    )
                }

            "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_IN","GET_PREMISE_ELIGIBILITY_BY_ID_TRANSFER","GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    when (requestTag) {
                        "GET_PREMISE_ELIGIBILITY_BY_ID_MOVE_OUT" -> ::parsePremiseEligibilityMoveOut
                        else -> ::parsePremiseEligibility
                    }
                )


            "GET_HARD_STOP_STATUS" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parsePremiseEligibilityStep2MoveIn
                )


            "CONNECT_CHECK_EXPERIAN_CO_APP_SSN_CREDIT",
            "CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_NO_CRE",
            "CONNECT_CHECK_EXPERIAN_NO_CO_APP_NO_SSN_CREDIT",
            "CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_NO_CREDIT",
            "CONNECT_CHECK_EXPERIAN_CO_APP_SSN_NO_CREDIT", "CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_NO_CREDIT", "CONNECT_CHECK_EXPERIAN_CO_APP_NO_SSN_CREDIT", "CONNECT_CHECK_EXPERIAN_NO_CO_APP_SSN_CREDIT" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseExperianConnectCheckResponse
                )

            "START_SERVICE_EXECUTE" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseMoveInExecute
                )
            "MOVE_OUT_SERVICE_EXECUTE" -> initBasicAppData(
                apiResponse,
                resultCode,
                ::parseMoveOutExecute
            )
            "TRANSFER_SERVICE_EXECUTE" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseTransferDEExecute
                )


            "LINK_ACCOUNT_API_TAG" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseLinkAccountResponse
                )

            "GET_METER" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parsMeterResponse
                )

            "GET_CUSTOMER_DETAIL_BY_ACCOUNT" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseCustomerDetailResponse
                )

            "CREATE_SERVICE_ORDER_REQUEST", "CREATE_SERVICE_ORDER_ONLY_DATE_REQUEST" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseUpdateRequestTrackerResponse
                )

            "GET_REQUEST_TRACKER_DATA" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseRequestTrackerResponse
                )

            "GET_ADDRESS_TAG" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseServiceMoveOutAddress
                )

            "GET_SELF_SERVICE_ROLE_TAG" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseSelfServiceRoles
                )

            "PreRequisiteSubmit" -> initBasicAppData(
                apiResponse,
                resultCode,
                ::parsePreRequsiteData
            )

            "GET_CALENDAR_DATES_TAG" -> initBasicAppData(
                apiResponse,
                resultCode,
                ::parseCalendarDateService
            )

            "LINK_ACCOUNT_START_API_TAG" -> initBasicAppData(
                apiResponse,
                resultCode,
                ::parseLinkAccountStartResponse
            )
            "CREATE_PRIORITY_SERVICE_TICKET_TAG", "UPDATE_DOB_TAG" ->
                initBasicAppData(
                    apiResponse,
                    resultCode,
                    ::parseResponseWithSuccessFailed
                )
            "GET_MAT_CODE_TAG" -> initBasicAppData(
                apiResponse,
                resultCode,
                ::parseMatCode
            )
            "SERVICE_CREDIT_VERIFICATION" -> initBasicAppData(
                apiResponse,
                resultCode,
                ::parseCreditandVerification
            )
            "GET_VERIFICATION_OF_SERVICE", "GET_LETTER_OF_CREDIT" -> initBasicAppData(
                apiResponse,
                resultCode,
                ::parseCreditandVerificationLetter
            )
            "SEARCH_ADDRESS_TAG" -> initBasicAppData(
                apiResponse,
                resultCode,
                ::parseServiceSearchAddress
            )


            else ->
                parseApiResponseErrorCode(resultCode, apiResponse)
        }
    }

    /**
     * The body must be a top-level JSON array; an object body throws and ends in the generic
     * error.
     */
    private fun parsMeterResponse(response: String): AppData<ArrayList<Meter>> {
        return try {
            val jsonArray = JSONArray(response)
            val meters: ArrayList<Meter> = Meter.mapWIthJSON(jsonArray)
            AppData.Success<ArrayList<Meter>>(meters)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * All field mapping is done by AccountEligibility.mapWithJson; this method only parses the
     * object and wraps the result.
     */
    private fun parseAccountEligibility(placeOrderJson: String): AppData<AccountEligibility> {
        return try {
            val json = JSONObject(placeOrderJson)
            var data = AccountEligibility.mapWithJson(json)
            AppData.Success(data)

        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Used for both customer-detail tags, so both responses must share one object shape.
     */
    private fun parseCustomerDetailResponse(response: String): AppData<ServiceCustomerDetail> {
        return try {
            val json = JSONObject(response)
            var serviceCustomerDetail = ServiceCustomerDetail.mapWithJson(json)
            AppData.Success(serviceCustomerDetail)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Expects a top-level array and maps every element in order.
     */
    private fun parseSearchCustomer(response: String): AppData<ArrayList<SearchCustomer>> {
        return try {
            val json = JSONArray(response)
            val searchCustomersArray: java.util.ArrayList<SearchCustomer> = ArrayList()
            for (i in 0 until json.length()) {
                // optJSONObject gives null for an element that is not an object, and that null is
                // passed to mapWithJson as is.
                searchCustomersArray.add(SearchCustomer.mapWithJson(json.optJSONObject(i)))
            }
            AppData.Success(searchCustomersArray)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * Returns only the new customer's number, not a model.
     */
    private fun parseCreateCustomer(response: String): AppData<String> {
        return try {
            val json = JSONObject(response)
            // optString yields an empty string when customerNumber is absent, so the result is
            // still Success with an empty id.
            var id = json.optString("customerNumber")
            AppData.Success(id)

        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Returns the parent_id field as a plain string.
     */
    private fun parseToGetParentId(response: String): AppData<String> {
        return try {
            // A missing parent_id gives an empty string through optString, so this succeeds
            // whenever the body is a JSON object.
            AppData.Success(
                JSONObject(response).optString("parent_id")?:""
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Reports success only as a Boolean flag, based on whether the body carries an id.
     */
    private fun parseToUploadDocs(response: String): AppData<Boolean> {
        return try {

            // Read before the id check so it can serve as the error text; it is empty when the
            // body has no error field.
            val errorMessage = JSONObject(response).optString("error")

            // Success needs an id that passes isNonEmptyString; for example {"id":""} returns
            // Error with the error field's text.
            if (JSONObject(response).optString("id").isNonEmptyString()) {
                AppData.Success(true)
            } else {
                AppData.Error((errorMessage).toString())
            }

        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Maps a top-level array of candidate addresses, one model per element, keeping the array
     * order.
     */
    private fun parseValidateMailingAddressResponse(response: String): AppData<java.util.ArrayList<ValidateMailingAddressData>> {
        return try {
            val responseJSONArray = JSONArray(response)
            // Pre-sized to the array length, since every element is added.
            val validateMailingAddressDataList =
                java.util.ArrayList<ValidateMailingAddressData>(responseJSONArray.length())
            for (getIndex in 0 until responseJSONArray.length()) {
                validateMailingAddressDataList.add(
                    ValidateMailingAddressData.mapWithJSON(
                        responseJSONArray.optJSONObject(
                            getIndex
                        )
                    )
                )
            }
            AppData.Success(validateMailingAddressDataList)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The prerequisites live under zPreRequisitesNavProp, and only that node is passed to the
     * mapper.
     */
    private fun parsePreRequsiteData(response: String): AppData<java.util.ArrayList<PreRequisiteSubmitData>> {
        return try {
            // A missing node becomes an empty object, so the mapper still runs and the result is
            // Success rather than an error.
            val zPreRequisitesNavProp =
                (JSONObject(response).optJSONObject("zPreRequisitesNavProp")
                    ?: JSONObject())
            AppData.Success(PreRequisiteSubmitData.mapWithJson(zPreRequisitesNavProp))

        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Links an account and succeeds only when the body reports resultCode 0.
     */
    private fun parseLinkAccountResponse(response: String): AppData<LinkAccount> {
        return try {
            val json = JSONObject(response)
            var linkAccountData = LinkAccount.mapWithJson(json)

            // A missing resultCode counts as failure here, unlike parsers that rely on optInt's
            // default of 0.
            if(!json.has("resultCode") || json.optInt("resultCode") != 0) {
                // Prefers the server's returnMessage; for example
                // {"resultCode":2,"returnMessage":""} falls back to the generic message.
                if(json.optString("returnMessage").isNonEmptyString())
                    AppData.Error(json.optString("returnMessage"))
                else
                    AppData.Error(getGenericMessage())
            }else {
                // On success the LinkAccount is built from the whole top-level object.
                var data = LinkAccount.mapWithJson(json)
                AppData.Success(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * The move-in outcome is nested under extension, while the customer number is read from the
     * top level.
     */
    private fun parseMoveInExecute(response: String): AppData<ServiceSubmit> {
        return try {
            val json = JSONObject(response)
            // A missing extension becomes an empty object, so each code below is read from an
            // empty string.
            val extension = json.optJSONObject("extension")?:JSONObject()
            // The same ResultCode key is read twice: here as an int through parseInt, and as raw
            // text in Code below.
            val  ResultCode = parseInt(extension.optString("ResultCode"))
            val resultCode = extension.optString("resultCode")
            val Code = extension.optString("ResultCode")
            // Any one of three forms counts as success: ResultCode parsing to 0, a lowercase
            // resultCode of "00", or ResultCode given as the text "00".
            if (ResultCode == 0 || resultCode == "00" || Code == "00") {
                // The ServiceSubmit is mapped from extension and given the top-level
                // customerNumber, which may be empty.
                AppData.Success(ServiceSubmit.mapWithJson(extension, json.optString("customerNumber")))
            } else {
                // The failure text comes from the capitalised ReturnMessage key inside extension,
                // not from the top level.
                AppData.Error(extension.optString("ReturnMessage"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * Succeeds with an empty string, so callers only learn whether the service order was accepted.
     */
    private fun parseUpdateRequestTrackerResponse(response: String): AppData<String> {
        return try {
            val json = JSONObject(response)
            // optInt returns 0 when resultCode is absent, so a body without it counts as success.
            val resultCode = json.optInt("resultCode")
            // A 0 result needs no payload; any other value returns the server's returnMessage,
            // which may be empty.
            if (resultCode == 0) {
                val data = ""
                AppData.Success(data)
            } else {
                val errorMessage = json.optString("returnMessage")
                AppData.Error(errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * Collects co-applicant roles from zRoleDetailsNav.results and reports Success even when
     * parsing fails.
     */
    private fun parseSelfServiceRoles(response: String): AppData<java.util.ArrayList<CoApplicantsData>> {
        // Declared outside the try so the catch can return the roles mapped before a failure; if
        // the third element throws, the first two are returned.
        var rolesArray = java.util.ArrayList<CoApplicantsData>()
        return try {
            // A missing zRoleDetailsNav becomes an empty object, which gives an empty role list.
            val zRoleDetailsNav =
                (JSONObject(response).optJSONObject("zRoleDetailsNav") ?: JSONObject())

            // A missing or empty results array skips the loop and returns an empty list.
            if (zRoleDetailsNav.has("results") && (zRoleDetailsNav.optJSONArray("results")
                    ?: JSONArray()).length() > 0
            ) {
                // The results array is looked up again on each access rather than held in a local.
                for (i in 0 until (zRoleDetailsNav.optJSONArray("results") ?: JSONArray()).length()) {
                    rolesArray.add(
                        CoApplicantsData.mapWithJsonData(
                            (zRoleDetailsNav.optJSONArray(
                                "results"
                            ) ?: JSONArray()).optJSONObject(i)
                        )
                    )
                }
            }

            // Empty or partial lists are both returned as Success, so callers cannot tell no roles
            // from a failed parse.
            AppData.Success(rolesArray)
        } catch (e: Exception) {
            e.printStackTrace()
            // Returns the list gathered so far instead of an error, as noted in the class comment.
            AppData.Success(rolesArray)

        }
    }


    /**
     * Reads available service dates and reports failure through the first result entry's own
     * resultCode.
     */
    private fun parseCalendarDateService(response: String): AppData<AccountEligibility> {
        return try {
            // A missing zAvailableDatesNav becomes an empty object, which leaves results null.
            val zAvailableDatesNav =
                (JSONObject(response).optJSONObject("zAvailableDatesNav") ?: JSONObject())
            // When results is absent the value is null, and the length call below throws into the
            // generic error.
            var jsonArray = zAvailableDatesNav.optJSONArray("results")


            // An empty results array is treated as failure with the generic message.
            if (jsonArray.length() > 0) {
                var jsonObject: JSONObject = jsonArray.optJSONObject(0)


                // Only the first entry's code is checked, and an entry without a code defaults to
                // 0, which means success.
                var resultCode: Int = jsonObject.optInt("resultCode", 0)

                if (resultCode == 0) {
                    // The model is mapped from the whole response again, not just from the first
                    // entry.
                    val data = AccountEligibility.mapWithJSONDE(JSONObject(response))
                    AppData.Success(data)

                } else {
                    // The failure text comes from the first entry's returnMessage and may be
                    // empty.
                    val errorMessage = jsonObject.optString("returnMessage")
                    AppData.Error(errorMessage)
                }
            } else {
                // Reached when the service returns no date entries at all.
                AppData.Error(getGenericMessage())
            }


        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }

    }


    /**
     * Shared by the move-in and transfer eligibility tags; the whole top-level object is mapped.
     */
    private fun parsePremiseEligibility(response: String): AppData<PremiseEligibility> {
        return try {
            AppData.Success(PremiseEligibility.mapWithJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Move-out eligibility uses a separate mapper on the same top-level object.
     */
    private fun parsePremiseEligibilityMoveOut(response: String): AppData<PremiseEligibility> {
        return try {
            AppData.Success(PremiseEligibility.mapWithJSONMoveOut(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Hard-stop status comes back as an array, and only its first element is used.
     */
    private fun parsePremiseEligibilityStep2MoveIn(response: String): AppData<PremiseEligibility> {
        return try {
            // A top-level object body throws here and ends in the generic error.
            val jsonArray: JSONArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                val premiseDetailJson = jsonArray.optJSONObject(0)
                // Any later elements in the array are ignored.
                AppData.Success(PremiseEligibility.mapWithJSON(premiseDetailJson))
            } else {
                // An empty array still succeeds, with a default-constructed PremiseEligibility.
                AppData.Success(PremiseEligibility())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * Move-out returns only a fixed confirmation string, not a model.
     */
    private fun parseMoveOutExecute(response: String): AppData<String>  {
        return  try {
            val json = JSONObject(response)
            // Both a missing resultCode and a nonzero one are failures, and returnMessage may be
            // empty.
            if(!json.has("resultCode") || json.optInt("resultCode") != 0) {
                AppData.Error(json.optString("returnMessage"))
            }
            else {
                // The success text is a constant; nothing from the body is passed back.
                AppData.Success("Move-Out success")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * Maps the link-start response without any resultCode check, so every JSON object body
     * succeeds.
     */
    private fun parseLinkAccountStartResponse(response: String): AppData<LinkAccount> {
        return try {
            val json = JSONObject(response)
            val returnMessage = LinkAccount.mapWithJson(json)
            val resultCode = json.optInt("resultCode")

            // Built from the whole top-level object.
            val data = LinkAccount.mapWithJson(json)
            AppData.Success(data)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }




    /**
     * Maps each premise found by address and attaches a chooser option list to every address.
     */
    private fun parseSearchPropertyAddress(response: String): AppData<java.util.ArrayList<PropertyAddress>> {
        return try {
            val json = JSONArray(response)
            val searchAddressesArray: java.util.ArrayList<PropertyAddress> = ArrayList()
            // A single list shared across the loop; every address gets the same instance, so with
            // three results each address holds the same three options once the loop ends.
            val addressList = ArrayList<OptionItemImpl>()
            for (i in 0 until json.length()) {
                val address =
                    PropertyAddress.mapWithJsonStartServiceDE(json.optJSONObject(i))
                // Each option uses the premise number as both id and title, the full address as
                // subtitle, and the address serialised by Gson as its extra payload.
                addressList.add(
                    OptionItemImpl(optionId = address.premiseNumber, title = address.premiseNumber, subtitle = address.fullAddress, other = Gson().toJson(address))
                )
                // Set after the option is built, so the serialised copy is taken before this
                // assignment.
                address.propertyListNew = addressList
                searchAddressesArray.add(address)
            }
            AppData.Success(searchAddressesArray)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The meter lookup returns one object, which is wrapped in a one-element list so both lookups
     * give the same type.
     */
    private fun parseSearchPropertyByMeter(response: String): AppData<java.util.ArrayList<PropertyAddress>> {
        return try {
            val json = JSONObject(response)
            // Holds the key name, not a value; it is used for both the presence check and the
            // read.
            val resultCode = "resultCode"
            // Needs resultCode both present and equal to 0; a missing code is a failure.
            if (json.has(resultCode) && json.optInt(resultCode) == 0) {
                val propertyAddresses = java.util.ArrayList<PropertyAddress>()
                val address: PropertyAddress =
                    PropertyAddress.mapWithJsonStartServiceDEByMeter(json)
                // Unlike the address lookup, the option is added to the address's own list as
                // filled by the mapper, with premise number and full address passed positionally.
                address.propertyListNew.add(OptionItemImpl( address.premiseNumber,  address.fullAddress,other = Gson().toJson(address)))
                propertyAddresses.add(address)
                AppData.Success(propertyAddresses)
            } else {
                // The failure text is the server's returnMessage, which may be empty.
                AppData.Error(json.optString("returnMessage"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Accepts either a single address object or an array of them, and always yields one
     * SearchServiceAddress.
     */
    private fun parseServiceSearchAddress(response: String): AppData<SearchServiceAddress> {
        return try {
            // nextValue reads only the first value to tell an object from an array; the body is
            // then parsed again in full.
            when (JSONTokener(response).nextValue()) {
                is JSONObject -> {
                    AppData.Success(SearchServiceAddress.mapWithJSON(JSONObject(response)))
                }
                else -> {
                    // Any top-level value other than an object, such as a bare string, reaches
                    // this branch, and JSONArray throws into the generic error.
                    val searchAddressesArray: java.util.ArrayList<SearchServiceAddress> = ArrayList()
                    val json = JSONArray(response)
                    for (i in 0 until json.length()) {
                        searchAddressesArray.add(SearchServiceAddress.mapWithJSON(json.optJSONObject(i)))

                    }
                    // Every element is mapped, but only the first is returned; an empty array
                    // gives a default-constructed address.
                    AppData.Success(searchAddressesArray.firstOrNull() ?: SearchServiceAddress())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Same object-or-array handling as parseServiceSearchAddress, used for the move-out address.
     */
    private fun parseServiceMoveOutAddress(response: String): AppData<SearchServiceAddress> {
        return try {
            when (JSONTokener(response).nextValue()) {
                is JSONObject -> {
                    AppData.Success(SearchServiceAddress.mapWithJSON(JSONObject(response)))
                }
                else -> {
                    val searchAddressesArray: java.util.ArrayList<SearchServiceAddress> = ArrayList()
                    val json = JSONArray(response)
                    for (i in 0 until json.length()) {
                        // Array elements use the post-login mapper, while a single object uses
                        // mapWithJSON.
                        searchAddressesArray.add(SearchServiceAddress.mapWithJSONPostLogin(json.optJSONObject(i)))

                    }
                    AppData.Success(searchAddressesArray.firstOrNull() ?: SearchServiceAddress())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * All fields are mapped by AccountServiceAddressdata.mapWithJson from the top-level object.
     */
    private fun parseCreditandVerification(response: String): AppData<AccountServiceAddressdata> {
        return try {
            val json = JSONObject(response)
            AppData.Success(AccountServiceAddressdata.mapWithJson(json))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Shared by the verification-of-service and letter-of-credit tags; both return a PDF as base64
     * text.
     */
    private fun parseCreditandVerificationLetter(response: String): AppData<FileData> {
        return try {
            val json = JSONObject(response)
            // Missing keys become empty strings, so a body without the PDF still returns Success
            // with empty FileData fields.
            val pdfBase64String = json.optString("pdfBase64String")
            val fileName = json.optString("fileName")
            AppData.Success(FileData(pdfBase64String,fileName))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }





    /**
     * Lists installment records found under zInstallationNumbers.results.
     */
    private fun parseMatCode(apiResponse: String): AppData<java.util.ArrayList<MatCodeInstallment>> {

        return try {
            var matCodeInstallmentlist = ArrayList<MatCodeInstallment>()
            // If either zInstallationNumbers or its results array is missing, the call on null
            // throws and the generic error is returned.
            val jsonArray = JSONObject(apiResponse).optJSONObject("zInstallationNumbers").optJSONArray("results")

            for (i in 0 until jsonArray.length()) {
                var matCodeInstallment = MatCodeInstallment.mapWithJSON(jsonArray.optJSONObject(i))
                matCodeInstallmentlist.add(matCodeInstallment)
            }


            AppData.Success(matCodeInstallmentlist)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }


    }




    /**
     * Returns tracker entries from a top-level array, dropping some of them.
     */
    private fun parseRequestTrackerResponse(response: String): AppData<ArrayList<RequestTrackerData>> {
        return try {
            val json = JSONArray(response)
            val requestTrackerDataList = ArrayList<RequestTrackerData>(json.length())
            for (index in 0 until json.length()) {
                val trackerData = RequestTrackerData.mapWithJSON(json.optJSONObject(index))
                // Only entries whose orderType passes isNonEmptyString are kept, so the list can
                // be shorter than the array.
                if (trackerData?.orderType.isNonEmptyString()){
                    requestTrackerDataList.add(trackerData)
                }
            }
            AppData.Success(requestTrackerDataList)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }



    /**
     * Used for all eight Experian connect-check tags; the credit profiles sit under creditProfile.
     */
    private fun parseExperianConnectCheckResponse(response: String): AppData<ArrayList<ExperianCreditProfile>> {
        return try {
            val json = JSONObject(response)
            // A missing creditProfile becomes an empty array, so the result is Success with an
            // empty list.
            val jsonArray = json.optJSONArray("creditProfile")?:JSONArray();
            val creditProfileList = ArrayList<ExperianCreditProfile>(jsonArray.length())
            for (index in 0 until jsonArray.length()) {
                val creditProfile = ExperianCreditProfile.mapWithJSON(jsonArray.optJSONObject(index))
                creditProfileList.add(creditProfile)
            }
            AppData.Success(creditProfileList)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }



    /**
     * Returns the contract account number from a transfer response.
     */
    private fun parseTransferExecute(response: String): AppData<String> {

        return try {
            val jsonObject = JSONObject(response)
            // optInt defaults to 0, so a body without resultCode returns Success with whatever
            // contractAccount holds.
            if (jsonObject.optInt("resultCode") == 0) {
                AppData.Success(jsonObject.optString("contractAccount"))
            } else {
                AppData.Error(jsonObject.optString("returnMessage"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }

    }




    /**
     * Used for the transfer tag; succeeds only when the body reports resultCode 0.
     */
    private fun parseTransferDEExecute(response: String): AppData<ServiceSubmit> {

        return try {
            val jsonObject = JSONObject(response)
            // The code is read as text and then parsed, so a numeric 0 and a string "0" both pass,
            // while a missing key fails.
            if (jsonObject.has("resultCode") && parseInt(jsonObject.optString("resultCode")) == 0) {
                // The ServiceSubmit is mapped from the top-level object by the transfer-specific
                // mapper.
                var transferServiceSubmitData = ServiceSubmit.mapWithJsonTransfer(jsonObject)
                 AppData.Success(transferServiceSubmitData)
            } else {
                AppData.Error(jsonObject.optString("returnMessage"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }

    }


}
