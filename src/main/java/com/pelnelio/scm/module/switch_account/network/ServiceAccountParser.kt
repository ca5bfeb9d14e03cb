/*
 * Turns raw response bodies for account management and address requests into AppData results.
 * parseApiResponse chooses a parser by request tag and hands it, with the body and status code, to
 * initBasicAppData inherited from ApiParser. Tags it does not recognise go straight to
 * parseApiResponseErrorCode. Each parser runs inside try/catch, so any JSON or mapping exception
 * becomes AppData.Error with the generic message instead of escaping. One parser also replaces the
 * locally stored service addresses before it returns them.
 */
package com.pelnelio.scm.module.switch_account.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.account_overview.model.AccountOverviewDetail
import com.pelnelio.scm.module.account_overview.model.MeterInfo
import com.pelnelio.scm.module.service.model.DQMMixedData
import com.pelnelio.scm.module.switch_account.model.AccountOverview
import com.pelnelio.scm.module.switch_account.model.AddAccountData
import com.pelnelio.scm.module.switch_account.model.BillFormat
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray
import org.json.JSONObject

class ServiceAccountParser : ApiParser() {

    private fun parseAccountCountData(response: String): AppData<String> {
        return try {
            // optString gives an empty string when "count" is absent, so a body without it still
            // succeeds with "". Only a body that is not a JSON object throws and becomes an error.
            AppData.Success(JSONObject(response).optString("count"))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The whole object goes to the model's mapper, so a throw from either the JSON constructor or
     * the mapper ends in the generic error.
     */
    private fun parseAccountOverView(response: String): AppData<AccountOverviewDetail> {
        return try {
            AppData.Success(AccountOverviewDetail.mapWithJson(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseAccountOverviewData(response: String): AppData<AccountOverview> {
        return try {
            AppData.Success(AccountOverview.mapWithJSON(JSONObject(response)))
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * The body must be a JSON object; mapping is left entirely to BillFormat.
     */
    private fun parseBillFormatDataData(response: String): AppData<BillFormat> {
        return try {
            AppData.Success(
                BillFormat.mapWithJSON(JSONObject(response))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The body is never read, so the result is always Success with an empty string.
     */
    private fun parseDefaultAccountData(response: String): AppData<String> {
        return try {
            AppData.Success("")
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseMailingAddressUpdateData(response: String): AppData<String> {
        return try {
            AppData.Success("")
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The body must be a top-level JSON array. getJSONObject throws on any element that is not an
     * object, so one bad element fails the whole list. An empty array gives Success with an empty
     * list.
     */
    private fun parseMeterInfo(response: String): AppData<ArrayList<MeterInfo>> {
        return try {
            val list = ArrayList<MeterInfo>()
            JSONArray(response).let {
                for (i in 0 until it.length()) {
                    list.add(MeterInfo.mapDataWithJSON(it.getJSONObject(i)))
                }
            }
            AppData.Success(list)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    private fun parseMixedDQMValidateMailingAddress(response: String): AppData<DQMMixedData> {
        return try {
            AppData.Success(
                DQMMixedData.mapWithData(JSONObject(response))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    private fun parseNickNameUpdateData(response: String): AppData<String> {
        return try {
            AppData.Success("")
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The body is not inspected, so this always reports true.
     */
    private fun parseSelfServiceRole(response: String): AppData<Boolean> {
        return try {
            AppData.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Stored addresses are replaced before the result is returned. If that storage call throws,
     * the caller gets an error even though mapping succeeded.
     */
    private fun parseServiceAddressesData(response: String): AppData<ArrayList<ServiceAddress>> {
        return try {
            ServiceAddress.mapWithJSON(JSONArray(response)).let {
                ServiceAddressHelper.deleteOldAndInsertServiceAddress(it)
                AppData.Success(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * The body must be a top-level JSON array, not an object.
     */
    private fun parseValidateAddressData(response: String): AppData<List<VerifiedAddress>> {
        return try {
            AppData.Success(
                VerifiedAddress.mapWithJSON(JSONArray(response))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * The result is an error only when there are no suggestions and a message is present. For
     * example, {"addr_info_code_msg":"X","addr_sugg_list":[]} gives Error("X"). The same body with
     * one suggestion gives Success, carrying the unparsed response string. A missing list counts
     * as empty.
     */
    private fun parseValidateMailingStrAddress(response: String): AppData<String> {
        return try {
            JSONObject(response).let {
                val addrs = it.optString("addr_info_code_msg")
                val addArr = it.optJSONArray("addr_sugg_list") ?: JSONArray()
                when {
                    addArr.length() == 0 && addrs.isNonEmptyString() -> AppData.Error(addrs)
                    else -> AppData.Success(response)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

    /**
     * Several tags share a parser. Both address validation tags use
     * parseValidateMailingStrAddress. Five update tags use the inherited
     * parseResponseWithSuccessFailed. UPDATE_HOME_GENERATOR and PUT_MAILING_ADDRESS both use
     * parseMailingAddressUpdateData.
     */
    override fun parseApiResponse(apiResponse: String, requestTag: String, code: Int): AppData<Any> {
        return when (requestTag) {
            "VALIDATE_SERVICE_ADDRESS" -> initBasicAppData(apiResponse,code,::parseValidateMailingStrAddress)
            "VALIDATE_ADDRESS_NEW" -> initBasicAppData(apiResponse,code,::parseValidateAddressData)
            "UPDATE_PAPERLESS" -> initBasicAppData(apiResponse,code,::parseResponseWithSuccessFailed)
            "UPDATE_HOME_GENERATOR" -> initBasicAppData(apiResponse,code,::parseMailingAddressUpdateData)
            "SEND_BILL_FORMAT_EMAIL" -> initBasicAppData(apiResponse,code,::parseResponseWithSuccessFailed)
            "PUT_MAILING_ADDRESS" -> initBasicAppData(apiResponse,code,::parseMailingAddressUpdateData)
            "CIS_UPDATE_MAILING_ADDRESS" -> initBasicAppData(apiResponse,code,::parseResponseWithSuccessFailed)
            "GET_SELF_SERVICE_ROLE" -> initBasicAppData(apiResponse,code,::parseSelfServiceRole)
            "VALIDATE_MIXED_DQM_ADDRESS" -> initBasicAppData(apiResponse,code,::parseValidateMailingStrAddress)
            "GET_BILL_FORMAT" -> initBasicAppData(apiResponse,code,::parseBillFormatDataData)
            "LINK_ACCOUNT" -> initBasicAppData(apiResponse,code,::parseLinkAccountResponse)
            "GET_METER_INFO" -> initBasicAppData(apiResponse,code,::parseMeterInfo)
            "GET_SERVICE_ADDRESS_BY_USER_ID" -> initBasicAppData(apiResponse,code,::parseServiceAddressesData)
            "SET_BILL_FORMAT" -> initBasicAppData(apiResponse,code,::parseResponseWithSuccessFailed)
            "PUT_DEFAULT_SERVICE_ADDRESS" -> initBasicAppData(apiResponse,code,::parseDefaultAccountData)
            "DELETE_ACCOUNT" -> initBasicAppData(apiResponse,code,::parseUnlinkAccountResponse)
            "GET_ACCOUNT_BY_ID" -> initBasicAppData(apiResponse,code,::parseAccountOverviewData)
            "GET_ACCOUNT_COUNT" -> initBasicAppData(apiResponse,code,::parseAccountCountData)
            "POST_NICK_NAME" -> initBasicAppData(apiResponse,code,::parseNickNameUpdateData)
            "GET_ACCOUNT_OVER_DETAIL" -> initBasicAppData(apiResponse,code,::parseAccountOverView)
            "CIS_UPDATE_PAPERLESS" -> initBasicAppData(apiResponse,code,::parseResponseWithSuccessFailed)
            else -> parseApiResponseErrorCode(code, apiResponse)
        }
    }

    /**
     * A null body is read as "{}", which is not eligible and has no returnMessage, so it yields
     * Error(""). Eligibility needs linkAccountEligible to be exactly "Y", compared
     * case-sensitively. After that, accountType must equal "MM" ignoring case. For example,
     * {"linkAccountEligible":"Y","accountType":"mm"} gives Success. An eligible account of another
     * type gets the fixed not-eligible message. A "y" flag returns the server's returnMessage
     * instead.
     */
    fun parseLinkAccountResponse(response: String?): AppData<AddAccountData> {
        return try {
            JSONObject(response ?: "{}").let {
                val isEligible = it.optString("linkAccountEligible") == "Y"
                val retuMsg = it.optString("returnMessage")
                when {
                    isEligible -> {
                        if (it.optString("accountType").equals("MM",true)){
                            AppData.Success(AddAccountData.mapWithJsonData(it))
                        }else{
                            AppData.Error("This account is not eligible to link within the MyAccount portal.")
                        }
                    }

                    else -> AppData.Error(retuMsg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }


    /**
     * The body, including null, is ignored, so an unlink response always maps to Success(true).
     */
    fun parseUnlinkAccountResponse(response: String?): AppData<Boolean> {
        return try {
            AppData.Success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppData.Error(getGenericMessage())
        }
    }

}
