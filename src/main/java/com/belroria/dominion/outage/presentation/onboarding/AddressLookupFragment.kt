/*
 * Shows the onboarding screen that confirms which addresses are linked to an account. The
 * addresses come in the fragment arguments, and the screen texts come from the "onboarding4"
 * remote config object. In onAttach the fragment registers with the presenter and requests auth
 * credentials; the answer arrives through onAuthCredentialsResponse and fills in the status line.
 * In onViewCreated it fills the static texts, builds the clickable "can't find" line and draws one
 * row per address. The host Context must implement WelcomeListener, which receives the screen
 * title and the navigation requests.
 */
package com.belroria.dominion.outage.presentation.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gallara.mobileapp.R
import com.belroria.dominion.outage.domain.Address
import com.belroria.dominion.outage.domain.AddressOutage
import com.belroria.dominion.outage.domain.AuthCredentials
import com.belroria.dominion.outage.domain.PhoneCallNotSupported
import com.belroria.dominion.outage.domain.remoteconfig.OnBoarding4
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalFragment
import com.belroria.dominion.outage.presentation.alertmodal.AlertModalListener
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.dominion.outage.presentation.model.ModalContent
import com.belroria.dominion.outage.presentation.ui.setAddressText

import javax.inject.Inject

class AddressLookupFragment : BaseFragment(), AddressLookupView, AlertModalListener {
    @Inject
    lateinit var presenter: AddressLookupPresenter
    private lateinit var welcomeListener: WelcomeListener
    /**
     * Set only in onCreate from the arguments and read in onViewCreated, so the fragment must be
     * created through newInstance; otherwise reading this lateinit throws.
     */
    private lateinit var mAddresses: List<AddressOutage>
    /**
     * Filled in onRemoteConfigFetch and read only when the device cannot place calls.
     */
    private lateinit var phoneCallError: PhoneCallNotSupported
    @Inject
    lateinit var mRemoteConfig: RemoteConfig
    @Inject
    lateinit var analytics: Analytics

    /**
     * Holds the last modal shown so onPrimaryOptionPressed can dismiss it; it stays uninitialized
     * until a modal is shown.
     */
    lateinit var mDialogView: AlertModalFragment

