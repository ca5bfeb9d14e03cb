/*
 * Runs the multi-factor step of sign-in for the user name passed in the arguments. When the view
 * is created it requests assertion data; the reply triggers an OTP send, and the token that comes
 * back opens a bottom sheet where the user types the code. Submitting the code verifies it through
 * the login view model, and each observer in setObservers then fires the next request in a fixed
 * chain (BP number, account addresses, role rights, meter type) before leaving for the dashboard
 * or the outage report. Requests are dispatched by string tag through requestAPI, so error retries
 * can replay the step that failed.
 */
package com.pelnelio.scm.module.common.view.mfa

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.UserIntraction
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogCallbacks
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogForOTPVerification
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentMfaStep1Binding
import com.pelnelio.scm.module.common.model.mfa.AuthModeData
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.common.model.mfa.TwoFAData
import com.pelnelio.scm.module.common.viewModel.MFAViewModel
import com.pelnelio.scm.module.dashboard.view.DashboardActivity
import com.pelnelio.scm.module.login.model.LoginData
import com.pelnelio.scm.module.login.viewmodel.LoginViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.view.ReRegistrationStep1Fragment
import com.pelnelio.scm.module.registration.view.RegistrationActivity
import com.pelnelio.scm.module.splash.viewmodel.SplashViewModel
import com.pelnelio.scm.module.viewmodel.CommonViewModel
import java.util.ArrayList

/**
 * Implements OnBackPressListener so a back press can close the hosting activity when this screen
 * was opened with MULTI_FACT_AUTH set to 2.
 */
class MFAStep1Fragment : BaseFragment(), OnBackPressListener {

    internal var icvCountryRegionId: ItemContentView? = null
    /**
     * Holds the code last submitted from the bottom sheet. validateOtpApiCall reads it, so it must
     * be set before the VerifyOTPDE tag is dispatched.
     */
    private var otp: String = ""
    /**
     * Created once in initializeOtpBottomSheet and reused for every send, resend and the Next
     * button. It stays null if the fragment has no activity at that point.
     */
    private var mBottomSheetForOtp: BottomSheetDialogForOTPVerification? = null
    private var icvEltMethods: ItemContentView? = null
    private var twoFAData: TwoFAData? = null
    /**
     * Token returned by the OTP send. It is replaced on each resend and passed with the code when
     * the code is verified.
     */
    private var phvToken: String? = ""
    /**
     * Title of the phone option. updateViewAsPerSelection also shows it as the method text while
     * nothing has been picked, which matches isPhoneSelected starting as true.
     */
    private val phoneTex: String = "Phone (sms)"
    /**
     * Last choice from the method dialog. Null until the user picks one, and the dialog then
     * preselects the first option.
     */
    internal var authMethodSelected: OptionItem? = null
    internal var counryRegionSelected: OptionItem? = null
    /**
     * Decides which field is shown and which field's rules onValidateNextClicked checks. It is
     * true only when the picked option id is "1".
     */
    internal var isPhoneSelected: Boolean = true
    private var selectedOption: Int = EMAIL
    private var email: String = ""
    private var phone: String = ""
    private var icvEmail: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var extraData: String = ""
    /**
     * Filled by the assertion observer and read by both the OTP send and the verify call. The
     * verify call is skipped while it is still null.
     */
    private var gigyaAssertonData: GigyaAssertionData? = null
    /**
     * Read from MULTI_FACT_AUTH and defaults to 1. The value 2 makes onBackPressed cancel and
     * finish the activity. The value is forwarded unchanged to the next screen.
     */
    private var mfaSource = 1
    private var userName: String = ""
    /**
     * Chooses, after a successful login, whether the user name is saved or the stored credentials
     * are cleared. It is also passed to the verify call.
     */
    private var rememberMe = false
    private var pushToken: String = ""

