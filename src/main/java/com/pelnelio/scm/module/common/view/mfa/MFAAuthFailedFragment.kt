/*
 * Shows the screen after multi-factor verification fails, with text and back behaviour chosen by
 * an integer source read from the arguments. newInstance copies the caller's bundle into the
 * arguments, and onCreate reads the resend flag and the source from them. onViewCreated then
 * builds the views, so these fields must be set first. Sources 2 and 3 show an attempts-reached
 * message with different button text. Any other source shows a contact message with tappable email
 * and phone. onBackPressed ends the flow in one of three ways, keyed on the same source.
 */
package com.pelnelio.scm.module.common.view.mfa

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.helper.UtilityHelper
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.databinding.FragmentMfaFailedBinding

class MFAAuthFailedFragment : BaseFragment(), OnBackPressListener {

    companion object {
        /**
         * Copying into a new Bundle gives the fragment non-null arguments even when bundle is
         * null, with the same keys as the caller's bundle.
         */
        fun newInstance(bundle: Bundle?): MFAAuthFailedFragment {
            val fragment = MFAAuthFailedFragment()
            val args = Bundle()
            if (bundle != null) {
                args.putAll(bundle)
            }
            fragment.arguments = args
            return fragment
        }
        const val TAG_NAME = "MFAAuthFailed"
    }

    private lateinit var binding: FragmentMfaFailedBinding
    private var isResend: Boolean? = false
    /**
     * Defaults apply until onCreate reads the arguments; value 1 selects the contact-message path.
     */
    private var mfaSource = 1

    /**
     * Reads mfaSource, so it must run after onCreate; onViewCreated guarantees that order.
     */
    private fun initViews() {
        when (mfaSource) {
            2 -> {
                binding.tvMessage?.text = getLabelText(R.string.ML_VerificationAttemptsReached)
                binding.tvErrorMessage?.makeGone()
                binding.btnBack?.text = getLabelText(R.string.ML_Others_Span_TryAgain)
            }
            3 -> {
                binding.tvMessage?.text = getLabelText(R.string.ML_VerificationAttemptsReached)
                binding.tvErrorMessage?.makeGone()
                binding.btnBack?.text = getLabelText(R.string.ML_Msg_ClickToRegister)
            }
            else -> {
                binding.tvMessage?.text =
                    if (isResend == true) getLabelText(R.string.ML_Exceed_Max_Attempts)
                    else "Exceed"

                var text = getLabelText(R.string.ML_Contact_After_Validation_Failed)
                text = text.replace("[email]", "${UtilityHelper.getUtilityInfo()?.customerServiceEmail}")
                text = text.replace("[phone]", "${UtilityHelper.getUtilityInfo()?.customerServiceNumber}")
                binding.tvErrorMessage?.text = text

                // The email substring inside text becomes the tappable part. A tap sends
                // ACTION_SENDTO with a mailto URI to open an email app.
                Utility.makeClickableSpan(
                    binding.tvErrorMessage,
                    text,
                    "${UtilityHelper.getUtilityInfo()?.customerServiceEmail}",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            val emailIntent = Intent(Intent.ACTION_SENDTO)
                            emailIntent.data = Uri.parse("mailto:${UtilityHelper.getUtilityInfo()?.customerServiceEmail}")
                            startActivity(emailIntent)
                        }
                    }
                )

                // The phone substring becomes tappable. ACTION_DIAL opens the dialer with the
                // number filled in but does not place the call.
                Utility.makeClickableSpan(
                    binding.tvErrorMessage,
                    text,
                    "${UtilityHelper.getUtilityInfo()?.customerServiceNumber}",
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            val callIntent = Intent(Intent.ACTION_DIAL)
                            callIntent.data = Uri.parse("tel:${UtilityHelper.getUtilityInfo()?.customerServiceNumber}")
                            startActivity(callIntent)
                        }
                    }
                )
            }
        }
    }

    private fun setupWidgetListener() {
        binding.btnBack?.setOnClickListener { goBack() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        binding = FragmentMfaFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setObservers() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isResend = it.getBoolean("IS_RESEND")
            // getInt falls back to 1 when the key is absent, so anything other than 2 or 3 takes
            // the contact-message path.
            mfaSource = it.getInt("MULTI_FACT_AUTH", 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupWidgetListener()
    }

    override fun initViewModel() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        return getCommonToolBar(getLabelText(R.string.ML_2_Factor_Auth))
    }

    /**
     * Returning true marks the back event as handled. Source 2 finishes the activity with
     * RESULT_CANCELED. Source 3 finishes with RESULT_OK and no data. Other sources navigate to
     * login.
     */
    override fun onBackPressed(): Boolean {
        when (mfaSource) {
            2 -> {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
            3 -> {
                setResultAndFinish(Activity.RESULT_OK, null)
            }
            else -> {
                NavigationUtils.navigateToLogin(requireActivity())
            }
        }
        return true
    }

}
