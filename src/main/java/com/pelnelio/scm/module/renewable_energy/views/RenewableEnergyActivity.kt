/*
 * Shows one of several renewable-energy screens in a single fragment container, picked by a module
 * id carried as an intent extra. createIntent stores that id under a fixed key and merges in an
 * optional bundle. onCreate reads the id back, defaulting to "RENEWABLE_ENERGY", and passes it
 * with the intent extras to loadModuleFragment. Three known ids map to fragments, and any other id
 * is sent to NavigationUtils.
 */
package com.pelnelio.scm.module.renewable_energy.views

import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityMyProfileBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils

class RenewableEnergyActivity : BaseActivity(), FragmentCommListener {

    /**
     * Assigned in onCreate before setContentView; the inflated layout must contain
     * R.id.fragmentContainer.
     */
    private lateinit var binding: ActivityMyProfileBinding

    companion object {
        val ENROLL_ACTION = "2"
        val UN_ENROLL_ACTION = "6"
        val EDIT_ENROLL_ACTION = "4"
        val renewableEnergy = "TRG"
        val greenPowerFR = "FR"
        val greenPowerKR = "KR"
        val solarPilotProgramVB = "VB"
        val solarPilotProgramVK = "VK"
        val RECSelectRB = "RB"
        val RECSelectRK = "RK"

        fun createIntent(
            context: android.content.Context,
            moduleId: String,
            bundle: Bundle? = null
        ): android.content.Intent {
            return IntentUtils.newIntentWithExtra(
                context,
                RenewableEnergyActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            ).also {
                // putExtras runs after the module id is set, so a bundle entry with the same key
                // would replace that id.
                bundle?.let { data -> it.putExtras(data) }
            }
        }
    }

    /**
     * Empty bodies satisfy BaseActivity; this activity keeps no view model or observers of its
     * own.
     */
    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        // Only the third and fifth options are set; the rest keep their defaults
        binding.root.handleEdgeToEdge(bottom = true, ime = true)
        setContentView(binding.root)
        val moduleId =
            intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "RENEWABLE_ENERGY"
        // After recreation the fragment manager restores the shown fragment, so loading only on
        // first creation avoids adding a second copy.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent.extras)
    }

    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            "RENEWABLE_ENERGY" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    RenewableEnergyFragment.newInstance(bundle),
                    "RenewableEnergyFragment",
                    false,
                    false
                )
            }

            "ENROLL_RENEWABLE_ENERGY" -> {
                // Same call as the landing screen except the last argument is true instead of
                // false.
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    EnrollRenewableEnergyFragment.newInstance(bundle),
                    "EnrollRenewableEnergyFragment",
                    false,
                    true
                )
            }

            "UN_ENROLL_RENEWABLE_ENERGY" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    UnEnrollRenewableEnergyFragment.newInstance(bundle),
                    "UnEnrollRenewableEnergyFragment",
                    false,
                    true
                )
            }

            else -> {
                // Any unmatched id, for example one for another module, is forwarded with this
                // activity and the same bundle.
                NavigationUtils.openSelectedModule(this, moduleId, bundle)
            }
        }
    }
}
