/*
 * Drives an onboarding login screen. It fills labels, hints and error strings from a remote-config
 * object read under the "onboarding3" key. It checks phone and PIN lengths as the user types and
 * hands the credentials to an injected presenter. The presenter calls back through the view
 * methods to toggle a loading flag and spinner, and to report success, failure or a list of
 * addresses; these results go to the host context, which is cast to WelcomeListener in onAttach.
 * The injected fields must be set before onViewCreated reads the remote config, and onAttach must
 * run before any click or resume uses the listener.
 */
package com.belroria.dominion.outage.presentation.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallara.oneapp.R
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.remoteconfig.OnBoarding3
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor
import com.belroria.dominion.outage.presentation.model.ModalContent
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

/**
 * Login screen.
 */
class LoginFragment : BaseFragment(), LoginView, AlertModalListener{
    /**
     * Each getter looks the view up again on every access through requireView, so it throws if
     * used before onCreateView returns or after the view is destroyed; only spinner uses view?.
     * and tolerates a missing view.
     */
    private val txtPhone: EditText get() = requireView().findViewById(R.id.txtPhone)
    private val txtPhoneContainer: TextInputLayout get() = requireView().findViewById(R.id.txtPhoneContainer)
    private val txtKeyPwd: EditText get() = requireView().findViewById(R.id.txtKeyPwd)
    private val txtKeyPwdContainer: TextInputLayout get() = requireView().findViewById(R.id.txtKeyPwdContainer)
    private val btnContinue: TextView get() = requireView().findViewById(R.id.btnContinue)
    private val keepMeLoggedIn: CompoundButton get() = requireView().findViewById(R.id.keepMeLoggedIn)
    private val btnSkip: TextView get() = requireView().findViewById(R.id.btnSkip)
    private val lblScreenDescription: TextView get() = requireView().findViewById(R.id.lblScreenDescription)
    private val lblPhone: TextView get() = requireView().findViewById(R.id.lblPhone)
    private val lblSSN: TextView get() = requireView().findViewById(R.id.lblSSN)
    private val spinner: View? get() = view?.findViewById(R.id.spinner)

    companion object {
        // Lengths count the raw characters of the field text with no check on what they are, so
        // any 10 characters satisfy the phone rule.
        private const val PHONE_MIN_LENGTH = 10
        private const val PIN_MIN_LENGTH = 5
    }

    private lateinit var welcomeListener: WelcomeListener
    /**
     * Set by showLoading and cleared by hideLoading; doLogin returns early while it is true, so a
     * second Enter or tap does not start a second request.
     */
    private var mIsLoading = false
    /**
     * An analytics object that can be used to track analytics for this class.
     */
    @Inject
    lateinit var analytics: Analytics

    /**
     * A presenter that implements the interaction between view and model.
     */
    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * Copied from the remote config in onRemoteConfigFetch and later used by the field watchers
     * and the failure modal.
     */
    private var invalidPhoneString = ""
    private var invalidPinString = ""
    private var loginResponseErrorTitle = ""
    private var loginResponseErrorButton = ""
    private var responseErrorButton2 = ""
    private var responseErrorDescription = ""

    /**
     * A remote config object that can be used to retrieve remote configuration.
     */
    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    /**
     * A Shared Preferences class that can be used for app specific configuration.
     */
    @Inject
    lateinit var mSharedPreferences: SharedPreferences

    /**
     * An interceptor object that will assist in user environment configuration.
     */
    @Inject
    lateinit var mHostSelectionInterceptor: HostSelectionInterceptor

    /**
     * A Dialog View.
     */
    lateinit var mDialogView: AlertModalFragment

    /**
     * Read from remote config on first access and then cached for this fragment instance, so later
     * config changes are not seen by it; the first access happens in onViewCreated, and onResume
     * reads its title.
     */
    private val addressLookupConfig: OnBoarding3 by lazy {
        return@lazy mRemoteConfig.getObject("onboarding3", OnBoarding3::class.java)
    }


    /**
     * Inflates the layout for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * When the view is created, we setup listeners on our UI to handle make the UI interactive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the watchers are attached, so invalidPhoneString and invalidPinString
        // already hold the configured text when the first field error appears.
        onRemoteConfigFetch()

        txtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Example: with 9 characters typed the container shows invalidPhoneString; at the
                // 10th character the error is set to null, which removes the message.
                if (txtPhone?.text!!.length < PHONE_MIN_LENGTH) {
                    txtPhoneContainer.error = invalidPhoneString
                } else {
                    txtPhoneContainer.error = null
                }
                // Re-evaluated after every edit of either field, so the button state reflects both
                // fields together.
                enableLoginButton()
            }
        })

        txtKeyPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (txtKeyPwd?.text!!.length < PIN_MIN_LENGTH) {
                    txtKeyPwdContainer.error = invalidPinString
                } else {
                    txtKeyPwdContainer.error = null
                }
                enableLoginButton()
            }
        })

        // Login is triggered on the non-down Enter event, so one press starts at most one login,
        // and only when both minimum lengths are met.
        txtKeyPwd.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keycode: Int, event: KeyEvent?): Boolean {
                // "Enter" key that is not a key-down event (or has no event)
                if (keycode == KeyEvent.KEYCODE_ENTER && (event == null || event.action != KeyEvent.ACTION_DOWN)) {
                    // Perform action on key press
                    if (shouldEnableLoginButton()) {
                        doLogin()
                    }
                }

                // Returning false leaves the key event to the field's default handling as well.
                return false
            }
        })

        btnContinue.setOnClickListener {
            analytics.logEvent("login_continue", "Continue")
            // The click logs the analytics event first, then goes through doLogin, which skips the
            // request while one is in progress.
            doLogin()
        }

        keepMeLoggedIn.setOnClickListener {
            // This only logs the event; the checkbox state is read later, when doLogin builds the
            // request.
            analytics.logEvent("login_keep_me_logged_in", "Keep Me Logged In")
        }

        btnSkip.setOnClickListener {
            welcomeListener.skipOnboarding()
        }
    }

    override fun onResume() {
        super.onResume()

        // The view is attached to the presenter on every resume, before resume() runs, so
        // presenter callbacks reach this instance.
        presenter.view = this
        presenter.resume()
        welcomeListener.setState(State.Login(addressLookupConfig.title))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host context does not implement WelcomeListener;
        // because the field is lateinit, it must be set here before any resume or click uses it.
        welcomeListener = context as WelcomeListener
    }

    /**
     * Injects the dependencies for the component.
     */
    override fun injectDependencies() {
        outageComponent.inject(this)
    }

