/*
 * Parses a response into its result code, the programs the customer is enrolled in and the other
 * offered programs. The enrolled list must be filled first, because the other-program loop checks
 * each entry against it.
 */
package com.pelnelio.scm.module.my_profile.model

import org.json.JSONObject

class WaysToSaveData {
    var resultCode: String = ""
    var enrolledData = ArrayList<WaysToSaveEnrolledData>()
    var otherData = ArrayList<WaysToSaveOtherData>()

    companion object {
        fun mapWithJSon(jsonObj: JSONObject) = WaysToSaveData().also {
            it.resultCode = jsonObj.optString("resultCode")
            // When either the nav object or its results array is missing, enrolledData keeps its
            // empty default.
            jsonObj.optJSONObject("zCustomerDetailsNav")?.optJSONArray("results")?.let { arr ->
                it.enrolledData = ArrayList<WaysToSaveEnrolledData>(arr.length()).also { enrolledDatas ->
                    for (i in 0 until arr.length()) {
                        enrolledDatas.add(WaysToSaveEnrolledData.mapWithJSon(arr.optJSONObject(i)))
                    }

                }
            }
            jsonObj.optJSONObject("zdsmProgramNav")?.optJSONArray("results")?.let { arr ->
                it.otherData = ArrayList<WaysToSaveOtherData>(arr.length()).also { otherDatas ->
                    for (i in 0 until arr.length()) {
                        val data = WaysToSaveOtherData.mapWithJSon(arr.optJSONObject(i))
                        // Only programs the customer is not already enrolled in
                        if(it.enrolledData.find { enrolled -> enrolled.programType.equals(data.pgmCode, true) } == null)
                        // The match ignores case, so enrolled programType "ABC" excludes an
                        // offered program with pgmCode "abc".
                        otherDatas.add(data)
                    }
                }
            }
        }

    }
}
