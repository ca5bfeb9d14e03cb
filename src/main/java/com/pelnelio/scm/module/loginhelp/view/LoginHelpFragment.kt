/*
 * Runs the login-help screen in one of three modes: forgot username, forgot password, or a
 * problem-signing-in menu. The mode comes from an int argument read in onViewCreated, before the
 * input views, listeners and visible panels are set up from it. Submit validates one field, then
 * callAPI shows a loader and asks the view model for the request. The observers hide the loader
 * and either show success or branch on the error code, where 409 moves the form to a second step
 * asking for an account number. A resend from the success dialog sets isResend, so the next
 * success appears as a plain alert.
 */
package com.pelnelio.scm.module.loginhelp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.regex.EmailRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.LoginHelpFragmentBinding
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.loginhelp.viewmodel.LoginHelpViewModel
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder

class LoginHelpFragment : BaseFragment(), DialogListener {
    /**
     * Starts at PAGE_STEP_1; only a 409 error sets PAGE_STEP_2, and the shown code never sets it
     * back.
     */
    private var currentPageIndex = PAGE_STEP_1
    /**
     * Set by callAPI, so every retry path resends the last submitted values.
     */
    internal var username: String = ""
    internal var emailAddress: String = ""
    private var accountNumber: String = ""
    internal var icvUsername: ItemContentView? = null
    internal var icvEmail: ItemContentView? = null
    /**
     * Set by onResendClick and not cleared, so once set, later successes in this instance also
     * take the alert path.
     */
    private var isResend = false

    /**
     * The %s is filled with the typed email when updateUI shows step two.
     */
    private val moreThanOneAccountMessage = "Multiple accounts are associated with %s. Please enter your Account Number."

    private var loginHelpFor = FOR_FORGOT_USER_NAME

    private var icvAccountNumber: ItemContentView? = null
    private lateinit var binding: LoginHelpFragmentBinding
    private lateinit var loginHelpViewModel: LoginHelpViewModel
    private var forTwoAccounts = false

    /**
     * Both values are stored whatever the mode, but mode 1 sends only the email and mode 2 only
     * the username.
     */
    internal fun callAPI(emailAddress: String, username: String) {
        this.emailAddress = emailAddress
        this.username = username
        showLoader()
        when (loginHelpFor) {
            FOR_FORGOT_USER_NAME -> loginHelpViewModel.forgotUsername(emailAddress)
            FOR_FORGOT_PASSWORD -> loginHelpViewModel.forgotPassword(username)
        }
    }

    private fun initArguments() {
        // A null arguments bundle falls back to FOR_FORGOT_USER_NAME; otherwise the stored int is
        // used as is.
        loginHelpFor = arguments?.getInt(LOGIN_HELP_FOR) ?: FOR_FORGOT_USER_NAME
    }

    private fun initItemContentViews() {
        // The input views are built only while attached to an activity; the submit handler
        // dereferences them with !!.
        activity?.let {
            icvAccountNumber = ItemContentView(it, binding.eltServiceAccountNumber).configure(ItemContentView.ICVConfigType.ACCOUNT_NUMBER)

            // This field only has to be non-empty, while the email field below must also pass
            // EmailRule and gets a character filter.
            icvUsername = ItemContentView(it, binding.eltUsername)
                    .setHint(getLabelText(R.string.ML_PrimaryEmailAddress))
                    .setInputType(2)
                    .addValidationRule(NotEmptyRule("Please enter the primary email address associated with your MyAccount."))

            icvEmail = ItemContentView(it, binding.eltEmail)
                    .setHint(getLabelText(R.string.ML_PrimaryEmailAddress))
                    .addValidationRule(NotEmptyRule("Please enter the primary email address associated with your MyAccount."),
                            EmailRule("Please enter the primary email address associated with your MyAccount."))
                    .setInputType(2)
                    .addCharacterFilter(Utility.getEmailAllowedCharacters())
        }
    }

