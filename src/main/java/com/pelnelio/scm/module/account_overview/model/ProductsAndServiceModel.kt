/*
 * Represents one product or service row and builds lists of them. mapWithJSONObj turns the
 * "results" array of the given object into rows in array order, while getDummyList returns fixed
 * sample rows.
 */
package com.pelnelio.scm.module.account_overview.model

import org.json.JSONArray
import org.json.JSONObject

class ProductsAndServiceModel(
    var name: String,
    var costname: String,
    var datename: String,
    var contactname: String
) {

    companion object {
        /**
         * Builds a new list on each call, holding four identical rows.
         */
        fun getDummyList(): ArrayList<ProductsAndServiceModel> {
            val myDummy: ArrayList<ProductsAndServiceModel> = ArrayList()

            myDummy.add(ProductsAndServiceModel("Water Line Protection", "6.95", "05/26/20", "888-888-8888"))
            myDummy.add(ProductsAndServiceModel("Water Line Protection", "6.95", "05/26/20", "888-888-8888"))
            myDummy.add(ProductsAndServiceModel("Water Line Protection", "6.95", "05/26/20", "888-888-8888"))
            myDummy.add(ProductsAndServiceModel("Water Line Protection", "6.95", "05/26/20", "888-888-8888"))
            return myDummy

        }

        /**
         * A missing "results" array yields an empty list, and missing keys within an entry become
         * empty strings; {"results":[{"programName":"P","cost":"1"}]} gives one row with name "P",
         * costname "1" and empty date and contact.
         */
        fun mapWithJSONObj(jsonObj: JSONObject): ArrayList<ProductsAndServiceModel> {

            val myList: ArrayList<ProductsAndServiceModel> = ArrayList()
            val resultList: JSONArray = jsonObj.optJSONArray("results") ?: JSONArray()

            for (i in 0 until resultList.length()) {

                val result = resultList.optJSONObject(i)

                val result_programName = result.optString("programName")
                val result_cost = result.optString("cost")
                val result_dateEnrolled = result.optString("dateEnrolled")
                val result_contactNumber = result.optString("contact")
                val newAccountOverviewModel = ProductsAndServiceModel(result_programName,result_cost,result_dateEnrolled,result_contactNumber)
                myList.add(newAccountOverviewModel)

            }

            return myList

        }
    }


}
