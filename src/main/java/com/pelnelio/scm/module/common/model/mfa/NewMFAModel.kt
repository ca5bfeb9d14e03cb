/*
 * Groups the email and phone channel records parsed from one response and merges them into a
 * single list for selection. mapWithJson leaves a channel list null when its response object is
 * absent, and getAllChannel skips null lists.
 */
package com.pelnelio.scm.module.common.model.mfa

import org.json.JSONObject

class NewMFAModel {

    var mfaChannelEmail: ArrayList<GigyaAssertionData>? = ArrayList()
    var mfaChannelDataPhone: ArrayList<GigyaAssertionData>? = ArrayList()


    fun getAllChannel(): ArrayList<GigyaAssertionData> {
        val listOfAllChannel = ArrayList<GigyaAssertionData>()
        if (mfaChannelDataPhone != null) {
            listOfAllChannel.addAll(mfaChannelDataPhone!!)
        }
        if (mfaChannelEmail != null) {
            listOfAllChannel.addAll(mfaChannelEmail!!)
        }


        // Phone channels come first, so the first phone, or the first email when there are no
        // phones, is marked selected. The flag is set on the shared record objects, so it stays
        // set after later calls, including those made through isSingleChannel.
        val firstItem = listOfAllChannel.firstOrNull()
        if (firstItem != null) {
            firstItem.isSelected = true
        }
        return listOfAllChannel
    }

    fun isSingleChannel() = getAllChannel().size == 1

    companion object {


        fun mapWithJson(jsonObj: JSONObject): NewMFAModel {
            val data = NewMFAModel()
            val emailResponse = jsonObj.optJSONObject("emailresponse")
            val phoneVerificationResponse = jsonObj.optJSONObject("phoneVerificationResponse")
            data.mfaChannelEmail = if (emailResponse != null)
                GigyaAssertionData.mapWithJsonNewEmail(emailResponse)
            else
                null
            data.mfaChannelDataPhone =  if (phoneVerificationResponse != null)
                GigyaAssertionData.mapWithJsonNewPhone(phoneVerificationResponse)
            else
                null
            return data
        }

    }

}
