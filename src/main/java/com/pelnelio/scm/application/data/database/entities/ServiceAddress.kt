/*
 * Models one customer service account, with its service address, contact details, mailing address
 * and meters, and builds instances from several JSON response shapes. Each companion mapper
 * creates a fresh ServiceAddress and copies only the keys its response shape carries, so any field
 * a mapper does not touch keeps its declared default. mapWithJSONNewDe is the richest path. It
 * copies profile-level data (name, phones, emails, birth date, inactive accounts) onto every
 * account entry, and it stores the meters and the mailing address as JSON text in listOfMeters and
 * mailingAddress. The @SerializedName keys let Gson read and write the same object, and
 * Serializable lets it pass through Java serialization.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.usage.model.Meter

import java.io.Serializable
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ServiceAddress : Serializable {
    @SerializedName("ebillPopUpFlag")
    var ebillPopUpFlag: Boolean = false
    @SerializedName("AmiFlag")
    var isAmiFlag: Boolean = false
    @SerializedName("IsDefaultAccount")
    var isDefaultAccount: Boolean = false
    var isEmailNotEqual: Boolean = false
    var isLocalDefault: Boolean = false
    @SerializedName("isNew")
    var isNew: Boolean = false
    @SerializedName("isPIPPAcct")
    var isPIPPAcct: Boolean = false
    @SerializedName("latitude")
    var latitude: Double = 0.0
    @SerializedName("longitude")
    var longitude: Double = 0.0
    @SerializedName("PaperLess")
    var paperLess: Boolean = false
    /**
     * Filled only by mapWithValidatedJSON, from its secondaryBp key after clean.
     */
    var secondaryBp: String = ""
    /**
     * Holds a JSON object serialized to text by mapWithJSONNewDe and
     * transformDataForAccountOverview, not a display string. Its keys (address1, address2, city,
     * state, postalCode, nickName) are the same ones mapWithJSON(JSONObject) reads from a flat
     * object.
     */
    @SerializedName("mailingAddress")
    var mailingAddress: String = ""
    @SerializedName("AccountClass")
    var accountClass: String = ""
    @SerializedName("PaperLessStatus")
    var paperLessStatus: String = ""
    /**
     * moveInDate and moveOutDate are copied as cleaned text only by mapWithValidatedJSON; no date
     * parsing is applied to them.
     */
    var moveInDate: String = ""
    var moveOutDate: String = ""
    @SerializedName("FirstName")
    var firstName: String = ""
    @SerializedName("MiddleName")
    var middleName: String = ""
    @SerializedName("LastName")
    var lastName: String = ""
    @SerializedName("Email")
    var email: String = ""
    @SerializedName("SecondaryEmail")
    var secondaryEmail: String = ""
    @SerializedName("MobilePhone")
    var mobilePhone: String = ""
    @SerializedName("SecondaryPhone")
    var secondaryPhone: String = ""
    @SerializedName("ServiceAccountNumber")
    var serviceAccountNumber: String = ""
    @SerializedName("customerNumber")
    var customerNumber: String = ""
    @SerializedName("Address1")
    var address1: String = ""
    @SerializedName("Address2")
    var address2: String = ""
    @SerializedName("Address3")
    var address3: String = ""
    @SerializedName("City")
    var city: String = ""
    @SerializedName("State")
    var state: String = ""
    @SerializedName("StateAbbr")
    var stateAbbr: String = ""
    @SerializedName("Country")
    var country: String = ""
    @SerializedName("CountryAbbr")
    var countryAbbr: String = ""
    @SerializedName("ZipCode")
    var zipCode: String = ""
    @SerializedName("AccountNickName")
    var accountNickName: String = ""
    @SerializedName("PremiseNumber")
    var premiseNumber: String = ""
    /**
     * The default is -1, but mapWithJSON overwrites it with optLong, which yields 0 when the key
     * is absent.
     */
    @SerializedName("PremiseId")
    var premiseId: Long = -1
    @SerializedName("accountType")
    var accountType: Int = -1
    @SerializedName("customerType")
    var customerType: Int = -1
    /**
     * mapWithJSON reads this with optInt and no fallback, so a missing status becomes 0 rather
     * than -1.
     */
    @SerializedName("status")
    var status: Int = -1
    @SerializedName("accountId")
    var accountId: Long = -1
    @SerializedName("customerName")
    var customerName: String = ""
    @SerializedName("coAppName")
    var coAppName: String = ""
    @SerializedName("Device")
    var device: String = ""
    @SerializedName("NetMetering")
    var netMetering: String = ""
    @SerializedName("Contract")
    var contract: String = ""
    /**
     * JSON array text that Gson produces from the Meter list in mapWithJSONNewDe; an entry without
     * conDev meters gets "[]".
     */
    @SerializedName("MeterList")
    var listOfMeters: String = ""
    @SerializedName("closingDate")
    var closingDate: String = ""
    /**
     * Defaults to true, but mapWithJSONNewDe sets it from accountActive, so a missing flag on that
     * path yields false.
     */
    @SerializedName("isActive")
    var isActive: Boolean = true
    /**
     * Bulleted text of inactive accounts. mapWithJSONNewDe copies the same string onto every
     * address built from one response.
     */
    @SerializedName("InvalidAccounts")
    var invalidAccounts: String = ""
    @SerializedName("DateOfBirth")
    var dateOfBirth: String = ""
    /**
     * Reads customerType, not accountType. A value of 1 gives Residential and 2 gives Commercial;
     * the default -1 or any other value gives an empty label.
     */
    val accountTypeLabel: String
        get() {
        return if (this.customerType == 1) "Residential" else if (this.customerType == 2) "Commercial" else ""
    }

    /**
     * The role getters compare roleId with fixed numbers, so with roleId at its default -1 all
     * three are false.
     */
    val isCoApplicant: Boolean
        get() {
        return this.roleId == 3
    }

    /**
     * True for roleId 5 or 6; getRoleId maps "Guest User" to 5.
     */
    val isGuest: Boolean
        get() {
        return this.roleId == 5 || this.roleId == 6
    }

    val isOwner: Boolean
        get() {
        return this.roleId == 1
    }

    /**
     * Builds "address1 address2[, address3], city, state zipCode", passing each part through
     * parseString. address3 brings its own leading comma only when it is non-empty, but address2
     * has no such guard. With address2 and address3 both empty, the result is "A , city, state
     * zip", with a space before the first comma.
     */
    override fun toString(): String {
        val address1 = this.address1.parseString()
        var address2 = ""
        var address3 = ""
        if (this.address2.isNonEmptyString()) {
            address2 = this.address2.parseString()
        }
        if (this.address3.isNonEmptyString()) {
            // Example: with address3 "X", this produces ", X", and the whole line becomes "A B, X,
            // city, state zip".
            val sb = StringBuilder()
            sb.append(", ")
            sb.append(this.address3.parseString())
            address3 = sb.toString()
        }
        val city = this.city.parseString()
        val state = this.state.parseString()
        val zipCode = this.zipCode.parseString()
        return "$address1 $address2$address3, $city, $state $zipCode"
    }

    /**
     * Defaults are -1 and empty. mapWithJSON reads roleId as a number, while mapWithJSONNewDe
     * derives it from the role text through getRoleId.
     */
    var roleId = -1
    var roleName = ""

    companion object {
        /**
         * Maps each element in order. Elements that are not JSON objects are skipped rather than
         * causing a failure, so the result can be shorter than the input array.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<ServiceAddress> {
            val serviceAddresses: ArrayList<ServiceAddress> = ArrayList()
            val length = jsonArray.length()
            var i = 0
            while (i < length) {
                val jsonObject: JSONObject? = jsonArray.optJSONObject(i)
                if (jsonObject != null) {
                    serviceAddresses.add(mapWithJSON(jsonObject))
                }
                i++
            }
            return serviceAddresses
        }

        /**
         * Reads a flat account object. The address parts come from a nested serviceAddress object
         * when one exists, and otherwise from the same top-level object.
         */
        fun mapWithJSON(jsonObject: JSONObject): ServiceAddress {
            val serviceAddress = ServiceAddress()
            // The account number is cleaned and then passed through makeFixedLengthAccountNumber;
            // every mapper here that reads an account number from JSON applies the same step.
            serviceAddress.serviceAccountNumber = jsonObject.optString("accountNumber").clean().makeFixedLengthAccountNumber()
            serviceAddress.customerNumber = jsonObject.optString("customerNumber")
            serviceAddress.roleId = jsonObject.optInt("roleId", -1)
            serviceAddress.roleName = jsonObject.optString("roleName", "")
            // has() alone does not decide the source. If serviceAddress exists but is not an
            // object, optJSONObject returns null and the code falls back to the top-level object.
            val keyPartnerAccountJSON = if (jsonObject.has("serviceAddress")) {
                jsonObject.optJSONObject("serviceAddress")
            } else {
                null
            }
            val keyPartnerAddressJson = if (keyPartnerAccountJSON == null) jsonObject else keyPartnerAccountJSON
            serviceAddress.address1 = keyPartnerAddressJson.optString("address1")
            serviceAddress.address2 = keyPartnerAddressJson.optString("address2")
            serviceAddress.city = keyPartnerAddressJson.optString("city")
            serviceAddress.state = keyPartnerAddressJson.optString("state")
            serviceAddress.stateAbbr = keyPartnerAddressJson.optString("stateAbbr")
            serviceAddress.country = keyPartnerAddressJson.optString("country")
            serviceAddress.countryAbbr = keyPartnerAddressJson.optString("countryAbbr")
            serviceAddress.zipCode = keyPartnerAddressJson.optString("postalCode")
            serviceAddress.accountNickName = keyPartnerAddressJson.optString("nickName")
            // The account is the default if either key is true; if both are absent or false, the
            // result is false.
            serviceAddress.isDefaultAccount = if (jsonObject.optBoolean("default") || jsonObject.optBoolean("isDefault")
            ) {
                true
            } else {
                false
            }
            serviceAddress.paperLess = jsonObject.optBoolean("isPaperless")
            serviceAddress.premiseNumber = jsonObject.optString("premiseNumber")
            serviceAddress.premiseId = jsonObject.optLong("premiseId")
            serviceAddress.accountType = jsonObject.optInt("accountType", -1)
            serviceAddress.customerType = jsonObject.optInt("customerType", -1)
            serviceAddress.status = jsonObject.optInt("status")
            serviceAddress.premiseId = jsonObject.optLong("premiseId")
            // A missing accountId becomes 0 through optLong, replacing the field's -1 default.
            serviceAddress.accountId = jsonObject.optLong("accountId")
            // The nickname falls back to the top-level nickName when the address source had none.
            // When the source already is the top-level object, this simply reads the same key
            // again.
            if (!serviceAddress.accountNickName.isNonEmptyString()) {
                serviceAddress.accountNickName = jsonObject.optString("nickName")
            }
            serviceAddress.customerName = jsonObject.optString("customerName")
            serviceAddress.coAppName = jsonObject.optString("coAppName")
            // The coordinates change only when their key is present and otherwise stay 0.0. A
            // present but non-numeric value gives NaN from optDouble.
            if (jsonObject.has("latitude")) {
                serviceAddress.latitude = jsonObject.optDouble("latitude")
            }
            if (jsonObject.has("longitude")) {
                serviceAddress.longitude = jsonObject.optDouble("longitude")
            }
            serviceAddress.mailingAddress = jsonObject.optString("mailingAddress")
            return serviceAddress
        }

        // Every address type currently maps to 0.
        private fun getAddressType(addressType: String): Int {
            var addressTypeNo = 0
            val objAddType = addressType
            val hashCode = objAddType.hashCode()
            if (hashCode == -1416125171) {
                if (objAddType == "military") {
                }
            } else if (hashCode == -677557616) {
                if (objAddType == "forigen") {
                }
            } else if (hashCode == 2657) {
                if (objAddType == "ST") {
                }
            } else if (hashCode == 106838892 && objAddType == "pobox") {
            }
            return addressTypeNo
        }

        /**
         * Turns a role label from mapWithJSONNewDe into a roleId. Matching is exact and
         * case-sensitive. Any unlisted label, including an empty one, gives 0, which none of the
         * role getters treat as a role.
         */
        private fun getRoleId(role: String): Int {
            return when (role) {
                "Guest User" -> 5
                "Guest Admin" -> 37
                "Co-Applicant" -> 3
                "Owner" -> 1
                "Landlord" -> 2
                "Link User" -> 38
                else -> 0
            }
        }

        /**
         * Reads only the first element of the array, and that element must be a JSON object.
         * Otherwise the non-null assertion throws NullPointerException before any mapping happens.
         */
        @Throws(JSONException::class)
        fun mapWithJSONDE(jsonArray: JSONArray): java.util.ArrayList<ServiceAddress> {
            return mapWithJSONNewDe(jsonArray.optJSONObject(0)!!)
        }

        /**
         * Builds one ServiceAddress for each entry of zbpMaintRegEnroll_nav.results whose
         * accountType is MM. Each one combines the profile-level fields of the outer object with
         * the account-level fields of its entry. A missing nav object or results array gives an
         * empty list.
         */
        @Throws(JSONException::class)
        fun mapWithJSONNewDe(jsonObject: JSONObject): java.util.ArrayList<ServiceAddress> {
            val serviceAddressList = java.util.ArrayList<ServiceAddress>()
            val invalidAccounts = StringBuilder()
            // Example: inActiveAccounts ["a","b"] builds "\n•a\n\n•b\n"; an absent array leaves
            // the text empty.
            val inActiveAccounts = jsonObject.optJSONArray("inActiveAccounts") ?: JSONArray()
            for (i in 0 until inActiveAccounts.length()) {
                invalidAccounts.append("\n•")
                invalidAccounts.append(inActiveAccounts.get(i))
                invalidAccounts.append("\n")
            }
            val dob = jsonObject.optString("dateOfBirth").clean()
            val primaryPhoneJSONObject = jsonObject.optJSONObject("primaryPhone") ?: JSONObject()
            val secondaryPhoneJSONObject = jsonObject.optJSONObject("secondaryPhone") ?: JSONObject()
            val mobilePhone = primaryPhoneJSONObject.optString("phoneNumber")
            val secondaryPhone = secondaryPhoneJSONObject.optString("phoneNumber")
            val lastName = jsonObject.optString("lastName")
            val firstName = jsonObject.optString("firstName")
            // Both emails are cleaned and lowercased with Locale.ROOT, so the result does not
            // depend on the device locale.
            val email = jsonObject.optString("primaryEmail").clean().lowercase(Locale.ROOT)
            val secondaryEmail = jsonObject.optString("secondaryEmail").clean().lowercase(Locale.ROOT)
            var isEmailNotEqual = false
            var finalEmail = email
            // If the logged-in user has a cdcEmail that differs from the primary email (ignoring
            // case), the cdcEmail wins and isEmailNotEqual is set on every address. That cdcEmail
            // is cleaned but not lowercased. If cdcEmail is empty, the primary email is kept and
            // the flag stays false.
            if (SharedUser.logInUser?.cdcEmail.isNonEmptyString()) {
                if (!email.clean().equals(SharedUser.logInUser?.cdcEmail.clean(), true)) {
                    isEmailNotEqual = true
                    finalEmail = SharedUser.logInUser?.cdcEmail.clean()
                }
            }
            val addressObj =
                jsonObject.optJSONObject("zbpMaintRegEnroll_nav") ?: JSONObject()
            val addressArray = addressObj.optJSONArray("results")
            if (addressArray != null) {
                for (k in 0..addressArray.length() - 1) {
                    val jsonObj = addressArray.optJSONObject(k)
                    // Entries with any other accountType are skipped entirely. The comparison
                    // ignores case, so "mm" also matches.
                    if (jsonObj.optString("accountType").equals("MM", true)) {
                        val serviceAddress = ServiceAddress()
                        serviceAddress.dateOfBirth = dob
                        serviceAddress.isEmailNotEqual = isEmailNotEqual
                        serviceAddress.invalidAccounts = invalidAccounts.toString()
                        serviceAddress.mobilePhone = mobilePhone
                        serviceAddress.secondaryPhone = secondaryPhone
                        serviceAddress.firstName = firstName
                        serviceAddress.lastName = lastName
                        // Example: first name "ACME" and last name "ACME" give "ACME", while first
                        // X and last Y give "X Y". The comparison uses the cleaned values, but the
                        // output keeps the raw ones.
                        serviceAddress.customerName =
                            if (serviceAddress.firstName.clean() == serviceAddress.lastName.clean()
                            ) serviceAddress.firstName else serviceAddress.firstName + " " + serviceAddress.lastName
                        serviceAddress.email = finalEmail
                        serviceAddress.secondaryEmail = secondaryEmail
                        serviceAddress.serviceAccountNumber =
                            jsonObj.optString("account").clean().makeFixedLengthAccountNumber()
                        serviceAddress.premiseNumber = jsonObj.optString("premiseNumber")
                        serviceAddress.customerNumber = jsonObj.optString("primaryBP")
                        serviceAddress.accountNickName = jsonObj.optString("nickName")
                        // roleId is derived from the role text, while roleName keeps that text
                        // unchanged.
                        serviceAddress.roleId =
                            getRoleId(jsonObj.optString("role", ""))
                        // isPIPPAcct, isActive and paperLess each compare a text flag with y,
                        // ignoring case, so a missing flag or any other value gives false.
                        serviceAddress.isPIPPAcct =
                            jsonObj.optString("isPIPPAcct").clean().equals(
                                "y",
                                true
                            )
                        serviceAddress.isNew = jsonObj.optBoolean("isNew", false)
                        serviceAddress.roleName = jsonObj.optString("role", "")
                        serviceAddress.isActive =
                            jsonObj.optString("accountActive").equals("Y", true)
                        // Reformats closingDate from "MM/dd/yyyy hh:mm:ss" to "MM/dd/yyyy",
                        // dropping the time part.
                        serviceAddress.closingDate = SCMDateUtils.convertStringToGivenDateFormat(jsonObj.optString("closingDate"), "MM/dd/yyyy hh:mm:ss", "MM/dd/yyyy")
                        serviceAddress.ebillPopUpFlag = jsonObj.optBoolean("ebillPopUpFlag")
                        serviceAddress.paperLessStatus = jsonObj.optString("ebillStatus")
                        // paperLessStatus keeps the raw ebillStatus text, while paperLess reduces
                        // it to a boolean.
                        serviceAddress.paperLess =
                            jsonObj.optString("ebillStatus").equals(
                                "y",
                                true
                            )
                        serviceAddress.accountClass = jsonObj.optString("accountClass")
                        // Any accountClass other than Utility.DOMESTIC_CODE, including an empty
                        // one, gives customerType 2, which accountTypeLabel shows as Commercial.
                        serviceAddress.customerType =
                            if (jsonObj.optString("accountClass").equals(
                                    Utility.DOMESTIC_CODE,
                                    true
                                )
                            ) 1 else 2
                        val serviceAdressObj =
                            jsonObj.optJSONObject("serviceAddress") ?: JSONObject()
                        // houseNum2 goes to address3 and street goes to address2, so toString
                        // renders "houseNum1 street, houseNum2, city, state zip".
                        serviceAddress.address1 = serviceAdressObj.optString("houseNum1")
                        serviceAddress.address3 = serviceAdressObj.optString("houseNum2")
                        serviceAddress.address2 = serviceAdressObj.optString("street")
                        serviceAddress.city = serviceAdressObj.optString("city")
                        serviceAddress.state = serviceAdressObj.optString("state")
                        serviceAddress.stateAbbr = serviceAdressObj.optString("stateAbbr")
                        serviceAddress.country = serviceAdressObj.optString("country")
                        serviceAddress.countryAbbr = serviceAdressObj.optString("countryAbbr")
                        serviceAddress.zipCode = serviceAdressObj.optString("zipCode")
                        serviceAddress.isDefaultAccount =
                            if (jsonObj.optBoolean("default") || jsonObj.optBoolean("isDefault")) true else false
                        // When the results array has exactly one entry, that entry becomes the
                        // default whatever its flags say. The count includes non-MM entries, so
                        // with two entries of which only one is MM, the flag is not forced.
                        if (addressArray.length() == 1) {
                            serviceAddress.isDefaultAccount = true
                        }
                        // Each conDev entry becomes a Meter tagged with this account's number and
                        // accountId. accountId is still -1 at this point, because this mapper
                        // never sets it.
                        val conDevArray = jsonObj.optJSONArray("conDev") ?: JSONArray()
                        val meterList = ArrayList<Meter>()
                        if (conDevArray.length() > 0) {
                            var j = 0
                            while (j < conDevArray.length()) {
                                val meterJSONObject = conDevArray.optJSONObject(j)
                                val meter = Meter()
                                meter.amiMeter = meterJSONObject.optBoolean("amiFlag")
                                meter.meterNumber = meterJSONObject.optString("contract")
                                // meterId becomes "0" when the device key is absent.
                                meter.meterId = meterJSONObject.optString("device", "0")
                                meter.accountNumber = serviceAddress.serviceAccountNumber
                                meter.accountId = serviceAddress.accountId
                                meterList.add(meter)
                                // contract, device and netMetering are overwritten by every entry
                                // that has both a non-empty contract and a non-empty device, so
                                // the last such entry wins. If there is no such entry, they stay
                                // empty.
                                if (meterJSONObject.optString("contract").isNonEmptyString() &&
                                    meterJSONObject.optString("device").isNonEmptyString()
                                ) {
                                    serviceAddress.contract = meterJSONObject.optString("contract")
                                    serviceAddress.device = meterJSONObject.optString("device")
                                    serviceAddress.netMetering = meterJSONObject.optString("netMetering")
                                }
                                j++
                            }
                        }
                        val gson = Gson()
                        val json = gson.toJson(meterList)
                        serviceAddress.listOfMeters = json
                        // The AMI flag reflects only the first meter; with no meters it is false.
                        serviceAddress.isAmiFlag =
                            meterList.firstOrNull()?.amiMeter ?: false
                        // The mailing address is rebuilt as a flat JSON object and stored as text
                        // in mailingAddress.
                        val mailingAddressObj =
                            jsonObj.optJSONObject("mailingAddress") ?: JSONObject()
                        val joServiceAdress = JSONObject()
                        joServiceAdress.put("city", mailingAddressObj.optString("city"))
                        joServiceAdress.put(
                            "country",
                            mailingAddressObj.optString("country")
                        )
                        val mailingType = mailingAddressObj.optString("mailingAddrType")
                        if (mailingType == "IN") {
                            val intAddrLineObj =
                                mailingAddressObj.optJSONObject("internationAddr") ?: JSONObject()
                            joServiceAdress.put("address1", intAddrLineObj.optString("line1"))
                            joServiceAdress.put(
                                "address2",
                                intAddrLineObj.optString("line2")
                            )
                            joServiceAdress.put("address3", intAddrLineObj.optString("line3"))
                        } else {
                            joServiceAdress.put("address1", mailingAddressObj.optString("houseNum1"))
                            joServiceAdress.put(
                                "address2",
                                mailingAddressObj.optString("street")
                            )
                            joServiceAdress.put(
                                "address3",
                                mailingAddressObj.optString("houseNum2")
                            )
                        }
                        joServiceAdress.put(
                            "poBoxAdress",
                            mailingAddressObj.optString("poBoxAdress")
                        )
                        joServiceAdress.put(
                            "addressType",
                            mailingAddressObj.optString("mailingAddrType")
                        )
                        // The mailing region is stored under the key state.
                        joServiceAdress.put("state", mailingAddressObj.optString("region"))
                        joServiceAdress.put(
                            "postalCode",
                            mailingAddressObj.optString("zipCode")
                        )
                        // nickName is copied from the account entry, so the mailing JSON carries
                        // the same label as accountNickName.
                        joServiceAdress.put("nickName", jsonObj.optString("nickName"))
                        serviceAddress.mailingAddress =
                            joServiceAdress.toString()
                        serviceAddressList.add(serviceAddress)
                    }
                }
            }
            return serviceAddressList
        }

        /**
         * Maps a flat, already-validated account record. Unlike the other mappers, it cleans every
         * string it reads, and it leaves the role, default, meter and mailing fields at their
         * defaults.
         */
        fun mapWithValidatedJSON(jsonObject: JSONObject): ServiceAddress {
            val serviceAddress = ServiceAddress()
            serviceAddress.serviceAccountNumber = jsonObject.optString("accountNumber").clean().makeFixedLengthAccountNumber()
            serviceAddress.customerNumber = jsonObject.optString("bpNumber").clean()
            serviceAddress.address1 = jsonObject.optString("houseNumber").clean()
            serviceAddress.address2 = jsonObject.optString("street").clean()
            serviceAddress.city = jsonObject.optString("city").clean()
            // region fills both state and stateAbbr, just as country fills both country fields.
            serviceAddress.state = jsonObject.optString("region").clean()
            serviceAddress.stateAbbr = jsonObject.optString("region").clean()
            serviceAddress.country = jsonObject.optString("country").clean()
            serviceAddress.countryAbbr = jsonObject.optString("country").clean()
            serviceAddress.zipCode = jsonObject.optString("postalCode").clean()
            serviceAddress.moveInDate = jsonObject.optString("moveInDate").clean()
            serviceAddress.moveOutDate = jsonObject.optString("moveOutDate").clean()
            serviceAddress.premiseNumber = jsonObject.optString("premiseid").clean()
            serviceAddress.email = jsonObject.optString("eMail").clean()
            serviceAddress.mobilePhone = jsonObject.optString("mobile").clean()
            serviceAddress.firstName = jsonObject.optString("firstName").clean()
            serviceAddress.lastName = jsonObject.optString("lastName").clean()
            // Only the exact value RS gives 1. Anything else, including empty or lowercase rs,
            // gives 2 for both accountType and customerType.
            serviceAddress.accountType = if (jsonObject.optString("accountType") == "RS") 1 else 2
            serviceAddress.customerType = if (jsonObject.optString("accountType") == "RS") {
                1
            } else {
                2
            }
            serviceAddress.secondaryBp = jsonObject.optString("secondaryBp").clean()
            // For type 2, the organisation name from nameOrg1 replaces lastName, even when it is
            // empty.
            if (serviceAddress.accountType == 2) {
                serviceAddress.lastName = jsonObject.optString("nameOrg1").clean()
            }
            return serviceAddress
        }

        /**
         * Builds an address from an account overview response. The service address comes from
         * serviceAdress, while the account and customer numbers come from
         * Utility.defaultServiceAddress rather than from the JSON.
         */
        @Throws(JSONException::class)
        fun transformDataForAccountOverview(jsonObj: JSONObject): ServiceAddress {
            val serviceAddress = ServiceAddress()
            val serviceAdressObj = jsonObj.optJSONObject("serviceAdress") ?: JSONObject()
            serviceAddress.city = serviceAdressObj.optString("city")
            serviceAddress.zipCode = serviceAdressObj.optString("zipCode")
            serviceAddress.address1 = serviceAdressObj.optString("houseNum1")
            serviceAddress.address2 = serviceAdressObj.optString("street")
            serviceAddress.address3 = serviceAdressObj.optString("houseNum2")
            serviceAddress.country = serviceAdressObj.optString("country")
            serviceAddress.state = serviceAdressObj.optString("state")
            serviceAddress.serviceAccountNumber = Utility.defaultServiceAddress?.serviceAccountNumber.clean().makeFixedLengthAccountNumber()
            // customerNumber is empty when there is no default address.
            serviceAddress.customerNumber = Utility.defaultServiceAddress?.customerNumber ?: ""
            val mailingAddressObj = jsonObj.optJSONObject("mailingAddress") ?: JSONObject()
            val joServiceAdress = JSONObject()
            joServiceAdress.put("city", mailingAddressObj.optString("city"))
            joServiceAdress.put("country", mailingAddressObj.optString("country"))
            joServiceAdress.put("addressType", mailingAddressObj.optString("mailingAddrType"))
            joServiceAdress.put("state", mailingAddressObj.optString("region"))
            joServiceAdress.put("postalCode", mailingAddressObj.optString("zipCode"))
            // Here the international branch is chosen by a numeric mailingAddrType of 3; optInt
            // gives 0 for non-numeric text such as IN. poBoxAdress is added only in the other
            // branch, and nickName is never added.
            if (mailingAddressObj.optInt("mailingAddrType") == 3) {
                val intAddrLineObj = mailingAddressObj.optJSONObject("internationAddr") ?: JSONObject()
                joServiceAdress.put("address1", intAddrLineObj.optString("line1"))
                joServiceAdress.put("address2", intAddrLineObj.optString("line2"))
                joServiceAdress.put("address3", intAddrLineObj.optString("line3"))
            } else {
                joServiceAdress.put("address1", mailingAddressObj.optString("houseNum1"))
                joServiceAdress.put("address2", mailingAddressObj.optString("street"))
                joServiceAdress.put("address3", mailingAddressObj.optString("houseNum2"))
                joServiceAdress.put("poBoxAdress", mailingAddressObj.optString("poBoxAdress"))
            }
            // Stored as JSON text using the same key layout that mapWithJSONNewDe writes.
            serviceAddress.mailingAddress = joServiceAdress.toString()
            return serviceAddress
        }
    }
}
