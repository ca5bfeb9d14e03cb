package com.pelnelio.scm.module.registration.view

import android.text.InputType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeFixedLengthAccountNumber
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogCallbacks
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogForOTPVerification
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

class ReRegistrationStep1Fragment : BaseFragment(),
    CheckboxAdapterDelegate.DependentFieldsCallback {

    private val registrationForms = ArrayList<RegistrationForm>()
    private var currentStep = 0
    private var isUsernameAvailable: Boolean = false
    private var secondaryBp: String = ""
    private var validatedAccount: ValidatedAccount? = null
    private var userCreated: CreateUserRegis? = null
    private lateinit var viewModel: RegistrationViewModel
    private lateinit var serviceViewModel: ServiceAccountViewModel
    private lateinit var outageViewModel: OutageViewModel
    private var mBottomSheetForOtp: BottomSheetDialogForOTPVerification? = null
    private var isResendOtp: Boolean = false
    private var serviceAccountNumberICV: ItemContentView? = null
    private var ssnNumberICV: ItemContentView? = null
    private lateinit var bpNumber: String
    var isReRegistration = false

    private fun initViews() {
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(2),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
    }

    private fun isRegistrationBehaviorEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("REGISTRATION_BEHAVIOUR_ENABLED")

    private fun initItemContentViews() {
        serviceAccountNumberICV = ItemContentView(requireActivity(), binding.eltServiceAccountNumber)
            .setInputType(InputType.TYPE_CLASS_TEXT)

        ssnNumberICV = ItemContentView(requireActivity(), binding.eltSSNNumber)
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .addMaxLengthFilter(4)
    }

    private fun initRegistrationForm() {
        // Clearing first means repeated calls replace the forms instead of appending duplicates.
        registrationForms.clear()
        if (isReRegistration)
            registrationForms.addAll(Utility.getReRegistrationDynamicForms())
        else
            registrationForms.addAll(Utility.getRegistrationDynamicForms())

        registrationForms.forEach {
            it.registrationData?.forEach { data ->
                when (data.type) {
                    "label", "input", "password" -> {

                    }
                    "dob" -> {

                    }
                    "disclaimerControl", "checkbox" -> {
                        // A checkbox or disclaimer whose default value is "1" (in any case) starts
                        // out checked in the saved response.
                        if (data.value.equals("1", true)) {
                            data.setSavedResponse(data.id, "1")
                        }
                    }
                    "radiogroup" -> {
                        // A radiogroup must carry childRegistrationData, or this throws. The saved
                        // response stores the child's label, not its value.
                        data.childRegistrationData!!.forEach { rData ->

                            if (rData.value.equals("1", true)) {
                                data.setSavedResponse(rData.id, rData.label)
                            }
                        }
                    }
                }
            }
        }

    }

    private fun initializeOtpBottomSheet() {
        activity?.apply {
            mBottomSheetForOtp = BottomSheetDialogForOTPVerification(
                this,
                "Description",
                object : BottomSheetDialogCallbacks {
                    override fun onSendOtp(selectedChannel: GigyaAssertionData) {
                    }

                    override fun onSelectedChannelForOTP(selectedChannel: GigyaAssertionData) {
                    }

                    override fun onSubmit(otp: String, isSBOTP: Boolean) {
                        validateOtpApiCall(otp)
                    }

                    override fun onResendOtp() {
                        // The flag is set before generateOtp so the request can be told apart from
                        // the first send.
                        isResendOtp = true
                        generateOtp()
                    }

                    override fun onOTPExpire() {
                        mBottomSheetForOtp?.dismissDialog()
                    }
                })
        }
    }

    private fun loadPrevPage() {
        // Pressing Back on step 0 stays on step 0. Next is re-enabled because a later step may
        // have disabled it.
        currentStep = max(0, currentStep - 1)
        rearrangeItems()
        binding.btnNext?.text = getLabelText(R.string.ML_NEXT)
        binding.btnNext?.isEnabled = true
    }

    private fun loadNextPage() {
        // Clamps to the last form index so repeated Next presses stay on the final step. With no
        // forms loaded the result is -1.
        currentStep = min(registrationForms.size - 1, currentStep + 1)
        when (currentStep) {
            // Entering a step resets what that step collects: step 0 clears bpNumber, and step 1
            // clears isUsernameAvailable so availability has to be confirmed again.
            0 -> bpNumber = ""
            1 -> isUsernameAvailable = false
        }
        // Step 1 is the Register step. Every other step shows Next.
        if (currentStep == 1) {
            binding.btnNext?.text = getLabelText(R.string.ML_Register)
        } else {
            binding.btnNext?.text = getLabelText(R.string.ML_NEXT)
        }
        if (currentStep == 1)
            manageContinueBtn()

        rearrangeItems()
    }

    private fun manageContinueBtn() {
        // All three agreements must be saved as "1" to enable the button. A missing field or an
        // unanswered one keeps it disabled.
        binding.btnNext?.isEnabled = getRegistrationDataByParameterName("agreeToPrivacy")?.savedResponse?.value == "1" &&
                getRegistrationDataByParameterName("agreeToTermSCondition")?.savedResponse?.value == "1" &&
                getRegistrationDataByParameterName("agreeToDominionPaymentPolicy")?.savedResponse?.value == "1"
    }

    private fun mobilePhoneValidation(phoneNumber: String) {
        showLoader()
        outageViewModel.checkValidPhoneNumber(phoneNumber)
    }

    private fun linkUser() {
        showLoader()
        val params = HashMap<String, Any>()
        // Sends an empty uuid when no user has been created yet.
        params["uuid"] = userCreated?.uuid ?: ""
        val accountArray = JSONArray()
        if (isReRegistration) {
            // Every primary account is linked under the primary business partner. Secondary
            // accounts are linked only when checked, each under its own business partner.
            validatedAccount?.primaryAccounts?.forEachIndexed { _, account ->
                accountArray.put(JSONObject().apply {
                    put("accountNumber", account?.contractAccount.clean().makeFixedLengthAccountNumber())
                    put("customerNumber", validatedAccount?.primaryBusinessPartner.clean())
                })
            }
            validatedAccount?.secondaryAccounts?.forEachIndexed { _, account ->
                if (account.isChecked)
                    accountArray.put(JSONObject().apply {
                        put("accountNumber", account.contractAccount.clean().makeFixedLengthAccountNumber())
                        put("customerNumber", account.businessPartner.clean())
                    })
            }
        } else {
            // Plain registration links exactly one account, at index 0.
            accountArray.put(0, JSONObject().apply {
                put(
                    "accountNumber",
                    validatedAccount?.accountNumber.clean().makeFixedLengthAccountNumber()
                )
                put(
                    "customerNumber",
                    if (validatedAccount?.isCommercialUser == true) secondaryBp else validatedAccount?.customerNumber
                )
            })
        }

        params["accounts"] = accountArray
        viewModel.linkUser(params)

    }

    private fun onLinkAccountResponse() {
        // Re-registration goes on to the profile claim without OTP. New registration must verify
        // the emailed OTP first.
        if (isReRegistration)
            hitApiProfileClaim()
        else
            openOtpView()
    }

    private fun openOtpView() {
        mBottomSheetForOtp?.updateEmailRegistration(
            (getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean()
                .lowercase())
        )
        mBottomSheetForOtp?.showDialog()
    }

    private fun hitApiToSetDefaultAccount() {
        if (isReRegistration) {
            serviceViewModel.setAsDefaultAccountRegister(
                validatedAccount?.primaryAccounts?.firstOrNull()?.contractAccount.clean(),
                userCreated?.uuid.clean()
            )
        } else {
            serviceViewModel.setAsDefaultAccountRegister(
                validatedAccount?.accountNumber.clean(),
                userCreated?.uuid.clean()
            )
        }
    }

    private fun hitLookUpApi() {
        val params = HashMap<String, Any>()
        params["guestaccountnumber"] =
            validatedAccount?.accountNumber.clean().makeFixedLengthAccountNumber()
        val firstName = getRegistrationDataByParameterName("firstName")?.savedResponse?.value ?: ""
        val lastName = getRegistrationDataByParameterName("lastName")?.savedResponse?.value ?:""
        val emailAddress =
            getRegistrationDataByParameterName("emailAddress")?.savedResponse?.value.clean()
                .lowercase()
        val phoneNumberObj =
            getRegistrationDataByParameterName("primaryPhone")?.let {
                Utility.getDynamicFormPhoneSavedResponse(it).phoneNumber
            }
        // The primary phone is sent with special characters stripped. If the field is absent, it
        // is sent empty.
        val phoneNumber = Utility.removeSpecialChar(phoneNumberObj.clean())
        params["primaryemail"] = emailAddress.lowercase()
        params["firstName"] = firstName
        params["lastName"] = lastName
        params["phoneNumber"] = phoneNumber
        params["actionCode"] = "4"
        showLoader()
        viewModel.lookUpApiComm(params)
    }

}
