package com.pelnelio.scm.module.common.model.mfa

import org.json.JSONArray
import org.json.JSONObject

class GigyaAssertionData {
    var isSelected: Boolean = false
    var uniqueId : String = ""
    var gigyaAssertion : String = ""

    var id : String     = ""
    var obfuscated : String   = ""

    /**
     * type defaults to email, so records from mapWithJson, which never sets it, count as email
     * channels.
     */
    var type: Int     = EMAIl_TYPE_MFA

    companion object {
        val EMAIl_TYPE_MFA = 1
        val PHONE_TYPE_MFA = 2
        fun mapWithJson(jsonObj: JSONObject): GigyaAssertionData {
            val data = GigyaAssertionData()
            data.uniqueId = jsonObj.optString("uniqueId")
            data.gigyaAssertion = jsonObj.optString("gigyaAssertion")

            var emailArrayObj = jsonObj.optJSONArray("emails")
            // A missing or non-array "emails" key is replaced by an empty array, so the length
            // check below finds no entries and id stays an empty string.
            if (emailArrayObj == null) emailArrayObj = JSONArray()

            if (emailArrayObj.length() > 0) {
                val emailObj = emailArrayObj.optJSONObject(0)
                data.id = emailObj.optString("id")
                data.obfuscated = emailObj.optString("obfuscated")
            }
            return data
        }

        fun mapWithJsonNewEmail(jsonObj: JSONObject): ArrayList<GigyaAssertionData> {
            val listOfGigyaAssertionData = ArrayList<GigyaAssertionData>()
            val uniqueId = jsonObj.optString("uniqueId")
            val gigyaAssertion = jsonObj.optString("gigyaAssertion")
            var emailArrayObj = jsonObj.optJSONArray("emails")
            if (emailArrayObj == null) emailArrayObj = JSONArray()

            if (emailArrayObj.length() > 0) {
                val totalEmail = emailArrayObj.length()
                // For example, two entries in "emails" give two records that share uniqueId and
                // gigyaAssertion but differ in id.
                for (emailCounter in 0 until totalEmail) {
                    val data = GigyaAssertionData()
                    data.uniqueId = uniqueId
                    data.gigyaAssertion = gigyaAssertion
                    data.type = EMAIl_TYPE_MFA

                    val emailObj = emailArrayObj.optJSONObject(emailCounter)
                    data.id = emailObj.optString("id")
                    data.obfuscated = emailObj.optString("obfuscated")

                    listOfGigyaAssertionData.add(data)
                }
            }
            return listOfGigyaAssertionData
        }

        fun mapWithJsonNewPhone(jsonObj: JSONObject): ArrayList<GigyaAssertionData> {
            val listOfGigyaAssertionData = ArrayList<GigyaAssertionData>()
            val uniqueId = jsonObj.optString("uniqueId")
            val gigyaAssertion = jsonObj.optString("gigyaAssertion")
            // Same walk as mapWithJsonNewEmail but over the "phones" array, with each record
            // tagged PHONE_TYPE_MFA.
            var emailArrayObj = jsonObj.optJSONArray("phones")
            if (emailArrayObj == null) emailArrayObj = JSONArray()

            if (emailArrayObj.length() > 0) {
                val totalEmail = emailArrayObj.length()
                for (emailCounter in 0 until totalEmail) {
                    val data = GigyaAssertionData()
                    data.uniqueId = uniqueId
                    data.gigyaAssertion = gigyaAssertion
                    data.type = PHONE_TYPE_MFA

                    val emailObj = emailArrayObj.optJSONObject(emailCounter)
                    data.id = emailObj.optString("id")
                    data.obfuscated = emailObj.optString("obfuscated")

                    listOfGigyaAssertionData.add(data)
                }
            }
            return listOfGigyaAssertionData
        }
    }
}
