/*
 * Lets the user mark the outage at an address as full or partial, then forwards the address and
 * the choice to the notification preferences screen. The address arrives by intent. Remote config
 * objects read in onCreate supply the labels and the text of the two help modals. The address
 * label and the back arrow are refreshed on every resume. The two compound buttons act as a pair:
 * clicking one unchecks the other, recolors both, stores "Full" or "Partial" in outageType and
 * re-checks whether Continue is enabled. The injected presenter is never called here.
 */
package com.belroria.dominion.outage.presentation.reportoutage.outagetype

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gallara.oneapp.R
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.DownedPowerLines
import com.belroria.dominion.outage.domain.OutageType
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.reportoutage.notificationpreferences.NotificationPreferencesActivity
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesHelpView
import com.belroria.dominion.outage.presentation.ui.DownedPowerLinesText
import com.belroria.dominion.outage.presentation.ui.setAddressText

import android.view.View
import android.widget.CompoundButton
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout
import com.belroria.dominion.outage.presentation.ui.HelpView

import javax.inject.Inject

class OutageTypeActivity : BaseActivity(), OutageTypeView {
    /**
     * Each view property is a getter that calls findViewById on every access, so it only works
     * after setContentView and repeats the lookup each time.
     */
    private val app_bar_layout: CollapsingAppbarLayout get() = findViewById(R.id.app_bar_layout)
    private val power_out: CompoundButton get() = findViewById(R.id.power_out)
    private val partially_out: CompoundButton get() = findViewById(R.id.partially_out)
    private val btnContinue: View get() = findViewById(R.id.btnContinue)
    private val lblContinue: TextView get() = findViewById(R.id.lblContinue)
    private val addressAssociatedWith: TextView get() = findViewById(R.id.addressAssociatedWith)
    private val tv_downed_powerlines: TextView get() = findViewById(R.id.tv_downed_powerlines)
    private val partially_out_help_view: HelpView get() = findViewById(R.id.partially_out_help_view)
    private val downed_help_view: HelpView get() = findViewById(R.id.downed_help_view)
    private val parent_view: ViewGroup get() = findViewById(R.id.parent_view)
    private val lblAccountId: TextView get() = findViewById(R.id.lblAccountId)

    @Inject
    lateinit var presenter: OutageTypePresenter

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    @Inject
    lateinit var analytics: Analytics

