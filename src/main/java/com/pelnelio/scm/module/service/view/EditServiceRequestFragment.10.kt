package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.success.model.ReviewItem

class EditServiceRequestFragment : BaseServiceFragment() {

    private lateinit var viewModel: ServiceViewModel
    private val registrationForms = ArrayList<RegistrationForm>()
    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var mSelectedProperty: PropertyAddress? = null
    private var accountEligibility: AccountEligibility? = null
    private var selectedDateSlot: DateSlotData? = null
    private var selectedTimeSlot: TimeSlotData? = null
    private var isBusinessSelected: Boolean = false
    private var timeSlotOptions: ArrayList<OptionItem> = ArrayList()
    private var phoneNumber: String = ""

    private fun getRegistrationDataById(id: String): RegistrationData? {
        return getRegistrationDataByIdBase(id, registrationForms)
    }

    private fun getRegistrationDataByLabel(label: String): RegistrationData? {
        return getRegistrationDataByLabelBase(label, registrationForms)
    }

    private fun getRegistrationDataByParameterName(parameterName: String?): RegistrationData? {
        return getRegistrationDataByParameterNameBase(parameterName, registrationForms)
    }

    private fun getPremises(): ArrayList<OptionItem> {
        val premises = ArrayList<OptionItem>()
        // Returns an empty list when no property has been selected.
        mSelectedProperty?.let { premises.addAll(it.propertyListNew) }
        return premises
    }

    private fun getMeter() {
        showLoader()
        // With no selected property the meter request is sent with an empty premise number.
        val premiseNumber = selectedPropertyAddress?.premiseNumber ?: ""
        viewModel.getMeters(premiseNumber)
    }

    private fun getReviewIcon(icon: String?): String {
        return getReviewIconBase(icon)
    }

    private fun getHighlightedText(): String {
        // Type "1" uses the PO box address, "2" the military address, anything else the full
        // address; no data gives an empty string.
        return when (selectedValidMailingAddressData?.addressType) {
            "1" -> selectedValidMailingAddressData?.poBxCompleteAddress
            "2" -> selectedValidMailingAddressData?.militaryCompleteAddress
            else -> selectedValidMailingAddressData?.fullAddress
        } ?: ""
    }

