/*
 * Hosts the multi-factor authentication screens in one fragment container, picking which fragment
 * to show from a module id carried in the launching Intent. createIntent stores the id under a
 * fixed extra key and merges any extra bundle into the same extras. onCreate reads that key back
 * and passes the whole extras bundle to loadModuleFragment. That method maps three known ids to
 * fragments and hands any other id to NavigationUtils.
 */
package com.pelnelio.scm.module.common.view.mfa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityBaseBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils

class MFAActivity : BaseActivity(), FragmentCommListener {

    companion object {
        /**
         * Create an explicit Intent for launching the MFA module screens.
         */
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            // The extra key written here must match the one read in onCreate, or the activity
            // falls back to its default module id.
            val intent = IntentUtils.newIntentWithExtra(
                context,
                MFAActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            )

            // putExtras runs after the module id is set, so a bundle holding the same key would
            // overwrite that id.
            bundle?.let { intent.putExtras(it) }
            return intent
        }
    }

    private lateinit var binding: ActivityBaseBinding

    override fun initViewModel() {
    }


    /**
     * Each known id gets its fragment built from the full bundle, so arguments from the caller
     * reach the fragment unchanged. Any other id, including the default from onCreate, goes to
     * NavigationUtils instead of this container.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            "MULTI_FACTOR_AUTH" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    MFAStep1Fragment.newInstance(bundle),
                    "MFAStep1Fragment",
                    false,
                    false
                )
            }

            "MULTI_AUTH_FAILED" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    MFAAuthFailedFragment.newInstance(bundle),
                    MFAAuthFailedFragment.TAG_NAME,
                    false,
                    false
                )
            }

            "MULTI_FACTOR_AUTH_OTP" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    MFAStep2Fragment.newInstance(bundle),
                    "MFAStep2Fragment",
                    false,
                    false
                )
            }

            else -> NavigationUtils.openSelectedModule(this, moduleId, bundle)
        }
    }

    override fun setObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before setContentView. The edge-to-edge insets are applied
        // on its root view.
        binding = ActivityBaseBinding.inflate(layoutInflater)

        // Edge-to-edge handling
        binding.root.handleEdgeToEdge(top = true, ime = true)

        setContentView(binding.root)

        val moduleId = intent.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID")
        // The check runs only on a fresh start; after recreation the fragment manager restores the
        // existing fragment, and loading again would place a second one. A missing id becomes
        // "CONTACT_SUPPORT", which matches no branch and goes to NavigationUtils.
        if (savedInstanceState == null) loadModuleFragment(moduleId ?: "CONTACT_SUPPORT", intent.extras)
    }

}
