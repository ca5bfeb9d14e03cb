package com.pelnelio.scm.module.service.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.billing.model.BillingUtils
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.ServiceSubmit
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.model.VerifiedAddress
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment

class TransferServiceFragment : BaseServiceFragment() {
    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment TransferServiceFragment.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): TransferServiceFragment {
            return TransferServiceFragment()
        }

        fun getTAG_NAME(): String = TAG_NAME

        /**
         * Each observer hides the loader before acting on its result, except
         * observeCustomerDetails.
         */
        private fun observeMoveInEligibility(
            fragment: TransferServiceFragment,
            it: AccountEligibility?,
        ) {
            fragment.hideLoader()
            // isForMovein decides which eligibility slot receives the result. A null result is
            // stored as well, and the flow still prefills and advances.
            if (fragment.isForMovein) {
                fragment.accountEligibilityMoveIn = it
            } else {
                fragment.accountEligibilityMoveOut = it
            }
            fragment.preFillValues()
            fragment.loadNextPage()
        }

        private fun observeAccountStatus(
            fragment: TransferServiceFragment,
            it: java.util.ArrayList<RegistrationData>,
        ) {
            fragment.hideLoader()
            BillingUtils.setAccountStatus(it)
        }

        private fun observeServiceSubmit(
            fragment: TransferServiceFragment,
            it: ServiceSubmit,
        ) {
            fragment.hideLoader()
            // Set before the success page is shown.
            fragment.isFinalSuccess = true
            val contract = it.contractAccount ?: ""
            // A positive deposit selects the label template. Its watch-light and past-due
            // placeholders are blanked because those lines are appended separately below. With no
            // positive deposit, a fixed two-bullet text carries only the initiation charge.
            var msg = if (it.depositAmount.parseDouble() > 0.0) {
                Utility.getLabelText(R.string.ML_Service_Intimation_Charges_Additional_Service)
                    .replace(
                        "{INITIATION_CHARGE}",
                        CurrencyUtils.formatCurrency(it.serviceFee.parseDouble()),
                        false
                    )
                    .replace(
                        "{DEPOSIT_AMOUNT}",
                        CurrencyUtils.formatCurrency(it.depositAmount.parseDouble()),
                        false
                    )
                    .replace("{WATCH_LIGHT_AMOUNT}", "", false)
                    .replace("{PAST_DUE_AMOUNT}", "", false)
                    .replace("{ACCOUNT}", it.contractAccount, false)
            } else {
                "\u2022 Service Initiation Charge: {INITIATION_CHARGE} \n\u2022 No Deposit Required".replace(
                    "{INITIATION_CHARGE}",
                    CurrencyUtils.formatCurrency(it.serviceFee.parseDouble()),
                    false
                )
            }
            if (fragment.mSelectedPropertyMoveIn?.watchLight.parse()) {
                msg += "\n\u2022 Additional Services:Outdoor Lighting"
            }

            // The past-due line is added only when a delinquency record exists and its amountDue
            // is above zero.
            fragment.customerDelinquency?.let {
                if (it.amountDue > 0) {
                    msg += "\nPast Due Amount: " + fragment.customerDelinquency?.amountDue + " - Account Number: " + fragment.customerDelinquency?.contractAccount
                }
            }
            // Falls back to the "emailAddress" answer from the registration form when the default
            // service address has no email.
            var email = Utility.getDefaultServiceAddress()?.email ?: ""
            if (email.isEmptyString()) {
                email =
                    fragment
                        .getRegistrationDataByParameterName("emailAddress")
                        ?.savedResponse
                        ?.value
                        .parseString()
            }

            fragment.showSuccessPage(
                Utility.getLabelText(R.string.ML_SUCCESS_MESSAGE_TRANSFER).replace(
                    "{email}",
                    email,
                    false
                ),
                fragment.renderingItems,
                3,
                segment = contract,
                isFromMoveIn = false,
                serviceCharges = msg,
                existingPremise = fragment.mSelectedPropertyMoveIn?.allConnectQueryParams.clean()
            )
            fragment.createUserBehaviourRequest(
                key = NewUBKeys.TransferServiceRequestSuccess.value
            )
        }

        private fun observeVerifiedAddresses(
            fragment: TransferServiceFragment,
            response: ArrayList<VerifiedAddress>,
        ) {
            fragment.hideLoader()
            if (response.isNotEmpty()) {
                // A single result with an empty selectedLine is applied directly without showing
                // the dialog. Values are prefilled first, then the address is applied, then the
                // next page loads.
                if (response.size == 1 && response.first().selectedLine.isEmptyString()) {
                    fragment.preFillValues()
                    fragment.verifiedDialogListener.onVerifiedAddressSelected(
                        response.first(),
                        ""
                    )
                    fragment.loadNextPage()
                } else {
                    fragment.showVerifiedAddressDialog(
                        response,
                        fragment.verifiedDialogListener
                    )
                }
            } else {
                // With no verified address, a ticket is raised for the ineligible mailing address
                // and the user then sees an alert.
                fragment.viewModel.createC4CRequest(
                    fragment.customerNumber,
                    "Service Requests",
                    if (SharedUser.isLoggedIn()) "Auth Transfer Service" else "UnAuth Transfer Service",
                    UserBehaviourUtils.Service.transferServiceValidateMailingAddressIneligible,
                    c4cExtraParams = fragment.extraC4CParams(),
                    c4cTicketNotes =
                        fragment
                            .getC4cTicketNotesForEligibleMailingAddress(),
                    premiseNumber = fragment.selectedPropertyAddressMoveIn?.premiseId.clean(),
                    contractAccount = fragment.getContractAccountNumber()
                )
                SCMAlertDialog.showDialog(
                    "Mailing address not found",
                    fragment.activity!!
                )
            }
        }

        private fun observeCustomerDetails(
            fragment: TransferServiceFragment,
            it: ServiceCustomerDetail?,
        ) {
            // The details are stored before fetchAPPDetails is called.
            fragment.customerDetails = it
            fragment.fetchAPPDetails()
        }

        private fun observeCoAppDetail(
            fragment: TransferServiceFragment,
            it: ServiceCustomerDetail,
        ) {
            fragment.hideLoader()
            // Only the first co-applicant is used. With none, a null customer number is passed on.
            val detail = it.coAppDetails.firstOrNull()
            fragment.doTransferServiceExecution(detail?.primaryCustomerNumber)
        }

        private fun observeMailSent(
            fragment: TransferServiceFragment,
            it: String?,
        ) {
            fragment.hideLoader()
            fragment.sendSuccessMailAndShowSuccessScreen()
        }
    }

    private val renderingItems = ArrayList<RegistrationData>()

    private var selectedPemise: OptionItem? = null
    internal lateinit var viewModel: ServiceViewModel
    private var accountEligibilityMoveIn: AccountEligibility? = null
    private var accountEligibilityMoveOut: AccountEligibility? = null
    private var customerDelinquency: PremiseEligibility? = null
    private var customerDetails: ServiceCustomerDetail? = null
    private var isContinueCurrentCoAppEnabled: Boolean = false
    private lateinit var verifiedDialogListener: VerifiedAddressSelectionDialogFragment.VerifiedAddressListener
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    internal var isForMovein = false
    internal var selectedPropertyAddressMoveIn: PropertyAddress? = null
    internal var customerNumber: String = ""
    private lateinit var binding: StartServiceFragmentBinding
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private var mSelectedPropertyMoveIn: PropertyAddress? = null
    private var isFinalSuccess: Boolean = false

    private fun setResultDataAndFinish(isSuccess: Boolean = false) {

    }


    internal fun setSelectedMailingAddress(it: ValidateMailingAddressData) {

        if (isForMovein) {
            // The incoming object itself is changed. Phone number and address type carry over from
            // the previous move-in selection, or become empty if there was none.
            // changeSuggestedAddressMoveIn then receives the updated object.
            selectedValidMailingAddressDataMoveIn = it.also { data ->
                data.phoneNumber = selectedValidMailingAddressDataMoveIn?.phoneNumber ?: ""
                data.addressType = selectedValidMailingAddressDataMoveIn?.addressType ?: ""
            }
            changeSuggestedAddressMoveIn(it)
        } else {
            // Same carry-over as the move-in branch, applied to the non-move-in selection.
            selectedValidMailingAddressData = it.also { data ->
                data.addressType = selectedValidMailingAddressData?.addressType ?: ""
                data.phoneNumber = selectedValidMailingAddressData?.phoneNumber ?: ""
            }
            changeSuggestedAddress(it)
        }
    }


    private fun setUpRecycleView() {
        binding.rcvDynamicForms?.setHasFixedSize(true)
        binding.rcvDynamicForms?.layoutManager = LinearLayoutManager(context)
        binding.rcvDynamicForms?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvDynamicForms?.adapter = recyclerViewAdapter
    }


    private fun shouldShowAPP(): Boolean {
        // Never shown when not enrolled. When enrolled, it shows if there is no co-applicant or
        // continuing the current one is enabled. For example, enrolled with an existing
        // co-applicant and continuing disabled gives false.
        if (!BillingUtils.isAPPEnrolled()) return false
        return !isCoAppAlreadyExist() || isContinueCurrentCoAppEnabled()
    }


    private fun shouldShowPaperlessOption(): Boolean {
        // Offered only to users not already enrolled in paperless.
        return !BillingUtils.isPaperlessEnrolled()
    }


    private fun showPremiseSelection() {
        getRegistrationDataByParameterName("premiseSelect")?.let {
            val savedResponse = Utility.getDynamicFormSelectSavedResponse(it)
            // With an empty premise list, the earlier selection is kept. Otherwise it becomes the
            // premise whose optionId matches the moved-in premise number, or null when none
            // matches.
            if (getPremises().size > 0) {
                selectedPemise =
                    getPremises().firstOrNull { it.optionId == mSelectedPropertyMoveIn?.premiseNumber }

            }
            // Next is enabled whether or not a premise matched.
            binding.btnNext.isEnabled = true
            savedResponse.selectedItem = selectedPemise
            // An empty JSON object is stored when the saved response has no JSON.
            it.setSavedResponse(it.id, savedResponse.jsonObject?.toString() ?: "{}")
        }
    }

}
