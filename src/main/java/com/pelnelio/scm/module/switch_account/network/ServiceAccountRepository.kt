/*
 * Builds the URL and body for each account, address, paperless and bill-format request, then hands
 * it to the inherited makeGetRequest or makePostRequest along with the caller's requestTag. Each
 * public method runs once and returns nothing: it fills a HashMap (sometimes holding org.json
 * objects or arrays), picks a fixed endpoint and sends. The ResponseCallback given to the
 * constructor goes to BaseRepository, together with the parser that getApiParser supplies. Apart
 * from the arguments, values come from SharedUser and Utility and are read at call time. Most of
 * the logic is in the address methods, where addressType decides which keys go into the body.
 */
package com.pelnelio.scm.module.switch_account.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.switch_account.model.AddAccountData
import com.pelnelio.scmdataprovider.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * The callback is passed straight to BaseRepository, and getApiParser hands it a new
 * ServiceAccountParser each time it is called.
 */
class ServiceAccountRepository(callback: ResponseCallback) : BaseRepository(callback) {
    override fun getApiParser(): ApiParser = ServiceAccountParser()


    fun fetchAccountOverview(requestTag: String, accountNumber: String, userId: String) {
        // The two placeholders are replaced one after the other, so the values go into the path
        // exactly as given; for example "123" and "u1" give .../Account/123/u1.
        val URL =
            "https://api.utility.example/accountmanagementapi/api/1/Accounts/Account/{accountNumber}/{userId}"
                .replace("{accountNumber}",accountNumber)
                .replace("{userId}", userId.toString())
        makeGetRequest(URL, requestTag, HashMap())
    }

    fun getAccountCount(requestTag: String) {
        val URL = "https://api.utility.example/accountmanagementapi/api/1/Accounts/Account/Count"
         // Sends no parameters, only an empty map, so the endpoint gets nothing from this call
         // beyond the URL.
         makeGetRequest(URL, requestTag, HashMap<String, Any>())
    }
    fun getAccountOverviewDetails(requestTag: String) {
        val URL = "https://api.utility.example/Service/api/1/Account/GetAccountDetails?"
        makeGetRequest(URL, requestTag, HashMap<String, Any>().apply {
            // The account number comes from the default service address. If there is no default
            // address or it has no number, an empty string is sent instead of skipping the key.
            put("AccountNumber", Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: "")
        })
    }
    fun getServiceAddresses(requestTag: String, userId: String) {
        val URL = "https://api.utility.example/accountmanagementapi/api/1/Accounts/ServiceAddressesByUserId/${userId}"
        // The user id is placed in the path, and no parameter map is passed, so this uses the
        // two-argument form of makeGetRequest.
        makeGetRequest(URL, requestTag)
    }

    /**
     * Links an account by posting one account entry plus an extension object. Its body has the
     * same layout as deleteAccount's, but the action value is different and the relationship and
     * role depend on orgName.
     */
    fun callSelfService(
        requestTag: String,
        addAccountData: AddAccountData
    ) {
        val map = HashMap<String, Any>().apply {
            put("userPassword", "")
            put("encryptedPassword", "")
            // If no user is logged in, the safe call yields null and toString turns it into the
            // text "null", which is what gets sent.
            put("uuId", SharedUser.getLogInUser()?.id.toString())
            val accountArray = JSONArray().apply {
                put(JSONObject().apply {
                    // The account number goes through makeFixedLengthAccountNumber here, as it
                    // also does in deleteAccount and setAsDefaultRegister; the other methods send
                    // account numbers unchanged.
                    put("accountNumber", addAccountData.accountNumber.makeFixedLengthAccountNumber())
                    put("customerNumber", addAccountData.customerNumber)
                })
            }
            val extension = JSONObject().apply {
                put("persona", "M")
                put("action", "1")
                put("primaryBP", addAccountData.customerNumber)
                // The account's customerNumber is the primary BP, and the logged-in user's BP
                // number from SharedUser is the secondary BP.
                put("secondaryBP", SharedUser.getLoggedInBPNumber())
                // An empty orgName selects the ZLINK/LNKACT pair; any other orgName selects
                // ZGUEST/ADMIN.
                if (addAccountData.orgName.isEmptyString()) {
                    put("relationshipType", "ZLINK")
                    put("role", "LNKACT")
                } else {
                    put("relationshipType", "ZGUEST")
                    put("role", "ADMIN")
                }
            }
            // The JSON objects are stored as map values, so whatever the base request builder does
            // with nested org.json values applies here.
            put("extension", extension)
            put("account", accountArray)
        }
        val URL = "https://api.utility.example/Service/api/1/account/SelfServiceRolesSet"
        makePostRequest(URL, requestTag, map)
    }