    private fun setListenerOnWidgets() {
        // Each child's index is passed as its kind, so the child order in the layout decides what
        // each row opens.
        for (kind in 0 until binding.llProblemSignIn.childCount) {
            binding.llProblemSignIn.getChildAt(kind).setOnClickListener(LoginHelpClickListener(this, kind))
        }
        binding.btnSubmit.setOnClickListener {
            Validator.with(activity?.applicationContext!!)
                    .setListener(object : Validator.OnValidateListener {
                        // Failures are left to the validator; nothing here reacts to them.
                        override fun onValidateFailed(errors: List<String>) {
                        }

                        override fun onValidateSuccess(values: List<String>) {
                            // Both fields are read in every mode and step, and callAPI picks which
                            // one to send.
                            val username = icvUsername?.rawText
                            val email = icvEmail?.rawText
                            callAPI(email!!, username!!)
                        }
                    })
                    .validate(
                            when {
                                // One field is validated per tap, e.g. forgot password at step one
                                // falls to the else branch and checks the username field.
                                currentPageIndex == PAGE_STEP_2 -> {
                                    icvAccountNumber!!.validation
                                }
                                loginHelpFor == FOR_FORGOT_USER_NAME -> {
                                    icvEmail!!.validation
                                }
                                else -> {
                                    icvUsername!!.validation
                                }
                            }

                    )
        }
    }


    private fun showSuccessMessage() {

        // Mode 3 matches no branch, which leaves the message empty.
        var successMessage = ""
        when (loginHelpFor) {
            FOR_FORGOT_USER_NAME -> {
                successMessage = "We will be sending an email to the registered email address if we have found your record in our system."
            }
            FOR_FORGOT_PASSWORD -> {
                successMessage = "We sent a password reset link to the email you provided. If you entered a valid email registered to an account, you will be able to reset your password."
            }
            else -> {
            }
        }

        // On resend, username mode appends the stored email after a space.
        if (isResend) {
            var msg = successMessage
            if (loginHelpFor == FOR_FORGOT_USER_NAME)
                msg = "$successMessage $emailAddress"

            SCMAlertDialog.showDialog(msg, requireActivity())
        } else {
            // The message goes in as the transaction ID, and this fragment is the dialog listener,
            // so dismissing the dialog ends the activity.
            val bundle = SuccessExtrasBuilder()
                    .transactionID(successMessage)
                    .actionLabel("Return to Login")
                    .build()
            SuccessDialogFragment.show(childFragmentManager, bundle, this, View.OnClickListener {
                onResendClick()
            })
        }
    }

    /**
     * Finishes the activity whether or not isSuccess is true.
     */
    override fun onDialogDismissed(isSuccess: Boolean) {
        activity?.finish()
    }

    private fun updateUI() {
        if (loginHelpFor == FOR_PROBLEM_SIGN_IN_SCREEN) {
            binding.llProblemSignIn.makeVisible()
            binding.llForgotPasswordOrUsername.makeGone()
        } else {
            binding.llProblemSignIn.makeGone()
            binding.llForgotPasswordOrUsername.makeVisible()
            // All three verbiage blocks are hidden first so that only the one for the current
            // state is made visible below.
            binding.llUsernameVerbiage.makeGone()
            binding.llPasswordVerbiage.makeGone()
            binding.llTwoAccountVerbiage.makeGone()

            // Example: at step two with x typed as the email, the text reads "Multiple accounts
            // are associated with x. Please enter your Account Number." The email field is hidden
            // and the account number field shown.
            if (currentPageIndex == PAGE_STEP_2) {
                binding.eltEmail.makeGone()
                binding.eltServiceAccountNumber.makeGone()
                val emailAddress = icvEmail?.rawText ?: ""
                binding.txtMoreAccountText.setText(String.format(moreThanOneAccountMessage, emailAddress))
                binding.llTwoAccountVerbiage.makeVisible()
                binding.eltServiceAccountNumber.makeVisible()
            } else {
                // Both fields are reset before the mode branch decides between the email field
                // (username mode) and the username field (password mode).
                binding.eltEmail.makeGone()
                binding.eltServiceAccountNumber.makeGone()
                binding.eltEmail.makeVisible()
                when (loginHelpFor) {
                    FOR_FORGOT_USER_NAME -> {
                        binding.llUsernameVerbiage.makeVisible()
                        binding.eltEmail.makeVisible()
                        binding.eltUsername.makeGone()
                    }

                    FOR_FORGOT_PASSWORD -> {
                        binding.llPasswordVerbiage.makeVisible()
                        binding.eltEmail.makeGone()
                        binding.eltUsername.makeVisible()
                    }
                    else -> {
                    }
                }
            }

        }

    }

