/*
 * Shows payment locations as clustered pins on a Google map, highlights the selected pin and
 * reports taps to a host that implements PaymentLocationSelectionCallback. The list comes from the
 * fragment arguments or from updatePaymentLocationData, and refreshData draws it once the map
 * reports it has loaded. Tapping a pin restores the old pin's icon, gives the tapped pin the
 * selected icon, centres the camera and notifies the host. A separate search marker is added,
 * moved or removed through updateSearchLocation. The map type is picked in a bottom sheet, which
 * also gets the first chance at back presses.
 */
package com.pelnelio.scm.module.billing.view.payment_location

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseMapFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.baseview.cluster.ClusterIconProvider
import com.pelnelio.scm.application.callback.OnBackPressListener
import com.pelnelio.scm.application.utils.hideKeyboard
import com.pelnelio.scm.databinding.MapViewTypeBottomSheetBinding
import com.pelnelio.scm.databinding.OutageLegendBottomSheetLayoutBinding
import com.pelnelio.scm.databinding.PaymentLocationMapFragmentBinding
import com.pelnelio.scm.module.billing.model.PaymentLocation
import com.pelnelio.scm.module.common.view.MapViewTypeBottomSheet
import com.pelnelio.scm.module.outage.model.PlaceDetail

/**
 * One fragment acts as the cluster, marker, map-type, back-press, data and current-location
 * listener, so every callback shares the selection and marker fields below.
 */
