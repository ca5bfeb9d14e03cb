package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.success.model.ReviewItem

import java.util.ArrayList
import java.util.Locale

class TransferServiceFragment : BaseServiceFragment() {

    private var accountEligibilityMoveIn: AccountEligibility? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    private var customerDetails: ServiceCustomerDetail? = null
    private val registrationForms = ArrayList<RegistrationForm>()
    private var coApplicantList: ArrayList<CoApplicantsData>? = null
    private var coApplicantAccountData: AccountData? = null
    private var isContinueCurrentCoAppEnabled:Boolean = false
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var mSelectedPropertyMoveIn: PropertyAddress? = null
    private var selectedTimeSlotMoveIn: TimeSlotData? = null
    private var isResidentialMoveOut: Boolean = false
    private var isBusinessSelected:Boolean = false
    private var isMailingSame:Boolean = false
    private  var experianRequestBuilder: ExperianRequestBuilder? = null


    /**
     * Builds one review row for a form field. The value is chosen by parameterName, and if no
     * branch gives a non-empty value, the saved response of the matching registration field is
     * used instead.
     */
    private fun getReviewItem(data: RegistrationData): ReviewItem {
        // Looked up before any branch so the fallback at the end can use it even when a branch
        // sets nothing.
        val registrationData = getRegistrationDataByParameterName(data.parameterName)

        var value: String? = ""
        var labelTextStyle = ""
        when {
            data.parameterName == "coapplicantfullName" -> {
                // When the current co-applicant is continued, only the name comes from account
                // data. DOB, phones and email are set to blank, so those rows fall back to the
                // saved registration response, or to an empty item.
                value =if (isContinueCurrentCoAppEnabled())
                    coApplicantAccountData?.customerName.clean()
                else
                    "${experianRequestBuilder?.firstName} ${experianRequestBuilder?.middleName} ${experianRequestBuilder?.lastName}"
            }
            data.parameterName == "coapplicantdob" -> {
                 value = if (isContinueCurrentCoAppEnabled())
                      ""
                else
                     experianRequestBuilder?.applicantDOB.orEmpty()

            }
            data.parameterName == "coapplicantphone" -> {
                 value = if (isContinueCurrentCoAppEnabled())
                      ""
                else
                     Utility.maskText(experianRequestBuilder?.primaryPhone.orEmpty(), Utility.defaultPhoneFormatter)


            }
            data.parameterName == "coapplicantsecondaryphone" -> {
                 value = if (isContinueCurrentCoAppEnabled())
                      ""
                else
                     Utility.maskText(experianRequestBuilder?.secondaryPhone.orEmpty(), Utility.defaultPhoneFormatter)
            }
            data.parameterName == "coapplicantprimaryEmail" -> {
                value = if (isContinueCurrentCoAppEnabled())
                    ""
                else
                    experianRequestBuilder?.primaryEmail.orEmpty()
            }
            data.parameterName == "secondaryPhone" -> {
                value = Utility.maskText(customerDetails?.secondaryPhone.orEmpty(), Utility.defaultPhoneFormatter)
            }
        }

        // This chain checks different names from the when block above, so a value set there is not
        // overwritten here.
        if (data.parameterName == "appoinmentDateShow") {
            value =
                getRegistrationDataByParameterNameBase("appoinmentDate", registrationForms)?.savedResponse?.value.orEmpty()
        } else if (data.parameterName == "serviceAddress") {
            if(validateAccountDataMoveOut !=null){
                value = PropertyAddress.mapFromValidateAddressStop(validateAccountDataMoveOut!!).fullAddress
            }
        } else if (data.parameterName == "serviceOrderContactNumberReview") {
            value = Utility.maskText(
                selectedValidMailingAddressData?.phoneNumber ?: "", Utility.defaultPhoneFormatter
            )
        } else if ( data.parameterName == "ForwardingAddress") {
                // addressType "0" to "3" picks the standard, PO box, military or foreign format.
                // Any other type leaves the value empty, so the row falls back.
                value = if (selectedValidMailingAddressData?.addressType == "0")
                        selectedValidMailingAddressData?.standardCompleteAddressReview ?: ""
                    else if (selectedValidMailingAddressData?.addressType == "1")
                        selectedValidMailingAddressData?.poBxCompleteAddressReview ?: ""
                    else if (selectedValidMailingAddressData?.addressType == "2")
                        selectedValidMailingAddressData?.militaryCompleteAddress ?: ""
                    else if (selectedValidMailingAddressData?.addressType == "3"){
                        selectedValidMailingAddressData?.foreignCompleteAddress ?: ""

                    }
                    else
                        ""

            } else if (data.parameterName == "stopServiceAddress") {
            value = validateAccountDataMoveOut?.toString().parseString()
        } else if (data.parameterName == "stopServiceMailingAddress") {
            value = validateAccountDataMoveOut?.toString().parseString()
        }
        else if (data.parameterName == "co_applicants"){
        // With no co-applicants the value stays empty and the row falls back to the saved
        // response.
        value = if (!coApplicantList.isNullOrEmpty())
            getLabelText(R.string.ML_EFFICIENCY_Yes)
        else
            value
        } else if (data.parameterName == "appoinmentDateShowMoveIn"){
            value =
                getRegistrationDataByParameterNameBase("appoinmentDateMoveIn", registrationForms)?.savedResponse?.value.orEmpty()
        } else if (data.parameterName == "serviceOrderContactNumber") {
            val dynamicField = getRegistrationDataByParameterNameBase("serviceOrderContactPhoneMoveIn", registrationForms)
            // Also writes the phone number into the move-in mailing address data, as a side effect
            // of building this row.
            selectedValidMailingAddressDataMoveIn?.phoneNumber = Utility.getDynamicFormPhoneSavedResponse(dynamicField!!).phoneNumber
            value = Utility.maskText(if (dynamicField == null) "" else Utility.getDynamicFormPhoneSavedResponse(dynamicField).phoneNumber?:"", Utility.defaultPhoneFormatter)
        } else if (data.parameterName == "ebillEnrolment") {
            val optEbill = getRegistrationDataByParameterName("optEbill")?.savedResponse?.value
            // Only "1" counts as paperless. Any other value, or a missing optEbill field, shows
            // "Paper bill".
            value = if (optEbill == "1")
                "Paperless bill (eBill)"
            else
                "Paper bill"
        } else if (data.parameterName == "serviceAddressMoveIn") {
            value = mSelectedPropertyMoveIn?.fullAddress ?: ""
        } else if (data.parameterName == "appoinmentTimeValue") {
            value = selectedTimeSlotMoveIn?.appointmentTypeDesc ?: ""
        }
        else if (data.parameterName == "MoveInMailingAddress") {
            // Collapses each double space in the joined address into a single space.
            value = selectedValidMailingAddressDataMoveIn?.fullAddress.parseString().replace("  ", " ")
        } else if (data.parameterName == "continueAPP") {
            val optEbill = getRegistrationDataByParameterName("chkAPPEnroll")

            // The APP row needs both the chkAPPEnroll field and shouldShowAPP(), with a saved
            // value of 1. Otherwise an all-empty item is returned directly, skipping the fallback,
            // so no label is shown.
            val appValue = if (optEbill != null && shouldShowAPP())
                optEbill.savedResponse.value.parseInt()
            else 0
            if (appValue == 1)
                value ="Automatic Payment Plan"
            else
                return ReviewItem("","","")
        }
        else if (data.parameterName == "deposite") {
            // Business move-ins get an all-empty item for the deposit and establishment fee rows.
            if(isBusinessSelected)
                return ReviewItem("","","")
            // For example, currencyFormat "$" and depositAmount "50" give "$50 billed on first
            // bill".
            value = Utility.currencyFormat + accountEligibilityMoveIn?.depositAmount  + " billed on first bill"
        } else if (data.parameterName == "EstablishmentFee") {
            if(isBusinessSelected)
                return ReviewItem("","","")
            value = Utility.currencyFormat + accountEligibilityMoveIn?.establishFee + " (Taxes may apply)"
        }
        else if (data.parameterName == "MailingAddress") {

            // When mailing is the same as the service address, the move-in property is copied into
            // the mailing address data, which is created if absent. This changes state that other
            // rows also read. The standard format is always used here, whatever addressType holds.
            if(isMailingSame){
                mSelectedPropertyMoveIn?.let {
                    if (selectedValidMailingAddressDataMoveIn==null)
                        selectedValidMailingAddressDataMoveIn = ValidateMailingAddressData.mapWithJSON(null)
                    selectedValidMailingAddressDataMoveIn?.street = it.address1;
                    selectedValidMailingAddressDataMoveIn?.addressLine2= it.address2;
                    selectedValidMailingAddressDataMoveIn?.city = it.cityName;
                    selectedValidMailingAddressDataMoveIn?.postalCode = it.zipCode;
                    selectedValidMailingAddressDataMoveIn?.state = it.stateName;
                }
                value = selectedValidMailingAddressDataMoveIn?.standardCompleteAddressReview ?: ""
            }
            else{
                value = if (selectedValidMailingAddressDataMoveIn?.addressType == "0")
                    selectedValidMailingAddressDataMoveIn?.standardCompleteAddressReview ?: ""
                else if (selectedValidMailingAddressDataMoveIn?.addressType == "1")
                    selectedValidMailingAddressDataMoveIn?.poBxCompleteAddressReview ?: ""
                else if (selectedValidMailingAddressDataMoveIn?.addressType == "2")
                    selectedValidMailingAddressDataMoveIn?.militaryCompleteAddress ?: ""
                else if (selectedValidMailingAddressDataMoveIn?.addressType == "3")
                    selectedValidMailingAddressDataMoveIn?.foreignCompleteAddress ?: ""
                else
                    ""
            }


        }
        else if (data.parameterName == "primaryPhone") {
            val dynamicField = getRegistrationDataByParameterName("primaryPhoneMoveIn")
            value = Utility.maskText(if (dynamicField == null) "" else  Utility.getDynamicFormPhoneSavedResponse(dynamicField).phoneNumber?:"", Utility.defaultPhoneFormatter)
        } else if (data.parameterName == "primaryEmail") {
            value = getRegistrationDataByParameterName("emailAddressMoveIn")?.let {
                // Locale.ROOT keeps the lowercasing independent of the device locale.
                it.savedResponse.value.clean().lowercase(Locale.ROOT)
            }.toString()
        } else if (data.parameterName == "FullName") {
            // Logged-in users see the default service address name. Guests see first, middle and
            // last name joined for residential, or the company name otherwise.
            value = if (Utility.isUserLoggedIn())
                Utility.defaultServiceAddress?.customerName.orEmpty()
            else {
                val firstName = if (isResidentialMoveOut) getRegistrationDataByParameterNameBase("firstNameMoveOut", registrationForms)?.savedResponse?.value.orEmpty() else ""
                val midName = if (isResidentialMoveOut) getRegistrationDataByParameterNameBase("middleNameMoveOut", registrationForms)?.savedResponse?.value.orEmpty() else ""
                val lastName = if (isResidentialMoveOut) getRegistrationDataByParameterNameBase("lastNameMoveOut", registrationForms)?.savedResponse?.value.orEmpty() else ""
                var companyName = if (!isResidentialMoveOut) getRegistrationDataByParameterNameBase("CompanyNameMoveOut", registrationForms)?.savedResponse?.value.orEmpty() else ""
                if (isResidentialMoveOut) {
                    companyName = "$firstName $midName $lastName"
                }
                companyName
            }
        }  else if (data.parameterName == "AccessInstructionPreview") {
            value = getDisplayableAccessInstructions()
        } else if (data.parameterName == "GateCodePreview") {
            value = getDisplayableGateCode()
        } else if (data.parameterName == "labelTextStatic" || data.parameterName == "labelTextStaticSub") {
            // Static label rows carry no value, only their style. The style is kept on every
            // return below.
            labelTextStyle = data.parameterName ?: ""
        }


        // This is a separate if, so OutdoorLighting always gets a text: opted only when the saved
        // value is "1".
        if (data.parameterName == "OutdoorLighting") {
            val optEbill = getRegistrationDataById("WatchlightTextIDMoveIn")
            val appValue =  optEbill?.savedResponse?.value
            if (appValue == "1")
                value = getString(R.string.watchLight_Opted)
            else
                value = getString(R.string.watchLight_Not_Opted)
        }
        // Precedence: the computed value first, then the saved response of the matching field,
        // then an empty item.
        return if (isNonEmptyString(value)) {
            ReviewItem(
                getReviewIcon(data.icon),
                data.label,
                value,
                labelTextStyle = labelTextStyle,
                data = data
            )
        } else if (registrationData != null) {
            val savedValue = registrationData.savedResponse.value
            ReviewItem(
                getReviewIcon(data.icon),
                data.label,
                if (registrationData.type == "phone") Utility.maskText(
                    Utility.getDynamicFormPhoneSavedResponse(registrationData).phoneNumber, Utility.defaultPhoneFormatter
                ) else if (registrationData.type == "password") Utility.hideString(savedValue) else savedValue,
                labelTextStyle = labelTextStyle,
              data = data
            )
        } else {
            ReviewItem("", "", "", labelTextStyle = labelTextStyle)
        }
    }

}
