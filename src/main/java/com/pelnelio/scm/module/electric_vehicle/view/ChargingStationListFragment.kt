/*
 * Lists charging stations and opens the detail screen for the one tapped. Stations arrive either
 * in the newInstance arguments as a JSON string or later through updateData from
 * ChargingStationDataListener, and both paths end in refreshData, which rebuilds the adapter from
 * the current list. Tapping a row asks the navigation listener to load the detail module with a
 * bundle holding only that station. A toolbar is supplied only when the fragment is not nested
 * inside another fragment.
 */
package com.pelnelio.scm.module.electric_vehicle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.ChargingStationsListFragmentBinding
import com.pelnelio.scm.module.electric_vehicle.adapterdelegate.ChargingStationItemAdapterDelegate
import com.pelnelio.scm.module.electric_vehicle.listener.ChargingStationDataListener
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation
import org.json.JSONArray

class ChargingStationListFragment : BaseFragment(), ChargingStationDataListener {

    private lateinit var binding: ChargingStationsListFragmentBinding
    private var chargingStations: ArrayList<ChargingStation> = ArrayList()

    companion object {
        const val TAG_NAME = "ChargingStationListFragment"
        private const val KEY_STATIONS_DATA = "com.pelnelio.scm.STATIONS_DATA"

        fun newInstance(chargingStations: ArrayList<ChargingStation>, bundle: Bundle? = null): ChargingStationListFragment {
            val fragment = ChargingStationListFragment()
            val bundleData = Bundle()
            // The stations are written first and the caller's bundle is merged after, so a caller
            // entry under the same key would replace the station JSON.
            bundleData.putString(KEY_STATIONS_DATA, ChargingStation.mapToJSON(chargingStations))


            bundle?.apply {
                bundleData.putAll(this)
            }
            fragment.arguments = bundleData
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChargingStationsListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are parsed before the first refresh so the initial adapter shows the passed
        // stations.
        initArguments()
        setUpRecycleView()
        refreshData()
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // A nested instance returns null and supplies no toolbar of its own.
        return if (parentFragment == null) {
            getCommonToolBar(
                centerText = Utility.getLabelText(R.string.ML_ChargingStations) ?: ""
            )
        } else {
            null
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewModel() {}

    override fun setObservers() {

    }

    /**
     * Method to init arguments
     */
    private fun initArguments() {
        arguments?.apply {
            // A missing key gives the empty default, so parsing is skipped and the current list is
            // kept.
            val stationArray = getString(KEY_STATIONS_DATA, "")
            if (stationArray.isNonEmptyString()) chargingStations =
                ChargingStation.mapWithJSON(JSONArray(stationArray))
        }
    }

    /**
     * reload data
     */
    private fun refreshData() {
        // Always rebuilds from the whole field; called from onViewCreated and from updateData once
        // a view exists.
        setUpListAdapter(chargingStations)
    }

    /**
     * Builds the station items and sets the list adapter
     */
    private fun setUpListAdapter(stations: ArrayList<ChargingStation>?) {
        // A null list returns early and leaves any existing adapter untouched.
        stations ?: return
        val items: ArrayList<AdapterDelegateModuleItem> = ArrayList()

        // One row per station, in list order, each wrapping the station object for the item
        // delegate.
        for (station in stations) {
            val dataContent =
                ChargingStationItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                    data = station
                )
            items.add(dataContent)
        }

        binding.rcvChargingStation.apply {
            // A new delegate manager and adapter are created on each refresh instead of updating
            // the old adapter.
            this?.adapter = this@ChargingStationListFragment.getDelegateManagerList().run { BasicRecyclerViewAdapter(items, this) }
        }
    }


    /**
     * Method to init recycleview
     */
    private fun setUpRecycleView() {
        binding.rcvChargingStation?.setHasFixedSize(true)
        val recycleManager = LinearLayoutManager(context)
        binding.rcvChargingStation?.layoutManager = recycleManager
        binding.rcvChargingStation?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvChargingStation?.let { it.addItemDecoration(LineDecoration(context = it.context)) }
    }

    /**
     * Provide delegate manager object
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {

        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            // ChargingStationItemAdapterDelegate is registered under 2 and reports taps through
            // the listener below.
            addDelegate(2, ChargingStationItemAdapterDelegate(
                object : ChargingStationItemAdapterDelegate.ChargingStationListener {
                    override fun onStationClick(chargingStation: ChargingStation) {
                        // A one-element list makes the detail screen show this station's address,
                        // icon and navigation target; the cluster flag is left false.
                        val stations = ArrayList<ChargingStation>().apply {
                            add(chargingStation)
                        }
                        // A null navigation listener means the tap has no effect.
                        getFragmentNavigationListener()?.loadModuleFragment(
                            "EV_CHARGING_STATION_DETAIL",
                            ChargingStationDetailFragment.getBundleArguments(
                                iconPosition = chargingStation.position,
                                chargingStations = stations
                            )
                        )
                    }
                }
            ))
        }
    }

    override fun updateData(chargingStations: ArrayList<ChargingStation>) {
        // Elements are copied into the fragment's own list, so later changes to the caller's list
        // do not reach this one.
        this.chargingStations.clear()
        this.chargingStations.addAll(chargingStations)
        // The binding only exists after onCreateView, so before that the data is just stored and
        // shown by the next onViewCreated.
        if (view != null) refreshData()
    }

}