    fun deleteAccount(requestTag: String, accountNumber: String, customerNumber: String) {
        val map = HashMap<String, Any>().apply {
            put("userPassword", "")
            put("encryptedPassword", "")
            put("uuId", SharedUser.getLogInUser()?.id.toString())
            val accountArray = JSONArray().apply {
                put(JSONObject().apply {
                    put("accountNumber", accountNumber.makeFixedLengthAccountNumber())
                    put("customerNumber", customerNumber)
                })
            }
            // Unlike callSelfService, the relationship and role are fixed to ZLINK/LNKACT whatever
            // the account type, and the action is "2".
            val extension = JSONObject().apply {
                put("persona", "M")
                put("action", "2")
                put("primaryBP", customerNumber)
                put("secondaryBP", SharedUser.getLoggedInBPNumber())
                put("relationshipType", "ZLINK")
                put("role", "LNKACT")
            }
            put("extension", extension)
            put("account", accountArray)
        }
        val URL = "https://api.utility.example/Service/api/1/Account/DeLinkAccount"
        makePostRequest(URL, requestTag, map)
    }

    fun validateAddress(
        requestTag: String,
        addressType: Int,
        houseNumber: String,
        poBox: String,
        apartmentNumber: String,
        street: String,
        city: String,
        region: String,
        country: String,
        postalCode: String
    ) {
        // Every key is always present, even when the value is an empty string. addressType is sent
        // as an Int.
        val map = HashMap<String, Any>().apply {
            put("addressType", addressType)
            put("apartmentNumber", apartmentNumber)
            put("city", city)
            put("country", country)
            put("houseNumber", houseNumber)
            put("poBox", poBox)
            put("postalCode", postalCode)
            put("region", region)
            put("street", street)
        }
        val URL = "https://api.utility.example/sapadapterapi/api/1/account/ValidateAddress"
        makePostRequest(URL, requestTag, map)
    }

    fun validateDQMAddress(
        requestTag: String,
        addressType: Int,
        houseNumber: String,
        poBox: String,
        apartmentNumber: String,
        street: String,
        city: String,
        region: String,
        country: String,
        postalCode: String,
        selectedLine: String
    ) {
        // Same body as validateAddress plus selectedLine, sent to the DQM variant of the endpoint.
        val map = HashMap<String, Any>().apply {
            put("addressType", addressType)
            put("apartmentNumber", apartmentNumber)
            put("city", city)
            put("country", country)
            put("houseNumber", houseNumber)
            put("poBox", poBox)
            put("postalCode", postalCode)
            put("region", region)
            put("street", street)
            put("selectedLine", selectedLine)
        }
        val URL = "https://api.utility.example/sapadapterapi/api/1/account/ValidateAddressDQM"
        makePostRequest(URL, requestTag, map)
    }

    fun validateDQMAddressDE(
        requestTag: String,
        address1: String,
        address2: String,
        postalCode: String,
        city: String,
        country: String,
        state: String,
        data: ValidateMailingAddressData? = null
    ) {
        // The keys depend on data?.addressType. "1" sends the po_box_* keys; "2" or "3" sends an
        // empty map; anything else, including a null data, sends street/building keys. For
        // example, with data = null the comparison is null == "1", which is false, so address1
        // becomes "street".
        val map = HashMap<String, Any>().apply {
            if (data?.addressType == "1") {
                // Inside this branch data is non-null, so the poBox comes from data, while the
                // zip, city, country and state still come from the parameters.
                put("po_box_number", data?.poBox ?: "")
                put("po_box_zipcode", postalCode)
                put("po_box_city", city)
                put("po_box_country", country)
                put("po_box_state", state)
            } else if (data?.addressType == "2" || data?.addressType == "3") {

            } else {
                put("street", address1)
                put("building", address2)
                put("zipcode", postalCode)
                put("city", city)
                put("country", country)
                put("state", state)
            }
        }
        val URL = "https://api.utility.example/Service/api/1/DQM"
        makePostRequest(URL, requestTag, map)
    }