    /**
     * An unrecognised mode reports an empty screen name.
     */
    override val analyticsScreenName: String get() {
        return when (loginHelpFor) {
            FOR_FORGOT_USER_NAME -> {
                "Forgot User Name"
            }
            FOR_FORGOT_PASSWORD -> {
                "Forgot Password"
            }
            FOR_PROBLEM_SIGN_IN_SCREEN -> {
                "Trouble Signing In"
            }
            else -> ""
        }
    }

    private val screenTitle: String
        get() = when (loginHelpFor) {
            FOR_FORGOT_USER_NAME -> "Forgot Username?"
            FOR_FORGOT_PASSWORD -> "Forgot Password?"
            // An unrecognised mode falls through to the password hyperlink label.
            FOR_PROBLEM_SIGN_IN_SCREEN -> getLabelText(R.string.ML_LoginSupport_hyprlink_problem_sign_in)
            else -> getLabelText(R.string.ML_LoginSupport_hyprlnk_password)
        }

    /**
     * Any view model created from this owner gets an empty extras set instead of the fragment's
     * defaults.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = getToolbarForPreLogin(screenTitle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and assigned here, before onViewCreated reads it.
        binding = LoginHelpFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModel() {
        // Scoped to this fragment, so it lives as long as the fragment does.
        loginHelpViewModel = ViewModelProvider(this).get(LoginHelpViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: the input views, listeners and updateUI all branch on loginHelpFor.
        initArguments()
        initItemContentViews()
        setListenerOnWidgets()
        updateUI()
    }

    override fun setObservers() {
        // Every emission hides the loader, but only true shows success; false or null leaves the
        // form as it is.
        loginHelpViewModel.isAPICallSuccessAsLiveDara().observe(this) { isSuccess ->
            hideLoader()
            if (isSuccess == true) {
                showSuccessMessage()
            }
        }

        loginHelpViewModel.errorObserver.observe(this) { observer ->
            logHttpError(observer)
            hideLoader()

            // The errors that offer a retry (102, 103 and 105) resend the stored email and
            // username through callAPI. A 409 shows no message.
            when (observer.errorCode) {
                102, 103 -> {
                    activity?.let {
                        // -2: shown until dismissed or the retry action is used
                        SCMSnackBar.showSnackBar(it, observer.message, -2,
                                Utility.getResourceString(R.string.retry),
                                View.OnClickListener { onCallApiClick() })
                    }
                }
                105 -> {
                    showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            callAPI(emailAddress, username)
                        }
                    })
                }
                409 -> {
                    // Moves the form to the account number step and redraws it.
                    currentPageIndex = PAGE_STEP_2
                    updateUI()
                }
                else -> {
                    activity?.let {
                        SCMAlertDialog.showDialog(observer.message, it)
                    }
                }
            }
        }

    }

    /**
     * Each handler opens a new LoginHelpActivity with a bundle holding only the chosen mode.
     */
    fun onForgotUsernameClick(view: View) = openLoginHelp(FOR_FORGOT_USER_NAME)

    fun onForgotPasswordClick(view: View) = openLoginHelp(FOR_FORGOT_PASSWORD)

    /**
     * Ends the hosting activity.
     */
    fun onBackClick(view: View) = requireActivity().finish()

    private fun openLoginHelp(mode: Int) = startActivity(LoginHelpActivity.createIntent(getBundleArgument(mode), requireActivity()))

    private fun onCallApiClick() {
        callAPI(emailAddress, username)
    }

    private fun onResendClick() {
        // Set before the call so that showSuccessMessage takes the alert path when the request
        // succeeds.
        isResend = true
        callAPI(emailAddress, username)
    }


    companion object {
        const val TAG_NAME = "LoginHelpFragment"
        const val FOR_FORGOT_USER_NAME = 1
        const val FOR_FORGOT_PASSWORD = 2
        const val FOR_PROBLEM_SIGN_IN_SCREEN = 3
        const val PAGE_STEP_1 = 1
        const val PAGE_STEP_2 = 2
        const val LOGIN_HELP_FOR = "LOGIN_HELP_FOR"
        /**
         * A null bundle leaves the arguments unset, which initArguments treats as forgot username.
         */
        fun newInstance(bundle: Bundle?): LoginHelpFragment {
            val fragment = LoginHelpFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }

        /**
         * Builds the bundle that initArguments reads, holding only the mode under LOGIN_HELP_FOR.
         */
        fun getBundleArgument(arg: Int): Bundle {
            val arguments = Bundle()
            arguments.putInt(LOGIN_HELP_FOR, arg)
            return arguments
        }
    }
}
