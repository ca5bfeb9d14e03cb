/*
 * This screen collects an optional username, a password and its confirmation, validates them, and
 * asks RegistrationViewModel to create an account for the user who is already logged in. onCreate
 * inflates the binding and builds the three field wrappers before it wires the buttons. The
 * companion's static helpers take the activity as an explicit argument. Pressing Next validates
 * all three fields and then sends profile and device maps to the view model. Results come back
 * through two LiveData observers: success shows a dialog that leads to the dashboard, and an error
 * shows the server's message.
 */
package com.pelnelio.scm.module.registration.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.ActivityLegacyUserRegistrationBinding
import com.pelnelio.scm.module.registration.viewmodel.RegistrationViewModel

class LegacyUserRegistrationActivity :
    BaseActivity() {
    /**
     * binding is assigned in onCreate and regViewModel in initViewModel; setObservers dereferences
     * regViewModel, so initViewModel has to run before it.
     */
    private lateinit var binding: ActivityLegacyUserRegistrationBinding
    private lateinit var regViewModel: RegistrationViewModel

    /**
     * These three wrappers stay null until initView assigns them; onNextClick unwraps them with
     * !!, so a click before initView would throw.
     */
    private var icvUsername: ItemContentView? = null
    private var icvPassword: ItemContentView? = null
    private var icvConfirmPassword: ItemContentView? = null

    companion object {
        /**
         * A null bundle yields a plain intent; otherwise every extra in the bundle is copied onto
         * it.
         */
        fun createIntent(context: Context, bundle: Bundle? = null): Intent {
            val intent = Intent(context, LegacyUserRegistrationActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            return intent
        }

        @JvmStatic
        private fun onNextClick(activity: LegacyUserRegistrationActivity, v: View) {
            Validator.getDefaultInstance(v.context).setListener(object :
                Validator.OnValidateListener {
                override fun onValidateSuccess(values: MutableList<String>) {
                    activity.createLegacyUser()
                }
            }).validate(
                activity.icvUsername!!.validation,
                activity.icvPassword!!.validation,
                activity.icvConfirmPassword!!.validation
            )
        }

        @JvmStatic
        private fun onErrorReceived(activity: LegacyUserRegistrationActivity, consumableData:  ErrorObserver) {activity.logHttpError(consumableData)
            activity.hideLoader()
            SCMAlertDialog.showDialog(message = consumableData.message, activity = activity)
        }

        @JvmStatic
        private fun onSuccessDialogConfirmed(activity: LegacyUserRegistrationActivity, v: View) {
            SharedUser.getLoginData()?.loginCustomData?.isMigratedUser = false
            activity.logR2Event("session_start")
            NavigationUtils.navigateToDashboard(activity)
        }

        @JvmStatic
        private fun onLegacyUserCreated(activity: LegacyUserRegistrationActivity, user: Boolean?) {
            activity.hideLoader()
            SCMAlertDialog.showDialog(
                message = activity.getLabelText(R.string.ML_LegacyUserCreatedSuccess),
                activity = activity,
                positiveListener = View.OnClickListener { onSuccessDialogConfirmed(activity, it) }
            )
        }

        @JvmStatic
        private fun onLoginClick(activity: LegacyUserRegistrationActivity, v: View) {
            NavigationUtils.navigateToLogin(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyUserRegistrationBinding.inflate(layoutInflater)

        binding.root.handleEdgeToEdge(false, false, true, false, true)
        setContentView(binding.root)

        // initView must come before setListenerOnWidgets so that the wrappers exist by the time a
        // button can be clicked.
        initView()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The toolbar title is a fixed string rather than a label lookup.
        return getCommonToolBar("Update Your MyAccount")
    }

    override fun setObservers() {
        regViewModel.isLegacyUserCreatedAsLiveData().observe(
            this
        ) { onLegacyUserCreated(this, it) }

        regViewModel.errorObserver.observe(
            this
        ) { onErrorReceived(this, it) }
    }

    private fun initView() {
        // The max-length input filter and LengthRule share the same maximum, so typing can never
        // exceed the limit that the rule checks. The hint marks the field optional because
        // createLegacyUser substitutes the stored user name when it is empty.
        icvUsername =
            ItemContentView(this, binding.eltUsername).setInputType(InputType.TYPE_CLASS_TEXT)
                .setHint(getLabelText(R.string.ML_LOGIN_Lbl_UserID) + " (optional)")
                .addMaxLengthFilter(SCMDefaultFiltersUtils.getDefaultUserIDMaxLength())
                .addValidationRule(
                    LengthRule(
                        SCMDefaultFiltersUtils.getDefaultUserIDMinLength(),
                        SCMDefaultFiltersUtils.getDefaultUserIDMaxLength(),
                        "Please enter a valid username: Minimum ${Utility.getDefaultUserIdMinLength()} characters and No Space is allowed.",
                        false
                    )
                )
                .addCharacterFilter(Utility.getAllowedSpecialCharactersInUserID(), true)

        icvPassword = ItemContentView(this, binding.eltNewPassword)
            .setInputType(5)
            .setHint(getLabelText(R.string.ML_Password))
            .configure(ItemContentView.ICVConfigType.PASSWORD)
            .disableCopyPaste()

        icvConfirmPassword = ItemContentView(this, binding.eltConfirmPassword)
            .setInputType(5)
            .setHint(getLabelText(R.string.ML_VerifyNewPassword))
            .configure(ItemContentView.ICVConfigType.CONFIRM_PASSWORD)
            .addValidationRule(
                NotEmptyRule("Please Verify Password."),
                object : BaseRule("Passwords do not match, please try again.") {
                    // The rule reads the password field's current text on every validation. If the
                    // password is edited after the confirmation was typed, the next Next fails
                    // here, and a null value never matches.
                    override fun validate(value: String?): Boolean {
                        return value != null && value == icvPassword?.text.toString()
                    }
                })
            .disableCopyPaste()

        // The hint containers are nullable in the binding, so a hint view is set up only when the
        // layout contains that container.
        binding.hintContainer?.let { Utility.setupPasswordHintView(icvPassword!!, it) }
        binding.userIdHintContainer?.let { Utility.setupUserIdHintView(icvUsername!!, it) }
    }

    override fun initViewModel() {
        regViewModel = ViewModelProvider(this).get(RegistrationViewModel::class.java)
    }

    override fun getAnalyticsScreenName(): String
        = "Legacy User Registration"

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener {
            onNextClick(this, it)
        }
        binding.bottomCTA.btnCancel?.setOnClickListener {
            onLoginClick(this, it)
        }
    }

    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_NEXT)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CANCEL)
    }

    private fun createLegacyUser() {
        // When nobody is logged in, this returns silently: no loader is shown and no request is
        // sent.
        if (!SharedUser.isLoggedIn()) return
        val profileMap = HashMap<String, Any>()
        val securityMap = HashMap<String, Any>()

        // Falls back to the logged-in user's name when no username was entered
        var username = icvUsername?.rawText.toString()
        if (username.isEmptyString()) {
            username = SharedUser.getLogInUser()?.userName.clean()
        }
        // The id, email and phone come from the stored session, not from the form; only username
        // and password are user input.
        profileMap["userId"] = SharedUser.getLogInUser()?.id.parseLong()
        profileMap["username"] = username
        profileMap["password"] = icvPassword?.rawText.toString()
        profileMap["emailAddress"] = SharedUser.getLogInUser()?.email.clean()
        profileMap["primaryPhone"] =
            SharedUser.getLoginData()?.loginCustomData?.phoneNumber.clean()
        // Device details travel in a separate map from the profile, so the view model receives
        // them as a second argument.
        securityMap["DeviceName"] = Utility.getDeviceManufacturer()
        securityMap["ipAddress"] = Utility.getIpAddress()
        securityMap["deviceId"] = Utility.getDeviceId()
        securityMap["deviceType"] = Utility.getDeviceType()

        // The loader stays up until isLegacyUserCreatedAsLiveData or errorObserver emits, and
        // onLegacyUserCreated or onErrorReceived hides it.
        showLoader()
        regViewModel.createLegacyUser(profileMap, securityMap)
    }

    /**
     * Back always goes to the login screen instead of popping to whatever screen opened this one.
     */
    override fun onBackPressed() {
        NavigationUtils.navigateToLogin(this)
    }
}