    fun validateMixedDQMAddressDE(
        requestTag: String, address1: String, address2: String, postalCode: String, city: String,
        country: String, state: String, data: ValidateMailingAddressData? = null,
        addressSelection: String = "", newUnit: String = "",
        data1: ValidateMailingAddressData? = null
    ) {
        // The base keys are read from data, not from the address parameters. When data is null,
        // each of them is an empty string.
        val map = HashMap<String, Any>().apply {
            val jsonArray = JSONArray()
            put("addressType", data?.addressTypeStr() ?: "")
            put("city", data?.city ?: "")
            put("country", data?.country ?: "")
            put("state", data?.state ?: "")
            put("zipcode", data?.postalCode ?: "")
            // suggestionReply is always an empty JSON array.
            put("suggestionReply", jsonArray)
            // For addressType "2", each line is taken either from data or from the suggestion in
            // data1. If data1's sugg_addr_range_type is "unit" (case-insensitive), addressLine2
            // keeps data's cmrOrUnit; if it is "prim", addressLine1 keeps data's pscBox. For
            // example, "PRIM" gives addressLine1 from data and addressLine2 from data1.
            if (data?.addressType == "2") { // Setting value for Military address
                if (data1 != null) {
                    if (data1.sugg_addr_range_type.equals("unit", true)) {
                        put("addressLine2", data?.cmrOrUnit.clean())
                    } else {
                        put("addressLine2", data1.cmrOrUnit.clean())
                    }

                    if (data1.sugg_addr_range_type.equals("prim", true)) {
                        put("addressLine1", data?.pscBox.clean())
                    } else {
                        put("addressLine1", data1.pscBox.clean())
                    }
                } else {
                    put("addressLine2", data?.cmrOrUnit ?: "")
                    put("addressLine1", data?.pscBox ?: "")
                }
                // HashMap.put replaces an existing key, so these three puts override the
                // addressType, city and state written above with MI, apoFpo and AeApAa.
                put("addressType", "MI")
                put("city", data?.apoFpo ?: "")
                put("state", data?.AeApAa ?: "")
            } else if (data?.addressType == "0") {
                put("addressLine1", data?.street.clean())
                // When addressLine2 is reported non-empty it gets the prefix, so "4B" becomes
                // "Unit 4B"; otherwise the bare word "Unit" is sent.
                if (data?.addressLine2.isNonEmptyString().parse()) {
                    put("addressLine2", "Unit ${data?.addressLine2}")
                } else {
                    put("addressLine2", "Unit")
                }
            } else if (data?.addressType == "1") {
                // Only addressType "1" gets a single address line. Any type other than "0", "1" or
                // "2" sends just the base keys.
                put("addressLine1", data?.po_box_number.clean())
            }
        }
        val URL = "https://api.utility.example/Service/api/1/DQMMixed"
        makePostRequest(URL, requestTag, map)
    }

    fun updateCISPaperlessBilling(
        requestTag: String,
        accountNumber: String,
        bpNumber: String,
        paperless: Boolean
    ) {

        val map = HashMap<String, Any>().apply {
            put("customerNumber", bpNumber)
            put("accountNumber", accountNumber)
            // The flag is sent as the integer 1 or 0, not as a boolean.
            put("paperless", if (paperless) 1 else 0)

        }
        val URL = "https://api.utility.example/sapadapterapi/api/1/account/SetAccountPaperless"
        makePostRequest(URL, requestTag, map)
    }
    fun updateCISMailingAddress(
        careOf:String,
        requestTag: String,
        id: String,
        addressType: Int,
        houseNumber: String,
        poBox: String,
        apartmentNumber: String,
        street: String,
        city: String,
        regionCode: String,
        countryCode: String,
        postalCode: String,
        bpNumber: String,
        accountNumbers: List<String>
    ) {
        // Turns the form fields into three address lines, choosing the layout by addressType.
        // Every account number in the list goes into one JSON array, in list order.
        val map1 = HashMap<String, Any>().apply {
            val accountNumberArray = JSONArray().apply {
                accountNumbers.forEach {
                    put(it)
                }
            }
            put("accountNumbers", accountNumberArray)
            if (addressType == 0) {
                // Splits at the first space only. "12 A Rear" gives address1 "12" and address2 "A
                // Rear", and "12" alone gives address2 "".
                val addresses = houseNumber.trim().split(" ", limit = 2)
                if (addresses.isNotEmpty()) {
                    put("address1", addresses[0])
                } else {
                    put("address1", "")
                }

                if (addresses.size > 1) {
                    put("address2", addresses[1])
                } else {
                    put("address2", "")
                }
                put("address3", street)
            }
            else if (addressType == 2) {
                // Adds PSC_TEXT and a space in front of houseNumber, and BOX_TEXT and a space in
                // front of street, unless the text is already there, so prefixed input is not
                // prefixed twice.
                put("address1", if (houseNumber.contains(ValidateMailingAddressData.PSC_TEXT)) houseNumber else
                    ValidateMailingAddressData.PSC_TEXT + " " + houseNumber)
                put("address2", if (!street.contains(ValidateMailingAddressData.BOX_TEXT)) ValidateMailingAddressData.BOX_TEXT + " " + street else street)
                put("address3", apartmentNumber)
            }
            else {
                // Type 1 sends poBox with POBOX_TEXT removed and then cleaned. Every other type,
                // including 3, sends houseNumber as address1.
                put(
                    "address1",
                    if (addressType == 1) poBox.replace(
                        ValidateMailingAddressData.POBOX_TEXT,
                        ""
                    ).clean() else houseNumber
                )
                put("address2", street)
                put("address3", apartmentNumber)
            }
            put("addressType", addressType)
            put("city", city)
            put("country", countryCode)
            put("customerNumber", bpNumber)
            // personaId is 1 here and 0 in updateForeignMailingAddress; that value is the main
            // difference between the two bodies.
            put("personaId", 1)
            put("extension", JSONObject())
            put("postalCode", postalCode)
            put("state", regionCode)
            put("uuiId", id)
            put("inCareOf", careOf)
        }

        // Only addressType 3 goes to the Service endpoint that updateForeignMailingAddress also
        // uses. Every other type goes to the account management endpoint.
        if(addressType== 3){
            val URL = "https://api.utility.example/Service/api/1/Account/UpdateMailingAddress"
            makePostRequest(URL, requestTag, map1)
        }else {
            val URL =
                "https://api.utility.example/accountmanagementapi/api/1/Accounts/Mailingaddress/Update"
            makePostRequest(URL, requestTag, map1)
        }
    }

