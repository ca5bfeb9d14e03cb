/*
 * Hosts the account overview screens in one container and turns module ids into screens.
 * createIntent stores a module id extra plus optional extras. onCreate reads that id, defaulting
 * to "ACCOUNT_OVERVIEW", and on first creation hands it with the intent extras to
 * loadModuleFragment. That method either places a fragment in R.id.fragmentContainer or passes the
 * id to NavigationUtils.openSelectedModule. The overview fragment's menu taps call the same
 * loadModuleFragment through its navigation listener.
 */
package com.pelnelio.scm.module.account_overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityMyProfileBinding
import com.pelnelio.scm.module.switch_account.view.AddServiceAccountFragment
import com.pelnelio.scm.module.switch_account.view.MailingAddressFragment
import com.pelnelio.scm.module.switch_account.view.ServiceAccountDetailFragment

class AccountOverviewActivity : BaseActivity(), FragmentCommListener {
    private lateinit var binding: ActivityMyProfileBinding

    companion object {
        /**
         * The module id is written first and the bundle's extras are merged after it with
         * putExtras, so a bundle that carries the same key would overwrite the module id.
         */
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            return Intent(context, AccountOverviewActivity::class.java).putExtra(
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            ).apply { bundle?.let { putExtras(it) } }
        }
    }

    override fun initViewModel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)

        binding.root.handleEdgeToEdge(false,false, true, false, true, )
        setContentView(binding.root)
        // An intent without the module id extra opens the overview list.
        var tag = intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID")?: "ACCOUNT_OVERVIEW"
        // On recreation the fragment manager restores the existing fragments, so loading again
        // would add a second copy. The whole extras bundle is passed on, module id key included.
        if (savedInstanceState == null) loadModuleFragment(tag, intent.extras)
    }

    override fun setObservers() {

    }

    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        val fragmentManager: FragmentManager = this@AccountOverviewActivity.supportFragmentManager
        // The root overview is placed without animation and without a back stack entry. Every
        // other fragment branch adds a back stack entry, so Back removes that screen and shows the
        // one below it.
        when (moduleId) {
            "ACCOUNT_OVERVIEW" -> Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, AccountOverviewFragment.newInstance(bundle), "AccountOverviewFragment", animate = false, addToBackStack = false)
            "MY_ACCOUNT" -> {

                // The incoming bundle is ignored here. The detail screen gets an empty
                // ServiceAddress with fromAccountOverview set to true.
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, ServiceAccountDetailFragment.newInstance(ServiceAccountDetailFragment.getBundleArguments(
                        ServiceAddress(), fromAccountOverview = true)), "ServiceAccountsFragment", animate = true, addToBackStack = true)
            }
            "METER_INFO" -> {
                // The caller's bundle goes through unchanged. Menu taps from the overview list
                // pass null here.
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, MeterInformationFragment.newInstance(bundle ), "MeterInformationFragment", animate = true, addToBackStack = true)
            }

            "MISCELLANEOUS_INFO" -> {
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, MiscellaneousInformationFragment.newInstance(bundle), "MiscellaneousInformationFragment", animate = true, addToBackStack = true)
            }

            "PRODUCT_AND_SERVICES" -> {
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, ProductAndServicesFragment.newInstance(bundle), "ProductAndServicesFragment", animate = true, addToBackStack = true)
            }

            "INCENTIVE_REBATE_PROGRAMS" -> {
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, IncentivesRebateFragment.newInstance(bundle), "IncentivesRebateFragment", animate = true, addToBackStack = true)
            }

            // Guests and co-applicants are both handled by the guest user module
            "GUEST", "CO_APPLICANT" -> {
                // This local bundle shadows the parameter, so incoming extras are dropped. Only
                // the flag reaches the guest module.
                val bundle = Bundle()
                // For example, "CO_APPLICANT" stores true and "GUEST" stores false.
                bundle.putBoolean("EXTRA_CO_APPLICANTS",   moduleId == "CO_APPLICANT")
                NavigationUtils.openSelectedModule(this, "GUEST_USER", bundle)
            }

            "PROGRAM_ENROLMENT" -> {
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, ProgramEnrollmentsFragment.newInstance(bundle), "ProgramEnrollmentsFragment", animate = true, addToBackStack = true)
            }

            "SERVICE_ACCOUNT_DETAIL" -> {
                // Unlike "MY_ACCOUNT", this branch keeps the caller's bundle and uses a different
                // fragment tag for the same fragment class.
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, ServiceAccountDetailFragment.newInstance(bundle), "ServiceAccountDetailFragment", animate = true, addToBackStack = true)
            }

            "SERVICE_MAILING_ADDRESS" -> {
                // The mailing address and new account screens are pushed without animation but
                // still go on the back stack.
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, MailingAddressFragment.newInstance(bundle), "MailingAddressFragment", animate = false, addToBackStack = true)
            }

            "SERVICE_ACCOUNT_NEW" -> {
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, AddServiceAccountFragment.newInstance(bundle), "AddServiceAccountFragment", animate = false, addToBackStack = true)
            }

            else -> {
                // Any id not listed above, including ones coming from the overview menu, is
                // delegated with the original bundle.
                NavigationUtils.openSelectedModule(this, moduleId, bundle)
            }
        }
    }



}
