/*
 * Hosts the usage-rate screens in one activity and picks which fragment to show from a module id
 * carried in the launching intent. createIntent packs the id and optional extra arguments, and
 * onCreate reads the id back. On a fresh start only, onCreate hands the whole extras bundle to
 * loadModuleFragment, which puts the matching fragment into the container. loadModuleFragment
 * overrides FragmentCommListener, so it can also be called later with another id to swap the
 * screen in the same container.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityBaseBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils

class UsageRateActivity : BaseActivity(), FragmentCommListener {
    private lateinit var binding: ActivityBaseBinding

    companion object {
        const val TAG = "UsageRateActivity"
        /**
         * Kept in the companion object, so one value is shared by every instance of this activity
         * and outlives any single one.
         */
        var pageTitle: String? = null

        fun createIntent(
            context: Context,
            moduleId: String,
            args: Bundle? = null
        ): Intent {
            // The module id goes in first, then args is merged over it. An args entry under
            // "com.pelnelio.scm.KEY_MODULE_ID" would replace the id passed here.
            return IntentUtils.newIntentWithExtra(
                context,
                UsageRateActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            ).apply {
                args?.let { putExtras(it) }
            }
        }

        /**
         * Returns a new empty Bundle on each call, which a caller can fill and pass as args to
         * createIntent.
         */
        fun getBundle(): Bundle {
            return Bundle()
        }
    }

    override fun loadModuleFragment(moduleId: String, args: Bundle?) {
        // Each branch passes args unchanged to the fragment's newInstance. An id that matches no
        // branch adds nothing and leaves the container as it was.
        when (moduleId) {
            "USAGE_RATE_ANALYSIS" -> Utility.addOrReplaceFragment(
                supportFragmentManager,
                R.id.fragmentContainer,
                UsageRateAnalysisFragment.newInstance(args),
                "UsageRateAnalysisFragment",
                false,
                true
            )

            "USAGE_RATE_ANALYSIS_DETAIL" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    UsageRateAnalysisDetailFragment.newInstance(args),
                    "UsageRateAnalysisDetailFragment",
                    false,
                    true
                )
            }
            "USAGE_RATE_ANALYSIS_COMPARISION_LIST" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    UsageRateAnalysisComparisonListFragment.newInstance(args),
                    "UsageRateAnalysisComparisonListFragment",
                    false,
                    true
                )
            }
            "USAGE_RATE_ANALYSIS_COMPARE_DETAIL" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    UsageRateAnalysisCompareDetailFragment.newInstance(args),
                    "UsageRateAnalysisCompareDetailFragment",
                    false,
                    true
                )
            }
            "USAGE_RATE_ANALYSIS_ENROLL" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    EnrollRateFragment.newInstance(args),
                    "EnrollRateFragment",
                    false,
                    true
                )
            }
            "USAGE_RATE_ANALYSIS_UN_ENROLL" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    UnEnrollRateFragment.newInstance(args),
                    "EnrollRateFragment",
                    false,
                    true
                )
            }
        }
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge()
        setContentView(binding.root)
        // A null intent or a missing extra falls back to the analysis screen. For example, an
        // intent with no extras loads UsageRateAnalysisFragment with null args.
        val moduleID = intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "USAGE_RATE_ANALYSIS"
        // On recreation, for example after rotation, the fragment manager restores the fragment
        // that was already shown, so adding one again here would stack a second copy. The bundle
        // passed in also holds the module-id extra, so the fragment sees that key among its
        // arguments.
        if (savedInstanceState == null) loadModuleFragment(moduleID, intent.extras)
    }

}
