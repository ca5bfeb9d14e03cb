/*
 * Shows a list of charging stations as clustered markers on a map, with a bottom sheet for picking
 * the map type. Stations arrive either as a JSON string in the fragment arguments, built by
 * newInstance, or later through updateData. Both paths fill the chargingStations list and call
 * refreshData, which clears the map and redraws markers only once the map has loaded. onMapLoaded
 * triggers the first draw, so stations parsed in onViewCreated before the map is ready still
 * appear. Tapping one marker opens its detail screen through the navigation listener, and tapping
 * a cluster zooms into it.
 */
package com.pelnelio.scm.module.electric_vehicle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseMapFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.baseview.cluster.ClusterIconProvider
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.databinding.ChargingStationMapFragmentBinding
import com.pelnelio.scm.databinding.MapViewTypeBottomSheetBinding
import com.pelnelio.scm.module.common.view.MapViewTypeBottomSheet
import com.pelnelio.scm.module.electric_vehicle.listener.ChargingStationDataListener
import com.pelnelio.scm.module.electric_vehicle.model.ChargingStation
import com.pelnelio.scm.module.electric_vehicle.model.EVUtils
import org.json.JSONArray

class ChargingStationMapFragment : BaseMapFragment<ChargingStation>(),
    ChargingStationDataListener, ClusterManager.OnClusterClickListener<ChargingStation>,
    ClusterManager.OnClusterItemClickListener<ChargingStation>,
    MapViewTypeBottomSheet.MapTypeChangeListener, OnBackPressListener {

    private lateinit var binding: ChargingStationMapFragmentBinding
    private lateinit var bindingBottom: MapViewTypeBottomSheetBinding
    private var mapViewTypeBottomSheet: MapViewTypeBottomSheet? = null


    /**
     * initArguments, updateData and refreshData all share this list. updateData empties and
     * refills this same instance rather than assigning a new one.
     */
    private var chargingStations = arrayListOf<ChargingStation>()

    /**
     * Picks each marker's icon from its station through EVUtils. The base class gets this provider
     * through getClusterIconProvider.
     */
    private val clusterIconProvider: ClusterIconProvider<ChargingStation> =
        object : ClusterIconProvider<ChargingStation> {
            override fun getClusterIconRes(item: ChargingStation): Int {
                return EVUtils.getChargingStationIconByType(item)
            }
        }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun onMapLoaded() {
        refreshData()
    }

    /**
     * Wraps the tapped station in a one-element list so the detail screen gets it along with its
     * position. A null item does nothing, and either way returning true marks the tap as handled.
     */
    override fun onClusterItemClick(item: ChargingStation?): Boolean {
        item?.let {
            val items = arrayListOf<ChargingStation>()
            items.add(it)

            getFragmentNavigationListener()?.loadModuleFragment(
                "EV_CHARGING_STATION_DETAIL",
                ChargingStationDetailFragment.getBundleArguments(it.position, items)
            )

        }
        return true
    }


    /**
     * A cluster tap only zooms to the cluster's position. A null cluster is ignored, and the tap
     * is still reported as handled.
     */
    override fun onClusterClick(cluster: Cluster<ChargingStation>?): Boolean {
        cluster?.let {
            zoomCluster(it.position)
        }
        return true
    }


    /**
     * A null or empty list draws nothing. For each station, its position is added to the bounds
     * builder and the station is added as a cluster item. The camera is then fitted to those
     * bounds, and doCluster renders the markers.
     */
    private fun addMapContent(chargingStations: ArrayList<ChargingStation>?) {
        if (chargingStations != null && chargingStations.size > 0) {
            val latLngBuilder = LatLngBounds.Builder()
            for (i in chargingStations.indices) {
                latLngBuilder.include(chargingStations[i].position)
                addClusterItem(chargingStations[i])
            }
            moveCameraToBuilder(latLngBuilder, false)
            doCluster()
        }
    }

    /**
     * Reads the JSON string written by newInstance. A missing or empty string leaves the list as
     * it was, and malformed JSON makes the JSONArray constructor throw.
     */
    private fun initArguments() {
        arguments?.let {
            val mapData = it.getString(KEY_STATIONS_DATA, "")
            if (mapData.isNonEmptyString()) {
                chargingStations = ChargingStation.mapWithJSON(JSONArray(mapData))
            }
        }
    }

    /**
     * Needs bindingBottom, so it must run after onCreateView has bound it.
     */
    private fun initBottomSheet(view: View) {
        mapViewTypeBottomSheet = MapViewTypeBottomSheet(bindingBottom.cvMapViewType)
    }

    /**
     * Clearing first stops markers from piling up when this runs more than once, for example from
     * both onMapLoaded and updateData. While isMapLoaded is false nothing is added, and
     * onMapLoaded draws the markers later.
     */
    private fun refreshData() {
        clearClusterItem()
        clearCircleFromMap()
        clearPolygonFromMap()
        if (isMapLoaded && chargingStations.isNotEmpty()) {
            addMapContent(chargingStations)
        }
    }

    /**
     * The saved type is handed back to the sheet the next time the information icon opens it.
     */
    override fun onMapTypeChanged(mapType: BaseMapFragment.MapType) {
        currentMapType = mapType
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChargingStationMapFragmentBinding.inflate(inflater, container, false)

        // Binds the bottom sheet layout against the fragment's own root, so the sheet's views must
        // be inside this fragment's layout.
        bindingBottom = MapViewTypeBottomSheetBinding.bind(binding.root)
        return binding.root
    }

    /**
     * Arguments are parsed before the map is set up, so the station list is already filled when
     * onMapLoaded calls refreshData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initBottomSheet(view)
        setUpGoogleMap()
        initGPSTracker()
        setListenerOnWidgets()
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * An open map-type sheet gets the back press first. With no sheet this returns false, so the
     * host handles it.
     */
    override fun onBackPressed(): Boolean {
        return mapViewTypeBottomSheet?.onBackPressed() ?: false
    }

    private fun setListenerOnWidgets() {
        // The safe call lets the layout leave out this icon, in which case no listener is set.
        binding.iconInformation?.setOnClickListener {
            mapViewTypeBottomSheet?.show(this, currentMapType)
        }
        binding.iconQuestionMark.setOnClickListener { }
        binding.iconCurrentLocation.setOnClickListener {
            getCurrentLocation()
        }
    }

    /**
     * Copies the items into the existing list, so later changes to the caller's list don't reach
     * the map until the next call.
     */
    override fun updateData(chargingStations: ArrayList<ChargingStation>) {
        this.chargingStations.clear()
        this.chargingStations.addAll(chargingStations)
        refreshData()

    }

    /**
     * A toolbar is supplied only when the fragment stands alone. When nested inside a parent
     * fragment it returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        if (parentFragment == null)
            return getCommonToolBar(Utility.getLabelText(R.string.ML_ChargingStations))
        return null
    }

    override fun getClusterIconProvider(): ClusterIconProvider<ChargingStation> {
        return clusterIconProvider
    }


    companion object {
        const val TAG_NAME = "ChargingStationMapFragment"
        private const val KEY_STATIONS_DATA = "com.pelnelio.scm.STATIONS_DATA"

        /**
         * Stores the stations as one JSON string under KEY_STATIONS_DATA. putAll runs afterwards,
         * so an extra bundle holding that same key would overwrite the station data.
         */
        fun newInstance(chargingStations: ArrayList<ChargingStation>, bundle: Bundle? = null) =
            ChargingStationMapFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_STATIONS_DATA, ChargingStation.mapToJSON(chargingStations))
                    bundle?.let {
                        putAll(it)
                    }
                }
            }
    }


}
