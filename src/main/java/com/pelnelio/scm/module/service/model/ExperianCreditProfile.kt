/*
 * Turns a credit-profile JSON object into a typed tree: a list of connect checks, a list of risk
 * models that each hold their score factors, and a consumer identifier string. The top-level
 * mapWithJSON walks the "connectCheck" and "riskModel" arrays and hands each element to the nested
 * mapWithJSON of ConnectCheck or RiskModel. RiskModel.mapWithJSON in turn hands each
 * "scoreFactors" element to ScoreFactor.mapWithJSON. Every mapper accepts null and falls back to
 * an empty JSONObject, so missing keys and arrays give empty strings and empty lists rather than
 * errors. Each string value passes through clean() before it is stored.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.utils.clean

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class ExperianCreditProfile {
    /**
     * Set only by the top-level mapWithJSON; reading it on an instance built directly with the
     * constructor throws UninitializedPropertyAccessException.
     */
    lateinit var jsonObject: JSONObject
    var connectChecks: ArrayList<ConnectCheck> = ArrayList()
    var riskModels: ArrayList<RiskModel> = ArrayList()
    var uniqueConsumerIdentifier: String = ""

    class RiskModel {
        var evaluation: String = ""
        var modelIndicator: String = ""
        var score: String = ""
        var scoreFactors: ArrayList<ScoreFactor> = ArrayList()

        class ScoreFactor {
            var importance: String = ""
            var code: String = ""

            companion object {
                fun mapWithJSON(json: JSONObject?): ScoreFactor {
                    // A null input still yields a ScoreFactor, with both fields read by optString
                    // from an empty object.
                    val jsonObj = json ?: JSONObject()
                    return ScoreFactor().apply {
                        importance = jsonObj.optString("importance").clean()
                        code = jsonObj.optString("code").clean()
                    }
                }
            }
        }

        companion object {
            fun mapWithJSON(json: JSONObject?): RiskModel {
                val jsonObj = json ?: JSONObject()
                val riskModel = RiskModel().apply {
                    evaluation = jsonObj.optString("evaluation").clean()
                    modelIndicator = jsonObj.optString("modelIndicator").clean()
                    score = jsonObj.optString("score").clean()
                }

                // A missing "scoreFactors" key, or one that is not an array, falls back to an
                // empty array, so the loop runs zero times and scoreFactors ends empty.
                val scoreFactorList = jsonObj.optJSONArray("scoreFactors") ?: JSONArray()
                // The number only pre-sizes capacity; the list still starts empty and is filled by
                // add in array order.
                riskModel.scoreFactors = ArrayList(scoreFactorList.length())
                (0 until scoreFactorList.length()).forEach {
                    // optJSONObject gives null for an element that is not an object, and
                    // ScoreFactor.mapWithJSON turns that into a factor with blank fields, so the
                    // list length always equals the array length.
                    val dict: JSONObject? = scoreFactorList.optJSONObject(it)
                    riskModel.scoreFactors.add(ScoreFactor.mapWithJSON(dict))
                }
                return riskModel
            }
        }
    }

    class ConnectCheck {
        var jsonObject: JSONObject? = null
        var inputType: String = ""
        var iDMatchCondition: String = ""
        var creditClassCode: String = ""
        var highRiskAddressAlert: String = ""
        var addlNameAddrMatchConditionC: String = ""
        var score: String = ""
        var fullCreditReportDesc: String = ""
        var publicRecordAlertBankruptcy: String = ""
        var publicRecordAlertJudgment: String = ""
        var publicRecordAlertTaxLien: String = ""
        var publicRecordAlertBankruptcyDismissed: String = ""
        var publicRecordAlertJudgmentSatisfied: String = ""
        var publicRecordAlertTaxLienReleased: String = ""
        var lengthOriginalInputName: String = ""
        var originalInputNameText: String = ""
        var lengthofSalesMessage: String = ""
        var customerSalesMessage: String = ""

        companion object {
            fun mapWithJSON(json: JSONObject?): ConnectCheck {
                val jsonObj = json ?: JSONObject()
                return ConnectCheck().apply {
                    inputType = jsonObj.optString("inputType").clean()
                    iDMatchCondition = jsonObj.optString("iDMatchCondition").clean()
                    creditClassCode = jsonObj.optString("creditClassCode").clean()
                    highRiskAddressAlert = jsonObj.optString("highRiskAddressAlert").clean()
                    addlNameAddrMatchConditionC = jsonObj.optString("addlNameAddrMatchConditionC").clean()
                    score = jsonObj.optString("score").clean()
                    fullCreditReportDesc = jsonObj.optString("fullCreditReportDesc").clean()
                    publicRecordAlertBankruptcy = jsonObj.optString("publicRecordAlertBankruptcy").clean()
                    publicRecordAlertJudgment = jsonObj.optString("publicRecordAlertJudgment").clean()
                    publicRecordAlertTaxLien = jsonObj.optString("publicRecordAlertTaxLien").clean()
                    publicRecordAlertBankruptcyDismissed = jsonObj.optString("publicRecordAlertBankruptcyDismissed").clean()
                    publicRecordAlertJudgmentSatisfied = jsonObj.optString("publicRecordAlertJudgmentSatisfied").clean()
                    publicRecordAlertTaxLienReleased = jsonObj.optString("publicRecordAlertTaxLienReleased").clean()
                    lengthOriginalInputName = jsonObj.optString("lengthOriginalInputName").clean()
                    originalInputNameText = jsonObj.optString("originalInputNameText").clean()
                    lengthofSalesMessage = jsonObj.optString("lengthofSalesMessage").clean()
                    customerSalesMessage = jsonObj.optString("customerSalesMessage").clean()
                    // Stores the raw argument, not the fallback, so jsonObject stays null when
                    // mapWithJSON was called with null.
                    jsonObject = json
                }
            }
        }

    }

    companion object {

        fun mapWithJSON(json: JSONObject?): ExperianCreditProfile {
            val jsonObj: JSONObject = json ?: JSONObject()
            val experianCreditProfile = ExperianCreditProfile()

            // Same pattern as the score factors: an absent or non-array "connectCheck" gives zero
            // checks, and each element, object or not, adds exactly one ConnectCheck.
            val connectChecks = jsonObj.optJSONArray("connectCheck") ?: JSONArray()
            experianCreditProfile.connectChecks = ArrayList(connectChecks.length())
            (0 until connectChecks.length()).forEach {
                val dict = connectChecks.optJSONObject(it)
                experianCreditProfile.connectChecks.add(ConnectCheck.mapWithJSON(dict))
            }

            // Note the key is the singular "riskModel" while the field is riskModels; a
            // three-element array yields three RiskModel entries.
            val riskModels = jsonObj.optJSONArray("riskModel") ?: JSONArray()
            experianCreditProfile.riskModels = ArrayList(riskModels.length())
            (0 until riskModels.length()).forEach {
                val dict = riskModels.optJSONObject(it)
                experianCreditProfile.riskModels.add(RiskModel.mapWithJSON(dict))
            }
            // The identifier is read from the nested object's "value" key; if
            // "uniqueConsumerIdentifier" is absent or not an object, an empty object stands in and
            // the result is an empty string before clean().
            val uniqueConsumerIdentifier = (jsonObj.optJSONObject("uniqueConsumerIdentifier") ?: JSONObject()).optString("value").clean()
            experianCreditProfile.uniqueConsumerIdentifier = uniqueConsumerIdentifier
            // Assigned last with the non-null fallback, so the lateinit field is always
            // initialized on a returned profile, even for null input.
            experianCreditProfile.jsonObject = jsonObj
            return experianCreditProfile
        }
    }
}
