/*
 * Hosts the profile-area screens in one fragment container and picks which fragment to show from a
 * module id string. createIntent puts the id and any optional args into the launching intent's
 * extras. On first creation, onCreate reads the id back, defaulting to "MY_PROFILE", and passes
 * the whole extras bundle to loadModuleFragment as args. loadModuleFragment maps known ids to
 * fragments and hands every other id to NavigationUtils.openSelectedModule. Because
 * loadModuleFragment is an inherited override, other code can call it later to swap what the
 * container shows.
 */
package com.pelnelio.scm.module.my_profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityMyProfileBinding
import com.pelnelio.scm.module.account_overview.view.AccountOverviewFragment
import com.pelnelio.scm.module.account_overview.view.IntentUtils
import com.pelnelio.scm.module.switch_account.view.AddServiceAccountFragment
import com.pelnelio.scm.module.switch_account.view.MailingAddressFragment
import com.pelnelio.scm.module.switch_account.view.ServiceAccountDetailFragment
import com.pelnelio.scm.module.switch_account.view.ServiceAccountsFragment

class MyProfileActivity : BaseActivity(), FragmentCommListener {
    override fun getAnalyticsScreenName(): String {
        return "My account : Menu"
    }

    override fun initViewModel() {

    }

    /**
     * Each known id replaces the content of R.id.fragmentContainer through
     * Utility.addOrReplaceFragment under a fixed tag. The cases differ only in the fragment, the
     * tag and the last two flags.
     */
    override fun loadModuleFragment(moduleId: String, args: Bundle?) {
        when (moduleId) {
            "MY_PROFILE" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    MyProfileFragment.newInstance(args),
                    "MyProfileFragment",
                    false,
                    false
                )
            }
            "SERVICE_ACCOUNT_DETAIL" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    ServiceAccountDetailFragment.newInstance(args),
                    "ServiceAccountDetailFragment",
                    true,
                    true
                )
            }
            "SERVICE_MAILING_ADDRESS" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    MailingAddressFragment.newInstance(args),
                    "MailingAddressFragment",
                    true,
                    true
                )
            }
            "SERVICE_ACCOUNT_NEW" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    AddServiceAccountFragment.newInstance(args),
                    "AddServiceAccountFragment",
                    false,
                    true
                )
            }
            "ACCOUNT_OVERVIEW" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    AccountOverviewFragment.newInstance(args),
                    "AccountOverviewFragment",
                    false,
                    false
                )
            }
            "METER_INFO" -> {
                // METER_INFO and MY_ACCOUNT make identical calls, so the fragment gets the same
                // args either way, and nothing passes the case's module id to it separately.
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    ServiceAccountsFragment.newInstance(args), "ServiceAccountsFragment", true, true
                )
            }

            "MY_ACCOUNT" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    ServiceAccountsFragment.newInstance(args), "ServiceAccountsFragment", true, true
                )
            }

            else -> {
                // Any id not matched above, for example one meant for another area of the app, is
                // forwarded with this activity as the context and the same args.
                NavigationUtils.openSelectedModule(this, moduleId, args)
            }
        }
    }

    companion object {
        /**
         * The module id is stored under "com.pelnelio.scm.KEY_MODULE_ID". Args are copied into the same
         * top-level extras rather than nested, so an args entry with that key replaces the module
         * id.
         */
        fun createIntent(context: Context, moduleId: String, args: Bundle? = null): Intent {
            val intent = IntentUtils.newIntentWithExtra(
                context, MyProfileActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID", moduleId
            )
            if (args != null) {
                intent.putExtras(args)
            }
            return intent
        }
    }

    private lateinit var binding: ActivityMyProfileBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(
            top = true,
            bottom = true
        )
        setContentView(binding.root)
        // If the intent has no module id extra, for instance when the activity is started with a
        // plain intent, the profile screen is shown.
        val moduleId: String =
            intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "MY_PROFILE"
        // On recreation the fragment manager restores the fragments it already holds, so loading
        // again would add a second copy. The extras passed as args still contain the module id
        // entry that createIntent stored.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent.extras)
    }


    override fun setObservers() {
    }


}
