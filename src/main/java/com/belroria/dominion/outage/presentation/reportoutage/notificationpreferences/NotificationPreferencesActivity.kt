/*
 * Collects how the user wants to be contacted about an outage report and submits that report
 * through the presenter. onCreate fills labels from remote config, reads the address and outage
 * type from the intent, wires the listeners, then asks the presenter for the outage status. The
 * presenter answers through the view callbacks (onOutageStatusReturned, onAuthDataReturn,
 * onReportOutageSaved and the error methods). The listeners and callbacks share mCallbackTime,
 * mOutageStatus and mIsLoading. validatePhoneInput enables submit only when the required phone
 * fields hold 12 characters, and onSubmitPressed sends nothing until the address, the outage
 * status and the outage type are all non-null.
 */
package com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.gallara.mobileapp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.DownedPowerLines
import com.belroria.dominion.outage.domain.NotificationPreferences
import com.belroria.dominion.outage.domain.OutageStatus
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.OutageCenter
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.model.ModalContent
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesHelpView
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesText
import com.belroria.dominion.outage.presentation.ui.HelpView
import com.belroria.dominion.outage.presentation.ui.PhoneNumberTextWatcher
import com.belroria.dominion.outage.presentation.ui.setAddressText
import javax.inject.Inject

class NotificationPreferencesActivity : BaseActivity(), NotificationPreferencesView, AlertModalListener {

    /**
     * Codes passed as the callBack argument of saveOutageReport, chosen by the phone-call checkbox
     * and the two radio buttons.
     */
    companion object {
        const val NO_CALLBACK_SELECTED = "N"
        const val CALL_ANY_TIME = "YA"
        const val CALL_BACK_WINDOW = "YD"
    }
    @Inject
    lateinit var presenter: NotificationPreferencesPresenter
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    /**
     * Overwritten in onCreate by the intent extra, so it becomes null when the extra is missing,
     * and onSubmitPressed then sends nothing.
     */
    var mOutageType: String? = ""
    /**
     * Stays null until the presenter calls onOutageStatusReturned, so a submit tapped before that
     * does nothing.
     */
    var mOutageStatus: OutageStatus? = null
    /**
     * Stored by onAuthDataReturn.
     */
    var mAuthCredentials: AuthCredentials? = null
    /**
     * Built in onRemoteConfigFetch from the submission-error strings; displayErrorMessage shows no
     * dialog while this is null.
     */
    var mModalData: ModalContent? = null
    /**
     * handlePhoneOptions and the two radio handlers set this.
     */
    var mCallbackTime: String = NO_CALLBACK_SELECTED

    /**
     * Assigned only in displayErrorMessage, and this activity is the listener only for that
     * dialog. onPrimaryOptionPressed and onSecondaryOptionPressed therefore rely on that dialog
     * having been shown; before that the lateinit access throws.
     */
    lateinit var mDialogView: AlertModalFragment

    var mSelectedAddress: AddressOutage? = null

    /**
     * Filled from remote config in onRemoteConfigFetch; ValidateTextWatcher shows it under a phone
     * field shorter than 12 characters.
     */
    var mPhoneNumberError: String = ""

    /**
     * Set by showLoading and cleared by hideLoading; onSubmitPressed returns at once while it is
     * true, so repeated taps cannot start a second save.
     */
    private var mIsLoading: Boolean = false

