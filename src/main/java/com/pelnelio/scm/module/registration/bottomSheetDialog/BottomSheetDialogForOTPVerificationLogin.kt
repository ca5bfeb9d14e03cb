/*
 * Shows a bottom sheet for login verification where the user picks a delivery channel and then
 * enters a code. The constructor builds a non-cancelable dialog, inflates and wires its views in
 * setUpView, and copies the channels from NewMFAModel into mfaList. With more than one channel it
 * opens on a selectable list; otherwise it goes straight to code entry. VIEW_SELECTION_TYPE
 * decides which panel manageVisibility shows and what the Next and Cancel buttons do. Every user
 * decision goes out through BottomSheetDialogCallbacks, and the host moves the sheet to code entry
 * and shows it through the public methods.
 */
package com.pelnelio.scm.module.registration.bottomSheetDialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelnelio.scm.R
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.application.widget.SCMButton
import com.pelnelio.scm.application.widget.SCMCheckBox
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.application.widget.bottomSheetDialog.BottomSheetDialogCallbacks
import com.pelnelio.scm.application.widget.passcodeview.PassCodeView
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.LoginOtpScreenBottomsheetLayoutNewBinding
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.common.model.mfa.NewMFAModel
import com.pelnelio.scm.module.registration.adapter_delegates.MFANewAdapter

/**
 * The PassCodeView listener overrides at the end have empty bodies, so passcode events have no
 * effect on this dialog.
 */
