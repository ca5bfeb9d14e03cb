/*
 * Holds one localized UI label record, pairing a control's identifiers with its text, title,
 * placeholder and language, plus its module, update stamp and error message. Gson fills it through
 * the SerializedName keys, while mapWithJson builds it by hand from an org.json object, and on
 * both paths every field starts as an empty string.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class LabelData {
    @SerializedName("ControlGuId")
    var controlGuId: String = ""

    @SerializedName("ControlId")
    var controlId: String = ""

    @SerializedName("ControlText")
    var controlText: String = ""

    @SerializedName("ControlTitle")
    var controlTitle: String = ""

    @SerializedName("ControlPlaceHolder")
    var controlPlaceholder: String = ""

    @SerializedName("LanguageCode")
    var languageCode: String = ""

    @SerializedName("ModuleGuId")
    var moduleGuId: String = ""

    @SerializedName("LastUpdated")
    var lastUpdated: String = ""

    @SerializedName("ErrorMessage")
    var errorMessage: String = ""

    /**
     * Joins the ID, text and language with single spaces, for example "btnOk OK en".
     */
    override fun toString(): String {
        return controlId + " " + controlText + " " + languageCode
    }

    companion object {
        /**
         * Each key is read with optString, so a missing key leaves that field as an empty string
         * instead of throwing.
         */
        fun mapWithJson(jsonObject: JSONObject): LabelData {
            val labelData = LabelData()
            labelData.controlGuId = jsonObject.optString("ControlGuId")
            labelData.controlId = jsonObject.optString("ControlId")
            labelData.controlText = jsonObject.optString("ControlText")
            labelData.controlTitle = jsonObject.optString("ControlTitle")
            labelData.controlPlaceholder = jsonObject.optString("ControlPlaceholder")
            labelData.languageCode = jsonObject.optString("LanguageCode")
            labelData.moduleGuId = jsonObject.optString("ModuleGuId")
            labelData.lastUpdated = jsonObject.optString("LastUpdated")
            labelData.errorMessage = jsonObject.optString("ErrorMessage")
            return labelData
        }
    }
}
