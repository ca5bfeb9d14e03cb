/*
 * Hosts the electric vehicle screens in one fragment container and picks which fragment to show
 * from a module id. createIntent puts the id and an optional extra bundle into the intent, and
 * onCreate reads them back. The first screen is loaded only on a fresh start, because after
 * recreation the fragment manager restores what was showing. loadModuleFragment is also the
 * FragmentCommListener method that child fragments call to move between screens. Ids it doesn't
 * know are handed to NavigationUtils, which opens another module.
 */
package com.pelnelio.scm.module.electric_vehicle.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility

class EVActivity : BaseActivity(), FragmentCommListener {
    /**
     * This is the default when the intent carries no id, so a plain launch opens the main electric
     * vehicle screen.
     */
    private var moduleId: String = "ELECTRIC_VEHICLE"

    private fun initArguments() {
        intent.extras?.let {
            moduleId = it.getString("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        initArguments()
        // Loading again on recreation would put a second copy on top of the fragment the system
        // restores.
        if (savedInstanceState == null) {
            loadModuleFragment(moduleId, intent?.extras)
        }
    }

    /**
     * Four ids map to fragments in this activity. ElectricVehicleFragment gets false for both
     * boolean flags and the other three get true for both. Each fragment's newInstance receives
     * the same bundle, which includes the module id extra.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        when (moduleId) {
            "ELECTRIC_VEHICLE" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    ElectricVehicleFragment.newInstance(bundle),
                    "ElectricVehicleFragment",
                    false,
                    false,
                )
            }
            "ELECTRIC_VEHICLE_DETAIL" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    ElectricVehicleDetailFragment.newInstance(bundle),
                    "ElectricVehicleDetailFragment",
                    true,
                    true,
                )
            }
            "EV_CHARGING_STATION" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    EVChargingStationsFragment.newInstance(bundle),
                    "EVChargingStationsFragment",
                    true,
                    true,
                )
            }
            "EV_CHARGING_STATION_DETAIL" -> {
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    ChargingStationDetailFragment.newInstance(bundle),
                    "ChargingStationDetailFragment",
                    true,
                    true,
                )
            }
            else -> {

                // Any other id leaves this activity's container, and NavigationUtils opens the
                // matching module with the same bundle.
                NavigationUtils.openSelectedModule(this, moduleId, bundle)
            }
        }
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_ElectricVehicle)
        )
    }


    companion object {
        const val TAG = "EVActivity"
        /**
         * The bundle's extras are added after the module id, so a bundle holding the same key
         * replaces the id that was passed in.
         */
        fun createIntent(context: Context, moduleId: String, bundle: Bundle? = null): Intent {
            val intent = Intent(context, EVActivity::class.java)
            intent.putExtra("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }
}
