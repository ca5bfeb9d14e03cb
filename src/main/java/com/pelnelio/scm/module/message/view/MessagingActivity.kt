/*
 * Hosts the message screens in one fragment container. It reads a module id from the intent
 * extras, defaulting to "INBOX", and on first creation shows the matching fragment with the full
 * extras bundle as its arguments. Any id it does not recognise is passed to NavigationUtils.
 * createIntent writes the module id under the same key that initArguments reads.
 */
package com.pelnelio.scm.module.message.view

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

class MessagingActivity : BaseActivity(), FragmentCommListener {

    private lateinit var binding: ActivityBaseBinding

    /**
     * Used when the launching intent carries no module id.
     */
    private var moduleId = "INBOX"

    override fun initViewModel() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(bottom = true, ime = true)
        setContentView(binding.root)
        initArguments()
        // After recreation the fragment manager restores the existing fragment, so one is added
        // only on a fresh start.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent?.extras)
    }

    override fun setObservers() { }

    private fun initArguments() {
        // This key must match the one written by createIntent.
        intent?.extras?.let { bundle ->
            moduleId = bundle.getString("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
        }
    }

    override fun getAnalyticsScreenName(): String {
        return "Notification Preferences Screen : Menu"
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            Utility.getLabelText(R.string.ML_Notification_lbl_Inbox)
        )
    }
    /**
     * "NOTIFICATION" and "INBOX" both open MessagingFragment. None of these fragments is added to
     * the back stack, so replacing one does not keep the previous one to return to.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        val fragmentManager = this.supportFragmentManager
        when (moduleId) {
            "NOTIFICATION",
            "INBOX" -> {
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, MessagingFragment.newInstance(bundle), "MessagingFragment", addToBackStack = false, animate = false)
            }
            "MESSAGE_NEW" -> {
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, NewMessageFragment.newInstance(bundle), "NewMessageFragment", addToBackStack = false, animate = true)
            }
            "MESSAGE_DETAIL" -> {
                Utility.addOrReplaceFragment(fragmentManager, R.id.fragmentContainer, MessageDetailFragment.newInstance(bundle), "MessageDetailFragment", addToBackStack = false, animate = true)
            }
            else -> {
                NavigationUtils.openSelectedModule(this, moduleId, bundle)
            }
        }
    }


    companion object {
        const val TAG = "MessagingActivity"
        fun createIntent(
            context: Context,
            moduleId: String,
            bundle: Bundle? = null
        ): Intent {
            val intent = IntentUtils.newIntentWithExtra(
                context,
                MessagingActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            )
            // Extras are merged after the module id, so a bundle that holds the same key overrides
            // the moduleId argument.
            bundle?.let { intent.putExtras(it) }
            return intent
        }
    }
}
