/*
 * Builds user-behaviour and ticket parameter maps for the app and issues its common configuration
 * requests through the inherited BaseRepository request helpers. createUserBehaviourRequest is the
 * path that posts data: it looks up module, screen, action and note strings for an event key,
 * fills the shared top-level fields with addTopLevelUserBehaviourParams, attaches a
 * customAttribute JSON object, and sends the map wrapped in a one-element array under the
 * USER_BEHAVIOR tag. addC4CRequest and addC4CRequestConnectMe assemble a similar map plus a ticket
 * JSON object, each using a different top-level helper; the two helpers differ in timestamps,
 * country and user fields. The lookup methods are mostly when tables keyed by event strings, and
 * each table falls back to an empty string or a fixed default for keys it does not list.
 * getApiParser returns one lazily created CommonParser.
 */
package com.pelnelio.scm.module.common.network

import android.os.Build
import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.convertToJSONObject
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.module.billing.network.PairMapHelper
import com.pelnelio.scm.module.billing.network.QuadParamMap
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scmdataprovider.ResponseCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * Takes the ResponseCallback only to pass it to BaseRepository; every network call below goes
 * through the inherited makeGetRequest or makePostRequest, each with a request tag.
 */
class CommonRepository(callback: ResponseCallback) : BaseRepository(callback) {
    /**
     * Created on the first getApiParser call and reused after that; Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still share one instance.
     */
    private val commonParser: ApiParser by lazy { CommonParser() }

    /**
     * Fills the shared top-level fields for addC4CRequestConnectMe. Unlike
     * addTopLevelUserBehaviourParams, it writes formatted UTC timestamps, takes country from
     * Utility.country, sends userId instead of uuid, and stores isExternalTicketCreation in the
     * map. Any key already in dataMap with the same name is overwritten by these puts.
     */
    private fun addTopLevelConnectMeUserBehaviourParams(
        dataMap: HashMap<String, Any>,
        utilityAccNo: String,
        moduleName: String,
        actionType: String,
        isExternalTicketCreation: Boolean = false
    ) {
        // The quoted 'Z' is literal text, not a zone offset, so the next line must set UTC for the
        // text to show UTC wall-clock time; without it, the device zone's time would be printed
        // with a Z suffix.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // Each of the three timestamps calls getCurrentUtcTime separately, so they can differ if
        // the clock moves on between calls.
        dataMap["inDatetime"] = sdf.format(getCurrentUtcTime())
        dataMap["outDatetime"] = sdf.format(getCurrentUtcTime())
        dataMap["sourceUrl"] = "https://account-portal.example/#/login"
        dataMap["destinationUrl"] = "https://account-portal.example/#/login"
        // screenName receives the actionType parameter; addC4CRequestConnectMe passes its own
        // screenName in that position, so the value sent is still the caller's screen name.
        dataMap["screenName"] = actionType
        dataMap["os"] = "Android"
        dataMap["osVersion"] = Build.VERSION.RELEASE
        // Height comes first: deviceHeight 1920 and deviceWidth 1080 give 1920*1080.
        dataMap["screenResolution"] = "${SharedUser.deviceHeight}*${SharedUser.deviceWidth}"
        dataMap["browser"] = ""
        dataMap["accountNumber"] = utilityAccNo
        // parseInt is applied to the nullable id directly, not through a safe call, so it also
        // runs when no user is logged in; its handling of null decides the userId sent.
        dataMap["userId"] = SharedUser.logInUser?.id.parseInt()
        dataMap["country"] = Utility.country
        dataMap["ipAddress"] = Utility.getIpAddress()
        // The device entry is added through PairMapHelper.putPair rather than a direct put; the
        // key here is device, while addTopLevelUserBehaviourParams uses deviceType.
        PairMapHelper.putPair(dataMap, "device", "Android", 2, "updatedBy")
        dataMap["lastUpdated"] = sdf.format(getCurrentUtcTime())
        dataMap["sessionId"] = SharedUser.userSessionId
        dataMap["moduleName"] = moduleName
        dataMap["actionType"] = moduleName
        dataMap["isExternalTicketCreation"] = isExternalTicketCreation
    }

    /**
     * Fills the shared top-level fields used by createUserBehaviourRequest and addC4CRequest.
     * Timestamps, lastUpdated and adminUserId are sent as empty strings, and country is fixed to
     * USA. personaId, userType and status are also fixed values. screenName, actionType and
     * actionNotes come straight from the caller, and these puts replace any same-named keys
     * already in dataMap.
     */
    private fun addTopLevelUserBehaviourParams(
        dataMap: HashMap<String, Any>,
        utilityAccNo: String,
        moduleName: String,
        screenName: String, actionNotes: String, actionType: String,
        isExternalTicketCreation: Boolean = false
    ) {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'", Locale.getDefault())
        dataMap["personaId"] = "1"
        dataMap["inDatetime"] = ""
        dataMap["outDatetime"] = ""
        dataMap["sourceUrl"] = "https://account-portal.example/#/login"
        dataMap["destinationUrl"] = "https://account-portal.example/#/login"
        dataMap["screenName"] = screenName
        dataMap["os"] = "Android"
        dataMap["osVersion"] = Build.VERSION.RELEASE
        dataMap["screenResolution"] = "${SharedUser.deviceHeight}*${SharedUser.deviceWidth}"
        dataMap["browser"] = ""
        // uuid is empty when no user is logged in, and also when the logged-in user has a null id,
        // because of orEmpty.
        dataMap["uuid"] = if (SharedUser.isLoggedIn()) SharedUser.logInUser?.id.orEmpty() else ""
        dataMap["accountNumber"] = utilityAccNo
        dataMap["country"] = "USA"
        dataMap["ipAddress"] = Utility.getIpAddress()
        PairMapHelper.putPair(dataMap, "deviceType", "Android", 2, "updatedBy")
        dataMap["lastUpdated"] = ""
        dataMap["adminUserId"] = ""
        dataMap["sessionId"] = SharedUser.userSessionId
        dataMap["moduleName"] = moduleName
        dataMap["actionType"] = actionType
        dataMap["userType"] = "MM"
        dataMap["status"] = "0"
        dataMap["actionNotes"] = actionNotes
    }