    private lateinit var splashViewModel: SplashViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var outageViewModel: OutageViewModel
    private lateinit var commViewModel: CommonViewModel
    private lateinit var binding: FragmentMfaStep1Binding

    lateinit var mfaAuthenticationViewModel: MFAViewModel

    /**
     * Option ids follow the PHONE and EMAIL constants, "1" for phone and "2" for email. The lists
     * are filled in initialized.
     */
    var authMethodsOption: ArrayList<OptionItem> = ArrayList()
    var CountryRegionOption: ArrayList<OptionItem> = ArrayList()

    companion object {

        private const val PHONE = 1
        private const val EMAIL = 2
        const val AUTH_MESSAGE: String = "AUTH_MESSAGE"
        const val AUTH_CODE_DATA: String = "AUTH_CODE_DATA"
        const val MFA_DATA: String = "MFA_DATA"
        const val IS_RESEND: String = "IS_RESEND"
        const val EXTRA_DATA: String = "EXTRA_DATA"
        const val PHONE_SELECTED = "1"
        const val TAG_NAME = "MFAStep1Fragment"
        const val MULTI_FACT_AUTH: String = "MULTI_FACT_AUTH"
        const val USER_NAME: String = "USER_NAME"
        const val REMEMBER_ME: String = "REMEMBER_ME"
        const val PUSH_TOKEN: String = "PUSH_TOKEN"
        const val EXTRA_REMEMBER_ME: String = "EXTRA_REMEMBER_ME"

        // Copies the caller's extras into a new Bundle, so later writes to the arguments do not
        // touch the caller's bundle. Null extras give empty arguments, and onCreate then falls
        // back to its defaults.
        fun newInstance(extras: Bundle?): MFAStep1Fragment {
            val fragment = MFAStep1Fragment()

            val bundle = Bundle()
            extras?.let { bundle.putAll(it) }
            fragment.arguments = bundle

            return fragment
        }
    }


    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        return getCommonToolBar("Securing Your Account")
    }

    override fun initViewModel() {
        // All five view models are scoped to this fragment, so their LiveData and error streams
        // live and end with it.
        mfaAuthenticationViewModel = ViewModelProvider(this).get(MFAViewModel::class.java)
        outageViewModel = ViewModelProvider(this).get(OutageViewModel::class.java)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        splashViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        commViewModel = ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun onBackPressed(): Boolean {
        // Returning true tells the caller the press was handled and the activity is finishing. For
        // any other source, false leaves the default back handling in place.
        if (mfaSource == 2) {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing string arguments become empty strings and a missing MULTI_FACT_AUTH becomes 1.
        // twoFAData is read only when MFA_DATA is present.
        arguments?.apply {
            mfaSource = getInt(MULTI_FACT_AUTH, 1)
            userName = getString(USER_NAME) ?: ""
            pushToken = getString(PUSH_TOKEN) ?: ""
            extraData = getString(EXTRA_DATA).clean()
            rememberMe = getBoolean(REMEMBER_ME)
            if (containsKey(MFA_DATA)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    twoFAData = getParcelable(MFA_DATA)
                } else {
                    twoFAData = getParcelable(MFA_DATA)
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMfaStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. Option lists must exist before the views, the item views before their
        // listeners, and the OTP sheet before any reply can call openOtpView.
        initialized()
        initViews()
        setupTextToWidgets()
        setupWidgetListener()
        updateViewAsPerSelection()
        initializeOtpBottomSheet()
        // Starts the chain: the assertion reply leads to the OTP send, and the send reply opens
        // the sheet.
        requestAPI("GET_GIGYA_ASSERTION_TAG")
    }

    private fun initializeOtpBottomSheet() {
        activity?.apply {
            // Bridges sheet events to the request tags. A resend fetches a fresh token, whose
            // observer opens the sheet again, and a submit stores the code and verifies it.
            mBottomSheetForOtp = BottomSheetDialogForOTPVerification(this, "Description", object : BottomSheetDialogCallbacks {
                override fun onOTPExpire() {
                    mBottomSheetForOtp?.dismissDialog()
                }

                override fun onResendOtp() {
                    // Routed through requestAPI so the loader shows and a failed resend can be
                    // retried by its tag.
                    requestAPI("CreateOTPDE")
                }

                override fun onSelectedChannelForOTP(selectedChannel: GigyaAssertionData) {

                }
                override fun onSubmit(otp: String, isLinkToContract: Boolean) {
                    // Qualified with this@MFAStep1Fragment because the callback parameter is also
                    // named otp. Without the qualifier the field would never change.
                    this@MFAStep1Fragment.otp = otp
                    requestAPI("VerifyOTPDE")
                }

                override fun onSendOtp(selectedChannel: GigyaAssertionData) {

                }
            })
        }

    }

    private fun initialized() {
        // The ids "1" and "2" must stay in step with the check in onAuthMethodsClicked that sets
        // isPhoneSelected.
        authMethodsOption.add(OptionItemImpl("1", phoneTex))
        authMethodsOption.add(OptionItemImpl("2", "Email"))

        CountryRegionOption.add(OptionItemImpl("1", "US"))
        CountryRegionOption.add(OptionItemImpl("2", "Canada"))

    }

    private fun initViews() {

        // Acts as a picker rather than a text field: a click opens the method dialog, and the
        // arrow icon marks it as a chooser.
        icvEltMethods = ItemContentView(requireContext(), binding.eltMethods).apply {
            setInputType(1)
            setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                null,
                ColorUtils.getPrimaryTextColor(requireContext()),
                SCMUIUtils.getDimen(R.dimen.textSize_18sp)
            )
            setOnClickListener(authMethods)
            setHint(
                getLabelText(
                    R.string.ML_Select_Authenticated_Methods
                )
            )
        }

        // The chosen country or region is only written into this field's text and kept in
        // counryRegionSelected. No request here reads it.
        icvCountryRegionId = ItemContentView(requireContext(), binding.eltCountryRegionId).apply {
            setInputType(1)
            setEndIconSCMFont(
                SCMUIUtils.getString(R.string.scm_arrow_right),
                null,
                ColorUtils.getPrimaryTextColor(requireContext()),
                SCMUIUtils.getDimen(R.dimen.textSize_18sp)
            )
            setOnClickListener(countryRegionClick)
            setHint("Country/Region")
        }

        // Only the email rules apply to this field, and they are checked only while email is the
        // selected method.
        icvEmail = ItemContentView(requireContext(), binding.eltEmail).apply {
            setInputType(2)
            addValidationRules(Utility.commonEmailValidationRules)
        }

        // The phone field combines a not-empty rule with the shared mobile rules, plus an input
        // mask and a maximum length taken from Utility.
        icvPhone = ItemContentView(requireContext(), binding.eltPhone).apply {
            setInputType(6)
            addValidationRule(NotEmptyRule())
            setHint(Utility.getLabelText(R.string.ML_Phone_Number))
            setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
            addMaxLengthFilter(Utility.Companion.getDefaultPhoneMaxLength())
            addValidationRules(Utility.commonMobileValidationRules)
        }

    }

    private fun request2FACode() {
    }

    private fun fetch2FAData() {
        showLoader()
        mfaAuthenticationViewModel.getTwoFAData(userName, pushToken)
    }

    private fun createSelectedData(): AuthModeData {
        return when (selectedOption) {
            PHONE -> AuthModeData(PHONE, phone)
            EMAIL -> AuthModeData(EMAIL, email)
            else -> AuthModeData(EMAIL, email)
        }
    }

    private fun checkAndOpenOTPScreen() {
        val methodTitle =
            if (selectedOption == PHONE) "Phone" else getLabelText(R.string.ML_MakeOTP_txt_EmailId)
        val msg = getLabelText(R.string.ML_Otp_Success_Sent)
            .replace("[option]", methodTitle)
        activity?.apply {
            val data = createSelectedData()
            val extra = this@MFAStep1Fragment.arguments ?: Bundle()
            extra.putParcelable(AUTH_CODE_DATA, data)
            extra.putParcelable(MFA_DATA, twoFAData)
            extra.putInt(MULTI_FACT_AUTH, mfaSource)
            extra.putString(USER_NAME, userName)
            extra.putBoolean(REMEMBER_ME, rememberMe)
            extra.putString(PUSH_TOKEN, pushToken)
            extra.putString(AUTH_MESSAGE, msg)
            getFragmentNavigationListener()?.loadModuleFragment("MULTI_FACTOR_AUTH_OTP", extra)

        }
    }

    private fun onAuthMethodsClicked(view: View) {
        // Hides the keyboard before the dialog opens. The dialog preselects the previous choice,
        // or the first option on the first open.
        binding.llStep1?.hideKeyboard(view.context)
        val dialog = ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Select_Authenticated_Methods))
            .singleChoice(authMethodsOption, object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                    authMethodSelected = item
                    // Compares ids rather than titles, so changing the display text in phoneTex
                    // does not affect this check.
                    isPhoneSelected = item.optionId.equals("1")
                    updateViewAsPerSelection()
                }
            }, authMethodSelected ?: authMethodsOption[0])
        dialog.show(this.childFragmentManager)
    }

    private fun onCountryRegionClicked(view: View) {
        binding.llStep1?.hideKeyboard(view.context)
        val dialog = ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Select_Authenticated_Methods))
            .singleChoice(CountryRegionOption, object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                    icvCountryRegionId?.setText(item.title)
                    counryRegionSelected = item

                }
            }, counryRegionSelected ?: CountryRegionOption[0])
        dialog.show(this.childFragmentManager)
    }


    internal fun updateViewAsPerSelection() {
        // Toggles visibility so that only the field matching the chosen method is shown. The
        // country field goes with the phone field.
        icvEltMethods?.setText(
            authMethodSelected?.title ?: phoneTex
        )
        if (isPhoneSelected) {
            binding.eltCountryRegionId?.makeVisible()
            binding.eltPhone?.makeVisible()
            binding.eltEmail?.makeGone()
        } else {
            binding.eltCountryRegionId?.makeGone()
            binding.eltPhone?.makeGone()
            binding.eltEmail?.makeVisible()
        }
    }

    /**
     * Kept as fields so the same listener instances can be passed into the item views built in
     * initViews.
     */
    private val authMethods = View.OnClickListener {
        onAuthMethodsClicked(it)
    }

    private val countryRegionClick = View.OnClickListener {
        onCountryRegionClicked(it)

    }


    private fun openOtpView() {
        // Refreshes the sheet's text before showing it and leaves it cancelable, so the user can
        // dismiss it and press Next to reopen it.
        mBottomSheetForOtp?.updateTFAText()
        mBottomSheetForOtp?.setCancelable(true)
        mBottomSheetForOtp?.showDialog()
    }

    private fun setupTextToWidgets() {
        binding.btnNext?.text = getLabelText(R.string.ML_Continue)
        binding.btnCancel?.text = getLabelText(R.string.ML_Cancel)
    }

    private fun setupWidgetListener() {
        // Cancel goes through goBack rather than onBackPressed, so it does not apply the source-2
        // result.
        binding.btnNext?.setOnClickListener { onValidateNextClicked(it) }
        binding.btnCancel?.setOnClickListener { onBackButtonClicked(it) }
    }

    private fun onValidateNextClicked(view: View) {
        // Validates only the visible field. The non-null assertions hold because initViews creates
        // both item views before this listener is attached. On success the existing sheet is shown
        // again without a new send.
        Validator.with(requireContext())
            .setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(values: MutableList<String>) {
                    openOtpView()
                }
            })
            .validate(if (isPhoneSelected) icvPhone!!.validation else icvEmail!!.validation)
    }

    private fun onBackButtonClicked(view: View) {
        goBack()
    }

    private fun showAlertTermsCondn() {
        val message = getLabelText(R.string.ML_Authentication_TC)
        val title = getLabelText(R.string.ML_CONNECTME_Lbl_Terms)
        SCMAlertDialog.showDialog(message, requireActivity(), title)
    }

    /**
     * Shows the loader for every tag. The success and error paths are responsible for hiding it
     * again. A tag that matches no branch dispatches nothing, which matters for retries replaying
     * error.requestTag.
     */
    private fun requestAPI(tag: String) {
        showLoader()
        when (tag) {
            "GET_GIGYA_ASSERTION_TAG" -> getGigyaAssertion()
            "CreateOTPDE" -> hitApiToSendOtp()
            "VerifyOTPDE" -> validateOtpApiCall()
            "LOGIN_ISSUE_TRACE_TAG" -> {
                // The trace call hides the loader at once because no observer here waits for its
                // reply.
                hideLoader()
                loginViewModel.loginTraceApi()
            }
            "GET_ROLE_RIGHTS" -> splashViewModel.getRoleRights()
            "GET_ACCOUNT_ADDRESS_TAG" -> loginViewModel.getAccountAddress(SharedUser.getLoggedInBPNumber())
            "GET_BP_NUMBER_TAG" -> loginViewModel.getBpNumberViewModel()
            "GET_METER_TYPE_TAG" -> loginViewModel.getMeterTypeViewModel()
        }
    }

    private fun getGigyaAssertion() {
        showLoader()
        // The reply arrives in gigyaAssertionDataAsLiveData, which stores it and moves on to
        // CreateOTPDE.
        mfaAuthenticationViewModel.getGigyaAssertion(userName)
    }

    private fun hitApiToSendOtp() {
        showLoader()
        // Both values come from the assertion reply, so a send issued before that reply has
        // arrived passes the cleaned forms of null.
        mfaAuthenticationViewModel.createOTPDE(
            gigyaAssertonData?.gigyaAssertion.clean(),
            gigyaAssertonData?.id.clean()
        )
    }

    private fun validateOtpApiCall() {
        showLoader()
        // Sends only once assertion data exists. Its result comes back through loginDataAsLiveData
        // or the login error stream.
        gigyaAssertonData?.let {
            loginViewModel.verifyOTPDE(
                rememberMe,
                phvToken.clean(),
                otp, it, userName
            )
        }
    }

    /**
     * Hides the loader first, then picks the UI for the error code. Codes 102 and 103 show an
     * indefinite snackbar with Retry, 105 shows the no-connection dialog, and any other code shows
     * a plain alert.
     */
    private fun showErrorMessage(error: ErrorObserver) {
        hideLoader()
        when (error.errorCode) {
            // Retry replays the failed step by passing the error's request tag back into
            // requestAPI.
            102, 103 -> {
                activity?.apply {
                    SCMSnackBar.showSnackBar(
                        this, error.message, Snackbar.LENGTH_INDEFINITE,
                        Utility.Companion.getResourceString(R.string.retry),
                        { onErrorRetryClicked(error, it) }
                    )
                }
            }
            // The dialog's retry also replays the request tag. For example, a 105 on CreateOTPDE
            // sends the OTP again.
            105 -> {
                showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        requestAPI(error.requestTag.clean())
                    }
                })
            }
            else -> {
                // Any other code only informs the user. Nothing is retried, and the chain stops at
                // the step that failed.
                activity?.apply {
                    SCMAlertDialog.showDialog(error.message, this)
                }
            }
        }
    }

    private fun handle2FAData(twoFAData: TwoFAData) {
        binding.llStep1?.makeVisible()
        this.twoFAData = twoFAData
        email = twoFAData.email
        phone = twoFAData.phone
        setupTextToWidgets()
        if (email.isNonEmptyString())
            selectedOption = EMAIL
        else if (phone.isNonEmptyString())
            selectedOption = PHONE
    }

    private fun onErrorRetryClicked(error: ErrorObserver, view: View) {
        requestAPI(error.requestTag.clean().clean())
    }


    /**
     * Each observer advances the chain by issuing the next tag: verify, then BP number, then
     * addresses, then role rights, then meter type, then navigation. Removing one observer stalls
     * every later step.
     */
    override fun setObservers() {
        // Meter type is the final request in the chain. Its reply hands off to navigation.
        loginViewModel.meterTypeData.observe(this, Observer {
            hideLoader()
            performOperationAfterServiceAccountsSuccess()
        })
        // The BP number must be stored before the address request, because that request reads it
        // back from SharedUser.
        loginViewModel.bpNumber.observe(this, Observer { scmServiceBPNumber: String? ->
            SharedUser.setLoggedInBpNumber(scmServiceBPNumber.clean())
            requestAPI("GET_ACCOUNT_ADDRESS_TAG")
        })
        // A status of "ReRegistration", in any case, stops the chain and asks the user to
        // re-register. Any other status is treated as a successful login.
        loginViewModel.loginDataAsLiveData.observe(this, Observer<LoginData?> { loginData: LoginData? ->
                if (loginData?.logInUser?.status.clean().equals("ReRegistration", ignoreCase = true)) {
                    hideLoader()
                    SCMAlertDialog.showDialog(
                        message = getLabelText(R.string.ML_We_have_enhanced_our_systems_to_provide_you_with),
                        activity = requireActivity(),
                        positiveTitle = getLabelText(R.string.ML_Continue),
                        negativeTitle = getLabelText(R.string.ML_CANCEL),
                        positiveListener = { onReRegistrationConfirmed(loginData, it) }
                    )
                } else {
                    performOperationAfterLoginSuccess(loginData!!)
                }
        })
        // The email update is requested at most once per reply: when the stored user has
        // isEmailNotEqualCdcEmail set to true, or when any address has isEmailNotEqual set. In
        // both cases role rights are requested next, and the login interaction and the behaviour
        // event are recorded.
        loginViewModel.serviceAddressListAsLiveData.observe(this, Observer { serviceAddresses ->
            hideLoader()
            if (SharedUser.getLogInUser()?.isEmailNotEqualCdcEmail == true) {
                callApiToUpdateCDCEmail()
            } else if (serviceAddresses!!.firstOrNull { it.isEmailNotEqual } != null) {
                callApiToUpdateCDCEmail()
            }
            requestAPI("GET_ROLE_RIGHTS")
            outageViewModel.submitUserIntraction(UserIntraction.Login.value)
            commViewModel.createUserBehaviourRequest(
                "SUCCESSFULLY_LOGGED_IN",
                "",
                false,
                SharedUser.getLoggedInBPNumber()
            )
        })
        // Role rights lead on to the meter-type request.
        splashViewModel.roleRightsAsLiveData.observe(this, Observer {
            hideLoader()
            requestAPI("GET_METER_TYPE_TAG")
        })

        // Stores the assertion before the OTP send, because hitApiToSendOtp and validateOtpApiCall
        // read it from the field.
        mfaAuthenticationViewModel.gigyaAssertionDataAsLiveData.observe(this, Observer {
            hideLoader()
            gigyaAssertonData = it
            requestAPI("CreateOTPDE")
        })

        // Each send or resend reply replaces the token and opens the sheet, so the user always
        // verifies against the latest token.
        mfaAuthenticationViewModel.phvTokenDataDataAsLiveData.observe(this, Observer {
            hideLoader()
            phvToken = it
            openOtpView()
        })

        // The five error streams share one handler, so the code-based behaviour in
        // showErrorMessage applies to every request.
        mfaAuthenticationViewModel.errorObserver.observe(this, Observer { forwardFragmentError(it) })
        loginViewModel.errorObserver.observe(this, Observer { forwardLoginError(it) })
        splashViewModel.errorObserver.observe(this, Observer { forwardSplashError(it) })
        outageViewModel.errorObserver.observe(this, Observer { forwardOutageError(it) })
        commViewModel.errorObserver.observe(this, Observer { forwardCommonError(it) })
    }

    private fun onReRegistrationConfirmed(loginData: LoginData?, view: View) {
        // A missing legacy id is sent as an empty string rather than null.
        val legacyID = loginData?.loginCustomData?.legacyUid ?: ""
        callReRegisterActivity(
            legacyID
        )
    }

    private fun fetchUserAddresses() {
        requestAPI("GET_BP_NUMBER_TAG")
    }

    /**
     * Clears the stored credentials whenever remember-me is off, so a user name saved by an
     * earlier session does not persist. Login data is saved before the BP number fetch, so later
     * steps can read it from SharedUser.
     */
    internal fun performOperationAfterLoginSuccess(data: LoginData) {
        hideLoader()
        if (rememberMe) {
            SharedUser.saveLoginuserName(userName)
        } else {
            SharedUser.clearLoginCredentials()
        }
        SharedUser.saveLoginData(data)
        fetchUserAddresses()
    }

    /**
     * The bundle carries the legacy id and a re-registration flag to the registration flow, which
     * opens at its "RE_REG_STEP_ONE" screen.
     */
    internal fun callReRegisterActivity(legacyID: String) {
        val intent = Bundle()
        intent.putString(ReRegistrationStep1Fragment.EXTRA_legecy_Id, legacyID)
        intent.putBoolean(ReRegistrationStep1Fragment.EXTRA_Is_Reregitration, true)

        startActivity(RegistrationActivity.createIntent(requireContext(), "RE_REG_STEP_ONE", intent))
    }

    private fun forwardOutageError(error: ErrorObserver) {
        showErrorMessage(error)
    }

    private fun forwardCommonError(error: ErrorObserver) {
        showErrorMessage(error)
    }

    private fun forwardSplashError(error: ErrorObserver) {
        showErrorMessage(error)
    }
    private fun forwardLoginError(error: ErrorObserver) {
        showErrorMessage(error)
    }

    private fun forwardFragmentError(error: ErrorObserver) {
        showErrorMessage(error)
    }

    /**
     * Resets the session timer, then leaves only when login data exists and both
     * twoFactorAuthenticate and isMigratedUser are false. Otherwise the user stays on this screen.
     */
    private fun performOperationAfterServiceAccountsSuccess() {
        logR2Event("session_start")
        hideLoader()
        GlobalAccess.getInstance()?.resetSessionTimer()
        SharedUser.getLoginData()?.loginCustomData?.apply {
            if (twoFactorAuthenticate.not() && this.isMigratedUser.not()) {
                val getExtraData =
                    getArguments()?.getString("extraModule_DE")
                // Only the exact value "OUTAGE_REPORT" opens the outage module, with the key
                // passed through unchanged. Any other value, or none at all, opens the dashboard
                // home.
                if (getExtraData.isNonEmptyString() && getExtraData == "OUTAGE_REPORT") {
                    val bundle = Bundle().apply {
                        putString(
                            "extraModule_DE",
                            getExtraData
                        )
                    }
                    NavigationUtils.openSelectedModule(
                        requireContext(),
                        "OUTAGE_REPORT",
                        bundle
                    )
                } else {
                    startActivity(
                        DashboardActivity.createIntent(
                            requireContext(), "HOME", null, true
                        )
                    )
                }
                // Runs after the next screen has been started and clears this task's activities,
                // so back cannot return to sign-in.
                requireActivity().finishAffinity()
            }
        }
    }

    private fun callApiToUpdateCDCEmail() {
        // No observer here handles the reply, so the chain continues whether or not this update
        // succeeds.
        loginViewModel.updateCDCEmail()
    }
}
