/*
 * Shows the user's electric vehicles as a list, or an empty-state panel that prompts them to add
 * one, and routes to the add, detail and charging-station screens. onCreateView inflates the
 * binding, then onViewCreated fills the empty-state texts, wires its buttons, configures the
 * RecyclerView and attaches an adapter of seven default ElectricVehicle rows. Adding a vehicle
 * goes through startFragmentForResult with REQUEST_CODE_ADD_EV. A RESULT_OK result for that code
 * switches to the list panel, sets hasEVs and rebuilds the toolbar, which offers its menu icon
 * only when hasEVs is true and there is no parent fragment. Row taps reach callback, which opens
 * the detail screen.
 */
package com.pelnelio.scm.module.electric_vehicle.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.databinding.FragmentElectricVehicleBinding
import com.pelnelio.scm.module.electric_vehicle.adapterdelegate.EVItemAdapterDelegate
import com.pelnelio.scm.module.electric_vehicle.model.ElectricVehicle
import com.pelnelio.scm.module.electric_vehicle.viewmodel.EVViewModel

class ElectricVehicleFragment : BaseFragment() {

    companion object {
        const val TAG_NAME = "ElectricVehicleFragment"
        private const val ADD_NEW_EV = "ADD_NEW_EV"
        const val REQUEST_CODE_ADD_EV = 1003

        /**
         * Copies the given bundle's entries into a fresh Bundle, so arguments are never null; a
         * null bundle yields empty arguments.
         */
        fun newInstance(bundle: Bundle?): ElectricVehicleFragment {
            val fragment = ElectricVehicleFragment()
            val bundleArgs = Bundle()
            bundle?.let {
                bundleArgs.putAll(bundle)
            }
            fragment.arguments = bundleArgs
            return fragment
        }
    }

    private lateinit var binding: FragmentElectricVehicleBinding
    /**
     * Starts false and is set true only in onActivityResult; getToolbarData reads it to choose
     * between the plain toolbar and the one with a menu icon.
     */
    private var hasEVs = false
    private lateinit var viewModel: EVViewModel

    /**
     * Registers EVItemAdapterDelegate under view type 1 and hands it callback, so row taps come
     * back to this fragment; callback is a property set at construction, so it exists by the time
     * onViewCreated reaches here.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val list = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        list.addDelegate(1, EVItemAdapterDelegate(callback))
        return list
    }

    /**
     * The single entry's id ADD_NEW_EV is what showMenuList's click handler matches to open the
     * add screen.
     */
    private fun getMenuList(): ArrayList<SCMMenuItem> {
        val list = ArrayList<SCMMenuItem>()
        list.add(SCMMenuItem(ADD_NEW_EV, "Add new Vehicle", null))
        return list
    }

    /**
     * The outcome arrives in onActivityResult under REQUEST_CODE_ADD_EV.
     */
    private fun openNewEVScreen() {
        startFragmentForResult(REQUEST_CODE_ADD_EV, AddElectricVehicleFragment.newInstance(null))
    }

    /**
     * The ?. calls skip wiring for any view the binding types as nullable and that is absent from
     * the inflated layout.
     */
    private fun setListenerOnWidgets() {
        binding.clNoElectricVehicles.btnEnroll?.setOnClickListener {
            openNewEVScreen()
        }
        binding.btnViewChargingStations?.setOnClickListener {
            // Opens the module keyed "EV_CHARGING_STATION" with no arguments; nothing happens if
            // there is no navigation listener.
            getFragmentNavigationListener()?.loadModuleFragment(
                "EV_CHARGING_STATION", null
            )
        }
    }

    private fun setTextToWidgets() {
        binding.clNoElectricVehicles.icIcon?.text = getString(R.string.scm_electric_vehicle)
        binding.clNoElectricVehicles.tvTitle?.text = "Add your vehicle"
        binding.clNoElectricVehicles.tvTitleDesc?.text = ""
        binding.clNoElectricVehicles.btnEnroll?.text = getLabelText(R.string.ML_CommonAdd)
        // Makes the empty-state panel visible; onActivityResult hides it again after a successful
        // add.
        binding.clNoElectricVehicles.root.makeVisible()
    }

