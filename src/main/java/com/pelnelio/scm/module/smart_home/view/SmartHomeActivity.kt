/*
 * Hosts the smart-home screens in one fragment container and serves as the listener that those
 * fragments call to navigate. createIntent stores a module id under a fixed extra key and merges
 * in any extra bundle. On first creation, onCreate routes that id through loadModuleFragment along
 * with all the intent extras. loadModuleFragment maps each known id to a fragment and its tag and
 * ignores any id it does not list.
 */
package com.pelnelio.scm.module.smart_home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivitySmartHomeBinding

class SmartHomeActivity : BaseActivity(), FragmentCommListener {

    private lateinit var binding: ActivitySmartHomeBinding

    companion object {

        fun createIntent(
            context: Context,
            moduleId: String,
            bundle: Bundle? = null
        ): Intent {
            val intent = Intent(context, SmartHomeActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
            bundle?.let {
                // Every key in the bundle is copied into the intent, so a bundle holding the same
                // module-id key would replace the moduleId written above.
                intent.putExtras(it)
            }
            return intent
        }
    }

    override fun initViewModel() {
    }

    override fun setObservers() {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySmartHomeBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(ime = true)
        setContentView(binding.root)
        // Runs only on first creation; recreation with saved state keeps the restored fragments. With no module id, no
        // fragment is loaded.
        if (savedInstanceState == null) intent.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID")?.let {
            // The whole extras bundle, including the module-id entry, becomes the first fragment's
            // arguments.
            loadModuleFragment(it, intent.extras)
        }
    }

    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        // Each id places one fragment and its tag into the single container. The SMART_HOME branch
        // differs from the other two only in passing false as the last flag. Ids not listed here
        // reach the empty else branch, so an id misspelled by a fragment silently loads nothing.
        when (moduleId) {
            "SMART_HOME" -> Utility.addOrReplaceFragment(
                supportFragmentManager,
                R.id.fragmentContainer,
                SmartHomeFragment.newInstance(bundle),
                SmartHomeFragment.TAG_NAME,
                false,
                false
            )
            "SELECT_THERMOSTAT" -> Utility.addOrReplaceFragment(
                supportFragmentManager,
                R.id.fragmentContainer,
                SelectThermostatFragment.newInstance(bundle),
                SelectThermostatFragment.TAG_NAME,
                false,
                true
            )
            "ADD_THERMOSTAT_DEVICE" -> Utility.addOrReplaceFragment(
                supportFragmentManager,
                R.id.fragmentContainer,
                AddThermostatDeviceFragment.newInstance(bundle),
                AddThermostatDeviceFragment.TAG_NAME,
                false,
                true
            )
            else -> {

            }
        }
    }

}
