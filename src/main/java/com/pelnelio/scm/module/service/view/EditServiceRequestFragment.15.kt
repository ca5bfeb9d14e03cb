package com.pelnelio.scm.module.service.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.widget.popup_menu.setDefaultItemAnimator
import com.pelnelio.scm.databinding.EditServiceRequestFragmentBinding
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.SearchCustomer
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ServiceSubmit
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment

class EditServiceRequestFragment : BaseServiceFragment() {

    private lateinit var binding: EditServiceRequestFragmentBinding
    private var selectedPropertyAddress: PropertyAddress? = null
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    private var isApplicantBPFound = false
    private var isCoApplicantBPFound = false
    private var experianCreditProfiles: ArrayList<ExperianCreditProfile> = ArrayList()
    private var experianRequestBuilder: ExperianRequestBuilder? = null
    private var customerDetails: ServiceCustomerDetail? = null
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    private lateinit var viewModel: ServiceViewModel
    private lateinit var currentUserSelectionCriteria: String
    private var pendingDocs: ArrayList<PreRequisiteSubmitData> = ArrayList()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var isUsernameAvailable = false
    private lateinit var verifiedDialogListener: VerifiedAddressSelectionDialogFragment.VerifiedAddressListener
    private var customerNumber: String = ""
    private var phoneNumber: String = ""

