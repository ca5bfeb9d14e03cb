/*
 * Shows the addresses tied to an account as radio buttons and lets the user pick one to report an
 * outage for. On create it reads its launch extras, fills its texts from a remote-config object
 * and asks the presenter for credentials; onAuthCredentialsResponse then requests the addresses
 * for the token. Address results arrive through onAddressesResponse and are drawn one radio button
 * each, with the first one checked. Each button's tag holds a premise id, which getAddressSelected
 * matches back to the stored list before Continue passes that AddressOutage to OutageTypeActivity.
 * A lookup failure opens a modal whose buttons either restart from the credentials or go home, and
 * the fromHomeScreen flag decides the back icon and where "lookup another address" leads.
 */
package com.belroria.dominion.outage.presentation.reportoutage.confirmaddress

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.gallara.oneapp.R
import com.belroria.dominion.outage.domain.Address
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.DownedPowerLines
import com.belroria.dominion.outage.domain.ReportOutageConfirmAddress
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.model.ModalContent
import com.belroria.dominion.outage.presentation.reportoutage.login.ReportOutageLookupAddressActivity
import com.belroria.dominion.outage.presentation.reportoutage.outagetype.OutageTypeActivity
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesHelpView
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesText
import com.belroria.dominion.outage.presentation.ui.setAddressText

import javax.inject.Inject

import android.view.ViewGroup
import android.widget.RadioGroup
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout
import com.belroria.dominion.outage.presentation.ui.HelpView

