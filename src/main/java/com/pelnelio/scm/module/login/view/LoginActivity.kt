/*
 * Runs the sign-in screen. It takes credentials, checks for maintenance before each login attempt
 * and sends the login request. On success it works through the customer number, service addresses
 * and role rights, then opens the dashboard, a deep-linked module or the two-factor screen. Each
 * network step goes through requestAPI with a string tag. The matching LiveData observer in
 * setObservers continues the chain on success, and onLoginError, which all six view models share,
 * branches on the same tag on failure. Activity fields (userName, password, goingForLogin, the
 * captcha flags, the MFA channel and token) are written before a request and read when its reply
 * arrives. The server can also divert the flow into a reCAPTCHA retry, a multi-factor OTP sheet,
 * or an OTP sheet that completes a partial registration.
 */
package com.pelnelio.scm.module.login.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.snackbar.Snackbar
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.biometric.BiometricCallbackListener
import com.pelnelio.scm.application.biometric.BiometricPromptController
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SelectionFor
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionOtherListener
import com.pelnelio.scm.application.constants.SCMModule
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.data.UserIntraction
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.GirdSpaceItemDecorator
import com.pelnelio.scm.application.update.InAppUpdate
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMLanguageUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMProgressDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeInvisible
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.social_login.facebook_sign_in.FacebookUserData
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogCallbacks
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogForOTPVerification
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.ActivityLoginBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.common.model.mfa.NewMFAModel
import com.pelnelio.scm.module.common.viewModel.MFAViewModel
import com.pelnelio.scm.module.login.model.LoginData
import com.pelnelio.scm.module.login.viewmodel.LoginViewModel
import com.pelnelio.scm.module.loginhelp.view.LoginHelpActivity
import com.pelnelio.scm.module.loginhelp.view.LoginHelpFragment
import com.pelnelio.scm.module.maintenance_no_connection.view.MaintenanceDialogFragment
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.bottomSheetDialog.BottomSheetDialogForOTPVerificationLogin
import com.pelnelio.scm.module.registration.model.CreateUserRegis
import com.pelnelio.scm.module.registration.view.ReRegistrationStep1Fragment
import com.pelnelio.scm.module.registration.view.RegistrationActivity
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel
import com.pelnelio.scm.module.splash.viewmodel.SplashViewModel
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import com.pelnelio.scm.module.two_factor_authentication.view.TwoFactorAuthenticationActivity
import com.pelnelio.scm.module.viewmodel.CommonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity() {
    /**
     * Created in checkForForceUpgrade during onCreate and null before that, so every use is
     * null-safe. onResume asks it for the install state, and its listener is unregistered in
     * onDestroy and when the update request returns a result other than OK.
     */
    private var inappUpdate: InAppUpdate? = null
    /**
     * Acts only on RE_REGISTRATION_SUCCESS, only while remebmnerMeForReregister is true, and only
     * when the payload is a non-empty String. It then turns remember-me on, saves that string as
     * the stored username, shows it in the username field and empties the password field, so the
     * user only has to type the password. It is subscribed in onCreate and unregistered in
     * onDestroy.
     */
    private val preferenceObserver: EventObserver<SCMEvent> = object : EventObserver<SCMEvent>() {
        override fun onDataChanged(event: SCMEvent) {
            if (event.subject == EventBus.RE_REGISTRATION_SUCCESS && remebmnerMeForReregister && event.data != null && event.data is String && event.data.toString().isNonEmptyString()) {
                PreferenceHelper.setPreference("REMEMBERME", true)
                PreferenceHelper.setPreference("com.pelnelio.scm.login_username", event.data as String)
                tilUsername?.setText(PreferenceHelper.getString("com.pelnelio.scm.login_username"))
                tilPassword?.setText("")
            }
        }
    }
    /**
     * All the lateinit view models are assigned in initViewModel. setObservers, requestAPI and the
     * request helpers read them, so none of those may run before it.
     */
    lateinit var mfaAuthenticationViewModel: MFAViewModel
    private lateinit var commViewModel: CommonViewModel
    /**
     * Rebuilt each time the MFA provider reply arrives, so it stays null until the server first
     * answers a login with LOG068. Every use goes through a safe call.
     */
    private var mBottomSheetForOtp: BottomSheetDialogForOTPVerificationLogin? = null
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var registrationViewModel: RegistrationViewModel
    private lateinit var splashViewModel: SplashViewModel
    private lateinit var serviceViewModel: ServiceAccountViewModel
    private lateinit var outageViewModel: OutageViewModel
    private var isPreFilled: Boolean = false
    /**
     * Set to true by a login tap or a biometric success, and cleared in handleLoginAction. The
     * maintenance observer and the GET_MAINTENANCE_TAG error branch only go on to log in while it
     * is true, so the maintenance check that onCreate starts never logs in by itself.
     */
    private var goingForLogin: Boolean = false
    /**
     * Both flags come from the launching intent in init. checkIsRemembered reads them to decide
     * whether to open the biometric prompt on its own.
     */
    private var isFromSplash: Boolean = false
    private var isAutoLogout: Boolean = false
    /**
     * Set when the user picks the other option in the inactive-default-account popup. After login,
     * the value "MY_PROFILE" sends the user to the profile module instead of the dashboard.
     */
    private var moduleIdForInActiveAccount: String = ""
    /**
     * These three values are written by the OTP sheet's submit callback and by the token observer,
     * then read together by the no-argument validateOtpApiCall: remeberMeTFA and otp at submit,
     * phvToken when createOTPDE replies.
     */
    private var remeberMeTFA: Boolean = false
    private var phvToken: String? = ""
    private var otp: String = ""
    private var is2FAResult: Boolean = false
    /**
     * The account chosen in the default-account popup. The default-account observer reads it with
     * !!, so it must be set before setAsDefaultAccount is called, and it is.
     */
    private var serviceAddress: ServiceAddress? = null
    /**
     * Replaced whole by each address-list reply. The popup, processWithServiceAddress and the
     * deep-link account chooser all read this copy.
     */
    private var listOfService: ArrayList<ServiceAddress> = arrayListOf()
    private var newMFAModel: NewMFAModel? = null
    /**
     * The MFA channel that OTP requests are sent to. It is set from a single-channel reply, from
     * the assertion reply, or from the user's pick in the sheet.
     */
    private var gigyaAssertonData: GigyaAssertionData? = null
    /**
     * Built in initBiometric. Until then, every onTouchIdClick call through the safe call does
     * nothing.
     */
    private var biometricController: BiometricPromptController? = null
    /**
     * Only changes while a user is logged in. See onResume.
     */
    private var isFirstResume = true
    /**
     * True only after the biometric prompt succeeds. It lets the login button skip field
     * validation, and only with it and the touch box checked are the username and password saved
     * for later biometric logins.
     */
    var isBiometricAuthenticated: Boolean = false
    /**
     * A one-shot flag: showResednMessage shows the "new code sent" toast once and clears it.
     */
    var isResendOtp: Boolean = false
    var remebmnerMeForReregister: Boolean = false
    private lateinit var binding: ActivityLoginBinding
    var tilUsername: ItemContentView? = null
    var tilPassword: ItemContentView? = null
    /**
     * Filled from the login reply when the account is only partly registered. Its uuid and email
     * feed the OTP resend, the OTP validation and the follow-up registration calls.
     */
    var mPartialRegistrationdData: CreateUserRegis? = null
    private var mBottomSheetForOtpPartialReg: BottomSheetDialogForOTPVerification? = null

    /**
     * A small captcha state machine. Required means the server answered with LOG062. Result means
     * the reCAPTCHA check has run since then. Success is that check's outcome. doLogin and
     * requestAPI read and reset these flags.
     */
    private var captchaValidationRequired = false
    private var captchaValidationResult = false
    private var captchaValidationSuccess = false
    /**
     * Filled in asynchronously by initializeRecaptchaClient. While it is null, a captcha-gated
     * login shows a generic error.
     */
    private var recaptchaClient: RecaptchaClient? = null

    /**
     * lazy gives registerReceiver in onCreate and unregisterReceiver in onDestroy the same
     * instance, which unregistering needs.
     */
    private val stateChangeReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
            }
        }
    }

    /**
     * When the maintenance dialog closes and no maintenance is running any more, this re-runs the
     * screen setup in goNextAfterScheduleMaintenanceCheck.
     */
    val maintenanceListener: MaintenanceDialogFragment.DismissListener =
        object : MaintenanceDialogFragment.DismissListener {
            override fun onDismiss() {
                if (Utility.isOngoingMaintenance().not()) {
                    goNextAfterScheduleMaintenanceCheck()
                }
            }
        }

    companion object {
        /**
         * RC_2FA is the request code onActivityResult matches. The LOGIN_BY_ values are passed as
         * loginBy, and only LOGIN_BY_APP gets the empty-field checks in doLogin.
         */
        const val RC_2FA = 1010
        const val LOGIN_BY_GOOGLE = 2
        const val LOGIN_BY_FACEBOOK = 3
        const val LOGIN_BY_APP = 1
        const val KEY_AUTO_LOGOUT = "com.pelnelio.de.IS_AUTO_LOGOUT"
        /**
         * The bundle's extras are copied before KEY_AUTO_LOGOUT is put, so the autoLogout argument
         * wins over a value under the same key in the bundle.
         */
        fun createIntent(
            context: Context,
            bundle: Bundle? = null,
            autoLogout: Boolean = false
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                if (bundle != null) {
                    putExtras(bundle)
                }
                putExtra(KEY_AUTO_LOGOUT, autoLogout)
            }
        }
    }

    /**
     * Both reads fall back to false when the extra or the intent is missing. This must run before
     * goNextAfterScheduleMaintenanceCheck, because checkIsRemembered reads these flags, and
     * onCreate keeps that order.
     */
    private fun init() {
        isFromSplash = intent?.getBooleanExtra("IsFromSplash", false) ?: false

        isAutoLogout = intent?.getBooleanExtra(KEY_AUTO_LOGOUT, false) ?: false
    }

    /**
     * Restores the remembered username and the biometric option from preferences. It needs
     * tilUsername and the biometric controller to exist already.
     */
    private fun checkIsRemembered() {
        if (PreferenceHelper.getBoolean("REMEMBERME")) {
            tilUsername?.setText(PreferenceHelper.getString("com.pelnelio.scm.login_username"))
            binding.content.cbRememberMe.isChecked = true
        }
        if (PreferenceHelper.getBoolean("TOUCH_ENABLE")) {
            // The prompt only opens by itself on the first launch from the splash screen, not
            // after an automatic logout, and not during maintenance. A plain return to this screen
            // leaves it to the user.
            if (isFromSplash && !isAutoLogout && !Utility.isOngoingMaintenance()) {
                biometricController?.onTouchIdClick()
            }
            // With touch login on, the checkbox is ticked but hidden, and the fingerprint link is
            // shown in its place.
            binding.content.touchID?.isChecked = true
            binding.content.tvLoginWithFingerPrint?.makeVisible()
            binding.content.touchID?.makeInvisible()
        } else {
            // With touch login off, any stored password is wiped, so a stored password only lasts
            // while TOUCH_ENABLE is true.
            PreferenceHelper.setPasswordPreference("PASSWORD", "")
        }
    }

    private fun clearPreferences() {
        PreferenceHelper.setPreference("REMEMBERME", false)
        PreferenceHelper.setPreference("TOUCH_ENABLE", false)
        PreferenceHelper.setPreference("com.pelnelio.scm.login_username", "")
        PreferenceHelper.setPasswordPreference("PASSWORD", "")
        binding.content.touchID?.isChecked = false
        binding.content.cbRememberMe.isChecked = false
    }

    /**
     * The single entry point for a login attempt, whether the credentials came from the form, from
     * stored values or from a social account. It ends by sending LOGIN_AUTH_TAG.
     */
    private fun doLogin(
        username: String,
        password: String,
        loginBy: Int
    ) {
        // Trace: the server answers LOG062, so required is true and result is false. The next call
        // comes here, and executeLoginAction runs reCAPTCHA, sets result to true and calls doLogin
        // again, which now gets past this check. requestAPI then sends the outcome and resets both
        // flags.
        if (captchaValidationRequired && !captchaValidationResult) {
            executeLoginAction(username, password, loginBy)
            return
        }
        // The values are copied into fields because requestAPI, the MFA calls and
        // performOperationAfterLoginSuccess read them after this method returns.
        logEvent("login_continue", "Log In")
        userName = username
        this.password = password
        this.loginBy = loginBy
        // Social logins pass an empty password, so the empty-field checks apply to app logins
        // only.
        if (loginBy == LOGIN_BY_APP) {
            var errorsCount = 0
            var message = ""
            if (userName.isEmptyString()) {
                message = "Please enter username"
                errorsCount++
            }
            if (this.password.isEmptyString()) {
                message = "Please enter password"
                errorsCount++
            }
            // Example: both fields empty gives a count of 2 and the combined message. Only the
            // password empty gives a count of 1 and "Please enter password". No request is sent in
            // either case.
            if (errorsCount > 0) {
                if (errorsCount == 1) {
                    SCMAlertDialog.showDialog(message, this)
                } else {
                    SCMAlertDialog.showDialog("Please enter Username and Password.", this)
                }
                return
            }
        }

        //Login Continue button handling
        requestAPI("LOGIN_AUTH_TAG")
    }

    /**
     * Maps a tag to its request. The same tag comes back as ErrorObserver.requestTag on failure,
     * which lets onLoginError and the retry snackbar resend by tag.
     */
    private fun requestAPI(requestTag: String) {
        // The loader is shown for every tag. The matching observer or onLoginError hides it.
        showLoader()
        when (requestTag) {
            "GET_BP_NUMBER_TAG" -> loginViewModel.getBpNumberViewModel()
            "GET_MAINTENANCE_TAG" -> splashViewModel.loadMaintenanceData()
            "LOGIN_SYNC_COAPP_TAG" -> loginViewModel.loginCoappSyncApi()
            "GET_METER_TYPE_TAG" -> Unit
            "GET_GIGYA_ASSERTION_TAG" -> getGigyaAssertion()
            "MFA_CHANNEL_PROVIDER_TAG" -> getProvider()
            "VerifyOTPDE" -> validateOtpApiCall()
            "LOGIN_ISSUE_TRACE_TAG" -> {
                // The trace request hides the loader at once, so none stays up while it runs.
                hideLoader()
                loginViewModel.loginTraceApi()
            }
            "GET_ROLE_RIGHTS" -> splashViewModel.getRoleRights()
            "LOGIN_AUTH_TAG" -> {
                // Captcha outcome is only sent when the server asked for it
                val captchaResult: Boolean? =
                    if (captchaValidationRequired) captchaValidationSuccess else null
                // The flags are cleared after captchaResult is computed and before sending. A
                // later attempt therefore goes without captcha unless the server answers LOG062
                // again. Example: required and success both true sends true, and the next login
                // sends null.
                captchaValidationRequired = false
                captchaValidationResult = false
                loginViewModel.doLogin(userName, password, captchaResult)
            }
            "GET_ACCOUNT_ADDRESS_TAG" -> loginViewModel.getAccountAddress(SharedUser.getLoggedInBPNumber())
            "CreateOTPDE" -> hitApiToSendOtp()
        }
    }

    private fun setAccessibilityToViews() {
    }

    @SuppressLint("SetTextI18n")
    private fun setUIText() {
        binding.content.tvRightsLabelTwo.text =
            Utility.getLabelText(R.string.ML_Copy_Right_)
                .replace(
                    "[YEAR]",
                    SCMDateUtils.getCurrentYear().toString(),
                    true
                )
        binding.content.tvSelectedLanguage.text = SCMLanguageUtils.getSelectedLanguageName()
        binding.content.tvVersion.text = Utility.getVersionName()
        binding.content.tvChangeState.text = getLabelText(R.string.ML_ChangeState)

        val tvForgotUsernamePassword = binding.content.tvForgotUsernamePassword
        // Makes "Forgot password?" clickable and opens the reset page in the in-app browser,
        // titled with a string resource.
        Utility.makeClickableSpan(
            tvForgotUsernamePassword,
            "Forgot password?",
            "Forgot password?",
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    val title =
                        resources.getString(R.string.ML_LoginSupport_hyprlnk_password)
                    SCMBrowserActivity.open(
                        this@LoginActivity,
                        "https://login.energy-provider.example/forgotpassword",
                        title
                    )
                }
            },
            false
        )

        val tvProblemSignIn = binding.content.tvProblemSignIn
        // Opens the login help screen with the bundle that LoginHelpFragment builds from its
        // argument.
        Utility.makeClickableSpan(
            tvProblemSignIn,
            "Login Issues?",
            "Login Issues?",
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    val intent = LoginHelpActivity.createIntent(
                        LoginHelpFragment.getBundleArgument(3),
                        this@LoginActivity
                    )
                    startActivity(intent)
                }
            },
            false
        )

        val tvRegisterNow = binding.content.tvRegisterNow
        // substringAfter returns the whole label when it has no "? ", so then the whole label
        // becomes the link.
        Utility.makeClickableSpan(
            tvRegisterNow,
            getLabelText(R.string.ML_LoginRegisterHelp),
            getLabelText(R.string.ML_LoginRegisterHelp).substringAfter("? "), // the words after the question: "Register Here" and its translations
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    startActivity(
                        RegistrationActivity.createIntent(
                            this@LoginActivity,
                            "REG_STEP_ONE"
                        )
                    )
                }
            },
            false
        )
    }

    /**
     * Called from goNextAfterScheduleMaintenanceCheck, which can run more than once.
     * setOnClickListener replaces the old listener, so handlers do not pile up.
     */
    private fun setListenerOnWidgets() {
        binding.content.cbRememberMe?.setOnClickListener {
            logEvent("login_keep_me_logged_in", "Remember Me")
        }

        binding.content.tvChangeState?.setOnClickListener {
            Utility.goToDeR1App(this, false)
        }
        Utility.makeTextUnderLine(binding.content.tvChangeState)

        binding.content.tvSelectedLanguage?.setOnClickListener {
            // recreate() rebuilds the activity, so every label is read again in the new language.
            SCMLanguageUtils.showChangeLanguageDialog(this) {
                recreate()
            }
        }

        // Privacy Policy

        val privacyPolicy = getLabelText(R.string.ML_Msg_PrivacyPolicy)
        // The policy title is read once, when the listeners are set, and the click handler reuses
        // it.
        binding.content.tvPrivacyPolicy?.setOnClickListener {
            NavigationUtils.openPrivacyPolicy(this, privacyPolicy)
        }
        binding.content.tvPrivacyNotice?.setOnClickListener {
            SCMBrowserActivity.open(
                this,
                "https://www.energy-provider.example/privacy",
                binding.content.tvPrivacyPolicy.text.toString()
            )
        }
        binding.content.tvTOS?.setOnClickListener {
            SCMBrowserActivity.open(
                this,
                "https://www.energy-provider.example/terms-and-conditions",
                binding.content.tvTOS.text.toString()
            )
        }

        binding.content.btnLogin.setOnClickListener {
            // If a biometric prompt has already succeeded and both a username and a password are
            // stored, login goes straight to the maintenance check. Otherwise both fields must
            // pass validation first.
            if (isBiometricAuthenticated &&
                PreferenceHelper.getPasswordString("PASSWORD").isNonEmptyString() &&
                PreferenceHelper.getString("com.pelnelio.scm.login_username").isNonEmptyString()
            ) {
                goingForLogin = true
                isPreFilled = true
                callScheduleMaintenace()
            } else {
                // Both fields have a NotEmptyRule from setWidgetsReferences. The failure callback
                // does nothing, so a failed check simply stops the attempt.
                Validator.with(applicationContext)
                    .setListener(object : Validator.ValidationListener {
                        override fun onValidationSuccess() {
                            goingForLogin = true
                            callScheduleMaintenace()
                        }

                        override fun onValidationFailed(validations: List<Validation>) {
                        }
                    })
                    .validate(tilUsername!!.getValidation(), tilPassword!!.getValidation())
            }
            Validator.with(applicationContext)
                .setListener(object : Validator.ValidationListener {
                    override fun onValidationSuccess() {
                        goingForLogin = true
                        callScheduleMaintenace()
                    }

                    override fun onValidationFailed(validations: List<Validation>) {
                    }
                })
                .validate(tilUsername!!.getValidation(), tilPassword!!.getValidation())
        }

        binding.content.rlGoogle.setOnClickListener {
            doGoogleLogin()
        }

        binding.content.rlFacebook.setOnClickListener {
            doFacebookLogin()
        }

    }

    private fun setWidgetsReferences() {
        // Username: at most 80 characters, limited to the allowed user-ID characters, and rejected
        // when empty.
        tilUsername = ItemContentView(this, binding.content.eltUsername)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addMaxLengthFilter(80)
            .addValidationRule(NotEmptyRule("Please enter a valid Email Address."))
            .addCharacterFilter(
                Utility.getAllowedSpecialCharactersInUserID(), true
            )

        // Password: an eye icon toggles visibility, the length is capped by Utility's default,
        // copy and paste are turned off, and an empty value is rejected.
        tilPassword = ItemContentView(this, binding.content.eltPassword)
            .setInputType(5, 6)
            .addValidationRule(
                NotEmptyRule("Please enter a valid password.")
            )
            .addCharacterFilter(
                Utility.getPasswordAllowedSpecialCharacters(), true
            )
            .setEndIconSCMFontForPassword(
                Utility.getResourceString(R.string.scm_eye_icon_off),
                ColorUtils.getSecondaryTextColor(this),
                Utility.getResourceString(R.string.scm_eye_icon_on),
                ColorUtils.getSecondaryTextColor(this),
                SCMUIUtils.getDimen(R.dimen.textSize_22sp)
            )
            .addMaxLengthFilter(Utility.getDefaultPasswordMaxLength())
            .disableCopyPaste()

    }

    /**
     * Wires the two biometric controls: the fingerprint text link, shown when touch login is on,
     * and the touchID checkbox.
     */
    private fun touchIdClickListenerSetUp() {
        val labelText = getLabelText(R.string.ML_Login_With_TouchID)
        Utility.makeClickableSpan(
            binding.content.tvLoginWithFingerPrint,
            labelText,
            labelText,
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    if (PreferenceHelper.getBoolean("TOUCH_ENABLE")) {
                        // Emptying both fields matters. After the prompt succeeds,
                        // handleLoginAction sees an empty password and logs in with the stored
                        // username and password instead of the form.
                        tilUsername?.setText("")
                        tilPassword?.setText("")
                        biometricController?.onTouchIdClick()
                    }
                }
            }, false
        )
        binding.content.touchID.setOnClickListener {
            // When the fields do not form usable credentials, the validator is run only to mark
            // the empty fields, and both callbacks do nothing. Only a checked box with valid
            // credentials opens the prompt.
            if (!hasValidCredentials()) {
                val validations = ArrayList<Validation>()
                ValidationUtils.addValidation(tilUsername, validations)
                ValidationUtils.addValidation(tilPassword, validations)
                Validator.with(applicationContext)
                    .setListener(object : Validator.ValidationListener {
                        override fun onValidationSuccess() {
                        }

                        override fun onValidationFailed(validations: List<Validation>) {
                        }
                    })
                    .validate(validations)
            } else if (binding.content.touchID.isChecked) {
                authenticateFingerPrint()
            }
        }
    }

    /**
     * A single-column grid with the spacing decoration. The adapter is attached later, in
     * populateBottomModuleList.
     */
    private fun setUpRecycleView() {
        binding.content.rcvBottomList.setHasFixedSize(true)
        binding.content.rcvBottomList.layoutManager = GridLayoutManager(this, 1)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.content.rcvBottomList)
        binding.content.rcvBottomList?.addItemDecoration(
            GirdSpaceItemDecorator(
                2,
                SCMUIUtils.getDimen(R.dimen.margin_8dp),
                false
            )
        )
    }

    /**
     * The adapter gets the list's inner width, the width minus start and end padding. Example:
     * 1080 px wide with 24 px padding on each side gives 1032. A tapped item opens its module with
     * an empty bundle.
     */
    private fun populateBottomModuleList(activity: LoginActivity) {
        val gridSpace: Int =
            activity.binding.content.rcvBottomList.width - (activity.binding.content.rcvBottomList.paddingStart + activity.binding.content.rcvBottomList.paddingEnd)
        val itemsModuleList = SCMModuleUtils.getLoginBottomModuleList()
        val bottomListAdapter = BottomListAdapter(activity, itemsModuleList, gridSpace, true)
        activity.binding.content.rcvBottomList.adapter = bottomListAdapter
        bottomListAdapter.setOnItemClickListener(object : BottomListAdapter.OnItemClickListener {
            override fun onItemClick(model: SCMModule, pos: Int) {
                NavigationUtils.openSelectedModule(activity, model.moduleId, Bundle())
            }
        })
    }

    private fun showBottomModuleList() {
        // post delays the call until after layout. From onCreate the list has no measured width
        // yet, so the width would be 0.
        binding.content.rcvBottomList.post {
            populateBottomModuleList(this)
        }
    }

    private fun suspectLeak() {
        binding.content.tvSuspectLeak.makeGone()
        binding.content.tvSuspectLeak?.setOnClickListener {
            SCMBrowserActivity.open(
                this,
                "",
                resources.getString(R.string.suspect_leak)
            )
        }
    }

    private fun testData() {
        tilUsername?.setText("test.user@mail.example")
        tilPassword?.setText("YOUR_PASSWORD_HERE")
    }

    /**
     * Written by doLogin and read by the login, MFA, OTP-verify and credential-saving steps that
     * follow.
     */
    var userName: String = ""
    var password: String = ""
    var bpNumber: String = ""
    private var loginBy = LOGIN_BY_APP

    /**
     * Each view model comes from this activity's ViewModelProvider, so every call to this method
     * returns the same instances for this activity.
     */
    override fun initViewModel() {
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        commViewModel = ViewModelProvider(this)[CommonViewModel::class.java]
        mfaAuthenticationViewModel = ViewModelProvider(this)[MFAViewModel::class.java]
        serviceViewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
        registrationViewModel = ViewModelProvider(this)[RegistrationViewModel::class.java]
    }

    private fun hitApiToUserbehaviours() {
    }

    private fun getC4cTicketNotesForValidatedAccounts(): String {
        return "Username: ".plus(userName).plus("; DateTime: ")
            .plus(SCMDateUtils.getZonedDateTimeString())
    }

    /**
     * Asks for a new partial-registration code, using an empty uuid when there is no partial data.
     * The reply arrives in optResendRegisterAsLiveData.
     */
    private fun generateOtp() {
        showLoader()
        registrationViewModel.resendOtp(mPartialRegistrationdData?.uuid ?: "")
    }

    private fun getGigyaAssertion() {
        showLoader()
        mfaAuthenticationViewModel.getGigyaAssertion(userName)
    }

    private fun getProvider() {
        showLoader()
        // Sends the current captcha-required flag with the provider request. The reply arrives in
        // phvNewMFAModelDataAsLiveData.
        mfaAuthenticationViewModel.getMFAProvider(userName, captchaValidationRequired)
    }

    /**
     * Requests an OTP for the current channel. The phone flag is true only when the channel type
     * equals PHONE_TYPE_MFA. The token arrives in phvTokenDataDataAsLiveData.
     */
    private fun hitApiToSendOtp() {
        showLoader()
        mfaAuthenticationViewModel.createOTPDE(
            gigyaAssertonData?.gigyaAssertion.clean(),
            gigyaAssertonData?.id.clean(),
            gigyaAssertonData?.type == GigyaAssertionData.PHONE_TYPE_MFA
        )

    }

    /**
     * The MFA version: checks the code the user typed against the token from createOTPDE for the
     * current channel.
     */
    private fun validateOtpApiCall() {
        showLoader()
        gigyaAssertonData?.let {
            loginViewModel.verifyOTPDE(
                remeberMeTFA, phvToken.clean(), otp, it,
                userName
            )
        }
    }

    /**
     * The partial-registration version. Success arrives in optValidateRegisterAsLiveData.
     */
    private fun validateOtpApiCall(otp: String) {
        showLoader()
        registrationViewModel.validateOTP(otp, mPartialRegistrationdData)
    }

    fun authenticateFingerPrint() {
        biometricController?.onTouchIdClick()
    }

    private fun validateFingerPrint(): Boolean {
        val enteredUsername = tilUsername?.getText()?.toString()?.trim()
        return if (enteredUsername.isNonEmptyString() &&
            PreferenceHelper.getString("com.pelnelio.scm.login_username").isNonEmptyString()
        ) {
            PreferenceHelper.getString("com.pelnelio.scm.login_username") == tilUsername?.getText()
                ?.toString()?.trim()
        } else {
            true
        }
    }

    private fun isCredentialsNotNull(): Boolean {
        return !PreferenceHelper.getString("com.pelnelio.scm.login_username").isBlank() &&
                !PreferenceHelper.getPasswordString("PASSWORD").isBlank()
    }

    /**
     * Builds a new controller tied to rlTouch on each call, replacing any earlier one, and wires
     * its callbacks into the login flow.
     */
    private fun initBiometric() {
        biometricController = BiometricPromptController(
            this,
            binding.content.rlTouch, object : BiometricCallbackListener {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // A biometric success starts a login in the same way a button tap does,
                    // through the maintenance check.
                    isBiometricAuthenticated = true
                    goingForLogin = true
                    callScheduleMaintenace()
                }

                override fun onAuthenticationError(errorCode: Int, message: CharSequence) {
                    // Any error turns touch login off and wipes the stored password. Codes 1 and 2
                    // also show their own dialog, and other codes fail silently.
                    PreferenceHelper.setPreference("TOUCH_ENABLE", false)
                    when (errorCode) {
                        1 -> {
                            SCMAlertDialog.showDialog(
                                getLabelText(R.string.ML_TouchIDError_NewAdded),
                                this@LoginActivity
                            )
                        }

                        2 -> {
                            SCMAlertDialog.showDialog(
                                getLabelText(R.string.ML_TouchIDError_Common),
                                this@LoginActivity
                            )
                        }
                    }
                    PreferenceHelper.setPasswordPreference("PASSWORD", "")
                }

                override fun onAuthenticationFailed() {
                    isBiometricAuthenticated = false
                }

                // Cancelling unticks the checkbox and restores its label, so the next tap starts
                // over.
                override fun biometricCanceled() {
                    isBiometricAuthenticated = false
                    binding.content.touchID.isChecked = false
                    binding.content.touchID.text =
                        getLabelText(R.string.ML_Login_With_TouchID)
                }
            }
        )
        biometricController?.initBiometric()
        biometricController?.handleBiometric()
    }

    private fun performOperationAfterFacebookSignIn(facebookUserData: FacebookUserData) {
        // The Facebook email is the username and the password is empty. The LOGIN_BY_FACEBOOK type
        // skips the empty-field checks.
        doLogin(facebookUserData.email, "", LOGIN_BY_FACEBOOK)
    }

    private fun performOperationAfterGoogleSignAccount(googleSignInAccount: GoogleSignInAccount) {
        // A missing Google email becomes "". doLogin still sends it, because LOGIN_BY_GOOGLE skips
        // the empty-field checks.
        doLogin(googleSignInAccount.email ?: "", "", LOGIN_BY_GOOGLE)
    }

    override fun onGlobalNotificationShown() {

    }

    override fun onGlobalNotificationClosed() {

    }

    private fun checkStoredPassword(): String {
        var password = ""
        if (tilPassword?.getText()?.toString()?.trim().isNonEmptyString()) {
            password = tilPassword?.getText()?.toString()?.trim().toString()
        } else if (PreferenceHelper.getPasswordString("PASSWORD")
                .isNonEmptyString()
        ) {
            password = PreferenceHelper.getPasswordString("PASSWORD")
        }
        return password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed first, so a re-registration result that arrives while the form is being built
        // still reaches the observer. Unregistered in onDestroy.
        EventBus.subscribe(EventBus.RE_REGISTRATION_SUCCESS, this, preferenceObserver)
        SCMUIUtils.changeStatusBarColor(this)

        // The binding must be inflated before any setup below, since nearly every step reads
        // binding.content.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(top = true, bottom = true, ime = true)
        setContentView(binding.root)

        binding.content.rlContainerLayout.handleEdgeToEdge(bottom = true, ime = true)

        if (SharedUser.isLoggedIn())
            onLogout()

        changeOldToNewUserName()

        // Paired with unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(stateChangeReceiver, IntentFilter("STATE_CHANGED"))
        init()
        lifecycleScope.launch(Dispatchers.IO) {
        }
        // setWidgetsReferences must come before goNextAfterScheduleMaintenanceCheck, because
        // checkIsRemembered writes into tilUsername.
        setWidgetsReferences()
        setUIText()
        setUpRecycleView()
        showBottomModuleList()
        setAccessibilityToViews()
        suspectLeak()
        checkForForceUpgrade()
        // The screen is set up right away, while a maintenance request goes out with goingForLogin
        // false, so its reply only updates the maintenance state.
        goNextAfterScheduleMaintenanceCheck()
        requestAPI("GET_MAINTENANCE_TAG")
        // The reCAPTCHA client is fetched in the background, and a LOG062 retry needs it.
        initializeRecaptchaClient()
        getScmAnalytics().logEvent("cta_button")
        // The partial-registration sheet is built once here. The MFA sheet is built fresh for each
        // provider reply.
        initializeOtpBottomSheetPartialReg()
    }

    /**
     * Runs on lifecycleScope. On success the client is kept; on failure only a log line is written
     * and the client stays null.
     */
    private fun initializeRecaptchaClient() {
        lifecycleScope.launch {
            Recaptcha.getClient(
                application,
                Utility.getResourceString(R.string.recaptcha_site_key)
            ).onSuccess {
                recaptchaClient = it
            }.onFailure {
                SLog.d("Captcha ", "Failled: ${it.message}")
            }
        }
    }

    private fun checkForForceUpgrade() {
        inappUpdate = InAppUpdate(this, 2)
        inappUpdate?.checkForAppUpdate()
    }

    private fun changeOldToNewUserName() {
        if (PreferenceHelper.getString("").isEmptyString())
            return
        SharedUser.saveLoginuserName(
            PreferenceHelper.getString("")
        )
        PreferenceHelper.setPreference("TOUCH_ENABLE", false)
        PreferenceHelper.removePreference("")
    }

    fun goNextAfterScheduleMaintenanceCheck() {
        // initBiometric comes before checkIsRemembered, because that method may open the prompt
        // through biometricController at once.
        initBiometric()

        touchIdClickListenerSetUp()
        setListenerOnWidgets()
        checkIsRemembered()
        // After an automatic logout, the session-expiry dialog is shown on top of the restored
        // form.
        if (isAutoLogout) {
            SCMAlertDialog.showDialog(
                "You have been automatically logged out after 30 minutes of inactivity.",
                this,
                "Session Expiration",
                positiveTitle = Utility.getLabelText(R.string.ML_Common_PopUP_Close)
            )
        }
    }

    /**
     * Undoes the receiver, the update listener and the event subscription set up in onCreate and
     * checkForForceUpgrade.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(stateChangeReceiver)
        inappUpdate?.unregisterInstallStateUpdListener()
        EventBus.unregister(EventBus.RE_REGISTRATION_SUCCESS, preferenceObserver)
    }

    override fun setObservers() {
        // A resend reply stores a non-empty new token on the partial data. The toast only shows
        // when the resend button set isResendOtp.
        registrationViewModel.optResendRegisterAsLiveData().observe(this, {
            hideLoader()
            it?.let {
                if (it.isNonEmptyString()) {
                    mPartialRegistrationdData?.token = it
                }
            }
            showResednMessage()
        })
        // A valid code hides the loader and closes the sheet if it is showing, and then the
        // partial-login and registration calls go out.
        registrationViewModel.optValidateRegisterAsLiveData().observe(this, {
            hideLoader()
            hitApiToPartialLogin()
            mBottomSheetForOtpPartialReg?.let {
                if (it.mBottomSheetDialog.isShowing) {
                    it.dismissDialog()
                }
            }
        })
        // The new default is saved locally, and the address list is requested again. The fresh
        // list no longer has an inactive default, so it goes on to processWithServiceAddress.
        serviceViewModel.getDefaultAccountDataAsLiveData().observe(this, {
            ServiceAddressHelper.clearDefaultServiceAddress()
            serviceAddress?.isDefaultAccount = true
            ServiceAddressHelper.saveAndUpdateDefaultServiceAccount(serviceAddress!!)
            requestAPI("GET_ACCOUNT_ADDRESS_TAG")
        })
        // Builds and opens the OTP sheet. With a single channel, the first channel is picked and
        // an OTP is sent without waiting for the user to choose.
        mfaAuthenticationViewModel.phvNewMFAModelDataAsLiveData.observe(this, {
            hideLoader()
            newMFAModel = it
            initializeOtpBottomSheet(it!!)
            openMFABottomShteetVew()
            if (newMFAModel?.isSingleChannel() == true) {
                gigyaAssertonData = newMFAModel?.getAllChannel()!![0]
                requestAPI("CreateOTPDE")
            }
        })
        // Stores the channel data and asks for an OTP on it straight away.
        mfaAuthenticationViewModel.gigyaAssertionDataAsLiveData.observe(this, {
            hideLoader()
            gigyaAssertonData = it
            requestAPI("CreateOTPDE")
        })
        // Stores the token that the no-argument validateOtpApiCall later sends, and switches the
        // sheet to its code-entry view.
        mfaAuthenticationViewModel.phvTokenDataDataAsLiveData.observe(this, {
            hideLoader()
            phvToken = it
            mBottomSheetForOtp?.gotLatestOtpView()
            showResednMessage()
        })
        loginViewModel.meterTypeData.observe(this, {
            hideLoader()
            performOperationAfterServiceAccountsSuccess()
        })
        // The customer number is saved first, because GET_ACCOUNT_ADDRESS_TAG reads it from
        // SharedUser. The co-app sync is sent at the same time.
        loginViewModel.bpNumber.observe(this, {
            SharedUser.setLoggedInBpNumber(it.clean())
            requestAPI("GET_ACCOUNT_ADDRESS_TAG")
            requestAPI("LOGIN_SYNC_COAPP_TAG")
        })
        // A successful login goes to performOperationAfterLoginSuccess, which decides between
        // partial registration, two-factor and the address chain.
        loginViewModel.loginDataAsLiveData.observe(this, {
            performOperationAfterLoginSuccess(it)
        })
        loginViewModel.serviceAddressListAsLiveData.observe(this, {
            hideLoader()
            listOfService = it!!
            if (listOfService.size > 0) {
                val inactiveDefaultAccount: ServiceAddress? =
                    listOfService.firstOrNull { it.isActive.not() && it.isDefaultAccount }
                // The popup only appears when the default account is inactive and there is another
                // active account to choose. Example: default A is inactive and B is active, so the
                // popup shows. If every account is inactive, the flow continues without it.
                if (inactiveDefaultAccount != null && listOfService.firstOrNull { it.isActive } != null) {
                    showPopupForDefaultAccount()
                } else {
                    processWithServiceAddress(listOfService)
                }
            } else {
                // An empty list stops the login here with a dialog.
                SCMAlertDialog.showDialog("No active account found for this user.", this)
            }
        })
        // The role-rights reply is the last step before navigation.
        splashViewModel.roleRightsAsLiveData.observe(this, {
            hideLoader()
            performOperationAfterServiceAccountsSuccess()
        })

        loginViewModel.IP.observe(this, {
        })

        // Maintenance is checked first. Only when none is running and a login was requested does
        // the stored attempt go on.
        splashViewModel.maintenanceData.observe(this, {
            hideLoader()
            checkForOngoingMaintenance()
            if (Utility.isOngoingMaintenance().not() && goingForLogin) {
                handleLoginAction()
            }
        })

        // One observer serves all six view models, so onLoginError has to tell failures apart by
        // requestTag.
        val errorObserver = Observer<ErrorObserver> { onLoginError(it) }
        loginViewModel.getErrorObserver().observe(this, errorObserver)
        splashViewModel.getErrorObserver().observe(this, errorObserver)
        outageViewModel.getErrorObserver().observe(this, errorObserver)
        mfaAuthenticationViewModel.getErrorObserver().observe(this, errorObserver)
        serviceViewModel.getErrorObserver().observe(this, errorObserver)
        registrationViewModel.getErrorObserver().observe(this, errorObserver)
    }

    /**
     * Three requests go out one after another without waiting for each other: the pending-guest
     * login, the partial-login detail and the registration post.
     */
    private fun hitApiToPartialLogin() {
        loginViewModel.callGuestPendingLogin(
            mPartialRegistrationdData?.email.clean()
        )
        loginViewModel.callPartialLoginDetail(
            mPartialRegistrationdData?.uuid.clean()
        )
        postRegistrationUser()
    }

    /**
     * Opens registration at its re-registration first step, with the legacy id and the
     * re-registration flag in the bundle.
     */
    fun callReRegisterActivity(legacyId: String) {
        val bundle = Bundle()
        bundle.putString(ReRegistrationStep1Fragment.EXTRA_legecy_Id, legacyId)
        bundle.putBoolean(ReRegistrationStep1Fragment.EXTRA_Is_Reregitration, true)
        startActivity(RegistrationActivity.createIntent(this, "RE_REG_STEP_ONE", bundle))
    }

    /**
     * Only uuid and primaryEmail come from the partial data. The other values are fixed flags or
     * empty strings. It is sent through registrationViewModel.
     */
    private fun postRegistrationUser() {
        val regRequest: HashMap<String, Any> = HashMap<String, Any>()
        regRequest["mobilAppFlag"] = "Y"
        regRequest["uuid"] = mPartialRegistrationdData?.uuid.clean()
        regRequest["action"] = "3"
        regRequest["customerNumber"] = ""
        regRequest["channel"] = "Mob"
        regRequest["mobileAppFlagUpdate"] = ""
        regRequest["myAccountFlag"] = "Y"
        regRequest["myAccountFlagUpdate"] = "Y"
        regRequest["primaryEmail"] = mPartialRegistrationdData?.email.clean()
        regRequest["primaryEmailUpdate"] = ""
        regRequest["primaryPhoneNumber"] = ""
        regRequest["primaryPhoneType"] = ""
        regRequest["primaryPhoneUpdate"] = ""
        regRequest["secondaryEmail"] = ""
        regRequest["secondaryEmailUpdate"] = ""
        regRequest["secondaryPhoneNumber"] = ""
        regRequest["secondaryPhoneType"] = ""
        regRequest["secondaryPhoneUpdate"] = ""
        regRequest["dateOfBirth"] = ""
        registrationViewModel.postRegistrationUser(regRequest, false)
    }

    private fun callApiToUpdateCDCEmail() {
        loginViewModel.updateCDCEmail()
    }

    private fun fetchUserAddresses() {
        requestAPI("GET_BP_NUMBER_TAG")
    }

    /**
     * Every login attempt passes through this request. It continues in the maintenanceData
     * observer, or in the GET_MAINTENANCE_TAG branch of onLoginError when the request fails.
     */
    fun callScheduleMaintenace() {
        showLoader()
        requestAPI("GET_MAINTENANCE_TAG")
    }

    private fun processWithServiceAddress(list: ArrayList<ServiceAddress>) {
        // The email-update request goes out when the logged-in user, or any of the addresses,
        // carries the email-mismatch flag. Either way, the role rights are then requested and a
        // login interaction and a behaviour event are recorded.
        if (SharedUser.getLogInUser()?.isEmailNotEqualCdcEmail == true)
            callApiToUpdateCDCEmail()
        else {
            if (list.any { it.isEmailNotEqual })
                callApiToUpdateCDCEmail()
        }
        requestAPI("GET_ROLE_RIGHTS")

        outageViewModel.submitUserIntraction(UserIntraction.Login.value)
        commViewModel.createUserBehaviourRequest(
            NewUBKeys.UserLoginSuccess.value,
            "",
            false,
            SharedUser.getLoggedInBPNumber(),
            true
        )
    }

    /**
     * Restarts the session timer, then routes the user. Users without two-factor who are not
     * migrated go to a deep-link target, the profile or the dashboard. Everyone else goes to the
     * two-factor screen.
     */
    private fun performOperationAfterServiceAccountsSuccess() {
        logR2Event("session_start")
        hideLoader()

        /*Start Sessiontimer*/
        GlobalAccess.getInstance()?.resetSessionTimer()
        val loginData = SharedUser.getLoginData()
        var moduleIdFromDeeplink: String? = null
        if (loginData?.loginCustomData?.twoFactorAuthenticate == false &&
            SharedUser.getLoginData()?.loginCustomData?.isMigratedUser == false
        ) {
            if (intent != null) {
                moduleIdFromDeeplink = intent.getStringExtra("extraModule_DE")
            }
            // These six deep-link module ids first need the user to pick an account from
            // listOfService, so they go through the account chooser.
            if (moduleIdFromDeeplink.isNonEmptyString() && (moduleIdFromDeeplink == "NOTIFICATION_PREFF" ||
                        moduleIdFromDeeplink == "PAY_BILL" || moduleIdFromDeeplink == "BILLING_HISTORY" || moduleIdFromDeeplink == "USAGE"
                        || moduleIdFromDeeplink == "BILLING_PAYMENT_ARRANGEMENT" || moduleIdFromDeeplink == "SERVICES")
            ) {
                Utility.showAccountSelectionForDeeplink(this, moduleIdFromDeeplink, listOfService)
            } else if (moduleIdFromDeeplink.isNonEmptyString() && moduleIdFromDeeplink == "OUTAGE_REPORT") {
                val bundle = Bundle()
                bundle.putString("extraModule_DE", moduleIdFromDeeplink)
                NavigationUtils.openSelectedModule(this, "OUTAGE_REPORT", bundle)
                // finishAffinity closes this screen and the activities below it in the task, so
                // Back does not return to the login.
                finishAffinity()
            } else if (moduleIdForInActiveAccount.isNonEmptyString() && moduleIdForInActiveAccount == "MY_PROFILE") {
                val bArgs = Bundle()
                bArgs.putString("extra_my_profile_MODULE_DE", moduleIdForInActiveAccount)
                NavigationUtils.openSelectedModule(this, "MY_PROFILE", bArgs)
                finishAffinity()
            } else {
                NavigationUtils.navigateToDashboard(this)
            }
        } else {
            // With two-factor or a migrated account, the two-factor screen opens only when the
            // logged-in user has a non-empty id.
            val loggedInUserData = SharedUser.getLogInUser()
            if (loggedInUserData?.id.isNonEmptyString()) {
                startActivity(
                    TwoFactorAuthenticationActivity.createIntent(
                        this,
                        SharedUser.getLogInUser()!!.id
                    )
                )
            }
        }
    }

    /**
     * Each callback feeds the MFA fields and then sends a request by tag: send and resend go to
     * CreateOTPDE, and submit goes to VerifyOTPDE.
     */
    private fun initializeOtpBottomSheet(mfaData: NewMFAModel) {
        mBottomSheetForOtp =
            BottomSheetDialogForOTPVerificationLogin(this, "Description", object : BottomSheetDialogCallbacks {
                override fun onResendOtp() {
                    isResendOtp = true
                    requestAPI("CreateOTPDE")
                }

                override fun onSubmit(otp: String, rememberMe: Boolean) {
                    this@LoginActivity.otp = otp
                    remeberMeTFA = rememberMe
                    requestAPI("VerifyOTPDE")
                }

                override fun onSelectedChannelForOTP(selectedChannel: GigyaAssertionData) {
                    gigyaAssertonData = selectedChannel
                }

                override fun onOTPExpire() {
                    mBottomSheetForOtp?.dismissDialog()
                }

                override fun onSendOtp(selectedChannel: GigyaAssertionData) {
                    // A first send clears isResendOtp, so the toast only follows codes sent with
                    // the resend button.
                    this@LoginActivity.isResendOtp = false
                    gigyaAssertonData = selectedChannel
                    requestAPI("CreateOTPDE")
                }

            }, mfaData)
    }

    /**
     * The partial-registration sheet has no channel choice. Resend goes to generateOtp and submit
     * goes to the registration OTP check.
     */
    private fun initializeOtpBottomSheetPartialReg() {
        mBottomSheetForOtpPartialReg =
            BottomSheetDialogForOTPVerification(this, "Description", object : BottomSheetDialogCallbacks {
                override fun onResendOtp() {
                    this@LoginActivity.isResendOtp = true
                    generateOtp()
                }

                override fun onSubmit(otp: String, rememberMe: Boolean) {
                    validateOtpApiCall(otp)
                }

                override fun onSelectedChannelForOTP(selectedChannel: GigyaAssertionData) {

                }

                override fun onOTPExpire() {
                    mBottomSheetForOtpPartialReg?.dismissDialog()
                }

                override fun onSendOtp(selectedChannel: GigyaAssertionData) {
                }

            })
    }

    fun openOtpViewPartialReg(email: String) {
        // The email is lowercased before the sheet shows it.
        mBottomSheetForOtpPartialReg?.updateEmailRegistration(email.lowercase())
        mBottomSheetForOtpPartialReg?.showDialog()
    }

    /**
     * The sheet cannot be dismissed by the user. It closes only through its own callbacks.
     */
    private fun openMFABottomShteetVew() {
        mBottomSheetForOtp?.updateTFAText()
        mBottomSheetForOtp?.setCancelable(false)
        mBottomSheetForOtp?.loginActivityChanges()
        openTFADialog()
        showResednMessage()

    }

    private fun openTFADialog() {
        mBottomSheetForOtp?.showDialog()
    }

    /**
     * Shows the toast at most once for each resend, because the flag is cleared right after.
     */
    private fun showResednMessage() {
        if (isResendOtp) {
            Toast.makeText(
                this,
                getLabelText(R.string.a_new_verification_code_has_been_sent_to_your_registered_contact_method),
                Toast.LENGTH_LONG
            ).show()
            isResendOtp = false
        }
    }

    override fun getAnalyticsScreenName(): String = "R2: Login"

    override fun showLoader() {
        SCMProgressDialog.showProgressDialog(this)
    }

    override fun hideLoader() {
        SCMProgressDialog.hideProgressDialog()
    }

    // Login Action Handling Start

    private fun handleLoginAction() {
        // Cleared first, so a later maintenance reply cannot start the same login again.
        goingForLogin = false
        // An empty password field means stored credentials are used, as after the fingerprint link
        // emptied the form. Otherwise the typed values are sent.
        if (tilPassword?.getText().toString().isEmptyString()) {
            preFilledLoginAction()
        } else {
            normalLoginAction()
        }
    }

    private fun normalLoginAction() {
        doLogin(tilUsername?.getText().toString(), tilPassword?.getText().toString(), LOGIN_BY_APP)
    }

    /**
     * && binds tighter than ||, so the result is true when both fields are filled. It is also true
     * when only the username is typed, a username and a password are stored, and the trimmed typed
     * username equals the stored one. Example: "a" typed with no password, and stored "a" plus a
     * password, gives true.
     */
    private fun hasValidCredentials(): Boolean {
        val lastSavedUsername = PreferenceHelper.getString("com.pelnelio.scm.login_username")
        val lastSavedPassword = PreferenceHelper.getPasswordString("PASSWORD")
        val enteredPassword = tilPassword?.getText()?.toString()?.trim()
        val enteredUsername = tilUsername?.getText()?.toString()?.trim()

        return ((enteredUsername.isNonEmptyString()) && (enteredPassword.isNonEmptyString())) ||
                (enteredUsername.isNonEmptyString() && enteredPassword.isEmptyString()) && (
                lastSavedUsername.isNonEmptyString() && lastSavedPassword.isNonEmptyString()) && (
                enteredUsername == lastSavedUsername)
    }

    private fun preFilledLoginAction() {
        doLogin(
            PreferenceHelper.getString("com.pelnelio.scm.login_username"),
            PreferenceHelper.getPasswordString("PASSWORD"),
            LOGIN_BY_APP
        )
    }

    /**
     * Runs the LOGIN action on lifecycleScope. Success or failure both set result to true, so the
     * next doLogin gets past the captcha check. Only success calls doLogin at once; failure shows
     * the error and waits for the next tap.
     */
    private fun executeLoginAction(username: String, password: String, loginBy: Int) {
        lifecycleScope.launch {
            val client = recaptchaClient ?: run {
                SCMAlertDialog.showDialog(Utility.genericErrorMessage, this@LoginActivity)
                return@launch
            }
            client.execute(RecaptchaAction.LOGIN)
                .onSuccess {
                    captchaValidationSuccess = true
                    captchaValidationResult = true
                    doLogin(username, password, loginBy)
                }
                .onFailure {
                    captchaValidationSuccess = false
                    captchaValidationResult = true
                    SCMAlertDialog.showDialog(it.message.clean(), this@LoginActivity)
                }
        }
    }

    // Login Action Handling End

    private fun showPopupForDefaultAccount() {
        // Offers only active accounts, each with its service account number as the option id.
        val options: ArrayList<OptionItemImpl> = ArrayList()
        listOfService.forEach {
            if (it.isActive) {
                val id = it.serviceAccountNumber.clean()
                val title = it.serviceAccountNumber.clean()
                val desc = StringBuilder()
                    .append("<b>")
                    .append(it)
                    .append("</b> <br>")
                    .append(title)
                    .append("</br>")
                    .toString()
                options.add(OptionItemImpl(id, desc))
            }
        }
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Your_current_default_account_is_inactive))
            .selectionFor(
                SelectionFor.DEFAULT_ACCOUNT
            )
            .buttonLabel(
                Utility.getLabelText(
                    R.string.ML_MakeDefault
                )
            )
            .buttonCancelLabel(Utility.getLabelText(R.string.ML_CANCEL))
            .setOtherCallBack(object : SingleChoiceItemSelectionOtherListener {
                // Choosing the other option records the module id and continues without changing
                // the default account.
                override fun onOtherItemSelected(moduleId: String) {
                    moduleIdForInActiveAccount = moduleId
                    processWithServiceAddress(listOfService)
                }
            })
            .singleChoice(options, object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(optionItem: OptionItem) {

                    // An option with an empty id continues with the list unchanged. Otherwise the
                    // selected account becomes the default, and the default-account observer
                    // carries on.
                    if (optionItem.getOptionId().isNonEmptyString()) {
                        showLoader()
                        serviceAddress = listOfService.firstOrNull {
                            it.serviceAccountNumber.equals(
                                optionItem.getOptionId(),
                                true
                            )
                        }
                        serviceViewModel.setAsDefaultAccount(
                            optionItem.getOptionId(),
                            SharedUser.getLogInUser()?.id.toString()
                        )
                    } else {
                        processWithServiceAddress(listOfService)
                    }
                }
            }).show(supportFragmentManager)
    }

    override fun onResume() {
        // While a session exists, the first resume leaves it alone and every later resume clears
        // the login details. isFirstResume only changes in this branch.
        if (SharedUser.isLoggedIn()) {
            if (!isFirstResume) {
                SharedUser.clearLoginDetails()
            }
            isFirstResume = false
        }
        // Field errors are cleared on each return to the screen.
        clearValidationsErrors()
        super.onResume()
        inappUpdate?.checkNewAppVersionState()
        SCMUIUtils.changeStatusBarColorToGivenColor(this, Color.parseColor(SCMUIUtils.getThemeColor()))
    }

    /**
     * The loader is hidden for every failure before it branches. A request tagged IPIFY_TAG is
     * ignored.
     */
    private fun onLoginError(errorDetail: ErrorObserver) {
        logHttpError(errorDetail)
        hideLoader()

        if (errorDetail.requestTag == "IPIFY_TAG") {
            return
        }

        when (errorDetail.errorCode) {
            105 -> {
                // Code 105 shows the no-connection dialog.
                showNoConnectionDialog(null)
            }
            106 -> {
                // Code 106 shows a lasting snackbar whose action opens the Play Store.
                SCMSnackBar.showSnackBar(
                    this,
                    errorDetail.message,
                    Snackbar.LENGTH_INDEFINITE,
                    Utility.getResourceString(R.string.update),
                    View.OnClickListener { Utility.openPlayStore(this) }
                )
            }
            102, 103 -> {
                // Codes 102 and 103 show a lasting snackbar whose retry action sends the same
                // request tag again.
                SCMSnackBar.showSnackBar(
                    this,
                    errorDetail.message,
                    Snackbar.LENGTH_INDEFINITE,
                    Utility.getResourceString(R.string.retry),
                    View.OnClickListener { requestAPI(errorDetail.requestTag!!) }
                )
            }
            else -> {
                // When the customer-number or address request fails, a trace request goes out, and
                // the error dialog still shows.
                if (errorDetail.requestTag == "GET_BP_NUMBER_TAG" || errorDetail.requestTag == "GET_ACCOUNT_ADDRESS_TAG") {
                    requestAPI("LOGIN_ISSUE_TRACE_TAG")
                }
                // A role-rights failure still finishes the login, and the dialog check below skips
                // it.
                if (errorDetail.requestTag == "GET_ROLE_RIGHTS") {
                    performOperationAfterServiceAccountsSuccess()
                }
                var showErrorMessage = false
                if (errorDetail.requestTag == "GET_METER_TYPE_TAG") {
                    performOperationAfterServiceAccountsSuccess()
                } else if (errorDetail.requestTag == "LOGIN_AUTH_TAG") {
                    if (errorDetail.loginErrorCode.equals("LOG062", true)) {
                        // LOG062 turns on the captcha check. The error dialog still shows, and the
                        // user's next login runs reCAPTCHA first.
                        captchaValidationRequired = true
                        captchaValidationResult = false
                    } else if (errorDetail.loginErrorCode.equals("LOG068", true)) {
                        // LOG068 starts the MFA flow. The flag set next stops the error dialog,
                        // despite its name.
                        openTFAFlow()
                        showErrorMessage = true
                    } else {
                        // Any other login failure empties the password field and, when the touch
                        // box is ticked, resets the biometric flag so the next attempt needs a new
                        // prompt.
                        if (binding.content.touchID.isChecked) {
                            isBiometricAuthenticated = false
                        }
                        tilPassword?.setText("")

                        hitApiToUserbehaviours()
                    }
                }
                if (errorDetail.requestTag == "GET_MAINTENANCE_TAG") {
                    // A failed maintenance check does not block the login: a pending attempt goes
                    // ahead and no dialog is shown.
                    if (goingForLogin)
                        handleLoginAction()
                    return
                }
                else {
                    if (!showErrorMessage && !errorDetail.requestTag.equals("GET_ROLE_RIGHTS", false))
                        SCMAlertDialog.showDialog(errorDetail.message, this)
                }
            }
        }
    }

    /**
     * The provider request leads to the MFA sheet through phvNewMFAModelDataAsLiveData.
     */
    private fun openTFAFlow() {
        requestAPI("MFA_CHANNEL_PROVIDER_TAG")
    }

    fun performOperationAfterLoginSuccess(loginData: LoginData) {
        hideLoader()
        // A partial registration stops here and opens the OTP sheet for that email. No credentials
        // or login data are saved.
        if (loginData.isPartialRegistration) {
            mPartialRegistrationdData = loginData.partialRegistrationdData
            openOtpViewPartialReg(mPartialRegistrationdData?.email.clean())
            return
        }
        // Touch login plus a ticked box saves the username and password. Remember-me alone saves
        // only the username. Otherwise the saved credentials are cleared.
        PreferenceHelper.setPreference("REMEMBERME", binding.content.cbRememberMe.isChecked)
        if (isBiometricAuthenticated && binding.content.touchID.isChecked) {
            PreferenceHelper.setPreference("TOUCH_ENABLE", true)
            SharedUser.saveLoginuserName(userName)
            SharedUser.savePassword(password)
        } else if (binding.content.cbRememberMe.isChecked) {
            SharedUser.saveLoginuserName(userName)
        } else {
            SharedUser.clearLoginCredentials()
        }

        SharedUser.saveLoginData(loginData)
        val loggedInPUserDataDE = SharedUser.getLoginData()
        // Users without two-factor who are not migrated go on to the customer-number and address
        // chain. Others go straight to routing, which sends them to the two-factor screen.
        if (loggedInPUserDataDE?.loginCustomData?.twoFactorAuthenticate == false &&
            SharedUser.getLoginData()?.loginCustomData?.isMigratedUser == false
        ) {
            fetchUserAddresses()
        } else performOperationAfterServiceAccountsSuccess()
    }

    private fun doFacebookLogin() {
    }

    private fun doGoogleLogin() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // An authorized two-factor result marks two-factor as done in the stored login data and
        // starts the address chain.
        if (requestCode == RC_2FA && resultCode == Activity.RESULT_OK) {
            if (TwoFactorAuthenticationActivity.isAuthorized(data)) {
                SharedUser.getLoginData()?.loginCustomData?.twoFactorAuthenticate = true
                is2FAResult = true
                fetchUserAddresses()
                is2FAResult = false
            }
        } else if (requestCode == InAppUpdate.REQ_CODE_VERSION_UPDATE && resultCode != Activity.RESULT_OK) {
            inappUpdate?.unregisterInstallStateUpdListener()
        }
    }

    /**
     * Removes both the error text and the error space from both fields.
     */
    private fun clearValidationsErrors() {
        tilUsername?.getInputTextLayout()?.setError(null)
        tilUsername?.getInputTextLayout()?.setErrorEnabled(false)
        tilPassword?.getInputTextLayout()?.setError(null)
        tilPassword?.getInputTextLayout()?.setErrorEnabled(false)
    }
}
