/*
 * Builds an AccountOverviewDetail from one account JSON object in a single call to mapWithJson,
 * which fills every field except productsAndServiceJson. Nested objects go to
 * ProductsAndServiceModel, CustomerProgram, ServiceAddress and Gson for parsing, while the display
 * name is put together here. A missing nested object is replaced with an empty one so each helper
 * still runs.
 */
package com.pelnelio.scm.module.account_overview.model

import com.google.gson.Gson
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AccountOverviewDetail {
    var nameOnAccount: String = ""
    var serviceAddress: ServiceAddress? = null
    var customerProgram: CustomerProgram? = null
    var productsAndServiceJson: String =""
    var productsAndServiceModel:ArrayList<ProductsAndServiceModel>? =null
    var homeGenerator:Boolean?=null
    var miscellaneousInformationData:MiscellaneousInformationData?=null

    companion object {
        @Throws(JSONException::class)
        fun mapWithJson(jsonObj: JSONObject): AccountOverviewDetail {
            val accountOverviewDetail = AccountOverviewDetail()
            // optString gives "" for missing keys, so a record with no names still yields a single
            // space; firstName "A", lastName "B", orgName "C" gives "A B\nC".
            accountOverviewDetail.nameOnAccount = "${jsonObj.optString("firstName")} ${jsonObj.optString("lastName")}"
            if (jsonObj.optString("orgName").isNotEmpty()) {
                accountOverviewDetail.nameOnAccount += "\n${jsonObj.optString("orgName")}"
            }
            val productsAndServiceJsonObj = jsonObj.optJSONObject("zcaMaintllRegiProdServNav")?:JSONObject()
            accountOverviewDetail.productsAndServiceModel = ProductsAndServiceModel.mapWithJSONObj(productsAndServiceJsonObj)

            val delegateRelationshipJsonObj = jsonObj.optJSONObject("zContractAccMaintToDelegateNav")?:JSONObject()

            var delegateRelationshipJsonArr =delegateRelationshipJsonObj.optJSONArray("results")

            delegateRelationshipJsonArr = delegateRelationshipJsonArr ?: JSONArray()

            // Each delegate whose delegateRelationship equals "ZCOAP", ignoring case, adds "first
            // last" on a new line in array order; other delegates are skipped.
            for (i in 0 until delegateRelationshipJsonArr.length()) {

                val delegate = delegateRelationshipJsonArr.optJSONObject(i) ?: JSONObject()
                if ("ZCOAP".equals(delegate.optString("delegateRelationship"),true)){
                    val delegateNameFirst= "${delegate.optString("delegateNameFirst")} ${delegate.optString("delegateNameLast")}"
                    accountOverviewDetail.nameOnAccount +="\n$delegateNameFirst"
                }

            }

            accountOverviewDetail.serviceAddress = ServiceAddress.transformDataForAccountOverview(jsonObj)

            val customerProgramJsonObj = jsonObj.optJSONObject("customerPrograms")?:JSONObject()
            accountOverviewDetail.customerProgram = CustomerProgram.mapWithJson(customerProgramJsonObj)

            //homeGenerator
            accountOverviewDetail.homeGenerator = jsonObj.getString("homeGenerator").equals("X",true)

            // An absent object becomes an empty string, for which Gson returns null, so the field
            // stays null.
            val jsonString=jsonObj.optJSONObject("miscellaneousInformation")?.toString()?:""
            accountOverviewDetail.miscellaneousInformationData=Gson().fromJson(jsonString,MiscellaneousInformationData::class.java)
            return accountOverviewDetail
        }
    }
}
