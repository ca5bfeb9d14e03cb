/*
 * Maps DNP notification JSON into simple title, detail and colour models, either one object or
 * every object in an array.
 */
package com.pelnelio.scm.module.message.model

import com.pelnelio.scm.application.utils.clean
import org.json.JSONArray
import org.json.JSONObject

class DnpNotifications {
    var notificationTitle: String = ""
    var notificationDetail: String = ""
  @Suppress("PropertyName") var colorCode: String = ""

  companion object {
    fun mapWithJSON(jsonObject: JSONObject): DnpNotifications {
      val dnpNotifications = DnpNotifications()
      // The key must match the server's spelling exactly, dnpNotoficationTitle included.
      dnpNotifications.notificationTitle = jsonObject.optString("dnpNotoficationTitle").clean()
      dnpNotifications.notificationDetail = jsonObject.optString("dnpNotificationDetail").clean()
      // colorCode is taken as sent, unlike CspNotifications, which derives it from priority.
      dnpNotifications.colorCode = jsonObject.optString("colorCode").clean()
      return dnpNotifications
    }

    /**
     * Elements that aren't JSON objects are skipped; the result keeps array order.
     */
    fun mapWithJSON(jsonArray: JSONArray): ArrayList<DnpNotifications> {
      val serviceOrderNotifications = ArrayList<DnpNotifications>(jsonArray.length())
      for (i in 0 until jsonArray.length()) {
        if (jsonArray.opt(i) is JSONObject) {
          val notificationJson = jsonArray.optJSONObject(i)
          serviceOrderNotifications.add(mapWithJSON(notificationJson))
        }
      }
      return serviceOrderNotifications
    }
  }
}