    private fun handleVerifiedAddresses(
        editServiceRequestFragment: EditServiceRequestFragment,
        verifiedAddresses: ArrayList<VerifiedAddress>
    ) {
        hideLoader()
        // An empty result logs an ineligible-address ticket and shows the alert, without opening
        // the address dialog.
        if (verifiedAddresses.isNotEmpty()) {
            if (verifiedAddresses.size == 1) {
                // A single match with no selectedLine is accepted as is, without asking the user.
                // Values are prefilled before the listener runs.
                if (verifiedAddresses.first().selectedLine.isEmptyString()) {
                    preFillValues()
                    verifiedDialogListener.onVerifiedAddressSelected(
                        verifiedAddresses.first(),
                        ""
                    )
                } else {
                    showVerifiedAddressDialog(verifiedAddresses, verifiedDialogListener)
                }
            } else {
                showVerifiedAddressDialog(verifiedAddresses, verifiedDialogListener)
            }
        } else {
            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Start Service"
                else "UnAuth Start Service",
                UserBehaviourUtils.Service.getIneligibleMailingAddress(),
                description = extraC4CParams(),
                notes = getC4cTicketNotesForEligibleMailingAddress(),
                premiseNumber = selectedPropertyAddress?.premiseId.clean(),
                CANumber = getContractAccountNumber()
            )
            SCMAlertDialog.showDialog(
                "Mailing address not found",
                activity!!
            )
        }
    }

    private fun handleCustomerDetails(
        servicesFragment: EditServiceRequestFragment,
        result: ServiceCustomerDetail
    ) {
        customerDetails = result
    }

    private fun handleServiceSubmit(
        servicesFragment: EditServiceRequestFragment,
        result: ServiceSubmit
    ) {
        val chargesMessage = Utility.getLabelText(R.string.ML_Service_Intimation_Charges_Additional_Service)
            .replace(
                "{INITIATION_CHARGE}",
                CurrencyUtils.formatCurrency(result.serviceFee.parseDouble())
            )
            .replace(
                "{DEPOSIT_AMOUNT}",
                CurrencyUtils.formatCurrency(result.depositAmount.parseDouble())
            )
            .replace("{WATCH_LIGHT_AMOUNT}", "")
            .replace("{PAST_DUE_AMOUNT}", "")
            .replace("{ACCOUNT}", result.contractAccount)
        var email = ""
        // Logged-in users take the email from the default service address; others take the one
        // entered in the form. Either way a missing value becomes an empty string.
        if (Utility.isUserLoggedIn()) {
            email = Utility.defaultServiceAddress?.email.orEmpty()
        } else {
            email =
                getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.parseString()
        }

        val successMessage =
            Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_MOVE_IN).replace("{email}", email, false)
        showSuccessPage(
            successMessage,
            renderingItems,
            1,
            false,
            "",
            !pendingDocs.isNullOrEmpty(),
            chargesMessage
        )
    }

    private fun handleUsernameAvailable(
        fragment: EditServiceRequestFragment,
        status: Boolean?
    ) {
        hideLoader()
        // Throws if the status arrives as null.
        isUsernameAvailable = status!!
        preFillValues()
        createUserNameAvailableC4CTicket()
    }

    private fun handleExperianProfiles(
        editServiceRequestFragment: EditServiceRequestFragment,
        creditProfiles: ArrayList<ExperianCreditProfile>
    ) {
        // Copy into the existing list instead of replacing it, so the field keeps the same list
        // instance.
        experianCreditProfiles.clear()
        experianCreditProfiles.addAll(creditProfiles)

        hideLoader()
        val idFailedMessage =
            "Your ID verification failed. For assistance please call Customer Solutions at " +
                    Utility.getLabelText(R.string.ML_DE_Phone_Number_) + "."
        val coApplicantIdFailedMessage =
            "Your ID verification failed. For assistance please call Customer Solutions at " +
                    Utility.getLabelText(R.string.ML_DE_Phone_Number_) + "."
        val creditFailedMessage =
            "Your credit verification failed. For assistance please call Customer Solutions at " +
                    Utility.getLabelText(R.string.ML_DE_Phone_Number_) + "."
        // True once every applicant passed verification and the move-in customer search was started
        var isVerified = false
        when {
            // When credit checking is enabled this branch alone decides the outcome, ahead of the
            // identity-only branches below. An empty uniqueConsumerIdentifier on a profile counts
            // as a failed check.
            experianRequestBuilder != null && experianRequestBuilder?.isCreditEnabled == true -> {
                if (creditProfiles.isNotEmpty() && !creditProfiles.first().uniqueConsumerIdentifier.isEmptyString()) {
                    // The second profile is treated as the co-applicant's; the move-in search
                    // starts only if the first passed and the second, when present, also passed.
                    if (creditProfiles.size > 1 && creditProfiles[1].uniqueConsumerIdentifier.isEmptyString()) {
                        SCMAlertDialog.showDialog(
                            "Credit verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                            activity!!
                        )
                    } else {
                        doSearchCustomerMoveIn()
                        isVerified = true
                    }
                } else {
                    SCMAlertDialog.showDialog(
                        if (!Utility.isUserLoggedIn()) creditFailedMessage
                        else
                            "Credit verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                        activity!!
                    )
                }
            }
            // Must stay ahead of the next branch, which also matches any list of two or more and
            // would otherwise report only the first failure.
            creditProfiles.size > 1 && (creditProfiles[0].uniqueConsumerIdentifier.isEmptyString() && creditProfiles[1].uniqueConsumerIdentifier.isEmptyString()) -> {
                SCMAlertDialog.showDialog(
                    coApplicantIdFailedMessage,
                    activity!!
                )
            }
            creditProfiles.size > 1 -> {
                if (creditProfiles[0].uniqueConsumerIdentifier.isEmptyString())
                    SCMAlertDialog.showDialog(idFailedMessage, activity!!)
                else if (creditProfiles[1].uniqueConsumerIdentifier.isEmptyString())
                    SCMAlertDialog.showDialog(
                        "Verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                        activity!!
                    )
                else {
                    doSearchCustomerMoveIn()
                    isVerified = true
                }
            }
            else -> {
                if (creditProfiles.isNotEmpty() && !creditProfiles.first().uniqueConsumerIdentifier.isEmptyString()) {
                    doSearchCustomerMoveIn()
                    isVerified = true
                } else
                    SCMAlertDialog.showDialog(
                        if (!Utility.isUserLoggedIn()) idFailedMessage
                        else
                            "Verification of your Co-Applicant failed. Please remove or edit Co-Applicant details to continue.",
                        activity!!
                    )
            }
        }

        // A ticket is raised whatever the outcome, and only the behaviour code differs. The
        // move-in search has already been started before the passing ticket is sent.
        if (isVerified) {
            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                UserBehaviourUtils.Service.getConnectCheckEligibleBehaviourForStartService(
                    currentUserSelectionCriteria
                ),
                description = extraC4CParams(),
                notes = getC4cTicketNotesStartServiceExperianCheck(),
                premiseNumber = selectedPropertyAddress?.premiseId.clean(),
                CANumber = getContractAccountNumber()
            )
        } else {
            viewModel.createC4CRequest(
                customerNumber,
                "Service Requests",
                if (SharedUser.isLoggedIn()) "Start Service" else "UnAuth Start Service",
                UserBehaviourUtils.Service.getConnectCheckInEligibleBehaviourForStartService(
                    currentUserSelectionCriteria
                ),
                description = extraC4CParams(),
                notes = getC4cTicketNotesStartServiceExperianCheck(),
                premiseNumber = selectedPropertyAddress?.premiseId.clean(),
                CANumber = getContractAccountNumber()
            )
        }
    }

    private fun handleSearchCustomer(
        fragment: EditServiceRequestFragment,
        result: ArrayList<SearchCustomer>
    ) {
        // Only the flag for whoever is currently being created is updated. A blank customer number
        // counts as not found.
        if (isCreatingCoApplicant()) {
            isCoApplicantBPFound = result.firstOrNull()?.customerNumber.clean().isNonEmptyString()
        } else {
            isApplicantBPFound = result.firstOrNull()?.customerNumber.clean().isNonEmptyString()
        }
        // createCustomer gets the first result's number whenever the list is non-empty, even if
        // that number is blank.
        if (result.isNotEmpty()) {
            createCustomer(result.first().customerNumber, isCreatingCoApplicant())
        }
    }


    private fun setResultDataAndFinish(isClose: Boolean = false) {
    }

    internal fun setSelectedMailingAddress(selectedValidMailingAddressData: ValidateMailingAddressData) {
        // The new selection does not carry addressType or phoneNumber, so they are copied from the
        // previous selection. This must happen before the field is replaced, and both become empty
        // strings when nothing was selected before.
        selectedValidMailingAddressData.addressType =
            this.selectedValidMailingAddressData?.addressType.orEmpty()
        selectedValidMailingAddressData.phoneNumber =
            this.selectedValidMailingAddressData?.phoneNumber.orEmpty()
        this.selectedValidMailingAddressData = selectedValidMailingAddressData
        changeSuggestedAddress()
    }

    private fun setUpRecycleView() {
        // rcvDynamicForms is nullable in the binding, so each of these calls does nothing when the
        // view is absent from the inflated layout.
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.setDefaultItemAnimator()
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter
    }

}
