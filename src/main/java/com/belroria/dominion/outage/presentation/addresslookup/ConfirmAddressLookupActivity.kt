/*
 * Shows the addresses tied to a signed-in account and lets the user confirm them, look up a
 * different address, or call a help number. onCreate reads the credentials and the address list
 * from intent extras, fills the labels from a remote-config object, and adds one row per address.
 * Confirming sets RESULT_OK and starts the home screen in a cleared task. Leaving through the
 * toolbar home button, the back button or the retry link first asks the presenter to delete the
 * stored credentials. The retry text holds two clickable spans: one returns to
 * AddressLookupActivity and one opens the dialer.
 */
package com.belroria.dominion.outage.presentation.addresslookup

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.gallara.mobileapp.R
import com.gallara.oneapp.R as OneAppR
import com.belroria.sharedstyles.R as StylesR
import com.belroria.dominion.outage.domain.Address
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.dominion.outage.presentation.homescreen.HomeScreenActivity
import com.belroria.dominion.outage.presentation.model.AuthCredentials
import com.belroria.dominion.outage.presentation.model.ConfirmAddressLookup
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout
import com.belroria.dominion.outage.presentation.ui.setAddressText
import javax.inject.Inject

class ConfirmAddressLookupActivity : BaseActivity(), ConfirmAddressLookupView {

    @Inject
    lateinit var presenter: ConfirmAddressLookupPresenter

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    /**
     * Assigned in onCreate from intent extras; reading either field before that throws.
     */
    private lateinit var authData: AuthCredentials
    private lateinit var mAddresses: ArrayList<AddressOutage>