    /**
     * Lazy, so the config object is fetched on first use in onRemoteConfigFetch and reused by
     * setSelectedAddress on every resume.
     */
    private val outageTypeConfig by lazy { mRemoteConfig.getObject("outageType", OutageType::class.java) }
    var selectedAddress: AddressOutage? = null
    /**
     * Starts as "Full", and onContinueButtonClicked sends whatever this holds, so it must stay in
     * step with the checked button.
     */
    var outageType: String = "Full"
    var fromHomeScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outage_type)
        setSupportActionBar(app_bar_layout.findViewById<Toolbar>(com.gallara.mobileapp.R.id.toolbar))

        // The extra must be present, because a null result fails the non-null cast.
        selectedAddress = intent.getSerializableExtra("selectedAddressKey") as AddressOutage
        fromHomeScreen = intent.getBooleanExtra("fromHomeScreenKey",false)
        // Must follow setContentView, since it writes config text into the inflated views.
        onRemoteConfigFetch()

        power_out.setOnClickListener {
            onPowerOutChecked()
        }

        partially_out.setOnClickListener {
            onPartiallyOutChecked()
        }

        btnContinue.setOnClickListener{
            onContinueButtonClicked()
        }

        // Sets the initial enabled state from whatever checked state the layout starts with.
        handleContinueButton()
    }

    override fun onResume() {
        super.onResume()
        // Runs on resume rather than create, so the label and icon are reapplied each time the
        // screen returns to the foreground.
        setSelectedAddress()
        setBackIcon()
    }

    override fun initializeInjector() = outageComponent.inject(this)

    private fun onRemoteConfigFetch() {
        app_bar_layout.setTitle(outageTypeConfig.title)
        addressAssociatedWith.text = outageTypeConfig.description
        lblContinue.text = outageTypeConfig.button
        tv_downed_powerlines.text = outageTypeConfig.downedPowerLines

        // partially out help view
        // Inflated without a parent because the help view attaches it to parent_view itself.
        val helpInfoViewPowerOut = LayoutInflater.from(this).inflate(R.layout.modal_partially_power_out, null)
        val lblPartiallyPowerModal = helpInfoViewPowerOut.findViewById<TextView>(com.gallara.mobileapp.R.id.lblPartiallyPowerModal)
        lblPartiallyPowerModal.text = outageTypeConfig.powerOutModalDescription
        val lblPartiallyBulletList = helpInfoViewPowerOut.findViewById<TextView>(com.gallara.mobileapp.R.id.lblPartiallyBulletList)
        lblPartiallyBulletList.text = outageTypeConfig.powerOutBulletList
        val btnClosePartiallyModal = helpInfoViewPowerOut.findViewById<ImageView>(com.gallara.mobileapp.R.id.btnClosePartiallyModal)
        btnClosePartiallyModal.setOnClickListener{
            partially_out_help_view.closeModal()
        }

        // The callback passed to setup runs when the help view reports an interaction.
        partially_out_help_view.setup(parent_view, helpInfoViewPowerOut) {
            analytics.logEvent("report_outage_downed_lines", "Downed Power Lines?")
        }

        // downed powerline
        val downedPowerLinesObject = mRemoteConfig.getObject("downedPowerLines", DownedPowerLines::class.java)
        val downedPowerLinesTextObject = DownedPowerLinesText(downedPowerLinesObject.description, downedPowerLinesObject.phone)
        val downedLineHelpView = DownedPowerLinesHelpView(this)
        downedLineHelpView.setData(downedPowerLinesTextObject){
            downed_help_view.closeModal()
        }

        downed_help_view.setup(parent_view, downedLineHelpView) {
            // Logs only when the help view passes true.
            if (it) analytics.logEvent("report_outage_downed_lines", "Downed Power Lines?")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // The toolbar home arrow finishes this screen. Every other item goes to the superclass.
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Mirrors onPartiallyOutChecked with the roles of the two buttons swapped.
     */
    private fun onPowerOutChecked() {
        analytics.logEvent("report_outage_type_power_is_out", "Power is out")
        partially_out.isChecked = false
        outageType = "Full"
        handleContinueButton()
        // The selected button is tinted dominionBlue and the other darkGrayBlue.
        partially_out.buttonTintList = ColorStateList.valueOf(getColor(com.belroria.sharedstyles.R.color.darkGrayBlue))
        power_out.buttonTintList = ColorStateList.valueOf(getColor(com.belroria.sharedstyles.R.color.dominionBlue))
    }

    private fun onPartiallyOutChecked() {
        analytics.logEvent("report_outage_type_power_is_partially_out", "Power is partially out")
        power_out.isChecked = false
        outageType = "Partial"
        handleContinueButton()
        power_out.buttonTintList = ColorStateList.valueOf(getColor(com.belroria.sharedstyles.R.color.darkGrayBlue))
        partially_out.buttonTintList = ColorStateList.valueOf(getColor(com.belroria.sharedstyles.R.color.dominionBlue))
    }

    private fun handleContinueButton() {
        // Continue and its label are enabled together as soon as either button is checked, and
        // disabled together otherwise.
        if (power_out.isChecked || partially_out.isChecked) {
            btnContinue.isEnabled = true
            lblContinue.isEnabled = true
        }
        else {
            btnContinue.isEnabled = false
            lblContinue.isEnabled = false
        }
    }

    private fun onContinueButtonClicked() {
        // Only "Partial" logs the partial event. Any other value, including the default "Full",
        // logs the full-outage event.
        if (outageType == "Partial") {
            analytics.logEvent("report_outage_partial_outage", "User reported partial outage")
        } else {
            analytics.logEvent("report_outage_full_outage", "User reported full outage")
        }

        val intent = Intent(this, NotificationPreferencesActivity::class.java)
        // Passes the same address received in onCreate, together with the "Full" or "Partial"
        // string.
        intent.putExtra("selectedAddressKey", selectedAddress)
        intent.putExtra("outageTypeKey", outageType)
        startActivity(intent)
        // Called right after startActivity so the slide animation applies to this transition. This
        // screen is not finished and stays on the back stack.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun setSelectedAddress() {
        // Falls back to an empty string when selectedAddress, its address or fullAddress is null.
        val addressLabel: String = if (selectedAddress?.address != null) selectedAddress?.address?.fullAddress ?: "" else ""
        lblAccountId.setAddressText(outageTypeConfig.addressAssociatedWith, addressLabel)
    }

    private fun setBackIcon() {
        // The arrow icon is set only when the screen was not opened from the home screen.
        // Otherwise the toolbar keeps its default navigation icon.
        if (!fromHomeScreen)
            app_bar_layout.findViewById<Toolbar>(com.gallara.mobileapp.R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow)
    }

}
