/*
 * Maps a rate simulator JSON response into nested objects. The top-level mapWithJson reads five
 * string fields and the dropReasons.results array, each drop reason reads its programValue.results
 * array, and each program value reads a single value string. Fields not read here, such as channel
 * or device, keep their empty-string defaults.
 */
package com.pelnelio.scm.module.usage.model.rate_analysis

import org.json.JSONArray
import org.json.JSONObject

class RateSimulatorData {
    var channel = ""
    var actionCode = ""
    var businessPartner = ""
    var contractAccount = ""
    var contract = ""
    var device = ""
    var premise = ""
    var resultCode = ""
    var rateCategory = ""
    var pendRateCatTxt = ""
    var returnMessage = ""
    var dMailGrpId = ""
    var pendingRateChange = ""
    var cancelRateAllowed = ""
    /**
     * Null only until mapWithJson fills it. After parsing it is a list, which is empty when drop
     * reasons are missing.
     */
    var dropReasonList: ArrayList<DropReason>? = null

    class DropReason {
        var programValueList: ArrayList<ProgramValue>? = null

        class ProgramValue {
            var programValue = ""

            companion object{
                fun mapWithJson(jsonObject: JSONObject):ProgramValue{
                    val value = ProgramValue()
                    // optString yields an empty string when the key is absent, so a missing value
                    // never becomes null.
                    value.programValue = jsonObject.optString("value")
                    return value
                }

                fun mapWithJsonArray(array:JSONArray):ArrayList<ProgramValue>{
                    val valueList = ArrayList<ProgramValue>()
                    for (i in 0 until array.length()){
                        val temp = array.optJSONObject(i)
                        valueList.add(ProgramValue.mapWithJson(temp))
                    }
                    return valueList
                }

            }
        }

        companion object{
            fun mapWithJson(jsonObject: JSONObject):DropReason{
                val dropReason = DropReason()
                val programValue = jsonObject.optJSONObject("programValue")
                // A missing programValue object or results array falls back to an empty array, so
                // the result is an empty list rather than null.
                val array = programValue?.optJSONArray("results") ?: JSONArray()
                dropReason.programValueList = ProgramValue.mapWithJsonArray(array)
                return dropReason
            }

            /**
             * Keeps the array order, with one DropReason per element.
             */
            fun mapWithJsonArray(array:JSONArray):ArrayList<DropReason>{
                val dropReasonList = ArrayList<DropReason>()
                for (i in 0 until array.length()){
                    val temp = array.optJSONObject(i)
                    dropReasonList.add(DropReason.mapWithJson(temp))
                }
                return dropReasonList
            }



        }
    }

    companion object {
        fun mapWithJson(jsonObject: JSONObject): RateSimulatorData {
            val simulatorData = RateSimulatorData()
            simulatorData.rateCategory = jsonObject.optString("rateCategory")
            simulatorData.pendRateCatTxt = jsonObject.optString("pendRateCatTxt")
            simulatorData.returnMessage = jsonObject.optString("returnMessage")
            simulatorData.pendingRateChange = jsonObject.optString("pendingRateChange")
            simulatorData.cancelRateAllowed = jsonObject.optString("cancelRateAllowed")
            val dropReasons = jsonObject.optJSONObject("dropReasons")
            // Same fallback as in DropReason: when dropReasons is absent, the list is left empty.
            val array = dropReasons?.optJSONArray("results") ?: JSONArray()
            simulatorData.dropReasonList = RateSimulatorData.DropReason.mapWithJsonArray(array)
            return simulatorData
        }
    }
}