    /**
     * Fetched once, on its first use in onRemoteConfigFetch; later span clicks reuse the same
     * object.
     */
    private val addressLookup: ConfirmAddressLookup by lazy {
        mRemoteConfig.getObject("addressLookupConfirm", ConfirmAddressLookup::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(OneAppR.layout.activity_confirm_address_lookup)

        val toolbar = findViewById<CollapsingAppbarLayout>(R.id.app_bar_layout).findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Both extras must be present under these keys with these types, or the casts fail.
        authData = intent.getSerializableExtra("AUTH_CREDENTIALS") as AuthCredentials
        mAddresses = intent.getSerializableExtra("addressKey") as ArrayList<AddressOutage>

        val btnTryDifferent = findViewById<TextView>(R.id.btnTryDifferent)
        // Without LinkMovementMethod, the ClickableSpans set in parseCantFindAddress would not
        // receive taps.
        btnTryDifferent.movementMethod = LinkMovementMethod.getInstance()

        findViewById<FrameLayout>(R.id.btnConfirm).setOnClickListener {
            onConfirmAccountSuccess()
        }

        // Must run after authData is assigned, because it reads authData.accountId.
        onRemoteConfigFetch()

        onAddressesResponse(mAddresses)
    }

    private fun tryDifferentClick() {
        presenter.deleteStoredCredentials()
        val intent = Intent(this, AddressLookupActivity::class.java)
        // If AddressLookupActivity is already on the stack, the activities above it are finished
        // and that instance receives the intent instead of a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }


    override fun onResume() {
        super.onResume()

        // The view is attached again on every resume.
        presenter.view = this
        presenter.resume()

        findViewById<CollapsingAppbarLayout>(R.id.app_bar_layout).findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(OneAppR.drawable.ic_arrow)
    }

    override fun initializeInjector() {
        outageComponent.inject(this)
    }

    override fun onAddressesResponse(addresses: List<AddressOutage>) {
        // Clearing the table first lets this run more than once without duplicating rows.
        findViewById<LinearLayout>(R.id.addressesTable).removeAllViews()
        for (address in addresses) {
            addAddressToScreen(address.address)
        }
    }

    override fun onConfirmAccountSuccess() {
        setResult(Activity.RESULT_OK)
        closeScreen()
    }

    private fun addAddressToScreen(address: Address) {
        val addressTextView = TextView(this)
        val drawable = ContextCompat.getDrawable(this, OneAppR.drawable.ic_pin)
        // Converts dp to pixels for the screen's density; at density 2.0, for example, 48dp
        // becomes 96px and 26dp becomes 52px, truncated by toInt.
        val dp48in = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics)
        val dp26in = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics)
        val dp0in = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)
        addressTextView.setTextAppearance(StylesR.style.B1)
        addressTextView.text = address.fullAddress
        addressTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        addressTextView.compoundDrawablePadding = dp0in.toInt()
        // A 26dp top padding inside a fixed 48dp-high row pushes the text toward the bottom of
        // each row.
        addressTextView.setPadding(0, dp26in.toInt(), 0, 0)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dp48in.toInt()
        )
        addressTextView.layoutParams = params

        // Set after setTextAppearance, so it replaces any typeface the style applies.
        addressTextView.typeface = Typeface.DEFAULT
        findViewById<LinearLayout>(R.id.addressesTable).addView(addressTextView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // The home button deletes the credentials and then goes to the home screen.
            deleteStoredCredentials()
            closeScreen()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling has already begun closing the screen.
        deleteStoredCredentials()
    }

    private fun deleteStoredCredentials() {
        presenter.deleteStoredCredentials()
    }

    private fun closeScreen() {
        val intent = Intent(this, HomeScreenActivity::class.java)
        // NEW_TASK together with CLEAR_TASK starts the home screen in a fresh task and removes the
        // existing activities in it; NO_ANIMATION skips the transition.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun onRemoteConfigFetch() {
        // Title
        findViewById<CollapsingAppbarLayout>(R.id.app_bar_layout).setTitle(addressLookup.title)

        // Address Associated With Account id
        val lblAccountID = findViewById<TextView>(R.id.lblAccountId)
        lblAccountID.setAddressText(addressLookup.addressAssociatedWith, authData.accountId)

        // Association
        findViewById<TextView>(R.id.addressAssociatedWith).text = addressLookup.description

        // Cant find address
        findViewById<TextView>(R.id.cantFindAddress).text = addressLookup.retryDescription
        // With retryButton "Retry", helpPhoneNumberText "or call" and helpPhoneNumber "123", the
        // text is "Retry or call 123": the retry span covers 0 to 5 and the call span covers 14 to
        // 17.
        parseCantFindAddress(
            "${addressLookup.retryButton} ${addressLookup.helpPhoneNumberText} ${addressLookup.helpPhoneNumber}",
            addressLookup.retryButton,
            addressLookup.helpPhoneNumber
        )

        // Confirm button text
        findViewById<TextView>(R.id.lblConfirm).text = addressLookup.button
    }

    private fun parseCantFindAddress(fulltext: String, retryButtonText: String, phoneNumber: String) {
        val btnTryDifferent = findViewById<TextView>(R.id.btnTryDifferent)
        // The SPANNABLE buffer type is what makes the cast to Spannable on the next line valid.
        btnTryDifferent.setText(fulltext, TextView.BufferType.SPANNABLE)
        val spans = (findViewById<TextView>(R.id.btnTryDifferent)).text as Spannable
        // Uses the first occurrence, which is index 0, because the retry text begins the string.
        var start = fulltext.indexOf(retryButtonText)
        var end = retryButtonText.length + start

        spans.setSpan(LookupAnotherAddressSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The call span covers the first occurrence of the phone number in the full text.
        spans.setSpan(
            CallSpan(),
            fulltext.indexOf(phoneNumber),
            fulltext.indexOf(phoneNumber) + phoneNumber.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Both spans draw in the primary colour without an underline.
     */
    private inner class LookupAnotherAddressSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            tryDifferentClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(this@ConfirmAddressLookupActivity, StylesR.color.colorPrimary)
            ds.isUnderlineText = false
        }
    }

    private inner class CallSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_DIAL)
            // Dials the help number from the same remote-config object used for the label.
            intent.data = Uri.parse("tel: ${addressLookup.helpPhoneNumber}")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app on this device can handle the dial intent.
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(this@ConfirmAddressLookupActivity, StylesR.color.colorPrimary)
            ds.isUnderlineText = false
        }
    }
}
