/*
 * Hosts the feedback screen: an intent built by createIntent carries a module id, and onCreate
 * passes that id with all extras to loadModuleFragment. The id FEEDBACK shows FeedbackFragment in
 * the container, while any other id is opened through NavigationUtils instead.
 */
package com.pelnelio.scm.module.feedback.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseActivity(), FragmentCommListener{
    companion object {
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
            // Extras are merged after the module id, so a bundle holding the same key replaces the
            // id set above.
            bundle?.let { intent.putExtras(it) }
            return intent
        }
    }

    private lateinit var binding: ActivityFeedbackBinding

    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(Utility.getLabelText(R.string.ML_Feedback))
    }

    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        if (moduleId == "FEEDBACK") {
            Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, FeedbackFragment.newInstance(bundle), "FeedbackFragment", addToBackStack = false)
        } else {
            NavigationUtils.openSelectedModule(this@FeedbackActivity, moduleId, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(start = true, end = true)
        setContentView(binding.root)

        // An intent without a module id opens the feedback screen by default.
        val moduleId = intent.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "FEEDBACK"
        // The fragment is loaded only on first creation because after a recreation the fragment
        // manager restores the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) loadModuleFragment(moduleId,intent.extras)
    }
    override fun onResume() {
        super.onResume()
        // The status bar color is reapplied on every return to the foreground, not only once in
        // onCreate.
        val colorResId = ColorUtils.getBackgroundColor(this)
        SCMUIUtils.changeStatusBarColorToGivenColor(this, colorResId)
    }
}