    /**
     * Each read calls getObject again; methods that use many fields copy it into a local val
     * first.
     */
    private val mNotificationPreferences: NotificationPreferences
        get() = mRemoteConfig.getObject("reportOutageNotificationPreferences", NotificationPreferences::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below.
        setContentView(com.gallara.oneapp.R.layout.activity_report_outage_notification_preferences)

        val appbar: CollapsingAppbarLayout = findViewById(R.id.app_bar_layout)
        setSupportActionBar(appbar.findViewById(R.id.toolbar))

        // Runs before the home-screen branch, because that branch replaces the tv_continue text
        // set here with the update-button label.
        onRemoteConfigFetch()

        // The intent must carry an AddressOutage under this key; the non-null cast throws if the
        // extra is absent.
        mSelectedAddress = intent.getSerializableExtra("selectedAddressKey") as AddressOutage
        mOutageType = intent.getStringExtra("outageTypeKey")

        // Opened from the home screen: shows a close icon, the address disclaimer and the update
        // label. Otherwise it shows a back arrow and hides the disclaimer.
        if (intent.getBooleanExtra("fromHomeScreenKey", false)) {
            val appbar: CollapsingAppbarLayout = findViewById(R.id.app_bar_layout)
            val toolbar: Toolbar = appbar.findViewById(R.id.toolbar)
            toolbar.setNavigationIcon(com.gallara.oneapp.R.drawable.close)

            val tvOverride: TextView = findViewById(R.id.tv_override)
            tvOverride.visibility = View.VISIBLE
            tvOverride.text = mNotificationPreferences.addressAssociatedDisclaimer

            val tvButton: TextView = findViewById(R.id.tv_continue)
            tvButton.text = mNotificationPreferences.updateButton
        } else {
            val appbar: CollapsingAppbarLayout = findViewById(R.id.app_bar_layout)
            val toolbar: Toolbar = appbar.findViewById(R.id.toolbar)
            toolbar.setNavigationIcon(com.gallara.oneapp.R.drawable.ic_arrow)

            val tvOverride: TextView = findViewById(R.id.tv_override)
            tvOverride.visibility = View.GONE
        }

        findViewById<ConstraintLayout>(R.id.btn_continue).setOnClickListener {
            onSubmitPressed()
        }

        findViewById<AppCompatCheckBox>(R.id.cb_phone_call).setOnClickListener {
            handlePhoneOptions()
        }

        findViewById<RadioButton>(R.id.rb_call_me).setOnClickListener {
            onCallMeClicked()
        }

        findViewById<RadioButton>(R.id.rb_call_me_only).setOnClickListener {
            onCallMeOnlyClicked()
        }

        findViewById<AppCompatCheckBox>(R.id.sw_power_restored).setOnClickListener {
            analytics.logEvent("reportoutage_notifpowerrestored", "Power Restored Toggle")
        }

        // Each phone field gets the formatting watcher before the validating one, so on every edit
        // both run in that order. The validator reads the field's current text rather than the
        // callback argument.
        findViewById<TextInputEditText>(R.id.et_callback_phone).addTextChangedListener(PhoneNumberTextWatcher(findViewById<TextInputEditText>(R.id.et_callback_phone) as EditText))
        findViewById<TextInputEditText>(R.id.et_alt_phone).addTextChangedListener(PhoneNumberTextWatcher(findViewById<TextInputEditText>(R.id.et_alt_phone) as EditText))

        findViewById<TextInputEditText>(R.id.et_callback_phone).addTextChangedListener(ValidateTextWatcher(findViewById<TextInputEditText>(R.id.et_callback_phone) as EditText, findViewById(R.id.til_callback_phone)))
        findViewById<TextInputEditText>(R.id.et_alt_phone).addTextChangedListener(ValidateTextWatcher(findViewById<TextInputEditText>(R.id.et_alt_phone) as EditText, findViewById(R.id.til_alt_phone)))
        // The result comes back through onOutageStatusReturned, which fills mOutageStatus for
        // submission.
        if (mSelectedAddress != null) {
            presenter.getReportOutageStatus(mSelectedAddress!!)
        }
    }

    /**
     * Marks a field with an error while it holds fewer than 12 characters, then re-checks the
     * submit button. For example, "804-555-12" (10 characters) shows mPhoneNumberError,
     * "804-555-1234" clears it, and an empty field also shows the error.
     */
    private inner class ValidateTextWatcher(private val editText: EditText, private val textInput: TextInputLayout) :
        TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            when {
                editText.text!!.length < 12 -> {
                    textInput.error = mPhoneNumberError
                }
                else -> {
                    textInput.error = null
                }
            }

