package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scmdataprovider.model.AppData

class EditServiceRequestFragment : BaseServiceFragment() {
    private var experianCreditProfiles = arrayListOf<ExperianCreditProfile>()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var accountEligibility: AccountEligibility? = null
    private var isBusinessSelected: Boolean = false
    private var selectedDateSlot: DateSlotData? = null
    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedTimeSlot: TimeSlotData? = null

    /**
     * Always returns a success carrying true, without making any call.
     */
    private fun getDummyData(): AppData<Boolean> {
        return AppData.Success(true)
    }

    /**
     * Builds the Experian-check ticket note as "Label : value;" pairs, and every pair ends with a
     * semicolon, including the last one.
     */
    private fun getC4cTicketNotesStartServiceExperianCheck(): String {
        // For a business applicant, date of birth, first name and middle name stay blank. The
        // last-name slot holds the company name instead.
        val dateOfBirth = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("applicantDOB")?.savedResponse?.value.clean()
        // Passing false keeps the chosen property's own account when it has one. A logged-in user
        // falls back to the default service address only when that account is empty.
        val contractAccount = getContractAccountNumber(false)
        val firstName = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        val middleName = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("middleName")?.savedResponse?.value.clean()
        val lastName = (
            if (isBusinessSelected)
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value
            else
                getRegistrationDataByParameterName("lastName")?.savedResponse?.value
        ).clean()
        // Only the first profile's first connect check is reported. With no profile or no check,
        // both fields are empty strings.
        val idMatchCondition =
            experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.iDMatchCondition ?: ""
        val experianData =
            experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.jsonObject ?: ""

        return "Contract Account Number: "+contractAccount+";"+
                "Date of Birth : "+dateOfBirth+";"+
                "First Name : "+firstName+";"+
                "Middle Name : "+middleName+";"+
                "Last Name : "+lastName+";"+
                "ID Match Condition : "+idMatchCondition+";"+
                "Experian Data : "+experianData+";"
    }

    private fun getC4cTicketNotesBPCreation(): String {
        return ""
    }

    private fun getC4cTicketNotesForEligibleAccount(): String {
        val dateofBirth = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("applicantDOB")?.savedResponse?.value.clean()
        val contractAccountNumber = getContractAccountNumber(false)
        val firstName = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("firstName")?.savedResponse?.value.clean()
        val middleName = if (isBusinessSelected) "" else
            getRegistrationDataByParameterName("middleName")?.savedResponse?.value.clean()
        val lastName = (
            if (isBusinessSelected)
                getRegistrationDataByParameterName("companyName")?.savedResponse?.value
            else
                getRegistrationDataByParameterName("lastName")?.savedResponse?.value
        ).clean()
        val premiseNumber = selectedPropertyAddress?.premiseNumber

        return "Contract Account Number : " + contractAccountNumber +
                ";Date of Birth : " + dateofBirth +
                ";First Name : " + firstName +
                ";Middle Name : " + middleName +
                ";Last Name : " + lastName +
                ";Premise Number : " + premiseNumber
    }

    private fun getC4cTicketNotesForEligibleMailingAddress(): String {
        val contractAccount = getContractAccountNumber(false)
        val premiseNumber = selectedPropertyAddress?.premiseNumber
        val houseNumber = selectedValidMailingAddressData?.houseNumber
        val street = selectedValidMailingAddressData?.street
        val city = selectedValidMailingAddressData?.city
        val state = selectedValidMailingAddressData?.state
        val postalCode = selectedValidMailingAddressData?.postalCode
        val addressType = selectedValidMailingAddressData?.addressType
        val poBox = selectedValidMailingAddressData?.poBox
        val country = selectedValidMailingAddressData?.country
        val selectedLine = selectedValidMailingAddressData?.selectedLine
        val apartmentNumber = selectedValidMailingAddressData?.apartmentNumber

        // Each field after the first starts on its own line, because the separator is a semicolon
        // followed by a newline.
        return "Contract Account Number: " + contractAccount +
                ";\nPremise Number : " + premiseNumber +
                ";\nHouse Number : " + houseNumber +
                ";\nStreet : " + street +
                ";\nCity : " + city +
                ";\nRegion : " + state +
                ";\nPostal Code : " + postalCode +
                ";\nAddress Type : " + addressType +
                ";\nPOBox : " + poBox +
                ";\nCountry : " + country +
                ";\nSelected Line : " + selectedLine +
                ";\nApartment Number : " + apartmentNumber+";\""
    }

    // When true, a logged-in user always gets the default service address's account number.
    private fun getContractAccountNumber(isPremiseAddress: Boolean = true): String {
        // When logged out, the result is always the selected property's account number.
        if (SharedUser.isLoggedIn()) {
            if (isPremiseAddress) {
                return Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            } else {
                // With false, a logged-in user keeps the selected property's account. The default
                // service address is used only when that account is empty.
                if (isEmptyString(selectedPropertyAddress?.accountNumber)) {
                    return Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                }
            }
        }
        return selectedPropertyAddress?.accountNumber.clean()
    }