    /**
     * True from the minimum lengths on, 10 phone characters and 5 PIN characters, matching the
     * field errors.
     */
    private fun shouldEnableLoginButton() =
        txtPhone?.text!!.length >= PHONE_MIN_LENGTH
                && txtKeyPwd?.text!!.length >= PIN_MIN_LENGTH

    /**
     * Alpha is raised to 1.0 when the button is enabled and is left unchanged when it is disabled.
     */
    private fun enableLoginButton() {
        if (shouldEnableLoginButton()) {
            btnContinue.alpha = 1.0f
            btnContinue.isEnabled = true
        } else {
            btnContinue.isEnabled = false
        }
    }

    private fun moveToNextScren() {
        welcomeListener.onMoveToNextScreen(2)
    }

    /**
     * Logins into the app using the login screen.
     */
    private fun doLogin() {
        // A login request is already in progress
        if (mIsLoading) {
            return
        }

        // The raw text is sent without trimming, together with the checkbox state read at the
        // moment of the call.
        val phone = txtPhone.text.toString()
        val pin = txtKeyPwd.text.toString()
        val keepLoggedIn = keepMeLoggedIn.isChecked
        presenter.login(phone, pin, keepLoggedIn)
    }

    private fun onRemoteConfigFetch() {
        lblScreenDescription.text = addressLookupConfig.description
        lblPhone.text = addressLookupConfig.accountNumberHint
        // Unlike the other texts, the phone placeholder is a top-level remote config string rather
        // than a field of the onboarding3 object.
        txtPhone.hint = mRemoteConfig.getString("accountIdPlaceholder")
        lblSSN.text = addressLookupConfig.pinHint
        keepMeLoggedIn.text = addressLookupConfig.keepMeLoggedInDescriptionLabel
        btnContinue.text = addressLookupConfig.button
        btnSkip.text = addressLookupConfig.skip
        invalidPhoneString = addressLookupConfig.accountNumberError
        invalidPinString = addressLookupConfig.pinError
        loginResponseErrorTitle = addressLookupConfig.responseError
        loginResponseErrorButton = addressLookupConfig.responseErrorButton
        responseErrorButton2 = addressLookupConfig.responseErrorButton2
        responseErrorDescription = addressLookupConfig.responseErrorDescription
    }

    override fun showLoading() {
        // The spinner is reached through a null-safe call, so if the view is gone only the flag
        // changes.
        mIsLoading = true
        spinner?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mIsLoading = false
        spinner?.visibility = View.GONE
    }

    override fun onLoginFailed(errorMessage: String) {
        // Each failure builds a new modal and replaces mDialogView, so onPrimaryOptionPressed
        // dismisses only the most recent one; the title and both buttons come from config, and the
        // message comes from the argument.
        mDialogView =
            AlertModalFragment.newInstance(
                ModalContent(
                    loginResponseErrorTitle,
                    errorMessage,
                    loginResponseErrorButton,
                    responseErrorButton2,
                    ModalContent.Orientation.Vertical
                )
            )
        mDialogView.listenerView = this
        // fragmentManager can be null while the fragment is detached; in that case no dialog is
        // shown, but the error is still logged below.
        fragmentManager?.beginTransaction()?.let {
            mDialogView.show(it, "dialog")
        }
        analytics.logError(errorMessage, "loginError", "Onboarding: Login")
    }

    override fun getAddressError() {
        // Address errors reuse the login failure modal, with the configured description as its
        // message.
        onLoginFailed(responseErrorDescription)
    }

    override fun onLoginSuccess(){
        moveToNextScren()
    }

    /**
     * Called when the user presses the primary option in the modal.
     */
    override fun onPrimaryOptionPressed() {
        // mDialogView is lateinit and set only in onLoginFailed; the modal calls back here because
        // listenerView was set to this fragment.
        mDialogView.dismiss()
    }

    /**
     * Called when the user presses the secondary option in the modal.
     */
    override fun onSecondaryOptionPressed() {
        // The secondary option hands control to the host's skip flow and does not dismiss
        // mDialogView here.
        welcomeListener.skipOnboarding()
    }

    override fun onAddressesResponse(addresses: List<AddressOutage>) {
        // The addresses returned by the presenter are forwarded unchanged to the host's address
        // screen.
        welcomeListener.moveToAddressScreen(addresses)
    }
}
