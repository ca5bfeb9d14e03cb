/*
 * Hosts the usage screen's tabs and swaps one child fragment in a container for each selected tab.
 * Arguments pick a starting module id, which is kept in companion-level state shared by all
 * instances. onViewCreated builds tabs gated by access keys and account state, then loads the
 * matching child. Each tab's tag is its module id, and both selection and reselection route that
 * tag through loadModuleFragment. That method either replaces the child or, when no tab carries
 * the id, navigates to that module elsewhere.
 */
package com.pelnelio.scm.module.usage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.setSelectedTabTypeFace
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.databinding.UsageFragmentBinding
import com.pelnelio.scm.module.usage.view.usagerates.UsageRateAnalysisFragment

class UsageFragment : BaseFragment(), FragmentCommListener {

    /**
     * Gives view model factories no creation extras instead of the default set.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Assigned in onCreateView; the other members read it, so none of them may run before the view
     * is inflated.
     */
    private lateinit var binding: UsageFragmentBinding

    companion object {
        const val TAG_NAME = "UsageFragment"
        const val EXTRA_MODULE = "com.pelnelio.scm.MODULE"
        const val EXTRA_MODULE_PUSH = "com.pelnelio.scm.MODULE.PUSH"
        /**
         * Being in the companion, this value outlives any one fragment and is the default that the
         * next initArguments falls back to when a bundle lacks the keys.
         */
        var moduleId: String = "USAGE_SNAPSHOT"
        /**
         * Also companion-level; it is true only when PV is the sole key, and when true it keeps
         * the compare tab out.
         */
        var isSolar: Boolean = false
        /**
         * Copies the caller's bundle into a fresh one, so arguments is never null even when bundle
         * is null.
         */
        fun newInstance(bundle: Bundle?): UsageFragment {
            val fragment = UsageFragment()
            val mBundle = Bundle()
            if (bundle != null) {
                mBundle.putAll(bundle)
            }
            fragment.arguments = mBundle
            return fragment
        }

        fun createBundleArgs(moduleId: String): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_MODULE, moduleId)
            return bundle
        }

        fun getUsageBundleArgs(): Bundle {
            return createBundleArgs("USAGE_SNAPSHOT")
        }

        /**
         * Starts from the module key USAGE_COMPARE and adds the compare fragment's own keys, with
         * compareType defaulting to "2"; these reach that child because tab loads pass this
         * fragment's arguments along.
         */
        fun getCompareBundleArgs(compareType: String = "2"): Bundle {
            val bundle = createBundleArgs("USAGE_COMPARE")
            bundle.putAll(UsageCompareFragment.getBundle(compareType))
            return bundle
        }

    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // With fewer than 2 tabs there is no tab strip under the toolbar, so the toolbar keeps its
        // elevation.
        return getTabBarForDashboardFragments(isElevation = (binding.tlUsage?.tabCount ?: 0) < 2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        binding = UsageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupTabLayout, which selects the tab matching moduleId.
        initArguments()
        val listKeys: MutableList<String> = ArrayList()
        listKeys.add("E")
        listKeys.add("PV")
        isSolar = listKeys.contains("PV") && listKeys.size == 1
        setupTabLayout(isSolar)
    }

    /**
     * Only recomputes isSolar; the tabs are not rebuilt here.
     */
    override fun onDefaultServiceAddressChange() {
        val listKeys: MutableList<String> = ArrayList()
        listKeys.add("E")
        listKeys.add("PV")
        isSolar = listKeys.contains("PV") && listKeys.size == 1
    }

    private fun initArguments() {
        val bundle = arguments
        if (bundle != null) {
            // Example: with MODULE=USAGE_SNAPSHOT and PUSH=USAGE_RATE_ANALYSIS the result is
            // USAGE_RATE_ANALYSIS, but with MODULE=USAGE_COMPARE the push key is ignored and
            // USAGE_COMPARE stays.
            moduleId = bundle.getString(EXTRA_MODULE, moduleId)
            if (!moduleId.equals("USAGE_COMPARE")) {
                moduleId = bundle.getString(EXTRA_MODULE_PUSH, moduleId)
            }
        }
    }

    private fun setupTabLayout(isSolar: Boolean) {
        binding.tlUsage?.apply {
            // Detaching first stops removeAllTabs and the select() calls inside addTab from
            // loading child fragments mid-rebuild.
            removeOnTabSelectedListener(tabSelectionListener)
            removeAllTabs()
            if (Utility.hasAccess("Usage.OverView")) {
                addTab(binding.tlUsage,
                    getLabelText(R.string.ML_UsageOverview),
                    getLabelText(
                        R.string.ML_UsageOverview
                    ), "USAGE_SNAPSHOT",moduleId.equals("USAGE_SNAPSHOT"))            }
            if (!isSolar && Utility.hasAccess("Usage.CompareUsage")) {
                addTab(binding.tlUsage,
                    getLabelText(R.string.ML_Compare_My_Usage),
                    getLabelText(
                        R.string.ML_Compare_My_Usage
                    ),  "USAGE_COMPARE",moduleId.equals("USAGE_COMPARE"))
            }
            // The rate tab needs an active default service address as well as access; without one,
            // a USAGE_RATE_ANALYSIS request has no tab and loadModuleFragment navigates away
            // instead.
            val serviceAddress = Utility.getDefaultServiceAddress()
            if (serviceAddress != null && serviceAddress.isActive) {
                if (Utility.hasAccess("Usage.CompareRate")) {
                    addTab(binding.tlUsage,
                        getLabelText(R.string.ML_VIEW_COMP_RATES),
                        getLabelText(
                            R.string.ML_VIEW_COMP_RATES
                        ), "USAGE_RATE_ANALYSIS",moduleId.equals("USAGE_RATE_ANALYSIS"))
                }
            }
            if (moduleId == "USAGE_SNAPSHOT" && Utility.hasAccess("Usage.OverView")) {
                moduleId = "USAGE_SNAPSHOT"
            } else if (moduleId == "USAGE_COMPARE" && !isSolar && Utility.hasAccess("Usage.CompareUsage")) {
                moduleId = "USAGE_COMPARE"
            } else if (moduleId == "USAGE_RATE_ANALYSIS" && Utility.hasAccess("Usage.CompareRate")) {
                moduleId = "USAGE_RATE_ANALYSIS"
            }
            setTabLayoutProperties()
            // The strip is shown only with two or more tabs; with one tab or none it is hidden.
            if (tabCount > 0 && tabCount > 1) {
                makeVisible()
            } else {
                makeGone()
            }
            addOnTabSelectedListener(tabSelectionListener)
            // Tabs selected inside addTab fire no load because the listener was detached, so the
            // first child fragment is loaded by this direct call. The tab is found by its module
            // tag, falling back to the first tab.
            tabSelectionListener.onTabSelected(
                getTabByModuleId(moduleId) ?: getTabAt(0)
            )
                manageToolbar()
        }
    }

    /**
     * Tags the tab with its module id so getTabByModuleId and the listener can map it back; when
     * isSelected is true the tab is selected right after it is added.
     */
    private fun addTab(
        tabLayout: TabLayout,
        labelText: String,
        contentDescrption: String,
        tag: Any?,
        isSelected: Boolean =false,
    ) {
        val tab = tabLayout.newTab().setText(labelText)
            .setContentDescription(contentDescrption).setTag(tag)
            tabLayout.addTab(tab)
        if (isSelected){
            tab.select()
        }
    }

    private fun clearChartData() {

    }

    /**
     * Scans the tabs in order, comparing each String tag with moduleId; returns null when the
     * layout is missing, empty or has no tab with that id.
     */
    private fun getTabByModuleId(moduleId: String): TabLayout.Tab? {
        val tabCount = binding.tlUsage?.tabCount ?: 0
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                binding.tlUsage?.apply {
                    val tab = getTabAt(i)
                    if (tab != null) {
                        val tag = tab.tag
                        if (tag is String && tag == moduleId) {
                            return tab
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Example: USAGE_COMPARE with a compare tab present replaces the container's child with
     * UsageCompareFragment, added without a back stack entry.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        val tab: TabLayout.Tab? = getTabByModuleId(moduleId)
        if (tab != null) {
            // An id that has a tab but matches no branch here loads nothing.
            when (moduleId) {
                "USAGE_SNAPSHOT" -> {
                    Utility.addOrReplaceFragment(childFragmentManager, R.id.fragmentContainer, UsageOverviewFragment.newInstance(bundle), "UsageOverviewFragment", addToBackStack = false)
                }

                "USAGE_COMPARE" -> {
                    SLog.d("Usage Param", "" + arguments)
                    Utility.addOrReplaceFragment(childFragmentManager, R.id.fragmentContainer, UsageCompareFragment.newInstance(
                            bundle
                        ), "UsageCompareFragment", addToBackStack = false)
                }

                "USAGE_RATE_ANALYSIS" -> {
                    Utility.addOrReplaceFragment(childFragmentManager, R.id.fragmentContainer, UsageRateAnalysisFragment.newInstance(
                            bundle
                        ), "UsageRateAnalysisFragment", addToBackStack = false)

                }
            }
        } else {
            // With no tab for the id, the request is handed to app navigation; when the fragment
            // is detached and context is null, nothing happens.
            context?.let { NavigationUtils.openSelectedModule(it, moduleId, bundle) }
        }
    }

    private val tabSelectionListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            // Reapplies the selected typeface, then loads the tag's module with this fragment's
            // own arguments; a tab without a String tag only gets the typeface update.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val strTabTag = tab?.tag as? String
                setSelectedTabTypeFace(binding.tlUsage)
                strTabTag?.let {
                    loadModuleFragment(it, arguments)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Reselecting reloads the same module, replacing the child fragment again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val strTabTag = tab?.tag as String
                loadModuleFragment(strTabTag, arguments)
            }
        }

}
