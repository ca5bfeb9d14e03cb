/*
 * Hosts the service account screens in a single fragment container and routes module ids to
 * fragments. Any unknown id is handed to NavigationUtils.openSelectedModule. onCreate inflates the
 * layout, applies the bottom edge-to-edge inset, and loads the accounts list only on first
 * creation. On a restore, the fragment manager brings back the shown screen. createIntent builds
 * the launch intent carrying the caller's bundle.
 */
package com.pelnelio.scm.module.switch_account.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityServiceAccountBinding

class ServiceAccountActivity : BaseActivity(), FragmentCommListener {
    private lateinit var binding: ActivityServiceAccountBinding

    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    /**
     * Each known id replaces the container's content with its fragment, tagged by class name, and
     * passes the bundle on. The accounts list and the new-account screen pass false as the first
     * flag, while detail and mailing address pass true.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            SERVICE_ACCOUNTS -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer,
                    ServiceAccountsFragment.newInstance(bundle), "ServiceAccountsFragment", false, false)
            }
            "SERVICE_ACCOUNT_DETAIL" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer,
                    ServiceAccountDetailFragment.newInstance(bundle), "ServiceAccountDetailFragment", true, true)
            }
            "SERVICE_MAILING_ADDRESS" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer,
                    MailingAddressFragment.newInstance(bundle), "MailingAddressFragment", true, true)
            }
            "SERVICE_ACCOUNT_NEW" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer,
                    AddServiceAccountFragment.newInstance(bundle), "AddServiceAccountFragment", false, true)
            }
            else -> {
                // Ids not handled here, including any misspelt one, leave this activity through
                // the shared navigation helper.
                NavigationUtils.openSelectedModule(this, moduleId, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceAccountBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(bottom = true)
        setContentView(binding.root)
        // On first creation opens on the accounts list and passes along the launching intent's extras, which
        // may be null.
        if (savedInstanceState == null) loadModuleFragment(SERVICE_ACCOUNTS, intent.extras)
    }

    companion object {
        /**
         * Only this id is a constant; the other ids are literals, so callers must match them
         * exactly.
         */
        private const val SERVICE_ACCOUNTS: String = "SERVICE_ACCOUNTS"
        /**
         * Every extra in the bundle is copied into the intent; onCreate later hands them to the
         * accounts list.
         */
        fun createIntent(bundle: Bundle,starterActivity: Activity): Intent {
            val intent = Intent(starterActivity, ServiceAccountActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