    /**
     * Joins the customerNumber of every saved service address with commas and no spaces: 100 and
     * 200 give 100,200, and an empty list gives an empty string. The comma is chosen by whether
     * the builder is still empty, so if the first customer number is empty, the next one is
     * appended without a leading comma.
     */
    private fun getAllBpsString(): String {
        val bpModelList = ServiceAddressHelper.getServiceAddressList()
        val stringToSend = StringBuilder("")
        for (serviceAddressModel in bpModelList) {
            if (stringToSend.isEmpty()) {
                stringToSend.append(serviceAddressModel.customerNumber)
            } else {
                stringToSend.append("," + serviceAddressModel.customerNumber)
            }
        }
        return stringToSend.toString()
    }

    /**
     * Returns bpNumber unchanged for the listed event keys and an empty string otherwise. For
     * example, ("123", "ENROLL_EPP_SUCCESS") gives 123, while LINK_ACCOUNT_SUCCESS, which is not
     * listed, gives an empty string.
     */
    private fun getAttribute7Value(bpNumber: String, userBehaviourType: String): String {
        return when (userBehaviourType) {
            "REGISTRATION_SUCCESS",
            "PAYMENT_EXTENSION_DENIED",
            "PAYMENT_EXTENSION_GRANTED",
            "START_SERVICE_INELIGIBLITY",
            "UNENROLL_APP_SUCCESS",
            "ENROLL_INSTALLMENT_PLAN_SUCCESS",
            "TRANSFER_SERVICE_INELIGIBLE",
            "STOP_SERVICE_SUBMIT_SUCCESS",
            "PAPERLESS_TURN_OFF_SUCCESS",
            "PAYMENT_METHOD_ADDEDD_SUCCESS",
            "REPORT_OUTAGE_SUCCESS",
            "NOTIF_PREFF_ADDED_SUCCESS",
            "NOTIF_PREFF_REMOVED_SUCCESS",
            "PAPERLESS_TURN_ON_SUCCESS",
            "MAILING_ADDRESS_UPDATE_SUCCESS",
            "UNENROLL_EPP_SUCCESS",
            "TRANSFER_SERVICE_SUBMITTED",
            "ENROLL_APP_SUCCESS",
            "MAKE_PRE_LOGIN_PAYMENT_SUCCESS",
            "REGISTRATION_FAILED",
            "NOTIF_PREFF_EDIT_SUCCESS",
            "MOVE_OUT_INELIGIBILITY",
            "START_SERVICE_SUBMIT_SUCCESS",
            "ENROLL_EPP_SUCCESS",
            "UPDATE_ALTERNATE_PHONE_SUCCESS"
                -> bpNumber

            else -> ""
        }
    }

    /**
     * Maps an event key to a code group and prefixes it with A1-Z0000001-; for example,
     * PAYMENT_EXTENSION_DENIED gives A1-Z0000001-Z018. Keys not listed fall back to Z020. The two
     * phone update keys take Utility.DOMESTIC_CODE, so their result follows that constant.
     */
    private fun getCodeGroup(userBehaviourType: String): String {
        val codeGroup = when (userBehaviourType) {
            "ADD_QUITE_HOUR_SUCCESS" -> "Z024"
            "PAYMENT_EXTENSION_DENIED" -> "Z018"
            "UPDATE_PRIMARY_PHONE_SUCCESS" -> Utility.DOMESTIC_CODE
            "PAYMENT_EXTENSION_GRANTED" -> "Z019"
            "START_SERVICE_INELIGIBLITY" -> "Z026"
            "UNENROLL_APP_SUCCESS" -> "Z036"
            "ENROLL_INSTALLMENT_PLAN_SUCCESS" -> "Z008"
            "TRANSFER_SERVICE_INELIGIBLE" -> "Z032"
            "ADD_GUEST_USER_SUCCESS" -> "Z037"
            "STOP_SERVICE_SUBMIT_SUCCESS" -> "Z029"
            "UNLINK_ACCOUNT_SUCCESS" -> "Z031"
            "PAPERLESS_TURN_OFF_SUCCESS" -> "Z017"
            "PAYMENT_METHOD_ADDEDD_SUCCESS" -> "Z012"
            "REPORT_OUTAGE_SUCCESS" -> "1900"
            "EDIT_QUITE_HOUR_SUCCESS" -> "Z025"
            "UPDATE_PRIMARY_EMAIL" -> "Z021"
            "NOTIF_PREFF_ADDED_SUCCESS" -> "Z013"
            "NOTIF_PREFF_REMOVED_SUCCESS" -> "Z015"
            "PAPERLESS_TURN_ON_SUCCESS" -> "Z016"
            "MAILING_ADDRESS_UPDATE_SUCCESS" -> "Z011"
            "UNENROLL_EPP_SUCCESS" -> "Z035"
            "TRANSFER_SERVICE_SUBMITTED" -> "Z033"
            "ENROLL_APP_SUCCESS" -> "Z006"
            "MAKE_PRE_LOGIN_PAYMENT_SUCCESS" -> "Z034"
            "LINK_ACCOUNT_SUCCESS" -> "Z030"
            "REGISTRATION_FAILED" -> "Z009"
            "NOTIF_PREFF_EDIT_SUCCESS" -> "Z014"
            "MOVE_OUT_INELIGIBILITY" -> "Z028"
            "START_SERVICE_SUBMIT_SUCCESS" -> "Z027"
            "LINK_ACCOUNT_FAILED" -> "Z010"
            "ENROLL_EPP_SUCCESS" -> "Z007"
            "UPDATE_ALTERNATE_PHONE_SUCCESS" -> Utility.DOMESTIC_CODE
            "REMOVE_GUEST_USER_SUCCESS" -> "Z038"
            "DELETE_PAYMENT_METHOD_SUCCESS" -> "Z004"
            else -> "Z020"
        }
        return "A1-Z0000001-" + codeGroup
    }

