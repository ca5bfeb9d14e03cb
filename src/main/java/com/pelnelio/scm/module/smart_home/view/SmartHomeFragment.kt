/*
 * Shows the smart-home screen with a single "no thermostat" card whose add button opens a
 * single-choice dialog of device types, and passes the chosen item on to the thermostat selection
 * screen. onCreateView creates the view binding, and onViewCreated then fills the card's texts and
 * attaches the click listener, so both depend on the binding existing first. A selection flows
 * from the dialog listener into addDevice, which asks the fragment navigation listener to load the
 * next module fragment.
 */
package com.pelnelio.scm.module.smart_home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.SmartHomeFragmentBinding
import com.pelnelio.scm.module.smart_home.model.DeviceData

class SmartHomeFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SmartHomeFragmentBinding


    companion object {
        val TAG_NAME = "SmartHomeFragment"
        /**
         * The getter builds a new, empty Bundle on every access.
         */
        val bundleArguments: Bundle
            get() = Bundle().apply {

            }

        /**
         * A null bundle leaves the fragment's arguments unset rather than setting an empty Bundle.
         */
        fun newInstance(bundle: Bundle?): SmartHomeFragment {
            val fragment = SmartHomeFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    override fun setObservers() {

    }

    override fun initViewModel() {

    }

    private fun init() {

    }

    private fun setTextToWidgets() {
        with(binding) {
            // The card's child views are nullable, so each text is set only when that view is
            // present in the inflated layout.
            clNoThermostatItem.icIcon?.text = getString(R.string.scm_thermostat)
            clNoThermostatItem.tvTitle?.text = getString(R.string.add_thermostat)
            clNoThermostatItem.tvTitleDesc?.text = ""
            clNoThermostatItem.btnEnroll?.text = getLabelText(R.string.ML_CommonAdd)
            clNoThermostatItem.root.makeVisible()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = SmartHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // The toolbar title is the module label looked up under the key "SMART_HOME".
        return getCommonToolBar(SCMModuleUtils.getModuleLabel("SMART_HOME"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, and the binding already exists here, so the text and
        // listener setup below can use it.
        init()
        setTextToWidgets()
        setOnClickListener()
    }

    private fun setOnClickListener() {
        binding.clNoThermostatItem.btnEnroll?.setOnClickListener {
                showThermostatDeviceTypeDialog()
        }
    }

    private fun showThermostatDeviceTypeDialog() {
        // The list may be null; in that case the let block is skipped and no dialog appears.
        val optionItems = DeviceData.deviceTypeList

        optionItems?.let { options ->
            val listener = object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                    // Only a confirmed single choice reaches addDevice; nothing else leads there.
                    addDevice(item)
                }
            }

            ItemSelectionDialogFragment.Builder()
                .title(SCMModuleUtils.getModuleLabel("SELECT_THERMOSTAT"))
                .buttonLabel(Utility.getLabelText(R.string.ML_UserRegistration_Btn_Next))
                .singleChoice(options, listener, null, object : ChooseOnBackPress {
                    override fun onBackPress() {
                    }

                })
                .show(requireActivity().supportFragmentManager)
        }
    }
    private fun addDevice(item: OptionItem) {
        val fragmentNavigationListener = getFragmentNavigationListener()
        // If no navigation listener is available, the safe call skips navigation. Otherwise the
        // fragment registered under "SELECT_THERMOSTAT" is loaded with arguments built from the
        // selected item.
        getFragmentNavigationListener()?.loadModuleFragment(
            "SELECT_THERMOSTAT",
            SelectThermostatFragment.getBundleArguments( item)
        )
    }
}
