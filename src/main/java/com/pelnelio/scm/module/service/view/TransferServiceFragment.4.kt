package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.formatForC4CTicket
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

// Covers the co-applicant Experian credit check, premise eligibility lookups, clearing the
// terms and conditions answers, and building the C4C ticket for a transfer service request.
class TransferServiceFragment : BaseServiceFragment() {
    internal lateinit var viewModel: ServiceViewModel

    private var selectedPemise: OptionItem? = null

    private var selectedDateSlotMoveIn: DateSlotData? = null

    private var validateAccountDataMoveOut: ValidatedAccount? = null

    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private lateinit var currentUserSelectionCriteria: String

    private var selectedPropertyAddressMoveIn: PropertyAddress? = null

    private var accountEligibilityMoveIn: AccountEligibility? = null

    internal var customerNumber = ""

    private fun checkCoApplicantExperian() {
        // Set before the builder is made because the same criteria string goes into the request
        // and is passed again as the second argument of the check.
        currentUserSelectionCriteria = "NO_CO_APP_SSN_NO_CREDIT"
        // With no move-in address chosen, every address field falls back to an empty string and
        // the check is still sent.
        val address1 = selectedPropertyAddressMoveIn?.address1 ?: ""
        val address2 = selectedPropertyAddressMoveIn?.address2 ?: ""
        val cityName = selectedPropertyAddressMoveIn?.cityName ?: ""
        val zipCode = selectedPropertyAddressMoveIn?.zipCode ?: ""
        val stateName = selectedPropertyAddressMoveIn?.stateName ?: ""

        val primaryfirstName =
            getRegistrationDataByParameterName("coapplicantfirstName")?.savedResponse?.value
                ?: ""
        val primarymiddleName =
            getRegistrationDataByParameterName("coapplicantmiddleName")?.savedResponse?.value
                ?: ""
        val primarylastName =
            getRegistrationDataByParameterName("coapplicantlastName")?.savedResponse?.value
                ?: ""
        val primarydob =
            getRegistrationDataByParameterName("coapplicantdob")?.savedResponse?.value ?: ""
        val ssn =
            getRegistrationDataByParameterName("coapplicantsecurityNo")?.savedResponse?.value ?: ""
        val primaryemail =
            getRegistrationDataByParameterName("coapplicantprimaryEmail")?.savedResponse?.value
                ?: ""
        // The phone is read only when the co-applicant phone field exists; otherwise it is an
        // empty string.
        val phFinal =
            getRegistrationDataByParameterName("coapplicantphone")?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber } ?: ""
        val phFinal1 =
            getRegistrationDataByParameterName("coapplicantsecondaryphone")?.let { Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber } ?: ""

        // The co-applicant answers fill the primary-applicant slot, and the move-in address fills
        // the previous mailing address; last name is passed before middle name.
        experianRequestBuilder =
            ExperianRequestBuilder().setEnableDisable(false, true, false)
                .setCriteria(currentUserSelectionCriteria).setPrimaryApplicant(
                    primaryfirstName,
                    primarylastName,
                    primarymiddleName,
                    primarydob,
                    primaryemail, phFinal, phFinal1
                ).setSSN(ssn)
                .setPreviousMailingAddress(address1, address2, cityName, stateName, zipCode)
        showLoader()
        viewModel.getConnectCheckExperian(experianRequestBuilder?.getParams() ?: HashMap(), currentUserSelectionCriteria)
    }

    private fun checkPremiseEligibility() {
        showLoader()
        // The first id is left empty; the move-out check relies on the validated account's premise
        // number and the default service address's account number.
        viewModel.getPremiseEligibilityByIdsMoveOut(
            "",
            validateAccountDataMoveOut?.premiseNumber.parseString(),
            "MO",
            Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        )
    }

    private fun checkPremiseEligibilityMoveIn() {
        showLoader()
        // Falls back to an empty premise id when no premise option has been selected.
        viewModel.getPremiseEligibilityByIdsMoveInTransfer(
            selectedPemise?.optionId ?: "",
            "", "MI"
        )
    }

    private fun clearTnCResponse() {
        // Blanks both saved answers; a parameter that is not found is skipped.
        getRegistrationDataByParameterName("readCondition")?.savedResponse?.value =
            ""
        getRegistrationDataByParameterName("tnc")?.savedResponse?.value = ""
    }

    private fun createCheckUsernameAvailableC4CTicket() {
        // Reported below as "Preferred Date", while the selected move-in slot is reported as
        // "Preferred Date Changed".
        val abc = accountEligibilityMoveIn?.fromDate
        val firstName = getFirstName()
        val middleName = getMiddleName()
        val lastName = getLastName()
        // The ticket type depends on whether the user is logged in; description fields are
        // separated by ";".
        viewModel.createC4CRequest(
            customerNumber,
            "Service Requests",
            if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
            UserBehaviourUtils.Service.transferServiceUserNameAvailable,
            extraParams = extraC4CParams(),
            description = "Contract Account Number: " + getContractAccountNumber() + ";First Name : " + firstName + ";Middle Name : " + middleName + ";Last Name : " + lastName + ";Preferred Date : " + abc.formatForC4CTicket() + ";Preferred Date Changed : " + selectedDateSlotMoveIn?.date.formatForC4CTicket(),
            premiseId = selectedPropertyAddressMoveIn?.premiseId.clean(), contractAccountNumber = getContractAccountNumber()
        )
    }

}
