/*
 * Shows a two-tab screen and hands tab changes to one hosted fragment. onCreate inflates the
 * binding, adds tabs tagged with WayToSaveTabs values, attaches the tab listener, and then loads
 * the fragment with the intent extras as its arguments. Each selection or reselection stores the
 * tab in selectedTab and passes it to the fragment's onTabChanged. The companion builds the
 * launching intent, which carries the module id extra.
 */
package com.pelnelio.scm.module.my_profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.setTabLayoutProperties
import com.pelnelio.scm.databinding.ActivityWaysToSaveBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils

class WaysToSaveActivity : BaseActivity() {

    companion object {
        const val TAG = "BillingActivity"
        const val KEY_CURRENT_BILL_DATA = "KEY_CURRENT_BILL_DATA"

        /**
         * These strings serve as both the visible tab text and the accessibility content
         * description.
         */
        const val YOUR_ENROLLMENTS = "Your Enrollments"
        const val HISTORY = "History"

        enum class WayToSaveTabs {
            YOUR_ENROLLMENTS, HISTORY
        }

        fun getBundle(): Bundle {
            return Bundle()
        }

        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            val intent = IntentUtils.newIntentWithExtra(
                context,
                WaysToSaveActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID", moduleId
            )
            // putExtras overwrites existing keys, so a caller bundle holding
            // "com.pelnelio.scm.KEY_MODULE_ID" replaces moduleId.
            bundle?.let { intent.putExtras(bundle) }
            return intent
        }
    }

    var waysToSaveFragment: WaysToSaveFragment? = null
    private lateinit var binding: ActivityWaysToSaveBinding

    /**
     * Set only by tab events. At creation it is YOUR_ENROLLMENTS, so setUpTabLayout selects the
     * first tab and leaves History unselected.
     */
    private var selectedTab: WayToSaveTabs = WayToSaveTabs.YOUR_ENROLLMENTS

    private fun setListenerOnWidgets() {
        binding.tlWaysToSave.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting the current tab forwards it again. The cast relies on setUpTabLayout
                // giving every tab an enum tag.
                performOperationOnTabChange(tab?.tag as WayToSaveTabs)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                performOperationOnTabChange(tab?.tag as WayToSaveTabs)
            }
        })
    }

    private fun performOperationOnTabChange(selectedTab: WayToSaveTabs) {
        this.selectedTab = selectedTab

        // Before loadModuleFragment runs, the field is null, so the call is skipped and only
        // selectedTab changes.
        waysToSaveFragment?.onTabChanged(selectedTab)
    }

    private fun setUpTabLayout() {
        // The second addTab argument selects this tab only when it matches selectedTab.
        binding.tlWaysToSave.newTab().setText(YOUR_ENROLLMENTS).setContentDescription(YOUR_ENROLLMENTS).let { tab ->
            binding.tlWaysToSave.addTab(tab.setTag(WayToSaveTabs.YOUR_ENROLLMENTS), selectedTab == WayToSaveTabs.YOUR_ENROLLMENTS)
        }

        binding.tlWaysToSave.newTab().setText(HISTORY).setContentDescription(HISTORY).let { tab ->
            binding.tlWaysToSave.addTab(tab.setTag(WayToSaveTabs.HISTORY), selectedTab == WayToSaveTabs.HISTORY)
        }
        binding.tlWaysToSave.setTabLayoutProperties()
    }

    private fun initArguments() {
        intent.extras?.let {
        }
    }

    override fun setObservers() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar("Ways to Save").hideElevation()

    }

    override fun initViewModel() {

    }

    fun loadModuleFragment(args: Bundle?) {
        val fragmentManager = supportFragmentManager
        // Each call creates a new fragment and overwrites the field, so later tab changes reach
        // only the newest instance.
        waysToSaveFragment = WaysToSaveFragment.newInstance(args)
        Utility.addOrReplaceFragment(
            fragmentManager,
            R.id.fragmentContainer,
            waysToSaveFragment!!,
            "WaysToSaveFragment",
            false,
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaysToSaveBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(bottom = true, consume = true)
        setContentView(binding.root)
        initArguments()
        setUpTabLayout()

        // The listener is attached after the tabs are added, so the initial selection made by
        // addTab is not forwarded to the fragment.
        setListenerOnWidgets()
        // The extras, including the module id, pass unchanged as the fragment's arguments.
        loadModuleFragment(intent?.extras)
    }
}
