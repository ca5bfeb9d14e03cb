/*
 * Builds outage, account-lookup and interaction-logging requests and sends them through the
 * inherited makeGetRequest and makePostRequest, along with a caller-supplied requestTag. Each
 * public method either puts its arguments straight into a URL path or fills a mutable map,
 * sometimes with a nested JSONObject under "extension", that becomes the request parameters or
 * body. Some values come from shared state at call time rather than from arguments: SharedUser
 * supplies login state, user id and session id, and Utility supplies the default service address.
 * The base class obtains the OutageParser through getApiParser. The methods do not depend on being
 * called in any particular order.
 */
package com.pelnelio.scm.module.outage.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.data.UserIntraction
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scmdataprovider.ResponseCallback

import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class OutageRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * Created on the first getApiParser call and then reused for the life of this repository
     * instance.
     */
    private val parser: ApiParser by lazy {
        OutageParser()
    }

    override fun getApiParser(): ApiParser {
        return parser
    }

    fun checkOutageExists(
        requestTag: String,
        lat: Double,
        lng: Double
    ) {
        // Latitude comes before longitude in this path, and both are rendered with Double's
        // default toString, so 47.6 and -122.3 give ".../47.6/-122.3".
        val endUrl = "OutageAPI/api/1/Outage/OutageExistsByLatLong/$lat/$lng"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag)
    }

    fun checkForTerritory(
        requestTag: String,
        lat: Double,
        lng: Double
    ) {
        // This path puts longitude first and latitude second, the reverse of checkOutageExists, so
        // the same point gives ".../-122.3/47.6".
        val endUrl = "OutageAPI/api/1/Outage/TerritoryExistsByLatLong/${lng}/${lat}"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag)
    }

    fun getAllOutages(requestTag: String) {
        val endUrl = "OutageAPI/api/1/outage/alloutages/2/1"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag)
    }

    fun getInsideOutageById(requestTag: String, premiseNumber: String) {
        // The map stays empty, so this GET carries no extra parameters and only the path
        // identifies the premise.
        val hashMapOf = LinkedHashMap<String, Any>()

        // premiseNumber is inserted into the path exactly as given, with no trimming or encoding
        // here.
        val endUrl = "OutageAPI/api/1/outage/account/$premiseNumber"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag, hashMapOf)
    }

    fun getOutageById(
        requestTag: String,
        incidentId: String
    ) {
        val endUrl = "OutageAPI/api/1/Outage/GetOutageById/$incidentId"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag)
    }

    fun getOutagesCount(requestTag: String) {
        val endUrl = "OutageAPI/api/1/outage/get/count/2"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag)
    }

    fun checkReportOutageStatus(
        requestTag: String,
        accountOrPhone: String,
        PhoneNumber: String,
        zip: String,
        isSearchByPhone: Boolean,
        premiseNumber: String
    ) {
        val hashMap = mutableMapOf<String, Any>()
        // PostalCode is always sent, and premiseNumber is added only when isNonEmptyString accepts
        // it, so a blank premise leaves that key out.
        val requestJson = JSONObject().put("PostalCode", zip)
        if(premiseNumber.isNonEmptyString()){
            requestJson.put("premiseNumber",premiseNumber)
        }
        // Both branches write the same two keys with the same values: accountOrPhone always goes
        // under AccountNumber and PhoneNumber always under PhoneNumber, whatever isSearchByPhone
        // is.
        if (isSearchByPhone) {
            requestJson.put("PhoneNumber", PhoneNumber)
            requestJson.put("AccountNumber", accountOrPhone)
        } else {
            requestJson.put("AccountNumber", accountOrPhone)
            requestJson.put("PhoneNumber", PhoneNumber)
        }
        hashMap["extension"] = requestJson

        // Read at call time, so this reflects whether a user is logged in at the moment the
        // request is built.
        hashMap["isAuthenticated"]= SharedUser.isLoggedIn()
        // Uppercasing "Mob" sends "MOB" as the channel value.
        hashMap["channel"]= "Mob".uppercase()


        makePostRequest(
            "https://api.utility.example/" + "Service/api/1/outage/status", requestTag,
            hashMap
        )

    }

    fun hitApiToSubmitCancelReq(
        requestTag: String,
        account: String,
        phone: String,
        zipCode: String,
        cancelReason: String,
        premiseNumber: String
    ) {
        val hashMap = mutableMapOf<String, Any>()
        val extensionJson =
            JSONObject().put("postalCode", zipCode)
        // The phone is passed through Utility.removeSpecialChar before sending, while account and
        // premiseNumber are sent unchanged even when empty.
        extensionJson.put("PhoneNumber", Utility.removeSpecialChar(phone))
        extensionJson.put("AccountNumber", account)
        extensionJson.put("premiseNumber",premiseNumber)
        hashMap["extension"] = extensionJson
        hashMap["message"] = cancelReason
        hashMap["isAuthenticated"] = SharedUser.isLoggedIn()
        hashMap["channel"]="Mob".uppercase()
        makePostRequest(
            "https://api.utility.example/" + "Service/api/1/outage/cancel",
            requestTag,
            hashMap
        )
    }

    fun hitApiToSubmitCancelReqPostLogin(
        requestTag: String,
        account: String,
        phone: String,
        zipCode: String,
        cancelReason: String
    ) {
        val hashMap = mutableMapOf<String, Any>()
        // Unlike the pre-login cancel, this body uses the lowercase key accountNumber, sends no
        // phone, premise or isAuthenticated, and passes the channel as "Mob" without uppercasing.
        val extensionJson = JSONObject()
            .put("postalCode", zipCode)
            .put("accountNumber", account)

        hashMap["extension"] = extensionJson
        hashMap["message"] = cancelReason
        hashMap["channel"]="Mob"
        makePostRequest(
            "https://api.utility.example/" + "Service/api/1/outage/cancel",
            requestTag,
            hashMap
        )
    }

    fun getOutageTrackRequest(requestTag: String) {
        val hashMap = mutableMapOf<String, Any>()
        // Falls back to an empty string when there is no default service address or it has no
        // account number.
        val serviceAccountNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        hashMap["accountNumber"] = serviceAccountNumber
        // If getLogInUser returns null, the safe call yields null and Kotlin's toString on a null
        // value gives the text "null", so the uuid is never absent.
        hashMap["uuid"] = SharedUser.getLogInUser()?.id.toString()
        makePostRequest(
            "https://api.utility.example/" + "Service/api/1/outage/tracker", requestTag,
            hashMap
        )
    }


    fun getSearchedAddress(requestTag: String, accountOrPhone: String, zip: String, byPhone: Boolean) {
        val hashMap = mutableMapOf<String, Any>()
        // ZipCode is always set, plus exactly one of PhoneNumber or AccountNumber depending on
        // byPhone.
        hashMap["ZipCode"] = zip
        if (byPhone) {
            hashMap["PhoneNumber"] = accountOrPhone
        } else {
            hashMap["AccountNumber"] = accountOrPhone
        }
        makeGetRequest("https://api.utility.example/" + "Service/api/1/lookup/account", requestTag, hashMap)

    }

    //search the user's account either by account number or phone number
    fun getSearchedAddressNew(requestTag: String, accountOrPhone: String, zip: String, byPhone: Boolean) {
        val hashMap = mutableMapOf<String, Any>()

        hashMap["InternetFunctionCode"] = "ACCTSRCH"
        hashMap["ActiveBaOnly"] = "Y"
        hashMap["QuantityRowsRequested"] = "10"
        hashMap["Zip"] = zip


        if (byPhone) {
            // Assumes at least ten characters: "5551234567" splits into area code "555" and number
            // "1234567". Characters past index 9 are dropped, and a shorter string throws
            // StringIndexOutOfBoundsException.
            val areaCode = accountOrPhone.substring(0, 3)
            val phoneNumber = accountOrPhone.substring(3, 10)
            hashMap["AreaCode"] = areaCode
            hashMap["PhoneNumber"] = phoneNumber
            hashMap["SearchType"] = "TEL"
            hashMap["CallingApplication"] = "SEW"
        } else {
            // The account search uses the lowercase key accountNumber and sets no
            // CallingApplication, unlike the phone branch.
            hashMap["accountNumber"] = accountOrPhone
            hashMap["SearchType"] = "ACC"
        }

        makeGetRequest("https://api.utility.example/" + "Service/api/1/account/GetAccountBySearchType", requestTag, hashMap)

    }

    fun checkPhoneNumber(requestTag: String, smsPhoneNumber: String) {
        val hashMap = mutableMapOf<String, Any>()
        hashMap["phone"] = Utility.removeSpecialChar(smsPhoneNumber)
    }

    fun checkDEEligibility(
        requestTag: String,
        account: String,
        phoneNumber: String,
        zipCode: String,
        searchedAddress: String,
        premiseNumber: String
    ) {
        val hashMap = mutableMapOf<String, Any>()
        // premiseNumber is included only when non-empty, while phone, zip, account and address are
        // always sent, even if they are empty strings.
        if (premiseNumber.isNonEmptyString())
            hashMap["premiseNumber"] = premiseNumber
        hashMap["phoneNumber"] = phoneNumber
        hashMap["zipCode"] = zipCode
        hashMap["accountNumber"] = account
        hashMap["addressLine1"] = searchedAddress

        makeGetRequest("https://api.utility.example/" + "Service/api/1/outage/eligibility", requestTag, hashMap)
    }

    fun submitReportOutageDE(
        requestTag: String, params: HashMap<String, Any>
    ) {
        // The caller builds the whole body, and params is passed through without any fields added.
        makePostRequest("https://api.utility.example/" + "Service/api/1/outage/ReportOutages", requestTag, params)
    }


    /* @param url = OutageAPI/api/1/Outage/GetAddressList/{addressSearchText}*/
    fun getAddressList(requestTag: String, searchString: String) {
        // searchString becomes the last path segment as given, so any slash or space in it is sent
        // unencoded by this method.
        val endUrl = "OutageAPI/api/1/Outage/GetAddressList/$searchString"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag)

    }

    fun getAddressDetailByPlaceId(requestTag: String, placeId: String) {
        val endUrl = "OutageAPI/api/1/Outage/GetAddressDetailsByPlaceId/$placeId"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag)
    }

    fun getCareTeamLocation(requestTag: String) {
        val endUrl = "OutageAPI/api/1/Outage/GetCareTeamLocation"
        makeGetRequest("https://api.utility.example/".plus(endUrl), requestTag)
    }

    fun reportOutage(requestTag: String, accountData: AccountData) {
        val hashMap = mutableMapOf<String, Any>()
        hashMap["accountNumber"] = accountData.accountNumber
        hashMap["reporterName"] = accountData.customerName
        hashMap["phoneNumber"] = accountData.primaryContactNumber
        // The email is cleaned and then lowercased with Locale.ROOT, so the result does not change
        // with the device language setting.
        hashMap["emailAddress"] = clean(accountData.email).lowercase(Locale.ROOT)
        // From here on, fields without a source in AccountData get fixed defaults: 0 for numeric
        // fields, empty strings for text fields, and isContact set to true.
        hashMap["eventType"] = 0
        hashMap["address1"] = accountData.billingServiceAddress
        hashMap["address2"] = ""
        hashMap["city"] = ""
        hashMap["state"] = ""
        hashMap["postalCode"] = accountData.postCode1
        hashMap["country"] = accountData.country
        hashMap["latitude"] = 0
        hashMap["longitude"] = 0
        hashMap["title"] = ""
        hashMap["message"] = ""
        hashMap["notificationPreference"] = 0
        hashMap["isContact"] = true

        val extension = JSONObject()
        // The extension always carries five custom attributes, all empty strings.
        extension.put("customAttribute1", "").put("customAttribute2", "")
            .put("customAttribute3", "")
            .put("customAttribute4", "")
            .put("customAttribute5", "")
        hashMap["extension"] = extension

        // The attachment list always holds exactly one entry whose name and file data are empty
        // and whose type is 0.
        val attachmentData = JSONArray()
        val attaObj = JSONObject().put("attachmentName", "").put("attachmentType", 0)
        attaObj.put("fileData", "")
        attachmentData.put(attaObj)
        hashMap["attachmentList"] = attachmentData
        makePostRequest("https://api.utility.example/" + "OutageAPI/api/1/outage/report", requestTag, hashMap)

    }

    fun submitUserIntractionDERepo(
        requestTag: String, interaction: Int
    ) {
        val hashMap = mutableMapOf<String, Any>()

        // The default service address is looked up separately for the customer number and the
        // account number, and each falls back to "" when it is missing.
        hashMap["customerNumber"] =
            Utility.getDefaultServiceAddress()?.customerNumber ?: ""
        hashMap["channel"] ="Mob".uppercase()
        // The two helpers below turn the interaction code into an action code and a note. Codes
        // they do not recognise produce empty strings for both fields, and the request is still
        // sent.
        hashMap["contactAction"]=getContract(interaction)
        hashMap["contactClass"] ="ZDIG"
        hashMap["accountNumber"] = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
        hashMap["sessionId"] = SharedUser.getUserSessionId()
        hashMap["contactNote"]=getContractNote(interaction)

        // showLoader is false, so this logging call is sent with that option disabled, unlike the
        // other requests here.
        makePostRequest(
            "https://api.utility.example/" + "Service/api/1/Correspondence/CorrespondenceSet",
            requestTag, hashMap, showLoader = false
        )
    }


    /**
     * Login, CreateOutage and CancelOutage each get their own code. All four email and phone
     * profile updates share "BMDU". Any other value returns "".
     */
    private fun getContract(interaction:Int): Any {
        return if(interaction==UserIntraction.Login.value){
            "LGNS"
        }
        else if(interaction==UserIntraction.CreateOutage.value){
            "OUTS"
        }
        else if(interaction==UserIntraction.CancelOutage.value){
            "OUTC"
        }
        else if(interaction==UserIntraction.PrimaryEmailUpdate.value || interaction==UserIntraction.SecondaryEmailUpdate.value||
            interaction==UserIntraction.PrimaryPhoneUpdate.value||interaction==UserIntraction.SecondaryPhoneUpdate.value){
            "BMDU"
        }
        else
            ""
    }

    /**
     * Unlike getContract, each of the four profile updates gets its own note, so the note tells
     * them apart where the shared "BMDU" code does not.
     */
    private fun getContractNote( interaction:Int): Any {
        return if(interaction==UserIntraction.Login.value){
            "Successfully Logged-in"
        }
        else if(interaction==UserIntraction.CreateOutage.value){
            "Outage Report Successful"
        }
        else if(interaction==UserIntraction.CancelOutage.value){
            "Successfully Cancelled outage"
        }
        else if(interaction==UserIntraction.PrimaryEmailUpdate.value){
            "Successfully updated profile - Primary Email"
        }
        else if(interaction==UserIntraction.SecondaryEmailUpdate.value){
            "Successfully updated profile - Secondary Email"
        }
        else if(interaction==UserIntraction.PrimaryPhoneUpdate.value){
            "Successfully updated profile - Primary Phone"
        }
        else if(interaction==UserIntraction.SecondaryPhoneUpdate.value){
            "Successfully updated profile - Secondary Phone"
        }
        else
            ""
    }

}
