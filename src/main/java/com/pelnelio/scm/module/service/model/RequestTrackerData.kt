/*
 * Parses a service-order tracking response into flat, mutable string fields, and can turn the
 * parsed service address back into a MailingAddress. The companion mapWithJSON fills an instance.
 * It reads account identifiers from the top level, and order, schedule and address data from the
 * nested serviceOrderDetails object. A missing outer or detail object is treated as empty JSON.
 * isAllDay, mapMailingAddress and toString only read the fields that mapWithJSON has set.
 */
package com.pelnelio.scm.module.service.model

import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import org.json.JSONObject

class RequestTrackerData {
    var contactPhone = ""
    var serviceOrderNumber = ""
    var actionCode = ""
    var premiseId = ""
    var contractAccount = ""
    var customerNumber = ""
    var postalCode = ""
    var postalCode2 = ""
    var orderType = ""
    var startDate = ""
    var endDate = ""

    var city = ""
    var poBox = ""
    var street = ""
    var houseNumber = ""
    var houseNumber2 = ""
    var region = ""

    var changeAllowed = false
    var serviceOrderDescription = ""
    var serviceOrderScheduledDate = ""
    var serviceOrderScheduledTo = ""
    var serviceOrderscheduledTimeFrom = ""
    var serviceOrderscheduledTimeTo = ""
    var serviceOrderStatusCode = ""
    var serviceOrderStatusDescription = ""
    var name = ""
    var country = ""

    /**
     * Set only by mapWithJSON, so reading it on an instance built with the plain constructor
     * throws UninitializedPropertyAccessException.
     */
    lateinit var jsonObject:JSONObject
    var mailingAddress :MailingAddress? = null
    var mailingAddressType:String = ""
    /**
     * Exact string match on both ends: "070000" to "220000" gives true, while "070000" to "210000"
     * or empty times give false.
     */
    fun isAllDay():Boolean = if(serviceOrderscheduledTimeFrom == "070000" && serviceOrderscheduledTimeTo == "220000") true else false

    companion object {
        fun mapWithJSON(jsonObject: JSONObject?): RequestTrackerData {
            val rtd = RequestTrackerData()
            val jsonObj = jsonObject ?: JSONObject()
            val serviceOrderDetail = jsonObj.optJSONObject("serviceOrderDetails") ?: JSONObject()
            rtd.actionCode = jsonObj.optString("actionCode").clean()
            rtd.premiseId = jsonObj.optString("premiseId").clean()
            rtd.customerNumber = jsonObj.optString("businessPartner").clean()
            rtd.contractAccount = jsonObj.optString("contractAccount").clean()

            rtd.contactPhone = serviceOrderDetail.optString("contactPhone").clean()
            rtd.startDate = serviceOrderDetail.optString("scheduleDate").clean()
            // startDate, endDate and serviceOrderScheduledDate all take the same scheduleDate
            // value.
            rtd.endDate = serviceOrderDetail.optString("scheduleDate").clean()
            rtd.serviceOrderScheduledDate = serviceOrderDetail.optString("scheduleDate").clean()
            rtd.orderType = serviceOrderDetail.optString("orderType").clean()
            rtd.serviceOrderStatusCode = serviceOrderDetail.optString("serviceOrderStatus").clean()
            rtd.serviceOrderNumber = serviceOrderDetail.optString("serviceOrderNumber").clean()
            // Only "Y" or "y" after clean() enables changes; a missing key reads as "" and gives
            // false.
            rtd.changeAllowed = serviceOrderDetail.optString("changeAllowed").clean().equals("Y", ignoreCase = true)
            rtd.name = serviceOrderDetail.optString("requestedBy").clean()
            // A blank requestedBy falls back to the customer name of
            // Utility.defaultServiceAddress, and then to "" when that is null.
            if (rtd.name.isEmptyString()) {
                rtd.name = Utility.defaultServiceAddress?.customerName ?: ""
            }

            val jsnObj = serviceOrderDetail.optJSONObject("serviceAddress")
            // clean() is applied to a possibly null result here, so when serviceAddress is absent
            // each address field takes whatever clean returns for null.
            rtd.postalCode = jsnObj?.optString("zip").clean()
            rtd.postalCode2 = jsnObj?.optString("postalCode2").clean()

            rtd.city = jsnObj?.optString("city").clean()
            rtd.poBox = jsnObj?.optString("poBox").clean()
            rtd.street = jsnObj?.optString("streetname").clean()
            rtd.houseNumber = jsnObj?.optString("housenumber").clean()
            rtd.houseNumber2 = jsnObj?.optString("houseNumber2").clean()
            rtd.region = jsnObj?.optString("region").clean()
            rtd.country = jsnObj?.optString("country").clean()

            // Keeps the serviceOrderDetails object rather than the whole response.
            rtd.jsonObject = serviceOrderDetail
            rtd.mailingAddressType = serviceOrderDetail.optJSONObject("mailingAddress")?.optString("mailingaddrType").toString()
            rtd.mailingAddress = MailingAddress.mapWithJsonTrackRequest(serviceOrderDetail.optJSONObject("mailingAddress") ?: JSONObject())

            return rtd
        }
    }

    /**
     * Builds the address from the service-address fields, not from the parsed mailingAddress.
     * House number maps to address1 and street to address2. postalCode2 is not copied.
     */
    fun mapMailingAddress(): MailingAddress {
        val mailingAddress = MailingAddress()

        mailingAddress.addressType = mailingAddressType
        mailingAddress.address1 = houseNumber
        mailingAddress.address2 = street
        mailingAddress.address3 = houseNumber2
        mailingAddress.poBoxAdress = poBox
        mailingAddress.city = city
        mailingAddress.state = region
        mailingAddress.country = country
        mailingAddress.zipCode = postalCode
        return mailingAddress
    }

    /**
     * houseNumber "12", street "Main", houseNumber2 "", city "Town", region "ST", country "US" and
     * postalCode "123" give "12 Main \nTown, ST, US 123"; empty parts leave their spaces.
     */
    override fun toString(): String =
            String.format("%s %s %s\n%s, %s, %s %s", houseNumber, street, houseNumber2, city, region, country, postalCode)

}
