/*
 * Carries one opt-in campaign's name and id, read from CampaignName and CampaignId, with optString
 * giving an empty string for a missing key.
 */
package com.pelnelio.scm.module.usage.model

import org.json.JSONObject

class OptInCampaignData {
    var campaignName = ""
    var campaignId = ""

    companion object {
        fun mapWithJson(jsonObject: JSONObject): OptInCampaignData {
            val optInCampaignData = OptInCampaignData()
            optInCampaignData.campaignName = jsonObject.optString("CampaignName")
            optInCampaignData.campaignId = jsonObject.optString("CampaignId")
            return optInCampaignData
        }
    }
}
