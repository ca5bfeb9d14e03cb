/*
 * Pairs current and previous usage lists so that each month in a twelve-month window has an entry
 * on both sides. mapWithJSON parses both arrays through CompareData.CREATOR and walks the window
 * from UsageUtils.getStartMonthForCompareData(). A month present on only one side is copied into
 * the other before the lists are stored.
 */
package com.pelnelio.scm.module.usage.model

import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONArray
import org.json.JSONObject

class CompareResponse {
    var previousUsage = ArrayList<CompareData>(0)
    var currentUsage = ArrayList<CompareData>(0)

    fun hasData() = currentUsage.isNotEmpty() && previousUsage.isNotEmpty()

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): CompareResponse {
            val compareResponse = CompareResponse()
            val objectCreator = CompareData.CREATOR
            // A missing or non-array key becomes an empty JSONArray, so the month walk still runs.
            var currentArray =
                objectCreator.mapWIthJSON(jsonObject.optJSONArray("current") ?: JSONArray())
            var previousArray =
                objectCreator.mapWIthJSON(jsonObject.optJSONArray("previous") ?: JSONArray())

            var currentMonth = UsageUtils.getStartMonthForCompareData()
            repeat(12) {
                var currentObj: CompareData? = null
                var previousObj: CompareData? = null

                // Only the first item whose mod parses to the month is taken; later matches are
                // left in place.
                for (item in currentArray) {
                    if (item.mod.parseInt() == currentMonth) {
                        currentObj = item
                        break
                    }
                }

                for (item in previousArray) {
                    if (item.mod.parseInt() == currentMonth) {
                        previousObj = item
                        break
                    }
                }

                if (currentObj == null && previousObj != null) {
                    val duplicateObj = previousObj.copy()
                    // A copy is inserted at index it - 1 only from the third iteration on and
                    // while that index is inside the list; otherwise it is appended. At it = 3
                    // with five items it lands at index 2.
                    if (it != 0 && it - 1 != 0 && (it - 1) < currentArray.size) {
                        currentArray.add((it - 1), duplicateObj)
                    } else {
                        currentArray.add(duplicateObj)
                    }
                } else if (previousObj == null && currentObj != null) {
                    val duplicateObj = currentObj.copy()
                    if (it != 0 && it - 1 != 0 && (it - 1) < previousArray.size) {
                        previousArray.add((it - 1), duplicateObj)
                    } else {
                        previousArray.add(duplicateObj)
                    }
                }

                // Month 12 wraps to 1, so a start of 11 visits 11, 12, then 1 through 10.
                currentMonth = if (currentMonth == 12) {
                    1
                } else {
                    currentMonth + 1
                }
            }

            compareResponse.currentUsage.addAll(currentArray)
            compareResponse.previousUsage.addAll(previousArray)
            return compareResponse
        }
    }
}
