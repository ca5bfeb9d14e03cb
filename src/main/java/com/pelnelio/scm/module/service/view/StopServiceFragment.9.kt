package com.pelnelio.scm.module.service.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.pelnelio.scm.R
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.StopServiceFragmentBinding
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.LinkAccount
import com.pelnelio.scm.module.service.model.SearchServiceAddress
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import org.json.JSONObject

/**
 * Stop-service screen. Each observer below starts the next request, so the steps run one after
 * another: account validation, co-applicants, address search, mat codes, mailing address check,
 * eligibility, and finally the request itself.
 */
class StopServiceFragment : BaseServiceFragment(),
    MailingAddressCallBack {

    private var coApplicantList: ArrayList<CoApplicantsData>? = arrayListOf()
    var selectedAccount: ServiceAddress? = null
    private var matCodeData: ArrayList<MatCodeInstallment> = arrayListOf()
    var validateMailingAddressData: ArrayList<ValidateMailingAddressData> = arrayListOf()
    private var isWatchLight = false
    var selectedAccountOption: OptionItem? = null
    private var validateAccountData: ValidatedAccount? = null
    private lateinit var binding: StopServiceFragmentBinding
    lateinit var viewModel: ServiceViewModel
    private lateinit var outageViewModel: OutageViewModel
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    companion object {
        /**
         * A null bundle leaves arguments unset.
         */
        fun newInstance(args: Bundle?): StopServiceFragment {
            return StopServiceFragment().apply {
                args?.let {
                    arguments = it
                }
            }
        }

        val TAG_NAME = StopServiceFragment::class.java.simpleName
    }

    override fun setObservers() {

        outageViewModel.isPoneValid.observe(this, Observer {
            hideLoader()
            // Rejected only when the number is neither mobile nor landline. Either kind continues
            // to the mat code request.
            if (!it.isMobile && !it.islandline) {
                SCMAlertDialog.showDialog(
                    message = getLabelText(R.string.ML_Invalid_Mobile_Phone),
                    mActivity = requireActivity()
                )
                return@Observer
            }
            hitApiTogeMatCode()
        })

        viewModel.linkAccountDataLiveData.observe(this) {
            hideLoader()
            binding.btnNext.isEnabled = true
            // Result code "02" counts as a failed link. Any other code updates the account and
            // moves on to the premise check.
            if (it.resultCode != "02") {
                validateAccountData =
                    LinkAccount.updateAccountDetails(it, validateAccountData)
                validateAccountData?.premiseNumber = it.premiseId ?: ""
                // This assignment runs after the premise id from the response, so for a logged-in
                // user the default service address premise always wins.
                if (SharedUser.isLoggedIn()) {
                    validateAccountData?.premiseNumber = Utility.getDefaultServiceAddress()?.premiseNumber ?: ""
                }
                checkPremiseEligibility()
            } else {
                if (SharedUser.isLoggedIn()) {
                    binding.btnNext.isEnabled = false
                }
                SCMAlertDialog.showDialog(
                    message = it.returnMessage ?: "",
                    mActivity = requireActivity()
                )
            }


        }

        viewModel.premiseEligibilityMoveOutAsLiveData.observe(this) {
            handleResponse(it, { premiseEligibilityMoveOutResponse ->
                if (!premiseEligibilityMoveOutResponse.isMeterPresent) {
                    SCMAlertDialog.showDialog(
                        message = getLabelText(R.string.ML_StopService_lbl_WarningNoMeterToServiceMsg),
                        mActivity = requireContext()
                    )
                } else if (premiseEligibilityMoveOutResponse.isAccountValid) {
                    validateAccountData =
                        premiseEligibilityMoveOutResponse.updateAccountDetails(validateAccountData)
                    hitApiTogeMatCode()
                } else {
                    SCMAlertDialog.showDialog(
                        message = getLabelText(R.string.ml_stopservice_msg_warningmoveoutfutureortodayerrormsg),
                        mActivity = requireContext()
                    )
                }
            })
        }

        viewModel.searchAddressDataLiveData.observe(this) {
            hideLoader()
            // Expects validateAccountData to be set already by account validation. The search
            // result only adds to it.
            validateAccountData =
                SearchServiceAddress.updateValidationAccountData(it!!, validateAccountData!!)
            preFillValues()
            loadNextPage()
        }

        viewModel.coApplicantsListData.observe(this) {
            hideLoader()
            coApplicantList?.clear()
            coApplicantList?.addAll(it)
            // A non-empty list disables Next and makes the "everyone moving out" items visible
            // (see shouldShowItemOnUI), so the user has to answer them first.
            if ((coApplicantList?.size ?: 0) > 0) {
                binding.btnNext.isEnabled = false
                rearrangeItems()
            } else {
                binding.btnNext.isEnabled = true
                // Guests with no co-applicants go straight to the address search. Logged-in users
                // stop here.
                if (!SharedUser.isLoggedIn()) {
                    hitApiToSearchAddress()
                }
            }
        }
        viewModel.matCodeDataLiveData.observe(this) {
            hideLoader()
            matCodeData = it!!
            validateMailingAddress()
        }
        viewModel.validateAddressStrData.observe(this) {
            // The address type is copied from the entered address. It is empty when no address was
            // entered yet.
            val mAddressList = ValidateMailingAddressData.mapWithJSONMixedDQMDE(
                JSONObject(it),
                addressType = selectedValidMailingAddressData?.addressType ?: ""
            )
            hideLoader()
            if (mAddressList.isNullOrEmpty()) {
                SCMAlertDialog.showDialog(
                    message = getLabelText(resourceId = R.string.ML_DQM_Address_Not_Found),
                    mActivity = requireActivity()
                )
            } else if (mAddressList.first()
                    ?.isEnteredAndDqmSameAddress(selectedValidMailingAddressData) == true
            ) {
                preFillValues()
                loadNextPage()
            } else {
                // The list is refilled in place, so the dialog receives only this response's
                // suggestions.
                validateMailingAddressData.clear()
                validateMailingAddressData.addAll(mAddressList)
                TwoStepAddressVerificationDialog.show(
                    childFragmentManager,
                    bundle = TwoStepAddressVerificationDialog.getBundleArgument(
                        validateMailingAddressData,
                        getHighlightedText(),
                        selectedValidMailingAddressData!!
                    ), AddressSelectionCallback(this)
                )
            }
        }

        viewModel.stopServiceExecuteResponseAsLiveData.observe(this) {
            loadFragment(
                ConfirmMeterStopServiceFragment.newInstance(
                    Bundle().apply {
                        putParcelable(
                            "BundleKey",
                            ServiceRequestParams(
                                userAccountID = validateAccountData?.accountId ?: "",
                                userAccountNumber = validateAccountData?.accountNumberInternal
                                    ?: "",
                                accountNumber = validateAccountData?.accountNumberExternal ?: "",
                                email = validateAccountData?.email ?: "",
                                phone1 = "",
                                phone2 = ((binding.ldPhoneNumber.defaultValue ?: "")),
                                name = validateAccountData?.name ?: "",

                                mSecAction = it.secToken ?: "",
                                installationNo = validateAccountData?.installationNumber ?: "",

                            )
                        )
                    }), false
            )
        }

        viewModel.userCountriesResultAsLiveData.observe(this) { data ->
            handleResponse(data) {
                // Appends to the existing list, so entries from an earlier emission are kept.
                countryList.addAll(it)
            }
        }

        viewModel.userStatesResultAsLiveData.observe(this) { data ->
            handleResponse(data) {
                stateList.addAll(it)
            }
        }

        viewModel.validatedAccountResultAsLiveData.observe(this) { data ->
            handleResponse(data, { it ->
                hideLoader()
                if (it.isValid) {
                    validateAccountData =
                        it.updateAccountDetails(validateAccountData)
                    getCoApplicantUsers()
                } else if (it.isError) {
                    handleError(data, message = it.getErrorMsg())
                } else {
                    SCMAlertDialog.showDialog(
                        message = it.getErrorMsg(),
                        mActivity = requireActivity()
                    )
                }
            })
        }
        viewModel.validMailingAddressResponseAsLiveData.observe(this) { data ->
            handleResponse(data) {
                hideLoader()
                // Replaced with a single-entry list, so only the updated address is offered.
                validateMailingAddressData = arrayListOf(it.updateDetails())
                TwoStepAddressVerificationDialog.show(
                    childFragmentManager,
                    bundle = TwoStepAddressVerificationDialog.getBundleArgument(
                        validateMailingAddressData,
                        getHighlightedText(),
                        selectedValidMailingAddressData ?: ValidateMailingAddressData()
                    ), AddressSelectionCallback(this)
                )
            }
        }

        viewModel.accountEligibilityMoveOutResponseAsLiveData.observe(this) { data ->
            handleResponse(data) {
                // All three flags must pass. Any one failing shows the same not-eligible message
                // and sends no request.
                if (it.isQualifiedAccount && it.isCanMoveOut && !it.isExistingAccountNotBillEligible) {
                    executeServiceRequest()
                } else {
                    SCMAlertDialog.showDialog(
                        message = getLabelText(resourceId = R.string.ML_StopService_Cnstr_TanennLightSGEternity_Validation_NotEligible_Msg),
                        mActivity = requireActivity()
                    )
                }
            }
        }

        viewModel.metersAsLiveData.observe(this) { data ->
            handleResponse(data, {
                if (it.getMetersList().isNotEmpty()) {
                    val meterDatum = it.getMetersListWithPremiseMoveInDate()
                    // The premise comes from the meter entry carrying the move-in date. An empty
                    // value is stored when it has none, and then the account is validated with the
                    // meter check.
                    validateAccountData?.premiseNumber =
                        (meterDatum.defaultValue ?: "")
                    hitApiToValidAccount(checkMeterInstalledorNot = true)
                } else {
                    SCMAlertDialog.showDialog(
                        message = getLabelText(R.string.ML_StopService_lbl_WarningNoMeterToServiceMsg),
                        mActivity = requireContext()
                    )
                }
            })
        }
        // Any reported error hides the loader and leaves the screen.
        viewModel.errorObserver.observe(this) {
            hideLoader()
            goBack()
        }
    }

    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {
        // Logged-in users use the local watchlight flag. Guests use the validated account's flag,
        // which is false until an account is validated.
        return when (data.id) {
            "WatchlightTextID", "Watchlight" ->
                return if (SharedUser.isLoggedIn()) {
                    isWatchLight
                } else {
                    validateAccountData?.watchlight ?: false
                }

            "IsEveryoneMovingOutId", "IsEveryoneMovingOutLabelId" -> {
                // These questions are shown only when at least one co-applicant was returned.
                return (coApplicantList?.size ?: 0) > 0
            }

            else -> true
        }
    }

}
