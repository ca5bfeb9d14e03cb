/*
 * Hosts a Google map for subclasses, clustering items of type T and drawing circles, polygons and
 * standalone markers, and moves the camera to the device location. setUpGoogleMap must run first.
 * Its ready callback enables the my-location layer when permission is held, then builds the
 * cluster manager and renderer, then registers a load callback. That load callback stores the map
 * in googleMap, sets the normal type, raises isMapLoaded and calls onMapLoaded; helpers that act
 * through googleMap do nothing until it fires. For location, call initGPSTracker and then
 * getCurrentLocation, which checks device location and permission before requesting updates
 * delivered to locationUpdateListener.
 */
package com.pelnelio.scm.application.baseview

import android.annotation.SuppressLint
import android.graphics.Color
import android.location.Location
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.cluster.ClusterIconProvider
import com.pelnelio.scm.application.baseview.cluster.SCMClusterRenderer
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.googlemap.GoogleMapUtils
import com.pelnelio.scm.application.utils.googlemap.addMapCircle
import com.pelnelio.scm.application.utils.googlemap.addMapPolygon
import com.pelnelio.scm.application.utils.gps.GPSTracker
import com.pelnelio.scm.application.utils.gps.LocationUpdate

abstract class BaseMapFragment<T : ClusterItem> : BaseFragment() {

    /**
     * Created only when the fragment has an activity at setup; while null, every cluster helper
     * below is a no-op.
     */
    private var clusterManager: ClusterManager<T>? = null
    var clusterRenderer: SCMClusterRenderer<T>? = null
    private var circleList: ArrayList<Circle>? = null
    private var polygonList: ArrayList<Polygon>? = null
    var gPSTracker: GPSTracker? = null
    var isMapLoaded: Boolean = false
    var googleMap: GoogleMap? = null
    /**
     * The setter applies the value to the map at once, but the load callback later sets the normal
     * type directly without reading this field, so a value set before load is not reapplied.
     */
    var currentMapType: MapType = MapType.MAP
        set(value) {
            field = value
            changeMapType()
        }

    enum class MapType {
        MAP,
        SATELLITE,
        HYBRID
    }

    private fun changeMapType() {
        googleMap?.mapType =
            when (currentMapType) {
                MapType.MAP -> GoogleMap.MAP_TYPE_NORMAL
                MapType.HYBRID -> GoogleMap.MAP_TYPE_HYBRID
                MapType.SATELLITE -> GoogleMap.MAP_TYPE_SATELLITE
            }
    }

    /**
     * The map's camera-idle and marker-click listeners are handed to the cluster manager, so it
     * re-clusters when the camera stops and receives marker taps. The fragment is registered for
     * cluster and item clicks only if it implements those interfaces.
     */
    private fun initClusterManager(googleMap: GoogleMap?) {
        activity?.let { clusterManager = ClusterManager(it, googleMap) }

        if (clusterManager != null) {
            googleMap?.setOnCameraIdleListener(clusterManager)
            googleMap?.setOnMarkerClickListener(clusterManager)
            // The star-projected check cannot verify T, so the casts below are unchecked.
            if (this is ClusterManager.OnClusterClickListener<*>) {
                clusterManager?.setOnClusterClickListener(this as ClusterManager.OnClusterClickListener<T>?)
            }
            if (this is ClusterManager.OnClusterItemClickListener<*>) {
                clusterManager?.setOnClusterItemClickListener(this as ClusterManager.OnClusterItemClickListener<T>?)
            }
            clusterRenderer = SCMClusterRenderer<T>(
                requireActivity(),
                googleMap,
                clusterManager,
                clusterIconProvider = getClusterIconProvider()
            )
            clusterManager?.setRenderer(clusterRenderer)
        }
    }

    abstract fun getClusterIconProvider(): ClusterIconProvider<T>

    private fun setUpMapLoadCallback(map: GoogleMap?) {
        map?.setOnMapLoadedCallback {
            // googleMap is assigned only here, once tiles have loaded, not when the map first
            // becomes ready.
            map.let { googleMap = it }
            setMapType(GoogleMap.MAP_TYPE_NORMAL)
            isMapLoaded = true
            onMapLoaded()
        }
    }

