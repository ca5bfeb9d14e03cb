/*
 * Runs the second step of two-factor sign-in: it shows where a code was sent, collects the code in
 * a passcode view and submits it through TwoFAViewModel. newInstance packs the arguments, onCreate
 * reads them back, and onViewCreated fills the texts, starts the resend countdown and wires the
 * listeners. Results arrive through three LiveData observers that hand off to companion bind
 * functions. Those functions hide the loader and then navigate on, restart the timer after a
 * resend, or count failed attempts. The countdown timer is shared by setTimer, its own onFinish
 * and onDestroy, and the failure count reports to an AuthFailedListener when it reaches the limit.
 */
package com.pelnelio.scm.module.two_factor_authentication.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.passcodeview.PassCodeView
import com.pelnelio.scm.databinding.FragmentTwoFAStep2Binding
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.two_factor_authentication.model.AuthModeData
import com.pelnelio.scm.module.two_factor_authentication.model.TwoFAData
import com.pelnelio.scm.module.two_factor_authentication.viewmodel.TwoFAViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit

class TwoFAStep2Fragment : BaseFragment() , PassCodeView.PassCodeEnteredListener , PassCodeView.PassCodeChangeListener{

    /**
     * Holds the running resend countdown, or null when none runs; setTimer replaces it, while
     * onFinish and onDestroy clear it.
     */
    private var countdownTimer: CountDownTimer? = null
    private lateinit var viewModel: TwoFAViewModel
    /**
     * Counts only errors outside codes 102, 103 and 105, and lasts as long as the fragment
     * instance.
     */
    private var failedAttempts = 0
    private lateinit var binding: FragmentTwoFAStep2Binding
    private var userId: String = ""
    /**
     * Mode 1 is the phone delivery; when this is null, requests send mode 2 and the texts take the
     * non-phone wording.
     */
    private var authModeData: AuthModeData? = null
    private var twoFAData: TwoFAData? = null
    /**
     * Set in onAttach; stays null if neither the host activity nor the parent fragment implements
     * AuthFailedListener, and then reaching the limit calls nothing.
     */
    private var listener: AuthFailedListener? = null
    private fun initView() {
        binding.tvResendAuthCode?.makeUnderLine()
        binding?.passCodeView?.showKeyboard()
    }

    /**
     * The loader shown here is hidden again by bindAuthCodeResult on success or by bindErrorResult
     * on failure.
     */
    private fun resendAuthCode() {
        showLoader()
        viewModel.resendAuthCode(
            userId,
            authModeData?.mode ?: 2
        )
    }

    /**
     * The disclaimer first shows the full 180 seconds, so it has text before the first tick
     * arrives.
     */
    private fun setTimer() {
        binding.tvOTPTimerDisclaimer?.makeVisible()
        updateTimerDisclaimer(TimeUnit.MILLISECONDS.toSeconds(RESEND_OTP_TIME))
        if (TIMER_ENABLED) {
            // The resend link stays disabled until onFinish, so a new code can only be requested
            // after the full countdown.
            binding.tvResendAuthCode.isEnabled = false
            binding.tvtimer?.makeVisible()
            // Cancels any earlier timer first, so a resend does not leave two timers updating the
            // same views.
            countdownTimer?.cancel()
            countdownTimer = object : CountDownTimer(
                RESEND_OTP_TIME,
                RESEND_OTP_COUNTDOWN_TIME
            ) {
                @SuppressLint("DefaultLocale")
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 125000 ms left gives 2 minutes and 125 % 60 = 5 seconds, shown as "
                    // 02:05 ", and the disclaimer reads 125 seconds.
                    val formattedTimeLeft = String.format(
                        Locale.US, " %02d:%02d ",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
                    binding.tvtimer?.text = formattedTimeLeft
                    updateTimerDisclaimer(
                        TimeUnit.MILLISECONDS.toSeconds(
                            millisUntilFinished
                        )
                    )
                }

                override fun onFinish() {
                    binding.tvResendAuthCode?.isEnabled = true
                    binding.tvtimer?.makeGone()
                    binding.tvOTPTimerDisclaimer?.makeGone()
                    // Cleared so that a later setTimer or onDestroy finds no finished timer to
                    // cancel.
                    countdownTimer = null
                }
            }.start()
        }
    }

