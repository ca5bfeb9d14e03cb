/*
 * Hosts the notification preference screens in one fragment container and picks which one to show
 * from a string module id. createIntent stores that id in the extras. onCreate reads it back,
 * defaulting to the option list, and hands it with all extras to loadModuleFragment. That method
 * maps the id to the quiet hours screen, the option list, or a detail screen shared by many
 * notification and billing ids; an id with no branch shows nothing.
 */
package com.pelnelio.scm.module.notificationpreff.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.constants.NotifPreff
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityNotificationPreffBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils

class NotificationfPreffActivity : BaseActivity(), FragmentCommListener {
    /**
     * A fixed screen name is reported for analytics, whatever module is shown.
     */
    override fun getAnalyticsScreenName(): String = "Notification Preferences Screen : Menu"
    private lateinit var binding: ActivityNotificationPreffBinding

    override fun initViewModel() {}
    override fun setObservers() {}
    companion object {
        /**
         * These integer codes are separate from the string ids matched in loadModuleFragment.
         */
        const val PREF_QUIET_HOURS = 1
        const val PREF_BILLING_PAYMENTS = 2
        const val PREF_OUTAGE_NOTIFICATION = 3
        const val PREF_PROGRAM_PRODUCT = 4
        fun createIntent(
            context: Context,
            @NotifPreff moduleId: String,
            bundle: Bundle? = null
        ): Intent {
            // The module id is stored under "com.pelnelio.scm.KEY_MODULE_ID". The optional bundle is
            // merged after it, so a bundle carrying that key replaces the module id.
            return IntentUtils.newIntentWithExtra(
                context,
                NotificationfPreffActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            ).apply {
                bundle?.let {
                    putExtras(bundle)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationPreffBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false, false, true, false, true)
        setContentView(binding.root)
        // On recreation the fragment manager restores the fragment already in the container, so a
        // new one is loaded only on first creation. The full extras, module id key included,
        // become the fragment's bundle.
        if (savedInstanceState == null) loadModuleFragment(intent.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "NOTIFICATION_PREFF", intent.extras)
    }


    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            "PREF_QUIET_HOURS" -> {
                val fragment = QuietHoursFragment.newInstance(
                    bundle
                )
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, fragment, QuietHoursFragment::class.java.simpleName, addToBackStack = false, animate = true)
            }
            "NOTIFICATION_PREFF" -> {
                val fragment = NotificationPreffOptionFragment.newInstance(
                    bundle
                )
                // The option list is the default landing screen and is added without animation,
                // unlike the other two branches.
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, fragment, NotificationPreffOptionFragment::class.java.simpleName, addToBackStack = false, animate = false)
            }
            //for Individual notification cell on Notification Option List
            "PREF_PLANNED_OUTAGE_NOTIFICATION","PREF_SYSTEM_ACCOUNT_NOTIFICATION","PREF_MONTHLY_USAGE_NOTIFICATION","PREF_OUTAGE_NOTIFICATION","PREF_HIGH_USAGE_NOTIFICATION",
            "PREF_OUTAGE_ALERT_NOTIFICATION","PREF_MARKETING_NOTIFICATION","PREF_ENERGY_USE_NOTIFICATION","PREF_REMINDER_BILLING_PAYMENT","PREF_OFF_PEAK_BILLING_PAYMENT",
            "PREF_SERVICE_NOTIFICATION","PREF_ABOUT_MY_ACCOUNT_NOTIFICATION","PREF_BILLING_PAYMENT","PREF_MONTHLY_DOLLAR_USAGE_NOTIFICATION","BILL_PRGM_PDC",
            "PREF_E_BILLING_PAYMENT","PREF_DAILY_USAGE_NOTIFICATION"
            -> {
                // The detail screen gets the id itself, so one fragment class serves every id in
                // this branch.
                val fragment = NotificationPreffDetailFragment.newInstance(
                    moduleId,bundle
                )
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, fragment, NotificationPreffDetailFragment::class.java.simpleName, false, animate = true)
            }
        }
    }


}