    /**
     * Only the primary phone, alternate phone and primary email update keys get a value. That
     * value is the comma-joined customer number list from getAllBpsString, read again from
     * ServiceAddressHelper on each call; every other key gives an empty string.
     */
    private fun getCustomAttributes12Value(userBehaviourType: String): String {
        return when (userBehaviourType) {
            "UPDATE_PRIMARY_PHONE_SUCCESS",
            "UPDATE_PRIMARY_EMAIL",
            "UPDATE_ALTERNATE_PHONE_SUCCESS"
                -> getAllBpsString()

            else -> ""
        }
    }

    /**
     * A caller value that passes isNonEmptyString is returned as is; otherwise the event key picks
     * a fixed label, so ("", "ENROLL_EPP_SUCCESS") gives Enrolled in Budget Pay.
     * getCustomAttributes21Value and getCustomAttributes8Value hold the same table, so a label
     * changed here alone would make them disagree.
     */
    private fun getCustomAttributes19Value(customAttr19Value: String, userBehaviourType: String): String {
        return if (customAttr19Value.isNonEmptyString()) customAttr19Value else when (userBehaviourType) {
            "PAYMENT_EXTENSION_DENIED" -> "Payment Extension Denied"
            "PAYMENT_EXTENSION_GRANTED" -> "Payment Extension Granted"
            "START_SERVICE_INELIGIBLITY" -> "Start Service Ineligible"
            "UNENROLL_APP_SUCCESS" -> "Unenroll Auto Pay"
            "ENROLL_INSTALLMENT_PLAN_SUCCESS" -> "Created Installment Plan"
            "TRANSFER_SERVICE_INELIGIBLE" -> "Transfer Service Ineligible"
            "STOP_SERVICE_SUBMIT_SUCCESS" -> "Stop Service Submitted"
            "PAPERLESS_TURN_OFF_SUCCESS" -> "Paperless Billing Turn Off"
            "PAYMENT_METHOD_ADDEDD_SUCCESS" -> "New Payment Method Added"
            "REPORT_OUTAGE_SUCCESS" -> "Outage"
            "PAPERLESS_TURN_ON_SUCCESS" -> "Paperless Billing Turn On"
            "MAILING_ADDRESS_UPDATE_SUCCESS" -> "Mailing Address Updated"
            "UNENROLL_EPP_SUCCESS" -> "Unenrolled in Budget Pay"
            "TRANSFER_SERVICE_SUBMITTED" -> "Transfer Service Submitted"
            "ENROLL_APP_SUCCESS" -> "Enrolled in Auto-pay"
            "MAKE_PRE_LOGIN_PAYMENT_SUCCESS" -> "Guest Payment Made"
            "REGISTRATION_FAILED" -> "Failed Registration"
            "MOVE_OUT_INELIGIBILITY" -> "Stop Service Ineligible"
            "START_SERVICE_SUBMIT_SUCCESS" -> "Start Service Submitted"
            "ENROLL_EPP_SUCCESS" -> "Enrolled in Budget Pay"
            "DELETE_PAYMENT_METHOD_SUCCESS" -> "Deleted Payment Method"
            else -> ""
        }
    }

    /**
     * Same fallback rule and label table as getCustomAttributes19Value. Keys that
     * getDescriptionForUserBehaviour labels but this table lacks, such as REGISTRATION_SUCCESS or
     * NOTIF_PREFF_ADDED_SUCCESS, give an empty string here.
     */
    private fun getCustomAttributes21Value(customAttributeValue: String, userBehaviourType: String): String {
        return if (customAttributeValue.isNonEmptyString()) customAttributeValue else when (userBehaviourType) {
            "PAYMENT_EXTENSION_DENIED" -> "Payment Extension Denied"
            "PAYMENT_EXTENSION_GRANTED" -> "Payment Extension Granted"
            "START_SERVICE_INELIGIBLITY" -> "Start Service Ineligible"
            "UNENROLL_APP_SUCCESS" -> "Unenroll Auto Pay"
            "ENROLL_INSTALLMENT_PLAN_SUCCESS" -> "Created Installment Plan"
            "TRANSFER_SERVICE_INELIGIBLE" -> "Transfer Service Ineligible"
            "STOP_SERVICE_SUBMIT_SUCCESS" -> "Stop Service Submitted"
            "PAPERLESS_TURN_OFF_SUCCESS" -> "Paperless Billing Turn Off"
            "PAYMENT_METHOD_ADDEDD_SUCCESS" -> "New Payment Method Added"
            "REPORT_OUTAGE_SUCCESS" -> "Outage"
            "PAPERLESS_TURN_ON_SUCCESS" -> "Paperless Billing Turn On"
            "MAILING_ADDRESS_UPDATE_SUCCESS" -> "Mailing Address Updated"
            "UNENROLL_EPP_SUCCESS" -> "Unenrolled in Budget Pay"
            "TRANSFER_SERVICE_SUBMITTED" -> "Transfer Service Submitted"
            "ENROLL_APP_SUCCESS" -> "Enrolled in Auto-pay"
            "MAKE_PRE_LOGIN_PAYMENT_SUCCESS" -> "Guest Payment Made"
            "REGISTRATION_FAILED" -> "Failed Registration"
            "MOVE_OUT_INELIGIBILITY" -> "Stop Service Ineligible"
            "START_SERVICE_SUBMIT_SUCCESS" -> "Start Service Submitted"
            "ENROLL_EPP_SUCCESS" -> "Enrolled in Budget Pay"
            "DELETE_PAYMENT_METHOD_SUCCESS" -> "Deleted Payment Method"
            else -> ""
        }
    }