    fun updateForeignMailingAddress(
        careOf: String,
        requestTag: String,
        id: String,
        addressType: Int,
        houseNumber: String,
        poBox: String,
        apartmentNumber: String,
        street: String,
        city: String,
        regionCode: String,
        countryCode: String,
        postalCode: String,
        bpNumber: String,
        accountNumbers: List<String>
    ) {
        // Same keys as updateCISMailingAddress, but the text is not prefixed or split. Type 1
        // sends poBox unchanged, and the request always goes to the Service endpoint.
        val map1 = HashMap<String, Any>().apply {
            val accountNumberArray = JSONArray().apply {
                accountNumbers.forEach {
                    put(it)
                }
            }
            put("accountNumbers", accountNumberArray)
            put("address1", if (addressType == 1) poBox else houseNumber)
            put("address2", street)
            put("address3", apartmentNumber)
            put("addressType", addressType)
            put("city", city)
            put("country", countryCode)
            put("customerNumber", bpNumber)
            put("personaId", 0)
            put("extension", JSONObject())
            put("postalCode", postalCode)
            put("state", regionCode)
            put("uuiId", id)
            put("inCareOf", careOf)
        }
        val URL = "https://api.utility.example/Service/api/1/Account/UpdateMailingAddress"
        makePostRequest(URL, requestTag, map1)
    }
    fun updatePaperlessBilling(
        requestTag: String,
        accountNumber: String,
        userId: String,
        enable: Boolean
    ) {
        // The array holds one entry, so only one account's paperless setting changes per call.
        val json = JSONArray().apply {
            put(JSONObject().apply {
                put("isEnable", enable)
                put("accountNumber", accountNumber)
            })
        }

        val map = HashMap<String, Any>().apply {
            put("extension", JSONObject().apply {
                // The email comes from the logged-in user and goes through clean, so it is still
                // sent when the user or email is null. The medium is fixed to MAIL.
                put("email", SharedUser.getLogInUser()?.email.clean())
                put("medium", "MAIL")
            })
            put("setPaperless", json)
        }
        val URL =
            "https://api.utility.example/accountmanagementapi/api/1/Accounts/SetPaperlessByAccountNumber"
        makePostRequest(URL, requestTag, map)
    }
    fun getBillFormat(requestTag: String, accountNumber: String, customerNumber: String) {
        val map = HashMap<String, Any>().apply {
            put("accountNumber", accountNumber)
            put("customerNumber", customerNumber)
        }
        val URL = "https://api.utility.example/sapadapterapi/api/1/account/GetBillFormat"
        makePostRequest(URL, requestTag, map)
    }
    fun setAsDefault(requestTag: String, accountNumber: String, userId: String) {
        // Sends the account number unchanged, together with the current language code.
        // setAsDefaultRegister instead uses the lower-case "uuid" key, pads the number, and posts
        // to a different endpoint.
        val map = HashMap<String, Any>().apply {
            put("uuId", userId)
            put("accountNumber", accountNumber)
            put("languageCode", Utility.getLanguageCode())
        }
        val URL = "https://api.utility.example/accountmanagementapi/api/1/Accounts/SetDefault"
        makePostRequest(URL, requestTag, map)
    }
    fun setAsDefaultRegister(requestTag: String, accountNumber: String, userId: String) {
        val map = HashMap<String, Any>().apply {
            put("uuid", userId)
            put("accountNumber", accountNumber.makeFixedLengthAccountNumber())
        }
        val URL = "https://api.utility.example/Service/api/1/FromDb/SetDefault"
        makePostRequest(URL, requestTag, map)
    }
    fun linkAccount(
        requestTag: String,
        accountNumber: String,
        taxServiceZipCode: String,
        idNumber: String,
        idType: String
    ) {
        // taxServiceZipCode is sent as zipCode and idNumber as IdLastFour, and actionCode is
        // always 1.
        val map = HashMap<String, Any>().apply {
            put("lookupAccountNumber", accountNumber)
            put("zipCode", taxServiceZipCode)
            put("IdLastFour", idNumber)
            put("IdType", idType)
            put("actionCode", 1)
        }
        val URL = "https://api.utility.example/Service/api/1/account/LinkAccount"
        makePostRequest(URL, requestTag, map)
    }
    fun getMeterInfo(requestTag: String, accountNumber: String) {
        val map = HashMap<String, Any>().apply {
            put("accountNumber", accountNumber)
        }
        val URL = "https://api.utility.example/Service/api/1/FromDb/GetAccountDetailsFromSSA?"
        // A GET request that still passes a map holding the account number, like
        // getAccountOverviewDetails.
        makeGetRequest(URL, requestTag, map)
    }
    fun updateMailingAddress(requestTag: String, params: HashMap<String, Any>) {
        val URL = "https://api.utility.example/accountmanagementapi/api/1/Accounts/setMailingAddress"
        // The map built by the caller is forwarded unchanged, so the caller decides every key.
        makePostRequest(URL, requestTag, params)
    }
    fun updateHomeGenerator(
        requestTag: String,
        params: HashMap<String, Any>
    ) {
        // Also forwards the caller's map unchanged, but to the Service SetMailingAddress endpoint,
        // not to the account management one.
        val URL = "https://api.utility.example/Service/api/1/account/SetMailingAddress"
        makePostRequest(URL, requestTag, params)
    }

