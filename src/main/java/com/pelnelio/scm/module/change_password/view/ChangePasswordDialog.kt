/*
 * Shows a full-screen dialog fragment where the logged-in user changes their password. It builds
 * three password fields with validation rules. The bottom button runs the Validator over all three
 * fields, then a complexity check, then asks MyProfileViewModel to set the password for
 * SharedUser.logInUser. Results arrive on two LiveData streams watched in setObservers: a boolean
 * outcome that logs a user-behaviour event and may show a success alert, and an error stream that
 * shows an alert or a retry snackbar. The last submitted passwords are kept in fields so the retry
 * and the success callback can reuse them.
 */
package com.pelnelio.scm.module.change_password.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.ChangePasswordDialogBinding
import com.pelnelio.scm.module.my_profile.viewmodel.MyProfileViewModel
import com.pelnelio.scm.module.viewmodel.CommonViewModel

class ChangePasswordDialog : BaseDialogFragment() {
    internal var icvCurrentPassword: ItemContentView? = null
    internal var icvNewPassword: ItemContentView? = null
    /**
     * Along with newPassword, this holds the values from the latest changePassword call. The retry
     * snackbar resends both, and newPassword is passed to the listener after success.
     */
    private var currentPassword: String = ""


    private var newPassword: String = ""
    private lateinit var myProfileViewModel: MyProfileViewModel
    private lateinit var binding: ChangePasswordDialogBinding
    private var icvConfirmPassword: ItemContentView? = null
    private lateinit var commViewModel: CommonViewModel
    private var onPasswordChange: OnPasswordChange? = null

    /**
     * Returning CreationExtras.Empty means ViewModelProvider(this) hands the view model factory no
     * extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    /**
     * Both view models are scoped to this fragment instance, so every new dialog gets its own
     * pair.
     */
    override fun initViewModel() {
        myProfileViewModel =
            ViewModelProvider(this).get(MyProfileViewModel::class.java)
        commViewModel =
            ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with the app theme, together with the MATCH_PARENT window size set in
        // onStart, makes the dialog fill the screen.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChangePasswordDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Both dialog and window are read with safe calls, so when either is null nothing is
        // resized.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before setListenerOnWidgets, because the click handler dereferences
        // the field holders with !!.
        initViews(view)
        setListenerOnWidgets()
    }



    /**
     * Both passwords are stored before the request so a retry can resend them unchanged. No
     * request is sent when SharedUser.logInUser is null.
     */
    internal fun changePassword(newPassword: String, currentPassword: String) {
        showLoader()
        this.newPassword = newPassword
        this.currentPassword = currentPassword

        SharedUser.logInUser?.let { currentUser ->
            myProfileViewModel.setPassword(
                currentUser.id,
                newPassword,
                currentPassword
            )
        }
    }

    private fun initICV() {
        // When the fragment has no context, this returns early and all three field holders stay
        // null.
        val context: Context = context ?: return

        // The current-password field has one rule: it must not be empty.
        icvCurrentPassword =
            ItemContentView(context, binding.eltCurrentPassword)
                .setInputType(5, 5)
                .setHint(Utility.getLabelText(R.string.ML_CurrentPassword))
                .addValidationRule(NotEmptyRule("Please enter your existing password."))
                .configure(ItemContentView.ICVConfigType.PASSWORD)
                .disableCopyPaste()

        icvNewPassword =
            ItemContentView(context, binding.eltNewPassword)
                .setInputType(5, 5)
                .setHint(Utility.getLabelText(R.string.ML_NewPassword))
                .configure(ItemContentView.ICVConfigType.NEW_PASSWORD)
                .addValidationRule(
                    NotEmptyRule("Please enter a valid password."),
                    object : BaseRule("New password cannot match your previous password. Please try again.") {
                        // A null value fails. A value equal to the current field's text also
                        // fails, so reusing the existing password is rejected with this rule's
                        // message.
                        override fun validate(value: String?): Boolean {
                            return value != null && value != icvCurrentPassword!!.text

                        }
                    }
                ).disableCopyPaste()
        // The view binding exposes hintContainer as nullable, so the password hint view is
        // attached only when the layout contains that container.
        binding.hintContainer?.let { Utility.setupPasswordHintView(icvNewPassword!!, it) }

        icvConfirmPassword =
            ItemContentView(context, binding.eltConfirmPassword)
                .setInputType(5, 6)
                .setHint(Utility.getLabelText(R.string.ML_VerifyNewPassword))
                .configure(ItemContentView.ICVConfigType.CONFIRM_PASSWORD)
                .addValidationRule(
                    NotEmptyRule("Please verify password."),
                    object :BaseRule("Passwords do not match, please try again."){
                    override fun validate(value: String?): Boolean {
                        // The confirm field passes only when it equals the new field's text. For
                        // example, new "Abc123!" with confirm "Abc123!" passes, while confirm
                        // "Abc123" fails with the mismatch message.
                        return value!=null && value == icvNewPassword?.text.toString()
                    }

                }).disableCopyPaste()

        // The requirements text is formatted with the minimum and maximum password lengths from
        // Utility as its two arguments.
        binding.tvPasswordRequirements?.text =
            getString(
                R.string.valid_password_message,
                Utility.getDefaultPasswordMinLength(),
                Utility.getDefaultPasswordMaxLength(),
            )
    }


    private fun initViews(view: View) {
        setUpToolbar(view)
        initICV()
    }


