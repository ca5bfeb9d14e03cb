package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import org.json.JSONObject

class TransferServiceFragment : BaseServiceFragment() {

    private lateinit var binding: StartServiceFragmentBinding
    private var currentStep = 0
    private var mSelectedPropertyMoveIn: PropertyAddress? = null
    private var isResidentialMoveOut: Boolean = false
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var isMeterNumberSelected: Boolean = false
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    private var selectedAccountOption: OptionItem? = null
    private var accountEligibilityMoveIn: AccountEligibility? = null
    private var experianCreditProfiles: ArrayList<ExperianCreditProfile> = arrayListOf()
    private val RESIDENTIAL_USER: Int
    private val accountsArrayList: ArrayList<ServiceAddress> = arrayListOf()

    private fun preFillSecurityDeposit() {
        getRegistrationDataByParameterName("deposite")?.apply {
            // Placeholders are matched case-sensitively; a missing amount or fee becomes empty
            // text.
            label = label.replace(
                "{deposite}",
                accountEligibilityMoveIn?.depositAmount.orEmpty(),
                false
            ).replace("{EstablishmentFee}", accountEligibilityMoveIn?.establishFee.orEmpty(), false)
        }

        getRegistrationDataByParameterName("depositMessage")?.apply {
            // Scores 9000, 9001 and 9003 mean the credit report gave no usable result
            label = if (accountEligibilityMoveIn?.depositReqFlag.clean().equals("Y", true)
                && accountEligibilityMoveIn?.depositAmount.clean()
                    .parseDouble() > 0.0
                && experianCreditProfiles.any { it.riskModels.any { it.score == "9000" || it.score == "9001" || it.score == "9003" } }) {
                "We were unable to obtain the necessary information from your credit report, so a security deposit is required."
            } else if (accountEligibilityMoveIn?.depositAmount.clean()
                    .parseDouble() == 0.0
            ) {
                "At this time, no additional security deposit is required to start service."
            } else {
                "Based on your payment history, a security deposit is required."
            }
        }
    }

    private fun preFillValidateAccountDataPostLogin() {
        // Matches the chosen option to an account number ignoring case and uses the first hit;
        // with no match the previous move-out data is kept, and the prefill and meter lookup below
        // still run.
        accountsArrayList.find { selectedAccountOption?.optionId?.equals(it.serviceAccountNumber, true) == true }?.let { address ->
            isResidentialMoveOut = address.customerType == RESIDENTIAL_USER

            validateAccountDataMoveOut =
                ValidatedAccount.mapWithJSON(JSONObject())?.apply {
                    accountNumber = address.serviceAccountNumber
                    bpNumber = address.customerNumber
                    houseNumber = address.address1
                    street = address.address2
                    city = address.city
                    region = address.state
                    country = address.country
                    postalCode = address.zipCode
                    primaryPhone = address.mobilePhone
                    primaryEmail = address.email
                    // Set to true because the address comes from the logged-in user's own account
                    // list.
                    isAccountRegistered = true
                    premiseNumber = address.premiseNumber
                }
        }
        preFillValues()
        getMeterMoveOut()
    }

    /**
     * Step numbers mean different screens in each flow, and a step with no branch prefills
     * nothing.
     */
    fun preFillValues() {
        if (Utility.isUserLoggedIn()) {
            preFillValuesPostLogin()
        } else {
            preFillValuesPreLogin()
        }
    }

    private fun preFillValuesPostLogin() {
        when (currentStep) {
            0 -> preFillMap()
            1 -> preFillDateSlotsData()
            3 -> {
                // The saved address is read from the meter field or the address field, depending
                // on how the premise was picked.
                getRegistrationDataByParameterName(if (isMeterNumberSelected) "meter_unit" else "serviceAddressAuto")?.let {
                    mSelectedPropertyMoveIn =
                        Utility.getDynamicFormAutocompleteServiceAddSavedResponse(
                            it
                        ).propertyAddress
                }
                // Kept disabled until a premise is chosen; the map is only prefilled once a
                // property is known.
                binding.btnNext.isEnabled = false
                showPremiseSelection()
                if (mSelectedPropertyMoveIn != null) {
                    preFillMapStartService()
                }
            }
            5 -> {
                preFillDateSlotsDataMailingAddressMoveIn()
            }
        }
    }

