/*
 * Hosts one usage screen chosen by a module id. The id arrives as an intent extra, defaults to the
 * snapshot screen, and is mapped to a fragment placed in the shared container. Ids it does not
 * recognise are handed to NavigationUtils. createIntent builds the launching intent that onCreate
 * later reads.
 */
package com.pelnelio.scm.module.usage.view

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
import com.pelnelio.scm.databinding.ActivityBaseBinding

class UsageActivity : BaseActivity(), FragmentCommListener {

    companion object {
        const val TAG = "UsageActivity"

        /**
         * The module id is put first and the optional bundle is merged after it, so a bundle
         * carrying the same key replaces the given id.
         */
        fun createIntent(
            context: Context,
            moduleId: String,
            bundle: Bundle? = null
        ): Intent {
            val intent = Intent(context, UsageActivity::class.java)
            intent.putExtra("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
            bundle?.let {
                intent.putExtras(it)
            }
            return intent
        }

        /**
         * Returns a new empty Bundle on every call.
         */
        fun getBundle(): Bundle {
            return Bundle()
        }
    }

    private lateinit var binding: ActivityBaseBinding
    private var moduleId: String = "USAGE_SNAPSHOT"

    override fun initViewModel() {
    }

    override fun setObservers() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_Efficiency))
    }

    /**
     * The layout must be set before loadModuleFragment so the fragment container exists, and
     * initArguments must run first so moduleId reflects the intent. The full extras, including the
     * module id key, are forwarded to the fragment.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityBaseBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(top = true, bottom = true)
        setContentView(binding.root)

        initArguments()
        loadModuleFragment(moduleId, intent?.extras)
    }

    private fun initArguments() {
        intent.extras?.let {
            // A missing key keeps the current value, so with no extra the snapshot screen opens.
            moduleId = it.getString("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
        }
    }

    /**
     * Each known id is added or replaced in fragmentContainer under its own tag; only the energy
     * usage data case passes true as the last flag.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {

            "USAGE_SNAPSHOT" -> Utility.addOrReplaceFragment(
                supportFragmentManager, R.id.fragmentContainer,
                UsageSnapshotFragment.newInstance(bundle),
                "UsageSnapshotFragment", false, false
            )

            "USAGE_HISTORY" -> Utility.addOrReplaceFragment(
                supportFragmentManager, R.id.fragmentContainer,
                UsageHistoryFragment.newInstance(bundle),
                "UsageHistoryFragment", false, false
            )
            "USAGE_COMPARE" -> Utility.addOrReplaceFragment(
                supportFragmentManager, R.id.fragmentContainer,
                CompareFragment.newInstance(bundle),
                "CompareFragment", false, false
            )
            "USAGE_ENERGY_USAGE_DATA" -> Utility.addOrReplaceFragment(
                supportFragmentManager, R.id.fragmentContainer,
                EnergyUsageDataFragment.newInstance(bundle),
                EnergyUsageDataFragment.TAG_NAME, false, true
            )

            else -> NavigationUtils.openSelectedModule(this, moduleId, bundle)
        }
    }
}
