/*
 * Hosts one screen fragment picked by a module id string carried in the launching intent.
 * createIntent stores that id and any extra arguments in the intent's extras. onCreate reads them
 * back and hands both to loadModuleFragment, which maps known ids to fragments placed in the
 * fragmentContainer. Any other id is passed on to NavigationUtils with this activity.
 */
package com.pelnelio.scm.module.common.view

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
import com.pelnelio.scm.module.contact_support.view.ContactUsDetailFragmentDE
import com.pelnelio.scm.module.contact_support.view.ContactUsFragment
import com.pelnelio.scm.module.contact_support.view.ContactUsFragmentDE
import com.pelnelio.scm.module.contact_support.view.ContactUsListingFragmentDE
import com.pelnelio.scm.module.settings_legal.view.AppSettingsFragment
import com.pelnelio.scm.module.settings_legal.view.LegalFragment

/**
 * Has no view model or observers, so the two lifecycle hooks below are left empty.
 */
class CommonActivity : BaseActivity(), FragmentCommListener {

    lateinit var binding: ActivityBaseBinding

    override fun initViewModel() {
        // not required
    }

    override fun setObservers() {
        // not required
    }

    companion object {
        fun createIntent(
            context: Context,
            moduleId: String,
            bundle: Bundle? = null
        ): Intent {
            // The module id and the optional bundle share one extras map. The id is therefore also
            // visible to the fragment through its arguments.
            val intent = IntentUtils.newIntentWithExtra(
                context,
                CommonActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            )
            // putExtras merges entries into the existing extras, so a bundle key equal to the
            // module id key would replace the id set above.
            bundle?.let { intent.putExtras(it) }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false, false, true, false, true)

        setContentView(binding.root)

        // A missing id falls back to "CONTACT_SUPPORT", which loads ContactUsFragmentDE.
        val moduleName = intent.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID")
        val args = intent.extras

        // Runs only on first creation. After a configuration change the fragment manager restores
        // the existing fragment, and loading again would stack a second fragment transaction on
        // top of it.
        if (savedInstanceState == null) loadModuleFragment(moduleName ?: "CONTACT_SUPPORT", args)
    }

    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        // Ids are compared exactly and are case-sensitive, so "HELP_SUPPORT_LISTING" would not
        // match the listing branch and would fall to else. "CONTACT_SUPPORT" and
        // "PRE_CONTACT_SUPPORT" load different classes under the same "ContactUsFragment" tag.
        when (moduleId) {
            "CONTACT_SUPPORT", "CONTACT_US" ->
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, ContactUsFragmentDE.newInstance(bundle), "ContactUsFragment", addToBackStack = false)
            "PRE_CONTACT_SUPPORT" -> Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, ContactUsFragment.newInstance(bundle), "ContactUsFragment", addToBackStack = false)
            "HELP_SUPPORT_LiSTING" ->
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, ContactUsListingFragmentDE.newInstance(bundle), "ContactUsListingFragmentDE", addToBackStack = false)
            "HELP_SUPPORT_DETAIL" ->
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, ContactUsDetailFragmentDE.newInstance(bundle), "ContactUsDetailFragmentDE", addToBackStack = false)
            "APP_SETTING" -> Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, AppSettingsFragment.newInstance(bundle), "AppSettingsFragment", addToBackStack = false)
            "LEGAL" -> Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, LegalFragment.newInstance(bundle), "LegalFragment", addToBackStack = false)
            else -> {
                // Unknown ids leave this activity's container untouched and defer the decision to
                // NavigationUtils.
                NavigationUtils.openSelectedModule(
                    this,
                    moduleId,
                    bundle
                )
            }
        }
    }

}
