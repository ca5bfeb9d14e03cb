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
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class EditServiceRequestFragment : BaseServiceFragment() {

    private var experianCreditProfiles: ArrayList<ExperianCreditProfile> = ArrayList()

    private var isBusinessSelected = false

    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    private lateinit var viewModel: ServiceViewModel

    /**
     * Builds the move-in customer payload from saved form answers, the Experian profiles and the
     * chosen mailing address, then hands it to the view model. Business requests blank the
     * personal fields and add only the Z0002 tax ID attribute. Individual requests fill them from
     * the applicant or co-applicant and add the Z000x check attributes.
     */
    private fun createCustomer(partnerId: String, isCoApplicantRegistered: Boolean) {
        // Co-applicant data is used only when a co-applicant is registered and nobody is logged
        // in. A logged-in user always gets the primary applicant's data.
        val coApplicant: Boolean = isCoApplicantRegistered && !Utility.isUserLoggedIn()
        showLoader()

        val taxId =
            getRegistrationDataByParameterName("taxIdNumber")?.savedResponse?.value
                ?: ""
        val name =
            getRegistrationDataByParameterName("companyName")?.savedResponse?.value
                ?: ""
        val email =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value
                ?: ""
        val primaryPhone =
            getRegistrationDataByParameterName("primaryPhone")?.let(
                Utility.Companion::getDynamicFormPhoneSavedResponse
            )
                ?.phoneNumber ?: ""
        val secondaryPhone =
            getRegistrationDataByParameterName("secondaryPhone")?.let(
                Utility.Companion::getDynamicFormPhoneSavedResponse
            )
                ?.phoneNumber ?: ""
        var personalInfoDynamicFormSavedResponse = HashMap<String, Any?>()

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["firstName"] = ""
            personalInfoDynamicFormSavedResponse["middleName"] = ""
            personalInfoDynamicFormSavedResponse["lastName"] = ""
        } else {
            personalInfoDynamicFormSavedResponse["firstName"] =
                if (coApplicant) experianRequestBuilder?.coapplicantfirstName ?: ""
                else experianRequestBuilder?.firstName ?: ""
            personalInfoDynamicFormSavedResponse["middleName"] =
                if (coApplicant) experianRequestBuilder?.coapplicantmiddleName ?: ""
                else experianRequestBuilder?.middleName ?: ""
            personalInfoDynamicFormSavedResponse["lastName"] =
                if (coApplicant) experianRequestBuilder?.coapplicantlastName ?: ""
                else experianRequestBuilder?.lastName ?: ""
        }

        if (isBusinessSelected) {
            // Locale.ROOT keeps lowercasing independent of the device locale. In a Turkish locale,
            // "I" would otherwise become a dotless i.
            personalInfoDynamicFormSavedResponse["email"] = email.lowercase(
                Locale.ROOT
            )
        } else {
            personalInfoDynamicFormSavedResponse["email"] =
                if (coApplicant) experianRequestBuilder?.coapplicantprimaryEmail ?: ""
                else experianRequestBuilder?.primaryEmail ?: ""
        }

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["identificationNumber"] = ""
        } else {
            // first() and last() throw when experianCreditProfiles is empty, so an individual
            // request needs at least one profile. With a single profile, the co-applicant gets the
            // applicant's identifier.
            personalInfoDynamicFormSavedResponse["identificationNumber"] = clean(
                if (coApplicant) experianCreditProfiles.last().uniqueConsumerIdentifier else experianCreditProfiles.first().uniqueConsumerIdentifier
            )
        }

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["secondaryPhone"] = clean(secondaryPhone)
            personalInfoDynamicFormSavedResponse["primaryPhone"] = clean(primaryPhone)
        } else {
            personalInfoDynamicFormSavedResponse["secondaryPhone"] =
                if (coApplicant) experianRequestBuilder?.coapplicantsecondaryphone ?: ""
                else experianRequestBuilder?.secondaryPhone ?: ""
            personalInfoDynamicFormSavedResponse["primaryPhone"] =
                if (coApplicant) experianRequestBuilder?.coapplicantphone ?: ""
                else experianRequestBuilder?.primaryPhone ?: ""
        }

        if (isBusinessSelected) {
            personalInfoDynamicFormSavedResponse["dateOfBirth"] = ""
        } else {
            // The date of birth is reformatted from the user-facing date format to yyyyMMdd. A
            // missing DOB is passed on as an empty string.
            personalInfoDynamicFormSavedResponse["dateOfBirth"] =
                if (coApplicant) SCMDateUtils.convertStringToGivenDateFormat(
                    experianRequestBuilder?.coapplicantdob ?: "",
                    Utility.getUserFriendlyDateFormat(),
                    "yyyyMMdd"
                )
                else SCMDateUtils.convertStringToGivenDateFormat(
                    experianRequestBuilder?.applicantDOB ?: "",
                    Utility.getUserFriendlyDateFormat(),
                    "yyyyMMdd"
                )
        }

        personalInfoDynamicFormSavedResponse["street"] =
            parseString(selectedValidMailingAddressData?.street)
        personalInfoDynamicFormSavedResponse["city"] =
            parseString(selectedValidMailingAddressData?.city)
        personalInfoDynamicFormSavedResponse["region"] =
            parseString(selectedValidMailingAddressData?.state)
        personalInfoDynamicFormSavedResponse["postalCode"] =
            parseString(selectedValidMailingAddressData?.postalCode)
        personalInfoDynamicFormSavedResponse["country"] =
            parseString(selectedValidMailingAddressData?.country)
        personalInfoDynamicFormSavedResponse["poBox"] =
            parseString(selectedValidMailingAddressData?.poBox)
        personalInfoDynamicFormSavedResponse["houseNumber"] =
            parseString(selectedValidMailingAddressData?.houseNumber)

        personalInfoDynamicFormSavedResponse["partnerId"] = partnerId
        personalInfoDynamicFormSavedResponse["status"] = ""
        personalInfoDynamicFormSavedResponse["apartmentNumber"] =
            clean(selectedValidMailingAddressData?.apartmentNumber)
        // postalCode2 repeats postalCode.
        personalInfoDynamicFormSavedResponse["postalCode2"] =
            parseString(selectedValidMailingAddressData?.postalCode)

        personalInfoDynamicFormSavedResponse["secondaryEmail"] = ""
        personalInfoDynamicFormSavedResponse["workPhone"] = ""
        personalInfoDynamicFormSavedResponse["organizationName"] =
            if (isBusinessSelected) name else ""

        val custom_Attributes = JSONArray()
        // A fresh JSONObject is assigned before each attribute is built. Otherwise a later put
        // would change an entry already in the array.
        var custom_Attribute = JSONObject()

        if (isBusinessSelected) {
            // Business service request: tax ID as Z0002.
            custom_Attribute = JsonPairUtils.buildJsonPair(
                "idType", "Z0002",
                "idValue", taxId
            )
            custom_Attribute.put("partnerId", partnerId)
            custom_Attributes.put(custom_Attribute)
        } else {
            val connectCheck = experianCreditProfiles.firstOrNull()?.connectChecks
                ?.firstOrNull()
            // KUKLA is added only when the first connect check's match condition is "C" and the
            // sole-proprietor answer is "1". It is placed ahead of Z0001 in the array.
            if (connectCheck?.iDMatchCondition == "C") {
                val regData =
                    getRegistrationDataByParameterName("isSoleProprietor")
                if (regData?.savedResponse?.value.equals("1", ignoreCase = true)) {
                    custom_Attribute = JsonPairUtils.buildJsonPair("idType", "KUKLA", "idValue", "1")
                    custom_Attribute.put("partnerId", partnerId)
                    custom_Attributes.put(custom_Attribute)
                }
            }

            // Individual service request: consumer identifier as Z0001.
            custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0001")
            // Z0001 and Z0004 read the first profile even for a co-applicant.
            custom_Attribute.put(
                "idValue",
                experianCreditProfiles.firstOrNull()?.uniqueConsumerIdentifier ?: ""
            )
            custom_Attribute.put("partnerId", partnerId)
            custom_Attributes.put(custom_Attribute)

            // Z0004: PASSED when a consumer identifier is present
            custom_Attribute = JSONObject()
            custom_Attribute.put("idType", "Z0004")
            // A null or empty identifier gives "FAILED" here and an empty Z0001 value above.
            custom_Attribute.put(
                "idValue",
                if (experianCreditProfiles.firstOrNull()?.uniqueConsumerIdentifier.isNonEmptyString()) "PASSED" else "FAILED"
            )
            custom_Attribute.put("partnerId", partnerId)
            custom_Attributes.put(custom_Attribute)

            // Z0006: result of the connect check when the ctr64 check was run, otherwise "Not Run"
            val ctrCheck = getRegistrationDataById("ctr64")
            // This check counts as run only for the primary applicant, and only when the ctr64
            // answer's id equals "ctr65", ignoring case.
            val ctrPerformed = !coApplicant
                && ctrCheck?.savedResponse?.id?.equals("ctr65", true) == true
            val ofacCheckValue = if (ctrPerformed) {
                val ofacPassed = experianCreditProfiles.firstOrNull()
                    ?.connectChecks
                    ?.firstOrNull()
                    ?.customerSalesMessage ?: ""
                // Only "N" passes. "Y", an empty string or a missing connect check all give
                // "FAILED".
                when (ofacPassed) {
                    "N" -> "PASSED"
                    else -> "FAILED"
                }
            } else {
                "Not Run"
            }
            custom_Attribute = JsonPairUtils.buildJsonPair("idType", "Z0006", "idValue", ofacCheckValue)
            custom_Attribute.put("partnerId", partnerId)
            custom_Attributes.put(custom_Attribute)

            val blockCheck =
                experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.customerSalesMessage
                    ?: ""
            // This reads the same customerSalesMessage as Z0006. So when the check was run, "Y"
            // means Z0006 is "FAILED" and Z0010-Z0014 are also sent. Any other value sends none of
            // them.
            if (blockCheck == "Y") {

                if (!experianCreditProfiles.firstOrNull()?.riskModels.isNullOrEmpty()) {

                    // The score is compared after clean(), so its cleaned form must match one of
                    // 9000, 9001 or 9003 exactly. Example: cleaned score "9001" sends "9001" as
                    // the value of all five of Z0010-Z0014.
                    if (clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score) == "9000"
                        || clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score) == "9001"
                        || clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score) == "9003"
                    ) {

                        // Knock-out score: the score itself is sent for Z0010-Z0014.
                        val zeus0010Data = JsonPairUtils.buildJsonPair("idType", "Z0010", "idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score)).apply {  put("partnerId", partnerId) }
                        custom_Attributes.put(zeus0010Data)

                        val zeus0011Data = JSONObject().apply {
                            put("idType", "Z0011")
                            put("idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score))
                            put("partnerId", partnerId)
                        }
                        custom_Attributes.put(zeus0011Data)

                        val zeus0012Data = JSONObject().apply {
                            put("idType", "Z0012")
                            put("idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score))
                            put("partnerId", partnerId)

                        }
                        custom_Attributes.put(zeus0012Data)

                        val zeus0013Data = JSONObject().apply {
                            put("idType", "Z0013")
                            put("idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score))
                            put("partnerId", partnerId)

                        }
                        custom_Attributes.put(zeus0013Data)

                        val zeus0014Data = JSONObject().apply {
                            put("idType", "Z0014")
                            put("idValue", clean(experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()?.score))
                            put("partnerId", partnerId)
                        }
                        custom_Attributes.put(zeus0014Data)


                    } else {
                        // Non-knock-out score: send the score factor codes.
                        val riskModelsAndScores =
                            experianCreditProfiles.firstOrNull()?.riskModels?.firstOrNull()

                        val scoreFactors = riskModelsAndScores?.scoreFactors

                        // Map Risk Score Factors
                        if (scoreFactors != null) {
                            // Score factors map by position: index 0 to Z0010, through index 4 to
                            // Z0014. A factor with empty importance is skipped without shifting
                            // the rest. Example: if factor 1 has no importance, Z0011 is absent
                            // but factor 2 still goes to Z0012. Factors past the fifth are
                            // ignored, and a missing code is sent as "".
                            if (scoreFactors.size > 0) {
                                if (scoreFactors[0].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0010")
                                    custom_Attribute.put("idValue", scoreFactors[0].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                            if (scoreFactors.size > 1) {
                                if (scoreFactors[1].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0011")
                                    custom_Attribute.put("idValue", scoreFactors[1].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                            if (scoreFactors.size > 2) {
                                if (scoreFactors[2].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0012")
                                    custom_Attribute.put("idValue", scoreFactors[2].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                            if (scoreFactors.size > 3) {
                                if (scoreFactors[3].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0013")
                                    custom_Attribute.put("idValue", scoreFactors[3].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                            if (scoreFactors.size > 4) {
                                if (scoreFactors[4].importance.isNonEmptyString()) {
                                    custom_Attribute = JsonEntryFactory.createSingleEntryJson("idType", "Z0014")
                                    custom_Attribute.put("idValue", scoreFactors[4].code ?: "")
                                    custom_Attribute.put("partnerId", partnerId)
                                    custom_Attributes.put(custom_Attribute)
                                }
                            }
                        }
                    }
                }
            }

        }

        // The attribute array keeps insertion order: KUKLA, Z0001, Z0004, Z0006, then any
        // Z0010-Z0014.
        personalInfoDynamicFormSavedResponse["custom_Attributes"] = custom_Attributes

        showLoader()
        viewModel.createCustomerMoveIn(personalInfoDynamicFormSavedResponse)
    }

}
