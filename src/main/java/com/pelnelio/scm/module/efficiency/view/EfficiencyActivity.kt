/*
 * Hosts the efficiency screens in one container, R.id.fragmentContainer. onCreate reads the module
 * id from the intent extras and passes it to loadModuleFragment, which picks the matching fragment
 * and places it in the container. Ids with no branch there are handed to
 * NavigationUtils.openSelectedModule. The same method also serves FragmentCommListener, so a child
 * fragment can switch the screen inside this activity. createIntent writes the module id under the
 * same key that initArguments reads.
 */
package com.pelnelio.scm.module.efficiency.view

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
import com.pelnelio.scm.module.account_overview.view.IntentUtils

class EfficiencyActivity : BaseActivity(), FragmentCommListener {

    private lateinit var binding: ActivityBaseBinding


    /**
     * Default used when the intent carries no module id, so a launch without that extra shows the
     * efficiency menu.
     */
    private var moduleId: String = "EFFICIENCY"

    private fun initArguments() {
        intent.extras?.apply {
            // getString with a default keeps the current value when the key is absent, and null
            // extras leave the field untouched.
            moduleId = getString("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
        }
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_DASHBOARD_Anchor_Efficiency))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(top = true, bottom = true)
        setContentView(binding.root)
        // Must run before the next line, because loadModuleFragment is given the moduleId field
        // that this call fills in.
        initArguments()
        // Runs only on first creation, because after recreation the fragment manager restores the
        // previous fragments itself. The whole extras bundle is forwarded, so the fragment also
        // receives the module id key.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent?.extras)
    }

    /**
     * The fifth argument is the add-to-back-stack flag and the sixth is the animate flag, as the
     * named call in EnrollPaperlessBillingFragment shows. The two detail screens (tip detail and
     * DR event detail) are pushed onto the back stack, so Back returns to the screen beneath them.
     * The list and menu screens replace the container without a back-stack entry.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        val fragmentManager = supportFragmentManager
        when (moduleId) {
            "EFFICIENCY_TIP_DETAIL" -> {
                Utility.addOrReplaceFragment(
                    fragmentManager, R.id.fragmentContainer, TipDetailFragment.newInstance(bundle),
                    "TipDetailFragment", true, true
                )
            }

            "DEMAND_RESPONSE" -> {
                Utility.addOrReplaceFragment(
                    fragmentManager, R.id.fragmentContainer, DREventListFragment.newInstance(bundle),
                    "DREventListFragment", false, true
                )
            }

            "DR_EVENT_DETAIL" -> {
                Utility.addOrReplaceFragment(
                    fragmentManager, R.id.fragmentContainer, DREventDetailFragment.newInstance(bundle),
                    "DREventDetailFragment", true, true
                )
            }

            "EDUCATION_TIPS" -> {
                Utility.addOrReplaceFragment(
                    fragmentManager, R.id.fragmentContainer, EducationalTipsFragment.newInstance(bundle),
                    "EducationalTipsFragment", false, true
                )
            }
            "EFFICIENCY" -> {
                Utility.addOrReplaceFragment(
                    fragmentManager, R.id.fragmentContainer, EfficiencyFragment.newInstance(bundle),
                    EfficiencyFragment.TAG_NAME, false, true
                )
            }
            "BILLING_PAPERLESS" -> {
                Utility.addOrReplaceFragment(
                    fragmentManager, R.id.fragmentContainer, PaperlessBillingFragment.newInstance(bundle),
                    "PaperlessBillingFragment", false, true
                )
            }
            "SAVING_TIPS" -> {
                Utility.addOrReplaceFragment(
                    fragmentManager, R.id.fragmentContainer, SavingTipsFragment.newInstance(bundle),
                    "SavingTipsFragment", false, true
                )
            }
            "ENROLL_PAPERLESS_BILLING" -> {
                Utility.addOrReplaceFragment(
                    fragmentManager, R.id.fragmentContainer, EnrollPaperlessBillingFragment.newInstance(bundle),
                    EnrollPaperlessBillingFragment.TAG_NAME, false, true
                )
            }

            else -> {
                // Ids not listed above leave this container unchanged. For example,
                // "REBATE_PROGRAMS" from the efficiency menu goes here.
                NavigationUtils.openSelectedModule(this, moduleId, bundle)
            }
        }
    }

    companion object {
        const val TAG = "EfficiencyActivity"

        /**
         * The getter builds a new empty Bundle on every access, so callers never share one
         * instance.
         */
        val bundle: Bundle
            get() = Bundle()

        /**
         * The module id is written first and the caller's bundle is merged after it, so a bundle
         * that carries its own "com.pelnelio.scm.KEY_MODULE_ID" replaces the moduleId argument.
         */
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            // The key matches the one initArguments reads, so the id given here becomes the
            // activity's moduleId.
            val intent = IntentUtils.newIntentWithExtra(
                context, EfficiencyActivity::class.java, "com.pelnelio.scm.KEY_MODULE_ID", moduleId
            )
            bundle?.apply {
                intent.putExtras(bundle)
            }
            return intent
        }

    }
}