    private fun setupTextToWidgets() {
        // Mode 1 sends the code to the phone, so the number is shown masked
        val authMode = if (authModeData?.mode == 1) {
            Utility.maskText(authModeData?.data.clean(), Utility.defaultPhoneFormatter)
        } else
            authModeData?.data.clean()

        // The label's [AUTH_DATA] placeholder is replaced with the masked phone number or the
        // plain contact value.
        val message = getLabelText(
            R.string.ML_2FA_CodeSentMessage
        ).replace(
            "[AUTH_DATA]",
            authMode
        )
        binding.tvCodeSentMessage?.text = message
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_OTP_Btn_Submit)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_OTP_Btn_Cancel)
        // Starts the first countdown as soon as the texts are set, so resending is blocked from
        // the moment the screen opens.
        setTimer()
    }

    private fun setupWidgetListener() {
        binding.bottomCTA.btnCancel?.setOnClickListener { goBack() }
        binding.bottomCTA.btnNext?.setOnClickListener { validateAndVerifyPassCode() }
        binding.tvResendAuthCode?.setOnClickListener { resendAuthCode() }
        // The fragment listens to the passcode view itself: a completed entry submits, and each
        // change toggles the submit button.
        binding.passCodeView?.passCodeEnteredListener = this
        binding.passCodeView?.passCodeChangeListener = this
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimerDisclaimer(millis: Long) {
        // The value passed in is whole seconds, despite the parameter name; the wording depends
        // only on whether the mode is 1.
        binding.tvOTPTimerDisclaimer?.text = if (authModeData?.mode == 1)
            "TFA Code has been sent to your mobile phone number. If not received please try again in $millis seconds."
        else
            "TFA Code has been sent to your email address. If not received please try again in $millis seconds."
    }

    private fun validateAndVerifyPassCode() {
        // An invalid passcode does nothing here: no loader appears and no request is sent.
        if (binding.passCodeView.isValid()) {
            showLoader()
            viewModel.verifyAuthCode(
                userId,
                authModeData?.mode ?: 2,
                binding.passCodeView.text!!.toString()
            )
        }
    }

    /**
     * The retry actions for error codes 102, 103 and 105 all call this with the failed request's
     * tag.
     */
    internal fun retryAPIRequest(urlType: String?) {
    }

    override fun setObservers() {
        // The fragment itself is the lifecycle owner, so these observers stay active while the
        // fragment lives, even when its view is rebuilt.
        viewModel.authCodeResultAsLiveData.observe(this,
            Observer {
                // The non-null assertion makes a null emission throw instead of reaching the bind
                // function.
                bindAuthCodeResult(this, it!!)
            })
        viewModel.verifyAuthCodeResultAsLiveData.observe(this,
            Observer {
                bindVerifyResult(this, it!!)
            })
        viewModel.errorObserver.observe(
            this, Observer { errorObserver ->
                bindErrorResult(this, errorObserver)
            })
    }

    /**
     * Submitting runs through the same check as the submit button, so both paths behave the same.
     */
    override fun onPassCodeEntered(passCode: String) {
        validateAndVerifyPassCode()
    }

    override fun onPassCodeChange(passCode: String, isValid: Boolean) {
        binding.bottomCTA.btnNext?.isEnabled = isValid
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null
    override val analyticsScreenName: String
        get() = "Two Factor Authentication"
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity wins over the parent fragment when both implement the listener.
        when {
            (context is AuthFailedListener) -> listener = context
            (parentFragment != null && parentFragment is AuthFailedListener) -> {
                listener = parentFragment as AuthFailedListener
            }
        }
    }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[TwoFAViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // An empty user id is used when the argument is missing, so requests still go out with
            // that value.
            userId = it.getString(ARG_USER_ID, "")
            authModeData = it.getParcelable(ARG_AUTH_MODE_DATA)
            twoFAData = it.getParcelable(ARG_AUTH_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTwoFAStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the timer started in setupTextToWidgets needs the view binding, and
        // the listeners are attached last.
        initView()
        setupTextToWidgets()
        setupWidgetListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it does not keep ticking and writing to the binding after the
        // fragment is destroyed.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    interface AuthFailedListener {
        fun onMaxFailedAttemptsReached()
    }

    companion object {
        private const val ARG_USER_ID = "com.pelnelio.scm.USER_ID"
        private const val ARG_AUTH_MODE_DATA = "com.pelnelio.scm.AUTH_MODE_DATA"
        private const val ARG_AUTH_DATA = "com.pelnelio.scm.AUTH_DATA"
        /**
         * The fifth counted failure calls the listener instead of showing the error dialog.
         */
        private const val MAX_ATTEMPTS = 5
        const val TAG_NAME = "TwoFAStepOneFragment"

        /**
         * Config for 2FA resend timer
         * 3 Minutes - RESEND_OTP_TIME
         * 1 Second - RESEND_OTP_COUNTDOWN_TIME
         * */
        private const val RESEND_OTP_TIME = 180000L
        private const val RESEND_OTP_COUNTDOWN_TIME = 1000L

        /**
         * Flag to enable/disable 2FA resend timer
         * */
        private const val TIMER_ENABLED = true

        /**
         * The three arguments are packed into the Bundle under the keys above, which onCreate
         * reads back under the same keys.
         */
        @JvmStatic
        fun newInstance(
            userId: String,
            authModeData: AuthModeData,
            twoFAData: TwoFAData
        ) =
            TwoFAStep2Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_ID, userId)
                    putParcelable(ARG_AUTH_MODE_DATA, authModeData)
                    putParcelable(ARG_AUTH_DATA, twoFAData)
                }
            }

        @JvmStatic
        fun bindAuthCodeResult(fragment: TwoFAStep2Fragment, res: TwoFAData) {
            fragment.apply {
                hideLoader()
                // A successful resend restarts the three-minute countdown and disables the resend
                // link again.
                setTimer()
                activity?.let {
                    SCMAlertDialog.showDialog(res.message, it)
                }
            }
        }

        @JvmStatic
        fun bindVerifyResult(fragment: TwoFAStep2Fragment, res: TwoFAData) {
            fragment.apply {
                hideLoader()
                // A false status only hides the loader; no dialog is shown and the failure is not
                // counted.
                if (res.status) {
                    activity?.apply {
                        hideKeyboard()
                        val loginData=SharedUser.loginData
                        // Migrated users go to legacy-user creation; everyone else logs a
                        // session_start event and goes to the dashboard.
                        if(loginData?.loginCustomData?.isMigratedUser == true){
                            NavigationUtils.navigateToCreateLegacyUser(this)
                        }else {
                            fragment.logR2Event("session_start")
                            NavigationUtils.navigateToDashboard(this)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun bindErrorResult(fragment: TwoFAStep2Fragment, errorObserver: ErrorObserver) {
            // The error is logged and the loader hidden before branching, so every error path ends
            // with the loader removed.
            fragment.logHttpError(errorObserver)
            fragment.hideLoader()
            when (errorObserver.errorCode) {
                // These codes show an indefinite snackbar whose retry action passes the request
                // tag to retryAPIRequest.
                102, 103 -> {
                    fragment.activity?.let { activity ->
                        SCMSnackBar.showSnackBar(
                            activity,
                            errorObserver.message,
                            Snackbar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            { fragment.retryAPIRequest(errorObserver.requestTag) }
                        )
                    }
                }
                // No internet connection
                105 -> {
                    fragment.showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener{
                        override fun onRetry() {
                            fragment.retryAPIRequest(errorObserver.requestTag)
                        }
                    })
                }
                else -> {
                    // Each counted failure also clears the entered code, so the user types a fresh
                    // one.
                    fragment.failedAttempts++
                    fragment.binding.passCodeView?.clearText()
                    // Uses an equality test, so only the count of exactly five triggers the
                    // listener; any other count shows the server message in a dialog.
                    if (fragment.failedAttempts == MAX_ATTEMPTS)
                        fragment.listener?.onMaxFailedAttemptsReached()
                    else fragment.activity?.let { activity ->
                        SCMAlertDialog.showDialog(errorObserver.message, activity)
                    }
                }
            }
        }
    }


}
