/*
 * Shows the failure screen after two-factor authentication, with a message whose "reset password"
 * phrase is clickable and a separate underlined support link. The view binding is created in
 * onCreateView and filled in onViewCreated. Each exit (password reset, support, back press) opens
 * another screen. The reset and support exits also finish the hosting activity, so this screen is
 * not returned to.
 */
package com.pelnelio.scm.module.two_factor_authentication.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.databinding.FragmentTwoFaFailedBinding
import com.pelnelio.scm.module.loginhelp.view.LoginHelpActivity
import com.pelnelio.scm.module.loginhelp.view.LoginHelpFragment

class TwoFAFailedFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTwoFaFailedBinding
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar("Authentication Failed")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTwoFaFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, because it reads binding.
        setupTextToWidgets()

    }

    override fun setObservers() {

    }

    override fun initViewModel() {

    }


    private fun setupTextToWidgets() {

        val attemptsReached = getLabelText(R.string.ML_2FA_MaxAttemptsReached)
        binding.tvMessage?.text = attemptsReached
        binding.tvMessage?.let {
            // The span targets the literal phrase "reset password" inside the label text set just
            // above; clicking it leaves for the password-reset flow.
            Utility.makeClickableSpan(it, attemptsReached, "reset password", object :
                SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    openForgotPasswordScreen()
                }
            })
        }

        val contactCustomerSolution = getLabelText(R.string.ML_ContactCustomerSolution)
        binding.tvContactCustomerSolution?.text = contactCustomerSolution
       binding.tvContactCustomerSolution?.makeUnderLine()

        // The companion helper takes the fragment explicitly, because companion code has no access
        // to an instance.
        binding.tvContactCustomerSolution?.setOnClickListener { view -> onSupportClicked(this, view) }
    }


    private fun openForgotPasswordScreen() {

        val context: Activity? = activity
        // If the fragment is detached, activity is null and the click does nothing.
        if (context != null) {
            val intent = LoginHelpActivity.createIntent(
                LoginHelpFragment.getBundleArgument(2),
                context
            )
            startActivity(intent)
            // Finishing after startActivity removes this screen, so back from the reset flow does
            // not land here.
            context.finish()
        }

    }


    private fun openLoginScreen() {
        val context: Activity? = activity
        if (context != null) {
            NavigationUtils.navigateToLogin(context)
        }
    }

    override fun onBackPressed(): Boolean {

        // Back press always routes to login rather than to the previous screen.
        openLoginScreen()
        return true
    }

    companion object {

        private fun onSupportClicked( fragment: TwoFAFailedFragment, view: View) {
            val context: Context = view.context
            // The module is opened with the view's context. The owning activity is finished
            // afterwards only if the fragment is still attached.
            NavigationUtils.openSelectedModule(context, "PRE_CONTACT_SUPPORT")
            val activity: Activity? = fragment.activity
            if (activity != null) {
                activity.finish()
            }
        }

        const val TAG_NAME: String = "TwoFAFailedFragment"

        @JvmStatic
        fun newInstance(): TwoFAFailedFragment {
            return TwoFAFailedFragment()
        }
    }
}
