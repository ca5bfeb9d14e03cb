/*
 * Parcelable carousel notification payload mapped by Gson, holding display text, colours, image
 * and link fields, extended custom data, and a category drawn from the companion constants.
 */
package com.gallara.mobileapp.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarouselNotificationModel(
        @SerializedName("category") val category: String = CATEGORY_PLACEHOLDER,
        @SerializedName("headerColor") val headerColor: String = "",
        @SerializedName("icon") val icon: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("text") val text: String = "",
        @SerializedName("imageURL") val imageURL: String = "",
        @SerializedName("buttonText") val buttonText: String = "",
        @SerializedName("ExtendedCustomData") val ecd: List<ExtendedCustomData> = listOf(),
        @SerializedName("linkText") val linkText: String = "",
        @SerializedName("linkURL") val linkURL: String = ""
) : Parcelable {
    companion object {
        const val CATEGORY_OUTAGE = "outage"
        const val CATEGORY_GAS = "gas"
        const val CATEGORY_TIPS = "tips"
        const val CATEGORY_ALERT = "alert"
        const val CATEGORY_GREEN = "green"
        const val CATEGORY_COMMON = "common"
        const val CATEGORY_PLACEHOLDER = "placeholder"
    }
}
