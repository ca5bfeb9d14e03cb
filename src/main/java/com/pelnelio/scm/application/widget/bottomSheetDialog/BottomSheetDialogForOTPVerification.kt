/*
 * Shows a non-cancelable Material bottom sheet that collects a verification code of up to six
 * characters, checks that it is not empty, and passes it to a BottomSheetDialogCallbacks. The
 * constructor creates the dialog and inflates the view binding, then connects the submit, resend,
 * close, show and dismiss events to the callback. Callers can switch the wording with one of the
 * update methods (email activation, two-factor, profile) and then call showDialog. A Handler
 * runnable counts mCounter down once per second and enables the resend link again when it reaches
 * zero.
 */
package com.pelnelio.scm.application.widget.bottomSheetDialog

import android.app.Activity
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.Utility.Companion.getLabelText
import com.pelnelio.scm.application.utils.Utility.Companion.makeClickableSpan
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.SCMButton
import com.pelnelio.scm.application.widget.SCMCheckBox
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.application.widget.passcodeview.PassCodeView
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.LoginOtpScreenBottomsheetLayoutBinding

/**
 * mContext must be non-null when the object is built, because setUpView reads mBottomSheetDialog,
 * which is assigned only when mContext is present.
 */
class BottomSheetDialogForOTPVerification(
    private var mContext: Activity?,
    private var mHeadingString: String = "",
    private val mCallback: BottomSheetDialogCallbacks,
) :
    PassCodeView.PassCodeEnteredListener, PassCodeView.PassCodeChangeListener {

    /**
     * The no-argument Handler uses the Looper of the thread that first reads this property, and
     * lazy delays that until the timer first posts.
     */
    private val mHandler: Handler by lazy { Handler() }

    lateinit var mBottomSheetDialog: BottomSheetDialog
    private var mBtnSubmit: SCMButton? = null
    private var mTxtOtpResendOtp: SCMTextView? = null
    private var mTxtHeading: SCMTextView? = null
    private var mTxtOtpError: SCMTextView? = null
    private var mTxtOtpHeading: SCMTextView? = null
    private var otpTextView: ItemContentView? = null
    private var mTxtVResendCodeLableId: SCMTextView? = null
    /**
     * Seconds left in the resend countdown: it starts at TIMER_TIMING and drops by one on each
     * tick until it reaches zero.
     */
    private var mCounter = 0

    private var mTimerRunnable: Runnable? = null
    /**
     * Set to true on each resend request and reset to false on each successful showDialog.
     */
    private var mResendOtp = false
    private var mView: View? = null
    private var txtCloseId: IconTextView? = null
    private var cbRememberMe: SCMCheckBox? = null


    lateinit var binding: LoginOtpScreenBottomsheetLayoutBinding


    /**
     * The dialog must exist before setUpView runs, since setUpView checks isShowing first.
     * Touching outside the sheet and pressing back are both off until setCancelable changes them.
     */
    init {
        mContext?.let {
            mBottomSheetDialog = BottomSheetDialog(it, R.style.SheetDialog)
            mBottomSheetDialog.setCanceledOnTouchOutside(false)
            mBottomSheetDialog.setCancelable(false)
        }
        setUpView()

    }


    private fun removeTimerCallbacks() {
    }

    private fun restartTimer() {
        mCounter = TIMER_TIMING
    }

    private fun setTimerText(setText: () -> Unit) {
        setText()
    }

    private fun setUpView() {

        // A newly built dialog is not showing, so the binding is always inflated and wired during
        // construction.
        if (!mBottomSheetDialog.isShowing) {
            mContext?.let {
                binding = LoginOtpScreenBottomsheetLayoutBinding.inflate(LayoutInflater.from(it))
                mView = binding.root
                mView?.let { eachView ->
                    txtCloseId = binding.txtCloseId1
                    txtCloseId?.setOnClickListener { mBottomSheetDialog.dismiss() }
                    mBtnSubmit = binding.btnSubmit
                    mTxtOtpResendOtp = binding.txtOtpResendOtp
                    mTxtHeading = binding.txtOtpDescription
                    cbRememberMe = binding.cbRememberMe
                    cbRememberMe?.makeGone()
                    mTxtVResendCodeLableId = binding.txtVResendCodeLableId
                    mTxtVResendCodeLableId?.makeVisible()
                    mTxtOtpHeading = binding.txtOtpHeading

                    mTxtOtpError = binding.txtOtpError

                    // Wraps binding.otpView with a label, plain text input, a six-character cap
                    // and a not-empty rule whose message appears when the field is left blank.
                    otpTextView =
                        ItemContentView(eachView.context, binding.otpView)
                            .setHint(getLabelText(R.string.ML_Activation_Code))
                            .setInputType(InputType.TYPE_CLASS_TEXT)
                            .addMaxLengthFilter(6)
                            .addValidationRule(NotEmptyRule("Please Enter Activation Code."))

                    binding.btnSubmit?.setOnClickListener {
                        // Runs the field's rules. On success the callback gets the raw text and
                        // the remember-me state, which is false if the checkbox is missing. A
                        // failed check does nothing here.
                        Validator.with(eachView.context)
                            .setListener(object : Validator.OnValidateListener {
                                override fun onValidateSuccess(values: List<String>) {
                                    mCallback.onSubmit(otpTextView?.getRawText().toString(),
                                        cbRememberMe?.isChecked ?: false
                                    )
                                }

                                override fun onValidateFailed(errors: List<String>) {}
                            })
                            .validate(
                                otpTextView!!.getValidation()
                            )
                    }


                    // Tells the callback to resend and clears what the user has typed, so the old
                    // code is not submitted with the new one.
                    mTxtOtpResendOtp?.setOnClickListener {
                        mResendOtp = true
                        mCallback.onResendOtp()
                        resetOTP()
                    }

                    // Calls the callback first, then switches the window to adjust-resize so the
                    // keyboard shrinks the sheet instead of covering the input.
                    mBottomSheetDialog.setOnShowListener {
                        mCallback.onShow()
                        mBottomSheetDialog.window?.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        )
                    }
                    // Runs for every dismissal path (close icon, dismissDialog,
                    // setCancelable-enabled cancel), so the callback always hears about it.
                    mBottomSheetDialog.setOnDismissListener {
                        removeTimerCallbacks()
                        mCallback.onDismiss()
                    }
                    mBottomSheetDialog.setContentView(eachView)



                }
            }
        }


    }


    private fun settingTimerRunnable() {
        mTxtOtpResendOtp?.setEnabled(false)
        // Each tick runs while the sheet is showing: it reposts itself 1000 ms later and
        // decrements the counter. When the counter reads zero, it enables the resend link.
        // Starting from 180, there are 180 reposts, so the link is enabled about 180 s after the
        // first run.
        mTimerRunnable = object : Runnable {
            override fun run() {
                if (mBottomSheetDialog.isShowing) {
                    if (mCounter != 0) {
                        mHandler.postDelayed(this, 1000)
                        mCounter--

                    } else {
                        mTxtOtpResendOtp?.setEnabled(true)
                    }
                } else {
                    removeTimerCallbacks()
                }

            }
        }
    }

    /**
     * mTimerRunnable must already be built by settingTimerRunnable, otherwise the !! throws. A
     * delay of zero schedules the first tick on the next message-loop pass.
     */
    private fun startTimer() {
        mTxtOtpResendOtp?.setEnabled(false)
        mCounter = TIMER_TIMING
        mHandler.postDelayed(mTimerRunnable!!, 0)
    }


    private fun validateAndSubmit() {
    }


    fun dismissDialog() {
        removeTimerCallbacks()
        // Dismisses only when the sheet is showing, so calling this twice does not dismiss twice.
        if (mBottomSheetDialog.isShowing)
            mBottomSheetDialog.dismiss()
    }


    /**
     * Hides the resend-code label that setUpView made visible.
     */
    fun loginActivityChanges() {
        mTxtVResendCodeLableId?.makeGone()
    }

    override fun onPassCodeChange(passCode: String, isPassCodeCompleted: Boolean) {

    }

    override fun onPassCodeEntered(passCode: String) {

    }

    fun resetOTP() {
        otpTextView?.setText("")
    }


    /**
     * Overrides the non-cancelable setting from init for both outside touches and the back key.
     */
    fun setCancelable(cancelable: Boolean) {
        mBottomSheetDialog.setCanceledOnTouchOutside(cancelable)
        mBottomSheetDialog.setCancelable(cancelable)
    }


    fun showDialog() {
        // Does nothing if the sheet is already visible or there is no context. Otherwise it clears
        // the resend flag and hides any earlier error before showing.
        if (!mBottomSheetDialog.isShowing && mContext != null) {
            mResendOtp = false
            mTxtOtpError?.visibility = View.GONE
            mBottomSheetDialog.show()
        }
    }


    fun updateEmailRegistration(senderEmail: String) {
        // The changes are posted 10 ms later on the heading view's queue, so they land after this
        // call returns, even if showDialog follows straight away.
        mTxtHeading?.postDelayed({
            mTxtOtpResendOtp?.makeUnderLine()
            mTxtOtpResendOtp?.setTextColor(
                ColorUtils.getColor(R.color.blue_de_color)
            )
            mTxtHeading?.text = "An activation email has been sent to $senderEmail. Please enter the code to activate your account."
        }, 10)


    }

    /**
     * Switches to two-factor wording. The close icon and remember-me checkbox become visible at
     * once, while the text, input and rule changes are posted 10 ms later.
     */
    fun updateTFAText() {
        txtCloseId?.makeVisible()
        cbRememberMe?.makeVisible()
        mTxtHeading?.postDelayed({
            mTxtVResendCodeLableId?.text = getLabelText(R.string.ML_Code_Is_Available_For)
            otpTextView?.setHint(getLabelText(R.string.ML_Enter_Code))
            // Old rules are cleared first so the activation-code rule from setUpView no longer
            // applies, leaving only the new message.
            otpTextView?.clearValidationRules()
            otpTextView?.setInputType(InputType.TYPE_CLASS_PHONE)
            otpTextView?.addValidationRule(NotEmptyRule(getLabelText(R.string.Ml_Please_Enter_Code)))
            mBtnSubmit?.text = getLabelText(R.string.ML_submit)
            mTxtOtpResendOtp?.apply {
                text = getLabelText(R.string.Ml_Resend_Code)
                // Wraps the "click here" label text inside the resend text as a tappable span that
                // sets the resend flag and asks the callback to resend.
                makeClickableSpan(this,
                    this.text.toString(),
                    getLabelText(R.string.ML_ClickHere),
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            mResendOtp = true
                            mCallback.onResendOtp()
                        }
                    })
            }
            mTxtOtpHeading?.text = getLabelText(R.string.Ml_Verifing_Your_Account)

            mTxtHeading?.text =
                getLabelText(R.string.ML_A_Code_Has_Been_Send_To_Registered_Contact_Methods)

        }, 10)


    }

    fun updateTextForProfile(senderEmail: String) {
        mTxtOtpResendOtp?.makeUnderLine()
        mTxtOtpResendOtp?.setTextColor(
            ColorUtils.getColor(R.color.blue_de_color)
        )
        // Replaces the literal token "[EMAIL]" with the address, matching case exactly. Unlike the
        // other update methods, this runs immediately instead of posting.
        mTxtHeading?.text = getLabelText(R.string.Ml_A_verification_code_email_has_been)
            .replace("[EMAIL]", senderEmail, false)

    }

    companion object {
        /**
         * Countdown length in one-second ticks: 180 ticks is three minutes before the resend link
         * is enabled again.
         */
        private const val TIMER_TIMING = 180
    }

}
