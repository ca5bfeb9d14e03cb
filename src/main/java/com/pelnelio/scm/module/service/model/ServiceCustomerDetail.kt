/*
 * Turns customer records held in org.json objects into ServiceCustomerDetail instances.
 * mapWithJson fills each string field from its key, and mapWithJSON maps an array element by
 * element. The two call each other, so a coAppDetails array inside a customer becomes a nested
 * list of the same type. getFullName then joins the name parts read this way.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

class ServiceCustomerDetail {

    var firstName = ""
    var middleName = ""
    var lastName = ""
    var emailAddress = ""
    var alternateEmailAddress = ""
    var primaryPhone = ""
    var secondaryPhone = ""
    var careOf = ""
    var roleId = ""
    var accountNumber = ""
    var coAppDetails: java.util.ArrayList<ServiceCustomerDetail> =
        java.util.ArrayList(0)
    var primaryCustomerNumber = ""

    /**
     * Starts from firstName as it is, then appends middleName and lastName, each after one space,
     * only when isNonEmptyString accepts it; with middleName rejected, "Ann" and "Lee" give "Ann
     * Lee".
     */
    fun getFullName(): String {
        var fullName = firstName
        if (middleName.isNonEmptyString()) {
            fullName = "$fullName $middleName"
        }
        if (lastName.isNonEmptyString()) {
            fullName =
                "$fullName $lastName"
        }

        return fullName
    }

    var jsonObject: JSONObject? = null

    companion object {

        /**
         * Elements that are not a JSONObject are skipped, so an array of three entries where one
         * is a string yields a list of two. The list is then copied into a java.util.ArrayList to
         * match the type of coAppDetails.
         */
        fun mapWithJSON(jsonArray: JSONArray): java.util.ArrayList<ServiceCustomerDetail> {
            val serviceLocationList = buildList(jsonArray.length()) {
                repeat(jsonArray.length()) {
                    if (jsonArray.opt(it) is JSONObject)
                        add(mapWithJson(jsonArray.opt(it) as JSONObject))
                }
            }
            return ArrayList(serviceLocationList)
        }

        fun mapWithJson(json: JSONObject?): ServiceCustomerDetail {
            val serviceCustomerDetail =
                ServiceCustomerDetail()
            // A null argument is replaced by an empty JSONObject, so every field is still set
            // through optString and clean rather than the call failing.
            json.run {
                val jsonObj = this ?: JSONObject()
                serviceCustomerDetail.firstName = jsonObj.optString("firstName").clean()
                serviceCustomerDetail.middleName = jsonObj.optString("middleName").clean()
                serviceCustomerDetail.lastName = jsonObj.optString("lastName").clean()
                serviceCustomerDetail.emailAddress = jsonObj.optString("emailAddress").clean()
                serviceCustomerDetail.alternateEmailAddress =
                    jsonObj.optString("alternateEmailAddress").clean()
                serviceCustomerDetail.primaryPhone = jsonObj.optString("primaryPhone").clean()
                serviceCustomerDetail.secondaryPhone =
                    jsonObj.optString("secondaryPhone").clean()
                serviceCustomerDetail.careOf = jsonObj.optString("careOf").clean()
                serviceCustomerDetail.roleId = jsonObj.optString("roleId").clean()
                serviceCustomerDetail.accountNumber = jsonObj.optString("accountNumber").clean()
                // coAppDetails keeps its empty default when the key is missing or holds anything
                // other than an array; an array is mapped recursively, one level for each nested
                // coAppDetails.
                if (jsonObj.has("coAppDetails")) {
                    val coAppObj = jsonObj.opt("coAppDetails")
                    if (coAppObj is JSONArray)
                        serviceCustomerDetail.coAppDetails =
                            mapWithJSON(coAppObj)
                }
                serviceCustomerDetail.primaryCustomerNumber =
                    jsonObj.optString("primaryCustomerNumber").clean()
            }
            return serviceCustomerDetail
        }
    }
}