    abstract fun onMapLoaded()

    /**
     * Takes a raw GoogleMap.MAP_TYPE_* constant and bypasses currentMapType, so that field can
     * then disagree with the shown type.
     */
    fun setMapType(typeHybrid: Int) {
        googleMap?.mapType = typeHybrid
    }

    fun setUpGoogleMap() {
        activity?.let {
            GoogleMapUtils.setUpMapViewInFragment(
                it,
                childFragmentManager,
                R.id.map,
            ) { googleMap ->
                googleMap.uiSettings.isMapToolbarEnabled = false
                // Order matters: cluster listeners are attached before the load callback, so
                // onMapLoaded can add cluster items straight away.
                enableMyLocation(googleMap)
                initClusterManager(googleMap)
                setUpMapLoadCallback(googleMap)
            }
        }
    }

    /**
     * The permission is checked through SCMPermissionUtils, which lint cannot see. Without the
     * permission, the layer is left as it was rather than turned off.
     */
    @SuppressLint("MissingPermission")
    fun enableMyLocation(map: GoogleMap?) {
        activity?.let {
            if (SCMPermissionUtils.checkSelfPermission(
                    it,
                    SCMPermissionUtils.PERMISSION_LOCATION
                )
            ) {
                map?.isMyLocationEnabled = true
            }
        }
    }

