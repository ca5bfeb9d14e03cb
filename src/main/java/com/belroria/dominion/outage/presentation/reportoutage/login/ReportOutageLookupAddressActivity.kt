/*
 * Runs the report-outage sign-in screen, where the user enters a phone or account number and a
 * PIN, and the presenter looks up their addresses. onCreate reads the screen text from remote
 * config and wires text watchers, the Enter key and the Continue button, all of which feed
 * doLogin. The presenter is attached in onResume and reports back through onAddressResponse,
 * onLoginFailed or onAddressError. A success opens the confirm-address screen with the addresses.
 * An address error shows a modal whose buttons either retry the login or return home.
 */
package com.belroria.dominion.outage.presentation.reportoutage.login

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.gallara.oneapp.R
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.DownedPowerLines
import com.belroria.dominion.outage.domain.ReportOutageConfirmAddress
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.model.ModalContent
import com.belroria.dominion.outage.presentation.model.ReportOutageAddressLookup
import com.belroria.dominion.outage.presentation.reportoutage.confirmaddress.ReportOutageConfirmAddressActivity
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesHelpView
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesText

import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.belroria.dominion.outage.presentation.ui.HelpView
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

/**
 * Minimum character count for the phone or account field. Fewer characters shows the field error
 * and keeps Continue disabled. Characters are counted, not digits.
 */
private const val PHONE_MIN_LENGTH = 10

/**
 * Minimum PIN length, checked the same way as the phone length.
 */
private const val PIN_MIN_LENGTH = 5

/**
 *  The class that initializes the UI for the report outage login screen.
 *
 *  @property analytics The shared instance of Analytics.
 *  @property mRemoteConfig The shared instance of RemoteConfig.
 *  @property presenter The shared reference to the report outage login address presenter.
 *
 *  @property invalidPhoneString String indicating an invalid phone number and/or account id was provided.
 *  @property invalidPinString	String indicating an invalid (or blank) PIN was provided.
 */
class ReportOutageLookupAddressActivity : BaseActivity(), ReportOutageLookupAddressView, AlertModalListener {
    /**
     * Each view property calls findViewById on every access rather than caching, so these may only
     * be read after setContentView in onCreate.
     */
    private val app_bar_layout: View get() = findViewById(R.id.app_bar_layout)
    private val txtPhone: EditText get() = findViewById(R.id.txtPhone)
    private val txtPhoneContainer: TextInputLayout get() = findViewById(R.id.txtPhoneContainer)
    private val txtKeyPwd: EditText get() = findViewById(R.id.txtKeyPwd)
    private val txtKeyPwdContainer: TextInputLayout get() = findViewById(R.id.txtKeyPwdContainer)
    private val keepMeLoggedIn: CompoundButton get() = findViewById(R.id.keepMeLoggedIn)
    private val btnContinue: View get() = findViewById(R.id.btnContinue)
    private val lblScreenDescription: TextView get() = findViewById(R.id.lblScreenDescription)
    private val lblPhone: TextView get() = findViewById(R.id.lblPhone)
    private val lblSSN: TextView get() = findViewById(R.id.lblSSN)
    private val tv_downed_powerlines: TextView get() = findViewById(R.id.tv_downed_powerlines)
    private val lblContinue: TextView get() = findViewById(R.id.lblContinue)
    private val downed_help_view: HelpView get() = findViewById(R.id.downed_help_view)
    private val parent_view: ViewGroup get() = findViewById(R.id.parent_view)
    private val errorMessageContainer: View get() = findViewById(R.id.errorMessageContainer)
    private val lblLoginErrorDescription: TextView get() = findViewById(R.id.lblLoginErrorDescription)
    /**
     * Filled by initializeInjector; the presenter gets this activity as its view in onResume.
     */
    @Inject lateinit var presenter: ReportOutageLookupAddressPresenter

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var mRemoteConfig: RemoteConfig

