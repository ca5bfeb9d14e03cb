/*
 * Builds an account record from a JSON response, reading each field with optString so absent keys
 * become empty strings. Nested "zPrimaryAccounts" and "zSecondaryAccounts" objects supply
 * "results" arrays that become ReRegisterAccount lists. After mapping, updateAccountDetails can
 * overwrite the link-related fields from a LinkAccount, and toString joins the address parts into
 * one line.
 */
package com.pelnelio.scm.module.registration.model

import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.service.model.LinkAccount
import org.json.JSONArray
import org.json.JSONObject

class ValidatedAccount {
    var amaFlag = ""
    var customerType = ""
    var customerUUID = ""
    var primaryBusinessPartner = ""
    var orgName = ""
    var accountType = ""
    var accountNumber = ""
    var customerNumber = ""
    var bpNumber = ""
    var houseNumber = ""
    var street = ""
    var city = ""
    var region = ""
    var country = ""
    var postalCode = ""
    var primaryPhone = ""
    var secondaryPhone = ""
    var primaryEmail = ""
    var premiseNumber = ""
    var premiseAttribute1 = ""
    var accessToken = ""
    /**
     * Not filled by mapWithJSON, so it stays empty unless assigned directly, and toString then
     * starts with a blank part.
     */
    var address1 = ""
    var firstName = ""
    var lastName = ""
    var primaryPhoneType: String = ""
    var latitude: String = ""
    var longitude: String = ""

    /**
     * Neither flag is read from JSON; only updateAccountDetails sets them.
     */
    var coAppMatched: Boolean = false
    var watchlight: Boolean = false
    /**
     * Both lists start empty and mapWithJSON only appends to them.
     */
    var primaryAccounts: ArrayList<ReRegisterAccount> = ArrayList()
    var secondaryAccounts: ArrayList<ReRegisterAccount> = ArrayList()

    var isAccountRegistered = false

    /**
     * Recomputed on each read, so it follows any later change to orgName.
     */
    val isCommercialUser: Boolean get() =
        orgName.isNonEmptyString()

    /**
     * Collapses gaps left by empty parts; for address1 "X", empty city and region, postalCode "P",
     * country "C", the raw "X, ,  P, C" becomes "X,  P, C" and then "X, P, C".
     */
    override fun toString(): String = "$address1, $city, $region $postalCode, $country".replace(
        ", ,",
        ","
    )
        .replace(", ,", ",")
        .replace(" ,", ",")
        .replace("  ", " ")


    companion object {
        // Every value is taken from the given object; the account number comes from the key
        // "accoutNumber".
        fun mapWithJSON(jsonObject: JSONObject): ValidatedAccount {
            return ValidatedAccount().apply {
                this.amaFlag = jsonObject.optString("amaFlag")
                this.customerType = jsonObject.optString("customerType")
                this.customerUUID = jsonObject.optString("customerUUID")
                this.primaryBusinessPartner = jsonObject.optString("primaryBusinessPartner")
                this.orgName = jsonObject.optString("orgName") ?: ""
                this.accountType = jsonObject.optString("accountType")
                this.accountNumber = jsonObject.optString("accoutNumber")
                this.customerNumber = jsonObject.optString("customerNumber")
                this.bpNumber = jsonObject.optString("bpNumber")
                this.firstName = jsonObject.optString("firstName")
                this.lastName = jsonObject.optString("lastName")
                this.houseNumber = jsonObject.optString("houseNumber")
                this.street = jsonObject.optString("street")
                this.city = jsonObject.optString("city")
                this.region = jsonObject.optString("region")
                this.country = jsonObject.optString("country")
                this.postalCode = jsonObject.optString("postalCode")
                this.primaryPhone = jsonObject.optString("primaryPhone")
                this.secondaryPhone = jsonObject.optString("secondaryPhone")
                this.primaryEmail = jsonObject.optString("primaryEmail")
                this.premiseNumber = jsonObject.optString("premiseNumber")
                this.accessToken = jsonObject.optString("accessToken").clean()
                this.premiseAttribute1 = jsonObject.optString("premiseAttribute1").clean()
                // Only the exact string "Y" counts as registered; "y", "Yes" or a missing key give
                // false.
                this.isAccountRegistered = jsonObject.optString("isAccountRegistered") == "Y"
                this.primaryPhoneType = Utility.getIntPhoneType(jsonObject.optString("primaryPhoneType").clean())
                // A key that is present but not an object, or has no "results" array, falls back
                // to an empty array and adds nothing.
                if (jsonObject.has("zPrimaryAccounts")) {
                    val rawPrimaryAccountsArray =
                        (jsonObject.optJSONObject("zPrimaryAccounts") ?: JSONObject()).optJSONArray("results")
                            ?: JSONArray()
                    // An entry that is not a JSON object reaches ReRegisterAccount.mapWithJson as
                    // null.
                    repeat(rawPrimaryAccountsArray.length()) { i ->
                        primaryAccounts.add(ReRegisterAccount.mapWithJson(rawPrimaryAccountsArray.optJSONObject(i)))
                    }
                }
                if (jsonObject.has("zSecondaryAccounts")) {
                    val rawSecondaryAccountsArray =
                        (jsonObject.optJSONObject("zSecondaryAccounts") ?: JSONObject()).optJSONArray("results")
                            ?: JSONArray()
                    repeat(rawSecondaryAccountsArray.length()) { i ->
                        secondaryAccounts.add(ReRegisterAccount.mapWithJson(rawSecondaryAccountsArray.optJSONObject(i)))
                    }
                }
            }
        }
    }

    /**
     * A null linkAccount resets all five fields to false or empty rather than keeping them; the
     * same instance is returned, never null.
     */
    fun updateAccountDetails(linkAccount: LinkAccount?): ValidatedAccount? {
        this.coAppMatched = linkAccount?.coAppMatched ?: false
        this.watchlight = linkAccount?.watchlight ?: false
        this.premiseNumber = linkAccount?.premiseId ?: ""
        this.customerNumber = linkAccount?.customerNumber ?: ""
        this.accountNumber = linkAccount?.accountNumber ?: ""
        return this
    }
}
