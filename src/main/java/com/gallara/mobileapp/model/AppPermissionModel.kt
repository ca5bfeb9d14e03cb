/*
 * Gson-mapped pair of an attribute type id and its boolean value.
 */
package com.gallara.mobileapp.model

import com.google.gson.annotations.SerializedName

data class AppPermissionModel(
    @SerializedName("AttributeTypeId")
    val attributeTypeId: Number,
    @SerializedName("AttributeValue")
    val attributeValue: Boolean
)
