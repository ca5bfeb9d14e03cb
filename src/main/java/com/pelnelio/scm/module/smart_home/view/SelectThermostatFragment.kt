/*
 * Shows one chosen thermostat option and lets the user go on to add it. The item travels as a
 * Parcelable in the fragment arguments under SELECTED_THERMOSTATE_KEY, packed by
 * getBundleArguments and attached by newInstance. onViewCreated reads it back, writes its title
 * into the layout, then wires the add button. A tap hands the item to the navigation listener
 * under the "ADD_THERMOSTAT_DEVICE" id, with a bundle built by AddThermostatDeviceFragment, so
 * that id must match a branch the host activity handles.
 */
package com.pelnelio.scm.module.smart_home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.databinding.SelectThermostateFragmentBinding

class SelectThermostatFragment : BaseFragment() {

    /**
     * Stays null when there are no arguments or nothing is stored under the key. In that case the
     * title keeps its layout text and the add button does nothing.
     */
    private var selectedThermostatItem: OptionItem? = null

    private lateinit var binding: SelectThermostateFragmentBinding

    companion object {
        val SELECTED_THERMOSTATE_KEY = "SELECTED_THERMOSTATE_KEY"
        val TAG_NAME: String = "SelectThermostatFragment"

        fun newInstance(bundle: Bundle?): SelectThermostatFragment {
            val fragment = SelectThermostatFragment()
            // With a null bundle the fragment gets no arguments, which leaves the selected item
            // null.
            bundle?.let { fragment.arguments = it }
            return fragment
        }

        fun getBundleArguments(selectedItem: OptionItem): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(SELECTED_THERMOSTATE_KEY, selectedItem)
            return bundle
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here because the fragment manager attaches the returned root
        // itself.
        binding = SelectThermostateFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The order is required: the arguments must be read before binding the title and before
        // the click listener checks the item.
        initArguments()
        bindSelectedThermostatData(selectedThermostatItem)
        setListenerOnWidgets()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            SCMModuleUtils.getModuleLabel("SELECT_THERMOSTAT")
        )
    }

    private fun bindSelectedThermostatData(selectedThermostatItem: OptionItem?) {
        selectedThermostatItem?.let {
            binding.tvTitle.text = it.title
        }
    }

    private fun initArguments() {
        if (arguments != null) {
            selectedThermostatItem = arguments!!.getParcelable(SELECTED_THERMOSTATE_KEY)
        }
    }

    private fun setListenerOnWidgets() {
        binding.btnAddThermostat.setOnClickListener {
            if (selectedThermostatItem != null) {
                // If no navigation listener is available, the tap is ignored.
                getFragmentNavigationListener()?.loadModuleFragment(
                    "ADD_THERMOSTAT_DEVICE",
                    AddThermostatDeviceFragment.getBundleArguments(selectedThermostatItem!!)
                )
            }
        }
    }
}
