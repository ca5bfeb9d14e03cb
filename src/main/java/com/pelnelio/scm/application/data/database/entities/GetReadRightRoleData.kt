/*
 * Parses one role-right entry from JSON and stamps it with the account number of the current
 * default service address.
 */
package com.pelnelio.scm.application.data.database.entities

import com.google.gson.annotations.SerializedName
import com.pelnelio.scm.application.utils.Utility
import org.json.JSONObject

class GetReadRightRoleData {

    @SerializedName("RoleID")
    var roleID:Int = 0

    @SerializedName("RoleName")
    var roleName:String = ""

    @SerializedName("RightName")
    var rightName:String = ""

    @SerializedName("AccountNumber")
    var accountNumber:String = ""

    companion object {
        fun mapWithJson(jsonObject: JSONObject) : GetReadRightRoleData{
            return GetReadRightRoleData().apply {
                roleID = jsonObject.optInt("roleId")
                roleName = jsonObject.optString("roleName")
                rightName = jsonObject.optString("rightName")
                // The account number comes from app state, not from the JSON, so entries parsed
                // under different default addresses carry different numbers. With no default
                // address it is empty.
                accountNumber = Utility.getDefaultServiceAddress()?.serviceAccountNumber ?: ""
            }
        }
    }
}