    private fun getAccessInstructionsAPI(): String {
        getRegistrationDataByParameterName("AccessInstruction")?.let {
            val selectedResponse = Utility.getDynamicFormSelectSavedResponse(it)
            // subFormsSelectIds is a "|"-separated list of option ids that take the free-text
            // input. Matching is case-insensitive. forEach is inline, so the return inside it
            // leaves the whole function.
            it.subFormsSelectIds.split("|").forEach { item ->
                if (item.equals(selectedResponse.selectedItem?.optionId, ignoreCase = true)) {
                    // Joins the option id and the input with a space. For example, "OTHER" with
                    // "side door" gives "OTHER side door".
                    return (selectedResponse.selectedItem?.optionId.parseString() + " " +
                            getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value.parseString())
                }
            }
            // An option not in the list sends only its id. No selected item gives an empty string.
            return selectedResponse.selectedItem?.optionId ?: ""
        }
        return ""
    }

    private fun getDisplayableAccessInstructions(): String {
        getRegistrationDataByParameterName("AccessInstruction")?.let {
            val selectedResponse = Utility.getDynamicFormSelectSavedResponse(it)
            it.subFormsSelectIds.split("|").forEach { item ->
                if (item.equals(selectedResponse.selectedItem?.optionId, ignoreCase = true)) {
                    // The displayed form joins the title and the input with a comma. For example,
                    // "Other" with "side door" gives "Other, side door".
                    return (selectedResponse.selectedItem?.title.parseString() + ", " +
                            getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value.parseString())
                        .clean()
                }
            }
            return selectedResponse.selectedItem?.title.clean()
        }
        return ""
    }

    private fun getDisplayableGateCode(): String {
        // The gate code is shown only when the flag's saved value is exactly "1". Any other value,
        // or no flag, gives an empty string.
        return if (getRegistrationDataByParameterName("isGateCode")?.savedResponse?.value == "1")
            getRegistrationDataByParameterName("gatecode")?.savedResponse?.value.clean()
        else ""
    }

    private fun getC4cTicketNotesStartFail(
        eligibilityReason: String?,
        eligibilityCode: String?
    ): String {
        val c4cTicketNotes: String
        // Uses the selected property's account first, the same as the other notes built with
        // false.
        val contractAccountNumber = getContractAccountNumber(false)
        val isUserLoggedIn = Utility.isUserLoggedIn()
        val startServiceAddress = selectedPropertyAddress?.fullAddress.parseString()
        val approxDate = formatForC4CTicket(selectedDateSlot?.date)
        val selectSlotTime = selectedTimeSlot?.appointmentTypeDesc.clean()
        val depositAmount = CurrencyUtils.formatCurrency(
            (accountEligibility?.depositAmount).parseDouble()
        )
        val establishmentFees = CurrencyUtils.formatCurrency(
            (accountEligibility?.establishFee).parseDouble()
        )
        // The marker carries its own "; ", so it joins the next field directly.
        val loggedIn: String = if (isUserLoggedIn) {
            "Authenticated; "
        } else {
            "Unauthenticated; "
        }

        c4cTicketNotes = "Contract Account: $contractAccountNumber; Ineligible Reason: $eligibilityReason; Ineligible Code: $eligibilityCode; $loggedIn" +
                "Start Service Address: $startServiceAddress; Start Service Date: $approxDate; Time Slot: $selectSlotTime; Deposit Amount: $depositAmount; Establishment Fee: $establishmentFees"

        return c4cTicketNotes
    }

    /**
     * Unlike the failure note, the contract account comes from the caller. It is placed last, with
     * no trailing semicolon.
     */
    private fun getC4cTicketNotesStartSuccess(contractAccountNumber: String?): String {
        val c4cTicketNotes: String
        val isUserLoggedIn = Utility.isUserLoggedIn()
        val startServiceAddress = selectedPropertyAddress?.fullAddress.parseString()
        val approxDate = formatForC4CTicket(selectedDateSlot?.date)
        val selectSlotTime = selectedTimeSlot?.appointmentTypeDesc.clean()
        // Deposit and establishment fee go through parseDouble before formatting, so the note
        // always shows currency-formatted text.
        val depositAmount = CurrencyUtils.formatCurrency(
            (accountEligibility?.depositAmount).parseDouble()
        )
        val establishmentFees = CurrencyUtils.formatCurrency(
            (accountEligibility?.establishFee).parseDouble()
        )
        val loggedIn: String = if (isUserLoggedIn) {
            "Authenticated; "
        } else {
            "Unauthenticated; "
        }

        c4cTicketNotes = "$loggedIn" +
                "Start Service Address: $startServiceAddress; " +
                "Start Service Date: $approxDate; " +
                "Time Slot: $selectSlotTime; " +
                "Deposit Amount: $depositAmount; " +
                "Establishment Fee: $establishmentFees;"+"Contract Account: $contractAccountNumber"

        return c4cTicketNotes
    }
}
