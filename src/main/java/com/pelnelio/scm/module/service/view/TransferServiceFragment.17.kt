package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.SearchCustomer
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel

class TransferServiceFragment : BaseServiceFragment() {

    lateinit var viewModel: ServiceViewModel
    private lateinit var binding: StartServiceFragmentBinding
    private var customerNumber: String = ""
    private var coApplicantNumber: String = ""
    private var selectedPropertyAddressMoveOut: PropertyAddress? = null
    private var selectedPropertyAddressMoveIn: PropertyAddress? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private val experianCreditProfiles = ArrayList<ExperianCreditProfile>()
    private var validateMailingAddressData = ArrayList<ValidateMailingAddressData>()
    private var callExperianForCustomer = false
    private var isUsernameAvailable = false
    private var currentStep = 0
    private var isWatchLight = false

    companion object {
        val TAG_NAME = "TransferServiceFragment"

        fun newInstance(bundle: Bundle?): TransferServiceFragment = TransferServiceFragment()

        /**
         * Handle premise eligibility response
         *
         * @param eligibility The premise eligibility data
         */
        private fun handlePremiseEligibility(
            fragment: TransferServiceFragment,
            eligibility: PremiseEligibility
        ) {
            fragment.hideLoader()
            fragment.binding.btnNext.isEnabled = true
            // Recorded before the hard-stop check, so the watchlight flag is kept even when the
            // premise is ineligible; a null watchlight counts as false.
            fragment.isWatchLight = eligibility.watchlight == true

            // Only an explicit true blocks; a null hardStop is treated as eligible and moves on to
            // the role lookup.
            if (eligibility.hardStop != true) {
                // Eligible - proceed to fetch role
                fragment.hitApiGetSelfServiceRole()
            } else {
                // Not eligible
                fragment.binding.btnNext.isEnabled = false
                // The "z" stop text is compared case-insensitively and only redirects logged-in
                // users; guests with the same text get the reason dialog instead.
                if (SharedUser.isLoggedIn() && eligibility.hardStopText.equals("z", ignoreCase = true)) {
                    NavigationUtils.openSelectedModule(
                        fragment.requireContext(),
                        "SERVICE_REQUEST_TRACKER"
                    )
                    // Step is reset to 0 before the simulated Previous click, so the click's
                    // handler runs against the first step.
                    fragment.currentStep = 0
                    fragment.binding.btnPrevious.performClick()
                } else {
                    // A null reason still shows the dialog, with an empty message.
                    val message = eligibility.hardStopReason ?: ""
                    SCMAlertDialog.showDialog(message, fragment.activity!!)
                }
            }
        }

        /**
         * Handle username availability response
         *
         * @param isAvailable Whether the username is available
         */
        private fun handleUsernameAvailable(
            fragment: TransferServiceFragment,
            isAvailable: Boolean
        ) {
            // The flag is stored before prefill and navigation so both see the new availability;
            // the ticket is raised after the page changes.
            fragment.hideLoader()
            fragment.isUsernameAvailable = isAvailable
            fragment.preFillValues()
            fragment.loadNextPage()
            fragment.createCheckUsernameAvailableC4CTicket()
        }

        /**
         * Handle Experian credit profiles response
         *
         * @param profiles The list of credit profiles
         */
        private fun handleExperianProfiles(
            fragment: TransferServiceFragment,
            profiles: ArrayList<ExperianCreditProfile>
        ) {
            // Profiles are copied into the field before the check, so the search below reads the
            // same first profile.
            fragment.experianCreditProfiles.clear()
            fragment.experianCreditProfiles.addAll(profiles)
            fragment.hideLoader()
            val verificationPhoneNo =
                Utility.getLabelText(R.string.ML_DE_Phone_Number_)

            // Only the first profile is checked; an empty list or a first profile with no consumer
            // identifier counts as a failed co-applicant verification.
            val shouldProceed =
                profiles.isNotEmpty() && !profiles.first().uniqueConsumerIdentifier.isEmptyString()

            if (shouldProceed) {
                fragment.showLoader()
                // Set before the search is sent, so the search response can read it; it is true
                // only for guest users.
                fragment.callExperianForCustomer = !Utility.isUserLoggedIn()
                // Missing builder values are sent as empty names rather than skipping the search.
                fragment.viewModel.getSearchCustomerMoveIn(
                    fragment.experianRequestBuilder?.firstName ?: "",
                    fragment.experianRequestBuilder?.lastName ?: "",
                    fragment.experianCreditProfiles.first().uniqueConsumerIdentifier,
                    ""
                )

                fragment.viewModel.createC4CRequest(
                    fragment.customerNumber,
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                    UserBehaviourUtils.Service.transferConnectCheckWithSSNForCoAppEligible,
                    extraParams = fragment.extraC4CParams(),
                    addendum = fragment.getC4cTicketNotesStartServiceExperianCheck(),
                    premiseId = clean(fragment.selectedPropertyAddressMoveIn?.premiseId),
                    contractAccountNo = fragment.getContractAccountNumber()
                )
            } else {
                // On failure the loader stays hidden and no search is made; only the ineligible
                // ticket is raised.
                SCMAlertDialog.showDialog(
                    "ID verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                    fragment.activity!!
                )
                fragment.viewModel.createC4CRequest(
                    fragment.customerNumber,
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                    UserBehaviourUtils.Service.transferConnectCheckWithSSNForCoAppIneligible,
                    extraParams = fragment.extraC4CParams(),
                    addendum = fragment.getC4cTicketNotesStartServiceExperianCheck(),
                    premiseId = clean(fragment.selectedPropertyAddressMoveIn?.premiseId),
                    contractAccountNo = fragment.getContractAccountNumber()
                )
            }
        }

        /**
         * Handle mailing address validation response
         *
         * @param data List of validated mailing addresses
         */
        private fun handleMailingAddressValidation(
            fragment: TransferServiceFragment,
            data: ArrayList<ValidateMailingAddressData>
        ) {
            fragment.hideLoader()
            // The list is refilled in place, so the verification dialog below receives this same
            // instance.
            fragment.validateMailingAddressData.clear()
            fragment.validateMailingAddressData.addAll(data)

            when {
                // No match logs an ineligible ticket and keeps the user on the current page.
                fragment.validateMailingAddressData.size == 0 -> {
                    // No addresses found
                    fragment.viewModel.createC4CRequest(
                        fragment.customerNumber,
                        "Service Requests",
                        if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                        UserBehaviourUtils.Service.transferServiceValidateMailingAddressIneligible,
                        extraParams = fragment.extraC4CParams(),
                        addendum = fragment.getC4cTicketNotesForEligibleMailingAddress(),
                        premiseId = clean(fragment.selectedPropertyAddressMoveIn?.premiseId),
                        contractAccountNo = fragment.getContractAccountNumber()
                    )
                    SCMAlertDialog.showDialog("Mailing address not found", fragment.activity!!)
                }
                // A single match with no selected line is accepted as is: the eligible ticket is
                // logged and the flow advances without asking the user.
                fragment.validateMailingAddressData.size == 1 &&
                        fragment.validateMailingAddressData[0].selectedLine.isEmptyString() -> {
                    // Single address without a selected line
                    fragment.viewModel.createC4CRequest(
                        fragment.customerNumber,
                        "Service Requests",
                        if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                        UserBehaviourUtils.Service.transferServiceValidateMailingAddressEligible,
                        extraParams = fragment.extraC4CParams(),
                        addendum = fragment.getC4cTicketNotesForEligibleMailingAddress(),
                        premiseId = clean(fragment.selectedPropertyAddressMoveIn?.premiseId),
                        contractAccountNo = fragment.getContractAccountNumber()
                    )
                    fragment.preFillValues()
                    fragment.loadNextPage()
                }
                else -> {
                    // Let the user pick or confirm the address
                    TwoStepAddressVerificationDialog.show(
                        fragment.childFragmentManager,
                        TwoStepAddressVerificationDialog.getBundleArgument(
                            data = fragment.validateMailingAddressData,
                            highlightedText = fragment.getHighlightedText()
                        ),
                        AddressVerificationCallback(fragment)
                    )
                }
            }
        }

        /**
         * Handle co-applicant customer search response
         *
         * @param customerList List of search results
         */
        private fun handleCoApplicantSearch(
            fragment: TransferServiceFragment,
            customerList: ArrayList<SearchCustomer>
        ) {
            // An empty search result ends here with no further call.
            if (!customerList.isEmpty()) {
                // Only the first match is used when several customers come back.
                val customerNumber = customerList.first().customerNumber
                fragment.createCustomer(customerNumber, fragment.isCreatingCoApplicant())
            }
        }

        /**
         * Handle co-applicant number
         *
         * @param coApplicantNumber The co-applicant number
         */
        private fun handleCoApplicantNumber(
            fragment: TransferServiceFragment,
            coApplicantNumber: String
        ) {
            // Stored first because the eligibility check reads it from the field; a missing
            // premise number is sent as an empty string.
            fragment.coApplicantNumber = coApplicantNumber
            fragment.viewModel.checkAccountEligibilityTransferService(
                fragment.selectedPropertyAddressMoveIn?.premiseNumber ?: "",
                fragment.customerNumber,
                fragment.coApplicantNumber
            )
        }

        /**
         * Handle validated move-out account response
         *
         * @param account The validated account data
         */
        private fun handleValidatedMoveOutAccount(
            fragment: TransferServiceFragment,
            account: ValidatedAccount?
        ) {
            fragment.validateAccountDataMoveOut = account
            // The ticket is created before customerNumber is replaced, so it carries the previous
            // customer number and the move-out premise.
            fragment.viewModel.createC4CRequest(
                fragment.customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                UserBehaviourUtils.Service.transferValidateAccount,
                extraParams = fragment.extraC4CParams(),
                addendum = fragment.getC4cTicketNotesValidateAccount(),
                premiseId = clean(fragment.selectedPropertyAddressMoveOut?.premiseId),
                contractAccountNo = fragment.getContractAccountNumber()
            )
            // Updated before the two calls below so both work with the move-out account's business
            // partner number.
            fragment.customerNumber = fragment.validateAccountDataMoveOut?.bpNumber.parseString()
            fragment.fetchCustomerDetailsIfNeeded(fragment.customerNumber)
            fragment.checkPremiseEligibility()
        }
    }
}