class PaymentLocationMapFragment : BaseMapFragment<PaymentLocation>(),
        ClusterManager.OnClusterClickListener<PaymentLocation>,
        ClusterManager.OnClusterItemClickListener<PaymentLocation>, MapViewTypeBottomSheet.MapTypeChangeListener,
        OnBackPressListener, PaymentLocationDataCallback, PaymentLocationMapCallback,
        GoogleMap.OnMarkerClickListener, CurrentLocationCallback {


    private lateinit var binding: PaymentLocationMapFragmentBinding
    private lateinit var outageLegendBinding: OutageLegendBottomSheetLayoutBinding
    private lateinit var outageMapViewBinding: MapViewTypeBottomSheetBinding
    /**
     * Stays null until onViewCreated runs initBottomSheet, and until then onBackPressed returns
     * false.
     */
    private var mapViewTypeBottomSheet: MapViewTypeBottomSheet? = null

    /**
     * When this is null, refreshData only clears the map and draws nothing.
     */
    private var locations: ArrayList<PaymentLocation>? = null
    private var locationSelectionCallback: PaymentLocationSelectionCallback? = null

    /**
     * Holds the marker that now shows the selected icon, so the next selection can restore its
     * normal pin.
     */
    private var previousSelectedMarker: Marker? = null
    private var previousSelectedLocation: PaymentLocation? = null
    /**
     * Null whenever no search result is shown on the map.
     */
    private var searchMarker: Marker? = null

    companion object {
        const val TAG_NAME = "PaymentLocationMapFragment"
        private const val EXTRA_PAYMENT_LOCATION = "EXTRA_PAYMENT_LOCATION"

        /**
         * A null list is stored as it is, so initArguments later yields null locations.
         */
        fun getBundle(paymentLocations: ArrayList<PaymentLocation>?) = Bundle().also {
            it.putParcelableArrayList(EXTRA_PAYMENT_LOCATION, paymentLocations)
        }

        /**
         * With a null bundle no arguments are set and the map starts empty.
         */
        fun newInstance(bundle: Bundle?) = PaymentLocationMapFragment().also {
            bundle?.let { data -> it.arguments = data }
        }
    }


    override fun getToolbarData(): ToolbarUtils.ToolbarData? = null


    override fun initViewModel() {
    }

    /**
     * A parent fragment wins over the activity, and if neither implements the callback, taps are
     * never reported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is PaymentLocationSelectionCallback) {
            locationSelectionCallback = parentFragment as PaymentLocationSelectionCallback
        } else if (context is PaymentLocationSelectionCallback) {
            locationSelectionCallback = context
        }
    }

    override fun onBackPressed(): Boolean {
        // Counts as handled only when the sheet exists and returns true.
        return mapViewTypeBottomSheet?.onBackPressed() == true
    }

    /**
     * Returning false does not consume the cluster click.
     */
    override fun onClusterClick(cluster: Cluster<PaymentLocation>?): Boolean = false

    override fun onClusterItemClick(item: PaymentLocation?): Boolean {
        item?.run {
            fragmentNavigationListener?.loadModuleFragment("BILLING_PAYMENT_LOCATION_DETAIL",
                    PaymentLocationDetailFragment.getBundle(this))
        }
        // Consumes the click even when item is null.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = PaymentLocationMapFragmentBinding.inflate(inflater, container, false)
        // Both extra bindings look up views inside the same inflated root, so they share one view
        // tree with binding.
        outageLegendBinding = OutageLegendBottomSheetLayoutBinding.bind(binding.root)
        outageMapViewBinding = MapViewTypeBottomSheetBinding.bind(binding.root)
        return binding.root
    }

    override fun onMapLoaded() {
        // Content is drawn here because refreshData skips addMapContent while isMapLoaded is
        // false.
        refreshData()
        googleMap?.setOnMarkerClickListener(this)
        enableDisableAmuTextInClusterItem(true)

    }


    override fun onMapTypeChanged(newMapType: MapType) {
        this.currentMapType = newMapType
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        (marker.tag ?: getClusterItemFromMarker(marker))?.let {
            if (it is PaymentLocation) {
                activity?.hideKeyboard()
                updateSelectedMarker(marker)
                locationSelectionCallback?.onPaymentLocationSelected(it)
                return true
            }
        }
        return false
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first, and the bottom sheet needs outageMapViewBinding from
        // onCreateView.
        initArguments()
        initBottomSheet(view = view)
        setUpGoogleMap()
        initGPSTracker()
        setListenerOnWidgets()


    }

    override fun refreshData() {
        // Clearing first keeps repeated calls from stacking duplicate items, circles or polygons.
        clearClusterItem()
        clearCircleFromMap()
        clearPolygonFromMap()
        if (isMapLoaded) {
            locations?.run { addMapContent(this) }
        }

        // Re-applies the host's selection after redraw, but only if the renderer has a marker for
        // that location, so otherwise nothing is highlighted.
        locationSelectionCallback?.getSelectedPaymentLocation()?.let { selectedLocation ->
            clusterRenderer?.getMarker(selectedLocation)?.run {
                updateSelectedMarker(this)
            }
        }
    }

    override fun setObservers() {
    }


    override fun updatePaymentLocationData(paymentLocations: ArrayList<PaymentLocation>?) {
        // Only stores the list, and nothing is redrawn until refreshData runs.
        locations = paymentLocations
    }

    override fun updateSearchLocation(placeDetail: PlaceDetail?) {
        // The first search adds a marker, later searches move it, and a null place removes it,
        // with the camera centred at zoom 14.5 in both non-null cases.
        placeDetail?.run {
            val latLng = LatLng(lat, lng)
            searchMarker?.run {
                position = latLng
            } ?: apply {
                searchMarker = addMarker(latLng, R.drawable.ic_search_marker, null)
            }
            moveCameraOnGivenLatLong(googleMap, latLng, 14.5f, true)
        } ?: kotlin.run {
            searchMarker?.remove()
            // A removed marker cannot be shown again, so a new one is created on the next search
            searchMarker = null
        }
    }


    private fun addMapContent(locations: ArrayList<PaymentLocation>) {
        // An empty list adds nothing and leaves the camera where it is.
        if (locations.size > 0) {
            val builder = LatLngBounds.Builder()
            locations.forEachIndexed { index, paymentLocation ->
                // Only the first 50 locations are used for the camera bounds
                if (index < 50) {
                    builder.include(paymentLocation.position)
                }
                addClusterItem(paymentLocation)
            }
            if (locations.size > 1) {
                moveCameraToBuilder(builder, false)
            } else {
                // A single location gives bounds with no extent, so the camera centres on it at
                // zoom 14.5 instead.
                moveCameraOnGivenLatLong(googleMap, locations.first().position, 14.5f, true)
            }
        }
    }

    private fun initArguments() {
        locations = arguments?.getParcelableArrayList(EXTRA_PAYMENT_LOCATION)
    }

    private fun initBottomSheet(view: View) {
        // The sheet is built on the card from the map-view-type binding.
        mapViewTypeBottomSheet = MapViewTypeBottomSheet(outageMapViewBinding.cvMapViewType)
    }

    private fun setListenerOnWidgets() {
        // The widgets are nullable in the binding, so a layout without them gets no listener.
        binding.iconInformation?.setOnClickListener {
            // The sheet opens with the current type and reports a new choice back through
            // onMapTypeChanged.
            mapViewTypeBottomSheet?.show(this, currentMapType)
        }
        binding.iconCurrentLocation?.setOnClickListener {
            getCurrentLocation()
        }

    }

    private fun updateSelectedMarker(marker: Marker) {
        // The old pin is restored before the new one is marked, so tapping the same marker twice
        // still ends with the selected icon.
        previousSelectedMarker?.let { previousMarker ->
            ((previousMarker.tag ?: getClusterItemFromMarker(previousMarker))?.let {
                if (it is PaymentLocation) it else null
            })?.let { paymentLocation ->
                clusterRenderer?.getClusterItemIcon(R.drawable.ic_payment_location_pin,
                        paymentLocation.snippet)?.let { bitmap ->
                    previousMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }
            }
        }
        ((marker.tag ?: getClusterItemFromMarker(marker))?.let {
            if (it is PaymentLocation) it else null
        })?.let { paymentLocation ->
            clusterRenderer?.getClusterItemIcon(R.drawable.greater_8888,
                    paymentLocation.snippet)?.let { bitmap ->
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            }
            previousSelectedLocation = paymentLocation
        }
        // Updated even when the marker resolves to no PaymentLocation, so that marker is the one
        // checked for a restore next time.
        previousSelectedMarker = marker
        // Selection always centres on the tapped marker at zoom 14.5.
        moveCameraOnGivenLatLong(googleMap, marker.position, 14.5f, true)
    }


    // Get Cluster Icon Provider
    private val clusterIconProvider: ClusterIconProvider<PaymentLocation> = object : ClusterIconProvider<PaymentLocation> {
        // Every payment location uses the same pin resource, whatever its data.
        override fun getClusterIconRes(item: PaymentLocation): Int {
            return R.drawable.ic_payment_location_pin
        }
    }

    override fun getClusterIconProvider(): ClusterIconProvider<PaymentLocation> = clusterIconProvider

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun enableCurrentLocation(location: Location) {
        // Turns on the my-location layer before centring the camera on the reported fix at zoom
        // 14.5.
        enableMyLocation(googleMap)
        moveCameraOnGivenLatLong(googleMap, LatLng(location.latitude, location.longitude), 14.5f, true)
    }
}
