/*
 * Turns a server notification JSON object, or an array of them, into CspNotifications models for
 * display. The object mapper copies the banner title, message and CTA code, and derives colorCode
 * from the numeric priority. It keeps up to four headers and builds one text block per element of
 * vars by pairing header N with messageVarN. Each block goes into detailsMessageList, and a
 * BannerCTAModel built from it and some cleaned raw variables goes into detailsAsPerAccounts at
 * the same index. Finally details joins all blocks into one numbered string.
 */
package com.pelnelio.scm.module.message.model

import android.util.Log
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import org.json.JSONArray
import org.json.JSONObject

class CspNotifications {
    var notificationTitle: String = ""
    var notificationDetail: String = ""
    @Suppress("PropertyName")
    var colorCode: String = ""
    var cta_Code: String = ""
    /**
     * One formatted block per vars element, in vars order, index-aligned with
     * detailsAsPerAccounts.
     */
    var detailsMessageList: ArrayList<String> = ArrayList()
    var detailsAsPerAccounts: ArrayList<BannerCTAModel> = ArrayList()
    /**
     * All blocks joined with #1, #2 numbering; stays empty when vars is empty or missing.
     */
    var details: String = ""

    companion object {
        fun mapWithJSON(jsonObject: JSONObject): CspNotifications {
            @Suppress("LocalVariableName")
            val cspNotifications = CspNotifications()
            // Missing headers or vars fall back to empty arrays, so the loops below run zero times
            // instead of failing.
            val headers = jsonObject.optJSONArray("headers") ?: JSONArray()
            val vars = jsonObject.optJSONArray("vars") ?: JSONArray()
            cspNotifications.notificationTitle = jsonObject.optString("bannerTitle").clean()
            cspNotifications.notificationDetail = jsonObject.optString("bannerMessage").clean()
            cspNotifications.cta_Code = jsonObject.optString("cta_Code").clean()
            // Priorities 0, 3 and 4 share one colour, 2 and 5 share another, and 1 has its own;
            // any other result leaves colorCode empty.
            when (jsonObject.optString("priority").parseInt()) {
                0 -> cspNotifications.colorCode = "#E0A526"
                1 -> cspNotifications.colorCode = "#C8102E"
                2 -> cspNotifications.colorCode = "#0096C4"
                3, 4 -> cspNotifications.colorCode = "#E0A526"
                5 -> cspNotifications.colorCode = "#0096C4"
                else -> cspNotifications.colorCode = ""
            }
            for (i in 0 until headers.length()) {
                if (headers.optString(i).equals("action", true))
                    headers.remove(i)
            }
            var header1 = ""
            var header2 = ""
            var header3 = ""
            var header4 = ""
            // At most the first four headers are used; with two headers, header3 and header4 stay
            // empty and the lines for messageVar3 and messageVar4 are left out.
            for (h in 0 until headers.length()) {
                when (h) {
                    0 -> header1 = headers.optString(0)
                    1 -> header2 = headers.optString(1)
                    2 -> header3 = headers.optString(2)
                    3 -> header4 = headers.optString(3)
                }
            }
            for (varIndex in 0 until vars.length()) {
                val variables = vars.optJSONObject(varIndex)
                // messageVar5 never appears in the text; it is only passed on to BannerCTAModel,
                // together with messageVar1 and messageVar2, after toString and clean.
                val messageVar1 = Utility.fromHtml(variables.optString("messageVar1"))
                val messageVar2 = Utility.fromHtml(variables.optString("messageVar2"))
                val messageVar3 = Utility.fromHtml(variables.optString("messageVar3"))
                val messageVar4 = Utility.fromHtml(variables.optString("messageVar4"))
                val messageVar5 = Utility.fromHtml(variables.optString("messageVar5"))

                val firstLine = if (header1.isNonEmptyString())header1 + " : " + messageVar1 else ""
                // For the collection-agency CTA only the first line is kept. Otherwise, headers
                // Account and Due with vars 123 and 40 give "Account : 123\nDue : 40". If header1
                // is empty the first line is empty, but later lines still start with a newline.
                val detailsMessage = if (cspNotifications.cta_Code.equals(BannerCTAType.COLLECTION_AGENCY_INFORMATION.value, true)) firstLine else firstLine+
                            (if (header2.isNonEmptyString())"\n" + header2 + " : " + messageVar2 else "") +
                            (if (header3.isNonEmptyString())"\n" + header3 + " : " + messageVar3 else "") +
                            (if (header4.isNonEmptyString())"\n" + header4 + " : " + messageVar4 else "")

                cspNotifications.detailsMessageList.add(detailsMessage)
                // Index varIndex is the entry just added, since both lists grow once per vars element.
                cspNotifications.detailsAsPerAccounts.add(
                    BannerCTAModel(
                        cspNotifications.detailsMessageList[varIndex],
                        cspNotifications.cta_Code,
                        messageVar5.toString().clean(),
                        messageVar1.toString().clean(),
                        messageVar2.toString().clean()
                    )
                )
            }
            // Two blocks A and B give "#1\nA\n\n#2\nB\n\n".
            for (i in cspNotifications.detailsMessageList.indices) {
                cspNotifications.details += "#${i + 1}\n${cspNotifications.detailsMessageList[i]}\n\n"
            }
            Log.d("stringslll = ", cspNotifications.details)

            return cspNotifications
        }

        /**
         * Elements that aren't JSON objects are skipped, so the result can be shorter than the
         * array; order is kept.
         */
        fun mapWithJSON(jsonArray: JSONArray): ArrayList<CspNotifications> {
            val cspNotificationsList = ArrayList<CspNotifications>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                if (jsonArray.opt(i) is JSONObject) {
                    val notificationJson = jsonArray.optJSONObject(i)
                    cspNotificationsList.add(mapWithJSON(notificationJson))
                }
            }
            return cspNotificationsList
        }
    }
}
