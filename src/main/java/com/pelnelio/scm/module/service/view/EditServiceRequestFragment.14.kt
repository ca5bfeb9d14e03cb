package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.usage.model.Meter

class EditServiceRequestFragment : BaseServiceFragment() {

    private lateinit var viewModel: ServiceViewModel

    private var selectedPropertyAddress: PropertyAddress? = null
    private var selectedCountry: SCMCountry? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedState: SCMState? = null
    private var customerNumber = ""
    private var accountEligibility: AccountEligibility? = null
    private var countries = Utility.getUserCountries()
    private var states = arrayListOf<SCMState>()
    private var experianRequestBuilder: ExperianRequestBuilder? = null

    private var experianCreditProfiles = arrayListOf<ExperianCreditProfile>()
    private var callExperianForCustomer = false
    private var coApplicantNumber = ""
    private var isApplicantBPFound = false
    private var isCoAppEnabled = false
    private var isCoApplicantBPFound = false
    private var needToOverrideDepositAmount = false

    private fun setMailingAddressAsPropertyAddress() {

        // Create an empty record first so the apply block below always has a target to fill.
        if (selectedValidMailingAddressData == null) {
            selectedValidMailingAddressData = ValidateMailingAddressData.mapWithJSON(null)
        }
        selectedValidMailingAddressData?.apply {
            // The first word of address1 is the house number, the rest is the street
            street = selectedPropertyAddress?.address1?.removePrefix(
                selectedPropertyAddress?.address1?.split(" ")?.first().parseString()
            ).parseString()

            // A single-word address1 becomes the whole houseNumber, so "12 Main St" gives "12"
            // while "Lakeview" gives "Lakeview" and leaves street empty. removePrefix drops only
            // the house number, not the space after it.
            houseNumber = selectedPropertyAddress?.address1?.split(" ")?.first().parseString()

            apartmentNumber = selectedPropertyAddress?.address2.parseString()
            country = selectedPropertyAddress?.country.parseString()
            city = selectedPropertyAddress?.cityName.parseString()
            postalCode = selectedPropertyAddress?.zipCode.parseString()
            state = selectedPropertyAddress?.stateName.parseString()
            addressType = selectedPropertyAddress?.accountType.parseString()

        }

    }

    private val onUpdateSuccess: (String) -> Unit = {
        hideLoader()
        SCMAlertDialog.showDialog(
            activity = requireActivity(),
            message = getLabelText(R.string.Ml_You_have_Updated_Service_Request),
            actionCallbackPositive = {
                EventBus.publish(18)
                activity?.onBackPressed()
            })
    }

    /**
     * Clear any earlier eligibility so a result for the old number is not reused.
     */
    private val onCoApplicantNumberChanged: (String) -> Unit = {
        accountEligibility = null
        if (experianCreditProfiles.isEmpty() || callExperianForCustomer) {
            // Logged-in users take their customer number from the default service address and
            // ignore the callback value.
            customerNumber = if (Utility.isUserLoggedIn()) {
                Utility.getDefaultServiceAddress()?.customerNumber ?: ""
            } else {
                it
            }
        } else {
            coApplicantNumber = it
        }
        if (callExperianForCustomer && experianCreditProfiles.size > 1) {
            // Clear the flag before the search so this branch runs once per pending lookup.
            callExperianForCustomer = false
            viewModel.getSearchCustomerMoveIn(
                experianRequestBuilder?.coapplicantfirstName ?: "",
                experianRequestBuilder?.coapplicantlastName ?: "",
                experianCreditProfiles.last().uniqueConsumerIdentifier,
                ""
            )
        } else {

            // An empty message means the applicant (or co-applicant) was found, so no question is
            // needed.
            val message = run {
                when {
                    !isApplicantBPFound && isCoAppEnabled && !isCoApplicantBPFound -> "Is either of the applicants a previous Example Utility customer?"
                    !isApplicantBPFound && !isCoAppEnabled -> "Are you a previous Example Utility customer?"
                    else -> ""
                }
            }

            // Only guests are asked. Yes overrides the deposit amount and No keeps it, and either
            // answer goes on to the eligibility check.
            if (!SharedUser.isLoggedIn() && message.isNonEmptyString()) {
                activity?.let {
                    SCMAlertDialog.showDialog(
                        message = message,
                        activity = it,
                        actionCallbackPositive = {
                            needToOverrideDepositAmount = true
                            checkAccountEligibilityRes()
                        },
                        btnNegative = getLabelText(R.string.ML_CustomerRegistration_rdb_Poolno),
                        actionCallbackNegative = {
                            needToOverrideDepositAmount = false
                            checkAccountEligibilityRes()
                        },
                        btnPositive = getLabelText(R.string.ML_EFFICIENCY_Yes)
                    )
                } ?: run {
                    // Without an attached activity the dialog cannot show, so the flow continues
                    // as if the answer were No.
                    needToOverrideDepositAmount = false
                    checkAccountEligibilityRes()
                }
            } else {
                needToOverrideDepositAmount = false
                checkAccountEligibilityRes()
            }
        }
    }

