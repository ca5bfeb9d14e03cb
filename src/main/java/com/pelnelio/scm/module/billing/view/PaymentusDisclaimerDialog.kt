/*
 * Shows a disclaimer dialog that the user cannot cancel, with two clickable phrases in its body
 * text that each open an in-app browser page. Callers use the companion show method, which builds
 * the fragment, applies optional arguments and attaches it under TAG_NAME. onCreateView fills the
 * binding field, and onViewCreated then uses it to wire the buttons and spans.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.databinding.PaymentDisclaimerDialogFragmentBinding
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity

/**
 * Dialog presenting Paymentus payment disclaimer information to users.
 * 
 * This dialog displays payment-related information with clickable
 * links to privacy policy and terms and conditions.
 */
class PaymentusDisclaimerDialog : BaseDialogFragment() {

    private lateinit var binding: PaymentDisclaimerDialogFragmentBinding

    companion object {
        /**
         * Tag passed to the FragmentManager by show, so the dialog can later be found under this
         * same string.
         */
        val TAG_NAME: String = "PaymentusDisclaimerDialog"

        /**
         * Gets the bundle argument for the dialog.
         */
        fun getBundleArgument(): Bundle {
            // Returns a new empty Bundle with no keys set.
            return Bundle()
        }

        /**
         * Shows the disclaimer dialog with the specified parameters.
         */
        fun show(fragmentManager: FragmentManager, bundle: Bundle? = null) {
            val dialog = PaymentusDisclaimerDialog()
            // With cancel disabled, back presses and outside taps do not close the dialog; only
            // the close icon and the next button call dismiss.
            dialog.setCancelable(false)
            // A null bundle leaves the fragment's arguments unset instead of assigning an empty
            // one.
            bundle?.let { dialog.arguments = it }
            dialog.show(fragmentManager, TAG_NAME)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentDisclaimerDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.handleEdgeToEdge(end = true, ime = true)
        super.onViewCreated(view, savedInstanceState)
        setListenerOnWidgets()
    }

    /**
     * Sets up click listeners for all interactive elements in the dialog.
     */
    private fun setListenerOnWidgets() {
        binding.run {
            icClose.setOnClickListener { dismiss() }
            btnNext.setOnClickListener { dismiss() }
        }
        
        // Setup clickable spans for privacy policy and terms & conditions
        val infoYouProvideText = Utility.getLabelText(R.string.ML_Information_You_Provide)
        
        val privacyPolicyText = Utility.getLabelText(R.string.ML_Msg_PrivacyPolicy)
        // Marks the privacy phrase inside the info text on txtV2 as a link; a tap opens the
        // browser activity with that phrase as the page title.
        Utility.makeClickableSpan(
            binding.txtV2, infoYouProvideText, privacyPolicyText,
            object : SCMClickableSpan.OnSpanClickListener {
                // requireActivity throws if the dialog is no longer attached when the span is
                // tapped.
                override fun onSpanClicked(widget: View) {
                    SCMBrowserActivity.open(
                        requireActivity(),
                        "https://www.utility.example/privacy",
                        privacyPolicyText
                    )
                }
            }
        )
        
        val termsConditionsText = Utility.getLabelText(R.string.ML_Terms_Conditions)
        // A second span on the same view and base text, this time over the terms phrase, opening
        // its own page with that phrase as the title.
        Utility.makeClickableSpan(
            binding.txtV2, infoYouProvideText, termsConditionsText,
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    SCMBrowserActivity.open(
                        requireActivity(),
                        "https://www.utility.example/terms-and-conditions",
                        termsConditionsText
                    )
                }
            }
        )
    }
}