    /**
     * Acts on the map passed in rather than googleMap, so it also works before the load callback
     * has run.
     */
    fun moveCameraOnGivenLatLong(
        map: GoogleMap?,
        latLong: LatLng,
        zoom: Float,
        animate: Boolean
    ) {
        if (animate) map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLong, zoom))
        else map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLong, zoom))
    }

    fun moveCameraToBuilder(builder: LatLngBounds.Builder?, animate: Boolean) {
        builder?.build()?.let {
            // 120 is pixel padding around the bounds. build() throws if no point was included, and
            // that is not caught here.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(it, 120)
            if (animate) googleMap?.animateCamera(cameraUpdate)
            else googleMap?.moveCamera(cameraUpdate)
        }
    }

    fun enableDisableClustering(shouldCluster: Boolean) {
        // Re-clusters at once so the new flag applies to markers already drawn.
        clusterRenderer?.shouldCluster = shouldCluster
        doCluster()
    }

    /**
     * Enables or disables the AMU text drawn in cluster items, then re-clusters.
     */
    fun enableDisableAmuTextInClusterItem(enableDisable: Boolean) {
        clusterRenderer?.drawAmuTextInClusterItem = enableDisable
        doCluster()
    }

    fun doCluster() {
        clusterManager?.cluster()
    }

    fun addClusterItem(clusterItem: T) {
        clusterManager?.addItem(clusterItem)
    }

    fun clearClusterItem() {
        clusterManager?.clearItems()
    }

    fun getClusterItemFromMarker(marker: Marker): T? {
        return clusterRenderer?.getClusterItem(marker)
    }

    /**
     * Before load, the list is created but no circle is drawn or stored.
     */
    fun addCircleToMap(point: LatLng) {
        if (circleList == null) {
            circleList = ArrayList()
        }

        googleMap?.let {
            circleList?.add(
                it.addMapCircle(
                    point = point,
                    radius = GoogleMapUtils.defaultCircleRadius,
                    strokeColor = ColorUtils.getColor(R.color.black),
                    fillColor = ColorUtils.getColor(R.color.app_theme_color),
                    strokeWidth = GoogleMapUtils.defaultStrokeWidth,
                )
            )
        }
    }

    fun clearPolygonFromMap() {
        // Polygons are removed from the map but stay in polygonList, unlike clearCircleFromMap,
        // which empties its list.
        polygonList?.forEach {
            it.remove()
        }
    }

    fun clearCircleFromMap() {
        circleList?.let {
            it.forEach { circle ->
                circle.remove()
            }
            it.clear()
        }
        (this.clusterManager?.renderer as? SCMClusterRenderer<*>)?.clearAllCircle()
    }

    fun addPolygonToMap(
        latLongList: ArrayList<LatLng>,
        fillColor: Int = Color.BLACK,
        strokeColor: Int = Color.BLUE
    ) {
        if (polygonList == null) {
            polygonList = ArrayList()
        }
        googleMap?.let {
            polygonList?.add(
                it.addMapPolygon(
                    latLongList = latLongList,
                    fillColor = fillColor,
                    strokeColor = strokeColor,
                    strokeWidth = GoogleMapUtils.defaultStrokeWidth
                )
            )
        }
    }

    /**
     * The icon comes from the cluster renderer, keyed by locationType and the position's string
     * form; with no renderer or bitmap, the default pin is used. data goes in the marker tag for
     * click handlers to read back. Returns null when lng is null, the map is not loaded, or
     * anything throws.
     */
    fun addMarker(lng: LatLng?, locationType: Int, data: Any?): Marker? {
        try {
            lng?.let {
                val markerOptions = MarkerOptions().position(it)
                val bitmap =
                    clusterRenderer?.getClusterItemIcon(locationType, it.toString())
                bitmap?.let {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }

                val marker: Marker? = googleMap?.addMarker(markerOptions)
                marker?.tag = data
                return marker
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun initGPSTracker() {
        if (activity != null) {
            // requireActivity would throw when detached, hence the activity check.
            gPSTracker = GPSTracker(requireActivity())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops updates so the listener, which calls requireActivity, is not invoked after the
        // fragment is gone.
        gPSTracker?.cancelLocationUpdates(locationUpdateListener)
    }

    /**
     * Nothing visible happens when device location is off or the permission is denied, since both
     * branches are empty; exceptions are only printed.
     */
    fun getCurrentLocation() {
        try {
            gPSTracker?.checkDeviceLocationOn(object : GPSTracker.DeviceLocationStatus {
                override fun onLocationStatus(isLocationOn: Boolean) {
                    if (isLocationOn) {
                        SCMPermissionUtils.requestPermissions(
                            requireActivity(),
                            SCMPermissionUtils.PERMISSION_LOCATION,
                            object : SCMPermissionUtils.Companion.OnPermissionResult {
                                override fun onPermissionGranted() {
                                    gPSTracker?.getLocation(locationUpdateListener)
                                }

                                override fun onPermissionDenied(permissionDeniedResponses: List<PermissionDeniedResponse>?) {

                                }
                            }
                        )
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Lazy gives one shared instance, so the object passed to getLocation is the same one later
     * handed to cancelLocationUpdates; a fresh object each time could not be cancelled.
     */
    internal val locationUpdateListener: LocationUpdate by lazy {
        object : LocationUpdate {
            override fun onUpdateLocation(loc: Location?) {
                // A null fix shows a snackbar whose retry reruns the full device and permission
                // check; updates are not cancelled in this case.
                if (loc == null) {
                    SCMSnackBar.showSnackBar(
                        requireActivity(),
                        Utility.getResourceString(R.string.error_in_getting_current_location),
                        positiveButtonText = Utility.getResourceString(R.string.retry),
                        positiveButtonListener = { getCurrentLocation() }
                    )
                    return
                }
                // Only the first non-null fix is used: updates stop, then the camera animates
                // there at zoom 14.5.
                gPSTracker?.cancelLocationUpdates(this)
                enableMyLocation(googleMap)
                moveCameraOnGivenLatLong(
                    googleMap,
                    LatLng(loc.latitude, loc.longitude),
                    CURRENT_LOCATION_ZOOM_LEVEL,
                    true
                )
            }
        }
    }

    fun zoomCluster(position: LatLng) {
        moveCameraOnGivenLatLong(
            googleMap,
            position,
            increasedZoomLevel,
            true
        )
    }

    /**
     * One level past the current zoom, e.g. 10 gives 11; with no map loaded it is 14.5 + 1 = 15.5.
     */
    val increasedZoomLevel: Float
        get() {
            return (googleMap?.cameraPosition?.zoom ?: CURRENT_LOCATION_ZOOM_LEVEL) + 1
        }

    /**
     * Returns empty extras instead of the fragment defaults, so ViewModel factories created with
     * them find no saved-state owner or default arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {
        /*This is clusterManager zoom level which is also used for current location marker*/
        const val CURRENT_LOCATION_ZOOM_LEVEL = 14.5f
    }
}
