/*
 * Hosts the service screens in one activity, where a module id chooses which fragment fills
 * R.id.fragmentContainer. createIntent stores the id under the "com.pelnelio.scm.KEY_MODULE_ID"
 * extra, together with an optional bundle. onCreate reads that extra back and, if it is missing,
 * falls back to a start-service id chosen by login state. It then calls loadModuleFragment only on
 * first creation. Because loadModuleFragment is an override, it can also be reached through its
 * base type to switch screens after launch.
 */
package com.pelnelio.scm.module.service.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityBaseBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils
import com.pelnelio.scm.module.service.CancelServiceRequestFragment

class ServiceActivity : BaseActivity(), FragmentCommListener {

    override fun initViewModel() {
        //No-op for this activity
    }

    /**
     * Left empty because this activity observes nothing.
     */
    override fun setObservers() {
    }

    /**
     * Assigned in onCreate before setContentView, and must not be read before that.
     */
    private lateinit var binding: ActivityBaseBinding

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The toolbar title comes from the module label for "SERVICES", whichever fragment is
        // shown.
        return getCommonToolBar(SCMModuleUtils.getModuleLabel("SERVICES"))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBaseBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false, false, true, false, true)
        setContentView(binding.root)


        // Example: if the extra is absent and SharedUser.isLoggedIn() is true, the id is
        // "START_SERVICE" and StartServiceFragment is shown. If the user is logged out, the id is
        // "START_SERVICE_PRE_LOGIN" instead.
        val moduleId = intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID")
            ?: if (SharedUser.isLoggedIn()) {
                "START_SERVICE"
            } else {
                "START_SERVICE_PRE_LOGIN"
            }
        // On recreation the fragment manager restores its fragments, so loading again here would
        // add a second copy.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent?.extras)
    }

    /**
     * Most cases pass the whole launch extras, including the module id extra, to the fragment
     * factory. "SERVICES" is the only case passing false for both addOrReplaceFragment flags,
     * while "SERVICE_REQUEST_TRACKER" and "STOP_SERVICE" pass false only for the first.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {

        when (moduleId) {

            "SERVICES" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    ServiceOptionFragment.newInstance(bundle),
                    "ServiceOptionFragment",
                    false,
                    false
                )
            }

            "TRANSFER_SERVICE" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    TransferServiceFragment.newInstance(bundle),
                    TransferServiceFragment.TAG_NAME,
                    true,
                    true
                )
            }

            "LOC_SERVICE" -> {
                // "LOC_SERVICE" and "VOS_SERVICE" share CreditAndVerificationFragment and differ
                // only by the true or false argument. They also use the same tag,
                // "PlaceholderFragment".
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    CreditAndVerificationFragment.newInstance(true),
                    "PlaceholderFragment",
                    true,
                    true
                )
            }

            "EDIT_SERVICE_REQUEST" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    EditServiceRequestFragment.newInstance(bundle),
                    EditServiceRequestFragment.TAG_NAME,
                    true,
                    true
                )
            }

            "VOS_SERVICE" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    CreditAndVerificationFragment.newInstance(false),
                    "PlaceholderFragment",
                    true,
                    true
                )
            }

            "START_SERVICE" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    StartServiceFragment.newInstance(bundle),
                    StartServiceFragment.TAG_NAME,
                    true,
                    true
                )
            }
            "UPLOAD_DOC_SERVICE_REQUEST_TRACKER" -> {
                // UploadDocumentDialog is added to the container like any other screen here, not
                // shown as a separate dialog window.
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    UploadDocumentDialog.newInstance(bundle),
                    UploadDocumentDialog.TAG_NAME,
                    true,
                    true
                )
            }

            "CANCEL_SERVICE_REQUEST" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    CancelServiceRequestFragment.newInstance(bundle),
                    "CancelServiceRequestFragment",
                    true,
                    true
                )
            }

            "SERVICE_REQUEST_TRACKER" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    ServiceRequestTrackerFragment.newInstance(bundle),
                    ServiceRequestTrackerFragment.TAG_NAME,
                    false,
                    true
                )
            }

            "START_SERVICE_PRE_LOGIN" -> {
                // PreStartServiceFragment and MeterInfoFragment take no arguments, so any extras
                // are not passed on to them.
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    PreStartServiceFragment.newInstance(),
                    PreStartServiceFragment.TAG_NAME,
                    true,
                    true
                )
            }

            "METER_INFO_FRAGMENT" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    MeterInfoFragment.newInstance(),
                    MeterInfoFragment.TAG_NAME,
                    true,
                    true
                )
            }

            "STOP_SERVICE" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    StopServiceFragment.newInstance(bundle),
                    StopServiceFragment.TAG_NAME,
                    false,
                    true
                )
            }

            else -> {}
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers use ServiceActivity.createIntent directly instead of going
         * through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            return IntentUtils.newIntentWithExtra(
                context,
                ServiceActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            ).apply {
                // putExtras merges the bundle into the extras, so a bundle key equal to the module
                // id key would replace the id set above.
                bundle?.let { putExtras(bundle) }
            }
        }
    }
}
