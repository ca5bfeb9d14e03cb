/*
 * Maps a JSON object's OutputUrl and FileName into a Green Button holder; optString yields an
 * empty string for either key when it is absent.
 */
package com.pelnelio.scm.module.usage.model

import org.json.JSONObject

class GreenButtonData {
    var outputUrl: String=""
    var fileName: String=""
    companion object{

        fun mapWithJSON(jsonObject: JSONObject):GreenButtonData {

            val greenButtonData = GreenButtonData()
            greenButtonData.outputUrl = jsonObject.optString("OutputUrl")
            greenButtonData.fileName = jsonObject.optString("FileName")

            return greenButtonData
        }
    }
}
