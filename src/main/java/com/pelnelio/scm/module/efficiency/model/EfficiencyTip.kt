/*
 * Models one efficiency tip and converts it to and from org.json objects. Every new instance first
 * runs init, which fills the counts, flags and savings with random values and the texts with app
 * string resources. mapWithJSON therefore builds a fresh instance and then overwrites each field
 * from the JSON object. getJSONString writes the same fields under the same keys that mapWithJSON
 * reads, so its output can be parsed back. The array overload maps each element, in order, through
 * the single-object overload.
 */
package com.pelnelio.scm.module.efficiency.model

import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.parseLong
import org.json.JSONArray
import org.json.JSONObject
import kotlin.random.Random

class EfficiencyTip {
    var tipId: String = ""
    var tipLabel: String = ""
    var tipDescription: String = ""
    /**
     * Stays SAVINGS unless mapWithJSON sets it, because the init block leaves it alone.
     */
    var tipType: EfficiencyTipType = EfficiencyTipType.SAVINGS
    var tipThumbImageUrl: String = ""
    var tipImageUrl: String = ""
    var usersEnrolled: Long = 0
    var maxSavings: Double = 0.0
    var viewCount = 0L
    var likeCount = 0L
    var isAddedToGoal = false
    var isLiked = false

    init {
        // Random sample values and placeholder text
        usersEnrolled = Random.nextLong()
        // The lower bound 75.0 is included and 220.0 is excluded.
        maxSavings = Random.nextDouble(75.0, 220.0)
        viewCount = Random.nextLong()
        likeCount = Random.nextLong()
        isAddedToGoal = Random.nextBoolean()
        isLiked = Random.nextBoolean()
        // The app context is read at construction, so every instance, including those built by
        // mapWithJSON, needs it.
        tipLabel = GlobalAccess.globalAppContext.getString(R.string.lorem_text)
        tipDescription = GlobalAccess.globalAppContext.getString(R.string.lorem_text_long)
        tipThumbImageUrl =
            "https://frescolib.org/static/sample-images/animal_d.png"
        tipImageUrl =
            "https://frescolib.org/static/sample-images/animal_a.png"
    }

    fun getJSONString(): String {
        val jsonObject = JSONObject()
        jsonObject.put(KEY_TIP_ID, tipId)
        jsonObject.put(KEY_TITLE, tipLabel)
        jsonObject.put(KEY_DESCRIPTION, tipDescription)
        jsonObject.put(KEY_MAX_SAVING, maxSavings)
        jsonObject.put(KEY_USERS_ENROLLED, usersEnrolled)
        // Stores the enum constant's name, which mapWithJSON turns back into the constant through
        // valueOf.
        jsonObject.put(KEY_TIP_TYPE, tipType.name)
        jsonObject.put(KEY_IS_ADDED_TO_GOAL, isAddedToGoal)
        jsonObject.put(KEY_IS_LIKED, isLiked)
        jsonObject.put(KEY_LIKE_COUNT, likeCount)
        jsonObject.put(KEY_VIEW_COUNT, viewCount)
        jsonObject.put(KEY_THUMB_IMAGE_URL, tipThumbImageUrl)
        jsonObject.put(KEY_IMAGE_URL, tipImageUrl)
        return jsonObject.toString()
    }

    companion object {
        private const val KEY_TIP_ID = "TipID"
        private const val KEY_TITLE = "Title"
        private const val KEY_DESCRIPTION = "Description"
        private const val KEY_MAX_SAVING = "MaxSaving"
        private const val KEY_USERS_ENROLLED = "UsersEnrolled"
        private const val KEY_TIP_TYPE = "TipType"
        private const val KEY_IS_ADDED_TO_GOAL = "AddedToGoal"
        private const val KEY_IS_LIKED = "Liked"
        private const val KEY_LIKE_COUNT = "LikeCount"
        private const val KEY_VIEW_COUNT = "ViewCount"
        private const val KEY_THUMB_IMAGE_URL = "ThumbImageUrl"
        private const val KEY_IMAGE_URL = "ImageUrl"
        /**
         * An empty array gives an empty list, and elements keep their order.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<EfficiencyTip> {
            val list = ArrayList<EfficiencyTip>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                list.add(mapWithJSON(jsonArray.optJSONObject(i)))
            }
            return list
        }

        fun mapWithJSON(jsonObject: JSONObject): EfficiencyTip {
            val efficiencyTip = EfficiencyTip()
            efficiencyTip.tipId = jsonObject.optString(KEY_TIP_ID)
            // optDouble yields 0.0 when the key is missing or its value is not a number.
            efficiencyTip.maxSavings = jsonObject.optDouble(KEY_MAX_SAVING, 0.0)
            efficiencyTip.tipLabel = jsonObject.optString(KEY_TITLE)
            efficiencyTip.tipDescription = jsonObject.optString(KEY_DESCRIPTION)
            // optString gives the value as text, so a numeric 42 written by getJSONString arrives
            // here as "42".
            efficiencyTip.usersEnrolled = jsonObject.optString(KEY_USERS_ENROLLED).parseLong()
            // The fallback applies only when the key is absent. Any other text that is not a
            // constant name makes valueOf throw IllegalArgumentException.
            efficiencyTip.tipType = EfficiencyTipType.valueOf(
                jsonObject.optString(KEY_TIP_TYPE, "SAVINGS")
            )
            efficiencyTip.isAddedToGoal = jsonObject.optBoolean(KEY_IS_ADDED_TO_GOAL)
            efficiencyTip.isLiked = jsonObject.optBoolean(KEY_IS_LIKED)
            efficiencyTip.likeCount = jsonObject.optString(KEY_LIKE_COUNT).parseLong()
            efficiencyTip.viewCount = jsonObject.optString(KEY_VIEW_COUNT).parseLong()
            efficiencyTip.tipThumbImageUrl = jsonObject.optString(KEY_THUMB_IMAGE_URL)
            efficiencyTip.tipImageUrl = jsonObject.optString(KEY_IMAGE_URL)
            return efficiencyTip
        }
    }
}
