package com.pelnelio.scm.module.service.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.success.model.ReviewItem
import java.util.ArrayList
import java.util.Date

class StopServiceFragment : BaseServiceFragment(), MailingAddressCallBack {

    private lateinit var binding: StopServiceFragmentBinding
    private var coApplicantList: ArrayList<CoApplicantsData>? = arrayListOf()

    private val registrationForms = arrayListOf<RegistrationForm>()

    private var selectedAccount: ServiceAddress? = null
    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedTimeSlot: TimeSlotData? = null
    private var selectedDateSlot: DateSlotData? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var validateAccountData: ValidatedAccount? = null
    private var accountEligibility: AccountEligibility? = null
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()

    val propertySelectionCallback: PropertySelectionCallback = object : PropertySelectionCallback {
    }

    override fun getLifeCycleOwnerBase(): LifecycleOwner {
        return this
    }

    override fun getCalendarDatePickerCallbackBase(): CalendarAdapterDelegate.SelectDateCallback =
        object : CalendarAdapterDelegate.SelectDateCallback {
            // Without eligibility data, min and max both fall back to now, so only today is in
            // range.
            override fun getMinDate(data: RegistrationData): Date {
                return accountEligibility?.fromDate ?: Date()
            }

            override fun getMaxDate(data: RegistrationData): Date {
                return accountEligibility?.toDate ?: Date()
            }

            override fun getEnabled(data: RegistrationData): List<Date> {
                // An empty list is returned when eligibility has not loaded yet.
                return accountEligibility?.enabledDates ?: arrayListOf()
            }

            // Order matters: the old time slot is cleared before the new date is looked up, so a
            // date with no slot leaves no stale time behind.
            override fun onDateSelected(data: RegistrationData, date: Date) {

                selectedTimeSlot = null
                selectedDateSlot = accountEligibility?.getDateSlot(date)
                // Defaults to the first time slot of the chosen date; stays null when the date has
                // no matching slot.
                selectedTimeSlot = selectedDateSlot?.let { dateSlot ->
                    accountEligibility?.getAllTimeSlot(dateSlot)?.firstOrNull()
                }

                // Clears the saved appointment time so the form does not keep a time picked for
                // the previous date.
                getRegistrationDataByParameterNameBase(
                    "appoinmentTime", registrationForms
                )?.setSavedResponse("", "")

                rearrangeItems(false)
            }
        }

    /**
     * This flow never supplies credit profiles.
     */
    override fun getExperianCreditProfiles(): ArrayList<ExperianCreditProfile>? = null

    override fun getCustomerName(): String {
        // Logged-in users take their name from the profile; guests take it from the form fields.
        val firstName = if (SharedUser.isLoggedIn()) {
            SharedUser.getLogInUser()?.firstName.clean()
        } else {
            getRegistrationDataByParameterNameBase(
                "firstName", registrationForms
            )?.savedResponse?.value ?: ""
        }
        val middleName = if (SharedUser.isLoggedIn()) {
            SharedUser.getLogInUser()?.middleName.clean()
        } else {
            getRegistrationDataByParameterNameBase(
                "middleName", registrationForms
            )?.savedResponse?.value ?: ""
        }
        val lastName = if (SharedUser.isLoggedIn()) {
            SharedUser.getLogInUser()?.lastName.clean()
        } else {
            getRegistrationDataByParameterNameBase(
                "lastName",
                registrationForms
            )?.savedResponse?.value ?: ""
        }

        val companyNameFromForm = getRegistrationDataByParameterNameBase(
            "CompanyName", registrationForms
        )?.savedResponse?.value ?: ""

        // A company name, when given, replaces the personal name.
        return if (companyNameFromForm.clean().isNonEmptyString()) {
            companyNameFromForm.clean()
        } else {
            // trim removes only outer spaces, so "Ann", "" and "Lee" give "Ann  Lee" with two
            // inner spaces.
            return "$firstName $middleName $lastName".trim()
        }
    }


