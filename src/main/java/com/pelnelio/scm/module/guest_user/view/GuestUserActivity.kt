/*
 * Hosts a guest-user screen in a shared base layout and picks the fragment from a module id sent
 * in the launching intent. createIntent stores that id and merges any extra bundle into the
 * intent. onCreate inflates the layout, reads the id through initArguments and then calls
 * loadModuleFragment. loadModuleFragment places the guest list, co-applicants or invite fragment
 * in the container, or passes any other id to NavigationUtils. The intent extras are forwarded
 * unchanged to whichever fragment is chosen.
 */
package com.pelnelio.scm.module.guest_user.view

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

class GuestUserActivity : BaseActivity(), FragmentCommListener {

    private lateinit var binding: ActivityBaseBinding

    private var moduleId: String = "GUEST_USER"
    private var isCoApplicants = true

    companion object {
        const val TAG = "GuestUserActivity"
        const val EXTRA_CO_APPLICANTS = "EXTRA_CO_APPLICANTS"
        /**
         * The bundle is merged after the module id is set, so a bundle that contains
         * "com.pelnelio.scm.KEY_MODULE_ID" replaces the moduleId argument.
         */
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            val intent = Intent(context, GuestUserActivity::class.java)
            intent.putExtra("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
            // putExtras runs after the module id is written, so any key in the bundle overwrites
            // the matching value already in the intent.
            return intent.also { bundle?.let { b -> it.putExtras(b) } }
        }
    }

    override fun getAnalyticsScreenName(): String = "Guest User : Menu"

    override fun getToolbarData(): ToolbarUtils.ToolbarData? =
        getCommonToolBar(Utility.getLabelText(R.string.ML_MYACCOUNT_InviteGuestUser))

    override fun initViewModel() {}
    override fun setObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBaseBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(bottom = true, consume = true)
        setContentView(binding.root)

        // initArguments must run first, or the default "GUEST_USER" id would be used instead of
        // the intent's id. On recreation the fragment manager restores the existing fragment, so
        // adding another one is skipped.
        initArguments()
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent?.extras)
    }

    private fun initArguments() {
        // If the key is missing, the current moduleId is kept as the default.
        intent.extras?.let { extras ->
            moduleId = extras.getString("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
        }
    }

    override fun loadModuleFragment(moduleId: String, extras: Bundle?) {
        val manager = supportFragmentManager
        // The guest list is added with both flags set to false, while the co-applicants and invite
        // screens pass true for both. Any unknown id is handed to another module with this
        // activity as context.
        when (moduleId) {
            "GUEST_USER" -> Utility.addOrReplaceFragment(
                manager,
                R.id.fragmentContainer,
                GuestUserFragment.newInstance(extras),
                "GuestUserFragment",
                false,
                false
            )

            "CO_APPLICANTS" -> Utility.addOrReplaceFragment(
                manager,
                R.id.fragmentContainer,
                CoApplicantsFragment.newInstance(extras),
                "CoApplicantsFragment",
                true,
                true
            )

            "GUEST_USER_INVITE" -> Utility.addOrReplaceFragment(
                manager,
                R.id.fragmentContainer,
                InviteUserFragment.newInstance(extras),
                "InviteUserFragment",
                true,
                true
            )

            else -> NavigationUtils.openSelectedModule(
                this, moduleId, extras,
            )
        }
    }
}
