/*
 * Lets the user choose whether a two-factor code is sent to their email or their phone, and then
 * asks for that code. When the view is created it shows a loader and asks TwoFAViewModel for the
 * user's 2FA contact data. The result fills masked email and phone labels, hides any option that
 * has no value, and preselects email before phone. Pressing next requests a code for the chosen
 * mode; when that result arrives, the chosen mode and the fetched data go to the AuthModeListener.
 * View model errors lead to a retry snackbar, a no-connection dialog or an alert, depending on the
 * error code.
 */
package com.pelnelio.scm.module.two_factor_authentication.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.snackbar.Snackbar
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentTwoFAStepOneBinding
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.two_factor_authentication.model.AuthModeData
import com.pelnelio.scm.module.two_factor_authentication.model.TwoFAData
import com.pelnelio.scm.module.two_factor_authentication.viewmodel.TwoFAViewModel

class TwoFAStepOneFragment : BaseFragment() {
    private lateinit var binding: FragmentTwoFAStepOneBinding
    private var userId: String = ""
    /**
     * Stays null until a fetched result with a false status is applied; sendCodeClicked does
     * nothing while it is null, and the code-result observer needs it to be set.
     */
    private var twoFAData: TwoFAData? = null
    /**
     * Holds the companion constants EMAIL (1) or PHONE (2), not the authMode numbers sent with the
     * code request.
     */
    private var selectedOption = EMAIL // 1包邮件 2包电话
    private var email = ""
    private var phone = ""
    private lateinit var viewModel: TwoFAViewModel
    private var listener: AuthModeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If both the activity and a parent fragment implement AuthModeListener, the activity is
        // used; if neither does, listener stays null and the chosen mode is never delivered.
        when {
            context is AuthModeListener -> listener = context
            parentFragment is AuthModeListener -> listener = parentFragment as AuthModeListener
        }
    }

    /**
     * Empty extras mean ViewModelProvider(this) builds TwoFAViewModel without any extras from the
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[TwoFAViewModel::class.java]
    }

    override fun setObservers() {
        viewModel.authDataResultAsLiveData.observe(this) { data ->
            hideLoader()
            // Hides the loader that fetch2FAData showed before the data is applied.
            handle2FAData(data!!)
        }

        viewModel.authCodeResultAsLiveData.observe(this) { data ->
            hideLoader()
            activity?.let { SCMAlertDialog.showDialog(data!!.message, it) }
            // The selection is read when the code result arrives, so a change of option between
            // tapping next and the response is what gets reported.
            val selectedData = createSelectedData()
            listener?.onAuthModeSelected(selectedData, twoFAData!!)
        }

        viewModel.errorObserver.observe(this) { observer ->
            logHttpError(observer)
            hideLoader()
            // 102 and 103 give an indefinite snackbar with a retry action, 105 opens the
            // no-connection dialog, and any other code shows a plain alert; both retry paths pass
            // on the failing request's tag.
            when (observer.errorCode) {
                102, 103 -> activity?.let { activityInstance ->
                    SCMSnackBar.showSnackBar(
                        activityInstance,
                        observer.message,
                        Snackbar.LENGTH_INDEFINITE,
                        Utility.getResourceString(R.string.retry),
                        { retryAPIRequest(observer.requestTag) }
                    )
                }
                105 -> showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                    override fun onRetry() {
                        retryAPIRequest(observer.requestTag)
                    }
                })
                else -> activity?.let {
                    SCMAlertDialog.showDialog(observer.message, it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // If no user id was passed, userId keeps its empty default, and that value is still
            // used for the fetch and the code request.
            userId = arguments.getString(ARG_USER_ID, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTwoFAStepOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupTextToWidgets runs here with empty email and phone so the buttons get their labels;
        // the fetch comes last, after the click listeners are set.
        initView()
        setupTextToWidgets()
        setupWidgetListener()
        fetch2FAData()
    }

    private fun phoneOptionClicked(view: View) {
        selectedOption = PHONE
        updateSelectedOptionView()
    }

    private fun emailOptionClicked(view: View) {
        selectedOption = EMAIL
        updateSelectedOptionView()
    }

    private fun sendCodeClicked(view: View) {
        twoFAData ?: return
        request2FACode()
    }

    private fun cancel(view: View) {
        goBack()
    }

    private fun initView() {
        // Each row's background is built from the other row's radio button context; both rows use
        // the same drawable helper.
        binding.rlPhoneCheckView?.background = SCMUIUtils.getOptionItemDrawable(binding.rbEmail.context)
        binding.rlEmailCheckView?.background = SCMUIUtils.getOptionItemDrawable(binding.rbPhone.context)
        updateSelectedOptionView()
    }

    private fun fetch2FAData() {
        showLoader()
        viewModel.getTwoFAData(userId)
    }

    private fun request2FACode() {
        showLoader()
        // Example: EMAIL (1) is sent as authMode 2 and PHONE (2) as authMode 1; selectedOption is
        // only ever set to EMAIL or PHONE in this fragment, so the 0 branch is not taken here.
        val authMode = when (selectedOption) {
            EMAIL -> 2
            PHONE -> 1
            else -> 0
        }
        viewModel.sendAuthCode(userId, authMode)
    }

    private fun handle2FAData(it: TwoFAData) {
        // Only a result whose status is false is applied; a true status leaves twoFAData null and
        // the screen unchanged, so next then does nothing.
        if (!it.status) {
            twoFAData = it
            //job1:data
            email = it.email
            phone = it.phone
            setupTextToWidgets()

            //job2:ui;//show email and phone can be selected or not
            if (email.isNonEmptyString()) {
                binding.rlEmailCheckView?.makeVisible()
            } else {
                binding.rlEmailCheckView?.makeGone()
            }
            if (phone.isNonEmptyString()) {
                binding.rlPhoneCheckView?.makeVisible()
            } else {
                binding.rlPhoneCheckView?.makeGone()
            }

            //job3:select mail first and select phone if no mail
            if (email.isNonEmptyString()) {
                selectedOption = EMAIL
            } else if (phone.isNonEmptyString()) {
                selectedOption = PHONE
            }
            updateSelectedOptionView()
        }
    }

    private fun retryAPIRequest(requestTag: String?) {
        // Only the fetch tag is retried; any other tag, including one from the code request, makes
        // retry do nothing.
        when (requestTag) {
            "GET_2FA_DATA" -> {
                fetch2FAData()
            }
        }
    }

    private fun updateSelectedOptionView() {
        binding.rbEmail?.isChecked = selectedOption == EMAIL
        binding.rbPhone?.isChecked = selectedOption == PHONE
        binding.rlEmailCheckView?.isSelected = selectedOption == EMAIL
        binding.rlPhoneCheckView?.isSelected = selectedOption == PHONE
        if (selectedOption == PHONE) {
            binding.cvMobileConsent?.makeGone()
        } else {
            binding.cvMobileConsent?.makeGone()
        }
    }

    private fun createSelectedData(): AuthModeData {
        return when (selectedOption) {
            // The mode numbers follow the same mapping as request2FACode: email is 2 and phone is
            // 1.
            EMAIL -> AuthModeData(2, email)
            PHONE -> AuthModeData(1, phone)
            else -> AuthModeData(2, email)
        }
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = null

    private fun setupTextToWidgets() {
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_NEXT)
        binding.bottomCTA.btnCancel?.text = getLabelText(R.string.ML_CANCEL)

        // Only masked forms of the email and phone are placed into the label templates, in place
        // of the [EMAIL] and [PHONE] markers.
        val hiddenEmail = Utility.partiallyHideEmail(email)
        val strEmailDesc = getLabelText(R.string.ML_2FA_SendCodeToEmail)
            .replace("[EMAIL]", hiddenEmail, false)

        val hiddenPhone = Utility.maskText(
            Utility.partiallyHidePhone(phone),
            SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
        )
        val strPhoneDesc = getLabelText(R.string.ML_2FA_SendCodeToPhone)
            .replace("[PHONE]", hiddenPhone, false)

        binding.tvEmail?.text = strEmailDesc
        binding.tvPhone?.text = strPhoneDesc
        // The phone part is made bold only when the phone has at least four characters, while the
        // email span is always applied.
        if (phone.isNonEmptyString() && phone.length >= 4) {
            Utility.makeBoldSpan(binding.tvPhone, strPhoneDesc, "($hiddenPhone)")
        }
        Utility.makeBoldSpan(binding.tvEmail, strEmailDesc, "($hiddenEmail)")
    }

    private fun setupWidgetListener() {
        // Sets the same checked and selected state as updateSelectedOptionView, but without
        // touching cvMobileConsent.
        binding.rbEmail?.isChecked = selectedOption == EMAIL
        binding.rbPhone?.isChecked = selectedOption == PHONE
        binding.rlEmailCheckView?.isSelected = selectedOption == EMAIL
        binding.rlPhoneCheckView?.isSelected = selectedOption == PHONE

        binding.rlEmailCheckView?.setOnClickListener { emailOptionClicked(it) }
        binding.rlPhoneCheckView?.setOnClickListener { phoneOptionClicked(it) }
        binding.bottomCTA.btnNext?.setOnClickListener { sendCodeClicked(it) }
        binding.bottomCTA.btnCancel?.setOnClickListener { cancel(it) }
    }

    /**
     * Implemented by the hosting activity or parent fragment; onAttach picks it up, and the
     * code-result observer calls it.
     */
    interface AuthModeListener {
        fun onAuthModeSelected(data: AuthModeData, twoFAData: TwoFAData)
    }

    companion object {
        const val TAG_NAME: String = "TwoFAStepOneFragment"
        /**
         * Key under which newInstance stores the user id and onCreate reads it.
         */
        private const val ARG_USER_ID = "com.pelnelio.scm." + "USER_ID"
        private const val EMAIL = 1
        private const val PHONE = 2


        /**
         * Use this to create the fragment, so that onCreate finds the user id in its arguments.
         */
        @JvmStatic
        fun newInstance(userId: String): TwoFAStepOneFragment {
            val fragment = TwoFAStepOneFragment()
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