    private fun setListenerOnWidgets() {
        // The button label is a fixed string, set here rather than in the layout.
        binding.bottomCTA.btnNext?.text = "Change Password"
        binding.bottomCTA.btnNext?.setOnClickListener { view ->
            Validator.with(view.context)
                .setListener(object : Validator.OnValidateListener {
                    // This runs only after all three field validations pass.
                    // Utility.isValidPassword on the raw new text is a second gate: when it fails,
                    // an alert is shown and no request is made.
                    override fun onValidateSuccess(values: List<String>) {
                        if (Utility.isValidPassword(icvNewPassword!!.rawText!!)) {
                            changePassword(icvNewPassword!!.rawText!!, icvCurrentPassword!!.rawText!!)
                        } else {
                            SCMAlertDialog.showDialog(
                                message = "Password does not meet complexity requirements, avoid using trivial words.",
                                activity = requireActivity()
                            )
                        }
                    }
                })
                .validate(
                    icvCurrentPassword!!.validation,
                    icvNewPassword!!.validation,
                    icvConfirmPassword!!.validation
                )
        }
        // dismissAllowingStateLoss lets the cancel button close the dialog even after the host has
        // saved its state.
        binding.bottomCTA.btnCancel?.setOnClickListener { dismissAllowingStateLoss() }
    }


    /**
     * The observers use the activity as lifecycle owner, so they stay registered for the
     * activity's lifetime, not only this dialog's.
     */
    override fun setObservers() {
        myProfileViewModel.isPasswordChangedAsLiveData()
            .observe(requireActivity()) { isChanged ->
                hideLoader()
                // When true, a success event is logged and the success dialog shown. When false,
                // only a failure event is logged and the user sees no message.
                if (isChanged!!) {
                    commViewModel.createUserBehaviourRequest(
                        NewUBKeys.UpdatePasswordSuccess.value,
                        "",
                        false,
                        SharedUser.loggedInBPNumber
                    )
                    showSuccessDialog()
                } else {
                    commViewModel.createUserBehaviourRequest(
                        NewUBKeys.UpdatePasswordFailed.value,
                        "",
                        false,
                        SharedUser.loggedInBPNumber,
                        false
                    )
                }
            }

        // The loader is hidden before the error is handled, so it never stays up behind an alert
        // or snackbar.
        myProfileViewModel.getErrorObserver()
            .observe(requireActivity()) { errorObserver: ErrorObserver ->
                logHttpError(errorObserver)
                hideLoader()
                val errorCode = errorObserver.errorCode
                // Codes 102 and 103 take the retry-snackbar branch, and every other code shows an
                // alert. A failure event is logged only when the request tag is SET_PASSWORD_TAG,
                // so errors from other requests on this view model are not counted as password
                // failures.
                if (errorCode != 102 && errorCode != 103) {
                    if (errorObserver.requestTag == "SET_PASSWORD_TAG") {
                        commViewModel.createUserBehaviourRequest(
                            NewUBKeys.UpdatePasswordFailed.value,
                            "",
                            false,
                            SharedUser.loggedInBPNumber,
                            false
                        )
                    }
                    activity?.let {
                        SCMAlertDialog.showDialog(
                            message = errorObserver.message,
                            activity = it
                        )
                    }
                } else {
                    // -2 keeps the snackbar visible until retry is tapped
                    activity?.let {
                        // Tapping retry calls changePassword with the stored values, which shows
                        // the loader again and repeats the same request.
                        SCMSnackBar.showSnackBar(
                            it,
                            errorObserver.message,
                            -2,
                            Utility.getResourceString(R.string.retry),
                            { changePassword(newPassword, currentPassword) }
                        )
                    }
                }
            }
    }


    /**
     * The left toolbar icon closes the dialog in the same way as the cancel button.
     */
    private fun setUpToolbar(view: View) {
        ToolbarUtils.ToolbarData(view.context)
            .setLeftIconText(
                GlobalAccess.globalAppContext.getString(R.string.scm_arrow_left),
                { dismissAllowingStateLoss() },
                1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText("Change Password")
            .setToolBarAccessibilityText("Change Password")
            .let {
                // The toolbar is attached only when the context is an Activity, which keeps the
                // requireContext() cast from failing.
                if (context is Activity) {
                    ToolbarUtils.manageToolbarInsideView(
                        requireContext() as Activity,
                        it,
                        view
                    )
                }
            }
    }

    /**
     * The positive button hands newPassword and this fragment to the registered listener. This
     * method does not dismiss the dialog itself.
     */
    private fun showSuccessDialog() {
        activity?.let {
            SCMAlertDialog.showDialog(
                message = Utility.getLabelText(R.string.ML_Password_Successfully_Changed),
                activity = it,

                positiveListener = {
                    onPasswordChange?.onPasswordChange(newPassword, this@ChangePasswordDialog)
                }
            )
        }
    }

    /**
     * Implemented by the caller to receive the new password and the dialog fragment after a
     * successful change.
     */
    interface OnPasswordChange {
        fun onPasswordChange(newPassword: String, fragment: Fragment)
    }

    fun setOnPasswordChangeListener(onPasswordChange: OnPasswordChange) {
        this.onPasswordChange = onPasswordChange
    }

    companion object {
        const val TAG = "ChangePasswordDialog"

        /**
         * Each read builds a new, empty Bundle.
         */
        val bundleArguments: Bundle get() = Bundle()

        /**
         * The listener is set directly on the new instance rather than passed through arguments.
         * The bundle replaces the arguments only when it is non-null.
         */
        fun show(
            fragmentManager: FragmentManager,
            bundle: Bundle? = null,
            onPasswordChange: OnPasswordChange
        ) {
            val dialog = ChangePasswordDialog().apply {
                setOnPasswordChangeListener(onPasswordChange)
                bundle?.let { arguments = it }
            }
            dialog.show(fragmentManager, TAG)
        }
    }
}
