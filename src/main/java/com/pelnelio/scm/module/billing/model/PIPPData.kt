/*
 * Builds a PIPPData from a JSON object. It copies the status and amount fields as raw strings and
 * collects the bill-credit history found under zBillCreditHist.results into billCreditData.
 */
package com.pelnelio.scm.module.billing.model

import org.json.JSONException
import org.json.JSONObject

class PIPPData {

    var arrearsBal: String = ""
    var arrearsCredit: String = ""
    var contractAccount: String = ""
    var pippMonthlyAmnt: String = ""
    var pippReverDate: String = ""
    var pippStatus: String = ""
    var statusDate: String = ""
    var billCreditData: ArrayList<BillCreditHistoryData> = ArrayList()

    companion object{

        // Missing scalar keys become empty strings through optString. The declared JSONException
        // comes from getJSONObject when an element of results is not an object.
        @Throws(JSONException::class)
        fun mapDataWithJson(jsonObj: JSONObject): PIPPData {
            var pippData = PIPPData()
            pippData.arrearsBal = jsonObj.optString("arrearsBal")
            pippData.arrearsCredit = jsonObj.optString("arrearsCredit")
            pippData.contractAccount = jsonObj.optString("contractAccount")
            pippData.pippMonthlyAmnt = jsonObj.optString("pippMonthlyAmnt")
            pippData.pippReverDate = jsonObj.optString("pippReverDate")
            pippData.pippStatus = jsonObj.optString("pippStatus")
            pippData.statusDate = jsonObj.optString("statusDate")
            var billCreditHistObj = jsonObj.optJSONObject("zBillCreditHist") ?: JSONObject()
            val billCredit = billCreditHistObj.optJSONArray("results")
            // When zBillCreditHist or results is missing, the loop runs zero times and
            // billCreditData stays empty. The loop body runs only when billCredit is non-null.
            for ( i in 0 until (billCredit?.length() ?: 0)) {
                pippData.billCreditData.add(BillCreditHistoryData.mapJsonData(billCredit.getJSONObject(i)))
            }
            return pippData
        }
    }
}