    private val onPremiseEligibility: (PremiseEligibility) -> Unit = { eligibility ->
        hideLoader()
        preFillValues()
        if (!eligibility.hardStop) {
            val contractAccountNumber = getContractAccountNumber()
            viewModel.createC4CRequest(
                accountNumber = customerNumber,
                salesOrderType = "Service Requests",
                soldToParty = if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                screen = UserBehaviourUtils.Service.eligiblePremiseCheck,
                extraParams = extraC4CParams(),
                details = "Contract Account: ${getContractAccountNumber(false)};Premise Number : ${selectedPropertyAddress?.premiseNumber};",
                premiseNumber = clean(selectedPropertyAddress?.premiseId),
                contractAccountNumber = contractAccountNumber
            )
            getMeter()
        } else {
            val contractAccountNumber = getContractAccountNumber()
            viewModel.createC4CRequest(
                accountNumber = customerNumber,
                salesOrderType = "Service Requests",
                soldToParty = if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                screen = UserBehaviourUtils.Service.ineligiblePremiseCheck,
                extraParams = extraC4CParams(),
                details = "Contract Account: ${getContractAccountNumber(false)};Premise Number : ${selectedPropertyAddress?.premiseNumber};",
                premiseNumber = clean(selectedPropertyAddress?.premiseId),
                contractAccountNumber = contractAccountNumber
            )
            SCMAlertDialog.showDialog(
                message = "The address you entered is not eligible to start service. For immediate assistance call Customer Solutions at " +
                        Utility.getLabelText(R.string.ML_DE_Phone_Number_) + ".",
                activity = activity!!
            )
        }

    }

    private val onMeterListLoaded: (ArrayList<Meter>?) -> Unit = {
        hideLoader()
        it?.firstOrNull()?.let {
            selectedPropertyAddress?.accountNumber = it.accountNumber
            selectedPropertyAddress?.meterNumber = it.meterNumber
            preFillValues()
        } ?: kotlin.run {
            preFillValues()
        }
    }

    private val onServiceAddressSaved: (String) -> Unit = {
        hideLoader()
        createServiceOrderAddressOnly()
    }

    private val onCountriesLoaded: (ArrayList<SCMCountry>) -> Unit = { result ->
        Utility.setCountries(result)
        countries.clear()
        countries.addAll(result)
        // Match by code first; the stored code may also hold a country name
        selectedCountry = countries.find {
            // Swap in the matching object from the fresh list. If nothing matches, the selection
            // becomes null.
            it.countryCode == selectedCountry?.countryCode || it.countryName == selectedCountry?.countryCode
        }

        if (states.isNotEmpty()) {
            hideLoader()
            createStateCountryMap()
        } else {

            // With no states yet, the states request is made next, and its callback builds the
            // map.
            fetchStatesForCountry()
        }
    }

    private val onStatesLoaded: (ArrayList<SCMState>) -> Unit = { result ->
        hideLoader()
        hitApiToGetCalendarDate()

        states = result
        Utility.setStatesForCountry(selectedCountry?.countryCode ?: "", result)

        // Match by code first; the stored code may also hold a state name
        selectedState = states.find {
            // If no state matches, the selection becomes null.
            it.stateCode == selectedState?.stateCode || it.stateName == selectedState?.stateCode
        }

        if (countries.isNotEmpty()) {
            hideLoader()
            createStateCountryMap()
        }
    }

    private val onAccountEligibilityLoaded: (AccountEligibility?) -> Unit = { result ->
        accountEligibility = result
        hideLoader()
        preFillDateSlotsData()
        preFillMailingAddress()
        rearrangeItems()
    }

    private val onHttpErrorFirst: (ErrorObserver) -> Unit = {
        logHttpError(it)
        hideLoader()
        SCMAlertDialog.showDialog(
            activity = activity!!,
            message = it.message
        )
    }

    private val onHttpErrorSecond: (ErrorObserver) -> Unit = {
        logHttpError(it)
        hideLoader()
        SCMAlertDialog.showDialog(
            activity = activity!!,
            message = it.message
        )
    }

    private val onBooleanUpdate: (Boolean?) -> Unit = {
        hideLoader()
        createServiceOrder()
    }


}