    /**
     * Third copy of the same label table. Whether the caller value counts as present is decided by
     * the isNonEmptyString extension, so its treatment of blank text applies equally to all three
     * methods.
     */
    private fun getCustomAttributes8Value(
        customAttributeValue: String,
        userBehaviourType: String
    ): String {
        return if (customAttributeValue.isNonEmptyString()) customAttributeValue else when (userBehaviourType) {
            "PAYMENT_EXTENSION_DENIED" -> "Payment Extension Denied"
            "PAYMENT_EXTENSION_GRANTED" -> "Payment Extension Granted"
            "START_SERVICE_INELIGIBLITY" -> "Start Service Ineligible"
            "UNENROLL_APP_SUCCESS" -> "Unenroll Auto Pay"
            "ENROLL_INSTALLMENT_PLAN_SUCCESS" -> "Created Installment Plan"
            "TRANSFER_SERVICE_INELIGIBLE" -> "Transfer Service Ineligible"
            "STOP_SERVICE_SUBMIT_SUCCESS" -> "Stop Service Submitted"
            "PAPERLESS_TURN_OFF_SUCCESS" -> "Paperless Billing Turn Off"
            "PAYMENT_METHOD_ADDEDD_SUCCESS" -> "New Payment Method Added"
            "REPORT_OUTAGE_SUCCESS" -> "Outage"
            "PAPERLESS_TURN_ON_SUCCESS" -> "Paperless Billing Turn On"
            "MAILING_ADDRESS_UPDATE_SUCCESS" -> "Mailing Address Updated"
            "UNENROLL_EPP_SUCCESS" -> "Unenrolled in Budget Pay"
            "TRANSFER_SERVICE_SUBMITTED" -> "Transfer Service Submitted"
            "ENROLL_APP_SUCCESS" -> "Enrolled in Auto-pay"
            "MAKE_PRE_LOGIN_PAYMENT_SUCCESS" -> "Guest Payment Made"
            "REGISTRATION_FAILED" -> "Failed Registration"
            "MOVE_OUT_INELIGIBILITY" -> "Stop Service Ineligible"
            "START_SERVICE_SUBMIT_SUCCESS" -> "Start Service Submitted"
            "ENROLL_EPP_SUCCESS" -> "Enrolled in Budget Pay"
            "DELETE_PAYMENT_METHOD_SUCCESS" -> "Deleted Payment Method"
            else -> ""
        }
    }