    override fun getReviewItemsBase(data: RegistrationData): ReviewItem {

        val formData = getRegistrationDataByParameterNameBase(
            data.parameterName,
            registrationForms
        )

        val result = when {
            data.parameterName == "appoinmentDateShow" -> getRegistrationDataByParameterNameBase(
                "appoinmentDate",
                registrationForms
            )?.savedResponse?.value ?: ""

            data.parameterName == "premise" -> selectedAccount.toString()
                .parseString()

            data.parameterName == "serviceAddress" -> this.validateAccountData?.let {
                PropertyAddress.mapFromValidateAddressStop(
                    it
                )
            }?.fullAddress ?: ""

            // Address type codes "0" to "3" pick the standard, PO box, military or foreign text;
            // any other code gives an empty result and falls through to the form value.
            data.parameterName == "ForwardingAddress" ->
                if (selectedValidMailingAddressData?.addressType == "0") selectedValidMailingAddressData?.standardCompleteAddressReview ?: ""
            else if (selectedValidMailingAddressData?.addressType == "1") selectedValidMailingAddressData?.poBxCompleteAddressReview ?: ""
            else if (selectedValidMailingAddressData?.addressType == "2") selectedValidMailingAddressData?.militaryCompleteAddress ?: ""
            else if (selectedValidMailingAddressData?.addressType == "3") selectedValidMailingAddressData?.foreignCompleteAddress ?: ""
            else ""

            data.parameterName == "appoinmentTime" -> selectedTimeSlot?.appointmentType ?: ""

            data.parameterName == "deposite" -> "${Utility.currencyFormat}${accountEligibility?.depositAmount}"

            // The establishment fee is shown with the deposit amount as well
            data.parameterName == "EstablishmentFee" -> "${Utility.currencyFormat}${accountEligibility?.depositAmount}"

            data.parameterName == "MailingAddress" -> selectedPropertyAddress?.fullAddress ?: ""

            data.parameterName == "FullName" -> getRegistrationDataByParameterNameBase(
                "companyName",
                registrationForms
            )?.savedResponse?.value ?: ""

            data.parameterName == "requestorNameReview" -> getRegistrationDataByParameterNameBase(
                "requesterName",
                registrationForms
            )?.savedResponse?.value ?: ""

            data.parameterName == "requestorEmailAddressReview" -> getRegistrationDataByParameterNameBase(
                "requesterEmailAddress",
                registrationForms
            )?.savedResponse?.value ?: ""

            // This branch also refreshes selectedValidMailingAddressData, which the
            // ForwardingAddress branch reads.
            data.parameterName == "serviceOrderContactNumberReview" -> {
                selectedValidMailingAddressData =
                    getSelectedValidMailingAddressData(registrationForms)
                Utility.maskText(
                    selectedValidMailingAddressData?.phoneNumber ?: "",
                    Utility.defaultPhoneFormatter
                )
            }

            else -> {
                ""
            }
        }
        // A computed value wins; only an empty one falls back to the field's own saved response.
        return if (result.isNonEmptyString()) {
            ReviewItem(
                getReviewIconBase(data.icon),
                data.label,
                result,
                registrationData = data
            )
        } else {
            if (formData != null) {
                val type = formData.type
                val response = formData.savedResponse.value
                ReviewItem(
                    getReviewIconBase(data.icon),
                    data.label,
                    when (type) {
                        "phone" -> {
                            Utility.maskText(
                                Utility.getDynamicFormPhoneSavedResponse(
                                    formData
                                )
                                    .phoneNumber, Utility.defaultPhoneFormatter
                            )
                        }

                        "password" -> {
                            Utility.hideString(response)
                        }

                        else -> {
                            response
                        }
                    },
                    registrationData = data
                )
            } else {
                // A parameter with no computed value and no matching form field yields a blank
                // review item.
                ReviewItem("", "", "")
            }
        }
    }

    /**
     * No extras are supplied to view model factories for this fragment.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun getRadioGroupChangeListenerBase(): RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged =
        object : RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged {
            override fun onRadioGroupSelectionChanged(data: RegistrationData) {
                if (data.id == "IsEveryoneMovingOutId") {
                    // Next is enabled only when this question is answered "Yes", ignoring case;
                    // any other answer or no answer disables it.
                    binding.btnNext.isEnabled = data.savedResponse.value?.equals(
                        "Yes",
                        ignoreCase = true
                    ) == true
                }
                rearrangeItems(false)
                if (data.savedResponse.value?.equals("Foreign", true) == true
                ) {
                    // Countries are fetched when the list has at most one entry, so a foreign
                    // address has choices.
                    if (countries.isEmpty() || countries.size == 1) {
                        fetchCountries()
                    }
                }
            }
        }

    override fun getCheckBoxChangeListenerBase(): CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
        return object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
            override fun onCheckboxSelectionChanged(registrationData: RegistrationData) {
                // The submit button state is rechecked on every checkbox change.
                manageFinalSubmitBtn(registrationData)
                // Only checkboxes with sub-forms change which items are shown, so only they
                // trigger a rearrange.
                if (!registrationData.subFormsData.isNullOrEmpty()) {
                    rearrangeItems(false)
                }
            }
        }
    }

    override fun getCoaAplicantsListData(): ArrayList<CoApplicantsData> {
        // Returns an empty list instead of null.
        return coApplicantList ?: arrayListOf()
    }
}
