package com.pelnelio.scm.module.two_factor_authentication.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.module.two_factor_authentication.model.AuthModeData
import com.pelnelio.scm.module.two_factor_authentication.model.TwoFAData

class TwoFactorAuthenticationActivity : BaseActivity(), TwoFAStepOneFragment.AuthModeListener, TwoFAStep2Fragment.AuthFailedListener {

    companion object {
        private const val EXTRA_USER_ID = "com.pelnelio.scm.USER_ID"
        const val EXTRA_AUTHORIZED = "com.pelnelio.scm.AUTHORIZED"

        /**
         * this method is used to create intent of @see com.pelnelio.scm.module.two_factor_authentication.view.TwoFactorAuthenticationActivity
         * @param context the context of a class from where this method is being called to create intent for com.pelnelio.scm.module.two_factor_authentication.view.TwoFactorAuthenticationActivity screen
         * @param userId user id of the current user needs to passed to create intent
         * @return the intent object of com.pelnelio.scm.module.two_factor_authentication.view.TwoFactorAuthenticationActivity screen
         *
         */
        fun createIntent(context: Context, userId: String): Intent {
            // Non-Activity callers such as an application or service context need
            // FLAG_ACTIVITY_NEW_TASK to start an activity, so it is added only in that case.
            val intent = Intent(context, TwoFactorAuthenticationActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_USER_ID, userId)
            return intent
        }

        /**
         * Returns false when the intent is null or carries no EXTRA_AUTHORIZED flag, so callers
         * can pass a result intent straight in.
         */
        fun isAuthorized(intent: Intent?): Boolean = intent?.getBooleanExtra(EXTRA_AUTHORIZED, false) ?: false
    }

    private var userId: String = ""

    private fun loadStepOne() {
        Utility.addOrReplaceFragment(
            supportFragmentManager,
            R.id.fragmentContainer,
            TwoFAStepOneFragment.newInstance(userId),
            "TwoFAStepOneFragment",
            addToBackStack = false,
            animate = false
        )
    }

    /**
     * this method is used to initialise the [TwoFactorAuthenticationActivity]'s arguments
     * fetching passed [userId] from incoming intent
     */
    private fun parseArguments() {
        // A missing intent, bundle or extra leaves userId as an empty string rather than null, so
        // the fragments always receive a non-null id.
        userId = intent?.extras?.getString(EXTRA_USER_ID, "") ?: ""
    }

    /**
     * this method is used to provide a common toolbar for this [TwoFactorAuthenticationActivity]
     * @see ToolbarUtils
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(R.string.ML_2FA)).setElevation()
    }

    /**
     * this method is used to initialise the [TwoFactorAuthenticationActivity]'s viewModel
     */
    override fun initViewModel() {
    }

    /**
     * this method is related to every activity's Lifecycle
     * this is invoked once the current activity is created for the first time
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_two_factor_authentication)
        // The arguments must be parsed before step one is loaded, because the step one fragment is
        // created with the current userId.
        parseArguments()
        loadStepOne()
    }

    /**
     * this method is used to set the observers if required in the [TwoFactorAuthenticationActivity]
     */
    override fun setObservers() {
    }

    override fun onAuthModeSelected(authModeData: AuthModeData, twoFAData: TwoFAData) {
        // Step two gets the same userId plus the selected mode and the data loaded in step one.
        val fragment = TwoFAStep2Fragment.newInstance(userId, authModeData, twoFAData)
        // Step two goes onto the back stack, so pressing back returns to mode selection.
        Utility.addOrReplaceFragment(
            supportFragmentManager,
            R.id.fragmentContainer,
            fragment,
            "TwoFAStepOneFragment",
            addToBackStack = true,
            animate = true
        )
    }

    override fun onMaxFailedAttemptsReached() {
        val fragment = TwoFAFailedFragment.newInstance()
        // The failure screen is not put on the back stack, so back cannot return to the code entry
        // step.
        Utility.addOrReplaceFragment(
            supportFragmentManager,
            R.id.fragmentContainer,
            fragment,
            "TwoFAFailedFragment",
            addToBackStack = false,
            animate = false
        )
    }
}