            validatePhoneInput()
        }

        override fun afterTextChanged(s: Editable?) { }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    }

    override fun initializeInjector() {
        outageComponent.inject(this)
    }

    /**
     * The address label is refreshed on every resume, and the view is attached before resume so
     * that presenter callbacks can reach it.
     */
    override fun onResume() {
        super.onResume()
        setSelectedAddress()
        presenter.view = this
        presenter.resume()
    }

    /**
     * setText triggers the alt-phone watchers, so a prefilled number also updates the error state
     * and the submit button. The power-restored box is preset only when an outage exists, and a
     * null subscription counts as unchecked.
     */
    override fun onOutageStatusReturned(outageStatus: OutageStatus) {
        mOutageStatus = outageStatus

        findViewById<TextInputEditText>(R.id.et_alt_phone).setText(parsePhoneNumberToUIFormat(outageStatus.premisePhNo))
        if (outageStatus.hasOutage()) {
            findViewById<AppCompatCheckBox>(R.id.sw_power_restored).isChecked = outageStatus.subscribedToPush ?: false
        }
    }

    /**
     * Applies the remote-config strings to the labels and hints, stores the phone error text and
     * the submission-error modal, and sets up the downed-power-lines help view.
     */
    private fun onRemoteConfigFetch() {
        // Local copy, so the remote-config object is fetched once for this method instead of once
        // per property read.
        val mNotificationPreferences = this.mNotificationPreferences
        val appbar: CollapsingAppbarLayout = findViewById(R.id.app_bar_layout)
        appbar.setTitle(mNotificationPreferences.title)

        findViewById<TextView>(R.id.tv_account_id).text = mNotificationPreferences.addressAssociatedWith
        findViewById<TextView>(R.id.tv_continue).text = mNotificationPreferences.button
        findViewById<TextView>(R.id.tv_downed_powerlines).text = mNotificationPreferences.downedPowerLines
        findViewById<AppCompatCheckBox>(R.id.sw_power_restored).text = mNotificationPreferences.checkPowerRestored

        findViewById<RadioButton>(R.id.rb_call_me).text = mNotificationPreferences.callMeAnyTime
        findViewById<RadioButton>(R.id.rb_call_me_only).text = mNotificationPreferences.callMeOnlyBetween
        mPhoneNumberError = mNotificationPreferences.phoneNumberError

        findViewById<TextView>(R.id.tv_who_to_call).text = mNotificationPreferences.whoToCall
        findViewById<TextView>(R.id.tv_how_to_contact).text = mNotificationPreferences.howToContact

        val downedPowerLines = mRemoteConfig.getObject("downedPowerLines", DownedPowerLines::class.java)
        val data = DownedPowerLinesText(description = downedPowerLines.description, phone = downedPowerLines.phone)
        val downedLinesHelpView = DownedPowerLinesHelpView(this)
        // The help content's close action closes the modal of the HelpView it belongs to.
        downedLinesHelpView.setData(data) {
            findViewById<HelpView>(R.id.downed_help_view).closeModal()
        }
        // Analytics is logged only when the help view reports a checked state.
        findViewById<HelpView>(R.id.downed_help_view).setup(findViewById(R.id.parent_view), downedLinesHelpView) { isChecked ->
            if (isChecked) {
                analytics.logEvent("report_outage_downed_lines", "Downed Power Lines?")
            }
        }

        mModalData = ModalContent(mNotificationPreferences.reportSubmissionErrorModalTitle, mNotificationPreferences.reportSubmissionErrorModalDescription, mNotificationPreferences.reportSubmissionErrorModalPrimaryButton, mNotificationPreferences.reportSubmissionErrorModalSecondaryButton)

        findViewById<TextView>(R.id.tv_name_hint).text = mNotificationPreferences.contactInfoContactNameTitle
        findViewById<TextInputEditText>(R.id.et_name).hint = mNotificationPreferences.contactInfoContactNamePlaceholder
        findViewById<TextView>(R.id.tv_phone_hint).text = mNotificationPreferences.contactInfoPhoneNumberTitle
        findViewById<TextInputEditText>(R.id.et_alt_phone).hint = mNotificationPreferences.contactInfoPhoneNumberPlaceHolder
        findViewById<AppCompatCheckBox>(R.id.cb_phone_call).text = mNotificationPreferences.phoneCall
    }

    /**
     * The toolbar's home button finishes the activity, whichever icon was set in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAuthDataReturn(authCredentials: AuthCredentials) {
        mAuthCredentials = authCredentials
    }

    override fun onReportOutageSaved() {
        closeScreen()
    }

    /**
     * Primary button of the submission-error dialog: dismisses it and retries the submit with the
     * current form values.
     */
    override fun onPrimaryOptionPressed() {
        mDialogView.dismiss()
        onSubmitPressed()
    }

    override fun onSecondaryOptionPressed() {
        mDialogView.dismiss()
    }

    override fun onOutageStatusSubmissionError() {
        displayErrorMessage()
    }

    /**
     * Shows a non-cancelable dialog whose buttons both return to the home screen, then logs the
     * dialog body as an error. The secondary label is empty.
     */
    override fun showStatusChangedError() {
        val mNotificationPreferences = this.mNotificationPreferences
        val modal = ModalContent(mNotificationPreferences.statusChangedTitle, mNotificationPreferences.statusChangedMessage, mNotificationPreferences.statusChangedButton, "", ModalContent.Orientation.Horizontal)
        val dialogFragment = AlertModalFragment.newInstance(modal)
        dialogFragment.isCancelable = false
        // Its own listener, so this dialog does not go through this activity's
        // onPrimaryOptionPressed, which retries the submit.
        dialogFragment.listenerView = object : AlertModalListener {
            override fun onSecondaryOptionPressed() {
                closeScreen()
            }

            override fun onPrimaryOptionPressed() {
                closeScreen()
            }
        }
        val ft = supportFragmentManager.beginTransaction()
        dialogFragment.show(ft, "dialog")

        analytics.logError(modal.body, "subscribeNotification", "Notification Preference")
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
     * Same flow as showStatusChangedError, using the push-error strings.
     */
    override fun onPushSubmissionError() {
        val mNotificationPreferences = this.mNotificationPreferences
        val modal = ModalContent(mNotificationPreferences.pushErrorTitle, mNotificationPreferences.pushErrorDescription, mNotificationPreferences.pushErrorButtonTitle, "", ModalContent.Orientation.Horizontal)
        val dialogFragment = AlertModalFragment.newInstance(modal)
        dialogFragment.isCancelable = false
        dialogFragment.listenerView = object : AlertModalListener {
            override fun onSecondaryOptionPressed() {
                closeScreen()
            }

            override fun onPrimaryOptionPressed() {
                closeScreen()
            }
        }
        val ft = supportFragmentManager.beginTransaction()
        dialogFragment.show(ft, "dialog")

        analytics.logError(modal.body, "subscribeNotification", "Notification Preference")
    }

    /**
     * Shows or hides the callback options, keeps mCallbackTime in step with the checkbox, and
     * re-checks the submit button, because checking the box makes the callback number required.
     */
    private fun handlePhoneOptions() {
        analytics.logEvent("report_outage_notif_call_me", "I'd like a phone call checkbox")
        val isChecked = findViewById<AppCompatCheckBox>(R.id.cb_phone_call).isChecked
        if (isChecked) {
            findViewById<LinearLayout>(R.id.vg_phone_options).visibility = View.VISIBLE
            // Checking the box follows the selected radio, defaulting to CALL_ANY_TIME; unchecking
            // resets to NO_CALLBACK_SELECTED so no stale window is sent.
            mCallbackTime = if (findViewById<RadioButton>(R.id.rb_call_me_only).isChecked) CALL_BACK_WINDOW else CALL_ANY_TIME
            // Prefills the callback number with the alternate number; this triggers the callback
            // field's watchers.
            findViewById<TextInputEditText>(R.id.et_callback_phone).text = findViewById<TextInputEditText>(R.id.et_alt_phone).text
            // Posted so that collapsing the app bar and scrolling to the bottom run after the
            // newly visible options have been laid out.
            Handler().post {
                val appBarLayout: CollapsingAppbarLayout = findViewById(R.id.app_bar_layout)
                appBarLayout.setExpanded(false, false)
                val scrollView: NestedScrollView = findViewById(R.id.scroll_view)
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        } else {
            findViewById<LinearLayout>(R.id.vg_phone_options).visibility = View.GONE
            mCallbackTime = NO_CALLBACK_SELECTED
        }

        validatePhoneInput()
    }

    /**
     * Each radio handler unchecks the other radio, so only one stays checked, and mCallbackTime
     * follows the last one tapped.
     */
    private fun onCallMeClicked() {
        findViewById<RadioButton>(R.id.rb_call_me_only).isChecked = false
        mCallbackTime = CALL_ANY_TIME
    }

    private fun onCallMeOnlyClicked() {
        findViewById<RadioButton>(R.id.rb_call_me).isChecked = false
        mCallbackTime = CALL_BACK_WINDOW
    }

    /**
     * Does nothing when any part of the address chain is null, leaving the label set in
     * onRemoteConfigFetch.
     */
    private fun setSelectedAddress() {
        mSelectedAddress?.address?.fullAddress?.let {
            val accountNameText: TextView = findViewById(R.id.tv_account_id)
            accountNameText.setAddressText(mNotificationPreferences.addressAssociatedWith, it)
        }
    }

    /**
     * Marks OutageCenter.firstVisit and logs the tap on every call that is not blocked by loading,
     * even when the guard below then skips the save.
     */
    private fun onSubmitPressed() {
        if (mIsLoading) {
            return
        }

        OutageCenter.firstVisit = true
        analytics.logEvent("report_outage_submit", "Submit")

        // If any of the three is null, nothing is sent and no message is shown.
        if (mSelectedAddress != null && mOutageStatus != null && mOutageType != null) {
            // The callback number is sent only when the phone-call box is checked; otherwise an
            // empty string is sent. For example, "804-555-1234" becomes "8045551234".
            val callBackPhoneNumber = if (findViewById<AppCompatCheckBox>(R.id.cb_phone_call).isChecked) {
                parsePhoneNumberToValueFormat(findViewById<TextInputEditText>(R.id.et_callback_phone).text.toString())
            } else {
                ""
            }

            presenter.saveOutageReport(
                premiseID = mSelectedAddress!!.address.premId,
                servicePremise = mOutageStatus!!.premId,
                serviceGrid = mOutageStatus!!.serviceGrid,
                serviceDevice = mOutageStatus!!.serviceDevice,
                troubleCode = mOutageType!!,
                contactName = findViewById<TextInputEditText>(R.id.et_name).text.toString(),
                alternatePhoneNumber = parsePhoneNumberToValueFormat(findViewById<TextInputEditText>(R.id.et_alt_phone).text.toString()),
                callBackPhoneNumber = callBackPhoneNumber,
                callBack = mCallbackTime,
                serviceOffice = mOutageStatus!!.serviceOffice,
                powerRestored = findViewById<AppCompatCheckBox>(R.id.sw_power_restored).isChecked
            )
        }
    }

    /**
     * The flags clear the task, so the home screen becomes the only activity and this one ends
     * with the cleared task rather than through finish().
     */
    private fun closeScreen() {
        val intent = Intent(this, HomeScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
    }

    // A complete number in the "XXX-XXX-XXXX" input format is 12 characters long
    private fun validatePhoneInput() {
        // The alternate phone number is always required; the callback number is also required
        // while the phone-call box is checked.
        var enableSubmit = findViewById<TextInputEditText>(R.id.et_alt_phone).text.toString().length == 12

        if (findViewById<AppCompatCheckBox>(R.id.cb_phone_call).isChecked) {
            enableSubmit = enableSubmit && findViewById<TextInputEditText>(R.id.et_callback_phone).text.toString().length == 12
        }

        findViewById<ConstraintLayout>(R.id.btn_continue).isEnabled = enableSubmit
        findViewById<TextView>(R.id.tv_continue).isEnabled = enableSubmit
    }

    /**
     * Makes this activity the dialog's listener, so its primary button retries through
     * onPrimaryOptionPressed and its secondary button only dismisses it.
     */
    private fun displayErrorMessage() {
        if (mModalData != null) {
            analytics.logError(mModalData!!.body, "postOutage", "Notification Preference")
            mDialogView =
                AlertModalFragment.newInstance(mModalData!!)
            mDialogView.listenerView = this
            val ft = supportFragmentManager.beginTransaction()
            mDialogView.show(ft, "dialog")
        }
    }

    /**
     * Inputs shorter than 10 characters give "". Otherwise the first two groups take 3 characters
     * each and the rest goes in the last group: "8045551234" becomes "804-555-1234", and an
     * 11-character input leaves 5 characters in the last group.
     */
    private fun parsePhoneNumberToUIFormat(phoneNumber: String): String {
        return if (phoneNumber != "" && phoneNumber.length >= 10) {
            "${phoneNumber.substring(0, 3)}-${phoneNumber.substring(3, 6)}-${phoneNumber.substring(6)}"
        } else {
            ""
        }
    }

    /**
     * Removes every hyphen and leaves all other characters as they are, so it reverses
     * parsePhoneNumberToUIFormat for a 10-digit number.
     */
    private fun parsePhoneNumberToValueFormat(phoneNumber: String): String {
        return phoneNumber.replace("-", "")
    }
}
