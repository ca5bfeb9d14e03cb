/*
 * Turns a JSON response into a list of prerequisite records, one per element of its results array,
 * with every listed field copied across as a string.
 */
package com.pelnelio.scm.module.service.model

import org.json.JSONArray
import org.json.JSONObject

class PreRequisiteSubmitData {
    var objectId: String = ""
    var preReqCode: String = ""
    var preReqMessage: String = ""
    var preReq_Header: String = ""
    var bpemCase: String = ""
    var uploadDoc: String = ""
    var servicePriorityCode: String = ""
    var serviceRequestUserLifeCycleStatusCodeText: String = ""

    companion object {

        fun mapWithJson(jaosnArg: JSONObject): ArrayList<PreRequisiteSubmitData> {
            val cardList: ArrayList<PreRequisiteSubmitData> = ArrayList()
            // A missing results key gives an empty array here, so the loop does not run and an
            // empty list is returned instead of an exception.
            val jsonArray = jaosnArg.optJSONArray("results") ?: JSONArray()
            for (i in 0 until jsonArray.length()) {
                val jsonCard: JSONObject = jsonArray.optJSONObject(i)
                val cardData = PreRequisiteSubmitData()
                // optString returns an empty string for an absent key, so a record whose JSON
                // lacks a field keeps that property empty, matching the class defaults.
                cardData.objectId = jsonCard.optString("objectId")
                cardData.preReqCode = jsonCard.optString("preReqCode")
                cardData.preReqMessage = jsonCard.optString("preReqMessage")
                cardData.preReq_Header = jsonCard.optString("preReq_Header")
                cardData.bpemCase = jsonCard.optString("bpemCase")
                cardData.uploadDoc = jsonCard.optString("uploadDoc")
                cardData.servicePriorityCode = jsonCard.optString("servicePriorityCode")
                cardData.serviceRequestUserLifeCycleStatusCodeText = jsonCard.optString("serviceRequestUserLifeCycleStatusCodeText")
                cardList.add(cardData)
            }
            return cardList
        }

    }
}
