/*
 * Shows one charging station, or a group of them, on a map with a short detail list underneath.
 * The arguments built by getBundleArguments carry a marker position, the stations as a JSON string
 * and a cluster flag. onViewCreated parses these first and then wires the navigate button, the map
 * and the list, so every later step sees the parsed values. When the map finishes loading,
 * onMapLoaded centres the camera on the position and drops a single marker whose icon depends on
 * the cluster flag and the first station's type. Only the first station feeds the address row and
 * the navigation target.
 */
package com.pelnelio.scm.module.electric_vehicle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseMapFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.baseview.cluster.ClusterIconProvider
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.adapter_delegate.ListItemAdapterDelegate
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.ChargingStationDetailFragmentBinding
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation
import com.pelnelio.scm.module.electric_vehicle.model.EVUtils
import org.json.JSONArray

class ChargingStationDetailFragment :
    BaseMapFragment<ChargingStation>() {

    private lateinit var binding: ChargingStationDetailFragmentBinding
    /**
     * Stays null when the key is absent; onMapLoaded then neither moves the camera nor adds a
     * marker.
     */
    private var iconPosition: LatLng? = null
    /**
     * Starts empty and is only replaced when the argument JSON is non-empty, so the isNotEmpty
     * checks in the list, button and marker code guard every use of index 0.
     */
    private var chargingStations: ArrayList<ChargingStation> = ArrayList()
    /**
     * When true the marker always uses the multiple-stations drawable, whatever the stations'
     * types.
     */
    private var isForClusterDetail = false
    /**
     * Picks a drawable per station through EVUtils; the same instance chooses the single marker
     * icon here and is handed to the base class through getClusterIconProvider.
     */
    private val clusterIconProvider = object : ClusterIconProvider<ChargingStation> {
        override fun getClusterIconRes(item: ChargingStation): Int {
            return EVUtils.getChargingStationIconByType(item)
        }
    }

    companion object {
        const val TAG_NAME = "ChargingStationDetailFragment"
        private const val KEY_ICON_POSITION = "com.pelnelio.scm.KEY_ICON_POSITION"
        private const val KEY_CHARGING_STATIONS = "com.pelnelio.scm.KEY_CHARGING_STATIONS"
        private const val KEY_IS_FOR_CLUSTER_DETAIL = "com.pelnelio.scm.KEY_IS_FOR_CLUSTER_DETAIL"

        /**
         * The bundle is attached as given; a null bundle leaves the fragment with no position, no
         * stations and the cluster flag false.
         */
        fun newInstance(bundle: Bundle?): ChargingStationDetailFragment {

            val fragment = ChargingStationDetailFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stations travel as one JSON string from mapToJSON, which initArguments turns back into a
         * list with mapWithJSON.
         */
        fun getBundleArguments(
            iconPosition: LatLng,
            chargingStations: ArrayList<ChargingStation>,
            isForClusterDetail: Boolean = false
        ): Bundle = Bundle().apply {
            putParcelable(KEY_ICON_POSITION, iconPosition)
            putString(KEY_CHARGING_STATIONS, ChargingStation.mapToJSON(chargingStations))
            putBoolean(KEY_IS_FOR_CLUSTER_DETAIL, isForClusterDetail)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChargingStationDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initArguments must run first because the button listener, the marker icon and the list rows
     * all read chargingStations and isForClusterDetail.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setListenerOnWidgets()
        setUpGoogleMap()
        setUpRecycleView()
        setUpListAdapter()
    }

    override fun initViewModel() {
    }

    override fun setObservers() {

    }

    override fun onMapLoaded() {
        // Zoom level 14.5 with animation; a null position skips the move, and addMarker returns
        // early on its own for a null position or map.
        iconPosition?.let { moveCameraOnGivenLatLong(googleMap, it, 14.5f, animate = true) }
        addMarker(iconPosition, googleMap)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(R.string.ML_ChargingStations))
    }

    /**
     * Method to init arguments
     */
    private fun initArguments() {
        arguments?.apply {
            iconPosition = getParcelable(KEY_ICON_POSITION)
            isForClusterDetail = getBoolean(KEY_IS_FOR_CLUSTER_DETAIL)
            // A missing key yields the empty default, so the check below skips parsing and the
            // list stays empty.
            val stationArray = getString(KEY_CHARGING_STATIONS, "")
            if (stationArray.isNonEmptyString()) chargingStations =
                ChargingStation.mapWithJSON(JSONArray(stationArray))
        }
    }

    /**
     * Builds the detail items and sets the list adapter
     */
    private fun setUpListAdapter() {
        // Row order is the address row, only when at least one station exists, then the time row,
        // which is always added; with no stations the list has exactly one row.
        var item: ArrayList<AdapterDelegateModuleItem> = ArrayList()

        if (chargingStations.isNotEmpty()) {
            val station = chargingStations[0]
            val dataContent = ListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                iconText = Utility.getResourceString(R.string.scm_address_pin),
                title = station.name,
                subTitle = station.address
            )
            item.add(dataContent)
        }
        // Title and subtitle are fixed text, the same for every station.
        val dataContent = ListItemAdapterDelegate.MyAdapterDelegateModule.ModuleData(
            iconText = Utility.getResourceString(R.string.scm_time_to_reach),
            title = "Time to reach there",
            subTitle = "36 mins away from current location"
        )
        item.add(dataContent)



        binding.rcvCSDetails?.apply {
            // A new adapter is built over the rows, and it uses the delegate manager from
            // getDelegateManagerList to render each ModuleData entry.
            this.adapter = BasicRecyclerViewAdapter(item, getDelegateManagerList())
        }
    }

    /**
     * Method to init recycleview
     */
    private fun setUpRecycleView() {
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions,
        // which avoids relayout of the parent.
        binding.rcvCSDetails?.setHasFixedSize(true)
        val recycleManager = LinearLayoutManager(context)
        binding.rcvCSDetails?.layoutManager = recycleManager
        binding.rcvCSDetails?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        binding.rcvCSDetails?.let { it.addItemDecoration(LineDecoration(context = it.context)) }
    }

    /**
     * Provide delegate manager object
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {

        return AdapterDelegatesManager<List<AdapterDelegateModuleItem>>().apply {
            // ListItemAdapterDelegate is registered under 3 and draws the ModuleData rows created
            // in setUpListAdapter.
            addDelegate(3, ListItemAdapterDelegate())
        }
    }

    /**
     * Listeners of widgets
     */
    private fun setListenerOnWidgets() {
        binding.btnNavigateHere?.setOnClickListener {
            // Navigates to the first station's location; with no stations the tap does nothing.
            if (chargingStations.isNotEmpty()) {
                NavigationUtils.openMapNavigation(chargingStations[0].location)
            }
        }
    }


    private fun addMarker(latLng: LatLng?, map: GoogleMap?) {
        if (latLng == null || map == null) return
        map.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(getMarkerResourceId()))
                .position(latLng)
        )
    }

    /**
     * Three cases: cluster detail gives the multiple drawable; otherwise the first station's type
     * icon; with no stations it falls back to the multiple drawable too.
     */
    private fun getMarkerResourceId() = if (isForClusterDetail) {
        R.drawable.multiple_outage
    } else if (chargingStations.isNotEmpty()) {
        clusterIconProvider.getClusterIconRes(chargingStations[0])
    } else {
        R.drawable.multiple_outage
    }

    /**
     * Returns the same provider used for the marker, so the base class and this fragment choose
     * icons the same way.
     */
    override fun getClusterIconProvider(): ClusterIconProvider<ChargingStation> {
        return clusterIconProvider
    }

}