class ReportOutageConfirmAddressActivity : BaseActivity(), ReportOutageConfirmAddressView,
    AlertModalListener {
    private val app_bar_layout: CollapsingAppbarLayout get() = findViewById(R.id.app_bar_layout)
    private val cantFindAddress: TextView get() = findViewById(R.id.cantFindAddress)
    private val addressesTable: RadioGroup get() = findViewById(R.id.addressesTable)
    private val btnContinue: View get() = findViewById(R.id.btnContinue)
    private val lblAccountId: TextView get() = findViewById(R.id.lblAccountId)
    private val addressAssociatedWith: TextView get() = findViewById(R.id.addressAssociatedWith)
    private val tv_cant_find_address: TextView get() = findViewById(R.id.tv_cant_find_address)
    private val lblContinue: TextView get() = findViewById(R.id.lblContinue)
    private val tv_downed_powerlines: TextView get() = findViewById(R.id.tv_downed_powerlines)
    private val downed_help_view: HelpView get() = findViewById(R.id.downed_help_view)
    private val parent_view: ViewGroup get() = findViewById(R.id.parent_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_outage_confirm_address)
        setSupportActionBar(this.app_bar_layout.findViewById<Toolbar>(com.gallara.mobileapp.R.id.toolbar))
        // The launch extras are read before onRemoteConfigFetch and the listeners run, because
        // setBackIcon and onLookupAnotherAddressSelected branch on fromHomeScreen later.
        fromHomeScreen = intent.getBooleanExtra("fromHomeScreenKey", false)
        addressOutages = (intent.getSerializableExtra("addressesKey")) as ArrayList<AddressOutage>?
        presenter.getAuthCredentials()
        onRemoteConfigFetch()
        // ClickableSpan only gets clicks when the TextView has a link movement method, so the
        // spans set in parseCantFindAddress depend on this line.
        cantFindAddress.movementMethod = LinkMovementMethod.getInstance()
        addressesTable.setOnCheckedChangeListener { _, _ -> handleContinueButton() }
        btnContinue.setOnClickListener { moveToNextScreen() }
        // Sets the first enabled state while the group is still empty, so Continue starts disabled
        // until an address is checked.
        handleContinueButton()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance gets fresh extras here. When the new list is non-empty it is drawn at
        // once, without waiting for the credentials round trip that this method also starts.
        fromHomeScreen = intent?.getBooleanExtra("fromHomeScreenKey", false) ?: false
        addressOutages = (intent?.getSerializableExtra("addressesKey")) as ArrayList<AddressOutage>?
        presenter.getAuthCredentials()
        addressOutages.let {
            if(it != null && it.isNotEmpty()) {
                onAddressesResponse(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setBackIcon()
        // The presenter's view is reassigned on every resume, so callbacks reach this instance
        // after it comes back to the foreground.
        presenter.view = this
    }

    override fun initializeInjector() {
        outageComponent.inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?) =
        when (item?.itemId) {
            // The toolbar's navigation button only finishes this screen, which returns to whatever
            // launched it.
            android.R.id.home -> {
                closeScreen()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    private fun closeScreen() {
        finish()
    }

    private fun onLookupAnotherAddressSelected() {
        analytics.logEvent("report_outage_other_address", "Lookup another address")
        // When the screen was not opened from home, finishing it goes back to the screen that
        // launched it. When it was opened from home, the lookup screen is started instead.
        if(!fromHomeScreen) {
            closeScreen()
        } else {
            startActivity(Intent(this, ReportOutageLookupAddressActivity::class.java))
        }
    }

    /**
     * @param addresses List of [AddressOutage] that contains address data.
     */
    override fun onAddressesResponse(addresses: List<AddressOutage>) {
        populateAddressesTable(addresses)
    }

    override fun onAuthCredentialsResponse(authCredentials: AuthCredentials) {
        authData = authCredentials
        // Asks for the addresses as soon as credentials arrive, and shows the account id only when
        // the credentials carry one.
        presenter.getAddressesForToken()
        authData?.accountId?.let { account ->
            lblAccountId.setAddressText(mReportOutageConfirmConfig.addressAssociatedWith, account)
        }
    }

    override fun showAddressError() {
        val config = mReportOutageConfirmConfig
        analytics.logError(config.responseErrorDescription, "addressLookup", "Address Lookup: Confirm")
        val content = ModalContent(config.responseError,
            config.responseErrorDescription,
            config.responseErrorButton,
            config.responseErrorButton2,
            ModalContent.Orientation.Horizontal)
        val dialogFragment = AlertModalFragment.newInstance(content)
        // This activity is the modal's listener, so its two buttons land in onPrimaryOptionPressed
        // and onSecondaryOptionPressed.
        dialogFragment.listenerView = this
        dialogFragment.show(supportFragmentManager.beginTransaction(), "dialog")
    }

    override fun onSecondaryOptionPressed() {
        goToHome()
    }

    private fun goToHome() {
        val intent = Intent(this, HomeScreenActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing home screen forward and removes every
        // activity stacked above it, this one included, instead of starting a second home screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    override fun onPrimaryOptionPressed() {
        // The retry restarts the whole chain from the credentials, because the address request
        // only runs after onAuthCredentialsResponse.
        presenter.getAuthCredentials()
    }

    private fun populateAddressesTable(addressesList: List<AddressOutage>) {
        // Old buttons are removed before the new list is stored, so the group and addressOutages
        // always describe the same addresses.
        addressesTable.removeAllViews()
        addressOutages =  addressesList
        addressesList.forEachIndexed { index, addressOutage -> addAddress(addressOutage.address, index) }
    }

    private fun addAddress(address: Address, position: Int) {
        val newRadioButton = layoutInflater.inflate(R.layout.template_radio_button, null) as RadioButton
        newRadioButton.text = address.fullAddress
        // The premise id stored as the tag is the key getAddressSelected uses to find the
        // AddressOutage behind the checked button.
        newRadioButton.tag = address.premId
        // The tint follows the checked state: the checked button turns blue and the others turn
        // gray.
        newRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                newRadioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, com.belroria.sharedstyles.R.color.dominionBlue))
            } else {
                newRadioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, com.belroria.sharedstyles.R.color.darkGrayBlue))
            }
        }
        addressesTable.addView(newRadioButton)
        // The check comes after addView because the group gives the button its id when it is
        // added. Checking the first address also fires the group listener, which enables Continue.
        if (position == 0) {
            addressesTable.check(newRadioButton.id)
        }
    }

    private fun onRemoteConfigFetch() {
        val config = mReportOutageConfirmConfig
        app_bar_layout.setTitle(config.title)
        addressAssociatedWith.text = config.description
        tv_cant_find_address.text = config.retryDescription
        // Joins the retry text, the phone label and the number with single spaces so each part can
        // be found again by index.
        parseCantFindAddress("${config.retryButton} ${config.helpPhoneNumberText} ${config.helpPhoneNumber}", config.retryButton, config.helpPhoneNumber)
        lblContinue.text = config.button

        tv_downed_powerlines.text = config.downedPowerLines
        val downedPowerLines = mRemoteConfig.getObject("downedPowerLines", DownedPowerLines::class.java)
        val downedPowerLinesData = DownedPowerLinesText(downedPowerLines.description, downedPowerLines.phone)
        val downedPowerLinesHelpView = DownedPowerLinesHelpView(this)
        // The inner view gets a close action that dismisses the help modal, and the outer callback
        // logs an event only when the modal opens.
        downedPowerLinesHelpView.setData(downedPowerLinesData) { downed_help_view.closeModal() }
        downed_help_view.setup(parent_view, downedPowerLinesHelpView) { open ->
            if (open) {
                analytics.logEvent("report_outage_downed_lines", "Downed Power Lines?")
            }
        }
    }

    // Makes the retry text and the phone number inside the combined text clickable.
    private fun parseCantFindAddress(fulltext: String, retryButtonText: String, phoneNumber: String) {
        // The text is set as SPANNABLE so the cast on the next line works and the spans attach to
        // the shown text. For example, "Try again or call 555-0100" puts the retry span on 0 to 9
        // and the call span on 18 to 26.
        cantFindAddress.setText(fulltext, TextView.BufferType.SPANNABLE)
        val spannableString = cantFindAddress.text as Spannable
        val clickableSpanRetry = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLookupAnotherAddressSelected()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@ReportOutageConfirmAddressActivity, com.belroria.sharedstyles.R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        val clickableSpanCall = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel: ${mReportOutageConfirmConfig.helpPhoneNumber}")
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app on this device can handle the dial intent.
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@ReportOutageConfirmAddressActivity, com.belroria.sharedstyles.R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }
        // indexOf finds the first match in the joined text, so each span covers the first place
        // where its text appears.
        spannableString.setSpan(clickableSpanRetry, fulltext.indexOf(retryButtonText), fulltext.indexOf(retryButtonText) + retryButtonText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickableSpanCall, fulltext.indexOf(phoneNumber), fulltext.indexOf(phoneNumber) + phoneNumber.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun handleContinueButton() {
        // A RadioGroup reports -1 when nothing is checked, so any positive id means an address is
        // selected. The button and its label are switched together.
        if (addressesTable.checkedRadioButtonId > 0) {
            btnContinue.isEnabled = true
            lblContinue.isEnabled = true
        } else {
            btnContinue.isEnabled = false
            lblContinue.isEnabled = false
        }
    }

    @Inject
    lateinit var presenter: ReportOutageConfirmAddressPresenter

    @Inject
    lateinit var analytics: Analytics

    private var authData: AuthCredentials? = null
    /**
     * Starts as an empty list. It is replaced by the intent extra, which may be null, and by every
     * populateAddressesTable call.
     */
    private var addressOutages: List<AddressOutage>? = listOf()

    private var fromHomeScreen: Boolean = false

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    /**
     * Read from remote config on first access, which happens in onRemoteConfigFetch during
     * onCreate, so mRemoteConfig must be injected by then.
     */
    private val mReportOutageConfirmConfig: ReportOutageConfirmAddress by lazy {
        mRemoteConfig.getObject("reportOutageConfirmAddress", ReportOutageConfirmAddress::class.java)
    }

    private fun getAddressSelected(): AddressOutage? {
        return addressOutages?.firstOrNull {
            // Compares the premise id with the checked button's tag. Continue is only enabled when
            // some button is checked, so there is a view to read the tag from.
            it.address.premId == addressesTable.findViewById<View>(addressesTable.checkedRadioButtonId).tag.toString()
        }
    }

    private fun moveToNextScreen() {
        val intent = Intent(this, OutageTypeActivity::class.java)
        // When no stored address matches the checked button, nothing is started and the screen
        // stays open.
        getAddressSelected()?.let {
            intent.putExtra("selectedAddressKey", it)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun setBackIcon() {
        // The arrow icon is only shown when the screen was not opened from the home screen.
        if(!fromHomeScreen) {
            app_bar_layout.findViewById<Toolbar>(com.gallara.mobileapp.R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow)
        }
    }
}
