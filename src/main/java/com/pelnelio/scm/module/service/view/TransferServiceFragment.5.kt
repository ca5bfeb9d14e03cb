package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.billing.network.JsonEntryFactory
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class TransferServiceFragment : BaseServiceFragment() {

    lateinit var viewModel: ServiceViewModel
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var isBusinessSelected = false
    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private var experianCreditProfiles: ArrayList<ExperianCreditProfile> = ArrayList()

    /**
     * Builds the move-in customer-creation request from the registration, credit profile and
     * mailing-address values, adds the Experian check results as custom attributes and submits it.
     */
    private fun createCustomer(
        partnerId: String,
        skipCreditCheck: Boolean
    ) {
        val isNewConnect = !Utility.isUserLoggedIn()

        // Only a new connect (no logged-in user) may skip the credit check. For a logged-in user
        // skipCheck is always false, so Z0006 is never "Not Run" for them.
        val skipCheck = if (isNewConnect) {
            skipCreditCheck
        } else {
            false
        }
        showLoader()
        val tax =
            getRegistrationDataByParameterName("taxIdNumber")?.savedResponse?.value ?: ""
        val companyName =
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value ?: ""
        val emailId =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value ?: ""

        val primaryPhoneNo =
            getRegistrationDataByParameterName("primaryPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            } ?: ""

        val secondaryPhoneNo =
            getRegistrationDataByParameterName("altPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            } ?: ""

        val customerParams: HashMap<String, Any> = HashMap()
        // For a business, the name, identification number and date of birth are sent empty, and
        // the email and phones come from the registration form. For an individual they come from
        // the credit request builder and the first credit profile.
        if (isBusinessSelected) {
            customerParams["firstName"] = ""
            customerParams["middleName"] = ""
            customerParams["lastName"] = ""
        } else {
            customerParams["firstName"] = experianRequestBuilder?.firstName ?: ""
            customerParams["middleName"] = experianRequestBuilder?.middleName ?: ""
            customerParams["lastName"] = experianRequestBuilder?.lastName ?: ""
        }
        if (isBusinessSelected) {
            // Lowercasing with Locale.ROOT keeps the result independent of the device locale.
            // Under a Turkish locale, for example, "I" would otherwise become a dotless "ı".
            customerParams["email"] = emailId.lowercase(Locale.ROOT)
        } else {
            customerParams["email"] =
                experianRequestBuilder?.primaryEmail.clean().lowercase(Locale.ROOT)

        }
        if (isBusinessSelected) {
            customerParams["identificationNumber"] = ""
        } else {
            // The individual path expects at least one credit profile here, because first() throws
            // on an empty list.
            customerParams["identificationNumber"] =
                experianCreditProfiles.first().uniqueConsumerIdentifier ?: ""
        }
        if (isBusinessSelected) {
            customerParams["secondaryPhone"] = secondaryPhoneNo
        } else {
            customerParams["secondaryPhone"] = experianRequestBuilder?.secondaryPhone ?: ""

        }
        if (isBusinessSelected) {
            customerParams["primaryPhone"] = primaryPhoneNo
        } else {
            customerParams["primaryPhone"] = experianRequestBuilder?.primaryPhone ?: ""
        }
        if (isBusinessSelected) {
            customerParams["dateOfBirth"] = ""
        } else {
            // This converts from the app's user-friendly date format to yyyyMMdd. For example, a
            // birth date of 5 March 1990 is sent as "19900305".
            customerParams["dateOfBirth"] = SCMDateUtils.convertStringToGivenDateFormat(
                experianRequestBuilder?.applicantDOB ?: "",
                Utility.getUserFriendlyDateFormat(), "yyyyMMdd"
            )
        }
        customerParams["street"] = selectedValidMailingAddressDataMoveIn?.street.parseString()
        customerParams["city"] = selectedValidMailingAddressDataMoveIn?.city.parseString()
        customerParams["region"] = selectedValidMailingAddressDataMoveIn?.state.parseString()
        customerParams["postalCode"] =
            selectedValidMailingAddressDataMoveIn?.postalCode.parseString()
        customerParams["country"] = selectedValidMailingAddressDataMoveIn?.country.parseString()
        customerParams["poBox"] = selectedValidMailingAddressDataMoveIn?.poBox.parseString()
        customerParams["houseNumber"] =
            selectedValidMailingAddressDataMoveIn?.houseNumber.parseString()
        customerParams["partnerId"] = partnerId
        customerParams["status"] = ""
        customerParams["apartmentNumber"] =
            selectedValidMailingAddressDataMoveIn?.apartmentNumber.parseString()
        customerParams["postalCode2"] =
            selectedValidMailingAddressDataMoveIn?.postalCode.parseString()
        customerParams["secondaryEmail"] = ""
        customerParams["workPhone"] = ""
        if (isBusinessSelected) {
            customerParams["organizationName"] = companyName
        } else {
            customerParams["organizationName"] = ""
        }
        val jsonArray = JSONArray()
        var customAttributeData: JSONObject? = JSONObject()
        // A business gets a single custom attribute, Z0002 holding the tax id. An individual gets
        // an optional KUKLA entry, then Z0001, Z0004 and Z0006, then up to five of Z0010 to Z0014.
        // Every entry carries partnerId.
        if (isBusinessSelected) {
            jsonArray.put(
                JsonPairUtils.buildJsonPair("idType", "Z0002", "idValue", tax).apply {
                    put("partnerId", partnerId)
                }
            )

        } else {
            // KUKLA is added only when the first connect check of the first profile has
            // idMatchCondition "C" and the isSoleProprietor field was saved as "1". It is always
            // placed before Z0001.
            if (experianCreditProfiles?.firstOrNull()?.connectChecks?.firstOrNull()?.idMatchCondition == "C") {
                val mIsSoleProprietor =
                    getRegistrationDataByParameterName("isSoleProprietor")
                if (mIsSoleProprietor != null
                    && mIsSoleProprietor.savedResponse!!.value.equals("1", ignoreCase = true)
                ) {
                    jsonArray.put(
                        JsonPairUtils.buildJsonPair("idType", "KUKLA", "idValue", "1").apply {
                            put("partnerId", partnerId)
                        }
                    )
                }
            }
            // Z0001 carries the first profile's uniqueConsumerIdentifier, or "" when there is
            // none.
            customAttributeData =
                JsonEntryFactory.createSingleEntryJson("idType", "Z0001").apply {
                    put(
                        "idValue",
                        experianCreditProfiles?.firstOrNull()?.uniqueConsumerIdentifier ?: ""
                    )
                    put("partnerId", partnerId)
                }

            jsonArray.put(customAttributeData)

            jsonArray.put(
                JSONObject().apply {
                    put("idType", "Z0004")
                    put(
                        "idValue",
                        "PASSED".takeIf {
                            // Z0004 is PASSED only when the first profile has a non-empty
                            // uniqueConsumerIdentifier, and FAILED otherwise.
                            experianCreditProfiles?.firstOrNull()?.uniqueConsumerIdentifier.isNonEmptyString()
                        } ?: "FAILED"
                    )
                    put("partnerId", partnerId)
                }
            )
            // The checks run in this order: "Not Run" when the check was skipped, otherwise PASSED
            // when customerSalesMessage is exactly "N", otherwise FAILED. A missing message
            // compares as "" and therefore gives FAILED.
            jsonArray.put(
                JsonPairUtils.buildJsonPair(
                    "idType", "Z0006",
                    "idValue", "Not Run".takeIf { skipCheck } ?: "PASSED".takeIf {
                        (experianCreditProfiles?.firstOrNull()?.connectChecks?.firstOrNull()?.customerSalesMessage ?: "") == "N"
                    } ?: "FAILED"
                ).apply {
                    put("partnerId", partnerId)
                }
            )

            // Score attributes are added only when customerSalesMessage is "Y" and the first
            // profile has at least one risk model. Only the first risk model is read.
            if (experianCreditProfiles?.firstOrNull()?.connectChecks?.firstOrNull()?.customerSalesMessage == "Y" && !experianCreditProfiles?.firstOrNull()?.riskModels.isNullOrEmpty()) {
                // For the scores 9000, 9001 and 9003 the score itself fills Z0010 to Z0014,
                // otherwise the codes of the score factors do.
                if (experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.score.clean() == "9000"
                    || experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.score.clean() == "9001"
                    || experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.score.clean() == "9003"
                ) {
                    // For these three scores, all five slots Z0010 to Z0014 carry the same score
                    // string.
                    val scoreidValue =
                        experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.score.clean()
                    jsonArray.put(
                        JsonPairUtils.buildJsonPair("idType", "Z0010", "idValue", scoreidValue).apply {
                            put("partnerId", partnerId)
                        }
                    )
                    jsonArray.put(
                        JSONObject().apply {
                            put("idType", "Z0011")
                            put(
                                "idValue",
                                scoreidValue
                            )
                            put("partnerId", partnerId)
                        }
                    )
                    jsonArray.put(
                        JSONObject().apply {
                            put("idType", "Z0012")
                            put(
                                "idValue",
                                scoreidValue
                            )
                            put("partnerId", partnerId)
                        }
                    )
                    jsonArray.put(
                        JSONObject().apply {
                            put("idType", "Z0013")
                            put(
                                "idValue",
                                scoreidValue
                            )
                            put("partnerId", partnerId)
                        }
                    )
                    jsonArray.put(
                        JSONObject().apply {
                            put("idType", "Z0014")
                            put(
                                "idValue",
                                scoreidValue
                            )
                            put("partnerId", partnerId)
                        }
                    )
                } else if (!experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.scoreFactors.isNullOrEmpty()) {
                    experianCreditProfiles?.firstOrNull()?.riskModels?.firstOrNull()?.scoreFactors?.let {
                        // Slot Z0010+i takes scoreFactors[i].code only when that factor exists and
                        // its importance is non-empty. Slots are not shifted, so a skipped factor
                        // leaves a gap. For example, importances ["a", "", "b"] give Z0010 and
                        // Z0012 but no Z0011. Factors beyond the fifth are ignored. A factor whose
                        // code is null is still sent, with an empty idValue.
                        val zero010 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 0 && scoreFactors[0].importance.isNonEmptyString() }
                            ?.get(0)
                        if (zero010 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0010").apply {
                                    put("idValue", zero010.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }

                        val zero011 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 1 && scoreFactors[1].importance.isNonEmptyString() }
                            ?.get(1)
                        if (zero011 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0011").apply {
                                    put("idValue", zero011.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }

                        val zero012 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 2 && scoreFactors[2].importance.isNonEmptyString() }
                            ?.get(2)
                        if (zero012 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0012").apply {
                                    put("idValue", zero012.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }

                        val zero013 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 3 && scoreFactors[3].importance.isNonEmptyString() }
                            ?.get(3)
                        if (zero013 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0013").apply {
                                    put("idValue", zero013.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }

                        val zero014 = it
                            .takeIf { scoreFactors -> scoreFactors.size > 4 && scoreFactors[4].importance.isNonEmptyString() }
                            ?.get(4)
                        if (zero014 != null) {
                            jsonArray.put(
                                JsonEntryFactory.createSingleEntryJson("idType", "Z0014").apply {
                                    put("idValue", zero014.code ?: "")
                                    put("partnerId", partnerId)
                                }
                            )
                        }
                    }
                }
            }
        }

        // The attributes are stored as a JSONArray object, not as a serialized string.
        customerParams["custom_Attributes"] = jsonArray

        showLoader()
        viewModel.createCustomerMoveIn(customerParams)
    }

}
