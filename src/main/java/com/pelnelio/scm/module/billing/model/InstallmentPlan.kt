/*
 * Turns installment schedule rows from org.json into InstallmentPlan objects. The array mapper
 * maps each object row. When the first row carries the down-payment marker, it flags that row as
 * the down payment and replaces its due date with the date the caller passes in.
 */
package com.pelnelio.scm.module.billing.model

import com.pelnelio.scm.application.utils.parseDouble
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class InstallmentPlan {
    var installmentNumber: String = ""
    var downpaymentint: Boolean = false
    var isDownPayment: Boolean = false
    var dueDate: String = ""
    var installmentAmount: Double = 0.0
    var status: String = ""
    var jsonObject: JSONObject? = null

    companion object {

        fun mapWithJSON(jsonObject: JSONObject): InstallmentPlan {
            val installmentPlan = InstallmentPlan()
            // True for "x" or "X", and a missing key yields an empty string, so false.
            installmentPlan.downpaymentint = (jsonObject.optString("downpaymentint")).equals("x",true)
            installmentPlan.installmentNumber = jsonObject.optString("installmentnumber")
            installmentPlan.dueDate = jsonObject.optString("dueDate")
            // The amount arrives as a string and is converted with parseDouble.
            installmentPlan.installmentAmount = jsonObject.optString("installmentamount").parseDouble()
            installmentPlan.status = jsonObject.optString("installmentStatus")
            installmentPlan.jsonObject = jsonObject
            return installmentPlan
        }

        fun mapWithJSON(jsonArray: JSONArray, downPaymentDate: String): ArrayList<InstallmentPlan> {
            val installmentPlanList = ArrayList<InstallmentPlan>(0)

            for (index in 0 until jsonArray.length()) {
                if (jsonArray.opt(index) is JSONObject) {
                    val jsonObject: JSONObject = jsonArray.optJSONObject(index)
                    val installmentPlan = mapWithJSON(jsonObject)
                    // Only index 0 can become the down payment. A marked row elsewhere keeps
                    // downpaymentint true but isDownPayment false and its own dueDate.
                    if (index == 0 && installmentPlan.downpaymentint) {
                        installmentPlan.isDownPayment = true
                        installmentPlan.dueDate = downPaymentDate
                    }
                    installmentPlanList.add(installmentPlan)
                }
            }

            return installmentPlanList
        }
    }

}
