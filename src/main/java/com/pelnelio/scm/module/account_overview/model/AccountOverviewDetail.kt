package com.pelnelio.scm.module.account_overview.model

import com.google.gson.Gson
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Built only through mapWithJson; nameOnAccount may hold several lines: account name, then
 * organisation, then each co-applicant.
 */
class AccountOverviewDetail {
    var nameOnAccount: String = ""
    var serviceAddress: ServiceAddress? = null
    var customerProgram: CustomerProgram? = null
    var productsAndServiceJson: String =""
    var productsAndServiceModel:ArrayList<ProductsAndServiceModel>? =null
    var homeGenerator:Boolean?=null
    var miscellaneousInformationData:MiscellaneousInformationData?=null

    companion object {
        /**
         * Only the homeGenerator lookup can throw, because getString fails when that key is
         * absent; every other field falls back to empty.
         */
        @Throws(JSONException::class)
        fun mapWithJson(jsonObj: JSONObject): AccountOverviewDetail {
            val obj = AccountOverviewDetail()
            // Missing first and last names still give a single space here, so this is never empty.
            obj.nameOnAccount = "${jsonObj.optString("firstName")} ${jsonObj.optString("lastName")}"
            if (jsonObj.optString("orgName").isNotEmpty()) {
                obj.nameOnAccount += "\n${jsonObj.optString("orgName")}"
            }
            // A missing nav object becomes an empty one, so the list is empty rather than null.
            val productsAndServiceJsonObj = jsonObj.optJSONObject("zcaMaintllRegiProdServNav")?:JSONObject()
            obj.productsAndServiceModel = ProductsAndServiceModel.mapWithJSONObj(productsAndServiceJsonObj)

            val delegateRelationshipJsonObj = jsonObj.optJSONObject("zContractAccMaintToDelegateNav")?:JSONObject()

            var delegateRelationshipJsonArr =delegateRelationshipJsonObj.optJSONArray("results")

            delegateRelationshipJsonArr = delegateRelationshipJsonArr ?: JSONArray()

            for (i in 0 until delegateRelationshipJsonArr.length()) {

                // Entries that are not objects become empty ones and are then skipped, since their
                // relationship reads as empty.
                val obj1 = delegateRelationshipJsonArr.optJSONObject(i) ?: JSONObject()
                // Only delegates whose relationship equals "ZCOAP", in any case, are added, each
                // on its own line in array order.
                if ("ZCOAP".equals(obj1.optString("delegateRelationship"),true)){
                    val delegateNameFirst= "${obj1.optString("delegateNameFirst")} ${obj1.optString("delegateNameLast")}"
                    obj.nameOnAccount +="\n$delegateNameFirst"
                }

            }

            obj.serviceAddress = ServiceAddress.transformDataForAccountOverview(jsonObj)

            val customerProgramJsonObj = jsonObj.optJSONObject("customerPrograms")?:JSONObject()
            obj.customerProgram = CustomerProgram.mapWithJson(customerProgramJsonObj)

            //homeGenerator
            obj.homeGenerator = jsonObj.getString("homeGenerator").equals("X",true)

            // When the block is absent Gson gets an empty string and returns null, so this field
            // can stay null.
            val jsonString=jsonObj.optJSONObject("miscellaneousInformation")?.toString()?:""
            obj.miscellaneousInformationData=Gson().fromJson(jsonString,MiscellaneousInformationData::class.java)
            return obj
        }
    }
}
