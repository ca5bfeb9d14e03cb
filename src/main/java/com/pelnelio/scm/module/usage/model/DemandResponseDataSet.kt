/*
 * Builds a demand-response summary from a JSON object: campaign name and period from the nested
 * Table1 object, an event count and three totals from the top level, and two chart series,
 * Expected and Actual, each parsed into DemandResponseData items. Only mapWithJSON fills these
 * fields, so the colour, period and size helpers give meaningful results only after it has run.
 * After mapping, the combined list holds the actual items first and then the expected ones.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import org.json.JSONArray
import org.json.JSONObject

class DemandResponseDataSet {

    var totalExpected:Double=0.0
    var totalActualUsage:Double=0.0
    var totalSaving:Double=0.0

    var numberOfEventParticipated:Int=0

    var fromDate:String=""
    var toDate:String=""
    var campaignName:String=""
    var expectedDemandResponseItems = ArrayList<DemandResponseData>()
    var actualDemandResponseItems = ArrayList<DemandResponseData>()

    var allDemandResponseItems = ArrayList<DemandResponseData>()


    companion object{

        fun mapWithJSON(jsonObject: JSONObject):DemandResponseDataSet {

            val dataSet = DemandResponseDataSet()

            // A missing or non-object Table1 falls back to an empty object, so the three period
            // fields come from optString's empty result passed through clean(), and mapping does
            // not throw here.
            val table =  jsonObject.optJSONObject("Table1")?:JSONObject()
            dataSet.fromDate = table.optString("FromDate").clean()
            dataSet.toDate = table.optString("ToDate").clean()
            dataSet.campaignName = table.optString("CampaignName").clean()

            dataSet.numberOfEventParticipated=jsonObject.optInt("NumberOfEventParticipated",0)
            // The totals arrive as strings and are converted with parseDouble, which receives 0.0
            // as its fallback argument.
            dataSet.totalSaving=jsonObject.optString("TotalSaving").clean().parseDouble(0.0)
            dataSet.totalExpected=jsonObject.optString("TotalExpected").clean().parseDouble(0.0)
            dataSet.totalActualUsage=jsonObject.optString("TotalActualUsage").clean().parseDouble(0.0)

            // Expected is read as text holding a JSON array; the JSONArray constructor throws
            // JSONException if that text is not a valid array, and the exception leaves
            // mapWithJSON.
            val expected=jsonObject.optString("Expected")
            if (expected.isNonEmptyString()) {
                val jsonArray = JSONArray(expected)
                // An empty array keeps the default empty list. Elements that are not objects give
                // null from optJSONObject and are skipped, so the list can be shorter than the
                // array.
                if (jsonArray.length()>0){
                    val itemList= ArrayList<DemandResponseData>()
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.optJSONObject(i)

                        if (item != null) {
                           itemList.add(DemandResponseData.mapWithJSON(item,"Expected"))
                        }
                    }
                    dataSet.expectedDemandResponseItems=itemList
                }
            }
            // Actual goes through the same steps as Expected, with each item tagged "Actual"
            // instead.
            val actual=jsonObject.optString("Actual")
            if (actual.isNonEmptyString()) {
                val jsonArray = JSONArray(actual)
                if (jsonArray.length()>0){
                    val itemList= ArrayList<DemandResponseData>()
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.optJSONObject(i)

                        if (item != null) {
                            itemList.add(DemandResponseData.mapWithJSON(item,"Actual"))
                        }
                    }
                    dataSet.actualDemandResponseItems=itemList
                }
            }
            // When only one of the two series has data, pad the other with an empty item
            if (dataSet.actualDemandResponseItems.isEmpty().xor(dataSet.expectedDemandResponseItems.isEmpty())){
                if (dataSet.actualDemandResponseItems.isEmpty()){
                    dataSet.actualDemandResponseItems.add(DemandResponseData.mapWithJSON(JSONObject(), "Actual"))

                }else if(dataSet.expectedDemandResponseItems.isEmpty()){
                    dataSet.expectedDemandResponseItems.add(DemandResponseData.mapWithJSON(JSONObject(), "Expected"))
                }
            }
            // The combined list is filled after padding, so it includes any placeholder.
            dataSet.allDemandResponseItems.addAll(dataSet.actualDemandResponseItems)
            dataSet.allDemandResponseItems.addAll(dataSet.expectedDemandResponseItems)
            return dataSet
        }

    }

    /**
     * Returns the first actual item's bar colour, or a fixed hex colour when the actual series is
     * empty.
     */
    fun getActualDemandColor(): String {
        return if (actualDemandResponseItems.isNotEmpty()) {
            actualDemandResponseItems.first().getBarColor()
        } else {
           "#E9CC57" //First Color
        }
    }

    fun getExpectedDemandColor(): String {
        return if (actualDemandResponseItems.isNotEmpty()) {
            expectedDemandResponseItems.first().getBarColor()
        } else {
            "#EA557B" //First Color
        }
    }

    /**
     * Joins the localized Period and To labels with both stored dates, each converted by
     * SCMDateUtils from the MM/dd/yy pattern to d MMM yyyy.
     */
    fun getPeriod():String{
        return Utility.getLabelText(R.string.ML_Period) + ": " +
            SCMDateUtils.convertStringToGivenDateFormat(fromDate, "MM/dd/yy", "d MMM yyyy") + " " +
            Utility.getLabelText(R.string.Usage_Lbl_To) + " " +
            SCMDateUtils.convertStringToGivenDateFormat(toDate, "MM/dd/yy", "d MMM yyyy")
    }


    /**
     * Placeholders count too, so a single real series of n items that was padded gives n plus one.
     */
    fun getTotalItemSize():Int{
        return expectedDemandResponseItems.size+actualDemandResponseItems.size
    }

    /**
     * Because padding never leaves exactly one list empty, this is true only when neither series
     * had data after mapWithJSON.
     */
    fun isDRDataEmpty(): Boolean {
        return expectedDemandResponseItems.isEmpty() && actualDemandResponseItems.isEmpty()
    }
    /**
     * This is the negation of isDRDataEmpty; the non-short-circuit or evaluates both sides.
     */
    fun isDataAvailable(): Boolean {
        return actualDemandResponseItems.isEmpty().not() or expectedDemandResponseItems.isEmpty().not()
    }
}
