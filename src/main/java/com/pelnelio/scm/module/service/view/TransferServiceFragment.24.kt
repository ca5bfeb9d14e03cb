package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.LinkAccount
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.SearchServiceAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import java.util.ArrayList
import org.json.JSONObject

/**
 * One screen tracks both move-out and move-in state, and isForMovein picks which set the shared
 * responses update.
 */
class TransferServiceFragment : BaseServiceFragment() {

    companion object {

        val TAG_NAME: String = TransferServiceFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle?): TransferServiceFragment {
            val fragment = TransferServiceFragment()
            return fragment
        }
    }

    private lateinit var binding: StartServiceFragmentBinding
    internal lateinit var viewModel: ServiceViewModel
    private lateinit var outageViewModel: OutageViewModel
    private var matCodeData: ArrayList<MatCodeInstallment> = ArrayList()
    private var matCodeDataMoveIn: ArrayList<MatCodeInstallment> = ArrayList()
    private var pendingDocs: ArrayList<PreRequisiteSubmitData> = ArrayList()
    private var mSelectedPropertyMoveIn: PropertyAddress? = null
    private var mSelectedPropertyMoveInNew: PropertyAddress? = null
    internal var isForMovein = false
    internal var validateMailingAddressData: ArrayList<ValidateMailingAddressData> = arrayListOf()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    private var coApplicantList: ArrayList<CoApplicantsData>? = ArrayList()

    override fun setObservers() {

        outageViewModel.isPoneValid.observe(this) {
            hideLoader()
            // The phone is rejected only when it is neither a mobile nor a landline. Next is
            // re-enabled so the number can be corrected.
            if (!it.isMobile && !it.islandline) {
                binding.btnNext.isEnabled = true
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_Invalid_Mobile_Phone), requireActivity())
            } else {
                // The same isForMovein flag decides, in the matCodeDataLiveData observer, which
                // list gets filled. The flag must not change between this request and its
                // response.
                if (isForMovein) {
                    hitApiTogeMatCodeMoveIn()
                } else {
                    hitApiTogeMatCode()
                }
            }
        }

        viewModel.meterNumberSearchDataListData.observe(this) {
            hideLoader()
            if (it.isNotEmpty()) {
                // Only the first match is used, and both move-in fields refer to the same object.
                mSelectedPropertyMoveInNew = it.get(0)
                mSelectedPropertyMoveIn = mSelectedPropertyMoveInNew
                showPremiseSelection()
                loadNextPage()

            } else {
                SCMAlertDialog.showDialog("Unable to find any Equipment.", requireActivity())
            }
        }

        viewModel.premiseEligibilityMoveInAsLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            if (it.resultCode == "02") {
                SCMAlertDialog.showDialog(it.returnMessage ?: "", requireActivity())
            } else {
                loadNextPage()
            }
        }

        viewModel.linkAccountDataLiveData.observe(this) {
            hideLoader()
            // Next is re-enabled before the check. A "02" result then turns it off again, so a
            // rejected account leaves Next disabled.
            binding.btnNext.isEnabled = true
            if (it.resultCode == "02") {
                binding.btnNext.isEnabled = false
                SCMAlertDialog.showDialog(it.returnMessage ?: "", requireActivity())
            } else {
                // The premise number falls back to "" when there is no default service address. It
                // is set before checkPremiseEligibility runs.
                validateAccountDataMoveOut = LinkAccount.updateAccountDetails(it, validateAccountDataMoveOut)
                validateAccountDataMoveOut?.premiseNumber = Utility
                    .defaultServiceAddress?.premiseNumber
                    ?: ""
                checkPremiseEligibility()

            }
        }

        viewModel.premiseEligibilityMoveOutAsLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            if (it.resultCode == "02") {
                SCMAlertDialog.showDialog(it.returnMessage ?: "", requireActivity())
            } else {
                loadNextPage()
            }
        }

        viewModel.premiseEligibilityTransferAsLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            if (it.resultCode == "02") {
                SCMAlertDialog.showDialog(it.returnMessage ?: "", requireActivity())
            } else {
                loadNextPage()
            }
        }

        viewModel.coApplicantsListData.observe(this) {
            hideLoader()
            coApplicantList?.clear()
            coApplicantList?.addAll(it)

            // If co-applicants exist, Next is disabled and the items are rearranged. With none,
            // Next is enabled, and only a user who is not logged in moves on to the address
            // search.
            if ((coApplicantList?.size ?: 0) > 0) {
                binding.btnNext.isEnabled = false
                rearrangeItems()
            } else {
                binding.btnNext.isEnabled = true
                if (!SharedUser.isLoggedIn()) {
                    hitApiToSearchAddress()
                }
            }
        }

        viewModel.searchAddressDataLiveData.observe(this) {
            hideLoader()
            // Precondition: the response and validateAccountDataMoveOut must both be non-null
            // here, or the !! throws. The response is merged into the existing move-out account
            // data, not swapped in for it.
            validateAccountDataMoveOut = SearchServiceAddress.updateValidationAccountData(it!!, validateAccountDataMoveOut!!)

            preFillValues()
            loadNextPage()

        }

        viewModel.matCodeDataLiveData.observe(this) {
            hideLoader()
            // The matCode list is written to the move-in or move-out field, and the matching
            // mailing-address validation follows, by the flag set when the request was made.
            if (isForMovein) {
                matCodeDataMoveIn = it!!
                validateMailingAddressMoveIn()
            } else {
                matCodeData = it!!
                validateMailingAddress()
            }
        }

        viewModel.preRequisiteSubmitDataListData.observe(this) {
            hideLoader()
            // Pending documents are replaced, not appended, before the final request is submitted.
            pendingDocs.clear()
            pendingDocs.addAll(it)
            submitFinalRequest()
        }

        viewModel.accountEligibilityMoveOutResponseAsLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            if (it.resultCode == "02") {
                binding.btnNext.isEnabled = false
                SCMAlertDialog.showDialog(it.returnMessage ?: "", requireActivity())
            } else {
                 loadNextPage()
            }
        }

        viewModel.accountStatusAsLiveData.observe(this) {
            hideLoader()
            // Any non-null equipmentNumber counts as a meter being present.
            it.equipmentNumber?.let {
                isMeterPresent = true
            } ?: run {
                isMeterPresent = false
            }
            showPremiseSelection()
        }

        viewModel.validateAddressStrData.observe(this) {

            val jsonResponse = JSONObject(it)
            // The address type comes from the move-in or the move-out selection, chosen by
            // isForMovein. That selection must already be set when this response arrives.
            val list = ValidateMailingAddressData.mapWithJSONMixedDQMDE(
                jsonResponse,
                if (isForMovein) selectedValidMailingAddressDataMoveIn!!.addressType ?: "" else selectedValidMailingAddressData!!.addressType ?: ""
            )
            hideLoader()

            // A null list and an empty list both show the not-found message.
            if (list == null || list.isEmpty()) {
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_DQM_Address_Not_Found), requireActivity())

            } else {

                // If the first result matches what the user entered, the verification dialog is
                // skipped and the flow moves on. Otherwise the user has to pick from the returned
                // list.
                if (list.firstOrNull()?.isEnteredAndDqmSameAddress(
                        if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData
                    ) == true
                ) {
                    preFillValues()
                    loadNextPage()

                } else {
                    // The list is replaced, not added to, so the dialog only shows the latest
                    // results.
                    validateMailingAddressData.clear()
                    validateMailingAddressData.addAll(list)
                    TwoStepAddressVerificationDialog.show(childFragmentManager, TwoStepAddressVerificationDialog.getBundleArgument(validateMailingAddressData, getHighlightedText(), (if (isForMovein) selectedValidMailingAddressDataMoveIn else selectedValidMailingAddressData)!!), AddressVerificationListener(this))
                }

            }

        }

        // The remaining responses are handled by TransferServiceObserver, selected by index
        viewModel.transferServiceExecuteResponseAsLiveData.observe(this,  TransferServiceObserver(this, 11))
        viewModel.verifiedAddressResultAsLiveData.observe(this,  TransferServiceObserver(this, 12))
        viewModel.customerDetailsAsLiveData.observe(this, TransferServiceObserver(this, 13))
        viewModel.customerDetailsByAccountAsLiveData.observe(this,  TransferServiceObserver(this, 14))
        viewModel.accountRegistrationMessageAsLiveData.observe(this,  TransferServiceObserver(this, 15))
        viewModel.isUserNameAvailableAsLiveData.observe(this, TransferServiceObserver(this, 16))
        viewModel.experianCreditProfileResponseAsLiveData.observe(this,  TransferServiceObserver(this, 17))
        viewModel.validMailingAddressResponseAsLiveData.observe(this,  TransferServiceObserver(this, 18))
        viewModel.searchCustomerResponseAsLiveData.observe(this,  TransferServiceObserver(this, 19))
        viewModel.createCustomerResponseAsLiveData.observe(this,  TransferServiceObserver(this, 20))
        viewModel.validatedAccountResultAsLiveData.observe(this,  TransferServiceObserver(this, 21))
        viewModel.accountEligibilityResponseAsLiveData.observe(this, TransferServiceObserver(this, 22))
        viewModel.serviceAddressAsLiveData.observe(this, TransferServiceObserver(this, 23))
        viewModel.accountDataAsLiveData.observe(this, TransferServiceObserver(this, 0))
        viewModel.premiseEligibilityAsLiveData.observe(this, TransferServiceObserver(this, 1))
        viewModel.metersAsLiveData.observe(this, TransferServiceObserver(this, 3))
        viewModel.userCountriesResultAsLiveData.observe(this,  TransferServiceObserver(this, 4))
        viewModel.userStatesResultAsLiveData.observe(this,  TransferServiceObserver(this, 5))
        viewModel.errorObserver.observe(this, TransferServiceObserver(this, 6))
    }
}
