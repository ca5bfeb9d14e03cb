package com.pelnelio.scm.module.service.view

import android.os.Bundle
import android.view.View
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.usage.model.Meter

class StopServiceFragment : BaseServiceFragment(), MailingAddressCallBack {

    private lateinit var binding: StopServiceFragmentBinding
    lateinit var viewModel: ServiceViewModel
    internal var selectedPropertyAddress: PropertyAddress? = null
    private var accountEligibility: AccountEligibility? = null
    private val registrationForms = ArrayList<RegistrationForm>()
    private val renderingItems = ArrayList<RegistrationData>()
    private var currentStep = 0
    private var selectedCountry: SCMCountry? = null
    private var selectedState: SCMState? = null
    /**
     * Starts from the cached countries and is refilled in place when the list loads.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var states = ArrayList<SCMState>()
    private var isWatchLight = false
    private val meters = ArrayList<Meter>(0)

    internal var validateMailingAddressData = ArrayList<ValidateMailingAddressData>()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var validateAccountData: ValidatedAccount? = null

    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    companion object {
        val TAG_NAME = "StopServiceFragment"

        fun newInstance(bundle: Bundle?) =
            StopServiceFragment().apply {
                // A null bundle leaves the arguments unset.
                if (bundle != null) {
                    arguments = bundle
                }
            }

        private fun StopServiceFragment.onBackButtonClick(view: View) {
            // On the first step Back leaves the screen; on any later step it only goes back one
            // page.
            if (currentStep == 0) {
                activity?.onBackPressed()
            } else {
                loadPrevPage()
            }
        }

        private fun StopServiceFragment.onPremiseEligibilityChanged(it: PremiseEligibility) {
            hideLoader()
            binding.btnNext.isEnabled = true
            isWatchLight = it.watchlight
            if (!it.hardStop) {
                hitApiGetSelfServiceRole()
            } else {
                // A hard stop leaves Next usable only for guests.
                binding.btnNext.isEnabled = !SharedUser.isLoggedIn()

                // A hard stop marked "z" sends a logged-in user to the service request tracker
                if (SharedUser.isLoggedIn() && it.hardStopText.equals("z", true)) {
                    NavigationUtils.openSelectedModule(
                        requireContext(),
                        "SERVICE_REQUEST_TRACKER"
                    )
                    // The step is reset before the simulated click, so the previous-button
                    // handling runs as on the first step.
                    currentStep = 0
                    binding.btnPrevious.performClick()
                } else {
                    SCMAlertDialog.showDialog(it.hardStopReason ?: "", activity!!)
                    callErrorTrackApis(getAnalyticsScreenName())
                }
            }
        }

        private fun StopServiceFragment.onSuccessMessageReady(it: String?) {
            // A logged-in user's email comes from the default service address, a guest's from the
            // form field "requesterEmailAddress"; a missing value becomes "".
            val email: String = if (Utility.isUserLoggedIn()) {
                Utility.getDefaultServiceAddress()?.email.clean()
            } else {
                getRegistrationDataByParameterNameBase(
                    "requesterEmailAddress",
                    registrationForms
                )?.savedResponse?.value ?: ""
            }
            showSuccessPage(
                if (email.isNonEmptyString()) Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_OUT_AUTH)
                    .replace(
                        "{email}",
                        email
                    ) else Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_OUT)
                    .replace("{email}", email),
                renderingItems,
                2,
                SharedUser.isLoggedIn()
            )
            createUserBehaviourRequest(NewUBKeys.StopServiceRequestSuccess.value)
        }

        private fun StopServiceFragment.onErrorReceived(it: ErrorObserver) {
            logHttpError(it)
            hideLoader()
            activity?.let { activity ->
                SCMAlertDialog.showDialog(it.message, activity)
            }
            // A failed request is tracked only for the execute call, not for lookups.
            if (it.requestTag == "MOVE_OUT_SERVICE_EXECUTE") {
                createUserBehaviourRequest(NewUBKeys.StopServiceRequestFail.value, isSuccess = false)
            }
            // A failed account link blocks Next only for a logged-in user.
            if ("LINK_ACCOUNT_API_TAG".equals(it.requestTag) && SharedUser.isLoggedIn()) {
                binding.btnNext.isEnabled = false
            }
        }
        private fun StopServiceFragment.onCountriesLoaded(it: ArrayList<SCMCountry>) {
            Utility.setCountries(it)
            countries.clear()
            countries.addAll(it)
            // The previous selection is matched by code or by name against its stored code, so a
            // country saved under its name is still found; with no previous selection this yields
            // null.
            selectedCountry =
                countries.find { c -> c.countryCode == selectedCountry?.countryCode || c.countryName == selectedCountry?.countryCode }
            // Countries and states load separately; whichever arrives second, with the other list
            // already non-empty, builds the map and clears the loader.
            if (states.isNotEmpty()) {
                hideLoader()
                createStateCountryMap()
            }
        }

        private fun StopServiceFragment.onStatesLoaded(it: ArrayList<SCMState>) {
            // A logged-in user keeps the loader until the countries side builds the map.
            if (!SharedUser.isLoggedIn()) {
                hideLoader()
            }
            states = it
            // States are cached under the selected country's code, or under "" when no country is
            // selected.
            Utility.setStatesForCountry(selectedCountry?.countryCode ?: "", it)
            selectedState =
                states.find { c -> c.stateCode == selectedState?.stateCode || c.stateName == selectedState?.stateCode }
            if (countries.isNotEmpty()) {
                createStateCountryMap()
            }
        }

        private fun StopServiceFragment.onValidatedAccountChanged(it: ValidatedAccount) {
            // The account is kept for later steps; this handler logs the event but does not move
            // pages.
            validateAccountData = it
            viewModel.createC4CRequest(
                getAccountNumber(),
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                UserBehaviourUtils.Service.stopValidateAccount,
                extraParams = extraC4CParams(),
                ticketNotes = getC4cTicketNotesValidateAccount(),
                premiseId = selectedPropertyAddress?.premiseId.clean(),
                contractAccountNumber = getContractAccountNumber()
            )

        }
        private fun StopServiceFragment.onMailingAddressesLoaded(it: ArrayList<ValidateMailingAddressData>) {
            hideLoader()
            validateMailingAddressData.clear()
            validateMailingAddressData.addAll(it)
            // No match logs an ineligible address and keeps the user on this step; exactly one
            // match advances automatically; several open a chooser.
            if (validateMailingAddressData.size == 0) {
                viewModel.createC4CRequest(
                    getAccountNumber(),
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                    UserBehaviourUtils.Service.stopIneligibleMailingAddress,
                    extraParams = extraC4CParams(),
                    ticketNotes = getC4cTicketNotesForEligibleMailingAddress(),
                    premiseId = selectedPropertyAddress?.premiseId.clean(),
                    contractAccountNumber = getContractAccountNumber()
                )
                SCMAlertDialog.showDialog("Mailing address not found", activity!!)
            } else if (validateMailingAddressData.size == 1) {

                viewModel.createC4CRequest(
                    getAccountNumber(),
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                    UserBehaviourUtils.Service.stopEligibleMailingAddress,
                    extraParams = extraC4CParams(),
                    ticketNotes = getC4cTicketNotesForEligibleMailingAddress(),
                    premiseId = selectedPropertyAddress?.premiseId.clean(),
                    contractAccountNumber = getContractAccountNumber()
                )
                preFillValues()
                loadNextPage()
            } else {
                TwoStepAddressVerificationDialog.show(
                    childFragmentManager,
                    TwoStepAddressVerificationDialog.getBundleArgument(
                        validateMailingAddressData,
                        getHighlightedText(),
                        selectedValidMailingAddressData!!
                    ),
                    this::setSelectedMailingAddress
                )
            }
        }



        private fun StopServiceFragment.onAccountEligibilityChanged(it: AccountEligibility) {
            accountEligibility = it
            hideLoader()
            // The form is prefilled before the page changes.
            preFillValues()
            loadNextPage()
        }

        private fun StopServiceFragment.onMetersLoaded(it: ArrayList<Meter>) {
            hideLoader()
            meters.clear()
            meters.addAll(it)
            preFillValues()
            // Guests advance to the next page as soon as meters arrive; logged-in users stay and
            // the list is refreshed in place.
            if (!Utility.isUserLoggedIn()) {
                loadNextPage()
                viewModel.createC4CRequest(
                    getAccountNumber(),
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Stop Service" else "UnAuth Stop Service",
                    UserBehaviourUtils.Service.unAuthConfirmStopServiceAddress,
                    extraParams = extraC4CParams(),
                    ticketNotes = getC4cTicketNotesForConfirmStopServiceAddress(),
                    premiseId = selectedPropertyAddress?.premiseId.clean(),
                    contractAccountNumber = getContractAccountNumber()
                )
            }else{
                recyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }


    fun setSelectedMailingAddress(data: ValidateMailingAddressData) {
        // The new address takes over the address type of the previous selection, or "" when none;
        // it is copied before the selection is replaced.
        data.addressType = selectedValidMailingAddressData?.addressType ?: ""
        selectedValidMailingAddressData = data
        changeSuggestedAddress()
    }

}