    /**
     * Returns a [ReviewItem] object containing review information for the specified [data].
     *
     * @param data The [RegistrationData] object to extract review information from.
     * @return A [ReviewItem] object containing the review information.
     */
    private fun getReviewItem(data: RegistrationData): ReviewItem {
        var value: String?
        val registrationData = getRegistrationDataByParameterName(data.parameterName)

        // The value is built in three passes: first by login state, then per-field overrides
        // below, then a fallback to the form's saved response when still empty.
        value = if (Utility.isUserLoggedIn()) {
            when (data.parameterName) {
                "FullName" -> {
                    // This also checks SharedUser, so a logged-in Utility state without a
                    // SharedUser session still yields an empty name.
                    if (!SharedUser.isLoggedIn()) "" else {
                        Utility.defaultServiceAddress?.customerName ?: ""
                    }
                }

                "coapplicantfullName" -> {
                    "${experianRequestBuilder?.firstName} ${experianRequestBuilder?.middleName} ${experianRequestBuilder?.lastName}"
                }

                "coapplicantdob" -> {
                    experianRequestBuilder?.applicantDOB ?: ""
                }

                "coapplicantphone" -> {
                    Utility.maskText(
                        experianRequestBuilder?.primaryPhone ?: "",
                        Utility.defaultPhoneFormatter
                    )
                }

                "coapplicantprimaryEmail" -> {
                    experianRequestBuilder?.primaryEmail ?: ""
                }

                else -> {
                    ""
                }
            }
        } else {
            when (data.parameterName) {
                "FullName" -> {
                    val firstName =
                        getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
                    val lastName =
                        getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?: ""
                    val middleName =
                        getRegistrationDataByParameterName("middleName")?.savedResponse?.value ?: ""
                    // The middle name and its trailing space are added only when non-empty, giving
                    // "Ann Lee" or "Ann Marie Lee".
                    firstName + " " + (if (middleName.isNonEmptyString()) "${middleName} " else "") + lastName
                }

                "coapplicantfullName" -> {
                    "${experianRequestBuilder?.coapplicantfirstName} ${experianRequestBuilder?.coapplicantmiddleName} ${experianRequestBuilder?.coapplicantlastName}"
                }

                "coapplicantdob" -> {
                    (experianRequestBuilder?.coapplicantdob) ?: ""
                }

                "coapplicantphone" -> {
                    Utility.maskText(
                        experianRequestBuilder?.coapplicantphone ?: "",
                        Utility.defaultPhoneFormatter
                    )
                }

                "coapplicantprimaryEmail" -> {
                    (experianRequestBuilder?.coapplicantprimaryEmail) ?: ""
                }

                "requestorNameReview" -> {
                    getRegistrationDataByParameterName("requesterName")?.savedResponse?.value
                        ?: ""
                }

                "requestorEmailAddressReview" -> {
                    getRegistrationDataByParameterName("requesterEmailAddress")?.savedResponse?.value
                        ?: ""
                }

                else -> {
                    ""
                }
            }
        }

        // Most overrides use "?: value" so a missing source keeps the first-pass value instead of
        // clearing it.
        when (data.parameterName) {
            "serviceAddress" -> {
                value = selectedPropertyAddress?.fullAddress ?: value
            }

            "appoinmentDateShow" -> {
                val appointmentDateData =
                    getRegistrationDataByParameterNameBase("appoinmentDate", registrationForms)
                // The display field reads the saved answer of the separate "appoinmentDate" field;
                // both keys are spelled as in the form definitions.
                value = appointmentDateData?.savedResponse?.value ?: value
            }

            "appoinmentTime" -> {
                value = selectedTimeSlot?.appointmentTypeDesc ?: value
            }

            "serviceOrderContactNumber" -> {
                // The contact number comes from the validated mailing address, not from the form,
                // and is masked for display.
                value = selectedValidMailingAddressData?.phoneNumber ?: ""
                value = Utility.maskText(value, Utility.defaultPhoneFormatter)
            }

            "contactPhoneNo" -> {
                value = Utility.getDynamicFormPhoneSavedResponse(data).phoneNumber
                value = Utility.maskText(value, Utility.defaultPhoneFormatter)
            }

            "ebillEnrolment" -> {
                val ebillData = getRegistrationDataByParameterName("optEbill")
                value = ebillData?.savedResponse?.value ?: ""
                // Only the saved value "1" counts as enrolled; any other value, including a
                // missing answer, shows as Un-Enrolled.
                value = if (value == "1") "Enrolled" else "Un-Enrolled"
            }

            "EstablishmentFee" -> {
                if (isBusinessSelected) {
                    // Returns an all-empty item directly, skipping the saved-response fallback, so
                    // business requests show no fee.
                    return ReviewItem("", "", "")
                } else {
                    // If currencyFormat is "$" and establishFee is 25, this reads "$25 (Taxes may
                    // apply)".
                    value = Utility.currencyFormat + accountEligibility?.establishFee + " (Taxes may apply)"
                }
            }

            "deposite" -> {
                if (isBusinessSelected) {
                    return ReviewItem("", "", "")
                } else {
                    value = Utility.currencyFormat + accountEligibility?.depositAmount
                }
            }

            "primaryPhone" -> {
                val phoneData = getRegistrationDataByParameterName("primaryPhone")
                value = phoneData?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber }.toString()
                value = Utility.maskText(value, Utility.defaultPhoneFormatter)
            }

            "primaryEmail" -> {
                val emailData = getRegistrationDataByParameterName("emailAddress")
                value = emailData?.let { it.savedResponse.value.clean().lowercase() }.toString()
            }

            "primaryEmail" -> {
                value = getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean().lowercase()
            }

            "MailingAddress" -> {
                // Types "0" to "3" pick the matching review address; any other type keeps the
                // value from the first pass.
                when (selectedValidMailingAddressData?.addressType) {
                    "0" -> value =
                        selectedValidMailingAddressData?.standardCompleteAddressReview ?: value
                    "1" -> value = selectedValidMailingAddressData?.poBxCompleteAddressReview ?: value
                    "2" -> value = selectedValidMailingAddressData?.militaryCompleteAddress ?: value
                    "3" -> value = selectedValidMailingAddressData?.foreignCompleteAddress ?: value
                }
            }

            "AccessInstructionPreview" -> {
                value = getDisplayableAccessInstructions()
            }

            "GateCodePreview" -> {
                value = getDisplayableGateCode()
            }
        }

        // The saved-response fallback runs only when no earlier pass produced a non-empty value.
        return if (value.isNonEmptyString()) {
            ReviewItem(
                icon = getReviewIcon(data.icon),
                label = data.label,
                value = value,
                data = data
            )
        } else {
            if (registrationData != null) {
                value = registrationData.savedResponse.value
                // Phone answers are formatted with the default phone mask and password answers are
                // hidden before display.
                when (registrationData.type) {
                    "phone" -> {
                        val phoneNumber =
                            Utility.getDynamicFormPhoneSavedResponse(registrationData).phoneNumber
                        value = Utility.maskText(phoneNumber, Utility.defaultPhoneFormatter)
                    }

                    "password" -> {
                        value = Utility.hideString(value)
                    }
                }
                ReviewItem(
                    icon = getReviewIcon(data.icon),
                    label = data.label,
                    value = value,
                    data = data
                )
            } else {
                // A field with no matching form entry and no computed value yields an all-empty
                // item.
                ReviewItem("", "", "")
            }
        }
    }

    /**
     * The shared list is cleared and refilled on each call, so earlier returned references see the
     * new contents.
     */
    private fun getTimeSlotOptions(): ArrayList<OptionItem> {
        timeSlotOptions.clear()
        // With no selected date slot or no eligibility data, the list is returned empty.
        selectedDateSlot?.let { dateSlot ->
            accountEligibility?.getAllTimeSlot(dateSlot, true)?.forEach {
                timeSlotOptions.add(OptionItemImpl(it.getId(), it.getAppointmentTypeDesc()))
            }
        }
        return timeSlotOptions
    }

}