    /**
     * Formats the current time and parses it back with the same formatter, both in the device
     * default zone because none is set; the quoted Z is matched as literal text on parse.
     * addTopLevelConnectMeUserBehaviourParams formats the result again with its own UTC formatter
     * for each of its three timestamps.
     */
    private fun getCurrentUtcTime(): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val newSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
        return sdf.parse(sdf.format(Date()))
    }

    /**
     * Builds the customAttribute object sent by createUserBehaviourRequest, always with the same
     * 25 keys. customAttribute1 is Success or Failure from isSuccess, and 5 carries bpNumber. 8
     * and 21 come from the UB model through getEventDetails and getEventName. 2, 3 and 9 are fixed
     * strings, and all the rest are empty strings.
     */
    private fun getCustomAttributesJson(
        isSuccess: Boolean,
        userBehaviourType: String,
        attr19Value: String,
        bpNumber: String
    ): JSONObject {
        val customAttributes = JSONObject()
        customAttributes.put("customAttribute1", if (isSuccess) "Success" else "Failure")
        customAttributes.put("customAttribute2", "4")
        customAttributes.put("customAttribute3", "1")
        customAttributes.put("customAttribute4", "")
        customAttributes.put("customAttribute5", bpNumber)
        customAttributes.put("customAttribute6", "")
        customAttributes.put(
            "customAttribute7",
            ""
        )
        // customAttribute8 and customAttribute21 each call Utility.getUBModel separately for the
        // same event key.
        customAttributes.put(
            "customAttribute8",
            getEventDetails(userBehaviourType)
        )
        customAttributes.put("customAttribute9", "7")
        customAttributes.put("customAttribute10", "")
        customAttributes.put("customAttribute11", "")
        customAttributes.put(
            "customAttribute12",
            ""
        )
        customAttributes.put("customAttribute13", "")
        customAttributes.put("customAttribute14", "")
        customAttributes.put("customAttribute15", "")
        customAttributes.put("customAttribute16", "")
        customAttributes.put("customAttribute17", "")
        customAttributes.put(
            "customAttribute18",
            ""
        )
        customAttributes.put(
            "customAttribute19",
            ""
        )
        customAttributes.put("customAttribute20", "")
        customAttributes.put(
            "customAttribute21",
            getEventName(userBehaviourType)
        )
        customAttributes.put("customAttribute22", "")
        customAttributes.put("customAttribute23", "")
        customAttributes.put("customAttribute24", "")
        customAttributes.put("customAttribute25", "")
        return customAttributes
    }

    /**
     * Assembles a ticket request map. params starts from QuadParamMap.create and gets the shared
     * top-level fields with empty actionNotes and actionType. Then come the caller's custom
     * attributes, the ticket JSON under customAttribute, and three Odata keys. The ticket JSON
     * takes its action, category, priority and status fields from userBehaviour, along with a
     * fixed actionRequired of 1 and source of 15.
     */
    fun addC4CRequest(
        customerNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        customAttr: HashMap<String, Any>? = null,
        extraParamsMap: HashMap<String, Any>? = null, ticketNotes: String = "",
        premiseId: String = "",
        screenName: String,
        isExternalTicketCreation: Boolean = false
    ) {
        val params = QuadParamMap.create(premiseId, "premiseId", screenName, "screenName")
        addTopLevelUserBehaviourParams(
            params,
            utilityAccountNumber,
            moduleName,
            screenName, "", "",
            isExternalTicketCreation = isExternalTicketCreation
        )
        val jsonObject = JSONObject()
        jsonObject.put("actionRequired", 1)
        jsonObject.put("actionNotes", userBehaviour.categoryName)
        jsonObject.put("customerNumber", customerNumber)
        jsonObject.put("actionTypeCode", userBehaviour.ticketType)
        jsonObject.put("actionSubject", userBehaviour.subject)
        jsonObject.put("actionPriority", userBehaviour.ticketPriority)
        jsonObject.put("actionStatus", userBehaviour.ticketStatus)
        jsonObject.put("serviceIssueCategoryID", userBehaviour.categoryId)
        jsonObject.put("incidentServiceIssueCategoryID", userBehaviour.incidentCategoryId)
        jsonObject.put("actionNotes", ticketNotes)
        jsonObject.put("source", 15)
        // Extra parameters go into the ticket JSON after the fixed fields, so a key such as source
        // in extraParamsMap replaces the default 15; null and empty maps are skipped.
        if (!extraParamsMap.isNullOrEmpty()) {
            for (entry in extraParamsMap.entries) {
                jsonObject.put(entry.key, entry.value)
            }
        }
        // customAttr is merged after the top-level fields, so its keys override them. It comes
        // before the Odata keys and customAttribute, which override it in turn.
        if (!customAttr.isNullOrEmpty()) {
            params.putAll(customAttr)
        }
        // The map holds a reference to jsonObject, so the three Odata puts that follow still
        // appear in params under customAttribute.
        params["customAttribute"] = jsonObject
        jsonObject.put("OdataTriggerKUT", "X")
        jsonObject.put("OdataPremiseExternalIDKUT", premiseId)
        jsonObject.put("OdataContractAccountKUT", utilityAccountNumber)

        // The same three Odata values are also written at the top level of params, besides being
        // inside the ticket JSON.
        params["OdataTriggerKUT"] = "X"
        params["OdataContractAccountKUT"] = utilityAccountNumber
        params["OdataPremiseExternalIDKUT"] = premiseId
    }

    /**
     * Same ticket assembly as addC4CRequest, but it uses addTopLevelConnectMeUserBehaviourParams,
     * so timestamps and country are filled, and it merges caller values in a different order.
     * screenName is passed as that helper's actionType argument, which the helper stores as
     * screenName.
     */
    fun addC4CRequestConnectMe(
        customerNumber: String,
        utilityAccountNumber: String,
        moduleName: String,
        userBehaviour: UserBehaviourUtils.UserBehaviour,
        customAttr: HashMap<String, Any>? = null,
        extraParamsMap: HashMap<String, Any>? = null, ticketNotes: String = "",
        screenName: String,
        premiseId: String,
        isExternalTicketCreation: Boolean = false,
        isRenter: Boolean = false
    ) {
        // QuadParamMap.create receives screenName first and premiseId second here, the reverse of
        // the order in addC4CRequest.
        val params = QuadParamMap.create(screenName, "screenName", premiseId, "premiseId")
        addTopLevelConnectMeUserBehaviourParams(
            params,
            utilityAccountNumber,
            moduleName,
            screenName,
            isExternalTicketCreation = isExternalTicketCreation
        )
        val jsonObject = JSONObject()
        jsonObject.put("actionRequired", 1)
        jsonObject.put("actionNotes", userBehaviour.categoryName)
        jsonObject.put("customerNumber", customerNumber)
        jsonObject.put("actionTypeCode", userBehaviour.ticketType)
        jsonObject.put("actionSubject", userBehaviour.subject)
        jsonObject.put("actionPriority", userBehaviour.ticketPriority)
        jsonObject.put("actionStatus", userBehaviour.ticketStatus)
        jsonObject.put("serviceIssueCategoryID", userBehaviour.categoryId)
        jsonObject.put("incidentServiceIssueCategoryID", userBehaviour.incidentCategoryId)
        jsonObject.put("actionNotes", ticketNotes)
        jsonObject.put("source", 15)
        if (!extraParamsMap.isNullOrEmpty()) {
            for (entry in extraParamsMap.entries) {
                jsonObject.put(entry.key, entry.value)
            }
        }

        // The Odata keys are put into the JSON before it is stored in params, whereas
        // addC4CRequest adds them after; both orders give the same JSON because the map holds the
        // object itself.
        jsonObject.put("OdataTriggerKUT", "X")
        jsonObject.put("OdataPremiseExternalIDKUT", premiseId)
        jsonObject.put("OdataContractAccountKUT", utilityAccountNumber)

        params["OdataTriggerKUT"] = "X"
        params["OdataContractAccountKUT"] = utilityAccountNumber
        params["OdataPremiseExternalIDKUT"] = premiseId

        // Here customAttr is merged after the top-level Odata keys, so unlike in addC4CRequest a
        // caller can override OdataTriggerKUT, OdataContractAccountKUT and
        // OdataPremiseExternalIDKUT in params; only customAttribute, set last, always wins.
        if (!customAttr.isNullOrEmpty()) {
            params.putAll(customAttr)
        }
        params["customAttribute"] = jsonObject
    }

    /**
     * Posts one user-behaviour event. The event key selects module, screen, action type and notes
     * through the lookup methods below, and a key missing from a table contributes an empty
     * string. For example, REPORT_OUTAGE_SUCCESS gets module Outage but an empty screen name,
     * action type and notes. isSuccess only switches customAttribute1 between Success and Failure,
     * and showProgress is passed on as the progress bar flag.
     */
    fun createUserBehaviourRequest(
        utilityAccountNumber: String,
        userBehaviourType: String,
        customAttr19Value: String = "",
        isExternalTicketCreation: Boolean = false,
        bpNumber: String,
        showProgress: Boolean = false,
        isSuccess: Boolean = true,
    ) {
        val params = QuadParamMap.create(
            customAttr19Value,
            "customAttr19Values", bpNumber, "bpNumber"
        )
        // Named arguments keep getScreenNotes on actionNotes and getActionType on actionType; the
        // helper's positional order is screenName, actionNotes, actionType, which differs from the
        // order written here.
        addTopLevelUserBehaviourParams(
            params,
            utilityAccountNumber,
            getModuleName(userBehaviourType),
            getScreenName(userBehaviourType), actionType = getActionType(userBehaviourType),
            actionNotes = getScreenNotes(userBehaviourType),
            isExternalTicketCreation = isExternalTicketCreation
        )

        val customAttributes = getCustomAttributesJson(
            isSuccess, userBehaviourType,
            customAttr19Value, bpNumber
        )
        params["customAttribute"] = customAttributes

        // The request body has two keys: actionKey holds the raw event key, and
        // userInteractionData holds a one-element array with params as JSON. customAttribute is
        // set above, before the conversion, so the converted object can carry it.
        val dataMap = HashMap<String, Any?>()
        val array = JSONArray()
        array.put(params.convertToJSONObject())
        dataMap["actionKey"] = userBehaviourType
        dataMap["userInteractionData"] = array

        // The tag is fixed to USER_BEHAVIOR here, unlike the GET methods below, whose tag comes
        // from the caller.
        makePostRequest(
            "https://portal-api.example/Service/api/1/UserBehaviour/SetUserBehaviour",
            "USER_BEHAVIOR", dataMap, showProgressBar = showProgress
        )
    }

    /**
     * Groups navigation-style event keys into Billing, Login, ServiceRequest or MyProfile. No key
     * ending in _SUCCESS is listed, so AUTO_PAY_ENROLLMENT gives Billing while ENROLL_APP_SUCCESS
     * gives an empty string.
     */
    fun getActionType(userBehaviourType: String): String {
        return when (userBehaviourType) {
            "AUTO_PAY_EDITED"            -> "Billing"
            "AUTO_PAY_ENROLLMENT"        -> "Billing"
            "AUTO_PAY_UN_ENROLLMENT"     -> "Billing"
            "PAYMENT_METHOD_MADE_UPDATE" -> "Billing"
            "PAYMENT_NEW_MADE"           -> "Billing"
            "PAYMENT_TRANSACTION_MADE"   -> "Billing"

            "SUCCESSFULLY_LOGGED_IN"     -> "Login"
            "SUCCESSFUL_LOGGEDOUT"       -> "Login"
            "UNSUCCESSFUL_LOGIN_ATTEMPT" -> "Login"

            "SERVICE_START_REQUEST_SUBMITTED"       -> "ServiceRequest"
            "SERVICE_STOP_REQUEST_SUBMITTED"        -> "ServiceRequest"
            "SERVICE_TRANSFER_REQUEST_SUBMITTED"    -> "ServiceRequest"

            "LINK_NEW_ACCOUNT"                      -> "MyProfile"
            "NEW_ADDRESS_IS_MARKED_AS_DEFAULT"      -> "MyProfile"
            "UNLINK_ACCOUNT"                        -> "MyProfile"
            "UPDATED_MAILING_ADDRESS"               -> "MyProfile"
            "UPDATED_PAPERLESS_BILLING_OPTION"      -> "MyProfile"
            "UPDATED_PRIMARY_CONTACT_NUMBER"        -> "MyProfile"
            "UPDATED_PRIMARY_EMAIL_ADDRESS"         -> "MyProfile"
            "UPDATED_SECONDARY_CONTACT_NUMBER"      -> "MyProfile"
            "UPDATE_SECONDARY_EMAIL"                -> "MyProfile"

            else -> ""

        }
    }

    /**
     * Returns the single lazily created CommonParser held in commonParser.
     */
    override fun getApiParser(): ApiParser {
        return commonParser
    }

    /**
     * Builds a readable event description. For keys outside the exempt group, the text is the
     * contract account, an underscore and a label: ("123", "REPORT_OUTAGE_SUCCESS") gives
     * 123_Outage. An unlisted key falls to the inner else and gives 123_Successful Linked Account;
     * that branch is also what LINK_ACCOUNT_SUCCESS reaches.
     */
    fun getDescriptionForUserBehaviour(contractAccount: String, userBehaviourType: String): String {
        // Profile, guest user and quiet hour events are not prefixed with the contract account
        return when (userBehaviourType) {
            "ADD_QUITE_HOUR_SUCCESS" -> "Quiet Hours Added"
            "EDIT_QUITE_HOUR_SUCCESS" -> "Quiet Hours Updated"
            "UPDATE_PRIMARY_PHONE_SUCCESS" -> "Primary Contact Number Updated"
            "UPDATE_ALTERNATE_PHONE_SUCCESS" -> "Alternate Contact Number Updated"
            "UPDATE_PRIMARY_EMAIL" -> "Primary Email Address Updated"
            "ADD_GUEST_USER_SUCCESS" -> "Guest User Added"
            "REMOVE_GUEST_USER_SUCCESS" -> "Guest User Removed"
            else -> contractAccount + "_" + when (userBehaviourType) {
                "REGISTRATION_SUCCESS" -> "Success Registration"
                "PAYMENT_EXTENSION_DENIED" -> "Payment Extension Denied"
                "PAYMENT_EXTENSION_GRANTED" -> "Payment Extension Granted"
                "START_SERVICE_INELIGIBLITY" -> "Start Service Ineligible"
                "UNENROLL_APP_SUCCESS" -> "Unenroll Auto Pay"
                "ENROLL_INSTALLMENT_PLAN_SUCCESS" -> "Created Installment Plan"
                "TRANSFER_SERVICE_INELIGIBLE" -> "Transfer Service Ineligible"
                "STOP_SERVICE_SUBMIT_SUCCESS" -> "Stop Service Submitted"
                "PAPERLESS_TURN_OFF_SUCCESS" -> "Paperless Billing Turn Off"
                "PAYMENT_METHOD_ADDEDD_SUCCESS" -> "New Payment Method Added"
                "REPORT_OUTAGE_SUCCESS" -> "Outage"
                "NOTIF_PREFF_ADDED_SUCCESS" -> "Notification Preference Added"
                "NOTIF_PREFF_REMOVED_SUCCESS" -> "Notification Preference Removed"
                "PAPERLESS_TURN_ON_SUCCESS" -> "Paperless Billing Turn On"
                "MAILING_ADDRESS_UPDATE_SUCCESS" -> "Mailing Address Updated"
                "UNENROLL_EPP_SUCCESS" -> "Unenrolled in Budget Pay"
                "TRANSFER_SERVICE_SUBMITTED" -> "Transfer Service Submitted"
                "ENROLL_APP_SUCCESS" -> "Enrolled in Auto-pay"
                "MAKE_PRE_LOGIN_PAYMENT_SUCCESS" -> "Guest Payment Made"
                "REGISTRATION_FAILED" -> "Failed Registration"
                "NOTIF_PREFF_EDIT_SUCCESS" -> "Notification Preference Updated"
                "MOVE_OUT_INELIGIBILITY" -> "Stop Service Ineligible"
                "START_SERVICE_SUBMIT_SUCCESS" -> "Start Service Submitted"
                "LINK_ACCOUNT_FAILED" -> "Failed to Link New Account"
                "ENROLL_EPP_SUCCESS" -> "Enrolled in Budget Pay"
                "DELETE_PAYMENT_METHOD_SUCCESS" -> "Deleted Payment Method"
                "UNLINK_ACCOUNT_SUCCESS" -> "Successful Unlinked Account"
                else -> "Successful Linked Account"
            }
        }
    }

    /**
     * Reads actionNotes from the model Utility.getUBModel returns for the key;
     * getCustomAttributesJson sends it as customAttribute8.
     */
    fun getEventDetails(userBehaviourType: String): String {
        return Utility.getUBModel(userBehaviourType).actionNotes
    }

    /**
     * Reads actionType from the same kind of model, looked up again on each call;
     * getCustomAttributesJson sends it as customAttribute21.
     */
    fun getEventName(userBehaviourType: String): String {
        return Utility.getUBModel(userBehaviourType).actionType
    }

    /**
     * Module label for the event key, used as moduleName by createUserBehaviourRequest; it lists
     * both the _SUCCESS-style keys and the navigation-style keys. LINK_ACCOUNT_FAILED and
     * LINK_ACCOUNT_SUCCESS share Registration, while LINK_NEW_ACCOUNT gives My Account.
     * SUCCESSFUL_LOGGEDOUT gives LogOut here, even though getActionType groups it under Login.
     */
    fun getModuleName(userBehaviourType: String): String {
        return when (userBehaviourType) {
            "ADD_GUEST_USER_SUCCESS" -> "Guest User"
            "ADD_QUITE_HOUR_SUCCESS" -> "Notification Preferences"
            "AUTO_PAY_EDITED" -> "Billing"
            "AUTO_PAY_ENROLLMENT" -> "Billing"
            "AUTO_PAY_UN_ENROLLMENT" -> "Billing"
            "CONNECT_ME_REQUEST_SUBMITTED" -> "Service"
            "EDIT_QUITE_HOUR_SUCCESS" -> "Notification Preferences"
            "ENROLL_APP_SUCCESS" -> "Payment"
            "ENROLL_EPP_SUCCESS" -> "Payment"
            "ENROLL_INSTALLMENT_PLAN_SUCCESS" -> "Payment"
            "LINK_ACCOUNT_FAILED", "LINK_ACCOUNT_SUCCESS" -> "Registration"
            "LINK_NEW_ACCOUNT" -> "My Account"
            "MAKE_PRE_LOGIN_PAYMENT_SUCCESS" -> "Payment"
            "NEW_ADDRESS_IS_MARKED_AS_DEFAULT" -> "My Account"
            "PAYMENT_EXTENSION_DENIED" -> "Payment Arrangements"
            "PAYMENT_EXTENSION_GRANTED" -> "Payment Arrangements"
            "PAYMENT_METHOD_MADE_UPDATE" -> "Billing"
            "PAYMENT_NEW_MADE" -> "Billing"
            "PAYMENT_TRANSACTION_MADE" -> "Billing"
            "REGISTRATION_FAILED" -> "Registration"
            "REGISTRATION_SUCCESS" -> "Registration"
            "REPORT_OUTAGE_SUCCESS" -> "Outage"
            "SERVICE_START_REQUEST_SUBMITTED" -> "Service"
            "SERVICE_STOP_REQUEST_SUBMITTED" -> "Service"
            "SUCCESSFULLY_LOGGED_IN" -> "Login"
            "SUCCESSFUL_LOGGEDOUT" -> "LogOut"
            "SERVICE_TRANSFER_REQUEST_SUBMITTED" -> "Service"
            "UNENROLL_APP_SUCCESS" -> "Payment"
            "UNENROLL_EPP_SUCCESS" -> "Payment"
            "UNLINK_ACCOUNT" -> "My Account"
            "UNSUCCESSFUL_LOGIN_ATTEMPT" -> "Login"
            "UPDATED_ABOUT_MY_BUSINESS_DETAILS" -> "Service"
            "UPDATED_ABOUT_MY_HOME_DETAILS" -> "Service"
            "UPDATED_MAILING_ADDRESS" -> "My Account"
            "UPDATED_PAPERLESS_BILLING_OPTION" -> "My Account"
            "UPDATED_PRIMARY_EMAIL_ADDRESS" -> "My Account"
            "UPDATED_PRIMARY_CONTACT_NUMBER" -> "My Account"
            "UPDATED_SECONDARY_CONTACT_NUMBER" -> "My Account"
            "UPDATE_SECONDARY_EMAIL" -> "My Account"
            "DELETE_PAYMENT_METHOD_SUCCESS" -> "Payment"
            "REMOVE_GUEST_USER_SUCCESS" -> "Guest User"
            else -> ""
        }
    }

    /**
     * Screen label for the event key. Only navigation-style keys are listed, so every key ending
     * in _SUCCESS gives an empty screenName. PAYMENT_METHOD_MADE_UPDATE and PAYMENT_NEW_MADE both
     * give Billing, while PAYMENT_TRANSACTION_MADE gives Make Payment.
     */
    fun getScreenName(userBehaviourType: String): String {
        return when (userBehaviourType) {
            "AUTO_PAY_EDITED" -> "Autopay"
            "AUTO_PAY_ENROLLMENT" -> "Autopay"
            "AUTO_PAY_UN_ENROLLMENT" -> "Autopay"
            "LINK_NEW_ACCOUNT" -> "Link Account"
            "NEW_ADDRESS_IS_MARKED_AS_DEFAULT" -> "Mailing Address"
            "PAYMENT_METHOD_MADE_UPDATE" -> "Billing"
            "PAYMENT_NEW_MADE" -> "Billing"
            "PAYMENT_TRANSACTION_MADE" -> "Make Payment"
            "SERVICE_START_REQUEST_SUBMITTED" -> "Service"
            "SERVICE_STOP_REQUEST_SUBMITTED" -> "Service"
            "SERVICE_TRANSFER_REQUEST_SUBMITTED" -> "Service"
            "SUCCESSFULLY_LOGGED_IN" -> "Login"
            "SUCCESSFUL_LOGGEDOUT" -> "Login"
            "UNLINK_ACCOUNT" -> "Link Account"
            "UNSUCCESSFUL_LOGIN_ATTEMPT" -> "Login"
            "UPDATED_MAILING_ADDRESS" -> "Mailing Address"
            "UPDATED_PAPERLESS_BILLING_OPTION" -> "My Profile"
            "UPDATED_PRIMARY_EMAIL_ADDRESS" -> "My Profile"
            "UPDATED_PRIMARY_CONTACT_NUMBER" -> "My Profile"
            "UPDATED_SECONDARY_CONTACT_NUMBER" -> "My Profile"
            "UPDATE_SECONDARY_EMAIL" -> "My Profile"
            else -> ""
        }
    }

    /**
     * Free-text notes sent as actionNotes in the top-level fields. This table also lists
     * UPDATED_ABOUT_MY_HOME_DETAILS, UPDATED_ABOUT_MY_BUSINESS_DETAILS and
     * CONNECT_ME_REQUEST_SUBMITTED, which getScreenName and getActionType do not, so those events
     * get notes but an empty screen name and action type.
     */
    fun getScreenNotes(userBehaviourType: String): String {
        return when (userBehaviourType) {
            "AUTO_PAY_EDITED" -> "Initiated Auto-Pay update"
            "AUTO_PAY_ENROLLMENT" -> "User initiated Auto-Pay enrollment"
            "AUTO_PAY_UN_ENROLLMENT" -> "Auto-Pay un-enrolled successfully"
            "LINK_NEW_ACCOUNT" -> "User has updated profile information"
            "NEW_ADDRESS_IS_MARKED_AS_DEFAULT" -> "User has updated profile information"
            "PAYMENT_METHOD_MADE_UPDATE" -> "Payment Method Edited"
            "PAYMENT_NEW_MADE" -> "Auto-Pay un-enrolled successfully"
            "PAYMENT_TRANSACTION_MADE" -> "User inititated a payment"
            "SERVICE_START_REQUEST_SUBMITTED" -> "User has submitted service request"
            "SERVICE_STOP_REQUEST_SUBMITTED" -> "User has submitted service request"
            "SERVICE_TRANSFER_REQUEST_SUBMITTED" -> "User has submitted service request"
            "SUCCESSFULLY_LOGGED_IN" -> "User has successfully logged in"
            "SUCCESSFUL_LOGGEDOUT" -> "User has successfully logged out."
            "UNLINK_ACCOUNT" -> "User has updated profile information"
            "UNSUCCESSFUL_LOGIN_ATTEMPT" -> "Unsuccessful Login Attempt"
            "UPDATED_MAILING_ADDRESS" -> "User has updated profile information"
            "UPDATED_PAPERLESS_BILLING_OPTION" -> "User has updated profile information"
            "UPDATED_PRIMARY_EMAIL_ADDRESS" -> "User has updated profile information"
            "UPDATED_PRIMARY_CONTACT_NUMBER" -> "User has updated profile information"
            "UPDATED_SECONDARY_CONTACT_NUMBER" -> "User has updated profile information"
            "UPDATED_ABOUT_MY_HOME_DETAILS" -> "User has updated profile information"
            "UPDATED_ABOUT_MY_BUSINESS_DETAILS" -> "User has updated profile information"
            "UPDATE_SECONDARY_EMAIL" -> "User has updated profile information"
            "CONNECT_ME_REQUEST_SUBMITTED" -> "User has submitted service request"
            else -> ""
        }
    }

    /**
     * Fetches terms and conditions under the caller's tag. Mode and Utilityid are added only when
     * isNonEmptyString accepts the value, on top of whatever QuadParamMap.create put in. HashMap
     * keys are case-sensitive, so Mode and Utilityid never replace a lowercase mode or utilityId
     * key.
     */
    fun getTermsAndConditions(requestTag: String, mode: String, utilityId: String) {
        val params = QuadParamMap.create(mode, "mode", utilityId, "utilityId")
        if (mode.isNonEmptyString())
            params["Mode"] = mode
        if (utilityId.isNonEmptyString())
            params["Utilityid"] = utilityId
        makeGetRequest(
            "https://portal-api.example/configurationapi/api/1/Configuration/TermsConditions",
            requestTag, params
        )
    }

    /**
     * Fetches the country list with no query parameters; requestTag is passed through unchanged.
     */
    fun getUserCountries(requestTag: String) {
        makeGetRequest(
            "https://portal-api.example/configurationapi/api/1/Configuration/Country",
            requestTag
        )
    }

    /**
     * Builds a new params map on each call, with a fixed Unit value of 1 as its only entry.
     */
    fun getUserStates(requestTag: String,unitRequest:String?="") {
        val params = HashMap<String, Any>()
        params["Unit"] = "1"
        makeGetRequest("https://portal-api.example/Service/api/1/FromDb/GetUsStates", requestTag,params)
    }
}
