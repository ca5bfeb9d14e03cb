/*
 * Shows one billing screen at a time in R.id.fragmentContainer, picked by a module id string in
 * the launch intent. createIntent stores that id under the key onCreate reads and merges any
 * caller bundle. onCreate falls back to "PIPP_NAV" when the id is missing and passes all intent
 * extras on as the fragment's bundle.
 */
package com.pelnelio.scm.module.billing.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityPippBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils

class PIPPActivity : BaseActivity(), FragmentCommListener {

    private lateinit var binding: ActivityPippBinding

    override fun initViewModel() { }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPippBinding.inflate(layoutInflater)
        handleEdgeToEdge(binding.root, bottom = true, ime = true)
        setContentView(binding.root)
        // Example: an intent built without the module id extra opens PippFragment through the
        // "PIPP_NAV" branch.
        val moduleId = intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "PIPP_NAV"
        // A fragment is loaded only on a fresh start, because after recreation the fragment
        // manager restores the current one and loading again would stack a second copy.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent.extras)
    }


    override fun setObservers() { }

    /**
     * The when has no else branch, so an unknown module id leaves the container unchanged. The
     * first screen passes false for both trailing flags and the later screens pass true; what they
     * mean is set by Utility.addOrReplaceFragment.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            "PIPP_NAV" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    PippFragment.newInstance(bundle),
                    PippFragment.TAG_NAME,
                    false,
                    false
                )
            }

            "PIPP_HISTORY_LIST" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    PippHistoryListFragment.newInstance(bundle),
                    PippHistoryListFragment.TAG_NAME,
                    true,
                    true
                )
            }
            "PIPP_HISTORY_DETAIL"-> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    PippDetailsFragment.newInstance(bundle),
                    PippDetailsFragment.TAG_NAME,
                    true,
                    true)
            }
            "BILL_SUMMARY_DE" -> {
                // This screen is tagged with the literal "BillingSummaryFragment", so any lookup
                // by tag must use that exact string.
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    BillingSummaryFragmentDE.newInstance(bundle),
                    "BillingSummaryFragment",
                    true,
                    true
                )
            }
        }
    }

    companion object {
        /**
         * The bundle's extras are put after the module id, so a bundle holding the same key
         * replaces the id passed here.
         */
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent =
            IntentUtils.newIntentWithExtra(context, PIPPActivity::class.java, "com.pelnelio.scm.KEY_MODULE_ID", moduleId).apply {
                bundle?.let { putExtras(it) }
            }
    }
}