    fun postNickName(requestTag: String, accountNumber: String, nickName: String, id: String) {
        val map = HashMap<String, Any>().apply {
            put("nickName", nickName)
            put("accountNumber", accountNumber)
            put("uuId", id)
        }
        val URL = "https://api.utility.example/accountmanagementapi/api/1/Accounts/NickName"
        makePostRequest(URL, requestTag, map)
    }

    fun setBillFormat(requestTag: String, accountNumber: String, customerNumber: String, bfsEligible: Boolean) {
        val map = HashMap<String, Any>().apply {
            put("accountNumber", accountNumber)
            put("customerNumber", customerNumber)
            // Eligibility is sent as the integer 1 or 0, while sendBillFormatEmail sends its
            // action as the string "1" or "0".
            put("isBFSEligible", if (bfsEligible) 1 else 0)
        }
        val URL = "https://api.utility.example/sapadapterapi/api/1/account/SetBillFormat"
        makePostRequest(URL, requestTag, map)
    }

    fun sendBillFormatEmail(
        requestTag: String,
        accountNumber: String,
        sendAction: Boolean,
        primaryEmail: String,
        street: String,
        city: String,
        state: String,
        zip: String
    ) {
        val map = HashMap<String, Any>().apply {
            put("accountNumber", accountNumber)
            // The user id and full name come from the logged-in user; with no user, clean and
            // orEmpty make them empty values, so the keys are still sent.
            put("userId", SharedUser.getLogInUser()?.id.clean())
            put("fullName", SharedUser.getLogInUser()?.getFullName().orEmpty())
            put("primaryEmail", primaryEmail)
            put("street", street)
            put("city",city)
            put("state", state)
            put("zip", zip)
            put("action", if (sendAction) "1" else "0")
        }
        val URL =  "https://api.utility.example/configurationapi/api/1/Common/BillFormatSendEmail"
        makePostRequest(URL, requestTag, map)
    }

}
