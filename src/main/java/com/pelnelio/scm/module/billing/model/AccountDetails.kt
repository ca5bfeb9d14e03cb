/*
 * Holds one billing account's customer, contact and address fields as strings that default to
 * empty, and mapWithJSON fills them from a JSON object. The instance methods build display text
 * from these fields: a customer name chosen by accountType, an account-type label, and address
 * strings in which a non-empty poBox replaces the house number and street. createAccountData
 * copies a filled instance into an AccountData, shortening the country code and choosing name
 * fields by account type.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONObject

class AccountDetails {

    var accountNumber = ""
    var customerNumber = ""
    var addrnumber = ""
    var houseNum1 = ""
    var street = ""
    var city = ""
    var state = ""
    var country = ""
    var email = ""
    var primaryContactNumber = ""
    /**
     * mapWithJSON fills this from the same "firstName" key as firstName, so the name1 fallback in
     * getCustomerName gives a different result only when fields are set directly.
     */
    var name1 = ""
    var postCode1 = ""
    var region = ""
    var accountType = ""
    var timeZone = ""
    var nameOrg1 = ""
    var poBox = ""
    var houseNum2 = ""
    var adId = ""
    var firstName = ""
    var middleName = ""
    var lastName = ""

    /**
     * Builds a one-line address that includes the country, e.g. "12 Main St, Reno, NV, US, 89501".
     * Unlike getAddressLine1 it does not trim, so an empty houseNum1 leaves a leading space.
     */
    override fun toString(): String {
        val addressLine1 = when {
            poBox.isEmptyString() -> "$houseNum1 $street"
            else -> poBox
        }
        return "$addressLine1, $city, $region, $country, $postCode1"
    }

    /**
     * Only account types 1 and 2 produce a name; any other parsed value returns the empty string.
     * Type 1 joins the first name (or name1 when it is empty) with any middle and last names, so
     * "Ana", "" and "Ruiz" build "Ana Ruiz" before clean() runs. Type 2 uses the organisation
     * name.
     */
    fun getCustomerName(): String {
        var fullName = ""
        var type = parseInt(accountType)
        var custName: String
        when (type) {
            1 -> {
                val sb = StringBuilder()
                if (firstName.isNonEmptyString()) {
                    sb.append(firstName)
                } else {
                    sb.append(name1)
                }
                if (middleName.isNonEmptyString()) {
                    sb.append(" $middleName")
                }
                if (lastName.isNonEmptyString()) {
                    sb.append(" $lastName")
                }
                custName = sb.toString()
                fullName = custName.clean()
            }
            2 -> {
                fullName = nameOrg1.clean()
            }
        }
        return fullName
    }

    fun getAccountTypeLabel(): String {
        var label = ""
        // Unlike getCustomerName, this passes 1 as a second argument to parseInt; a value that
        // parses to anything other than 1 or 2 gives an empty label.
        var type = parseInt(accountType, 1)
        when (type) {
            1 -> {
                label = "Residential"
            }
            2 -> {
                label = "Commercial"
            }
        }
        return label
    }

    /**
     * A non-empty poBox wins outright. Otherwise the house number and street are joined and
     * trimmed, so an empty houseNum1 with street "Main St" gives "Main St".
     */
    fun getAddressLine1(): String {
        val street =
            if (poBox.isEmptyString()) "$houseNum1 ${if (street.isNonEmptyString()) street else ""}"
                .trim() else poBox
        return street
    }

    fun getAddressLine2(): String {
        return houseNum2
    }

    /**
     * Same first part as toString, but it drops the country and puts a space between region and
     * postcode, e.g. "12 Main St, Reno, NV 89501".
     */
    fun getBillingServiceAddress(): String {
        val addressLine1 = when {
            poBox.isEmptyString() -> "$houseNum1 $street"
            else -> poBox
        }
        return "${addressLine1}, $city, $region $postCode1"
    }

    companion object {
        /**
         * optString yields an empty string for an absent key, so missing JSON data leaves fields
         * empty rather than failing. The "region" key feeds both state and region.
         */
        fun mapWithJSON(jsonObject: JSONObject): AccountDetails {
            val accountDetails = AccountDetails()

            accountDetails.accountNumber = jsonObject.optString("contractAccountNumber")
            accountDetails.customerNumber = jsonObject.optString("customerNumber")
            accountDetails.addrnumber = jsonObject.optString("addressID")
            accountDetails.houseNum1 = jsonObject.optString("houseNo")
            accountDetails.street = jsonObject.optString("street")
            accountDetails.city = jsonObject.optString("city")
            accountDetails.state = jsonObject.optString("region")

            val countryKey = jsonObject.optString("countryID")
            accountDetails.country = countryKey

            accountDetails.postCode1 = jsonObject.optString("cityPostalCode")

            accountDetails.primaryContactNumber = jsonObject.optString("mobile")

            accountDetails.email = jsonObject.optString("email")
            accountDetails.region = jsonObject.optString("region")
            accountDetails.accountType = jsonObject.optString("accountType")
            accountDetails.nameOrg1 = jsonObject.optString("organizationName1")

            accountDetails.name1 = jsonObject.optString("firstName")
            accountDetails.firstName = jsonObject.optString("firstName")
            accountDetails.lastName = jsonObject.optString("lastName")
            accountDetails.middleName = jsonObject.optString("middleName")


            accountDetails.timeZone = jsonObject.optString("timeZone")


            accountDetails.poBox = jsonObject.optString("poBox")
            accountDetails.houseNum2 = jsonObject.optString("houseNum2")
            accountDetails.adId = jsonObject.optString("adId")

            return accountDetails
        }

        /**
         * Always returns a new AccountData; a null argument returns it with no fields copied.
         */
        fun createAccountData(accountDetailResult: AccountDetails?): AccountData? {
            val accountData = AccountData()

            if (accountDetailResult != null) {
                accountData.accountNumber = accountDetailResult.accountNumber
                accountData.customerNumber = accountDetailResult.customerNumber
                accountData.city = accountDetailResult.city
                accountData.region = accountDetailResult.region
                accountData.houseNum1 = accountDetailResult.houseNum1
                accountData.street = accountDetailResult.street
                accountData.state = accountDetailResult.state

                // Only the exact value "USA" becomes "US"; any other country key passes through
                // unchanged.
                accountData.country = when {
                    accountDetailResult.country == "USA" -> "US"
                    else -> accountDetailResult.country
                }

                accountData.postCode1 = accountDetailResult.postCode1
                accountData.type = accountDetailResult.accountType
                accountData.primaryContactNumber = accountDetailResult.primaryContactNumber

                // Type "1" copies only the first and last names. Every other type, including an
                // empty one, also copies the organisation name.
                if (accountDetailResult.accountType == "1") {
                    accountData.firstName = accountDetailResult.firstName
                    accountData.lastName = accountDetailResult.lastName
                } else {
                    accountData.firstName = accountDetailResult.firstName
                    accountData.lastName = accountDetailResult.lastName
                    accountData.nameOrg1 = accountDetailResult.nameOrg1
                    // Organizations without a name fall back to the last name
                    if (accountData.nameOrg1.isEmptyString()) {
                        accountData.nameOrg1 = accountDetailResult.lastName
                    }
                }
                accountData.email = accountDetailResult.email
            }
            return accountData
        }
    }
}