    /**
     * Read from remote config on first access, in onResume, onViewCreated or the credentials
     * callback, then reused for this fragment's lifetime.
     */
    private val onboarding4: OnBoarding4 by lazy {
        mRemoteConfig.getObject("onboarding4", OnBoarding4::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Unchecked cast; newInstance stores an ArrayList under the same key, so the cast
            // holds for fragments built there.
            mAddresses = it.getSerializable(ARG_ADDRESSES) as List<AddressOutage>
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(com.gallara.oneapp.R.layout.fragment_address_lookup, container, false)
        val callUs = view.findViewById<TextView>(R.id.callUs)
        // Without LinkMovementMethod, the ClickableSpans added later in parseCantFindAddress would
        // not receive taps.
        callUs.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    override fun onResume() {
        super.onResume()
        welcomeListener.setState(State.Confirm(onboarding4.title))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view is set before the request so the presenter's callback can reach this fragment.
        presenter.view = this
        presenter.resume()
        // Throws ClassCastException if the host does not implement WelcomeListener.
        welcomeListener = context as WelcomeListener
        // The response can arrive before onCreateView has run; onAuthCredentialsResponse then
        // finds no view and drops it.
        presenter.authCredentials()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = requireView().findViewById<Button>(R.id.btnFinish)
        button.setOnClickListener {
            analytics.logEvent("confirm_address_finish", "Finish")
            // Asks the host to move to screen 3; tryDifferent uses screen 1.
            welcomeListener.onMoveToNextScreen(3) }
        // Texts are set before the rows are drawn; both need the view, so this must run after it
        // is created.
        onRemoteConfigFetch()
        onAddressesResponse(mAddresses)
    }

    override fun injectDependencies() {
        outageComponent.inject(this)
    }

    override fun onAddressesResponse(addresses: List<AddressOutage>) {
        // Clearing first makes each call replace the rows instead of appending them; an empty list
        // leaves the table empty.
        requireView().findViewById<LinearLayout>(R.id.addressesTable).removeAllViews()
        for (address in addresses) {
            addAddressToScreen(address.address)
        }
    }

    private fun addAddressToScreen(address: Address) {
        val txt = TextView(requireContext())
        val pin = ContextCompat.getDrawable(requireContext(), com.gallara.oneapp.R.drawable.ic_pin)
        pin?.setTint(ContextCompat.getColor(requireContext(), com.belroria.sharedstyles.R.color.black))

        // Converts dp to pixels for this screen; at a density of 2.0, 48dp becomes 96px and 30dp
        // becomes 60px.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics)
        val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics)
        // Zero dp, so the pin drawable sits directly against the text.
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)
        txt.setTextAppearance(com.belroria.sharedstyles.R.style.B1)
        txt.text = address.fullAddress
        txt.setTextColor(ContextCompat.getColor(requireContext(), com.belroria.sharedstyles.R.color.black))
        txt.setCompoundDrawablesWithIntrinsicBounds(pin, null, null, null)
        txt.compoundDrawablePadding = pad.toInt()
        txt.setPadding(0, top.toInt(), 0, 0)
        // The 48dp row height includes the 30dp top padding, which leaves about 18dp for the text
        // line.
        txt.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height.toInt())
        requireView().findViewById<LinearLayout>(R.id.addressesTable).addView(txt)
    }

    override fun onAuthCredentialsResponse(authCredentials: AuthCredentials) {
        // A missing account id is passed to setAddressText as an empty string.
        val accountId = authCredentials.accountId ?: ""
        // The view is null before onCreateView and after the view is destroyed; the update is then
        // skipped.
        val status = view?.findViewById<TextView>(R.id.lblAddressAssociated) ?: return
        status.setAddressText(onboarding4.description, accountId)
    }

    private fun onRemoteConfigFetch() {
        phoneCallError = mRemoteConfig.getObject("phoneCallNotSupported", PhoneCallNotSupported::class.java)
        val cantFind = requireView().findViewById<TextView>(R.id.cantFindAddress)
        cantFind.text = onboarding4.retryDescription
        val callUs = requireView().findViewById<TextView>(R.id.callUs)
        callUs.text = onboarding4.callDescription
        val button = requireView().findViewById<Button>(R.id.btnFinish)
        button.text = onboarding4.button
        // With retryButton "Try again", helpPhoneNumberText "or call" and helpPhoneNumber "555",
        // the text is "Try again or call 555". This replaces the callUs text set two lines above.
        parseCantFindAddress("${onboarding4.retryButton} ${onboarding4.helpPhoneNumberText} ${onboarding4.helpPhoneNumber}", onboarding4.retryButton, onboarding4.helpPhoneNumber)
    }

    /**
     * A tap sends the user back to the credentials screen; the link is drawn in the primary color
     * without an underline.
     */
    private inner class LookupAnotherAddressSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            tryDifferent()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(com.belroria.sharedstyles.R.color.colorPrimary, context?.theme)
            ds.isUnderlineText = false
        }
    }

    private fun tryDifferent() {
        analytics.logEvent("confirm_address_diff_creds", "Try different credentials")
        welcomeListener.onMoveToNextScreen(1)
    }

    /**
     * A tap opens the dialer with the remote-config help number; it is styled like
     * LookupAnotherAddressSpan.
     */
    private inner class CallSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            openPhoneApp(onboarding4.helpPhoneNumber)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(com.belroria.sharedstyles.R.color.colorPrimary, context?.theme)
            ds.isUnderlineText = false
        }
    }

    private fun openPhoneApp(phoneNumber: String) {
        analytics.logEvent("confirm_address_call_us", "Call us")
        val telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // PHONE_TYPE_NONE means the device has no telephony radio, so a modal built from the
        // phoneCallNotSupported texts is shown instead of the dialer.
        if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            val error = AlertModalFragment.newInstance(ModalContent(
                    phoneCallError.headline,
                    phoneCallError.body,
                    phoneCallError.primaryButton,
                    ""))
            mDialogView = error
            // The modal reports its button presses back to onPrimaryOptionPressed and
            // onSecondaryOptionPressed.
            error.listenerView = this

            // When the fragment has no fragmentManager, no modal is shown, but the error is still
            // logged.
            val transaction = fragmentManager?.beginTransaction()
            transaction?.let { mDialogView.show(it, "dialog") }
            analytics.logError(phoneCallError.body, "telephoneError", "Address Lookup")
        } else {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel: $phoneNumber")
            startActivity(intent)
        }
    }

    /**
     * The only button the modal gets closes it; no other action follows.
     */
    override fun onPrimaryOptionPressed() {
        mDialogView.dismiss()
    }

    // Makes the retry text and the phone number inside the call-us text clickable
    private fun parseCantFindAddress(fulltext: String, retryButtonText: String, phoneNumber: String) {
        val cantFind = requireView().findViewById<TextView>(R.id.callUs)
        cantFind.setText(fulltext, TextView.BufferType.SPANNABLE)
        // The cast works because the text was set with BufferType.SPANNABLE.
        val spannable = requireView().findViewById<TextView>(R.id.callUs).text as Spannable
        // fulltext is built to contain both strings, so indexOf finds them; it uses the first
        // match. In the example above the retry span covers 0 to 9.
        val start = fulltext.indexOf(retryButtonText)
        val end = start + retryButtonText.length
        spannable.setSpan(LookupAnotherAddressSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // In the example the call span covers 18 to 21, the phone number at the end of the line.
        spannable.setSpan(CallSpan(), fulltext.indexOf(phoneNumber), fulltext.indexOf(phoneNumber) + phoneNumber.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * The modal built in openPhoneApp passes no secondary button text, and a press does nothing
     * here.
     */
    override fun onSecondaryOptionPressed() {
        return
    }

    companion object {
        private const val ARG_ADDRESSES = "addressesKey"

        /**
         * Takes an ArrayList rather than a List so the value can be stored with putSerializable.
         */
        fun newInstance(addresses: ArrayList<AddressOutage>): AddressLookupFragment {
            val fragment = AddressLookupFragment()
            val args = Bundle()
            args.putSerializable(ARG_ADDRESSES, addresses)
            fragment.arguments = args
            return fragment
        }
    }
}