class BottomSheetDialogForOTPVerificationLogin(
    private var mContext: Activity?,
    private var mHeadingString: String = "",
    private val mCallback: BottomSheetDialogCallbacks,
    private val newMFAModel: NewMFAModel? = null
): PassCodeView.PassCodeEnteredListener,
    PassCodeView.PassCodeChangeListener {

    private val MULTI_CHANNEL_VIEW = 1
    private val ENTER_OTP_VIEW = 2
    /**
     * Stays -1 only until init picks MULTI_CHANNEL_VIEW or ENTER_OTP_VIEW; every branch below
     * compares against those two values.
     */
    private var VIEW_SELECTION_TYPE = -1

    /**
     * Holds one entry per channel, and the list adapter toggles each entry's isSelected flag in
     * place. onSubmitClick later reads the selected channel straight from this list, so it must
     * keep the same objects the adapter shows.
     */
    val mfaList = ArrayList<GigyaAssertionData>()

    private val mHandler by lazy { Handler() }
    private var mCounter = 0
    lateinit var binding: LoginOtpScreenBottomsheetLayoutNewBinding

    private var txtCloseId: IconTextView? = null
    private var mView: View?=null

    private var mTxtHeading: SCMTextView?=null
    private var mTxtOtpResendOtp: SCMTextView?=null
    private var mTxtOtpHeading: SCMTextView?=null
    private var mTxtOtpError: SCMTextView?=null


    private var mResendOtp = false
    private var mTimerRunnable: Runnable?=null
    private var mBtnSubmit: SCMButton?=null

    private var otpTextView: ItemContentView?=null

    private var mTxtVResendCodeLableId: SCMTextView?=null


    lateinit var mBottomSheetDialog: BottomSheetDialog


    private var cbRememberMe: SCMCheckBox?=null

    /**
     * Null when the model gave no channels. It is set from the single channel in init, or from the
     * selected list entry in onSubmitClick. Both sendOtpCode and the heading text read it.
     */
    private var selectedChannel: GigyaAssertionData? = null

    init {
        // The dialog is created before setUpView runs because setUpView reads
        // mBottomSheetDialog.isShowing. Both cancel flags start false, so the sheet closes only
        // through its own buttons or dismissDialog, unless setCancelable changes that.
        mContext?.let {
            mBottomSheetDialog = BottomSheetDialog(it, R.style.SheetDialog)
            mBottomSheetDialog.setCanceledOnTouchOutside(false)
            mBottomSheetDialog.setCancelable(false)
        }

        setUpView()

        // Channels are copied only after the views exist, because the branch below may call
        // setAdapter, which needs binding.
        newMFAModel?.let {
            it.getAllChannel().let { channels -> mfaList.addAll(channels) }
        }


        // With two or more channels the user must choose one. With exactly one it is taken as
        // selectedChannel; with none, selectedChannel stays null and the code-entry panel still
        // shows.
        if (mfaList.size>1){
            VIEW_SELECTION_TYPE = MULTI_CHANNEL_VIEW
            setAdapter()
        }else{
            selectedChannel = mfaList.firstOrNull()
            VIEW_SELECTION_TYPE = ENTER_OTP_VIEW
            showEnterOTPView()
        }

        manageVisibility()
    }

    var moduleItems = ArrayList<AdapterDelegateModuleItem>()


    private fun manageVisibility() {
        // The update is posted on the heading view after TIMER_TIMING milliseconds (10), not run
        // at once. Nothing happens if mTxtHeading was never bound.
        mTxtHeading?.postDelayed(Runnable {

            with(binding) {

                if (VIEW_SELECTION_TYPE == MULTI_CHANNEL_VIEW){
                    llEnterOTPViewId.makeGone()
                    channelRecyView.makeVisible()
                    bottomCTA.btnNext.setText("Send Code")
                    bottomCTA.btnCancel.makeVisible()
                    bottomCTA.btnCancel.setText(Utility.getLabelText(R.string.ML_CANCEL))
                }else{
                    bottomCTA.btnNext.setText(Utility.getLabelText(R.string.ML_submit))
                    if (mfaList.size>1){
                        bottomCTA.btnCancel.makeVisible()
                        bottomCTA.btnCancel.setText(Utility.getLabelText(R.string.ML_Back))
                    }else{
                        bottomCTA.btnCancel.makeGone()
                        bottomCTA.btnCancel.setText(Utility.getLabelText(R.string.ML_CANCEL))
                    }
                    llEnterOTPViewId.makeVisible()
                    channelRecyView.makeGone()
                    otpTextView?.setText("")
                }
            }

            mTxtHeading?.let {
                val mValue = if (VIEW_SELECTION_TYPE == MULTI_CHANNEL_VIEW) Utility.getLabelText(R.string.how_would_you_like_to_review) else Utility.getLabelText(R.string.ML_2FA_CodeSentMessage).replace("[AUTH_DATA]", selectedChannel?.obfuscated.clean(), false)
                it.setText(mValue)
            }

        }, TIMER_TIMING.toLong())

    }

    /**
     * Public entry for the host to switch to code entry after a code has been sent. It re-runs
     * manageVisibility, which also clears any typed code.
     */
    fun showEnterOTPView(){
        VIEW_SELECTION_TYPE = ENTER_OTP_VIEW
        manageVisibility()
    }

    /**
     * Runs the field's rules, which include a NotEmptyRule. Only on success does the host get
     * onSubmit with the raw code and the remember-me state. A failed check calls nothing here.
     */
    private fun proceedValidation(context: Context){
        Validator.with(context).setListener(object : Validator.OnValidateListener {
            override fun onValidateFailed(errors: List<String>) {}
            override fun onValidateSuccess(values: List<String>) {
                mCallback.onSubmit(otpTextView?.rawText.toString(),cbRememberMe?.isChecked ?: false)
            }

        }).validate(
            otpTextView!!.validation
        )
    }


    private fun removeTimerCallbacks(){
    }

    private fun resendOtpText(counter:Int = 0){
        if(mTxtOtpResendOtp?.isEnabled.parse()){
            mTxtOtpResendOtp?.text = Utility.getLabelText(R.string.ML_resend_code)
        }else{
            mTxtOtpResendOtp?.text = StringBuilder().append("Resend OTP in ").append(counter).append(" second(s).").toString()
        }

        mTxtOtpResendOtp?.let { view ->
            Utility.makeClickableSpan(view, view.text.toString(), Utility.getLabelText(R.string.ML_resend_code), object : SCMClickableSpan.OnSpanClickListener{
                override fun onSpanClicked(widget: View) {
                    mResendOtp = true
                    mCallback.onResendOtp()
                }
            })
        }
    }

    private fun restartTimer(){
        mCounter = TIMER_TIMING
    }

    /**
     * Requires a non-null selectedChannel. onSubmitClick only calls this after finding a selected
     * entry. The host is first told which channel was chosen and then asked to send the code to
     * it.
     */
    private fun sendOtpCode(){
        mCallback.onSelectedChannelForOTP(selectedChannel!!)
        mCallback.onSendOtp(selectedChannel!!)
    }

    private fun setTimerText(callback:()-> Unit){
        callback()
    }

    private fun setUpView(){
        // In init the dialog is never showing yet, so this branch always runs there. A null
        // context skips all binding, and later binding reads would then fail.
        if(mBottomSheetDialog.isShowing.not()){
            mContext?.let {

                binding = LoginOtpScreenBottomsheetLayoutNewBinding.inflate(LayoutInflater.from(it))

                mView = binding.root
                txtCloseId = binding.txtCloseId1
                txtCloseId?.setOnClickListener {
                    onCancelClick()
                }

                mBtnSubmit = binding.btnSubmit
                mTxtOtpResendOtp  = binding.txtOtpResendOtp

                mTxtHeading = binding.txtOtpDescription



                cbRememberMe = binding.cbRememberMe
                cbRememberMe?.makeVisible()

                mTxtVResendCodeLableId = binding.txtVResendCodeLableId
                mTxtVResendCodeLableId?.makeVisible()

                mTxtOtpHeading = binding.txtOtpHeading

                mTxtOtpError = binding.txtOtpError


                with(binding) {

                    // The code field accepts at most 6 characters of plain text, and submitting it
                    // empty fails validation. updateTFAText later replaces these rules and the
                    // input type.
                    this@BottomSheetDialogForOTPVerificationLogin.otpTextView = ItemContentView(mView!!.context, otpView)
                        .setHint(Utility.getLabelText(R.string.ML_Activation_Code))
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addMaxLengthFilter(6)
                        .addValidationRule(
                            NotEmptyRule("Please Enter Activation Code.")
                        )

                    // The standalone submit button and the bottom Next button both end in the same
                    // validation and onSubmit call when Next is in code-entry mode.
                    binding.btnSubmit?.setOnClickListener {
                        onValidateClick()
                    }



                    binding.bottomCTA.btnNext.setOnClickListener {
                        onSubmitClick()
                    }

                    binding.bottomCTA.btnCancel.setOnClickListener {
                        onBackToChannelSelection()
                    }


                }

                mTxtOtpResendOtp?.makeUnderLine()
                mTxtOtpResendOtp?.setOnClickListener {
                    onResendOtpClick()
                }


                // Each dismissal goes through onDialogDismissed, whatever triggered it (the close
                // icon, Cancel, or dismissDialog), so the host always receives onDismiss.
                mBottomSheetDialog.setOnShowListener {
                    onDialogShown(it)
                }

                mBottomSheetDialog.setOnDismissListener {
                    onDialogDismissed(it)
                }


                mBottomSheetDialog.setContentView(mView!!)
            }
        }
    }

    private fun onBackToChannelSelection() {

        // Going back is offered only from code entry when several channels exist. Next then reads
        // as the resend label, because a code was already requested. The heading is not rewritten
        // here and keeps the code-sent text. Any other case closes the sheet.
        if (VIEW_SELECTION_TYPE == ENTER_OTP_VIEW && mfaList.size>1){
            VIEW_SELECTION_TYPE = MULTI_CHANNEL_VIEW
            with(binding) {
                llEnterOTPViewId.makeGone()
                channelRecyView.makeVisible()
                bottomCTA.btnNext.setText(Utility.getLabelText(R.string.ML_resend_code))
                bottomCTA.btnCancel.makeVisible()
                bottomCTA.btnCancel.setText(Utility.getLabelText(R.string.ML_CANCEL))
            }

        }else{
            mBottomSheetDialog.dismiss()
        }

    }

    /**
     * Only flags the request and asks the host to resend. Any change to the view has to come from
     * the host afterwards.
     */
    private fun onResendOtpClick(){
        mResendOtp = true
        mCallback.onResendOtp()
    }

    private fun onDialogShown(callbackDialog: DialogInterface){
        mCallback.onShow()

        val window = mBottomSheetDialog.window
        // Adjust-resize lets the sheet shrink above the soft keyboard so the code field and
        // buttons stay reachable.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun onDialogDismissed(callbackDialog: DialogInterface){
        removeTimerCallbacks()
        mCallback.onDismiss()
    }

    private fun onCancelClick(){
        mBottomSheetDialog.dismiss()
    }

    /**
     * Same validation and callback as proceedValidation, but it takes its context from the
     * inflated root view.
     */
    private fun onValidateClick(){


        Validator.with(binding.root.context).setListener(object : Validator.OnValidateListener {
            override fun onValidateFailed(errors: List<String>) {}
            override fun onValidateSuccess(values: List<String>) {
                mCallback.onSubmit(otpTextView?.rawText.toString(),cbRememberMe?.isChecked ?: false)
            }

        }).validate(
            otpTextView!!.validation
        )
    }

    private fun onSubmitClick(){
        // In list mode the first entry flagged as selected is used. If none is flagged, an alert
        // asks the user to pick one and nothing is sent. The panel stays on the list until the
        // host switches it.
        if (VIEW_SELECTION_TYPE == MULTI_CHANNEL_VIEW){
            selectedChannel = mfaList.find { it.isSelected }
            selectedChannel?.let {
                sendOtpCode()
            }?: SCMAlertDialog.showDialog("Please select the channel",mContext!!)
        }else{
            proceedValidation(binding.root.context)
        }

    }

    private fun settingTimerRunnable(){
        mTxtOtpResendOtp?.isEnabled = false
        mTimerRunnable = object : Runnable {
            override fun run() {

                if(mBottomSheetDialog.isShowing){
                    if (mCounter == 0) {
                        mTxtOtpResendOtp?.isEnabled = true
                    }else{
                        mHandler.postDelayed(this, 1000)
                        mCounter--
                    }
                    resendOtpText(mCounter)
                }else{
                    removeTimerCallbacks()
                }
            }
        }
    }

    private fun startTimer(){
        mTxtOtpResendOtp?.isEnabled = false
        mCounter = TIMER_TIMING
        mHandler.postDelayed(mTimerRunnable!!, 0)
    }

    private fun validateAndSubmit(){
    }

    fun updateEmailRegistration(senderEmail : String){
        mTxtHeading?.postDelayed(Runnable {
            mTxtOtpResendOtp?.makeUnderLine()
            mTxtOtpResendOtp?.setTextColor(ColorUtils.getColor(R.color.blue_de_color))
           mTxtHeading?.setText("An activation email has been sent to $senderEmail. Please enter the code to activate your account.")
        }, 10L)
    }

    /**
     * Shows the close icon at once. About 10 ms later it relabels the sheet for two-factor entry.
     * The existing rules are cleared before the new NotEmptyRule is added, so the setup rule and
     * this one do not both run.
     */
    fun updateTFAText(){
        txtCloseId?.makeVisible()
        mTxtVResendCodeLableId?.postDelayed(Runnable {
            mTxtVResendCodeLableId?.setText(Utility.getLabelText(R.string.ML_activation_is_available_for_10_minutes))
            otpTextView?.setHint(Utility.getLabelText(R.string.ML_Enter_Code))
            otpTextView?.clearValidationRules()
            // Phone input type brings up a numeric keypad, while the six-character limit set in
            // setUpView still applies.
            otpTextView?.setInputType(InputType.TYPE_CLASS_PHONE)
            otpTextView?.addValidationRule(NotEmptyRule(Utility.getLabelText(R.string.Ml_Please_Enter_Code)))
            mBtnSubmit?.setText(Utility.getLabelText(R.string.ML_submit))
            mTxtOtpHeading?.setText(Utility.getLabelText(R.string.Ml_Verifing_Your_Account))
            mTxtHeading?.let {
                val mValue = if (VIEW_SELECTION_TYPE == MULTI_CHANNEL_VIEW ) Utility.getLabelText(R.string.how_would_you_like_to_review) else Utility.getLabelText(R.string.ML_2FA_CodeSentMessage).replace("[AUTH_DATA]", selectedChannel?.obfuscated.clean(), false)
               it.setText(mValue)
            }
        }, 10L)
    }


    /**
     * Unlike the other update methods this runs at once, with no post. "[EMAIL]" in the label is
     * replaced with senderEmail.
     */
    fun updateTextForProfile(senderEmail: String){
        mTxtOtpResendOtp?.makeUnderLine()
        mTxtOtpResendOtp?.setTextColor(ColorUtils.getColor(R.color.blue_de_color))
            mTxtHeading?.setText(Utility.getLabelText(R.string.Ml_A_verification_code_email_has_been).replace("[EMAIL]", senderEmail, false))
    }

    /**
     * Checking isShowing avoids dismissing a sheet that is already closed. When it is showing,
     * dismissal also fires the host's onDismiss through the dismiss listener.
     */
    fun dismissDialog(){
        removeTimerCallbacks()
        if(mBottomSheetDialog.isShowing){
            mBottomSheetDialog.dismiss()
        }
    }

    fun resetOTP(){
        otpTextView?.setText("")
    }

    fun loginActivityChanges(){
        mTxtVResendCodeLableId?.makeVisible()
    }


    fun setAdapter() {

        binding.apply {

            // Builds the channel list with a vertical linear layout, the default item animator,
            // divider lines and cell spacing.
            channelRecyView.layoutManager = LinearLayoutManager(channelRecyView.context)
            channelRecyView?.let {
                ItemAnimatorUtils.setDefaultItemAnimator(it)
            }
            channelRecyView?.addItemDecoration(
                LineDecoration(
                    channelRecyView.context
                )
            )
            channelRecyView.addItemDecoration(SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.horizontal_vertical_cell_spacing
                )
            ))
            // Selection is single-choice. Each tap sets isSelected true only on entries whose id
            // equals the tapped one's, then refreshes the whole list. If two channels share an id,
            // both become selected.
            channelRecyView?.adapter = MFANewAdapter(mfaList, object : MFANewAdapter.OnButtonClickListener {
                override fun onButtonClick(data: GigyaAssertionData) {
                    mfaList.forEach {
                        it.isSelected = it.id == data.id
                    }
                    channelRecyView.adapter?.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Sets both outside-touch and back-button cancelling together. The constructor turns both off.
     */
    fun setCancelable(cancelable: Boolean){
        mBottomSheetDialog.setCanceledOnTouchOutside(cancelable)
        mBottomSheetDialog.setCancelable(cancelable)
    }


    fun showDialog(){
        // Showing twice is ignored, and nothing is shown once the context is gone. Each fresh show
        // clears the resend flag and hides any old error text.
        if(mBottomSheetDialog.isShowing.not() && mContext!=null) {
            mResendOtp = false
            mTxtOtpError?.visibility = View.GONE
            mBottomSheetDialog.show()

        }
    }

    /**
     * Forces the code-entry panel and re-applies the visibility, labels and heading. The heading
     * uses whichever channel is in selectedChannel at that moment.
     */
    fun gotLatestOtpView(){
        if (VIEW_SELECTION_TYPE != ENTER_OTP_VIEW){
            VIEW_SELECTION_TYPE =ENTER_OTP_VIEW
        }
        manageVisibility()
    }

    override fun onPassCodeChange(passCode: String, isComplete: Boolean) {

    }

    override fun onPassCodeEntered(passCode: String) {

    }

    companion object {
        /**
         * Used as the 10 ms delay before manageVisibility applies its changes, and as the
         * countdown start value for the resend timer.
         */
        private const val TIMER_TIMING = 10
    }

}
