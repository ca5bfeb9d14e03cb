/*
 * Runs the second step of a multi-factor check. It shows where a code was sent, takes a six-digit
 * entry from a PassCodeView and sends it to MFAViewModel, with a countdown that locks the resend
 * link. The mfaSource argument picks the path: source 2 verifies with verifyOTP and extraData,
 * then hands MFA_DATA back to the host activity. Other sources use verifyAuthCode, and source 1
 * then loads the account address. Results come back through the LiveData observers in
 * setObservers, and each handler hides the loader its request showed; too many errors or resends
 * lead to the MULTI_AUTH_FAILED screen.
 */
package com.pelnelio.scm.module.common.view.mfa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.passcodeview.PassCodeView
import com.pelnelio.scm.databinding.FragmentMfaStep2Binding
import com.pelnelio.scm.module.common.constants.MFAConfig
import com.pelnelio.scm.module.common.model.mfa.AuthModeData
import com.pelnelio.scm.module.common.model.mfa.TwoFAData
import com.pelnelio.scm.module.common.viewModel.MFAViewModel
import com.pelnelio.scm.module.login.model.LogInUser
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The fragment registers itself as the PassCodeView's entered and change listener, and takes part
 * in back-press handling through onBackPressed.
 */
class MFAStep2Fragment : BaseFragment(), PassCodeView.PassCodeEnteredListener,PassCodeView.PassCodeChangeListener,OnBackPressListener {
    /**
     * Comes from the MULTI_FACT_AUTH argument and defaults to 1. The value 2 selects the OTP flow
     * everywhere below; any other value uses the auth-code flow.
     */
    private var mfaSource : Int = 1
    private var authModeData: AuthModeData? = null
    private var twoFAData: TwoFAData? = null
    private var userName: String = ""
    private var pushToken: String = ""
    private var authMessage: String = ""
    private  var  extraData : String = ""
    lateinit var mfaAuthenticationViewModel: MFAViewModel
    /**
     * Counts errors that reach the else branch of the error observer. It lives only in this
     * instance and is never reset, so a new fragment starts again at zero.
     */
    private  var failedAttempts : Int = 0
    /**
     * Goes up before each resend request, so with a limit of 3 the clicks at counts 0, 1 and 2
     * send requests, and the fourth click opens the failure screen.
     */
    private var resendOtpAttempts : Int = 0
    companion object {
        private const val RESEND_OTP_COUNTDOWN_TIME = 1000L
        /**
         * Stores the last countdown length chosen by setTimer. As a companion value it is shared
         * by every instance of this fragment.
         */
        private var RESEND_OTP_TIME: Long=60000
        private const val TIMER_ENABLED = true
        private const val MAX_RESEND_ATTEMPTS = 3
        const val TAG_NAME = "MFAStep2Fragment"
        /**
         * Copies the given bundle into a new one, so later writes to the fragment's arguments
         * leave the caller's bundle unchanged. A null bundle gives empty arguments.
         */
        fun newInstance(bundle: Bundle?): MFAStep2Fragment {
            val fragment = MFAStep2Fragment()
            val args = Bundle()
            bundle?.let { args.putAll(it) }
            fragment.arguments = args
            return fragment
        }
    }
    private lateinit var binding: FragmentMfaStep2Binding
    private var countdownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each missing key falls back to a default: null for the parcelables, 1 for the source and
        // an empty string for the text values.
        arguments?.let {
            authModeData = it.getParcelable("AUTH_CODE_DATA")
            twoFAData = it.getParcelable("MFA_DATA")
            mfaSource = it.getInt("MULTI_FACT_AUTH",1)
            userName = it.getString("USER_NAME", "")
            pushToken = it.getString("PUSH_TOKEN", "")
            authMessage = it.getString("AUTH_MESSAGE", "")
            extraData = it.getString("EXTRA_DATA", "")
        }
    }
    override fun initViewModel() {
        mfaAuthenticationViewModel = ViewModelProvider(this)[MFAViewModel::class.java]
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMfaStep2Binding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupTextToWidgets()
        setListenerOnWidgets()
    }
    private fun initViews() {
        // Only sources other than 2 show authMessage in a snackbar. The two branches also differ
        // in the label used for the resend link.
        if(mfaSource != 2) {
            SCMSnackBar.showSnackBar(requireActivity(), authMessage)
            binding.tvEnterCode.makeGone()
            binding.tvResendAuthCode.text = getLabelText(R.string.ML_Resend_Auth_Code)
        }
        else{
            binding.tvEnterCode.makeGone()
            binding.tvResendAuthCode.text = getLabelText(R.string.ML_Resend_OTP)
        }
        binding.bottomCTA.btnCancel.text = getLabelText(R.string.ML_OTP_Btn_Cancel)
        Utility.makeTextUnderLine(binding.tvResendAuthCode)
        binding.passCodeView.showKeyboard()
    }

    override fun setObservers() {
        mfaAuthenticationViewModel.apply {
            verifyOTPResultAsLiveData.observe(this@MFAStep2Fragment) {
                onVerifyResult(it)
            }
            createOTPResultAsLiveData.observe(this@MFAStep2Fragment) {
                onCreateOtpResult(it)
            }
            authCodeResultAsLiveData.observe(this@MFAStep2Fragment) {
                onResendResult(it)
            }
            verifyAuthCodeResultAsLiveData.observe(this@MFAStep2Fragment) {
                onVerifyAuthCodeResultAsLiveData(it)
            }
            serviceAddressListAsLiveData.observe(this@MFAStep2Fragment){
                performOperationAfterServiceAccountsSuccess()
            }
            errorObserver.observe(this@MFAStep2Fragment) { errorObserver ->
                hideLoader()
                when (errorObserver.errorCode) {
                    // Network-style errors offer a retry and do not count toward failedAttempts.
                    102, 103 -> {
                        // Indefinite snackbar offering a retry of the failed request
                        activity?.let {
                            SCMSnackBar.showSnackBar(
                                it,
                                errorObserver.message,
                                -2,
                                Utility.getResourceString(R.string.retry),
                                { retryAPIRequest(errorObserver.requestTag) }
                            )
                        }
                    }
                    105 -> {
                        showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                            override fun onRetry() {
                                retryAPIRequest(errorObserver.requestTag)
                            }
                        })
                    }
                    else -> {
                        // Every other error code counts here, whichever request raised it,
                        // including resend and account-address calls. The entry is cleared each
                        // time.
                        failedAttempts++
                        binding.passCodeView.clearText() // clear oldPin
                        if (failedAttempts == MFAConfig.maxFailedAttempts) {
                            // Navigate to 'Failure Screen' when 'Max FailedAttempts Reached'
                            val bundle = arguments ?: Bundle()
                            bundle.putBoolean("IS_RESEND", false)
                            bundle.putInt("MULTI_FACT_AUTH", mfaSource) // Pass source
                            fragmentNavigationListener?.loadModuleFragment("MULTI_AUTH_FAILED", bundle)
                        } else {
                            activity?.let { SCMAlertDialog.showDialog(errorObserver.message, it) }
                        }
                    }
                }
            }
        }
    }
    /**
     * Only hides the loader started by getAccountAddress; the list itself is not read in this
     * class.
     */
    private fun performOperationAfterServiceAccountsSuccess(){
        hideLoader()
    }
    private fun retryAPIRequest(requestTag: String?) {}
    /**
     * Each successful resend restarts the countdown, so the link stays disabled for a full period
     * again.
     */
    private fun onResendResult(twoFAData: TwoFAData) {
        hideLoader()
        setTimer()
        activity?.let { SCMAlertDialog.showDialog(twoFAData.message, it) }
    }
    private fun onVerifyResult(twoFAData: TwoFAData) {
        hideLoader()
        // On success the verified data goes back to the calling activity as MFA_DATA with
        // RESULT_OK, and the activity is closed. On failure only the message is shown and the
        // entry stays as typed.
        if (twoFAData.status)
        {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable("MFA_DATA", twoFAData)
            intent.putExtras(bundle)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
        else {
            activity?.let { SCMAlertDialog.showDialog(twoFAData.message, it) }
        }
    }
    private fun onVerifyAuthCodeResultAsLiveData(loginUser: LogInUser) {
        hideLoader()
        activity?.let {
            it.hideKeyboard()
            // Only source 1 goes on to fetch the account address. Other sources just hide the
            // keyboard and the loader.
            if(mfaSource ==1)
            {
                getAccountAddress()
            }
        }
    }
    private fun setListenerOnWidgets() {
        binding.tvResendAuthCode.setOnClickListener {
            binding.passCodeView.clearText() // clear Pin
            // The loader is shown and the counter goes up for every source, but the request is
            // sent only when mfaSource is not 2.
            if (resendOtpAttempts < MAX_RESEND_ATTEMPTS) {
                showLoader()
                resendOtpAttempts++
                if (mfaSource != 2) {
                    mfaAuthenticationViewModel.resendAuthCode(
                        userName,
                        authModeData?.mode ?: 2,
                        pushToken
                    )
                }
            } else {
                hideLoader()
                val bundle = arguments ?: Bundle()
                bundle.putBoolean("IS_RESEND", true)
                bundle.putInt("MULTI_FACT_AUTH", mfaSource) // Pass source
                fragmentNavigationListener?.loadModuleFragment("MULTI_AUTH_FAILED", bundle)
            }
        }
        binding.bottomCTA.btnNext.setOnClickListener {
            // The entry must be exactly six characters, or a blank-code dialog appears.
            // validateAndVerifyPassCode then also requires isValid; if that check fails, nothing
            // happens.
            if (binding.passCodeView.text.toString().isNonEmptyString() && binding.passCodeView.text.toString().length == 6) {
                validateAndVerifyPassCode()
            } else {
                SCMAlertDialog.showDialog(getLabelText(R.string.ML_Blank_Otp), requireActivity())
            }
        }

        binding.bottomCTA.btnCancel.setOnClickListener {
            goBack()
        }
        binding.passCodeView.passCodeEnteredListener = this
        binding.passCodeView.passCodeChangeListener = this
    }
    /**
     * Called once when the view is set up, and again after each resend or create-OTP result.
     */
    private fun setTimer() {
        binding.tvResendAuthCode.isEnabled = false
        binding.tvtimer?.makeVisible()
        //Cancel the previous timer
        countdownTimer?.cancel()
        //Getting time for countdown according to mode
        val resendTime = if (authModeData?.mode == 1) MFAConfig.OTPLimitMobile else MFAConfig.OTPLimitEmail
        RESEND_OTP_TIME=resendTime
        countdownTimer = object : CountDownTimer(resendTime, RESEND_OTP_COUNTDOWN_TIME) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 65000 ms left gives 1 minute and 65 % 60 = 5 seconds, shown as "
                // 01:05 ". Locale.US keeps the digits ASCII.
                val countDownString = String.format(Locale.US, " %02d:%02d ",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
                binding.tvtimer.text = countDownString
            }
            override fun onFinish() {
                binding.tvResendAuthCode.isEnabled = true
                binding.tvtimer.makeGone()
                countdownTimer = null
            }
        }.start()
    }
    private fun setupTextToWidgets() {
        // Mode 1 masks the number with the default phone formatter before it goes into the [phone]
        // placeholder. Other modes insert the cleaned raw value into the same label.
        val code = if (authModeData?.mode == 1) {
            val maskPhone=Utility.maskText(authModeData?.data.clean(), SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
            getLabelText(R.string.ML_Code_Sent_To_Phone)
                .replace("[phone]", maskPhone)
        } else
        {
            getLabelText(R.string.ML_Code_Sent_To_Phone)
                .replace("[phone]", authModeData?.data.clean())
        }
        binding.tvHeader.text = code
        binding.bottomCTA.btnNext.text = getLabelText(R.string.ML_OTP_Btn_Submit)
        setTimer()
    }
    private fun onCreateOtpResult(twoFAData: TwoFAData) {
        hideLoader()
        setTimer()
        activity?.let { SCMAlertDialog.showDialog(twoFAData.message, it) }
    }
    private fun validateAndVerifyPassCode() {
        if (binding.passCodeView.isValid()) {
            showLoader()
            // Source 2 checks the code against extraData. Other sources send the user name, mode
            // and push token with the code.
            if(mfaSource == 2){
                mfaAuthenticationViewModel.verifyOTP(extraData,binding.passCodeView.text!!.toString())
            }else{
                mfaAuthenticationViewModel.verifyAuthCode(
                    userName,
                    authModeData?.mode ?: 2,
                    binding.passCodeView.text!!.toString(),
                    pushToken
                )
            }
        }
    }
    /**
     * The title depends on mfaSource, so it is correct only after onCreate has read the arguments.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        return getCommonToolBar(
            if(mfaSource == 2) getLabelText(R.string.ML_EnterOTP) else getLabelText(R.string.ML_2_Factor_Auth),
            null,
            null,
            true
        )
    }
    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press once the activity has been closed with
        // RESULT_CANCELED. Returning false leaves back handling to the caller for other sources.
        if (mfaSource ==2) {
            //  Intent setup before finishing the activity
            val intent = Intent()
            // setting the result code to 'RESULT_CANCELED' for onActivityResult in Activity
            activity?.setResult(Activity.RESULT_CANCELED, intent)
            activity?.finish()
            return true
        } else {
            return false
        }
    }
    /**
     * Hands an empty CreationExtras to ViewModelProvider instead of the default extras, which
     * include the fragment arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its tick and finish callbacks stop touching the binding after the
        // fragment is destroyed.
        countdownTimer?.cancel()
        countdownTimer = null
    }
    override fun onPassCodeEntered(passCode: String) {
    }
    override fun onPassCodeChange(passCode: String, isValid: Boolean) {
    }
    /**
     * Uses the id of the shared logged-in user, cleaned to text. Its result goes to
     * serviceAddressListAsLiveData, and its errors go to the shared error observer.
     */
    fun getAccountAddress() {
        showLoader()
        mfaAuthenticationViewModel.getAccountAddress(SharedUser.logInUser?.id.clean())
    }
}