    private fun preFillValuesPreLogin() {
        when (currentStep) {
            0 -> {
                preFillMapMoveOut()
            }
            1 -> {
                preFillDateSlotsDataMoveOut()
            }
            4 -> {
                preFillPersonalInformation()
                preFillExistingCoAppInfo()
            }
            5 -> {
                preFillSecurityDeposit()
            }
            6 -> {
                preFillDateSlotsDataMailingAddressMoveIn()
            }
            7 -> {
                // Clears any saved password so it is never prefilled when the step is shown again.
                getRegistrationDataByParameterName("password")?.setSavedResponse(
                    "",
                    ""
                )
            }
        }
    }

    private fun prefillMoveInMailingAddress(isValidated: Boolean = false) {
        // When the mailing address is marked the same as the service address (saved value "1"),
        // the fields below are filled and locked.
        val moveInMailingAddrDisabled =
            getRegistrationDataByParameterName("isMailingSame")?.savedResponse?.value == "1"

        mSelectedPropertyMoveIn?.let { property ->
            if (selectedValidMailingAddressDataMoveIn == null) {
                selectedValidMailingAddressDataMoveIn =
                    ValidateMailingAddressData.mapWithJSON(null)
            }
            selectedValidMailingAddressDataMoveIn?.apply {
                street = property.address1
                addressLine2 = property.address2
                city = property.cityName
                postalCode = property.zipCode
                state = property.stateName
            }
            getRegistrationDataByParameterName("SAddressLineMoveIn")?.apply {
                setSavedResponse(
                    id,
                    property.address1
                )
                registrationValidation?.disabled = moveInMailingAddrDisabled
            }
            getRegistrationDataByParameterName("SAddressLine2MoveIn")?.apply {
                setSavedResponse(
                    id,
                    property.address2
                )
                registrationValidation?.disabled = moveInMailingAddrDisabled
            }
            getRegistrationDataByParameterName("SCityMoveIn")?.apply {
                setSavedResponse(
                    id,
                    property.cityName
                )
                registrationValidation?.disabled = moveInMailingAddrDisabled
            }
            getRegistrationDataByParameterName("SPostalcodeMoveIn")?.apply {
                setSavedResponse(
                    id,
                    property.zipCode
                )
                registrationValidation?.disabled = moveInMailingAddrDisabled
            }

            getRegistrationDataByParameterName("SStateMoveIn")?.apply {

                val response = Utility.getDynamicFormSelectSavedResponse(this)
                // The state is stored as a select item whose id and label are both the state name,
                // with "{}" if it can't be serialized.
                response.selectedItem = OptionItemImpl(property.stateName, property.stateName)
                setSavedResponse(id, response.jsonObject?.toString() ?: "{}")
                registrationValidation?.disabled = moveInMailingAddrDisabled
            }


        }
    }

    private fun prefillUserDetails() {
        getRegistrationDataByParameterName("firstName")?.apply {
            setSavedResponse(id,Utility.getDefaultServiceAddress()?.firstName.orEmpty())
            // Locked only when the default address supplies a value, so an empty name can still be
            // typed.
            registrationValidation?.disabled =
                Utility.getDefaultServiceAddress()?.firstName.isNonEmptyString()
        }
        getRegistrationDataByParameterName("middleName")?.apply {
            // Taken from the logged-in user and left editable.
            setSavedResponse(id,SharedUser.logInUser?.middleName.orEmpty())
        }
        getRegistrationDataByParameterName("lastName")?.apply {
            setSavedResponse(id,Utility.getDefaultServiceAddress()?.lastName.orEmpty())
            registrationValidation?.disabled =
                Utility.getDefaultServiceAddress()?.lastName.isNonEmptyString()
        }
        getRegistrationDataByParameterName("serviceAddress")?.apply {
            // Shows the whole default address as text but locks it only when its first line is
            // non-empty.
            setSavedResponse(id,Utility.getDefaultServiceAddress()?.toString().orEmpty())
            registrationValidation?.disabled =
                Utility.getDefaultServiceAddress()?.address1.isNonEmptyString()
        }
    }

}
