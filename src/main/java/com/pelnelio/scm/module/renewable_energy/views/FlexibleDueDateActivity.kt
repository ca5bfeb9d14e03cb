/*
 * Hosts a single fragment chosen by a module id taken from the launch intent. createIntent packs
 * the id and any extra bundle, and onCreate reads the id back and calls loadModuleFragment. That
 * method either shows the flexible due date fragment in the container or hands the id to the app's
 * module navigation.
 */
package com.pelnelio.scm.module.renewable_energy.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityFlexibleDueDateBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils
import com.pelnelio.scm.module.billing.view.FlexibleDueDateFragment

class FlexibleDueDateActivity : BaseActivity(), FragmentCommListener {

    private lateinit var binding : ActivityFlexibleDueDateBinding

    companion object {
        /**
         * The module id goes under "com.pelnelio.scm.KEY_MODULE_ID" first. putExtras then merges the
         * bundle, so a bundle entry with that same key replaces the id.
         */
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            val intent = IntentUtils.newIntentWithExtra(
                context, FlexibleDueDateActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID", moduleId
            )
            bundle?.let {
                intent.putExtras(bundle)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlexibleDueDateBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false, false, true, false, true)
        setContentView(binding.root)

        // With no id extra, the due date screen is the default.
        val moduleId = intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "FLEXIBLE_DUE_DATE"
        // Only on first creation, so that after recreation the fragment the fragment manager
        // restored is not loaded a second time.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent.extras)
    }

    override fun initViewModel() {
    }

    /**
     * Any id other than FLEXIBLE_DUE_DATE leaves this activity's container untouched and forwards
     * the id and the same bundle to NavigationUtils.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            "FLEXIBLE_DUE_DATE" -> {
                // When called from onCreate, the full intent extras, module id included, become
                // the fragment's arguments.
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    FlexibleDueDateFragment.newInstance(bundle), FlexibleDueDateFragment::class.java.simpleName,
                    false, false
                )
            }
            else -> {
                NavigationUtils.openSelectedModule(this, moduleId, bundle)
            }
        }
    }

    /**
     * No toolbar data is supplied for this screen.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun setObservers() {
    }
}