    private fun setUpRecycleView() {
        binding.rcvElectricVehicle?.layoutManager = LinearLayoutManager(context)
        binding.rcvElectricVehicle?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        // Spaces rows by the margin_16dp dimension, truncated to whole pixels by toInt.
        binding.rcvElectricVehicle?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.margin_16dp
                ).toInt()
            )
        )
    }

    private val callback = object : EVItemAdapterDelegate.ElectricVehicleClickListener {
        override fun onShowVehicleUsage(vehicle: ElectricVehicle, position: Int) {
            // Passes the tapped vehicle to the detail screen through
            // ElectricVehicleDetailFragment.getBundleArguments.
            getFragmentNavigationListener()?.loadModuleFragment("ELECTRIC_VEHICLE_DETAIL", ElectricVehicleDetailFragment.getBundleArguments(vehicle))

        }
    }

    private fun setupAdapter() {
        // Fills the list with placeholder vehicles
        val list = ArrayList<AdapterDelegateModuleItem>()
        list.add(EVItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(ElectricVehicle()))
        list.add(EVItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(ElectricVehicle()))
        list.add(EVItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(ElectricVehicle()))
        list.add(EVItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(ElectricVehicle()))
        list.add(EVItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(ElectricVehicle()))
        list.add(EVItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(ElectricVehicle()))
        list.add(EVItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(ElectricVehicle()))
        // Each row is rendered by the delegates from getDelegateManagerList.
        binding.rcvElectricVehicle?.adapter = BasicRecyclerViewAdapter(list, getDelegateManagerList())
    }

    private fun showMenuList(view: View) {
        SCMPopupMenu(view.context, view).apply {
            setMenuItems(getMenuList())
            menuItemClickListener = (object : SCMPopupMenu.OnSCMMenuItemClickListener {
                override fun onSCMMenuItemClick(scmMenuItem: SCMMenuItem) {
                    // Any id other than ADD_NEW_EV only shows a snackbar with the item's label.
                    if (scmMenuItem.id == ADD_NEW_EV) {
                        openNewEVScreen()
                    } else {
                        SCMSnackBar.showSnackBar(binding.container, "Menu Item Selected: ${scmMenuItem.label}")
                    }
                }
            })
            show()
        }
    }

    override fun setObservers() {
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Returns null when this fragment is nested in another fragment. Otherwise, with hasEVs
        // false it uses the module label from SCMModuleUtils, and with hasEVs true it adds a
        // three-dots icon that opens showMenuList.
        if (parentFragment == null) {
            return if (!hasEVs) {
                getCommonToolBar(SCMModuleUtils.getModuleLabel("ELECTRIC_VEHICLE"))
            } else {
                getCommonToolBar(Utility.getLabelText(R.string.ML_DASHBOARD_Lbl_ElectricVehicle)).setRightIconText(
                    Utility.getResourceString(R.string.scm_three_dots),
                    View.OnClickListener { showMenuList(it) },
                    1, "Menu Option", Utility.getResourceInt(R.integer.int_20)
                )

            }
        }
        return null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(EVViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both checks must pass; cancelled results and other request codes leave the view and
        // hasEVs unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADD_EV) {
            binding.clElectricVehicles?.makeVisible()
            binding.clNoElectricVehicles.root.makeGone()
            hasEVs = true
            // Runs after hasEVs is set, so the rebuilt toolbar includes the menu icon.
            manageToolbar()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root itself.
        binding = FragmentElectricVehicleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup order: the texts and listeners go first, then the layout manager and decoration,
        // and finally the adapter with the rows.
        super.onViewCreated(view, savedInstanceState)
        setTextToWidgets()
        setListenerOnWidgets()
        setUpRecycleView()
        setupAdapter()
    }
}
