package com.pelnelio.scm.module.service.view

import android.text.TextUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import org.json.JSONObject

class EditServiceRequestFragment : BaseServiceFragment() {

    private lateinit var viewModel : ServiceViewModel
    private var customerDetails: ServiceCustomerDetail? = null
    private var accountEligibility : AccountEligibility? = null
    private var selectedPropertyAddress : PropertyAddress? = null
    private var selectedDateSlot : DateSlotData? = null
    private var selectedValidMailingAddressData : ValidateMailingAddressData? = null
    private var experianRequestBuilder : ExperianRequestBuilder? = null
    private var serviceOrder = ""
    private var customerNumber = ""
    private var premiseId = ""
    private var utilityAccountNumber = ""
    private lateinit var stateCountryMap : HashMap<String,ArrayList<SCMState>>
    private var isBusinessSelected: Boolean = false
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var states: ArrayList<SCMState> = ArrayList<SCMState>()
    private var countryUSA : SCMCountry?= null

    private fun createMoveInDateC4CTicket() {
        // A business sign-up puts the company name in firstName. Middle and last name still come
        // from the request builder.
        var firstName: String = if (SharedUser.isLoggedIn()) {
            customerDetails?.firstName.clean()
        } else if (isBusinessSelected) {
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value.clean()
        } else {
            experianRequestBuilder?.firstName.clean()
        }
        var middleName: String = if (SharedUser.isLoggedIn()) {
            customerDetails?.middleName.clean()
        } else {
            experianRequestBuilder?.middleName.clean()
        }
        var lastName: String = if (SharedUser.isLoggedIn()) {
            customerDetails?.lastName.clean()
        } else {
            experianRequestBuilder?.lastName.clean()
        }

        // The ticket type depends on login state, either "Start Service" or "UnAuth Start
        // Service". The description packs its fields as "Label : value" pairs separated by
        // semicolons.
        viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                UserBehaviourUtils.Service.getPreferredMoveInDate(),
                null,
                extraC4CParams(),
                "Contract Account Number: ${getContractAccountNumber(false)};First Name : $firstName;Middle Name : $middleName;Last Name : $lastName;Preferred Date : ${formatForC4CTicket(accountEligibility?.preferredDate)};Preferred Date Changed : ${formatForC4CTicket(selectedDateSlot?.date)}",
                selectedPropertyAddress?.premiseId.clean(),
                getContractAccountNumber()
        )

    }

    internal fun createServiceOrder() {
        // The saved appointment date is parsed with the pattern "MMMM dd, yyyy": a full month
        // name, a two-digit day, then a four-digit year. The same text feeds scheduleDate in the
        // date-only order.
        val changedMoveInDate = SCMDateUtils.convertToDate(
                getRegistrationDataByParameterName("appointmentDate")?.savedResponse?.value ?: "", "MMMM dd, yyyy"
        )
        val preferredDate = accountEligibility?.preferredDate
        // An equal date means only the mailing address changed, so the "02" address order goes
        // out. Otherwise the "01" date order goes out, and that includes a null preferred date.
        when {
            (preferredDate != null && preferredDate == changedMoveInDate) -> createServiceOrderAddressOnly()
            else -> createServiceOrderDateOnly()
        }
    }

    private fun createServiceOrderAddressOnly() {

        val jbody = hashMapOf<String, Any>()
        // The channel code is sent in upper case, "MOB".
        jbody["channel"] = "Mob".uppercase()
        jbody["customerNumber"] = customerNumber
        jbody["premiseId"] = premiseId
        jbody["accountNumber"] = utilityAccountNumber?.makeFixedLengthAccountNumber().clean()
        // "02" is the address-only action code. The date-only order sends "01".
        jbody["actionCode"] = "02"


        var serviceOrderDetails = JSONObject().apply {

            // This order reuses the existing serviceOrder number and keeps scheduleDate blank,
            // because only the mailing address is being changed.
            put("serviceOrderNumber", serviceOrder)
            put("scheduleDate", "")
            val primaryPhoneData = getRegistrationDataByParameterName("primaryPhone")
            // Without a saved primary phone, contactPhone is sent as an empty string.
            put("contactPhone", if (primaryPhoneData != null) Utility.getDynamicFormPhoneSavedResponse(primaryPhoneData).phoneNumber else "")
            put("changeAllowed", "")
            put("holdReason", "")
            put("orderType", "")
            put("preReqHold", "")
            put("requestedBy", "")
            put("serviceOrderStatus", "")

            put("serviceAddress", JSONObject().apply {
                put("city", "")
                put("country", "")
                put("houseNum1", "")
                put("houseNum2", "")
                put("poBox", "")
                put("state", "")
                put("street", "")
                put("zipCode", "")
            })
            put("mailingAddress", JSONObject().apply {
                put("houseNum1", "")
                put("street", "")
                put("poBoxAdress", "")
                put("careOf", selectedValidMailingAddressData?.careOf.clean())
                put("city", selectedValidMailingAddressData?.city.clean())
                put("country", selectedValidMailingAddressData?.country.clean())
                put("houseNum2", "")
                put("internationAddrx", "")
                put("location", "")
                // The type string comes straight from the selected address data. This is the one
                // mailingAddress field here that is not cleaned.
                put("mailingAddrType", selectedValidMailingAddressData?.addressTypeStr())
                put("region", selectedValidMailingAddressData?.state.clean())
                put("zipCode", selectedValidMailingAddressData?.postalCode.clean())

                val internationalAddress = JSONObject().apply {
                    put("line1", "")
                    put("line2", "")
                    put("line3", "")
                    put("line4", "")
                    put("line5", "")
                    put("line6", "")
                }
                // Address type codes: "0" street, "1" PO box, "2" PSC, "3" international
                when (selectedValidMailingAddressData?.addressType) {
                    "0" -> {

                        // Split a leading house number off the street, keeping the rest as the street name
                        val houseNum1Split = selectedValidMailingAddressData?.street?.clean()!!.split(" ", limit = 2)
                        // For example "12 Main St" splits into houseNum1 "12" and street "Main
                        // St". A single token, or a first token with any non-digit such as "12A",
                        // leaves the whole street in street.
                        if (houseNum1Split.size > 1 && TextUtils.isDigitsOnly(houseNum1Split[0])) {
                            put("houseNum1", houseNum1Split[0])
                            put("street", houseNum1Split[1])

                        } else {
                            put("houseNum1", "")
                            // This writes the uncleaned street and overwrites the blank
                            // placeholder set above.
                            put("street", selectedValidMailingAddressData?.street)
                        }
                    }

                    "1" ->
                        put("poBoxAdress", Utility.removePOBOXText(selectedValidMailingAddressData?.poBox.clean()))

                    "2" -> {
                        put("houseNum1", selectedValidMailingAddressData?.pscBox)
                        put("street", selectedValidMailingAddressData?.cmrOrUnit.clean())
                    }

                    "3" -> {
                        internationalAddress.put("line1", selectedValidMailingAddressData?.street)
                        internationalAddress.put("line2", selectedValidMailingAddressData?.addressLine2)
                        internationalAddress.put("line3", selectedValidMailingAddressData?.addressLine3)
                    }

                }
                // This is always sent. The lines stay blank unless the address type is "3", and
                // then only line1 to line3 are filled.
                put("internationAddr", internationalAddress)
            })


        }
        // Reconnect details are sent as all-blank placeholders in both order kinds.
        jbody["reconnectDetails"] = JSONObject().apply {
            put(
                    "serviceAddress",
                    JsonPairUtils.buildJsonPair(
                            "city",
                            "",
                            "country",
                            ""
                    ).apply {
                        put("houseNum1", "")
                        put("houseNum2", "")
                        put("poBox", "")
                        put("state", "")
                        put("street", "")
                        put("zipCode", "")
                    }
            )
            put("contactPhoneNo", "")
            put("dateCreated", "")
            put("orderType", "")
            put("requestedBy", "")
            put("serviceOrderNo", "")
            put("serviceOrderStatus", "")
            put("time", "")
        }
        jbody["serviceOrderDetails"] = serviceOrderDetails

        // The loader is shown only after the whole body is built, so a build failure throws before
        // it appears.
        showLoader()
        viewModel.createServiceOrder(jbody)

    }

    private fun createServiceOrderDateOnly() {
        val jbody = hashMapOf<String, Any>()
        jbody["channel"] = "Mob".uppercase()
        jbody["customerNumber"] = customerNumber
        jbody["premiseId"] = premiseId
        jbody["accountNumber"] = utilityAccountNumber?.makeFixedLengthAccountNumber().clean()
        jbody["actionCode"] = "01"

        val serviceOrderDetails = JSONObject().apply {

            // The date-only order sends no existing order number. Its mailing address fields all
            // stay blank, and scheduleDate is reformatted to "MM-dd-yyyy".
            put("serviceOrderNumber", "")
            put(
                    "scheduleDate", SCMDateUtils.convertStringToGivenDateFormat(
                    getRegistrationDataByParameterName("appointmentDate")?.savedResponse?.value ?: "", "MMMM dd, yyyy", "MM-dd-yyyy"
            )
            )
            put("contactPhone", "")
            put("changeAllowed", "")
            put("holdReason", "")
            put("orderType", "")
            put("preReqHold", "")
            put("requestedBy", "")
            put("serviceOrderStatus", "")

            put("serviceAddress", JSONObject().apply {
                put("city", "")
                put("country", "")
                put("houseNum1", "")
                put("houseNum2", "")
                put("poBox", "")
                put("state", "")
                put("street", "")
                put("zipCode", "")
            })
            put("mailingAddress", JSONObject().apply {

                put("houseNum1", "")
                put("street", "")
                put("poBoxAdress", "")
                put("careOf", "")
                put("city", "")
                put("country", "")
                put("houseNum2", "")
                put("internationAddrx", "")
                put("location", "")
                put("mailingAddrType", "")
                put("region", "")
                put("zipCode", "")

                put("internationAddr", JSONObject().apply {
                    put("line1", "")
                    put("line2", "")
                    put("line3", "")
                    put("line4", "")
                    put("line5", "")
                    put("line6", "")
                })
            })

        }
        jbody["reconnectDetails"] = JSONObject().apply {
            put(
                    "serviceAddress",
                    JsonPairUtils.buildJsonPair(
                            "city",
                            "",
                            "country",
                            ""
                    ).apply {
                        put("houseNum1", "")
                        put("houseNum2", "")
                        put("poBox", "")
                        put("state", "")
                        put("street", "")
                        put("zipCode", "")
                    }
            )
            put("contactPhoneNo", "")
            put("dateCreated", "")
            put("orderType", "")
            put("requestedBy", "")
            put("serviceOrderNo", "")
            put("serviceOrderStatus", "")
            put("time", "")
        }
        jbody["serviceOrderDetails"] = serviceOrderDetails
        showLoader()
        viewModel.createServiceOrderOnlyDate(jbody)


    }

    private fun createStateCountryMap() {
        // The map's initial capacity is sized by the country count, because states are grouped
        // under their country code.
        stateCountryMap = HashMap(countries.size)

        for (tempSate in states) {
            var list = stateCountryMap[tempSate.countryCode]
            // A missing list, or an empty one, is replaced with a new list. Each state is then
            // appended, which keeps the input order within each country.
            if (list == null || list.isEmpty()) {
                list = ArrayList()
            }

            list.add(tempSate)
            stateCountryMap[tempSate.countryCode] = list
        }

        //Get & Set USA country
        countryUSA = countries.firstOrNull { it.countryCode == SCMCountry.DEFAULT_COUNTRY_CODE }

    }


}
