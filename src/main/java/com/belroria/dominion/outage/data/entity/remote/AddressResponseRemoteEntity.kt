package com.belroria.dominion.outage.data.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * One account of the accounts response: the premise id and its service address. Every parameter
 * has a default, so Gson uses the no-arg constructor and absent keys stay "".
 */
data class AddressResponseRemoteEntity(
        @SerializedName("premId") val premId: String = "",
        @SerializedName("serviceAddress") val serviceAddress: ServiceAddress = ServiceAddress()
) {
    data class ServiceAddress(
            @SerializedName("houseNumber") val houseNumber: String = "",
            @SerializedName("fraction") val fraction: String = "",
            @SerializedName("directionPrefix") val directionPrefix: String = "",
            @SerializedName("streetName") val streetName: String = "",
            @SerializedName("streetType") val streetType: String = "",
            @SerializedName("directionSuffix") val directionSuffix: String = "",
            @SerializedName("apartmentOther") val apartmentOther: String = "",
            @SerializedName("city") val city: String? = null,
            @SerializedName("state") val state: String? = null,
            @SerializedName("zipCode") val zipCode: String? = null,
            @SerializedName("zipPlusFour") val zipPlusFour: String? = null,
            @SerializedName("additionalAddressInfo") val additionalAddressInfo: String = ""
    )
}
