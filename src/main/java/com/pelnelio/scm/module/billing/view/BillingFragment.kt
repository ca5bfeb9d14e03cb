/*
 * Hosts the billing section as a tab strip above one child container. Each billing sub-module
 * becomes a tab whose tag holds its SCMModule, and choosing a tab or calling loadModuleFragment
 * swaps the matching screen into fragmentContainer. newInstance checks the requested module id and
 * stores it in the arguments. onViewCreated reads that id before it builds the tabs and opens the
 * first screen. Tab tags link the UI to module ids, both for the listener and for the lookups, and
 * module ids with no tab here are passed up to the parent navigation listener instead.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.PlaceholderFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.constants.SCMModule
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.databinding.BillingFragmentBinding
import com.pelnelio.scm.module.billing.view.epp.BudgetBillingEnrollNew
import com.pelnelio.scm.module.billing.view.epp.EPPFragment
import com.pelnelio.scm.module.billing.view.history.BillingHistoryFragment
import com.pelnelio.scm.module.billing.view.history.PaymentHistoryFragment
import com.pelnelio.scm.module.billing.view.payment_extention.PaymentArrangementFragment
import com.pelnelio.scm.module.billing.view.payment_location.PaymentLocationFragment
import androidx.lifecycle.viewmodel.CreationExtras

class BillingFragment : BaseFragment(), FragmentCommListener {
    /**
     * Set in onCreateView; because it is lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BillingFragmentBinding

    /**
     * The module id opened first. initArgumentValue overwrites it from the arguments, and
     * setupTabLayout replaces it with the first sub-module's id if no tab matches it.
     */
    private var initialOpenModule = "BILLING_UTILITY_BILL"

    companion object {
        // Logger tag
        const val TAG_NAME = "BillingFragment"

        fun newInstance(bundle: Bundle?, moduleId: String): BillingFragment {
            // An id that matches no billing sub-module falls back to the utility bill module. For
            // example, "BILLING_FOO" becomes "BILLING_UTILITY_BILL", while "BILLING_HISTORY" is
            // kept if it is in the sub-module list.
            val openModuleId = if (SCMModuleUtils.getBillingSubModules().indexOfFirst { x -> x.moduleId == moduleId } == -1) {
                "BILLING_UTILITY_BILL"
            } else {
                moduleId
            }
            val fragment = BillingFragment()
            val b = bundleOf("com.pelnelio.scm.KEY_MODULE_ID" to openModuleId)
            // The caller's bundle is merged after the module key, so a "com.pelnelio.scm.KEY_MODULE_ID"
            // entry in it replaces the checked value.
            bundle?.let {
                b.putAll(bundle)
            }
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Picking a tab loads its screen with a null bundle, so the fragment arguments reach only the
     * first screen opened in setupTabLayout. Reselecting the current tab only logs and does not
     * reload anything.
     */
    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val module = tab?.tag as? SCMModule
            SLog.e(TAG_NAME, "Tab Selected: " + module?.moduleName)
            if (module != null) {
                loadModuleFragment(module.moduleId, null)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            val module = tab?.tag as? SCMModule
            SLog.e(TAG_NAME, "Tab ReSelected: " + module?.moduleName)
        }
    }

    /**
     * Scans the tabs in order and compares the moduleId stored in each tab's SCMModule tag. It
     * yields null when the layout is absent or no tab matches, and loadModuleFragment takes null
     * to mean the id is not handled here.
     */
    private fun getTabByModuleId(moduleId: String): TabLayout.Tab? {
        for (i in 0 until (binding.tlBilling?.tabCount ?: 0)) {
            val tab = binding.tlBilling?.getTabAt(i)
            if (tab?.tag is SCMModule && (tab.tag as SCMModule).moduleId == moduleId) {
                return tab
            }
        }
        return null
    }

    /**
     * Same scan as getTabByModuleId but returns the index. A miss also gives 0, so a result of 0
     * cannot tell the first tab apart from no match.
     */
    private fun getTabPositionByModuleId(moduleId: String): Int {
        for (i in 0 until (binding.tlBilling?.tabCount ?: 0)) {
            val tab = binding.tlBilling?.getTabAt(i)
            if (tab?.tag is SCMModule && (tab.tag as SCMModule).moduleId == moduleId) {
                return i
            }
        }
        return 0
    }

    override fun initViewModel() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BillingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupTabLayout, because setupTabLayout reads initialOpenModule to choose
        // the starting screen.
        initArgumentValue()
        setupTabLayout()
    }

    private fun initArgumentValue() {
        // If the key is absent, for example when the arguments were built without newInstance, the
        // utility bill module is used.
        initialOpenModule = arguments?.getString("com.pelnelio.scm.KEY_MODULE_ID") ?: "BILLING_UTILITY_BILL"
    }

    private fun setupTabLayout() {
        val billingSubModules = SCMModuleUtils.getBillingSubModules()
        for (name in billingSubModules) {
            // Each tab carries its SCMModule as its tag, and the listener and the lookup helpers
            // read the module id back from that tag.
            binding.tlBilling?.addTab(
                binding.tlBilling?.newTab()?.setText(name.moduleName)
                    ?.setContentDescription(name.moduleName)?.setTag(name)!!
            )
        }
        val startModule = billingSubModules.find { x -> x.moduleId == initialOpenModule }
        // An id that passed newInstance can still miss here if the caller's bundle replaced it,
        // and the first sub-module is then opened.
        if (startModule == null) {
            initialOpenModule = billingSubModules[0].moduleId
        }
        binding.tlBilling?.setTabLayoutProperties()
        // The listener is attached only after all tabs exist, so the automatic selection of the
        // first added tab loads no screen. The single initial load happens explicitly below.
        binding.tlBilling?.addOnTabSelectedListener(tabSelectionListener)
        if (billingSubModules.isNotEmpty()) {
            // Passes the fragment's own arguments, including anything the caller merged in through
            // newInstance, to this first screen only.
            loadModuleFragment(initialOpenModule, arguments)
        }
    }

    override fun setObservers() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = getTabBarForDashboardFragments(false, false)

    /**
     * Routes a module id. An id with a tab here selects that tab and replaces the child in
     * fragmentContainer; for example, "BILLING_HISTORY" shows BillingHistoryFragment. An id
     * without a tab, such as "BILL_ENROLL_DONATE_ENERGY", goes to the parent's navigation
     * listener. An id that has a tab but no branch below only selects the tab.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        // Check if we are part of BillingFragment
        val tab = getTabByModuleId(moduleId)
        if (tab != null) {
            // The selection runs on a later pass of the UI thread, after the replacement below has
            // been issued. If the listener stayed attached, select() would re-enter this method
            // through onTabSelected and replace the child a second time.
            binding.tlBilling.post {
                // Select the tab without triggering the selection listener again
                binding.tlBilling?.removeOnTabSelectedListener(tabSelectionListener)
                tab.select()
                binding.tlBilling?.addOnTabSelectedListener(tabSelectionListener)
            }
            when (moduleId) {
                "BILLING_UTILITY_BILL" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        CurrentBillFragment.newInstance(bundle),
                        "CurrentBillFragment",
                        false,
                        false
                    )
                }

                "BILLING_SET_BILL_ALERTS" -> {
                    // Several modules share the PlaceholderFragment tag and differ only in the
                    // moduleId passed to it.
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        PlaceholderFragment.newInstance(moduleId, bundle), "PlaceholderFragment",
                        false,
                        false
                    )
                }

                "BILLING_HISTORY" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        BillingHistoryFragment.newInstance(bundle),
                        "BillingHistoryFragment",
                        false,
                        false
                    )
                }

                "BILLING_PAYMENT_ARRANGEMENT" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        PaymentArrangementFragment.newInstance(bundle), "PaymentArrangementFragment",
                        false,
                        false
                    )
                }

                "BILLING_BUDGET_MY_BILL_ENROLL" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        BudgetBillingEnrollNew.newInstance(bundle),
                        "BudgetBillingEnrollNew",
                        false,
                        false
                    )
                }

                "BILLING_QUERIES" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        PlaceholderFragment.newInstance(moduleId, bundle), "PlaceholderFragment",
                        false,
                        false
                    )
                }

                "BILLING_EQUAL_PAYMENT_PLAN" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager, R.id.fragmentContainer,
                        EPPFragment.newInstance(bundle), "EPPFragment",
                        false,
                        false
                    )
                }

                "BILLING_TEXT_TO_PAY" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        TextToPayFragment.newInstance(bundle),
                        "TextToPayFragment",
                        false,
                        false
                    )
                }

                "PAYMENT_DE" -> {
                    // Registered under the tag "BillingHistoryFragment", the same tag the
                    // BILLING_HISTORY branch uses, and with the last flag set to true, unlike most
                    // branches.
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        PaymentHistoryFragment.newInstance(bundle),
                        "BillingHistoryFragment",
                        false,
                        true
                    )
                }

                "BILLING_AUTO_PAY" -> {
                    // The incoming bundle is not forwarded; this screen is always created with
                    // null.
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        EnrollAutoPayStepOneFragmentDE.newInstance(null),
                        "EnrollAutoPayStepOneFragment",
                        false,
                        false
                    )
                }

                "BILLING_LEVEL_PAY" -> {
                    // Registered under the tag "PlaceholderFragment", which the placeholder
                    // branches also use.
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        LevelPayFragment.newInstance(bundle), "PlaceholderFragment",
                        false,
                        false
                    )
                }

                "BILLING_PAYMENT_LOCATION" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        PaymentLocationFragment.newInstance(bundle), "PaymentLocationFragment",
                        false,
                        true
                    )

                }

                "BILL_DONATE_ENERGY" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        EnergyShareFragment.newInstance(bundle), "EnergyShareFragment",
                        false,
                        false
                    )
                }

                "BILLING_RATE_ANALYSIS" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        PlaceholderFragment.newInstance(moduleId, bundle), "PlaceholderFragment",
                        false,
                        false
                    )
                }

                "BILL_FLEXIBLE_DUE_DATE" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        FlexibleDueDateFragment.newInstance(bundle), "FlexibleDueDateFragment",
                        false,
                        false
                    )
                }

                "BILLING_BUDGET_MY_BILL" -> {
                    Utility.addOrReplaceFragment(
                        childFragmentManager,
                        R.id.fragmentContainer,
                        PlaceholderFragment.newInstance(moduleId, bundle), "PlaceholderFragment",
                        false,
                        false
                    )
                }
            }
        } else {
            context?.let {
                // The request is forwarded only while the fragment is attached, that is while
                // context is non-null; otherwise it is dropped without notice.
                fragmentNavigationListener?.loadModuleFragment(moduleId, bundle)
            }
        }
    }
    /**
     * Returns an empty extras set, so view models created through this fragment's default factory
     * receive no entries from it, such as the fragment arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
