/*
 * Turns lists of installations into JSON arrays and reads one installation from JSON; an empty
 * list yields an empty array.
 */
package com.pelnelio.scm.module.registration.model

import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class MatCodeInstallment {
 var matCode = ""
 var installationId = ""

 companion object {
  /**
   * matCode is sent under "semacode" and installationId under "installationID", which differ from
   * the keys mapWithJSON reads.
   */
  fun getInstallationMacCode(list: ArrayList<MatCodeInstallment>): JSONArray {
   // [{"installationID": "...", "semacode": "..."}, ...]
   val jsonArray = JSONArray()
   for (i in list.indices) {
    val jsonObject = JSONObject()
    jsonObject.put("installationID", list[i].installationId)
    jsonObject.put("semacode", list[i].matCode)
    jsonArray.put(jsonObject)
   }
   return jsonArray
  }

  /**
   * Like getInstallationMacCode but sends only the id, keeping the list order.
   */
  fun getOnlyInstallationId(list: ArrayList<MatCodeInstallment>): JSONArray {
   // [{"installationID": "..."}, ...]
   val jsonArray = JSONArray()
   for (i in list.indices) {
    val jsonObject = JSONObject()
    jsonObject.put("installationID", list[i].installationId)
    jsonArray.put(jsonObject)
   }
   return jsonArray
  }

  fun mapWithJSON(jsonObj: JSONObject): MatCodeInstallment {
   return MatCodeInstallment().also {
    // Reads "matCode" and "installationId"; missing keys give empty strings.
    it.matCode=jsonObj.optString("matCode")
    it.installationId=jsonObj.optString("installationId")
   }
  }
 }
}
