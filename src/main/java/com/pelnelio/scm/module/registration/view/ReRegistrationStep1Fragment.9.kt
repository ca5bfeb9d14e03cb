package com.pelnelio.scm.module.registration.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

class ReRegistrationStep1Fragment : BaseFragment(), CheckboxAdapterDelegate.DependentFieldsCallback {

    private var isOtpVerified: Boolean = false
    private lateinit var preferenceViewModel: NotificationPreferenceViewModel
    private var userCreated: CreateUserRegis? = null
    private var validatedAccount: ValidatedAccount? = null
    private lateinit var outageViewModel: OutageViewModel
    private var walletReassociationStatus: Boolean = false
    private lateinit var viewModel: RegistrationViewModel
    private lateinit var serviceViewModel: ServiceAccountViewModel
    private var landloardMessage: String = ""
    private var reRegisterLegacyUid: String = ""
    private var isReRegistration: Boolean = false

    override fun setObservers() {

        val data = viewModel.landlordMessageAsLiveData()
        data.observe(this@ReRegistrationStep1Fragment, Observer {
            hideLoader()
            landloardMessage = it ?: ""
            showMessageSuccessScreen()
        })

        // A received legacy id starts the claim-status lookup. The loader stays up until the
        // claim-status observer hides it.
        viewModel.legacyIdReRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, Observer {
            reRegisterLegacyUid = it ?: ""
            showLoader()
            viewModel.getClaimStatusReRegister(reRegisterLegacyUid)
        })
        viewModel.isAlreadyClammedReRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, Observer {
            hideLoader()
        })
        viewModel.validateReRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, Observer {
            hideLoader()
            validatedAccount = it
            // Only customer type "R" (compared case-insensitively after clean) continues to the
            // next page; any other type stops here with a dialog.
            if (validatedAccount?.customerType.clean().equals("R", true)) {
                if (isReRegistration) {
                    // For re-registration, the customer and account numbers come from the primary
                    // business partner and the first primary account's contract account.
                    validatedAccount?.customerNumber = it.primaryBusinessPartner.clean()
                    validatedAccount?.accountNumber = it.primaryAccounts?.firstOrNull()?.contractAccount.clean()
                }
                updateAccountNumberInData(validatedAccount)
                loadNextPage()
            } else {
                SCMAlertDialog.showDialog("Invalid entitlement. [TBD]", requireActivity())
            }
        })
        // Claim completes, then the nickname is updated, then the OTP view opens, one step per
        // response.
        viewModel.reRegisterProfileClaimedAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            walletReassociationStatus = it!!
            updateNickName()
        })

        viewModel.reRegisterUpdateNickNameAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            openOtpView()
        })

        preferenceViewModel.updatePreferenceDataAsLiveData.observe(this@ReRegistrationStep1Fragment, Observer {
        })

        viewModel.commSelfRoleRegistration.observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            // A non-empty message from the commercial role call is shown as an error. An empty one
            // means the user can be linked.
            if (it.isNonEmptyString()) {
                SCMAlertDialog.showDialog(it!!, requireActivity())
            } else {
                linkUser()
            }
        })

        outageViewModel.getIsPoneValid().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            // User creation only starts once the number is confirmed as a mobile number.
            if (it.isMobile) {
                createUSerApiCall()
            } else {
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_Invalid_Phone), requireActivity())
            }
        })

        viewModel.optValidateRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            // The flag must be set before postRegistrationUser so that its response takes the
            // finishing branch.
            isOtpVerified = true
            postRegistrationUser("Y")
        })

        viewModel.userCreatedAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            userCreated = it
            postRegistrationUser("")
        })

        viewModel.linkUserRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            onLinkAccountResponse()
        })

        // This observer is reached twice. After user creation (flag "") isOtpVerified is false, so
        // it goes on to the commercial role call or linking. After OTP validation (flag "Y") it
        // takes the finishing branch.
        viewModel.postUserRegisterRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()

            if (isOtpVerified) {
                if (isReRegistration) {
                    showMessageSuccessScreen()
                } else {
                    hitApiForEbilRegistration()
                    hitApiForAboutMyAccount()
                    hitApiToSetDefaultAccount()
                    // Only non-commercial users get the landlord call. The landlord observer then
                    // shows the success screen, so it is not shown here too.
                    if (validatedAccount?.isCommercialUser == false) {
                        hitApiForLandlord()
                    } else {
                        showMessageSuccessScreen()
                    }
                }

            } else if (validatedAccount?.isCommercialUser == true) {
                callForRoleComm()
            } else {
                linkUser()
            }
        })

        viewModel.optResendRegisterAsLiveData().observe(this@ReRegistrationStep1Fragment, {
            hideLoader()
            // The stored token is replaced only by a non-empty value; otherwise the earlier token
            // stays.
            if (it.isNonEmptyString()) {
                userCreated?.token = it!!
            }
            showResednMessage()
        })

        // These observers share one class, and the integer tells it which source fired. Codes 0–2
        // are the error streams of the three view models.
        viewModel.validateAccountResultAsLiveData.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 3))


        viewModel.commRegDataResultAsLiveData.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 4))


        viewModel.canUserRegisterAsLiveData.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 5))


        viewModel.accountRegistrationMessageAsLiveData.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 6))


        viewModel.isUserNameAvailableAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 7))


        viewModel.resendActivationLinkResponseAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 8))


        viewModel.isIPLockAttemptsLeftAsLiveData().observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 9))

        viewModel.errorObserver.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 0))
        preferenceViewModel.errorObserver.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 1))
        serviceViewModel.errorObserver.observe(this@ReRegistrationStep1Fragment, ReRegistrationStep1Observer(this@ReRegistrationStep1Fragment, 2))

    }

    companion object {
        val TAG_NAME: String = ReRegistrationStep1Fragment::class.java.simpleName
        val EXTRA_legecy_Id: String = "EXTRA_legecy_Id"
        val EXTRA_Is_Reregitration: String = "EXTRA_Is_Reregitration"

        fun newInstance(bundle: Bundle?): ReRegistrationStep1Fragment {
            var fragment: ReRegistrationStep1Fragment = ReRegistrationStep1Fragment()
            // Passing data as arguments keeps it available when the system recreates the fragment.
            fragment.arguments = bundle
            return fragment
        }
    }


}
