/*
 * Holds one billing account's identity, contact and address fields, filled from a JSON object by
 * mapWithJSON. Every field defaults to an empty string, so the computed getters never deal with
 * null. The getters derive display text from the raw fields. The account type code picks the label
 * and the way the customer name is built. The PO box, when present, replaces the house number and
 * street in every address form.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONObject

class AccountData {
    var accountNumber: String = ""
    var customerNumber: String = ""
    var addrnumber: String = ""
    var houseNum1: String = ""
    var street: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var email: String = ""
    var primaryContactNumber: String = ""
    var name1: String = ""
    var postCode1: String = ""
    var region: String = ""
    var type: String = ""
    var timeZone: String = ""
    var nameOrg1: String = ""
    var poBox: String = ""
    var houseNum2: String = ""
    var adId: String = ""
    var firstName: String = ""
    var middleName: String = ""
    var lastName: String = ""

    companion object{
        /**
         * Several JSON keys differ from the property names they fill. org.json optString yields an
         * empty string for any absent key. firstName is not read here, so it stays empty unless it
         * is set elsewhere.
         */
        fun mapWithJSON(jsonObject: JSONObject) : AccountData{
            val data = AccountData()
            data.accountNumber = jsonObject.optString("vkonto")
            data.customerNumber = jsonObject.optString("gpart")
            data.addrnumber = jsonObject.optString("addrnumber")
            data.houseNum1 = jsonObject.optString("houseNum1")
            data.street = jsonObject.optString("street")
            data.city = jsonObject.optString("city1")
            data.state = jsonObject.optString("state")
            data.country = jsonObject.optString("country")
            data.email = jsonObject.optString("email")
            data.primaryContactNumber = jsonObject.optString("primary")
            data.name1 = jsonObject.optString("name1")
            data.lastName = jsonObject.optString("nameLast")
            data.middleName = jsonObject.optString("namemiddle")
            data.postCode1 = jsonObject.optString("postCode1")
            data.region = jsonObject.optString("region")
            data.type = jsonObject.optString("accountType")
            data.timeZone = jsonObject.optString("timeZone")
            data.nameOrg1 = jsonObject.optString("organizationName1")
            data.poBox = jsonObject.optString("poBox")
            data.houseNum2 = jsonObject.optString("houseNum2")
            data.adId = jsonObject.optString("adId")

            return data
        }
    }

    /**
     * Only a parsed type of 1 or 2 gives a label; any other value leaves the empty string.
     */
    val accountTypeLabel: String
        get(){
            var result = ""
            when(this.type.parseInt(1)){
                1 -> {
                    result = "Residential"
                }
                2 -> {
                    result = "Commercial"
                }
            }
            return result
        }
    /**
     * With houseNum1 "12" and an empty street, this builds "12 " and trim turns it into "12".
     */
    val addressLine1: String
        get(){
            var result = poBox
            if(result.isEmptyString()){
                result = "$houseNum1 ${
                    if(street.isNonEmptyString()) street
                    else ""
                }".trim()
            }
            return result
        }
    val addressLine2: String
        get(){
            var result = houseNum2
            return result
        }
    /**
     * For type 1, firstName (or name1 when it is empty) comes first, and middle and last names
     * follow with single spaces. For example, name1 "Ana" and lastName "Ruiz" give "Ana Ruiz".
     * Type 2 uses the organisation name, and other types give an empty string.
     */
    val customerName: String
        get(){
            var result = ""
            when (this.type.parseInt()) {
                1 -> {
                    val name = StringBuilder()
                    if (this.firstName.isNonEmptyString()) {
                        name.append(this.firstName)
                    } else {
                        name.append(this.name1)
                    }
                    if (this.middleName.isNonEmptyString()) {
                        name.append(" " + this.middleName)
                    }
                    if (this.lastName.isNonEmptyString()) {
                        name.append(" " + this.lastName)
                    }
                    result = name.toString().clean()
                }
                2 -> {
                    result = this.nameOrg1.clean()
                }
            }

            return result
        }
    /**
     * Nothing is trimmed here, so empty parts leave bare separators. houseNum1 "12", street "Main
     * St", city "Austin", region "TX" and postCode1 "78701" give "12 Main St, Austin, TX 78701".
     */
    val billingServiceAddress: String
        get(){
            var result = poBox
            if(result.isEmptyString())
                result = "$houseNum1 $street"

            result = "${result}, $city, $region"
            result = "$result $postCode1"
            return result
        }

    /**
     * Same layout as billingServiceAddress, but the country is added before the post code and set
     * off by commas, as in "12 Main St, Austin, TX, US, 78701".
     */
    override fun toString() : String{
        var result = poBox
        if(result.isEmptyString())
            result = "$houseNum1 $street"

        result = "${result}, $city, $region"
        result = "$result, $country, $postCode1"
        return result
    }
}
