/*
 * Hosts the outage screens in a single fragment container and routes module ids to them. onCreate
 * inflates the layout. On a fresh start it loads the module named by the KEY_MODULE_ID extra,
 * defaulting to OUTAGE, and passes the intent extras on as the fragment bundle.
 * loadModuleFragment, which comes from FragmentCommListener, swaps the matching fragment into
 * fragmentContainer and hands any unknown id to NavigationUtils. createIntent writes the extra
 * that onCreate reads.
 */
package com.pelnelio.scm.module.outage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.ActivityOutageBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils
import com.pelnelio.scm.module.outage.view.reportoutage.CheckAndCancelOutageFragment
import com.pelnelio.scm.module.outage.view.reportoutage.DECancelOutagePostLoginFragment
import com.pelnelio.scm.module.outage.view.reportoutage.DEOutageDetailFragment
import com.pelnelio.scm.module.outage.view.reportoutage.DEOutageTrackerFragment
import com.pelnelio.scm.module.outage.view.reportoutage.ReportOutageChooseAddressFragment
import com.pelnelio.scm.module.outage.view.reportoutage.VerifyLocationOutageFragment

class OutageActivity : BaseActivity(), FragmentCommListener {
    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    /**
     * The string codes run from 0 to 3 in declaration order, so each constant's value matches its
     * ordinal.
     */
    enum class OutageStatus(val value: String) {
        Reported("0"), Active("1"), Closed("2"), Cancelled("3")
    }

    /**
     * Unlike OutageStatus, these codes start at 1, so value is the ordinal plus one.
     */
    enum class EventType(val value: String) {
        Full("1"), Partial("2")
    }

    /**
     * This is assigned in onCreate. Reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ActivityOutageBinding

    /**
     * OUTAGE, PRE_OUTAGE and OUTAGE_REPORT_CHOOSE_ADDRESS are added without going on the back
     * stack, so Back does not undo them. Every other fragment case goes on the back stack, so Back
     * returns to the previous screen. Only the OUTAGE and PRE_OUTAGE case skips animation.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            "CANCEL_OUTAGE_DETAIL_DE" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, DECancelOutagePostLoginFragment.newInstance(bundle), "DECancelOutagePostLoginFragment", addToBackStack = true, animate = true)
            }

            "OUTAGE_REPORT_CHOOSE_ADDRESS" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, ReportOutageChooseAddressFragment.newInstance(bundle), "ReportOutageChooseAddressFragment", addToBackStack = false, animate = true)
            }

            "OUTAGE_DETAIL_DE" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, DEOutageDetailFragment.newInstance(bundle), "DEOutageDetailFragment", addToBackStack = true, animate = true)
            }

            "OUTAGE_DETAIL" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, OutageDetailFragment.newInstance(bundle), OutageDetailFragment.TAG_NAME, addToBackStack = true, animate = true)
            }

            "OUTAGE_REPORT" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, DEReportOutageFragment.newInstance(bundle), DEReportOutageFragment.TAG_NAME, addToBackStack = true, animate = true)
            }
            "RE_REPORT_OUTAGE_DETAIL_DE" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, VerifyLocationOutageFragment.newInstance(bundle), "DECancelOutagePostLoginFragment", addToBackStack = true, animate = true)
            }


            "OUTAGE_STATUS" -> {
                // The same module id opens a different screen depending on login. Logged-in users
                // get the tracker, and everyone else gets CheckAndCancelOutageFragment.
                if (SharedUser.isLoggedIn()) {
                    Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, DEOutageTrackerFragment.newInstance(bundle), DEOutageTrackerFragment.TAG_NAME, addToBackStack = true, animate = true)
                } else {
                    Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, CheckAndCancelOutageFragment.newInstance(bundle), "CheckAndCancelOutageFragment", addToBackStack = true, animate = true)
                }
            }

            "OUTAGE", "PRE_OUTAGE" -> {
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, DEOutageFragment.newInstance(bundle), "DEOutageFragment", addToBackStack = false, animate = false)
            }

            else -> {
                // Ids with no case here are passed on to the app-wide navigator, with this
                // activity as the context.
                NavigationUtils.openSelectedModule(this, moduleId, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutageBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(start = false, end = true)
        setContentView(binding.root)
        // If the intent is null or the extra is missing, OUTAGE is used.
        val module = intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID")
            ?: "OUTAGE"
        // After recreation the fragment manager restores its own fragments. Loading again here
        // would add a second copy on top.
        if (savedInstanceState == null) loadModuleFragment(module, intent.extras)
    }

    companion object {
        private const val REPORT_OUTAGE_EMPTY_CODE = 8

        private const val RE_REPORT_OUTAGE_CODE = 8
        /**
         * Stores moduleId under the same key that onCreate reads. Extras from bundle are merged in
         * afterwards, so a bundle holding that key would replace moduleId.
         */
        fun createIntent(
            context: Context,
            moduleId: String,
            bundle: Bundle? = null
        ): Intent {
            return IntentUtils.newIntentWithExtra(
                context,
                OutageActivity::class.java, "com.pelnelio.scm.KEY_MODULE_ID", moduleId
            ).also { intent ->
                bundle?.let {
                    intent.putExtras(bundle)
                }
            }
        }

        /**
         * These functions expose the private codes to callers, and both return 8.
         */
        fun getREPORT_OUTAGE_EMPTY_CODE(): Int {
            return REPORT_OUTAGE_EMPTY_CODE
        }

        fun getRE_REPORT_OUTAGE_CODE(): Int {
            return RE_REPORT_OUTAGE_CODE
        }
    }
}
