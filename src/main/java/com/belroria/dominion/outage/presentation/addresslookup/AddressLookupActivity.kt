/*
 * Runs a login screen that takes an account or phone number and a PIN, checks their lengths as the
 * user types and passes them to the injected presenter when the user continues. The presenter
 * reports back through the view callbacks: showLoading and hideLoading, then onAddressesResponse
 * on success, onLoginFailed or getAddressError otherwise. All screen text and error strings come
 * from remote config, and onResume attaches this activity to the presenter before calling
 * presenter.resume. On success the activity opens the address confirmation screen for a result,
 * and an OK result there also closes this screen with OK.
 */
package com.belroria.dominion.outage.presentation.addresslookup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.gallara.mobileapp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.LoginResponse
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.http.HostSelectionInterceptor
import com.belroria.dominion.outage.presentation.model.AddressLookup
import com.belroria.dominion.outage.presentation.model.AuthCredentials
import com.belroria.dominion.outage.presentation.model.ModalContent
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AddressLookupActivity : BaseActivity(), AddressLookupView, AlertModalListener {
    companion object {
        /**
         * Intent extra keys for the credentials object and the address list put into the
         * confirmation screen's intent by moveToNextScreen.
         */
        const val AUTH_CREDENTIALS = "AUTH_CREDENTIALS"
        const val ADDRESS_KEY = "addressKey"
        private const val PIN_MIN_LENGTH = 5
        private const val PHONE_MIN_LENGTH = 10

        /**
         * Request code for the confirmation screen, so onActivityResult can tell its result apart
         * from others.
         */
        private const val REQUEST_EXIT = 1705
    }

    @Inject lateinit var presenter: AddressLookupPresenter
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var mRemoteConfig: RemoteConfig
    /**
     * Read through ConfigDelegate, which asks remote config again on every access, so each use of
     * mAddressLookup fetches the object anew.
     */
    private val mAddressLookup: AddressLookup by ConfigDelegate()

    @Inject
    lateinit var mSharedPreferences: SharedPreferences

    /**
     * Order matters here: the watchers and listeners are added first, then onRemoteConfigFetch
     * sets the texts and error strings. After that the checkbox tint and button state are set
     * once, because their listeners only react to later changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(com.gallara.oneapp.R.layout.activity_address_lookup)
        val toolbar = findViewById<CollapsingAppbarLayout>(R.id.app_bar_layout).findViewById(R.id.toolbar) as Toolbar
        this.setSupportActionBar(toolbar)

        val txtPhone = findViewById<TextInputEditText>(R.id.txtPhone)
        val txtKeyPwd = findViewById<TextInputEditText>(R.id.txtKeyPwd)

        txtPhone.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // For example, 9 characters in the phone field shows the error and 10 clears it.
                // The button state is then recomputed from both fields.
                if (txtPhone.text!!.length < PHONE_MIN_LENGTH) {
                    findViewById<TextInputLayout>(R.id.txtPhoneContainer).error = invalidPhoneString
                } else {
                    findViewById<TextInputLayout>(R.id.txtPhoneContainer).error = null
                }

                enableLoginButton()
            }
        })

        txtKeyPwd.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (txtKeyPwd.text!!.length < PIN_MIN_LENGTH) {
                    findViewById<TextInputLayout>(R.id.txtKeyPwdContainer).error = invalidPinString
                } else {
                    findViewById<TextInputLayout>(R.id.txtKeyPwdContainer).error = null
                }

                enableLoginButton()
            }
        })

        // Acts only on the Enter key's non-down event, or a null event, so one press logs in once
        // and not on both down and up. It returns false so the event still reaches the field.
        findViewById<TextInputEditText>(R.id.txtKeyPwd).setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                (event == null || event.action != KeyEvent.ACTION_DOWN)) {
                if (shouldEnableLoginButton()) {
                    doLogin()
                }
            }

            false
        }

        // enableLoginButton disables this frame while either field is too short, so taps on it do
        // nothing until both lengths are met.
        findViewById<FrameLayout>(R.id.btnContinue).setOnClickListener {
            doLogin()
        }

        onRemoteConfigFetch()

        findViewById<CheckBox>(R.id.keepMeLoggedIn).setOnCheckedChangeListener { _, _ ->
            handleCheckLayout()
        }
        // Applies the tint for the checkbox's starting state, since the change listener fires only
        // when the user toggles it.
        handleCheckLayout()

        enableLoginButton()
    }

    override fun onResume() {
        super.onResume()
        // Attaches this activity to the presenter on each resume so that presenter callbacks reach
        // the current instance.
        presenter.view = this
        presenter.resume()
    }

    /**
     * Only the toolbar's home (up) item is handled here, by finishing this screen; every other
     * item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item == null || item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }

        finish()
        return true
    }

    override fun initializeInjector() {
        this.outageComponent.inject(this)
    }

    private fun shouldEnableLoginButton(): Boolean {
        // Requires at least the minimum lengths, 10 and 5, matching the field errors, which only
        // check for too few characters.
        if (findViewById<TextInputEditText>(R.id.txtPhone).text!!.length >= PHONE_MIN_LENGTH
            && findViewById<TextInputEditText>(R.id.txtKeyPwd).text!!.length >= PIN_MIN_LENGTH) {
            return  true
        }

        return false
    }

    /**
     * Toggles both the frame and its label, so the label is shown as disabled along with the
     * button.
     */
    private fun enableLoginButton() {
        if (shouldEnableLoginButton()) {
            findViewById<FrameLayout>(R.id.btnContinue).isEnabled = true
            findViewById<TextView>(R.id.lblContinue).isEnabled = true
        } else {
            findViewById<FrameLayout>(R.id.btnContinue).isEnabled = false
            findViewById<TextView>(R.id.lblContinue).isEnabled = false
        }
    }

    /**
     * Filled by onRemoteConfigFetch from remote config and shown by the text watchers as field
     * errors.
     */
    var invalidPhoneString: String = ""
    var invalidPinString: String = ""

    /**
     * Builds the credentials from the login response's access token and expiry plus the fields'
     * current text and checkbox state. The addresses are copied into an ArrayList because the
     * intent extra needs a concrete serializable list type.
     */
    private fun moveToNextScreen(addresses: List<AddressOutage>, loginResponse: LoginResponse) {
        // Go to the address confirmation screen
        val token = loginResponse.accessToken
        val seconds = loginResponse.expiresIn
        val phoneNumber = findViewById<TextInputEditText>(R.id.txtPhone).text.toString()
        val pin = findViewById<TextInputEditText>(R.id.txtKeyPwd).text.toString()
        val keepMeLoggedIn = findViewById<CheckBox>(R.id.keepMeLoggedIn).isChecked
        val authCredentials = AuthCredentials(token, seconds, phoneNumber, pin, keepMeLoggedIn)
        val intent = Intent(this, ConfirmAddressLookupActivity::class.java)
        intent.putExtra(AUTH_CREDENTIALS, authCredentials)
        intent.putExtra(ADDRESS_KEY, ArrayList(addresses))
        startActivityForResult(intent, REQUEST_EXIT)
        overridePendingTransition(com.gallara.oneapp.R.anim.slide_in_right,
            com.gallara.oneapp.R.anim.slide_out_left)
    }

    /**
     * Set true by showLoading and false by hideLoading. doLogin returns early while it is set, so
     * the button, Enter and the modal's retry cannot start a second login.
     */
    private var mIsLoading = false
    private fun doLogin() {
        if(mIsLoading) return
        val error = findViewById<View>(R.id.errorMessageContainer)
        // Hides the error banner from a previous failed attempt before the new request.
        error.setVisibility(View.GONE)

        val phoneNumber = findViewById<TextInputEditText>(R.id.txtPhone).text.toString()
        val pin = findViewById<TextInputEditText>(R.id.txtKeyPwd).text.toString()
        val keepMeLoggedIn = findViewById<CheckBox>(R.id.keepMeLoggedIn).isChecked

        presenter.login(phoneNumber, pin, keepMeLoggedIn)
    }

    override fun showLoading() {
        mIsLoading = true
        findViewById<ProgressBar>(R.id.spinner).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mIsLoading = false
        findViewById<ProgressBar>(R.id.spinner).visibility = View.GONE
    }

    /**
     * Builds a two-button horizontal modal from the remote-config error texts, with this activity
     * as its listener: the primary option retries the login and the secondary goes home. The modal
     * body is also logged to analytics.
     */
    override fun getAddressError() {
        val content =
            ModalContent(mAddressLookup.responseError,
                mAddressLookup.responseErrorDescription,
                mAddressLookup.responseErrorButton,
                mAddressLookup.responseErrorButton2,
                ModalContent.Orientation.Horizontal)
        val alertModal = AlertModalFragment.newInstance(content)
        alertModal.listenerView = this
        alertModal.show(supportFragmentManager.beginTransaction(), "dialog")
        analytics.logError(content.body, "addressLookup", "Address Lookup")
    }

    override fun onSecondaryOptionPressed() {
        //go to main Menu
        goToHome()
    }

    private fun goToHome() {
        val intent = Intent(this, HomeScreenActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing home screen in the task is brought forward
        // with the activities above it, this one included, removed, instead of a new copy being
        // made.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    override fun onPrimaryOptionPressed() {
        //retry login
        doLogin()
    }

    override fun onAddressesResponse(addresses: List<AddressOutage>, loginResponse: LoginResponse) {
        moveToNextScreen(addresses, loginResponse)
    }

    /**
     * An empty error string leaves the description label's current text unchanged; only the banner
     * is made visible.
     */
    override fun onLoginFailed(error: String) {
        val errorMessageContainer = findViewById<View>(R.id.errorMessageContainer)
        errorMessageContainer.setVisibility(View.VISIBLE)

        if(error.isNotEmpty()) {
            findViewById<TextView>(R.id.lblLoginErrorDescription).text = error
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the confirmation screen closes this one and passes OK on to its
        // caller; returning from it any other way keeps this login screen open.
        if(requestCode == REQUEST_EXIT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @Inject
    lateinit var mHostSelectionInterceptor: HostSelectionInterceptor

    /**
     * Takes the values we want out of remote config and populates the view with them.
     */
    @SuppressLint("SetTextI18n", "WrongConstant")
    private fun onRemoteConfigFetch() {
        // The placeholder comes from its own remote-config key, separate from the addressLookup
        // object used for the other texts.
        findViewById<TextInputEditText>(R.id.txtPhone).hint =
            mRemoteConfig.getString("accountIdPlaceholder")

        // Title and description
        findViewById<CollapsingAppbarLayout>(R.id.app_bar_layout).setTitle(mAddressLookup.title)
        findViewById<TextView>(R.id.lblScreenDescription).text = mAddressLookup.description

        findViewById<TextView>(R.id.lblPhone).text = mAddressLookup.accountNumberHint
        findViewById<TextView>(R.id.lblSSN).text = mAddressLookup.pinHint
        findViewById<CheckBox>(R.id.keepMeLoggedIn).text = mAddressLookup.keepMeLoggedInDescription
        findViewById<TextView>(R.id.lblContinue).text = mAddressLookup.button

        // These must be set before the watchers show field errors; onCreate calls this method
        // before any text can be typed.
        invalidPhoneString = mAddressLookup.accountNumberError
        invalidPinString = mAddressLookup.pinError
    }

    /**
     * Colours the checkbox by its checked state: one colour when checked, another when unchecked.
     */
    private fun handleCheckLayout() {
        if (findViewById<CheckBox>(R.id.keepMeLoggedIn).isChecked) {
            findViewById<CheckBox>(R.id.keepMeLoggedIn).buttonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, com.belroria.sharedstyles.R.color.dominionBlue))
        } else {
            findViewById<CheckBox>(R.id.keepMeLoggedIn).buttonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, com.belroria.sharedstyles.R.color.darkGrayBlue))
        }
    }

    /**
     * Gives no caching, so remote-config values that change while the activity is open are seen on
     * the next read.
     */
    private inner class ConfigDelegate : ReadOnlyProperty<AddressLookupActivity, AddressLookup> {
        override fun getValue(thisRef: AddressLookupActivity, property: KProperty<*>): AddressLookup {
            // Maps the remote-config entry under the key "addressLookup" to an AddressLookup
            // object.
            return mRemoteConfig.getObject("addressLookup", AddressLookup::class.java)
        }
    }
}