    /**
     * Both error strings are assigned in onRemoteConfigFetch, and the text watchers read them each
     * time they fire.
     */
    var invalidPhoneString = ""
    var invalidPinString = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_outage_lookup_address)

        setSupportActionBar(app_bar_layout.findViewById<Toolbar>(com.gallara.mobileapp.R.id.toolbar))

        // On every edit, shows the phone error while the text is shorter than 10 characters and
        // then rechecks the button. For example, 9 characters shows the error and the tenth clears
        // it.
        txtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (txtPhone.text!!.length < PHONE_MIN_LENGTH) {
                    txtPhoneContainer.error = invalidPhoneString
                } else {
                    txtPhoneContainer.error = null
                }
                enableLoginButton()
            }
        })

        // Mirrors the phone watcher for the PIN, using the 5-character minimum.
        txtKeyPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (txtKeyPwd.text!!.length < PIN_MIN_LENGTH) {
                    txtKeyPwdContainer.error = invalidPinString
                } else {
                    txtKeyPwdContainer.error = null
                }
                enableLoginButton()
            }
        })

        // Login fires when the event is null or is not a key-down, so one press triggers once, on
        // release, and only if both lengths pass. Returning false lets the field handle the key as
        // usual.
        txtKeyPwd.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event != null && event.action == KeyEvent.ACTION_DOWN) {

                    } else {
                        if (shouldEnableLoginButton()) {
                            doLogin()
                        }
                    }
                }
                return false
            }
        })

        // Recolors the checkbox each time it is toggled.
        keepMeLoggedIn.setOnCheckedChangeListener { buttonView, isChecked ->
            handleCheckLayout()
        }

        btnContinue.setOnClickListener {
            doLogin()
        }
        // Order matters: remote config text and error strings are set first, then the checkbox
        // tint, then the initial button state, which is disabled with empty fields.
        onRemoteConfigFetch()
        handleCheckLayout()
        enableLoginButton()
    }

    override fun onResume() {
        super.onResume()
        // The view is reattached on every resume before the presenter resumes, so callbacks reach
        // the current activity instance.
        presenter.view = this
        presenter.resume()
    }

    override fun initializeInjector() {
        outageComponent.inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar Up arrow closes this screen instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                return true
            }

        }

        return super.onOptionsItemSelected(item)
    }

    private fun onRemoteConfigFetch() {
        // One remote config object supplies the labels, hints and both error strings, while the
        // phone placeholder comes from a separate string key.
        val data = mRemoteConfig.getObject("reportOutageAddressLookup", ReportOutageAddressLookup::class.java)
        lblScreenDescription.text = data.description
        lblPhone.text  = data.accountNumberHint
        txtPhone.hint = mRemoteConfig.getString("accountIdPlaceholder")
        lblSSN.text = data.pinHint
        keepMeLoggedIn.text = data.keepMeLoggedInDescription
        tv_downed_powerlines.text = data.downedPowerLines
        invalidPhoneString = data.accountNumberError
        invalidPinString = data.pinError
        lblContinue.text = data.button


        // Builds the downed-power-lines panel from its own config object. The panel's close action
        // collapses the help view, and analytics is logged only when the view opens.
        val downedPowerLinesDomain = mRemoteConfig.getObject("downedPowerLines", DownedPowerLines::class.java)
        val powerLineData = DownedPowerLinesText(downedPowerLinesDomain.description, downedPowerLinesDomain.phone)
        val powerLineView: DownedPowerLinesHelpView = DownedPowerLinesHelpView(this)
        powerLineView.setData(powerLineData) {
            downed_help_view.closeModal()
        }

        downed_help_view.setup(parent_view, powerLineView) { isOpen ->
            if (isOpen) {
                analytics.logEvent("report_outage_downed_lines", "Downed Power Lines?")
            }
        }
    }

    private fun shouldEnableLoginButton(): Boolean {
        // Both lengths must be at least the minimums, 10 phone characters and 5 PIN characters,
        // matching the field errors in the text watchers.
        if (txtPhone.text!!.length >= PHONE_MIN_LENGTH && txtKeyPwd.text!!.length >= PIN_MIN_LENGTH) {
            return true
        }
        return false
    }

    /**
     * The button and its label are enabled or disabled together, and full opacity is set only on
     * the enabled path.
     */
    private fun enableLoginButton() {
        if (shouldEnableLoginButton()) {
            btnContinue.alpha = 1.0f
            btnContinue.isEnabled = true
            lblContinue.isEnabled = true
        } else {
            btnContinue.isEnabled = false
            lblContinue.isEnabled = false
        }
    }

    /**
     * Passes the addresses as an ArrayList, which is Serializable and can go through putExtra. The
     * two clear() calls fire the text watchers, so the fields show their errors and Continue
     * becomes disabled again.
     */
    private fun moveToNextScreen(addresses: ArrayList<AddressOutage>) {
        val intent = Intent(this, ReportOutageConfirmAddressActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("addressesKey", addresses)
        startActivityForResult(intent, 1705)
        txtPhone.text?.clear()
        txtKeyPwd.text?.clear()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Hides any earlier error and sends the raw field text and checkbox state. No length check
     * happens here, so paths that reach this without the button, such as the modal's primary
     * option, rely on the caller.
     */
    private fun doLogin() {
        errorMessageContainer.visibility = View.GONE
        presenter.login(txtPhone.text.toString(), txtKeyPwd.text.toString(), keepMeLoggedIn.isChecked)

    }

    override fun onAddressResponse(addresses: List<AddressOutage>) {
        // Copies the list into an ArrayList for the intent extra.
        moveToNextScreen(ArrayList(addresses))
    }

    /**
     * Shows the error area in every case, but replaces its text only with a non-empty message;
     * otherwise whatever text it already holds stays.
     */
    override fun onLoginFailed(errorMessage: String?) {
        errorMessageContainer.visibility = View.VISIBLE
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            lblLoginErrorDescription.text = errorMessage
        }
    }

    override fun onAddressError() {
        // Builds the error modal from the confirm-address config and logs its description as an
        // address lookup error. This activity listens to the modal's two buttons.
        val data = mRemoteConfig.getObject("reportOutageConfirmAddress", ReportOutageConfirmAddress::class.java)
        analytics.logError(data.responseErrorDescription, "addressLookup", "Address Lookup")
        val scheduleTimeError =  ModalContent(data.responseError,
                data.responseErrorDescription,
                data.responseErrorButton,
                data.responseErrorButton2,
                ModalContent.Orientation.Horizontal)
        val modal = AlertModalFragment.newInstance(scheduleTimeError)
        modal.listenerView = this
        val ft = supportFragmentManager.beginTransaction()
        modal.show(ft, "dialog")
    }

    /**
     * The secondary modal button leaves for the home screen.
     */
    override fun onSecondaryOptionPressed() {
        goToHome()
    }

    private fun goToHome() {
        val intent = Intent(this, HomeScreenActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing home screen in the task is reused and the
        // activities above it are removed.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * The primary modal button retries the login with the current field values.
     */
    override fun onPrimaryOptionPressed() {
        doLogin()
    }

    /**
     * Tints the checkbox with one color when checked and another when unchecked. It runs at
     * startup and on each toggle.
     */
    private fun handleCheckLayout() {
        if (keepMeLoggedIn.isChecked) {
            keepMeLoggedIn.buttonTintList = ColorStateList.valueOf(getColor(com.belroria.sharedstyles.R.color.dominionBlue))
        } else {
            keepMeLoggedIn.buttonTintList = ColorStateList.valueOf(getColor(com.belroria.sharedstyles.R.color.darkGrayBlue))
        }
    }
}
