package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class TransferServiceFragment : BaseServiceFragment() {
    private var validateAccountDataMoveOut: ValidatedAccount? = null

    private var selectedAccount: ServiceAddress? = null

    // Move-in property address details
    internal var selectedPropertyAddressMoveIn: PropertyAddress? = null

    // Mailing address details
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null

    // Date slot selected details
    private var selectedDateSlotMoveOut: DateSlotData? = null
    private var selectedDateSlotMoveIn: DateSlotData? = null

    // Time slot details
    private var selectedTimeSlotMoveIn: TimeSlotData? = null

    private var accountEligibilityMoveIn: AccountEligibility? = null

    /**
     * This must be assigned before any fetch method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ServiceViewModel

    private var experianCreditProfiles = ArrayList<ExperianCreditProfile>()
    private fun getC4cTicketNotesBPCreation(): String = ""

    /**
     * The whole note is wrapped in literal double quotes. A missing address field is interpolated
     * as the text "null", because Kotlin templates print null that way.
     */
    internal fun getC4cTicketNotesForEligibleMailingAddress(): String =
        "\"Contract Account Number\t: ${getContractAccountNumber()}" +
                "\nPremise Number : ${selectedPropertyAddressMoveIn?.premiseNumber}" +
                ";\nHouse Number : ${selectedValidMailingAddressDataMoveIn?.houseNumber}" +
                ";\nStreet : ${selectedValidMailingAddressDataMoveIn?.street}" +
                ";\nCity : ${selectedValidMailingAddressDataMoveIn?.city}" +
                ";\nRegion : ${selectedValidMailingAddressDataMoveIn?.state}" +
                ";\nPostal Code : ${selectedValidMailingAddressDataMoveIn?.postalCode}" +
                ";\nAddress Type : ${selectedValidMailingAddressDataMoveIn?.addressType}" +
                ";\nPOBox : ${selectedValidMailingAddressDataMoveIn?.poBox}" +
                ";\nCountry : ${selectedValidMailingAddressDataMoveIn?.country}" +
                ";\nSelected Line : ${selectedValidMailingAddressDataMoveIn?.selectedLine}" +
                ";\nApartment Number : ${selectedValidMailingAddressDataMoveIn?.apartmentNumber}" +
                ";\""

    /**
     * Only the first credit profile and its first connect check feed the note. While the list is
     * empty, both Experian fields are blank.
     */
    private fun getC4cTicketNotesStartServiceExperianCheck(): String =
        "Contract Account Number: ${getContractAccountNumber()};" +
                "Date of Birth : ${getRegistrationDataByParameterName("dob")?.savedResponse?.value ?: ""};" +
                "First Name :${getFirstName()};" +
                "Middle Name :${getMiddleName()};" +
                "Last Name : ${getLastName()};" +
                "ID Match Condition : ${experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.iDMatchCondition ?: ""};" +
                "Experian Data : ${experianCreditProfiles.firstOrNull()?.connectChecks?.firstOrNull()?.jsonObject ?: ""}"

    /**
     * The contract account comes from the caller here, while the failure note reads it from
     * getContractAccountNumber().
     */
    private fun getC4cTicketNotesTransferSuccess(contractAccount: String?): String =
        "Contract Account: $contractAccount" +
                ",${if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "}" +
                "Stop Service Address: ${getMoveOutAddress()};" +
                " Stop Service Date: ${selectedDateSlotMoveOut?.date.formatForC4CTicket()}" +
                "; Start Service Address: ${getMoveInAddress()}" +
                "; Start Service Date: ${selectedDateSlotMoveIn?.date.formatForC4CTicket()}" +
                "; Time Slot: ${selectedTimeSlotMoveIn?.appointmentTypeDesc.parseString()}" +
                "; Deposit Amount: ${CurrencyUtils.formatCurrency(accountEligibilityMoveIn?.depositAmount.parseDouble())}" +
                "; Establishment Fee: ${CurrencyUtils.formatCurrency(accountEligibilityMoveIn?.establishFee.parseDouble())}"

    /**
     * Carries the same stop and start fields as the success note, plus the ineligibility reason
     * and code. Amounts are parsed to Double before being formatted as currency.
     */
    private fun getC4cTicketNotesTransferFail(
        ineligibleReason: String?,
        ineligibleCode: String?
    ): String =
        "Contract Account: ${getContractAccountNumber()}" +
                ", Ineligible Reason: $ineligibleReason" +
                "; Ineligible Code: $ineligibleCode" +
                "; ${if (Utility.isUserLoggedIn()) "Authenticated; " else "Unauthenticated; "}" +
                "Stop Service Address: ${getMoveOutAddress()}" +
                "; Stop Service Date: ${selectedDateSlotMoveOut?.date.formatForC4CTicket()}" +
                "; Start Service Address: ${getMoveInAddress()}" +
                "; Start Service Date: ${selectedDateSlotMoveIn?.date.formatForC4CTicket()}" +
                "; Time Slot: ${selectedTimeSlotMoveIn?.appointmentTypeDesc.parseString()}" +
                "; Deposit Amount: ${CurrencyUtils.formatCurrency(accountEligibilityMoveIn?.depositAmount.parseDouble())}" +
                "; Establishment Fee: ${CurrencyUtils.formatCurrency(accountEligibilityMoveIn?.establishFee.parseDouble())}"

    private fun fetchCountries() {
        showLoader()
        viewModel.getUserCountries()
    }

    private fun fetchStatesForCountry() {
        showLoader()
        viewModel.getUserStates()
    }

    /**
     * A logged-in user is identified by the chosen service address. Otherwise the validated
     * move-out account and its BP number are used instead.
     */
    private fun fetchAPPDetails() {
        if (Utility.isUserLoggedIn()) {
            viewModel.getAccountStatusData(
                selectedAccount?.serviceAccountNumber.clean(),
                selectedAccount?.customerNumber.clean()
            )
        } else {
            viewModel.getAccountStatusData(
                validateAccountDataMoveOut?.accountNumber.clean(),
                validateAccountDataMoveOut?.bpNumber.clean()
            )
        }
    }

    /**
     * Builds the access-instruction text from the "AccessInstruction" select field, and returns an
     * empty string when that field or its selection is absent.
     */
    private fun getAccessInstructionsAPI(): String {
        getRegistrationDataByParameterName("AccessInstruction")?.let {
            val selectResponse= Utility.getDynamicFormSelectSavedResponse(it)


            // The field's sub-form IDs are pipe-separated and matched ignoring case. With "A|B"
            // and a selected option "b", the result is "b" plus a space plus the text saved under
            // "AccessInstructionInput".
            it.subFormsSelectIds.split("|").forEach { subFormId->
                if (subFormId.equals(selectResponse.selectedItem?.optionId, true)){
                    return selectResponse.selectedItem?.optionId.parseString()+" "+
                            getRegistrationDataByParameterName("AccessInstructionInput")?.savedResponse?.value.parseString()
                }
            }
            // A selected option that opens no sub-form is returned as its bare option ID.
            selectResponse.selectedItem?.let {item ->
                item.optionId?.let {
                    return it;
                }
            }
            return ""
        }
        return  ""
    }

    private fun fetchCustomerDetailsByAccountNumber() {
        showLoader()
        viewModel.getCustomerDetailsByAccountNumber(getContractAccountNumber())
    }

    private fun fetchCustomerDetailsIfNeeded(premiseNo: String?) {
            viewModel.getCustomerDetails(premiseNo)
    }
}
